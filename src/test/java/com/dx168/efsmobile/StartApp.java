/*
 * Starts the app's launcher activity, or the activity named by the SCREEN system property, under
 * Robolectric with native graphics, runs pending main-looper work, then draws the window's decor
 * view into a bitmap and saves it as a PNG under target/. The file is start.png unless SCREEN is
 * set, in which case the SCREEN value names it.
 */
package com.dx168.efsmobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dx168.efsmobile.application.DxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app from its manifest under Robolectric and saves a
 * screenshot of the launcher's window to target/start.png (SCREEN names another activity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = DxApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.dx168.efsmobile");
        String screen = System.getProperty("SCREEN");
        if (screen != null) {
            // SCREEN must be a full class name in this package; only the intent's component
            // changes.
            intent.setClassName("com.dx168.efsmobile", screen);
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Runs messages posted during setup so their effects show in the picture.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        assertNotNull(window);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // For example, SCREEN=com.dx168.efsmobile.me.ConfigActivity writes
        // target/com.dx168.efsmobile.me.ConfigActivity.png. PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream("target/" + (screen == null ? "start" : screen) + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
