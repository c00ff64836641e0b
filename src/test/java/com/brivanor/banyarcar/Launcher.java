/*
 * Runs one full launch as a single JUnit test and prints the result to standard output. The launch
 * steps must come in order: permissions and the fix before the start, 2100 ms to get past the
 * splash, then a wait for the price and a further pause before the screen is read. texts walks the
 * decor view's tree depth-first and gathers the texts shown. screenshot draws the same decor view
 * into an ARGB bitmap and stores it as a PNG.
 */
package com.brivanor.banyarcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host part (README): grants the permissions, gives a GPS fix, starts the
 * app from SplashActivity against the stand-in server, advances the clock, then prints the screen
 * reached, its texts and the spoken prompt and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
        Harness.start(SplashActivity.class, null);
        // 2100 ms is past the splash delay that LaunchTest places between 1900 and 2100 ms, so
        // MainActivity has been started when follow is called.
        Harness.advance(2100);
        MainActivity main = Harness.follow(MainActivity.class);
        TextView money = main.findViewById(R.id.tv_money);
        Harness.waitFor("the price", () -> money.getText().length() > 0);
        // The further 1500 ms lets timed work that follows the price, such as the spoken prompt,
        // run before the texts and prompt are printed.
        Harness.advance(1500);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Texts: " + texts(main.getWindow().getDecorView(), new ArrayList<>()));
        System.out.println("Spoken: " + Harness.spoken());
        System.out.println("Screenshot: " + screenshot(main));
    }

    /**
     * Collects texts in pre-order into out and returns that same list. A view that is not VISIBLE
     * ends the walk for its whole subtree, so the children of a GONE or INVISIBLE group are
     * skipped even if they are visible themselves. Views with empty text add nothing.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * The decor view must already be laid out. With a width or height of 0, Bitmap.createBitmap
     * throws IllegalArgumentException.
     */
    static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run; the absolute form is
        // returned so the printed line shows where the file landed.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
