/*
 * Shows order products in a RecyclerView, where rows can be picked and each row has an editable
 * pending quantity and rate. Selection is kept as a set of product unique keys; each change calls
 * a notify method so that bind redraws the row highlight and check icon. Text typed into a row's
 * fields is checked, parsed and written straight into the shared entity list. validateSelection
 * then checks the selected entities before the caller goes on. Device settings are read once, in
 * the constructor, and supply the decimal separator and number formats; without them bind fills in
 * only the product name and parsing returns 0.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.HashSet;
import java.util.List;

public class OrderProductListAdapter extends RecyclerView.Adapter<OrderProductListAdapter.ProductEntityItemViewHolder> {
    /**
     * Taken from the application instance once, in the constructor; settings changed later are not
     * picked up by this adapter.
     */
    private DeviceSettingEntity deviceSetting;
    private Context context;
    private List<OrderProdEntity> entities;
    private ContextMenuClickCallBack listener;
    /**
     * Stays "." when no device setting is available, because the constructor only replaces it when
     * a setting exists.
     */
    private String decimalSeparator = ".";
    /**
     * Selection is stored by product key rather than by position, so it stays correct when holders
     * are recycled or rows are redrawn.
     */
    private HashSet<String> selectedKeys;

    public OrderProductListAdapter(Context context, List<OrderProdEntity> entities, ContextMenuClickCallBack listener) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
        this.selectedKeys = new HashSet<>();
    }
    public void clearSelection() {
        selectedKeys.clear();
        notifyDataSetChanged();
    }





    @Override
    public ProductEntityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_order_product;

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(layoutId, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductEntityItemViewHolder holder, int position) {
        OrderProdEntity entity = entities.get(position);


        // When the entity at this position is null, the holder is not bound and keeps whatever it
        // last showed.
        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
        // Only the last row switches its rate field's keyboard action to Done, so the keyboard
        // offers to finish input instead of moving to a next field.
        if (position == entities.size() - 1) {
            holder.rateEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
    /**
     * Adds every entity's key. Because the target is a set, keys that are already selected are not
     * counted twice, and one full redraw follows.
     */
    public void selectAll() {
        for (OrderProdEntity entity : entities) {
            String productKey = entity.getUniqueKeySOProdEntity();
            selectedKeys.add(productKey);
        }
        notifyDataSetChanged();
    }
    /**
     * The key decides whether the row is selected; position is used only to redraw that single
     * row. Items without a key are ignored.
     */
    public void toggleSelection(OrderProdEntity item, int position) {
        String productKey = item.getUniqueKeySOProdEntity();
        if (productKey == null) return;

        if (selectedKeys.contains(productKey)) {
            selectedKeys.remove(productKey); // Uncheck
        } else {
            selectedKeys.add(productKey); // Check
        }
        notifyItemChanged(position);
    }

    /**
     * Returns false on an empty list, and shows a message and returns false when nothing is
     * selected. Otherwise it walks the list in order and stops at the first selected entity that
     * fails a check. For example, if the first selected product has pending quantity 0 the
     * quantity message is shown, even when a later one lacks a rate.
     */
    public boolean validateSelection() {
        if (entities == null || entities.isEmpty()) {
            return false;
        }
        for (OrderProdEntity prod : entities) {
            // This check sits inside the loop, but with a non-empty list it runs on the first
            // pass, so it acts as a single up-front test.
            if (selectedKeys == null || selectedKeys.isEmpty()) {
                Utils.showToastMsg(context, context.getString(R.string.msg_select_products));
                return false;
            }
            if (selectedKeys.contains(prod.getUniqueKeySOProdEntity())) {
                // A selected row must have a pending quantity above zero before its rate is
                // checked, so a row with neither reports only the quantity problem.
                if (prod.getPendingQty() <= 0) {
                    Utils.showToastMsg(context,  context.getString(R.string.msg_product_qty_zero));
                    return false;
                } else if(!prod.isRateAdded()){
                    Utils.showToastMsg(context,  context.getString(R.string.please_enter_rate));
                    return false;
                }
            }
        }
        return true;
    }



    @Override
    public int getItemCount() {
        return entities != null ? entities.size() : 0;
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }
    /**
     * Compares counts only: with 5 entities and 5 selected keys it returns true.
     */
    public boolean isAllSelected() {
        return entities.size() == selectedKeys.size();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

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

        /**
         * The click listener, the allowed-digit key listener and the quantity watcher are attached
         * here, once per holder. The rate watcher is instead attached again on every bind.
         */
        ProductEntityItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mainLayout.setOnClickListener(view -> {
                handleClick(this, view);
            });
            quantityEt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            quantityEt.addTextChangedListener(new TextWatcher() {
                // Updated before each edit so that the validator can compare the new text with
                // what the field held just before.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String currentText = s.toString();
                    // A null result means the new text is accepted and stored. Any other result is
                    // a corrected text that replaces the field content. Setting that text runs
                    // this watcher again with the corrected value.
                    String tempStr1 = Utils.getValidArgumentsToEnter(currentText, previousText, decimalSeparator);
                    if (tempStr1 == null) {
                        // An empty field stores a pending quantity of 0, which validateSelection
                        // rejects for a selected row.
                        if (Utils.isStringNotNull(quantityEt.getText().toString().trim())) {
                            // getAdapterPosition maps the holder back to its current entity, so
                            // the quantity lands in the shared list that validateSelection reads.
                            OrderProdEntity entity = entities.get(getAdapterPosition());
                            entity.setPendingQty(getQuantity());
                        } else {
                            OrderProdEntity entity = entities.get(getAdapterPosition());
                            entity.setPendingQty(0);
                        }
                    } else {
                        quantityEt.setText(tempStr1);
                        quantityEt.setSelection(tempStr1.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }

        /**
         * Held in a field so that bind can remove and re-add this exact instance around its own
         * setText.
         */
        TextWatcher rateWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                String tempStr1 = Utils.getValidArgumentsToEnter(currentText, previousText, decimalSeparator);

                if (tempStr1 == null) {
                    // Non-empty text marks the rate as entered and stores the parsed value.
                    // Clearing the field resets both the flag and the rate to 0, so the row fails
                    // validation again.
                    if (Utils.isStringNotNull(rateEt.getText().toString().trim())) {
                        OrderProdEntity entity = entities.get(getAdapterPosition());
                        entity.setRateAdded(true);
                        entity.setRate(getRate());
                    } else {
                        OrderProdEntity entity = entities.get(getAdapterPosition());
                        entity.setRateAdded(false);
                        entity.setRate(0);
                    }
                } else {
                    rateEt.setText(tempStr1);
                    rateEt.setSelection(tempStr1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Parses the quantity field with the device currency format. It returns 0 when there are
         * no device settings.
         */
        private double getQuantity() {
            double quantity = 0;
            if (deviceSetting != null) {
                quantity = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityEt.getText().toString().trim(), 12);
            }
            return quantity;
        }

        /**
         * Parses the rate field the same way as the quantity. It returns 0 when no device settings
         * are present.
         */
        private double getRate() {
            double rate = 0;
            if (deviceSetting != null) {
                rate = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateEt.getText().toString().trim(), 10);
            }
            return rate;
        }

        /**
         * Forwards the clicked view's id, the position and the entity to the listener. It does
         * nothing while the holder has no position, for example during removal, or when no
         * listener was given.
         */
        private void onItemClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION && (listener != null)) {
                listener.onItemClick(view.getId(), getAdapterPosition(),
                        entities.get(getAdapterPosition()));
            }
        }

        public void bind(OrderProdEntity entity) {
            productNameTv.setText(entity.getProductName());
            // Every value below needs the device formats, so without settings only the name is
            // shown.
            if (deviceSetting == null) {
                return;
            }
            // Detaching the rate watcher while the stored rate is written keeps this setText from
            // being handled as user input, which would otherwise re-parse the text and reset the
            // entity's rate flag and value.
            rateEt.removeTextChangedListener(rateWatcher);
            if (entity.isRateAdded()) {
                rateEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getRate(), 10));
            } else {
                rateEt.setText("");
            }
            rateEt.addTextChangedListener(rateWatcher);

            quantityEt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPendingQty(), 12));
            orderNo.setText(entity.getOrderNumber());
            orderDate.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), entity.getCreateDate()));

            // Selected rows get a light blue background and the checked icon; all other rows get
            // white and the unchecked icon.
            if (selectedKeys.contains(entity.getUniqueKeySOProdEntity())) {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue_color));
                selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));

            } else {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
            }
        }

        /**
         * Lets the click lambda in the constructor reach the holder's onItemClick.
         */
        public static void handleClick(ProductEntityItemViewHolder productEntityItemViewHolder, View view) {
            productEntityItemViewHolder.onItemClick(view);
        }
    }
}
