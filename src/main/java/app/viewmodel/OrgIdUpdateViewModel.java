package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

/**
 * On creation, reads the stored organisation id and runs one background pass that hands it to a
 * long list of DAO calls. When the pass ends, it sets the "org_id_updated" preference and posts
 * true to orgUpdated.
 */
public class OrgIdUpdateViewModel extends AndroidViewModel {

    private final AccountingAppDatabase database;
    private final Application application;
    private final long organisationId;
    private final MutableLiveData<Boolean> orgUpdated= new MutableLiveData<>();

    public OrgIdUpdateViewModel(Application application){
        super(application);
        this.application=application;
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0 when no organisation id is stored, and that 0 is then passed to every
        // call in the pass.
        organisationId=  PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The pass starts from the constructor, so every new instance of this view model runs the
        // whole pass again.
        runUpdate();
    }

    private void runUpdate(){
        try {
            // The catch only covers failures while starting the task. Exceptions thrown by the DAO
            // calls happen later in doInBackground and are not caught here.
            new UpdateTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public MutableLiveData<Boolean> getOrgUpdated() {
        return orgUpdated;
    }

    class UpdateTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            database.l1().a(organisationId);
            database.q1().a(organisationId);
            database.r1().a(organisationId);
            database.t1().a(organisationId);
            database.u1().a(organisationId);
            database.v1().a(organisationId);

            // The extra v1().n() call runs only when "skip_registration" is true (default false).
            // It always comes after v1().a.
            if(PreferenceUtils.readFromPreferences(application,"skip_registration",false)){
                database.v1().n();
            }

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
            database.productDao().a(organisationId);
            database.purchaseDao().a(organisationId);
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
            database.salesDao().a(organisationId);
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
            database.K1().a(organisationId);
            database.X1().a(organisationId);
            database.s1().p(organisationId);
            database.s1().F(organisationId);
            database.Y1().a(organisationId);
            database.R1().k(organisationId);
            database.S1().v(organisationId);
            database.Q1().b(organisationId);
            database.A1().y(organisationId);
            // This flag is written only after every call above returns. If any call throws, the
            // flag stays unset, onPostExecute never runs, and orgUpdated gets no value.
            PreferenceUtils.saveToPreferences(getApplication(),"org_id_updated",true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread. postValue also works from there.
            orgUpdated.postValue(true);
        }
    }
}
