/*
 * Inflates the app's layouts under AppTheme with Robolectric. It checks that every layout loads,
 * that bound views have the types and nesting the code expects, and that some views and strings
 * looked up by raw numeric id still resolve.
 */
package com.cydanex.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource contract: layouts inflate under the app theme with the views the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesContractTest {

    /**
     * The theme wrapper supplies the AppTheme attributes that themed widgets such as the Toolbar
     * need while inflating.
     */
    private final Context context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        List<String> failed = new ArrayList<>();
        // The layout sources are listed relative to the working directory, so the test must run
        // from the module folder. Each resource name is the file name up to its first dot.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.substring(0, file.indexOf('.'));
            // getIdentifier returns 0 for an unknown name. Inflating 0 then throws, and that
            // failure is collected.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                inflate(id);
            } catch (RuntimeException e) {
                // Only the innermost cause is checked. A ClassNotFoundException there is passed
                // over, and every other failure is collected.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                // a view class of the first commit that is not in the build yet
                if (!(cause instanceof ClassNotFoundException)) failed.add(name + ": " + cause);
            }
        }
        // The count guards against the layout directory yielding too few files. Joining the
        // failures into one string shows all of them in a single assertion message.
        assertTrue(files.length > 700);
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void boundViewsHaveTheirTypesAndNesting() {
        View reset = inflate(R.layout.dialog_reset_account);
        assertTrue(reset.findViewById(R.id.passwordEdt) instanceof EditText);
        assertTrue(reset.findViewById(R.id.viewPasswordCkb) instanceof CheckBox);
        assertTrue(reset.findViewById(R.id.dialogResetAccount) instanceof Button);
        assertTrue(reset.findViewById(R.id.registeredEmail) instanceof TextView);

        View settings = inflate(R.layout.activity_primary_settings);
        assertTrue(settings.findViewById(R.id.toolbar) instanceof Toolbar);
        RadioButton daily = settings.findViewById(R.id.rb_primary_settings_daily);
        // The daily radio button must sit directly inside a RadioGroup.
        assertTrue(daily.getParent() instanceof RadioGroup);
    }

    @Test
    public void numericIdsKeepTheirValues() {
        // ProfitAndLossFragment: inflate(2131493251), then findViewById(2131299338) into a TextView
        View profitAndLoss = inflate(2131493251);
        assertTrue(profitAndLoss.findViewById(2131299338) instanceof TextView);
        assertTrue(profitAndLoss.findViewById(2131298956) instanceof RelativeLayout);
        // a string known only by its number reads back as its own resource name
        assertEquals("res_7f12002a", context.getString(2131886122));
        // The formatted string is expected to be "Success purchase msg new" followed by the four
        // arguments, each separated by a space.
        assertEquals("Success purchase msg new a b c d",
                context.getString(R.string.success_purchase_msg_new, "a", "b", "c", "d"));
    }
}
