/*
 * Shows an editable list of account rows, each pairing an autocomplete account picker with an
 * amount field. The rows are AccountsEntity objects that the adapter changes in place. The caller
 * hands over the list through setAccounts and a callback through setListener. A typed amount or a
 * picked suggestion is first written into the row's entity and then reported to the listener with
 * the row position. Picking an account that another row already holds shows a toast and clears the
 * row. While bind writes stored values into the fields, the amount TextWatcher is detached, so
 * that text does not count as user input.
 */
package app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class AccountEntryAdapter extends RecyclerView.Adapter<AccountEntryAdapter.AccountEntryHolder> {

    private Context context;
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Suggestion source shared by every row's autocomplete field; when it is null or empty,
     * tapping or focusing the field opens no dropdown.
     */
    private List<AccountsEntity> accountOptions;
    private AccountEntryListener listener;
    /**
     * Passed to the amount validator on every keystroke; the constructor replaces this default
     * with the separator derived from the device currency format.
     */
    private String decimalSeparator = ".";
    DeviceSettingEntity deviceSetting;

    public AccountEntryAdapter(Context context, DeviceSettingEntity deviceSetting, List<AccountsEntity> accountOptions) {
        this.context = context;
        this.accountOptions = accountOptions;
        this.deviceSetting = deviceSetting;
        if (Utils.isObjNotNull(decimalSeparator) ) {

            // deviceSetting has to be non-null here, because getCurrencyFormat is called on it
            // without a check.
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
    }


    /**
     * Checks every current row, including the one being edited, so picking the account that row
     * already holds also counts as a duplicate. The toast is shown on the first matching key.
     */
    private boolean hasDuplicateAccount(AccountsEntity accountsEntity) {
        for (int i = 0; i < accounts.size(); i++)
            if (accounts.get(i).getUniqueKeyOfAccount().equals(accountsEntity.getUniqueKeyOfAccount())) {
                Utils.showToastMsg(context, context.getString(R.string.account_duplicate_error_message));
                return true;
            }
        return false;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AccountEntryHolder holder, int position) {
        AccountsEntity accountsEntity = accounts.get(position);
        if (Utils.isObjNotNull(accountsEntity))
            holder.bind(accountsEntity, position);
    }

    @NonNull
    @Override
    public AccountEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_account_entry, parent, false);
        return new AccountEntryHolder(itemView);
    }

    class AccountEntryHolder extends RecyclerView.ViewHolder {
        AppCompatAutoCompleteTextView accountInput;
        DecimalEditText amountInput;
        ImageView deleteButton;

        /**
         * One watcher per holder, reused across binds; it resolves its row from getAdapterPosition
         * at edit time, not from the bind-time position.
         */
        TextWatcher amountWatcher = new TextWatcher() {

            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the edit, so the validator can compare the new text
                // against it.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-null result means the field must be replaced by that string. Setting it
                // fires this watcher again with the replacement text, and that second pass decides
                // what is stored.
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);

                if (validArgumentsToEnter != null) {
                    amountInput.setText(validArgumentsToEnter);
                    amountInput.setSelection(validArgumentsToEnter.length());
                } else if (s.toString().equals("")) {
                    // Both the entity update and the callback happen only while a listener is set;
                    // before setListener, typed amounts are not written into the entity.
                    if (Utils.isObjNotNull(listener)) {
                        accounts.get(getAdapterPosition()).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), "0", 11));
                        listener.onAmountChanged("0", getAdapterPosition());
                    }
                } else {
                    if (Utils.isObjNotNull(listener)) {
                        accounts.get(getAdapterPosition()).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                        listener.onAmountChanged(s.toString(), getAdapterPosition());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        private AccountEntryHolder(View itemView) {
            super(itemView);
            findViews(itemView);

            // Wired once per holder because deleting only reports the holder's current adapter
            // position.
            deleteButton.setOnClickListener(this::onDeleteClick);

        }

        private void bind(AccountsEntity accountsEntity, int position) {
            // A fresh suggestion adapter is built on each bind; a threshold of 1 opens suggestions
            // after the first typed character.
            ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(context, R.layout.item_suggestion, accountOptions);
            accountInput.setThreshold(1);
            accountInput.setAdapter(adapter);
            accountInput.setDropDownHeight(360);
            accountInput.setDropDownVerticalOffset(3);
            accountInput.setEnabled(true);
            accountInput.setOnClickListener(this::onAccountInputClick);
            accountInput.setOnFocusChangeListener(this::onAccountInputFocus);
            // Replaces the previous row's item listener on a recycled holder, capturing this row's
            // entity and bind-time position.
            accountInput.setOnItemClickListener((parent, view, position1, id) -> onSuggestionSelected(accountsEntity, position, parent, view, position1, id));

            accountInput.setText(accountsEntity.getNameOfAccount());
            // Detached so the setText calls below neither overwrite the entity's amount nor fire
            // onAmountChanged; it is attached again once the field is filled.
            amountInput.removeTextChangedListener(amountWatcher);
            // Amounts of zero or less leave the field empty rather than showing 0.
            if (accountsEntity.getAmount() > 0 && Utils.isObjNotNull(deviceSetting)) {
                amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), accountsEntity.getAmount(), 11));
            } else {
                amountInput.setText("");
            }
            amountInput.addTextChangedListener(amountWatcher);
        }

        private void findViews(View view) {
            accountInput = view.findViewById(R.id.account_name_input);
            amountInput = view.findViewById(R.id.account_amount_input);
            deleteButton = view.findViewById(R.id.delete_account_button);
        }

        private void onAccountInputClick(View view) {
            try {
                if (Utils.isObjNotNull(accountOptions) && accountOptions.size() > 0)
                    accountInput.showDropDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onAccountInputFocus(View v, boolean hasFocus) {
            try {
                if (hasFocus && Utils.isObjNotNull(accountOptions) && accountOptions.size() > 0)
                    accountInput.showDropDown();
            } catch (Exception e) {
            }
        }

        private void onSuggestionSelected(AccountsEntity accountsEntity, int position, AdapterView<?> parent, View view, int position1, long id) {
            // The chosen item comes from the dropdown adapter, so it is an element of
            // accountOptions, not the row's own entity.
            AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position1);

            if (!hasDuplicateAccount(account)) {
                accountsEntity.setUniqueKeyOfAccount(account.getUniqueKeyOfAccount());
                accountsEntity.setNameOfAccount(account.getNameOfAccount());
                // The amount watcher is attached at this point, so this prefill also goes through
                // it and updates the row amount and the listener.
                if (account.getAmount() > 0 && Utils.isObjNotNull(deviceSetting))
                    amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), account.getAmount(), 11));
                listener.onAccountSelected(accountsEntity, position);
            } else {
                // On a duplicate, the row's key, name and input text are cleared, and the emptied
                // row is still reported so the listener can react.
                accountsEntity.setUniqueKeyOfAccount("");
                accountsEntity.setNameOfAccount("");
                accountInput.setText("");
                listener.onAccountSelected(accountsEntity, position);
            }
        }

        private void onDeleteClick(View view) {
            listener.onRemoveClicked(getAdapterPosition());
        }
    }

    public interface AccountEntryListener {
        void onAmountChanged(String amount, int position);

        void onRemoveClicked(int position);

        void onAccountSelected(AccountsEntity account, int position);
    }

    public void setListener(AccountEntryListener listener) {
        this.listener = listener;
    }

    public void setAccounts(List<AccountsEntity> accounts) {
        // The list is kept by reference, so amount and account edits from the rows land directly
        // in the caller's list objects.
        this.accounts = accounts;
        notifyDataSetChanged();
    }
}
