/*
 * Starts the local YouTube server and runs HomeActivity under Robolectric until the splash has
 * opened the menu. It then prints the text of every shown TextView in the window and in any dialog
 * still showing. Last, it draws the window into a bitmap and saves it as a PNG, and the server is
 * stopped whatever happens.
 */
package com.brasatix.penmodapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasatix.penmodapp.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example (not part of the normal test run): the YouTube stand-in serves, HomeActivity
 * starts under Robolectric, the splash opens the menu; the screen's texts are printed and a
 * screenshot is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        TestHost.startYoutube();
        try {
            HomeActivity activity = TestHost.startToMenu();
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // ShadowDialog keeps the latest dialog even after it closes, and gives null when none
            // was made, hence both checks.
            if (TestHost.lastDialog() != null && TestHost.lastDialog().isShowing()) {
                printTexts(TestHost.lastDialog().getWindow().getDecorView());
            }
            // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode on the
            // class is what lets draw put real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist or the stream throws.
            File out = new File("target/start-screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            TestHost.stopYoutube();
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
