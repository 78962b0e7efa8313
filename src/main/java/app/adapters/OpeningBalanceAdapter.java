/*
 * Shows opening balances as an editable list of OpeningBalanceStockModel rows grouped by group
 * type. A header appears on the first row and on any row whose group type differs from the row
 * before it. Callers supply the rows through setModels. Account rows show debit and credit inputs,
 * whose watchers write typed amounts straight into the models. Other rows show read-only amounts,
 * and taps on them go to Listener.onItemClick. After an edit, getGroupTotal sums the group over
 * all models, the credit/debit difference is redrawn, and notifyGroupSiblingChanged rebinds
 * another row of the group so that row recalculates too.
 */
package app.adapters;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class OpeningBalanceAdapter extends RecyclerView.Adapter<OpeningBalanceAdapter.OpeningBalanceViewHolder> {
    /**
     * Holds every row, account or not; view positions are indices into this list, and
     * getGroupTotal scans all of it.
     */
    private List<OpeningBalanceStockModel> models = new ArrayList<>();
    /**
     * Collects the rows flagged as accounts, appended by setModels. onBindViewHolder uses only its
     * size, giving the Done action to the row at index size minus one.
     */
    private List<OpeningBalanceStockModel> accountModels = new ArrayList<>();
    private Listener listener;
    private Context context;
    /**
     * Set when the adapter is attached to a RecyclerView.
     */
    RecyclerView recyclerView;
    /**
     * Passed to the input validator in both watchers; it stays "." when no device setting is
     * available.
     */
    private String decimalSeparator = ".";



    private DeviceSettingEntity deviceSetting;

    public OpeningBalanceAdapter(Context context, DeviceSettingEntity deviceSettingEntity, Listener listener) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;

        this.listener = listener;

        // Falls back to the application-wide setting; the decimal separator below is then read
        // from whichever setting was found.
        if (deviceSetting == null) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        }



        if (this.deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }


    }

    /**
     * Maps a group type code to its header label. Codes not listed, such as 16, fall through to
     * the generic top label.
     */
    private String getGroupLabel(int type)
    {
        switch (type) {
            case 1:

                return context.getString(R.string.stock);
            case 2:
                return context.getString(R.string.debtors);

            case 3:
                return context.getString(2131887241);
            case 4:
                return context.getString(R.string.other_income);

            case 5:
                return context.getString(2131889204);
            case 6:
                return context.getString(R.string.creditors);
            case 7:
                return context.getString(R.string.unsecured_loans);
            case 8:
                return context.getString(R.string.bills_payable);
            case 9:
                return context.getString(R.string.bills_receivable);
            case 10:
                return context.getString(R.string.revenue_reserves);
            case 11:
                return context.getString(R.string.fixed_assets);
            case 12:
                return context.getString(R.string.expense_tile);
            case 13:
                return context.getString(R.string.cost_of_goods_sold);
            case 14:
                return context.getString(R.string.other_expenses);
            case 15:
                return context.getString(R.string.indirect_expenses);

            case 17:
                return context.getString(R.string.short_term_deposits);
            case 200:

                return context.getString(R.string.drawings);
            case 201:

                return context.getString(R.string.proprietors);

        }
        return context.getString(R.string.top);
    }

    // Side 2 sums the credit amounts of the group, side 1 its debit amounts
    private double getGroupTotal(int groupType, int accountGroup) {
        // Any accountGroup other than 1 or 2 adds nothing. Example: a group with rows of debit
        // 100, debit 50 and credit 30 gives 150 for side 1 and 30 for side 2. The scan covers
        // every model, so a group's rows are counted even when they are not adjacent.
        double total = 0;
        int i = 0;
        while (true) {
            if (i >= models.size()) {
                return total;
            } else if (groupType == models.get(i).getGroupType() && accountGroup == 2)
            {
                total += models.get(i).getCreditAmount();
            } else if (groupType == models.get(i).getGroupType() && accountGroup == 1){
                total += models.get(i).getDebitAmount();
            }
            i++;
        }
    }

    /**
     * Notifies only the first other row with the same group type, then stops; rebinding that row
     * makes its bind recompute the group difference with the new amount. Example: with rows 4, 5
     * and 6 in group 2, an edit at row 6 refreshes row 4 only.
     */
    private void notifyGroupSiblingChanged(int position) {
        int groupType = models.get(position).getGroupType();
        for (int i = 0; i < getItemCount(); i++) {
            if (position != i && groupType == models.get(i).getGroupType()) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public void onBindViewHolder(OpeningBalanceViewHolder holder, int position) {
        OpeningBalanceStockModel model = models.get(position);
        if (Utils.isObjNotNull(model)) {

            int groupType;
            // The first row has no predecessor, so it always carries a header.
            if (position == 0) {
                groupType = model.getGroupType();
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupTitle.setText(getGroupLabel(groupType));
            } else {
                int previousGroupType = models.get(position - 1).getGroupType();
                groupType = model.getGroupType();
                // A header marks the start of each run of equal group types. If a group's rows are
                // not adjacent, its label appears again at the start of each run.
                if (previousGroupType != groupType) {
                    holder.groupLayout.setVisibility(View.VISIBLE);
                    holder.groupTitle.setText(getGroupLabel(groupType));
                } else {
                    // Hidden and cleared explicitly, because a recycled holder may still show
                    // another group's header.
                    holder.groupLayout.setVisibility(View.GONE);
                    holder.groupTitle.setText("");
                }
            }
            // Only the row at this index is switched to the Done action here; other rows keep
            // whatever action the layout or an earlier bind gave them.
            if (position == accountModels.size() - 1) {
                holder.debitInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                holder.creditInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }


            holder.bind(model);
        }
    }

    @Override
    public OpeningBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so its layout parameters
        // follow the RecyclerView.
        View rowView = LayoutInflater.from(context).inflate(R.layout.listitem_openingbalance, parent, false);

        return new OpeningBalanceViewHolder(rowView);
    }

    /**
     * The list must be non-null because its size is read at once. It is kept by reference, so
     * later edits made by the watchers land in the caller's objects.
     */
    public void setModels(List<OpeningBalanceStockModel> list) {
        this.models = list;

        for (int i = 0; i < models.size(); i++) {

            if (list.get(i).getIsAccount()) {
                accountModels.add(list.get(i));
            }
        }


        notifyDataSetChanged();
    }


    /**
     * onDataChanged fires after every text change in either input; onItemClick fires for taps on
     * non-account rows.
     */
    public interface Listener {
        void onItemClick(OpeningBalanceStockModel model, int position);
        void onDataChanged();
    }

    class OpeningBalanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * debitInput and creditInput are the editable fields for account rows; debitAmountText and
         * creditAmountText show the same amounts read-only for other rows.
         */
        DecimalEditText debitInput;
        TextView debitAmountText;
        DecimalEditText creditInput;
        /**
         * The difference texts show the group's excess on whichever side is larger, and "--" on
         * the other side.
         */
        TextView accountNameText, debitDiffText, creditDiffText;
        TextView creditAmountText;
        RelativeLayout debitBox, creditBox;
        LinearLayout groupLayout;
        LinearLayout extraLayout;
        View divider;
        ImageView icon;
        TextView groupTitle, creditBoxText, debitBoxText;

        /**
         * Watches the credit input: it validates each change, moves the amount into the model,
         * clears the debit side and restyles both boxes.
         */
        TextWatcher creditWatcher = new TextWatcher() {
            String previousString = "";

            // The difference texts are refreshed here only when this row shows its group header;
            // other rows get fresh values when notifyGroupSiblingChanged rebinds them.
            public void afterTextChanged(Editable s) {
                listener.onDataChanged();
                if(groupLayout.getVisibility() == View.VISIBLE) {
                    int position = getAdapterPosition();
                    double total = getGroupTotal( models.get(position).getGroupType(), 2);
                    double total2 = getGroupTotal( models.get(position).getGroupType(), 1);
                    // Example: a credit total of 80 and a debit total of 50 show 30 under credit
                    // and "--" under debit. Equal totals show "--" on both sides.
                    if (total > total2) {
                        creditDiffText.setText(Utils.convertDoubleToStringEdit(getOuter().deviceSetting.getCurrencyFormat(), total - total2, 11));
                        debitDiffText.setText("--");
                    } else  if (total2 > total){
                        creditDiffText.setText("--");
                        debitDiffText.setText(Utils.convertDoubleToStringEdit(getOuter().deviceSetting.getCurrencyFormat(), total2 - total, 11));
                    } else {
                        creditDiffText.setText("--");
                        debitDiffText.setText("--");
                    }
                }

                getOuter().notifyGroupSiblingChanged(getAdapterPosition());


            }

            // Keeps the text as it was before the change, so the validator can compare the old
            // text with the new.
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousString = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is a corrected text to show instead. Setting it fires this
                // watcher again with the corrected text, and the cursor is moved to its end. Null
                // means the text is accepted as typed.
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (result != null) {
                    creditInput.setText(result);
                    creditInput.setSelection(result.length());
                } else {
                    // The debit watcher is detached while the debit field is cleared. Otherwise
                    // clearing it would run that watcher, which would write the empty debit into
                    // the model and zero the credit amount stored just below.
                    debitInput.removeTextChangedListener(debitWatcher);
                    debitInput.setText("");
                    // A row holds only one side: the typed credit is parsed with the currency
                    // format, and the debit is set to 0.
                    models.get(getAdapterPosition()).setCreditAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    models.get(getAdapterPosition()).setDebitAmount(0.0);
                    debitInput.addTextChangedListener(debitWatcher);
                    // The debit box takes the same styling bind uses for a zero amount, and the
                    // credit box takes the styling bind uses for a non-zero amount.
                    debitBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_solid_green));
                    debitBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorBlack));
                    debitBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel_enable));
                    creditBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel));
                    creditBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorFullWhite));
                    creditBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, 2131230890));

                }
            }
        };
        /**
         * Mirrors creditWatcher with the sides swapped: a debit entry clears the credit field and
         * zeroes the model's credit amount.
         */
        TextWatcher debitWatcher = new TextWatcher() {
            String previousString = "";

            public void afterTextChanged(Editable s) {
                listener.onDataChanged();
                if(groupLayout.getVisibility() == View.VISIBLE) {
                    int position = getAdapterPosition();
                    double total = getGroupTotal( models.get(position).getGroupType(), 2);
                    double total2 = getGroupTotal( models.get(position).getGroupType(), 1);
                    if (total > total2) {
                        creditDiffText.setText(Utils.convertDoubleToStringEdit(getOuter().deviceSetting.getCurrencyFormat(), total - total2, 11));
                        debitDiffText.setText("--");
                    } else  if (total2 > total){
                        creditDiffText.setText("--");
                        debitDiffText.setText(Utils.convertDoubleToStringEdit(getOuter().deviceSetting.getCurrencyFormat(), total2 - total, 11));
                    } else {
                        creditDiffText.setText("--");
                        debitDiffText.setText("--");
                    }
                }
                // Performs the same sibling refresh as the credit side, so another row of the
                // group redraws its difference from the updated totals.
                getOuter().notifyGroupSiblingChanged(getAdapterPosition());

            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousString = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (result != null) {
                    debitInput.setText(result);
                    debitInput.setSelection(result.length());
                } else {
                    // Detaching creditWatcher stops the cleared credit field from overwriting the
                    // debit amount stored next.
                    creditInput.removeTextChangedListener(creditWatcher);
                    creditInput.setText("");
                    models.get(getAdapterPosition()).setDebitAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    models.get(getAdapterPosition()).setCreditAmount(0.0);
                    creditInput.addTextChangedListener(creditWatcher);
                    creditBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_solid_green));
                    creditBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorBlack));
                    creditBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel_enable));
                    debitBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel));
                    debitBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorFullWhite));
                    debitBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, 2131230890));
                }
            }
        };

        /**
         * The watchers are detached while the fields are filled from the model, so binding neither
         * rewrites the model nor calls onDataChanged. They are reattached before the totals are
         * drawn.
         */
        private void bind(OpeningBalanceStockModel model) {
            accountNameText.setText(model.getNameOfAccount());
            debitInput.removeTextChangedListener(debitWatcher);
            creditInput.removeTextChangedListener(creditWatcher);
            // A zero amount shows as an empty field with the unfilled box styling. A non-zero
            // amount is formatted with the currency format and written to both the input and the
            // read-only text.
            if (model.getDebitAmount() == 0) {
                debitInput.setText("");
                debitAmountText.setText("");
                debitBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_solid_green));
                debitBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorBlack));
                debitBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel_enable));
            } else {
                debitInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getDebitAmount(), 11));
                debitAmountText.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getDebitAmount(), 11));
                debitBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel));
                debitBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorFullWhite));
                debitBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, 2131230890));
            }
            if (model.getCreditAmount() == 0) {
                creditAmountText.setText("");
                creditInput.setText("");
                creditBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_solid_green));
                creditBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorBlack));
                creditBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel_enable));
            } else {
                creditAmountText.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getCreditAmount(), 11));
                creditInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getCreditAmount(), 11));
                creditBox.setBackground(ContextCompat.getDrawable(getOuter().context, R.drawable.rectangle_parcel));
                creditBoxText.setTextColor(ContextCompat.getColor(getOuter().context, R.color.colorFullWhite));
                creditBoxText.setBackground(ContextCompat.getDrawable(getOuter().context, 2131230890));
            }
            debitInput.addTextChangedListener(debitWatcher);
            creditInput.addTextChangedListener(creditWatcher);

            // Every bound row recomputes its group difference from all models, in the same way the
            // watchers do after an edit.
            double total = getGroupTotal(model.getGroupType(), 2);
            double total2 = getGroupTotal(model.getGroupType(), 1);
            if (total > total2) {
                creditDiffText.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), total - total2, 11));
                debitDiffText.setText("--");
            } else  if (total2 > total){
                creditDiffText.setText("--");
                debitDiffText.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), total2 - total, 11));
            } else {
                creditDiffText.setText("--");
                debitDiffText.setText("--");
            }

            // Account rows get enabled, visible inputs. Other rows hide the inputs and show the
            // read-only amounts, whose taps reach onClick.
            if (model.getIsAccount()) {
                debitInput.setEnabled(true);
                creditInput.setEnabled(true);
                creditAmountText.setVisibility(View.GONE);
                creditInput.setVisibility(View.VISIBLE);
                debitAmountText.setVisibility(View.GONE);
                debitInput.setVisibility(View.VISIBLE);
            } else {
                debitInput.setEnabled(false);
                creditInput.setEnabled(false);
                creditAmountText.setVisibility(View.VISIBLE);
                creditInput.setVisibility(View.GONE);
                debitAmountText.setVisibility(View.VISIBLE);
                debitInput.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up each child view once per holder; the constructor calls this before wiring
         * listeners, because the listeners need these fields set.
         */
        private void bindViews(View rowView) {
            groupLayout = (LinearLayout) rowView.findViewById(R.id.groupLayout);
            groupTitle = (TextView) rowView.findViewById(R.id.groupTitle);
            creditDiffText = (TextView) rowView.findViewById(R.id.creditDiffText);
            debitDiffText = (TextView) rowView.findViewById(R.id.debitDiffText);
            accountNameText = (TextView) rowView.findViewById(R.id.accountNameText);
            debitInput = (DecimalEditText) rowView.findViewById(R.id.debitInput);
            debitAmountText = (TextView) rowView.findViewById(R.id.debitAmountText);
            creditInput = (DecimalEditText) rowView.findViewById(R.id.creditInput);
            creditAmountText = (TextView) rowView.findViewById(R.id.creditAmountText);
            debitBox = (RelativeLayout) rowView.findViewById(R.id.debitBox);
            creditBox = (RelativeLayout) rowView.findViewById(R.id.creditBox);
            creditBoxText = (TextView) rowView.findViewById(R.id.creditBoxText);
            extraLayout = (LinearLayout) rowView.findViewById(R.id.extraLayout);
            icon = (ImageView) rowView.findViewById(R.id.icon);
            divider = rowView.findViewById(R.id.divider);

            debitBoxText = (TextView) rowView.findViewById(R.id.debitBoxText);
        }

        private void onHeaderClick(View view) {
            int position = getAdapterPosition();
        }

        /**
         * Taps on the two boxes and on the two read-only amounts all go to onClick.
         */
        @SuppressLint("ClickableViewAccessibility")
        private OpeningBalanceViewHolder(View rowView) {
            super(rowView);
            bindViews(rowView);

            creditBox.setOnClickListener(this);
            debitBox.setOnClickListener(this);
            debitAmountText.setOnClickListener(this);
            creditAmountText.setOnClickListener(this);
            debitInput.setSingleLine(true);
            creditInput.setSingleLine(true);
            groupLayout.setOnClickListener(view -> onHeaderClick(view));
        }

        /**
         * All four targets behave alike: the tap is reported only when the row is not an account,
         * since account rows are edited in place through their inputs.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.creditAmountText:
                    if (!models.get(getAdapterPosition()).isAccount()) {
                        listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.debitAmountText:
                    if (!models.get(getAdapterPosition()).isAccount()) {
                        listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.creditBox:
                    if (!models.get(getAdapterPosition()).isAccount()) {
                        listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.debitBox:
                    if (!models.get(getAdapterPosition()).isAccount()) {
                        listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;

            }
        }

        /**
         * Lets the watchers and bind reach the enclosing adapter's context and device setting.
         */
        final OpeningBalanceAdapter getOuter() {
            return OpeningBalanceAdapter.this;
        }
    }
}
