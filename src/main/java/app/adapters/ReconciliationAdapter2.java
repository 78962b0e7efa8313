/*
 * Shows stock reconciliation rows, each with the product name, the physical, calculated and
 * difference quantities with their unit, and a comment field. When the adapter is not read-only,
 * edits to the comment field are written back into the entity. setReconciliations replaces the
 * list and rebinds every row. During bind, each holder's TextWatcher is removed before the field
 * text is set, and it is added back only when the adapter is editable. This keeps at most one
 * watcher on a holder and keeps it off holders shown in read-only mode.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationAdapter2 extends RecyclerView.Adapter<ReconciliationAdapter2.ReconciliationHolder> {

  private DeviceSettingEntity deviceSetting;
  private Context context;
  private boolean readOnly;
  /**
   * Empty by default so the list can be bound before any data arrives.
   */
  private List<ReconciliationEntity> reconciliations = new ArrayList<>();

  public ReconciliationAdapter2(Context context, DeviceSettingEntity deviceSetting, boolean readOnly) {
    this.context = context;
    this.deviceSetting = deviceSetting;
    this.readOnly = readOnly;
  }

  @Override
  public int getItemCount() {
    return reconciliations.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ReconciliationHolder holder, int position) {
    ReconciliationEntity reconciliation = reconciliations.get(position);
    if (Utils.isObjNotNull(reconciliation)) {
      holder.bind(reconciliation);
    }
  }

  @NonNull
  @Override
  public ReconciliationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_reconciliation2, parent, false);
    return new ReconciliationHolder(view);
  }

  public void setReconciliations(List<ReconciliationEntity> reconciliations) {
    this.reconciliations = reconciliations;
    notifyDataSetChanged();
  }

  class ReconciliationHolder extends RecyclerView.ViewHolder {

    TextView productNameView;
    TextView calculatedView;
    TextView physicalView;
    TextView differenceView;
    TextView extraView;

    EditText quantityInput;

    private void bindViews(@NonNull View view) {
      productNameView = view.findViewById(R.id.productName);
      differenceView = view.findViewById(R.id.stockDifference);
      calculatedView = view.findViewById(R.id.stockDetails);
      physicalView = view.findViewById(R.id.physicalQty);
      quantityInput = view.findViewById(R.id.etQuantity);

      extraView = view.findViewById(R.id.stockDefault);
    }

    private ReconciliationHolder(@NonNull View view) {
      super(view);
      bindViews(view);
    }

    /**
     * The quantityInput field holds the comment. Every change writes the full current text into
     * the entity.
     */
    TextWatcher commentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The position is looked up on each change, so a recycled holder writes to the row it
        // currently shows.
        reconciliations.get(getAdapterPosition()).setComment(s.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };

    @SuppressLint("SetTextI18n")
    public void bind(ReconciliationEntity reconciliation) {
      productNameView.setText(reconciliation.getProductName());

      // addTextChangedListener adds a watcher without replacing the old one. Removing the watcher
      // first stops watchers from piling up over repeated binds, and setText then runs with no
      // watcher attached.
      quantityInput.removeTextChangedListener(commentWatcher);
      quantityInput.setText(reconciliation.getComment());

      // in read-only mode the comment input is not editable
      if (readOnly) {
        quantityInput.setEnabled(false);
      } else {
        quantityInput.setEnabled(true);
        quantityInput.addTextChangedListener(commentWatcher);
      }

      // Each quantity is formatted with the device currency format but no symbol, is passed 12 as
      // its last argument, and has the stock unit appended after a space.
      physicalView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), reconciliation.getPhysicalStock(), 12) + " " + reconciliation.getStockUnit());
      calculatedView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), reconciliation.getCalculatedStock(), 12) + " " + reconciliation.getStockUnit());
      differenceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), reconciliation.getStockDifference(), 12) + " " + reconciliation.getStockUnit());
    }
  }
}
