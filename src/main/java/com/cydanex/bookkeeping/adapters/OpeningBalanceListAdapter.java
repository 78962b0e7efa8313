/*
 * Shows opening balances as a list of rows grouped by a numeric group type, where account rows let
 * the user type either a debit or a credit amount and other rows only display their amounts.
 * setModels supplies the list, and onBindViewHolder decides whether a row starts a new group and
 * shows a header with the group's net total. The holder's bind fills the amount fields from the
 * model. Two text watchers write typed amounts straight back into the shared models list, keep
 * debit and credit exclusive on a row, refresh the group total and tell the listener. Rows of one
 * group must be adjacent for headers and totals to line up.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class OpeningBalanceListAdapter extends RecyclerView.Adapter<OpeningBalanceListAdapter.TrailBalanceViewHolder> {
    /**
     * Rows as handed to setModels. The same list object is kept, so the watchers' amount writes
     * land in the caller's list.
     */
    private List<OpeningBalanceStockModel> models = new ArrayList<>();
    /**
     * Holds the rows whose getIsAccount is true, filled by setModels. Only its size is read, to
     * pick the row that gets the Done keyboard action.
     */
    private List<OpeningBalanceStockModel> accountModels = new ArrayList<>();
    private ItemActionListener listener;
    /**
     * Separator passed to the input validator in both watchers; the constructor derives it from
     * the device currency format.
     */
    private String decimalSeparator = ".";
    /**
     * Set when the adapter is attached to a RecyclerView.
     */
    RecyclerView recyclerView;
    private DeviceSettingEntity deviceSetting;
    private Context context;

    /**
     * A null deviceSetting falls back to the application's setting. If that is also null, a blank
     * setting (currency format 0) is used and the decimal separator stays ".".
     */
    public OpeningBalanceListAdapter(Context context, DeviceSettingEntity deviceSetting, ItemActionListener listener) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
        if (deviceSetting == null) {
            this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
        if (this.deviceSetting == null) {
            this.deviceSetting = new DeviceSettingEntity();
        }
        if (this.deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(this.deviceSetting.getCurrencyFormat());
        }
    }

    /**
     * Maps a group type code to its localized header title. Codes not listed, such as 16 or 0,
     * fall back to the "other" title.
     */
    private String getGroupTypeName(int groupType) {
        switch (groupType) {
            case 1:
                return context.getString(R.string.sale);
            case 2:
                return context.getString(R.string.purchase);
            case 3:
                return context.getString(R.string.expense);
            case 4:
                return context.getString(R.string.customer);
            case 5:
                return context.getString(R.string.supplier);
            case 6:
                return context.getString(R.string.cash_bank);
            case 7:
                return context.getString(R.string.tax);
            case 8:
                return context.getString(R.string.capital_account);
            case 9:
                return context.getString(R.string.fixed_asset);
            case 10:
                return context.getString(R.string.loans_and_liabilities);
            case 11:
                return context.getString(R.string.other_income);
            case 12:
                return context.getString(R.string.other_expenses);
            case 13:
                return context.getString(R.string.deposit);
            case 14:
                return context.getString(R.string.current_asset);
            case 15:
                return context.getString(R.string.investment);
            case 17:
                return context.getString(R.string.loan_and_advances_given);
            case 200:
                return context.getString(R.string.inventory);
            case 201:
                return context.getString(R.string.difference_in_opening_balance);
            default:
                return context.getString(R.string.other);
        }
    }

    /**
     * Sums one side over every row with the given group type: checkType 2 adds credit amounts, 1
     * adds debit amounts, and any other value returns 0. Example: group rows with credits 100 and
     * 50 give 150 for checkType 2. The whole list is scanned, so the sum itself does not need
     * group rows to be adjacent.
     */
    private double getGroupTotal(int type, int checkType) {
        double creditAmount = 0.0;
        double debitAmount = 0.0;
        for (int i = 0; i < models.size(); i++) {
            if (type == models.get(i).getGroupType() && checkType==2)
                creditAmount += models.get(i).getCreditAmount();
            else if (type == models.get(i).getGroupType() && checkType==1)
                debitAmount += models.get(i).getDebitAmount();

        }
        return checkType == 2 ? creditAmount : debitAmount;
    }

    /**
     * Rebinds the first other row that shares the edited row's group. Because a group's header is
     * its first row, editing a lower row rebinds the header and so recomputes the total shown
     * there. Editing the header row rebinds the row below it, while the watcher has already
     * updated the header's own total.
     */
    private void notifyGroupChanged(int position){
            final int groupType = models.get(position).getGroupType();
            for (int i = 0; i < getItemCount(); i++) {
                // Skips the edited row itself, since rebinding it would rewrite the field the user
                // is typing in.
                if (position != i && groupType == models.get(i).getGroupType()) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull TrailBalanceViewHolder holder, int position) {
        OpeningBalanceStockModel model = models.get(position);
        if (Utils.isObjNotNull(model)) {
            // The first row always starts a group, so it always shows a header.
            if (position == 0) {
                int groupType = model.getGroupType();
                holder.accountTypeLayout.setVisibility(View.VISIBLE);
                holder.accountTypeNameTv.setText(getGroupTypeName(groupType));
            } else {
                // A header appears only where the group type differs from the previous row. For
                // example, types 4, 4, 6 show headers on rows 0 and 2 and hide it on row 1.
                int groupType1 = models.get(position - 1).getGroupType();
                int groupType = model.getGroupType();
                if (groupType1 != groupType) {
                    holder.accountTypeLayout.setVisibility(View.VISIBLE);
                    holder.accountTypeNameTv.setText(getGroupTypeName(groupType));
                } else {
                    holder.accountTypeLayout.setVisibility(View.GONE);
                    // Holders are recycled and may still carry a header title from a previous row,
                    // so the title is cleared.
                    holder.accountTypeNameTv.setText("");
                }
            }
            // The row at the position equal to the account-row count minus one gets the Done
            // keyboard action on both amount fields; with three account rows, that is row 2.
            if (position == accountModels.size() - 1) {
                holder.debitAmountEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
                holder.creditAmountEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            // The holder fills in the amounts, editability and group total.
            holder.bind(model);
        }
    }

    @NonNull
    @Override
    public TrailBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opening_balance_list, parent, false);
        return new TrailBalanceViewHolder(view);
    }

    /**
     * The list must not be null here, even though getItemCount tolerates null. Account rows are
     * appended to accountModels, then the whole list is redrawn.
     */
    public void setModels(List<OpeningBalanceStockModel> models) {
        this.models = models;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getIsAccount())
                accountModels.add(models.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class TrailBalanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.accountTypeLayout)
        LinearLayout accountTypeLayout;
        @BindView(R.id.accountTypeNameTv)
        TextView accountTypeNameTv;
        @BindView(R.id.accountNameTv)
        TextView accountNameTv;
        @BindView(R.id.debitAmountEdt)
        DecimalEditText debitAmountEdt;
        @BindView(R.id.debitAmountTv)
        TextView debitAmountTv;
        @BindView(R.id.creditAmountEdt)
        DecimalEditText creditAmountEdt;
        @BindView(R.id.creditAmountTv)
        TextView creditAmountTv;
        @BindView(R.id.debitAmountLayout)
        RelativeLayout debitAmountLayout;
        @BindView(R.id.creditAmountLayout)
        RelativeLayout creditAmountLayout;
        @BindView(R.id.crTitleTv)
        TextView crTitleTv;
        @BindView(R.id.accountDetailsLayout)
        LinearLayout accountDetailsLayout;
        @BindView(R.id.arrowMark)
        ImageView arrowMark;
        @BindView(R.id.showDivider)
        View showDivider;
        @BindView(R.id.drTitleTv)
        TextView drTitleTv;
        @BindView(R.id.totalAccountCreditTv)
        TextView totalAccountCreditTv;
        @BindView(R.id.totalAccountDebitTv)
        TextView totalAccountDebitTv;

        /**
         * Handles typing in the credit field. previousText is captured before each change so the
         * validator can compare the old and new text.
         */
        TextWatcher creditWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // A non-null result from the validator replaces the typed text and puts the cursor
                // at its end; that setText fires this watcher again with the replacement. A null
                // result means the text is accepted and stored.
                String resultString = Utils.getValidArgumentsToEnter(text, previousText, decimalSeparator);
                if (resultString != null) {
                    creditAmountEdt.setText(resultString);
                    creditAmountEdt.setSelection(resultString.length());
                } else {
                    // The debit watcher is detached while the debit field is cleared; otherwise it
                    // would treat the clearing as a debit edit and write its own amounts into the
                    // same row. Credit is stored from the text and debit is forced to 0, so a row
                    // never holds both sides.
                    debitAmountEdt.removeTextChangedListener(debitWatcher);
                    debitAmountEdt.setText("");
                    models.get(getAdapterPosition()).setCreditAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text, 11));
                    models.get(getAdapterPosition()).setDebitAmount(0);
                    debitAmountEdt.addTextChangedListener(debitWatcher);
                    // The styles swap so the credit side looks selected and the debit side
                    // unselected, matching how bind styles nonzero and zero amounts.
                    debitAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_light_gray_unselected));
                    drTitleTv.setTextColor(ContextCompat.getColor(context, R.color.un_selected_color));
                    drTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_un_selected));
                    creditAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_square_selected));
                    crTitleTv.setTextColor(ContextCompat.getColor(context, R.color.blue_text_colour));
                    crTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_selected));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is told of every change, including text replaced by the validator.
                listener.onAmountChanged();
                // Only a group's header row shows the total, so only that row recomputes it here.
                // Group credits 150 and debits 40 show 110 on the credit side and "--" on the
                // debit side; equal sums show "--" on both.
                if (accountTypeLayout.getVisibility() == View.VISIBLE) {
                    double creditAmount = getGroupTotal(models.get(getAdapterPosition()).getGroupType(), 2);
                    double debitAmount = getGroupTotal(models.get(getAdapterPosition()).getGroupType(), 1);
                    if (creditAmount > debitAmount) {
                        double total = creditAmount - debitAmount;
                        totalAccountCreditTv.setText(Utils.convertDoubleToStringEdit(outerAdapter().deviceSetting.getCurrencyFormat(), total, 11));
                        totalAccountDebitTv.setText("--");
                    }else if (debitAmount>creditAmount){
                        double total = debitAmount - creditAmount;
                        totalAccountCreditTv.setText("--");
                        totalAccountDebitTv.setText(Utils.convertDoubleToStringEdit(outerAdapter().deviceSetting.getCurrencyFormat(), total, 11));
                    }else {
                        totalAccountCreditTv.setText("--");
                        totalAccountDebitTv.setText("--");
                    }
                }
                // Rebinds another row of the group, so the header total stays current when a
                // non-header row was edited.
                outerAdapter().notifyGroupChanged(getAdapterPosition());
            }
        };


        /**
         * Mirror of the credit watcher for the debit field: the debit amount is stored, and the
         * credit field is cleared and its amount zeroed.
         */
        TextWatcher debitWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String resultString = Utils.getValidArgumentsToEnter(text, previousText, decimalSeparator);
                if (resultString != null) {
                    debitAmountEdt.setText(resultString);
                    debitAmountEdt.setSelection(resultString.length());
                } else {
                    // The credit watcher is detached during the clearing so it does not treat it
                    // as a credit edit and overwrite the debit just stored.
                    creditAmountEdt.removeTextChangedListener(creditWatcher);
                    creditAmountEdt.setText("");
                    models.get(getAdapterPosition()).setDebitAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text, 11));
                    models.get(getAdapterPosition()).setCreditAmount(0);
                    creditAmountEdt.addTextChangedListener(creditWatcher);
                    creditAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_light_gray_unselected));
                    crTitleTv.setTextColor(ContextCompat.getColor(context, R.color.un_selected_color));
                    crTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_un_selected));
                    debitAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_square_selected));
                    drTitleTv.setTextColor(ContextCompat.getColor(context, R.color.blue_text_colour));
                    drTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_selected));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onAmountChanged();
                if (accountTypeLayout.getVisibility() == View.VISIBLE) {
                    double creditAmount = getGroupTotal(models.get(getAdapterPosition()).getGroupType(), 2);
                    double debitAmount = getGroupTotal(models.get(getAdapterPosition()).getGroupType(), 1);
                    if (creditAmount > debitAmount) {
                        double total = creditAmount - debitAmount;
                        totalAccountCreditTv.setText(Utils.convertDoubleToStringEdit(outerAdapter().deviceSetting.getCurrencyFormat(), total, 11));
                        totalAccountDebitTv.setText("--");
                    }else if (debitAmount>creditAmount){
                        double total = debitAmount - creditAmount;
                        totalAccountCreditTv.setText("--");
                        totalAccountDebitTv.setText(Utils.convertDoubleToStringEdit(outerAdapter().deviceSetting.getCurrencyFormat(), total, 11));
                    }else {
                        totalAccountCreditTv.setText("--");
                        totalAccountDebitTv.setText("--");
                    }
                }
                outerAdapter().notifyGroupChanged(getAdapterPosition());
            }
        };

        /**
         * Both watchers are removed before the fields are filled and added back after, so setting
         * text from the model neither writes back into the model nor calls the listener.
         */
        private void bind(OpeningBalanceStockModel model) {
            accountNameTv.setText(model.getNameOfAccount());
            debitAmountEdt.removeTextChangedListener(debitWatcher);
            creditAmountEdt.removeTextChangedListener(creditWatcher);
            // if account has zero balance then text will empty and text color grey.
            if (model.getDebitAmount() == 0) {
                debitAmountEdt.setText("");
                debitAmountTv.setText("");
                debitAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_light_gray_unselected));
                drTitleTv.setTextColor(ContextCompat.getColor(context, R.color.un_selected_color));
                drTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_un_selected));
            } else {

                // Nonzero amounts are formatted with the device currency format into both the edit
                // field and the read-only text, and the side is styled as selected.
                debitAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getDebitAmount(), 11));
                debitAmountTv.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getDebitAmount(), 11));
                debitAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_square_selected));
                drTitleTv.setTextColor(ContextCompat.getColor(context, R.color.blue_text_colour));
                drTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_selected));
            }
            if (model.getCreditAmount() == 0) {
                creditAmountTv.setText("");
                creditAmountEdt.setText("");
                creditAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_light_gray_unselected));
                crTitleTv.setTextColor(ContextCompat.getColor(context, R.color.un_selected_color));
                crTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_un_selected));
            } else {

                creditAmountTv.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getCreditAmount(), 11));
                creditAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getCreditAmount(), 11));
                creditAmountLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_square_selected));
                crTitleTv.setTextColor(ContextCompat.getColor(context, R.color.blue_text_colour));
                crTitleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_crdr_selected));
            }

            debitAmountEdt.addTextChangedListener(debitWatcher);
            creditAmountEdt.addTextChangedListener(creditWatcher);

            // The group net total is computed for every row, but the header layout holding it is
            // visible only on a group's first row.
            double creditAmount = getGroupTotal(model.getGroupType(), 2);
            double debitAmount = getGroupTotal(model.getGroupType(), 1);
            if (creditAmount > debitAmount) {
                double total = creditAmount - debitAmount;
                totalAccountCreditTv.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), total, 11));
                totalAccountDebitTv.setText("--");
            } else if (debitAmount > creditAmount) {
                double total = debitAmount - creditAmount;
                totalAccountCreditTv.setText("--");
                totalAccountDebitTv.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), total, 11));
            } else {
                totalAccountCreditTv.setText("--");
                totalAccountDebitTv.setText("--");
            }
            // Account rows edit amounts inline. Other rows show read-only text, and onClick
            // forwards taps on it instead.
            if (model.getIsAccount()) {
                debitAmountEdt.setEnabled(true);
                creditAmountEdt.setEnabled(true);
                creditAmountTv.setVisibility(View.GONE);
                creditAmountEdt.setVisibility(View.VISIBLE);
                debitAmountTv.setVisibility(View.GONE);
                debitAmountEdt.setVisibility(View.VISIBLE);
            } else {
                debitAmountEdt.setEnabled(false);
                creditAmountEdt.setEnabled(false);
                creditAmountTv.setVisibility(View.VISIBLE);
                creditAmountEdt.setVisibility(View.GONE);
                debitAmountTv.setVisibility(View.VISIBLE);
                debitAmountEdt.setVisibility(View.GONE);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private TrailBalanceViewHolder(View view) {
            super(view);
            // Views must be bound before listeners are attached, because the fields are null until
            // then.
            ButterKnife.bind(this, view);
            // The layouts and text views route taps to onClick; the edit fields themselves do not
            // get this listener.
            creditAmountLayout.setOnClickListener(this);
            debitAmountLayout.setOnClickListener(this);
            debitAmountTv.setOnClickListener(this);
            creditAmountTv.setOnClickListener(this);
            debitAmountEdt.setSingleLine(true);
            creditAmountEdt.setSingleLine(true);

            accountTypeLayout.setOnClickListener(this::onAccountTypeClick);
        }

        // Group header clicks only read the position; no further action is taken.
        private void onAccountTypeClick(View view) {
            getAdapterPosition();
        }

        /**
         * Gives the anonymous watchers an explicit reference to the enclosing adapter.
         */
        final OpeningBalanceListAdapter outerAdapter() {
            return OpeningBalanceListAdapter.this;
        }

        @Override
        public void onClick(View v) {

            // All four ids act the same: a non-account row is reported to the listener with its
            // model and position. Account rows ignore the click because they are edited in place.
            switch (v.getId()) {
                case R.id.creditAmountLayout:
                case R.id.creditAmountTv:
                case R.id.debitAmountLayout:
                case R.id.debitAmountTv:
                    if (!models.get(getAdapterPosition()).isAccount()) {
                        listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks to the screen hosting the list: onItemClick for taps on non-account rows, and
     * onAmountChanged after each edit of an amount field.
     */
    public interface ItemActionListener {
        void onItemClick(OpeningBalanceStockModel model, int position);
        void onAmountChanged();
    }

}
