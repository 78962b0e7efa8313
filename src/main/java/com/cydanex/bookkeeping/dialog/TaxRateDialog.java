/*
 * Lets the user edit a list of tax rates in a RecyclerView and hands the cleaned list back through
 * TaxRatesCallback. setData must be called before the dialog is created. The list given there is
 * stored by reference and handed to the adapter, so rows added, deleted or marked default here
 * change that same list, even when the user cancels. Add appends an empty TaxValueModel only when
 * the list is empty or its last value is positive. Done deduplicates by value, sorts, drops zero
 * rates and passes the result to the callback.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.TaxRateAddListAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import functions.TaxValueComparator;

public class TaxRateDialog extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.taxRateRv)
    RecyclerView taxRateRv;
    private Dialog dialog;
    private Context context;
    /**
     * Starts as an empty list, so the dialog works without setData. setData replaces it with the
     * caller's list, and sortAndNotify replaces it with a new list.
     */
    private List<TaxValueModel> taxRates = new ArrayList<>();
    private TaxRatesCallback callback;
    private TaxRateAddListAdapter adapter;
    /**
     * If setData gave null, onCreateDialog falls back to the application-wide device setting.
     */
    private DeviceSettingEntity deviceSetting;
    private LinearLayoutManager layoutManager;

    /**
     * Instantiates a new Tax rate dialog.
     */
    public TaxRateDialog() {
    }

    /**
     * Comparator for the TaxValueModel
     */
    private static Comparator<TaxValueModel> taxValueComparator = new TaxValueComparator();

    /**
     * Deduplicates a list of tax rates.
     *
     * @param taxRateList the tax rate list to deduplicate
     * @return the deduplicated tax rate list
     */
    private List<TaxValueModel> deduplicateTaxRates(List<TaxValueModel> taxRateList) {
        // The map is keyed by tax value, so a later entry with an equal value replaces the earlier
        // one but keeps the earlier one's position. For example, [5 (a), 10, 5 (b)] becomes [5
        // (b), 10].
        Map<Double, TaxValueModel> uniqueTaxRates = new LinkedHashMap<>();

        for (int i = 0; i < taxRateList.size(); i++) {
            uniqueTaxRates.put(taxRateList.get(i).getTaxValue(), taxRateList.get(i));
        }

        // The result is a new ArrayList; the list passed in is left as it was.
        taxRateList = new ArrayList<>(uniqueTaxRates.values());
        return taxRateList;
    }

    /**
     * Deduplicates and sorts the tax rates, removes zero tax rates, and notifies the callback.
     */
    private void sortAndNotify() {

        // From here on, this.taxRates refers to a new list, so the sort and the zero removal do
        // not change the list handed to setData.
        this.taxRates = deduplicateTaxRates(this.taxRates);

        // The sort runs before zero removal, so zero entries are removed wherever the comparator
        // puts them.
        Collections.sort(this.taxRates, taxValueComparator);

        removeZeroTaxRates(this.taxRates);

        if (this.callback != null) {
            this.callback.onTaxRatesUpdated(this.taxRates);
        }
    }

    /**
     * Removes tax rates with a value of zero from the provided list.
     *
     * @param taxRates the list of tax rates
     */
    private void removeZeroTaxRates(List<TaxValueModel> taxRates) {

        // After a removal, i is stepped back so that the element shifted into slot i is checked
        // next. For [0, 0, 5]: index 0 is removed, giving [0, 5]; i returns to 0, that zero is
        // removed, and [5] remains.
        for (int i = 0; i < taxRates.size(); i++) {
            TaxValueModel tax = taxRates.get(i);

            // The comparison is exact, so only a value equal to zero is dropped; 0.001 stays.
            if (tax.getTaxValue() == 0.0) {
                taxRates.remove(i);
                i--;
            }
        }
    }

    /**
     * Sets the default tax rate and updates the RecyclerView adapter.
     *
     * @param position the position of the tax rate to set as default
     */
    private void setDefaultTaxRate(int position) {
        // When position is in range, exactly one row ends up with the default flag; when it is out
        // of range, every flag is cleared.
        for (int index = 0; index < taxRates.size(); index++) {

            if (index == position) {
                taxRates.get(index).setDefault(true);

            } else {
                taxRates.get(index).setDefault(false);
            }
        }

        // A full refresh is used because any row's flag may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the data for the dialog, including the list of tax rates, device settings, and callback.
     *
     * @param taxRates      the list of tax rates
     * @param deviceSetting the device settings
     * @param callback      the callback for updated tax rates
     */
    public void setData(List<TaxValueModel> taxRates, DeviceSettingEntity deviceSetting, TaxRatesCallback callback) {

        // The list is kept by reference, not copied, so adding and deleting rows in this dialog
        // changes the caller's list.
        this.taxRates = taxRates;
        this.callback = callback;
        this.deviceSetting = deviceSetting;
    }

    @OnClick({R.id.cancelBtn, R.id.doneBtn, R.id.addMoreTaxRl})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                // This assumes onCreateDialog built a dialog; dialog is null if the fragment had
                // no activity.
                dialog.dismiss();
                break;
            case R.id.doneBtn:
                // The keyboard is hidden before dismissing, so a soft keyboard opened for a rate
                // field does not stay on screen.
                Utils.hideKeyboard(getActivity());

                sortAndNotify();
                dialog.dismiss();
                break;
            case R.id.addMoreTaxRl:
                // An empty list always gets a new row. A non-empty list gets one only when its
                // last value is above zero, which keeps at most one unfilled row at the end. For
                // example, [5, 0] shows the toast instead.
                if (this.taxRates.size() > 0) {
                    if (this.taxRates.get(this.taxRates.size() - 1).getTaxValue() > 0) {

                        this.taxRates.add(new TaxValueModel());
                        // adapter is null when no device setting was found in onCreateDialog; the
                        // row is still added to the list, but nothing is redrawn.
                        if (adapter != null)
                            adapter.notifyItemInserted(this.taxRates.size() - 1);

                        // The smooth scroll animates, and the layout manager call then jumps
                        // straight to the new last row.
                        taxRateRv.smoothScrollToPosition(this.taxRates.size() - 1);
                        layoutManager.scrollToPosition(this.taxRates.size() - 1);

                    } else {
                        Utils.showToastMsg(context, getString(R.string.please_add_tax_percent));
                    }
                } else {
                    this.taxRates.add(new TaxValueModel());
                    if (adapter != null)
                        adapter.notifyItemInserted(this.taxRates.size() - 1);
                }

                break;
        }
    }

    /**
     * Callback that receives the updated tax rates
     */
    public interface TaxRatesCallback {
        /**
         * Receives the list after deduplication, sorting and removal of zero rates.
         */
        void onTaxRatesUpdated(List<TaxValueModel> taxRates);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getActivity is null when the fragment is detached, and then null is returned as the
        // dialog.
        context = getActivity();
        if (context != null) {

            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_tax_rate);

            ButterKnife.bind(this, dialog);

            layoutManager = new LinearLayoutManager(getActivity());
            taxRateRv.setLayoutManager(layoutManager);

            if (null == deviceSetting)
                deviceSetting = AccountingApplication.getInstance().getDeviceSetting();


            // Without a device setting, the dialog is returned with no adapter, so the list is
            // never shown and the add button only changes the list.
            if (null == deviceSetting)
                return dialog;

            // The adapter gets the same list reference, so its positions index directly into
            // taxRates in both callbacks below.
            adapter = new TaxRateAddListAdapter(context, taxRates, deviceSetting, new TaxRateAddListAdapter.TaxRateActionListener() {

                @Override
                public void onDeleteRequested(int position) {

                    // The row is removed from the shared list first, and then the adapter is told
                    // to animate the removal at that position.
                    taxRates.remove(position);
                    adapter.notifyItemRemoved(position);
                }

                @Override
                public void onDefaultRequested(int position) {

                    setDefaultTaxRate(position);

                }
            });

            taxRateRv.setAdapter(adapter);

            // Opening with an empty list adds one blank row to edit; it does not run when setData
            // passed null.
            if (taxRates != null && taxRates.isEmpty()) {

                taxRates.add(new TaxValueModel());
                adapter.notifyDataSetChanged();
            }
        }

        return dialog;
    }

    /**
     * Orders two rates by tax value with Double.compare: 5.0 against 12.5 gives a negative result,
     * and equal values give 0.
     */
    public static int compareTaxValues(TaxValueModel tax1, TaxValueModel tax2) {
        return compareTaxValue(tax1, tax2);
    }

    private static int compareTaxValue(TaxValueModel tax1, TaxValueModel tax2) {
        return Double.compare(tax1.getTaxValue(), tax2.getTaxValue());
    }
}
