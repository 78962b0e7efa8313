/*
 * Shows the product lines of a sale or purchase form in a RecyclerView, one row per ProductEntity,
 * with name, quantity, unit, rate, line total, a discount and tax summary and any filled custom
 * fields. The caller replaces the whole list through setProducts, which triggers a full redraw.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it through the holder's bind.
 * Amounts use the currency symbol and format from the DeviceSettingEntity given at construction,
 * and the transaction type picks the purchase or sale rate. Row taps and remove-icon taps go to
 * the ISaleProductList listener with the row's adapter position.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import com.cydanex.bookkeeping.viewInterfaces.ISaleProductList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.SalePurchaseListAdpViewHolder> {
    private Context context;
    private ISaleProductList listener;
    /**
     * Starts as an empty list so getItemCount returns 0 before setProducts is called; setProducts
     * then swaps in the caller's own list object.
     */
    private List<ProductEntity> products;
    private DeviceSettingEntity settings;
    /**
     * Compared in bind against the three purchase-side Constance values to choose which rate each
     * row shows.
     */
    private int transactionType;

    public ProductListRecyclerAdapter(Context context, ISaleProductList customFieldActionListener, DeviceSettingEntity settings, int transactionType) {
        this.products = new ArrayList<>();
        this.context = context;
        this.listener = customFieldActionListener;
        this.settings = settings;
        this.transactionType = transactionType;
    }

    // Sums the calculated tax of all entries with the given inclusive/exclusive flag
    private double sumTaxByType(List<TaxEntity> list, int taxInclExcl) {
        // Returns 0 for an empty list or when no entry has the flag, so a sum of 0 is treated by
        // the caller as no tax of that kind.
        double sum = 0.0D;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTaxInclExcl() == taxInclExcl) {
                sum += list.get(i).getCalculateTax();
            }
        }
        return sum;
    }

    /**
     * Builds the summary line under a product: first a discount part when the discount amount is
     * above 0, then a tax part when applied taxes exist, joined by a newline only if both are
     * present. Returns an empty builder when neither applies, which bind uses to hide the line.
     */
    private StringBuilder buildDiscountAndTaxText(ProductEntity productEntity) {
        StringBuilder sb = new StringBuilder();
        if (productEntity.getDiscountAmount() > 0.0D) {
            // Flag 0 shows the percentage followed by the amount in brackets; any other flag value
            // shows only the amount.
            if (productEntity.getDiscountFlag() == 0) {
                sb.append(this.context.getString(R.string.discount));
                sb.append(": ");
                sb.append(Utils.convertDoubleToStringNoCurrency(this.settings.getCurrencyFormat(), productEntity.getDiscountPercent(), 13));
                sb.append(this.context.getString(R.string.percent_symbol));
                sb.append(" (");
                sb.append(Utils.convertDoubleToStringWithCurrency(this.settings.getCurrencySymbol(), this.settings.getCurrencyFormat(), productEntity.getDiscountAmount(), false));
                sb.append(")");
            } else {
                sb.append(this.context.getString(R.string.discount));
                sb.append(": ");
                sb.append(Utils.convertDoubleToStringWithCurrency(this.settings.getCurrencySymbol(), this.settings.getCurrencyFormat(), productEntity.getDiscountAmount(), false));
            }
        }
        if (productEntity.getAppliedProductTaxList() == null || productEntity.getAppliedProductTaxList().isEmpty()) {
            sb.append("");
        } else {
            if (productEntity.getDiscountAmount() > 0.0D) {
                sb.append("\n");
            }
            List<TaxEntity> appliedProductTaxList = productEntity.getAppliedProductTaxList();
            double inclusiveTaxSum = sumTaxByType(appliedProductTaxList, Constance.TYPE_INCLUSIVE);
            double exclusiveTaxSum = sumTaxByType(appliedProductTaxList, Constance.TYPE_EXCLUSIVE);
            // Adds the percentages of every applied tax, inclusive and exclusive alike; for
            // example, 5 and 12 give 17.0.
            double totalPercentage = 0.0D;
            for (int i = 0; i < appliedProductTaxList.size(); i++) {
                totalPercentage += appliedProductTaxList.get(i).getPercentage();
            }
            String taxAmountText;
            // With both sums above 0, the row shows the multiple-tax label and the exclusive sum.
            // With only the inclusive sum above 0, it shows the inclusive label and that sum.
            // Otherwise it shows the plain taxes label with the exclusive sum. For inclusive 2.0
            // and exclusive 3.0 the first case applies and the amount shown is 3.0.
            if (inclusiveTaxSum <= 0.0D || exclusiveTaxSum <= 0.0D) {
                if (inclusiveTaxSum <= 0.0D) {
                    sb.append(this.context.getString(R.string.taxes));
                    sb.append(": ");
                    taxAmountText = Utils.convertDoubleToStringWithCurrency(this.settings.getCurrencySymbol(), this.settings.getCurrencyFormat(), exclusiveTaxSum, false);
                } else {
                    sb.append(this.context.getString(R.string.inclusive_taxes));
                    sb.append(": ");
                    taxAmountText = Utils.convertDoubleToStringWithCurrency(this.settings.getCurrencySymbol(), this.settings.getCurrencyFormat(), inclusiveTaxSum, false);
                }
            } else {
                sb.append(this.context.getString(R.string.multiple_tax));
                sb.append(": ");
                taxAmountText = Utils.convertDoubleToStringWithCurrency(this.settings.getCurrencySymbol(), this.settings.getCurrencyFormat(), exclusiveTaxSum, false);
            }
            // Appended as a raw double, not through the currency format, so 17 percent prints as
            // 17.0 followed by a space and the percent symbol.
            sb.append(totalPercentage);
            sb.append(" ");
            sb.append(this.context.getString(R.string.percent_symbol));
            sb.append(" (");
            sb.append(taxAmountText);
            sb.append(")");
        }
        return sb;
    }

    @Override
    public void onBindViewHolder(SalePurchaseListAdpViewHolder salePurchaseListAdpViewHolder, int i) {
        // A null entry is skipped, so its recycled row keeps whatever it showed last.
        ProductEntity productEntity = this.products.get(i);
        if (Utils.isObjNotNull(productEntity)) {
            salePurchaseListAdpViewHolder.bind(productEntity);
        }
    }

    @Override
    public SalePurchaseListAdpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the row's layout params are resolved.
        return new SalePurchaseListAdpViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sale_purchase_list, viewGroup, false));
    }

    public void setProducts(List<ProductEntity> list) {
        this.products = list;
        // Logs the full list as JSON on every call, before the redraw.
        Utils.printLogVerbose("TaxVerbose", new Gson().toJson(this.products));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    class SalePurchaseListAdpViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by hand in the constructor rather than bound, and refilled on each bind.
         */
        private final LinearLayout customFieldContainer;

        @BindView(R.id.itemProductName)
        TextView itemProductName;

        @BindView(R.id.itemQtyTv)
        TextView itemQtyTv;

        @BindView(R.id.itemRemoveProduct)
        ImageView itemRemoveProduct;

        @BindView(R.id.itemRateTv)
        TextView itemRateTv;

        @BindView(R.id.itemTotalTv)
        TextView itemTotalTv;

        @BindView(R.id.taxDiscountValue)
        TextView taxDiscountValue;

        @BindView(R.id.unitTv)
        TextView unitTv;

        /**
         * ButterKnife.bind must run before itemRemoveProduct gets its listener, as that field is
         * null until the binding sets it.
         */
        SalePurchaseListAdpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.customFieldContainer = view.findViewById(R.id.customFieldLL);
            view.setOnClickListener(this::onItemClicked);
            itemRemoveProduct.setOnClickListener(this::onRemoveClicked);
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is refreshing;
         * this handler and the remove handler pass that value on unchanged.
         */
        private void onItemClicked(View view) {
            if (Utils.isObjNotNull(listener)) {
                listener.sendSelectedProduct(getAdapterPosition());
            }
        }

        private void onRemoveClicked(View view) {
            if (Utils.isObjNotNull(listener)) {
                listener.sendDeleteProduct(getAdapterPosition());
            }
        }

        @SuppressLint("SetTextI18n")
        private void bind(ProductEntity productEntity) {
            itemProductName.setText(productEntity.getProductName());
            itemQtyTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), productEntity.getQty(), 12));
            // These transaction types show the purchase rate instead of the sale rate
            double purchaseRate = (transactionType == Constance.PURCHASE || transactionType == Constance.PURCHASE_ORDER || transactionType == Constance.PURCHASE_RETURN) ? productEntity.getPurchaseRate() : productEntity.getRate();
            // Shows the unit followed by " x"; for example, kg becomes "kg x".
            unitTv.setText(productEntity.getUnit() + " x");
            itemRateTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), purchaseRate, true));
            itemTotalTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), productEntity.getTotal(), false));
            StringBuilder buildDiscountAndTaxText = buildDiscountAndTaxText(productEntity);
            // An empty summary means no discount above 0 and no applied taxes; GONE then removes
            // the line from the layout so the row collapses.
            if (!TextUtils.isEmpty(buildDiscountAndTaxText.toString())) {
                taxDiscountValue.setText(buildDiscountAndTaxText.toString());
                taxDiscountValue.setVisibility(View.VISIBLE);
            } else {
                taxDiscountValue.setText(context.getString(R.string.discount));
                taxDiscountValue.setVisibility(View.GONE);
            }
            // Holders are reused across products, so old custom-field views must be removed before
            // new ones are added, or they would pile up.
            customFieldContainer.removeAllViews();
            customFieldContainer.setOrientation(LinearLayout.VERTICAL);
            if (Utils.isObjNotNull(productEntity.getListCustomFields())) {
                Iterator<ListItemCustomFieldModel> it = productEntity.getListCustomFields().iterator();
                while (it.hasNext()) {
                    ListItemCustomFieldModel next = it.next();
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.text_color_in_app));
                    textView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                    textView.setTextSize(10.0f);
                    // A field without a value still gets a TextView, but that view is never added,
                    // so only filled fields appear, one per line in the vertical container.
                    if (Utils.isStringNotNull(next.getFieldValue())) {
                        textView.setText(next.getFieldName() + " : " + next.getFieldValue());
                        customFieldContainer.addView(textView);
                    }
                }
            }
        }
    }
}
