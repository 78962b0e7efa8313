/*
 * Lists favourite reports and lets their order be changed. onRangeChanged swaps two entries in the
 * adapter's list and moves the matching row on screen. onValidationReset hands that same list, in
 * its new order, to the OnOrderChangeListener. Tapping a title reports the item to the
 * ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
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
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.listeners.ValidationListener;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportListFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ValidationListener {

    private final OnOrderChangeListener orderListener;
    private Context context;
    /**
     * The caller's list is stored, not copied, so swaps made here also reorder the caller's list.
     */
    private ArrayList<ReportFavEntity> items;
    private ContextMenuClickCallBack listener;

    public ReportListFavouriteAdapter(Context context, ArrayList<ReportFavEntity> items,
                                      ContextMenuClickCallBack listener, OnOrderChangeListener listener1) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.orderListener = listener1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_report_fav_list, parent, false);
        return new MenuListViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuListViewHolder holder = (MenuListViewHolder) viewHolder;
        if (Utils.isObjNotNull(items.get(position))) {
            holder.bindItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onRangeChanged(int from, int to) {
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * Called from onValidationReset with the adapter's current list.
     */
    public interface OnOrderChangeListener {
        void onOrderChanged(List<ReportFavEntity> list);
    }

    @Override
    public boolean isValid() {
        // Returns the interface's default result.
        return ValidationListener.super.isValid();
    }

    @Override
    public void onValidationReset() {
        // The list passed is the adapter's own instance, so the listener sees the order produced
        // by the swaps.
        orderListener.onOrderChanged(items);
    }


    class MenuListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.childRL)
        RelativeLayout childRL;

        @BindView(R.id.childTitle)
        TextView childTitle;

        /**
         * Looks up the item at the holder's current adapter position, then passes its report id,
         * that position and the item.
         */
        void onItemClick(View view) {
            ReportFavEntity item = items.get(getAdapterPosition());
            listener.onItemClick(item.getReportUniqueId(), getAdapterPosition(), item);
        }


        private MenuListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            childTitle.setOnClickListener(this::onItemClick);
        }

        private void bindItem(ReportFavEntity item) {
            childTitle.setText(item.getReportName());
        }
    }

}
