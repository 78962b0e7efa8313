/*
 * Shows inventory products as an expandable list, with one header per group and product rows under
 * it, and narrows the rows by a text query. The group order comes from the keys of the group map,
 * and those keys are fixed at construction. Child rows are read from filteredData, which starts as
 * the same map as originalData and is replaced by each filter pass. Row text is highlighted with
 * the current filterTxt. Taps on invoice-enabled rows go to the ValueCallback2 listener.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class InventoryExpandableAdapter extends BaseExpandableListAdapter implements Filterable {
    private Context context;
    /**
     * Group order taken from originalProductGroups at construction; filtering never changes it, so
     * getGroupCount stays the same while a query is active.
     */
    private ArrayList<String> keys = new ArrayList<>();
    LinkedHashMap<String, InventoryAllProduct> originalProductGroups = new LinkedHashMap<>();
    LinkedHashMap<String, List<InventoryAllProduct>> originalData = new LinkedHashMap<>();
    /**
     * Child lists currently shown; a group that has no entry here shows zero children.
     */
    LinkedHashMap<String, List<InventoryAllProduct>> filteredData = new LinkedHashMap<>();
    private DeviceSettingEntity deviceSetting;
    Double total = 0.0;
    private final ValueCallback2 listener;
    private boolean showClosingStock;
    /**
     * Last query passed to the filter, used to highlight matching text in every bound row; an
     * empty string means no filtering.
     */
    private String filterTxt = "";

    public InventoryExpandableAdapter(Context context, DeviceSettingEntity deviceSetting, boolean isShowStock, LinkedHashMap<String, InventoryAllProduct> originalProductGroups, LinkedHashMap<String, List<InventoryAllProduct>> originalData, ValueCallback2 listener) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.showClosingStock = isShowStock;
        this.listener = listener;
        this.originalProductGroups = originalProductGroups;
        this.originalData = originalData;
        // Both fields point at the same map until the first non-empty filter result replaces
        // filteredData.
        this.filteredData = originalData;
        this.keys = new ArrayList<>(originalProductGroups.keySet());
    }

    public void setShowClosingStock(boolean isHide) {
        // The flag is inverted, so passing true hides the closing stock and shows the invoice
        // label instead.
        this.showClosingStock = !isHide;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Throws NullPointerException when the group has no list in filteredData, for example
        // after a filter removed it; getChildView catches this.
        return Objects.requireNonNull(filteredData.get(keys.get(groupPosition))).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Any failure while binding is logged and sent to Crashlytics, and the view built so far
        // is returned instead of crashing the list.
        try {
            final InventoryAllProduct inventoryProduct = (InventoryAllProduct) getChild(groupPosition, childPosition);
            final InventoryAllProduct group = (InventoryAllProduct) getGroup(groupPosition);
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call and the recycled convertView is ignored, so
            // nothing from an earlier row carries over. The group's enableInvoice flag picks the
            // detailed stock layout or the plain name-only layout.
            if (group.enableInvoice) {
                convertView = infalInflater.inflate(R.layout.list_inventory_product_item, null);
            } else {
                convertView = infalInflater.inflate(R.layout.row_expandable_bcmenu_product_item, null);
            }

            TextView tvProductName;
            RelativeLayout rlThumbnail;

            tvProductName = convertView.findViewById(R.id.tvProductName);
            rlThumbnail = convertView.findViewById(R.id.rrThumbnail);
            if (group.enableInvoice) {
                TextView tvName, tvDesc, tvOpeningStock, tvInStock, tvOutStock, tvClosingStock, tvInventoryClosingValue, closingStockLabel;
                LinearLayout invoiceEnableLabel, inventoryItemParent;
                LinearLayout vNegative;
                tvName = convertView.findViewById(R.id.tvInvoiceProductName);
                tvDesc = convertView.findViewById(R.id.tvProductDesc);
                tvOpeningStock = convertView.findViewById(R.id.tvOpeningStock);
                tvInStock = convertView.findViewById(R.id.tvInStock);
                tvOutStock = convertView.findViewById(R.id.tvOutStock);
                tvClosingStock = convertView.findViewById(R.id.tvClosingStock);
                tvInventoryClosingValue = convertView.findViewById(R.id.tvInventoryClosingValue);
                closingStockLabel = convertView.findViewById(R.id.closingStockLabel);
                invoiceEnableLabel = convertView.findViewById(R.id.invoiceEnableLabel);
                inventoryItemParent = convertView.findViewById(R.id.inventoryItemParent);
                vNegative = convertView.findViewById(R.id.vNegative);
                if (inventoryProduct != null) {
                    tvName.setText(Utils.highlightText(filterTxt, inventoryProduct.productName));
                    rlThumbnail.setVisibility(View.GONE);
                    final String productDesc = Utils.isStringNotNull(inventoryProduct.productDesc) ? inventoryProduct.productDesc : "--";
                    String closingStock = "";
                    final String unit = (Utils.isStringNotNull(inventoryProduct.productUnit) ? " " + inventoryProduct.productUnit : "");
                    tvDesc.setText(productDesc);
                    // The stock figures, the closing value and the closing-stock string are only
                    // filled when device settings exist; otherwise closingStock stays empty.
                    if (deviceSetting != null) {
                        tvOpeningStock.setText(Utils.highlightText(filterTxt, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.openingStock, 12)));
                        tvInStock.setText(Utils.highlightText(filterTxt, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.inStock, 12)));
                        tvOutStock.setText(Utils.highlightText(filterTxt, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(inventoryProduct.outStock), 12)));
                        tvInventoryClosingValue.setText(Utils.highlightText(filterTxt, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), inventoryProduct.closingStockValue, false)));
                        // The formatted number is flattened to a plain String so the unit can be
                        // appended and new spans applied to the combined text.
                        closingStock = Utils.highlightText(filterTxt, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.closingStock, 12)).toString();
                        closingStock = closingStock + unit;
                        SpannableString valueSpannable = new SpannableString(closingStock);
                        // Only the unit suffix is styled. For closing stock "12.00" and unit "kg",
                        // the text is "12.00 kg" (length 8), so the smaller size and the colour
                        // cover characters 5 to 8, which is " kg".
                        valueSpannable.setSpan(new RelativeSizeSpan(0.8f), valueSpannable.length() - unit.length(), valueSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        valueSpannable.setSpan(
                                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.closing_stock_amt)),
                                valueSpannable.length() - unit.length(),
                                valueSpannable.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        tvClosingStock.setText(valueSpannable);
                        // The negative-stock marker is only shown or hidden when inventory is
                        // enabled; otherwise it keeps the visibility set in the layout.
                        if (deviceSetting.isInventoryEnable()) {
                            if (Utils.isObjNotNull(inventoryProduct.getNegativeClosingStockCount()) && inventoryProduct.getNegativeClosingStockCount() < 0) {
                                vNegative.setVisibility(View.VISIBLE);
                            } else {
                                vNegative.setVisibility(View.GONE);
                            }
                        }
                    }
                    // With closing stock shown, the label repeats the closing-stock text at 14sp.
                    // With it hidden, the label shows the invoices prompt at 11sp in green and the
                    // invoice label becomes visible.
                    if (showClosingStock) {
                        closingStockLabel.setText(closingStock);
                        closingStockLabel.setTextSize(14.0f);
                        invoiceEnableLabel.setVisibility(View.GONE);
                        closingStockLabel.setTextColor(context.getResources().getColor(R.color.closing_stock_text_color));
                    } else {
                        closingStockLabel.setText(R.string.inventory_show_invoices_label);
                        closingStockLabel.setTextSize(11.0f);
                        invoiceEnableLabel.setVisibility(View.VISIBLE);
                        closingStockLabel.setTextColor(context.getResources().getColor(R.color.green_main));
                    }
                    inventoryItemParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the clicked view's id, the child's position within its group
                            // and the product to the listener.
                            listener.onUpdated(view.getId(), childPosition, inventoryProduct);
                        }
                    });

                }

            } else {
                // Plain rows show only the highlighted name. A null product throws here and is
                // handled by the catch below.
                rlThumbnail.setVisibility(View.VISIBLE);
                tvProductName.setText(Utils.highlightText(filterTxt, inventoryProduct.productName));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // Returns 0 for a group that the current filter removed, so it expands to nothing
            // rather than failing.
            if (keys != null && !keys.isEmpty() && filteredData != null && !filteredData.isEmpty() && filteredData.get(keys.get(groupPosition)) != null) {
                return filteredData.get(keys.get(groupPosition)).size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Stored before matching so that the rows bound after publishResults highlight the
                // same query.
                filterTxt = constraint.toString();
                // Local map that shadows the field; the field is only replaced in publishResults.
                LinkedHashMap<String, List<InventoryAllProduct>> filteredData = new LinkedHashMap<>();
                if (filterTxt.isEmpty()) {
                    // An empty query restores the full unfiltered map itself rather than a copy.
                    filteredData = originalData;
                } else {
                    try {
                        for (String key : keys) {
                            // Groups whose original list is empty are skipped and stay out of the
                            // result.
                            if (Objects.requireNonNull(originalData.get(key)).isEmpty()) {
                                continue;
                            }
                            List<InventoryAllProduct> filteredList = new ArrayList<>();
                            for (InventoryAllProduct row : Objects.requireNonNull(originalData.get(key))) {
                                String name = row.productName.toLowerCase();
                                String unit = row.productUnit != null ? row.productUnit.toLowerCase() : "";
                                String desc = row.productDesc != null ? row.productDesc.toLowerCase() : "";
                                String query = filterTxt.toLowerCase();
                                // Case-insensitive substring match on name, unit or description,
                                // with a null unit or description treated as empty. For example,
                                // the query "Kg" matches a product whose unit is "kg".
                                if (name.contains(query) || unit.contains(query) || desc.contains(query)) {
                                    filteredList.add(row);
                                }
                            }
                            // Only groups with at least one match are put in the result, so the
                            // other groups have no entry and show zero children.
                            if (!filteredList.isEmpty()) {
                                filteredData.put(key, filteredList);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after the background filtering pass, replaces the shown
                // data and redraws the list.
                filteredData = (LinkedHashMap<String, List<InventoryAllProduct>>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group headers always come from the unfiltered group map, so a header stays at its
        // position even when its children are filtered out.
        return originalProductGroups.get(keys.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return keys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final InventoryAllProduct group = (InventoryAllProduct) getGroup(groupPosition);
        LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated fresh on each call, like the child rows.
        convertView = infalInflater.inflate(R.layout.row_expandable_bcmenu_category_item, null);
        TextView categoryName;
        RelativeLayout rlGroupParent;

        categoryName = convertView.findViewById(R.id.tvProductName);
        rlGroupParent = convertView.findViewById(R.id.rrThumbnail);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Gives each header a top margin of 10 pixels.
        layoutParams.setMargins(0, 10, 0, 0);
        rlGroupParent.setLayoutParams(layoutParams);

        // The arrow icon reflects the expanded state: it points up when the group is expanded and
        // down when collapsed.
        categoryName.setCompoundDrawablesWithIntrinsicBounds(null, null, isExpanded ? context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp) : context.getResources().getDrawable(R.drawable.ic_down_arro_grey), null);
        // The child list is looked up by the group's productName, not by its key. The title and
        // count are set only when that lookup finds a non-empty list, for example "Drinks (3)";
        // otherwise the text from the layout stays.
        if (Utils.isObjNotNull(filteredData.get(group.productName)) && !Objects.requireNonNull(filteredData.get(group.productName)).isEmpty()) {
            categoryName.setText(Utils.highlightText(filterTxt, group.productName + " (" + filteredData.get(group.productName).size() + ")"));
        }
        // Only headers with data whose name differs from the invoice-line title are shown
        // normally.
        if (!group.productName.equals(context.getString(R.string.inventory_invoice_line_title)) && Utils.isObjNotNull(filteredData.get(group.productName))) {
            rlGroupParent.setVisibility(View.VISIBLE);
        } else {
            // Collapse the header row for the invoice-line group or groups without data
            rlGroupParent.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
        }
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when filtering changes the children, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable through the list; invoice rows react through their own
        // click listener on inventoryItemParent instead.
        return false;
    }
}
