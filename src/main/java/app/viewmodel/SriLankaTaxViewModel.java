/*
 * Switches the Sri Lanka tax invoice settings on or off. applySettings hands the work to a
 * single-thread executor. The worker copies the app's device settings, applies or restores
 * defaults on the copy, its custom fields and the format numbers, and saves them. It then marks
 * the tax invoice dialog as shown, signals that settings were loaded, and reports true or false
 * through saveResult. isSaving blocks overlapping saves, and onCleared shuts the executor down.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SriLankaTaxViewModel extends AndroidViewModel {

    private final Application application;
    /**
     * The instance returned when the view model was built; both getters and the save read from it.
     */
    private final DeviceSettingEntity deviceSetting;
    private final ExecutorService executor;
    private final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * Written on the executor thread and read on the caller's thread, so volatile keeps the value
     * current for both.
     */
    private volatile boolean isSaving;

    public SriLankaTaxViewModel(Application application) {
        super(application);
        this.application = application;
        this.executor = Executors.newSingleThreadExecutor();
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    private boolean hasSettings() {
        return Utils.isObjNotNull(deviceSetting);
    }

    private void saveSriLankaSettings(boolean applyDefaults, boolean hideCompanyDetails) {
        try {
            // A Gson round trip builds a separate object, so edits land on the copy and not on the
            // shared deviceSetting.
            DeviceSettingEntity settings = new Gson()
                    .fromJson(new Gson().toJson(deviceSetting), DeviceSettingEntity.class);
            FormatNoStore formatNoStore = new FormatNoStore();
            CustomFieldEntity customFields = new Gson()
                    .fromJson(settings.getCustomFields(), CustomFieldEntity.class);
            // fromJson returns null when the stored custom fields string is null, so a blank
            // entity is used instead.
            if (customFields == null) {
                customFields = new CustomFieldEntity();
            }
            FormatNoEntity formatNo = formatNoStore.getFormatNoSettings();

            if (applyDefaults) {
                SriLankaTaxInvoiceUtils.applySriLankaDefaults(application, settings, customFields, formatNo);
            } else {
                SriLankaTaxInvoiceUtils.restoreDefaults(application, settings, customFields, formatNo);
            }

            // Applied after the defaults or restore step, so this choice wins over anything that
            // step set for the same field.
            settings.setHideSriLankaCompanyDetails(hideCompanyDetails);
            settings.setCustomFields(new Gson().toJson(customFields));
            // Format numbers are saved before the settings; if the settings save throws, the
            // format numbers stay saved and false is reported.
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNo), false);
            formatNoStore.insertUpdateAppSetting(settings);
            PreferenceUtils.saveToPreferences(application, "sri_lanka_tax_invoice_dialog_shown", true);
            AccountingApplication.getInstance().getSettingsLoaded().postValue(true);
            // Cleared before the result is posted, so an observer reacting to the result can start
            // another save.
            isSaving = false;
            saveResult.postValue(true);
        } catch (Exception e) {
            // Any failure is recorded to Crashlytics and reported as false instead of crashing the
            // executor thread.
            FirebaseCrashlytics.getInstance().recordException(e);
            isSaving = false;
            saveResult.postValue(false);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Once shut down, later applySettings calls return without saving or posting a result.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    public boolean isHideCompanyDetails() {
        return hasSettings() && deviceSetting.isHideSriLankaCompanyDetails();
    }

    public boolean isTaxInvoiceEnabled() {
        return hasSettings() && deviceSetting.isSriLankaTaxInvoiceEnabled();
    }

    /**
     * Without device settings, true is reported at once through setValue and nothing is saved, so
     * this path must be called on the main thread.
     */
    public void applySettings(boolean applyDefaults, boolean hideCompanyDetails) {
        if (!hasSettings()) {
            saveResult.setValue(Boolean.TRUE);
            return;
        }
        // A call made while a save is running is dropped and posts no result of its own.
        if (isSaving || executor.isShutdown()) {
            return;
        }
        isSaving = true;
        executor.execute(() -> saveSriLankaSettings(applyDefaults, hideCompanyDetails));
    }
}
