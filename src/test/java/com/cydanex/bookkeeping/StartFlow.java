package com.cydanex.bookkeeping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.activities.DashboardActivity;
import com.cydanex.bookkeeping.activities.SplashScreenActivity;
import com.cydanex.bookkeeping.network.NetworkConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;

/**
 * Drives the program from its launcher as a user would, for the start tests and the start
 * command: each screen is the activity that the previous one started, built from the intent it
 * sent; clicks go to the views' own listeners, touches through the window to what stands at their point.
 */
public class StartFlow {

    public final BackendStandIn server;
    public ActivityController<? extends Activity> controller;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    public Activity screen;
    /** Called with each screen reached, e.g. to print it. */
    public java.util.function.Consumer<Activity> onScreen = a -> { };

    public StartFlow() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
        // The device is online.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Runs a database read off the main thread, as Room requires. */
    public static <T> T read(java.util.concurrent.Callable<T> query) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
    }

    /** Ends the run as the process would end: every screen it opened is destroyed. */
    public void stop() {
        stopScreens();
        server.stop();
        System.clearProperty(NetworkConstants.SERVER_SETTING);
    }

    /** Destroys every screen the run opened, as when the app's process ends. */
    public void stopScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pauses and stops every open screen but the current one, as Android does with the screens that it covers. */
    public void coverEarlierScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            if (c != controller && !c.get().isDestroyed()) c.pause().stop();
        }
        idle();
    }

    /** Launches the manifest's launcher activity, and waits for the screen it opens. */
    public Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup());
        return next();
    }

    /** Waits up to 20 s for the current screen (or the application) to start another one. */
    public Activity next() {
        long end = System.currentTimeMillis() + 20_000;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no screen opened after " + screen.getClass().getSimpleName());
            }
            idle();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return screen;
    }

    private void show(ActivityController<? extends Activity> c) {
        controller = c;
        opened.add(c);
        screen = c.get();
        idle();
        onScreen.accept(screen);
    }

    /** Lets the main looper's clock run 50 ms and background work (network, database) go on. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void click(int id) {
        View view = screen.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " on " + screen.getClass().getSimpleName());
        view.performClick();
        idle();
    }

    /** Touches the shown view of that id on the current screen, as {@link #touch(View)}. */
    public void touch(int id) {
        touch(shown(screen.getWindow().getDecorView(), id, screen.getResources().getResourceEntryName(id)));
    }

    /**
     * Touches a view as a finger would: swipes it into the window if it lies outside, then presses and lifts at
     * its centre on its window, so the touch goes to whatever view stands there.
     */
    public static void touch(View view) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
            throw new AssertionError(name + " can't be touched: " + (view.isShown() ? "it has no size" : "it is not shown"));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        idle();
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, window.getWidth(), window.getHeight()))
            throw new AssertionError(name + " can't be touched: at " + at[0] + "," + at[1] + " it lies outside the "
                    + window.getWidth() + "x" + window.getHeight() + " window, and nothing scrolls it in");
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, seen.exactCenterX(), seen.exactCenterY(), 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static View shown(View view, int id, String name) {
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id, null);
            if (found != null) return found;
        }
        if (name != null) throw new AssertionError(name + " is not shown");
        return null;
    }

    public void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle();
    }

    /** Pages through onboarding, touching its next button, until it opens the dashboard. */
    public Activity passOnboarding(String organisation) {
        type(R.id.user_organization_name, organisation);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        for (int page = 0; page < 8 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; page++) {
            touch(R.id.next_button);
            for (int i = 0; i < 10; i++) idle();
        }
        Activity dashboard = next();
        if (!(dashboard instanceof DashboardActivity)) throw new AssertionError("onboarding opened " + dashboard);
        return dashboard;
    }

    /** The texts of the shown text views of a screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts that a view and the views in it show. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
