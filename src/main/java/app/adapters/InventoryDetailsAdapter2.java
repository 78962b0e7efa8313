/*
 * Renders one RecyclerView row per inventory movement, showing stock that came in, stock that went
 * out, the purchase batches still on hand and the closing stock with its value. Device settings
 * are read once in the constructor and shared by every view holder for number, currency and date
 * formatting. onCreateViewHolder inflates a row and looks up its widgets once. onBindViewHolder
 * passes each item that Utils.isObjNotNull accepts to bind. bind chooses the inflow or outflow
 * layout from the model's type code, then fills the available-stock list, the closing total and
 * the negative-stock warning.
 */
package app.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.ItemQuantityAndRate;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayDeque;
import java.util.List;

public class InventoryDetailsAdapter2 extends RecyclerView.Adapter<InventoryDetailsAdapter2.InventoryDetailsViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; getItemCount reads its current size, and this adapter itself
     * never calls a notify method.
     */
    private final List<InventoryDetailsModel> items;
    /**
     * Taken from the application instance once, so every row of this adapter formats with the same
     * settings object; bind calls it without a null check.
     */
    private final DeviceSettingEntity settings;

    public InventoryDetailsAdapter2(Context context, List<InventoryDetailsModel> items) {
        this.context = context;
        this.items = items;
        this.settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(InventoryDetailsViewHolder holder, int position) {
        InventoryDetailsModel currentItem = items.get(position);
        if (Utils.isObjNotNull(currentItem)) {
            holder.bind(currentItem);
        }
    }

    @Override
    public InventoryDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_inventory_details_2, parent, false);
        return new InventoryDetailsViewHolder(view);
    }

    /**
     * Non-static inner class so the holder can reach the adapter's context and settings.
     */
    class InventoryDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView invoiceNoText;
        TextView inflowDetails;
        TextView outflowDetails;
        TextView inflowValue;
        TextView outflowTotal;
        TextView availableStockDetails;
        TextView closingStockTotal;
        LinearLayout negativeStockWarning;

        public InventoryDetailsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            dateText = view.findViewById(R.id.dateText);
            invoiceNoText = view.findViewById(R.id.invoiceNoText);
            outflowDetails = view.findViewById(R.id.outflowDetails);
            availableStockDetails = view.findViewById(R.id.availableStockDetails);
            outflowTotal = view.findViewById(R.id.outflowTotal);
            closingStockTotal = view.findViewById(R.id.closingStockTotal);
            inflowDetails = view.findViewById(R.id.inflowDetails);
            inflowValue = view.findViewById(R.id.inflowValue);
            negativeStockWarning = view.findViewById(R.id.negativeStockWarning);
        }

        /**
         * Builds "prefix + quantity + unit + ' @ ' + rate", plus " (date)" when a date is given,
         * and shrinks only the unit to 70% size. Example: prefix "(+) ", quantity text "5" and
         * unit " kg" give unitStart 4 + 1 = 5 and unitEnd 5 + 3 = 8, so the span covers exactly "
         * kg" in "(+) 5 kg @ …".
         */
        private SpannableString buildEntryText(String prefix, double qty, double rate, String unit, String date) {
            String qtyStr = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), qty, 12);
            String rateStr = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), rate, true);
            
            String fullText = prefix + qtyStr + unit + " @ " + rateStr;
            
            // The date suffix is added only when Utils.isStringNotNull accepts it; the unit span
            // offsets stay valid because the suffix is appended after the unit.
            if (Utils.isStringNotNull(date)) {
                String dateStr = DateUtil.convertDbDateFormat(date);
                fullText += " (" + dateStr + ")";
            }
            
            SpannableString spannableString = new SpannableString(fullText);
            
            // Unit length span
            int unitStart = prefix.length() + qtyStr.length();
            int unitEnd = unitStart + unit.length();
            spannableString.setSpan(new RelativeSizeSpan(0.7f), unitStart, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            return spannableString;
        }

        /**
         * Fills every widget from one model. The holder is reused across rows, so each branch
         * clears the side it does not use. Any type code not listed leaves the four inflow/outflow
         * views as the previous bind of this holder set them.
         */
        public void bind(InventoryDetailsModel model) {
            try {
                invoiceNoText.setText(model.invoiceNo);
                dateText.setText(DateUtil.convertDbDateToView(settings.getDateFormat(), model.createdDate));
                
                // A leading space is added so "5" + " kg" reads "5 kg"; with no unit the quantity
                // stands alone and totals read "5 = …".
                String unit = Utils.isStringNotNull(model.productUnit) ? " " + model.productUnit : "";

                // Type codes 0, 1 and 3 are shown as inflow, 2 and 4 as outflow, and 88 and 99 as
                // inflow or outflow depending on the change between opening and closing stock.
                switch (model.type) {
                    case 0:
                    case 1:
                    case 3:
                        // Stock coming in
                        SpannableString entryStr = buildEntryText("(+) ", model.quantity, model.rate, unit, model.createdDate);
                        inflowDetails.setText(entryStr);
                        // Row value is quantity × rate, e.g. 5 × 20 = 100, formatted with the
                        // currency symbol.
                        inflowValue.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), model.quantity * model.rate, false));
                        // Clear Outflow
                        outflowDetails.setText("");
                        outflowTotal.setText("");
                        break;

                    case 88:
                    case 99:
                        // For these types invoiceNo holds a damage reason key, so the label set
                        // above is replaced with its readable name.
                        invoiceNoText.setText(Utils.getDamageReasonName(context, model.invoiceNo));
                        // Equal opening and closing stock fall into the else branch and show a
                        // gain of zero.
                        if (model.openingStock > model.closingStock) {
                            // Stock went down: list the purchase batches used up
                            inflowDetails.setText("");
                            inflowValue.setText("");
                            
                            SpannableStringBuilder outflowBuilder = new SpannableStringBuilder();
                            double totalOutQty = 0;
                            double totalOutValue = 0;
                            // Each batch is listed with its absolute quantity and its own purchase
                            // date, in deque order. Example: batches of -3 at 10 and -2 at 12 give
                            // totalOutQty 5 and totalOutValue 30 + 24 = 54.
                            ArrayDeque<ItemQuantityAndRate> utilized = model.purchasePriceList;
                            if (utilized != null) {
                                for (ItemQuantityAndRate item : utilized) {
                                    totalOutQty += Math.abs(item.quantity);
                                    totalOutValue += (Math.abs(item.quantity) * item.rate);
                                    
                                    SpannableString line = buildEntryText("(-) ", Math.abs(item.quantity), item.rate, unit, item.purchaseDate);
                                    // A newline goes only between entries, so the text never
                                    // starts with a blank line.
                                    if (outflowBuilder.length() > 0) outflowBuilder.append("\n");
                                    outflowBuilder.append(line);
                                }
                            }
                            outflowDetails.setText(outflowBuilder);
                            // Renders the total as "quantity unit = value", e.g. "5 kg = 54"
                            // before currency formatting.
                            outflowTotal.setText(String.format("%s%s = %s",
                                    Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), totalOutQty, 12),
                                    unit,
                                    Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), totalOutValue, false)));
                        } else {
                            // Stock went up: show the difference as inflow
                            SpannableString gainStr = buildEntryText("(+) ", model.closingStock - model.openingStock, model.rate, unit, model.createdDate);
                            inflowDetails.setText(gainStr);
                            // Gain value is (closing − opening) × model.rate, e.g. (12 − 10) × 15
                            // = 30.
                            inflowValue.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), (model.closingStock - model.openingStock) * model.rate, false));
                            outflowDetails.setText("");
                            outflowTotal.setText("");
                        }
                        break;

                    case 2:
                    case 4:
                        // Stock going out
                        inflowDetails.setText("");
                        inflowValue.setText("");
                        
                        SpannableStringBuilder salesBuilder = new SpannableStringBuilder();
                        double totalSalesQty = 0;
                        double totalSalesValue = 0;
                        
                        // Outflow lines use the movement's createdDate, not each batch's purchase
                        // date.
                        ArrayDeque<ItemQuantityAndRate> purchasePrice = model.purchasePriceList;
                        if (purchasePrice != null) {
                            for (ItemQuantityAndRate item : purchasePrice) {
                                SpannableString line;
                                // A zero batch, or a single negative one, stands for the whole transaction quantity
                                if (item.quantity > 0 || (item.quantity < 0 && purchasePrice.size() > 1)) {
                                    totalSalesQty += Math.abs(item.quantity);
                                    totalSalesValue += item.rate * item.quantity;
                                    line = buildEntryText("(-) ", Math.abs(item.quantity), item.rate, unit, model.createdDate);
                                } else {
                                    totalSalesQty += Math.abs(model.quantity);
                                    totalSalesValue += item.rate * model.quantity;
                                    line = buildEntryText("(-) ", Math.abs(model.quantity), item.rate, unit, model.createdDate);
                                }
                                if (salesBuilder.length() > 0) salesBuilder.append("\n");
                                salesBuilder.append(line);
                            }
                        }
                        outflowDetails.setText(salesBuilder);
                        outflowTotal.setText(String.format("%s%s = %s",
                                Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), totalSalesQty, 12),
                                unit,
                                Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), totalSalesValue, false)));
                        break;
                }
                
                // Available Stock List
                SpannableStringBuilder availableBuilder = new SpannableStringBuilder();
                // Each batch in availableStockPriceList gets one line with no prefix, its signed
                // quantity and its purchase date.
                ArrayDeque<ItemQuantityAndRate> availableList = model.availableStockPriceList;
                if (availableList != null) {
                    for (ItemQuantityAndRate item : availableList) {
                         SpannableString line = buildEntryText("", item.quantity, item.rate, unit, item.purchaseDate);
                         if (availableBuilder.length() > 0) availableBuilder.append("\n");
                         availableBuilder.append(line);
                    }
                }
                // Setting the builder even when it is empty clears lines left by a previous row.
                availableStockDetails.setText(availableBuilder);
                
                // Closing Stock Total
                closingStockTotal.setText(String.format("%s%s = %s",
                         Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.closingStock, 12),
                         unit,
                         Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), model.closingStockValue, false)));
                
                 // Only a strictly negative closing stock shows the warning; zero hides it. Both
                 // branches set visibility so a recycled row never keeps a stale warning.
                 if (model.closingStock < 0) {
                     negativeStockWarning.setVisibility(View.VISIBLE);
                 } else {
                     negativeStockWarning.setVisibility(View.GONE);
                 }
            } catch (Exception e) {
                // An exception stops the rest of this row's binding and leaves already-set views
                // as they are; it is printed and reported to Crashlytics instead of crashing the
                // list.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
