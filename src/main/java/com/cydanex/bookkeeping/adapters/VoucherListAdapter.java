/*
 * Pages ledger entries into a voucher list, one row per LedgerEntity, showing the creation date
 * and a narration label picked from the ledger type. The paging base class takes its items from a
 * submitted PagedList and uses LedgerEntity.DIFF_CALLBACK to work out which rows changed. getItem
 * may return null for positions not yet loaded, so binding checks for null first. Tapping a row's
 * parent layout passes that row's entity to the listener given at construction.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

/**
 * <h>VoucherListAdapter</h>
 * <p>
 * For setting the data for the voucher list
 */

public class VoucherListAdapter extends androidx.paging.PagedListAdapter<LedgerEntity, VoucherListAdapter.LedgerListAdpViewHolder>
{
    private static final String TAG = "VoucherListAdapter";
    private Context context;
    private LayoutInflater inflater;
    private OnLedgerClickListener listener;

    public VoucherListAdapter(Context context, OnLedgerClickListener listener)
    {
        // The diff callback decides item identity and content equality when a new paged list
        // arrives, so only changed rows are rebound.
        super(LedgerEntity.DIFF_CALLBACK);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LedgerListAdpViewHolder holder, int position)
    {
        // Null items are placeholders for pages not yet loaded. Their rows are not bound and keep
        // any earlier content.
        if (Utils.isObjNotNull(getItem(position)))
            holder.bind(getItem(position));
    }


    @Override
    public LedgerListAdpViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_voucher_list_list, null);
        return new LedgerListAdpViewHolder(view);
    }

    public class LedgerListAdpViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.itemLedgerNarration)
        public TextView itemLedgerNarration;
        @BindView(R.id.itemLedgerDate)
        public TextView itemLedgerDate;
        @BindView(R.id.itemLedgerListParentRl)
        public RelativeLayout itemLedgerListParentRl;

        public LedgerListAdpViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read at tap time, so a holder recycled to another position reports
            // the entity now at that position. Nothing is called when no listener was given.
            itemLedgerListParentRl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (Utils.isObjNotNull(listener))
                    {
                        listener.onLedgerClick(getItem(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * Logs the entity and its date at verbose level, then fills the date and narration views.
         */
        public void bind(LedgerEntity ledgerEntity)
        {
            Utils.printLogVerboseForObjects(TAG, "ledgerEntity : " + ledgerEntity);

            // A null creation date leaves the date view untouched. Any other date is shown as
            // dd-MM-yyyy, whatever the device date format.
            if (Utils.isObjNotNull(ledgerEntity.getCreateDate()))
            {
                Utils.printLogVerboseForObjects(TAG, "ledgerEntity.getCreateDate : " +
                        ledgerEntity.getCreateDate());

                itemLedgerDate.setText(DateUtil.convertDateToStringForDisplay
                        ("dd-MM-yyyy", ledgerEntity.getCreateDate()));
            }

            // Each listed ledger type maps to one label string: 1 sale, 2 purchase, 3 expense, 4
            // cash bank transfer, 5 payment receive, 6 payment given, 10 journal. Any other value
            // matches no case, so the narration view keeps whatever it showed before.
            switch (ledgerEntity.getLedgerType())
            {
                case 3:
                    itemLedgerNarration
                            .setText(context.getString(R.string.expense));
                    break;
                case 2:
                    itemLedgerNarration
                            .setText(context.getString(R.string.purchase));
                    break;
                case 1:
                    itemLedgerNarration
                            .setText(context.getString(R.string.sale));
                    break;
                case 10:
                    itemLedgerNarration
                            .setText(context.getString(R.string.journal));
                    break;
                case 5:
                    itemLedgerNarration
                            .setText(context.getString(R.string.payment_receive));
                    break;
                case 6:
                    itemLedgerNarration
                            .setText(context.getString(R.string.payment_given));
                    break;
                case 4:
                    itemLedgerNarration
                            .setText(context.getString(R.string.cash_bank_transfer));
                    break;


            }
        }
    }

    public interface OnLedgerClickListener
    {
        void onLedgerClick(LedgerEntity ledgerEntity);
    }
}
