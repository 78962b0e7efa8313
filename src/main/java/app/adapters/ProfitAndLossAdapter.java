/*
 * Shows profit-and-loss rows in a RecyclerView: item name, sales with any sale return, cost of
 * goods sold and gross profit. setEntities stores the list and redraws everything.
 * onCreateViewHolder inflates a row, and onBindViewHolder sets the alternating background before
 * passing the entity to the holder's bind. bind reads the adapter's settings and showCogs fields
 * directly. setShowCogs does not trigger a redraw, so it should be called before setEntities, or
 * the caller must refresh the list itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ProfitAndLossAdapter extends RecyclerView.Adapter<ProfitAndLossAdapter.ProfitAndLossViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 until setEntities is called.
     */
    private List<ProfitAndLossEntity> entities = new ArrayList<>();
    /**
     * Read only when a row binds, so a change reaches only rows bound afterwards.
     */
    private boolean showCogs = true;
    /**
     * Supplies the inventory flag and the currency format for every amount. bind dereferences it
     * inside its try block, so a null here would be caught and reported rather than shown.
     */
    private DeviceSettingEntity settings;

    public ProfitAndLossAdapter(Context context, DeviceSettingEntity entity) {
        this.context = context;
        this.settings = entity;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * No notify call here, so rows already on screen keep their old COGS text until they are
     * rebound.
     */
    public void setShowCogs(boolean showCogs) {
        this.showCogs = showCogs;
    }

    @Override
    public void onBindViewHolder(ProfitAndLossViewHolder holder, int position) {
        ProfitAndLossEntity entity = entities.get(position);

        // Even positions are white and odd positions light grey, so position 3 is grey. The colour
        // is set on every bind because recycled views keep their previous colour.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey1));
        }

        // A null entry skips bind, so only the background of that row is updated.
        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @Override
    public ProfitAndLossViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pl_single_item, parent, false);
        return new ProfitAndLossViewHolder(view);
    }

    /**
     * The list is kept by reference, and the whole list is redrawn.
     */
    public void setEntities(List<ProfitAndLossEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Non-static so that bind can read the adapter's context, settings and showCogs.
     */
    class ProfitAndLossViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView saleView;
        TextView cogsView;
        TextView profitView;
        LinearLayout rowLayout;

        public ProfitAndLossViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rowLayout = view.findViewById(R.id.row_bg);
            nameView = view.findViewById(R.id.item_name);
            saleView = view.findViewById(R.id.sale);
            cogsView = view.findViewById(R.id.cogs);
            profitView = view.findViewById(R.id.profit);
        }

        public void bind(ProfitAndLossEntity profitAndLossEntity) {
            try {
                String saleValue;
                nameView.setText(profitAndLossEntity.name);

                // The warning icon needs all three conditions: inventory is enabled, the negative
                // closing stock count is non-null, and that count is below zero.
                if (settings.isInventoryEnable() && Utils.isObjNotNull(profitAndLossEntity.getNegativeClosingStockCount()) && profitAndLossEntity.getNegativeClosingStockCount() < 0) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_black_24dp, 0, 0, 0);
                    // This padding value is in pixels, not dp.
                    nameView.setCompoundDrawablePadding(10);
                } else {
                    // recycled rows must not keep the warning icon of a previous item
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // for sales
                if (profitAndLossEntity.saleReturnAmount != 0) {
                    // There are three outcomes. A return with no sale shows only the prefixed
                    // return amount. A return together with a sale shows two lines. No return
                    // shows the sale alone. For example, sale 0 and return 50 gives the prefix
                    // followed by 50.
                    if (profitAndLossEntity.saleAmount == 0) {
                        saleValue = context.getString(R.string.inv_sr) + Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.saleReturnAmount, 11);
                    } else {
                        saleValue = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11)
                                + "\n" + context.getString(R.string.inv_sr) + Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.saleReturnAmount, 11);
                    }
                } else {
                    saleValue = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11);
                }

                saleView.setText(saleValue);

                // When hidden, the COGS text is cleared.
                if (showCogs) {
                    cogsView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.cogsAmount, 11));
                } else {
                    cogsView.setText("");
                }
                profitView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), profitAndLossEntity.grossProfitLoss, 11));
                // A gross profit of exactly zero gets the same colour as a profit.
                if (profitAndLossEntity.grossProfitLoss >= 0) {
                    profitView.setTextColor(context.getResources().getColor(R.color.amount_received));
                } else {
                    profitView.setTextColor(context.getResources().getColor(R.color.amount_paid));
                }
            } catch (Exception e) {
                // Any binding failure is logged and recorded in Crashlytics instead of crashing
                // the list, which can leave the row partly filled.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
