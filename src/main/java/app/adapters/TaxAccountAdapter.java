/*
 * Lists tax accounts in a RecyclerView, showing each account name with a bullet line of its flags,
 * and reports row taps with the entity and position to TaxAccountClickListener. Rows whose enable
 * value is 1 are either shown dimmed or collapsed out of sight, depending on showDisabled. The
 * item count stays at the full list size even when some rows are hidden.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaxAccountAdapter extends RecyclerView.Adapter<TaxAccountAdapter.TaxAccountViewHolder> {

    private final TaxAccountClickListener listener;
    private final Context context;
    private List<TaxAccountDetailEntity> entities = new ArrayList<>();

    /**
     * False by default, so rows with enable 1 start out collapsed.
     */
    private boolean showDisabled = false;

    public TaxAccountAdapter(Context context, TaxAccountClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaxAccountAdapter.TaxAccountViewHolder holder, int position) {
        TaxAccountDetailEntity entity = entities.get(position);
        if (Utils.isObjNotNull(entity)) holder.bind(entity);
    }

    @NonNull
    @Override
    public TaxAccountAdapter.TaxAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tax_account_item_view, parent, false);
        return new TaxAccountAdapter.TaxAccountViewHolder(view);
    }

    /**
     * Replaces the list by reference and rebinds all rows. setShowDisabled also rebinds
     * everything, because the flag only takes effect in bind.
     */
    public void setEntities(List<TaxAccountDetailEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public interface TaxAccountClickListener {

        void onItemClick(TaxAccountDetailEntity entity, int position);

    }

    public void setShowDisabled(boolean showDisabled) {
        this.showDisabled = showDisabled;
        notifyDataSetChanged();
    }

    class TaxAccountViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView detailText;
        RelativeLayout rowView;


        private TaxAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
            rowView.setOnClickListener(this::onRowClicked);
        }

        private void bind(TaxAccountDetailEntity entity) {

            nameText.setText(Utils.getAccountName(context, entity.getNameOfAccount()));

            // Each set flag adds a bullet with trailing spaces as a separator. For example, an
            // account that is initially checked and has taxInclExcl 1 gets two bullets, is_checked
            // then is_item_tax.
            StringBuilder builder = new StringBuilder("");

            if (entity.isInitiallyChecked()) {
                builder.append("● ").append(context.getString(R.string.is_checked)).append("   ");
            }

            if (entity.getTaxInclExcl() == 1) {
                builder.append("● ").append(context.getString(R.string.is_item_tax)).append("   ");
            }

            if (entity.getTaxApplicableOn() == 1) {
                builder.append("● ").append(context.getString(R.string.item_tax_payable_account));
            }

            // With no flags set, the builder stays empty and the detail line is hidden so that it
            // takes no space.
            if (!TextUtils.isEmpty(builder.toString())) {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(builder.toString());
            } else {
                detailText.setVisibility(View.GONE);
                detailText.setText("");
            }


            // Visibility, alpha and layout params are set in every branch because a recycled
            // holder may have been collapsed or dimmed for another entity.
            if (showDisabled) {
                rowView.setVisibility(View.VISIBLE);
                // Restores full width and wrapped height, so a holder collapsed earlier becomes
                // visible again.
                rowView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                if (entity.getEnable() == 1) rowView.setAlpha(0.6f);
                else rowView.setAlpha(1.0f);
            } else {
                if (entity.getEnable() == 1) {
                    rowView.setVisibility(View.GONE);
                    rowView.setAlpha(0.6f);
                    // Zero-size layout params are used alongside GONE because the hidden item
                    // still occupies an adapter position; this removes its space from the list.
                    rowView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    rowView.setVisibility(View.VISIBLE);
                    rowView.setAlpha(1.0f);
                    rowView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }


        }

        private void findViews(View view) {
            nameText = view.findViewById(R.id.name_text);
            detailText = view.findViewById(R.id.detail_text);
            rowView = view.findViewById(R.id.row_view);
        }


        private void onRowClicked(View view) {
            Utils.shouldClickButton(view);
            int position = getAdapterPosition();
            // RecyclerView.NO_POSITION, which is -1, is returned while the row is being removed or
            // the data is changing. Skipping it avoids indexing entities with -1.
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(entities.get(position), position);
        }

    }
}
