/*
 * Sends the game's share picture to the Facebook app. A send intent of type image/png carries an
 * android.resource URI, built from the package name and the drawable's numeric id, and is bound to
 * the Facebook app's package.
 */
package org.Plugin.Facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dreamhomeblast.free.R;

public class FacebookShare {
    /**
     * Hands the game's share picture to Facebook's app. Without that app nothing happens.
     */
    public static void ImageShare(Activity activity) {
        Uri picture = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.share_picture);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_STREAM, picture);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
