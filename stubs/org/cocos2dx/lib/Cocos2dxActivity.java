// Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib): it only puts the engine's GL
// view on screen. The engine itself and the game's C++ are not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
