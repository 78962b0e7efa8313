/*
 * Shows one editable row per tax entity in a RecyclerView and keeps each entity's calculated tax
 * amount in step with its percentage, its selected flag and a product total set from outside. A
 * row's checkbox toggles whether the tax is selected, and its percentage field takes typed values
 * or values picked from a dropdown of presets. Each change writes back into the shared entity list
 * and recomputes amounts, then reports to the ISalePurchaseTaxListAdp callback. Inclusive taxes
 * depend on the sum of all selected inclusive rates, so one edit can change other rows' amounts.
 * setCalculatedProductTotal triggers no rebind, so rows show a new total only when they are next
 * bound, for example after setTaxItemList.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EstOrdTaxListAdapter extends RecyclerView.Adapter<EstOrdTaxListAdapter.TaxListAdapterHolder> {
    private static final String TAG = ProductListRecyclerAdapter.class.getSimpleName();

    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty so getItemCount works before setTaxItemList. The list set later is the caller's
     * own object, and row edits mutate its entities in place.
     */
    private List<EstOrdTaxEntity> taxItemList = new ArrayList<>();
    private Context mContext;
    private DeviceSettingEntity deviceSettingEntity;
    private int currencyFormat;
    private String decimalSeprator = ".";
    private ISalePurchaseTaxListAdp mISalePurchaseTaxListAdp;
    /**
     * Base for every tax amount. It stays 0 until set, and while it is 0 every tax amount computes
     * to 0.
     */
    private double calculatedProductTotal = 0;

    public EstOrdTaxListAdapter(Context context, ISalePurchaseTaxListAdp mISalePurchaseTaxListAdp, DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mISalePurchaseTaxListAdp = mISalePurchaseTaxListAdp;
        // The separator is derived from the currency format and is handed to the percentage
        // validator in the text watcher.
        decimalSeprator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
        currencyFormat = deviceSettingEntity.getCurrencyFormat();
    }

    public void setCalculatedProductTotal(double calculatedProductTotal) {
        this.calculatedProductTotal = calculatedProductTotal;
    }

    /**
     * Rebinding every row recomputes each entity's amount and may write a default preset
     * percentage into entities whose percentage is 0.
     */
    public void setTaxItemList(List<EstOrdTaxEntity> taxItemList) {
        this.taxItemList = taxItemList;
        notifyDataSetChanged();
    }


    @Override
    public TaxListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied. toBind sets
        // the row's layout params itself on every bind.
        View v = mLayoutInflater.inflate(R.layout.item_tax_list, null);
        return new TaxListAdapterHolder(v);
    }


    @Override
    public void onBindViewHolder(final TaxListAdapterHolder holder, final int position) {
        holder.toBind(taxItemList.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return taxItemList.size();
    }


    public class TaxListAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxPercentageEdt)
        public DecimalEditText taxPercentageEdt;
        @BindView(R.id.selectDefaultTaxTv)
        public AutoCompleteTextView selectDefaultTaxTv;
        @BindView(R.id.taxNameTv)
        public CheckBox taxNameTv;
        @BindView(R.id.taxTotalTv)
        public TextView taxTotalTv;
        @BindView(R.id.taxAmountLayout)
        public RelativeLayout taxAmountLayout;
        @BindView(R.id.discountDropDown)
        public LinearLayout discountDropDown;
        @BindView(R.id.inclusiveBadge)
        public TextView inclusiveBadge;
        /**
         * Adapter position captured in toBind. The checkbox listener and the watcher's notify loop
         * use this snapshot, while the other watcher steps read getAdapterPosition live.
         */
        int holderPosition;
        /**
         * One watcher per holder. toBind detaches it while filling the field, so values loaded
         * into the field are not treated as user edits.
         */
        TextWatcher taxTextWatcher = new TextWatcher() {
            // Holds the text from just before each change, so the validator can compare old and
            // new input.
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing closes the preset dropdown that focus or a click opened.
                selectDefaultTaxTv.dismissDropDown();
                // A non-null result is text to put back into the field. Setting it re-enters this
                // watcher with that text, and only input that yields null reaches the
                // recalculation below.
                String isInvalid = Utils.getValidPercentageArgumentsToEnter(s.toString(), oldTextValue, decimalSeprator, deviceSettingEntity.getCurrencyFormat());
                if (isInvalid != null) {
                    taxPercentageEdt.setText(isInvalid);
                    taxPercentageEdt.setSelection(isInvalid.length());
                } else {
                    // An empty field counts as 0% and is flagged taxIsZero, so toBind will not
                    // refill the default preset on the next bind.
                    if (s.toString().equals("")) {
                        if (Utils.isObjNotNull(mISalePurchaseTaxListAdp)) {
                            int position = getAdapterPosition();
                            Log.v("position_size", position + " " + taxItemList.size());
                            taxItemList.get(getAdapterPosition()).setPercentage(0);
                            taxItemList.get(getAdapterPosition()).setTaxIsZero(true);
                            double calculatedTaxAmount = getTaxItemCalculation(taxItemList.get(getAdapterPosition()));
                            taxItemList.get(getAdapterPosition()).setCalculatedTaxAmt(Utils.roundOffByType(calculatedTaxAmount, 11));
                            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), calculatedTaxAmount, false));
                            // Every entity is recomputed because inclusive amounts depend on the
                            // sum of all selected inclusive rates. The callback then gets the
                            // edited position.
                            refreshAllTaxCalculation(getAdapterPosition());

                            try {
                                // While the user is editing this field, all other rows are redrawn
                                // with their new amounts. This row is skipped so its EditText is
                                // not rebound under the cursor.
                                if (taxPercentageEdt.hasFocus()) {
                                    for (int i = 0; i < taxItemList.size(); i++) {
                                        if (i != holderPosition)
                                            notifyItemChanged(i, taxItemList.get(holderPosition));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (Utils.isObjNotNull(mISalePurchaseTaxListAdp)) {
                            double percentage = 0;
                            if (Utils.isStringNotNull(s.toString())) {
                                percentage = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(), 13);
                            }
                            // A value that parses to zero, such as "0" or "0.0", is also flagged
                            // taxIsZero, so rebinding keeps it at 0 instead of restoring the
                            // default.
                            taxItemList.get(getAdapterPosition()).setTaxIsZero(percentage == 0);
                            taxItemList.get(getAdapterPosition()).setPercentage(percentage);
                            double calculatedTaxAmount = getTaxItemCalculation(taxItemList.get(getAdapterPosition()));
                            taxItemList.get(getAdapterPosition()).setCalculatedTaxAmt(Utils.roundOffByType(calculatedTaxAmount, 11));
                            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), calculatedTaxAmount, false));
                            refreshAllTaxCalculation(getAdapterPosition());
                            try {
                                if (taxPercentageEdt.hasFocus()) {
                                    for (int i = 0; i < taxItemList.size(); i++) {
                                        if (i != holderPosition)
                                            notifyItemChanged(i, taxItemList.get(holderPosition));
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

        TaxListAdapterHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below, because they are attached to the fields this
            // call assigns.
            ButterKnife.bind(this, itemView);

            // setChecked in toBind also fires this listener whenever the checked state changes, so
            // a rebind can run this recalculation and callback too.
            taxNameTv.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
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
                // Uses the bind-time holderPosition. The selected flag just set feeds
                // getTotalInclusiveTax, so an inclusive tax's amount shifts with the toggle.
                double calculatedTaxAmount = getTaxItemCalculation(taxItemList.get(holderPosition));
                taxItemList.get(holderPosition).setCalculatedTaxAmt(calculatedTaxAmount);
                taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), calculatedTaxAmount, false));
            });

            // Focus, a click on the field and a click on the dropdown area all open the preset
            // list without any typing.
            taxPercentageEdt.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) selectDefaultTaxTv.showDropDown();
            });
            taxPercentageEdt.setOnClickListener(v -> selectDefaultTaxTv.showDropDown());
            discountDropDown.setOnClickListener(v -> selectDefaultTaxTv.showDropDown());
        }

        /**
         * Covers every entity in the list, not just visible rows. The parameter shadows the
         * holderPosition field and is only forwarded to the callback.
         */
        private void refreshAllTaxCalculation(int holderPosition) {
            for (int i = 0; i < taxItemList.size(); i++) {
                double calculatedTaxAmount = getTaxItemCalculation(taxItemList.get(i));
                taxItemList.get(i).setCalculatedTaxAmt(Utils.roundOffByType(calculatedTaxAmount, 11));
            }
            mISalePurchaseTaxListAdp.setTaxPercentage("", holderPosition);
        }

        /**
         * Sums rates, not amounts, and only of selected inclusive taxes. For example, selected
         * inclusive 5% and 12% plus an exclusive 18% give 17.
         */
        private double getTotalInclusiveTax() {
            double amount = 0;
            if (taxItemList != null) {
                for (EstOrdTaxEntity estOrdTaxEntity : taxItemList) {
                    if (estOrdTaxEntity.isTaxSelected()) {
                        if (estOrdTaxEntity.getTaxInclExcl() == Constance.TYPE_INCLUSIVE) {
                            amount = amount + estOrdTaxEntity.getPercentage();
                        }
                    }
                }
            }
            return Utils.roundOffByType(amount, 11);
        }

        /**
         * Exclusive tax is a plain percentage of the product total: 10% of 200 gives 20. Every
         * step is rounded with roundOffByType type 11.
         */
        private double getTaxItemCalculation(EstOrdTaxEntity estOrdTaxEntity) {
            double amount = 0;
            if (estOrdTaxEntity.getTaxInclExcl() == Constance.TYPE_EXCLUSIVE) {
                amount = (calculatedProductTotal * estOrdTaxEntity.getPercentage() / 100);
            } else {
                // Inclusive tax: this tax's share of a total that already contains all selected inclusive taxes
                double allIncTaxes = getTotalInclusiveTax();
                // Example: total 115 with selected inclusive 10% and 5% gives allIncTaxes 15. The
                // 10% tax gets 1150 / 115 = 10 and the 5% tax gets 575 / 115 = 5.
                double numerator = Utils.roundOffByType(calculatedProductTotal * estOrdTaxEntity.getPercentage(), 11);
                amount = Utils.roundOffByType(numerator / (100 + allIncTaxes), 11);
            }
            return Utils.roundOffByType(amount, 11);
        }

        void toBind(EstOrdTaxEntity taxItem, TaxListAdapterHolder holder) {
            // Disabled taxes keep their list position but take no space, because they are hidden
            // and given zero-size params. Enabled rows get full-width, wrap-content params back,
            // since holders are reused across positions.
            if (taxItem.isTaxDisable()) {
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holderPosition = holder.getAdapterPosition();
            taxNameTv.setText(taxItem.getTaxName());
            taxNameTv.setChecked(taxItem.isTaxSelected());
            // Detached before any setText below and reattached only after the amount is stored, so
            // loading a value does not run the edit path.
            taxPercentageEdt.removeTextChangedListener(taxTextWatcher);
            if (taxItem.getPercentage() != 0) {
                taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), taxItem.getPercentage(), 13));
            } else {
                // With no stored rate and no explicit zero, the first preset flagged default is
                // shown and also written into the entity. If no preset is flagged, the field is
                // left empty and the percentage stays 0.
                if (Utils.isObjNotNull(taxItem.getTaxValuesList()) && !taxItem.isTaxIsZero()) {
                    taxPercentageEdt.setText("");
                    for (int taxValueIndex = 0; taxValueIndex < taxItem.getTaxValuesList().size(); taxValueIndex++) {
                        if (taxItem.getTaxValuesList().get(taxValueIndex).isDefault()) {
                            taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), taxItem.getTaxValuesList().get(taxValueIndex).getTaxValue(), 13));
                            taxItem.setPercentage(taxItem.getTaxValuesList().get(taxValueIndex).getTaxValue());
                            break;
                        }
                    }

                } else {
                    taxPercentageEdt.setText("");
                }
            }

            // Computed after a default preset may have been written into the entity, so the shown
            // amount matches the shown rate.
            double calculatedTaxAmount = getTaxItemCalculation(taxItem);
            taxItem.setCalculatedTaxAmt(calculatedTaxAmount);
            taxTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), calculatedTaxAmount, false));

            taxPercentageEdt.addTextChangedListener(taxTextWatcher);

            // Styling is applied here as well as in the checkbox listener, because setChecked
            // fires that listener only when the state actually changes.
            if (taxItem.isTaxSelected()) {
                taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                taxAmountLayout.setVisibility(View.VISIBLE);
                taxTotalTv.setVisibility(View.VISIBLE);
            } else {
                taxNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                taxAmountLayout.setVisibility(View.INVISIBLE);
                taxTotalTv.setVisibility(View.INVISIBLE);
            }

            if (Utils.isObjNotNull(taxItem.getTaxValuesList())) {
                Objects.requireNonNull(mContext);
                // The preset adapter is rebuilt on each bind from this entity's values list.
                ArrayAdapter<TaxValueModel> taxValueModelArrayAdapter = new ArrayAdapter<>(mContext, R.layout.list_item_auto_complete_white, taxItem.getTaxValuesList());
                // Threshold 1 means typing a single character is enough to filter the presets.
                selectDefaultTaxTv.setThreshold(1);
                selectDefaultTaxTv.setAdapter(taxValueModelArrayAdapter);
                // setText goes through the attached watcher, so a picked preset is validated and
                // recalculated just like typed input.
                selectDefaultTaxTv.setOnItemClickListener((parent, view, position, id) -> {
                    TaxValueModel taxValueModel = (TaxValueModel) parent.getAdapter().getItem(position);
                    if (Utils.isObjNotNull(taxValueModel)) {
                        taxPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), taxValueModel.getTaxValue(), 13));
                        taxPercentageEdt.clearFocus();
                    }
                });
            } else {
                // Clears presets left on a reused holder by a previously bound entity.
                selectDefaultTaxTv.setAdapter(null);
            }

            // The badge marks inclusive taxes, whose amounts follow the inclusive formula in
            // getTaxItemCalculation.
            if (taxItem.getTaxInclExcl() == Constance.TYPE_INCLUSIVE) {
                inclusiveBadge.setVisibility(View.VISIBLE);
            } else {
                inclusiveBadge.setVisibility(View.GONE);
            }
        }
    }
}
