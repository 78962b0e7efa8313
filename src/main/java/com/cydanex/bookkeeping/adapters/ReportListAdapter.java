/*
 * Lists reports grouped under collapsible headers, with a favourite checkbox on each report. The
 * list must be ordered so that each group's items are adjacent, because bindItem shows a header
 * only when a row's group differs from the row above. Tapping a header flips the shown flag of
 * every item in that group and redraws the whole list. Tapping a report, or ticking its checkbox
 * by touch, reports to the ContextMenuClickCallBack. Group titles come from a fixed switch on the
 * group number.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReportFavEntity> items;
    private ContextMenuClickCallBack listener;

    public ReportListAdapter(Context context, List<ReportFavEntity> items, ContextMenuClickCallBack listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_report_list, parent, false);
        return new MenuListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuListViewHolder holder = (MenuListViewHolder) viewHolder;
        // Null entries are not bound.
        if (Utils.isObjNotNull(items.get(position))) {
            holder.bindItem(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a one-entry map whose key is a title string resource and whose value is an icon
     * drawable resource; callers read them back with keyAt(0) and valueAt(0).
     */
    private SparseIntArray makeMapping(int stringResourceId, int drawableResourceId) {
        SparseIntArray map = new SparseIntArray();
        map.put(stringResourceId, drawableResourceId);
        return map;
    }

    class MenuListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.childRL)
        RelativeLayout childRL;

        @BindView(R.id.parentTitle)
        TextView parentTitle;

        @BindView(R.id.childTitle)
        TextView childTitle;

        @BindView(R.id.parentDivider)
        View parentDivider;

        @BindView(R.id.checkboxFav)
        CheckBox checkboxFav;

        /**
         * Works on the flag of every item that has the tapped item's group number, so tapping a
         * header in group 5100 toggles all 5100 items and no others. The NO_POSITION check skips
         * taps on a row the adapter no longer places.
         */
        void toggleGroup(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                ReportFavEntity item = items.get(getAdapterPosition());
                for (ReportFavEntity mMenuItem : items) {
                    if (item.getGroupNo() == mMenuItem.getGroupNo()) {
                        mMenuItem.setShow(!mMenuItem.isShow());
                    }
                }
                // A full redraw is used because many rows may change at once.
                notifyDataSetChanged();
            }
        }

        /**
         * Passes the report id, the current adapter position and the item. The guard drops taps on
         * a row with no adapter position.
         */
        void onItemClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                ReportFavEntity item = items.get(getAdapterPosition());
                listener.onItemClick(item.getReportUniqueId(), getAdapterPosition(), item);
            }
        }

        void onFavouriteChanged(CompoundButton checkBox, boolean checked) {
            // isPressed is true only during a user touch, so the setChecked call in bindItem on a
            // recycled row does not report a change.
            if (checkBox.isPressed()) {
                ReportFavEntity item = items.get(getAdapterPosition());
                // 1 when added to favourites, 2 when removed
                int action;
                if (checked == true) {
                    action = 1;
                } else {
                    action = 2;
                }
                // The entity's flag is set before the callback so the listener sees the new state.
                // The checkbox view id goes where item clicks pass the report id.
                item.setFavourite(checked);
                listener.onItemClick(checkBox.getId(), action, item);
            }
        }

        private MenuListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are set once per holder and look up the item by adapter position at click
            // time, so they keep working when the holder is reused for another row.
            parentTitle.setOnClickListener(this::toggleGroup);
            childTitle.setOnClickListener(this::onItemClick);
            checkboxFav.setOnCheckedChangeListener(this::onFavouriteChanged);
        }


        private void bindItem(ReportFavEntity item, int position) {
            // leftPadding is passed in the top-drawable slot, so its value of 0 puts no drawable
            // above the title.
            int leftPadding = 0;
            int dropDown = 0;
            // A row whose report id equals its group number gets no arrow; every other row gets a
            // down arrow on the right side of the title.
            if (item.getReportUniqueId() == item.getGroupNo()) {
                dropDown = 0;
            } else {
                dropDown = R.drawable.ic_down_arrow;
            }
            // With groups [5000, 5000, 5100], headers appear at positions 0 and 2. The header at
            // position 1 is hidden because the row above shares its group.
            if (position == 0) {
                parentTitle.setText(context.getString(getGroupTitle(item.getGroupNo()).keyAt(0)));
                parentTitle.setCompoundDrawablesWithIntrinsicBounds(getGroupTitle(item.getGroupNo())
                        .valueAt(0), leftPadding, dropDown, 0);
                parentTitle.setVisibility(View.VISIBLE);
                parentDivider.setVisibility(View.VISIBLE);
            } else if (items.get(position - 1).getGroupNo() != item.getGroupNo()) {
                parentTitle.setText(context.getString(getGroupTitle(item.getGroupNo())
                        .keyAt(0)));
                parentTitle.setCompoundDrawablesWithIntrinsicBounds(getGroupTitle(item.getGroupNo())
                        .valueAt(0), leftPadding, dropDown, 0);
                parentTitle.setVisibility(View.VISIBLE);
                parentDivider.setVisibility(View.VISIBLE);
            } else {
                parentTitle.setVisibility(View.GONE);
                parentDivider.setVisibility(View.GONE);
            }
            childTitle.setText(item.getReportName());
            checkboxFav.setChecked(item.isFavourite());

            // A shown item reveals its row and swaps the header's right drawable to an up arrow.
            // This runs after the header branch, so it overrides the down arrow set there.
            if (item.isShow()) {
                childRL.setVisibility(View.VISIBLE);
                parentTitle.setCompoundDrawablesWithIntrinsicBounds(getGroupTitle(item.getGroupNo())
                        .valueAt(0), leftPadding, R.drawable.ic_up_arrow, 0);
            } else {
                childRL.setVisibility(View.GONE);
            }
        }

        // Maps a report group number to its title string resource (key) and icon (value)
        private SparseIntArray getGroupTitle(int group) {
            // Every case maps to icon 0, so headers get no left drawable. An unknown group number
            // yields 0 for both the title and the icon.
            switch (group) {
                case 5000:
                    return makeMapping(R.string.sale_reports, 0);
                case 5100:
                    return makeMapping(R.string.purchase_reports, 0);
                case 5200:
                    return makeMapping(R.string.others_reports, 0);
                case 5300:
                    return makeMapping(R.string.profitAndLossReport, 0);
                case 5400:
                    return makeMapping(R.string.balance_sheet_report, 0);
                default:
                    return makeMapping(0, 0);
            }
        }
    }
}
