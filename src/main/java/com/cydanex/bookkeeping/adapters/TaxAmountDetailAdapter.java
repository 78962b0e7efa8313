/*
 * Backs an editable RecyclerView of tax rows, each pairing an account picked from an autocomplete
 * with an amount typed into a decimal field. accountList supplies the choices in every row's
 * dropdown, and setAccounts supplies the rows themselves. User edits are written straight into the
 * row entities and reported to the TaxAmountActionListener by position. Picking an account that is
 * already in any row is refused with a toast and blanks that row. The amount watcher is detached
 * while bind writes text, so only user typing and account picks update amounts.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class TaxAmountDetailAdapter extends RecyclerView.Adapter<TaxAmountDetailAdapter.AccViewHolder> {


    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setAccounts is called.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Dropdown choices; every bind builds a new ArrayAdapter over this same list.
     */
    private List<AccountsEntity> accountList;
    /**
     * Falls back to "." until the constructor derives it from the currency format; the input
     * validator receives it.
     */
    private String decimalSeparator = ".";
    DeviceSettingEntity deviceSetting;

    private TaxAmountActionListener listener;

    public interface TaxAmountActionListener {
        void onAccountChanged(AccountsEntity acc, int position);

        void onAmountChanged(String amount, int position);

        void onDeleteRequested(int position);
    }

    /**
     * deviceSetting must be non-null here, because its currency format sets the decimal separator.
     */
    public TaxAmountDetailAdapter(Context context, DeviceSettingEntity deviceSetting, List<AccountsEntity> accountList) {
        this.context = context;
        this.accountList = accountList;
        this.deviceSetting = deviceSetting;
        if (Utils.isObjNotNull(decimalSeparator))
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

    }

    /**
     * Compares unique keys against every row, including the row being edited, so re-picking a
     * row's own account also counts as a duplicate. The first match shows the toast and returns
     * true.
     */
    private boolean isDuplicateAccount(AccountsEntity targetAcc) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUniqueKeyOfAccount().equals(targetAcc.getUniqueKeyOfAccount())) {
                Utils.showToastMsg(context, context.getString(R.string.cant_select_same_account));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(TaxAmountDetailAdapter.AccViewHolder holder, int position) {
        // A null row entry skips bind entirely.
        AccountsEntity entity = accounts.get(position);
        if (Utils.isObjNotNull(entity))
            holder.bind(entity, position);

    }

    @Override
    public TaxAmountDetailAdapter.AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tax_amount, parent, false);
        return new AccViewHolder(view);
    }

    /**
     * Keeps the given list itself, not a copy, so amount and account edits show up in the caller's
     * list; every row is redrawn.
     */
    public void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }


    public void setListener(TaxAmountActionListener listener) {
        this.listener = listener;
    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountNameTv)
        AppCompatAutoCompleteTextView accountNameTv;
        @BindView(R.id.taxAmountEdt)
        DecimalEditText taxAmountEdt;
        @BindView(R.id.itemDelete)
        ImageView itemDelete;

        /**
         * The delete click is wired once per holder, since the row position is read only when the
         * click happens.
         */
        private AccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemDelete.setOnClickListener(v -> onDeleteClicked(v));

        }


        /**
         * Threshold 1 makes suggestions appear after one typed character. The item-click lambda
         * captures this bind's entity and position, whereas the text watcher looks up its row
         * through getAdapterPosition at the time of each edit.
         */
        private void bind(AccountsEntity entity, int position) {

            // Adapter for the account autocomplete
            ArrayAdapter<AccountsEntity> adapter1 = new ArrayAdapter<>
                    (context, R.layout.list_item_auto_complete_white, accountList);

            accountNameTv.setThreshold(1);
            accountNameTv.setAdapter(adapter1);
            accountNameTv.setDropDownHeight(360);
            accountNameTv.setDropDownVerticalOffset(3);
            accountNameTv.setEnabled(true);
            accountNameTv.setOnClickListener(view -> handleClick(this, view));
            accountNameTv.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(this, view, hasFocus));
            accountNameTv.setOnItemClickListener((parent, view, position1, id) -> handleItemSelected(this, entity, position, parent, view, position1, id));

            accountNameTv.setText(entity.getNameOfAccount());


            // Detaching the watcher stops the text set below from being parsed into the entity and
            // reported as a user edit; it is reattached afterwards.
            taxAmountEdt.removeTextChangedListener(textWatcher);
            // An amount of zero or less, or no device setting, leaves the field blank rather than
            // showing 0.
            if (entity.getAmount() > 0 && Utils.isObjNotNull(deviceSetting)) {
                taxAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                        entity.getAmount(), 11));
            } else {
                taxAmountEdt.setText("");
            }
            taxAmountEdt.addTextChangedListener(textWatcher);

        }

        /**
         * One watcher per holder; previousText keeps the text from before each change so the
         * validator can compare old and new input.
         */
        TextWatcher textWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A non-null result is a corrected text that replaces the field, with the cursor
                // moved to the end. That setText calls this watcher again, so the corrected text
                // goes through these checks again.
                String text = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (text != null) {
                    taxAmountEdt.setText(text);
                    taxAmountEdt.setSelection(text.length());
                } else if (charSequence.toString().equals("")) {
                    if (Utils.isObjNotNull(listener)) {
                        // getAdapterPosition is used rather than the bind-time position, so the
                        // row that currently holds this holder is the one updated.
                        accounts.get(getAdapterPosition()).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                "0", 11));
                        listener.onAmountChanged("0", getAdapterPosition());
                    }
                } else {
                    if (Utils.isObjNotNull(listener)) {
                        accounts.get(getAdapterPosition()).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                charSequence.toString(), 11));
                        listener.onAmountChanged(charSequence.toString(), getAdapterPosition());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        /**
         * These static helpers only forward to the holder's private handlers.
         */
        public static void handleFocusChange(AccViewHolder holder, View v, boolean hasFocus) {
            holder.showDropDownOnFocus(v, hasFocus);
        }

        public static void handleClick(AccViewHolder holder, View v) {
            holder.showDropDownOnClick(v);

        }

        public static void handleItemSelected(AccViewHolder holder, AccountsEntity entity,
                                              int position, AdapterView<?> adapterView, View view, int pos, long l) {
            holder.onAccountSelected(entity, position, adapterView, view, pos, l);
        }

        public static void handleDeleteClick(AccViewHolder holder, View view) {
            holder.onDeleteClicked(view);
        }

        /**
         * Opens the dropdown only when focus is gained and there are choices; any exception is
         * dropped silently.
         */
        private void showDropDownOnFocus(View v, boolean hasFocus) {
            try {
                if (hasFocus && Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                    accountNameTv.showDropDown();
                }
            } catch (Exception e) {

            }
        }

        /**
         * Same check without the focus condition; an exception is printed instead of being dropped
         * silently.
         */
        private void showDropDownOnClick(View v) {
            try {
                if (Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                    accountNameTv.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The chosen account comes from the dropdown's own adapter at pos, which indexes the
         * filtered suggestions, not accountList. position is the value captured when bind last
         * ran.
         */
        private void onAccountSelected(AccountsEntity entity, int position, AdapterView<?> adapterView, View view, int pos, long l) {
            AccountsEntity acc = (AccountsEntity) adapterView.getAdapter().getItem(pos);
            if (!isDuplicateAccount(acc)) {
                entity.setUniqueKeyOfAccount(acc.getUniqueKeyOfAccount());
                entity.setNameOfAccount(acc.getNameOfAccount());
                if (acc.getAmount() > 0 && Utils.isObjNotNull(deviceSetting)) {
                    // The watcher is attached, so this setText also stores the amount in the row
                    // and calls onAmountChanged before onAccountChanged is called.
                    taxAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                            acc.getAmount(), 11));
                }
                listener.onAccountChanged(entity, position);
            } else {
                // A duplicate pick blanks the key, the name and the text, and still reports the
                // row so the listener sees it cleared.
                entity.setUniqueKeyOfAccount("");
                entity.setNameOfAccount("");
                accountNameTv.setText("");
                listener.onAccountChanged(entity, position);
            }

        }

        /**
         * Reports the holder's current adapter position; removing the row is left to the listener.
         */
        private void onDeleteClicked(View v) {
            listener.onDeleteRequested(getAdapterPosition());
        }

    }
}
