/*
 * Shows a list of account entries in a RecyclerView, with each row giving the account name, its
 * narration, its amount formatted in the device currency and an optional tax summary line.
 * setAccounts replaces the whole list and triggers a full rebind. Each holder looks up its views
 * once when it is created and fills them in bind, using the currency symbol and format from the
 * device setting. Taps on a row and taps on its menu icon go to the AccountActionListener with the
 * holder's current adapter position.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountHolder> {

  private Context context;
  /**
   * Starts empty so getItemCount returns 0 until setAccounts is called.
   */
  private List<AccountsEntity> accounts = new ArrayList<>();
  private DeviceSettingEntity deviceSetting;
  private AccountActionListener listener;

  /**
   * Row taps pass both the entity and its position, while menu-icon taps pass only the position.
   */
  public interface AccountActionListener {
    void onAccountSelected(AccountsEntity selectedAccountSlab, int index);
    void onAccountMenu(int index);
  }

  public AccountsAdapter(Context context, DeviceSettingEntity deviceSetting,
                         AccountActionListener menuListener) {
    this.context = context;
    this.deviceSetting = deviceSetting;
    this.listener = menuListener;
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }

  @Override
  public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
    AccountsEntity account = accounts.get(position);
    // A null entry at this position is not bound.
    if (Utils.isObjNotNull(account)) {
      holder.bind(account);
    }
  }

  @NonNull
  @Override
  public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
    return new AccountHolder(view);
  }

  public void setAccounts(List<AccountsEntity> accounts) {
    // The caller's list reference is kept as is, so later changes to that list appear only after
    // another notify call.
    this.accounts = accounts;
    notifyDataSetChanged();
  }

  class AccountHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView narrationView;
    TextView amountView;

    ImageView menuIcon;
    TextView taxView;

    private void bind(AccountsEntity account) {
      nameView.setText(account.getNameOfAccount());
      amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
          deviceSetting.getCurrencyFormat(), account.getCalculatedAmount(), false));
      StringBuilder taxString = buildTaxSummary(account.getAppliedTaxList());
      // An empty summary hides the tax line with GONE, so the row leaves no blank space for it.
      if (!TextUtils.isEmpty(taxString.toString())) {
        taxView.setText(taxString.toString());
        taxView.setVisibility(View.VISIBLE);
      } else {
        taxView.setText("");
        taxView.setVisibility(View.GONE);
      }

      // A null narration is shown as "--" so the field is never blank.
      if (Utils.isObjNotNull(account.getNarration())) {
        narrationView.setText(account.getNarration());
      } else {
        narrationView.setText("--");
      }
    }

    private void bindViews(@NonNull View view) {
      nameView = view.findViewById(R.id.tvAccountName);
      narrationView = view.findViewById(R.id.tvAccountNarration);
      amountView = view.findViewById(R.id.tvAccountPrice);
      menuIcon = view.findViewById(R.id.ivAccountMenuIcon);
      taxView = view.findViewById(R.id.tvAccountCalculatedTax);
    }

    /**
     * Adds up the calculated tax amounts separately for inclusive (type 1) and exclusive (type 0)
     * taxes, and adds up the percentages of all taxes whatever their type. The label depends on
     * which sums are positive. For example, a 5% inclusive tax with amount 10.0 and a 12%
     * exclusive tax with amount 24.0 make both sums positive, so the result is "<tax_total>: 17.0
     * <percent> (<34.0 formatted>)". Because totalTax is a double, it is appended with a decimal
     * part. A null or empty list gives an empty builder.
     */
    private StringBuilder buildTaxSummary(List<TaxEntity> taxes) {
      StringBuilder taxString = new StringBuilder();
      if (taxes != null && !taxes.isEmpty()) {
        double inclusiveTax, exclusiveTax, totalTax = 0;
        inclusiveTax = sumTaxByType(taxes, 1);
        exclusiveTax = sumTaxByType(taxes, 0);
        for (int i = 0; i < taxes.size(); i++) {
          totalTax = totalTax + taxes.get(i).getPercentage();
        }

        String inclusiveTaxString;
        if (inclusiveTax > 0 && exclusiveTax > 0) {
          taxString.append(context.getString(R.string.tax_total)).append(": ");
          inclusiveTaxString = Utils.convertDoubleToStringWithCurrency(
              deviceSetting.getCurrencySymbol(),
              deviceSetting.getCurrencyFormat(), inclusiveTax + exclusiveTax, false);
        } else if (inclusiveTax > 0) {
          taxString.append(context.getString(R.string.tax_inclusive)).append(": ");
          inclusiveTaxString = Utils.convertDoubleToStringWithCurrency(
              deviceSetting.getCurrencySymbol(),
              deviceSetting.getCurrencyFormat(), inclusiveTax, false);
        } else {
          // This branch also runs when neither sum is positive, for example when every calculated
          // amount is 0, and then it shows the exclusive label with 0.
          taxString.append(context.getString(R.string.tax_exclusive)).append(": ");
          inclusiveTaxString = Utils.convertDoubleToStringWithCurrency(
              deviceSetting.getCurrencySymbol(),
              deviceSetting.getCurrencyFormat(), exclusiveTax, false);
        }
        taxString.append(totalTax).
            append(" ").
            append(context.getString(R.string.percent)).
            append(" (").
            append(inclusiveTaxString).
            append(")");
      } else {
        taxString.append("");
      }

      return taxString;
    }

    /**
     * Keeps only the entries whose getTaxInclExcl equals taxFilter. A tax with any value other
     * than 0 or 1 adds to neither sum in buildTaxSummary, but its percentage still counts in
     * totalTax.
     */
    private double sumTaxByType(List<TaxEntity> taxes, int taxFilter) {
      double taxSum = 0;
      for (int i = 0; i < taxes.size(); i++) {
        if (taxes.get(i).getTaxInclExcl() == taxFilter) {
          taxSum = taxSum + taxes.get(i).getCalculateTax();
        }
      }
      return taxSum;
    }

    private AccountHolder(@NonNull View view) {
      super(view);
      bindViews(view);

      // The listeners are attached once per holder. The clicked row is resolved from
      // getAdapterPosition at click time, so a recycled holder reports the row it currently shows.
      menuIcon.setOnClickListener(view1 -> onMenuClick(view1));
      view.setOnClickListener(view1 -> onItemClick(view1));

    }

    private void onMenuClick(View view) {
      listener.onAccountMenu(getAdapterPosition());
    }

    private void onItemClick(View view) {
      int position = getAdapterPosition();
      // NO_POSITION is returned while the item is pending removal or not yet laid out, and
      // returning here avoids calling accounts.get(-1).
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      listener.onAccountSelected(accounts.get(position), position);
    }
  }

}
