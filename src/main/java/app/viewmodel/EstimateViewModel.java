/*
 * Holds the state and background work behind an estimate screen. It copies an existing estimate
 * into a new one with fresh keys, loads one or several estimates with product and tax names filled
 * in from their own tables, lists estimates for a chosen date range, and deletes estimates with
 * their line rows, discount, round-off and attachments. Database work runs on new plain threads.
 * Results come back as LiveData set with postValue, or through the Handler, which calls the
 * LifecycleListener given to setView. Callers must set state before the matching action:
 * setSelectedEstimate before loadEstimate or deleteCurrent, setSelectedIds before deleteSelected,
 * setView before any delete, and a device setting before the date-range list is observed.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstimateViewModel extends AndroidViewModel {

    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    /**
     * Filled by loadDeviceSetting on a worker thread or by setDeviceSetting; queryEstimatesInRange
     * reads its book-keeping start date, so it must be non-null before a date range is posted.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Unique estimate ids chosen for bulk delete; the set is held as given and only copied when
     * deleteEstimatesInDb runs.
     */
    private HashSet<String> selectedIds;
    /**
     * Receives the delete callbacks on the Handler's thread; it must be set before deleteSelected
     * or deleteCurrent, since both callbacks call it directly.
     */
    private LifecycleListener view;
    /**
     * Read once at construction, 0 when the preference is missing; some methods read the
     * preference again instead of using this value.
     */
    private long organisationId;
    private final LiveData<OrganizationEntity> organisation;
    /**
     * The estimate that loadEstimate and deleteCurrent act on.
     */
    private EstimateClientEntity selectedEstimate;
    /**
     * Output of loadEstimate; holds the last fully loaded estimate.
     */
    private final MutableLiveData<EstimateAllData> estimateData = new MutableLiveData<>();
    /**
     * Shared tax set; setTaxAccounts replaces its contents, and getTaxes hands out this same
     * instance.
     */
    private final HashSet<TaxEntity> taxes = new HashSet<>();
    /**
     * Starts empty, so filterByClient matches only rows whose client key is also empty until
     * setClientId is called.
     */
    private String clientId = "";
    /**
     * Output of loadEstimatesByIds, sorted newest device-created date first.
     */
    private final MutableLiveData<List<EstimateAllData>> estimateList = new MutableLiveData<>();
    /**
     * Gets the unique id of each estimate inserted by createEstimate, once all its rows and the
     * number counter are written.
     */
    private MutableLiveData<String> estimateIdLive = new MutableLiveData<>();
    /**
     * Source of the switchMap in getFilteredEstimates; each posted range runs a new query.
     */
    private final MutableLiveData<DateRange> dateRange = new MutableLiveData<>();

    /**
     * The Handler is bound to the looper of the thread that builds this view model, so callbacks
     * posted from worker threads run on that thread.
     */
    public EstimateViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        this.handler = new Handler();
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        this.organisation = this.database.organizationDao().getOrganization(this.organisationId);
    }

    /**
     * Runs on the worker thread started by createEstimate. It parses the source custom fields,
     * builds a new estimate under a new unique id and number, and copies product lines, taxes,
     * positive other charges and the discount with fresh keys that point at the new id. It inserts
     * them, advances the stored estimate counter by one and posts the new id. Any exception is
     * passed to Utils.recordExceptionOnFirebase and no id is posted.
     */
    private void insertEstimate(EstimateAllData estimateAllData) {
        try {
            // Null input returns at once, so estimateIdLive keeps its old value.
            if (!Utils.isObjNotNull(estimateAllData)) {
                return;
            }
            EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
            String estimateId = Utils.getUniquekeyForTableRowId(application, "Estimate");
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
            EstOrdRoundOffEntity estOrdRoundOffEntity = estimateAllData.getEstOrdRoundOffEntity();
            // A source without a round-off row gets an empty new one, so the insert call below
            // always receives a round-off object.
            if (!Utils.isObjNotNull(estOrdRoundOffEntity)) {
                estOrdRoundOffEntity = new EstOrdRoundOffEntity();
            }
            // Custom fields are stored as a JSON array of objects, and every key of every object
            // becomes one model. For example, [{"Site":"A","Ref":7}] gives Site="A" and Ref="7",
            // because each value is turned into a string.
            List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
            if (estimateEntity != null && estimateEntity.getUserCustomFields() != null) {
                JSONObject jsonObject1;
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(estimateEntity.getUserCustomFields());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject1 = jsonArray.getJSONObject(i);
                        Iterator iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key1 = (String) iterator.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(key1);
                            invoiceCustomFieldModel.setFieldValue(jsonObject1.get(key1).toString());
                            invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The number is the format prefix followed by the current counter. For example, prefix
            // "EST-" with counter 12 gives "EST-12"; the counter is advanced only after the insert
            // below succeeds.
            FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
            String estimateNo = formatNoEntity.getEstimateFormatName() + formatNoEntity.getEstimateFormatNo();
            EstimateEntity estimateEntity_new = new EstimateEntity();
            estimateEntity_new.setEstimateNumber(estimateNo);
            estimateEntity_new.setUniqueEstimateId(estimateId);
            estimateEntity_new.setUniqueFKClient(estimateEntity.getUniqueFKClient());
            estimateEntity_new.setUniqueFKSales("");
            estimateEntity_new.setProductAmount(estimateEntity.getProductAmount());
            estimateEntity_new.setAmount(estimateEntity.getAmount());
            estimateEntity_new.setTermAndCondition(estimateEntity.getTermAndCondition());
            // Tax flags and status start at 0 and the push flag at 1, whatever the source holds;
            // created and modified dates are set to now.
            estimateEntity_new.setTaxOnFlag(0);
            estimateEntity_new.setTaxType(0);
            estimateEntity_new.setCreateDate(new Date());
            estimateEntity_new.setEstimateStatus(0);
            estimateEntity_new.setEnable(0);
            estimateEntity_new.setOrgId(organisationId);
            estimateEntity_new.setDiscountOnFlag(estimateEntity.getDiscountOnFlag());
            estimateEntity_new.setPushFlag(1);
            estimateEntity_new.setDeviceCreatedDate(new Date());
            estimateEntity_new.setServerModifiedDate(new Date());
            estimateEntity_new.setHeaderEstimate(estimateEntity.getHeaderEstimate());
            estimateEntity_new.setFooterEstimate(estimateEntity.getFooterEstimate());
            estimateEntity_new.setNotes(estimateEntity.getNotes());
            // Rebuilt through buildCustomFieldsJson, which drops fields whose value is empty.
            estimateEntity_new.setUserCustomFields(buildCustomFieldsJson(invoiceCustomFieldModelList));
            estimateEntity_new.setPoNumber(estimateEntity.getPoNumber());
            estimateEntity_new.setPoDate(estimateEntity.getPoDate());
            List<EstProdEntity> estProdEntityList = new ArrayList<>();
            if (Utils.isObjNotNull(estimateAllData.getEstProdEntitiesList())) {
                // Each line gets its own new key and points at the new estimate id; total and tax
                // rate pass through Utils.roundOffByType before they are stored.
                for (int i = 0; i < estimateAllData.getEstProdEntitiesList().size(); i++) {
                    EstProdEntity estProdEntity = estimateAllData.getEstProdEntitiesList().get(i);
                    EstProdEntity estProdEntity_New = new EstProdEntity();
                    estProdEntity_New.setUniqueKeyEstProdEntity(Utils.getUniquekeyForTableRowId(application, "EstProdEntity"));
                    estProdEntity_New.setProductName(estProdEntity.getProductName());
                    estProdEntity_New.setDescription(estProdEntity.getDescription());
                    estProdEntity_New.setProductCode(estProdEntity.getProductCode());
                    estProdEntity_New.setQty(estProdEntity.getQty());
                    estProdEntity_New.setRate(estProdEntity.getRate());
                    estProdEntity_New.setDiscountPercentage(estProdEntity.getDiscountPercentage());
                    estProdEntity_New.setTotal(Utils.roundOffByType(estProdEntity.getTotal(), 11));
                    estProdEntity_New.setTaxRate(Utils.roundOffByType(estProdEntity.getTaxRate(), 13));
                    estProdEntity_New.setUniqueFKProduct(estProdEntity.getUniqueFKProduct());
                    estProdEntity_New.setUniqueFKEstimate(estimateId);
                    estProdEntity_New.setUnit(estProdEntity.getUnit());
                    estProdEntity_New.setOrgId(organisationId);
                    estProdEntity_New.setDeviceCreatedDate(new Date());
                    estProdEntity_New.setServerModifiedDate(new Date());
                    estProdEntity_New.setDiscountAmount(estProdEntity.getDiscountAmount());
                    estProdEntity_New.setDiscountFlag(estProdEntity.getDiscountFlag());
                    estProdEntity_New.setAppliedTax(estProdEntity.getAppliedTax());
                    estProdEntityList.add(estProdEntity_New);
                }
            }
            List<EstOrdTaxEntity> estOrdTaxEntityList = new ArrayList<>();
            if (Utils.isObjNotNull(estimateAllData.getEstOrdTaxEntitiesList())) {
                // Each tax row is copied with a new key, account type 1 and a link to the new
                // estimate.
                for (EstOrdTaxEntity estOrdTaxEntity : estimateAllData.getEstOrdTaxEntitiesList()) {
                    EstOrdTaxEntity estOrdTaxEntity_New = new EstOrdTaxEntity();
                    estOrdTaxEntity_New.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                    estOrdTaxEntity_New.setUniqueFKTaxAccountEntry(estOrdTaxEntity.getUniqueFKTaxAccountEntry());
                    estOrdTaxEntity_New.setPercentage(estOrdTaxEntity.getPercentage());
                    estOrdTaxEntity_New.setCalculatedTaxAmt(estOrdTaxEntity.getCalculatedTaxAmt());
                    estimateEntity_new.setEstimateId(0);
                    estOrdTaxEntity_New.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(application, "EstOrdTaxEntity"));
                    estOrdTaxEntity_New.setAccountType(1);
                    estOrdTaxEntity_New.setUniqueFKEstimate(estimateId);
                    estOrdTaxEntity_New.setOrgId(organisationId);
                    estOrdTaxEntity_New.setDeviceCreatedDate(new Date());
                    estOrdTaxEntityList.add(estOrdTaxEntity_New);
                }
            }
            List<EstOtherChargeEntity> estOtherChargeEntityList = new ArrayList<>();
            if (Utils.isObjNotNull(estimateAllData.getEstOtherChargeEntitiesList())) {
                for (EstOtherChargeEntity estOtherChargeEntity : estimateAllData.getEstOtherChargeEntitiesList()) {
                    // Only charges with an amount above 0 are copied; zero or negative charges are
                    // dropped from the new estimate.
                    if (estOtherChargeEntity.getChargeAmount() > 0) {
                        EstOtherChargeEntity estOtherChargeEntity_New = new EstOtherChargeEntity();
                        estOtherChargeEntity_New.setUniqueFKOtherChargeAccountEntry(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry());
                        estOtherChargeEntity_New.setOtherChargeName(estOtherChargeEntity.getOtherChargeName());
                        estOtherChargeEntity_New.setChargeAmount(estOtherChargeEntity.getChargeAmount());
                        estOtherChargeEntity_New.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "EstOtherChargeEntity"));
                        estOtherChargeEntity_New.setAccountType(1);
                        estOtherChargeEntity_New.setUniqueFKEstimate(estimateId);
                        estOtherChargeEntity_New.setOrgId(organisationId);
                        estOtherChargeEntity_New.setDeviceCreatedDate(new Date());
                        estOtherChargeEntity_New.setServerCreatedDate(new Date());
                        estOtherChargeEntityList.add(estOtherChargeEntity_New);
                    }
                }
            }
            // The discount, when present, is copied with its calculated amount reset to 0 and
            // inserted on its own, before the estimate rows.
            if (Utils.isObjNotNull(estDiscEntity)) {
                EstDiscEntity estDiscEntity_New = new EstDiscEntity();
                estDiscEntity_New.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "EstDisEntity"));
                estDiscEntity_New.setUniqueFKEstimate(estimateId);
                estDiscEntity_New.setDiscAmount(estDiscEntity.getDiscAmount());
                estDiscEntity_New.setCalculatedDiscount(0);
                estDiscEntity_New.setDiscPercentage(estDiscEntity.getDiscPercentage());
                estDiscEntity_New.setDiscFlag(estDiscEntity.getDiscFlag());
                estDiscEntity_New.setOrgId(organisationId);
                estDiscEntity_New.setDeviceCreatedDate(new Date());
                estDiscEntity_New.setServerModifiedDate(new Date());
                estDiscEntity_New.setPushFlag(1);
                database.estimateDao().insertDiscount(estDiscEntity_New);
            }
            // The estimate and its line, tax, charge and round-off rows go to the DAO in one call.
            database.estimateDao().insertEstimate(estimateEntity_new, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList, estOrdRoundOffEntity);
            // The counter is read from FormatNoStore, raised by one and saved back as Gson JSON.
            // For example, stored 12 becomes 13, the number the next estimate receives.
            FormatNoStore formatNoStore = new FormatNoStore();
            FormatNoEntity formatNoEntity1 = formatNoStore.getFormatNo();
            String estimateName = formatNoEntity1.getEstimateFormatName();
            long estimateNo1 = formatNoEntity1.getEstimateFormatNo();
            estimateNo1++;
            formatNoEntity1.setEstimateFormatName(estimateName);
            formatNoEntity1.setEstimateFormatNo(estimateNo1);
            Gson gson = new Gson();
            String formatNO = gson.toJson(formatNoEntity1);
            formatNoStore.saveFormatNo(formatNO, false);
            // Posted last, so observers get the id only after the rows and the counter are
            // written.
            estimateIdLive.postValue(estimateId);
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);;
        }
    }

    /**
     * Runs on the Handler's thread after a bulk delete: it passes a fixed int to onSelect, then
     * resets the view.
     */
    private void onEstimatesDeleted() {
        view.onSelect(2131887227);
        view.onReset();
    }

    /**
     * Runs inside the transaction opened by deleteSelectedEstimates. Child rows go first, then the
     * estimates, then RecordDeleter gets the same ids. Attachments are looked up by parent id and
     * removed, and the view callback is posted, only when the returned row count is not -1.
     */
    private void deleteEstimatesInDb() {
        // The DAO calls take a list, so the selected set is copied once and every delete uses the
        // same ids.
        ArrayList<String> idsToDelete = new ArrayList<>(selectedIds);
        database.estimateDao().deleteEstProdsByEstimateIds(idsToDelete);
        database.estimateDao().deleteEstOrdTaxesByEstimateIds(idsToDelete);
        database.estimateDao().deleteEstOtherChargesByEstimateIds(idsToDelete);
        database.estimateDao().deleteEstDiscsByEstimateIds(idsToDelete);
        database.estimateDao().deleteEstRoundOffsByEstimateIds(idsToDelete);
        int rows = database.estimateDao().deleteEstimatesByIds(idsToDelete);
        new RecordDeleter(application).deleteRecords(idsToDelete, 16);
        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentsByParentIds(idsToDelete, organisationId);
        if (rows != -1) {
            new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
            handler.post(this::onEstimatesDeleted);
        }
    }

    private void deleteSelectedEstimates() {
        // runInTransaction commits all the deletes together; an exception in deleteEstimatesInDb
        // rolls them back.
        database.runInTransaction(this::deleteEstimatesInDb);
    }

    /**
     * Runs on the Handler's thread after a single delete; same view calls as onEstimatesDeleted.
     */
    private void onEstimateRemoved() {
        view.onSelect(2131887227);
        view.onReset();
    }

    /**
     * Loads the full selected estimate and deletes it with its lines, taxes and charges in one DAO
     * call. Then it removes the discount and round-off when present, and the attachments. These
     * steps are not wrapped in a transaction. The view callback is posted even when no estimate is
     * selected.
     */
    private void deleteCurrentFromDb() {
        if (Utils.isObjNotNull(selectedEstimate)) {
            EstimateAllData estimateAllData = AccountingAppDatabase.getInstance(application).estimateDao().getEstimateAllData(selectedEstimate.getUniqueEstimateId(), organisationId);
            EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
            EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
            List<EstProdEntity> estProdlst = estimateAllData.getEstProdEntitiesList();
            List<EstOrdTaxEntity> estOrdTaxlst = estimateAllData.getEstOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estimateOtherChargelst = estimateAllData.getEstOtherChargeEntitiesList();
            EstOrdRoundOffEntity estOrdRoundOff = estimateAllData.getEstOrdRoundOffEntity();
            database.estimateDao().deleteEstimateWithDetails(estimateEntity, estProdlst, estOrdTaxlst, estimateOtherChargelst);
            new RecordDeleter(application).deleteRecord(estimateEntity.getUniqueEstimateId(), 16);
            if (estDiscEntity != null) {
                database.estimateDao().deleteDiscount(estDiscEntity);
            }
            if (estOrdRoundOff != null) {
                database.estimateDao().deleteRoundOff(estOrdRoundOff);
            }
            new AttachmentDbHelper(application).deleteAttachment(estimateAllData.getEstOrdAttachmentList());
        }
        handler.post(this::onEstimateRemoved);
    }

    /**
     * Runs on the worker thread from loadEstimate. It sets the reference number from the linked
     * sales record and attaches the signature. It then refreshes each line's product name and unit
     * from the current product row, with "" for a null unit, and fills each tax row's name. Any
     * exception, including a null selectedEstimate, is printed and reported to Crashlytics, and
     * nothing is posted.
     */
    private void fetchEstimateDetails() {
        try {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            EstimateAllData estimateAllData = database.estimateDao().getEstimateAllData(selectedEstimate.getUniqueEstimateId(), orgId);
            String estRefNo = database.estimateDao().getSalesRefNo(selectedEstimate.getUniqueFKSales(), orgId);
            estimateAllData.getEstimateEntity().setEstimateRefNo(estRefNo);
            estimateAllData.setSignatureDetails(database.attachmentDao().getSignatureAttachment(estimateAllData.getEstimateEntity().getUniqueEstimateId(), orgId));
            for (EstProdEntity estProdEntity : estimateAllData.getEstProdEntitiesList()) {
                ProductEntity productEntity = database.productDao().getProduct(estProdEntity.getUniqueFKProduct(), orgId);
                // Lines whose product row no longer exists keep the name and unit stored on the
                // line.
                if (productEntity != null) {
                    estProdEntity.setProductName(productEntity.getProductName());
                    estProdEntity.setUnit(productEntity.getUnit() != null ? productEntity.getUnit() : "");
                }
            }
            if (estimateAllData.getEstOrdTaxEntitiesList() != null && estimateAllData.getEstOrdTaxEntitiesList().size() != 0) {
                for (EstOrdTaxEntity estOrdTaxEntity : estimateAllData.getEstOrdTaxEntitiesList()) {
                    String taxName = database.taxAccountDao().getTaxName(estOrdTaxEntity.getUniqueFKTaxAccountEntry(), orgId);
                    estOrdTaxEntity.setTaxName(taxName);
                }
            }
            estimateData.postValue(estimateAllData);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on the worker thread from loadEstimatesByIds and repeats the per-estimate filling of
     * fetchEstimateDetails, without the sales reference number. A null id list posts nothing; an
     * empty one posts an empty list.
     */
    private void fetchEstimatesByIds(List<String> estimateIds) {
        if (Utils.isObjNotNull(estimateIds)) {
            List<EstimateAllData> estimateAllDatas = new ArrayList<>();
            for (int i = 0; i < estimateIds.size(); i++) {
                AttachmentEntity signatureAttachmentEntity = database.attachmentDao().getSignatureAttachment(estimateIds.get(i), organisationId);
                EstimateAllData estimateAllData = database.estimateDao().getEstimateAllData(estimateIds.get(i), organisationId);
                estimateAllData.setSignatureDetails(signatureAttachmentEntity);
                for (EstProdEntity estProdEntity : estimateAllData.getEstProdEntitiesList()) {
                    ProductEntity productEntity = database.productDao().getProduct(estProdEntity.getUniqueFKProduct(), organisationId);
                    if (productEntity != null) {
                        estProdEntity.setProductName(productEntity.getProductName());
                        estProdEntity.setUnit(productEntity.getUnit() != null ? productEntity.getUnit() : "");
                    }
                }
                if (estimateAllData.getEstOrdTaxEntitiesList() != null && estimateAllData.getEstOrdTaxEntitiesList().size() != 0) {
                    for (EstOrdTaxEntity estOrdTaxEntity : estimateAllData.getEstOrdTaxEntitiesList()) {
                        String taxName = database.taxAccountDao().getTaxName(estOrdTaxEntity.getUniqueFKTaxAccountEntry(), organisationId);
                        estOrdTaxEntity.setTaxName(taxName);
                    }
                }
                estimateAllDatas.add(estimateAllData);
            }
            // Sorted before posting, so observers always receive newest device-created date first.
            Collections.sort(estimateAllDatas, deviceDateComparator);
            estimateList.postValue(estimateAllDatas);
        }
    }

    /**
     * Passes 0 as the first query argument, the range ends as strings from DateUtil, and the
     * book-keeping start date from deviceSetting.
     */
    private LiveData queryEstimatesInRange(DateRange dateRange) {
        return database.estimateDao().getEstimateClientList(0, DateUtil.convertDateToString(dateRange.getStart()), DateUtil.convertDateToString(dateRange.getEnd()), deviceSetting.getBookKeepingStartInDate(), organisationId);
    }

    /**
     * Descending: with a created on the 1st and b on the 5th, dateB.compareTo(dateA) is positive,
     * so b comes first.
     */
    private static int compareByDeviceDate(EstimateAllData a, EstimateAllData b) {
        Date dateA = a.getEstimateEntity().getDeviceCreatedDate();
        Date dateB = b.getEstimateEntity().getDeviceCreatedDate();
        return dateB.compareTo(dateA);
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public MutableLiveData<String> getEstimateIdLive() {
        return estimateIdLive;
    }

    /**
     * Starts a new thread each call; the result arrives through getEstimateData.
     */
    public void loadEstimate() {
        Thread thread = new Thread(this::fetchEstimateDetails);
        thread.start();
    }

    /**
     * Starts a new thread each call; the result arrives through getEstimateList.
     */
    public void loadEstimatesByIds(List<String> estimateIds) {
        Thread thread = new Thread(() -> fetchEstimatesByIds(estimateIds));
        thread.start();
    }

    public MutableLiveData<EstimateAllData> getEstimateData() {
        return this.estimateData;
    }

    public EstimateClientEntity getSelectedEstimate() {
        return selectedEstimate;
    }

    /**
     * Each call builds a new switchMap over dateRange, so callers should observe one returned
     * LiveData rather than call this repeatedly.
     */
    public LiveData<List<EstimateClientEntity>> getFilteredEstimates() {
        return Transformations.switchMap(dateRange, this::queryEstimatesInRange);
    }

    /**
     * Used by sortEstimates, chosen by its filter value.
     */
    private final Comparator<EstimateClientEntity> createDateComparator = EstimateViewModel::compareByCreateDate;
    private final Comparator<EstimateClientEntity> amountComparator = EstimateViewModel::compareByAmount;
    private final Comparator<EstimateClientEntity> nameComparator = EstimateViewModel::compareByName;

    /**
     * Newest create date first.
     */
    private static int compareByCreateDate(EstimateClientEntity a, EstimateClientEntity b) {
        return b.getCreateDate().compareTo(a.getCreateDate());
    }

    /**
     * Highest amount first; 500 sorts before 120.
     */
    private static int compareByAmount(EstimateClientEntity a, EstimateClientEntity b) {
        return Double.compare(b.getAmount(), a.getAmount());
    }

    /**
     * Alphabetical by organisation name, made case-blind by lowercasing both names.
     */
    private static int compareByName(EstimateClientEntity a, EstimateClientEntity b) {
        return a.getOrgName().toLowerCase().compareTo(b.getOrgName().toLowerCase());
    }

    /**
     * Filter 1 keeps only rows for clientId, and any other value keeps every row; a new list is
     * returned and the input is left unchanged.
     */
    public List<EstimateClientEntity> filterEstimates(List<EstimateClientEntity> list, int filter) {
        List<EstimateClientEntity> filteredLst = new ArrayList<>();
        if (filter == 1) {
            List<EstimateClientEntity> estimateLst = filterByClient(list);
            filteredLst.addAll(estimateLst);
        } else {
            filteredLst.addAll(list);
        }
        return filteredLst;
    }

    public List<EstimateClientEntity> filterByClient(List<EstimateClientEntity> lst) {
        List<EstimateClientEntity> list = new ArrayList<>();
        for (int i = 0; i < lst.size(); i++) {
            // Comparing from clientId means a row with a null client key simply does not match.
            if (clientId.equals(lst.get(i).getUniqueFKClient())) {
                list.add(lst.get(i));
            }
        }
        return list;
    }

    /**
     * Turns estimate lines into ProductEntity objects for TaxAndDiscountUtility and computes each
     * total as rounded rate times rounded qty, minus the line discount, plus the line taxes whose
     * inclExcl flag is 0. For example, rate 100 and qty 2 give 200; discount 20 and taxes 18 and 9
     * give 200 - 20 + 27 = 207, before the final rounding. Null input returns an empty list.
     */
    public List<ProductEntity> getProductsFromEstimate(EstimateAllData estAll) {
        ArrayList<ProductEntity> products = new ArrayList<>();
        if (estAll != null) {
            List<EstProdEntity> prods = estAll.getEstProdEntitiesList();
            for (int i = 0; i < prods.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(prods.get(i).getProductName());
                productEntity.setProductCode(prods.get(i).getProductCode());
                productEntity.setProductIdToUpdate(prods.get(i).getEstProdEntityId());
                productEntity.setUnit(prods.get(i).getUnit());
                productEntity.setQty(prods.get(i).getQty());
                productEntity.setDescription(prods.get(i).getDescription());
                productEntity.setRate(prods.get(i).getRate());
                productEntity.setDiscountFlag(prods.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(prods.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(prods.get(i).getUniqueKeyEstProdEntity());
                productEntity.setDiscountAmount(prods.get(i).getDiscountAmount());
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(prods.get(i).getListItemCustomField()));
                List<TaxEntity> taxEntities = Utils.getLineItemTaxList(prods.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntities);
                // total
                double productRate = Utils.roundOffByType(prods.get(i).getRate(), 10);
                double productQty = Utils.roundOffByType(prods.get(i).getQty(), 12);
                double mProdTotalWithTaxAndDiscount = Utils.roundOffByType(productRate * productQty, 11);
                double discountAmt = prods.get(i).getDiscountAmount();
                double sum = 0;
                for (int ii = 0; ii < taxEntities.size(); ii++) {
                    // Taxes with any other inclExcl value are left out of the line total.
                    if (taxEntities.get(ii).getTaxInclExcl() == 0) {
                        sum += taxEntities.get(ii).getCalculateTax();
                    }
                }
                mProdTotalWithTaxAndDiscount = (mProdTotalWithTaxAndDiscount - discountAmt) + Utils.roundOffByType(sum, 11);
                mProdTotalWithTaxAndDiscount = Utils.roundOffByType(mProdTotalWithTaxAndDiscount, 11);
                productEntity.setTotal(mProdTotalWithTaxAndDiscount);
                products.add(productEntity);
            }
        }
        return products;
    }

    /**
     * Returns the shared set itself, so callers see later setTaxAccounts changes.
     */
    public HashSet<TaxEntity> getTaxes() {
        if (taxes == null) {
            return new HashSet<>();
        }
        return taxes;
    }

    /**
     * Feeds the utility the estimate's calculated discount, percentage and flag, each 0 when there
     * is no discount row, with the converted tax and charge lists and the products from
     * getProductsFromEstimate. Null input returns a utility on which initializeUtils was never
     * called.
     */
    public TaxAndDiscountUtility buildTaxAndDiscount(EstimateAllData estimateAllData) {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        if (estimateAllData != null) {
            EstDiscEntity discEntity = estimateAllData.getEstDiscEntities();
            double discAmount = discEntity == null ? 0 : discEntity.getCalculatedDiscount();
            double discPercent = discEntity != null ? discEntity.getDiscPercentage() : 0;
            int discFlag = discEntity == null ? 0 : discEntity.getDiscFlag();
            List<TaxEntity> taxList = Utils.convertIntoTaxEntity(estimateAllData.getEstOrdTaxEntitiesList());
            List<OtherChargeEntity> otherChargeList = Utils.convertIntoOtherChargeEntity(estimateAllData.getEstOtherChargeEntitiesList());
            taxAndDiscountUtility.initializeUtils(getProductsFromEstimate(estimateAllData), discAmount, discPercent, discFlag, taxList, true, 0d, otherChargeList, 333);
        }
        return taxAndDiscountUtility;
    }

    public LiveData<List<EstimateAllData>> getEstimateList() {
        return estimateList;
    }

    /**
     * deviceSetting keeps its previous value until the thread finishes, so a date-range query
     * started straight after may still read the old or null setting.
     */
    public void loadDeviceSetting() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AppSettingEntity appSettingEntity = database.appSettingDao().getAppSetting(organisationId);
                deviceSetting = Utils.getDeviceSetting(appSettingEntity);
            }
        }).start();
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    /**
     * The set is held as given; changes by the caller before deleteSelected runs are seen by the
     * delete.
     */
    public void setSelectedIds(HashSet<String> ids) {
        this.selectedIds = ids;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSetting = deviceSettingEntity;
    }

    public void setSelectedEstimate(EstimateClientEntity selectedEstimate) {
        this.selectedEstimate = selectedEstimate;
    }

    public void setClientId(String id) {
        this.clientId = id;
    }

    /**
     * Live tax accounts for the organisation now in preferences, queried with 1 as the second
     * argument.
     */
    public LiveData<List<TaxAccountDetailEntity>> getTaxAccounts() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.taxAccountDao().getTaxAccountsLive(organisationId, 1);
    }

    /**
     * Replaces the whole set; entries equal under TaxEntity's equality collapse into one.
     */
    public void setTaxAccounts(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
        taxes.clear();
        taxes.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccountDetailEntities));
    }

    /**
     * postValue lets any thread set the range; when several are posted quickly, only the latest
     * reaches the switchMap.
     */
    public void setDateRange(DateRange range) {
        dateRange.postValue(range);
    }

    /**
     * Sorts in place: 1 by name, 2 by amount, 3 or any other value by newest create date.
     */
    public void sortEstimates(List<EstimateClientEntity> list, int filter) {
        switch (filter) {
            case 1:
                Collections.sort(list, nameComparator);
                break;
            case 2:
                Collections.sort(list, amountComparator);
                break;
            case 3:
            default:
                Collections.sort(list, createDateComparator);
        }
    }

    /**
     * Newest-first ordering used by fetchEstimatesByIds.
     */
    private final Comparator<EstimateAllData> deviceDateComparator = EstimateViewModel::compareByDeviceDate;

    /**
     * Null or empty input returns ""; fields with a null or empty value are left out. For example,
     * [A="x", B=""] gives [{"A":"x"}], and input where every value is empty gives "[]".
     */
    public String buildCustomFieldsJson(List<InvoiceCustomFieldModel> customFieldsList) {
        String customFieldsJson = "";
        if (customFieldsList != null && customFieldsList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (InvoiceCustomFieldModel fieldModel : customFieldsList) {
                JSONObject jsonObject = new JSONObject();
                String value = "";
                try {
                    if (fieldModel.getFieldValue() != null) {
                        value = fieldModel.getFieldValue();
                    }
                    jsonObject.put(fieldModel.getFieldName(), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!value.isEmpty()) {
                    jsonArray.put(jsonObject);
                }
            }
            customFieldsJson = jsonArray.toString();
        }
        return customFieldsJson;
    }

    /**
     * Logs a tracking event, then inserts on a new thread; the new id arrives through
     * getEstimateIdLive.
     */
    public void createEstimate(EstimateAllData estimateAllData) {
        AccountingApplication.getInstance().trackEvent("Invoice", "create");
        new Thread(() -> insertEstimate(estimateAllData)).start();
    }

    /**
     * No thread is started when the selected set is null or empty, so the view gets no callback.
     */
    public void deleteSelected() {
        if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
            new Thread(this::deleteSelectedEstimates).start();
        }
    }

    /**
     * Always starts a thread; with nothing selected, only the view callback runs.
     */
    public void deleteCurrent() {
        new Thread(this::deleteCurrentFromDb).start();
    }
}
