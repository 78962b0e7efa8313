/*
 * Shows ledger entries as rows. Each row has an optional date, a title built from its ledger type
 * and voucher/invoice number, and a debit side and a credit side listing account lines with
 * totals. updateItems supplies the rows and the date flag. setDeviceSetting must supply the
 * settings before the first bind, because bind reads the date format and currency format from
 * them. onBindViewHolder fills each row through the holder's bind method, then colours the row
 * background by whether its position is even or odd.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class LedgerDetailsAdapter2 extends RecyclerView.Adapter<LedgerDetailsAdapter2.LedgerDetailsViewHolder> {

    /**
     * Starts as an empty list from the constructor. updateItems replaces it by reference.
     */
    private List<LedgerDetailsModel> items;
    /**
     * Any non-zero value shows the date on every row, and zero hides it.
     */
    private int showDate = 0;
    private final Context context;
    /**
     * Null until setDeviceSetting is called. bind dereferences it for the date format when
     * showDate is non-zero, and for the currency format whenever a side has entries.
     */
    private DeviceSettingEntity deviceSetting;


    /**
     * An inner, non-static class, so bind reads the adapter's showDate, deviceSetting and context
     * directly.
     */
    public class LedgerDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView debitText, debitTotalText, creditText, creditTotalText, titleText, dateText;
        LinearLayout container;
        RelativeLayout rowLayout;

        public LedgerDetailsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleText = itemView.findViewById(2131297966);
            dateText = itemView.findViewById(2131297962);
            debitText = itemView.findViewById(2131297957);
            debitTotalText = itemView.findViewById(2131297961);
            creditText = itemView.findViewById(2131297956);
            creditTotalText = itemView.findViewById(2131297960);
            container = itemView.findViewById(2131297229);
            rowLayout = itemView.findViewById(2131298660);
        }

        public void bind(LedgerDetailsModel item) {
            if (showDate != 0) {
                dateText.setVisibility(View.VISIBLE);
                // Turns the stored date-format flag into a pattern, then formats the transaction
                // date with it.
                String dateStr = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                dateText.setText(DateUtil.convertDateToStringForDisplay(dateStr, item.getTransactionDate()));
            } else {
                dateText.setVisibility(View.GONE);
            }
            // Types 1 to 33 put the voucher number on a second line, and types 34 to 38 put it
            // after "- " on the same line. Types 21 and 38 share one label resource and differ
            // only in that separator. Any other type leaves titleText unchanged, so a recycled
            // holder keeps the previous row's title.
            switch (item.getLedgerType()) {
                case 1:
                    titleText.setText(context.getString(2131888945) + "\n" + item.getVoucherInvNo());
                    break;
                case 2:
                    titleText.setText(context.getString(2131888780) + "\n" + item.getVoucherInvNo());
                    break;
                case 3:
                    titleText.setText(context.getString(2131887241) + "\n" + item.getVoucherInvNo());
                    break;
                case 4:
                    titleText.setText(context.getString(2131886846) + "\n" + item.getVoucherInvNo());
                    break;
                case 5:
                    titleText.setText(context.getString(2131888590) + "\n" + item.getVoucherInvNo());
                    break;
                case 6:
                    titleText.setText(context.getString(2131888573) + "\n" + item.getVoucherInvNo());
                    break;
                case 7:
                    titleText.setText(context.getString(2131887302) + "\n" + item.getVoucherInvNo());
                    break;
                case 8:
                    titleText.setText(context.getString(2131887303) + "\n" + item.getVoucherInvNo());
                    break;
                case 9:
                    titleText.setText(context.getString(2131887053) + "\n" + item.getVoucherInvNo());
                    break;
                case 10:
                    titleText.setText(context.getString(2131887483) + "\n" + item.getVoucherInvNo());
                    break;
                case 11:
                    titleText.setText(context.getString(2131887410) + "\n" + item.getVoucherInvNo());
                    break;
                case 12:
                    titleText.setText(context.getString(2131889248) + "\n" + item.getVoucherInvNo());
                    break;
                case 13:
                    titleText.setText(context.getString(2131889255) + "\n" + item.getVoucherInvNo());
                    break;
                case 14:
                    titleText.setText(context.getString(2131889249) + "\n" + item.getVoucherInvNo());
                    break;
                case 15:
                    titleText.setText(context.getString(2131888514) + "\n" + item.getVoucherInvNo());
                    break;
                case 16:
                    titleText.setText(context.getString(2131888516) + "\n" + item.getVoucherInvNo());
                    break;
                case 17:
                    titleText.setText(context.getString(2131887823) + "\n" + item.getVoucherInvNo());
                    break;
                case 18:
                    titleText.setText(context.getString(2131888523) + "\n" + item.getVoucherInvNo());
                    break;
                case 19:
                    titleText.setText(context.getString(2131888584) + "\n" + item.getVoucherInvNo());
                    break;
                case 20:
                    titleText.setText(context.getString(2131887586) + "\n" + item.getVoucherInvNo());
                    break;
                case 21:
                    titleText.setText(context.getString(2131887420) + "\n" + item.getVoucherInvNo());
                    break;
                case 22:
                    titleText.setText(context.getString(2131888496) + "\n" + item.getVoucherInvNo());
                    break;
                case 23:
                    titleText.setText(context.getString(2131887051) + "\n" + item.getVoucherInvNo());
                    break;
                case 24:
                    titleText.setText(context.getString(2131887603) + "\n" + item.getVoucherInvNo());
                    break;
                case 25:
                    titleText.setText(context.getString(2131887638) + "\n" + item.getVoucherInvNo());
                    break;
                case 26:
                    titleText.setText(context.getString(2131888979) + "\n" + item.getVoucherInvNo());
                    break;
                case 27:
                    titleText.setText(context.getString(2131888808) + "\n" + item.getVoucherInvNo());
                    break;
                case 28:
                    titleText.setText(context.getString(2131889509) + "\n" + item.getVoucherInvNo());
                    break;
                case 29:
                    titleText.setText(context.getString(2131886962) + "\n" + item.getVoucherInvNo());
                    break;
                case 30:
                    titleText.setText(context.getString(2131886963) + "\n" + item.getVoucherInvNo());
                    break;
                case 31:
                    titleText.setText(context.getString(2131887458) + "\n" + item.getVoucherInvNo());
                    break;
                case 32:
                    titleText.setText(context.getString(2131887336) + "\n" + item.getVoucherInvNo());
                    break;
                case 33:
                    titleText.setText(context.getString(2131887604) + "\n" + item.getVoucherInvNo());
                    break;
                case 34:
                    titleText.setText(context.getString(2131887572) + "- " + item.getVoucherInvNo());
                    break;
                case 35:
                    titleText.setText(context.getString(2131887554) + "- " + item.getVoucherInvNo());
                    break;
                case 36:
                    titleText.setText(context.getString(2131887591) + "- " + item.getVoucherInvNo());
                    break;
                case 37:
                    titleText.setText(context.getString(2131887590) + "- " + item.getVoucherInvNo());
                    break;
                case 38:
                    titleText.setText(context.getString(2131887420) + "- " + item.getVoucherInvNo());
                    break;
            }
            List<LedgerEntryEntityAccountModel> debitChildrenList = item.getDebitChildEntityList();
            // Both strings start empty on each bind, so lines from a previous row never carry
            // over.
            String finalDebitTitle = "", finalCreditTitle = "";
            // One line per debit account: its name, the amount without currency, then that entry's
            // Dr/Cr label. A null or empty list clears the whole debit side.
            if (debitChildrenList != null && !item.getDebitChildEntityList().isEmpty()) {
                for (int i = 0; i < item.getDebitChildEntityList().size(); i++) {
                    // Each amount is formatted without a currency symbol. The account name, a
                    // space, the amount and the Dr/Cr label are joined with no space before the
                    // label.
                    String amount = Utils.convertDoubleToStringNoCurrency(
                            deviceSetting.getCurrencyFormat(), item.getDebitChildEntityList().get(i).getAmount(), 11
                    );
                    finalDebitTitle += item.getDebitChildEntityList().get(i).getNameOfAccount() + " " + amount + getDrCrLabel(item.getDebitChildEntityList().get(i)) + "\n";
                }
                // Drop the trailing line break
                if (finalDebitTitle.length() >= 2) {
                    // Example: entries X with amount a and Y with amount b build "X aL1\nY bL2\n",
                    // and cutting the last character leaves exactly two lines.
                    finalDebitTitle = finalDebitTitle.substring(0, finalDebitTitle.length() - 1);
                }
                debitText.setText(finalDebitTitle);
                // The total appears only when there are several entries, because a single line
                // already shows its own amount. The total is the row's transactionAmount, not a
                // sum of the lines, and its " Dr" suffix is fixed text rather than a resource.
                if (item.getDebitChildEntityList().size() > 1) {
                    debitTotalText.setVisibility(View.VISIBLE);
                    debitTotalText.setText("Total : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getTransactionAmount(), 11) + " Dr");
                } else {
                    debitTotalText.setVisibility(View.GONE);
                }
            } else {
                // Clears the text and hides the total so a recycled holder does not keep another
                // row's debit side.
                debitText.setText("");
                debitTotalText.setVisibility(View.GONE);
            }
            // Mirrors the debit side for credit entries, using the same transactionAmount for the
            // total and a fixed " Cr" suffix.
            if (item.getCreditChildEntityList() != null && !item.getCreditChildEntityList().isEmpty()) {
                for (int i = 0; i < item.getCreditChildEntityList().size(); i++) {
                    String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getCreditChildEntityList().get(i).getAmount(), 11);
                    finalCreditTitle += item.getCreditChildEntityList().get(i).getNameOfAccount() + " " + amount + getDrCrLabel(item.getCreditChildEntityList().get(i)) + "\n";
                }
                // Drop the trailing line break
                if (finalCreditTitle.length() >= 2) {
                    finalCreditTitle = finalCreditTitle.substring(0, finalCreditTitle.length() - 1);
                }
                creditText.setText(finalCreditTitle);
                if (item.getCreditChildEntityList().size() > 1) {
                    creditTotalText.setVisibility(View.VISIBLE);
                    creditTotalText.setText("Total : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getTransactionAmount(), 11) + " Cr");
                } else {
                    creditTotalText.setVisibility(View.GONE);
                }
            } else {
                creditText.setText("");
                creditTotalText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A drCrType of 1 picks one label resource, and every other value, including 0, picks the
     * other.
     */
    private String getDrCrLabel(LedgerEntryEntityAccountModel entity) {
        String drCrLabel;
        if (entity.getDrCrType() == 1) {
            drCrLabel = context.getString(2131887107);
        } else {
            drCrLabel = context.getString(2131886935);
        }
        return drCrLabel;
    }

    public LedgerDetailsAdapter2(Context context) {
        this.context = context;
        // An empty list makes getItemCount return 0 until updateItems is called.
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LedgerDetailsViewHolder holder, int position) {
        holder.bind(items.get(position));
        // The colour is set on every bind because a recycled holder may move between even and odd
        // positions. Example: row 4 gets the first colour and row 5 gets the second.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099826));
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099828));
        }
    }

    @NonNull
    @Override
    public LedgerDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493308, parent, false);
        return new LedgerDetailsViewHolder(view);
    }

    /**
     * Replaces the rows and the date flag together, then rebinds every row so the new flag applies
     * to all of them.
     */
    public void updateItems(List<LedgerDetailsModel> items, int showDate) {
        this.items = items;
        this.showDate = showDate;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows already bound keep their old date and currency formatting until
     * they are bound again.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
