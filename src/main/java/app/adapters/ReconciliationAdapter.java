/*
 * Shows products for stock reconciliation, each with an editable physical stock field, and filters
 * them by product name. setItems points both the full and the filtered list at the same list, and
 * the Filter builds a new filtered list from the full one. Binding and the text watcher always
 * index filteredItems, so edits land on entity objects shared by both lists. Typed text is checked
 * against the device decimal separator, parsed and stored as the entity's physical stock, with -1
 * for an empty field. Rows already reconciled are dimmed and not focusable by touch.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReconciliationAdapter extends RecyclerView.Adapter<ReconciliationAdapter.ReconciliationViewHolder> implements Filterable {

    private List<ReconciliationEntity> allItems = new ArrayList<>();
    private List<ReconciliationEntity> filteredItems = new ArrayList<>();
    /**
     * Holds the last search text; performFiltering sets it and bind uses it to highlight matches
     * in product names.
     */
    private String filterText;
    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Stays a dot unless the constructor gets a device setting, in which case it comes from that
     * setting's currency format; the text watcher validates typed input against it.
     */
    private String decimalSeparator = ".";

    public ReconciliationAdapter(Context context, DeviceSettingEntity deviceSetting) {
        filterText = "";
        this.context = context;
        this.deviceSetting = deviceSetting;
        if (Utils.isObjNotNull(deviceSetting)) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    /**
     * Returns the live filtered list, not a copy, so callers see the physical stock values the
     * text watcher wrote.
     */
    public List<ReconciliationEntity> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(ReconciliationViewHolder holder, int position) {
        ReconciliationEntity reconciliationEntity = filteredItems.get(position);
        if (Utils.isObjNotNull(reconciliationEntity)) {
            holder.bind(reconciliationEntity);
        }
        // Only the row at the last filtered position gets the Done keyboard action, so finishing
        // that field closes the keyboard instead of moving on.
        if (position == filteredItems.size() - 1) {
            holder.stockInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public ReconciliationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_stock_reconciliation_list, parent, false);
        return new ReconciliationViewHolder(view);
    }

    class ReconciliationViewHolder extends RecyclerView.ViewHolder {

        TextView productNameView;
        DecimalEditText stockInput;
        TextView stockUnitView;
        TextWatcher stockWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text from before the edit so the validator can compare it with the new
                // text.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A non-null result is a replacement for what was typed: it is written back
                    // with the cursor at the end, and that setText runs this watcher again with
                    // the new text.
                    String validString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (validString != null) {
                        stockInput.setText(validString);
                        stockInput.setSelection(validString.length());
                    } else {
                        double stock;
                        // An empty field or a lone separator cannot be parsed, so both count as no
                        // entry rather than as zero.
                        if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(".") && !s.toString().equals(",")) {
                            // With a device setting the text is parsed by its currency format;
                            // without one Double.parseDouble expects a dot, and a comma there ends
                            // in the catch below.
                            stock = Utils.isObjNotNull(deviceSetting)
                                    ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11)
                                    : Double.parseDouble(s.toString());
                            stockUnitView.setText(filteredItems.get(getAdapterPosition()).getStockUnit());
                        } else {
                            // -1 marks that no physical stock has been entered
                            stock = -1;
                            stockUnitView.setText("");
                        }
                        // The unit label's visibility depends only on whether the entity has a
                        // non-empty unit; with no number entered the label is visible but blank.
                        if (filteredItems.get(getAdapterPosition()).getStockUnit() != null && !filteredItems.get(getAdapterPosition()).getStockUnit().equals("")) {
                            stockUnitView.setVisibility(View.VISIBLE);
                        } else {
                            stockUnitView.setVisibility(View.GONE);
                        }
                        // getAdapterPosition is read at each use, so the value goes to the entity
                        // the holder shows now.
                        filteredItems.get(getAdapterPosition()).setPhysicalStock(stock);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        private void bindViews(View view) {
            productNameView = view.findViewById(R.id.textViewProductName);
            stockInput = view.findViewById(R.id.editTextStock);
            stockUnitView = view.findViewById(R.id.textViewStockUnit);
        }

        private ReconciliationViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // A tap on the stock field of an already reconciled row shows the
            // select_reconciled_date message as a toast.
            stockInput.setOnClickListener(this::warnIfReconciled);
        }

        private void warnIfReconciled(View view) {
            // -1 is the value of RecyclerView.NO_POSITION, so taps on a row that is being removed
            // do nothing.
            if (getAdapterPosition() != -1 && filteredItems.get(getAdapterPosition()).isAlreadyReconciled()) {
                Utils.showToastMsg(context, context.getString(R.string.select_reconciled_date));
            }
        }

        void bind(ReconciliationEntity entity) {
            // The allowed characters come from the device setting on each bind, so the key
            // listener matches the current number format.
            stockInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            if (entity.isAlreadyReconciled()) {
                itemView.setAlpha((float) 0.5);
                stockInput.setFocusableInTouchMode(false);
            } else {
                itemView.setAlpha((float) 1.0);
                stockInput.setFocusableInTouchMode(true);
            }
            productNameView.setText(Utils.highlightText(filterText, entity.getProductName()));
            // Removing before adding keeps exactly one copy of the watcher on the field across
            // rebinds; it is attached again before the setText below, so loading the stored value
            // also passes through the watcher.
            stockInput.removeTextChangedListener(stockWatcher);
            stockInput.addTextChangedListener(stockWatcher);
            // Negative stock, including the -1 marker, shows an empty field. Zero and above use
            // the device format, or without one a plain decimal with trailing zeros stripped, so
            // 3.0 shows as "3".
            if (entity.getPhysicalStock() >= 0) {
                stockInput.setText(Utils.isObjNotNull(deviceSetting)
                        ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                        entity.getPhysicalStock(),
                        12)
                        : BigDecimal.valueOf(entity.getPhysicalStock()).stripTrailingZeros().toPlainString());
                stockUnitView.setText(entity.getStockUnit());
            } else {
                stockInput.setText("");
                stockUnitView.setText("");
            }
        }


    }

    /**
     * Both fields point to the list passed in, without a copy, until a non-empty filter runs.
     */
    public void setItems(List<ReconciliationEntity> reconciliationEntities) {
        this.allItems = reconciliationEntities;
        this.filteredItems = reconciliationEntities;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // filterText is set while filtering, before the results are published.
                filterText = constraint.toString();
                List<ReconciliationEntity> filteredItems;
                // An empty query returns the full list itself rather than a copy.
                if (filterText.isEmpty()) {
                    filteredItems = allItems;
                } else {
                    filteredItems = new ArrayList<>();
                    // Any exception while matching, such as a null product name, ends the loop and
                    // keeps the matches found so far.
                    try {
                        for (ReconciliationEntity item : allItems) {
                            // Matching is a case-insensitive substring test, so "app" matches
                            // "Green Apple".
                            if (item.getProductName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredItems.add(item);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the list that getItemCount, binding and the text watcher index, then
                // redraws every row.
                filteredItems = (List<ReconciliationEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
