/*
 * Lets the user pick an invoice theme and persists it inside the device settings. The constructor
 * loads the settings in the background. The UI supplies the theme id and an exporter, then calls
 * saveThemeAsync. A worker parses the stored invoice-theme JSON, writes the theme id into it,
 * re-serialises it onto the same entity and saves that entity. After saving, it posts the
 * exporter's onReset to the handler, so setExporter must be called before a save finishes.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

public class InvoiceThemeViewModel extends AndroidViewModel {

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view model, so
     * runExport later runs on that thread.
     */
    private final Handler handler = new Handler();

    private final MutableLiveData<DeviceSettingEntity> deviceSettingLiveData = new MutableLiveData<>();

    private LifecycleListener exporter;

    /**
     * Stays 0 until setInvoiceThemeId is called, and 0 is what gets saved otherwise.
     */
    private int invoiceThemeId;

    private long organisationId;

    private final FormatNoStore repository = new FormatNoStore();

    private InvoiceObject invoiceObject;

    public InvoiceThemeViewModel(Application app) {
        super(app);
        organisationId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        startLoad();
    }

    private void startLoad() {
        new Thread(this::loadDeviceSetting).start();
    }

    private void loadDeviceSetting() {
        DeviceSettingEntity setting = repository.getDeviceSettings();
        deviceSettingLiveData.postValue(setting);
    }


    private void runExport() {
        exporter.onReset();
    }


    private void saveInvoiceTheme() {
        if (deviceSettingLiveData.getValue() != null) {
            Gson gson = new Gson();
            // The theme settings are stored as a JSON string inside the entity, so they are
            // decoded, changed and encoded again.
            InvoiceThemeSettings invoiceThemeSettings = gson.fromJson(deviceSettingLiveData.getValue().getInvoiceThemeSettings(), InvoiceThemeSettings.class);
            invoiceThemeSettings.setInvoiceThemeId(invoiceThemeId);

            if (Utils.isObjNotNull(invoiceThemeId)) {
                invoiceThemeSettings.setInvoiceThemeId(invoiceThemeId);
            }
            String json = new Gson().toJson(invoiceThemeSettings);
            // This is the same object the LiveData holds, so observers' copy is modified in place
            // without a new emission.
            DeviceSettingEntity entity = deviceSettingLiveData.getValue();
            entity.setInvoiceThemeSettings(json);
            repository.insertUpdateAppSetting(entity);

            // Queued only after the repository write returns, so the exporter is reset after the
            // new theme is stored.
            handler.post(this::runExport);

        }
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingLiveData() {
        return deviceSettingLiveData;
    }

    public InvoiceObject getInvoiceObject() {
        return invoiceObject;
    }

    public void saveThemeAsync() {
        new Thread(this::saveInvoiceTheme).start();
    }

    public void setExporter(LifecycleListener exporter) {
        this.exporter = exporter;
    }

    public void setInvoiceObject(InvoiceObject invoiceObject) {
        this.invoiceObject = invoiceObject;
    }

    public void setInvoiceThemeId(int invoiceThemeId) {
        this.invoiceThemeId = invoiceThemeId;
    }

    public void updateDeviceSetting(DeviceSettingEntity setting) {
        deviceSettingLiveData.setValue(setting);
    }
}
