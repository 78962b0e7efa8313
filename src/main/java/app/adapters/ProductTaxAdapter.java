/*
 * Lists the products of a bill, one row each. A row shows name, quantity, unit, rate, line total,
 * a discount and tax summary, and the product's custom fields. setProducts swaps in the list and
 * logs it as JSON. onBindViewHolder fills a row through the holder's bind and then reattaches the
 * row and delete-icon listeners. Those listeners report the row's current adapter position to the
 * QuantityListener. The taxType given at construction decides whether rows show purchase or sale
 * rates, and the DeviceSettingEntity supplies the currency symbol and format for every amount.
 */
package app.adapters;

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

import app.listeners.QuantityListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProductTaxAdapter extends RecyclerView.Adapter<ProductTaxAdapter.ProductTaxViewHolder> {
    private List<ProductEntity> products = new ArrayList<>();
    private Context context;
    private QuantityListener itemActionListener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Compared in bind against fixed codes to choose which rate a row shows.
     */
    private int taxType;

    public ProductTaxAdapter(Context context, QuantityListener itemActionListener,DeviceSettingEntity deviceSettingEntity,int taxType) {
        this.context=context;
        this.itemActionListener = itemActionListener;
        this.deviceSetting = deviceSettingEntity;
        this.taxType = taxType;
    }

    /**
     * Adds getCalculateTax of every tax whose inclusive/exclusive flag equals taxInclExcl; callers
     * pass 1 and 0. For taxes (flag 1, 5.0) and (flag 0, 3.0), flag 1 gives 5.0 and flag 0 gives
     * 3.0. An empty list gives 0.
     */
    private double sumTaxByType( List<TaxEntity> taxList, int taxInclExcl) {
        double sum = 0;
        for (int i=0; i<taxList.size();i++) {
            if (taxList.get(i).getTaxInclExcl() == taxInclExcl) {
                sum += taxList.get(i).getCalculateTax();
            }
        }
        return sum;
    }

    /**
     * Builds up to two lines: a discount line when the discount amount is positive, and a tax line
     * when the product has applied taxes. A newline separates them only when both exist. When
     * neither applies, the builder is returned empty, which bind uses to hide the view.
     */
    private StringBuilder buildDiscountAndTaxText(ProductEntity model) {
        double percentage = 0.0;
        StringBuilder helperText = new StringBuilder();

        if (model.getDiscountAmount() > 0) {
            // Flag 0 shows the percent followed by the amount with currency in parentheses; any
            // other flag shows only the amount.
            if (model.getDiscountFlag() == 0) {
                helperText
                        .append(context.getString(R.string.discount))
                        .append(": ")
                        .append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                model.getDiscountPercent(), 13))
                        .append(context.getString(R.string.per))
                        .append(" (")
                        .append( Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), model.getDiscountAmount(),false))
                        .append(")");
            } else {
                helperText
                        .append(context.getString(R.string.discount))
                        .append(": ")
                        .append( Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), model.getDiscountAmount(),false));
            }
        }

        // A null or empty tax list adds nothing, so the text is the discount line alone or empty.
        if(model.getAppliedProductTaxList() == null || model.getAppliedProductTaxList().isEmpty()){
            helperText.append("");
        }else{
            String amount="";
            // The newline is added only when a discount line was written above.
            if(model.getDiscountAmount() > 0){
                helperText.append("\n");
            }

            List<TaxEntity> taxListTemp =model.getAppliedProductTaxList();

            double sumInclTax = sumTaxByType(taxListTemp,1);
            double sumExclTax = sumTaxByType(taxListTemp, 0);

            // Percentages of all taxes are summed whatever their flag. For example, 5 and 12 give
            // 17.0, which is appended using Java's double formatting.
            for (int i =0;i<taxListTemp.size();i++){
                TaxEntity taxEntity = taxListTemp.get(i);
                percentage +=taxEntity.getPercentage();
            }

            // The label depends on which sums are positive. When both are, the combined label is
            // used with the exclusive sum as the amount. When only the inclusive sum is, its label
            // and sum are used. Otherwise the exclusive label and sum are used, so taxes whose
            // calculated values are all 0 still show an amount of 0.
            if (sumInclTax > 0 && sumExclTax > 0){
                helperText.append(context.getString(R.string.incl_excl));
                helperText.append( ": ");
                amount =  Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), sumExclTax,false);
            }else {
                if (sumInclTax > 0) {
                    helperText.append(context.getString(R.string.incl_tax));
                    helperText.append( ": ");
                    amount =  Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), sumInclTax,false);
                }else {
                    helperText.append(context.getString(R.string.excl_tax));
                    helperText.append( ": ");
                    amount =  Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), sumExclTax,false);
                }
            }
            // The tax line ends with the summed percentage, the per string and the chosen amount
            // in parentheses.
            helperText.append(percentage).append(" ").append(context.getString(R.string.per))
                    .append(" (").append(amount).append(")");
        }

        return helperText;
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Null entries are skipped, and their holder keeps its old content and listeners.
     */
    @Override
    public void onBindViewHolder(ProductTaxViewHolder holder, int position) {
        ProductEntity entity = this.products.get(position);
        if(Utils.isObjNotNull(entity)) {
            holder.bind( entity);
            // Listeners are set again on every bind, replacing the ones on the recycled holder,
            // and they read the position only when tapped.
            setClickListeners(holder);
        }
    }

    /**
     * A tap anywhere on the row reports its current position to onDecrement, and only when a
     * listener exists.
     */
    private void onRowClicked(ProductTaxViewHolder viewHolder, View v){
        if(Utils.isObjNotNull(itemActionListener)){
            itemActionListener.onDecrement(viewHolder.getAdapterPosition());
        }
    }

    /**
     * A tap on the delete icon reports the current position to onIncrement, and only when a
     * listener exists.
     */
    private void onDeleteClicked(ProductTaxViewHolder viewHolder, View v){
        if(Utils.isObjNotNull(itemActionListener)){
            itemActionListener.onIncrement(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Both lambdas capture the holder rather than a position, so a tap after items move still
     * reports the holder's up-to-date position.
     */
    private void setClickListeners(ProductTaxViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> onRowClicked(viewHolder, v));
        viewHolder.deleteButton.setOnClickListener(v -> onDeleteClicked(viewHolder, v));
    }

    @Override
    public ProductTaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.rv_estimate_bill_row, parent, false);
        return new ProductTaxViewHolder(itemView);
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
        // The whole list is serialized with Gson for verbose logging on each call, so the cost
        // grows with the list size.
        Utils.printLogVerbose("TaxVerbose", new Gson().toJson(products));
        notifyDataSetChanged();
    }

    class ProductTaxViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView unitView;
        TextView qtyView;
        TextView rateView;
        TextView totalView;
        ImageView deleteButton;
        TextView discountTaxView;
        /**
         * Holds one TextView per custom field and is rebuilt on every bind.
         */
        private final LinearLayout customFieldsContainer;

        ProductTaxViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // Looked up separately from bindViews, after it, and kept final for the holder's
            // lifetime.
            customFieldsContainer = itemView.findViewById(R.id.customFieldsContainer);
        }

        @SuppressLint("SetTextI18n")
        private void bind( ProductEntity entity) {
            nameView.setText(entity.getProductName());
            qtyView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    entity.getQty(), 12));
            // These bill types show the purchase rate instead of the sale rate
            double rate = taxType == 222 ||
                    taxType == 555 || taxType == 1001
                    ? entity.getPurchaseRate()
                    : entity.getRate();
            // The unit is followed by " x" so that, next to the rate view, the row reads as
            // quantity, unit, times rate.
            unitView.setText(entity.getUnit() + " x");
            rateView.setText( Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), rate,true));
            totalView.setText( Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), entity.getTotal(),false));
            StringBuilder t = buildDiscountAndTaxText(entity);
            // When the summary is empty, the view is hidden with GONE so it takes no space; the
            // text set in that branch is not shown.
            if(!TextUtils.isEmpty(t.toString())){
                discountTaxView.setText(t.toString());
                discountTaxView.setVisibility(View.VISIBLE);
            }else{
                discountTaxView.setText(context.getString(R.string.discount));
                discountTaxView.setVisibility(View.GONE);
            }
            // Cleared first because holders are recycled; without this, fields from earlier rows
            // would pile up under this one.
            customFieldsContainer.removeAllViews();
            customFieldsContainer.setOrientation(LinearLayout.VERTICAL);

            if(Utils.isObjNotNull(entity.getListCustomFields())){
                for(ListItemCustomFieldModel data : entity.getListCustomFields()){
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.custom_item_title));
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    textView.setTextSize(10);
                    // Fields whose value Utils.isStringNotNull rejects are not added, though a
                    // TextView is still created for them.
                    if(Utils.isStringNotNull(data.getFieldValue())){
                        textView.setText(data.getFieldName()+" : "+data.getFieldValue());
                        customFieldsContainer.addView(textView);
                    }
                }
            }
        }

        /**
         * Must run before bind, since bind writes into every field set here.
         */
        private void bindViews( View itemView) {
            totalView = itemView.findViewById(R.id.tv_total);
            nameView = itemView.findViewById(R.id.tv_prod_name);
            unitView = itemView.findViewById(R.id.tv_unit);
            qtyView = itemView.findViewById(R.id.tv_qty);
            rateView = itemView.findViewById(R.id.tv_rate);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            discountTaxView=itemView.findViewById(R.id.tv_discontPercentage);
        }
    }
}
