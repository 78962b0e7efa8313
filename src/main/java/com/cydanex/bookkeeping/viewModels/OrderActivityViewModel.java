/*
 * Keeps the editable state of one sale order or purchase order (client, line items, bill-level and
 * line-item taxes, other charges, order discount, custom fields, signature and attachments) and
 * writes it to the app database on background threads. getAllOrderData runs first: it builds and
 * posts the tax, other-charge and custom-field lists and assigns the client and product LiveData
 * sources. In edit mode, getSaleOrderAllData or getPurchaseOrderAllData then loads the stored
 * order and merges its saved taxes back into those lists. The calculate methods derive every
 * amount on demand from the current LiveData values, and the save and update writers call the same
 * methods inside a database transaction. onSaveButtonClick chooses one of the four writers from
 * isEditMode and orderType, and each writer posts closeModule back through the Handler built in
 * the constructor.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderActivityViewModel extends AndroidViewModel {
    private static final String TAG = OrderActivityViewModel.class.getSimpleName();
    /**
     * Supplies the currency format used to parse typed amounts, the inventory switch read by
     * getInventoryDetails and the configured custom field names read by refreshCustomFieldList. It
     * is cached from the application in the constructor and can be replaced through
     * setDeviceSetting.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Receives the stored sale order loaded by getSaleOrderAllData, posted from a worker thread.
     * The editing screen reads it from here, and setSaleOrderAllData hands it back for update and
     * delete.
     */
    private MutableLiveData<SaleOrderAllData> saleOrderAllDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<PurchaseOrderAllData> purchaseOrderAllDataMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the fresh unique key of an order that was inserted with isNew set to true. Both
     * save writers post it only on that path.
     */
    private MutableLiveData<String> orderDuplicateUniqueId = new MutableLiveData<>();
    /**
     * Assigned on the worker thread in getAllOrderData, so this and the two product sources below
     * stay null until initializeEvent has been posted. Observers should attach after that event.
     */
    private LiveData<List<ClientEntity>> allClientEntity;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    /**
     * Order date written to the entity on both save and update, and read through getCreateDate
     * inside the writers.
     */
    private Date mCreateDate;
    /**
     * The three lineItemDiscount fields describe the line that is being edited.
     * calculateLineItemDiscount reads the type: 0 uses the percentage, 1 uses the amount, and any
     * other value gives no discount.
     */
    private double lineItemDiscountAmount;
    private double lineItemDiscountPercentage;
    private int lineItemDiscountType;
    private DefaultCallbacks defaultCallbacks;
    /**
     * The current line items of the order. calculateProductTotal sums their getTotal values, and
     * the writers turn each entry into a product row. Values arrive through postValue, so getValue
     * sees a new list only after the main thread has delivered it.
     */
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();
    /**
     * Terms and conditions as plain strings. The writers store them as one JSON array string, and
     * only when the field visibility allows it.
     */
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    /**
     * Bill-level taxes (taxApplicableOn 0). calculateTaxExclusive writes each tax's computed
     * amount back into these objects, and the writers persist only the selected ones.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    /**
     * Line-item taxes (taxApplicableOn 1) that can be applied to individual products.
     * restoreTaxSetting and changeTaxSettings move entries between this list and invoiceTaxEntity.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    /**
     * Posted true once getAllOrderData has filled the tax lists and assigned the client and
     * product LiveData sources.
     */
    private MutableLiveData<Boolean> initializeEvent = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    /**
     * Prefix and counter used to build the order number when a writer runs with isNew true. It is
     * set from outside through setFormatNameSettings, and the counter is advanced in storage, not
     * in this object.
     */
    private FormatNoEntity formatNoEntity;
    private double lineItemQty;
    private double lineItemRate;
    /**
     * Stored on the order entity. changeTaxSettings compares it with the previous value to decide
     * whether to clear every line discount.
     */
    private int discountOnFlag;
    private double discountAmount;
    /**
     * Attachments to add, and attachments to remove, handed to AttachmentDbHelper together with
     * the order key and a type code.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    /**
     * The signature row already stored for the order, loaded in edit mode. Update and delete
     * remove its file when it has been replaced or dropped.
     */
    private AttachmentEntity signatureDetails;
    /**
     * The signature to save. In edit mode the loader sets it to the same object as
     * signatureDetails, so an untouched signature compares equal by file name and no file is
     * moved.
     */
    private AttachmentEntity signatureDetailsNew;
    private String invoiceRefNo = "";
    private String poNumber;
    private Date poDate;
    private String header = "";
    private String footer = "";
    private String notes = "";
    /**
     * calculateDiscount tests the percentage flag first, so the percentage wins when both flags
     * are true. When both are false the order discount is zero.
     */
    private boolean discountAmountFlag = false;
    private boolean discountPercentageFlag = true;
    private boolean isEditMode = false;
    /**
     * Selects the writer in onSaveButtonClick: 444 leads to the sale order methods and 555 to the
     * purchase order methods. getUpdatedProductCalculation also reads the sale rate only for 444.
     */
    private int orderType = 444;
    private double discountPercentage;
    private ClientEntity clientEntity;
    private Application mApplication;
    /**
     * Organisation id read once from preferences with a default of 0. Several methods read the
     * preference again into a local variable of the same name.
     */
    private long orgId;
    /**
     * Maps a product unique key to its remaining quantity. It is filled on a worker thread started
     * by the constructor, so it can still be empty when it is read early.
     */
    private HashMap<String, Double> productInventory = new HashMap<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    /**
     * Collects the bill and line-item taxes built by getAllOrderData. Nothing in this class
     * removes entries from it.
     */
    private HashSet<TaxEntity> allTaxEntityList = new HashSet<>();
    /**
     * Starts as a fresh entity. getShowTermsCondition on it decides whether the writers store the
     * terms string at all.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    /**
     * Null until enableDisableFeature runs. The getter returns a new empty map in that case.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private SaleOrderAllData saleOrderAllData;
    private PurchaseOrderAllData purchaseOrderAllData;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view model. The
     * worker threads use it to run callbacks on that thread.
     */
    private Handler mHandler;
    private AccountingAppDatabase database;
    /**
     * Set to true when a loaded order carries any bill tax row or any tax on a line item. Nothing
     * in this class sets it back to false.
     */
    public boolean hasTax = false;
    /**
     * When true, the save writers skip advancing the stored order-number counter, so the next new
     * order gets the same number again.
     */
    public boolean oneTimeTransactionNoChange = false;

    /**
     * Sorts by name with String.compareTo, which is case-sensitive: uppercase names come before
     * lowercase ones. The other two comparators below use the same ordering.
     */
    private Comparator<TaxEntity> nameComparator = (object1, object2)
            -> object1.getTaxName().compareTo(object2.getTaxName());

    private Comparator<OtherChargeEntity> nameComparatorForOtherCharge = (object1, object2)
            -> object1.getOtherChargeName().compareTo(object2.getOtherChargeName());

    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (object1, object2)
            -> object1.getFieldName().compareTo(object2.getFieldName());

    /**
     * Needs the Application to reach the database singleton and preferences. It also starts the
     * inventory load at once, before any order data is requested.
     */
    public OrderActivityViewModel(Application application) {
        super(application);
        this.mApplication = application;
        mHandler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        // A missing organisation id falls back to 0, and every DAO query and entity below is
        // scoped with it.
        orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

        // Cached once here. setDeviceSetting can later replace it, for example after the settings
        // change.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        getInventoryDetails();
    }


    /**
     * Returns a fresh DAO LiveData for the cached orgId on each call. Callers should observe a
     * single instance rather than call this method repeatedly.
     */
    public LiveData<AppSettingEntity> getDeviceSettingLiveData() {
        return database.appSettingDao().getDeviceSettingEntityLiveData(orgId);
    }

    /**
     * Order number used by the update writers, and by the save writers whenever isNew is false.
     */
    private String orderNo;

    /**
     * Inserts a sale order with its product, tax, other-charge and discount rows, its attachments
     * and its signature. All database work runs inside one transaction on a new thread. Every
     * amount is recomputed here from the current LiveData values, so they must already hold the
     * final line items and taxes.
     */
    private void saveSalesOrder(boolean isNew) {
        // Records an analytics event before the worker thread starts. The event is logged even if
        // the body then saves nothing.
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        // runInTransaction commits the inserts together and does not commit them if the body
        // throws. The file moves below happen outside that database guarantee.
        Thread saveSalesOrder = new Thread(() -> database.runInTransaction(() -> {
            // With no client selected nothing is written and closeModule is not posted.
            // onSaveButtonClick runs isValid first to avoid this case.
            if (Utils.isObjNotNull(clientEntity)) {
                // A new row key is generated on both paths. The isNew flag affects only the order
                // number and the duplicate-id event.
                String uniquekey = Utils.getUniquekeyForTableRowId(mApplication, "SaleOrder");
                String uniqueFkClient = clientEntity.getUniqueKeyClient();
                Date createDate = this.getCreateDate();

                // calculateTotalAmount works out the discount and tax again internally.
                // calculateTaxExclusive also stores each selected tax's amount on its TaxEntity,
                // and the tax loop below reads those amounts back.
                double amount = calculateTotalAmount();
                double discountPer = getDiscountPercentage();
                double discountAmt = getDiscountAmount();
                double discountTotal = calculateDiscount();
                // The terms are stored as a JSON array string. For example, ["Net 30","No
                // returns"] is stored as that exact text. A null or empty list stays an empty
                // string.
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (termsAndConditionList != null && !termsAndConditionList.isEmpty()) {
                    Gson gson = new Gson();
                    termsAndCondition = gson.toJson(termsAndConditionList);
                }

                String orderNo;
                // A new number is the prefix followed by the counter: a prefix "SO-" with counter
                // 12 gives "SO-12". Otherwise the number set through setOrderNo is reused.
                if (isNew) {
                    orderNo = getFormatNameSettings().getSaleOrderFormatName() + getFormatNameSettings().getSaleOrderFormatNo();
                } else {
                    orderNo = getOrderNo();
                }

                SaleOrderEntity saleOrderEntity = new SaleOrderEntity();
                saleOrderEntity.setSaleOrderNumber(orderNo);
                saleOrderEntity.setUniqueSaleOrderId(uniquekey);
                saleOrderEntity.setUniqueFKClient(uniqueFkClient);
                saleOrderEntity.setProductAmount(calculateProductTotal());
                saleOrderEntity.setAmount(amount);
                // When terms are hidden, the terms field is left unset on the entity, even if the
                // list holds terms.
                if (fieldVisibilityEntity.getShowTermsCondition())
                    saleOrderEntity.setTermAndCondition(termsAndCondition);
                saleOrderEntity.setTaxOnFlag(0);
                saleOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
                saleOrderEntity.setCreateDate(createDate);
                saleOrderEntity.setOrderStatus(1);
                saleOrderEntity.setEnable(0);
                saleOrderEntity.setOrgId(orgId);
                saleOrderEntity.setPushFlag(1);
                saleOrderEntity.setDeviceCreatedDate(new Date());
                saleOrderEntity.setServerModifiedDate(new Date());
                saleOrderEntity.setHeader(getHeader());
                saleOrderEntity.setFooter(getFooter());
                saleOrderEntity.setNotes(getNotes());
                saleOrderEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                saleOrderEntity.setPoNumber(poNumber);
                saleOrderEntity.setPoDate(poDate);

                // Each line item becomes its own row with its own key, linked to the product by
                // key and to this order by uniquekey. Inserting it unchanged would reuse product
                // keys instead.
                List<SaleOrderProdEntity> saleOrderProdEntityList = new ArrayList<>();
                if (liveDataProductEntity.getValue() != null) {
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        SaleOrderProdEntity saleOrderProdEntity = new SaleOrderProdEntity();
                        saleOrderProdEntity.setUniqueKeySOProdEntity(Utils.getUniquekeyForTableRowId(mApplication, "SalOrdProdEntity"));
                        saleOrderProdEntity.setProductName(productEntity.getProductName());
                        saleOrderProdEntity.setDescription(productEntity.getDescription());
                        // Quantity, rate, percentage and amount are each rounded by their own
                        // rounding type, matching how the loaders round them when they read the
                        // rows back.
                        saleOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                        saleOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                        saleOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                        saleOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                        saleOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                        saleOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                        saleOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                        saleOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 11));
                        saleOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                        saleOrderProdEntity.setUniqueFKSaleOrder(uniquekey);
                        saleOrderProdEntity.setUnit(productEntity.getUnit());
                        saleOrderProdEntity.setOrgId(orgId);
                        saleOrderProdEntity.setDeviceCreatedDate(new Date());
                        saleOrderProdEntity.setServerModifiedDate(new Date());
                        saleOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                        saleOrderProdEntityList.add(saleOrderProdEntity);
                    }
                }

                // Only bill taxes that are still selected are stored. Each one keeps its
                // inclusive/exclusive flag and the amount calculateTaxExclusive computed for it.
                List<EstOrdTaxEntity> salesOrderTaxEntityList = new ArrayList<>();
                if (invoiceTaxEntity.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                            estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "SalOrdTaxEntity"));
                            estOrdTaxEntity.setAccountType(1);
                            estOrdTaxEntity.setUniqueFKEstimate(uniquekey);
                            estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                            estOrdTaxEntity.setOrgId(orgId);
                            estOrdTaxEntity.setDeviceCreatedDate(new Date());
                            estOrdTaxEntity.setServerCreatedDate(new Date());
                            estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                            estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            salesOrderTaxEntityList.add(estOrdTaxEntity);
                        }
                    }
                }

                // Other charges left at zero are not stored. Only entries with a positive amount
                // become rows.
                List<EstOtherChargeEntity> salesOrderOtherChargeEntityList = new ArrayList<>();
                if (Utils.isObjNotNull(otherChargeEntity.getValue())) {

                    for (OtherChargeEntity otherChargeEntity : otherChargeEntity.getValue()) {
                        if (otherChargeEntity.getChargeAmount() > 0.00) {
                            EstOtherChargeEntity saleOrderOtherChargeEntity = new EstOtherChargeEntity();
                            saleOrderOtherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            saleOrderOtherChargeEntity.setOtherChargeName(otherChargeEntity.getOtherChargeName());
                            saleOrderOtherChargeEntity.setChargeAmount(otherChargeEntity.getChargeAmount());
                            saleOrderOtherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "saleOrderOtherChargeEntity"));
                            saleOrderOtherChargeEntity.setAccountType(1);
                            saleOrderOtherChargeEntity.setUniqueFKEstimate(uniquekey);
                            saleOrderOtherChargeEntity.setOrgId(orgId);
                            saleOrderOtherChargeEntity.setDeviceCreatedDate(new Date());
                            saleOrderOtherChargeEntity.setServerCreatedDate(new Date());
                            salesOrderOtherChargeEntityList.add(saleOrderOtherChargeEntity);
                        }
                    }
                }
                // Stores which discount mode was active: 1 for the amount mode, otherwise 0.
                int isAmount = isDiscountAmountFlag() ? 1 : 0;

                EstDiscEntity order = new EstDiscEntity();
                order.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "SalOrdDisEntity"));
                order.setUniqueFKEstimate(uniquekey);
                order.setDiscAmount(discountAmt);
                order.setCalculatedDiscount(discountTotal);
                order.setDiscPercentage(discountPer);
                order.setDiscFlag(isAmount);
                order.setOrgId(orgId);
                order.setDeviceCreatedDate(new Date());
                order.setServerModifiedDate(new Date());

                // Writes the order, its product rows, tax rows and other-charge rows in one DAO
                // call inside the surrounding transaction.
                database.getSaleOrderDao().insertSaleOrderProductDiscountTax(saleOrderEntity, saleOrderProdEntityList, salesOrderTaxEntityList, salesOrderOtherChargeEntityList);
                // A discount row is written only for a positive calculated discount. A 0% or
                // zero-amount discount leaves no row at all.
                if (discountTotal  > 0) {
                    database.getSaleOrderDao().insertSalesOrderDiscount(order);
                }

                // Only the isNew path reports the new key. onSaveButtonClick passes false, so
                // saving from the button does not post it.
                if (isNew) {
                    orderDuplicateUniqueId.postValue(uniquekey);
                }
                // Attachments are linked to the new order key with type code 10. The purchase
                // writers use 11.
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniquekey,
                        10);

                try {
                    // The signature is moved only when a temporary file with its name still
                    // exists. The row is inserted only after the move, so no row points at a
                    // missing file from this path.
                    if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {

                        File tempFile = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                        if (tempFile.exists()) {
                            File destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                            AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                            // The id is reset to 0 and the row is re-pointed at this order before
                            // insert, so a signature that was loaded from another record is not
                            // written over that record's row.
                            attachmentEntity.setAttachmentId(0);
                            attachmentEntity.setUniqueFKeyHolder(uniquekey);
                            attachmentEntity.setOrgId(orgId);
                            database.attachmentDao().insert(attachmentEntity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The counter is advanced after the order has been stored. With
                // oneTimeTransactionNoChange set, it stays as it is.
                if (!oneTimeTransactionNoChange) {
                    //Update order number, increase current number by one.
                    DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                    // The settings are read again from the repository rather than from
                    // formatNoEntity, so the current stored counter is advanced. For example, 12
                    // becomes 13 and the prefix is written back unchanged.
                    FormatNoEntity settingEntity = deviceSettingRepository.getFormatNoSettings();

                    String formatNameSaleOrder = settingEntity.getSaleOrderFormatName();
                    long formatNoSaleOrder = settingEntity.getSaleOrderFormatNo();
                    formatNoSaleOrder += 1l;

                    settingEntity.setSaleOrderFormatName(formatNameSaleOrder);
                    settingEntity.setSaleOrderFormatNo(formatNoSaleOrder);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(settingEntity), false);
                }

                // closeModule runs on the Handler's thread, and only when a callback has been
                // registered through setActivityCallbacks.
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }

        }));
        saveSalesOrder.start();
    }

    /**
     * Purchase counterpart of saveSalesOrder. It uses the purchase rate, tax account type 3 and
     * attachment type 11, and it does not set the PO number and PO date. Its DAO call receives the
     * order, product rows and tax rows, and no other-charge rows are built here.
     */
    private void savePurchaseOrder(boolean isNew) {
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        Thread savePurchaseOrder = new Thread(() -> database.runInTransaction(() -> {
            if (Utils.isObjNotNull(clientEntity)) {
                String uniquekey = Utils.getUniquekeyForTableRowId(mApplication, "PurcOrder");
                String uniqueFkClient = clientEntity.getUniqueKeyClient();
                Date createDate = this.getCreateDate();
                // A local orgId read again from preferences shadows the field for the rest of this
                // transaction.
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
                double amount = calculateTotalAmount();
                double discountPer = getDiscountPercentage();
                double discountAmt = getDiscountAmount();
                double discountTotal = calculateDiscount();
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (termsAndConditionList != null && !termsAndConditionList.isEmpty()) {
                    Gson gson = new Gson();
                    termsAndCondition = gson.toJson(termsAndConditionList);
                }

                String orderNo;
                if (isNew) {
                    // The number comes from the purchase prefix and counter of the same format
                    // settings used for sale orders.
                    orderNo = getFormatNameSettings().getPurchaseOrderFormatName() + getFormatNameSettings().getPurchaseOrderFormatNo();
                } else {
                    orderNo = getOrderNo();
                }

                PurchaseOrderEntity purchaseOrderEntity = new PurchaseOrderEntity();
                purchaseOrderEntity.setPurchaseOrderNumber(orderNo);
                purchaseOrderEntity.setUniquePurchaseOrderId(uniquekey);
                purchaseOrderEntity.setUniqueFKClient(uniqueFkClient);
                purchaseOrderEntity.setProductAmount(calculateProductTotal());
                purchaseOrderEntity.setAmount(amount);
                if (fieldVisibilityEntity.getShowTermsCondition())
                    purchaseOrderEntity.setTermAndCondition(termsAndCondition);
                purchaseOrderEntity.setTaxOnFlag(0);
                purchaseOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
                purchaseOrderEntity.setCreateDate(createDate);
                purchaseOrderEntity.setOrderStatus(1);
                purchaseOrderEntity.setEnable(0);
                purchaseOrderEntity.setOrgId(orgId);
                purchaseOrderEntity.setPushFlag(1);
                purchaseOrderEntity.setDeviceCreatedDate(new Date());
                purchaseOrderEntity.setServerModifiedDate(new Date());
                purchaseOrderEntity.setHeader(getHeader());
                purchaseOrderEntity.setFooter(getFooter());
                purchaseOrderEntity.setNotes(getNotes());
                purchaseOrderEntity.setUserCustomFields(convertCustomFieldArrayListTostring());

                List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = new ArrayList<>();

                if (liveDataProductEntity.getValue() != null) {
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        PurchaseOrderProdEntity purchaseOrderProdEntity = new PurchaseOrderProdEntity();
                        purchaseOrderProdEntity.setUniqueKeyPOProdEntity(Utils.getUniquekeyForTableRowId(mApplication, "PurcProdEntity"));
                        purchaseOrderProdEntity.setProductName(productEntity.getProductName());
                        purchaseOrderProdEntity.setDescription(productEntity.getDescription());
                        purchaseOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                        // A purchase row takes its rate from the product's purchase rate, not its
                        // sale rate.
                        purchaseOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                        purchaseOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                        purchaseOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                        purchaseOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                        purchaseOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                        purchaseOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                        purchaseOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 10));
                        purchaseOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                        purchaseOrderProdEntity.setUniqueFKPurchaseOrder(uniquekey);
                        purchaseOrderProdEntity.setUnit(productEntity.getUnit());
                        purchaseOrderProdEntity.setOrgId(orgId);
                        purchaseOrderProdEntity.setDeviceCreatedDate(new Date());
                        purchaseOrderProdEntity.setServerModifiedDate(new Date());
                        purchaseOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                        purchaseOrderProdEntityList.add(purchaseOrderProdEntity);
                    }
                }

                // Only selected bill taxes are stored. These rows leave the server created date
                // unset, unlike the sale path.
                List<EstOrdTaxEntity> purchaseOrderTaxEntityList = new ArrayList<>();
                if (invoiceTaxEntity.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            EstOrdTaxEntity purchaseOrderTaxEntity = new EstOrdTaxEntity();
                            purchaseOrderTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                            purchaseOrderTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "PurcOrdTaxEntity"));
                            purchaseOrderTaxEntity.setAccountType(3);
                            purchaseOrderTaxEntity.setUniqueFKEstimate(uniquekey);
                            purchaseOrderTaxEntity.setOrgId(orgId);
                            purchaseOrderTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                            purchaseOrderTaxEntity.setDeviceCreatedDate(new Date());
                            purchaseOrderTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            purchaseOrderTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            purchaseOrderTaxEntityList.add(purchaseOrderTaxEntity);
                        }
                    }
                }

                int isAmount = isDiscountAmountFlag() ? 1 : 0;

                EstDiscEntity order = new EstDiscEntity();
                order.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "PurcOrdDisEntity"));
                order.setUniqueFKEstimate(uniquekey);
                order.setDiscAmount(discountAmt);
                order.setCalculatedDiscount(discountTotal);
                order.setDiscPercentage(discountPer);
                order.setDiscFlag(isAmount);
                order.setOrgId(orgId);
                order.setDeviceCreatedDate(new Date());
                order.setServerModifiedDate(new Date());

                // This call writes no other charges, so other-charge amounts typed for a purchase
                // order are not stored by this method.
                database.purchaseOrderDao().insertPurchaseOrderProductDiscountTax(purchaseOrderEntity, purchaseOrderProdEntityList, purchaseOrderTaxEntityList);
                if (discountTotal > 0) {
                    database.purchaseOrderDao().insertDiscount(order);
                }

                if (isNew) {
                    orderDuplicateUniqueId.postValue(uniquekey);
                }
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                // Type code 11 ties these attachments to purchase orders.
                attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniquekey,
                        11);

                try {
                    if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {

                        File tempFile = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                        if (tempFile.exists()) {
                            File destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                            AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                            attachmentEntity.setAttachmentId(0);
                            attachmentEntity.setUniqueFKeyHolder(uniquekey);
                            attachmentEntity.setOrgId(orgId);
                            database.attachmentDao().insert(attachmentEntity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Advances only the purchase counter. The sale counter in the same settings object
                // is written back unchanged.
                if (!oneTimeTransactionNoChange) {
                    //Update order number, increase current number by one.
                    DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                    FormatNoEntity settingEntity = deviceSettingRepository.getFormatNoSettings();
                    String formatNamePurchaseOrder = settingEntity.getPurchaseOrderFormatName();
                    long formatNoPurchaseOrder = settingEntity.getPurchaseOrderFormatNo();
                    formatNoPurchaseOrder += 1l;

                    settingEntity.setPurchaseOrderFormatName(formatNamePurchaseOrder);
                    settingEntity.setPurchaseOrderFormatNo(formatNoPurchaseOrder);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(settingEntity), false);
                }

                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }

        }));
        savePurchaseOrder.start();
    }

    /**
     * Rewrites a loaded sale order in one transaction. Rows that are still on screen keep their
     * keys, new ones get fresh keys, and every tax, discount, product and other-charge row of the
     * order is deleted and inserted again. saleOrderAllData must hold the loaded order, and the
     * line items must carry their row keys in prodUniqueKeyInOtherTable, as setProductDetails sets
     * them.
     */
    private void updateSalesOrder() {
        Thread updateSalesOrder = new Thread(() -> database.runInTransaction(() -> {
            SaleOrderEntity saleOrderEntity = null;
            // With no loaded order nothing is written and closeModule is not posted. The client is
            // not checked here, but isValid has already required one when this is reached through
            // onSaveButtonClick.
            if (Utils.isObjNotNull(saleOrderAllData)) {
                String uniqueFkClient = clientEntity.getUniqueKeyClient();
                Date createDate = this.getCreateDate();
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

                double amount = calculateTotalAmount();
                double discountPer = getDiscountPercentage();
                double discountAmt = getDiscountAmount();
                double discountTotal = calculateDiscount();
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (termsAndConditionList != null && !termsAndConditionList.isEmpty()) {
                    Gson gson = new Gson();
                    termsAndCondition = gson.toJson(termsAndConditionList);
                }

                // The loaded entity object is edited in place and inserted again. Its key and
                // creation fields are kept.
                saleOrderEntity = saleOrderAllData.getSaleOrderEntity();
                // The order number comes from setOrderNo; the counter is not used or advanced
                // during an update.
                saleOrderEntity.setSaleOrderNumber(getOrderNo());
                saleOrderEntity.setUniqueFKClient(uniqueFkClient);
                saleOrderEntity.setProductAmount(calculateProductTotal());
                saleOrderEntity.setAmount(amount);
                if (fieldVisibilityEntity.getShowTermsCondition())
                    saleOrderEntity.setTermAndCondition(termsAndCondition);
                saleOrderEntity.setCreateDate(createDate);
                saleOrderEntity.setHeader(getHeader());
                saleOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
                saleOrderEntity.setFooter(getFooter());
                saleOrderEntity.setNotes(getNotes());
                // The push flag is set to 2 here, against 1 on insert.
                saleOrderEntity.setPushFlag(2);
                saleOrderEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                saleOrderEntity.setPoNumber(poNumber);
                saleOrderEntity.setPoDate(poDate);

                List<SaleOrderProdEntity> saleOrderProdEntityListInsertList = new ArrayList<>();
                List<SaleOrderProdEntity> saleOrderProdEntityListUpdateList = new ArrayList<>();

                // Line items are matched to stored rows by the row key recorded in
                // prodUniqueKeyInOtherTable. For example, a line loaded from row R keeps key R and
                // is updated; a line added during editing has no match and gets a new key.
                if (liveDataProductEntity.getValue() != null) {
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        boolean isAdd = true;
                        for (SaleOrderProdEntity saleOrderProdEntity : saleOrderAllData.getSaleOrderProdEntityList()) {
                            // The match uses equals on the line's key, so a line that was added
                            // during editing needs a non-null prodUniqueKeyInOtherTable for this
                            // comparison to run.
                            if (productEntity.getProdUniqueKeyInOtherTable().equals(saleOrderProdEntity.getUniqueKeySOProdEntity())) {
                                isAdd = false;
                                saleOrderProdEntity.setDescription(productEntity.getDescription());
                                saleOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                saleOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                                saleOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                                saleOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                                saleOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                                saleOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                saleOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                saleOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                                saleOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                                saleOrderProdEntity.setUnit(productEntity.getUnit());
                                saleOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                                saleOrderProdEntityListUpdateList.add(saleOrderProdEntity);
                                break;
                            }
                        }
                        // Unmatched lines become new rows linked to the existing order key.
                        if (isAdd) {
                            SaleOrderProdEntity saleOrderProdEntity = new SaleOrderProdEntity();
                            saleOrderProdEntity.setUniqueKeySOProdEntity(Utils.getUniquekeyForTableRowId(mApplication, "SalOrdProdEntity"));
                            saleOrderProdEntity.setProductName(productEntity.getProductName());
                            saleOrderProdEntity.setDescription(productEntity.getDescription());
                            saleOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            saleOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                            saleOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            saleOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            saleOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            saleOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            saleOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            saleOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                            saleOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                            saleOrderProdEntity.setUniqueFKSaleOrder(saleOrderEntity.getUniqueSaleOrderId());
                            saleOrderProdEntity.setUnit(productEntity.getUnit());
                            saleOrderProdEntity.setOrgId(orgId);
                            saleOrderProdEntity.setDeviceCreatedDate(new Date());
                            saleOrderProdEntity.setServerModifiedDate(new Date());
                            saleOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                            saleOrderProdEntityListInsertList.add(saleOrderProdEntity);
                        }
                    }
                }

                List<EstOrdTaxEntity> saleOrderTaxEntityListInsertList = new ArrayList<>();
                List<EstOrdTaxEntity> saleOrderTaxEntityListUpdateList = new ArrayList<>();

                // A stored tax row that matches but is no longer selected is neither updated nor
                // inserted, so the delete below removes it from the order.
                if (invoiceTaxEntity.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        boolean isAdd = true;
                        for (EstOrdTaxEntity estOrdTaxEntity : saleOrderAllData.getOrdTaxEntitiesList()) {
                            if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                                isAdd = false;
                                // A matched tax that is still selected keeps its row key and gets
                                // the newly calculated amount, the percentage and the
                                // inclusive/exclusive flag.
                                if (taxEntity.isTaxSelected()) {
                                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                                    saleOrderTaxEntityListUpdateList.add(estOrdTaxEntity);
                                }
                                break;
                            }
                        }

                        // A selected tax without a stored row gets a new row with account type 1
                        // under this order.
                        if (isAdd && taxEntity.isTaxSelected()) {
                            EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                            estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                            estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "SalOrdTaxEntity"));
                            estOrdTaxEntity.setAccountType(1);
                            estOrdTaxEntity.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                            estOrdTaxEntity.setOrgId(orgId);
                            estOrdTaxEntity.setDeviceCreatedDate(new Date());
                            estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                            estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            saleOrderTaxEntityListInsertList.add(estOrdTaxEntity);
                        }
                    }
                }

                List<EstOtherChargeEntity> remainingOtherChargeEntityList = new ArrayList<>(saleOrderAllData.getOtherChargeEntitiesList());
                List<EstOtherChargeEntity> saleOrderOtherChargeEntityListInsertList = new ArrayList<>();
                List<EstOtherChargeEntity> saleOrderOtherChargeEntityListUpdateList = new ArrayList<>();

                // Other charges follow the same rule as taxes: a matched charge is kept only with
                // a positive amount, and an unmatched one is added only with a positive amount.
                if (Utils.isObjNotNull(otherChargeEntity.getValue())) {
                    for (OtherChargeEntity otherChargeEntity : otherChargeEntity.getValue()) {
                        boolean isAdd = true;
                        for (EstOtherChargeEntity estOtherChargeEntity : saleOrderAllData.getOtherChargeEntitiesList()) {
                            if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                isAdd = false;
                                // A matched charge that was cleared to zero is dropped from both
                                // lists, so the delete below removes it for good.
                                if (otherChargeEntity.getChargeAmount() > 0) {
                                    estOtherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                                    saleOrderOtherChargeEntityListUpdateList.add(estOtherChargeEntity);
                                    remainingOtherChargeEntityList.remove(estOtherChargeEntity);
                                }
                                break;
                            }
                        }
                        if (isAdd && otherChargeEntity.getChargeAmount() > 0) {
                            EstOtherChargeEntity saleOrderOtherChargeEntity = new EstOtherChargeEntity();
                            saleOrderOtherChargeEntity.setOtherChargeName(otherChargeEntity.getOtherChargeName());
                            saleOrderOtherChargeEntity.setChargeAmount(otherChargeEntity.getChargeAmount());
                            saleOrderOtherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            saleOrderOtherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "EstOtherChargeEntity"));
                            saleOrderOtherChargeEntity.setAccountType(1);
                            saleOrderOtherChargeEntity.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                            saleOrderOtherChargeEntity.setOrgId(orgId);
                            saleOrderOtherChargeEntity.setDeviceCreatedDate(new Date());
                            saleOrderOtherChargeEntity.setServerCreatedDate(new Date());
                            saleOrderOtherChargeEntityListInsertList.add(saleOrderOtherChargeEntity);
                        }
                    }
                }

                // All child rows of the order are deleted before the inserts. Any line, tax or
                // charge that is not in one of the lists built above therefore disappears from the
                // stored order.
                database.estimateDao().deleteAllTaxFromParent(saleOrderEntity.getUniqueSaleOrderId());
                database.estimateDao().deleteDiscountFromParent(saleOrderEntity.getUniqueSaleOrderId());
                database.getSaleOrderDao().deleteOrderProductByOrderUniqueKey(saleOrderEntity.getUniqueSaleOrderId());
                database.estimateDao().deleteAllOtherChargeFromParent(saleOrderEntity.getUniqueSaleOrderId());

                // The parent is written first, then the product, tax and charge rows, so the
                // children are stored after their order.
                database.getSaleOrderDao().insert(saleOrderEntity);
                database.getSaleOrderDao().insertSalesOrderProduct(saleOrderProdEntityListInsertList);
                database.getSaleOrderDao().insertSalesOrderProduct(saleOrderProdEntityListUpdateList);
                database.getSaleOrderDao().insertSalesOrderTax(saleOrderTaxEntityListInsertList);
                database.getSaleOrderDao().insertSalesOrderTax(saleOrderTaxEntityListUpdateList);
                database.getSaleOrderDao().insertSalesOrderOtherCharge(saleOrderOtherChargeEntityListInsertList);
                database.getSaleOrderDao().insertSalesOrderOtherCharge(saleOrderOtherChargeEntityListUpdateList);

                // The discount row is reused when one was loaded, so it keeps its key. Otherwise a
                // new row is built.
                EstDiscEntity ordDiscEntity = saleOrderAllData.getOrdDiscEntities();
                // A discount that is now zero is not written again. Because
                // deleteDiscountFromParent ran above, the order ends up with no discount row; for
                // example, changing 10% to 0% removes it.
                if (discountTotal > 0) {
                    int isAmount = isDiscountAmountFlag() ? 1 : 0;
                    if (ordDiscEntity == null) {
                        ordDiscEntity = new EstDiscEntity();
                        ordDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "EstDisEntity"));
                        ordDiscEntity.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                        ordDiscEntity.setOrgId(orgId);
                        ordDiscEntity.setDeviceCreatedDate(new Date());
                        ordDiscEntity.setServerModifiedDate(new Date());
                    }
                    ordDiscEntity.setDiscAmount(discountAmt);
                    ordDiscEntity.setCalculatedDiscount(discountTotal);
                    ordDiscEntity.setDiscPercentage(discountPer);
                    ordDiscEntity.setDiscFlag(isAmount);
                    database.getSaleOrderDao().insertDiscount(ordDiscEntity);
                }

                // updateAttachment receives the pending additions and deletions for this order key
                // with sale type 10.
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete, saleOrderEntity.getUniqueSaleOrderId(),
                        10);
                try {
                    // A new or unchanged signature row is always inserted again. The file is moved
                    // only when no old signature exists, or when the old file name differs; in
                    // that second case the old file is deleted first.
                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                        AttachmentEntity attachmentEntity = getSignatureDetailsNew();

                        attachmentEntity.setUniqueFKeyHolder(saleOrderEntity.getUniqueSaleOrderId());
                        attachmentEntity.setOrgId(orgId);
                        database.attachmentDao().insert(attachmentEntity);
                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            File destinationFile;
                            // In edit mode the loader set both signature fields to the same row,
                            // so equal names skip the move and the file stays where it is.
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName()) &&
                                        !getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                    destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                    if (destinationFile.exists()) {
                                        destinationFile.delete();
                                    }
                                    destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                                }
                            } else {
                                destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                            }
                        }
                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                        // No new signature but an old one with a file name means the signature was
                        // removed, so both its file and its row are deleted.
                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                        database.attachmentDao().delete(getSignatureDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted only when a loaded order existed. An empty saleOrderAllData closes
                // nothing.
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }
        }));
        updateSalesOrder.start();
    }

    /**
     * Purchase counterpart of updateSalesOrder, with the same match, delete and re-insert scheme
     * for product rows, tax rows and the discount row. It uses the purchase rate and tax account
     * type 3. Other-charge rows are neither deleted nor re-inserted here.
     */
    private void updatePurchaseOrder() {
        Thread updateSalesOrder = new Thread(() -> database.runInTransaction(() -> {
            PurchaseOrderEntity purchaseOrderEntity = null;
            if (Utils.isObjNotNull(purchaseOrderAllData)) {
                String uniqueFkClient = clientEntity.getUniqueKeyClient();
                Date createDate = this.getCreateDate();
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

                double amount = calculateTotalAmount();
                double discountPer = getDiscountPercentage();
                double discountAmt = getDiscountAmount();
                double discountTotal = calculateDiscount();
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (termsAndConditionList != null && !termsAndConditionList.isEmpty()) {
                    Gson gson = new Gson();
                    termsAndCondition = gson.toJson(termsAndConditionList);
                }

                // The loaded purchase entity is edited in place, keeping its key, and is inserted
                // again below.
                purchaseOrderEntity = purchaseOrderAllData.getPurchaseOrderEntity();
                purchaseOrderEntity.setPurchaseOrderNumber(getOrderNo());
                purchaseOrderEntity.setUniqueFKClient(uniqueFkClient);
                purchaseOrderEntity.setProductAmount(calculateProductTotal());
                purchaseOrderEntity.setAmount(amount);
                purchaseOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
                if (fieldVisibilityEntity.getShowTermsCondition())
                    purchaseOrderEntity.setTermAndCondition(termsAndCondition);
                purchaseOrderEntity.setCreateDate(createDate);
                purchaseOrderEntity.setHeader(getHeader());
                purchaseOrderEntity.setFooter(getFooter());
                purchaseOrderEntity.setNotes(getNotes());
                purchaseOrderEntity.setPushFlag(2);
                purchaseOrderEntity.setUserCustomFields(convertCustomFieldArrayListTostring());

                List<PurchaseOrderProdEntity> purchaseOrderProdEntityListInsertList = new ArrayList<>();
                List<PurchaseOrderProdEntity> purchaseOrderProdEntityListUpdateList = new ArrayList<>();

                // Lines are matched to stored rows through prodUniqueKeyInOtherTable, which
                // setPurchaseProductDetails sets when the order is loaded.
                if (liveDataProductEntity.getValue() != null) {
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        boolean isAdd = true;
                        for (PurchaseOrderProdEntity purchaseOrderProdEntity : purchaseOrderAllData.getPurchaseOrderProdEntityList()) {
                            if (productEntity.getProdUniqueKeyInOtherTable().equals(purchaseOrderProdEntity.getUniqueKeyPOProdEntity())) {
                                isAdd = false;
                                purchaseOrderProdEntity.setDescription(productEntity.getDescription());
                                purchaseOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                purchaseOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                                purchaseOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                                purchaseOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                                purchaseOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                                purchaseOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                purchaseOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                purchaseOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                                purchaseOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                                purchaseOrderProdEntity.setUnit(productEntity.getUnit());
                                purchaseOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                                purchaseOrderProdEntityListUpdateList.add(purchaseOrderProdEntity);
                                break;
                            }
                        }
                        if (isAdd) {
                            PurchaseOrderProdEntity purchaseOrderProdEntity = new PurchaseOrderProdEntity();
                            purchaseOrderProdEntity.setUniqueKeyPOProdEntity(Utils.getUniquekeyForTableRowId(mApplication, "PurcOrdProdEntity"));
                            purchaseOrderProdEntity.setProductName(productEntity.getProductName());
                            purchaseOrderProdEntity.setDescription(productEntity.getDescription());
                            purchaseOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            purchaseOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                            purchaseOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            purchaseOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            purchaseOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            purchaseOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            purchaseOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            purchaseOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                            purchaseOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                            purchaseOrderProdEntity.setUniqueFKPurchaseOrder(purchaseOrderEntity.getUniquePurchaseOrderId());
                            purchaseOrderProdEntity.setUnit(productEntity.getUnit());
                            purchaseOrderProdEntity.setOrgId(orgId);
                            purchaseOrderProdEntity.setDeviceCreatedDate(new Date());
                            purchaseOrderProdEntity.setServerModifiedDate(new Date());
                            purchaseOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                            purchaseOrderProdEntityListInsertList.add(purchaseOrderProdEntity);
                        }
                    }
                }

                List<EstOrdTaxEntity> purchaseOrderTaxEntityListInsertList = new ArrayList<>();
                List<EstOrdTaxEntity> purchaseOrderTaxEntityListUpdateList = new ArrayList<>();

                // A stored tax row that matches but is now unselected is dropped, because
                // deleteAllTaxFromParent runs before the inserts.
                if (invoiceTaxEntity.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        boolean isAdd = true;
                        for (EstOrdTaxEntity estOrdTaxEntity : purchaseOrderAllData.getOrdTaxEntitiesList()) {
                            if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                                isAdd = false;
                                if (taxEntity.isTaxSelected()) {
                                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                                    purchaseOrderTaxEntityListUpdateList.add(estOrdTaxEntity);
                                }
                                break;
                            }
                        }

                        if (isAdd && taxEntity.isTaxSelected()) {
                            EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                            estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                            estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "PurcOrdTaxEntity"));
                            estOrdTaxEntity.setAccountType(3);
                            estOrdTaxEntity.setUniqueFKEstimate(purchaseOrderEntity.getUniquePurchaseOrderId());
                            estOrdTaxEntity.setOrgId(orgId);
                            estOrdTaxEntity.setDeviceCreatedDate(new Date());
                            estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                            estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            purchaseOrderTaxEntityListInsertList.add(estOrdTaxEntity);
                        }
                    }
                }

                // Only taxes, the discount and the product rows are cleared before the re-insert.
                database.estimateDao().deleteAllTaxFromParent(purchaseOrderEntity.getUniquePurchaseOrderId());
                database.estimateDao().deleteDiscountFromParent(purchaseOrderEntity.getUniquePurchaseOrderId());
                database.purchaseOrderDao().deleteOrderProductByOrderUniqueKey(purchaseOrderEntity.getUniquePurchaseOrderId());

                database.purchaseOrderDao().insert(purchaseOrderEntity);
                database.purchaseOrderDao().insertPurchaseOrderProduct(purchaseOrderProdEntityListInsertList);
                database.purchaseOrderDao().insertPurchaseOrderProduct(purchaseOrderProdEntityListUpdateList);
                database.purchaseOrderDao().insertPurchaseOrderTax(purchaseOrderTaxEntityListInsertList);
                database.purchaseOrderDao().insertPurchaseOrderTax(purchaseOrderTaxEntityListUpdateList);

                // Same discount rule as the sale update: the loaded row is reused when present and
                // is written only for a positive discount, so a discount cleared to zero stays
                // deleted.
                EstDiscEntity ordDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
                if (discountTotal > 0) {
                    int isAmount = isDiscountAmountFlag() ? 1 : 0;
                    if (ordDiscEntity == null) {
                        ordDiscEntity = new EstDiscEntity();
                        ordDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "EstDisEntity"));
                        ordDiscEntity.setUniqueFKEstimate(purchaseOrderEntity.getUniquePurchaseOrderId());
                        ordDiscEntity.setOrgId(orgId);
                        ordDiscEntity.setDeviceCreatedDate(new Date());
                        ordDiscEntity.setServerModifiedDate(new Date());
                    }
                    ordDiscEntity.setDiscAmount(discountAmt);
                    ordDiscEntity.setCalculatedDiscount(discountTotal);
                    ordDiscEntity.setDiscPercentage(discountPer);
                    ordDiscEntity.setDiscFlag(isAmount);
                    database.purchaseOrderDao().insertDiscount(ordDiscEntity);
                }

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete, purchaseOrderEntity.getUniquePurchaseOrderId(),
                        11);

                // Same signature handling as the sale update, with the purchase order key as
                // holder.
                try {
                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                        AttachmentEntity attachmentEntity = getSignatureDetailsNew();

                        attachmentEntity.setUniqueFKeyHolder(purchaseOrderEntity.getUniquePurchaseOrderId());
                        attachmentEntity.setOrgId(orgId);
                        database.attachmentDao().insert(attachmentEntity);
                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            File destinationFile;
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName()) &&
                                        !getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                    destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                    if (destinationFile.exists()) {
                                        destinationFile.delete();
                                    }
                                    destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                                }
                            } else {
                                destinationFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), destinationFile);
                            }
                        }
                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                        database.attachmentDao().delete(getSignatureDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }
        }));
        updateSalesOrder.start();

    }

    /**
     * Deletes the loaded sale order with its product, tax, other-charge and discount rows, its
     * mappings, its attachments and its signature, and records the deletion with code 14. The
     * message and closeModule are posted even when no order was loaded, and defaultCallbacks must
     * be set by then.
     */
    public void deleteSalesOrder() {
        Thread deleteSalesOrderThread = new Thread(() -> database.runInTransaction(() -> {
            // saleOrderAllData must have been set through setSaleOrderAllData. Without it only the
            // message and close are posted.
            if (Utils.isObjNotNull(saleOrderAllData)) {
                SaleOrderEntity orderEntity = saleOrderAllData.getSaleOrderEntity();
                EstDiscEntity ordDiscEntity = saleOrderAllData.getOrdDiscEntities();
                List<SaleOrderProdEntity> saleOrderProdEntityList = saleOrderAllData.getSaleOrderProdEntityList();
                List<EstOrdTaxEntity> salesordTaxEntityList = saleOrderAllData.getOrdTaxEntitiesList();
                List<EstOtherChargeEntity> salesOrderOtherChargeEntityList = saleOrderAllData.getOtherChargeEntitiesList();
                // The child rows removed are the ones captured when the order was loaded, not a
                // fresh query.
                database.getSaleOrderDao().deleteSalesOrderProductDiscountTax(orderEntity, saleOrderProdEntityList, salesordTaxEntityList, salesOrderOtherChargeEntityList);
                if (ordDiscEntity != null) {
                    database.getSaleOrderDao().deleteDiscount(ordDiscEntity);
                }

                // Mappings are removed both through the repository and directly through the DAO,
                // inside the same transaction.
                EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(mApplication);
                entityDeleteRepository.deleteSaleOrderMappingByOrderId(orderEntity.getUniqueSaleOrderId());
                database.getSaleOrderDao().deleteSaleOrderMappingById(orderEntity.getUniqueSaleOrderId());
                // Records the deleted order key under code 14; the purchase delete uses 15.
                entityDeleteRepository.deleterRecordEntry(orderEntity.getUniqueSaleOrderId(), 14);

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList, saleOrderAllData.getOrderAttachmentList());
                if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }
            }
            // The message and close are posted outside the if, so they also run when there was
            // nothing to delete.
            mHandler.post(() -> {
                defaultCallbacks.showMessage(R.string.sale_order_deleted);
                defaultCallbacks.closeModule();
            });
        }));
        deleteSalesOrderThread.start();

    }

    /**
     * Purchase counterpart of deleteSalesOrder. The deletion is recorded with code 15 and the
     * mapping is removed before the rows. No other-charge rows are passed to the DAO. The
     * callbacks are again posted even without a loaded order.
     */
    public void deletePurchaseOrder() {
        Thread deletePurchaseOrderThread = new Thread(() -> database.runInTransaction(() -> {
            if (Utils.isObjNotNull(purchaseOrderAllData)) {
                PurchaseOrderEntity orderEntity = purchaseOrderAllData.getPurchaseOrderEntity();
                EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(mApplication);
                // Records the deletion entry before the rows are removed. A throw later in the
                // transaction keeps this entry uncommitted only if the repository writes through
                // the same database.
                entityDeleteRepository.deleterRecordEntry(orderEntity.getUniquePurchaseOrderId(), 15);
                entityDeleteRepository.deletePurchaseOrderMappingByOrderId(orderEntity.getUniquePurchaseOrderId());

                EstDiscEntity ordDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
                List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = purchaseOrderAllData.getPurchaseOrderProdEntityList();
                List<EstOrdTaxEntity> purchaseordTaxEntityList = purchaseOrderAllData.getOrdTaxEntitiesList();
                // The DAO receives the order, the product rows and the tax rows captured at load
                // time.
                database.purchaseOrderDao().deletePurchaseOrderProductDiscountTax(orderEntity, purchaseOrderProdEntityList, purchaseordTaxEntityList);
                database.purchaseOrderDao().deletePurchaseOrderMappingById(orderEntity.getUniquePurchaseOrderId());
                if (ordDiscEntity != null) {
                    database.purchaseOrderDao().deleteDiscount(ordDiscEntity);
                }

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList, purchaseOrderAllData.getOrderAttachmentList());

                if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }
            }
            // defaultCallbacks is used without a null check here, so it must have been registered
            // before a delete.
            mHandler.post(() -> {
                defaultCallbacks.showMessage(R.string.purchase_order_deleted);
                defaultCallbacks.closeModule();
            });
        }));

        deletePurchaseOrderThread.start();

    }


    /**
     * Compile Tax based on taxApplicableOn type.
     * Type 0 = On Bill .It should be Invoice Level.
     * Type 1 = On Item . It will applied line item wise.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
        // Builds line-item tax entries only from details whose taxApplicableOn is 1. Unlike
        // getTaxOnBill, the percentage stays 0 even for initially checked taxes, because a line's
        // percentage is chosen per product. The list is sorted by name.
        List<TaxEntity> taxEntitiesList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
            // Details with any other applicable-on value are skipped, so getTaxOnBill and this
            // method split one detail list between them.
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // An enable value of 1 marks the tax as disabled and forces it unselected,
                // overriding the initially-checked flag set just above.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                // getDefaultTaxes is parsed with Gson into a list of TaxValueModel. A null string
                // makes Gson return null, so the values list can be null.
                Type taxValueModelListType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                Gson gson = new Gson();
                ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), taxValueModelListType);
                taxEntity.setTaxValuesList(taxValueModelList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                taxEntitiesList.add(taxEntity);
            }
        }
        // Sorting by name gives a stable display order. It needs every tax name to be non-null,
        // because compareTo is called on the name.
        Collections.sort(taxEntitiesList, nameComparator);
        return taxEntitiesList;
    }

    /**
     * Runs its query synchronously on the calling thread, so callers in this class call it from
     * worker threads. It posts the rebuilt charge list.
     */
    public void refreshOtherChargeList() {
        long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        // Selects the other-charge accounts of this organisation by account type 6 and the code
        // "AC_RFA", taken as given here.
        List<AccountsEntity> accountsEntityList = database.accountsDao().getOtherChargeAccountsEntityByAccountType(orgId, 6, "AC_RFA");
        List<OtherChargeEntity> otherChargeEntities = getOtherChargesFromAccountList(accountsEntityList);
        otherChargeEntity.postValue(otherChargeEntities);
    }

    /**
     * Turns each account into a charge that starts at 0. An amount already entered for the same
     * account key in the current list is carried over, so a refresh keeps typed values: for
     * example, Freight at 25.0 stays 25.0.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountsEntities) {
        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
        for (AccountsEntity accountsEntity : accountsEntities) {
            OtherChargeEntity otherChargeModel = new OtherChargeEntity();
            otherChargeModel.setOtherChargeName(accountsEntity.getNameOfAccount());
            otherChargeModel.setChargeAmount(0.0);
            otherChargeModel.setTransactionType(accountsEntity.getAccountType());
            otherChargeModel.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());

            // Reads the current LiveData value once per account, so it sees only values that have
            // already been delivered on the main thread.
            List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
            if (otherChargeEntityList != null && !otherChargeEntityList.isEmpty()) {
                for (OtherChargeEntity otherChargeEntity1 : otherChargeEntityList) {
                    if (otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeModel.getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeModel.setChargeAmount(otherChargeEntity1.getChargeAmount());
                    }
                }
            }
            otherChargeEntities.add(otherChargeModel);
        }
        return otherChargeEntities;
    }

    /**
     * Compile Tax based on taxApplicableOn type.
     * Type 0 = On Bill .It should be Invoice Level.
     * Type 1 = On Item . It will applied line item wise.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetails) {
        // Builds bill-level tax entries only from details whose taxApplicableOn is 0. It also
        // stores the transaction type, and for initially checked taxes it presets the percentage
        // from the default tax value. The list is sorted by name.
        List<TaxEntity> taxEntitiesList = new ArrayList<>();

        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetails) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0.0);
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                // The transaction type is copied only on bill taxes; getTaxOnItem leaves it unset.
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type taxValueModelListType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                Gson gson = new Gson();
                ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), taxValueModelListType);
                taxEntity.setTaxValuesList(taxValueModelList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                // The percentage comes from the value flagged as default. If several values are
                // flagged, the last one wins: from values [5 default, 12 default] the tax gets 12.
                // Unchecked taxes keep 0.
                if (taxAccountDetailEntity.isInitiallyChecked() && taxValueModelList != null && !taxValueModelList.isEmpty()) {
                    for (TaxValueModel taxValueModel : taxValueModelList) {
                        if (taxValueModel.isDefault()) {
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                        }
                    }
                }

                taxEntitiesList.add(taxEntity);
            }
        }
        // Sorted like the line-item list so both lists appear in name order.
        Collections.sort(taxEntitiesList, nameComparator);

        return taxEntitiesList;
    }


    /**
     * Rebuilds the editable line items from stored sale order rows on a worker thread. Each row is
     * overlaid on the current product record and its total is recomputed from the stored values.
     * The result is posted to liveDataProductEntity.
     */
    public void setProductDetails(List<SaleOrderProdEntity> saleOrderProdEntities) {
        Thread productDetailsThread = new Thread(() -> {
            ArrayList<ProductEntity> tempProductEntityList = new ArrayList<>();
            for (int i = 0; i < saleOrderProdEntities.size(); i++) {
                SaleOrderProdEntity saleOrderProdEntity = saleOrderProdEntities.get(i);
                // Rows whose product no longer exists in the product table are skipped, so they do
                // not appear on screen. An update then deletes them because they are in no list.
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleOrderProdEntity.getUniqueFKProduct());
                if (productEntity == null) {
                    continue;
                }

                // Records the stored row key on the product so updateSalesOrder can match this
                // line to its row instead of inserting a new one.
                productEntity.setProdUniqueKeyInOtherTable(saleOrderProdEntity.getUniqueKeySOProdEntity());
                productEntity.setQty(Utils.roundOffByType(saleOrderProdEntity.getQty(), 12));
                productEntity.setRate(Utils.roundOffByType(saleOrderProdEntity.getRate(), 10));
                productEntity.setDescription(saleOrderProdEntity.getDescription());
                productEntity.setDiscountFlag(saleOrderProdEntity.getDiscountFlag());
                productEntity.setDiscountPercent(saleOrderProdEntity.getDiscountPercentage());
                productEntity.setDiscountAmount(saleOrderProdEntity.getDiscountAmount());
                // The applied taxes are rebuilt from the row's stored tax string by
                // Utils.getLineItemTaxList, including the amounts calculated at save time.
                List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(saleOrderProdEntities.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntityList);
                double rate = Utils.roundOffByType(saleOrderProdEntities.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(saleOrderProdEntities.get(i).getQty(), 12);
                double taxTotal = 0;

                // Only exclusive taxes (flag 0) are added on top of the line. Inclusive taxes are
                // already inside rate × qty and add nothing.
                for (int j = 0; j < taxEntityList.size(); j++) {
                    if (taxEntityList.get(j).getTaxInclExcl() == 0) {
                        taxTotal = taxTotal + taxEntityList.get(j).getCalculateTax();
                    }
                }
                // The total is rate × qty minus the stored discount plus the exclusive tax. For
                // example, rate 100, qty 2, discount 20 and a stored exclusive tax of 14.4 give
                // 200 − 20 + 14.4 = 194.4.
                double total = Utils.roundOffByType((Utils.roundOffByType((rate * qty), 11) - saleOrderProdEntities.get(i).getDiscountAmount() + Utils.roundOffByType(taxTotal, 11)), 11);
                productEntity.setTotal(total);
                tempProductEntityList.add(productEntity);
                productEntity.setRateAdded(saleOrderProdEntity.isRateAdded());
            }


            // postValue delivers the list on the main thread later, so calculations run right
            // after this call still see the previous list.
            liveDataProductEntity.postValue(tempProductEntityList);
        });
        productDetailsThread.start();
    }

    /**
     * Purchase counterpart of setProductDetails. The stored rate goes into the purchase rate,
     * missing products are skipped, and the total uses the same formula.
     */
    public void setPurchaseProductDetails(List<PurchaseOrderProdEntity> purchaseOrderProdEntities) {
        Thread productDetailsThread = new Thread(() -> {
            ArrayList<ProductEntity> tempProductEntityList = new ArrayList<>();
            for (int i = 0; i < purchaseOrderProdEntities.size(); i++) {
                PurchaseOrderProdEntity purchaseOrderProdEntity = purchaseOrderProdEntities.get(i);
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseOrderProdEntity.getUniqueFKProduct());

                if (productEntity != null) {
                    productEntity.setProdUniqueKeyInOtherTable(purchaseOrderProdEntity.getUniqueKeyPOProdEntity());
                    productEntity.setQty(Utils.roundOffByType(purchaseOrderProdEntity.getQty(), 12));
                    // Purchase rows keep their price in the purchase rate, which the purchase
                    // writers and getUpdatedProductCalculation read back for non-sale orders.
                    productEntity.setPurchaseRate(Utils.roundOffByType(purchaseOrderProdEntity.getRate(), 10));
                    productEntity.setDescription(purchaseOrderProdEntity.getDescription());
                    productEntity.setRateAdded(purchaseOrderProdEntity.isRateAdded());
                    productEntity.setDiscountAmount(purchaseOrderProdEntity.getDiscountAmount());
                    productEntity.setDiscountFlag(purchaseOrderProdEntity.getDiscountFlag());
                    productEntity.setDiscountPercent(purchaseOrderProdEntity.getDiscountPercentage());
                    List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(purchaseOrderProdEntities.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(taxEntityList);
                    double rate = Utils.roundOffByType(purchaseOrderProdEntities.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(purchaseOrderProdEntities.get(i).getQty(), 12);
                    double taxTotal = 0;

                    for (int j = 0; j < taxEntityList.size(); j++) {
                        if (taxEntityList.get(j).getTaxInclExcl() == 0) {
                            taxTotal = taxTotal + taxEntityList.get(j).getCalculateTax();
                        }
                    }
                    // Same derivation as the sale loader: rate 50, qty 4 and discount 10 with no
                    // exclusive tax give 200 − 10 = 190.
                    double total = Utils.roundOffByType((Utils.roundOffByType((rate * qty), 11) - purchaseOrderProdEntities.get(i).getDiscountAmount() + Utils.roundOffByType(taxTotal, 11)), 11);
                    productEntity.setTotal(total);
                    tempProductEntityList.add(productEntity);
                }
            }

            liveDataProductEntity.postValue(tempProductEntityList);
        });
        productDetailsThread.start();
    }

    /**
     * Grand total = line totals − order discount + exclusive bill taxes + other charges. For
     * example, 1000 − 10% (100) + 18% of 900 (162) + 50 = 1112. Each part is rounded, and then the
     * sum is rounded again.
     */
    public double calculateTotalAmount() {
        double total = Utils.roundOffByType((this.calculateProductTotal() - this.calculateDiscount() + this.calculateTaxExclusive()
                + this.calculateOtherCharge()), 11);
        return total;
    }

    /**
     * Shows a toast and rejects the order when the discount drives the total below zero: for
     * example, a 1200 amount discount on 1000 of products gives −200. A total of exactly zero
     * passes.
     */
    public boolean isValidInvoiceAmount() {
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(mApplication, mApplication.getString(R.string.negative_balance_for_discount));
            return false;
        }

        return true;
    }

    /**
     * Net effect of the bill-level adjustments: exclusive bill tax minus order discount, without
     * products or charges.
     */
    public double calculateTotalDiscountTaxAmount() {
        double total = Utils.roundOffByType((this.calculateTaxExclusive() - this.calculateDiscount()), 11);
        return total;
    }

    /**
     * Percentage mode takes that share of the product total (1000 at 12.5% gives 125). Amount mode
     * returns the entered amount as it is, even when it exceeds the products. With both flags
     * false the discount is 0.
     */
    public double calculateDiscount() {

        double discountTotal = 0;
        // The percentage flag is tested first, so it wins when both flags are true.
        if (isDiscountPercentageFlag()) {
            discountTotal = (calculateProductTotal() * this.getDiscountPercentage()) / 100;
        } else if (isDiscountAmountFlag()) {
            discountTotal = this.getDiscountAmount();
        }
        discountTotal = Utils.roundOffByType(discountTotal, 11);
        return discountTotal;
    }

    /**
     * Sums the selected exclusive bill taxes, each computed on the product total after the order
     * discount. It also writes each tax's amount back onto its TaxEntity, which the writers then
     * store.
     */
    public double calculateTaxExclusive() {
        double taxTotal = 0;
        try {
            if (Utils.isObjNotNull(invoiceTaxEntity.getValue())) {
                for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        // For example, products 1000 and discount 100 give a base of 900, and at
                        // 18% the tax is 162. Inclusive bill taxes (flag 1) are skipped and
                        // contribute nothing.
                        double tempTotal = Utils.roundOffByType(((calculateProductTotal() - this.calculateDiscount()) * taxEntity.getPercentage()) / 100, 11);
                        taxEntity.setCalculateTax(tempTotal);
                        taxTotal = taxTotal + tempTotal;
                    }
                }

            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        taxTotal = Utils.roundOffByType(taxTotal, 11);
        return taxTotal;
    }

    /**
     * Adds only positive charges, each rounded first. Zero or negative amounts are ignored, and a
     * failure is logged, leaving the sum gathered so far.
     */
    public double calculateOtherCharge() {
        double totalOtherCharge = 0.00;
        try {
            if (Utils.isObjNotNull(otherChargeEntity.getValue())) {
                for (OtherChargeEntity otherCharge : otherChargeEntity.getValue()) {
                    if (otherCharge.getChargeAmount() > 0.00) {
                        totalOtherCharge += Utils.roundOffByType(otherCharge.getChargeAmount(), 11);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
        }
        totalOtherCharge = Utils.roundOffByType(totalOtherCharge, 11);
        return totalOtherCharge;
    }

    /**
     * Uses the same formula as calculateTotalAmount, so the two always return the same value for
     * the same state.
     */
    public double calculateBalance() {
        double balanceTotal = 0.0;
        balanceTotal = Utils.roundOffByType((calculateProductTotal() - calculateDiscount() + calculateTaxExclusive() +
                calculateOtherCharge()), 11);
        return balanceTotal;
    }

    /**
     * Line totals already include each line's own discount and exclusive line taxes, so this sum
     * is the base for the order discount and the bill taxes. An unset list gives 0.
     */
    public double calculateProductTotal() {
        double productAmount = 0;
        if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
            for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                productAmount += productEntity.getTotal();
            }
        }

        productAmount = Utils.roundOffByType(productAmount, 11);
        return productAmount;
    }


    /**
     * Requires a client and at least one line item before output is built. It reports with the
     * messages used for adding, while isValid uses the messages used for selecting.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(clientEntity)) {
            defaultCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }

        List<ProductEntity> productList = liveDataProductEntity.getValue();
        if (!Utils.isObjNotNull(productList) || (Utils.isObjNotNull(productList) && productList.isEmpty())) {
            defaultCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }

        return true;
    }

    /**
     * Loads the organisation's default terms on a worker thread and posts their texts. A null
     * result posts nothing, while an empty result posts an empty list and so clears any terms
     * already shown.
     */
    public void getAllDefaultTandCList() {
        final long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> termsAndConditionEntityList = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                // Utils.isObjNotNull is the only check here, so an empty list from the DAO still
                // replaces the current terms.
                if (Utils.isObjNotNull(termsAndConditionEntityList)) {
                    List<String> termList = new ArrayList<>();
                    for (TermsAndConditionEntity entity : termsAndConditionEntityList) {
                        termList.add(entity.getTermsAndCondition());
                    }
                    liveDatatermAndConditionList.postValue(termList);
                }
            }
        }).start();
    }


    /**
     * Fills productInventory with the remaining quantity per product key on a worker thread. This
     * happens only when the cached device setting has inventory enabled.
     */
    private void getInventoryDetails() {
        Thread inventoryDetailsThread = new Thread(() -> {
            // With inventory disabled, or no device setting, the map is left as it was, empty on
            // first construction.
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                // Cleared first so a reload does not keep quantities of products that are no
                // longer in the stock list.
                productInventory.clear();
                List<RemainingStockEntity> remainingStockEntities = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity remainingStockEntity : remainingStockEntities) {
                    productInventory.put(remainingStockEntity.getUniqueKeyProduct(), remainingStockEntity.getRemainingQuantity());
                }
            }
        });
        inventoryDetailsThread.start();

    }

    /**
     * Save precondition used by onSaveButtonClick: a client must be set and the line-item list
     * must be non-null and non-empty. Otherwise a message is shown and nothing is saved.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(clientEntity)) {
            defaultCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        }

        List<ProductEntity> productList = liveDataProductEntity.getValue();
        if (!Utils.isObjNotNull(productList) || (Utils.isObjNotNull(productList) && productList.isEmpty())) {
            defaultCallbacks.showMessage(R.string.msg_select_products);
            return false;
        }

        return true;
    }

    /**
     * Loads one stored sale order on a worker thread. It merges the saved tax placement into the
     * current tax lists, refreshes the other charges and restores the custom fields, then posts
     * the order and, in edit mode, loads its signature. getAllOrderData's tax lists must already
     * be delivered, because restoreTaxSetting reads them through getValue.
     */
    public void getSaleOrderAllData(String uniqueSaleOrderId) {
        Thread orderAllDataThread = new Thread(() -> {
            SaleOrderAllData saleOrderData = database.getSaleOrderDao().getAllSalesOrderData(uniqueSaleOrderId);
            List<TaxEntity> lineItemTaxEntityList = new ArrayList<>();
            List<EstOrdTaxEntity> ordTaxEntitiesList = saleOrderData.getOrdTaxEntitiesList();

            // Collects the taxes applied to every stored line. A tax used on several lines appears
            // several times, which the matching in restoreTaxSetting tolerates.
            for (int i = 0; i < saleOrderData.getSaleOrderProdEntityList().size(); i++) {
                lineItemTaxEntityList.addAll(Utils.getLineItemTaxList(saleOrderData.getSaleOrderProdEntityList().get(i).getAppliedTax()));
            }

            // Any bill tax row or any line tax marks the order as taxed. hasTax is not cleared
            // otherwise.
            if ((saleOrderData.getOrdTaxEntitiesList() != null && saleOrderData.getOrdTaxEntitiesList().size() > 0) ||
                    lineItemTaxEntityList.size() > 0) {
                hasTax = true;
            }

            // Runs before the order is posted, so observers of the order see tax lists that are
            // already rearranged.
            restoreTaxSetting(ordTaxEntitiesList, lineItemTaxEntityList);
            refreshOtherChargeList();

            SaleOrderEntity saleOrderEntity = saleOrderData.getSaleOrderEntity();
            // Custom fields are stored as an array of single-key objects. For example,
            // [{"Ref":"A1"}] becomes a field named Ref with value A1. A parse error is printed and
            // leaves the current fields as they were.
            if (saleOrderEntity != null && saleOrderEntity.getUserCustomFields() != null) {
                try {
                    JSONArray customFieldArr = new JSONArray(saleOrderEntity.getUserCustomFields());
                    List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                    for (int i = 0; i < customFieldArr.length(); i++) {
                        JSONObject jsonObject = customFieldArr.getJSONObject(i);
                        // Every key of every object becomes its own field, so an object holding
                        // two keys yields two fields.
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                            customFieldModel.setFieldName(key);
                            customFieldModel.setFieldValue(jsonObject.get(key).toString());
                            customFieldList.add(customFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(customFieldList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            saleOrderAllDataMutableLiveData.postValue(saleOrderData);
            // The stored signature is also set as the new signature, so the update writers see
            // equal file names and move no file unless the user replaces it.
            if (getIsEditMode()) {
                signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(uniqueSaleOrderId);
                setSignatureUpdateDetails(signatureDetails);
            }
        });
        orderAllDataThread.start();
    }

    /**
     * This method handles just the restore of previous taxes applied settings
     */
    private void restoreTaxSetting(List<EstOrdTaxEntity> ordTaxEntitiesList, List<TaxEntity> lineItemTaxEntityList) {

        // Puts each tax back into the list it was used in when the order was saved. Taxes used on
        // lines but now configured at bill level move into the line-item list, and taxes saved at
        // bill level but now configured for lines move into the bill list. Afterwards every line
        // tax is enabled and marked applicable on item, and every bill tax is enabled, deselected
        // and marked applicable on bill. Both lists are posted, even when they are null.
        List<TaxEntity> lineItemTaxes = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceTax = invoiceTaxEntity.getValue();

        // The rearranging runs only when both lists have been delivered; otherwise the lists are
        // posted unchanged.
        if (lineItemTaxes != null && invoiceTax != null) {
            // logic for restore deleted tax setting
            List<TaxEntity> tempTaxEntityList = new ArrayList<>();
            List<TaxEntity> tempLineItemTaxEntityList = new ArrayList<>();

            // For example, if a tax is now a bill tax but was applied to a line item of this
            // order, it is enabled, taken out of the bill list and queued for the line-item list.
            for (int i = 0; i < lineItemTaxEntityList.size(); i++) {
                for (int j = 0; j < invoiceTax.size(); j++) {
                    if (lineItemTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTax.get(j).setTaxDisable(false);
                        tempTaxEntityList.add(invoiceTax.get(j));
                        invoiceTax.remove(j);
                        // Stepping j back after a removal keeps the next element from being
                        // skipped when the list shifts left.
                        j--;
                    }
                }
            }

            // The reverse case: a tax saved as a bill-level row but now configured for lines is
            // taken out of the line list, with the inclusive/exclusive flag it was saved with.
            for (int i = 0; i < ordTaxEntitiesList.size(); i++) {
                for (int j = 0; j < lineItemTaxes.size(); j++) {
                    if (ordTaxEntitiesList.get(i).getUniqueFKTaxAccountEntry().equals(lineItemTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxes.get(j).setTaxDisable(false);
                        // The stored row's flag wins over the current setting, so the order
                        // reloads with the tax treatment it was saved with.
                        lineItemTaxes.get(j).setTaxInclExcl(ordTaxEntitiesList.get(i).getTaxInclExcl());
                        tempLineItemTaxEntityList.add(lineItemTaxes.get(j));
                        lineItemTaxes.remove(j);
                        j--;
                    }
                }
            }

            //To retain the deleted tax setting adding temp list to existing list
            lineItemTaxes.addAll(tempTaxEntityList);
            // The moved taxes are appended, so they come after the name-sorted entries.
            invoiceTax.addAll(tempLineItemTaxEntityList);

            //To Restore inclusive and exclusive tax setting
            for (int i = 0; i < lineItemTaxEntityList.size(); i++) {
                // Line taxes take the inclusive/exclusive flag stored on the order's lines. When
                // the same tax was stored with different flags on several lines, the last line
                // read wins.
                for (int j = 0; j < lineItemTaxes.size(); j++) {
                    if (lineItemTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxes.get(j).setTaxInclExcl(lineItemTaxEntityList.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // This pass runs after the moves, so it also covers the taxes just appended to each list.
        if (lineItemTaxes != null && invoiceTax != null) {
            for (int i = 0; i < lineItemTaxes.size(); i++) {
                lineItemTaxes.get(i).setTaxDisable(false);
                lineItemTaxes.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTax.size(); i++) {
                invoiceTax.get(i).setTaxDisable(false);
                // Every bill tax ends up unselected here, including those the order stored as
                // rows; the stored selection is not restored by this method.
                invoiceTax.get(i).setTaxSelected(false);
                invoiceTax.get(i).setTaxApplicableOn(0);
            }
        }

        // Both are posted even when they were null, which leaves the observers' lists empty.
        lineItemTaxEntity.postValue(lineItemTaxes);
        invoiceTaxEntity.postValue(invoiceTax);
    }

    private void restoreOtherCharge(List<OtherChargeEntity> salesOrderOtherChargeEntityList) {
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if (Utils.isObjNotNull(salesOrderOtherChargeEntityList) && Utils.isObjNotNull(otherChargeEntityList)) {
            for (int i = 0; i < otherChargeEntityList.size(); i++) {
                for (int j = 0; j < salesOrderOtherChargeEntityList.size(); j++) {
                    if (otherChargeEntityList.get(i).getUniqueKeyOtherChargeAccountEntry()
                            .equals(salesOrderOtherChargeEntityList.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = salesOrderOtherChargeEntityList.get(j);
                        otherChargeEntity.setOtherChargeName(otherChargeEntityList.get(i).getOtherChargeName());
                        if (salesOrderOtherChargeEntityList.get(j).getChargeAmount() == 0.0)
                            otherChargeEntity.setOtherChargeIsZero(true);
                        else
                            otherChargeEntity.setOtherChargeIsZero(false);
                        otherChargeEntityList.set(i, otherChargeEntity);
                    }
                }
            }
        }

        otherChargeEntity.postValue(otherChargeEntityList);
    }

    /**
     * Purchase counterpart of getSaleOrderAllData. It does not refresh the other charges, and it
     * posts the order before restoring the custom fields and the signature.
     */
    public void getPurchaseOrderAllData(String uniquePurchaseOrderId) {
        Thread orderAllDataThread = new Thread(() -> {
            PurchaseOrderAllData purchaseOrderData = database.purchaseOrderDao().getAllPurchaseOrderData(uniquePurchaseOrderId);
            List<TaxEntity> lineItemTaxEntityList = new ArrayList<>();
            List<EstOrdTaxEntity> ordTaxEntitiesList = purchaseOrderData.getOrdTaxEntitiesList();

            for (int i = 0; i < purchaseOrderData.getPurchaseOrderProdEntityList().size(); i++) {
                lineItemTaxEntityList.addAll(Utils.getLineItemTaxList(purchaseOrderData.getPurchaseOrderProdEntityList().get(i).getAppliedTax()));
            }

            if ((purchaseOrderData.getOrdTaxEntitiesList() != null
                    && purchaseOrderData.getOrdTaxEntitiesList().size() > 0)
                    || lineItemTaxEntityList.size() > 0) {
                hasTax = true;
            }

            // Needs the tax lists from getAllOrderData to have been delivered first, as on the
            // sale path.
            restoreTaxSetting(ordTaxEntitiesList, lineItemTaxEntityList);
            // Unlike the sale loader, observers receive the order before the custom fields are
            // parsed and before the signature is loaded.
            purchaseOrderAllDataMutableLiveData.postValue(purchaseOrderData);
            PurchaseOrderEntity purchaseOrderEntity = purchaseOrderData.getPurchaseOrderEntity();
            if (purchaseOrderEntity != null && purchaseOrderEntity.getUserCustomFields() != null) {
                try {
                    JSONArray customFieldArr = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                    List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                    for (int i = 0; i < customFieldArr.length(); i++) {
                        JSONObject jsonObject = customFieldArr.getJSONObject(i);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                            customFieldModel.setFieldName(key);
                            customFieldModel.setFieldValue(jsonObject.get(key).toString());
                            customFieldList.add(customFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(customFieldList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The signature is read on the worker thread and set as both the old and the new
            // signature, as on the sale path.
            if (getIsEditMode()) {
                signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(uniquePurchaseOrderId);
                setSignatureUpdateDetails(signatureDetails);
            }
        });
        orderAllDataThread.start();
    }

    /**
     * Null until getAllOrderData has assigned it; observe after initializeEvent.
     */
    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {
        return allClientEntity;
    }

    /**
     * Used as the stored number by both update writers, and by the save writers whenever isNew is
     * false.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String invoiceRefNo) {
        this.orderNo = invoiceRefNo;
    }

    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }

    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setTermsAndConditionList(List<String> termsAndConditions) {
        liveDatatermAndConditionList.postValue(termsAndConditions);
    }

    /**
     * Must be set before a save with isNew true, which reads the prefix and the counter from it.
     */
    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNameSettings() {

        return this.formatNoEntity;
    }

    /**
     * A missing list gives a new empty list each time, so items added to that returned list are
     * not kept in this view model.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList)) {
            return attachmentEntitiesList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The update and delete methods work only on the order set here. Without it they write
     * nothing.
     */
    public void setSaleOrderAllData(SaleOrderAllData saleOrderAllData) {
        this.saleOrderAllData = saleOrderAllData;
    }

    public void setPurchaseOrderAllData(PurchaseOrderAllData purchaseOrderAllData) {
        this.purchaseOrderAllData = purchaseOrderAllData;
    }

    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> attachmentListToDelete) {
        this.attachmentListToDelete = attachmentListToDelete;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    /**
     * Sets the signature that the writers will store, as opposed to setSignatureDetails, which
     * sets the one already stored.
     */
    public void setSignatureUpdateDetails(AttachmentEntity signatureDetails) {
        this.signatureDetailsNew = signatureDetails;
    }

    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public Date getPoDate() {
        return poDate;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 444 selects the sale order writers and 555 the purchase order writers; any other value makes
     * onSaveButtonClick do nothing.
     */
    public void setOrderType(int purchaseOrder) {
        this.orderType = purchaseOrder;
    }

    /**
     * Returns the live map itself, which the inventory thread may still be filling.
     */
    public HashMap<String, Double> getInventoryCurrentStock() {
        return productInventory;
    }

    public void setActivityCallbacks(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * The percentage is rounded with rounding type 13 before it is stored, so calculateDiscount
     * uses the rounded value.
     */
    public void setDiscountPercentage(double invoiceDiscPercentage) {
        this.discountPercentage = Utils.roundOffByType(invoiceDiscPercentage, 13);
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntity() {
        return invoiceTaxEntity;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherChargeEntity() {
        return otherChargeEntity;
    }

    public MutableLiveData<SaleOrderAllData> getSaleOrderAllDataMutableLiveData() {
        return saleOrderAllDataMutableLiveData;
    }


    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }

    public MutableLiveData<PurchaseOrderAllData> getPurchaseOrderAllDataMutableLiveData() {
        return purchaseOrderAllDataMutableLiveData;
    }

    public boolean isDiscountPercentageFlag() {
        return discountPercentageFlag;
    }

    public void setDiscountPercentageFlag(boolean discountPercentageFlag) {
        this.discountPercentageFlag = discountPercentageFlag;
    }

    public boolean isDiscountAmountFlag() {
        return discountAmountFlag;
    }

    public void setDiscountAmountFlag(boolean discountAmountFlag) {
        this.discountAmountFlag = discountAmountFlag;
    }

    /**
     * Required by isValid and by the save writers, which take the client key from it.
     */
    public void setClientEntityData(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    public LiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }

    /**
     * Posted, not set, so calculateProductTotal sees the new list only after the main thread has
     * delivered it.
     */
    public void setProductEntityList(List<ProductEntity> productEntities) {
        liveDataProductEntity.postValue(productEntities);
    }

    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDatatermAndConditionList;
    }

    /**
     * Closes the screen without saving anything. defaultCallbacks must be registered.
     */
    public void onCancelButtonClick() {
        defaultCallbacks.closeModule();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * A null string gives 0. Otherwise the text is parsed with the device currency format and
     * rounding type 11, so deviceSettingEntity must be set.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = 0.00;
        if (Utils.isObjNotNull(discountAmount)) {
            this.discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
        }
    }

    /**
     * Validates the input, then dispatches on edit mode and order type. New orders are saved with
     * isNew false, so their number comes from getOrderNo and orderDuplicateUniqueId is not posted
     * from here.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            // Outside edit mode a new row key is created; in edit mode the loaded order set
            // through setSaleOrderAllData or setPurchaseOrderAllData is rewritten.
            if (!isEditMode) {
                switch (orderType) {
                    case 444:
                        saveSalesOrder(false);
                        break;
                    case 555:
                        savePurchaseOrder(false);
                        break;
                }
            } else {
                switch (orderType) {
                    case 444:
                        updateSalesOrder();
                        break;
                    case 555:
                        updatePurchaseOrder();
                        break;
                }
            }
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }

    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }

    /**
     * Null text gives 0. Otherwise the text is parsed with the currency format using quantity
     * rounding type 12.
     */
    public void setLineItemQty(String lineItemQty) {
        this.lineItemQty = 0.00;
        if (Utils.isObjNotNull(lineItemQty)) {
            this.lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
        }
    }

    public double getLineItemDiscountAmount() {
        return lineItemDiscountAmount;
    }

    public double getLineItemDiscountPercentage() {
        return lineItemDiscountPercentage;
    }

    /**
     * Type 0 takes a percentage of qty × rate: qty 3 at rate 50 is 150, and 10% of it is 15. Type
     * 1 returns the entered amount. Any other type gives 0.
     */
    public double calculateLineItemDiscount() {
        double discountTotal = 0;
        if (lineItemDiscountType == 0) {
            discountTotal = Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage()) / 100, 11);
        } else if (lineItemDiscountType == 1) {
            discountTotal = this.getLineItemDiscountAmount();
        }
        return Utils.roundOffByType(discountTotal, 11);
    }

    public void setLineItemRate(String lineItemRate) {
        this.lineItemRate = 0.00;
        if (Utils.isObjNotNull(lineItemRate)) {
            this.lineItemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemRate, 10);
        }
    }

    public double getLineItemQty() {
        return lineItemQty;
    }

    public double getLineItemRate() {
        return lineItemRate;
    }

    /**
     * Line amount before discount and tax, rounded: qty 3 × rate 50 = 150.
     */
    public double getLineItemTotalAmount() {
        return Utils.roundOffByType((getLineItemQty() * getLineItemRate()), 11);
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setLineItemDiscountType(int discountType) {
        this.lineItemDiscountType = discountType;
    }

    /**
     * Line amount plus exclusive line taxes minus the line discount. For example, 150 with a 15
     * discount and 18% on 135 (24.3) gives 150 + 24.3 − 15 = 159.3.
     */
    public double getFinalLineItemAmount() {
        double total = 0.0;
        total = Utils.roundOffByType(getLineItemTotalAmount() + calculateLineItemTaxExclusive() -
                calculateLineItemDiscount(), 11);
        return total;
    }

    /**
     * Applies changed tax settings to the lists on screen. Taxes that switched between bill and
     * line level are dropped from their old list. Taxes still present are refreshed from their
     * settings, and settings with no entry yet are added as new taxes. Line items then lose
     * applied taxes that are missing or disabled, line discounts are cleared when the discount
     * mode changed, and every line total is recomputed before all three lists are posted.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> taxAccountDetails, int oldDiscountOnFlag) {
        List<TaxAccountDetailEntity> taxOnBillList = new ArrayList<>();
        List<TaxAccountDetailEntity> taxOnItemList = new ArrayList<>();

        // Any applicable-on value other than 0 is treated as a line-item setting.
        for (int i = 0; i < taxAccountDetails.size(); i++) {
            if (taxAccountDetails.get(i).getTaxApplicableOn() == 0) {
                taxOnBillList.add(taxAccountDetails.get(i));
            } else {
                taxOnItemList.add(taxAccountDetails.get(i));
            }
        }

        // Works on the delivered list objects themselves, so the changes are visible to anyone
        // holding those lists even before the posts at the end.
        List<TaxEntity> invoiceTaxes = invoiceTaxEntity.getValue();
        List<TaxEntity> lineItemTaxes = lineItemTaxEntity.getValue();

        if (invoiceTaxes == null) {
            invoiceTaxes = new ArrayList<>();
        }
        if (lineItemTaxes == null) {
            lineItemTaxes = new ArrayList<>();
        }

        //TaxApplicableOn = OnBill
        //To remove tax from Invoice Level if tax is now applicable on item

        for (int i = 0; i < invoiceTaxes.size(); i++) {
            // A bill tax whose setting is now line-level is removed here; the line-item pass below
            // re-creates it from the setting.
            boolean isTaxAvailable = false;
            for (int j = 0; j < taxOnItemList.size(); j++) {
                if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnItemList.get(j).getUniqueKeyAccountEntity())) {
                    isTaxAvailable = true;
                }
            }
            if (isTaxAvailable) {
                invoiceTaxes.remove(i);
                i--;
            }
        }

        // refresh invoice level tax list and preserve inclusive and exclusive setting

        for (int i = 0; i < invoiceTaxes.size(); i++) {
            // Each matched setting is removed from taxOnBillList, so whatever is left after this
            // loop is a bill tax with no entry yet, added at the end.
            for (int j = 0; j < taxOnBillList.size(); j++) {
                if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnBillList.get(j).getUniqueKeyAccountEntity())) {
                    invoiceTaxes.get(i).setTaxInclExcl(taxOnBillList.get(j).getTaxInclExcl());
                    Type taxValueModelListType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxOnBillList.get(j).getDefaultTaxes(), taxValueModelListType);
                    invoiceTaxes.get(i).setTaxValuesList(taxValueModelList);
                    if (taxOnBillList.get(j).getEnable() == 1) {
                        invoiceTaxes.get(i).setTaxDisable(true);
                    } else {
                        invoiceTaxes.get(i).setTaxDisable(false);
                    }
                    // Stepping j back after the removal keeps the next setting from being skipped.
                    taxOnBillList.remove(j);
                    j--;
                }
            }
        }

        //TaxApplicableOn = onItem
        // Remove tax from line item tax list if tax is now applicable on bill
        for (int i = 0; i < lineItemTaxes.size(); i++) {
            // Only bill settings that were not matched above remain in taxOnBillList at this
            // point, so the check covers line taxes whose setting is a bill setting not yet on
            // screen.
            boolean isItemTax = false;
            for (int j = 0; j < taxOnBillList.size(); j++) {
                if (lineItemTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnBillList.get(j).getUniqueKeyAccountEntity())) {
                    isItemTax = true;
                }
            }
            if (isItemTax) {
                lineItemTaxes.remove(i);
                i--;
            }
        }

        // re-fill line item tax setting and restore inclusive and exclusive tax setting
        for (int i = 0; i < lineItemTaxes.size(); i++) {
            // Matched line settings are consumed the same way, leaving only new line taxes for
            // getTaxOnItem.
            for (int j = 0; j < taxOnItemList.size(); j++) {
                if (lineItemTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnItemList.get(j).getUniqueKeyAccountEntity())) {
                    lineItemTaxes.get(i).setTaxInclExcl(taxOnItemList.get(j).getTaxInclExcl());
                    Type taxValueModelListType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxOnItemList.get(j).getDefaultTaxes(), taxValueModelListType);
                    lineItemTaxes.get(i).setTaxValuesList(taxValueModelList);
                    if (taxOnItemList.get(j).getEnable() == 1) {
                        lineItemTaxes.get(i).setTaxDisable(true);
                    } else {
                        lineItemTaxes.get(i).setTaxDisable(false);
                    }
                    taxOnItemList.remove(j);
                    j--;
                }
            }
        }

        //add new taxes select in tax setting to existing tax list
        lineItemTaxes.addAll(getTaxOnItem(taxOnItemList));
        // New taxes are appended after the existing ones, and getTaxOnBill presets the default
        // percentage only for initially checked taxes.
        invoiceTaxes.addAll(getTaxOnBill(taxOnBillList));

        // remove applied taxes from line items when the tax is no longer an enabled line item tax
        List<ProductEntity> productEntityList = getLiveDataSelectedProductEntity().getValue();
        // Nothing is recalculated when there are no line items, but the lists are still posted
        // below.
        if (productEntityList != null && !productEntityList.isEmpty()) {
            for (int i = 0; i < productEntityList.size(); i++) {

                List<TaxEntity> taxList = productEntityList.get(i).getAppliedProductTaxList();
                if (taxList != null && !taxList.isEmpty()) {
                    for (int j = 0; j < taxList.size(); j++) {
                        boolean isTaxAvailable = false;
                        // When the same key appears more than once in the line-item list, the last
                        // match decides both the flag and whether the tax is kept.
                        for (int k = 0; k < lineItemTaxes.size(); k++) {
                            if (taxList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxes.get(k).getUniqueKeyTaxAccountEntry())) {
                                taxList.get(j).setTaxInclExcl(lineItemTaxes.get(k).getTaxInclExcl());
                                isTaxAvailable = !lineItemTaxes.get(k).isTaxDisable();
                            }
                        }

                        // A tax that is no longer a line tax, or that is disabled, is removed from
                        // the line, so its amount drops out when the line is recalculated.
                        if (!isTaxAvailable) {
                            taxList.remove(j);
                            j--;
                        }
                    }
                }
            }
            // A change of discount mode clears every line discount. Discounts entered under the
            // old mode are not carried into the new one.
            if (oldDiscountOnFlag != getDiscountOnFlag()) {
                for (int i = 0; i < productEntityList.size(); i++) {
                    productEntityList.get(i).setDiscountAmount(0.0);
                    productEntityList.get(i).setDiscountPercent(0.0);
                    productEntityList.get(i).setDiscountFlag(0);
                }
            }

            // Each line is recalculated after its taxes and discount were adjusted, so the posted
            // totals reflect the new settings.
            for (int i = 0; i < productEntityList.size(); i++) {
                getUpdatedProductCalculation(productEntityList.get(i));
            }
        }
        // The product list is posted even when it is null.
        invoiceTaxEntity.postValue(invoiceTaxes);
        lineItemTaxEntity.postValue(lineItemTaxes);

        liveDataProductEntity.postValue(productEntityList);
    }


    /**
     * Recomputes one line in place: qty × rate minus the line discount, plus its exclusive taxes.
     * The inclusive tax shares are then refreshed from that total. The rate is the sale rate for
     * order type 444 and the purchase rate otherwise.
     */
    private void getUpdatedProductCalculation(ProductEntity productEntity) {

        double rate;
        double quantity = Utils.roundOffByType(productEntity.getQty(), 12);
        double total;
        // Any order type other than 444 uses the purchase rate, so an unset or unknown type prices
        // lines at purchase rates.
        if (orderType == 444)
            rate = Utils.roundOffByType(productEntity.getRate(), 10);
        else
            rate = Utils.roundOffByType(productEntity.getPurchaseRate(), 10);
        // Example: rate 100 and qty 2 give 200; a line discount of 20 leaves 180 as the base for
        // the exclusive taxes.
        total = Utils.roundOffByType(rate * quantity, 11);
        total -= productEntity.getDiscountAmount(); //apply discount amount
        total = Utils.roundOffByType(total, 11);
        double taxTotal = 0;

        for (int j = 0; j < productEntity.getAppliedProductTaxList().size(); j++) {
            // only exclusive taxes are added on top of the line total
            if (productEntity.getAppliedProductTaxList().get(j).getTaxInclExcl() == 0) {
                // A 5% exclusive tax on a base of 180 gives 9, which is stored on the tax and
                // added, making 189.
                double newTaxTotal = productEntity.getAppliedProductTaxList().get(j).getPercentage() * total / 100;
                productEntity.getAppliedProductTaxList().get(j).setCalculateTax(newTaxTotal);
                taxTotal += newTaxTotal;
            }
        }

        // Only the exclusive tax is added; inclusive taxes stay inside the price.
        total += Utils.roundOffByType(taxTotal, 11); //apply tax amount

        // The inclusive shares are computed from the total that already includes the exclusive
        // tax, so they are updated after it.
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), total);
        productEntity.setTotal(Utils.roundOffByType(total, 11));
    }

    /**
     * Computes each inclusive tax's share of a price that already contains all inclusive taxes:
     * share = total × rate / (100 + sum of inclusive rates). Two inclusive taxes at 9% on 118 give
     * 118 × 9 / 118 = 9 each. Exclusive taxes are left as they are.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxList, double lineTotal) {
        if (taxList != null) {
            try {
                for (TaxEntity taxEntity : taxList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        lineTotal = Utils.roundOffByType(lineTotal, 11);
                        double totalInclusiveTax = getTotalResetInclusiveTax(taxList);
                        // Dividing by 100 plus all inclusive rates, instead of 100, splits the tax
                        // out of the gross amount: 189 at a single 18% gives 189 × 18 / 118 ≈
                        // 28.83.
                        double tempTotal = Utils.roundOffByType((Utils.roundOffByType(lineTotal * taxEntity.getPercentage(), 11)) / (totalInclusiveTax + 100), 11);
                        taxEntity.setCalculateTax(tempTotal);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }

        }
    }


    /**
     * Sum of the inclusive rates only, for example 9 + 9 = 18, used as the divisor offset above.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxList) {
        double total = 0.0;
        if (taxList != null) {
            for (TaxEntity taxEntity : taxList) {
                if (taxEntity.getTaxInclExcl() == 1) {
                    total += taxEntity.getPercentage();
                }
            }
        }
        total = Utils.roundOffByType(total, 11);
        return total;
    }

    /**
     * Tax for the line being edited: each selected exclusive line tax is applied to qty × rate
     * minus the line discount, and its amount is stored on the tax. For example, 18% on 135 is
     * 24.3.
     */
    public double calculateLineItemTaxExclusive() {

        double taxTotal = 0;
        try {
            if (lineItemTaxEntity.getValue() != null) {
                for (TaxEntity taxEntity : lineItemTaxEntity.getValue()) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        // The discount is deducted before the tax, so a discount lowers the tax as
                        // well.
                        double tempTotal = Utils.roundOffByType(((getLineItemTotalAmount() - calculateLineItemDiscount()) * taxEntity.getPercentage()) / 100, 11);
                        taxEntity.setCalculateTax(tempTotal);
                        taxTotal = taxTotal + tempTotal;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        taxTotal = Utils.roundOffByType(taxTotal, 11);
        return taxTotal;
    }

    public void setLineItemDiscountPercentage(double lineItemDiscountPercentage) {
        this.lineItemDiscountPercentage = lineItemDiscountPercentage;
    }

    public void setLineItemDiscountAmount(String lineItemDiscountAmount) {
        this.lineItemDiscountAmount = 0.00;
        if (Utils.isObjNotNull(lineItemDiscountAmount)) {
            this.lineItemDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemDiscountAmount, 11);
        }
    }

    public int getLineItemDiscountType() {
        return lineItemDiscountType;
    }

    public HashSet<TaxEntity> getAllTaxEntityList() {
        return allTaxEntityList;
    }

    /**
     * Builds a TaxAndDiscountUtility from the current line items, the calculated order discount
     * and percentage, the discount mode, the selected bill taxes, the positive other charges and
     * the order type. The remaining two arguments are fixed at true and 0.0.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        List<TaxEntity> selectedBillTax = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    selectedBillTax.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }
        List<OtherChargeEntity> selectedBillCharge = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int i = 0; i < otherChargeEntity.getValue().size(); i++) {
                if (otherChargeEntity.getValue().get(i).getChargeAmount() > 0.0) {
                    selectedBillCharge.add(otherChargeEntity.getValue().get(i));
                }
            }
        }
        // The lists passed here are filtered copies, but the tax and charge objects in them are
        // the same ones held by this view model.
        taxAndDiscountUtility.initializeUtils(getLiveDataSelectedProductEntity().getValue(), calculateDiscount(),
                getDiscountPercentage(), getDiscountOnFlag(), selectedBillTax, true, 0.0, selectedBillCharge, orderType);
        return taxAndDiscountUtility;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFieldModel() {
        return invoiceCustomFieldModel;
    }

    /**
     * Serialises the custom fields as an array of single-key objects, for example [{"Ref":"A1"}],
     * which is the format the loaders parse. Fields with an empty or null value are left out, a
     * null or empty list gives an empty string, and a list with only empty values gives "[]".
     */
    public String convertCustomFieldArrayListTostring() {
        List<InvoiceCustomFieldModel> customFieldModelList = invoiceCustomFieldModel.getValue();
        String userCustomFields = "";
        if (customFieldModelList != null && customFieldModelList.size() > 0) {
            JSONArray customFieldArray = new JSONArray();
            for (InvoiceCustomFieldModel invoiceCustomFieldModel : customFieldModelList) {
                JSONObject jsonObject = new JSONObject();
                String value = "";
                try {
                    if (invoiceCustomFieldModel.getFieldValue() != null) {
                        value = invoiceCustomFieldModel.getFieldValue();
                    } else
                        value = "";

                    jsonObject.put(invoiceCustomFieldModel.getFieldName(), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty values are skipped so a reload does not bring back blank fields as stored
                // data.
                if(!value.isEmpty()){
                    customFieldArray.put(jsonObject);
                }
            }
            // The array text becomes the stored string, and the loaders parse the same shape back
            // into fields.
            userCustomFields = customFieldArray.toString();
        }
        return userCustomFields;
    }

    /**
     * Rebuilds the custom field list: fields that already have a value are kept, and an empty
     * field is added for every configured field name not yet present. The result is sorted by name
     * and posted, so blank fields whose names are no longer configured disappear.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> mCustomFieldModelList = invoiceCustomFieldModel.getValue();
        if (mCustomFieldModelList == null) mCustomFieldModelList = new ArrayList<>();
        List<InvoiceCustomFieldModel> dbCustomFieldModelList = new ArrayList<>();
        if (mCustomFieldModelList != null && mCustomFieldModelList.size() > 0) {
            for (InvoiceCustomFieldModel modelDb : mCustomFieldModelList) {
                // Only fields with a value survive. A blank field re-enters only if its name is
                // still configured.
                if (modelDb.getFieldValue() != null && !modelDb.getFieldValue().isEmpty())
                    dbCustomFieldModelList.add(modelDb);
            }
        }

        // Without configured names the list holds only the fields that have values.
        // deviceSettingEntity must be set.
        if (deviceSettingEntity.getUserCustomFields() != null) {
            Type stringListType = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            List<String> stringNonDeletedList = gson.fromJson(deviceSettingEntity.getUserCustomFields(), stringListType);

            // The name check is a linear scan, so a configured name that is already present with a
            // value is not duplicated.
            for (int l = 0; l < stringNonDeletedList.size(); l++) {
                boolean containNonDeletedItem = false;

                for (InvoiceCustomFieldModel modelDb : dbCustomFieldModelList) {
                    if (modelDb.getFieldName().equals(stringNonDeletedList.get(l))) {
                        containNonDeletedItem = true;
                    }
                }
                if (!containNonDeletedItem) {
                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                    model.setFieldName(stringNonDeletedList.get(l));
                    dbCustomFieldModelList.add(model);
                }
            }
        }

        // Fields are shown in name order, so configured and restored fields mix by name.
        Collections.sort(dbCustomFieldModelList, nameComparatorForCustomFields);
        invoiceCustomFieldModel.postValue(dbCustomFieldModelList);
    }

    /**
     * Initial load on a worker thread. It builds the bill and line-item tax lists for the order's
     * transaction type, refreshes the other charges and custom fields, and assigns the client and
     * product sources. It then posts initializeEvent, which observers should wait for before
     * reading those sources.
     */
    public void getAllOrderData(int orderType) {
        Thread orderAllDataThread = new Thread(() -> {
            int transactionType;
            // By default transaction type is SalesOrder
            if (orderType == 555) {
                // Order type 555 reads transaction type 2; any other value reads 1, so the sale
                // order setting is the default.
                transactionType = 2;
            } else {
                transactionType = 1;
            }
            // Both tax lists are built from this one detail list, split by applicable-on value.
            List<TaxAccountDetailEntity> taxAccountDetails = database.accountsDao().getTaxTypeDetailList(orgId, transactionType);
            // Bill taxes may start with their default percentage preset, while line taxes start at
            // 0.
            List<TaxEntity> taxEntities = getTaxOnBill(taxAccountDetails); //Invoice surcharges from Tax
            List<TaxEntity> lineItemTaxEntities = getTaxOnItem(taxAccountDetails); //Line item from Tax
            invoiceTaxEntity.postValue(taxEntities);
            lineItemTaxEntity.postValue(lineItemTaxEntities);
            // The same objects that were posted are added here, so this set shares state with the
            // two LiveData lists.
            allTaxEntityList.addAll(taxEntities);
            allTaxEntityList.addAll(lineItemTaxEntities);
            // These run before the posted tax lists are delivered, and they read only the
            // other-charge and custom-field LiveData.
            refreshOtherChargeList();
            refreshCustomFieldList();

            // Client type 2 is loaded for purchase orders and type 1 for all other order types.
            if (orderType != 555) {
                allClientEntity = database.clientsDao().getClientLiveListByType(1);
            } else {
                allClientEntity = database.clientsDao().getClientLiveListByType(2);
            }

            // Products are loaded with flag 0 and deleted products with flag 1, as two separate
            // sources.
            allProductsEntity = database.productDao().getAllProductEntityList(0);
            allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);
            // Posted last, so every source assigned above is set by the time observers react.
            initializeEvent.postValue(true);

        });
        orderAllDataThread.start();
    }

    public MutableLiveData<Boolean> getInitializeCallBack() {
        return initializeEvent;
    }

    /**
     * Builds the feature map from the given device setting. Until this runs, the getter returns an
     * empty map.
     */
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /**
     * A new empty map is returned while none has been built, so changes to it are not kept.
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        if (enableDisableHashMap == null) {
            return new HashMap<>();
        } else {
            return enableDisableHashMap;
        }
    }

    /**
     * Deselects every bill and line-item tax in place without posting, so observers are not
     * notified, but the calculate methods see the change at once.
     */
    public void clearAllInitiallyCheckTax() {
        if (invoiceTaxEntity.getValue() != null) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                invoiceTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

        if (lineItemTaxEntity.getValue() != null) {
            for (int i = 0; i < lineItemTaxEntity.getValue().size(); i++) {
                lineItemTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    /**
     * When set, the next save leaves the order-number counter unchanged.
     */
    public void setOneTimeTransactionNoChange(boolean flag) {
        this.oneTimeTransactionNoChange = flag;
    }
}
