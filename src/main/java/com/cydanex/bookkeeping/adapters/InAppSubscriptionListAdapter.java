/*
 * Lists subscription products from billing SkuDetails. Each row shows title, description, price
 * and a period suffix, plus a buy button that reports the row's SkuDetails and position to the
 * listener. The list starts empty and is replaced as a whole through setSkuDetailsList, which
 * redraws every row. Row views are bound by ButterKnife in the holder's constructor.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InAppSubscriptionListAdapter extends RecyclerView.Adapter<InAppSubscriptionListAdapter.AccViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setSkuDetailsList is called.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    private InAppSelectedListener inAppSelectedListener;

    public InAppSubscriptionListAdapter(Context context, InAppSelectedListener inAppSelectedListener) {
        this.mContext = context;
        this.inAppSelectedListener = inAppSelectedListener;
    }

    public interface InAppSelectedListener {
        void onSubscriptionItemClick(SkuDetails skuDetails, int pos);
    }

    public void setSkuDetailsList(List<SkuDetails> skuDetailsList) {
        // Keeps the caller's list reference rather than a copy. A null list would make
        // getItemCount throw.
        this.skuDetailsList = skuDetailsList;
        notifyDataSetChanged();
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_in_app_subscription, parent, false);
        return new InAppSubscriptionListAdapter.AccViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder, int position) {
        SkuDetails skuDetails = skuDetailsList.get(position);
        // A null entry is skipped, so a recycled holder keeps the previous row's texts.
        if (Utils.isObjNotNull(skuDetails)) {
            holder.bindTo(skuDetails);
        }
    }

    @Override
    public int getItemCount() {
        return skuDetailsList.size();
    }

    /**
     * Inner, not static, so click handling can reach the adapter's list and listener.
     */
    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subscriptionDescriptionTv)
        TextView subscriptionDescriptionTv;
        @BindView(R.id.packageNameTv)
        TextView packageNameTv;
        @BindView(R.id.subscriptionAmountTv)
        TextView subscriptionAmountTv;
        @BindView(R.id.subscriptionTypeTv)
        TextView subscriptionTypeTv;
        @BindView(R.id.buyNowBtn)
        Button buyNowBtn;

        private AccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            buyNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time, so it follows any moves in the adapter since
                    // the row was bound.
                    inAppSelectedListener.onSubscriptionItemClick(skuDetailsList.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        private void bindTo(SkuDetails skuDetails) {
            packageNameTv.setText(skuDetails.getTitle());
            subscriptionDescriptionTv.setText(skuDetails.getDescription());
            subscriptionAmountTv.setText(skuDetails.getPrice());
            int subscriptionType = -1;
            // Maps ISO 8601 period codes to an index. For example, P3M gives 2 and then the suffix
            // /3 Months, while an unlisted code such as P2W leaves -1 and an empty suffix.
            switch (skuDetails.getSubscriptionPeriod()) {
                case "P1W":
                    subscriptionType = 0;
                    break;
                case "P1M":
                    subscriptionType = 1;
                    break;
                case "P3M":
                    subscriptionType = 2;
                    break;
                case "P6M":
                    subscriptionType = 3;
                    break;
                case "P1Y":
                    subscriptionType = 4;
                    break;
            }
            switch (subscriptionType) {
                case 0:
                    subscriptionTypeTv.setText("/Week");
                    break;
                case 1:
                    subscriptionTypeTv.setText("/Month");
                    break;
                case 2:
                    subscriptionTypeTv.setText("/3 Months");
                    break;
                case 3:
                    subscriptionTypeTv.setText("/6 Months");
                    break;
                case 4:
                    subscriptionTypeTv.setText("/Year");
                    break;
                default:
                    subscriptionTypeTv.setText("");
                    break;
            }
            // Logs the full SkuDetails as JSON on every bind.
            Utils.printLogVerbose("Adapter Sku Response", new Gson().toJson(skuDetails));
        }
    }


}
