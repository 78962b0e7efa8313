/*
 * Offers a choice between two options (three when row three is visible) for one of three settings:
 * whether discount applies to the whole invoice or per item, whether tax does, or whether tax is
 * exclusive or inclusive. The caller sets the starting choice, the dialog type and a listener
 * through initialization before showing it. onCreateDialog builds the shared layout and lets
 * dialogType pick the init method that fills in the texts. A row click checks its radio, maps the
 * row to 0, 1 or 2, and after a short delay reports that value with the dialog type and closes.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class TaxDiscountSettingDialog extends DialogFragment {

    /**
     * Values of dialogType. The switch in onCreateDialog uses them to choose the texts, and the
     * listener receives the same value back, so one callback can tell the three uses apart.
     */
    public static final int DIALOG_DISCOUNT_ON = 1;
    public static final int DIALOG_TAX_ON = 2;
    public static final int DIALOG_TAX_TYPE = 3;

    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.itemOneTitleTv)
    TextView itemOneTitleTv;
    @BindView(R.id.itemOneDescriptionTv)
    TextView itemOneDescriptionTv;
    @BindView(R.id.itemTwoTitleTv)
    TextView itemTwoTitleTv;
    @BindView(R.id.itemTwoDescriptionTv)
    TextView itemTwoDescriptionTv;
    @BindView(R.id.itemThreeTitleTv)
    TextView itemThreeTitleTv;
    @BindView(R.id.itemThreeDescriptionTv)
    TextView itemThreeDescriptionTv;
    @BindView(R.id.radioOne)
    RadioButton radioOne;
    @BindView(R.id.radioTwo)
    RadioButton radioTwo;
    @BindView(R.id.radioThree)
    RadioButton radioThree;
    @BindView(R.id.layoutThree)
    RelativeLayout layoutThree;


    /**
     * 0 means the first row, 1 the second and 2 the third. It decides which radio starts checked
     * and is replaced by the row the user clicks before it is reported.
     */
    private int selectionType;
    private int dialogType;
    private Dialog dialog;
    /**
     * Not written to the state bundle, so it is null after the system recreates the fragment; the
     * null checks in the click handlers then skip the report.
     */
    private IOnSelectionType iOnSelectionType;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = Objects.requireNonNull(getContext());
        // The values are read back only on recreation; on first creation the fields set by
        // initialization are used.
        if (savedInstanceState != null) {
            selectionType = savedInstanceState.getInt("selectionType");
            dialogType = savedInstanceState.getInt("dialogType");
        }
        dialog = new Dialog(context);
        // A transparent window background leaves only the content layout visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tax_discount_selection);
        // Binding must follow setContentView, because the views are looked up in the dialog; every
        // init method below writes to these bound views.
        ButterKnife.bind(this, dialog);

        // A dialogType other than 1, 2 or 3 matches no case, so the layout keeps its resource
        // texts and no radio is set here.
        switch (dialogType) {
            case DIALOG_DISCOUNT_ON:
                initDiscountOn();
                break;
            case DIALOG_TAX_ON:
                initTaxOn();
                break;
            case DIALOG_TAX_TYPE:
                initTaxType();
                break;
        }
        return dialog;
    }

    private void initTaxType() {
        // Like the other two init methods, this one hides row three, so only two choices are
        // shown.
        layoutThree.setVisibility(View.GONE);
        dialogTitle.setText(getString(R.string.tax_type));
        itemOneTitleTv.setText(getString(R.string.exclusive));
        itemOneDescriptionTv.setText(getString(R.string.exclusive_description));
        itemTwoTitleTv.setText(getString(R.string.inclusive));

        // Html.fromHtml turns markup in this string resource into styled text; the other
        // descriptions are set as plain strings.
        itemTwoDescriptionTv.setText(Html.fromHtml(getString(R.string.inclusive_description)));

        // 0 checks the first radio; any other value, 1 or 2, checks the second.
        if (selectionType == 0) {
            radioOne.setChecked(true);
            radioTwo.setChecked(false);
        } else {
            radioOne.setChecked(false);
            radioTwo.setChecked(true);
        }
    }

    private void initDiscountOn() {
        layoutThree.setVisibility(View.GONE);
        dialogTitle.setText(getString(R.string.discount));
        itemOneTitleTv.setText(getString(R.string.on_overall_invoice));
        itemOneDescriptionTv.setText(getString(R.string.tax_discount_on_bill_description));
        itemTwoTitleTv.setText(getString(R.string.on_per_item));
        itemTwoDescriptionTv.setText(getString(R.string.discount_on_item_description));
        // Any nonzero selection checks radio two, so a stored 2 also shows up as the second row.
        if (selectionType == 0) {
            radioOne.setChecked(true);
            radioTwo.setChecked(false);
            radioThree.setChecked(false);
        } else {
            radioOne.setChecked(false);
            radioTwo.setChecked(true);
            radioThree.setChecked(false);
        }
    }

    private void initTaxOn() {
        layoutThree.setVisibility(View.GONE);
        dialogTitle.setText(getString(R.string.tax));
        itemOneTitleTv.setText(getString(R.string.on_overall_invoice));
        itemOneDescriptionTv.setText(getString(R.string.tax_discount_on_bill_description));
        itemTwoTitleTv.setText(getString(R.string.on_per_item));
        itemTwoDescriptionTv.setText(getString(R.string.tax_on_item_description));
        if (selectionType == 0) {
            radioOne.setChecked(true);
            radioTwo.setChecked(false);
        } else {
            radioOne.setChecked(false);
            radioTwo.setChecked(true);
        }
    }

    /**
     * Clicks arrive on the whole row layouts, not on the radios, so each case checks its own radio
     * and unchecks the other two by hand.
     */
    @OnClick({R.id.layoutOne, R.id.layoutThree, R.id.layoutTwo})
    void onViewClick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.layoutOne:
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
                radioThree.setChecked(false);
                onRadioOneClick();
                break;
            case R.id.layoutTwo:
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
                radioThree.setChecked(false);
                onRadioTwoClick();
                break;
            case R.id.layoutThree:
                radioOne.setChecked(false);
                radioTwo.setChecked(false);
                radioThree.setChecked(true);
                onRadioThreeClick();
                break;
        }
    }

    /**
     * Every branch stores 0, so the result does not depend on the type; a dialogType outside 1 to
     * 3 leaves selectionType as it was.
     */
    private void onRadioOneClick() {
        switch (dialogType) {
            case DIALOG_DISCOUNT_ON:
                selectionType = 0;//discount on bill
                break;
            case DIALOG_TAX_ON:
                selectionType = 0;//tax on bill
                break;
            case DIALOG_TAX_TYPE:
                selectionType = 0;//exclusive
                break;
        }

        // The 400 ms delay leaves the new check visible before the callback fires and the dialog
        // closes. selectionType is read when the runnable runs, not when it is posted.
        new Handler().postDelayed(() -> {
            if (iOnSelectionType != null) {
                iOnSelectionType.onTypeSelected(selectionType, dialogType);
            }
            dialog.dismiss();
        }, 400);
    }

    private void onRadioTwoClick() {
        switch (dialogType) {
            case DIALOG_DISCOUNT_ON:
                selectionType = 1;//discount on item
                break;
            case DIALOG_TAX_ON:
                selectionType = 1;//tax on item
                break;
            case DIALOG_TAX_TYPE:
                selectionType = 1;//inclusive
                break;
        }

        new Handler().postDelayed(() -> {
            if (iOnSelectionType != null) {
                iOnSelectionType.onTypeSelected(selectionType, dialogType);
            }
            dialog.dismiss();
        }, 400);

    }

    private void onRadioThreeClick() {

        // Set without looking at dialogType, unlike the other two handlers.
        selectionType = 2; //third option

        new Handler().postDelayed(() -> {
            if (iOnSelectionType != null) {
                iOnSelectionType.onTypeSelected(selectionType, dialogType);
            }
            dialog.dismiss();
        }, 400);

    }

    public interface IOnSelectionType {
        void onTypeSelected(int position, int type);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreateDialog reads on recreation.
        outState.putInt("selectionType", selectionType);
        outState.putInt("dialogType", dialogType);
    }

    /**
     * Must be called before the dialog is shown. The values are kept in fields and the saved
     * instance state, not in the fragment arguments.
     */
    public void initialization(int selectionType, int dialogType, IOnSelectionType iOnSelectionType) {
        this.selectionType = selectionType;
        this.dialogType = dialogType;
        this.iOnSelectionType = iOnSelectionType;
    }
}
