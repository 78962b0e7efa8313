/*
 * Lists payment links as rows showing the payment day and month, payment number, bank name and
 * invoice amount, each row with a menu button. Tapping the button opens a popup inflated from
 * set_default_menu. Choosing an item reports the payment and its current index to
 * PaymentMenuListener. Binding and the menu both use the list from setPaymentLinks as given, and
 * setDeviceSetting supplies the currency symbol and format for the amount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinkAdapter2 extends RecyclerView.Adapter<PaymentLinkAdapter2.PaymentViewHolder> {
    PaymentMenuListener listener;
    private Context context;
    private DeviceSettingEntity deviceSetting;
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();

    public PaymentLinkAdapter2(Context context, PaymentMenuListener listener) {
        this.listener = listener;
        this.context = context;
    }

    private void openPopUpMenu(View v, final int position) {

        PopupMenu popup = new PopupMenu(context, v);
        // The payment is captured when the menu opens, so a later reorder of the list does not
        // change which payment the menu acts on.
        final PaymentLinkModel payment = paymentLinks.get(position);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.set_default_menu, popup.getMenu());

        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item in set_default_menu triggers the same callback, and the chosen
                // MenuItem is not passed on. The payment is the one shown when the menu was
                // opened, at its index in the current list.
                int currentPosition = paymentLinks.indexOf(payment);
                // A payment that is no longer in the list is not reported, but the click still
                // counts as handled.
                if (currentPosition < 0)
                    return true;
                listener.onPaymentMenuClick(payment, currentPosition);
                return true;
            }
        });

        //displaying the popup
        popup.show();
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_payment_link_2, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PaymentLinkModel payment = paymentLinks.get(position);
        if (Utils.isObjNotNull(payment)) {
            holder.bind(payment);
        }
    }

    @Override
    public int getItemCount() {
        return paymentLinks.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setPaymentLinks(List<PaymentLinkModel> paymentLinks) {
        // The list is held by reference and every row is rebound; it must not be null, since
        // getItemCount calls size on it.
        this.paymentLinks = paymentLinks;
        notifyDataSetChanged();
    }

    public interface PaymentMenuListener {
        void onPaymentMenuClick(PaymentLinkModel payment, int position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView monthView;
        TextView bankNameView;
        TextView paymentNoView;
        TextView amountView;
        ImageView menuButton;

        private PaymentViewHolder(View view) {
            super(view);
            findViews(view);
            // Only the menu button reacts to taps; the rest of the row has no click listener.
            menuButton.setOnClickListener(this::onMenuClick);
        }

        private void findViews(View view) {
            dayView = view.findViewById(R.id.day_view);
            monthView = view.findViewById(R.id.month_view);
            paymentNoView = view.findViewById(R.id.payment_no_view);
            bankNameView = view.findViewById(R.id.bank_name_view);
            amountView = view.findViewById(R.id.invoice_amount_view);
            menuButton = view.findViewById(R.id.menu_button);
        }

        private void onMenuClick(View view) {
            Utils.shouldClickButton(view);
            // The position is taken at click time, and a row without one, such as a row being
            // removed, opens no menu.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            openPopUpMenu(view, position);
        }

        private void bind(PaymentLinkModel payment) {
            // Day and month are two separate formats of the same payment date: dd gives a
            // two-digit day such as 05 and MMM gives a short month name.
            String day = DateUtil.convertDateToStringForDisplay("dd", payment.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", payment.getDateOfPayment());
            dayView.setText(day);
            monthView.setText(month);

            paymentNoView.setText(payment.getPaymentNo());
            bankNameView.setText(payment.getBankName());
            // deviceSetting is read without a null check, so setDeviceSetting has to be called
            // before the first row is bound.
            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), payment.getInvoiceAmount(), false));
        }
    }
}
