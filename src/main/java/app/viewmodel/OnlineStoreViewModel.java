/*
 * Backs the online-store settings screen: it registers default store settings with the server,
 * sets the store's published name and enabled flag, and compresses, uploads, downloads and deletes
 * the store logo. Each network method checks connectivity, reads the token and organisation id
 * from preferences, and enqueues a Retrofit call. Results come back through a SimpleActions
 * listener (onStart on success, onRetry or onStop otherwise) or through the logoMessage and
 * logoUploaded LiveData. Database writes run on new plain threads. storeName is shared state: it
 * must be set before saveStoreNameAsync or saveSettings reads it.
 */
package app.viewmodel;

import app.listeners.SimpleActions;

import app.imaging.ImageCompressor;
import app.network.ApiFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EcommSettings;
import com.cydanex.bookkeeping.models.DefaultFormFields;
import com.cydanex.bookkeeping.models.DeleteEcommLogoResponse;
import com.cydanex.bookkeeping.models.EcommSettingResponse;
import com.cydanex.bookkeeping.models.GetLogoImageResponse;
import com.cydanex.bookkeeping.models.OnlineStoreStatusResponse;
import com.cydanex.bookkeeping.models.SendLogoImageResponse;
import com.cydanex.bookkeeping.models.SiteSettings;
import com.cydanex.bookkeeping.models.SyncEcommerceSetting;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OnlineStoreViewModel extends AndroidViewModel {

    /**
     * Kept for string resources, toasts, preferences and the logo directories.
     */
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Read once at construction, with 0 when no organisation is stored. saveSettings,
     * syncSettings, downloadLogo and updateOnlineStoreStatus re-read the preference on each call.
     * saveStoreName, buildSyncSetting and the store-name LiveData getters use this captured value,
     * so a later change reaches only the former.
     */
    private final long organisationId;
    /**
     * Written by setStoreName, including from the updateOnlineStoreStatus response. Read by
     * saveStoreNameAsync and by saveSettings on its background thread.
     */
    private String storeName;
    /**
     * Carries either the downloaded logo URL or one of the marker strings "LogoNotUpdated" and
     * "NoInternetConnection", so observers must tell these apart. Values are posted with
     * postValue, which allows writes from background threads.
     */
    private final MutableLiveData<String> logoMessage = new MutableLiveData<>();
    /**
     * Receives true after the server confirms an upload with status 200 and false when there is no
     * network. Nothing is posted on the other outcomes.
     */
    private final MutableLiveData<Boolean> logoUploaded = new MutableLiveData<>();


    public OnlineStoreViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    // Stores the online store's enabled flag (1 enabled, 0 disabled) in the settings row
    private void deleteEcommSettingById(int uniqueKeySetting) {
        // Runs on the calling thread. deleteSettingAsync is the entry point that moves it onto a
        // new thread.
        database.ecommSettingsDao().updateEnableOnlineStore(uniqueKeySetting);
    }

    private void saveStoreName(String storeName) {
        // Uses the organisation id captured at construction, not a freshly read one.
        database.organizationDao().updateStoreName(organisationId, storeName);
    }

    // Save settings async
    private void saveSettingsAsync(EcommSettingResponse response) {
        // Fire-and-forget: the caller gets no completion signal, so code that runs right after
        // this may run before the row exists.
        new Thread(() -> saveSettings(response)).start();
    }

    /**
     * Maps the status inside a response body, not the HTTP status, to a toast: 403
     * accessTokenNotFound, 406 accessTokenExpired, 414 imageUploadLimitReached, 501
     * connectionFailed. Any other value falls through silently, including 200 and the 413 that
     * callers use when the body is null. That is why callers can invoke it before their own
     * success check.
     */
    private void handleErrorStatus(int status) {
        switch (status) {
            case 403: {
                try {
                    // Each toast is wrapped so that a failure to show it is printed and reported
                    // to Crashlytics instead of escaping into the Retrofit callback.
                    Utils.showToastMsg(application, application.getString(R.string.accessTokenNotFound));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
            case 406: {
                try {
                    Utils.showToastMsg(application, application.getString(R.string.accessTokenExpired));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
            case 414: {
                try {
                    Utils.showToastMsg(application, application.getString(R.string.imageUploadLimitReached));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e1);
                }
                break;
            }
            case 501: {
                try {
                    Utils.showToastMsg(application, application.getString(R.string.connectionFailed));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e1);
                }
                break;
            }
        }
    }

    /**
     * Builds a new EcommSettings row from the server's site settings and the current storeName,
     * stamps the device time, and inserts it. It must run off the main thread; saveSettingsAsync
     * does this. If setStoreName was never called, the row receives null as its store name.
     */
    private void saveSettings(EcommSettingResponse response) {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        EcommSettings settings = new EcommSettings();
        settings.setSiteSettings(response.getEcommSettings().getSiteSettings());
        settings.setStoreName(storeName);
        // Rows inserted here are always marked enabled.
        settings.setEnableOnlineStore(1);
        settings.setOrgId(orgId);
        settings.setDeviceModifiedDate(new Date());
        database.ecommSettingsDao().insert(settings);
    }

    // Public wrapper for storing the enabled flag
    public void deleteSettingAsync(int uniqueKeySetting) {
        // Passes the key to deleteEcommSettingById on a new thread, which calls the DAO's
        // updateEnableOnlineStore with it.
        new Thread(() -> deleteEcommSettingById(uniqueKeySetting)).start();
    }

    /**
     * Pushes the default payload from buildSyncSetting to the server. The listener gets onStart on
     * body status 200, onRetry on any status other than 200 or 411, and onStop when offline.
     * Status 411 only shows a toast. A null body, a null status or a transport failure calls no
     * listener method, so callers must not count on a callback arriving.
     */
    public void syncSettings(SimpleActions listener) {
        try {
            if (Utils.isNetworkAvailable(application)) {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");
                // Request timestamp in epoch milliseconds, sent with the token and organisation
                // id.
                long timeStamp = Calendar.getInstance().getTimeInMillis();

                SyncEcommerceSetting syncEcommerceSetting = buildSyncSetting();
                // APi call...
                ApiFactory.createService().addEcommSettings(
                        syncEcommerceSetting,
                        accessToken, timeStamp, orgId
                ).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<EcommSettingResponse> call, @NonNull Response<EcommSettingResponse> response) {
                        EcommSettingResponse ecommSettingResponse = response.body();
                        if (ecommSettingResponse != null && ecommSettingResponse.getStatus() != null) {
                            if (Utils.isObjNotNull(ecommSettingResponse)) {
                                if (ecommSettingResponse.getStatus() == 200) {

                                    // The save starts before the listener is told, but it runs on
                                    // its own thread, so the settings row may not exist yet when
                                    // onStart runs.
                                    saveSettingsAsync(ecommSettingResponse);
                                    listener.onStart();

                                } else if (ecommSettingResponse.getStatus() == 411) {

                                    Utils.showToastMsg(application, application.getString(R.string.connectionFailed));

                                } else {

                                    // try again
                                    listener.onRetry();

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<EcommSettingResponse> call, @NonNull Throwable t) {
                        try {
                            Utils.showToastMsg(application, application.getString(R.string.connectionFailed));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });

            } else {
                // When offline, the toast and onStop both happen synchronously, before this method
                // returns.
                Utils.showToastMsg(application, application.getString(R.string.noInternetMsg));
                listener.onStop();
            }
        } catch (Exception e) {
            // An exception while building or enqueuing the call is only printed, and the listener
            // is not notified.
            e.printStackTrace();
        }

    }

    /**
     * Does not persist anything. Pair it with saveStoreNameAsync to write the name to the
     * organisation row.
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void saveStoreNameAsync() {
        // Save store name
        String newName = this.getStoreName();
        new Thread(() -> saveStoreName(newName)).start();
    }

    /**
     * Uploads the file as a multipart part named "file", using the file's own name as the
     * filename. A body status of 200 posts true to logoUploaded, and being offline posts false.
     * Other body statuses go to handleErrorStatus and the log, non-2xx HTTP responses are ignored,
     * and transport failures toast connectionFailed. None of these three post to logoUploaded.
     */
    public void uploadLogo(File file) {
        try {
            // Defaults to an empty string when no token is stored, and is sent as it is.
            String accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");
            try {
                if (Utils.isNetworkAvailable(application)) {
                    // create RequestBody instance from file
                    RequestBody requestFile =
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    file
                            );

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                    ApiFactory.createService().uploadEcommLogo(
                            accessToken,
                            body
                    ).enqueue(new Callback<>() {
                        @Override
                        public void onResponse(@NonNull Call<SendLogoImageResponse> call, @NonNull Response<SendLogoImageResponse> response) {
                            if (response.isSuccessful()) {
                                SendLogoImageResponse sendLogoImageResponse = response.body();
                                // A null body becomes 413, which handleErrorStatus does not match,
                                // so no toast is shown. A status of 200 also passes through it
                                // with no effect.
                                int statusCode = sendLogoImageResponse != null ? sendLogoImageResponse.getStatus() : 413;
                                // handle response status
                                handleErrorStatus(statusCode);
                                if (Utils.isObjNotNull(sendLogoImageResponse) && sendLogoImageResponse.getStatus() != null) {
                                    if (sendLogoImageResponse.getStatus() == 200) {
                                        logoUploaded.postValue(true);

                                        Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_successful_for_" + file.getName());

                                    } else {
                                        Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful_for_" + file.getName());
                                    }
                                } else {
                                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful");
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SendLogoImageResponse> call, @NonNull Throwable t) {
                            try {
                                String connectionFailed = application.getString(R.string.connectionFailed);
                                Utils.showToastMsg(application, connectionFailed);

                                t.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
                } else {
                    logoUploaded.postValue(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales the image to fit within 640x480, re-encodes it as PNG at quality setting 50 into the
     * app's logo directory, and returns the new file. It returns null if anything throws, so
     * callers must check for null before passing the result to uploadLogo.
     */
    public File compressLogo(File file) {
        try {
            String destinationPath = StorageUtils.getLogoImageInternalDirectory(application);
            return new ImageCompressor(application)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(destinationPath)
                    .compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the server to remove the store logo. Only a body status of 200 reaches
     * listener.onStart. Other statuses go to handleErrorStatus for a toast, and a transport
     * failure toasts connectionFailed. When offline, nothing happens at all: no toast and no
     * listener call.
     */
    public void deleteLogo(SimpleActions listener) {
        try {
            if (Utils.isNetworkAvailable(application)) {
                String accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");

                ApiFactory.createService().deleteEcommLogo(accessToken).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<DeleteEcommLogoResponse> call, @NonNull Response<DeleteEcommLogoResponse> response) {
                        DeleteEcommLogoResponse deleteEcommLogoResponse = response.body();
                        // The same 413 value as in uploadLogo, so a null body produces no toast
                        // and no listener call.
                        int statusCode = deleteEcommLogoResponse != null ? deleteEcommLogoResponse.getStatus() : 413;
                        // handle response status
                        handleErrorStatus(statusCode);
                        if (Utils.isObjNotNull(deleteEcommLogoResponse)) {
                            if (deleteEcommLogoResponse != null && deleteEcommLogoResponse.getStatus() == 200) {

                                listener.onStart();

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DeleteEcommLogoResponse> call, @NonNull Throwable t) {
                        try {
                            Utils.showToastMsg(application, application.getString(R.string.connectionFailed));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the default settings payload: push flag 1, transaction number 0, sale-order prefix
     * "OS-SALEORD-", the device time as a UTC long, and site settings with the price hidden. The
     * site settings hold four required default form fields and an empty custom-field list. The
     * form-field lists become JSON strings through Gson, but the SiteSettings object is stored
     * through its toString(), so the server receives whatever that method produces.
     */
    public SyncEcommerceSetting buildSyncSetting() {
        SyncEcommerceSetting setting = new SyncEcommerceSetting();
        setting.setOrgId(organisationId);
        setting.setPushFlag(1);

        SiteSettings siteSettings = new SiteSettings();
        siteSettings.setHidePrice(true);

        DefaultFormFields obj1 = new DefaultFormFields();
        DefaultFormFields obj2 = new DefaultFormFields();
        DefaultFormFields obj3 = new DefaultFormFields();
        DefaultFormFields obj4 = new DefaultFormFields();

        // The four entries keep the order they are added: name, address, mobile_no, email_id. Only
        // address uses type 1; the rest use type 0, and all four have required set to 1.
        obj1.setType(0);
        obj1.setName("name");
        obj1.setLabel("Name");
        obj1.setPlaceholder("Name");
        obj1.setRequired(1);

        List<DefaultFormFields> defaultFormFields = new ArrayList<>();
        defaultFormFields.add(obj1);

        obj2.setType(1);
        obj2.setName("address");
        obj2.setLabel("Address");
        obj2.setPlaceholder("Address");
        obj2.setRequired(1);
        defaultFormFields.add(obj2);

        obj3.setType(0);
        obj3.setName("mobile_no");
        obj3.setLabel("Mobile No");
        obj3.setPlaceholder("Mobile No");
        obj3.setRequired(1);
        defaultFormFields.add(obj3);

        obj4.setType(0);
        obj4.setName("email_id");
        obj4.setLabel("Email Id");
        obj4.setPlaceholder("Email Id");
        obj4.setRequired(1);
        defaultFormFields.add(obj4);

        // Produces a JSON array of four objects. For example, the first holds type 0, name "name",
        // label and placeholder "Name", and required 1, with key names following
        // DefaultFormFields' Gson mapping.
        siteSettings.setDefaultFormFields(new Gson().toJson(defaultFormFields));
        setting.setTransactionNumber(0);
        setting.setEcomSaleOrderPrefix("OS-SALEORD-");

        setting.setDeviceModifiedDate(DateUtil.convertDateToLongUTCDate(new Date()));

        List<DefaultFormFields> customerFormFields = new ArrayList<>();

        // Gson turns the empty list into "[]", so custom fields are sent as an empty JSON array,
        // not as null.
        siteSettings.setCustomFormFields(new Gson().toJson(customerFormFields));
        setting.setSiteSettings(siteSettings.toString());

        return setting;
    }

    /**
     * Exposes the DAO's observeEnableOnlineStore stream as it is, with no transformation.
     */
    public androidx.lifecycle.LiveData<Integer> getEcommSettingCount() {
        return database.ecommSettingsDao().observeEnableOnlineStore();
    }

    /**
     * Returned as MutableLiveData, so observers can also post to it.
     */
    public MutableLiveData<String> getLogoMessage() {
        return logoMessage;
    }

    /**
     * Reads the store name from the organisation table, while getSiteNameLiveData reads it from
     * the e-commerce settings table. Both use the id captured at construction, and the two values
     * can differ.
     */
    public androidx.lifecycle.LiveData<String> getStoreNameLiveData() {
        return database.organizationDao().getStoreName(organisationId);
    }

    public androidx.lifecycle.LiveData<String> getSiteNameLiveData() {
        return database.ecommSettingsDao().observeStoreName(organisationId);
    }

    /**
     * Fetches the logo metadata for the organisation without sending a token. On body status 200
     * it downloads the image from the returned URL on a new thread. logoMessage receives the URL
     * on success, "LogoNotUpdated" on 401 and "NoInternetConnection" when offline. Status 501
     * toasts connectionFailed; other statuses are only logged, and non-2xx HTTP responses are
     * ignored.
     */
    public void downloadLogo() {
        try {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            try {
                if (Utils.isNetworkAvailable(application)) {
                    ApiFactory.createService()
                            .getEcommLogo(orgId)
                            .enqueue(new Callback<>() {
                                @Override
                                public void onResponse(@NonNull Call<GetLogoImageResponse> call, @NonNull Response<GetLogoImageResponse> response) {
                                    if (response.isSuccessful()) {
                                        try {
                                            GetLogoImageResponse sendLogoImageResponse = response.body();
                                            if (Utils.isObjNotNull(sendLogoImageResponse) && sendLogoImageResponse.getStatus() != null) {
                                                if (sendLogoImageResponse.getStatus() == 200) {

                                                    // save logo
                                                    new Thread(() -> saveLogoFile(sendLogoImageResponse)).start();

                                                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_successful_for_");

                                                } else if (sendLogoImageResponse.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                                                    logoMessage.postValue("LogoNotUpdated");

                                                } else if (sendLogoImageResponse.getStatus() == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                                                    // show message
                                                    Utils.showToastMsg(application, application.getString(R.string.connectionFailed));

                                                } else {
                                                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful_for_");
                                                }
                                            } else {
                                                Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Streams the image at getLogoPath() into a fixed file name in the
                                // online-store image directory. FileOutputStream truncates any
                                // earlier logo at that path. MalformedURL, IO and Security
                                // exceptions are logged; other exceptions end the thread.
                                private void saveLogoFile(GetLogoImageResponse sendLogoImageResponse) {
                                    try {
                                        InputStream input = new URL(sendLogoImageResponse.getLogoPath()).openStream();
                                        // Stream buffer
                                        DataInputStream dis = new DataInputStream(input);
                                        // The return value is discarded; the file goes to
                                        // getDirectoryOnlineStoreImage instead.
                                        StorageUtils.getLogoImageInternalDirectory(application);
                                        byte[] buffer = new byte[1024];

                                        // Save file path
                                        String savePath = StorageUtils.getDirectoryOnlineStoreImage(application) + "fileName.png";


                                        File saveFile = new File(savePath);

                                        // new OutputStream objects
                                        FileOutputStream fos = new FileOutputStream(saveFile);

                                        // The URL is posted after the output file is opened but
                                        // before any bytes are written, so observers can see it
                                        // while the file is still incomplete.
                                        logoMessage.postValue(sendLogoImageResponse.getLogoPath());

                                        int read;
                                        // Copies in chunks of up to 1024 bytes until read returns
                                        // -1 at the end of the stream.
                                        while ((read = dis.read(buffer)) > 0) {
                                            // save file
                                            fos.write(buffer, 0, read);
                                        }

                                    } catch (MalformedURLException mue) {
                                        Log.e("SYNC getUpdate", "malformed url error", mue);
                                    } catch (IOException ioe) {
                                        Log.e("SYNC getUpdate", "io error", ioe);
                                    } catch (SecurityException se) {
                                        Log.e("SYNC getUpdate", "security error", se);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<GetLogoImageResponse> call, @NonNull Throwable t) {
                                    try {
                                        String connectionFailed = application.getString(R.string.connectionFailed);
                                        Utils.showToastMsg(application, connectionFailed);

                                        t.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            });
                } else {
                    logoMessage.postValue("NoInternetConnection");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the requested store name and the enabled flag to the server. On body status 200 it
     * adopts the name the server returns, writes it to the organisation row and calls onStart. On
     * status 703 it calls onRetry and toasts storeNameNotAvailable. When offline, or when
     * Utils.isStringNotNull rejects the name, onStop is called at once. Other statuses, null
     * bodies and transport failures call no listener method.
     */
    public void updateOnlineStoreStatus(String name, Boolean status, SimpleActions listener) {
        try {
            if (Utils.isNetworkAvailable(application) && Utils.isStringNotNull(name)) {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");

                ApiFactory.createService().updateOnlineStoreStatus(
                        accessToken, orgId, name, status
                ).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<OnlineStoreStatusResponse> call, @NonNull Response<OnlineStoreStatusResponse> response) {
                        OnlineStoreStatusResponse ecommSettingResponse = response.body();
                        if (ecommSettingResponse != null && ecommSettingResponse.getStatus() != null) {
                            if (Utils.isObjNotNull(ecommSettingResponse)) {
                                if (ecommSettingResponse.getStatus() == 200) {

                                    // The name from the response replaces the requested one, so
                                    // the name saved is the server's.
                                    setStoreName(ecommSettingResponse.getStoreName());
                                    // This must follow setStoreName, because saveStoreNameAsync
                                    // reads getStoreName() at the moment it is called.
                                    saveStoreNameAsync();

                                    listener.onStart();

                                } else if (ecommSettingResponse.getStatus() == 703) {

                                    // onRetry runs before the toast is shown.
                                    listener.onRetry();

                                    Utils.showToastMsg(application,
                                            application.getString(R.string.storeNameNotAvailable)
                                    );

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OnlineStoreStatusResponse> call, @NonNull Throwable t) {
                        try {
                            Utils.showToastMsg(application, application.getString(R.string.connectionFailed));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });

            } else {
                listener.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returned as MutableLiveData, so observers can also post to it.
     */
    public MutableLiveData<Boolean> getLogoUpdated() {
        return logoUploaded;
    }
}
