/*
 * Launches the app and keeps starting every activity it asks for, until five seconds pass with no
 * new start, then reports where it landed. The landing activity's visible views are printed as an
 * indented tree with resource names and texts, and its window is drawn into a bitmap and written
 * as a PNG file.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): launches the manifest's launcher activity with the server stand-in
 * up, follows the activities the app opens, prints the screen it lands on and saves
 * target/screenshots/start.png. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // The deadline moves forward after each start, so the loop ends only after 5000 ms with no
        // new activity; starts at 0 s and 3 s end the loop at about 8 s.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Intents without a component, such as implicit ones handled outside the app, are
            // drained but not started.
            if (next != null && next.getComponent() != null) {
                activity = start(next);
                end = System.currentTimeMillis() + 5000;
            } else {
                waitFor("a moment", () -> true);
                Thread.sleep(100);
            }
        }
        System.out.println("Landed on " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        // The decor view must already be laid out, since Bitmap.createBitmap throws on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The system property screenshot.dir overrides the default folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect; compress returns false
            // if writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids made in code have no resource entry, and the lookup throws, so the raw id is
            // printed in hex instead.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        // Empty texts are left out, which keeps containers and icons on short lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
