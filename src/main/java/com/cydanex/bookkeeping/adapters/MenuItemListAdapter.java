/*
 * Lists ReportFavEntity rows grouped under headings. Each row shows the entry's report name. A row
 * that opens a group also shows the group's heading and divider; a row opens a group when it is
 * the first row or its group number differs from the previous row's. The heading text comes from
 * the group number, mapped to a string resource carried as the key of a one-entry SparseIntArray.
 * Tapping a row's title passes the entry's unique id, its position and the entry itself to the
 * ContextMenuClickCallBack given at construction. Headings appear once per run of equal group
 * numbers, so a group's entries need to sit next to each other.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class MenuItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Used by position for binding, for comparing with the previous row's group and for clicks.
     */
    private List<ReportFavEntity> reportFavs;
    private ContextMenuClickCallBack listener;


    public MenuItemListAdapter(Context context,List<ReportFavEntity> reportFavEntities,ContextMenuClickCallBack listener){
        this.context = context;
        this.reportFavs = reportFavEntities;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuListViewHolder viewHolder = (MenuListViewHolder) holder;
        // Null entries are skipped, so nothing is written to the holder's views for that row.
        if (Utils.isObjNotNull(reportFavs.get(position)))
            viewHolder.bindItem(reportFavs.get(position),position);
    }

    /**
     * The first argument becomes the array's key and the second its value, so the resource ids
     * passed by groupTitleArray end up as the key.
     */
    private SparseIntArray singleEntryArray(int value, int key) {
        SparseIntArray array = new SparseIntArray();
        array.put(value, key);
        return array;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_list, parent, false);
        return new MenuListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reportFavs.size();
    }

    class MenuListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.childRL)
        RelativeLayout childRL;

        @BindView(R.id.parentTitle)
        TextView parentTitle;

        @BindView(R.id.parentDivider)
        View parentDivider;

        @BindView(R.id.childTitle)
        TextView childTitle;

        private MenuListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is wired once per holder, and the clicked entry is looked up when the
            // click happens rather than when the holder is bound.
            childTitle.setOnClickListener(view -> onChildClick(view));
        }

        private void bindItem(ReportFavEntity reportFavEntity,int pos){
            if (pos == 0){
                parentTitle.setText(context.getString(groupTitleArray(reportFavEntity.getGroupNo()).keyAt(0)));
                parentTitle.setVisibility(View.VISIBLE);
                parentDivider.setVisibility(View.VISIBLE);
            } else if (reportFavs.get(pos-1).getGroupNo() != reportFavEntity.getGroupNo()) {
                parentTitle.setText(context.getString(groupTitleArray(reportFavEntity.getGroupNo()).keyAt(0)));
                parentTitle.setVisibility(View.VISIBLE);
                parentDivider.setVisibility(View.VISIBLE);
            }else {
                // Hiding is needed because a recycled holder may still show a heading from an
                // earlier row.
                parentTitle.setVisibility(View.GONE);
                parentDivider.setVisibility(View.GONE);
            }

            childTitle.setText(reportFavEntity.getReportName());
        }


        private void onChildClick(View view) {
            // getAdapterPosition gives the row's current position, so the entry matches what the
            // row shows now.
            ReportFavEntity reportFavEntity = reportFavs.get(getAdapterPosition());
            listener.onItemClick(reportFavEntity.getReportUniqueId(), getAdapterPosition(),
                    reportFavEntity);
        }

        // The group's title string resource is held as the array's only key.
        private SparseIntArray groupTitleArray(int key) {
            // Only these eight group numbers have a heading resource, and any other group number
            // yields key 0.
            switch (key) {
                case 1000:
                    return singleEntryArray(R.string.capital_account, 0);
                case 3000:
                    return singleEntryArray(R.string.loans_and_liabilities, 0);
                case 7000:
                    return singleEntryArray(R.string.investment, 0);
                case 4000:
                    return singleEntryArray(R.string.other_income, 0);
                case 5000:
                    return singleEntryArray(R.string.deposits, 0);
                case 2000:
                    return singleEntryArray(R.string.fixed_asset, 0);
                case 6000:
                    return singleEntryArray(R.string.current_asset, 0);
                case 8000:
                    return singleEntryArray(R.string.loan_and_advances_given, 0);
                default:
                    return singleEntryArray(0, 0);
            }
        }
    }
}
