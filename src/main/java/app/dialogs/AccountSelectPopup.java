/*
 * Shows a drop-down popup under a given view where the user picks one of two modes with a pair of
 * radio buttons and ticks accounts in a three-column grid of check boxes built from the account
 * list. The constructor copies the caller's selected keys and calls setUp, which inflates the
 * layout, builds the grid, then attaches the change listeners and ticks the boxes for the copied
 * keys. show must then be called to display it. Box clicks, the select-all box and the radios edit
 * the shared selectedKeys and mode fields, and only the Done button hands them to the listener.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectPopup extends PopupWindow implements View.OnClickListener {

    // Private members variables
    private PopupWindow popup;
    private AppCompatActivity activity;
    private View anchor;

    /**
     * firstRadio sets mode to 0 and secondRadio sets it to 4 when checked; both sit in typeGroup.
     */
    RadioButton firstRadio, secondRadio;
    RadioGroup typeGroup;
    GridLayout accountGrid;
    TextView doneButton;
    CheckBox selectAllCheck;

    private AccountSelectListener listener;

    /**
     * Kept as 0 or 4 by the radio handlers; any other value passed in leaves neither radio checked
     * until the user picks one.
     */
    private int mode;
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * A copy of the caller's list, changed as boxes are ticked. The caller therefore sees the
     * edits only when the user presses Done.
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Account keys in the same order as the grid's check boxes, filled by buildAccountList, so
     * allKeys.indexOf(key) gives the child index of that key's box.
     */
    private List<String> allKeys = new ArrayList<>();

    private DeviceSettingEntity deviceSettings;

    /**
     * Initialises the class members with given values.
     */
    public AccountSelectPopup(final AppCompatActivity activity,
                              final View anchor,
                              DeviceSettingEntity deviceSettings,
                              int mode,
                              List<AccountsEntity> accounts,
                              List<String> selectedKeys,
                              AccountSelectListener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.deviceSettings = deviceSettings;
        this.mode = mode;
        this.listener = listener;
        this.accounts = accounts;
        this.selectedKeys = new ArrayList<>(selectedKeys);

        // Set up the UI
        setUp();
    }

    private void bindPopupClicks(View view) {
        // Bind the clicklistenter
        doneButton.setOnClickListener(this);
        // Cancel is looked up here only to bind it; both it and Done go to onClick, which tells
        // them apart by id.
        view.findViewById(R.id.tv_account_done_cancel).setOnClickListener(this);
    }

    /**
     * Dismisses the popup if it's open.
     */
    private void dismissPopup() {
        // Setting popup to null means show(), which checks popup for null, does nothing
        // afterwards, so an instance closed by Done or Cancel cannot be reopened.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Set up the UI to open the popup.
     */
    private void setUp() {
        // popup is always null when the constructor calls this, so the layout is inflated once per
        // instance.
        if (popup == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.popup_account_select, null);

            popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Init the views
            findViews(layout);

            // Bind clicklisteners
            bindPopupClicks(layout);
        }

        // Build the list dynamically
        buildAccountList();

        // Listeners are attached only after buildAccountList has checked the radio matching mode,
        // so that first check does not run onFirstChecked or onSecondChecked; buildAccountList
        // updates the colours itself for that reason.
        selectAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));

        firstRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onFirstChecked(buttonView, isChecked));

        secondRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onSecondChecked(buttonView, isChecked));

        // When every account is preselected, checking the select-all box runs onSelectAllChanged,
        // which clears selectedKeys and refills it with all keys while ticking every box.
        if (selectedKeys.size() == accounts.size())
            selectAllCheck.setChecked(true);
        else {
            // Each key finds its box through its index in allKeys; with accounts A, B, C and only
            // C's key selected, indexOf gives 2 and the third child is ticked. setChecked does not
            // fire the boxes' click listener, so selectedKeys is not changed here.
            for (String key : selectedKeys) {
                ((CheckBox) accountGrid.getChildAt(allKeys.indexOf(key))).setChecked(true);
            }
        }

    }

    /**
     * Try to dismiss the popup. If there is an exception then simply consume it.
     */
    private void dismissSafely() {
        // Unlike dismissPopup this keeps the popup reference, so a popup closed by an outside
        // touch can be shown again with show().
        try {
            if (Utils.isObjNotNull(popup) && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Find the views from the xml file.
     */
    private void findViews(View view) {
        typeGroup = view.findViewById(R.id.rg_account_simple);
        firstRadio = view.findViewById(R.id.rb_account_simple);
        secondRadio = view.findViewById(R.id.rb_account_detailed);
        accountGrid = view.findViewById(R.id.gl_account_list);
        doneButton = view.findViewById(R.id.tv_account_done_select);
        selectAllCheck = view.findViewById(R.id.cb_all_account);
    }

    /**
     * setChecked on the boxes does not run their click listener onAccountToggled, so this method
     * keeps selectedKeys in step itself. It always clears the list, then on check adds every
     * account key in list order; on uncheck the list stays empty and every box is cleared.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectedKeys.clear();

        if (isChecked) {
            for (int i = 0; i < accounts.size(); i++) {
                selectedKeys.add(accounts.get(i).getUniqueKeyOfAccount());
                ((CheckBox) accountGrid.getChildAt(i)).setChecked(true);
            }
        } else {
            for (int i = 0; i < accounts.size(); i++)
                ((CheckBox) accountGrid.getChildAt(i)).setChecked(false);
        }
    }

    /**
     * Acts only on the checked transition; the unchecked call for the other radio is ignored, so
     * each switch changes mode once.
     */
    private void onFirstChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mode = 0;

            updateRadioColors();
        }
    }

    private void onSecondChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mode = 4;

            updateRadioColors();
        }
    }

    /**
     * Returns false so the event is not consumed and the popup's own touch handling still runs;
     * only ACTION_OUTSIDE, delivered because outside touches are enabled in show, closes the
     * popup.
     */
    private boolean onTouchOutside(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismissSafely();
        }

        return false;
    }

    /**
     * Each box's id is its index in accounts, set in buildAccountList, so the id picks the account
     * whose key is added or removed; remove drops only the first matching entry.
     */
    private void onAccountToggled(View view) {
        if (((CheckBox) view).isChecked()) {
            selectedKeys.add(accounts.get(view.getId()).getUniqueKeyOfAccount());
        } else {
            selectedKeys.remove(accounts.get(view.getId()).getUniqueKeyOfAccount());
        }
    }

    /**
     * White marks the radio for the current mode and grey the other; for a mode other than 0 or 4
     * the colours are left as they were.
     */
    private void updateRadioColors() {
        if (mode == 0) {
            firstRadio.setTextColor(activity.getResources().getColor(R.color.white));
            secondRadio.setTextColor(activity.getResources().getColor(R.color.grey));
        } else if (mode == 4) {
            firstRadio.setTextColor(activity.getResources().getColor(R.color.grey));
            secondRadio.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds the account list to be displayed. The size
     * of the list will depend upon the number of accounts created.
     */
    @SuppressLint("NewApi")
    private void buildAccountList() {
        // These setChecked calls run before setUp attaches the radio listeners, hence the explicit
        // updateRadioColors.
        if (mode == 0) {
            firstRadio.setChecked(true);

            updateRadioColors();
        } else if (mode == 4) {
            secondRadio.setChecked(true);

            updateRadioColors();
        }

        DisplayMetrics mertics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(mertics);
        // Each box is a third of the screen width to fill three columns; on a display 1080 pixels
        // wide each box is 360 pixels wide.
        int width = mertics.widthPixels / 3;

        // Set column to 3
        accountGrid.setColumnCount(3);
        accountGrid.setRowCount(1);

        CheckBox check;

        for (int i = 0; i < accounts.size(); i++) {
            allKeys.add(accounts.get(i).getUniqueKeyOfAccount());

            check = new CheckBox(activity);
            check.setText(accounts.get(i).getNameOfAccount());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(10, 10, 10, 10);

            params.gravity = Gravity.NO_GRAVITY;

            check.setLayoutParams(params);
            check.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            try {
                // Both the unchecked and checked states map to the same grey, so the box tint does
                // not change with its state; a failure here is recorded to Crashlytics and the box
                // is still added.
                int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}
                };
                int[] colors = new int[]{activity.getColor(R.color.grey),
                        activity.getColor(R.color.grey)};

                check.setButtonTintList(new ColorStateList(states, colors));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The id doubles as the account index read back in onAccountToggled, so boxes must be
            // added in the same order as accounts.
            check.setId(i);
            check.setTextSize(10);
            check.setTextColor(activity.getColor(R.color.black_overlay));

            check.setOnClickListener(v -> onAccountToggled(v));

            // Each box gets the computed width and a fixed height of 90 pixels.
            accountGrid.addView(check, width, 90);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_done_select:
                // The listener receives the popup's own working list, not a further copy, along
                // with the mode chosen by the radios.
                listener.onAccountsSelected(mode, selectedKeys);
                dismissPopup();
                break;

            case R.id.tv_account_done_cancel:
                dismissPopup();
                break;

        }
    }

    /**
     * Show the popup if it is not open.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        try {
            // Does nothing once dismissPopup has nulled popup, or while the popup is already
            // showing.
            if (Utils.isObjNotNull(popup) && !popup.isShowing()) {
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setTouchInterceptor((view, event) -> onTouchOutside(view, event));

                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
                popup.setBackgroundDrawable(new ColorDrawable(0));
                popup.showAsDropDown(anchor);
            }
        } catch (Exception e) {
            // Didn't show anything
            e.printStackTrace();
        }
    }

    /**
     * Receives the mode and the ticked account keys when Done is pressed.
     */
    public interface AccountSelectListener {
        void onAccountsSelected(int mode, List<String> selectedKeys);
    }
}
