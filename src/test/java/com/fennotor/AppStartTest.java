/*
 * Checks that the manifest's launcher intent opens AppActivity and that startup wires each
 * singleton to it: the application instance, its current activity, the SDK bridge and the engine's
 * shown GL view.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends GameTest {

    @Test
    public void theLauncherShowsTheEngineViewWithTheBridgeSet() {
        assertEquals(AppActivity.class.getName(), launcherIntent().getComponent().getClassName());
        AppActivity activity = launch();

        // assertSame is used because each must hold this very object, not merely an equal one.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertSame(activity, MyApplication.getInstance().getActivity());
        assertSame(activity, FennoTorSdk._instance.mActivity);
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        assertSame(activity, glView.getContext());
        assertTrue(glView.isShown());
    }
}
