/*
 * Lets the user tick taxes from a list, shows the resulting tax total for a given amount, and
 * hands the list to a listener on save. The listener comes through the constructor, while the
 * context, tax list, device settings and amount come through setData, which must run before the
 * dialog is created. The dialog keeps the list returned by Utils.getClonedTaxList rather than the
 * caller's reference, and computed tax amounts are written onto those entities. Every adapter
 * callback recomputes the total and formats it with the device's currency settings.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductListAdapter3;
import app.listeners.DialogActions;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;
import java.util.Objects;

public class TaxSelectionDialog extends androidx.fragment.app.DialogFragment {
    private Context context;
    private Dialog dialog;
    private RecyclerView taxRecyclerView;
    private TextView totalView;
    private LinearLayout saveLayout;
    private Button cancelButton;
    private ProductListAdapter3 taxAdapter;
    private List<TaxEntity> taxList;
    private DeviceSettingEntity deviceSetting;
    /**
     * Null only when built through the no-argument constructor, which onCreateDialog treats as a
     * system recreation.
     */
    private final TaxSelectionListener listener;
    private double amount = 0.0;

    public interface TaxSelectionListener {
        void onTaxesSelected(List<TaxEntity> taxes);
    }

    public TaxSelectionDialog(TaxSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no listener and
     * closes at once.
     */
    public TaxSelectionDialog() {
        this(null);
    }

    /**
     * Each selected exclusive tax adds amount times percentage / 100, rounded with type 11 and
     * stored on the entity, and the sum is rounded again. For amount 200 with selected exclusive
     * taxes of 5% and 10%, that gives 10 + 20 = 30. Unselected or inclusive taxes add nothing and
     * keep their earlier calculated value, a null list yields 0, and an exception is logged and
     * leaves the partial sum.
     */
    private double calculateTaxTotal() {
        double totalTaxAmount = 0.0;
        try{
            if(taxList != null) {
                for(TaxEntity taxEntity: taxList){
                    if(taxEntity.isTaxSelected()){
                        // Only exclusive taxes are added to the total
                        if(taxEntity.getTaxInclExcl() == 0) {
                            double taxAmount = Utils.roundOffByType((amount * taxEntity.getPercentage()/100), 11);
                            taxEntity.setCalculateTax(taxAmount);
                            totalTaxAmount += taxAmount;
                        }
                    }
                }
            }
        }catch (Exception taxError){
            Utils.printLogVerbose("TaxListError", " Tax "+taxError+" ==== "+taxError.getMessage());
        }
        return Utils.roundOffByType(totalTaxAmount, 11);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without its listener and the data from setData: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Order matters: initDialog sets the content, bindViews finds the views in it, and
        // setupRecycler and setClickListeners use those views.
        initDialog();
        bindViews();
        setupRecycler();
        setClickListeners();
        return dialog;
    }

    /**
     * Only stores the data; it has to run before the dialog is shown, since initDialog builds the
     * Dialog from this context.
     */
    public void setData(Context context, List<TaxEntity> taxList, DeviceSettingEntity deviceSettingEntity, double amount) {
        this.context = context;
        this.taxList = Utils.getClonedTaxList(taxList);
        this.deviceSetting = deviceSettingEntity;
        this.amount = amount;
    }

    private void initDialog() {
        dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tax_selection);
    }

    private void bindViews() {
        taxRecyclerView = dialog.findViewById(R.id.tax_recyclerview);
        totalView = dialog.findViewById(R.id.total_txt);
        saveLayout = dialog.findViewById(R.id.layout_button_save);
        cancelButton = dialog.findViewById(R.id.layout_button_cancel);
    }

    private void setClickListeners() {
        // Cancel dismisses without calling the listener, so the caller receives nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        // The whole list goes to the listener, unselected entries included, each carrying its
        // selection flag and any tax amount written by calculateTaxTotal.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return selected taxes
                listener.onTaxesSelected(taxList);
                dialog.dismiss();
            }
        });
    }

    private void setupRecycler() {
        taxAdapter = new ProductListAdapter3(context, new DialogActions() {
            @Override
            public void onItemClicked(String type, int position) { // According to tax selection i want to show the total tax
                // totalView is set only from these adapter callbacks, so no total is computed when
                // the dialog first opens.
                totalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculateTaxTotal(), false));
            }

            @Override
            public void onDismiss() { // According to tax selection i want to show the total tax
                totalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculateTaxTotal(), false));
            }
        }, deviceSetting);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        taxRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off for the list.
        taxRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets this dialog's list instance and the amount used by calculateTaxTotal.
        taxAdapter.setTaxItemList(taxList);
        taxAdapter.setCalculatedProductTotal(amount);
        taxRecyclerView.setAdapter(taxAdapter);
    }
}
