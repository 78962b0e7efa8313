/*
 * Loads a user's linked devices from a remote service through Retrofit, caches the returned list
 * as JSON in preferences under "device_list", and sorts the devices into three lists by the type
 * strings "2", "6" and "5". Each public request method reads the organisation id, uuid and access
 * token from preferences and enqueues one call. On success it groups the devices, either through
 * categorizeDevices or with the same loop written inline. fetchDeviceByCode and updateDeviceName
 * rebuild the groups from the cached JSON on some error statuses. Callers learn the outcome
 * through SimpleActions and then read the shared lists through getDeviceGroups and
 * getNotMyDevices.
 */
package app.viewmodel;

import app.listeners.SimpleActions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.DeviceModel;
import com.cydanex.bookkeeping.models.UpdateDeviceNameModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The four list fields are shared between the request callbacks and the two getters, so each new
 * response rewrites what earlier getter results point at.
 */
public class DeviceViewModel extends AndroidViewModel {
    /**
     * Holds devices of type "2", with the device whose uuid matches the stored one kept at index 0
     * by moveDeviceToFront.
     */
    ArrayList<DeviceModel> devicesType2;
    ArrayList<DeviceModel> devicesType6;
    ArrayList<DeviceModel> devicesType5;
    /**
     * Replaced wholesale by the response's not-my-device list instead of being filled in place, so
     * it can take whatever that list is; fetchDeviceList checks it for null before clearing it.
     */
    ArrayList<String> notMyDevices;
    private final Application application;

    /**
     * The lists start empty so that the clear() calls and getDeviceGroups work before any request
     * has returned.
     */
    public DeviceViewModel(Application application) {
        super(application);
        this.application = application;
        devicesType2 = new ArrayList<>();
        devicesType6 = new ArrayList<>();
        devicesType5 = new ArrayList<>();
        notMyDevices = new ArrayList<>();
    }

    /**
     * Does nothing when the list is null, and onStart is then not called. Each type keeps its own
     * 1-based counter, so types 2, 6, 2, 5 get counts 1, 1, 2, 1. Devices of any other type are
     * dropped. A null device type makes the switch throw, which is caught and recorded, and
     * onStart is skipped.
     */
    private void categorizeDevices(ArrayList<DeviceModel> deviceModels, String uuid, SimpleActions simpleActions) {
        try {
            if (Utils.isObjNotNull(deviceModels)) {
                // Clearing first keeps repeated calls from duplicating entries; notMyDevices is
                // not touched here.
                devicesType2.clear();
                devicesType6.clear();
                devicesType5.clear();

                for (int i = 0, j = 0, k = 0, l = 0; l < deviceModels.size(); l++) {
                    DeviceModel deviceModel = deviceModels.get(l);
                    switch (deviceModel.getDeviceType()) {
                        case "2":
                            i++;
                            deviceModel.setCount(i);
                            devicesType2.add(deviceModel);
                            // Runs after every add so the current device reaches index 0 as soon
                            // as it appears. Example: A gets count 1, then the matching B gets
                            // count 2 and is swapped, leaving B(1), A(2); a later C(3) stays in
                            // place.
                            devicesType2 = moveDeviceToFront(devicesType2, uuid);
                            break;
                        case "6":
                            j++;
                            deviceModel.setCount(j);
                            devicesType6.add(deviceModel);
                            break;
                        case "5":
                            k++;
                            deviceModel.setCount(k);
                            devicesType5.add(deviceModel);
                            break;
                        default:
                            break;
                    }
                }
                // Called once, after every device has been placed, so the UI never sees a partly
                // built group.
                simpleActions.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Swaps the device with the given uuid into the first position, exchanging the counts as well
    private ArrayList<DeviceModel> moveDeviceToFront(ArrayList<DeviceModel> devices, String selectedDeviceUuid) {
        // Stays -1 when no uuid matches. The loop does not break, so the last matching device
        // wins. A null uuid on any device throws, and the caller's try catches it.
        int position = -1;
        for (DeviceModel device : devices)
            if (device.getUuid().equals(selectedDeviceUuid))
                position = devices.indexOf(device);

        // Both -1 (absent) and 0 (already first) leave the list unchanged.
        if (position > 0) {
            DeviceModel selectedDevice = devices.get(position);
            DeviceModel mainDevice = devices.get(0);
            int mainDeviceCount = mainDevice.getCount();
            int selectedDeviceCount = selectedDevice.getCount();
            selectedDevice.setCount(mainDeviceCount);
            mainDevice.setCount(selectedDeviceCount);
            devices.set(0, selectedDevice);
            devices.set(position, mainDevice);
        }

        // Returns the same list it was given, so the callers' reassignment does not change which
        // list the field refers to.
        return devices;
    }

    /**
     * Calls markNotMyDevice with the code and uuidItem. On status 200 it replaces notMyDevices and
     * regroups the returned devices. On 403 it triggers re-login. On any other status it regroups
     * from the cache and shows an error toast. With no network it calls onStop at once and sends
     * no request.
     */
    public void fetchDeviceByCode(String code, String uuidItem, SimpleActions simpleActions) {
        try {
            if (Utils.isNetworkAvailable(application)) {
                // Missing preferences fall back to 0 and empty strings, and these are sent as they
                // are.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uuid = PreferenceUtils.readFromPreferences(application, "uuid", "");
                String authToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");

                ApiFactory.createService().markNotMyDevice(authToken, organisationId, code, uuidItem).enqueue(new Callback<DeviceModel>() {
                    @Override
                    public void onResponse(Call<DeviceModel> call, Response<DeviceModel> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses. In that case
                        // nothing happens and no SimpleActions method is called.
                        DeviceModel device = response.body();
                        if (Utils.isObjNotNull(device)) {
                            if (device.getStatus() == 200) {
                                // Set before the list check, so it changes even when the device
                                // list is empty; in that case the old groups remain and onStart is
                                // not called.
                                notMyDevices = (ArrayList<String>) device.getNotMyDeviceList();
                                if (Utils.isObjNotNull(device) && Utils.isListNotNull(device.getDeviceList())) {
                                    ArrayList<DeviceModel> deviceModels = (ArrayList<DeviceModel>) device.getDeviceList();

                                    // Written before grouping so that the fallback branches of
                                    // this and updateDeviceName can parse the latest list.
                                    PreferenceUtils.saveToPreferences(application, "device_list", new Gson().toJson(deviceModels));
                                    categorizeDevices(deviceModels, uuid, simpleActions);
                                }

                            } else if (device.getStatus() == 403)
                                Utils.onReLoginFailed(application, 428, 2);
                            else {
                                // An empty cache parses to no list, so categorizeDevices changes
                                // nothing and only the toast appears.
                                String strDeviceModel = PreferenceUtils.readFromPreferences(application, "device_list", "");
                                Type listDevices = new TypeToken<ArrayList<DeviceModel>>() {
                                }.getType();
                                ArrayList<DeviceModel> deviceModels = (new Gson()).fromJson(strDeviceModel, listDevices);
                                categorizeDevices(deviceModels, uuid, simpleActions);
                                Utils.showToastMsg(application, application.getString(R.string.something_went_wrong_please_try_again_later));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceModel> call, Throwable t) {
                        try {
                            // Toast first, then onRetry; any exception from either is recorded
                            // rather than escaping the callback.
                            Utils.showToastMsg(application, application.getString(R.string.internet_not_working));
                            t.printStackTrace();
                            // Only fetchDeviceByCode reports transport failure through onRetry.
                            simpleActions.onRetry();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });

            } else
                simpleActions.onStop();
        } catch (Exception e) {
            // Catches only synchronous failures such as reading preferences or building the call.
            // These are printed but, unlike the callback catches, not sent to Crashlytics.
            e.printStackTrace();
        }
    }

    /**
     * Asks getLinkedDevices for the stored uuid's devices. isKickOutRequired matters only for
     * status 403, where it selects mode 2 or 1 for onReLoginFailed. A transport failure only shows
     * a toast, with no SimpleActions call.
     */
    public void fetchDeviceList(boolean isKickOutRequired, SimpleActions simpleActions) {
        try {
            if (Utils.isNetworkAvailable(application)) {

                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uuid = PreferenceUtils.readFromPreferences(application, "uuid", "");
                String authToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");
                ApiFactory.createService().getLinkedDevices(authToken, organisationId, uuid).enqueue(new Callback<DeviceModel>() {
                    @Override
                    public void onFailure(Call<DeviceModel> call, Throwable t) {
                        try {
                            Utils.showToastMsg(application, application.getString(R.string.internet_not_working));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onResponse(Call<DeviceModel> call, Response<DeviceModel> response) {
                        DeviceModel deviceModel = response.body();

                        // Clearing before the body is examined means any response, including a
                        // null body or an unhandled status, leaves all groups and notMyDevices
                        // empty without a callback.
                        devicesType2.clear();
                        devicesType6.clear();
                        devicesType5.clear();
                        // Needed because an earlier response may have set the field to null
                        // through one of the cast assignments.
                        if (notMyDevices == null)
                            notMyDevices = new ArrayList<>();
                        notMyDevices.clear();
                        try {
                            if (Utils.isObjNotNull(deviceModel)) {
                                if (deviceModel.getStatus() == 200) {
                                    if (Utils.isObjNotNull(deviceModel) && Utils.isListNotNull(deviceModel.getDeviceList())) {
                                        ArrayList<DeviceModel> deviceModels = (ArrayList<DeviceModel>) deviceModel.getDeviceList();
                                        // Replaced only when the device list is non-empty;
                                        // otherwise the list cleared above stays empty.
                                        notMyDevices = (ArrayList<String>) deviceModel.getNotMyDeviceList();

                                        PreferenceUtils.saveToPreferences(application, "device_list", new Gson().toJson(deviceModels));

                                        if (Utils.isObjNotNull(deviceModels)) {
                                            // Repeats categorizeDevices' grouping without its
                                            // null-list check or its catch, so a change to one
                                            // must be copied to the other.
                                            for (int i = 0, j = 0, k = 0, l = 0; l < deviceModels.size(); l++) {
                                                DeviceModel deviceModel1 = deviceModels.get(l);
                                                switch (deviceModel1.getDeviceType()) {
                                                    case "2":
                                                        i++;
                                                        deviceModel1.setCount(i);
                                                        devicesType2.add(deviceModel1);
                                                        devicesType2 = moveDeviceToFront(devicesType2, uuid);
                                                        break;
                                                    case "6":
                                                        j++;
                                                        deviceModel1.setCount(j);
                                                        devicesType6.add(deviceModel1);
                                                        break;
                                                    case "5":
                                                        k++;
                                                        deviceModel1.setCount(k);
                                                        devicesType5.add(deviceModel1);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }

                                            simpleActions.onStart();
                                        }
                                    }
                                } else if (deviceModel.getStatus() == 416) {
                                    // onRetry is called before the toast, so the caller can react
                                    // even if showing the toast fails.
                                    simpleActions.onRetry();
                                    Utils.showToastMsg(application, application.getString(R.string.internet_not_working));
                                } else if (deviceModel.getStatus() == 403) {
                                    // Status 428 always uses mode 2. Statuses not listed here do
                                    // nothing further, and the emptied groups remain.
                                    if (isKickOutRequired)
                                        Utils.onReLoginFailed(application, 428, 2);
                                    else
                                        Utils.onReLoginFailed(application, 428, 1);
                                } else if (deviceModel.getStatus() == 428)
                                    Utils.onReLoginFailed(application, 428, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
            } else
                simpleActions.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the new custom name. On 200 it regroups the returned list. On 402, 426 or 703 it
     * restores the cached list and shows the unable_to_delete message. On 403 it triggers
     * re-login, and other statuses change nothing. A transport failure only shows a toast.
     */
    public void updateDeviceName(UpdateDeviceNameModel updateDeviceNameModel, SimpleActions simpleActions) {
        try {
            if (Utils.isNetworkAvailable(application)) {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uuid = PreferenceUtils.readFromPreferences(application, "uuid", "");
                String authToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");

                ApiFactory.createService().updateDeviceCustomName(authToken, organisationId, updateDeviceNameModel).enqueue(new Callback<DeviceModel>() {
                    @Override
                    public void onFailure(Call<DeviceModel> call, Throwable t) {
                        try {
                            Utils.showToastMsg(application, application.getString(R.string.internet_not_working));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onResponse(Call<DeviceModel> call, Response<DeviceModel> response) {
                        DeviceModel responseModel = response.body();
                        if (Utils.isObjNotNull(responseModel)) {
                            if (responseModel.getStatus() == 200) {
                                // As in fetchDeviceByCode, set before the device list is checked.
                                notMyDevices = (ArrayList<String>) responseModel.getNotMyDeviceList();
                                if (Utils.isObjNotNull(responseModel) && Utils.isListNotNull(responseModel.getDeviceList())) {
                                    ArrayList<DeviceModel> deviceModels = (ArrayList<DeviceModel>) responseModel.getDeviceList();

                                    PreferenceUtils.saveToPreferences(application, "device_list", new Gson().toJson(deviceModels));
                                    categorizeDevices(deviceModels, uuid, simpleActions);
                                }
                            } else if (responseModel.getStatus() == 402) {
                                // Statuses 402, 426 and 703 take identical steps, so the groups
                                // shown match the last cached list instead of staying stale or
                                // empty.
                                String strDeviceModel = PreferenceUtils.readFromPreferences(application, "device_list", "");
                                Type listDevices = new TypeToken<ArrayList<DeviceModel>>() {
                                }.getType();
                                ArrayList<DeviceModel> deviceModels = (new Gson()).fromJson(strDeviceModel, listDevices);
                                categorizeDevices(deviceModels, uuid, simpleActions);
                                Utils.showToastMsg(application, application.getString(R.string.unable_to_delete));
                            } else if (responseModel.getStatus() == 426) {
                                String strDeviceModel = PreferenceUtils.readFromPreferences(application, "device_list", "");
                                Type listDevices = new TypeToken<ArrayList<DeviceModel>>() {
                                }.getType();
                                ArrayList<DeviceModel> deviceModels = (new Gson()).fromJson(strDeviceModel, listDevices);
                                categorizeDevices(deviceModels, uuid, simpleActions);
                                Utils.showToastMsg(application, application.getString(R.string.unable_to_delete));
                            } else if (responseModel.getStatus() == 703) {
                                String strDeviceModel = PreferenceUtils.readFromPreferences(application, "device_list", "");
                                Type listDevices = new TypeToken<ArrayList<DeviceModel>>() {
                                }.getType();
                                ArrayList<DeviceModel> deviceModels = (new Gson()).fromJson(strDeviceModel, listDevices);
                                categorizeDevices(deviceModels, uuid, simpleActions);
                                Utils.showToastMsg(application, application.getString(R.string.unable_to_delete));
                            } else if (responseModel.getStatus() == 403)
                                Utils.onReLoginFailed(application, 428, 2);
                        }
                    }
                });
            } else
                simpleActions.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A LinkedHashMap keeps the order Android, iPhone and iPad, then web browser. Keys are string
     * resource ids for group titles, and lists that fail Utils.isListNotNull are left out. The
     * values are the live field lists, so a later response that clears them also empties this
     * map's groups.
     */
    public HashMap<Integer, List<DeviceModel>> getDeviceGroups() {
        HashMap<Integer, List<DeviceModel>> deviceGroups = new LinkedHashMap<>();
        if (Utils.isListNotNull(devicesType2))
            deviceGroups.put(R.string.android, devicesType2);
        if (Utils.isListNotNull(devicesType6))
            deviceGroups.put(R.string.iphone_and_ipad, devicesType6);
        if (Utils.isListNotNull(devicesType5))
            deviceGroups.put(R.string.web_browser, devicesType5);

        return deviceGroups;
    }

    /**
     * Returns the field itself, so a later clear() in fetchDeviceList empties the caller's copy,
     * while a replacing assignment leaves the caller holding the old list.
     */
    public ArrayList<String> getNotMyDevices() {
        return notMyDevices;
    }
}
