/*
 * Builds and shows a drop-down filter panel for report screens, then hands the chosen options back
 * through a SettingsListener. Each constructor stores the incoming state and calls setupPopup.
 * setupPopup inflates the layout into an inner PopupWindow (mPopup) and lets ButterKnife fill the
 * view fields and radio listeners. It then attaches the checkbox listeners, restores the passed
 * check states, relabels or hides sections for mReportType and selects the period. The checkbox
 * listeners stop certain boxes from all being cleared, and for order reports they keep secondColCB
 * and isShowAssetsCb in opposite states. showPopup places mPopup under the anchor view, and Apply
 * reads every control, calls onSettingsChanged and dismisses.
 */
package com.cydanex.bookkeeping.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.listeners.SettingsListener;

/**
 * The window put on screen is mPopup, not this PopupWindow itself; this object is the ButterKnife
 * target and holds the dialog's state.
 */
public class CustomPopupFilterDialog extends PopupWindow {

    /**
     * Created only by setupPopup. dismissPopup sets it to null after Apply, while an outside-touch
     * dismissal keeps it, so only the latter leaves a window for a later showPopup call.
     */
    private PopupWindow mPopup;
    /**
     * Report kind that selects labels and the order-report rules: 111, 222, 444, 555 and 666 each
     * have a branch in setupPopup, and any other value takes the default branch.
     */
    private int mReportType;
    /**
     * Starts from the constructor, where 0 becomes 1, and is overwritten by
     * onRadioButtonCheckChanged whenever a period radio becomes checked. A value outside 1 to 3
     * checks no radio and reaches the listener unchanged.
     */
    private int mPeriodType;
    private DeviceSettingEntity mDeviceSetting;
    private AppCompatActivity mActivity;
    private View mAnchorView;
    /**
     * Initial check states, read only by restoreCheckState. The third constructor leaves them all
     * false, and only the second constructor sets fifthPendingChecked.
     */
    private boolean secondColChecked;
    private boolean thirdColChecked;
    private boolean fourthColChecked;
    private boolean fifthPendingChecked;
    private SettingsListener mListener;
    /**
     * Incoming grouping choice: 1 or 5 highlights by-time, 2 or 4 highlights by-other, and
     * anything else highlights by-voucher. Apply reports the choice as 1, 2 or 3, so an untouched
     * 5 comes back as 1 and an untouched 4 comes back as 2.
     */
    private int mSelectedView;
    private boolean isShowAssetsChecked = false;
    /**
     * Set only by the third constructor. For report 666 it reveals the by-voucher radio and its
     * divider and hides groupByLL.
     */
    private boolean voucherMode = false;

    /**
     * These fields are package-private so CustomPopupFilterDialog_ViewBinding can assign them;
     * they stay null until ButterKnife.bind runs in setupPopup.
     */
    @BindView(R.id.rdpGroupFilter)
    RadioGroup rdpGroupFilter;

    @BindView(R.id.rd_btn_monthly)
    RadioButton rd_btn_monthly;

    @BindView(R.id.rd_btn_weekly)
    RadioButton rd_btn_weekly;

    @BindView(R.id.rd_btn_daily)
    RadioButton rd_btn_daily;

    @BindView(R.id.secondColCB)
    CheckBox secondColCB;

    @BindView(R.id.thirdColCB)
    CheckBox thirdColCB;

    @BindView(R.id.fourthColCB)
    CheckBox fourthColCB;

    @BindView(R.id.fifthColCB)
    CheckBox fifthColCB;

    @BindView(R.id.isShowAssetsCb)
    CheckBox isShowAssetsCb;

    @BindView(R.id.rd_by_other)
    RadioButton rd_by_other;

    @BindView(R.id.rd_by_time)
    RadioButton rd_by_time;

    @BindView(R.id.btnApply)
    TextView btnApply;

    @BindView(R.id.tvGroupBy)
    TextView tvGroupBy;

    @BindView(R.id.tvMatricsToShow)
    TextView tvMatricsToShow;

    @BindView(R.id.lblFixedAssets)
    TextView lblFixedAssets;

    @BindView(R.id.groupByLL)
    LinearLayout groupByLL;

    @BindView(R.id.matRixLL)
    LinearLayout matRixLL;

    @BindView(R.id.assetsLL)
    LinearLayout assetsLL;

    @BindView(R.id.assetView)
    View assetView;

    @BindView(R.id.assetTopView)
    View assetTopView;

    @BindView(R.id.voucher_divider)
    View voucher_divider;

    @BindView(R.id.rd_by_voucher)
    RadioButton rd_by_voucher;

    /**
     * Used when the caller has no fifth-column state, so fifthPendingChecked stays false and
     * restoreCheckState clears fifthColCB.
     */
    public CustomPopupFilterDialog(AppCompatActivity activitySales,
                                   View view, DeviceSettingEntity settingEntity, int reportType,
                                   int periodType, boolean secondColChecked, boolean thirdColChecked,
                                   int selectedView, SettingsListener listener, boolean fourthColChecked, boolean isShowAssetsChecked) {
        this.mActivity = activitySales;
        this.mAnchorView = view;
        mDeviceSetting = settingEntity;
        this.mReportType = reportType;
        // no period given: default to daily
        if (periodType == 0) periodType = 1;
        this.mPeriodType = periodType;
        this.secondColChecked = secondColChecked;
        this.thirdColChecked = thirdColChecked;
        this.fourthColChecked = fourthColChecked;
        this.mSelectedView = selectedView;
        this.isShowAssetsChecked = isShowAssetsChecked;
        this.mListener = listener;
        setupPopup();
    }

    /**
     * Same as the first constructor plus the fifth box state. That state is only visible where
     * fifthColCB is shown, which is order reports with inventory enabled, but Apply reports it in
     * every case.
     */
    public CustomPopupFilterDialog(AppCompatActivity activitySales,
                                   View view, DeviceSettingEntity settingEntity, int reportType,
                                   int periodType, boolean secondColChecked, boolean thirdColChecked,
                                   int selectedView, SettingsListener listener, boolean fourthColChecked, boolean isShowAssetsChecked, boolean fifthColChecked) {
        this.mActivity = activitySales;
        this.mAnchorView = view;
        mDeviceSetting = settingEntity;
        this.mReportType = reportType;
        // no period given: default to daily
        if (periodType == 0) periodType = 1;
        this.mPeriodType = periodType;
        this.secondColChecked = secondColChecked;
        this.thirdColChecked = thirdColChecked;
        this.fourthColChecked = fourthColChecked;
        this.fifthPendingChecked = fifthColChecked;
        this.mSelectedView = selectedView;
        this.isShowAssetsChecked = isShowAssetsChecked;
        this.mListener = listener;
        setupPopup();
    }

    /**
     * Voucher variant. Every check state, including isShowAssetsChecked, stays false, and
     * restoreCheckState applies them as false.
     */
    public CustomPopupFilterDialog(AppCompatActivity activitySales, View view,
                                   DeviceSettingEntity settingEntity, int reportType, int periodType,
                                   int selectedView, boolean voucherMode, SettingsListener listener) {
        this.mActivity = activitySales;
        this.mAnchorView = view;
        mDeviceSetting = settingEntity;
        // no period given: default to daily
        if (periodType == 0) periodType = 1;
        this.mPeriodType = periodType;
        this.mSelectedView = selectedView;
        this.mReportType = reportType;
        this.voucherMode = voucherMode;
        this.mListener = listener;
        setupPopup();
    }


    private void setupPopup() {

        // Always true when called from a constructor. The guard keeps a repeat call from inflating
        // and binding again, while restorePeriodSelection below runs either way.
        if (mPopup == null) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            // Inflated with a null parent, so the width and height given to the PopupWindow on the
            // next line set its size.
            View customView = inflater.inflate(R.layout.dlg_sales_payment_filter_popup, null);
            mPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Must come before bindListeners and restoreCheckState, which use the fields this
            // assigns. It also attaches the radio listeners, so later setChecked calls on radios
            // already reach onRadioButtonCheckChanged.
            ButterKnife.bind(this, customView);
            bindListeners();
            // Runs after the checkbox listeners are attached. Restoring a state that differs from
            // the inflated one fires them and can change other boxes, and the report switch below
            // goes through the same listeners when it checks or clears boxes.
            restoreCheckState();
            switch (mReportType) {
                case 111: // Sale report
                    rd_by_other.setText(mActivity.getString(R.string.lbl_by_client));
                    secondColCB.setText(mActivity.getString(R.string.sale_gross));
                    thirdColCB.setText(mActivity.getString(R.string.sale_net));
                    fourthColCB.setText(mActivity.getString(R.string.payment));
                    thirdColCB.setVisibility(View.VISIBLE);
                    assetsLL.setVisibility(View.VISIBLE);
                    assetView.setVisibility(View.VISIBLE);
                    break;
                case 222: // Purchase Report
                    rd_by_other.setText(mActivity.getString(R.string.lbl_by_supplier));
                    secondColCB.setText(mActivity.getString(R.string.purchase_gross));
                    thirdColCB.setText(mActivity.getString(R.string.purchase_net));
                    fourthColCB.setVisibility(View.VISIBLE);
                    assetsLL.setVisibility(View.VISIBLE);
                    assetView.setVisibility(View.VISIBLE);
                    lblFixedAssets.setText(R.string.include_purchase_fixed_assets);
                    isShowAssetsCb.setText(R.string.include_purchase_fixed_assets);
                    break;
                case 444: // Sale order report
                case 555: // Purchase order report
                    // 444 takes the client label and 555 takes the supplier label; the same test
                    // picks customer or supplier further down.
                    int reportTypeStringId = mReportType == 444 ? R.string.lbl_by_client : R.string.lbl_by_supplier;
                    rd_by_other.setText(reportTypeStringId);
                    rd_by_time.setText(R.string.lbl_by_product);
                    secondColCB.setText(R.string.order_no);

                    String order = mActivity.getString(R.string.order) + " " + mActivity.getString(R.string.qty);
                    String pending = mActivity.getString(R.string.pending) + " " + mActivity.getString(R.string.qty);
                    thirdColCB.setText(order);
                    fourthColCB.setText(pending);
                    lblFixedAssets.setVisibility(View.GONE);
                    // The fifth box appears only when a setting entity exists and reports
                    // inventory enabled; otherwise it keeps its inflated visibility.
                    if (mDeviceSetting != null && mDeviceSetting.isInventoryEnable()) {
                        fifthColCB.setVisibility(View.VISIBLE);
                    }
                    if (mActivity != null) {
                        int type = mReportType == 444 ? R.string.customer : R.string.supplier;
                        // For order reports isShowAssetsCb is reused as a grouping option, and its
                        // text fills the customer or supplier word into a format string.
                        isShowAssetsCb.setText(mActivity.getString(R.string.group_order_with_same_product, mActivity.getString(type)));
                    } else {
                        isShowAssetsCb.setText(R.string.customer);
                    }

                    assetsLL.setVisibility(View.VISIBLE);
                    groupByLL.setVisibility(View.GONE);
                    break;


                case 666: // Expense report
                    rd_by_other.setText(mActivity.getString(R.string.by_expense));
                    secondColCB.setText(mActivity.getString(R.string.expense));
                    matRixLL.setVisibility(View.GONE);
                    assetTopView.setVisibility(View.GONE);
                    // Because the listeners are live, clearing fourth and then third can make
                    // onThirdColToggled or onSecondColToggled re-check another box when no other
                    // metric remains checked.
                    fourthColCB.setChecked(false);
                    assetsLL.setVisibility(View.GONE);
                    thirdColCB.setChecked(false);
                    // voucherMode only changes this branch; the other report types ignore it.
                    if (voucherMode) {
                        rd_by_voucher.setVisibility(View.VISIBLE);
                        groupByLL.setVisibility(View.GONE);
                        voucher_divider.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    rd_by_other.setText(mActivity.getString(R.string.lbl_by_product));
                    secondColCB.setText(mActivity.getString(R.string.quantity));
                    thirdColCB.setText(mActivity.getString(R.string.amount));
                    // Hiding comes before clearing on purpose. The fallbacks in onFourthColToggled
                    // and onSecondColToggled test this box's visibility, so once it is gone they
                    // re-check the third or second box instead.
                    fourthColCB.setVisibility(View.GONE);
                    fourthColCB.setChecked(false);
                    assetsLL.setVisibility(View.GONE);
                    break;
            }

        }
        // Runs after the layout is configured. Checking a period radio fires
        // onRadioButtonCheckChanged, which records mPeriodType and recolours the period texts.
        restorePeriodSelection();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showPopup() {
        try {
            // Nothing happens when the window is already on screen, so repeated calls do not show
            // it twice.
            if (Utils.isObjNotNull(mPopup) && !mPopup.isShowing()) {
                // Outside-touchable makes touches beyond the window reach the interceptor as
                // ACTION_OUTSIDE. Focusable lets the popup take input focus while shown.
                mPopup.setOutsideTouchable(true);
                mPopup.setFocusable(true);
                mPopup.setTouchInterceptor(this::onTouchOutside);
                // A transparent background drawable is set, so only the inflated layout is
                // visible.
                mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Placed below mAnchorView; the width is the full MATCH_PARENT set at
                // construction.
                mPopup.showAsDropDown(mAnchorView);
            }
        } catch (Exception e) {
            // Failures while showing are printed, not rethrown to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Used only after Apply. Clearing mPopup means no later showPopup call can redisplay this
     * instance, since only the constructors build a window.
     */
    private void dismissPopup() {

        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            mPopup = null;
        }
    }

    /**
     * Bound to secondColCB. When it is cleared while thirdColCB is also clear, this re-checks
     * fourthColCB if visible, otherwise thirdColCB. For example, with the fourth box hidden in the
     * default layout, clearing second then third ends with third checked again.
     */
    private void onFourthColToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (!thirdColCB.isChecked()) {
                if (fourthColCB.getVisibility() == View.VISIBLE) fourthColCB.setChecked(true);
                else thirdColCB.setChecked(true);
            }
            // For order reports, clearing secondColCB checks isShowAssetsCb. That box's listener
            // then tries to clear secondColCB, which is already clear, so no further event fires.
            if (mReportType == 444
                    || mReportType == 555)
                isShowAssetsCb.setChecked(true);
        } else {
            // Checking secondColCB clears isShowAssetsCb, and onAssetsToggled's attempt to check
            // secondColCB changes nothing, ending the chain.
            if (mReportType == 444
                    || mReportType == 555)
                isShowAssetsCb.setChecked(false);
        }
    }

    /**
     * Bound to thirdColCB. When it is cleared while secondColCB is also clear, this re-checks
     * fourthColCB if visible, otherwise secondColCB, so that pair is not left with nothing
     * checked.
     */
    private void onSecondColToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (!secondColCB.isChecked()) {
                if (fourthColCB.getVisibility() == View.VISIBLE) fourthColCB.setChecked(true);
                else secondColCB.setChecked(true);
            }
        }
    }

    /**
     * Bound to fourthColCB. When it is cleared and neither thirdColCB nor secondColCB is checked,
     * secondColCB is checked.
     */
    private void onThirdColToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (!thirdColCB.isChecked() && !secondColCB.isChecked()) {
                secondColCB.setChecked(true);
            }
        }
    }

    /**
     * Bound to isShowAssetsCb. For 444 and 555 it sets secondColCB to the opposite state, and
     * other report types ignore it.
     */
    private void onAssetsToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (mReportType == 444
                    || mReportType == 555) {
                secondColCB.setChecked(true);
                // Restores clickability on secondColCB whenever the grouping option is turned off.
                secondColCB.setClickable(true);
            }
        } else {
            if (mReportType == 444
                    || mReportType == 555)
                secondColCB.setChecked(false);
        }
    }

    /**
     * Interceptor installed by showPopup; it only reacts to touches outside the window.
     */
    private boolean onTouchOutside(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismissSafely();
        }
        // Returning false lets the popup go on handling the event, so touches inside it still
        // reach its views.
        return false;
    }

    /**
     * Unlike dismissPopup, this leaves mPopup set, so the same window and its control states can
     * be shown again.
     */
    private void dismissSafely() {
        try {
            if (Utils.isObjNotNull(mPopup) && mPopup.isShowing()) {
                mPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each box with one rule: secondColCB with onFourthColToggled, thirdColCB with
     * onSecondColToggled, fourthColCB with onThirdColToggled, and isShowAssetsCb with
     * onAssetsToggled. A CompoundButton holds a single listener, so any later
     * setOnCheckedChangeListener call would replace these.
     */
    private void bindListeners() {
        try {
            secondColCB.setOnCheckedChangeListener(this::onFourthColToggled);
            thirdColCB.setOnCheckedChangeListener(this::onSecondColToggled);
            fourthColCB.setOnCheckedChangeListener(this::onThirdColToggled);
            isShowAssetsCb.setOnCheckedChangeListener(this::onAssetsToggled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the passed check states, then highlights one grouping radio with a blue background
     * and white text and resets the other two to white with blue text.
     */
    private void restoreCheckState() {
        secondColCB.setChecked(secondColChecked);
        thirdColCB.setChecked(thirdColChecked);
        fourthColCB.setChecked(fourthColChecked);
        fifthColCB.setChecked(fifthPendingChecked);
        // Checking the highlighted radio also fires onRadioButtonCheckChanged, which repeats the
        // same colouring. The unchecked ones fire with false and are ignored there.
        switch (mSelectedView) {
            case 1:
            case 5:
                rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_other.setChecked(false);
                rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_voucher.setChecked(false);
                rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.white));
                rd_by_time.setChecked(true);
                break;
            case 2:
            case 4:
                rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_time.setChecked(false);
                rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_voucher.setChecked(false);
                rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.white));
                rd_by_other.setChecked(true);
                break;
            default:
                rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_other.setChecked(false);
                rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_time.setChecked(false);
                rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.white));
                rd_by_voucher.setChecked(true);
                break;
        }
        // Restored last. For order reports, when this changes the box, its listener forces
        // secondColCB to the opposite state: secondColChecked true with isShowAssetsChecked true
        // ends with the second box cleared.
        isShowAssetsCb.setChecked(isShowAssetsChecked);
    }

    // 1 = daily, 2 = weekly, 3 = monthly
    private void restorePeriodSelection() {
        // Any value other than 1, 2 or 3 checks no period radio, so none is highlighted and
        // mPeriodType keeps that value.
        switch (mPeriodType) {
            case 3:
                rd_btn_monthly.setChecked(true);
                break;
            case 2:
                rd_btn_weekly.setChecked(true);
                break;
            case 1:
                rd_btn_daily.setChecked(true);
                break;
        }
    }

    /**
     * Shared handler for all six radios, reached through the listeners attached in
     * CustomPopupFilterDialog_ViewBinding.
     */
    @OnCheckedChanged({R.id.rd_btn_monthly, R.id.rd_btn_weekly, R.id.rd_btn_daily,
            R.id.rd_by_other, R.id.rd_by_time, R.id.rd_by_voucher})
    void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {

        // Unchecked events are ignored. Without this, the setChecked(false) calls below would
        // re-enter the method and undo the colouring.
        if (checked)
            switch (button.getId()) {
                case R.id.rd_btn_monthly:
                    // Each period case records its code and turns only the chosen radio's text
                    // white, returning the other two to blue.
                    mPeriodType = 3;
                    rd_btn_weekly.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_daily.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_monthly.setTextColor(mActivity.getResources().getColor(R.color.white));
                    break;
                case R.id.rd_btn_weekly:
                    mPeriodType = 2;
                    rd_btn_monthly.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_daily.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_weekly.setTextColor(mActivity.getResources().getColor(R.color.white));
                    break;
                case R.id.rd_btn_daily:
                    mPeriodType = 1;
                    rd_btn_monthly.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_weekly.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_btn_daily.setTextColor(mActivity.getResources().getColor(R.color.white));
                    break;
                // The other two grouping radios are cleared and recoloured here; re-checking this
                // radio is a no-op because it is already checked.
                case R.id.rd_by_other:
                    rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_time.setChecked(false);
                    rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_voucher.setChecked(false);
                    rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_other.setChecked(true);
                    break;
                case R.id.rd_by_time:
                    rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_other.setChecked(false);
                    rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_voucher.setChecked(false);
                    rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_time.setChecked(true);
                    break;
                // The voucher radio can be selected here even when hidden, but only through code
                // such as restoreCheckState's default branch.
                case R.id.rd_by_voucher:

                    rd_by_other.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_other.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_other.setChecked(false);
                    rd_by_time.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_time.setTextColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_time.setChecked(false);
                    rd_by_voucher.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_text_colour));
                    rd_by_voucher.setTextColor(mActivity.getResources().getColor(R.color.white));
                    rd_by_voucher.setChecked(true);

                    break;


            }
    }

    @OnClick({R.id.btnApply})
    void clickListener(View view) {

        switch (view.getId()) {

            case R.id.btnApply:

                // 1 = by time, 2 = by other, 3 = by voucher
                int mViewType = rd_by_time.isChecked() ? 1 : rd_by_other.isChecked() ? 2 : 3;
                // Values are read straight from the boxes, hidden ones included, so a box hidden
                // for this report still passes on its last state.
                boolean isSecondColumnSelected = secondColCB.isChecked();
                boolean isThirdColumnSelected = thirdColCB.isChecked();
                boolean isForthColumnSelected = fourthColCB.isChecked();
                boolean isFifthColumnSelected = fifthColCB.isChecked();
                boolean isAssetSelected = isShowAssetsCb.isChecked();

                // The argument order differs from the field order (second, third, view type,
                // period, fourth, assets, fifth); swapping two booleans would pass the wrong flag
                // without a compile error.
                mListener.onSettingsChanged(isSecondColumnSelected, isThirdColumnSelected, mViewType, mPeriodType, isForthColumnSelected, isAssetSelected, isFifthColumnSelected);

                // Clears mPopup as well, so this instance cannot be shown again after Apply.
                dismissPopup();
                break;

            default:
                break;
        }
    }

}
