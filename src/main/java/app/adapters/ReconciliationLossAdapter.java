/*
 * Lists reconciliation entries as loss rows, each showing the product, the comment, the loss
 * reason, the physical quantity, the difference, and the day and month of the created date. The
 * list is passed to the constructor and kept as given, and no method here replaces it. Tapping a
 * row's action icon sends that row's position and entity to the PayloadListener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PayloadListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class ReconciliationLossAdapter extends RecyclerView.Adapter<ReconciliationLossAdapter.ReconciliationLossHolder> {

  private Context context;
  private List<ReconciliationEntity> reconciliations;
  DeviceSettingEntity deviceSetting;
  PayloadListener actionListener;

  public ReconciliationLossAdapter(Context context, List<ReconciliationEntity> reconciliations,
                                   DeviceSettingEntity deviceSetting, PayloadListener actionListener) {
    this.context = context;
    this.reconciliations = reconciliations;
    this.deviceSetting = deviceSetting;
    this.actionListener = actionListener;
  }

  @Override
  public int getItemCount() {
    return reconciliations.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ReconciliationLossHolder holder, int position) {
    // Declared final so the click listener below can capture it.
    final ReconciliationEntity reconciliation = reconciliations.get(position);
    if (reconciliation != null) {
      holder.bind(reconciliation);

      // The listener is set again on every bind, replacing the previous one. It captures the
      // position and entity at bind time, so a tap reports the row as it was when it was bound.
      holder.actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionListener.onPayloadReceived(position, reconciliation);
        }
      });
    }
    
  }

  @NonNull
  @Override
  public ReconciliationLossHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_reconciliation_loss, parent, false);
    return new ReconciliationLossHolder(view);
  }

  class ReconciliationLossHolder extends RecyclerView.ViewHolder {

    TextView productNameView;
    TextView commentView;
    TextView lossReasonView;
    TextView physicalStockView;
    TextView differenceView;
    TextView dayView;
    TextView monthView;
    ImageView actionButton;

    ReconciliationLossHolder(@NonNull View itemView) {
      super(itemView);
      bindViews(itemView);
    }

    private void bindViews(@NonNull View view) {
      productNameView = view.findViewById(R.id.tvProductName);
      commentView = view.findViewById(R.id.comment);
      lossReasonView = view.findViewById(R.id.tvReason);
      physicalStockView = view.findViewById(R.id.tvPhysicalQty);
      differenceView = view.findViewById(R.id.tvDifference);
      dayView = view.findViewById(R.id.tvDay);
      monthView = view.findViewById(R.id.tvMonth);
      actionButton = view.findViewById(R.id.ivActionButton);
    }

    @SuppressLint("SetTextI18n")
    private void bind(ReconciliationEntity reconciliation) {
      productNameView.setText(reconciliation.getProductName());
      commentView.setText(reconciliation.getComment());

      // The same created date is formatted twice, as the two-digit day with "dd" and as the short
      // month name with "MMM", for the two views.
      String regDate = DateUtil.convertDateToStringForDisplay("dd", reconciliation.getCreatedDate());
      String monthName = DateUtil.convertDateToStringForDisplay("MMM", reconciliation.getCreatedDate());
      dayView.setText(regDate);
      monthView.setText(monthName);

      // The stored loss comment is turned into a display name through Utils.getDamageReasonName.
      lossReasonView.setText(Utils.getDamageReasonName(context, reconciliation.getLossComment()));

      // The rounded value is inserted into the header string resource, and the result is parsed as
      // HTML so markup in the resource is styled.
      physicalStockView.setText(Html.fromHtml(String.format(context.getString(R.string.physical_qty_header),
          String.valueOf(Utils.roundOffByType(reconciliation.getPhysicalStock(), 12)))));

      // The difference is worked out here as calculated minus physical rather than read from the
      // entity. For example, 10 calculated and 7.5 physical gives 2.5 before rounding with type
      // 12.
      differenceView.setText(Html.fromHtml(String.format(context.getString(R.string.difference_header),
          String.valueOf(Utils.roundOffByType(reconciliation.getCalculatedStock() - reconciliation.getPhysicalStock(), 12)))));
    }
  }
}
