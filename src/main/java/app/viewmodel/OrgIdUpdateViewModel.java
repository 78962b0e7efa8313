/*
 * Reassigns stored bookkeeping records to the organisation id saved in preferences, then tells
 * observers the pass is done. The constructor reads the id once and starts the background task at
 * once, so creating the view model is what triggers the update. The task calls
 * updateOrganisationId on each DAO in turn on a worker thread. It then writes an "org_id_updated"
 * flag to preferences, and only after that does onPostExecute post true to the LiveData returned
 * by getOrgUpdated.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

public class OrgIdUpdateViewModel extends AndroidViewModel {

    private final AccountingAppDatabase database;
    private final Application application;
    /**
     * Read once at construction and passed to every DAO update; if the preference was never
     * written it is 0.
     */
    private final long organisationId;
    /**
     * Holds no value until the background pass and the preference write have both finished, then
     * becomes true.
     */
    private final MutableLiveData<Boolean> orgUpdated= new MutableLiveData<>();

    public OrgIdUpdateViewModel(Application application){
        super(application);
        this.application=application;
        database = AccountingAppDatabase.getInstance(application);
        // Must be assigned before runUpdate, because the task reads this field when it runs.
        organisationId=  PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        runUpdate();
    }

    /**
     * The catch only covers starting the task; an exception thrown inside doInBackground happens
     * on the worker thread and is not caught here.
     */
    private void runUpdate(){
        try {
            new UpdateTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public MutableLiveData<Boolean> getOrgUpdated() {
        return orgUpdated;
    }

    /**
     * Inner, not static, so it reads database, organisationId and orgUpdated from the enclosing
     * view model.
     */
    class UpdateTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Every table's rows of the skipped registration (organisation 0) move to the new
            // organisation.
            database.accountsDao().updateOrganisationId(organisationId);
            database.appSettingDao().updateOrganisationId(organisationId);
            database.attachmentDao().updateOrganisationId(organisationId);
            database.bankCashTransferDao().updateOrganisationId(organisationId);
            database.capitalTransactionDao().updateOrganisationId(organisationId);
            database.clientsDao().updateOrganisationId(organisationId);
            database.deletedRecordDao().updateOrganisationId(organisationId);
            database.discountDao().updateOrganisationId(organisationId);
            database.emailTemplateDao().updateOrganisationId(organisationId);
            database.estimateDao().updateOrganisationId(organisationId);
            database.expenseDetailEntryDao().updateOrganisationId(organisationId);
            database.expensesDao().updateOrganisationId(organisationId);
            database.financialYearDao().updateOrganisationId(organisationId);
            database.journalDao().updateOrganisationId(organisationId);
            database.ledgerDao().updateOrganisationId(organisationId);
            database.ledgerEntryDao().updateOrganisationId(organisationId);
            database.linkWithPaymentDao().updateOrganisationId(organisationId);
            database.otherChargeDao().updateOrganisationId(organisationId);
            database.paymentDao().updateOrganisationId(organisationId);
            database.productDao().updateOrganisationId(organisationId);
            database.purchaseDao().updateOrganisationId(organisationId);
            database.purchaseOrderDao().updateOrganisationId(organisationId);
            database.purchaseProductDao().updateOrganisationId(organisationId);
            database.purchaseReturnDao().updateOrganisationId(organisationId);
            database.reconciliationDao().updateOrganisationId(organisationId);
            database.roundOffDao().updateOrganisationId(organisationId);
            database.getSaleOrderDao().updateOrganisationId(organisationId);
            database.saleProductDao().updateOrganisationId(organisationId);
            database.salesDao().updateOrganisationId(organisationId);
            database.saleDiscountDao().updateOrganisationId(organisationId);
            database.salesReturnDao().updateOrganisationId(organisationId);
            database.saleTaxDao().updateOrganisationId(organisationId);
            database.taxDao().updateOrganisationId(organisationId);
            database.taxTransactionDao().updateOrganisationId(organisationId);
            database.termsAndConditionDao().updateOrganisationId(organisationId);
            database.writeOffDao().updateOrganisationId(organisationId);

            // Written only after every DAO call has returned; if one throws, this line and
            // onPostExecute are skipped and the flag stays unset.
            PreferenceUtils.saveToPreferences(getApplication(),"org_id_updated",true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Observers of getOrgUpdated receive true here, after the flag is already stored.
            orgUpdated.postValue(true);
        }
    }
}
