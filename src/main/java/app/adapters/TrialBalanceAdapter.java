/*
 * Shows one trial-balance row per account type, with opening, period and closing amounts each
 * reduced to a net credit or debit figure, and an expandable nested list of that type's child
 * balances. Tapping a row toggles its account type in expandedTypes and redraws every row. bind
 * then gives each row a fresh TrialBalanceAdapter2 that is filled with the child list only when
 * the row's type is expanded. Data arrives through setModels, and setExpandedTypes lets a caller
 * supply the expanded set, for example to restore it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NewTrailBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TrialBalanceAdapter extends RecyclerView.Adapter<TrialBalanceAdapter.TrialBalanceViewHolder> {

    private Context context;
    private List<NewTrailBalanceModel> models = new ArrayList<>();
    /**
     * Keyed by account type rather than position, so expansion survives reordering, and two rows
     * with the same type open and close together.
     */
    private HashSet<Integer> expandedTypes = new HashSet<>();
    private DeviceSettingEntity deviceSetting;

    public TrialBalanceAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrialBalanceAdapter.TrialBalanceViewHolder holder, int position) {
        // No null check here, so every model in the list has to be non-null.
        holder.bind(models.get(position));
    }

    @NonNull
    @Override
    public TrialBalanceAdapter.TrialBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493409, parent, false);
        return new TrialBalanceAdapter.TrialBalanceViewHolder(view);
    }

    public void setModels(List<NewTrailBalanceModel> trailBalanceModels) {
        this.models = trailBalanceModels;
        notifyDataSetChanged();
    }

    public void setExpandedTypes(HashSet<Integer> expandedTypes) {
        // The given set is stored, not copied, so later toggles change the caller's set too.
        this.expandedTypes = expandedTypes;
        notifyDataSetChanged();
    }

    /**
     * Flips membership, e.g. the set {3} becomes {} after tapping a type-3 row and {3} again on
     * the next tap. It then redraws every row so the icons and child lists follow the new set.
     */
    private void toggleExpanded(int accountType) {
        if (expandedTypes.contains(accountType)) {
            expandedTypes.remove(accountType);
        } else {
            expandedTypes.add(accountType);
        }
        notifyDataSetChanged();
    }


    class TrialBalanceViewHolder extends RecyclerView.ViewHolder {


        LinearLayout container;
        TextView nameView, openingBalanceView, closingBalanceView, totalCrView, totalDrView;
        ImageView expandIcon;
        RecyclerView childList;

        private TrialBalanceViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            container.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position check keeps a tap on a row that is being removed from indexing
                // models with -1.
                int accountType = models.get(getAdapterPosition()).getAccountType();
                toggleExpanded(accountType);
            }
        }

        private void bindViews(View view) {
            container = view.findViewById(2131297711);
            nameView = view.findViewById(R.id.account_name);
            openingBalanceView = view.findViewById(R.id.opening_balance_text);
            closingBalanceView = view.findViewById(R.id.closing_balance_text);
            totalCrView = view.findViewById(R.id.total_cr_text);
            totalDrView = view.findViewById(R.id.total_dr_text);
            expandIcon = view.findViewById(R.id.expand_icon);
            childList = view.findViewById(R.id.child_list);
        }

        private void bind(NewTrailBalanceModel model) {
            nameView.setText(getAccountTypeName(model.getAccountType()));

            // A new child adapter is created on every bind, so the nested list never keeps rows
            // from the model this holder showed before.
            TrialBalanceAdapter2 trialBalanceAdapter = new TrialBalanceAdapter2(context, deviceSetting);
            childList.setAdapter(trialBalanceAdapter);

            // Collapsed rows get an empty list rather than no call, which clears the nested list;
            // the icon switches between two drawables to show which state the row is in.
            if (expandedTypes.contains(model.getAccountType())) {
                trialBalanceAdapter.setTrialBalances(model.getTrialBalanceChildList());
                expandIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231227));
            } else {
                expandIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231226));
                trialBalanceAdapter.setTrialBalances(new ArrayList<>());
            }

            final double openingCredit = model.getOpeningCr();
            final double openingDebit = model.getOpeningDr();
            final double totalCredit = model.getTotalCr();
            final double totalDebit = model.getTotalDr();

            /*Bind Opening Balance*/
            if (openingCredit == 0 && openingDebit == 0) {
                openingBalanceView.setText("--");
                openingBalanceView.setTextColor(ContextCompat.getColor(context, 2131100913));
            } else {
                // The larger side wins and only the difference is shown, e.g. opening Cr 500 and
                // Dr 200 shows 300 on the credit side. Equal nonzero sides fall to the debit
                // branch and show 0.
                if (openingCredit > openingDebit) {
                    double balance = openingCredit - openingDebit;
                    // The same suffix string and color pair marks credit amounts throughout this
                    // row, and the other pair marks debit amounts.
                    openingBalanceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), balance, 11).concat(context.getString(2131886935)));
                    openingBalanceView.setTextColor(ContextCompat.getColor(context, 2131099975));
                } else {
                    double balance = openingDebit - openingCredit;
                    openingBalanceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), balance, 11).concat(context.getString(2131887107)));
                    openingBalanceView.setTextColor(ContextCompat.getColor(context, 2131100619));
                }
            }

            /*Bind Total Credit and Debit*/
            if (totalDebit == 0 && totalCredit == 0) {
                // When both period totals are zero, the debit view carries the dash and the credit
                // view is hidden, so exactly one dash shows.
                totalDrView.setText("--");
                totalDrView.setTextColor(ContextCompat.getColor(context, 2131100913));
                totalCrView.setVisibility(View.GONE);
                totalDrView.setVisibility(View.VISIBLE);
            } else {

                // Otherwise each side is shown only when it is greater than 0, e.g. Cr 0 and Dr
                // 400 shows only the debit view with 400.
                if (totalCredit > 0) {
                    totalCrView.setVisibility(View.VISIBLE);
                    totalCrView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalCredit, 11).concat(context.getString(2131886935)));
                    totalCrView.setTextColor(ContextCompat.getColor(context, 2131099975));
                } else {
                    totalCrView.setText("--");
                    totalCrView.setTextColor(ContextCompat.getColor(context, 2131100913));
                    totalCrView.setVisibility(View.GONE);
                }

                if (totalDebit > 0) {
                    totalDrView.setVisibility(View.VISIBLE);
                    totalDrView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalDebit, 11).concat(context.getString(2131887107)));
                    totalDrView.setTextColor(ContextCompat.getColor(context, 2131100619));
                } else {
                    totalDrView.setText("--");
                    totalDrView.setTextColor(ContextCompat.getColor(context, 2131100913));
                    totalDrView.setVisibility(View.GONE);
                }
            }
            /*Bind Closing balance*/
            double closingAmount = openingCredit + totalCredit;
            // Closing compares opening plus period totals on each side, e.g. opening Cr 500 / Dr
            // 200 with totals Cr 100 / Dr 700 gives 600 against 900, shown as 300 on the debit
            // side.
            double closingAmount2 = openingDebit + totalDebit;
            if (closingAmount == 0 && closingAmount2 == 0) {
                closingBalanceView.setText("--");
                closingBalanceView.setTextColor(ContextCompat.getColor(context, 2131100913));
            } else {
                if (closingAmount > closingAmount2) {
                    double balance = closingAmount - closingAmount2;
                    closingBalanceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), balance, 11).concat(context.getString(2131886935)));
                    closingBalanceView.setTextColor(ContextCompat.getColor(context, 2131099975));
                } else {
                    double balance = closingAmount2 - closingAmount;
                    closingBalanceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), balance, 11).concat(context.getString(2131887107)));
                    closingBalanceView.setTextColor(ContextCompat.getColor(context, 2131100619));
                }
            }
        }
    }

    /**
     * Maps account type codes 1 to 15, 17, 200 and 201 to their own string resource; 16 and every
     * other value fall to one default string.
     */
    private String getAccountTypeName(int accountType) {
        String nameOfType;
        switch (accountType) {
            case 1:
                nameOfType = context.getString(2131888945);
                break;
            case 2:
                nameOfType = context.getString(2131888780);
                break;
            case 3:
                nameOfType = context.getString(2131887241);
                break;
            case 4:
                nameOfType = context.getString(2131886981);
                break;
            case 5:
                nameOfType = context.getString(2131889204);
                break;
            case 6:
                nameOfType = context.getString(2131886842);
                break;
            case 7:
                nameOfType = context.getString(2131889233);
                break;
            case 8:
                nameOfType = context.getString(2131886823);
                break;
            case 9:
                nameOfType = context.getString(2131887300);
                break;
            case 10:
                nameOfType = context.getString(2131887824);
                break;
            case 11:
                nameOfType = context.getString(2131888496);
                break;
            case 12:
                nameOfType = context.getString(2131888495);
                break;
            case 13:
                nameOfType = context.getString(2131887052);
                break;
            case 14:
                nameOfType = context.getString(2131886960);
                break;
            case 15:
                nameOfType = context.getString(2131887458);
                break;
            case 17:
                nameOfType = context.getString(2131887822);
                break;
            case 200:
                nameOfType = context.getString(2131887432);
                break;
            case 201:
                nameOfType = context.getString(2131887073);
                break;
            default:
                nameOfType = context.getString(2131888487);
                break;
        }
        return nameOfType;
    }

}
