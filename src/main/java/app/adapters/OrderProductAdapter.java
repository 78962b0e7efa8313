/*
 * Lists order product lines with an editable pending quantity and rate, and lets the user select
 * rows. Selection is a set of the entities' unique keys owned by the adapter. toggleSelection,
 * selectAll and clearSelection change that set and notify, and bind reads it to colour each row.
 * Text watchers write user edits straight back into the OrderProdEntity objects of the list passed
 * in, and validateOrderItems then checks those same objects. Row clicks are forwarded to the
 * ValueCallback2 listener with the view id, position and entity; the listener decides what to do,
 * such as toggling selection.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.HashSet;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.OrderProductViewHolder> {

  private Context context;
  private ValueCallback2 listener;
  private List<OrderProdEntity> orderProducts;
  private DeviceSettingEntity settings;
  /**
   * Defaults to "." and is replaced from the settings' currency format when settings exist; both
   * watchers pass it to the input validation.
   */
  private String decimalSeparator = ".";

  /**
   * Keyed by each entity's unique key rather than by position, so a selection follows the entity.
   */
  private HashSet<String> selectedKeys;

  public OrderProductAdapter(Context context, List<OrderProdEntity> orderProducts, ValueCallback2 listener) {
    this.context = context;
    this.orderProducts = orderProducts;
    this.listener = listener;
    settings = AccountingApplication.getInstance().getDeviceSetting();
    if (settings != null) {
      decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
    }

    selectedKeys = new HashSet<>();
  }

  @Override
  public int getItemCount() {
    // A null list is reported as zero rows.
    if (orderProducts != null) {
      return orderProducts.size();
    }
    return 0;
  }

  public void clearSelection() {
    selectedKeys.clear();
    notifyDataSetChanged();
  }

  /**
   * Returns the live set, not a copy, so changes made by the caller change what the adapter shows
   * after the next bind.
   */
  public HashSet<String> getSelectedKeys() {
    return selectedKeys;
  }

  public boolean isAllSelected() {
    // Compares counts only. Three products and three keys give true. If two products share a key,
    // the set holds fewer entries than the list, so this stays false even after selectAll.
    if (orderProducts.size() == selectedKeys.size()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onBindViewHolder(OrderProductViewHolder holder, int position) {
    OrderProdEntity item = orderProducts.get(position);

    if (Utils.isObjNotNull(item)) {
      holder.bind(item);
    }

    // Only the row bound at the last position is switched to Done.
    if (position == (orderProducts.size() - 1)) {
      /*Last Position so change the IME option to Done into the keyboard*/
      holder.rateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
  }

  @Override
  public OrderProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.row_sales_order_product, parent, false);
    return new OrderProductViewHolder(view);
  }

  public void selectAll() {
    for (OrderProdEntity entity : orderProducts) {

      // Adds every key, including a null one, whereas toggleSelection ignores null keys.
      String uniqueKey = entity.getUniqueKeySOProdEntity();
      selectedKeys.add(uniqueKey);
    }
    notifyDataSetChanged();
  }

  public int getSelectedCount() {
    return selectedKeys.size();
  }

  public void toggleSelection(OrderProdEntity orderProdEntity, int position) {
    String uniqueKey = orderProdEntity.getUniqueKeySOProdEntity();
    // A null key changes nothing and triggers no redraw.
    if (uniqueKey != null) {
      if (selectedKeys.contains(uniqueKey)) {
        selectedKeys.remove(uniqueKey);
      } else {
        selectedKeys.add(uniqueKey);
      }
      // Notify Single Item only
      notifyItemChanged(position);
    }
  }

  /**
   * Returns false for a null or empty list, and false with a toast when nothing is selected.
   * Otherwise it checks only selected entities, in list order, and stops at the first one whose
   * pending quantity is not above zero or whose rate was never entered, showing the matching
   * toast. Unselected products are never checked. Example: a selected product with quantity 2 and
   * no rate yields the "add rate" toast.
   */
  public boolean validateOrderItems() {
    if (orderProducts != null && !orderProducts.isEmpty()) {
      for (OrderProdEntity ope : orderProducts) {
        if (selectedKeys == null || selectedKeys.isEmpty()) {
          Utils.showToastMsg(context, context.getString(R.string.please_select_any_product_first));
          return false;
        }
        else {
          if (selectedKeys.contains(ope.getUniqueKeySOProdEntity())) {
            if (ope.getPendingQty() <= 0) {
              Utils.showToastMsg(context, context.getString(R.string.invalid_quantity));
              return false;
            }
            else if (!ope.isRateAdded()) {
              Utils.showToastMsg(context, context.getString(R.string.please_add_rate_to_proceed));
              return false;
            }
          }
        }
      }
      return true;
    }
    return false;
  }

  public class OrderProductViewHolder extends RecyclerView.ViewHolder {
    ImageView selectionIcon;
    TextView productNameText;
    TextView orderNumberText;
    TextView createDateText;
    EditText pendingQtyInput;
    EditText rateInput;
    LinearLayout rowContainer;

    OrderProductViewHolder(View view) {
      super(view);
      bindViews(view);

      rowContainer.setOnClickListener(this::onRowClick);

      // Restricts typed characters to those Utils allows for quantities under the current
      // settings.
      pendingQtyInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(settings)));
      pendingQtyInput.addTextChangedListener(new TextWatcher() {

        String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // A non-null result replaces the typed text and moves the cursor to the end, and that
          // setText runs this watcher again. A null result accepts the text and writes it back to
          // the entity, using 0 when the field is blank.
          String returningString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
          if (returningString != null) {
            pendingQtyInput.setText(returningString);
            pendingQtyInput.setSelection(returningString.length());
          } else {
            if (Utils.isStringNotNull(pendingQtyInput.getText().toString().trim())) {
              orderProducts.get(getAdapterPosition()).setPendingQty(readPendingQty());
            } else {
              orderProducts.get(getAdapterPosition()).setPendingQty(0d);
            }
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }

    /**
     * Kept as a field so bind can remove and re-add this same instance; without that, bind's own
     * setText would mark the entity's rate as added.
     */
    TextWatcher rateWatcher = new TextWatcher() {
      String previousText = "";

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String returningString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
        if (returningString != null) {
          rateInput.setText(returningString);
          rateInput.setSelection(returningString.length());
        } else {
          if (Utils.isStringNotNull(rateInput.getText().toString().trim())) {
            // A non-blank rate sets rateAdded, which validateOrderItems requires for selected
            // items.
            orderProducts.get(getAdapterPosition()).setRateAdded(true);
            orderProducts.get(getAdapterPosition()).setRate(readRate());
          } else {
            orderProducts.get(getAdapterPosition()).setRateAdded(false);
            orderProducts.get(getAdapterPosition()).setRate(0d);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };

    /**
     * This method will bind the View Widgets
     *
     * @param view
     */
    private void bindViews(View view) {
      selectionIcon = view.findViewById(R.id.selectionIcon);
      productNameText = view.findViewById(R.id.productNameText);
      orderNumberText = view.findViewById(R.id.orderNumberText);
      createDateText = view.findViewById(R.id.createDateText);
      pendingQtyInput = view.findViewById(R.id.pendingQtyInput);
      rateInput = view.findViewById(R.id.rateInput);
      rowContainer = view.findViewById(R.id.rowContainer);
    }

    /**
     * This method will return back the pendingQty input by the user
     */
    private double readPendingQty() {
      // Returns 0 when settings are absent, so the entity then gets a pending quantity of 0.
      if (settings != null) {
        return Utils.convertStringToDouble(settings.getCurrencyFormat(), pendingQtyInput.getText().toString().trim(), 12);
      } else {
        return 0d;
      }
    }

    /**
     * This method will return back the mItem Rate Value given by the user
     *
     * @return
     */
    private double readRate() {
      if (settings != null) {
        // Parsed with the currency format from settings; returns 0 when settings are absent.
        return Utils.convertStringToDouble(settings.getCurrencyFormat(), rateInput.getText().toString().trim(), 10);
      } else {
        return 0d;
      }
    }

    private void onRowClick(View v) {
      // A holder without an adapter position, such as during a layout change, ignores the click.
      if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
        listener.onUpdated(v.getId(), getAdapterPosition(), orderProducts.get(getAdapterPosition()));
      }
    }

    public void bind(OrderProdEntity item) {
      productNameText.setText(item.getProductName());

      // Without settings only the product name is set; the other views keep what a previous bind
      // left.
      if (settings == null) {
        return;
      }

      /*Adding Textwatcher Here*/
      rateInput.removeTextChangedListener(rateWatcher);
      // The rate field is blank unless a rate was entered. An entered rate of 0 still shows "0".
      if (item.isRateAdded()) {
        rateInput.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), item.getRate(), 10));
      } else {
        rateInput.setText("");
      }
      rateInput.addTextChangedListener(rateWatcher);

      pendingQtyInput.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), item.getPendingQty(), 12));
      orderNumberText.setText(item.getOrderNumber());
      createDateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(settings.getDateFormat()), item.getCreateDate()));

      /*Update Selection Logic*/
      if (selectedKeys.contains(item.getUniqueKeySOProdEntity())) {
        rowContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.light_Blue));
        selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_24));
      } else {
        rowContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.welcome_transparent_bg));
        selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_box_24));
      }

    }
  }

}
