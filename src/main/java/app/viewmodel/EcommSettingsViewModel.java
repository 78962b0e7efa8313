/*
 * Reads and stores an organisation's e-commerce settings locally and pushes them to the server.
 * getSettingsLiveData observes the row for the organisation id saved in preferences, and
 * saveSettingsAsync writes the site settings on a background thread. syncSettings builds a
 * SyncEcommerceSetting from the given settings, sends it with the stored access token and reports
 * the outcome through the SimpleActions listener.
 */
package app.viewmodel;

import app.listeners.SimpleActions;
import app.network.ApiFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EcommSettings;
import com.cydanex.bookkeeping.models.EcommSettingResponse;
import com.cydanex.bookkeeping.models.SyncEcommerceSetting;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

public class EcommSettingsViewModel extends AndroidViewModel {

    private final Application application;
    private final AccountingAppDatabase database;

    public EcommSettingsViewModel(Application application){
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Writes only the site settings field; other EcommSettings fields are not saved here.
     * saveSettingsAsync calls it on its own thread.
     */
    private void saveSettingsToDatabase(EcommSettings ecommSettings){
        database.ecommSettingsDao().updateSiteSettings(ecommSettings.getSiteSettings());
    }

    public LiveData<EcommSettings> getSettingsLiveData(){
        // The org id is read on each call with fallback 0, so switching organisation needs a fresh
        // observe.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.ecommSettingsDao().observeByOrgId(organisationId);
    }

    /**
     * Listener outcomes: onStop when offline, onStart when the body's status is 200, onRetry for
     * any other status. A null body or status, or a transport failure, calls no listener method.
     */
    public void syncSettings(EcommSettings settings, SimpleActions listener){
        try {
            if (Utils.isNetworkAvailable(application)) {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");
                SyncEcommerceSetting syncEcommSettings = new SyncEcommerceSetting();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                syncEcommSettings.setSiteSettings(settings.getSiteSettings());
                syncEcommSettings.setOrgId(orgId);
                // The payload always carries push flag 1 and transaction number 0, whatever the
                // input settings hold.
                syncEcommSettings.setPushFlag(1);
                syncEcommSettings.setTransactionNumber(0);
                syncEcommSettings.setEcomSaleOrderPrefix(settings.getEcomSaleOrderPrefix());
                // The current time in milliseconds and the org id are passed as separate call
                // arguments beside the payload and token.
                ApiFactory.createService().addEcommSettings(syncEcommSettings,accessToken,currentTime,orgId).enqueue(new Callback<EcommSettingResponse>() {
                    @Override
                    public void onResponse(Call<EcommSettingResponse> call, Response<EcommSettingResponse> response) {
                        EcommSettingResponse resp = response.body();
                        if(Utils.isObjNotNull(resp) && resp.getStatus() != null) {
                            if (resp.getStatus().intValue() == 200) {
                                listener.onStart();
                            } else {
                                listener.onRetry();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EcommSettingResponse> call, Throwable t) {
                        try {
                            // A transport failure only shows a toast; the listener hears nothing,
                            // so the caller can't tell this case from a null response.
                            Utils.showToastMsg(application, application.getString(2131889150));
                            t.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
            } else {
                listener.onStop();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void saveSettingsAsync(EcommSettings ecommSettings){
        new Thread(()-> saveSettingsToDatabase(ecommSettings)).start();
    }
}
