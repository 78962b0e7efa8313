/*
 * Shows one RecyclerView row per transaction type setting, with the type's display name and a
 * name-plus-number text. Taps on the edit icon go to a listener with the tapped item and its
 * position. setItems replaces the backing list and rebinds every row, and the holder reads that
 * same list at click time. getTypeName turns the numeric format type into a localized label.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.TypeSettingModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TransactionSettingAdapter extends RecyclerView.Adapter<TransactionSettingAdapter.TSViewHolder> {
    private Context context;
    /**
     * Starts empty, so no rows show until setItems is called; getItemCount calls size() on it, so
     * it must not be null.
     */
    private List<TypeSettingModel> items = new ArrayList<>();
    private TransactionSettingListener listener;

    public TransactionSettingAdapter(Context context, TransactionSettingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TSViewHolder holder, int position) {
        // A null entry leaves the row with whatever its views already show.
        TypeSettingModel model = items.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bindModel(model);
        }
    }

    @NonNull
    @Override
    public TSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.item_transaction_setting, parent, false);
        return new TSViewHolder(holder);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setItems(List<TypeSettingModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TSViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.transactionType)
        TextView transactionTypeTv;
        @BindView(R.id.transactionNoTv)
        TextView transactionNoTv;
        @BindView(R.id.editClick)
        ImageView editClick;

        private TSViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder after ButterKnife.bind, since editClick is null before it;
            // bindModel never touches the listener.
            editClick.setOnClickListener(this::onEditClicked);
        }

        private void bindModel(TypeSettingModel model) {
            // The label comes from getTypeName, so an unknown format type shows an empty type
            // text.
            transactionTypeTv.setText(getTypeName(model.getFormatType()));
            // Name and number are joined with no separator, so a name of INV- and a number of 7
            // show as INV-7; a null name would show as the text null.
            String tNo = model.getTransactionName() + model.getTransactionNo();
            transactionNoTv.setText(tNo);
        }

        private void onEditClicked(View v) {
            Utils.shouldClickButton(v);
            // The item and position come from getAdapterPosition at click time, so they follow any
            // moves made since the row was bound.
            listener.onTransactionClick(items.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public interface TransactionSettingListener {
        void onTransactionClick(TypeSettingModel typeSettingModel, int position);
    }

    /**
     * Maps format types 1 to 28 to string resources, for example 3 to the expense label and 10 to
     * the transfer label. Any other value, including 0 or a negative, falls through the switch and
     * returns the empty string.
     */
    private String getTypeName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = context.getString(R.string.sale);
                break;
            case 2:
                name = context.getString(R.string.purchase);
                break;
            case 3:
                name = context.getString(R.string.expense);
                break;
            case 4:
                name = context.getString(R.string.estimates_quotations);
                break;
            case 5:
                name = context.getString(R.string.payment_receive);
                break;
            case 6:
                name = context.getString(R.string.payment_given);
                break;
            case 7:
                name = context.getString(R.string.sale_order);
                break;
            case 8:
                name = context.getString(R.string.purchase_order);
                break;
            case 9:
                name = context.getString(R.string.journal);
                break;
            case 10:
                name = context.getString(R.string.transfer);
                break;
            case 11:
                name = context.getString(R.string.other_income);
                break;
            case 12:
                name = context.getString(R.string.input_credit_tax);
                break;
            case 13:
                name = context.getString(R.string.owner_contribution);
                break;
            case 14:
                name = context.getString(R.string.owner_withdraw);
                break;
            case 15:
                name = context.getString(R.string.fixed_asset_sale);
                break;
            case 16:
                name = context.getString(R.string.fixed_asset_purchase);
                break;
            case 17:
                name = context.getString(R.string.depreciation);
                break;
            case 18:
                name = context.getString(R.string.loans_and_liabilities);
                break;
            case 19:
                name = context.getString(R.string.interest_accrued);
                break;
            case 20:
                name = context.getString(R.string.sales_return);
                break;
            case 21:
                name = context.getString(R.string.purchase_return);
                break;
            case 22:
                name = context.getString(R.string.deposit);
                break;
            case 23:
                name = context.getString(R.string.write_off);
                break;
            case 24:
                name = context.getString(R.string.current_asset_purchase);
                break;
            case 25:
                name = context.getString(R.string.current_asset_sale);
                break;
            case 26:
                name = context.getString(R.string.receipt);
                break;
            case 27:
                name = context.getString(R.string.investment);
                break;
            case 28:
                name = context.getString(R.string.loan_and_advances_given);
                break;
        }
        return name;
    }
}
