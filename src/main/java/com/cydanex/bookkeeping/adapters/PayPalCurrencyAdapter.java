/*
 * Shows a list of currency names in a RecyclerView, with one TextView row per string. The caller's
 * list is kept as given and read on every bind and count. onCreateViewHolder inflates a row, and
 * the holder binds its TextView through ButterKnife. onBindViewHolder then writes the name for
 * each position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PayPalCurrencyAdapter
        extends RecyclerView.Adapter<PayPalCurrencyAdapter.AccViewHolder> {

    private Context context;
    private List<String> currencies = new ArrayList<>();

    public PayPalCurrencyAdapter(Context context, List<String> currencies) {
        this.context = context;
        // The list passed in replaces the empty default, so a null argument makes getItemCount
        // throw a NullPointerException.
        this.currencies = currencies;
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder, int position) {
        String currencyName = currencies.get(position);
        // A null entry skips the write, so a recycled row keeps the name it showed before.
        if (Utils.isObjNotNull(currencyName)) {
            holder.setCurrencyName(currencyName);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_pay_pal_currency, parent, false);
        return new AccViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.payPalCurrencyNameTv)
        TextView payPalCurrencyNameTv;

        private AccViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void setCurrencyName(String currencyName) {
            payPalCurrencyNameTv.setText(currencyName);
        }
    }
}
