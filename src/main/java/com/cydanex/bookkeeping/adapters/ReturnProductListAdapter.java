/*
 * Shows a selectable list of products that can be returned, lets the user edit each row's return
 * quantity and rate, and checks the choices before they are used. Selection lives in the adapter
 * as a set of each entity's unique return key, so a row redraws its highlight from that set
 * whenever bind runs after a notify call. Text watchers on the quantity and rate fields write
 * parsed values straight back into the shared products list. Quantity is capped at the available
 * quantity and rate at the max price. validateSelection reads those same entity values, so edits
 * reach it only through the entities.
 */
package com.cydanex.bookkeeping.adapters;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.HashSet;
import java.util.List;

public class ReturnProductListAdapter extends RecyclerView.Adapter<ReturnProductListAdapter.ProductEntityItemViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, and the watchers call setQty and setRate on its entities, so
     * the caller's objects carry the edited values.
     */
    private List<ReturnProductEntity> products;
    private ContextMenuClickCallBack listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Unique return keys of the selected entities. Membership in this set, not view state, decides
     * each row's highlight.
     */
    private HashSet<String> selectedKeys;
    /**
     * Defaults to a dot and is replaced from the device currency format when a device setting
     * exists. Both watchers pass it to the input check.
     */
    private String decimalSeparator = ".";

    public ReturnProductListAdapter(Context context, List<ReturnProductEntity> products,
                                    ContextMenuClickCallBack listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        // The device setting is read once here. When it is null, rows show only the product name,
        // and parsed quantity and rate fall back to 0.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
        selectedKeys = new HashSet<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductEntityItemViewHolder holder, int position) {

        ReturnProductEntity getProductEntity = products.get(position);
        // A null entry at this position is skipped, and the holder's bind is not called.
        if (Utils.isObjNotNull(getProductEntity)) {
            holder.bind(getProductEntity);
        }
    }

    @NonNull @Override public ProductEntityItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    @Override public int getItemCount() {
        // A null list counts as empty rather than failing.
        return products != null ? products.size() : 0;
    }

    /**
     * Adds every entity's key, then redraws all rows so each one paints as selected.
     */
    public void selectAll() {
        for (ReturnProductEntity entity : products) {
            String key = entity.getUniqueKeyReturnProduct();
            selectedKeys.add(key);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips one entity's membership and redraws just that row. An entity without a key cannot be
     * selected this way.
     */
    public void toggleSelection(ReturnProductEntity entity, int position) {
        String key = entity.getUniqueKeyReturnProduct();
        if (key == null) return;

        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
        } else {
            selectedKeys.add(key);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns false without a message when there are no products. Otherwise it shows a toast and
     * returns false for an empty selection, or for the first selected entity whose quantity is
     * zero or less or whose rate is negative. Unselected entities are not checked. Example: a
     * selected row whose rate field was cleared holds rate -1.0 from the rate watcher and fails
     * here.
     */
    public boolean validateSelection() {
        if (products == null || products.isEmpty()) return false;
        for (ReturnProductEntity entity : products) {
            // The empty-selection check sits inside the loop, so it runs on the first entity and
            // ends the method before any per-item check.
            if (selectedKeys == null || selectedKeys.isEmpty()) {
                Utils.showToastMsg(context, context.getString(R.string.msg_select_products));
                return false;
            }
            if (selectedKeys != null && selectedKeys.contains(entity.getUniqueKeyReturnProduct())) {
                if ((entity.getQty() <= 0)) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_product_qty_zero));
                    return false;
                }
                if ((entity.getRate() < 0)) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_add_product_rate));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * class for return product list item
     */
    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectionIv)
        ImageView selectionIv;

        @BindView(R.id.productNameTv)
        TextView productNameTv;

        @BindView(R.id.orderNo)
        TextView orderNo;

        @BindView(R.id.orderDate)
        TextView orderDate;

        @BindView(R.id.quantityEt)
        EditText quantityEt;

        @BindView(R.id.rateEt)
        EditText rateEt;

        @BindView(R.id.mainLayout)
        LinearLayout mainLayout;

        ProductEntityItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A click on the row layout is forwarded through onItemClick to the adapter's
            // listener.
            mainLayout.setOnClickListener(view -> {
                onItemClick(view);
            });

            // Limits typed characters to those Utils allows for the current device setting. The
            // watcher below then checks the resulting text.
            quantityEt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            quantityEt.addTextChangedListener(new TextWatcher() {
                // Text before each edit, kept so the input check can compare it with the new text.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // A non-null result replaces the field's text, with the cursor at the end, and
                    // the entity is not updated in that pass. A null result lets the text be
                    // parsed and stored.
                    String restoredText = Utils.getValidArgumentsToEnter(s.toString(),
                            previousText, decimalSeparator);
                    if (restoredText != null) {
                        quantityEt.setText(restoredText);
                        quantityEt.setSelection(restoredText.length());
                    } else {
                        if (Utils.isStringNotNull(quantityEt.getText().toString().trim())) {
                            double quantity = getQuantity();
                            // Example: with 5 available, typing 3 stores qty 3. Typing 7 shows a
                            // toast, puts 5 back in the field and stores qty 5.
                            if (products.get(getAdapterPosition()).getAvailableQty() >= quantity) {
                                products.get(getAdapterPosition()).setQty(quantity);
                            } else {
                                Utils.showToastMsg(context, context.getString(R.string.msg_error_return_more_then_invoiced));
                                quantityEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat()
                                        , products.get(getAdapterPosition()).getAvailableQty(),
                                        12));
                                quantityEt.setSelection(quantityEt.getText().toString().trim().length());
                                products.get(getAdapterPosition()).setQty(products.get(getAdapterPosition()).getAvailableQty());
                            }

                        } else {
                            // An empty field stores qty 0, which validateSelection rejects for a
                            // selected row.
                            products.get(getAdapterPosition()).setQty(0);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Unlike the quantity watcher, this one is kept in a field so bind can detach it while
         * writing the entity's rate into the field and attach it again afterwards.
         */
        TextWatcher rateWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String restoredText = Utils.getValidArgumentsToEnter(s.toString(),
                        previousText, decimalSeparator);
                if (restoredText != null) {
                    rateEt.setText(restoredText);
                    rateEt.setSelection(restoredText.length());
                } else {
                    if (Utils.isStringNotNull(rateEt.getText().toString().trim())) {

                        double rate = getRate();

                        // A max price of -1.0 turns the cap off. Example: with a max of 50,
                        // entering 60 shows a toast, writes 50 back and stores rate 50, while
                        // entering 40 stores 40.
                        if (products.get(getAdapterPosition()).getMaxPrice() != -1.0  &&
                                !(products.get(getAdapterPosition()).getMaxPrice() >= rate)) {
                            Utils.showToastMsg(context, context.getString(R.string.msg_error_return_rate_more_then_invoiced));
                            rateEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    products.get(getAdapterPosition()).getMaxPrice(), 10));
                            rateEt.setSelection(rateEt.getText().toString().trim().length());
                            products.get(getAdapterPosition()).setRate(products.get(getAdapterPosition()).getMaxPrice());
                        } else {
                            products.get(getAdapterPosition()).setRate(rate);
                        }
                    } else {
                        // An empty rate field stores -1.0, which validateSelection treats as a
                        // negative rate and rejects for selected rows.
                        products.get(getAdapterPosition()).setRate(-1.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        private void onItemClick(View view) {
            // Clicks that arrive while the holder has no adapter position are ignored, so the
            // products lookup below never gets that position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(view.getId(), getAdapterPosition(),
                        products.get(getAdapterPosition()));
            }
        }

        /**
         * Fills the row from the entity and paints it selected or not from selectedKeys. With no
         * device setting it stops after the product name.
         */
        public void bind(ReturnProductEntity entity) {
            productNameTv.setText(entity.getProductName());
            if (deviceSetting == null) {
                return;
            }

            // Detaching the rate watcher keeps this programmatic setText from running the
            // max-price check and writing back into the entity.
            rateEt.removeTextChangedListener(rateWatcher);
            rateEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    entity.getRate(), 10));
            rateEt.addTextChangedListener(rateWatcher);
            quantityEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    entity.getQty(), 12));
            orderNo.setText(entity.getInvoiceNo());
            // The device date-format flag picks the pattern used to show the created date.
            String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
            orderDate.setText(DateUtil.convertDateToStringForDisplay(dateFormat, entity.getCreatedDate()));
            // Selected rows get the light-blue background and the checked icon. Other rows get
            // white and the unchecked icon.
            if (selectedKeys.contains(entity.getUniqueKeyReturnProduct())) {
                mainLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_blue_color));
                selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
            } else {
                mainLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
            }

        }

        /**
         * Parses the rate field with the device currency format, and returns 0 when there is no
         * device setting.
         */
        private double getRate() {
            double rate = 0;
            if (deviceSetting != null) {
                rate = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateEt.getText().toString().trim(), 10);
            }
            return rate;
        }

        /**
         * Parses the quantity field the same way, and also returns 0 without a device setting.
         */
        private double getQuantity() {
            double quantity = 0;
            if (deviceSetting != null) {
                quantity = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityEt.getText().toString().trim(), 12);
            }
            return quantity;
        }


    }

    /**
     * Returns the adapter's own set, so a caller that changes it alters the selection without any
     * redraw.
     */
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares counts only. An empty list with nothing selected reports true, and 3 products with
     * 3 selected keys also report true.
     */
    public boolean isAllSelected() {
        return products.size() == selectedKeys.size();
    }

    public int getSelectedCount(){
        return selectedKeys.size();
    }
}
