/*
 * Applies Sri Lanka tax-invoice rules to device settings. importSettings queues a merge on a
 * single background thread: the merge copies the entity, takes regional fields from one section of
 * imported JSON, applies the Sri Lanka defaults to the custom fields and posts the copy to
 * settingsLiveData. The other public methods run on the caller's thread. restoreSriLankaDefaults
 * edits the given entity in place. setSriLankaInvoiceEnabled rewrites the stored invoice-number
 * format only when the requested state differs from the flag last recorded by updateSriLankaFlag
 * or by itself.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SriLankaTaxViewModel2 extends AndroidViewModel {

    private final MutableLiveData<DeviceSettingEntity> settingsLiveData = new MutableLiveData<>();

    /**
     * A single thread makes queued imports run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Read and written from different calling threads, so volatile keeps each read current.
     */
    private volatile boolean sriLankaEnabled;

    private final FormatNoStore repository = new FormatNoStore();

    public SriLankaTaxViewModel2(Application application) {
        super(application);
    }

    public void importSettings(final DeviceSettingEntity entity, final String settingsKey, final String jsonContent) {

        // After onCleared shuts the executor down, execute would be rejected, so late imports are
        // dropped here.
        if (!Utils.isObjNotNull(entity) || executor.isShutdown()) {
            return;
        }
        executor.execute(() -> mergeSettingsFromJson(entity, jsonContent, settingsKey));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        try {
            if (Utils.isObjNotNull(executor) && !executor.isShutdown()) {
                // shutdown, unlike shutdownNow, lets already-queued merges finish.
                executor.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live settings snapshot for UI observation.
     */
    public MutableLiveData<DeviceSettingEntity> getSettingsLiveData() {
        return settingsLiveData;
    }

    private CustomFieldEntity parseCustomFields(DeviceSettingEntity settings) {

        // Gson returns null for null or empty JSON, so settings without custom fields get a fresh
        // entity instead.
        CustomFieldEntity cf = new Gson().fromJson(settings.getCustomFields(), CustomFieldEntity.class);

        if (cf == null) {
            cf = new CustomFieldEntity();
        }

        return cf;
    }

    /**
     * Restores the default settings and custom fields when the
     * Sri Lanka tax invoice is enabled on the given settings.
     *
     */
    public void restoreSriLankaDefaults(DeviceSettingEntity currentSetting) {
        try {
            if (!Utils.isObjNotNull(currentSetting) || !currentSetting.isSriLankaTaxInvoiceEnabled())
                return;
            CustomFieldEntity customFieldEntity = parseCustomFields(currentSetting);
            // The custom-field object is encoded and stored back after this call, so whatever the
            // call changes on it is kept on currentSetting.
            SriLankaTaxInvoiceUtils.restoreDefaults(getApplication(), currentSetting, customFieldEntity, null);
            String customFieldJson = new Gson().toJson(customFieldEntity);
            currentSetting.setCustomFields(customFieldJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the internal Sri Lanka enabled flag from the given settings snapshot.
     */
    public void updateSriLankaFlag(DeviceSettingEntity settings) {
        sriLankaEnabled = SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(settings);
    }

    /**
     * When the Sri Lanka tax-invoice flag changes, updates the stored
     * invoice number format accordingly.
     */
    public void setSriLankaInvoiceEnabled(boolean enabled) {

        try {
            // Unchanged state does nothing. The flag is updated only after the write succeeds, so
            // a failed or skipped write lets a later call try again.
            if (enabled == sriLankaEnabled) return;
            FormatNoEntity formatNo = repository.getFormatNoSettings();
            if (formatNo == null) return;

            if (enabled) {
                SriLankaTaxInvoiceUtils.ensureSriLankaInvoiceFormatIsCurrent(formatNo, new Date());
            } else {
                SriLankaTaxInvoiceUtils.restoreDefaultSaleFormat(formatNo);
            }
            String json = new Gson().toJson(formatNo);
            repository.updateTransactionNumber(json, false);
            sriLankaEnabled = enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deserialises {@code jsonString}, merges the target section into a copy of
     * {@code entity}, and posts the updated copy
     * to {@link #settingsLiveData}.
     */
    private void mergeSettingsFromJson(DeviceSettingEntity entity, final String jsonString, final String settingsKey) {
        try {
            Gson gson = new Gson();

            // A Gson round trip produces a detached copy, so the caller's entity is never modified
            // by the merge.
            DeviceSettingEntity target = gson.fromJson(gson.toJson(entity), DeviceSettingEntity.class);

            JSONObject root = new JSONObject(jsonString);
            // Expects root[settingsKey]["DeviceSettingEntity"]. A missing key throws
            // JSONException, which is recorded below, and nothing is posted.
            JSONObject section = root.getJSONObject(settingsKey).getJSONObject("DeviceSettingEntity");
            DeviceSettingEntity source = gson.fromJson(section.toString(), DeviceSettingEntity.class);

            // Only these four regional fields are taken from the imported section; everything else
            // keeps the copied values.
            target.setCountry(source.getCountry());
            target.setCurrencyFormat(source.getCurrencyFormat());
            target.setDateFormat(source.getDateFormat());
            target.setCurrencySymbol(source.getCurrencySymbol());

            CustomFieldEntity customFields = parseCustomFields(target);

            SriLankaTaxInvoiceUtils.applySriLankaDefaults(getApplication(), target, customFields, null);

            String finalJson = gson.toJson(customFields);
            target.setCustomFields(finalJson);

            // postValue because this runs on the executor thread.
            settingsLiveData.postValue(target);
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }
}
