package com.cydanex.bookkeeping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README, "Start"): starts the stand-in server, launches the manifest's
 * launcher activity under Robolectric with fresh data and takes a new user to the dashboard,
 * skipping registration, or signing up with --sign-up. Prints each screen reached with its visible
 * texts and writes a PNG of the last one (target/start-screen.png by default, --png FILE).
 */
public class StartMain {

    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--sign-up")) System.setProperty("start.signUp", "true");
            if (args[i].equals("--png") && i + 1 < args.length) System.setProperty("start.png", args[++i]);
        }
        Result result = new JUnitCore().run(Run.class);
        if (!result.wasSuccessful() && System.getProperty("start.began") == null) {
            // Robolectric's native graphics could not start here: the run goes on without a PNG.
            System.out.println("No PNG: native graphics unavailable (" + result.getFailures().get(0).getMessage() + ")");
            System.setProperty("start.png", "");
            result = new JUnitCore().run(RunWithoutGraphics.class);
        }
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself, inside Robolectric's sandbox, with native graphics for the PNG. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            run();
        }
    }

    /** The same run where native graphics cannot start. */
    @RunWith(RobolectricTestRunner.class)
    public static class RunWithoutGraphics {
        @Test
        public void start() throws Exception {
            run();
        }
    }

    static void run() throws Exception {
        System.setProperty("start.began", "true");
        StartFlow flow = new StartFlow();
        flow.onScreen = StartMain::print;
        try {
            flow.launch();
            if (Boolean.getBoolean("start.signUp")) {
                flow.click(R.id.Registration);
                flow.next();
                flow.type(R.id.et_workspace_name, "Corner Shop");
                flow.type(R.id.et_email, "owner@corner-shop.test");
                flow.type(R.id.et_password, "secret1");
                flow.type(R.id.et_confirm_password, "secret1");
                flow.click(R.id.btn_register);
            } else {
                flow.click(R.id.SkipRegistration);
            }
            flow.next();
            flow.passOnboarding("Corner Shop");
            String png = System.getProperty("start.png", "target/start-screen.png");
            if (!png.isEmpty()) png(flow.screen, png);
        } finally {
            flow.stop();
        }
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : StartFlow.visibleTexts(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    static void png(Activity screen, String file) {
        try {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG of " + screen.getClass().getSimpleName() + ": " + file);
        } catch (Throwable e) {
            System.out.println("No PNG (native graphics could not draw the screen): " + e);
        }
    }
}
