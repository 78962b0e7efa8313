/*
 * Shows ledger entries as selectable cards in a RecyclerView and reports taps back to the screen
 * through a ValueCallback2. Each bind reads the shared settings for date and currency formats,
 * picks a title label from the entry's ledger type, puts the amount in the debit or credit column,
 * and for entries with several child lines fills a details text that the row click expands or
 * collapses. Selection is held in a key map that selectAll, toggleSelection and clearSelection
 * change and that bindModel reads to choose the highlighted card. setSettings must be called
 * before rows bind, since a null settings throws inside bindModel's try and leaves the row only
 * partly filled.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only one view type exists, so every holder this adapter creates and binds is a
 * LedgerDetailsViewHolder.
 */
public class LedgerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context        context;
    private ValueCallback2 listener;
    private List<LedgerDetailsModel> items;
    /**
     * Keys are each selected entry's unique ledger key and values its ledger type. Being a map,
     * two items with the same key count once, so such a list can never reach isAllSelected.
     */
    private HashMap<String,Integer>  selectedKeys;
    /**
     * Decides whether check icons show and whether clicks go to onChanged or onUpdated. A long
     * press sets it to true without rebinding any row.
     */
    private boolean selectionMode =false;
    /**
     * Null until setSettings is called; bindModel reads it on every bind for the date format and
     * the currency format.
     */
    private DeviceSettingEntity settings;
    /**
     * The list starts empty, so getItemCount returns 0 until setItems supplies data.
     */
    public LedgerDetailsAdapter(Context context, ValueCallback2 callback)
    {
        try
        {
            this.context=context;
            this.listener=callback;
            items        =new ArrayList<>();
            selectedKeys =new HashMap<>();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A type of 1 gives the debit label; any other value, including 0, gives the credit label.
     */
    private String getDrCrLabel(LedgerEntryEntityAccountModel childModel)
    {
        return childModel.getDrCrType()==1?context.getString(R.string.label_dr):context.getString(R.string.label_cr);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            // An out-of-range position skips the bind and leaves the holder showing its earlier
            // content. The cast below holds because onCreateViewHolder only ever builds
            // LedgerDetailsViewHolder.
            if (Utils.isListNotNull(items) && position>=0 && position<items.size())
            {
                LedgerDetailsModel model=items.get(position);
                LedgerDetailsViewHolder ledgerDetailsViewHolder=(LedgerDetailsViewHolder)holder;
                ledgerDetailsViewHolder.bindModel(model);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view=  LayoutInflater.from(context).inflate(R.layout.item_ledger_details, parent, false);
        return new LedgerDetailsViewHolder(view);
    }

    public int getSelectedCount()
    {
        return selectedKeys.size();
    }

    /**
     * Returns the live map rather than a copy; after clearSelection swaps in a new map, a
     * reference taken earlier no longer reflects the adapter's selection.
     */
    public HashMap<String,Integer> getSelectedKeys()
    {
        return selectedKeys;
    }

    public boolean isAllSelected()
    {
        // Compares counts only; for example 5 items with 5 selected keys gives true, and an empty
        // list with no selection also gives true.
        return selectedKeys.size()==items.size();
    }

    public void clearSelection()
    {
        try
        {
            // A fresh map replaces the old one instead of clearing it, so a map handed out by
            // getSelectedKeys keeps its old contents.
            selectedKeys=new HashMap<>();
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void selectAll()
    {
       try
       {
           // Clearing first stops keys from an earlier list surviving; the refresh happens only
           // when items is non-null.
           selectedKeys.clear();
           if(items!=null)
           {
               for (LedgerDetailsModel model:items)
               {
                   selectedKeys.put(model.getUniqueKeyLedger(), model.getLedgerType());
               }
               notifyDataSetChanged();
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
           FirebaseCrashlytics.getInstance().recordException(e);
       }
    }

    public void setSettings(DeviceSettingEntity settings)
    {
        try {
            this.settings = settings;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public void setItems(List<LedgerDetailsModel> items)
    {
        try {
            // Keeps the given list itself, not a copy, and leaves selectedKeys as they were, so
            // keys from a previous list stay selected until cleared.
            this.items = items;
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setSelectionMode(boolean selectionMode)
    {
        try {
            // No refresh is triggered, so check icons appear or vanish only when rows are next
            // bound, such as after notifyDataSetChanged.
            this.selectionMode = selectionMode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * For example, a key not yet present is added with its ledger type; calling again with the
     * same model removes it. The whole list is then rebound to update highlights.
     */
    public void toggleSelection(LedgerDetailsModel model)
    {
        try
        {
           String key= model.getUniqueKeyLedger();
            if(selectedKeys.containsKey(key))
            {
                selectedKeys.remove(key);
            }
            else
            {
                selectedKeys.put(key,model.getLedgerType());
            }
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Inner class, so it reads the adapter's context, settings, items, selection map and listener
     * directly.
     */
    class LedgerDetailsViewHolder extends RecyclerView.ViewHolder
    {

        TextView titleText;
        TextView dateText;
        TextView debitText;
        TextView creditText;
        TextView accountText;
        TextView detailsText;
        RelativeLayout rowLayout;
        LinearLayout cardLayout;
        ImageView checkIcon;
        TextView  balanceText;

        /**
         * All steps share one try, so an exception at any step stops the rest; views not reached
         * keep whatever a recycled row showed before.
         */
        private void bindModel(LedgerDetailsModel model)
        {
            try
            {
                // The settings' date format flag picks the pattern used to print the transaction
                // date.
                dateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(settings.getDateFormat()),model.getTransactionDate()));
                 // Both branches set background and icon, which is needed because recycled holders
                 // carry the previous row's look.
                 if(selectedKeys.containsKey(model.getUniqueKeyLedger()))
                 {
                     cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.activate_rounded_corner_coloured));
                     checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_circle));
                 }
                 else
                 {
                     cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_coloured));
                     checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_outline));
                 }
                if(selectionMode)
                {
                    checkIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    checkIcon.setVisibility(View.GONE);
                }
                // The ledger type picks a string resource by its numeric id, and the voucher or
                // invoice number follows on a second line. Types 21 and 38 use the same id, and a
                // type outside 1 to 38 leaves the title unchanged from the recycled row.
                switch (model.getLedgerType())
                {
                    case 1:
                    {
                        titleText.setText(context.getString(2131888945)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 2:
                    {
                        titleText.setText(context.getString(2131888780)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 3:
                    {
                        titleText.setText(context.getString(2131887241)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 4:
                    {
                        titleText.setText(context.getString(2131886846)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 5:
                    {
                        titleText.setText(context.getString(2131888590)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 6:
                    {
                        titleText.setText(context.getString(2131888573)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 7:
                    {
                        titleText.setText(context.getString(2131887302)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 8:
                    {
                        titleText.setText(context.getString(2131887303)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 9:
                    {
                        titleText.setText(context.getString(2131887053)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 10:
                    {
                        titleText.setText(context.getString(2131887483)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 11:
                    {
                        titleText.setText(context.getString(2131887410)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 12:
                    {
                        titleText.setText(context.getString(2131889248)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 13:
                    {
                        titleText.setText(context.getString(2131889255)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 14:
                    {
                        titleText.setText(context.getString(2131889249)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 15:
                    {
                        titleText.setText(context.getString(2131888514)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 16:
                    {
                        titleText.setText(context.getString(2131888516)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 17:
                    {
                        titleText.setText(context.getString(2131887823)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 18:
                    {
                        titleText.setText(context.getString(2131888523)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 19:
                    {
                        titleText.setText(context.getString(2131888584)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 20:
                    {
                        titleText.setText(context.getString(2131887586)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 21:
                    {
                        titleText.setText(context.getString(2131887420)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 22:
                    {
                        titleText.setText(context.getString(2131888496)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 23:
                    {
                        titleText.setText(context.getString(2131887051)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 24:
                    {
                        titleText.setText(context.getString(2131887603)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 25:
                    {
                        titleText.setText(context.getString(2131887638)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 26:
                    {
                        titleText.setText(context.getString(2131888979)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 27:
                    {
                        titleText.setText(context.getString(2131888808)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 28:
                    {
                        titleText.setText(context.getString(2131889509)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 29:
                    {
                        titleText.setText(context.getString(2131886962)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 30:
                    {
                        titleText.setText(context.getString(2131886963)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 31:
                    {
                        titleText.setText(context.getString(2131887458)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 32:
                    {
                        titleText.setText(context.getString(2131887336)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 33:
                    {
                        titleText.setText(context.getString(2131887604)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 34:
                    {
                        titleText.setText(context.getString(2131887822)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 35:
                    {
                        titleText.setText(context.getString(2131887554)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 36:
                    {
                        titleText.setText(context.getString(2131887591)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 37:
                    {
                        titleText.setText(context.getString(2131887590)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                    case 38:
                    {
                        titleText.setText(context.getString(2131887420)+"\n"+model.getVoucherInvNo());
                        break;
                    }
                }

                // A type of 1 fills the debit column; any other value fills the credit column. The
                // other column is blanked each time so a recycled row does not show both.
                if(model.getCrDrType()== 1)
                {
                    debitText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),model.getTransactionAmount(), 11));
                    creditText.setText("");
                }
                else
                {
                    creditText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),model.getTransactionAmount(), 11));
                    debitText.setText("");
                }
                // Set as text directly, so the model supplies the balance already formatted.
                balanceText.setText(model.getBalance());
                if(Utils.isObjNotNull(model))
                {
                    // With a null or empty child list, the account and details views are not
                    // touched and keep their recycled values.
                    if(Utils.isListNotNull(model.getChildEntityList()))
                    {
                       // One child: its account name is shown and the details line is hidden, so
                       // no expansion is offered.
                       if(model.getChildEntityList().size()==1)
                       {
                           accountText.setText(model.getChildEntityList().get(0).getNameOfAccount());
                           detailsText.setVisibility(View.GONE);
                       }
                       else
                       {
                           // Several children: the account line reads the multiple label when
                           // collapsed and the view-less label when expanded, while detailsText
                           // shows only when expanded.
                           accountText.setText(context.getString(R.string.label_multiple));
                           if(model.isExpended())
                           {
                               detailsText.setVisibility(View.VISIBLE);
                               accountText.setText(context.getString(R.string.view_less));
                           }
                           else
                           {
                               detailsText.setVisibility(View.GONE);
                               accountText.setText(context.getString(R.string.label_multiple));
                           }
                           int size=model.getChildEntityList().size();
                           String childDetails="";
                           // Each child adds its account name, a space, the formatted amount, then
                           // the debit or credit label with no space before it, and a newline. Two
                           // children give two such lines, each ending in a newline.
                           for (int i = 0; i <size; i++) {
                               String amount=Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),model.getChildEntityList().get(i).getAmount(), 11);
                               childDetails=childDetails+model.getChildEntityList().get(i).getNameOfAccount()+" "+amount+getDrCrLabel(model.getChildEntityList().get(i))+"\n";
                           }
                           // drop the trailing newline
                           String subDetails;
                           // Removes the final newline; a string shorter than 2 characters is kept
                           // as is. With two or more children the text always ends in a newline,
                           // so one character is cut.
                           if(childDetails.length()>=2)
                           {
                               subDetails=childDetails.substring(0,childDetails.length()-1);
                           }
                           else
                           {
                               subDetails=childDetails;
                           }
                           detailsText.setText(subDetails);
                       }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Each id must exist in the item layout; the constructor sets listeners on cardLayout and
         * rowLayout straight after, so those two must be found.
         */
        private void bindViews(View view)
        {
            titleText            =view.findViewById(R.id.title);
            dateText             =view.findViewById(R.id.date);
            debitText            =view.findViewById(R.id.debit);
            creditText           =view.findViewById(R.id.credit);
            accountText          =view.findViewById(R.id.account_name);
            detailsText          =view.findViewById(R.id.details_text);
            rowLayout            =view.findViewById(R.id.row_layout);
            cardLayout           =view.findViewById(R.id.card_layout);
            checkIcon            =view.findViewById(R.id.check_icon);
            balanceText          =view.findViewById(R.id.balance);

        }

        /**
         * With no listener nothing happens. In selection mode a tap goes to onChanged, skipped
         * when the holder has no adapter position; otherwise it goes to onUpdated. Both get the
         * tapped view's id, the position and the model.
         */
        private void onCardClick(View view)
        {
            try
            {
                if(listener!=null)
                {
                    if(selectionMode)
                    {
                        if(getAdapterPosition()!=RecyclerView.NO_POSITION)
                        {
                            LedgerDetailsModel model =  items.get(getAdapterPosition());
                            listener.onChanged(view.getId(),getAdapterPosition(),model);
                        }
                    }
                    else
                    {
                        LedgerDetailsModel model =  items.get(getAdapterPosition());
                        listener.onUpdated(view.getId(),getAdapterPosition(),model);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Switches the adapter into selection mode before telling the listener. Returning true
         * consumes the long press so no click follows; with no listener the mode still changes but
         * false is returned.
         */
        private boolean onCardLongClick(View view)
        {
            try
            {
                selectionMode=true;
                if(listener!=null)
                {
                    listener.onChanged(view.getId(),getAdapterPosition(),items.get(getAdapterPosition()));
                    return  true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return  false;
        }

        /**
         * Same steps as the card long press, but for the row layout, so a long press on either
         * view starts selection.
         */
        private boolean onRowLongClick(View view)
        {
           try
           {
               selectionMode=true;
               if(listener!=null)
               {
                   listener.onChanged(view.getId(),getAdapterPosition(),items.get(getAdapterPosition()));
                   return  true;
               }
           }
           catch (Exception e)
           {
               e.printStackTrace();
               FirebaseCrashlytics.getInstance().recordException(e);
           }
           return  false;
        }

        /**
         * In selection mode the tap goes to onChanged like a card tap. Otherwise, an entry with
         * more than one child flips its expanded flag and only this row rebinds, which toggles the
         * details text and swaps the account label.
         */
        private void onRowClick(View view)
        {
            try
            {
                if(getAdapterPosition()!=RecyclerView.NO_POSITION)
                {
                    LedgerDetailsModel model=items.get(getAdapterPosition());
                    if(selectionMode)
                    {
                        listener.onChanged(view.getId(),getAdapterPosition(),model);
                    }
                    else
                    {
                        if(model.getChildEntityList().size()>1)
                        {
                            model.setExpended(!model.isExpended());
                            notifyItemChanged(getAdapterPosition());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * bindViews has to run first because the listener calls below use the view fields it fills
         * in.
         */
        private LedgerDetailsViewHolder(View itemView)
        {
            super(itemView);
            bindViews(itemView);
            cardLayout.setOnClickListener(view -> onCardClick(view));
            cardLayout.setOnLongClickListener(view -> onCardLongClick(view));
            rowLayout.setOnLongClickListener(view -> onRowLongClick(view));
            rowLayout.setOnClickListener(view -> onRowClick(view));

        }
    }
}
