/*
 * Shows stock reconciliation rows in which the user types a physical stock count for each product.
 * Typed values are checked, parsed and written straight into the bound ReconciliationEntity, so
 * the caller reads the results from the entities themselves. A product-name filter narrows the
 * shown list, and filterText is shared with the holders when they bind. The decimal separator is
 * read once from the device setting at construction. Rows already reconciled are dimmed, and their
 * stock field takes no touch focus.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReconcileEntryAdapter extends RecyclerView.Adapter<ReconcileEntryAdapter.ReconcileViewHolder> implements Filterable {


    private final Context                    context;
    /**
     * This may be null. Every use checks it and falls back to plain double parsing and formatting.
     */
    private final DeviceSettingEntity        deviceSetting;
    private       List<ReconciliationEntity> allReconciliations = new ArrayList<>();
    private List<ReconciliationEntity> displayList          = new ArrayList<>();
    /**
     * "." is kept when no device setting is given. Otherwise it comes from the currency format.
     */
    private String                     decimalSeparator     = ".";
    private String                     filterText           = "";


    public ReconcileEntryAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        if (Utils.isObjNotNull(deviceSetting)) {
            this.decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
    }


    @Override
    public ReconcileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_reconcile_entry, parent, false);
        return new ReconcileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReconcileViewHolder holder, int position) {
        ReconciliationEntity item = this.displayList.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bindEntity(item);
        }

        /*The last item gets the Done IME action*/
        if (position == displayList.size() - 1) {
            holder.itemEnterStock.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }


    /**
     * The list is stored by reference, so edits made through the holders change the caller's
     * entities.
     */
    public void setReconciliationList(List<ReconciliationEntity> allReconciliations) {
        this.allReconciliations = allReconciliations;
        this.displayList = allReconciliations;
        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // filterText is matched as given against the lower-cased product name.
                filterText = charSequence.toString();

                List<ReconciliationEntity> filterList;

                if (filterText.isEmpty()) {
                    filterList = allReconciliations;

                } else {
                    filterList = new ArrayList<>();
                    try {
                        for (ReconciliationEntity item : allReconciliations) {

                            // An exception here, such as a null product name, ends the loop and is
                            // ignored. Only the matches found so far are published.
                            if (item.getProductName().toLowerCase().contains(filterText)) {
                                filterList.add(item);
                            }

                        }
                    } catch (Exception exception) {
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android calls publishResults on the main thread. The old display list is
                // replaced, not changed.
                displayList = (List<ReconciliationEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return displayList.size();
    }

    public List<ReconciliationEntity> getDisplayedList() {
        return this.displayList;
    }


    class ReconcileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemEnterStock) /*package*/ DecimalEditText itemEnterStock;
        @BindView(R.id.itemProductName) /*package*/ TextView      itemProductName;
        @BindView(R.id.itemUnit) /*package*/ TextView      itemUnit;

        /**
         * The watcher writes to this entity instead of looking one up by position, so it stays
         * correct while the list is filtered.
         */
        private ReconciliationEntity boundItem;


        private ReconcileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A reconciled row has touch focus turned off, so a click reaches this listener and
            // only shows a toast.
            itemEnterStock.setOnClickListener(v -> showAlreadyReconciledToast(v));
        }


        private void showAlreadyReconciledToast(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (displayList.get(getAdapterPosition()).isAlreadyReconciled()) {
                    /*After reconciled dont allow for modifications*/
                    Utils.showToastMsg(context, context.getString(R.string.msg_already_done_reconcial_title));
                }
            }
        }


        void bindEntity(ReconciliationEntity item) {
            boundItem = item;
            // The accepted characters come from the device setting and are set again on every
            // bind.
            itemEnterStock.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));

            // The alpha and focus are set in both branches because a recycled holder may carry the
            // previous row's state.
            if (item.isAlreadyReconciled()) {
                itemView.setAlpha(0.5f);
                itemEnterStock.setFocusableInTouchMode(false);
            } else {
                itemView.setAlpha(1.0f);
                itemEnterStock.setFocusableInTouchMode(true);
            }

            itemProductName.setText(Utils.highlightText(filterText, item.getProductName()));

            // Remove then add keeps exactly one watcher. It is attached before setText, so the
            // setText below runs onTextChanged and writes the parsed value back into boundItem.
            itemEnterStock.removeTextChangedListener(stockWatcher);
            itemEnterStock.addTextChangedListener(stockWatcher);

            // A negative stock means no value has been entered yet. The field stays blank, and the
            // watcher stores -1 again.
            if (item.getPhysicalStock() >= 0) {
                // Without a device setting, toPlainString avoids exponent notation. For example,
                // 1.0E7 is shown as "10000000".
                itemEnterStock.setText(Utils.isObjNotNull(deviceSetting)
                        ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), item.getPhysicalStock(), 12)
                        : BigDecimal.valueOf(item.getPhysicalStock()).toPlainString());
                itemUnit.setText(item.getStockUnit());
            } else {
                itemEnterStock.setText("");
                itemUnit.setText("");
            }
        }


        /*Validates the typed stock and stores it on the displayed entity*/
        TextWatcher stockWatcher = new TextWatcher() {

            // This is the text before the current edit, captured in beforeTextChanged so the
            // validator can compare the old and new input.
            String previousText = "";


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // A non-null result means the input was replaced. setText runs this method
                    // again with the replacement, and the cursor is moved to the end.
                    String updatedString = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                    if (updatedString != null) {
                        itemEnterStock.setText(updatedString);
                        itemEnterStock.setSelection(updatedString.length());
                    } else {

                        // -1 is the marker for "no value". An empty field or a lone separator
                        // stores it and clears the unit.
                        double doubleValue = -1.0;
                        if (!TextUtils.isEmpty(charSequence.toString()) && !charSequence.toString().equals(".") && !charSequence.toString().equals(",")) {
                            // A parse failure jumps to the catch block and leaves the entity's
                            // earlier value unchanged.
                            doubleValue = Utils.isObjNotNull(deviceSetting)
                                    ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), charSequence.toString(), 11)
                                    : Double.parseDouble(charSequence.toString());

                            itemUnit.setText(boundItem.getStockUnit());

                        } else {
                            doubleValue = -1.0;
                            itemUnit.setText("");
                        }

                        // The unit view is shown only when the unit is a non-empty string.
                        if (boundItem.getStockUnit() != null) {
                            if (!boundItem.getStockUnit().equals("")) {
                                itemUnit.setVisibility(View.VISIBLE);
                            } else {
                                itemUnit.setVisibility(View.GONE);
                            }
                        } else {
                            itemUnit.setVisibility(View.GONE);
                        }

                        // The value is written to the entity bound to this holder.
                        boundItem.setPhysicalStock(doubleValue);
                    }

                } catch (NumberFormatException numberFormatException) {
                    // The exception is only printed. The field keeps the typed text even though
                    // the entity was not updated.
                    numberFormatException.printStackTrace();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // This runs before onTextChanged for the same edit, which gives previousText its
                // meaning there.
                previousText = charSequence.toString();
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

    }
}
