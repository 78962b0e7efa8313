/*
 * Edits the device's inventory settings and saves them. onCreate copies the device setting's three
 * flags into switches, and its valuation method into valuationMethod and the label. The method
 * dialog reports a pick through onMethodChosen, which changes only the field and the label.
 * Nothing reaches the entity until saveSettings copies every control back, hands the entity to the
 * application and writes it to storage on a background thread, then closes. Cancel closes without
 * writing.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.COGSValuationMethodDialog;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

import app.accounting.account.FormatNoStore;
import butterknife.ButterKnife;

/**
 * The inventory settings: stock tracking on or off, the stock and negative-stock alerts, and the
 * COGS valuation method (0 FIFO, 1 average, as the reports read it). Views are bound by
 * InventorySettingActivity_ViewBinding; save writes the device setting and closes.
 */
public class InventorySettingActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    Switch inventorySwitch;
    Switch stockAlertsSwitch;
    Switch negativeStockAlertsSwitch;
    TextView cogsMethodShow;
    RelativeLayout selectCOGSMethodLayout;

    private DeviceSettingEntity deviceSetting;
    /**
     * Kept apart from deviceSetting, so a pick from the dialog reaches the entity only when
     * saving.
     */
    private int valuationMethod;

    private String methodName(int method) {
        // Any value other than 1, not only 0, is shown as FIFO.
        return getString(method == 1 ? R.string.average_cost : R.string.fifo);
    }

    private void onMethodChosen(int method) {
        valuationMethod = method;
        cogsMethodShow.setText(methodName(method));
    }

    private void saveSettings() {
        deviceSetting.setInventoryEnable(inventorySwitch.isChecked());
        deviceSetting.setInventoryStockAlert(stockAlertsSwitch.isChecked());
        deviceSetting.setNegativeInvStockAlert(negativeStockAlertsSwitch.isChecked());
        deviceSetting.setInventoryValuationMethod(valuationMethod);
        // The application's setting is replaced at once, before the storage write has finished.
        AccountingApplication.getInstance().setDeviceSetting(deviceSetting);
        // The write runs off the main thread. finish is posted back to the UI thread only after
        // insertUpdateAppSetting returns, so the screen stays open until the write ends.
        new Thread(() -> {
            new FormatNoStore().insertUpdateAppSetting(deviceSetting);
            runOnUiThread(this::finish);
        }).start();
    }

    public void OnViewClick(View view) {
        int id = view.getId();
        if (id == R.id.selectCOGSMethodLayout) {
            COGSValuationMethodDialog methods = new COGSValuationMethodDialog();
            // The dialog receives the current method and reports its pick to onMethodChosen.
            methods.configure(this, this::onMethodChosen, valuationMethod);
            methods.show(getSupportFragmentManager(), "COGSValuationMethodDialog");
        } else if (id == R.id.saveBtnClick) {
            saveSettings();
        } else if (id == R.id.cancelBtnClick) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_setting);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(InventorySettingActivity.class.getSimpleName());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icon_tint_color), PorterDuff.Mode.SRC_ATOP);

        // Kept for saveSettings, which writes the controls back into this same object.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        inventorySwitch.setChecked(deviceSetting.isInventoryEnable());
        stockAlertsSwitch.setChecked(deviceSetting.isInventoryStockAlert());
        negativeStockAlertsSwitch.setChecked(deviceSetting.isNegativeInvStockAlert());
        // Goes through onMethodChosen, so the field and the label are set the same way as after a
        // dialog pick.
        onMethodChosen(deviceSetting.getInventoryValuationMethod());
    }
}
