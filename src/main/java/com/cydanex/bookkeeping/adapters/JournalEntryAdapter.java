/*
 * Shows the accounts of a journal entry as editable rows, each with a credit/debit toggle, an
 * amount field and a remove icon, and reports each user change through JournalActionListener. The
 * adapter keeps the caller's model list and writes edits straight into it: the text watcher stores
 * the parsed amount and the toggle stores the new type, then each notifies the listener with the
 * row position. A remove tap only tells the listener; the adapter never deletes from its list.
 * setListener must be called before the user edits, toggles or removes, since those paths call the
 * listener without a null check.
 */
package com.cydanex.bookkeeping.adapters;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.JournalAccountModel;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;

public class JournalEntryAdapter extends RecyclerView.Adapter<JournalEntryAdapter.JournalViewHolder> {

    private Context context;
    private List<JournalAccountModel> models;
    private JournalActionListener listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Worked out once in the constructor; the watcher uses it to vet typed input.
     */
    private String decimalSeparator;

    public JournalEntryAdapter(Context context, DeviceSettingEntity deviceSetting, List<JournalAccountModel> models) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.models = models;

        // A currency format of 0 on the setting falls back to the one stored in
        // DeviceSettingPreference; the same choice is repeated wherever amounts are parsed or
        // formatted below. deviceSetting must be non-null here.
        int selectedCurrency = (deviceSetting.getCurrencyFormat() != 0) ? deviceSetting.getCurrencyFormat() :
                DeviceSettingPreference.getCurrencyFormat(this.context);

        decimalSeparator = Utils.getdecimalSeparator(selectedCurrency);
    }

    @Override
    public void onBindViewHolder(@NonNull JournalViewHolder holder, int i) {

        JournalAccountModel model = models.get(i);
        if (Utils.isObjNotNull(model)) {

            holder.bindModel(model, i);
        }
    }

    @NonNull
    @Override
    public JournalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_journal_account_amount, viewGroup, false);
        return new JournalViewHolder(view);
    }

    public void setListener(JournalActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class JournalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemAccountName)
        TextView itemAccountName;
        @BindView(R.id.itemCrDrCheck)
        TextView itemCrDrCheck;
        @BindView(R.id.itemJournalAmount)
        DecimalEditText itemJournalAmount;
        @BindView(R.id.journalRemove)
        ImageView journalRemove;

        /**
         * One watcher per holder, detached while bindModel sets text so that loading a stored
         * value is not treated as user input.
         */
        TextWatcher textWatcher = new TextWatcher() {

            // Text before the current edit, passed to the validity check together with the new
            // text.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-null result is the corrected text to show instead of the invalid input
                String enteredValue = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                // Stays 0 for empty text, so clearing the field sets the model's amount to 0.
                double changeValue = 0;
                if (enteredValue != null) {

                    // This pass leaves the model unchanged; setText runs the watcher again with
                    // the corrected text, and the cursor is moved to its end.
                    itemJournalAmount.setText(enteredValue);
                    itemJournalAmount.setSelection(enteredValue.length());
                } else {
                    if (!TextUtils.isEmpty(s.toString())) {

                        changeValue = Utils.convertStringToDouble((deviceSetting.getCurrencyFormat() != 0) ?
                                deviceSetting.getCurrencyFormat() : DeviceSettingPreference.getCurrencyFormat(context), s.toString(), 11);
                    }

                    // The current adapter position is read at change time rather than the bound
                    // position, so the edit reaches the right model after rows move.
                    JournalAccountModel model = models.get(getAdapterPosition());
                    model.setAmount(changeValue);
                    listener.onAmountChanged(changeValue, getAdapterPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        private JournalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onRemoveClick() {
            // -1 means the holder has no adapter position, so a tap then is ignored.
            if (getAdapterPosition() == -1) {
                return;
            }
            listener.onRemove(getAdapterPosition());
        }

        /**
         * Type 2 switches to 1 and any other value switches to 2, e.g. a model with type 0 becomes
         * 2 on the first tap. The icon set afterwards matches the one bindModel shows for that
         * type.
         */
        private void onCrDrClick(JournalAccountModel model, int position) {

            if (model.getCrDrType() == 2) {
                model.setCrDrType(1);
                listener.onCrDrChanged(1, position);
                itemCrDrCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_crdr_dr_select));
            } else {
                model.setCrDrType(2);
                listener.onCrDrChanged(2, position);
                itemCrDrCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_crdr_cr_select));
            }
        }


        /**
         * The toggle listener captures this bind-time position, while the watcher and the remove
         * handler ask for the current position when they fire.
         */
        void bindModel(JournalAccountModel model, int position) {

            itemAccountName.setText(model.getName());

            if (model.getCrDrType() == 2) {

                itemCrDrCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_crdr_cr_select));
            } else {

                itemCrDrCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_crdr_dr_select));
            }

            itemCrDrCheck.setOnClickListener(v -> onCrDrClick(model, position));

            journalRemove.setOnClickListener(v -> onRemoveClick());

            // Detached before setText so loading the stored amount neither fires onAmountChanged
            // nor rewrites the model; it is reattached right after.
            itemJournalAmount.removeTextChangedListener(textWatcher);

            // Only positive amounts are shown; 0 or a negative amount leaves the field empty.
            if (model.getAmount() > 0) {
                itemJournalAmount.setText(Utils.convertDoubleToStringEdit((deviceSetting.getCurrencyFormat() != 0) ?
                                deviceSetting.getCurrencyFormat() : DeviceSettingPreference.getCurrencyFormat(context),
                        model.getAmount(), 11));
            } else {

                itemJournalAmount.setText("");
            }

            itemJournalAmount.addTextChangedListener(textWatcher);

            // Limits typed characters to the set that the utility returns for this device setting.
            itemJournalAmount.setKeyListener(DigitsKeyListener.getInstance(
                    Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        }

    }

    /**
     * Each callback gets the row position; onCrDrChanged receives 1 or 2, as set by onCrDrClick.
     */
    public interface JournalActionListener {

        void onCrDrChanged(int crdr, int position);

        void onAmountChanged(double amount, int position);

        void onRemove(int position);
    }
}
