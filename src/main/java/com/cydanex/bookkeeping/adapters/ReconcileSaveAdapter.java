/*
 * Shows saved reconciliation rows with the physical stock, calculated stock and their difference,
 * each followed by the stock unit, plus a comment field. When readOnly is false, typing in the
 * comment writes it into the entity at the holder's current adapter position. The list is held by
 * reference, so the caller sees these comment edits in its own entities. The device setting is
 * used without a null check when binding, so it has to be non-null.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReconcileSaveAdapter extends RecyclerView.Adapter<ReconcileSaveAdapter.ReconcileViewHolder> {

    private Context context;
    private List<ReconciliationEntity> reconciliations = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    /**
     * This is fixed at construction. It decides for every row whether the comment can be edited
     * and whether a watcher is ever attached.
     */
    private boolean readOnly;

    public ReconcileSaveAdapter(Context context, DeviceSettingEntity deviceSetting, boolean readOnly) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.readOnly = readOnly;
    }


    @Override
    public ReconcileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_reconcile_save_entry, parent, false);
        return new ReconcileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReconcileViewHolder holder, int position) {
        ReconciliationEntity item = this.reconciliations.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bindEntity(item);
        }
    }

    @Override
    public int getItemCount() {
        return this.reconciliations.size();
    }


    public void setReconciliations(List<ReconciliationEntity> entities) {
        // The whole list is redrawn. Entities are not copied, so comment edits go straight into
        // the caller's objects.
        this.reconciliations = entities;
        notifyDataSetChanged();
    }


    class ReconcileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemProductName) /*package*/ TextView itemProductName;
        @BindView(R.id.differenceValueTv) /*package*/ TextView differenceValueTv;
        @BindView(R.id.calculatedStockTv) /*package*/ TextView calculatedStockTv;
        @BindView(R.id.physicalStockTv) /*package*/ TextView physicalStockTv;
        @BindView(R.id.itemCommentTv) /*package*/ EditText itemCommentTv;
        @BindView(R.id.diffTv) /*package*/ TextView diffTv;


        private ReconcileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @SuppressLint("SetTextI18n")
        public void bindEntity(ReconciliationEntity entity) {
            this.itemProductName.setText(entity.getProductName());
            // readOnly never changes, so a holder in a read-only adapter never has commentWatcher
            // attached, and setText here cannot write back.
            if (readOnly) {
                itemCommentTv.setEnabled(false);
                itemCommentTv.setText(entity.getComment());
            } else {
                itemCommentTv.setEnabled(true);
                // Detaching before setText stops the loaded comment from firing the watcher. It is
                // attached again afterwards, so exactly one watcher stays on the field.
                itemCommentTv.removeTextChangedListener(commentWatcher);
                itemCommentTv.setText(entity.getComment());
                itemCommentTv.addTextChangedListener(commentWatcher);
            }
            // Each value is formatted from the currency format and followed by a space and the
            // unit, as in "<number> <unit>".
            physicalStockTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPhysicalStock(), 12) + " " + entity.getStockUnit());
            calculatedStockTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getCalculatedStock(), 12) + " " + entity.getStockUnit());
            differenceValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getStockDifference(), 12) + " " + entity.getStockUnit());
        }

        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The entity is looked up by the current adapter position on each change, and the
                // full current text is stored.
                reconciliations.get(getAdapterPosition()).setComment(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

    }
}
