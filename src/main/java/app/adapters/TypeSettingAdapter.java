/*
 * Lists document numbering settings. Each row shows a label chosen by the numeric format type and
 * a subtitle built from the transaction name and number, and tapping its action icon hands the
 * setting and position to an OnTypeSelectedListener. setTypes stores the list, reads from the
 * application's device setting whether the Sri Lanka tax invoice format is enabled, and redraws.
 * That flag is read again only on the next setTypes call.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.TypeSettingModel;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TypeSettingAdapter extends RecyclerView.Adapter<TypeSettingAdapter.TypeSettingViewHolder> {

    private List<TypeSettingModel> types = new ArrayList<>();
    private Context context;
    /**
     * Set only in setTypes, so rows bound before the first setTypes see false.
     */
    private boolean sriLankaInvoice;
    private OnTypeSelectedListener listener;


    public TypeSettingAdapter(Context context, OnTypeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TypeSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_setting, parent, false);
        return new TypeSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeSettingViewHolder holder, int position) {
        // Null entries are skipped, so their recycled rows keep earlier text.
        TypeSettingModel typeSettingModel = types.get(position);
        if (Utils.isObjNotNull(typeSettingModel)) {
            holder.bind(typeSettingModel);
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setTypes(List<TypeSettingModel> types) {
        this.types = types;
        // Read once per setTypes call, so a later change to the device setting shows only after
        // setTypes runs again.
        sriLankaInvoice = SriLankaTaxInvoiceUtils
                .isSriLankaTaxInvoiceEnabled(AccountingApplication.getInstance().getDeviceSetting());
        notifyDataSetChanged();
    }

    class TypeSettingViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView subtitleText;
        ImageView actionIcon;

        private TypeSettingViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // Only the action icon reports taps.
            actionIcon.setOnClickListener(this::onItemClick);
        }

        private void bindViews(View itemView) {
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            actionIcon = itemView.findViewById(R.id.action_icon);
        }

        private void bind(TypeSettingModel setting) {
            titleText.setText(getFormatLabel(setting.getFormatType()));
            // The special formatter is used only for format type 1 when the flag is on; otherwise
            // name and number are joined, for example "INV-" and 42 give "INV-42".
            String subtitle = sriLankaInvoice && setting.getFormatType() == 1
                    ? SriLankaTaxInvoiceUtils.formatSriLankaInvoiceNumber(setting.getTransactionName(), setting.getTransactionNo())
                    : setting.getTransactionName() + setting.getTransactionNo();
            subtitleText.setText(subtitle);
        }

        private void onItemClick(View v) {
            Utils.shouldClickButton(v);
            // The setting is looked up by the adapter position at tap time.
            listener.onTypeSelected(types.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Maps format types 1 to 28 to string resources; any other value gives an empty title. For
     * example, 17 shows custom_5 and 19 shows custom_3.
     */
    private String getFormatLabel(int formatType) {
        switch (formatType) {
            case 1:
                return context.getString(R.string.invoice_label);
            case 2:
                return context.getString(R.string.proforma_invoice_label);
            case 3:
                return context.getString(R.string.credit_label);
            case 4:
                return context.getString(R.string.debit_label);
            case 5:
                return context.getString(R.string.estimate_label);
            case 6:
                return context.getString(R.string.delivery_label);
            case 7:
                return context.getString(R.string.timesheet_label);
            case 8:
                return context.getString(R.string.receive_label);
            case 9:
                return context.getString(R.string.purchase_label);
            case 10:
                return context.getString(R.string.sale_return_label);
            case 11:
                return context.getString(R.string.quotation_label);
            case 12:
                return context.getString(R.string.gst_sgst);
            case 13:
                return context.getString(R.string.recurring_invoice_label);
            case 14:
                return context.getString(R.string.purchase_order_label);
            case 15:
                return context.getString(R.string.custom_1);
            case 16:
                return context.getString(R.string.custom_2);
            case 17:
                return context.getString(R.string.custom_5);
            case 18:
                return context.getString(R.string.custom_6);
            case 19:
                return context.getString(R.string.custom_3);
            case 20:
                return context.getString(R.string.time_sheet_transaction);
            case 21:
                return context.getString(R.string.receipt_cancel);
            case 22:
                return context.getString(R.string.custom_4);
            case 23:
                return context.getString(R.string.sales_order);
            case 24:
                return context.getString(R.string.bill);
            case 25:
                return context.getString(R.string.supplier_credit_note);
            case 26:
                return context.getString(R.string.supplier_debit_note);
            case 27:
                return context.getString(R.string.manufacturing_pro_label);
            case 28:
                return context.getString(R.string.sales_return);
            default:
                return "";

        }
    }

    /**
     * Implemented by the screen that edits the chosen numbering setting.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(TypeSettingModel type, int position);
    }

}
