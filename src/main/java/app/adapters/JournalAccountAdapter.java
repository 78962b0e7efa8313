/*
 * Edits the account lines of a journal entry. Each row has an account name, an editable amount, a
 * credit/debit toggle and a remove button. Amount and credit/debit edits are written straight into
 * the shared models list and also reported through JournalEventListener. Removal is only reported,
 * so the owner must change the list and notify the adapter. setListener must be called before the
 * user interacts, because the click handlers and the amount watcher call listener without a null
 * check.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.JournalAccountModel;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;

public class JournalAccountAdapter extends RecyclerView.Adapter<JournalAccountAdapter.JournalViewHolder> {
    private Context context;
    private JournalEventListener listener;
    private List<JournalAccountModel> models;
    private String decimalSeparator;
    private DeviceSettingEntity deviceSetting;

    public JournalAccountAdapter(Context context, DeviceSettingEntity deviceSetting, List<JournalAccountModel> models) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.models = models;
        // A currency format of 0 in the device setting falls back to the stored preference. The
        // separator is computed once here, so a later change to the format does not reach rows
        // that are already showing.
        this.decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat() != 0 ? deviceSetting.getCurrencyFormat() : DeviceSettingPreference.getCurrencyFormat(this.context));
    }

    public void setListener(JournalEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JournalViewHolder holder, int position) {
        JournalAccountModel model = models.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bind(model, position);
        }
    }

    @NonNull
    @Override
    public JournalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_journal_account, parent, false);
        return new JournalViewHolder(view);
    }

    class JournalViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        DecimalEditText amountEdit;
        TextView crDrView;
        ImageView actionView;


        private void findViews(View v) {
            titleView = v.findViewById(R.id.item_journal_account_title);
            amountEdit = v.findViewById(R.id.item_journal_account_amount);
            crDrView = v.findViewById(R.id.item_journal_account_cr_dr);
            actionView = v.findViewById(R.id.item_journal_account_delete);
        }

        private JournalViewHolder(View v) {
            super(v);
            findViews(v);
        }

        /**
         * Each holder creates one watcher with itself, so bind can remove and re-add the same
         * instance.
         */
        TextWatcher amountWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before the edit is kept so the validator can compare it with the new
                // text. A non-null result means the edit was rejected and must be replaced.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isInValidString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (isInValidString != null) {
                    // setText runs this watcher again with the replacement text, which then passes
                    // through the same check.
                    amountEdit.setText(isInValidString);
                    amountEdit.setSelection(isInValidString.length());
                } else {
                    double amount = 0;
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Empty text counts as amount 0. Any other text is parsed with the same
                        // currency-format fallback as the constructor.
                        amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat() != 0 ? deviceSetting.getCurrencyFormat() : DeviceSettingPreference.getCurrencyFormat(context), s.toString(), 11);
                    }
                    // The parsed amount is written into the model at the holder's current position
                    // before the listener hears of it, so the list already holds the new value
                    // when the owner reacts.
                    models.get(getAdapterPosition()).setAmount(amount);
                    listener.onAmountChanged(amount, getAdapterPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        void bind(JournalAccountModel model, int position) {
            titleView.setText(model.getName());
            // crDrType 2 shows the credit circle. Any other value shows the debit circle, and a
            // tap on it sets the type to 2.
            if (model.getCrDrType() == 2) {
                crDrView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_cr));
            } else {
                crDrView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_dr));
            }
            // The lambda captures the model and the bind-time position, so the listener gets that
            // position rather than getAdapterPosition().
            crDrView.setOnClickListener(v -> {
                if (model.getCrDrType() == 2) {
                    model.setCrDrType(1);
                    listener.onCrDrTypeChanged(1, position);
                    crDrView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_dr));
                } else {
                    model.setCrDrType(2);
                    listener.onCrDrTypeChanged(2, position);
                    crDrView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_cr));
                }
            });
            actionView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onRemoveClicked(getAdapterPosition());
                }
            });
            // The watcher is detached while bind sets the text. Otherwise the bind-time setText
            // would be handled as a user edit, overwriting the model and firing onAmountChanged.
            amountEdit.removeTextChangedListener(amountWatcher);
            // Zero or negative amounts show an empty field instead of a number.
            if (model.getAmount() > 0) {
                amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat() != 0 ? deviceSetting.getCurrencyFormat() : DeviceSettingPreference.getCurrencyFormat(context), model.getAmount(), 11));
            } else {
                amountEdit.setText("");
            }
            amountEdit.addTextChangedListener(amountWatcher);
            // Typed characters are limited to the set built from the device setting.
            amountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        }
    }

    public interface JournalEventListener {
        void onRemoveClicked(int position);

        void onCrDrTypeChanged(int crDrType, int position);

        void onAmountChanged(double amount, int position);
    }
}
