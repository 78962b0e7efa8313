/*
 * Drives the list of tax rows on a sale or purchase form, where each row has a checkbox with the
 * tax name, an editable percentage, a dropdown of preset values and the computed tax amount.
 * setTaxItemList copies the entity references in, setCalculatedProductTotal supplies the base
 * amount, and every bind, edit or toggle recomputes amounts through getTaxItemCalculation and
 * writes them back onto the shared TaxEntity objects. Inclusive amounts depend on the sum of all
 * selected inclusive percentages, so a change in one row rebinds the others. The host hears about
 * changes through ISalePurchaseTaxListAdp.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class SalePurchaseTaxListAdapter extends RecyclerView.Adapter<SalePurchaseTaxListAdapter.SalePurchaseTaxListAdpViewHolder> {
    private static final String TAG = ProductListRecyclerAdapter.class.getSimpleName();
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's entity objects, not copies, so the percentages, selections and amounts
     * set here are visible to whoever passed them in.
     */
    private List<TaxEntity> taxItemList = new ArrayList<>();
    private Context mContext;
    /**
     * Set only once the adapter is attached; notifyAllList posts through it, so it is null before
     * attachment.
     */
    private RecyclerView parentRv;
    private ISalePurchaseTaxListAdp mISalePurchaseTaxListAdp;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Stays "." unless device settings are found, in which case the constructor derives it from
     * the currency format.
     */
    private String decimalSeparator = ".";
    /**
     * Base amount for every tax calculation; while it is 0, every computed tax is 0.
     */
    private double calculatedProductTotal = 0;

    public SalePurchaseTaxListAdapter(Context context, ISalePurchaseTaxListAdp iSalePurchaseTaxListAdp, DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mISalePurchaseTaxListAdp = iSalePurchaseTaxListAdp;
        // Falls back to the application-wide device setting when the caller passes none.
        if (this.deviceSettingEntity == null) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        if (this.deviceSettingEntity != null) {
            decimalSeparator = Utils.getdecimalSeparator(this.deviceSettingEntity.getCurrencyFormat());
        }
    }

    /**
     * Only stores the total; stored amounts and shown text change at the next bind, edit or
     * toggle, not here.
     */
    public void setCalculatedProductTotal(double calculatedProductTotal) {
        this.calculatedProductTotal = calculatedProductTotal;
    }

    /**
     * Recomputes each row's tax against the current total and stores it rounded, without notifying
     * the list or the listener.
     */
    private void calculateAllAmount() {
        if (taxItemList == null) return;
        for (int k = 0; k < taxItemList.size(); k++) {
            double calculateTaxValue = getTaxItemCalculation(taxItemList.get(k));
            taxItemList.get(k).setCalculateTax(Utils.roundOffByType(calculateTaxValue, 11));
        }
    }

    /**
     * Clears and refills the existing list rather than replacing it, then rebinds every row; a
     * null argument makes addAll throw after the list was already cleared.
     */
    public void setTaxItemList(List<TaxEntity> taxItemList) {
        this.taxItemList.clear();
        this.taxItemList.addAll(taxItemList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SalePurchaseTaxListAdpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = mLayoutInflater.inflate(R.layout.item_tax_list, parent, false);
        return new SalePurchaseTaxListAdpViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SalePurchaseTaxListAdpViewHolder holder, int position) {
        // The holder passes itself so toBind can read its adapter position and its dropdown.
        holder.toBind(taxItemList.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return taxItemList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRv = recyclerView;
    }

    /**
     * Unselects every tax and zeroes its percentage and amount, but leaves taxIsZero unchanged. On
     * the rebind, a row with presets whose taxIsZero is false gets its default preset reapplied by
     * toBind.
     */
    public void resetTaxValues() {
        for (int i = 0; i < taxItemList.size(); i++) {
            taxItemList.get(i).setPercentage(0);
            taxItemList.get(i).setCalculateTax(0.0);
            taxItemList.get(i).setTaxSelected(false);
        }
        notifyDataSetChanged();
    }


    /**
     * Every row is recomputed, not only the edited one, because an inclusive row's amount divides
     * by the sum of all selected inclusive percentages. The listener then receives the edited
     * position with an empty string.
     */
    private void refreshAllTaxCalculation(int currentPosition) {

        for (int k = 0; k < taxItemList.size(); k++) {
            double calculateTaxValue = getTaxItemCalculation(taxItemList.get(k));
            taxItemList.get(k).setCalculateTax(Utils.roundOffByType(calculateTaxValue, 11));
        }
        mISalePurchaseTaxListAdp.setTaxPercentage("", currentPosition);

    }


    /**
     * Exclusive: total × percentage / 100, e.g. 200 at 10% gives 20. Any other type is treated as
     * inclusive: total × percentage / (sum of selected inclusive percentages + 100). For example,
     * total 110 with a single selected 10% inclusive tax gives 1100 / 110 = 10. Selection is not
     * checked here, so unselected rows still get an amount.
     */
    private double getTaxItemCalculation(TaxEntity taxItem) {
        double percentages;
        if (taxItem.getTaxInclExcl() == Constance.TYPE_EXCLUSIVE) { // 0 = tax is exclusive
            percentages = (calculatedProductTotal * taxItem.getPercentage()) / 100;
        } else { // 1 = tax is inclusive, extracted from the total
            double totalInclusiveTax = getTotalInclusiveTax();
            // The product is rounded before the division, and the quotient is rounded again.
            percentages = Utils.roundOffByType(Utils.roundOffByType(calculatedProductTotal * taxItem.getPercentage(), 11) / (totalInclusiveTax + 100), 11);
        }
        return Utils.roundOffByType(percentages, 11);
    }

    /**
     * Only rows that are both selected and inclusive count toward the sum. An unselected inclusive
     * row therefore divides by a sum that excludes its own percentage.
     */
    private double getTotalInclusiveTax() {
        double sum = 0;
        if (taxItemList != null) {
            for (TaxEntity entity : taxItemList) {
                if (entity.isTaxSelected() && entity.getTaxInclExcl() == Constance.TYPE_INCLUSIVE){
                    sum += entity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    /**
     * Each row keeps its own watcher and checkbox listener instances, which update the shared
     * entity at the row's position.
     */
    public class SalePurchaseTaxListAdpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxPercentageEdt)
        public DecimalEditText taxPercentageEdt;
        @BindView(R.id.selectDefaultTaxTv)
        public AutoCompleteTextView selectDefaultTaxTv;
        @BindView(R.id.taxNameTv)
        public CheckBox taxNameTv;
        @BindView(R.id.taxTotalTv)
        public TextView taxTotalTv;
        @BindView(R.id.discountDropDown)
        public LinearLayout discountDropDown;
        @BindView(R.id.taxAmountLayout)
        public RelativeLayout taxAmountLayout;
        @BindView(R.id.inclusiveBadge)
        public TextView inclusiveBadge;
        /**
         * Position captured in toBind, unlike getAdapterPosition(), which the listeners read live;
         * it decides which row is skipped when the others are rebound.
         */
        int holderPosition;

        /**
         * Detached in toBind while text is set from the model, so only later text changes count as
         * user edits.
         */
        TextWatcher taxTextWatcher = new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept so the validator can compare the new text with the previous text.
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectDefaultTaxTv.dismissDropDown();

                // A non-null result is replacement text, written back into the field. That setText
                // fires this watcher again with the replacement text.
                String value = Utils.getValidPercentageArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator, deviceSettingEntity.getCurrencyFormat());
                if (value != null) {
                    taxPercentageEdt.setText(value);
                    // Puts the cursor after the replaced text so typing continues at the end.
                    taxPercentageEdt.setSelection(value.length());
                } else {

                    // An empty field means 0%. taxIsZero is set so that toBind will not refill the
                    // field with the default preset on the next bind.
                    if (s.toString().equals("")) {
                        if (Utils.isObjNotNull(mISalePurchaseTaxListAdp)) {
                            Log.v("position_size", getAdapterPosition() + " " + taxItemList.size());
                            taxItemList.get(getAdapterPosition()).setPercentage(0.0);
                            taxItemList.get(getAdapterPosition()).setTaxIsZero(true);
                            double calculateTaxValue = getTaxItemCalculation(taxItemList.get(getAdapterPosition()));
                            taxItemList.get(getAdapterPosition()).setCalculateTax(Utils.roundOffByType(calculateTaxValue, 11));
                            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), calculateTaxValue, false));
                            refreshAllTaxCalculation(getAdapterPosition());
                            try {
                                // The other rows are rebound only while the user is typing in this
                                // field. This row is skipped so its text and cursor aren't reset
                                // mid-edit. The payload is not read, since onBindViewHolder with
                                // payloads falls back to the full bind.
                                if (taxPercentageEdt.hasFocus()) {
                                    for (int tax = 0; tax < taxItemList.size(); tax++) {
                                        if (tax != holderPosition) {
                                            notifyItemChanged(tax, taxItemList.get(holderPosition));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (Utils.isObjNotNull(mISalePurchaseTaxListAdp)) {
                            // The text is parsed with the device currency format, so the
                            // configured decimal separator is honoured.
                            double value2 = Utils.isStringNotNull(s.toString()) ?
                                    Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(), 13) : 0;
                            // A typed value equal to zero, such as "0", is flagged like an empty
                            // field, so toBind shows 0 rather than the default preset.
                            if (value2 == 0) {
                                taxItemList.get(getAdapterPosition()).setTaxIsZero(true);
                            } else {
                                taxItemList.get(getAdapterPosition()).setTaxIsZero(false);
                            }
                            taxItemList.get(getAdapterPosition()).setPercentage(value2);

                            double calculateTaxValue = getTaxItemCalculation(taxItemList.get(getAdapterPosition()));
                            taxItemList.get(getAdapterPosition()).setCalculateTax(Utils.roundOffByType(calculateTaxValue, 11));
                            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), calculateTaxValue, false));
                            refreshAllTaxCalculation(getAdapterPosition());
                            try {
                                if (taxPercentageEdt.hasFocus()) {
                                    for (int tax = 0; tax < taxItemList.size(); tax++) {
                                        if (tax != holderPosition) {
                                            notifyItemChanged(tax, taxItemList.get(holderPosition));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Also fires when toBind calls setChecked on a recycled row whose checked state differs,
         * since the listener is attached first. That is one reason the follow-up rebinds are
         * posted rather than run directly.
         */
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean enableTax) {
                // Unselected rows use INVISIBLE rather than GONE, so they keep their layout space.
                if (enableTax) {
                    taxItemList.get(getAdapterPosition()).setTaxSelected(true);
                    taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    taxAmountLayout.setVisibility(View.VISIBLE);
                    taxTotalTv.setVisibility(View.VISIBLE);
                } else {
                    taxItemList.get(getAdapterPosition()).setTaxSelected(false);
                    taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    taxAmountLayout.setVisibility(View.INVISIBLE);
                    taxTotalTv.setVisibility(View.INVISIBLE);
                }
                mISalePurchaseTaxListAdp.onTaxEnableToggle();
                // Recomputed after the selection change, so inclusive totals include or drop this
                // row. Unlike the watcher, the result is stored without the extra rounding.
                double calculateTaxValue = getTaxItemCalculation(taxItemList.get(holderPosition));
                taxItemList.get(holderPosition).setCalculateTax(calculateTaxValue);
                taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                        deviceSettingEntity.getCurrencyFormat(), calculateTaxValue, false));
                notifyAllList();
            }
        };

        SalePurchaseTaxListAdpViewHolder(View itemView) {
            super(itemView);
            // The views must be bound before the listeners below are attached to them.
            ButterKnife.bind(this, itemView);
            // Focusing or clicking the percentage field, or clicking the dropdown area, opens the
            // preset list.
            taxPercentageEdt.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    selectDefaultTaxTv.showDropDown();
                }
            });
            taxPercentageEdt.setOnClickListener(v -> {
                selectDefaultTaxTv.showDropDown();
            });

            discountDropDown.setOnClickListener(v -> {
                selectDefaultTaxTv.showDropDown();
            });

        }

        /**
         * Posting defers the notify calls past the current callback. RecyclerView rejects
         * notifyItemChanged while it is computing a layout, which is when toBind can trigger the
         * checkbox listener.
         */
        private void notifyAllList() {
            parentRv.post(new Runnable() {
                @Override
                public void run() {
                    // This row's checkbox listener is detached while the other rows are being
                    // notified and restored afterwards.
                    taxNameTv.setOnCheckedChangeListener(null);
                    for (int k = 0; k < taxItemList.size(); k++) {
                        if (k != holderPosition) {
                            notifyItemChanged(k, taxItemList.get(holderPosition));
                        }
                    }
                    taxNameTv.setOnCheckedChangeListener(checkedChangeListener);
                }
            });

        }

        /**
         * Order matters: the checkbox listener is attached before setChecked, and the text watcher
         * is removed before any setText and re-added only after the field holds the model's value.
         */
        void toBind(TaxEntity model, SalePurchaseTaxListAdpViewHolder adpViewHolder) {
            taxNameTv.setOnCheckedChangeListener(checkedChangeListener);
            if (model.isTaxDisable()) {
                // A zero-size layout param collapses a disabled tax's row, so no empty gap remains
                // in the list.
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holderPosition = adpViewHolder.getAdapterPosition();
            taxNameTv.setText(model.getTaxName());
            taxNameTv.setChecked(model.isTaxSelected());
            taxPercentageEdt.removeTextChangedListener(taxTextWatcher);
            // A stored percentage wins. Otherwise, presets without the zero flag apply the first
            // default preset and also write it into the model. For example, presets 5 and 12
            // (default) show 12 and set the percentage to 12. With no default, the field shows
            // "0".
            if (model.getPercentage() != 0) {
                taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), model.getPercentage(), 13));
            } else {
                if (Utils.isObjNotNull(model.getTaxValuesList()) && !model.isTaxIsZero()) {
                    taxPercentageEdt.setText("0");
                    for (int k = 0; k < model.getTaxValuesList().size(); k++) {
                        if (model.getTaxValuesList().get(k).isDefault()) {
                            taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), model.getTaxValuesList().get(k).getTaxValue(), 13));
                            model.setPercentage(model.getTaxValuesList().get(k).getTaxValue());
                            //default is found dont execute more
                            break;
                        }
                    }
                } else {
                    taxPercentageEdt.setText("0");
                }
            }
            // Computed with whatever total was last set; the amount is stored and shown even when
            // the row is unselected.
            double calculateTaxValue = getTaxItemCalculation(model);
            model.setCalculateTax(calculateTaxValue);
            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                    deviceSettingEntity.getCurrencyFormat(), calculateTaxValue, false));
            taxPercentageEdt.addTextChangedListener(taxTextWatcher);
            if (model.isTaxSelected()) {
                taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                taxAmountLayout.setVisibility(View.VISIBLE);
                taxTotalTv.setVisibility(View.VISIBLE);
            } else {
                taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                taxAmountLayout.setVisibility(View.INVISIBLE);
                taxTotalTv.setVisibility(View.INVISIBLE);
            }

            if (Utils.isObjNotNull(model.getTaxValuesList())) {
                // ArrayAdapter shows each TaxValueModel through its toString. A threshold of 1
                // lets typing a single character filter the list.
                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.list_item_auto_complete_white, model.getTaxValuesList());
                adpViewHolder.selectDefaultTaxTv.setThreshold(1);
                adpViewHolder.selectDefaultTaxTv.setAdapter(arrayAdapter);
                // Picking a preset sets the field text, which runs the reattached watcher and
                // updates the percentage and amounts. The other rows are then rebound, and focus
                // is dropped.
                adpViewHolder.selectDefaultTaxTv.setOnItemClickListener((parent, view, position, id) -> {
                    TaxValueModel selectedItem = (TaxValueModel) parent.getAdapter().getItem(position);
                    if (Utils.isObjNotNull(selectedItem)) {
                        taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), selectedItem.getTaxValue(), 13));
                        notifyAllList();
                        taxPercentageEdt.clearFocus();
                    }
                });
            } else {
                // Clears any preset adapter left on a recycled holder from the row it showed
                // before.
                adpViewHolder.selectDefaultTaxTv.setAdapter(null);
            }

            // The badge appears only for the inclusive type.
            if (model.getTaxInclExcl() == Constance.TYPE_INCLUSIVE) {
                adpViewHolder.inclusiveBadge.setVisibility(View.VISIBLE);
            } else {
                adpViewHolder.inclusiveBadge.setVisibility(View.GONE);
            }
        }
    }
}
