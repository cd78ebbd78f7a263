/*
 * Runs as a JUnit test so that Robolectric supplies the Android runtime. NATIVE graphics mode
 * makes draw() produce real pixels for the screenshot. Launching goes through AppDriver, so
 * restarts, permission answers and server replies have all settled before anything is printed.
 */
package kr.co.elbevan.dannian.studycube;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app from its launcher activity against the
 * stand-in server, runs until it waits for the user, prints the top screen and its texts and
 * writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity top = driver.launch();
        System.out.println("[app] top screen: " + top.getClass().getName());
        for (String text : driver.texts()) {
            System.out.println("[app]   " + text.replace('\n', ' '));
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app] screenshot: " + out.getAbsolutePath());
    }
}
