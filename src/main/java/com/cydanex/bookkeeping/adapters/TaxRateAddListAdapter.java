/*
 * Backs an editable list of tax rates, each row holding a percentage field, a default radio button
 * and a delete icon. Text typed into a row is parsed and written straight into the matching
 * TaxValueModel in the list passed to the constructor. Delete and default taps only report the row
 * position to TaxRateActionListener, so changing the list and refreshing is left to the caller.
 * The radio state and the default label come only from each model's isDefault.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;

public class TaxRateAddListAdapter extends RecyclerView.Adapter<TaxRateAddListAdapter.ContraViewHandler> {

    private Context context;
    /**
     * The caller's list itself, not a copy; rate edits land in it directly.
     */
    private List<TaxValueModel> taxValues;
    private TaxRateActionListener listener;
    private String decimalSeparator = ".";
    private DeviceSettingEntity deviceSetting;


    public interface TaxRateActionListener {
        void onDeleteRequested(int position);

        void onDefaultRequested(int position);
    }

    /**
     * deviceSetting must be non-null, because the decimal separator and every later conversion
     * read its currency format.
     */
    public TaxRateAddListAdapter(Context context, List<TaxValueModel> taxValues, DeviceSettingEntity deviceSetting, TaxRateActionListener listener) {
        this.context = context;
        this.taxValues = taxValues;
        this.listener = listener;
        this.deviceSetting = deviceSetting;
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
    }


    @Override
    public void onBindViewHolder(ContraViewHandler holder, int position) {
        holder.bind(taxValues.get(position));

        // A row whose rate is blank requests focus once bound, so a blank row is ready for typing.
        if (TextUtils.isEmpty(holder.taxRateEt.getText().toString().trim())) {
            holder.taxRateEt.requestFocus();
        }
    }

    @Override
    public ContraViewHandler onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tax_rate_add, parent, false);
        return new ContraViewHandler(view);
    }

    @Override
    public int getItemCount() {
        return taxValues.size();
    }

    class ContraViewHandler extends RecyclerView.ViewHolder {

        @BindView(R.id.isDefaultRb)
        RadioButton isDefaultRb;
        @BindView(R.id.taxRateEt)
        DecimalEditText taxRateEt;
        @BindView(R.id.itemDelete)
        ImageView itemDelete;
        @BindView(R.id.textDefault)
        TextView textDefault;


        /**
         * Click listeners are set once per holder and read the position only when tapped.
         */
        ContraViewHandler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemDelete.setOnClickListener(v -> handleDeleteClick(this, v));
            isDefaultRb.setOnClickListener(v -> handleDefaultClick(this, v));
        }

        private void onDeleteClicked(View v) {
            Utils.shouldClickButtonTouchMode(v);
            // Deletes are reported only while the holder still has an adapter position.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onDeleteRequested(getAdapterPosition());
            }
        }

        void bind(TaxValueModel taxValue) {
            // The watcher is detached while bind sets the text, so that text is not parsed back
            // into the model; it is reattached afterwards.
            taxRateEt.removeTextChangedListener(textWatcher);
            // Rates of zero or less show as an empty field.
            if (taxValue.getTaxValue() > 0) {
                taxRateEt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                        taxValue.getTaxValue(), 13));

            } else {
                taxRateEt.setText("");
            }
            taxRateEt.addTextChangedListener(textWatcher);

            isDefaultRb.setChecked(taxValue.isDefault());

            if (taxValue.isDefault()) {
                textDefault.setText(context.getString(R.string.default_text));
            } else {
                textDefault.setText("");
            }

        }

        /**
         * previousText holds the field's content from just before each change, for the validator
         * to compare.
         */
        TextWatcher textWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The percentage validator also receives the currency format. A non-null result
                // replaces the text and moves the cursor to the end, which runs this watcher again
                // on the corrected text.
                String text = Utils.getValidPercentageArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator, deviceSetting.getCurrencyFormat());
                if (text != null) {
                    taxRateEt.setText(text);
                    taxRateEt.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change writes the trimmed, parsed text into the model at the current
                // adapter position. An exception, such as an index error when the holder has no
                // position, is dropped, and the model keeps its previous value.
                try {
                    taxValues.get(getAdapterPosition()).setTaxValue(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), taxRateEt.getText().toString().trim(), 13));

                } catch (Exception ex) {

                }

            }
        };


        /**
         * Tapping checks this radio button at once; other rows change only when the caller updates
         * isDefault and the rows are bound again.
         */
        private void onDefaultClicked(View v) {
            listener.onDefaultRequested(getAdapterPosition());
        }

        /**
         * The static helpers only forward to the holder's private click handlers.
         */
        public static void handleDeleteClick(ContraViewHandler holder, View v) {
            holder.onDeleteClicked(v);
        }

        public static void handleDefaultClick(ContraViewHandler holder, View v) {
            holder.onDefaultClicked(v);
        }

    }

}
