/*
 * Shows a list of notifications in a RecyclerView, one row per NotificationModel with a title, a
 * description and an icon chosen by the notification's event. The caller supplies the list through
 * setNotifications, which replaces it and redraws every row, and registers a click listener
 * through setOnItemClickListener. onCreateViewHolder inflates a row and binds its views, and
 * onBindViewHolder looks up the model at the position and hands it to the holder. A tap on a row
 * reports the model at the holder's current position, along with that position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.utilities.Utils;

import app.notifications.NotificationChecker;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.AccViewHolder> {

    /**
     * Set by setOnItemClickListener. handleClick calls it whenever a row with a valid position is
     * tapped, so it should be set before rows can be clicked.
     */
    private OnItemClickListener listener;

    /**
     * Starts as an empty list so getItemCount returns zero before setNotifications runs. After
     * that it is the caller's list itself, since the setter assigns the reference.
     */
    private List<NotificationModel> notifications = new ArrayList<>();
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(NotificationModel notificationModel, int position);
    }

    public NotificationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder_, final int position) {
        // A null entry is not bound, so a recycled row keeps whatever text and icon it last
        // showed.
        NotificationModel notificationModel = notifications.get(position);
        if (Utils.isObjNotNull(notificationModel))
            holder_.bindNotification(notificationModel);
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup vg_, int position) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the row itself.
        View innerView = LayoutInflater.from(context).inflate(R.layout.item_notification_list, vg_, false);
        return new AccViewHolder(innerView);
    }

    public void setNotifications(List<NotificationModel> notifications) {
        this.notifications = notifications;
        // The whole list is swapped, so every visible row is rebound rather than individual
        // changes being animated.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * An inner, non-static class so it can read the adapter's context, notifications and listener
     * directly.
     */
    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notificationTitleTv)
        TextView notificationTitleTv;

        @BindView(R.id.notificationDescriptionTv)
        TextView notificationDescriptionTv;

        @BindView(R.id.notificationIcon)
        ImageView notificationIcon;

        private AccViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, and bindNotification relies on them
            // being set.
            ButterKnife.bind(this, itemView);
            // One listener serves the holder for its whole life. The position is read at click
            // time rather than captured here, because the same holder is reused for different
            // rows.
            itemView.setOnClickListener(v -> handleClick(v));
        }

        /**
         * The text comes straight from the model. The icon and tint are picked by comparing the
         * event with the NotificationChecker constants in order, and the first match wins.
         */
        private void bindNotification(NotificationModel notificationModel) {
            notificationTitleTv.setText(notificationModel.getNotificationTitle());
            notificationDescriptionTv.setText(notificationModel.getNotificationDescription());

            if (notificationModel.getNotificationEvent() == NotificationChecker.eventAutoBackup) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_auto_backup));
                // SRC_IN keeps the drawable's shape but replaces its colours with the tint, so
                // each icon shows in one flat colour.
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventStockAlert) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stock_alert));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.stock_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventPaymentAdvance) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_payment));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.material_green_500),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventDuplicatePayment) {
                // Duplicate payments share the payment icon and green tint used for payment
                // advances.
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_payment));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.material_green_500),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventOverdueSales) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_invoice));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.overdue_color_new),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventOverduePurchases) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_purchase));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.overdue_color_new),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventDuplicateAccount) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_account_merge));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.account_duplicate_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventDuplicateProduct) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_merge_product));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.product_duplicate_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventDuplicateProductCategory) {
                // Product category duplicates reuse the product merge icon, but with the green
                // tint instead of the product duplicate colour.
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_merge_product));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.material_green_500),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventAppVersion) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_suggetion));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_suggestion_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventPreBookEntries) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_tax));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_suggestion_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventInventoryAlert) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_inventory));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_suggestion_alert),
                PorterDuff.Mode.SRC_IN);
            } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventOnlineStoreOrders) {
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pending_online_store));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_suggestion_alert),
                PorterDuff.Mode.SRC_IN);
            }else {
                // Any event not matched above falls back to the invoice icon tinted with the
                // accent colour.
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_invoice));
                notificationIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);
            }

        }

        private void handleClick(View view) {
            // NO_POSITION is returned while the holder is detached or its item is being rebuilt,
            // for example during notifyDataSetChanged. A tap at that moment is ignored, so
            // notifications.get is never called with -1.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(notifications.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Holders read this field at click time, so a new listener also applies to rows that already
     * exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
