/*
 * Lists products with editable opening quantity, opening rate and minimum quantity, and writes
 * each accepted edit back into the matching ProductEntity in the shared list. Device settings are
 * read once from the application at construction. They set the decimal separator, the digits the
 * fields accept, how numbers are parsed and formatted, and the date format. Each holder attaches
 * its three text watchers once in its constructor, while bind fills the fields. Icon taps go to
 * the ValueCallback2 with the view id, position and product.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {

    private final List<ProductEntity> products;
    private final Context context;
    private final ValueCallback2 actionListener;
    private final DeviceSettingEntity settings;
    /**
     * Defaults to a dot and is replaced from the currency format only when settings exist.
     */
    private String decimalSeparator = ".";

    public ProductAdapter2(Context context, List<ProductEntity> products, ValueCallback2 actionListener) {
        this.context = context;
        this.products = products;
        this.actionListener = actionListener;

        // Settings may be null here; later uses either check for null or pass the value on to
        // Utils as is.
        this.settings = AccountingApplication.getInstance().getDeviceSetting();
        if(this.settings != null){
            decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
        }
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(ProductAdapter2.ProductViewHolder holder, int position) {
        ProductEntity product = products.get(position);
        // Null products are not bound, so a recycled row keeps its previous values.
        if (Utils.isObjNotNull(product)) {
            holder.bind(product);
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_item_layout2, parent, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView dateText;
        TextView unitText;
        EditText openingQtyField;
        EditText openingRateField;
        EditText minQtyField;
        ImageView icon;

        ProductViewHolder(View view) {
            super(view);
            bindViews(view);
            // Goes through onItemClicked so the position and product are looked up at tap time.
            icon.setOnClickListener(v -> onItemClicked(v));

            // The key listener limits typing to the characters allowed by the settings; the
            // watcher below then checks the whole new text against the text before the change.
            openingQtyField.setKeyListener(DigitsKeyListener.getInstance(
                    Utils.getValidNumbersDigitsForQtyAmount(settings)));
            openingQtyField.addTextChangedListener(new TextWatcher() {
                String previousText = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Saved before each change so the edit can be judged against the text it
                    // replaced.
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-null result is a corrected text to show instead: setting it fires this
                    // watcher again, and the cursor moves to the end. A null result means the text
                    // is accepted and parsed into the product.
                    String validValueToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (validValueToEnter != null) {
                        openingQtyField.setText(validValueToEnter);
                        openingQtyField.setSelection(validValueToEnter.length());
                    } else {
                        // Parses with the currency format, or 0 when settings are absent, and
                        // stores the result on the product at the holder's current position.
                        // Because bind calls setText, binding can run this path too and write the
                        // shown value back.
                        products.get(getAdapterPosition()).setOpeningStockQty(Utils.convertStringToDouble(settings != null ? settings.getCurrencyFormat() : 0, openingQtyField.getText().toString().trim(), 11));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            openingRateField.setKeyListener(DigitsKeyListener.getInstance(
                    Utils.getValidNumbersDigitsForQtyAmount(settings)));
            // Same checks as the quantity field, but stores the opening stock rate.
            openingRateField.addTextChangedListener(new TextWatcher() {
                String previousText = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String validValueToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (validValueToEnter != null) {
                        openingRateField.setText(validValueToEnter);
                        openingRateField.setSelection(validValueToEnter.length());
                    } else {
                        products.get(getAdapterPosition()).setOpeningStockRate(Utils.convertStringToDouble(settings != null ? settings.getCurrencyFormat() : 0, openingRateField.getText().toString().trim(), 11));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            minQtyField.setKeyListener(DigitsKeyListener.getInstance(
                    Utils.getValidNumbersDigitsForQtyAmount(settings)));
            // Same checks again, storing the minimum stock quantity.
            minQtyField.addTextChangedListener(new TextWatcher() {
                String previousText = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String validValueToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (validValueToEnter != null) {
                        minQtyField.setText(validValueToEnter);
                        minQtyField.setSelection(validValueToEnter.length());
                    } else {
                        products.get(getAdapterPosition()).setMinStockQty(Utils.convertStringToDouble(settings != null ? settings.getCurrencyFormat() : 0, minQtyField.getText().toString().trim(), 11));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        private void bindViews(View view) {
            icon = view.findViewById(R.id.item_view);
            nameText = view.findViewById(R.id.product_name);
            dateText = view.findViewById(R.id.date_text_view);
            unitText = view.findViewById(R.id.unit);
            openingQtyField = view.findViewById(R.id.opening_qty);
            openingRateField = view.findViewById(R.id.opening_price);
            minQtyField = view.findViewById(R.id.min_qty);
        }

        private void onItemClicked(View view) {
            // Passes the tapped view's id so one callback can tell which control was used.
            actionListener.onUpdated(view.getId(), getAdapterPosition(), products.get(getAdapterPosition()));
        }

        public void bind(ProductEntity product) {
            nameText.setText(product.getProductName());
            // The unit line is set only when the product has a unit; otherwise the recycled view
            // keeps its earlier text.
            if (Utils.isStringNotNull(product.getUnit())) {
                String unit = context.getString(R.string.unit) + " (" + product.getUnit() + ")";
                unitText.setText(unit);
            }
            // Without settings no date or number is formatted, so the row shows only the name and
            // unit.
            if (settings == null) {
                return;
            }
            dateText.setText(DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(settings.getDateFormat()),
                    product.getCreatedDate()));
            // Each setText here goes through that field's watcher, which may store the parsed
            // value back on the product.
            openingRateField.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(), product.getOpeningStockRate(),
                    11));
            openingQtyField.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(), product.getOpeningStockQty(),
                    12));
            minQtyField.setText(Utils.convertDoubleToStringNoCurrency(
                    settings.getCurrencyFormat(),product.getMinStockQty(),
                    12));
        }
    }
}
