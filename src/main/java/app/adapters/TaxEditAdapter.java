/*
 * Edits a list of tax percentages in place, where each row has an amount field, a default radio
 * button and a remove button. Utils checks and corrects the input as it is typed, and the parsed
 * value is written straight into the TaxValueModel at the row's position, so the caller's list
 * holds the latest input. Remove and default taps are only reported to TaxEditListener with the
 * position; the adapter changes nothing for them itself.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;

public class TaxEditAdapter extends RecyclerView.Adapter<TaxEditAdapter.TaxEditViewHolder> {

    private Context context;
    private List<TaxValueModel> taxValues;
    private TaxEditListener listener;
    private DeviceSettingEntity settings;
    /**
     * Overwritten in the constructor from the currency format; the TextWatcher passes it to Utils
     * when checking input.
     */
    private String decimalSeparator=".";

    public interface TaxEditListener {
        void onRemove(int position);

        void onSelect(int position);
    }

    public TaxEditAdapter(Context context, List<TaxValueModel> taxValues, DeviceSettingEntity settings, TaxEditListener listener) {
        this.context = context;
        this.taxValues = taxValues;
        this.listener = listener;
        this.settings = settings;
        // settings must be non-null here, and every bind and keystroke reads its currency format
        // again.
        this.decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
    }

    @Override
    public int getItemCount() {
        return taxValues.size();
    }

    @Override
    public void onBindViewHolder(TaxEditViewHolder holder, int position) {
        holder.bindModel(taxValues.get(position));

        // A row whose value is 0 or less is bound with an empty field, so such a row asks for
        // focus.
        String s = holder.amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            holder.amountEdit.requestFocus();
        }
    }

    @Override
    public TaxEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tax_edit, parent, false);
        TaxEditViewHolder viewHolder = new TaxEditViewHolder(v);
        return viewHolder;
    }


    class TaxEditViewHolder extends RecyclerView.ViewHolder {

        DecimalEditText amountEdit;
        ImageView removeButton;
        RadioButton radioDefault;
        TextView titleText;
        TextWatcher amountWatcher = new TextWatcher() {
            // Text from before the current edit, kept so the check in onTextChanged can compare
            // against it.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Utils returns a corrected string when the edit is not accepted, or null to keep
                // the text as typed.
                String validPercentageArgumentsToEnter = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator,settings.getCurrencyFormat());
                if (validPercentageArgumentsToEnter != null) {
                    // This setText runs the watcher again with the corrected text, after which the
                    // cursor is moved to the end.
                    amountEdit.setText(validPercentageArgumentsToEnter);
                    amountEdit.setSelection(validPercentageArgumentsToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Re-reads the field rather than using s, so the final text after any
                    // correction is what gets parsed.
                    double percentValue = Utils.convertStringToDouble(settings.getCurrencyFormat(), amountEdit.getText().toString().trim(), 13);

                    // Writes straight into the shared list. If parsing fails, or the position is
                    // -1, an exception is thrown and the model keeps its old value.
                    taxValues.get(getAdapterPosition()).setTaxValue(percentValue);

                } catch (Exception e) {
                }
            }
        };

        TaxEditViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);

            removeButton.setOnClickListener(v -> onRemoveClick(v));
            radioDefault.setOnClickListener(v -> onSelectClick(v));

        }

        private void bindViews(View v) {
            radioDefault = v.findViewById(R.id.radioDefault);
            amountEdit = v.findViewById(R.id.amountEdit);
            removeButton = v.findViewById(R.id.removeButton);
            titleText = v.findViewById(R.id.titleText);

        }

        private void onRemoveClick(View v) {
            Utils.shouldClickButtonTouchMode(v);
            if (getAdapterPosition() != -1)
                listener.onRemove(getAdapterPosition());
        }

        private void onSelectClick(View v) {
            listener.onSelect(getAdapterPosition());
        }

        void bindModel(TaxValueModel taxValueModel) {
            // Detaching the watcher first stops the setText calls below from being checked and
            // written back into the model. It is reattached afterwards for user typing.
            amountEdit.removeTextChangedListener(amountWatcher);
            // Zero or negative values show as an empty field rather than a number.
            if (taxValueModel.getTaxValue() > 0)

                amountEdit.setText(Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), taxValueModel.getTaxValue(),13));
            else
                amountEdit.setText("");
            amountEdit.addTextChangedListener(amountWatcher);

            // Only the default entry gets the "default" title, and other rows are cleared, since
            // holders are reused.
            radioDefault.setChecked(taxValueModel.isDefault());
            if (taxValueModel.isDefault()) {
                titleText.setText(context.getString(R.string.default_));
            } else
                titleText.setText("");
        }
    }
}
