/*
 * Base activity for the app's screens: it attaches the saved locale, draws the window edge to edge
 * with light status and navigation bar icons, and restores the title from the manifest label. Each
 * time content is set, it adds a colorPrimary spacer behind the status bar and pads the content
 * root by the system bar, display cutout and keyboard insets, unless the content view fits system
 * windows itself.
 */
package com.cydanex.bookkeeping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved language code only; unlike the application object, it does not copy
        // new_language_code first.
        super.attachBaseContext(LocaleContextWrapper.wrapWithSavedLocale(newBase));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        FrameLayout rootView = findViewById(android.R.id.content);
        // Returns early when setContentView has not yet added a child.
        if (rootView == null || rootView.getChildCount() == 0) {
            return;
        }

        View contentView = rootView.getChildAt(0); // real content (maybe your root layout)
        // Lets the spacer, which has a negative top margin, draw into the root's top padding.
        rootView.setClipToPadding(false);

        TypedValue typedValue = new TypedValue();
        // typedValue.data holds the resolved colorPrimary and is used as the spacer colour.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        View statusBarSpacer = new View(this);
        statusBarSpacer.setBackgroundColor(typedValue.data);
        // Height starts at 0 and is set once insets are delivered.
        FrameLayout.LayoutParams spacerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 0, Gravity.TOP);
        rootView.addView(statusBarSpacer, spacerParams);
        // Keeps the spacer drawn above the content view.
        statusBarSpacer.bringToFront(); // ensure spacer stays above contentView


        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {

            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

            FrameLayout.LayoutParams spacerLayoutParams = (FrameLayout.LayoutParams) statusBarSpacer.getLayoutParams();
            // Example: a top inset of 72 gives height 72 and topMargin -72, and with a root top
            // padding of 72 the spacer covers exactly the status bar band.
            spacerLayoutParams.height = systemBarsInsets.top;
            spacerLayoutParams.topMargin = -spacerLayoutParams.height; // shift it up so content's padding doesn't affect it
            statusBarSpacer.setLayoutParams(spacerLayoutParams);

            //Is we are not fitting the system windows, we need to reapply the padding

            if (!contentView.getFitsSystemWindows()) {
                // The keyboard, the navigation bar and the bottom cutout overlap, so only the largest one is used.
                // Example: IME 800 and cutout 0 give 800.
                int bottomPadding = Math.max(Math.max(systemBarsInsets.bottom, displayCutoutInsets.bottom), imeInsets.bottom);

                // Each side uses the larger of the system bar and cutout insets; example: a left
                // bar inset of 0 and a cutout of 90 give 90.
                rootView.setPadding(
                        Math.max(systemBarsInsets.left, displayCutoutInsets.left),
                        Math.max(systemBarsInsets.top, displayCutoutInsets.top),   // reapply top padding: the spacer is behind
                        Math.max(systemBarsInsets.right, displayCutoutInsets.right),
                        bottomPadding
                );

                // Consumed so that child views do not apply the same insets a second time.
                return WindowInsetsCompat.CONSUMED;
            }
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window is already edge to edge when content is
        // attached.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Dark status and navigation bar icons are requested in both light and dark themes.
        controller.setAppearanceLightStatusBars(true);


        controller.setAppearanceLightNavigationBars(true);


        // Do a best effort to reset activities titles.

        resetTitles();
    }


    // The best effort to reset activity titles in their labels.
    protected void resetTitles() {
        // A labelRes of 0 means the manifest gives no label, and the current title is kept; lookup
        // failures are only printed.
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
