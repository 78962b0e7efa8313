/*
 * Shows an invoice aging report with one row per client: amounts in three due buckets and the
 * total balance. The list starts empty and is replaced wholesale by setItems, which redraws every
 * row. Rows alternate between two background colours by position. The settings object comes from
 * the caller; when it is null, bind falls back to plain String.valueOf text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter to display the List of aging Invoices
 */
public class InvoiceAgingAdapter extends RecyclerView.Adapter<InvoiceAgingAdapter.InvoiceAgingViewHolder> {

  private Context context;
  private DeviceSettingEntity settings;
  /**
   * Starts as an empty list so getItemCount returns 0 before setItems is first called.
   */
  private List<InvoiceAgingModel> agingItems = new ArrayList<>();

  /**
   * settings may be null; bind checks it on every row.
   */
  public InvoiceAgingAdapter(Context context, DeviceSettingEntity settings) {
    this.context = context;
    this.settings = settings;
  }

  @Override
  public int getItemCount() {
    return this.agingItems.size();
  }

  @Override
  public void onBindViewHolder(InvoiceAgingViewHolder holder, int position) {
    InvoiceAgingModel agingModel = this.agingItems.get(position);

    // Even positions get white and odd ones the highlight colour. This is set on every bind,
    // before the null-model check, so recycled rows always take the colour of their new position.
    if ((position % 2) == 0) {
      /*Alternate the row background colors*/
      holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    } else {
      holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.row_highlight));
    }

    if (Utils.isObjNotNull(agingModel)) {
      holder.bind(agingModel);
    }
  }

  @Override
  public InvoiceAgingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.row_invoice_aging_report, parent, false);
    return new InvoiceAgingViewHolder(view);
  }

  /**
   * Simple Method to set the list of invoices
   *
   * @param agingItems
   */
  public void setItems(List<InvoiceAgingModel> agingItems) {
    // Stored by reference, not copied; it must not be null, because getItemCount calls size() on
    // it.
    this.agingItems = agingItems;
    // Redraws all rows, since the whole list may have changed.
    notifyDataSetChanged();
  }

  class InvoiceAgingViewHolder extends RecyclerView.ViewHolder {
    /*Declare widgets here*/
    LinearLayout row;
    TextView clientNameText;
    TextView normalDueText;
    TextView overDueText;
    TextView longOverDueText;
    TextView totalBalanceText;

    private InvoiceAgingViewHolder(View view) {
      super(view);
      bindViews(view);
    }

    /**
     * This method will bind the view with widgets
     *
     * @param view
     */
    private void bindViews(View view) {
      row = view.findViewById(R.id.row);
      clientNameText = view.findViewById(R.id.clientNameText);
      normalDueText = view.findViewById(R.id.normalDueText);
      overDueText = view.findViewById(R.id.overDueText);
      longOverDueText = view.findViewById(R.id.longOverDueText);
      totalBalanceText = view.findViewById(R.id.totalBalanceText);
    }

    /**
     * This method will populate the row with the received values
     *
     * @param model item which is to be bind to view
     */
    private void bind(InvoiceAgingModel model) {
      /*
       * Note: if deviceSetting is not received then "String.valueOf(dbBalance)" method
       * shall display the floating values perfectly
       * into UI.
       * */

      clientNameText.setText(model.getClientName());

      // With settings, all four amounts use the configured currency format. Without settings,
      // String.valueOf shows raw doubles, e.g. 1500.5 as "1500.5" and 10000000.0 as "1.0E7".
      if (Utils.isObjNotNull(settings)) {
        normalDueText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getNormalDue(), 11));
        overDueText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getOverDue(), 11));
        longOverDueText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getLongOverDue(), 11));
        totalBalanceText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getTotalBalanceAmount(), 11));
      } else {
        normalDueText.setText(String.valueOf(model.getNormalDue()));
        overDueText.setText(String.valueOf(model.getOverDue()));
        longOverDueText.setText(String.valueOf(model.getLongOverDue()));
        totalBalanceText.setText(String.valueOf(model.getTotalBalanceAmount()));
      }

    }
  }
}
