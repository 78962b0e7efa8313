/*
 * Lists products with their minimum stock, remaining quantity, unit and description, and passes a
 * tapped row to a ValueCallback2. The Filter stores the query in the shared query field, and bind
 * reads that field to highlight matches, so rows drawn after filtering highlight the same text.
 * Both lists start as the constructor's list. Filtering matches the name, the description and both
 * quantities in formatted and plain form. getFilteredEntities exposes the visible list so callers
 * can map positions to entities.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemainingStockAdapter3 extends RecyclerView.Adapter<RemainingStockAdapter3.RemainingStockViewHolder> implements Filterable {

    ValueCallback2 listener;
    private Context context;
    private List<RemainingStockEntity> entities;
    private List<RemainingStockEntity> filteredEntities;
    private String query = "";
    private DeviceSettingEntity deviceSetting;

    public RemainingStockAdapter3(Context context, List<RemainingStockEntity> entities, ValueCallback2 listener) {
        this.context = context;
        this.entities = entities;
        this.filteredEntities = entities;
        // The device setting is read once from the application. If it is null, both filtering and
        // binding fall back to plain String.valueOf text for quantities.
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Written on the Filter's worker thread and read by bind on the UI thread.
                query = constraint.toString(); // Store search query
                String lowerQuery = query.toLowerCase();
                List<RemainingStockEntity> filtered;

                // An empty query restores the full list by reference.
                if (query.isEmpty()) {
                    filtered = entities;
                } else {
                    filtered = new ArrayList<>();
                    // An exception inside the loop, for example from a null name or description,
                    // stops the scan. The matches gathered before it are still published.
                    try {
                        for (RemainingStockEntity entity : entities) {
                            // Name and description are compared in lowercase. The quantity strings
                            // are compared with the query as typed.
                            String name = entity.getProductName().toLowerCase();
                            String desc = entity.getDescription().toLowerCase();
                            // Each quantity is checked as plain String.valueOf text and in the
                            // device's number format, so a query matches either representation.
                            String minStockPlain = String.valueOf(entity.getMinStockQty());
                            String remainingPlain = String.valueOf(entity.getRemainingQuantity());
                            String minStockStr, remainingStr;
                            if (deviceSetting != null) {
                                minStockStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getMinStockQty(), 12);
                                remainingStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getRemainingQuantity(), 12);
                            } else {
                                minStockStr = String.valueOf(entity.getMinStockQty());
                                remainingStr = String.valueOf(entity.getRemainingQuantity());
                            }
                            if (name.contains(lowerQuery)
                                    || (Utils.isStringNotNull(desc) && desc.contains(lowerQuery))
                                    || (Utils.isStringNotNull(minStockStr) && minStockStr.contains(query))
                                    || (Utils.isStringNotNull(remainingStr) && remainingStr.contains(query))
                                    || (Utils.isStringNotNull(minStockPlain) && minStockPlain.contains(query))
                                    || (Utils.isStringNotNull(remainingPlain) && remainingPlain.contains(query))) {
                                ((ArrayList<RemainingStockEntity>) filtered).add(entity);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and swaps the visible list; the query field already holds
                // the text that bind will highlight.
                filteredEntities = (List<RemainingStockEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredEntities.size();
    }

    public List<RemainingStockEntity> getFilteredEntities() {
        return filteredEntities;
    }

    @Override
    public void onBindViewHolder(@NonNull RemainingStockViewHolder holder, int position) {
        RemainingStockEntity entity = filteredEntities.get(position);
        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @NonNull
    @Override
    public RemainingStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_remaining_stock2, parent, false);
        return new RemainingStockViewHolder(view);
    }

    public class RemainingStockViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView minStockView;
        TextView remainingView;
        TextView descriptionView;
        LinearLayout container;

        RemainingStockViewHolder(@NonNull View v) {
            super(v);
            findViews(v);
        }

        private void findViews(View v) {
            nameView = v.findViewById(R.id.layout_remaining_stock_product_name);
            minStockView = v.findViewById(R.id.layout_remaining_stock_min_stock);
            remainingView = v.findViewById(R.id.layout_remaining_stock_remaining);
            descriptionView = v.findViewById(R.id.layout_remaining_stock_description);
            container = v.findViewById(R.id.ll_conteiner);
        }

        /**
         * Shrinks the last suffix.length() characters to 80% and colours them. For "12 kg" with
         * suffix " kg", that is characters 2 to 5. An empty suffix gives zero-length spans at the
         * end, which change nothing.
         */
        private SpannableString colorSuffix(String text, String suffix, int colorResId) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(
                    new RelativeSizeSpan(0.80f),
                    spannable.length() - suffix.length(),
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(context, colorResId)
                    ),
                    spannable.length() - suffix.length(),
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannable;
        }


        public void bind(RemainingStockEntity entity) {
            nameView.setText(Utils.highlightText(query, entity.getProductName()));
            // The unit gets a leading space so the suffix that colorSuffix styles includes the gap
            // before the unit.
            String unit = "";
            if (Utils.isStringNotNull(entity.getUnit())) {
                unit = " " + entity.getUnit();
            }
            CharSequence minStockStr;
            CharSequence remainingStr;
            if (deviceSetting != null) {
                minStockStr = Utils.highlightText(query, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        entity.getMinStockQty(), 12) + unit);
                remainingStr = Utils.highlightText(query, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        entity.getRemainingQuantity(), 12) + unit);
            } else {
                // Without a device setting, quantities are joined to the unit as plain numbers
                // without highlighting.
                minStockStr = entity.getMinStockQty() + unit;
                remainingStr = entity.getRemainingQuantity() + unit;
            }
            minStockView.setText(colorSuffix(minStockStr.toString(), unit, R.color.blue3));
            remainingView.setText(colorSuffix(remainingStr.toString(), unit, R.color.blue));
            // A blank or whitespace-only description shows "----" instead.
            if (entity.getDescription().trim().equals("")) {
                descriptionView.setText("----");
            } else {
                descriptionView.setText(Utils.highlightText(query, entity.getDescription()));
            }
            // A new listener is set on each bind and captures the entity. The position is read
            // when the tap happens, and the container's view id is passed as the first argument.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUpdated(view.getId(), RemainingStockViewHolder.this.getAdapterPosition(), entity);
                }
            });
        }
    }
}
