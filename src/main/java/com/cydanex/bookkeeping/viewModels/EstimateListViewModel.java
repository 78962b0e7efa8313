/*
 * Drives the estimate list and estimate detail screens: it filters, sorts and deletes estimates
 * and assembles full estimate data for display. getEstimateList is a switchMap over
 * updatedDateRange, so nothing loads until setUpdatedDateRange posts a range, and each new range
 * runs a new query. Single deletes and detail loads act on the estimate stored by
 * setEstimateClientEntity, and bulk deletes on the ids stored by setBulkDeleteId, so those setters
 * must be called first. Database work runs on new threads; results return through
 * MutableLiveData.postValue, and completion messages reach the DefaultCallbacks on the main thread
 * through handler.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class EstimateListViewModel extends AndroidViewModel {
    private DefaultCallbacks defaultCallbacks;
    private Application application;
    private DeviceSettingEntity deviceSettingEntity;
    private AccountingAppDatabase database;
    private Handler handler;
    private LiveData<OrganizationEntity> organizationEntity;
    /**
     * Filled by getEstimateAllData with a single estimate's full data for the detail view.
     */
    private MutableLiveData<EstimateAllData> estimateAllDataMutableLiveData = new MutableLiveData<>();
    private EstimateClientEntity estimateClientEntity;
    /**
     * Cleared and refilled by setTaxAccountList; as a HashSet it holds each TaxEntity once, by
     * TaxEntity equality.
     */
    private HashSet<TaxEntity> taxAccountsList = new HashSet<>();

    private MutableLiveData<DateRange> updatedDateRange = new MutableLiveData<>();
    /**
     * Stays null until setBulkDeleteId runs; deleteBulkEntries does nothing while it is null or
     * empty.
     */
    private HashSet<String> bulkDeleteSaleId;

    /**
     * Set by setFilterClient; getClientList keeps only the estimates whose client key equals this
     * value.
     */
    private String filterClientId = "";

    /********Holds estimates data along with all the products associated with each estimate********/
    private MutableLiveData<List<EstimateAllData>> estimateAllDataListLiveData = new MutableLiveData<>();

    /**
     * Constructor
     */

    public EstimateListViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Bound to the looper of the constructing thread, the main thread, so callbacks posted
        // from worker threads run on the UI thread.
        handler = new Handler();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Fetched once at construction, so this LiveData follows the organisation stored at that
        // moment, not one chosen later.
        organizationEntity = database.organizationDao().getOrganizationEntityLiveDataById(orgId);
    }

    /**
     * Method to get the list of tax accounts (type sale) of the current organisation
     */
    public LiveData<List<TaxAccountDetailEntity>> getAllTaxAccountList() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The trailing 1 selects sale tax accounts.
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId, 1);
    }

    /**
     * Method to set tax account list hashset
     */
    public void setTaxAccountList(List<TaxAccountDetailEntity> taxAccountsList) {
        this.taxAccountsList.clear();
        // Replaces the previous contents rather than adding to them, so the set always mirrors the
        // latest list passed in.
        this.taxAccountsList.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccountsList));
    }

    /**
     * Comparator to sort the list according to create date
     */
    private Comparator<EstimateClientEntity> dateComparator = (c1, c2) -> c2.getCreateDate().compareTo(c1.getCreateDate());
    /**
     * Comparator to sort the list according to amount
     */
    private Comparator<EstimateClientEntity> amountComparator = (c1, c2) -> Double.compare(c2.getAmount(), c1.getAmount());
    /**
     * Comparator to sort the list according to organisation name
     */
    private Comparator<EstimateClientEntity> clientComparator = (c1, c2) -> c1.getOrgName().toLowerCase().compareTo(c2.getOrgName().toLowerCase());

    public LiveData<List<EstimateClientEntity>> getEstimateList() {
        // switchMap drops the previous query's LiveData and subscribes to a new query each time a
        // range is posted; both range ends are formatted as strings by DateUtil.
        return Transformations.switchMap(updatedDateRange,estimateDateRage-> database.estimateDao().getAllEstimateListData(0,DateUtil.convertDateToString(estimateDateRage.getStart()),
                DateUtil.convertDateToString(estimateDateRage.getEnd())));
    }

    /**
     * Method to get deviceSettingEntity
     */
    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Method to set deviceSettingEntity
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Method to set the activity callback
     */
    public void setActivityCallbacks(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    /**
     * Method to get the estimateAllData
     */
    public MutableLiveData<EstimateAllData> getEstimateAllDataMutableLiveData() {
        return estimateAllDataMutableLiveData;
    }

    /**
     * Method to delete the estimate
     */
    public void deleteEstimate() {

        // Runs on a new thread; the closing message and module close are posted whether or not an
        // estimate was set.
        new Thread(() -> {
            if (com.cydanex.bookkeeping.utilities.Utils.isObjNotNull(estimateClientEntity)) {
                // get estimate data
                EstimateAllData estimateAllData = AccountingAppDatabase.getInstance(application).estimateDao().getAlldataOfEstimate(estimateClientEntity.getUniqueEstimateId());
                EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
                // get discount entity
                EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
                // get product list
                List<EstProdEntity> estProdEntityList = estimateAllData.getEstProdEntitiesList();
                // get tax list
                List<EstOrdTaxEntity> estOrdTaxEntityList = estimateAllData.getEstOrdTaxEntitiesList();
                // get other charges
                List<EstOtherChargeEntity> estOtherChargeEntityList = estimateAllData.getEstOtherChargeEntitiesList();

                // Products, order taxes and other charges are removed together with the estimate
                // row in one DAO call; the discount row is handled separately below.
                database.estimateDao().deleteEstimateProductDiscountTax(estimateEntity, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList);
                // Passes the estimate's unique key with code 16, the same code the bulk delete
                // uses.
                new EntityDeleteRepository(application).deleterRecordEntry(estimateEntity.getUniqueEstimateId(), 16);
                // An estimate may have no discount row, so the delete runs only when one was
                // loaded.
                if (estDiscEntity != null) {
                    database.estimateDao().deleteEstimateDiscount(estDiscEntity);
                }

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                // Attachment cleanup uses the attachment list already loaded with the estimate,
                // after the database rows are gone.
                attachmentDbHelper.deleteAttachment(estimateAllData.getEstOrdAttachmentList(), null);
            }
            handler.post(() -> {
                defaultCallbacks.showMessage(R.string.estimate_deleted);
                defaultCallbacks.closeModule();
            });
        }).start();
    }
    /**
     * Method to delete bulk entries
     */
    public void deleteBulkEntries() {
        // delete multiple estimates
        if (com.cydanex.bookkeeping.utilities.Utils.isObjNotNull(bulkDeleteSaleId) && !bulkDeleteSaleId.isEmpty()) {
            // Bulk deletion runs in one transaction on a new thread; discounts, products, taxes
            // and other charges are deleted before the estimates they belong to.
            new Thread(() -> database.runInTransaction(() -> {
                // Copies the id set into a list because the bulk DAO methods take a list; later
                // changes to the set do not affect this delete.
                ArrayList<String> deleteEstimateIds = new ArrayList<>(bulkDeleteSaleId);
                // delete estimate discount
                database.estimateDao().deleteAllDiscountByUniqueKeyBulk(deleteEstimateIds);
                // delete estimate product
                database.estimateDao().deleteAllEstProdByUniqueKeyBulk(deleteEstimateIds);
                // delete estimate tax
                database.estimateDao().deleteAllEstOrdTaxByUniqueKeyBulk(deleteEstimateIds);
                // delete estimate charges
                database.estimateDao().deleteAllEstOtherChargeByUniqueKeyBulk(deleteEstimateIds);
                // delete estimate
                int flag = database.estimateDao().deleteAllEstimateByUniqueKeyBulk(deleteEstimateIds);

                new EntityDeleteRepository(application).deleterRecordEntry(deleteEstimateIds, 16);
                // Attachments are listed by the deleted estimate ids so their records and files
                // can be removed next.
                List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(deleteEstimateIds);
                // Attachment removal and the success callback run only when the estimate delete
                // did not return -1; otherwise nothing is reported.
                if (flag != -1) {
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.deleteAttachment(attachmentEntityList, null);

                    handler.post(() -> {
                        defaultCallbacks.showMessage(R.string.estimate_deleted);
                        defaultCallbacks.closeModule();
                    });

                }

            })).start();
        }
    }


    /**
     * Method to set estimateClientEntity
     */
    public void setEstimateClientEntity(EstimateClientEntity estimateClientEntity) {
        this.estimateClientEntity = estimateClientEntity;
    }

    /**
     * Method to get estimateClientEntity
     */
    public EstimateClientEntity getEstimateClientEntity() {
        return estimateClientEntity;
    }

    /**
     * Method to get all the data associated with particular estimate
     */
    public void getEstimateAllData() {
        new Thread(() -> {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            // Needs setEstimateClientEntity to have run first; the estimate's unique id drives
            // every lookup in this load.
            EstimateAllData estimateAllData = database.estimateDao().getAlldataOfEstimate(estimateClientEntity.getUniqueEstimateId());
            // The signature is stored as an attachment and is fetched separately, then set on the
            // loaded data.
            AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(estimateAllData.getEstimateEntity().getUniqueEstimateId());
            estimateAllData.setSignatureDetails(attachmentEntity);
            //Set product name to estimate entity
            for (EstProdEntity estProdEntity : estimateAllData.getEstProdEntitiesList()) {
                ProductEntity productEntity =database.productDao().
                        getProductEntityByUniqueKey(estProdEntity.getUniqueFKProduct());
                estProdEntity.setProductName(productEntity.getProductName());
                estProdEntity.setUnit(productEntity.getUnit()!= null ? productEntity.getUnit() : "");
            }
            // postValue hands the filled data to the main thread for observers of
            // estimateAllDataMutableLiveData.
            estimateAllDataMutableLiveData.postValue(estimateAllData);
        }).start();
    }

    /**
     * Method to get tax account list
     */
    public HashSet<TaxEntity> getTaxAccountList(){
        return taxAccountsList == null ? new HashSet<>() : taxAccountsList;
    }

    /**
     * Method to get organisationEntity live data
     */
    public LiveData<OrganizationEntity> getOrganisationEntityLiveData() {
        return organizationEntity;
    }

    /**
     * Method to set the hashset which have ids to be deleted
     */
    public void setBulkDeleteId(HashSet<String> saleIdSet){
        this.bulkDeleteSaleId = saleIdSet;
    }

    /**
     * Method to set updated start and end date
     */
    public void setUpdatedDateRange(DateRange updatedDateRange){
        // postValue lets the range be set from any thread; when it arrives, getEstimateList's
        // switchMap runs a new query.
        this.updatedDateRange.postValue(updatedDateRange);
    }

    /**
     * Method to return initialize tax discount utility
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(EstimateAllData estimateAllData){
        // With null data, the utility is returned without initialisation.
        TaxAndDiscountUtility taxAndDiscountUtility  = new TaxAndDiscountUtility();
       if(estimateAllData != null){
           //Estimate
           EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
           // With no discount row, discount amount, percent and flag all default to 0.
           double discountAmount = estDiscEntity == null ? 0 : estDiscEntity.getCalculatedDiscount();
           double discountPercent = estDiscEntity == null ? 0 : estDiscEntity.getDiscPercentage();
           int discountFlag = estDiscEntity == null ? 0 :estDiscEntity.getDiscFlag();
           // Order-level taxes and other charges are converted to the entity types the utility
           // expects.
           List<TaxEntity> appliedTaxes = com.cydanex.bookkeeping.utilities.Utils.convertIntoTaxEntity(estimateAllData.getEstOrdTaxEntitiesList());
           List<OtherChargeEntity> otherCharges = com.cydanex.bookkeeping.utilities.Utils.convertIntoOtherChargeEntity(estimateAllData.getEstOtherChargeEntitiesList());


           //Initialize utility for estimate
           taxAndDiscountUtility.initializeUtils(getProductList(estimateAllData),
                   discountAmount, discountPercent, discountFlag, appliedTaxes,
                   true, 0, otherCharges, 333);
       }
        return taxAndDiscountUtility;
    }

    /**
     * Method to get the product/service list
     * @return List<ProductEntity>
     */
    public List<ProductEntity> getProductList(EstimateAllData estimateAllData){
        // Builds one ProductEntity per estimate line, copying stored fields and computing a
        // display total; null data gives an empty list.
        List<ProductEntity> productList = new ArrayList<>();
        if(estimateAllData != null) {
            List<EstProdEntity> estProdEntityList = estimateAllData.getEstProdEntitiesList();
            for (int i = 0; i < estProdEntityList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(estProdEntityList.get(i).getProductName());
                productEntity.setProductCode(estProdEntityList.get(i).getProductCode());
                productEntity.setProductIdToUpdate(estProdEntityList.get(i).getEstProdEntityId());
                productEntity.setUnit(estProdEntityList.get(i).getUnit());
                productEntity.setQty(estProdEntityList.get(i).getQty());
                productEntity.setDescription(estProdEntityList.get(i).getDescription());
                productEntity.setRate(estProdEntityList.get(i).getRate());
                productEntity.setDiscountFlag(estProdEntityList.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(estProdEntityList.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(estProdEntityList.get(i).getUniqueKeyEstProdEntity());
                productEntity.setDiscountAmount(estProdEntityList.get(i).getDiscountAmount());
                String appliedProductTaxList = estProdEntityList.get(i).getAppliedTax();
                // The line's applied taxes are stored as a single string and are parsed back into
                // TaxEntity objects here.
                List<TaxEntity> productTaxEntityList = Utils.getLineItemTaxList(appliedProductTaxList);
                productEntity.setAppliedProductTaxList(productTaxEntityList);

                //Set total amount to product entity
                double rate = Utils.roundOffByType(estProdEntityList.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(estProdEntityList.get(i).getQty(), 12);
                // productDiscountedAmt holds rate times quantity before the line discount;
                // productDiscountAmount below holds the amount after it.
                double productDiscountedAmt = (Utils.roundOffByType((rate*qty), 11));
                double productDiscountAmount = productDiscountedAmt - estProdEntityList.get(i).getDiscountAmount();
                double appliedProductTaxAmount = 0;
                for (int j = 0; j < productTaxEntityList.size(); j++) {
                    //0 for exclusive tax
                    if (productTaxEntityList.get(j).getTaxInclExcl() == 0) {
                        appliedProductTaxAmount += productTaxEntityList.get(j).getCalculateTax();
                    }
                }
                // The summed exclusive tax is rounded before it is added, and the sum is rounded
                // again when stored.
                double total = productDiscountAmount + Utils.roundOffByType(appliedProductTaxAmount, 11);
                productEntity.setTotal(Utils.roundOffByType(total, 11));
                productList.add(productEntity);
            }
        }
        return productList;
    }

    /**
     * Method to sort filterEstimateList list
     */
    public void sortListByType(List<EstimateClientEntity> filterEstimateList, int sortType){
        // Sorts the given list in place: 1 by organisation name A to Z ignoring case, 2 by amount
        // highest first, and any other value by create date newest first.
        switch (sortType) {

            case 1:
                Collections.sort(filterEstimateList, clientComparator);
                break;

            case 2:
                Collections.sort(filterEstimateList, amountComparator);
                break;
            default:
                Collections.sort(filterEstimateList, dateComparator);
        }
    }

    /**
     * Method to get the list of estimates according to selected client
     */
    public List<EstimateClientEntity> getClientList(List<EstimateClientEntity> estimateClientEntityList){
        List<EstimateClientEntity> clientEntityList = new ArrayList<>();
        for(int i = 0; i < estimateClientEntityList.size(); i++){
            // filterClientId is the receiver of equals, so an estimate with a null client key
            // simply does not match.
            if(filterClientId.equals(estimateClientEntityList.get(i).getUniqueFKClient())){
                clientEntityList.add(estimateClientEntityList.get(i));
            }
        }
        return clientEntityList;
    }

    /**
     * Method to get the filtered estimate list
     */
    public List<EstimateClientEntity> getFilterEstimateList(List<EstimateClientEntity> estimateClientEntities,int filterType){
        List<EstimateClientEntity> filterEstimateList = new ArrayList<>();
        // Filter type 1 keeps only the selected client's estimates; any other type copies them
        // all. The result is always a new list, so the input is never changed.
        if(filterType == 1){
            filterEstimateList.addAll(getClientList(estimateClientEntities));
        }else{
            filterEstimateList.addAll(estimateClientEntities);
        }
        return filterEstimateList;
    }

    /**
     * Method to set filterClientId
     */
    public void setFilterClient(String uniqueKey){
        filterClientId = uniqueKey;
    }

    public LiveData<List<EstimateAllData>> observeEstimateAllDataList(){
        return estimateAllDataListLiveData;
    }

    public void getEstimateAllDataList(List<String> estimateClientEntities){
        new Thread(() -> {
           // A null id list posts nothing, so observers keep the previous value.
           if(com.cydanex.bookkeeping.utilities.Utils.isObjNotNull(estimateClientEntities)){
               List<EstimateAllData> estimateAllDataList = new ArrayList<>();
               for(int i = 0; i < estimateClientEntities.size(); i++){
                   AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(estimateClientEntities.get(i));
                   // Each id is loaded in the same way as getEstimateAllData, with its signature
                   // and product names and units filled in.
                   EstimateAllData estimateAllData = database.estimateDao().getAlldataOfEstimate(estimateClientEntities.get(i));
                   estimateAllData.setSignatureDetails(attachmentEntity);
                   //Set product name to estimate entity
                   for (EstProdEntity estProdEntity : estimateAllData.getEstProdEntitiesList()) {
                       ProductEntity productEntity = database.productDao().
                               getProductEntityByUniqueKey(estProdEntity.getUniqueFKProduct());
                       estProdEntity.setProductName(productEntity.getProductName());
                       estProdEntity.setUnit(productEntity.getUnit()!= null ? productEntity.getUnit() : "");
                   }
                   estimateAllDataList.add(estimateAllData);
               }
               // sort all estimate data by createdDate
               Collections.sort(estimateAllDataList,createDateComparator);
               estimateAllDataListLiveData.postValue(estimateAllDataList);
           }
        }).start();
    }

    /**
     * Compares t1 with the first argument, reversing natural order so later device creation dates
     * come first; being a field initializer, it is set before any method can use it.
     */
    private Comparator<EstimateAllData> createDateComparator = (estimateAllData, t1) -> {
        return t1.getEstimateEntity().getDeviceCreatedDate()
                .compareTo(estimateAllData.getEstimateEntity().getDeviceCreatedDate());
    };
}
