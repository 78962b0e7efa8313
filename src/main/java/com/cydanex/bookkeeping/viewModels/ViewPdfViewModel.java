/*
 * Holds the device settings and chosen invoice theme for a PDF preview screen, and writes the
 * theme choice back into the stored settings. The constructor starts a background read whose
 * result is posted to a LiveData. saveThemeDetails later reads that LiveData's current value, so
 * it saves only once the load or updateDeviceSetting has delivered one. The theme id comes from
 * setSelectedTheme, and after saving, the callback given to setActivityCallBack is run on the
 * handler's thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;

public class ViewPdfViewModel extends AndroidViewModel {
    /**
     * Filled by the background load and by updateDeviceSetting, both through postValue, so
     * observers receive values on the main thread.
     */
    private MutableLiveData<DeviceSettingEntity> deviceSettingEntity = new MutableLiveData<>();
    private DeviceSettingRepository deviceSettingRepository;
    private Handler handler;
    DefaultCallbacks activityCallBack;
    private int themeSelected;
    private InvoiceObject invoiceObject;

    public ViewPdfViewModel(@NonNull Application application) {
        super(application);
        // The no-argument Handler binds to the looper of the thread that builds the view model, so
        // later posts from worker threads run there.
        handler = new Handler();
        deviceSettingRepository = new DeviceSettingRepository();
        getDeviceSettings();
    }

    /**
     * The repository read runs on its own thread to keep it off the main thread, and postValue is
     * used because setValue may not be called from a worker thread.
     */
    private void getDeviceSettings() {
        new Thread(() -> {
            DeviceSettingEntity settingEntity = deviceSettingRepository.getDeviceSettings();
            deviceSettingEntity.postValue(settingEntity);
        }).start();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * postValue delivers asynchronously, so a getValue right after this call may still return the
     * previous entity.
     */
    public void updateDeviceSetting(DeviceSettingEntity deviceSetting) {
        deviceSettingEntity.postValue(deviceSetting);
    }

    /**
     * Parses the stored theme JSON, replaces only the theme id with themeSelected, serialises it
     * back into the same entity and writes it through the repository. If settings have not loaded
     * yet, nothing is saved and closeModule is not called. The LiveData's entity is changed in
     * place without a new post, so observers are not notified.
     */
    public void saveThemeDetails(Context context) {
        new Thread(() -> {
            if (ViewPdfViewModel.this.deviceSettingEntity.getValue() != null) {
                String invoiceThemeSettings = ViewPdfViewModel.this.deviceSettingEntity.getValue().getInvoiceThemeSettings();
                InvoiceThemeSettings invoiceThemeSettings1 = new Gson().fromJson(invoiceThemeSettings, InvoiceThemeSettings.class);
                invoiceThemeSettings1.setInvoiceThemeId(themeSelected);
                String settingString = new Gson().toJson(invoiceThemeSettings1);

                DeviceSettingEntity deviceSettingEntity = ViewPdfViewModel.this.deviceSettingEntity.getValue();
                deviceSettingEntity.setInvoiceThemeSettings(settingString);

                deviceSettingRepository.insertUpdateAppSetting(deviceSettingEntity);
                // closeModule is posted to the handler so the activity is touched on its own
                // thread; activityCallBack must be set before saving.
                handler.post(() -> {
                    activityCallBack.closeModule();
                });
            }
        }).start();
    }

    /**
     * Only stored here; it takes effect when saveThemeDetails runs.
     */
    public void setSelectedTheme(int actionId) {
        themeSelected = actionId;
    }

    public void setActivityCallBack(DefaultCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    public void setInvoiceObject(InvoiceObject invoiceObject) {
        this.invoiceObject = invoiceObject;
    }

    public InvoiceObject getInvoiceObject() {
        return invoiceObject;
    }
}
