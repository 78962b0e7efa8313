/*
 * Lists tax accounts, each with its name, its default tax rates and an options icon that opens an
 * edit/delete popup. setEntities replaces the rows. bind parses the account's default taxes,
 * stored as a JSON string, into TaxValueModel objects with Gson and joins the formatted values as
 * a comma-separated percentage list, hiding the rates layout when there is nothing to show. A
 * popup choice reaches OnItemActionListener with the entity and position of the row that was
 * clicked.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TaxAccountListAdapter extends RecyclerView.Adapter<TaxAccountListAdapter.AccViewHolder> {
    /**
     * Empty until setEntities is called, so no rows appear before that.
     */
    private List<TaxAccountDetailEntity> entities = new ArrayList<>();
    private Context context;
    private OnItemActionListener listener;
    /**
     * Used without a null check when formatting rates, so it must be non-null whenever an account
     * has taxes to show.
     */
    private DeviceSettingEntity deviceSetting;

    public TaxAccountListAdapter(final Context context, final DeviceSettingEntity setting, final OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = setting;
    }

    @Override
    public void onBindViewHolder(@NonNull final AccViewHolder holder, final int position) {
        final TaxAccountDetailEntity entity = entities.get(position);
        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @NonNull
    @Override
    public AccViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_tax_account_list, parent, false);
        return new AccViewHolder(view);
    }

    public void setEntities(final List<TaxAccountDetailEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class AccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAccountNameTv) TextView itemAccountNameTv;
        @BindView(R.id.moreOptions) ImageView moreOptions;
        @BindView(R.id.taxRatesLayout) LinearLayout taxRatesLayout;
        @BindView(R.id.texRatesTv) TextView texRatesTv;

        private void bind(final TaxAccountDetailEntity entity) {
            itemAccountNameTv.setText(entity.getNameOfAccount());
            // The rates layout is hidden in three cases: no tax string, an empty string, and a
            // JSON array with no entries.
            if (Utils.isObjNotNull(entity.getDefaultTaxes())) {
                if (entity.getDefaultTaxes().isEmpty()) {
                    taxRatesLayout.setVisibility(View.GONE);
                    texRatesTv.setText("");
                } else {
                    // The TypeToken carries the generic element type, so Gson builds TaxValueModel
                    // objects rather than untyped maps.
                    final Type listType = new TypeToken<List<TaxValueModel>>() {}.getType();
                    final List<TaxValueModel> taxes = new Gson().fromJson(entity.getDefaultTaxes(), listType);
                    if (!taxes.isEmpty()) {
                        final StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < taxes.size(); i++) {
                            // Each rate is formatted with argument 13 and followed by "%, ".
                            builder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), taxes.get(i).getTaxValue(), 13).concat("%, "));
                        }
                        // Cuts the trailing ", " left by the loop; for example, "5%, 12%, "
                        // becomes "5%, 12%".
                        final String p = builder.toString().substring(0, builder.toString().length() - 2);
                        texRatesTv.setText(p);
                        taxRatesLayout.setVisibility(View.VISIBLE);
                    } else {
                        taxRatesLayout.setVisibility(View.GONE);
                        texRatesTv.setText("");
                    }
                }
            } else {
                taxRatesLayout.setVisibility(View.GONE);
                texRatesTv.setText("");
            }
        }

        private AccViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder. The position is read when the click happens, so it follows the
            // row if it has moved since bind.
            moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.shouldClickButton(view);
                    openPopUpMenu(view, getAdapterPosition());
                }
            });
        }
    }

    private void openPopUpMenu(View v, int position) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenuInflater().inflate(R.menu.menu_edit_delete, popup.getMenu());
        // The position is fixed when the popup opens and handed to the handler on selection.
        popup.setOnMenuItemClickListener(item -> handlePopupMenuItem(position, item));
        popup.show();
    }

    /**
     * Any item other than editMenu is treated as delete. An exception, such as a position no
     * longer in the list, is swallowed, and the click is reported as handled in every case.
     */
    private boolean handlePopupMenuItem(final int position, final MenuItem item) {
        try {
            if (item.getItemId() == R.id.editMenu) {
                listener.onEdit(entities.get(position), position);
            } else {
                listener.onDelete(entities.get(position), position);
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Callbacks for the popup actions, each given the row's entity and its adapter position.
     */
    public interface OnItemActionListener {
        void onEdit(final TaxAccountDetailEntity entity, final int position);

        void onDelete(final TaxAccountDetailEntity entity, final int position);
    }
}
