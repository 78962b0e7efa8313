package app.adapters;

import android.content.Context;

import app.listeners.DialogActions;

import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;

import java.util.List;

/**
 * The tax rows of a product line or a transaction on the app screens. The rows are those of
 * SalePurchaseTaxListAdapter; a percentage edit is reported as onItemClicked(percentage, position)
 * and a tax turned on or off as onDismiss().
 */
public class ProductListAdapter3 extends SalePurchaseTaxListAdapter {
    private boolean editMode;

    public ProductListAdapter3(Context context, DialogActions actions, DeviceSettingEntity deviceSetting) {
        super(context, new ISalePurchaseTaxListAdp() {
            @Override
            public void setTaxPercentage(String percentage, int position) {
                actions.onItemClicked(percentage, position);
            }

            @Override
            public void onTaxEnableToggle() {
                actions.onDismiss();
            }
        }, deviceSetting);
    }

    /**
     * When a saved line is edited, a selected tax saved at zero percent keeps its zero instead of
     * taking the tax's default value. Applies to the lists set after this call.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setTaxItemList(List<TaxEntity> taxItemList) {
        if (editMode && taxItemList != null) {
            for (TaxEntity tax : taxItemList) {
                if (tax.isTaxSelected() && tax.getPercentage() == 0) {
                    tax.setTaxIsZero(true);
                }
            }
        }
        super.setTaxItemList(taxItemList);
    }
}
