/*
 * Prepares and carries out moving local data to another organisation. The constructor reads the
 * "organisation_id" preference and starts CountRecordsTask, which adds up the long results of many
 * DAO calls and publishes the total in totalCountLive. validateData sends its arguments to a
 * remote Retrofit call and publishes true or false in validatedLive. loadUnsyncedKeys scans the
 * ledger rows of the current organisationId and publishes keys with no matching record, plus two
 * key lists read from cursors. switchOrganisation stores a new id and passes it to a long series
 * of DAO calls, then sets the "org_id_updated" preference and publishes orgUpdatedLive. Each task
 * works in doInBackground and sets its LiveData in onPostExecute on the main thread.
 */
package app.viewmodel;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiFactory;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.models.DataValidationResponse;
import com.cydanex.bookkeeping.models.OrgIdWithEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrgSwitchViewModel extends AndroidViewModel {
    private Application application;
    private AccountingAppDatabase database;
    /**
     * Read from preferences at construction and replaced by switchOrganisation. loadUnsyncedKeys
     * uses whichever value is current when its task runs.
     */
    private long organisationId;
    MutableLiveData<List<String>> unsyncedKeysLive = new MutableLiveData<>();
    /**
     * Replaced with a fresh query result on each scan in LoadUnsyncedKeysTask.
     */
    List<LedgerEntity> ledgerEntities = new ArrayList<>();
    private MutableLiveData<HashMap<Integer, String>> messages = new MutableLiveData<>();
    private List<OrgIdWithEntity> orgEntities = new ArrayList<>();
    public MutableLiveData<Long> totalCountLive = new MutableLiveData<>();
    /**
     * Filled on the worker thread by LoadUnsyncedKeysTask; these same list instances are then
     * handed to salesKeysLive and purchaseKeysLive.
     */
    List<String> salesKeys = new ArrayList<>(), purchaseKeys = new ArrayList<>();
    List<String> unsyncedKeys = new ArrayList<>();
    MutableLiveData<List<String>> salesKeysLive = new MutableLiveData<>();
    MutableLiveData<List<String>> purchaseKeysLive = new MutableLiveData<>();
    /**
     * Starts at 0, and CountRecordsTask adds into it; the task is only started from the
     * constructor.
     */
    private long recordCount;

    public MutableLiveData<Boolean> getOrgUpdated() {
        return orgUpdatedLive;
    }

    /**
     * Set to true only after every call in SwitchOrganisationTask has returned and the preference
     * is saved.
     */
    MutableLiveData<Boolean> orgUpdatedLive = new MutableLiveData<>();

    public OrgSwitchViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        loadRecordCount();

    }

    private void loadRecordCount() {
        try{
            // An exception from starting the task is only logged, in which case totalCountLive is
            // never set.
            new CountRecordsTask().execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Sums the record counts of all tables
    class CountRecordsTask extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... voids) {

            // Each call's long result is added in turn; for example, results 3, 0 and 5 give 8.
            // Several DAOs (A1, V1, c2, d2, I1, m2, u2) contribute more than one call. The field
            // is written here on the worker thread and read in onPostExecute only after this
            // method returns.
            recordCount = recordCount + database.l1().b();
            recordCount = recordCount + database.q1().b();
            recordCount = recordCount + database.r1().b();
            recordCount = recordCount + database.t1().b();
            recordCount = recordCount + database.u1().b();
            recordCount = recordCount + database.v1().b();
            recordCount = recordCount + database.x1().b();
            recordCount = recordCount + database.y1().b();
            recordCount = recordCount + database.z1().b();
            recordCount = recordCount + database.A1().i();
            recordCount = recordCount + database.A1().b();
            recordCount = recordCount + database.A1().l();
            recordCount = recordCount + database.A1().H();
            recordCount = recordCount + database.A1().C();
            recordCount = recordCount + database.B1().b();
            recordCount = recordCount + database.C1().b();
            recordCount = recordCount + database.D1().b();
            recordCount = recordCount + database.L1().b();
            recordCount = recordCount + database.M1().b();
            recordCount = recordCount + database.N1().b();
            recordCount = recordCount + database.O1().b();
            recordCount = recordCount + database.V1().i();
            recordCount = recordCount + database.V1().b();
            recordCount = recordCount + database.W1().b();
            recordCount = recordCount + database.Z1().b();
            recordCount = recordCount + database.b2().b();
            recordCount = recordCount + database.G1().b();
            recordCount = recordCount + database.c2().i();
            recordCount = recordCount + database.c2().b();
            recordCount = recordCount + database.c2().l();
            recordCount = recordCount + database.d2().i();
            recordCount = recordCount + database.d2().b();
            recordCount = recordCount + database.d2().l();
            recordCount = recordCount + database.g2().b();
            recordCount = recordCount + database.i2().b();
            recordCount = recordCount + database.I1().i();
            recordCount = recordCount + database.I1().b();
            recordCount = recordCount + database.I1().l();
            recordCount = recordCount + database.j2().b();
            recordCount = recordCount + database.k2().b();
            recordCount = recordCount + database.l2().b();
            recordCount = recordCount + database.m2().i();
            recordCount = recordCount + database.m2().b();
            recordCount = recordCount + database.m2().l();
            recordCount = recordCount + database.n2().b();
            recordCount = recordCount + database.t2().b();
            recordCount = recordCount + database.u2().i();
            recordCount = recordCount + database.u2().b();
            recordCount = recordCount + database.v2().b();
            recordCount = recordCount + database.x2().b();
            recordCount = recordCount + database.f2().b();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // setValue is used because onPostExecute runs on the main thread.
            totalCountLive.setValue(recordCount);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void validateData(long bId, long cId, String oId, long oType,String oName){
        // The five arguments are forwarded in order to Y on the service built by ApiFactory.
        // enqueue returns at once, and on Android Retrofit delivers the callbacks on the main
        // thread, which is why setValue is used in them.
        Call<DataValidationResponse> call = ApiFactory.createService().Y(bId,cId,oId,oType,oName);
        call.enqueue(new Callback<DataValidationResponse>() {
            @Override
            public void onResponse(Call<DataValidationResponse> call, Response<DataValidationResponse> response) {
                // The body is only dereferenced on the branch where response.isSuccessful() is true; every
                // other response sets false.
                DataValidationResponse dataValidationResponse = response.body();
                if(response.isSuccessful()){
                    // On a successful response, the server's message is shown as a toast before
                    // observers are told true.
                    Utils.showToastMsg(application,dataValidationResponse.getMessage());
                    validatedLive.setValue(true);
                }else{
                    // A response outside the 2xx range yields false.
                    validatedLive.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<DataValidationResponse> call, Throwable t) {
                // A transport or conversion failure also yields false, so observers cannot tell it
                // apart from a rejected response.
                validatedLive.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getValidated() {
        return validatedLive;
    }

    /**
     * Initialized with the object, so it exists before any callback from validateData can set it.
     */
    MutableLiveData<Boolean> validatedLive = new MutableLiveData<>();

    public void loadUnsyncedKeys(){
        try{
            // A new task object is created per call because an AsyncTask instance can be executed
            // only once.
            new LoadUnsyncedKeysTask().execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class LoadUnsyncedKeysTask extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... strings) {
            try{
                // Ledger rows are fetched for the current organisationId; each is then checked
                // against the table its type points to.
                ledgerEntities = database.M1().m(organisationId);
                // Collect the keys of ledger entries whose record is not found for the organisation
                for(LedgerEntity ledgerEntity : ledgerEntities){
                    // The ledger type picks which DAO's h is asked for the row's key and
                    // organisation; a null result adds the key to unsyncedKeys. For example, a
                    // type 5 row with key K whose W1().h(K, organisationId) is null adds K. Types
                    // with no case, such as 10, 11 and 12, are never reported.
                    switch (ledgerEntity.getLedgerType()){
                        case 1:
                            if(database.k2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 2:
                            if(database.b2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 3:
                            if(database.C1().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 4:
                            if(database.t1().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 5:
                        case 6:
                            if(database.W1().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                            // The largest group: types 7 to 9, 15 to 25 and 29 to 38 are all
                            // checked through u1.
                            if(database.u1().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 13:
                        case 14:
                            if(database.u2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 26:
                            if(database.m2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 27:
                            if(database.d2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                        case 28:
                            if(database.x2().h(ledgerEntity.getUniqueKeyLedger(), organisationId) == null){
                                unsyncedKeys.add(ledgerEntity.getUniqueKeyLedger());
                            }
                            break;
                    }

                }

                // Each row's "uniqueKeySales" column is read. getColumnIndexOrThrow throws if the
                // column is absent, which the catch below absorbs.
                Cursor salesCursor = database.k2().s(organisationId);
                while (salesCursor.moveToNext()) {
                    String uniquekeySales = salesCursor.getString(salesCursor.getColumnIndexOrThrow("uniqueKeySales"));
                    salesKeys.add(uniquekeySales);
                }

                // Same pattern for the purchase cursor, reading "uniqueKeyPurchase".
                Cursor purchaseCursor = database.b2().M(organisationId);
                while (purchaseCursor.moveToNext()) {
                    String uniquekeyPurchase = purchaseCursor.getString(purchaseCursor.getColumnIndexOrThrow("uniqueKeyPurchase"));
                    purchaseKeys.add(uniquekeyPurchase);
                }

            }catch (Exception e){
                // Any exception ends the scan early, but onPostExecute still runs and publishes
                // whatever was collected up to that point.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // All three lists are published together on the main thread once the background work
            // ends.
            unsyncedKeysLive.setValue(unsyncedKeys);
            salesKeysLive.setValue(salesKeys);
            purchaseKeysLive.setValue(purchaseKeys);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void switchOrganisation(long organisationId){
        // The field is set before the task starts so that doInBackground applies the new id; later
        // calls to loadUnsyncedKeys also use it.
        this.organisationId = organisationId;
        try{
            new SwitchOrganisationTask().execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MutableLiveData<Long> getTotalCount() {
        return totalCountLive;
    }

    // Applies the organisation id to every table, then flags the update in the preferences
    class SwitchOrganisationTask extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... strings) {
            // Every call receives the same new id and runs one after another on the worker thread.
            // An exception here stops the remaining calls, and the preference below is then not
            // saved.
            database.l1().a(organisationId);
            database.r1().a(organisationId);
            database.t1().a(organisationId);
            database.u1().a(organisationId);
            database.v1().a(organisationId);
            database.x1().a(organisationId);
            database.y1().a(organisationId);
            database.z1().a(organisationId);
            database.A1().a(organisationId);
            database.A1().I(organisationId);
            database.A1().r(organisationId);
            database.A1().D(organisationId);
            database.A1().w(organisationId);
            database.B1().a(organisationId);
            database.C1().a(organisationId);
            database.D1().a(organisationId);
            database.L1().a(organisationId);
            database.M1().a(organisationId);
            database.N1().a(organisationId);
            database.O1().a(organisationId);
            database.V1().a(organisationId);
            database.V1().d(organisationId);
            database.W1().a(organisationId);
            database.Z1().a(organisationId);
            database.b2().a(organisationId);
            database.G1().a(organisationId);
            database.c2().a(organisationId);
            database.c2().x(organisationId);
            database.c2().t(organisationId);
            database.d2().a(organisationId);
            database.d2().c0(organisationId);
            database.d2().Y(organisationId);
            database.g2().a(organisationId);
            database.i2().a(organisationId);
            database.I1().a(organisationId);
            database.I1().M(organisationId);
            database.I1().T(organisationId);
            database.j2().a(organisationId);
            database.k2().a(organisationId);
            database.l2().a(organisationId);
            database.m2().a(organisationId);
            database.m2().K(organisationId);
            database.m2().z(organisationId);
            database.n2().a(organisationId);
            database.t2().a(organisationId);
            database.u2().a(organisationId);
            database.u2().j(organisationId);
            database.v2().a(organisationId);
            database.x2().a(organisationId);
            database.f2().a(organisationId);
            // The flag is written only after every DAO call above has returned.
            PreferenceUtils.saveToPreferences(getApplication(), "org_id_updated",true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Observers learn of the switch only after the preference has been saved.
            orgUpdatedLive.setValue(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * The getters below expose the LiveData filled by LoadUnsyncedKeysTask; values appear only
     * after loadUnsyncedKeys has run.
     */
    public MutableLiveData<List<String>> getPurchaseKeys() {
        return purchaseKeysLive;
    }

    public MutableLiveData<List<String>> getSalesKeys() {
        return salesKeysLive;
    }

    public MutableLiveData<List<String>> getUnsyncedKeys() {
        return unsyncedKeysLive;
    }
}
