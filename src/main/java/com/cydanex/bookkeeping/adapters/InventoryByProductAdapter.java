/*
 * Shows a product's inventory history in a RecyclerView built from a list of InventoryDetailsModel
 * rows. Each row's numeric type picks a layout: 0 gives an opening-stock row, 99 and 88 give a
 * reconciliation row, and any other value gives a stock-movement row. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must keep that mapping in step, because binding casts
 * the holder by type. Quantities, money and dates are formatted with the device settings fetched
 * once in the constructor. Reconciliation rows expand and collapse by flipping the model's
 * isCollapse flag, and their overflow menu passes the chosen menu id, position and model to the
 * ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class InventoryByProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; adapter positions index straight into this list, so callers
     * who change it must send the matching notify calls.
     */
    private final List<InventoryDetailsModel> items;
    /**
     * Shared by every reconciliation holder; each bindReconciliation overwrites it before it is
     * shown, so it only ever carries the text of the row bound last.
     */
    String reconcileComment;
    private final Context context;
    private final ContextMenuClickCallBack actionListener;
    /**
     * Fetched once from the application instance in the constructor and read for every currency,
     * number and date format below.
     */
    private final DeviceSettingEntity settings;
    /**
     * Returned for every row type other than 0, 88 and 99, and used as a switch label in
     * onBindViewHolder, so it must not collide with those three values.
     */
    private final int defaultViewType = 111;
    /**
     * Read only when an OpeningViewHolder is constructed, and it can only reveal the error text,
     * never hide it again.
     */
    private boolean preOpeningError = false;

    /**
     * reconcileComment starts empty so the first reconciliation bind begins from a known value.
     */
    public InventoryByProductAdapter(Context context, List<InventoryDetailsModel> items, ContextMenuClickCallBack actionListener) {
        this.reconcileComment = "";
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Joins the number and the unit, then shrinks only the unit's trailing characters to 70
     * percent size. For example, "12.5" and " kg" give "12.5 kg" with characters 4 to 7 scaled. A
     * colorRes of -1 skips tinting; any other value is read as a color resource for the same
     * range. An empty unit gives a zero-length span, so the number is left unchanged.
     */
    private SpannableString styleUnitSuffix(String numberPart, String unitPart, int colorRes) {
        SpannableString spannable = new SpannableString(numberPart + unitPart);
        spannable.setSpan(new RelativeSizeSpan(0.7f), spannable.length() - unitPart.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (colorRes != -1)
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), spannable.length() - unitPart.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 99, 0 and 88 pass through as their own view types, so the values stored on the
        // model double as layout keys.
        if (items.get(position).type == 99) {
            return 99;
        } else if (items.get(position).type == 0) {
            return 0;
        } else if (items.get(position).type == 88) {
            return 88;
        } else {
            return defaultViewType;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The model is read before the switch so each branch binds the same row. A null model
        // skips binding, and the recycled views then keep whatever they showed before.
        final InventoryDetailsModel model = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                // The cast is safe only because onCreateViewHolder built an OpeningViewHolder for
                // view type 0.
                OpeningViewHolder openingViewHolder = (OpeningViewHolder) holder;
                if (Utils.isObjNotNull(model)) {
                    openingViewHolder.bindOpening(model);
                }
                break;
            // Both 99 and 88 rows use the reconciliation holder; bindReconciliation tells them
            // apart by model.type.
            case 99:
            case 88:
                ReconciliationViewHolder reconciliationViewHolder = (ReconciliationViewHolder) holder;
                if (Utils.isObjNotNull(model)) {
                    reconciliationViewHolder.bindReconciliation(model);
                }

                break;
            case defaultViewType:
                InventoryViewHolder inventoryViewHolder = (InventoryViewHolder) holder;
                if (Utils.isObjNotNull(model)) {
                    inventoryViewHolder.bindInventory(model);
                }

                break;
        }


    }

    /**
     * Inflates against the parent without attaching, so the parent's layout params apply while
     * RecyclerView adds the view itself. The 99 or 88 and 0 checks mirror getItemViewType, and
     * everything else falls to the movement layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.item_view_opening_details, parent, false);
            return new OpeningViewHolder(view);
        } else if (viewType == 99 || viewType == 88) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.item_view_reconcile_details, parent, false);
            return new ReconciliationViewHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.item_inventory_by_product, parent, false);
            return new InventoryViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Row for the opening stock entry: quantity with unit, stock value and date.
     */
    class OpeningViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.openingStockTv)
        TextView openingStockTv;
        @BindView(R.id.oStockValueTv)
        TextView oStockValueTv;
        @BindView(R.id.openingDateTv)
        TextView openingDateTv;
        @BindView(R.id.errorPreOpeningTv)
        TextView errorPreOpeningTv;

        public OpeningViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the preOpeningError check, because errorPreOpeningTv is null
            // until ButterKnife fills it.
            ButterKnife.bind(this, itemView);

            // Only holders built after setPreOpeningError(true) show the message. Holders that
            // already exist keep their state, and a later false does not hide the message again.
            if (preOpeningError) {
                errorPreOpeningTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows the model's closingStock as the opening quantity, with the unit styled by
         * Utils.applySpanToText. The value uses the device currency format and symbol. The date
         * text is set from createdDate as stored, without the DateUtil conversion the other rows
         * use.
         */
        public void bindOpening(InventoryDetailsModel model) {
            String trimmedUnit = "";

            // Prefixing a space keeps the unit apart from the number, and a missing unit leaves
            // the quantity bare.
            if (Utils.isStringNotNull(model.productUnit)) {
                trimmedUnit = " " + model.productUnit;
            }
            SpannableString resultQuantity = Utils.applySpanToText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(), model.closingStock, 12)
                    , trimmedUnit);
            String closingStockValue = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(), model.closingStockValue, false);
            oStockValueTv.setText(closingStockValue);
            openingStockTv.setText(resultQuantity);
            openingDateTv.setText(model.createdDate);
        }


    }

    /**
     * Row for a stock reconciliation (type 99) or a damaged-goods write-off (type 88). It has a
     * collapsible details block and an overflow menu.
     */
    public class ReconciliationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemPhysicalStockTv)
        TextView itemPhysicalStockTv;
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.detailsLayout)
        RelativeLayout detailsLayout;
        @BindView(R.id.parentView)
        RelativeLayout parentView;
        @BindView(R.id.itemCommentTv)
        TextView itemCommentTv;
        @BindView(R.id.differenceTv)
        TextView differenceTv;
        @BindView(R.id.calculatedStock)
        TextView calculatedStock;
        @BindView(R.id.physicalStock)
        TextView physicalStock;
        @BindView(R.id.itemMoreIv)
        ImageView itemMoreIv;
        @BindView(R.id.inOutStatusTv)
        TextView inOutStatusTv;
        @BindView(R.id.inOutStockTv)
        TextView inOutStockTv;
        @BindView(R.id.itemStockValueTv)
        TextView itemStockValueTv;
        @BindView(R.id.itemProductNameTv)
        TextView itemProductNameTv;
        @BindView(R.id.differenceText)
        TextView differenceText;
        @BindView(R.id.tv_negative_warning_message)
        TextView tv_negative_warning_message;
        @BindView(R.id.notesLL)
        LinearLayout notesLL;
        @BindView(R.id.notesTv)
        TextView notesTv;

        /**
         * The menu listener is set once per holder. It resolves the position at click time through
         * getAdapterPosition, so a recycled holder still reports its current row.
         */
        private ReconciliationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemMoreIv.setOnClickListener(view -> onMoreClick(view));
        }

        /**
         * Skips the toggle when the holder has no adapter position, such as during removal.
         * Otherwise it flips isCollapse on the model and updates the details block and the arrow
         * at once. notifyItemChanged then rebinds the row from the model, so the state survives
         * recycling.
         */
        private void toggleDetails(InventoryDetailsModel model, View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (model.isCollapse) {
                    model.isCollapse = false;
                    detailsLayout.setVisibility(View.VISIBLE);
                    itemPhysicalStockTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(context, R.drawable.ic_up_arrow), null);
                } else {
                    model.isCollapse = true;
                    detailsLayout.setVisibility(View.GONE);
                    itemPhysicalStockTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(context, R.drawable.ic_down_arrow), null);
                }
                notifyItemChanged(getAdapterPosition());
            }
        }

        /**
         * Opens the menu for the row's position as it stands at the moment of the click.
         */
        private void onMoreClick(View view) {
            Utils.shouldClickButton(view);
            showDeleteMenu(view, getAdapterPosition());
        }

        /**
         * The position is captured when the popup opens, and the same index is used later when an
         * item is chosen.
         */
        private void showDeleteMenu(View anchor, final int position) {
            PopupMenu popup = new PopupMenu(context, anchor);
            popup.getMenuInflater().inflate(R.menu.menu_delete, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> handleMenuItem(
                    position,
                    item
            ));
            popup.show();
        }

        /**
         * Hands the callback the menu item id, the captured position and the model now at that
         * index. Returning true tells PopupMenu the click was handled.
         */
        private boolean handleMenuItem(int position, MenuItem item) {
            actionListener.onItemClick(item.getItemId(), position, items.get(position));
            return true;
        }

        @SuppressLint("SetTextI18n")
        public void bindReconciliation(final InventoryDetailsModel model) {

            // Only a strictly negative closingStock shows the warning; zero or positive stock
            // hides it, which also resets recycled rows.
            if (model.closingStock < 0.0) {
                tv_negative_warning_message.setVisibility(View.VISIBLE);
            } else {
                tv_negative_warning_message.setVisibility(View.GONE);
            }

            // Converts the stored date into the user's configured date format before display.
            String createdDate = DateUtil.convertDbDateToView(settings.getDateFormat(), model.createdDate);
            itemDateTv.setText(createdDate);
            double differenceQty;

            // An empty unit or description stays as "", which later hides the notes row and leaves
            // the numbers without a suffix.
            String trimmedUnit = "";
            if (Utils.isStringNotNull(model.productUnit)) {
                trimmedUnit = " " + model.productUnit;
            }

            String trimmedDesc = "";
            if (Utils.isStringNotNull(model.productDesc)) {
                trimmedDesc = " " + model.productDesc;
            }

            // Chooses direction and size of the adjustment. In a type 99 row, quantity above
            // openingStock counts as IN: 10 calculated and 14 counted give IN 4. Equal or lower
            // counts go to OUT, so 10 and 7 give OUT 3, and 10 and 10 give OUT 0. A type 88 row is
            // always OUT, and its whole quantity is the loss.
            if (model.openingStock < model.quantity && model.type != 88) {
                inOutStatusTv.setText(context.getText(R.string.in));
                differenceQty = model.quantity - model.openingStock;
                reconcileComment = context.getString(R.string.reconcile_comment_in, differenceQty);

                // Rows with sequence 1 get grey styling instead of the green IN badge; the arrow
                // icon is tinted grey with SRC_IN.
                if (model.sequence == 1) {
                    Drawable inIcon = ContextCompat.getDrawable(context, R.drawable.ic_in_green);
                    if (inIcon != null) {
                        inIcon.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text_color), PorterDuff.Mode.SRC_IN);
                    }
                    inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(inIcon, null, null, null);
                    inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                    inOutStatusTv.setPadding(0, 0, 15, 0);
                    inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));

                } else {
                    inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_in_green), null, null, null);
                    inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));

                    inOutStatusTv.setPadding(0, 0, 15, 0);
                    inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                }
            } else {
                // Every non-IN case is labelled OUT here; the branches below differ only in how
                // the size of the change is computed.
                inOutStatusTv.setText(context.getText(R.string.out));
                if (model.type == 88) {
                    // For damaged goods the recorded quantity is itself the amount lost, so no
                    // subtraction against openingStock is needed.
                    differenceQty = model.quantity;
                    reconcileComment = context.getString(R.string.reconcile_comment_out, differenceQty);

                    if (model.sequence == 1) {
                        Drawable inIcon = ContextCompat.getDrawable(context, R.drawable.ic_in_green);
                        if (inIcon != null) {
                            inIcon.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text_color), PorterDuff.Mode.SRC_IN);
                        }
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(inIcon, null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    } else {
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_out), null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    }
                } else {
                    // Positive shortfall: calculated stock minus counted stock, such as 10 - 7 =
                    // 3.
                    differenceQty = model.openingStock - model.quantity;
                    reconcileComment = context.getString(R.string.reconcile_comment_out, differenceQty);

                    if (model.sequence == 1) {
                        Drawable inIcon = ContextCompat.getDrawable(context, R.drawable.ic_in_green);
                        if (inIcon != null) {
                            inIcon.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text_color), PorterDuff.Mode.SRC_IN);
                        }
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(inIcon, null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    } else {
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_out), null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    }
                }
            }
            //Difference value
            inOutStockTv.setText(styleUnitSuffix(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), differenceQty, 12), trimmedUnit, -1));
            itemCommentTv.setText(reconcileComment);
            // The notes row appears only when the product has a description, shown with its
            // leading space.
            if (trimmedDesc == null || trimmedDesc.equals("")) {
                notesLL.setVisibility(View.GONE);
            } else {
                notesLL.setVisibility(View.VISIBLE);
                notesTv.setText(trimmedDesc);
            }

            // Rows with sequence 1 show a dash instead of a physical stock figure.
            String itemPhysicalStockTvVal = model.sequence == 1 ?
                    "-" :
                    Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.closingStock, 12) + trimmedUnit;
            itemPhysicalStockTv.setText(itemPhysicalStockTvVal);
            //totalCost
            itemStockValueTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(), model.closingStockValue, false));
            // Counted stock comes from quantity and calculated stock from openingStock, each
            // without a unit.
            physicalStock.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.quantity, 12));
            calculatedStock.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.openingStock, 12));

            // Signed, unlike inOutStockTv: 7 counted against 10 calculated shows -3, while an IN
            // of 4 shows 4.
            double differenceQuantity = model.quantity - model.openingStock;
            differenceTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), differenceQuantity, 12) + trimmedUnit);

            /*For Damage Goods*/
            if (model.type == 88) {
                //set damage goods title
                itemProductNameTv.setText(Utils.getDamageReasonName(context, model.invoiceNo));
                //calculate physical stock
                double calculatedQuantity = model.openingStock;
                // The physical stock shown for damage rows is derived from the loss: 10 on hand
                // minus 2 damaged shows 8. This overrides the value set from quantity just above.
                double pS_Damage = calculatedQuantity - differenceQty;
                physicalStock.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), pS_Damage, 12));

                //set difference
                double differenceQuantityDamage = differenceQty;
                // For damage rows the difference is the positive loss, not quantity minus
                // openingStock.
                differenceTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), differenceQuantityDamage, 12) + trimmedUnit);

                //set difference title
                differenceText.setText(context.getString(R.string.loss));
            }

            // Restores the expanded or collapsed look from the model, because a recycled holder
            // may still show another row's state.
            if (model.isCollapse) {
                detailsLayout.setVisibility(View.GONE);
                itemPhysicalStockTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_down_arrow), null);
            } else {
                detailsLayout.setVisibility(View.VISIBLE);
                itemPhysicalStockTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_up_arrow), null);
            }

            // Set on every bind so the lambda captures this row's model rather than the one the
            // holder last showed.
            parentView.setOnClickListener(view -> toggleDetails(
                    model,
                    view
            ));

            // Rows with sequence 1 hide the stock value and show an info icon before the title;
            // other rows clear the icon so recycled views lose it.
            if (model.sequence == 1) {
                itemStockValueTv.setVisibility(View.GONE);
                Drawable infoIcon = ContextCompat.getDrawable(context, R.drawable.ic_info);
                itemProductNameTv.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
                itemProductNameTv.setCompoundDrawablePadding(10);
            } else {
                itemStockValueTv.setVisibility(View.VISIBLE);
                itemProductNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * Row for an ordinary stock movement, such as a purchase, sale or return, showing the quantity
     * in or out, the rate, the closing stock and its value.
     */
    public class InventoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.itemProductNameTv)
        TextView itemProductNameTv;
        @BindView(R.id.inOutStatusTv)
        TextView inOutStatusTv;
        @BindView(R.id.inOutStockTv)
        TextView inOutStockTv;
        @BindView(R.id.closingStockTv)
        TextView closingStockTv;
        @BindView(R.id.rateAmountTv)
        TextView rateAmountTv;
        @BindView(R.id.closingStockValueTv)
        TextView closingStockValueTv;
        @BindView(R.id.averageRateTv)
        TextView averageRateTv;
        @BindView(R.id.mainParentLayout)
        RelativeLayout mainParentLayout;
        @BindView(R.id.tv_negative_warning_message)
        TextView tv_negative_warning_message;

        private InventoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindInventory(InventoryDetailsModel model) {

            // Any exception while binding is printed and reported to Crashlytics instead of
            // crashing the list, and the row stays partly bound.
            try {
                itemProductNameTv.setText(model.invoiceNo);

                //set date
                String createdDate =
                        DateUtil.convertDbDateToView(settings.getDateFormat(), model.createdDate);
                dateTv.setText(createdDate);

                String trimmedUnit = "";
                if (Utils.isStringNotNull(model.productUnit)) {
                    trimmedUnit = " " + model.productUnit;
                }

                // The background is chosen in priority order: sequence 1 first, then types 4 and
                // 3, then all others. A type 3 row with sequence 1 therefore gets the level-two
                // background, not the red one.
                if (model.sequence == 1) {
                    mainParentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_two));
                    closingStockValueTv.setVisibility(View.GONE);
                    Drawable infoIcon = ContextCompat.getDrawable(context, R.drawable.ic_info);
                    itemProductNameTv.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
                    itemProductNameTv.setCompoundDrawablePadding(10);
                } else if (model.type == 4 || model.type == 3) {
                    mainParentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
                    closingStockValueTv.setVisibility(View.VISIBLE);
                    itemProductNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    mainParentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    closingStockValueTv.setVisibility(View.VISIBLE);
                    itemProductNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // Types 1 and 3 count as incoming, and every other type in this holder counts as
                // outgoing. The price line is the rate, then " = ", then rate times quantity; a
                // rate of 2.5 and a quantity of 4 give 10 before formatting. The label reads as a
                // sales return for type 3 and a purchase otherwise.
                if (model.type == 1 || model.type == 3) {
                    inOutStatusTv.setText(context.getText(R.string.in));
                    inOutStockTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                            model.quantity, 12) + trimmedUnit);
                    // Price label, rate and line total
                    String salesPriceText = (model.type == 3
                            ? context.getString(R.string.sales_return_price)
                            : context.getString(R.string.purchase_price))
                            + Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), model.rate, 10)
                            + " = "
                            + Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), model.rate * model.quantity, 11);
                    rateAmountTv.setText(salesPriceText);
                    // A sequence 1 row gets the grey badge and a grey-tinted icon; other incoming
                    // rows get the green paid styling.
                    if (model.sequence == 1) {
                        Drawable inIcon = ContextCompat.getDrawable(context, R.drawable.ic_in_green);
                        if (inIcon != null) {
                            inIcon.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text_color), PorterDuff.Mode.SRC_IN);
                        }
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(inIcon, null, null, null);
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                        inOutStatusTv.setPadding(0, 0, 15, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    } else {
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_in_green), null, null, null);
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));

                        inOutStatusTv.setPadding(0, 0, 15, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    }
                } else {
                    inOutStatusTv.setText(context.getText(R.string.out));
                    // Outgoing quantities are shown as their absolute value, so a negative stored
                    // quantity appears without a sign, and the line total uses the same magnitude.
                    // The label reads as a purchase return for type 4 and a sale otherwise.
                    inOutStockTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                            Math.abs(model.quantity), 12) + trimmedUnit);
                    String salesPriceText = (model.type == 4
                            ? context.getString(R.string.purchase_return_price)
                            : context.getString(R.string.sale_price))
                            + Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), model.rate, 10)
                            + " = "
                            + Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), model.rate * Math.abs(model.quantity), 11);
                    rateAmountTv.setText(salesPriceText);
                    // Sequence 1 outgoing rows use the out icon tinted grey; other outgoing rows
                    // use the overdue colours and badge.
                    if (model.sequence == 1) {
                        Drawable inIcon = ContextCompat.getDrawable(context, R.drawable.ic_out);
                        if (inIcon != null) {
                            inIcon.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text_color), PorterDuff.Mode.SRC_IN);
                        }
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(inIcon, null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    } else {
                        inOutStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_out), null, null, null);
                        inOutStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                        inOutStatusTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                        inOutStatusTv.setPadding(0, 0, 5, 0);
                        inOutStockTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    }
                }

                // Closing stock shows its unit shrunk and tinted text_color4; sequence 1 rows show
                // only "-".
                SpannableString result = model.sequence == 1 ?
                        new SpannableString("-") :
                        styleUnitSuffix(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                                model.closingStock, 12)
                                , trimmedUnit, R.color.text_color4);

                closingStockTv.setText(result);

                // The negative-stock icon and warning are updated only while inventory is enabled.
                // With it disabled, both keep whatever a recycled view last showed.
                if (settings.isInventoryEnable()) {
                    if (model.closingStock < 0.0) {
                        closingStockTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.negative_inventory_symbol_12_dp, 0, 0, 0);
                        closingStockTv.setCompoundDrawablePadding(3);
                        tv_negative_warning_message.setVisibility(View.VISIBLE);
                    } else {
                        tv_negative_warning_message.setVisibility(View.GONE);
                        closingStockTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }

                // With valuation method 1, type 2 rows add an average-cost line: avgRate, then " =
                // ", then avgRate times the quantity's magnitude, so 3 and -5 give 15 before
                // formatting. Every other case hides and empties that line. The closing value text
                // is the same in both branches.
                if (settings.getInventoryValuationMethod() == 1) {
                    closingStockValueTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                            settings.getCurrencyFormat(), model.closingStockValue, false));
                    if (model.type == 2) {
                        averageRateTv.setVisibility(View.VISIBLE);
                        // Cost price label, average rate and line total
                        String avgCostText = context.getString(R.string.cost_price)
                                + Utils.convertDoubleToStringWithCurrency(
                                settings.getCurrencySymbol(),
                                settings.getCurrencyFormat(), model.avgRate, true)
                                + " = "
                                + Utils.convertDoubleToStringNoCurrency(
                                settings.getCurrencyFormat(), model.avgRate * Math.abs(model.quantity), 11);
                        averageRateTv.setText(avgCostText);
                    } else {
                        averageRateTv.setVisibility(View.GONE);
                        averageRateTv.setText("");
                    }
                } else {
                    closingStockValueTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                            settings.getCurrencyFormat(), model.closingStockValue, false));
                    averageRateTv.setVisibility(View.GONE);
                    averageRateTv.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Takes effect only for OpeningViewHolders created after this call, so it must be set before
     * the list is first laid out.
     */
    public void setPreOpeningError(boolean preOpeningError) {
        this.preOpeningError = preOpeningError;
    }
}
