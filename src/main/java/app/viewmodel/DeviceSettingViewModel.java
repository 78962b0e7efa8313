/*
 * Keeps one device-setting record in LiveData for the screen. The constructor starts a background
 * read from the FormatNoStore repository and posts the result. The UI may then replace the value
 * on the main thread. A background save writes whichever value is current back through the same
 * repository, so a save does nothing until a load has posted or updateDeviceSetting has supplied a
 * value.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

public class DeviceSettingViewModel extends AndroidViewModel {

    private final MutableLiveData<DeviceSettingEntity> deviceSettingLiveData = new MutableLiveData<>();
    private final FormatNoStore repository = new FormatNoStore();

    private long organisationId;

    public DeviceSettingViewModel(Application application) {
        super(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        refresh();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingLiveData() {
        return deviceSettingLiveData;
    }

    public void refresh() {
        new Thread(this::loadDeviceSetting).start();
    }

    public void saveInBackground() {
        new Thread(this::saveDeviceSetting).start();
    }

    public void updateDeviceSetting(DeviceSettingEntity updated) {
        // setValue is synchronous, so this must be called on the main thread; saveInBackground
        // then picks up this object.
        deviceSettingLiveData.setValue(updated);
    }


    private void loadDeviceSetting() {
        DeviceSettingEntity setting = repository.getDeviceSettings();
        // Runs on a worker thread, so the value goes through postValue and is delivered to
        // observers later on the main thread.
        deviceSettingLiveData.postValue(setting);
    }

    private void saveDeviceSetting() {
        // Skips the write while no value has been loaded or set yet.
        if (deviceSettingLiveData.getValue() != null) {
            DeviceSettingEntity updated = deviceSettingLiveData.getValue();
            repository.insertUpdateAppSetting(updated);
        }
    }
}
