/*
 * Feeds a RecyclerView with one row per InventoryDetailsModel. It picks one of three row layouts
 * from the model's type code and fills each row with quantities, stock levels and values,
 * formatted through device settings that are read once at construction. getItemViewType sends type
 * 0 to an opening-balance row, 88 and 99 to an expandable row and every other code to a
 * transaction row. onCreateViewHolder inflates the matching layout, and onBindViewHolder works out
 * the same type again to cast the holder and call its bind. Expandable rows flip the model's
 * isCollapse flag when their header is tapped, and they report overflow-menu choices to the
 * ValueCallback2 passed to the constructor.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ValueCallback2;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class InventoryDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, not copied, so callers that change it must notify the
     * adapter. Positions passed to the menu callback index straight into it.
     */
    private final List<InventoryDetailsModel> items;
    private final Context context;
    /**
     * Read once in the constructor from the application singleton, so currency, date and valuation
     * settings changed later are not seen by this adapter instance. Every bind method formats its
     * numbers through it.
     */
    private final DeviceSettingEntity settings;
    /**
     * Declared final with a literal initializer, so it is a compile-time constant and can serve as
     * a case label in onBindViewHolder's switch.
     */
    private final int transactionViewType = 111;
    /**
     * Read only when an opening-balance holder is created. It can make the extra column visible
     * but never hides it again.
     */
    private boolean showExtraColumn = false;
    /**
     * Shared by all ExpandableViewHolder instances. Every branch of their bind assigns it before
     * it is put into descText, so a value from another row never shows.
     */
    String quantityNote = "";
    /**
     * Receives menu selections from expandable rows as the menu item id, the adapter position and
     * the model at that position.
     */
    private final ValueCallback2 listener;

    /**
     * The list must be non-null, because getItemCount and every bind dereference it directly.
     */
    public InventoryDetailsAdapter(Context context, List<InventoryDetailsModel> rs, ValueCallback2 listener) {
        this.context = context;
        items = rs;
        this.listener = listener;
        settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0: opening balance row, 88: damaged inventory row, 99: expandable row, anything else: transaction row
    @Override
    public int getItemViewType(int position) {
        // Codes are checked in the order 0, 99, 88. Because they are distinct, the order does not
        // change the result, and any other code, such as 1 to 4, falls through to the transaction
        // row.
        if (items.get(position).type == 0)
            return 0;
        if (items.get(position).type == 99)
            return 99;
        if (items.get(position).type == 88)
            return 88;
        return transactionViewType;
    }

    /**
     * Call this before holders are created. The setter neither rebinds nor notifies, so
     * opening-balance holders that already exist keep their current visibility.
     */
    public void setShowExtraColumn(boolean showExtraColumn) {
        this.showExtraColumn = showExtraColumn;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        InventoryDetailsModel product = items.get(position);
        // Recomputed from the same position so that each cast below matches the holder that
        // onCreateViewHolder built for this view type. A mismatch would throw ClassCastException.
        int viewType = getItemViewType(position);

        switch (viewType) {

            case 0:
                OPENING_BALANCE_ViewHolder vHolder = (OPENING_BALANCE_ViewHolder) holder;
                // A null entry at this position gets no bind call.
                if (Utils.isObjNotNull(product))
                    vHolder.bind(product);
                break;
            case 88:
            case 99:
                ExpandableViewHolder transViewHolder = (ExpandableViewHolder) holder;
                if (Utils.isObjNotNull(product))
                    transViewHolder.bind(product);
                break;
            // The constant field lets the transaction row have its own case, while types 88 and 99
            // share the expandable holder above.
            case transactionViewType:
                TransactionViewHolder vHolder1 = (TransactionViewHolder) holder;
                if (Utils.isObjNotNull(product))
                    vHolder1.bind(product);
                break;

        }
    }

    /**
     * Appends unitText to mainText and shrinks only the appended part to 70% size. Passing -1 as
     * the colour resource skips the colour span. For example, "12.5" and " kg" give "12.5 kg",
     * with the spans covering indexes 4 to 7. An empty unit gives zero-length spans, so the text
     * looks unchanged.
     */
    private SpannableString buildUnitSpan(String mainText, String unitText, int unitTextColorRes) {
        String finalText = mainText + unitText;
        SpannableString spannable = new SpannableString(finalText);

        spannable.setSpan(
                new RelativeSizeSpan(0.7f),
                spannable.length() - unitText.length(),
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // -1 means no colour. Any other value must be a colour resource id, because
        // ContextCompat.getColor resolves it.
        if (!(unitTextColorRes == -1)) {
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(context, unitTextColorRes)),
                    spannable.length() - unitText.length(),
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;

        // Each case inflates a layout resource with attachToRoot set to false, since RecyclerView
        // attaches item views itself, then wraps the view in the matching holder.
        switch (viewType) {

            case 0:
                v = LayoutInflater.from(context).inflate(2131493413, parent, false);
                viewHolder = new OPENING_BALANCE_ViewHolder(v);
                break;
            case 88:
            case 99:
                v = LayoutInflater.from(context).inflate(2131493414, parent, false);
                viewHolder = new ExpandableViewHolder(v);
                break;
            default: // in realtà è transactionType
                v = LayoutInflater.from(context).inflate(2131493319, parent, false);
                viewHolder = new TransactionViewHolder(v);
                break;

        }

        return viewHolder;
    }

    /**
     * Fills the type-0 row with closing stock and its unit, closing stock value and the date.
     * Unlike the other holders, it shows createdDate as stored rather than passing it through
     * DateUtil.
     */
    class OPENING_BALANCE_ViewHolder extends RecyclerView.ViewHolder {
        TextView stockText, valueText, dateText, extraText;

        public OPENING_BALANCE_ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // The flag is read here at creation, not in bind, so the extra column's visibility is
            // fixed for the holder's lifetime.
            if (showExtraColumn)
                extraText.setVisibility(View.VISIBLE);
        }

        private void bindViews(View view) {
            stockText = view.findViewById(2131298553);
            valueText = view.findViewById(2131298477);
            dateText = view.findViewById(2131298540);
            extraText = view.findViewById(2131297493);
        }

        public void bind(final InventoryDetailsModel p) {
            String finalQuantity;
            SpannableString finalQuantitySpan;
            // The unit stays empty when productUnit fails the string check. Otherwise a leading
            // space separates it from the number.
            String QuantityUnit = "";
            if (Utils.isStringNotNull(p.productUnit))
                QuantityUnit = " " + p.productUnit;
            // The quantity goes through Utils.applySpanToText rather than buildUnitSpan, and the
            // value is formatted with the currency symbol.
            finalQuantity = Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(),
                    p.closingStock, 12
            );
            finalQuantitySpan = Utils.applySpanToText(finalQuantity, QuantityUnit);
            String valueFormatted = Utils.convertDoubleToStringWithCurrency(
                    settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(),
                    p.closingStockValue,
                    false);

            valueText.setText(valueFormatted);
            stockText.setText(finalQuantitySpan);
            dateText.setText(p.createdDate);
        }
    }

    /**
     * Row for types 88 and 99. The header holds the date, an in/out label, the moved amount and
     * closing stock, and below it sits a detail section that the header can collapse or expand.
     */
    public class ExpandableViewHolder extends RecyclerView.ViewHolder {
        TextView stockText, dateText, descText, openingStockText, openingText, valueText, negativeStockText,
                amountText, inOutLabel, quantityText, reasonText, typeText, remarksText;
        ImageView menuButton;
        /**
         * The text the layout gave typeText, captured before the first bind. A holder reused from
         * a type-88 row can then restore it for a type-99 row.
         */
        CharSequence defaultTypeText;
        LinearLayout remarksLayout;
        RelativeLayout headerLayout, detailLayout;

        /**
         * Works out the moved amount from openingStock and quantity, chooses inward or outward
         * styling, then fills closing stock, value, the detail figures and the collapse state.
         * Each view is set on every call because the holder may be recycled from another row.
         */
        @SuppressLint("SetTextI18n")
        public void bind(final InventoryDetailsModel p) {
            double quantity = 0;
            double value;
            double closingBalance;
            String finalClosingBalance;
            String finalQuantity;
            SpannableString finalQuantitySpan;
            String QuantityUnit = "";
            // Negative closing stock shows the warning text. Both branches set visibility so a
            // recycled row does not keep a previous row's warning.
            if (p.closingStock < 0) {
                negativeStockText.setVisibility(View.VISIBLE);
            } else {
                negativeStockText.setVisibility(View.GONE);
            }

            dateText.setText(DateUtil.convertDbDateToView(settings.getDateFormat(), p.createdDate));

            if (Utils.isStringNotNull(p.productUnit))
                QuantityUnit = " " + p.productUnit;

            String productDesc = "";
            if (Utils.isStringNotNull(p.productDesc))
                productDesc = " " + p.productDesc;

            // The row counts as inward when quantity exceeds openingStock, except that type 88
            // always takes the outward branch. With openingStock 10 and quantity 15, the moved
            // amount is 15 − 10 = 5.
            if (p.openingStock < p.quantity && p.type != 88) {
                inOutLabel.setText(context.getText(2131887388));
                quantity = p.quantity - p.openingStock;
                quantityNote = context.getString(2131888862, quantity);
                // Rows with sequence 1 get the same drawable tinted by a colour filter, plus their
                // own background and text colours. Other rows use the drawable untinted.
                if (p.sequence == 1) {
                    Drawable drawableInventory = ContextCompat.getDrawable(context, 2131231250);
                    if (drawableInventory != null) {
                        drawableInventory.setColorFilter(ContextCompat.getColor(context, 2131100874), PorterDuff.Mode.SRC_IN);
                    }
                    inOutLabel.setCompoundDrawablesWithIntrinsicBounds(drawableInventory, null, null, null);
                    inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100874));
                    inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230999));
                    inOutLabel.setPadding(0, 0, 15, 0);
                    amountText.setTextColor(ContextCompat.getColor(context, 2131100874));
                } else {
                    inOutLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231250), null, null, null);
                    inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100798));
                    inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230932));
                    inOutLabel.setPadding(0, 0, 15, 0);
                    amountText.setTextColor(ContextCompat.getColor(context, 2131100798));
                }

            } else {
                inOutLabel.setText(context.getText(2131888498));
                // Type 88 shows quantity itself as the amount, so quantity 3 gives 3 whatever
                // openingStock is.
                if (p.type == 88) {
                    quantity = p.quantity;
                    quantityNote = context.getString(2131888863, quantity);
                    if (p.sequence == 1) {
                        Drawable drawable = ContextCompat.getDrawable(context, 2131231250);
                        if (drawable != null) {
                            drawable.setColorFilter(ContextCompat.getColor(context, 2131100874), PorterDuff.Mode.SRC_IN);
                        }
                        inOutLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230999));
                        inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100874));
                        inOutLabel.setPadding(0, 0, 5, 0);
                        amountText.setTextColor(ContextCompat.getColor(context, 2131100874));
                    } else {
                        inOutLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231314), null, null, null);
                        inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230931));
                        inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100795));
                        inOutLabel.setPadding(0, 0, 5, 0);
                        amountText.setTextColor(ContextCompat.getColor(context, 2131100795));
                    }
                } else {
                    // Otherwise the amount is the drop from openingStock: openingStock 10 and
                    // quantity 4 give 6. When the two are equal, the amount is 0 and the row is
                    // still styled as outward.
                    quantity = p.openingStock - p.quantity;
                    quantityNote = context.getString(2131888863, quantity);
                    if (p.sequence == 1) {
                        Drawable drawable = ContextCompat.getDrawable(context, 2131231250);
                        if (drawable != null) {
                            drawable.setColorFilter(ContextCompat.getColor(context, 2131100874), PorterDuff.Mode.SRC_IN);
                        }
                        inOutLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230999));
                        inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100874));
                        inOutLabel.setPadding(0, 0, 5, 0);
                        amountText.setTextColor(ContextCompat.getColor(context, 2131100874));
                    } else {
                        inOutLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231314), null, null, null);
                        inOutLabel.setBackground(ContextCompat.getDrawable(context, 2131230931));
                        inOutLabel.setTextColor(ContextCompat.getColor(context, 2131100795));
                        inOutLabel.setPadding(0, 0, 5, 0);
                        amountText.setTextColor(ContextCompat.getColor(context, 2131100795));
                    }
                }
            }

            // The amount is formatted, then buildUnitSpan adds the unit at 70% size with no
            // colour.
            finalQuantity = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), quantity, 12);
            finalQuantitySpan = buildUnitSpan(finalQuantity, QuantityUnit, -1);

            amountText.setText(finalQuantitySpan);
            descText.setText(quantityNote);
            // productDesc is never null here. It is empty only when p.productDesc failed the
            // check, and in that case the remarks section is hidden.
            if (productDesc != null && !productDesc.equals("")) {
                remarksLayout.setVisibility(View.VISIBLE);
                remarksText.setText(productDesc);
            } else {
                remarksLayout.setVisibility(View.GONE);
            }

            /*
             * Close Stock
             * */
            if (p.sequence == 1) {
                // Rows with sequence 1 show a dash instead of a closing stock figure.
                finalClosingBalance = "-";
            } else {
                // closingBalance is reused further down for a different figure.
                closingBalance = p.closingStock;
                finalClosingBalance = Utils.convertDoubleToStringNoCurrency(
                        settings.getCurrencyFormat(),
                        closingBalance, 12
                ) + QuantityUnit;
            }

            stockText.setText(finalClosingBalance);
            value = p.closingStockValue;
            valueText.setText(Utils.convertDoubleToStringWithCurrency(
                    settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(),
                    value,
                    false
            ));

            /*
             * quantity
             * */
            quantityText.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(),
                    p.quantity,
                    12
            ));

            /*
             * opening Stock
             * */
            openingStockText.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(),
                    p.openingStock,
                    12
            ));


            // Signed change quantity − openingStock, so outward rows show a negative value:
            // quantity 4 and openingStock 10 give −6 with the unit appended. For type 88 this text
            // is replaced below.
            closingBalance = p.quantity - p.openingStock;
            openingText.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(),
                    closingBalance,
                    12
            ) + QuantityUnit);


            /*
             * Damaged
             * */
            if (p.type == 88) {
                // Type 88 replaces the generic figures. The reason comes from invoiceNo through
                // Utils, quantityText becomes openingStock − quantity and openingText becomes the
                // moved amount. With openingStock 10 and quantity 3, quantityText shows 7 and
                // openingText shows 3 plus the unit.
                reasonText.setText(Utils.getDamageReasonName(context, p.invoiceNo));
                double closingStock = p.openingStock - quantity;
                quantityText.setText(Utils.convertDoubleToStringNoCurrency(
                        settings.getCurrencyFormat(),
                        closingStock,
                        12
                ));
                openingText.setText(Utils.convertDoubleToStringNoCurrency(
                        settings.getCurrencyFormat(),
                        quantity,
                        12
                ) + QuantityUnit);

                typeText.setText(context.getString(2131887830));
            } else {
                // Restores the layout text captured in the constructor, so a holder recycled from
                // a type-88 row does not keep its damaged label.
                typeText.setText(defaultTypeText);
            }

            // Collapse state lives on the model, so it survives recycling and rebinding. The
            // trailing drawable on stockText switches between two icons to match it.
            if (p.isCollapse) {
                detailLayout.setVisibility(View.GONE);
                stockText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231198), null);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                stockText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231409), null);
            }
            // Ignores taps while the holder has no adapter position, as while its item is being
            // removed. Otherwise it flips the model flag, updates the views at once and then
            // notifies, so the rebind shows the same state.
            headerLayout.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (p.isCollapse) {
                        p.isCollapse = false;
                        detailLayout.setVisibility(View.VISIBLE);
                        stockText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231409), null);
                    } else {
                        p.isCollapse = true;
                        detailLayout.setVisibility(View.GONE);
                        stockText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231198), null);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });


            // Rows with sequence 1 hide the value and put a leading icon on reasonText. Other rows
            // clear that icon so a recycled holder does not keep it.
            if (p.sequence == 1) {
                valueText.setVisibility(View.GONE);
                reasonText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231252), null, null, null);
                reasonText.setCompoundDrawablePadding(10);
            } else {
                valueText.setVisibility(View.VISIBLE);
                reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        /**
         * Called once from the constructor. Each id must exist in the inflated layout, otherwise
         * findViewById returns null and later calls on that field fail.
         */
        private void bindViews(View view) {
            stockText = view.findViewById(2131297982);
            dateText = view.findViewById(2131297943);
            detailLayout = view.findViewById(2131297229);
            headerLayout = view.findViewById(2131298666);
            descText = view.findViewById(2131297936);
            openingStockText = view.findViewById(2131296823);
            openingText = view.findViewById(2131297292);
            quantityText = view.findViewById(2131298777);
            menuButton = view.findViewById(2131297971);
            inOutLabel = view.findViewById(2131297790);
            amountText = view.findViewById(2131297791);
            valueText = view.findViewById(2131297998);
            reasonText = view.findViewById(2131297985);
            typeText = view.findViewById(2131297291);
            negativeStockText = view.findViewById(2131300005);
            remarksLayout = view.findViewById(2131298461);
            remarksText = view.findViewById(2131298464);
        }

        /**
         * Views are bound first, because both the captured type text and the menu listener depend
         * on them.
         */
        private ExpandableViewHolder(final View itemView) {
            super(itemView);
            bindViews(itemView);
            defaultTypeText = typeText.getText();
            // The menu listener is set once per holder, not on every bind. The position is read
            // when the button is tapped, so it follows the row's current place.
            menuButton.setOnClickListener(v -> onMenuClick(v));
        }

        private void onMenuClick(View view) {
            Utils.shouldClickButton(view);
            int position = this.getAdapterPosition();
            showPopupMenu(view, position);
        }

        /**
         * Returns true on every call, marking the menu click as handled.
         */
        private boolean onMenuItemSelected(int position, MenuItem item) {
            listener.onUpdated(
                    item.getItemId(),
                    position,
                    items.get(position)
            );
            return true;
        }

        /**
         * Inflates a menu resource into a new popup anchored on the tapped button. The position
         * captured when the popup opens is passed along when an item is chosen.
         */
        private void showPopupMenu(View view, int position) {
            PopupMenu popup = new PopupMenu(context, view);
            popup.getMenuInflater().inflate(2131623946, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> onMenuItemSelected(position, item));
            popup.show();
        }

    }

    /**
     * Row for every type other than 0, 88 and 99. It shows the invoice, date, an in/out label with
     * the quantity, a rate line, closing stock and value, and under valuation method 1 an
     * average-rate line for type 2.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, invoiceText, labelText, quantityText, closingStockText, priceText,
                valueText, avgRateText;
        RelativeLayout rowLayout;
        TextView negativeStockIcon;

        @SuppressLint("SetTextI18n")
        public void bind(final InventoryDetailsModel p) {
            // Any exception during binding is printed and sent to Crashlytics rather than thrown,
            // so a failure leaves the row with whatever was set before it.
            try {
                invoiceText.setText(p.invoiceNo);

                dateText.setText(DateUtil.convertDbDateToView(settings.getDateFormat(), p.createdDate));

                String QuantityUnit = "";
                if (Utils.isStringNotNull(p.productUnit))
                    QuantityUnit = " " + p.productUnit;

                // The background is chosen in priority order: sequence 1 first, then types 3 and
                // 4, then all other types.
                if (p.sequence == 1) {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230964));
                    valueText.setVisibility(View.GONE);
                    invoiceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231252), null, null, null);
                    invoiceText.setCompoundDrawablePadding(10);
                } else if (p.type == 4 || p.type == 3) {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230965));
                    valueText.setVisibility(View.VISIBLE);
                    invoiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
                    valueText.setVisibility(View.VISIBLE);
                    invoiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Types 1 and 3 take the inward label and show quantity as stored. All other types
                // take the outward label and show its absolute value.
                if (p.type == 1 || p.type == 3) {
                    labelText.setText(context.getText(2131887388));

                    String finalQuantity = Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(),
                            p.quantity, 12
                    );
                    finalQuantity += QuantityUnit;
                    quantityText.setText(finalQuantity);

                    String priceForFinalCmp = "";
                    String priceFormatted = "";
                    // The rate prefix depends only on whether the type is 3 or 1.
                    if (p.type == 3) {
                        priceForFinalCmp = context.getString(2131888984);
                    } else {
                        priceForFinalCmp = context.getString(2131888801);
                    }

                    // The rate line is the prefix, the rate, " = ", then rate × quantity. For
                    // example, rate 2.5 and quantity 4 give the prefix followed by "2.5 = 10", as
                    // formatted by Utils.
                    priceFormatted = priceForFinalCmp +
                            Utils.convertDoubleToStringNoCurrency(
                                    settings.getCurrencyFormat(),
                                    p.rate, 10);
                    finalQuantity = Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(),
                            p.rate * p.quantity, 11);

                    priceFormatted += " = " + finalQuantity;
                    priceText.setText(priceFormatted);

                    if (p.sequence == 1) {
                        Drawable drawableInventory = ContextCompat.getDrawable(context, 2131231250);
                        if (drawableInventory != null) {
                            drawableInventory.setColorFilter(ContextCompat.getColor(context, 2131100874), PorterDuff.Mode.SRC_IN);
                        }
                        labelText.setCompoundDrawablesWithIntrinsicBounds(drawableInventory, null, null, null);
                        labelText.setTextColor(ContextCompat.getColor(context, 2131100874));
                        labelText.setBackground(ContextCompat.getDrawable(context, 2131230999));
                        labelText.setPadding(0, 0, 15, 0);
                        quantityText.setTextColor(ContextCompat.getColor(context, 2131100874));
                    } else {
                        labelText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231250), null, null, null);
                        labelText.setTextColor(ContextCompat.getColor(context, 2131100798));
                        labelText.setBackground(ContextCompat.getDrawable(context, 2131230932));
                        labelText.setPadding(0, 0, 15, 0);
                        quantityText.setTextColor(ContextCompat.getColor(context, 2131100798));
                    }
                } else {
                    labelText.setText(context.getText(2131888498));

                    // Math.abs makes a stored negative quantity show as positive. For example, −4
                    // shows as 4, and the total below uses 4 as well.
                    String finalQuantity = Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(),
                            Math.abs(p.quantity), 12
                    );
                    finalQuantity += QuantityUnit;
                    quantityText.setText(finalQuantity);

                    String priceForFinalCmp = "";
                    String priceFormatted = "";

                    // Type 4 gets one prefix, and type 2 and every other outward type share the
                    // other.
                    if (p.type == 4) {
                        priceForFinalCmp = context.getString(2131888814);
                    } else {
                        priceForFinalCmp = context.getString(2131888960);
                    }

                    priceFormatted = priceForFinalCmp +
                            Utils.convertDoubleToStringNoCurrency(
                                    settings.getCurrencyFormat(),
                                    p.rate, 10);
                    finalQuantity = Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(),
                            p.rate * Math.abs(p.quantity), 11);

                    priceFormatted += " = " + finalQuantity;
                    priceText.setText(priceFormatted);

                    if (p.sequence == 1) {
                        Drawable drawableInventory = ContextCompat.getDrawable(context, 2131231314);
                        if (drawableInventory != null) {
                            drawableInventory.setColorFilter(ContextCompat.getColor(context, 2131100874), PorterDuff.Mode.SRC_IN);
                        }
                        labelText.setCompoundDrawablesWithIntrinsicBounds(drawableInventory, null, null, null);
                        labelText.setBackground(ContextCompat.getDrawable(context, 2131230999));
                        labelText.setTextColor(ContextCompat.getColor(context, 2131100874));
                        labelText.setPadding(0, 0, 5, 0);
                        quantityText.setTextColor(ContextCompat.getColor(context, 2131100874));
                    } else {
                        labelText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, 2131231314), null, null, null);
                        labelText.setBackground(ContextCompat.getDrawable(context, 2131230931));
                        labelText.setTextColor(ContextCompat.getColor(context, 2131100795));
                        labelText.setPadding(0, 0, 5, 0);
                        quantityText.setTextColor(ContextCompat.getColor(context, 2131100795));
                    }
                }

                SpannableString span;
                if (p.sequence == 1) {
                    // Rows with sequence 1 get a plain dash with no unit.
                    span = new SpannableString("-");
                } else {
                    String finalClosingStock = Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(),
                            p.closingStock, 12
                    );
                    // buildUnitSpan shrinks the unit part and colours it with the given colour
                    // resource.
                    span = buildUnitSpan(finalClosingStock, QuantityUnit, 2131100916);
                }
                closingStockText.setText(span);
                // Negative-stock warnings on this row apply only when inventory is enabled in
                // settings.
                if (settings.isInventoryEnable()) {
                    if (p.closingStock < 0) {
                        closingStockText.setCompoundDrawablesWithIntrinsicBounds(2131231494, 0, 0, 0);
                        closingStockText.setCompoundDrawablePadding(3);
                        negativeStockIcon.setVisibility(View.VISIBLE);
                    } else {
                        negativeStockIcon.setVisibility(View.GONE);
                        closingStockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }

                // The value is formatted the same way in both branches. Valuation method 1 only
                // adds the average-rate line, and only for type 2 rows.
                if (settings.getInventoryValuationMethod() == 1) {
                    valueText.setText(Utils.convertDoubleToStringWithCurrency(
                            settings.getCurrencySymbol(),
                            settings.getCurrencyFormat(),
                            p.closingStockValue, false)
                    );
                    if (p.type == 2) {
                        avgRateText.setVisibility(View.VISIBLE);
                        // The average-rate line is the prefix, the average rate with currency, " =
                        // ", then avgRate × |quantity|. For example, avgRate 3 and quantity −5
                        // give 15 as the total.
                        String text = context.getString(2131886933) +
                                Utils.convertDoubleToStringWithCurrency(
                                        settings.getCurrencySymbol(),
                                        settings.getCurrencyFormat(),
                                        p.avgRate, true) +
                                " = " +
                                Utils.convertDoubleToStringNoCurrency(
                                        settings.getCurrencyFormat(),
                                        p.avgRate * Math.abs(p.quantity), 11
                                );
                        avgRateText.setText(text);
                    } else {
                        avgRateText.setVisibility(View.GONE);
                        avgRateText.setText("");
                    }
                } else {
                    valueText.setText(Utils.convertDoubleToStringWithCurrency(
                            settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.closingStockValue, false)
                    );
                    // Hidden and cleared so a recycled holder does not show a previous row's
                    // average rate.
                    avgRateText.setVisibility(View.GONE);
                    avgRateText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Unlike the expandable holder, this holder sets no click listeners.
         */
        private TransactionViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * labelText, quantityText, invoiceText and negativeStockIcon use the same view ids as
         * inOutLabel, amountText, reasonText and negativeStockText in the expandable holder.
         */
        private void bindViews(View view) {
            dateText = view.findViewById(2131297157);
            invoiceText = view.findViewById(2131297985);
            labelText = view.findViewById(2131297790);
            quantityText = view.findViewById(2131297791);
            closingStockText = view.findViewById(2131296976);
            priceText = view.findViewById(2131299074);
            valueText = view.findViewById(2131296977);
            avgRateText = view.findViewById(2131296677);
            rowLayout = view.findViewById(2131298245);
            negativeStockIcon = view.findViewById(2131300005);
        }
    }
}
