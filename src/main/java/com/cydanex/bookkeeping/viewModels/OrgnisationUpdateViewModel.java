/*
 * Reads the stored organisation id once, when the view model is built, and at once starts a
 * background task that hands that id to a long run of DAO update methods on the app database.
 * doInBackground does the writes, and onPostExecute then posts true to mUpdateOrgIdDone. Callers
 * watch that value through getmUpdateOrgIdDone. The caller needs no particular call order, because
 * the work starts inside the constructor.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

public class OrgnisationUpdateViewModel extends AndroidViewModel {
    private Application mApplication;
    /**
     * Read from preferences under "organisation_id" in the constructor, or 0 when that key has
     * never been stored; it is set before the task starts, so every DAO call below gets the same
     * value.
     */
    private long orgId;
    private AccountingAppDatabase database;

    /**
     * Only ever set to true, and only after the background writes have returned; nothing resets
     * it, so each view model signals a single run.
     */
    private MutableLiveData<Boolean> mUpdateOrgIdDone = new MutableLiveData<>();

    public OrgnisationUpdateViewModel(Application application) {
        super(application);
        this.mApplication= application;
        this.database = AccountingAppDatabase.getInstance(application);
        // Must be read before updateOrgId() on the next statement, because the background task
        // reads this field.
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        updateOrgId();

    }

    /**
     * Each call builds a fresh task, since an AsyncTask instance can be executed only once; an
     * exception while starting it is printed and not rethrown, and then mUpdateOrgIdDone gets no
     * value.
     */
    private void updateOrgId() {
        try{
            OrganisationUpdateAsync organisationUpdateAsync = new OrganisationUpdateAsync();
            organisationUpdateAsync.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class OrganisationUpdateAsync extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {

            database.accountsDao().updateOrganisationId(orgId);
            database.appSettingDao().updateOrganisationId(orgId);
            database.attachmentDao().updateOrganisationId(orgId);
            database.bankCashTransferDao().updateOrganisationId(orgId);
            database.capitalTransactionDao().updateOrganisationId(orgId);
            database.clientsDao().updateOrganisationId(orgId);
            database.deletedRecordDao().updateOrganisationId(orgId);
            database.discountDao().updateOrganisationId(orgId);
            database.emailTemplateDao().updateOrganisationId(orgId);
            database.estimateDao().updateOrganisationId(orgId);
            // Some DAOs get more calls than updateOrganisationId, such as these four on
            // estimateDao, and each gets the same id.
            database.estimateDao().updateOrganisationIdEstDisc(orgId);
            database.estimateDao().updateOrganisationIdEstProd(orgId);
            database.estimateDao().updateOrganisationIdEstOrdTax(orgId);
            database.estimateDao().updateOrganisationIdEstOtherCharge(orgId);
            database.expenseDetailEntryDao().updateOrganisationId(orgId);
            database.expensesDao().updateOrganisationId(orgId);
            database.financialYearDao().updateOrganisationId(orgId);
            database.journalDao().updateOrganisationId(orgId);
            database.ledgerDao().updateOrganisationId(orgId);
            database.ledgerEntryDao().updateOrganisationId(orgId);
            database.linkWithPaymentDao().updateOrganisationId(orgId);
            database.otherChargeDao().updateOrganisationId(orgId);
            database.otherChargeDao().updateOrganisationIdOtherIncome(orgId);
            database.paymentDao().updateOrganisationId(orgId);
            database.productDao().updateOrganisationId(orgId);
            database.purchaseDao().updateOrganisationId(orgId);
            database.purchaseOrderDao().updateOrganisationId(orgId);
            database.purchaseProductDao().updateOrganisationId(orgId);
            database.purchaseProductDao().updateOrganisationIdPurchaseOrder(orgId);
            database.purchaseProductDao().updateOrganisationIdPurchaseOrderPurchaseMapping(orgId);
            database.purchaseReturnDao().updateOrganisationId(orgId);
            database.purchaseReturnDao().updateOrganisationIdPurchaseReturnMapping(orgId);
            database.purchaseReturnDao().updateOrganisationIdPurchaseReturnProductEntity(orgId);
            database.reconciliationDao().updateOrganisationId(orgId);
            database.roundOffDao().updateOrganisationId(orgId);
            database.getSaleOrderDao().updateOrganisationId(orgId);
            database.getSaleOrderDao().updateOrganisationIdSaleOrderProdEntity(orgId);
            database.getSaleOrderDao().updateOrganisationIdSaleOrderSaleMapping(orgId);
            database.saleProductDao().updateOrganisationId(orgId);
            database.salesDao().updateOrganisationId(orgId);
            database.saleDiscountDao().updateOrganisationId(orgId);
            database.salesReturnDao().updateOrganisationId(orgId);
            database.salesReturnDao().updateOrganisationIdSaleReturnProductEntity(orgId);
            database.salesReturnDao().updateOrganisationIdSalesReturnMapping(orgId);
            database.saleTaxDao().updateOrganisationId(orgId);
            database.taxDao().updateOrganisationId(orgId);
            database.taxTransactionDao().updateOrganisationId(orgId);
            database.taxTransactionDao().updateOrganisationIdTransactionSettingEntity(orgId);
            database.termsAndConditionDao().updateOrganisationId(orgId);
            database.writeOffDao().updateOrganisationId(orgId);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mUpdateOrgIdDone.postValue(true);
        }
    }

    /**
     * Returns the same instance held in the field, so an observer attached here sees the value
     * posted by onPostExecute.
     */
    public MutableLiveData<Boolean> getmUpdateOrgIdDone() {
        return mUpdateOrgIdDone;
    }

}
