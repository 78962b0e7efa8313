/*
 * Shows a RecyclerView list of editable line items, where each row lets the user change a
 * product's quantity and rate and keeps that product's discount, taxes and total up to date. bind
 * fills a row and then attaches fresh TextWatchers, keeping the previous ones in the fields' view
 * tags so they can be removed first. Each accepted edit runs recalculateTotal, which writes new
 * discount, tax and total values into the entity, and then buildDetailsText, which reads those
 * stored tax amounts back, before the row is reported through ProductActions.insertProduct. A
 * quantity that would take stock below zero goes to ProductActions.adjustStock instead, and the
 * entity is left as it was. The plus and minus buttons only rewrite the quantity text and leave
 * all further work to the quantity watcher.
 */
package app.adapters;

import app.listeners.ProductActions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Quantity, rate, discount, total and per-tax amounts are written directly into the ProductEntity
 * and TaxEntity objects of the list this adapter holds, so the caller sees every change without a
 * copy being made.
 */
public class ProductListAdapter4 extends RecyclerView.Adapter<ProductListAdapter4.ProductViewHolder> {

    private Context context;
    private List<ProductEntity> products;
    /**
     * Stock on hand keyed by the product's unique key; it may be null or empty, and a product with
     * no entry is checked against the watcher's last known stock, which starts at 0.
     */
    private HashMap<String, Double> quantityByProduct;
    /**
     * Only the constructor checks this for null; bind, the watchers and the totals code read it
     * without a check, so it must be set before any row is bound.
     */
    private DeviceSettingEntity deviceSetting;

    private boolean readOnly;
    private ProductActions listener;
    /**
     * Stays "." when no device setting is given; the watchers pass it to
     * Utils.getValidArgumentsToEnter to check typed input.
     */
    private String decimalSeparator = ".";
    /**
     * Only its emptiness is read, in bind, to decide whether the details line is shown at all.
     */
    private List<TaxEntity> taxes;

    public ProductListAdapter4(Context context, List<ProductEntity> products, DeviceSettingEntity deviceSetting, List<TaxEntity> taxes,HashMap<String, Double> quantityByProduct, boolean readOnly, ProductActions listener) {
        this.context = context;
        this.products = products;
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
        this.taxes = taxes;
        this.quantityByProduct = quantityByProduct;
        this.listener = listener;
        this.readOnly=readOnly;
    }

    /**
     * Swaps the list reference and redraws every row, with no item-level change events.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The position itself serves as the stable id, so ids move with an item when rows are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position it was first created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        ProductEntity product = products.get(position);
        // A null entry is skipped, and a recycled holder then keeps whatever it last showed.
        if (Utils.isObjNotNull(product)) {
            holder.bind(product);
        }

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_layout, parent, false);
        return new ProductViewHolder(view);
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView productNameText;
        private ImageView incrementButton;
        private ImageView decrementButton;
        private ImageView deleteButton;
        private DecimalEditText quantityEdit;
        private DecimalEditText rateEdit;
        private TextView totalText;
        private TextView detailsText;
        private ImageView productImage;
        private ConstraintLayout rowLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            productImage = (ImageView) itemView.findViewById(R.id.productImage);
            productNameText = (TextView) itemView.findViewById(R.id.productNameText);
            decrementButton = (ImageView) itemView.findViewById(R.id.decrementButton);
            deleteButton = (ImageView) itemView.findViewById(R.id.deleteButton);
            incrementButton = (ImageView) itemView.findViewById(R.id.incrementButton);
            quantityEdit = (DecimalEditText) itemView.findViewById(R.id.quantityEdit);
            rateEdit = (DecimalEditText) itemView.findViewById(R.id.rateEdit);
            totalText = (TextView) itemView.findViewById(R.id.totalText);
            detailsText = (TextView) itemView.findViewById(R.id.detailsText);
            rowLayout = (ConstraintLayout) itemView.findViewById(R.id.rowLayout);

        }

        /**
         * Takes its values from the given entity, while the watchers and click handlers look the
         * product up again by getAdapterPosition each time they run.
         */
        public void bind(ProductEntity product) {

            productNameText.setText(product.getProductName());
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    product.getTotal(), false));

            // Clearing first cancels any load still pending for a recycled row; the image file is
            // the product key plus ".png" in internal storage, and with both caches off each bind
            // reads the file as it is on disk.
            Glide.with(itemView).clear(productImage);
            if (Utils.isStringNotNull(product.getImagePath()) && Utils.isStringNotNull(product.getUniqueKeyProduct())) {

                File file = new File(StorageUtils.getProductImageInternalDirectory(itemView.getContext()), product.getUniqueKeyProduct() + ".png");
                Glide
                        .with(itemView).load(file)
                        .placeholder(R.drawable.no_product_image_icon)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(productImage);
            } else {
                productImage.setImageResource(R.drawable.no_product_image_icon);
            }
            // The details line shows when the discount type setting is 1 or any taxes exist, and
            // falls back to the label_empty string when nothing was built.
            if (deviceSetting.getDiscountTypeSetting() == 1 || !taxes.isEmpty()) {
                StringBuilder detailsStringBuilder = buildDetailsText(product);
                if (!TextUtils.isEmpty(detailsStringBuilder.toString())) {
                    detailsText.setText(detailsStringBuilder.toString());
                } else {
                    detailsText.setText(context.getString(R.string.label_empty));
                }
                detailsText.setVisibility(View.VISIBLE);
            } else {
                detailsText.setVisibility(View.GONE);
            }

            // The old watchers must come off before the setText calls below, or filling the fields
            // would be taken as a user edit and trigger a recalculation and an insertProduct
            // callback.
            if (quantityEdit.getTag() != null) {
                quantityEdit.removeTextChangedListener((TextWatcher) quantityEdit.getTag());
            }
            if (rateEdit.getTag() != null) {
                rateEdit.removeTextChangedListener((TextWatcher) rateEdit.getTag());
            }
            // Fraction-enabled products show the quantity with decimals, and the key listener set
            // below lets only matching characters be typed.
            if (product.isFractionEnabled()) {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.getQty(), 12));
            } else {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), product.getQty()));
            }
            rateEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.getRate(), 10));

            if (product.isFractionEnabled()) {
                quantityEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            } else {
                quantityEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumberDigitsForQtyAmountWithoutDecimal()));
            }
            rateEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));

            // Only disables views; nothing in bind turns them back on.
            if (readOnly) {
                Utils.disable(rowLayout);
                rateEdit.setEnabled(false);
                detailsText.setEnabled(false);
            }

            // previousText is saved in beforeTextChanged so Utils.getValidArgumentsToEnter can
            // compare the new text with the old; stockQty lives in this watcher and keeps its last
            // value across edits.
            TextWatcher quantityEditTextWatcher = new TextWatcher() {

                String previousText = "";
                double stockQty = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ProductEntity product = products.get(getAdapterPosition());
                    // A cleared field is reset to 1 and fully selected so the next digit typed
                    // replaces it. Because this watcher is still attached, setText calls it again
                    // before the code below runs.
                    if (s.toString().isEmpty()) {
                        if (product.isFractionEnabled()) {
                            quantityEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), 1.0, 12));
                        } else {
                            quantityEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), 1.0));
                        }
                        quantityEdit.selectAll();
                    } else {
                        // A non-null result replaces the typed text and moves the cursor to the
                        // end, which again re-enters this watcher.
                        String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if (text != null) {
                            quantityEdit.setText(text);
                            quantityEdit.setSelection(text.length());
                        }
                    }
                    double quantity = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityEdit.getText().toString().trim(), 12);
                    if (quantityByProduct != null && !quantityByProduct.isEmpty() && quantityByProduct.get(product.getUniqueKeyProduct()) != null) {
                        stockQty = quantityByProduct.get(product.getUniqueKeyProduct());
                    }
                    // Every condition must hold to raise the stock alert. Example: stock 5, typed
                    // 7 gives 5 - 7 = -2 < 0, so adjustStock is called and the entity keeps its
                    // old quantity. The quantity != getQty() check means text rewritten to the
                    // quantity already stored does not alert again.
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && deviceSetting.isNegativeInvStockAlert() &&
                            product.isEnableInvoice() && product.isShowInventoryAlert() && (stockQty - quantity) < 0 && quantity != product.getQty()) {
                        listener.adjustStock(getAdapterPosition(), product, stockQty, quantity);
                    } else {
                        // Order matters: the quantity is stored, the totals are recomputed, and
                        // only then is the details text built, because it reads the tax amounts
                        // that recalculateTotal writes.
                        product.setQty(quantity);
                        recalculateTotal(product);
                        StringBuilder detailsStringBuilder = buildDetailsText(product);
                        if (!TextUtils.isEmpty(detailsStringBuilder.toString())) {
                            detailsText.setText(detailsStringBuilder.toString());
                        } else {
                            detailsText.setText(context.getString(R.string.label_empty));
                        }
                        totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                product.getTotal(), false));
                        listener.insertProduct(getAdapterPosition(), product);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            // Follows the same steps as the quantity watcher but has no stock check, and an
            // emptied field is reset to 0 rather than 1.
            TextWatcher rateEditTextWatcher = new TextWatcher() {

                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ProductEntity product = products.get(getAdapterPosition());
                    if (s.toString().isEmpty()) {
                        // The reset value is formatted by the product's fraction setting, the same
                        // rule used for quantity.
                        if (product.isFractionEnabled()) {
                            rateEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), 0.0, 10));
                        } else {
                            rateEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), 0.0));
                        }
                        rateEdit.selectAll();
                    } else {
                        String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if (text != null) {
                            rateEdit.setText(text);
                            rateEdit.setSelection(text.length());
                        }
                    }
                    // Whatever text is left in the field after any correction is parsed and stored
                    // as the new rate.
                    product.setRate(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateEdit.getText().toString().trim(), 10));
                    recalculateTotal(product);
                    StringBuilder detailsStringBuilder = buildDetailsText(product);
                    if (!TextUtils.isEmpty(detailsStringBuilder.toString())) {
                        detailsText.setText(detailsStringBuilder.toString());
                    } else {
                        detailsText.setText(context.getString(R.string.label_empty));
                    }
                    totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                            product.getTotal(), false));
                    listener.insertProduct(getAdapterPosition(), product);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            // The watchers are attached only after all setText calls above, and are tagged so the
            // next bind of this holder can remove them.
            quantityEdit.addTextChangedListener(quantityEditTextWatcher);
            rateEdit.addTextChangedListener(rateEditTextWatcher);
            quantityEdit.setTag(quantityEditTextWatcher);
            rateEdit.setTag(rateEditTextWatcher);

            // The lambdas are replaced on each bind; the handlers read the position when clicked,
            // not when bound.
            detailsText.setOnClickListener(view -> onItemClick(view));
            deleteButton.setOnClickListener(view -> onDeleteClick(view));
            incrementButton.setOnClickListener(view -> onIncrementClick(view));
            decrementButton.setOnClickListener(view -> onDecrementClick(view));

        }

        private void onItemClick(View view) {
            Utils.shouldClickButton(view);
            // NO_POSITION means the row is being removed or the layout is pending, so the click is
            // ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.updateProduct(getAdapterPosition(), products.get(getAdapterPosition()));
            }

        }

        private void onDeleteClick(View view) {
            Utils.shouldClickButton(view);
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.deleteProduct(getAdapterPosition());
            }
        }

        /**
         * Adds 1 to the value parsed from the field and writes it back, for example 2.5 becomes
         * 3.5; the quantity watcher then stores it and does the stock check.
         */
        private void onIncrementClick(View view) {

            double qty = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityEdit.getText().toString().trim(), 12) + 1;
            if (products.get(getAdapterPosition()).isFractionEnabled()) {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), qty, 12));
            } else {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), qty));
            }
        }

        private void onDecrementClick(View view) {
            double qty = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityEdit.getText().toString().trim(), 12);
            // Goes down only from 1 or more, so 1.5 becomes 0.5 and 1 becomes 0, while 0.5 stays
            // as it is and never goes negative.
            if (qty >= 1) {
                qty = qty - 1;
            } else {
                return;
            }
            if (products.get(getAdapterPosition()).isFractionEnabled()) {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), qty, 12));
            } else {
                quantityEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), qty));
            }
        }

    }

    /**
     * Builds up to two lines, a discount line and a tax line. Tax amounts come from each
     * TaxEntity's stored calculateTax, so the text shows the result of the last recalculateTotal,
     * or the stored values when called from bind.
     */
    private StringBuilder buildDetailsText(ProductEntity product) {

        StringBuilder detailsStringBuilder = new StringBuilder("");
        if (product.getDiscountAmount() > 0) {
            // Flag 0 means a percentage discount, shown as percent and amount; any other flag
            // shows the amount only. A zero or negative discount adds no line.
            if (product.getDiscountFlag() == 0) {
                detailsStringBuilder.append(context.getString(R.string.detailsDiscountLabel)).append(": ").append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                product.getDiscountPercent(), 13)).append(context.getString(R.string.percentSymbol)).append(" (").append(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                product.getDiscountAmount(), false)).append(")");
            } else {
                detailsStringBuilder.append(context.getString(R.string.detailsDiscountLabel)).append(": ").append(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                product.getDiscountAmount(), false));
            }
        }

        if (product.getAppliedProductTaxList() != null && !product.getAppliedProductTaxList().isEmpty()) {
            if (product.getDiscountAmount() > 0) {
                // The newline appears only when a discount line was written before the tax line.
                detailsStringBuilder.append("\n");
            }
            List<TaxEntity> taxList = product.getAppliedProductTaxList();
            double inclusiveTaxTotalAmount = sumCalculatedTax(taxList, 1);
            double exclusiveTaxTotalAmount = sumCalculatedTax(taxList, 0);
            // Sums the percentages of all applied taxes, inclusive and exclusive, and appends the
            // raw double, so rates 5 and 12 show as "17.0 %".
            double taxPercent = 0;
            for (int i = 0; i < taxList.size(); i++) {
                taxPercent += taxList.get(i).getPercentage();
            }
            String calculatedTax = "";
            // When both kinds are present, the combined label is used but only the exclusive
            // amount appears in brackets.
            if (inclusiveTaxTotalAmount > 0 && exclusiveTaxTotalAmount > 0) {
                detailsStringBuilder.append(context.getString(R.string.detailsII_TaxLabel)).append(": ");
                calculatedTax = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), exclusiveTaxTotalAmount, false);
            } else if (inclusiveTaxTotalAmount > 0) {
                detailsStringBuilder.append(context.getString(R.string.detailsInclusiveTaxLabel)).append(": ");
                calculatedTax = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), inclusiveTaxTotalAmount, false);
            } else {
                detailsStringBuilder.append(context.getString(R.string.detailsExclusiveTaxLabel)).append(": ");
                calculatedTax = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), exclusiveTaxTotalAmount, false);
            }

            detailsStringBuilder.append(taxPercent).append(" ").append(context.getString(R.string.percentSymbol)).append(" (").append(calculatedTax).append(")");
        } else {
            detailsStringBuilder.append("");
        }
        return detailsStringBuilder;
    }

    /**
     * Computes base = rate × quantity, then the discount, then net = base − discount. Exclusive
     * taxes are added on net, while inclusive taxes are split out of net and not added. Example:
     * rate 100, qty 2 and a 10% discount give base 200, discount 20 and net 180; a 5% exclusive
     * tax adds 9, so the total is 189.
     */
    private void recalculateTotal(ProductEntity product) {

        double baseAmount = Utils.roundOffByType(Utils.roundOffByType(product.getRate(), 10) * Utils.roundOffByType(product.getQty(), 12), 11);
        // The discount is stored before net is taken; for a fixed-amount discount computeDiscount
        // just returns the amount already stored.
        product.setDiscountAmount(computeDiscount(product, baseAmount));

        double totalAmountWithoutTax = Utils.roundOffByType(baseAmount - product.getDiscountAmount(), 11);
        double exclusiveTaxTotal = 0;
        double calculatedTax = 0;
        // A null applied tax list adds no tax. The list entries are updated in place.
        for (int i = 0; product.getAppliedProductTaxList() != null && i < product.getAppliedProductTaxList().size(); i++) {

            if (product.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0/*Exclusive*/) {
                // Each exclusive tax is a percentage of the net amount after discount, never of
                // the base.
                calculatedTax = Utils.roundOffByType(product.getAppliedProductTaxList().get(i).getPercentage() * totalAmountWithoutTax / 100, 11);
                product.getAppliedProductTaxList().get(i).setCalculateTax(calculatedTax);
                exclusiveTaxTotal += calculatedTax;
            }
        }
        double totalAmountWithExclusiveTax = Utils.roundOffByType(exclusiveTaxTotal, 11) + totalAmountWithoutTax;

        // Inclusive taxes use the same net amount but only update their entries' calculateTax, so
        // the total is unchanged by them.
        applyInclusiveTax(product.getAppliedProductTaxList(), totalAmountWithoutTax);
        product.setTotal(Utils.roundOffByType(totalAmountWithExclusiveTax, 11));
    }

    /**
     * With flag 0 the discount is the percent of the base, for example 4% of 250 is 10; otherwise
     * the entity's stored amount is kept, only rounded.
     */
    private double computeDiscount(ProductEntity product, double baseAmount) {
        double discountRate = 0;
        if (product.getDiscountFlag() == 0) {
            discountRate = Utils.roundOffByType(baseAmount * product.getDiscountPercent() / 100, 11);
        } else {
            discountRate = product.getDiscountAmount();
        }
        return Utils.roundOffByType(discountRate, 11);
    }

    /**
     * Each inclusive tax takes amount × its rate / (100 + sum of all inclusive rates), so 5% and
     * 10% inclusive on 115 give 5 and 10. An exception is logged and swallowed, leaving any
     * entries already updated in place.
     */
    private void applyInclusiveTax(List<TaxEntity> taxList, double amount) {

        double taxAmount = 0.0;
        if (taxList != null) {
            try {
                for (TaxEntity taxEntity : taxList) {
                    if (taxEntity.getTaxInclExcl() == 1/*Inclusive*/) {
                        taxAmount = Utils.roundOffByType(Utils.roundOffByType(amount, 11) * taxEntity.getPercentage(), 11);
                        taxAmount = Utils.roundOffByType(taxAmount / ((100 + sumInclusiveTaxRate(taxList))), 11);
                        taxEntity.setCalculateTax(taxAmount);
                    }

                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    /**
     * A null list or one with no inclusive entries gives 0, so the divisor in applyInclusiveTax is
     * then 100.
     */
    private double sumInclusiveTaxRate(List<TaxEntity> taxEntries) {

        double totalInclTaxRate = 0.0;
        if (taxEntries != null) {
            for (TaxEntity entry : taxEntries) {
                if (entry.getTaxInclExcl() == 1) {
                    totalInclTaxRate += entry.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalInclTaxRate, 11);
    }

    /**
     * The list must be non-null; buildDetailsText calls this only after its own null and empty
     * check. It sums the stored calculateTax of entries of the given kind, with 1 for inclusive
     * and 0 for exclusive.
     */
    private double sumCalculatedTax(List<TaxEntity> taxList, int taxInclExcl) {

        double totalInclTax = 0.0;
        for (int i = 0; i < taxList.size(); i++) {
            if (taxList.get(i).getTaxInclExcl() == taxInclExcl) {
                totalInclTax += taxList.get(i).getCalculateTax();
            }
        }
        return totalInclTax;
    }

}
