/*
 * Shows ledger entries in a RecyclerView through a diffing ListAdapter, with one row per
 * LedgerEntity showing its creation date and a label for its ledger type. A holder is created with
 * its views looked up once, and bind fills them from the item at the bound position. A tap on a
 * row resolves the holder's current adapter position to the item there and passes it to the
 * LedgerClickListener given at construction, which may be null.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

public class LedgerListAdapter extends ListAdapter<LedgerEntity, LedgerListAdapter.LedgerViewHolder> {
    private final static String TAG = "U4";
    private Context context;
    private LayoutInflater inflater;
    private LedgerClickListener clickListener;

    public interface LedgerClickListener {
        void onLedgerClick(final LedgerEntity ledgerEntities);
    }

    public LedgerListAdapter(Context context, LedgerClickListener listener) {
        // LedgerEntity.DIFF_CALLBACK decides which rows change when a new list is given to this
        // ListAdapter, so items are read from the ListAdapter's current list through getItem and
        // not held here.
        super(LedgerEntity.DIFF_CALLBACK);
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LedgerListAdapter.LedgerViewHolder holder, int position) {
        // bind is not called for a null item, so the holder's views are not touched for that
        // position.
        if (Utils.isObjNotNull(getItem(position))) {
            holder.bind(getItem(position));
        }
    }

    @NonNull
    @Override
    public LedgerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View currentView = inflater.inflate(R.layout.ledger_list, null);
        return new LedgerViewHolder(currentView);
    }

    public class LedgerViewHolder extends RecyclerView.ViewHolder {
        public TextView ledgerTypeText;
        public TextView dateText;
        public RelativeLayout itemLayout;

        public LedgerViewHolder(@NonNull View view) {
            super(view);
            bindViews(view);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at bind time, so it follows moves.
                    // NO_POSITION is returned when the holder has no current position, such as
                    // after a removal, and the click is then dropped.
                    int position = getAdapterPosition();
                    if (Utils.isObjNotNull(clickListener) && position != RecyclerView.NO_POSITION) {
                        clickListener.onLedgerClick(getItem(position));
                    }
                }
            });
        }

        private void bindViews(View view) {
            ledgerTypeText = view.findViewById(R.id.ledger_type_text_view);
            dateText = view.findViewById(R.id.create_date_text_view);
            itemLayout = view.findViewById(R.id.item_layout);
        }

        public void bind(LedgerEntity ledgerEntity) {
            Utils.printLogVerboseForObjects(TAG, "ledgerEntity : " + ledgerEntity);
            // Without a create date the date text is not set. With one, the date is shown as day,
            // month and four-digit year joined by hyphens.
            if (Utils.isObjNotNull(ledgerEntity.getCreateDate())) {
                Utils.printLogVerboseForObjects(TAG, "ledgerEntity.getCreateDate : " + ledgerEntity.getCreateDate());
                dateText.setText(DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", ledgerEntity.getCreateDate()));
            }
            // Maps the numeric ledger type to a label from a fixed string resource id. Only types
            // 1 to 6 and 10 have a label; any other value leaves the text as it was.
            switch (ledgerEntity.getLedgerType()) {
                case 1:
                    ledgerTypeText.setText(context.getString(2131888945));
                    break;
                case 2:
                    ledgerTypeText.setText(context.getString(2131888780));
                    break;
                case 3:
                    ledgerTypeText.setText(context.getString(2131887241));
                    break;
                case 4:
                    ledgerTypeText.setText(context.getString(2131886846));
                    break;
                case 5:
                    ledgerTypeText.setText(context.getString(2131888590));
                    break;
                case 6:
                    ledgerTypeText.setText(context.getString(2131888573));
                    break;
                case 10:
                    ledgerTypeText.setText(context.getString(2131887483));
                    break;
            }
        }
    }
}
