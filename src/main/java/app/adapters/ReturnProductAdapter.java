/*
 * Backs a RecyclerView of products that can be returned, each row showing name, invoice number,
 * date and editable quantity and rate. Rows are picked by key in selectedKeys, a set changed
 * through toggleSelection, selectAll and clearSelection and read by bindItem to colour the row and
 * set its tick icon. Row clicks are not handled here; they are passed to the ValueCallback2
 * listener with the view id, position and item. Typing in the quantity and rate fields is
 * validated and clamped by text watchers that write straight back into the ReturnProductEntity at
 * the row's position. validateSelection checks those stored values for every selected row before a
 * caller goes on.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.HashSet;
import java.util.List;

public class ReturnProductAdapter extends RecyclerView.Adapter<ReturnProductAdapter.ReturnProductViewHolder> {

    private Context context;
    private List<ReturnProductEntity> returnProducts;
    private DeviceSettingEntity deviceSetting;
    private HashSet<String> selectedKeys;
    /**
     * This is the default separator handed to the input validators. It is replaced from the device
     * currency format whenever a device setting exists.
     */
    private String decimalSeparator = ".";
    private ValueCallback2 listener;

    public ReturnProductAdapter(Context context,
                                List<ReturnProductEntity> returnProducts,
                                ValueCallback2 listener) {
        this.context = context;
        this.returnProducts = returnProducts;
        this.listener = listener;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            this.decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
        this.selectedKeys = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return returnProducts != null ? returnProducts.size() : 0;
    }

    public void clearSelection() {
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares sizes only, so it is true whenever the number of selected keys equals the row
     * count.
     */
    public boolean isAllSelected() {
        return returnProducts.size() == selectedKeys.size();
    }

    @Override
    public void onBindViewHolder(ReturnProductViewHolder holder, int position) {
        ReturnProductEntity returnProduct = returnProducts.get(position);
        if (Utils.isObjNotNull(returnProduct)) {
            holder.bindItem(returnProduct);
        }
    }


    @Override
    public ReturnProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflater_add_return_bill_rv_item, parent, false);
        return new ReturnProductViewHolder(view);
    }

    /**
     * Keys go into a set, so selecting all a second time adds nothing. One full redraw then paints
     * every row as selected.
     */
    public void selectAll() {
        for (ReturnProductEntity product : returnProducts) {
            selectedKeys.add(product.getUniqueKeyReturnProduct());
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * A null key is ignored. Only the given position is redrawn, which is enough because bindItem
     * reads selectedKeys for that row alone.
     */
    public void toggleSelection(ReturnProductEntity returnProduct, int position) {
        String key = returnProduct.getUniqueKeyReturnProduct();
        if (key != null) {
            if (selectedKeys.contains(key)) {
                selectedKeys.remove(key);
            } else {
                selectedKeys.add(key);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Returns false with a toast on the first failure. An empty list fails without a toast, and no
     * selected keys fails with the quantity prompt. Among selected rows, quantity must be above
     * zero and rate must not be below zero, so an empty rate field, stored as -1, fails. Example:
     * a selected row with qty 0 and rate 10 fails on quantity, while qty 2 and rate 0 passes.
     */
    public boolean validateSelection() {
        if (returnProducts == null || returnProducts.isEmpty()) {
            return false;
        }

        // Check each returnProducts
        for (ReturnProductEntity item : returnProducts) {
            if (selectedKeys == null || selectedKeys.isEmpty()) {
                Utils.showToastMsg(context, context.getString(R.string.toast_provide_qty));
                return false;
            }
            if (selectedKeys.contains(item.getUniqueKeyReturnProduct())) {
                // Check quantity
                if (item.getQty() <= 0) {
                    Utils.showToastMsg(context, context.getString(R.string.enter_qty));
                    return false;
                }

                // Check rate
                if (item.getRate() < 0) {
                    Utils.showToastMsg(context, context.getString(R.string.please_enter_rate));
                    return false;
                }
            }
        }

        return true; // All items are valid
    }

    public class ReturnProductViewHolder extends RecyclerView.ViewHolder {
        TextView productNameText, invoiceNoText, dateText;
        EditText qtyEditText, rateEditText;
        ImageView selectionIcon;
        LinearLayout rowLayout;

        ReturnProductViewHolder(View view) {
            super(view);
            initViews(view);
            rowLayout.setOnClickListener(view1 -> onRowClick(view1));
            // The key listener limits which characters can be typed into quantity, based on the
            // device setting.
            qtyEditText.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            qtyEditText.addTextChangedListener(new TextWatcher() {
                // Holds the text before each edit so the validator can compare the new text with
                // it.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // A non-null result replaces what was typed with the returned text, and the
                    // cursor is moved to the end. That setText fires this watcher again with the
                    // replacement text.
                    String validatedText = Utils.getValidArgumentsToEnter(text, previousText, decimalSeparator);
                    if (validatedText != null) {
                        qtyEditText.setText(validatedText);
                        qtyEditText.setSelection(validatedText.length());
                    } else {
                        if (Utils.isStringNotNull(qtyEditText.getText().toString().trim())) {
                            double qtyEdited = getQty();
                            // A quantity above the row's available amount is clamped. With 5
                            // available, typing 7 shows a toast, resets the field to 5 and stores
                            // 5 on the entity.
                            if (returnProducts.get(getAdapterPosition()).getAvailableQty() >= qtyEdited) {
                                returnProducts.get(getAdapterPosition()).setQty(qtyEdited);
                            } else {
                                Utils.showToastMsg(context, context.getString(R.string.qty_can_be_greator_than_available_qty));
                                qtyEditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnProducts.get(getAdapterPosition()).getAvailableQty(), 12));
                                qtyEditText.setSelection(qtyEditText.getText().toString().trim().length());
                                returnProducts.get(getAdapterPosition()).setQty(returnProducts.get(getAdapterPosition()).getAvailableQty());
                            }
                        } else {
                            // when text is empty, set qty to zero
                            returnProducts.get(getAdapterPosition()).setQty(0.0);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        private void initViews(View view) {
            selectionIcon = view.findViewById(R.id.iv_selection_indicator);
            productNameText = view.findViewById(R.id.tv_product_name);
            invoiceNoText = view.findViewById(R.id.tv_invoice_no);
            dateText = view.findViewById(R.id.tv_date);
            qtyEditText = view.findViewById(R.id.tie_return_product_amount);
            rateEditText = view.findViewById(R.id.tie_return_product_rate);
            rowLayout = view.findViewById(R.id.ll_details);
        }

        /**
         * Both getters parse the trimmed field with the device currency format. With no device
         * setting they return 0.0, whatever was typed.
         */
        private double getQty() {
            if (deviceSetting != null) {
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qtyEditText.getText().toString().trim(), 12);
            } else {
                return 0.0;
            }
        }

        private double getRate() {
            if (deviceSetting != null) {
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateEditText.getText().toString().trim(), 10);
            } else {
                return 0.0;
            }
        }

        /**
         * The NO_POSITION guard skips clicks on a row that is being removed or rebound. Without a
         * listener the click does nothing.
         */
        private void onRowClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    listener.onUpdated(view.getId(), getAdapterPosition(), returnProducts.get(getAdapterPosition()));
                }
            }
        }

        /**
         * Without a device setting only the name is filled, and the other views keep whatever they
         * last showed.
         */
        public void bindItem(ReturnProductEntity returnProduct) {
            productNameText.setText(returnProduct.getProductName());
            if (deviceSetting == null) {
                return;
            }
            // The rate watcher is detached while the stored rate is written in, so filling the
            // field does not re-run validation and clamping and write the value back. The quantity
            // watcher stays attached, so the quantity setText below does run it.
            rateEditText.removeTextChangedListener(rateWatcher);
            rateEditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnProduct.getRate(), 10));
            rateEditText.addTextChangedListener(rateWatcher);
            qtyEditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnProduct.getQty(), 12));
            invoiceNoText.setText(returnProduct.getInvoiceNo());
            dateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), returnProduct.getCreatedDate()));
            // Selected rows get the green background and checked icon, and others get the plain
            // background and empty box. Both branches set these values so a reused row never keeps
            // the previous item's look.
            if (selectedKeys.contains(returnProduct.getUniqueKeyReturnProduct())) {
                rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreenBgColorForSelection));
                selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked_24));
            } else {
                rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bg_color));
                selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_box_28));
            }
        }

        /**
         * Declared as a field so bindItem can detach and reattach this exact instance.
         */
        TextWatcher rateWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String validatedText = Utils.getValidArgumentsToEnter(text, previousText, decimalSeparator);

                if (validatedText != null) {
                    rateEditText.setText(validatedText);
                    rateEditText.setSelection(validatedText.length());
                } else {
                    if (Utils.isStringNotNull(rateEditText.getText().toString().trim())) {
                        double rateEdited = getRate();
                        // A max price of -1 means there is no cap. Otherwise a rate above the max
                        // is clamped: with a max of 50, typing 60 shows a toast, resets the field
                        // to 50 and stores 50.
                        if (returnProducts.get(getAdapterPosition()).getMaxPrice() == -1 || (returnProducts.get(getAdapterPosition()).getMaxPrice() >= rateEdited)) {
                            returnProducts.get(getAdapterPosition()).setRate(rateEdited);
                        } else {
                            Utils.showToastMsg(context, context.getString(R.string.rate_can_not_be_greator_than_purchase_rate));
                            rateEditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnProducts.get(getAdapterPosition()).getMaxPrice(), 10));
                            rateEditText.setSelection(rateEditText.getText().toString().trim().length());
                            returnProducts.get(getAdapterPosition()).setRate(returnProducts.get(getAdapterPosition()).getMaxPrice());
                        }
                    } else {
                        // when text is empty, mark the rate as not entered
                        returnProducts.get(getAdapterPosition()).setRate(-1.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

    }
}
