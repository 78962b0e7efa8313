/*
 * Lists notification models as rows with a title, a description and an icon whose image and tint
 * depend on the notification's event. setNotifications swaps the backing list and redraws all
 * rows. A click listener is registered separately with setOnNotificationClickListener, and the
 * holder calls it on every tap that has a valid position. The holder reads the adapter's
 * notifications list at tap time, so the model passed to the listener is the one at the row's
 * current index.
 */
package app.adapters;

import app.notifications.NotificationChecker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final Context context;
    /**
     * Starts empty so the list shows no rows until setNotifications is called.
     */
    private List<NotificationModel> notifications = new ArrayList<>();
    /**
     * Set only through setOnNotificationClickListener; that call has to happen before rows can be
     * tapped, since onItemClick invokes this field directly.
     */
    private OnNotificationClickListener listener;


    public NotificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationModel notification = notifications.get(position);
        // A model that fails Utils.isObjNotNull is skipped, leaving the holder's earlier title,
        // description and icon in place.
        if (!Utils.isObjNotNull(notification)) {
            return;
        }
        holder.bind(notification);
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493348, parent, false);
        return new NotificationViewHolder(view);
    }

    public void setNotifications(List<NotificationModel> notificationModelList) {
        // Keeps the caller's list reference, not a copy; later changes to that list only show
        // after another notify call.
        this.notifications = notificationModelList;
        notifyDataSetChanged();
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationModel notification, int position);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once by bindViews in the constructor and reused for every model this recycled
         * holder binds.
         */
        TextView titleText, descriptionText;
        ImageView iconView;

        private NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(view -> onItemClick());
        }

        private void onItemClick() {
            // NO_POSITION is returned when the row has been removed, or when the data changed and
            // layout has not run yet; indexing the list with it would throw, so such a tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onNotificationClick(notifications.get(getAdapterPosition()), getAdapterPosition());
        }

        private void bindViews(View view) {
            titleText = view.findViewById(R.id.title_text);
            descriptionText = view.findViewById(R.id.description_text);
            iconView = view.findViewById(R.id.icon_view);
        }

        private void bind(NotificationModel model) {
            titleText.setText(model.getNotificationTitle());
            descriptionText.setText(model.getNotificationDescription());
            // Events are tested in order and the first match sets both the drawable and its tint.
            // Because every branch sets both, a recycled icon never keeps the previous row's image
            // or color. Some events share resources, e.g. payment advance and duplicate payment
            // get the same icon and tint.
            if (model.getNotificationEvent() == NotificationChecker.eventAutoBackup) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231125));
                // SRC_IN keeps the drawable's shape and paints it fully in the tint color,
                // replacing any filter left on this recycled view.
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099794), PorterDuff.Mode.SRC_IN);
            }else if (model.getNotificationEvent() == NotificationChecker.eventStockAlert) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231391));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100889), PorterDuff.Mode.SRC_IN);
            }else if (model.getNotificationEvent() == NotificationChecker.eventPaymentAdvance) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231291));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100619), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventDuplicatePayment) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231291));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100619), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventOverdueSales) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231287));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100796), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventOverduePurchases) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231296));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100796), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventDuplicateAccount) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231279));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099679), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventDuplicateProduct) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231290));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100838), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventDuplicateProductCategory) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231290));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131100619), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventAppVersion) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231393));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099704), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventPreBookEntries) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231212));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099704), PorterDuff.Mode.SRC_IN);
            }else if (model.getNotificationEvent() == NotificationChecker.eventInventoryAlert) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231255));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099704), PorterDuff.Mode.SRC_IN);
            } else if (model.getNotificationEvent() == NotificationChecker.eventOnlineStoreOrders) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231513));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099704), PorterDuff.Mode.SRC_IN);
            } else {
                // Any event value not matched above, including an unknown one, gets this fallback
                // drawable and tint.
                iconView.setImageDrawable(ContextCompat.getDrawable(context, 2131231287));
                iconView.setColorFilter(ContextCompat.getColor(context, 2131099794), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
