/*
 * Shows a mixed list of pre-book opening records and group header rows in a RecyclerView. It uses
 * ListAdapter, so a submitted list is diffed against the current one instead of redrawing every
 * row. A GroupSeparator is drawn as a header with a period label and a total. Any other item is
 * drawn as a record row with day, month, number and amount. getItemViewType picks the layout, and
 * onBindViewHolder casts the holder to match. Taps on a record row or on its button go to a
 * ValueCallback2 with the tapped view's id, the position and the item.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.GroupSeparator;
import com.cydanex.bookkeeping.models.PreBookOpeningRecordModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Objects;

public class PreBookRecordAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    private final ValueCallback2 listener;
    private final Context context;
    /**
     * Decides row identity and content for DiffUtil. An old item and a new item of different types
     * are never the same item, so a record replaced by a header at one position is handled as a
     * removal plus an insertion.
     */
    public static final DiffUtil.ItemCallback<Object> itemCallback = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldListModel, @NonNull Object newListModel) {
            // Records are the same item when their uniqueKeyTransaction values are equal, and
            // headers when their groupSeparatorName values are equal. A record whose number or
            // amount changes therefore keeps its row and is only rebound.
            if (oldListModel instanceof PreBookOpeningRecordModel && newListModel instanceof PreBookOpeningRecordModel)
                return ((PreBookOpeningRecordModel) oldListModel).uniqueKeyTransaction.equals(((PreBookOpeningRecordModel) newListModel).uniqueKeyTransaction);

            if (oldListModel instanceof GroupSeparator && newListModel instanceof GroupSeparator)
                return ((GroupSeparator) oldListModel).groupSeparatorName.equals(((GroupSeparator) newListModel).groupSeparatorName);
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            if (oldItem instanceof PreBookOpeningRecordModel && newItem instanceof PreBookOpeningRecordModel) {
                PreBookOpeningRecordModel oldLines = (PreBookOpeningRecordModel) oldItem;
                PreBookOpeningRecordModel newLines = (PreBookOpeningRecordModel) newItem;

                // Only number, date and amount decide whether a record row needs rebinding, and
                // those are the fields bind shows. Double.valueOf(...).equals compares bit
                // patterns, so two NaN amounts count as equal while 0.0 and -0.0 do not.
                return Objects.equals(oldLines.transactionNo, newLines.transactionNo)&&
                        Objects.equals(oldLines.transactionDate, newLines.transactionDate)&&
                        Double.valueOf(oldLines.transactionAmount).equals(Double.valueOf(newLines.transactionAmount));
            }
            if (oldItem instanceof GroupSeparator && newItem instanceof GroupSeparator) {
                GroupSeparator oldLines = (GroupSeparator) oldItem;
                GroupSeparator newLines = (GroupSeparator) newItem;

                // Headers defer to GroupSeparator.equals. If that method ignores totalValue, a
                // header whose total changes is not rebound.
                return oldLines.equals(newLines);
            }
            return false;

        }
    };
    private final DeviceSettingEntity deviceSetting;


    public PreBookRecordAdapter(Context context, ValueCallback2 listener) {
        super(itemCallback);
        this.context = context;
        this.listener = listener;
        // Read once at construction and reused for every amount formatted by both holders.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }


    // 2306 = group separator row, 2903 = record row
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof GroupSeparator ? 2306 : 2903;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item at this position, so the cast below matches
        // the holder that onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);

        if (viewType == 2306) {
            GroupHeaderViewHolder headerViewHolder = (GroupHeaderViewHolder) holder;
            headerViewHolder.bind(position);
        } else {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            recordViewHolder.bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than the header value gets the record layout.
        if (viewType == 2306) {
            View itemView = inflater.inflate(R.layout.group_markers_layout, parent, false);
            return new GroupHeaderViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.record_item_sales, parent, false);
            return new RecordViewHolder(itemView);
        }
    }


    class RecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView monthView;
        private final TextView dayView;
        private final TextView numberView;
        private final TextView amountView;

        private void bind(int position) {
            if (position != RecyclerView.NO_POSITION) {
                // Reads the same item that getItem(position) would return. The cast assumes every
                // non-separator item in the submitted list is a PreBookOpeningRecordModel.
                PreBookOpeningRecordModel entry = (PreBookOpeningRecordModel) getCurrentList().get(position);
                String day = DateUtil.convertDateToStringForDisplay("dd", entry.transactionDate);
                String month = DateUtil.convertDateToStringForDisplay("MMM", entry.transactionDate);
                String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), entry.transactionAmount, false);
                dayView.setText(day);
                monthView.setText(month);
                numberView.setText(entry.transactionNo);
                amountView.setText(amount);
            }
        }

        void onRowClicked(View view) {

            // The position is read at tap time and checked against NO_POSITION, which a holder
            // reports while its row is being removed or before it has been laid out.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Object o = getItem(getAdapterPosition());
                listener.onUpdated(view.getId(), getAdapterPosition(), o);
            }
        }

        private RecordViewHolder(View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_month);
            dayView = itemView.findViewById(R.id.tv_day);
            numberView = itemView.findViewById(R.id.tv_order_number);
            amountView = itemView.findViewById(R.id.tv_amount);
            LinearLayout buttonLayout = itemView.findViewById(R.id.button);
            // Passing itemView here makes the reported id the row's own id, while the button
            // handler passes the button view. The callback can tell a row tap from a button tap by
            // that id.
            itemView.setOnClickListener(view -> onRowClicked(itemView));
            buttonLayout.setOnClickListener(this::onButtonClicked);
        }
        void onButtonClicked(View view) {

            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Object o = getItem(getAdapterPosition());
                listener.onUpdated(view.getId(), getAdapterPosition(), o);
            }
        }
    }
    class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView amountView;

        GroupHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.title);
            amountView = itemView.findViewById(R.id.total);
        }

        public void bind(int position) {
            if (position != RecyclerView.NO_POSITION) {

                // The header's label and its total both come from the GroupSeparator at this
                // position.
                GroupSeparator separator = (GroupSeparator) getItem(position);
                String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), separator.totalValue, false);
                amountView.setText(amount);

                // separator names are numeric keys "1" to "20"
                String name;
                // Any key outside the listed cases gives an empty title rather than an exception.
                switch (separator.groupSeparatorName) {
                    case "1":
                        name = context.getString(R.string.last_60_minutes);
                        break;
                    case "2":
                        name = context.getString(R.string.extended_duration_from_2_7_days);
                        break;
                    case "3":
                        name = context.getString(R.string.last_7_days);
                        break;
                    case "4":
                        name = context.getString(R.string.extended_duration_from_8_30_days);
                        break;
                    case "5":
                        name = context.getString(R.string.last_30_days);
                        break;
                    case "6":
                        name = context.getString(R.string.last_6_months);
                        break;
                    case "7":
                        name = context.getString(R.string.last_year);
                        break;
                    case "8":
                        name = context.getString(R.string.this_month);
                        break;
                    case "9":
                        name = context.getString(R.string.till_last_month);
                        break;
                    case "10":
                        name = context.getString(R.string.last_month);
                        break;
                    case "11":
                        name = context.getString(R.string.till_2_months_ago);
                        break;
                    case "12":
                        name = context.getString(R.string.this_year);
                        break;
                    case "13":
                        name = context.getString(R.string.till_last_year);
                        break;
                    case "14":
                        name = context.getString(R.string.till_2_years_ago);
                        break;
                    case "15":
                        name = context.getString(R.string.last_2_years);
                        break;
                    case "16":
                        name = context.getString(R.string.last_3_years);
                        break;
                    case "17":
                        name = context.getString(R.string.last_4_years);
                        break;
                    case "18":
                        name = context.getString(R.string.last_5_years);
                        break;
                    case "19":
                        name = context.getString(2131886846);
                        break;
                    case "20":
                        name = context.getString(2131887443);
                        break;
                    default:
                        name = "";
                }
                nameView.setText(name);

            }
        }
    }


}
