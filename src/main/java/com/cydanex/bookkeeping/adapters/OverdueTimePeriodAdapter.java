/*
 * Shows a single-choice list of overdue periods as radio rows. The checked row is tracked by
 * position: lastSelectedPosition holds the user's pick, and checkPosition holds the row that
 * matched the default period text. A tap repaints the old choice and the new one, and rebinding
 * the chosen row reports its position to the static OnItemClickListener. setOnItemClickListener
 * must run before any row is chosen, because bind calls the listener without a null check.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class OverdueTimePeriodAdapter extends RecyclerView.Adapter<OverdueTimePeriodAdapter.OverdueTimePeriodHolder> {

    private Context context;
    /**
     * This is a raw list; rows show each element's toString().
     */
    private List list;
    /**
     * Holds the position of the row whose text first matched the default period. It stays -1 until
     * that row is bound and is never reset afterwards.
     */
    private int checkPosition = -1;

    /**
     * Because the field is static, every adapter instance shares one listener, and the last setter
     * call wins for all of them.
     */
    private static OnItemClickListener onItemClickListener;
    private String defaultOverduePeriod;
    /**
     * Holds the position the user tapped, or -1 before any tap. It decides which row is checked on
     * each bind.
     */
    private int lastSelectedPosition = -1;

    public OverdueTimePeriodAdapter(Context context, List<String> list, String defaultOverduePeriod) {
        this.context                = context;
        this.list                   = list;
        this.defaultOverduePeriod   = defaultOverduePeriod;
    }

    @Override
    public OverdueTimePeriodAdapter.OverdueTimePeriodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_overdue_timeperiod, parent, false);
        return new OverdueTimePeriodHolder(view);
    }

    @Override
    public void onBindViewHolder(OverdueTimePeriodAdapter.OverdueTimePeriodHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows rather than an exception.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OverdueTimePeriodAdapter.onItemClickListener = onItemClickListener;
    }


    public class OverdueTimePeriodHolder extends RecyclerView.ViewHolder{

        RadioButton mRbtn_time_period;
        LinearLayout timeperiod_lay;

        public OverdueTimePeriodHolder(View itemView) {
            super(itemView);

            mRbtn_time_period = itemView.findViewById(R.id.mRbtn_time_period);
            timeperiod_lay    = itemView.findViewById(R.id.timeperiod_lay);
        }

        public void bind(int position){
            String data = list.get(position).toString();
            mRbtn_time_period.setText(data);
            // Checked state is recomputed on every bind because holders are recycled and may carry
            // a previous row's state.
            mRbtn_time_period.setChecked(position == lastSelectedPosition);

            // Pre-select the default period once, until the user picks another one
            if (Utils.isObjNotNull(defaultOverduePeriod) && checkPosition == -1 && mRbtn_time_period.getText().toString().equals(defaultOverduePeriod)){
                mRbtn_time_period.setChecked(true);
                checkPosition = position;
            }

            // The listener fires from bind rather than from the click, so it runs when
            // notifyItemChanged rebinds the newly chosen row.
            if (position == lastSelectedPosition) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }


            // Repaints the previous pick, or the default row if nothing was picked yet, so it
            // unchecks, then records and repaints the new row. For example, with the default at 2
            // and a tap on 4: row 2 is rebound unchecked, lastSelectedPosition becomes 4, and
            // binding row 4 checks it and calls onItemClick(4).
            timeperiod_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastSelectedPosition != -1) {
                        notifyItemChanged(lastSelectedPosition);
                    } else if (checkPosition != -1) {
                        notifyItemChanged(checkPosition);
                    }
                    lastSelectedPosition = getAdapterPosition();
                    notifyItemChanged(lastSelectedPosition);
                }
            });

            // The same handler sits on the radio button too, because a clickable RadioButton takes
            // its own touches and they do not reach the row layout's listener.
            mRbtn_time_period.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastSelectedPosition != -1) {
                        notifyItemChanged(lastSelectedPosition);
                    } else if (checkPosition != -1) {
                        notifyItemChanged(checkPosition);
                    }
                    lastSelectedPosition = getAdapterPosition();
                    notifyItemChanged(lastSelectedPosition);

                }
            });

        }


    }
}
