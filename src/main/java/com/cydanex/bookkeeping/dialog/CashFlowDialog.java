/*
 * Shows a drop-down popup under an anchor view where the user chooses an on/off filter setting and
 * a set of accounts, then reports the choice through FilterListener. The constructor stores its
 * inputs and calls setupPopup. That method inflates the layout, binds the views, adds one check
 * box per account and restores which accounts were selected; show must then be called to display
 * the popup. The selectedKeys list passed in is the same list that is edited as boxes are ticked,
 * so the caller's list changes in place. Apply hands that list and filterStatus to the listener,
 * while Cancel or an outside touch only dismisses.
 */
package com.cydanex.bookkeeping.dialog;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class CashFlowDialog extends PopupWindow {

    /**
     * The window that is inflated and shown. dismissFilterPopup sets it to null, after which show
     * does nothing.
     */
    private PopupWindow popup;

    public interface FilterListener {

        void applyFilter(int filterStatus, List<String> accountNames);
    }

    @BindView(R.id.enable_rd_btn)
    RadioButton enable_rd_btn;
    @BindView(R.id.disable_rd_btn)
    RadioButton disable_rd_btn;
    @BindView(R.id.rdpGroupFilter)
    RadioGroup rdpGroupFilter;
    @BindView(R.id.checkBoxLayout)
    GridLayout checkBoxLayout;
    @BindView(R.id.btnApply)
    TextView btnApply;
    @BindView(R.id.allCashbank_CB)
    CheckBox allCashbank_CB;
    /**
     * 0 pairs with the enable button and 4 with the disable button. It changes whenever either
     * radio button becomes checked.
     */
    private int filterStatus;
    private List<AccountsEntity> accounts = new ArrayList<>();
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Account keys in check-box order, so a key's index here equals the child index and id of its
     * box.
     */
    private List<String> allKeys = new ArrayList<>();
    private FilterListener listener;
    private DeviceSettingEntity settings;
    private AppCompatActivity activity;
    private View anchorView;

    public CashFlowDialog(AppCompatActivity activity, View anchorView, DeviceSettingEntity settings, int filterStatus, List<AccountsEntity> accounts, List<String> selectedKeys, FilterListener listener) {

        this.activity = activity;
        this.anchorView = anchorView;
        this.settings = settings;
        this.filterStatus = filterStatus;
        this.listener = listener;
        this.accounts = accounts;
        this.selectedKeys = selectedKeys;
        setupPopup();
    }

    /**
     * Unlike dismissPopupSafely, this also drops the popup reference, so the popup cannot be shown
     * again.
     */
    private void dismissFilterPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    private void setupPopup() {
        if (popup == null) {
            View layout = activity.getLayoutInflater().inflate(R.layout.cash_flow_filter_dialog, null);
            popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ButterKnife.bind(this, layout);
        }

        // The boxes must exist before the selection below can tick them by child index.
        populateCheckBoxes();

        // The listener is set before any setChecked call, so checking the all box below runs
        // onSelectAllChanged and fills selectedKeys.
        allCashbank_CB.setOnCheckedChangeListener(this::onSelectAllChanged);

        // With 3 accounts and 3 selected keys, only the all box is checked and it refills the
        // list. When both lists are empty, 0 == 0 also checks the all box.
        if (selectedKeys.size() == accounts.size()) {
            allCashbank_CB.setChecked(true);
        } else {
            for (String key : selectedKeys) {
                // A key not among the accounts gives indexOf -1, and getChildAt then returns null,
                // which is skipped. setChecked fires no click listener, so keys already in
                // selectedKeys are not added again.
                CheckBox checkBox = (CheckBox) checkBoxLayout.getChildAt(allKeys.indexOf(key));
                if (checkBox != null)
                    checkBox.setChecked(true);
            }
        }
    }

    /**
     * Leaves the reference set and swallows any exception thrown while dismissing.
     */
    private void dismissPopupSafely() {
        try {
            if (Utils.isObjNotNull(popup) && popup.isShowing())
                popup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds selectedKeys from scratch: every account key in order when checked, an empty list
     * when unchecked. The boxes are set with setChecked, which fires no click listener, so
     * onAccountChecked does not add keys a second time. This relies on child i belonging to
     * account i.
     */
    private void onSelectAllChanged(CompoundButton compoundButton, boolean isChecked) {
        selectedKeys.clear();
        if (isChecked) {
            for (int i = 0; i < accounts.size(); i++) {
                selectedKeys.add(accounts.get(i).getUniqueKeyOfAccount());
                CheckBox checkBox = (CheckBox) checkBoxLayout.getChildAt(i);
                checkBox.setChecked(true);
            }
        } else {
            for (int i = 0; i < accounts.size(); i++) {
                CheckBox checkBox = (CheckBox) checkBoxLayout.getChildAt(i);
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Returns false in both cases so the touch is never consumed and the popup still handles it
     * normally.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismissPopupSafely();
            return false;
        }
        return false;
    }

    // Each check box's id is the index of its account
    private void onAccountChecked(View view) {
        // Uses the id assigned in populateCheckBoxes as the account index. remove drops the first
        // equal key string.
        if (((CheckBox) view).isChecked())
            selectedKeys.add(accounts.get(view.getId()).getUniqueKeyOfAccount());
        else
            selectedKeys.remove(accounts.get(view.getId()).getUniqueKeyOfAccount());
    }

    @SuppressLint("NewApi")
    private void populateCheckBoxes() {

        // These setChecked calls run onRadioButtonCheckChanged, which sets the same status and
        // colours the buttons. Any other status leaves both buttons unchecked.
        if (filterStatus == 0) {
            enable_rd_btn.setChecked(true);
        } else if (filterStatus == 4) {
            disable_rd_btn.setChecked(true);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Each cell is a third of the screen width, to match the three columns. For example, a
        // 1080 px screen gives 360 px per box.
        int Div = width / 3;

        checkBoxLayout.setColumnCount(3);
        checkBoxLayout.setRowCount(1);

        for (int i = 0; i < accounts.size(); i++) {
            allKeys.add(accounts.get(i).getUniqueKeyOfAccount());
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setText(accounts.get(i).getNameOfAccount());

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.NO_GRAVITY;
            checkBox.setLayoutParams(params);
            checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            try {
                // The same colour is used for the unchecked and checked states. A failure is
                // recorded to Crashlytics instead of thrown, so the box is still added.
                checkBox.setButtonTintList(
                        new ColorStateList(
                                new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                new int[]{activity.getColor(R.color.blue_text_colour), activity.getColor(R.color.blue_text_colour)}));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The id doubles as the account index that onAccountChecked looks up.
            checkBox.setId(i);
            checkBox.setTextSize(10);
            checkBox.setTextColor(activity.getColor(R.color.icon_color));
            checkBox.setOnClickListener(this::onAccountChecked);
            // The box is added at Div pixels wide and 90 pixels high.
            checkBoxLayout.addView(checkBox, Div, 90);
        }
    }

    @OnClick({R.id.btnApply, R.id.btnCancel})
    void clickListner(View view) {
        switch (view.getId()) {
            case R.id.btnApply:
                // Passes the live selectedKeys list, the same object the constructor received.
                listener.applyFilter(filterStatus, selectedKeys);
                dismissFilterPopup();

                break;
            case R.id.btnCancel:
                dismissFilterPopup();
                break;

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        try {
            // Shows the popup only if it still exists and is not already showing.
            if (Utils.isObjNotNull(popup) && !popup.isShowing()) {
                // Outside-touchable and focusable together let ACTION_OUTSIDE reach handleTouch,
                // so a tap outside closes the popup.
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setTouchInterceptor(this::handleTouch);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                popup.showAsDropDown(anchorView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnCheckedChanged({R.id.disable_rd_btn, R.id.enable_rd_btn})
    void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {
        // Unchecking events are ignored, so only the newly checked button acts. It sets the status
        // and turns its own text white and the other button's text blue.
        if (checked) {
            switch (button.getId()) {

                case R.id.disable_rd_btn:
                    filterStatus = 4;
                    enable_rd_btn.setTextColor(activity.getResources().getColor(R.color.blue_text_colour));
                    disable_rd_btn.setTextColor(activity.getResources().getColor(R.color.white));
                    break;

                case R.id.enable_rd_btn:
                    filterStatus = 0;
                    enable_rd_btn.setTextColor(activity.getResources().getColor(R.color.white));
                    disable_rd_btn.setTextColor(activity.getResources().getColor(R.color.blue_text_colour));
                    break;

            }
        }
    }
}
