/*
 * Shows a list of products as editable RecyclerView rows, where the user types opening stock
 * quantity, opening stock rate and minimum stock. The adapter reads the device setting once at
 * construction, and its currency format drives both how numbers are shown and how typed text is
 * parsed back. Each holder attaches its click and text listeners once, in its constructor. Those
 * listeners write straight into the shared product list at the holder's current adapter position,
 * so edits change the entities the caller passed in. Taps on the remove icon go to the caller's
 * callback together with the row's entity.
 */
package com.cydanex.bookkeeping.adapters;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.List;

public class InventoryChangeAdapter  extends RecyclerView.Adapter<InventoryChangeAdapter.ProductEntityItemViewHolder>{

    private final Context context;
    private final List<ProductEntity> productEntities;
    private final ContextMenuClickCallBack listener;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Stays a dot when there is no device setting; otherwise the constructor replaces it with the
     * separator derived from the currency format, and all three field watchers use it.
     */
    private String decimalSeparator = ".";

    public InventoryChangeAdapter(Context context, List<ProductEntity> productEntities, ContextMenuClickCallBack listener) {
        this.context = context;
        this.productEntities = productEntities;
        this.listener = listener;
        // A null setting skips the separator lookup here and, in bindEntity, leaves the date and
        // number fields unset.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if(deviceSetting!=null) decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
    }

    @Override
    public InventoryChangeAdapter.ProductEntityItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inventory_change, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryChangeAdapter.ProductEntityItemViewHolder holder, int position) {
        ProductEntity transaction = productEntities.get(position);
        // A null entry skips bindEntity, so nothing is written into the holder for that position.
        if (Utils.isObjNotNull(transaction)) {
            holder.bindEntity(transaction);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return productEntities == null ? 0 : productEntities.size();
    }

    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.removeIv)
        ImageView removeIv;

        @BindView(R.id.productNameTv)
        TextView productNameTv;

        @BindView(R.id.dateOfOpeningTv)
        TextView dateOfOpeningTv;

        @BindView(R.id.openingStockLabelTv)
        TextView openingStockLabelTv;

        @BindView(R.id.quantityTv)
        EditText quantityTv;

        @BindView(R.id.rateTv)
        EditText rateTv;

        @BindView(R.id.minimumStockTv)
        EditText minimumStockTv;

        /**
         * Listeners are attached once per holder, not on every bind, so they find their row
         * through getAdapterPosition at event time instead of holding on to an entity.
         */
        ProductEntityItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            removeIv.setOnClickListener(v -> onRemoveClicked(this, v));
            // The key listener limits the characters the field accepts to the set derived from the
            // device setting; the watcher below then checks the resulting text as a whole.
            quantityTv.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            quantityTv.addTextChangedListener(new TextWatcher() {
                // Holds the field's content as it was just before the current edit; it is filled
                // in beforeTextChanged so the validator can compare the new text with it.
                String previousText = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-null result is treated as replacement text: it is written back and the
                    // cursor is moved to its end. That setText runs this watcher again, and only a
                    // null result stores a value.
                    String string = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (string != null) {
                        quantityTv.setText(string);
                        quantityTv.setSelection(string.length());
                    } else {
                        // Parses the trimmed text with the currency format, or with format 0 when
                        // there is no device setting, and stores it on the entity at the holder's
                        // current position. The setText calls in bindEntity also pass through here
                        // and can write the shown value back to the entity.
                        productEntities.get(getAdapterPosition()).setOpeningStockQty(Utils.convertStringToDouble(deviceSetting != null ? deviceSetting.getCurrencyFormat() : 0, quantityTv.getText().toString().trim(), 11));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The rate field repeats the quantity field's filter and validate-or-store logic, but
            // stores into the opening stock rate.
            rateTv.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            rateTv.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String string = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (string != null) {
                        rateTv.setText(string);
                        rateTv.setSelection(string.length());
                    } else {
                        productEntities.get(getAdapterPosition()).setOpeningStockRate(Utils.convertStringToDouble(deviceSetting != null ? deviceSetting.getCurrencyFormat() : 0, rateTv.getText().toString().trim(),11));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            minimumStockTv.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            minimumStockTv.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String string = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (string != null) {
                        minimumStockTv.setText(string);
                        minimumStockTv.setSelection(string.length());
                    } else {
                        productEntities.get(getAdapterPosition()).setMinStockQty(Utils.convertStringToDouble(deviceSetting != null ? deviceSetting.getCurrencyFormat() : 0, minimumStockTv.getText().toString().trim(),11));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        /**
         * Sends the click to dispatchRowAction, so the callback receives this row's position and
         * entity along with the remove icon's id.
         */
        void onRemoveClicked(InventoryChangeAdapter.ProductEntityItemViewHolder holder, View v) {
            holder.dispatchRowAction(v);
        }

        /**
         * The unit label is replaced only when Utils.isStringNotNull accepts the unit; for
         * example, unit "kg" gives the opening-stock string followed by " (kg)".
         */
        public void bindEntity(ProductEntity productEntity) {
            this.productNameTv.setText(productEntity.getProductName());

            if (Utils.isStringNotNull(productEntity.getUnit())) {
                String openingStockName = context.getString(R.string.opening_stock) + " ("+ productEntity.getUnit()+")";
                openingStockLabelTv.setText(openingStockName);
            }

            // Without a device setting there is no date or number format, so the date and the
            // three number fields are left as they were.
            if(deviceSetting==null) {
                return;
            }

            //Setting Date Of Opening
            String dateOfOpening = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), productEntity.getCreatedDate());
            dateOfOpeningTv.setText(dateOfOpening);
            // The rate is formatted with 11 as the last argument and both quantities with 12,
            // while the watchers parse all three with 11.
            rateTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),productEntity.getOpeningStockRate() ,11));
            quantityTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),productEntity.getOpeningStockQty(),12));
            minimumStockTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),productEntity.getMinStockQty(),12));
        }

        private void dispatchRowAction(View v) {
            // The listener can tell actions apart by view id; the entity is read again at the
            // current adapter position when the click happens.
            listener.onItemClick(v.getId(), getAdapterPosition(), productEntities.get(getAdapterPosition()));
        }
    }
}
