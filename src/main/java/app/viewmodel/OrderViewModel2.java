/*
 * Holds the editing state of a sale order or a purchase order form and turns it into database
 * rows, switching between the two kinds through orderType (444 sale, 555 purchase). Worker threads
 * load tax accounts, other charges, custom fields, stock levels and, when editing, the stored
 * order, and post the results to LiveData that callers observe. Totals are computed on demand from
 * the selected products, the invoice-level taxes, the discount, the other charges and the
 * round-off. submitOrder validates the form, then either inserts a new order with its lines,
 * taxes, charges, discount and round-off, or rewrites an existing one by deleting its child rows
 * and inserting the current set, in both cases inside database.runInTransaction on a new thread.
 * Finished saves and deletes report back through the handler to the LifecycleListener, so the
 * listener, a client, the order type and, for edits, the loaded order must be set first.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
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
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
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
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

public class OrderViewModel2 extends AndroidViewModel {

    /**
     * Single database instance, used for every read and for the transactional saves and deletes
     * below.
     */
    private AccountingAppDatabase database;

    /**
     * Created in the constructor on the constructing thread; worker threads post their completion
     * callbacks and the stored format number through it, so those run on that thread's looper
     * rather than on the worker.
     */
    private Handler handler;

    /**
     * Read once from preferences at construction, 0 when the key is absent; createSaleOrder and
     * the tax, client and settings loads use it, while the purchase create, both updates,
     * loadOtherCharges and loadTermsAndConditions read the preference again themselves.
     */
    private long organisationId;

    /**
     * Callback set by setLifecycleListener: onReset marks a finished save, update or delete, and
     * onSelect receives a numeric message id for validation failures and deletes. The completion
     * callbacks check it for null, but validation, dismissLoading and the delete callbacks call it
     * directly, so it must be set before those run.
     */
    private LifecycleListener loadingDialog;

    private Application application;

    /**
     * Receives the full stored sale order when loadSaleOrder finishes; the update and delete paths
     * do not read it, they read saleOrderAll, which is only set through setSaleOrderAll.
     */
    private MutableLiveData<SaleOrderAllData> saleOrderLive = new MutableLiveData<>();

    /**
     * Order being edited or deleted; updatePurchaseOrder and deletePurchaseOrder do nothing to the
     * database while it is null.
     */
    private PurchaseOrderAllData purchaseOrderAll;

    private SaleOrderAllData saleOrderAll;

    private MutableLiveData<PurchaseOrderAllData> purchaseOrderLive = new MutableLiveData<>();

    /**
     * Gets the new order's unique key, but only when a create runs with getOrderNumber true.
     */
    private MutableLiveData<String> createdOrderId = new MutableLiveData<>();

    private String searchQuery = "";

    private ClientEntity client;

    /**
     * Lines of the order being edited. Each ProductEntity carries qty, rate or purchase rate,
     * discount, applied taxes and its computed total, and prodUniqueKeyInOtherTable links it to an
     * existing line row when the order was loaded for edit.
     */
    private MutableLiveData<List<ProductEntity>> selectedProducts = new MutableLiveData<>();

    private MutableLiveData<Integer> productCount = new MutableLiveData<>();

    /**
     * Assigned by loadTaxesForType on a worker thread, so this and the two catalogs below are null
     * until that load has run.
     */
    private LiveData<List<ClientEntity>> clientList;

    private LiveData<List<ProductEntity>> productCatalog;

    private LiveData<List<ProductEntity>> serviceCatalog;

    private List<AttachmentEntity> attachments;

    /**
     * Supplies the prefix and counter for generated order numbers; set by the form through
     * setFormatNo and again, on the handler, from the stored setting in loadTaxesForType.
     */
    private FormatNoEntity formatNo;

    /**
     * Number shown or typed on the form; creates started by submitOrder and every update store it
     * unchanged as the order number.
     */
    private String orderNumber;

    private String header = "";

    private String footer = "";

    private String notes = "";

    public MutableLiveData<Boolean> termsEnabled = new MutableLiveData<>();

    private Date orderDate;

    /**
     * Source of the currency format for parsing typed numbers, the custom field name lists and the
     * inventory switch; taken from the application at construction and replaceable through
     * setDeviceSetting.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Written only to sale orders; the purchase create and update paths never set it.
     */
    private Date poDate;

    /**
     * Terms lines for the order; saving turns a non-empty list into JSON text and a null or empty
     * list into an empty string.
     */
    private MutableLiveData<List<String>> termsList = new MutableLiveData<>();

    /**
     * Magnitude of the round-off; getRoundOffValue gives it a sign from roundOffType and
     * orderType, and 0 means no round-off row is written at all.
     */
    public void setRoundOffAmount(double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }

    private double roundOffAmount = 0;

    /**
     * Saved as the round-off row's cr/dr type. Only 1 and 2 change the total, and which of them
     * adds and which subtracts flips between sale and purchase orders, as getRoundOffValue shows.
     */
    public void setRoundOffType(int roundOffType) {
        this.roundOffType = roundOffType;
    }

    private int roundOffType = 0;

    /**
     * Order-level taxes, those whose account has applicable-on 0; the selected exclusive ones are
     * charged on the products total minus the invoice discount.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxes = new MutableLiveData<>();
    /**
     * Taxes offered for single lines, those whose account has applicable-on 1; getLineTaxAmount
     * charges the selected exclusive ones on the line being edited.
     */
    private MutableLiveData<List<TaxEntity>> lineTaxes = new MutableLiveData<>();
    /**
     * Posted true once loadTaxesForType has finished all its loads.
     */
    private MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    /**
     * Line-item custom field models built by buildItemCustomFields, sorted by field name.
     */
    private MutableLiveData<List<ListItemCustomFieldModel>> itemCustomFieldsLive = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> itemCustomFieldsAll = new MutableLiveData<>();

    /**
     * Order-level custom fields; filled from the stored JSON when editing and merged with the
     * device setting's field names by buildInvoiceCustomFields.
     */
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFields = new MutableLiveData<>();

    /**
     * Remaining quantity keyed by product unique key; stays empty unless inventory is enabled, and
     * is filled on the worker thread started by the constructor.
     */
    private HashMap<String ,Double> remainingStock = new HashMap<>();

    private List<ListItemCustomFieldModel> itemCustomFields;

    /**
     * Collects every tax entity built by loadTaxesForType, both lists; membership depends on
     * TaxEntity's own equals and hashCode.
     */
    private HashSet<TaxEntity> selectedTaxes = new HashSet<>();

    // 444 = sale order, 555 = purchase order
    private int orderType = 444;

    /**
     * Starts as a fresh entity; terms are written only when its getShowTermsCondition is true,
     * otherwise creates leave the column unset and updates keep the stored value.
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    /**
     * Set true while loading an order for edit when it has order-level tax rows or when any of its
     * lines carries a tax.
     */
    public boolean taxesPresent = false;

    /**
     * When true, creating an order leaves the stored number counter where it is.
     */
    public boolean formatNoLocked = false;

    /**
     * Set when a create thread starts; submitOrder's create path returns early while it is true.
     */
    private boolean saveInProgress;

    /**
     * Reads the organisation id and the application's device setting, then starts the stock load;
     * taxes, charges, clients, products and fields load only when startLoadTaxes and the order
     * load methods are called.
     */
    public OrderViewModel2(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId =
                PreferenceUtils.readFromPreferences(
                        application,
                        "organisation_id",
                        0L
                );
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        loadRemainingStockInBackground();

    }

    /**
     * Builds and inserts a new sale order with its line rows, selected invoice taxes, positive
     * other charges, discount and round-off, then stores attachments and signature and advances
     * the stored sale-order counter. Returns with nothing written when no client is set. Runs on a
     * worker thread inside the transaction opened by runCreateSaleOrder.
     */
    private void createSaleOrder(boolean getOrderNumber){

        if(!Utils.isObjNotNull(client)){
            return;
        }

        // Fresh key for this order; every line, tax, charge, discount, round-off, attachment and
        // signature row below points at it.
        String orderUniqueKey = Utils.getUniquekeyForTableRowId(application, "SaleOrder");
        String clientId = client.getUniqueKeyClient();
        Date createDate = getOrderDate();
        // getGrandTotal calls getInvoiceTaxAmount, which writes the calculated amount onto each
        // selected exclusive invoice tax; the tax rows built further down store those amounts, so
        // this call has to come before them.
        double total = getGrandTotal();
        String terms = "";
        double discountPercent = getInvoiceDiscountPercent();
        double discountAmt = getInvoiceDiscountAmount();
        double calculatedDiscount = getCalculatedDiscount();
        getRoundOffValue();

        // The terms list is read with getValue, so a list set through setTermsList from a worker
        // thread is only seen after the main thread has applied that post.
        List<String> termsList = getTermsList().getValue();
        if (termsList != null && !termsList.isEmpty()){
            Gson gson = new Gson();
            terms = gson.toJson(termsList);
        }

        String string_order_number = "";
        // With getOrderNumber true the number is the stored prefix followed by the counter, so
        // prefix "SO-" and counter 42 give "SO-42"; otherwise the orderNumber held by the form is
        // used as it is.
        if (getOrderNumber){
            String prefixName = getFormatNo().getSaleOrderFormatName();
            long prefixNumber = getFormatNo().getSaleOrderFormatNo();
            string_order_number = prefixName + prefixNumber;
        } else {
            string_order_number = getOrderNumber();
        }
        SaleOrderEntity saleOrderEntity = new SaleOrderEntity();
        saleOrderEntity.setSaleOrderNumber(string_order_number);
        saleOrderEntity.setUniqueSaleOrderId(orderUniqueKey);
        saleOrderEntity.setUniqueFKClient(clientId);
        saleOrderEntity.setProductAmount(getProductsTotal());
        saleOrderEntity.setAmount(total);
        // Terms are written only when the terms field is visible; otherwise the new row keeps the
        // entity default.
        if (fieldVisibility.getShowTermsCondition()){
            saleOrderEntity.setTermAndCondition(terms);
        }
        // A new order starts with tax-on flag 0, status 1, enable 0 and push flag 1; the update
        // paths later write push flag 2.
        saleOrderEntity.setTaxOnFlag(0);
        saleOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
        saleOrderEntity.setCreateDate(createDate);
        saleOrderEntity.setOrderStatus(1);
        saleOrderEntity.setEnable(0);
        saleOrderEntity.setOrgId(organisationId);
        saleOrderEntity.setPushFlag(1);
        saleOrderEntity.setDeviceCreatedDate(new Date());
        saleOrderEntity.setServerModifiedDate(new Date());
        saleOrderEntity.setHeader(getHeader());
        saleOrderEntity.setFooter(getFooter());
        saleOrderEntity.setNotes(getNotes());
        saleOrderEntity.setUserCustomFields(buildUserCustomFieldsJson());
        saleOrderEntity.setPoNumber(poNumber);
        saleOrderEntity.setPoDate(poDate);

        // One line row per selected product, each with its own fresh key, copying rounded qty,
        // rate, discount and total; applied taxes and line custom fields are serialised by Utils
        // into text columns.
        List<SaleOrderProdEntity> saleOrderProdEntityList = new ArrayList<>();
        if(selectedProducts.getValue() != null){
            for(ProductEntity productEntity : selectedProducts.getValue()){
                SaleOrderProdEntity saleOrderProdEntity  = new SaleOrderProdEntity();
                saleOrderProdEntity.setUniqueKeySOProdEntity(Utils.getUniquekeyForTableRowId(application, "SalOrdProdEntity"));
                saleOrderProdEntity.setProductName(productEntity.getProductName());
                saleOrderProdEntity.setDescription(productEntity.getDescription());
                saleOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                saleOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                saleOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                saleOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                saleOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                saleOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                saleOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                saleOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 11));
                saleOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                saleOrderProdEntity.setUniqueFKSaleOrder(orderUniqueKey);
                saleOrderProdEntity.setUnit(productEntity.getUnit());
                saleOrderProdEntity.setOrgId(organisationId);
                saleOrderProdEntity.setDeviceCreatedDate(new Date());
                saleOrderProdEntity.setServerModifiedDate(new Date());
                saleOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                saleOrderProdEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                saleOrderProdEntityList.add(saleOrderProdEntity);
            }
        }

        // Only invoice taxes marked selected become rows, each keyed freshly and carrying the
        // amount that the getGrandTotal call above stored on it.
        List<EstOrdTaxEntity> estOrdTaxEntities = new ArrayList<>();
        if(invoiceTaxes.getValue() != null){
            for (TaxEntity taxEntity : invoiceTaxes.getValue()) {
                if (taxEntity.isTaxSelected()) {
                    EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                    estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(application, "SalOrdTaxEntity"));
                    estOrdTaxEntity.setAccountType(1);
                    estOrdTaxEntity.setUniqueFKEstimate(orderUniqueKey);
                    estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                    estOrdTaxEntity.setOrgId(organisationId);
                    estOrdTaxEntity.setDeviceCreatedDate(new Date());
                    estOrdTaxEntity.setServerCreatedDate(new Date());
                    estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                    estOrdTaxEntities.add(estOrdTaxEntity);
                }
            }
        }
        // Charges at 0 or below are skipped, so every account that loadOtherCharges listed and the
        // user left at 0 produces no row.
        List<EstOtherChargeEntity> estOtherChargeEntityList = new ArrayList<>();
        if(Utils.isObjNotNull(otherChargesLive.getValue())){
            for (OtherChargeEntity otherCharge : otherChargesLive.getValue()) {

                double chargeAmount = otherCharge.getChargeAmount();
                if (chargeAmount > 0) {
                    EstOtherChargeEntity otherChargeEntity = new EstOtherChargeEntity();
                    otherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherCharge.getUniqueKeyOtherChargeAccountEntry());
                    otherChargeEntity.setOtherChargeName(otherCharge.getOtherChargeName());
                    otherChargeEntity.setChargeAmount(otherCharge.getChargeAmount());
                    otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "saleOrderOtherChargeEntity"));
                    otherChargeEntity.setAccountType(1);
                    otherChargeEntity.setUniqueFKEstimate(orderUniqueKey);
                    otherChargeEntity.setOrgId(organisationId);
                    otherChargeEntity.setDeviceCreatedDate(new Date());
                    otherChargeEntity.setServerCreatedDate(new Date());
                    estOtherChargeEntityList.add(otherChargeEntity);
                }
            }
        }
        // The discount row records 1 when the form is in amount mode and 0 otherwise, including
        // when neither mode is on.
        int isDiscountAmount = 0;
        if (isDiscountAmountMode()){
            isDiscountAmount = 1;
        }
        // The discount row is always built but is inserted only when the calculated discount is
        // above 0, further down.
        EstDiscEntity estDiscEntity = new EstDiscEntity();
        estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "SalOrdDisEntity"));
        estDiscEntity.setUniqueFKEstimate(orderUniqueKey);
        estDiscEntity.setDiscAmount(discountAmt);
        estDiscEntity.setCalculatedDiscount(calculatedDiscount);
        estDiscEntity.setDiscPercentage(discountPercent);
        estDiscEntity.setDiscFlag(isDiscountAmount);
        estDiscEntity.setOrgId(organisationId);
        estDiscEntity.setDeviceCreatedDate(new Date());
        estDiscEntity.setServerModifiedDate(new Date());

        // Filled only for a non-zero round-off; the row keeps the unsigned magnitude and the type,
        // and the sign is applied only when totals are computed.
        EstOrdRoundOffEntity roundOffEntity = new EstOrdRoundOffEntity();
        if(roundOffAmount!=0){
            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
            roundOffEntity.setUniqueKeyOtherTable(orderUniqueKey);
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setEstOrdType(444);
            roundOffEntity.setCrDrType(roundOffType);
            roundOffEntity.setDeviceCreatedDate(new Date());
            roundOffEntity.setOrgId(organisationId);
            roundOffEntity.setPushFlag(1);
        }

        // Order, lines, taxes and charges go in through one DAO call; discount and round-off
        // follow as separate inserts inside the same transaction.
        database.getSaleOrderDao().insertSaleOrderProductDiscountTax(saleOrderEntity,saleOrderProdEntityList, estOrdTaxEntities, estOtherChargeEntityList);
        if (calculatedDiscount > 0) {
            database.getSaleOrderDao().insertDiscount(estDiscEntity);
        }
        if(roundOffAmount!=0){
            database.estimateDao().insertEstimateRoundOff(roundOffEntity);
        }
        if (getOrderNumber){
            createdOrderId.postValue(orderUniqueKey);
        }

        // Attachments are stored against the new key together with the removed list, and the
        // current signature is stored as this order's signature.
        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.insertAttachment(attachments, removedAttachments, orderUniqueKey, 10);
        helper.insertClientSignature(orderUniqueKey, getClientSignature());

        // Advances the stored sale-order counter by one, read fresh from FormatNoStore rather than
        // taken from formatNo; for example a stored 42 becomes 43 and the prefix is written back
        // unchanged.
        if(!formatNoLocked) {
            FormatNoStore storeHelper = new FormatNoStore();
            FormatNoEntity formatNoEntity = storeHelper.getFormatNoSettings();
            String order_format_name = formatNoEntity.getSaleOrderFormatName();
            long order_format_no = formatNoEntity.getSaleOrderFormatNo();
            order_format_no++;
            formatNoEntity.setSaleOrderFormatName(order_format_name);
            formatNoEntity.setSaleOrderFormatNo(order_format_no);
            storeHelper.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }
        // The completion is posted so onSaleOrderCreated, which resets the listener, runs on the
        // handler's thread rather than on this worker.
        handler.post(() -> {
            onSaleOrderCreated();
        });

    }

    /**
     * Wraps createSaleOrder in one database transaction; startCreateSaleOrder calls this on a new
     * thread.
     */
    private void runCreateSaleOrder(boolean getOrderNumber){

        database.runInTransaction(()-> {
            createSaleOrder(getOrderNumber);
        });
    }

    /**
     * Rebuilds form lines from stored sale-order lines and posts the list as the selected
     * products. Each line's product is looked up in the catalog and its qty, rate, description,
     * discount, custom fields and taxes are overwritten with the stored line values; lines whose
     * product is no longer found are left out of the result.
     */
    private void loadSaleOrderProducts(List<SaleOrderProdEntity> saleOrderProdEntityList){

        List<ProductEntity> productList = new ArrayList<>();
        for(int i = 0; i < saleOrderProdEntityList.size(); i++){

            SaleOrderProdEntity saleOrderProdEntity = saleOrderProdEntityList.get(i);
            ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleOrderProdEntity.getUniqueFKProduct());
            if(!Utils.isObjNotNull(productEntity)){
                continue;
            }
            // Keeps the line row key, which updateSaleOrder compares against stored lines to
            // update that row instead of inserting a new one.
            productEntity.setProdUniqueKeyInOtherTable(saleOrderProdEntity.getUniqueKeySOProdEntity());
            productEntity.setQty(Utils.roundOffByType(saleOrderProdEntity.getQty(), 12));
            productEntity.setRate(Utils.roundOffByType(saleOrderProdEntity.getRate(), 10));
            productEntity.setDescription(saleOrderProdEntity.getDescription());
            productEntity.setDiscountFlag(saleOrderProdEntity.getDiscountFlag());
            productEntity.setDiscountPercent(saleOrderProdEntity.getDiscountPercentage());
            productEntity.setDiscountAmount(saleOrderProdEntity.getDiscountAmount());
            productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(saleOrderProdEntityList.get(i).getListItemCustomField()));
            List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(saleOrderProdEntityList.get(i).getAppliedTax());
            productEntity.setAppliedProductTaxList(taxEntityList);
            double rate = Utils.roundOffByType(saleOrderProdEntityList.get(i).getRate(), 10);
            double qty = Utils.roundOffByType(saleOrderProdEntityList.get(i).getQty(), 12);
            // Only exclusive taxes (incl/excl 0) add to the total; inclusive ones are left out, as
            // in calculateProductTotal.
            double totalTax = 0;
            for(int j=0;j<taxEntityList.size();j++){
                if (taxEntityList.get(j).getTaxInclExcl() == 0){
                    totalTax = totalTax + taxEntityList.get(j).getCalculateTax();
                }
            }
            // Total equals rounded rate times qty, minus the stored line discount, plus the stored
            // exclusive tax amounts, taken as saved rather than recomputed; for example rate 50,
            // qty 3, discount 10 and tax 14 give 150 - 10 + 14 = 154.
            productEntity.setTotal(Utils.roundOffByType(Utils.roundOffByType(rate*qty, 11)-saleOrderProdEntityList.get(i).getDiscountAmount()+Utils.roundOffByType(totalTax, 11), 11));
            productList.add(productEntity);
            productEntity.setRateAdded(saleOrderProdEntity.isRateAdded());
        }
        selectedProducts.postValue(productList);
    }

    /**
     * Purchase-order counterpart of loadSaleOrderProducts; the stored rate goes into purchaseRate,
     * which calculateProductTotal and the purchase save paths read, and lines with no matching
     * catalog product are skipped.
     */
    private void loadPurchaseOrderProducts(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList){

        List<ProductEntity> productList = new ArrayList<>();
        for(int i = 0; i < purchaseOrderProdEntityList.size(); i++){
            PurchaseOrderProdEntity purchaseOrderProdEntity = purchaseOrderProdEntityList.get(i);
            ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseOrderProdEntity.getUniqueFKProduct());
            if(productEntity != null){
                productEntity.setProdUniqueKeyInOtherTable(purchaseOrderProdEntity.getUniqueKeyPOProdEntity());
                productEntity.setQty(Utils.roundOffByType(purchaseOrderProdEntity.getQty(), 12));
                productEntity.setPurchaseRate(Utils.roundOffByType(purchaseOrderProdEntity.getRate(), 10));
                productEntity.setDescription(purchaseOrderProdEntity.getDescription());
                productEntity.setRateAdded(purchaseOrderProdEntity.isRateAdded());
                productEntity.setDiscountAmount(purchaseOrderProdEntity.getDiscountAmount());
                productEntity.setDiscountFlag(purchaseOrderProdEntity.getDiscountFlag());
                productEntity.setDiscountPercent(purchaseOrderProdEntity.getDiscountPercentage());
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseOrderProdEntity.getListItemCustomField()));
                List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(purchaseOrderProdEntityList.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntityList);
                double rate = Utils.roundOffByType(purchaseOrderProdEntityList.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(purchaseOrderProdEntityList.get(i).getQty(), 12);
                double totalTax = 0;
                for(int j=0;j<taxEntityList.size();j++){
                    if (taxEntityList.get(j).getTaxInclExcl() == 0){
                        totalTax = totalTax + taxEntityList.get(j).getCalculateTax();
                    }
                }
                // Same formula as for sale lines: rounded rate times qty, minus stored discount,
                // plus stored exclusive tax, rounded once more at the end.
                productEntity.setTotal(Utils.roundOffByType(Utils.roundOffByType(rate*qty, 11)-purchaseOrderProdEntityList.get(i).getDiscountAmount()+Utils.roundOffByType(totalTax, 11), 11));
                productList.add(productEntity);
            }
        }
        selectedProducts.postValue(productList);
    }

    /**
     * Rewrites the purchase order held in purchaseOrderAll from the current form state. All
     * existing child rows of the order are deleted and the current lines, selected taxes, positive
     * charges, round-off and discount are inserted again, so anything no longer on the form
     * disappears. Does nothing when purchaseOrderAll is null; client has to be set, as its key is
     * read without a check.
     */
    private void updatePurchaseOrder(){

        if(!Utils.isObjNotNull(purchaseOrderAll)){
            return;
        }

        String clientId = client.getUniqueKeyClient();
        Date createDate = getOrderDate();
        // Organisation id read again from preferences, used for the child rows created during this
        // update.
        long preference_org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        double total = getGrandTotal();
        double discountPercent = getInvoiceDiscountPercent();
        double discountAmt  = getInvoiceDiscountAmount();
        double calculatedDiscount = getCalculatedDiscount();

        List<String> termsList = getTermsList().getValue();
        String terms = "";

        if (termsList != null && !termsList.isEmpty()){
            Gson gson = new Gson();
            terms = gson.toJson(termsList);
        }

        // The loaded entity is changed in place and written back with push flag 2, keeping its
        // key, status, enable and creation fields.
        PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAll.getPurchaseOrderEntity();
        purchaseOrderEntity.setPurchaseOrderNumber(getOrderNumber());
        purchaseOrderEntity.setUniqueFKClient(clientId);
        purchaseOrderEntity.setProductAmount(getProductsTotal());
        purchaseOrderEntity.setAmount(total);
        purchaseOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
        if (fieldVisibility.getShowTermsCondition()){
            purchaseOrderEntity.setTermAndCondition(terms);
        }
        purchaseOrderEntity.setCreateDate(createDate);
        purchaseOrderEntity.setHeader(getHeader());
        purchaseOrderEntity.setFooter(getFooter());
        purchaseOrderEntity.setNotes(getNotes());
        purchaseOrderEntity.setPushFlag(2);
        purchaseOrderEntity.setUserCustomFields(buildUserCustomFieldsJson());
        // Each selected product either matches an existing line row by prodUniqueKeyInOtherTable,
        // in which case that row object is updated in place and keeps its key, or becomes a new
        // row with a fresh key.
        List<PurchaseOrderProdEntity> newProducts = new ArrayList<>();
        List<PurchaseOrderProdEntity> updatedProducts = new ArrayList<>();
        if(selectedProducts.getValue() != null) {
            for (ProductEntity productEntity : selectedProducts.getValue()) {
                boolean isNew = true;
                for (PurchaseOrderProdEntity purchaseOrderProdEntity : purchaseOrderAll.getPurchaseOrderProdEntityList()) {
                    if (productEntity.getProdUniqueKeyInOtherTable().equals(purchaseOrderProdEntity.getUniqueKeyPOProdEntity())) {
                        isNew = false;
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
                        purchaseOrderProdEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                        updatedProducts.add(purchaseOrderProdEntity);
                        break;
                    }
                }
                if (isNew) {
                    PurchaseOrderProdEntity newPurchaseOrderProd = new PurchaseOrderProdEntity();
                    newPurchaseOrderProd.setUniqueKeyPOProdEntity(Utils.getUniquekeyForTableRowId(application, "PurcOrdProdEntity"));
                    newPurchaseOrderProd.setProductName(productEntity.getProductName());
                    newPurchaseOrderProd.setDescription(productEntity.getDescription());
                    newPurchaseOrderProd.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    newPurchaseOrderProd.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                    newPurchaseOrderProd.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    newPurchaseOrderProd.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    newPurchaseOrderProd.setDiscountFlag(productEntity.getDiscountFlag());
                    newPurchaseOrderProd.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    newPurchaseOrderProd.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    newPurchaseOrderProd.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                    newPurchaseOrderProd.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                    newPurchaseOrderProd.setUniqueFKPurchaseOrder(purchaseOrderEntity.getUniquePurchaseOrderId());
                    newPurchaseOrderProd.setUnit(productEntity.getUnit());
                    newPurchaseOrderProd.setOrgId(preference_org_id);
                    newPurchaseOrderProd.setDeviceCreatedDate(new Date());
                    newPurchaseOrderProd.setServerModifiedDate(new Date());
                    newPurchaseOrderProd.setRateAdded(productEntity.isRateAdded());
                    newProducts.add(newPurchaseOrderProd);
                }
            }
        }

        // Invoice taxes are split the same way: a stored tax row still selected is updated and
        // keeps its key, a selected tax with no stored row gets a new one, and a stored tax now
        // deselected goes into neither list, so the delete below removes it.
        List<EstOrdTaxEntity> taxEntityNew = new ArrayList<>();
        List<EstOrdTaxEntity> taxEntityUpdate = new ArrayList<>();

        if(invoiceTaxes.getValue() != null){
            for (TaxEntity tax : invoiceTaxes.getValue()) {
                boolean isNew = true;
                for (EstOrdTaxEntity estOrdTaxEntity : purchaseOrderAll.getOrdTaxEntitiesList()) {
                    if (tax.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                        isNew = false;
                        if (tax.isTaxSelected()) {
                            estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(tax.getCalculateTax(), 11));
                            estOrdTaxEntity.setPercentage(Utils.roundOffByType(tax.getPercentage(), 13));
                            estOrdTaxEntity.setTaxInclExcl(tax.getTaxInclExcl());
                            taxEntityUpdate.add(estOrdTaxEntity);
                        }
                        break;
                    }
                }
                if (isNew && tax.isTaxSelected()) {
                    EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                    estOrdTaxEntity.setUniqueFKTaxAccountEntry(tax.getUniqueKeyTaxAccountEntry());
                    estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(application, "PurcOrdTaxEntity"));
                    estOrdTaxEntity.setAccountType(3);
                    estOrdTaxEntity.setUniqueFKEstimate(purchaseOrderEntity.getUniquePurchaseOrderId());
                    estOrdTaxEntity.setOrgId(preference_org_id);
                    estOrdTaxEntity.setDeviceCreatedDate(new Date());
                    estOrdTaxEntity.setTaxInclExcl(tax.getTaxInclExcl());
                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(tax.getCalculateTax(), 11));
                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(tax.getPercentage(), 13));
                    taxEntityNew.add(estOrdTaxEntity);
                }
            }
        }

        List<EstOtherChargeEntity> estOtherChargeEntitiesList = new ArrayList<>((ArrayList) purchaseOrderAll.getOtherChargeEntitiesList());
        List<EstOtherChargeEntity> otherChargeNew = new ArrayList<>();
        List<EstOtherChargeEntity> otherChargeUpdate = new ArrayList<>();
        // Other charges follow the same rule, matched by charge account key; a stored charge set
        // to 0 goes into neither list and is removed by the delete below.
        if(Utils.isObjNotNull(otherChargesLive.getValue())){
            for (OtherChargeEntity otherCharge : otherChargesLive.getValue()) {
                boolean isNew = true;
                for (EstOtherChargeEntity estOtherChargeEntity : purchaseOrderAll.getOtherChargeEntitiesList()) {
                    if (otherCharge.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                        isNew = false;
                        if (otherCharge.getChargeAmount() > 0) {
                            estOtherChargeEntity.setChargeAmount(Utils.roundOffByType(otherCharge.getChargeAmount(), 11));
                            otherChargeUpdate.add(estOtherChargeEntity);
                            estOtherChargeEntitiesList.remove(estOtherChargeEntity);
                        }
                        break;
                    }
                }
                if (isNew && otherCharge.getChargeAmount() > 0) {
                    EstOtherChargeEntity newOtherCharge = new EstOtherChargeEntity();
                    newOtherCharge.setOtherChargeName(otherCharge.getOtherChargeName());
                    newOtherCharge.setChargeAmount(otherCharge.getChargeAmount());
                    newOtherCharge.setUniqueFKOtherChargeAccountEntry(otherCharge.getUniqueKeyOtherChargeAccountEntry());
                    newOtherCharge.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "EstOtherChargeEntity"));
                    newOtherCharge.setAccountType(1);
                    newOtherCharge.setUniqueFKEstimate(purchaseOrderEntity.getUniquePurchaseOrderId());
                    newOtherCharge.setOrgId(preference_org_id);
                    newOtherCharge.setDeviceCreatedDate(new Date());
                    newOtherCharge.setServerCreatedDate(new Date());
                    otherChargeNew.add(newOtherCharge);
                }
            }
        }

        // A round-off row gets a fresh key on each update, since the old one is deleted below
        // whatever its value.
        EstOrdRoundOffEntity roundOffEntity = new EstOrdRoundOffEntity();

        if(roundOffAmount!=0){
            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
            roundOffEntity.setUniqueKeyOtherTable(purchaseOrderEntity.getUniquePurchaseOrderId());
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setEstOrdType(555);
            roundOffEntity.setCrDrType(roundOffType);
            roundOffEntity.setDeviceCreatedDate(new Date());
            roundOffEntity.setOrgId(preference_org_id);
            roundOffEntity.setPushFlag(2);
        }


        // Delete every child row of the order first and then insert the current sets; this
        // replaces rather than merges, so rows of removed lines, taxes, charges, discount and
        // round-off are gone afterwards.
        database.estimateDao().deleteAllTaxFromParent(purchaseOrderEntity.getUniquePurchaseOrderId());
        database.estimateDao().deleteAllOtherChargeFromParent(purchaseOrderEntity.getUniquePurchaseOrderId());
        database.estimateDao().deleteEstimateRoundOff(purchaseOrderEntity.getUniquePurchaseOrderId());

        database.purchaseOrderDao().deleteOrderProductByOrderUniqueKey(purchaseOrderEntity.getUniquePurchaseOrderId());
        database.estimateDao().deleteDiscountFromParent(purchaseOrderEntity.getUniquePurchaseOrderId());
        database.purchaseOrderDao().insert(purchaseOrderEntity);

        database.purchaseOrderDao().insertPurchaseOrderProduct(newProducts);
        database.purchaseOrderDao().insertPurchaseOrderProduct(updatedProducts);
        database.purchaseOrderDao().insertPurchaseOrderTax(taxEntityNew);
        database.purchaseOrderDao().insertPurchaseOrderTax(taxEntityUpdate);
        database.getSaleOrderDao().insertSalesOrderOtherCharge(otherChargeNew);
        database.getSaleOrderDao().insertSalesOrderOtherCharge(otherChargeUpdate);
        if(roundOffAmount!=0){
            database.estimateDao().insertEstimateRoundOff(roundOffEntity);
        }
        // The previously loaded discount row is reused so its key survives; it was deleted above
        // and goes back in only when the discount is above 0, so a zero discount leaves the order
        // without one.
        EstDiscEntity estDiscEntity = purchaseOrderAll.getOrdDiscEntities();
        if (calculatedDiscount > 0) {
            int isDiscountAmount = 0;
            if (isDiscountAmountMode()){
                isDiscountAmount = 1;
            }
            if (estDiscEntity == null) {
                estDiscEntity = new EstDiscEntity();
                estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "EstDisEntity"));
                estDiscEntity.setUniqueFKEstimate(purchaseOrderEntity.getUniquePurchaseOrderId());
                estDiscEntity.setOrgId(preference_org_id);
                estDiscEntity.setDeviceCreatedDate(new Date());
                estDiscEntity.setServerModifiedDate(new Date());
            }
            estDiscEntity.setDiscAmount(discountAmt);
            estDiscEntity.setCalculatedDiscount(calculatedDiscount);
            estDiscEntity.setDiscPercentage(discountPercent);
            estDiscEntity.setDiscFlag(isDiscountAmount);
            database.purchaseOrderDao().insertDiscount(estDiscEntity);
        }

        // Attachments are updated from the current and removed lists, and the signature helper
        // gets both the current signature and the one loaded when the order was opened.
        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.updateAttachment(attachments, removedAttachments, purchaseOrderEntity.getUniquePurchaseOrderId(), 11);
        helper.updateClientSignature(purchaseOrderEntity.getUniquePurchaseOrderId(), getClientSignature(), getSavedClientSignature());

        // Completion posted to the handler so the listener reset runs off this worker thread.
        handler.post(()-> {
            onPurchaseOrderUpdated();
        });
    }

    /**
     * Wraps updatePurchaseOrder in one database transaction; startUpdatePurchaseOrder calls this
     * on a new thread.
     */
    private void runUpdatePurchaseOrder(){

        database.runInTransaction(()-> {
            updatePurchaseOrder();
        });
    }

    /**
     * Ends the loading state after an update; skipped when no listener has been set.
     */
    private void onPurchaseOrderUpdated(){

        if(Utils.isObjNotNull(loadingDialog)){
            loadingDialog.onReset();
        }
    }

    /**
     * Starts the update on a new thread; unlike the create path, no saveInProgress check or flag
     * applies here.
     */
    private void startUpdatePurchaseOrder(){

        new Thread(()-> runUpdatePurchaseOrder()).start();
    }

    /**
     * Ends the loading state after a sale-order update; skipped when no listener has been set.
     */
    private void onSaleOrderUpdated(){

        if(Utils.isObjNotNull(loadingDialog)){
            loadingDialog.onReset();
        }
    }

    /**
     * Starts the sale-order update on a new thread, without the saveInProgress guard used by
     * creates.
     */
    private void startUpdateSaleOrder(){

        new Thread(()-> runUpdateSaleOrder()).start();
    }

    /**
     * Sale-order counterpart of updatePurchaseOrder: the same match by key for lines, taxes and
     * charges, the same delete-all-then-insert of child rows, plus PO number and PO date. Does
     * nothing when saleOrderAll is null, and reads the client's key without a check.
     */
    private void updateSaleOrder(){

        if(!Utils.isObjNotNull(saleOrderAll)){
            return;
        }

        String clientId = client.getUniqueKeyClient();
        Date createDate = getOrderDate();
        long preference_org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        double total = getGrandTotal();
        double discountPercent = getInvoiceDiscountPercent();
        double discountAmt  = getInvoiceDiscountAmount();
        double calculatedDiscount = getCalculatedDiscount();

        List<String> termsList = getTermsList().getValue();
        String terms = "";

        if (termsList != null && !termsList.isEmpty()){
            Gson gson = new Gson();
            terms = gson.toJson(termsList);
        }

        SaleOrderEntity saleOrderEntity = saleOrderAll.getSaleOrderEntity();
        saleOrderEntity.setSaleOrderNumber(getOrderNumber());
        saleOrderEntity.setUniqueFKClient(clientId);
        saleOrderEntity.setProductAmount(getProductsTotal());
        saleOrderEntity.setAmount(total);
        if (fieldVisibility.getShowTermsCondition()){
            saleOrderEntity.setTermAndCondition(terms);
        }
        saleOrderEntity.setCreateDate(createDate);
        saleOrderEntity.setHeader(getHeader());
        saleOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
        saleOrderEntity.setFooter(getFooter());
        saleOrderEntity.setNotes(getNotes());
        saleOrderEntity.setPushFlag(2);
        saleOrderEntity.setUserCustomFields(buildUserCustomFieldsJson());
        saleOrderEntity.setPoNumber(poNumber);
        saleOrderEntity.setPoDate(poDate);

        // Selected products that match a stored line row by prodUniqueKeyInOtherTable update that
        // row and keep its key; the rest become new rows with fresh keys and line custom fields.
        List<SaleOrderProdEntity> newProducts = new ArrayList<>();
        List<SaleOrderProdEntity> updatedProducts = new ArrayList<>();
        if(selectedProducts.getValue() != null) {
            for (ProductEntity productEntity : selectedProducts.getValue()) {
                boolean isNew = true;
                for (SaleOrderProdEntity purchaseOrderProdEntity : saleOrderAll.getSaleOrderProdEntityList()) {
                    if (productEntity.getProdUniqueKeyInOtherTable().equals(purchaseOrderProdEntity.getUniqueKeySOProdEntity())) {
                        isNew = false;
                        purchaseOrderProdEntity.setDescription(productEntity.getDescription());
                        purchaseOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                        purchaseOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                        purchaseOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                        purchaseOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                        purchaseOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                        purchaseOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                        purchaseOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                        purchaseOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                        purchaseOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                        purchaseOrderProdEntity.setUnit(productEntity.getUnit());
                        purchaseOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                        purchaseOrderProdEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                        updatedProducts.add(purchaseOrderProdEntity);
                        break;
                    }
                }
                if (isNew) {
                    SaleOrderProdEntity newPurchaseOrderProd = new SaleOrderProdEntity();
                    newPurchaseOrderProd.setUniqueKeySOProdEntity(Utils.getUniquekeyForTableRowId(application, "SalOrdProdEntity"));
                    newPurchaseOrderProd.setProductName(productEntity.getProductName());
                    newPurchaseOrderProd.setDescription(productEntity.getDescription());
                    newPurchaseOrderProd.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    newPurchaseOrderProd.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                    newPurchaseOrderProd.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    newPurchaseOrderProd.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    newPurchaseOrderProd.setDiscountFlag(productEntity.getDiscountFlag());
                    newPurchaseOrderProd.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    newPurchaseOrderProd.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    newPurchaseOrderProd.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                    newPurchaseOrderProd.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                    newPurchaseOrderProd.setUniqueFKSaleOrder(saleOrderEntity.getUniqueSaleOrderId());
                    newPurchaseOrderProd.setUnit(productEntity.getUnit());
                    newPurchaseOrderProd.setOrgId(preference_org_id);
                    newPurchaseOrderProd.setDeviceCreatedDate(new Date());
                    newPurchaseOrderProd.setServerModifiedDate(new Date());
                    newPurchaseOrderProd.setRateAdded(productEntity.isRateAdded());
                    newPurchaseOrderProd.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                    newProducts.add(newPurchaseOrderProd);
                }
            }
        }

        List<EstOrdTaxEntity> taxEntityNew = new ArrayList<>();
        List<EstOrdTaxEntity> taxEntityUpdate = new ArrayList<>();

        // A stored tax that is still selected is updated in place, a newly selected one gets a new
        // row, and a deselected one is left out of both lists so the delete below removes it.
        if(invoiceTaxes.getValue() != null){
            for (TaxEntity tax : invoiceTaxes.getValue()) {
                boolean isNew = true;
                for (EstOrdTaxEntity estOrdTaxEntity : saleOrderAll.getOrdTaxEntitiesList()) {
                    if (tax.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                        isNew = false;
                        if (tax.isTaxSelected()) {
                            estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(tax.getCalculateTax(), 11));
                            estOrdTaxEntity.setPercentage(Utils.roundOffByType(tax.getPercentage(), 13));
                            estOrdTaxEntity.setTaxInclExcl(tax.getTaxInclExcl());
                            taxEntityUpdate.add(estOrdTaxEntity);
                        }
                        break;
                    }
                }
                if (isNew && tax.isTaxSelected()) {
                    EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                    estOrdTaxEntity.setUniqueFKTaxAccountEntry(tax.getUniqueKeyTaxAccountEntry());
                    estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(application, "SalOrdTaxEntity"));
                    estOrdTaxEntity.setAccountType(1);
                    estOrdTaxEntity.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                    estOrdTaxEntity.setOrgId(preference_org_id);
                    estOrdTaxEntity.setDeviceCreatedDate(new Date());
                    estOrdTaxEntity.setTaxInclExcl(tax.getTaxInclExcl());
                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(tax.getCalculateTax(), 11));
                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(tax.getPercentage(), 13));
                    taxEntityNew.add(estOrdTaxEntity);
                }
            }
        }

        List<EstOtherChargeEntity> estOtherChargeEntitiesList = new ArrayList<>((ArrayList) saleOrderAll.getOtherChargeEntitiesList());
        List<EstOtherChargeEntity> otherChargeNew = new ArrayList<>();
        List<EstOtherChargeEntity> otherChargeUpdate = new ArrayList<>();
        // Charges are matched by account key; only positive amounts are reinserted, so a charge
        // set back to 0 disappears with the delete below.
        if(Utils.isObjNotNull(otherChargesLive.getValue())){
            for (OtherChargeEntity otherCharge : otherChargesLive.getValue()) {
                boolean isNew = true;
                for (EstOtherChargeEntity estOtherChargeEntity : saleOrderAll.getOtherChargeEntitiesList()) {
                    if (otherCharge.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                        isNew = false;
                        if (otherCharge.getChargeAmount() > 0) {
                            estOtherChargeEntity.setChargeAmount(Utils.roundOffByType(otherCharge.getChargeAmount(), 11));
                            otherChargeUpdate.add(estOtherChargeEntity);
                            estOtherChargeEntitiesList.remove(estOtherChargeEntity);
                        }
                        break;
                    }
                }
                if (isNew && otherCharge.getChargeAmount() > 0) {
                    EstOtherChargeEntity newOtherCharge = new EstOtherChargeEntity();
                    newOtherCharge.setOtherChargeName(otherCharge.getOtherChargeName());
                    newOtherCharge.setChargeAmount(otherCharge.getChargeAmount());
                    newOtherCharge.setUniqueFKOtherChargeAccountEntry(otherCharge.getUniqueKeyOtherChargeAccountEntry());
                    newOtherCharge.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "EstOtherChargeEntity"));
                    newOtherCharge.setAccountType(1);
                    newOtherCharge.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                    newOtherCharge.setOrgId(preference_org_id);
                    newOtherCharge.setDeviceCreatedDate(new Date());
                    newOtherCharge.setServerCreatedDate(new Date());
                    otherChargeNew.add(newOtherCharge);
                }
            }
        }

        EstOrdRoundOffEntity roundOffEntity = new EstOrdRoundOffEntity();

        if(roundOffAmount!=0){
            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
            roundOffEntity.setUniqueKeyOtherTable(saleOrderEntity.getUniqueSaleOrderId());
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setEstOrdType(444);
            roundOffEntity.setCrDrType(roundOffType);
            roundOffEntity.setDeviceCreatedDate(new Date());
            roundOffEntity.setOrgId(preference_org_id);
            roundOffEntity.setPushFlag(2);
        }

        // Child rows are removed before the inserts below, so afterwards only the current lines,
        // selected taxes, positive charges and a non-zero round-off remain.
        database.estimateDao().deleteAllTaxFromParent(saleOrderEntity.getUniqueSaleOrderId());
        database.estimateDao().deleteAllOtherChargeFromParent(saleOrderEntity.getUniqueSaleOrderId());

        database.getSaleOrderDao().deleteOrderProductByOrderUniqueKey(saleOrderEntity.getUniqueSaleOrderId());
        database.estimateDao().deleteDiscountFromParent(saleOrderEntity.getUniqueSaleOrderId());
        database.estimateDao().deleteEstimateRoundOff(saleOrderEntity.getUniqueSaleOrderId());

        database.getSaleOrderDao().insert(saleOrderEntity);

        database.getSaleOrderDao().insertSalesOrderProduct(newProducts);
        database.getSaleOrderDao().insertSalesOrderProduct(updatedProducts);
        database.getSaleOrderDao().insertSalesOrderTax(taxEntityNew);
        database.getSaleOrderDao().insertSalesOrderTax(taxEntityUpdate);
        database.getSaleOrderDao().insertSalesOrderOtherCharge(otherChargeNew);
        database.getSaleOrderDao().insertSalesOrderOtherCharge(otherChargeUpdate);
        if(roundOffAmount!=0){
            database.estimateDao().insertEstimateRoundOff(roundOffEntity);
        }

        // The loaded discount row is reused to keep its key and is reinserted only for a discount
        // above 0; otherwise the delete above leaves the order without one.
        EstDiscEntity estDiscEntity = saleOrderAll.getOrdDiscEntities();
        if (calculatedDiscount > 0.0) {
            int isDiscountAmount = 0;
            if (isDiscountAmountMode()){
                isDiscountAmount = 1;
            }
            if (estDiscEntity == null) {
                estDiscEntity = new EstDiscEntity();
                estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "EstDisEntity"));
                estDiscEntity.setUniqueFKEstimate(saleOrderEntity.getUniqueSaleOrderId());
                estDiscEntity.setOrgId(preference_org_id);
                estDiscEntity.setDeviceCreatedDate(new Date());
                estDiscEntity.setServerModifiedDate(new Date());
            }
            estDiscEntity.setDiscAmount(discountAmt);
            estDiscEntity.setCalculatedDiscount(calculatedDiscount);
            estDiscEntity.setDiscPercentage(discountPercent);
            estDiscEntity.setDiscFlag(isDiscountAmount);
            database.getSaleOrderDao().insertSalesOrderDiscount(estDiscEntity);
        }

        // Attachments are updated from the current and removed lists; the signature helper
        // compares the current signature with the one loaded at edit time.
        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.updateAttachment(attachments, removedAttachments, saleOrderEntity.getUniqueSaleOrderId(), 10);
        helper.updateClientSignature(saleOrderEntity.getUniqueSaleOrderId(), getClientSignature(), getSavedClientSignature());

        handler.post(()-> {
            onSaleOrderUpdated();
        });
    }

    /**
     * Wraps updateSaleOrder in one database transaction; startUpdateSaleOrder calls this on a new
     * thread.
     */
    private void runUpdateSaleOrder(){

        database.runInTransaction(()-> {
            updateSaleOrder();
        });
    }

    /**
     * Makes one charge per account, named and keyed from it with amount 0, then copies the amount
     * of any charge already in otherChargesLive with the same account key, so reloading the
     * accounts keeps amounts typed earlier. For example, accounts Freight and Packing with a live
     * Freight of 25 give Freight 25 and Packing 0.
     */
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accountsEntityList) {

        List<OtherChargeEntity> otherChargesList = new ArrayList<>();
        for (AccountsEntity accountsEntity : accountsEntityList) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountsEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0.0);
            otherChargeEntity.setTransactionType(accountsEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());
            List<OtherChargeEntity> otherChargeEntityList = otherChargesLive.getValue();
            if (otherChargeEntityList != null && !otherChargeEntityList.isEmpty()) {
                for (OtherChargeEntity otherCharge : otherChargeEntityList) {
                    String otherChargeKey = otherCharge.getUniqueKeyOtherChargeAccountEntry();
                    String chargesKey = otherChargeEntity.getUniqueKeyOtherChargeAccountEntry();
                    if (otherChargeKey.equals(chargesKey)) {
                        otherChargeEntity.setChargeAmount(otherCharge.getChargeAmount());
                    }
                }
            }
            otherChargesList.add(otherChargeEntity);
        }
        return otherChargesList;
    }

    /**
     * Sets each inclusive tax's amount to its share of the total: total times its percent, divided
     * by 100 plus the sum of all inclusive percents. For example a total of 118 with two inclusive
     * 9% taxes gives a sum of 18 and 118 times 9 divided by 118, that is 9, for each. Exclusive
     * taxes are untouched; an exception is logged and stops the rest of the list.
     */
    private void calculateInclusiveTax(List<TaxEntity> appliedProductTaxList, double total){
        if(appliedProductTaxList != null){
            try {
                for(TaxEntity appliedTax: appliedProductTaxList){
                    if(appliedTax.getTaxInclExcl() == 1){
                        double roundedTotal = Utils.roundOffByType(total, 11);
                        double taxPercent = sumInclusiveTaxPercent(appliedProductTaxList);
                        double afterCalculatedTaxAmt = Utils.roundOffByType(Utils.roundOffByType(roundedTotal *appliedTax.getPercentage(), 11)/(taxPercent+100), 11);
                        appliedTax.setCalculateTax(afterCalculatedTaxAmt);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== "+ e.getMessage());
            }
        }

    }


    /**
     * Rearranges the loaded tax lists to follow how a stored order used its taxes. A tax applied
     * on any stored line moves from the invoice list to the line list, and a tax stored as an
     * order-level row moves from the line list to the invoice list with its stored incl/excl;
     * disabled taxes that match nothing are dropped. The lists held by the LiveData are changed in
     * place and then posted again.
     */
    private void mergeTaxLists(List<EstOrdTaxEntity> ordTaxEntities, List<TaxEntity> taxEntityList){

        List<TaxEntity> lineTaxList = lineTaxes.getValue();
        List<TaxEntity> invoiceTaxList = invoiceTaxes.getValue();
        // Rearranges only when both lists have values; otherwise both are posted again as they
        // are.
        if(lineTaxList != null && invoiceTaxList != null) {
            List<TaxEntity> disabledLineTaxList = new ArrayList<>();
            List<TaxEntity> disabledInvoiceTaxList = new ArrayList<>();
            // The drop of disabled invoice taxes happens inside the loop over line taxes, so it
            // only takes place when the stored lines carry at least one tax.
            for (int j = 0; j < taxEntityList.size(); j++) {
                for (int i = 0; i < invoiceTaxList.size(); i++) {
                    if (taxEntityList.get(j).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(i).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxList.get(i).setTaxDisable(false);
                        disabledLineTaxList.add(invoiceTaxList.get(i));
                        invoiceTaxList.remove(i);
                        i--;
                    } else {
                        if (invoiceTaxList.get(i).isTaxDisable()) {
                            invoiceTaxList.remove(i);
                            i--;
                        }
                    }
                }
            }
            // Stored order-level tax rows pull matching taxes out of the line list; the same drop
            // of disabled entries happens here, once per stored tax row.
            for (int j = 0; j < ordTaxEntities.size(); j++) {
                for (int i = 0; i < lineTaxList.size(); i++) {
                    if (ordTaxEntities.get(j).getUniqueFKTaxAccountEntry().equals(lineTaxList.get(i).getUniqueKeyTaxAccountEntry())) {
                        lineTaxList.get(i).setTaxDisable(false);
                        lineTaxList.get(i).setTaxInclExcl(ordTaxEntities.get(j).getTaxInclExcl());
                        disabledInvoiceTaxList.add(lineTaxList.get(i));
                        lineTaxList.remove(i);
                        i--;
                    } else {
                        if (lineTaxList.get(i).isTaxDisable()) {
                            lineTaxList.remove(i);
                            i--;
                        }
                    }
                }
            }
            // Moved taxes are appended only after both loops, so the loops never rescan them.
            lineTaxList.addAll(disabledLineTaxList);
            invoiceTaxList.addAll(disabledInvoiceTaxList);
            // Line taxes take the incl/excl of the stored line taxes; when the same tax appears on
            // several lines the last one in the list wins.
            for (int i = 0; i < taxEntityList.size(); i++) {
                for (int j = 0; j < lineTaxList.size(); j++) {
                    if (taxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(lineTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineTaxList.get(j).setTaxInclExcl(taxEntityList.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        // Every tax ends enabled: line taxes with applicable-on 1, invoice taxes with
        // applicable-on 0 and unselected, including those moved in from the line list.
        if(lineTaxList != null && invoiceTaxList != null){
            for(int i=0;i<lineTaxList.size();i++){
                lineTaxList.get(i).setTaxDisable(false);
                lineTaxList.get(i).setTaxApplicableOn(1);
            }
            for(int i=0;i<invoiceTaxList.size();i++){
                invoiceTaxList.get(i).setTaxDisable(false);
                invoiceTaxList.get(i).setTaxSelected(false);
                invoiceTaxList.get(i).setTaxApplicableOn(0);
            }
        }

        lineTaxes.postValue(lineTaxList);
        invoiceTaxes.postValue(invoiceTaxList);
    }

    /**
     * Sets the guard flag on the calling thread before anything else, logs an event through the
     * application and runs the transactional create on a new thread; both order kinds log the same
     * event names.
     */
    private void startCreatePurchaseOrder(boolean getOrderNumber){

        saveInProgress = true;
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(()->runCreatePurchaseOrder(getOrderNumber)).start();
    }

    /**
     * Sets the guard flag on the calling thread, logs the create event and runs the transactional
     * sale-order create on a new thread.
     */
    private void startCreateSaleOrder(boolean getOrderNumber){

        saveInProgress = true;
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(()->runCreateSaleOrder(getOrderNumber)).start();
    }

    /**
     * Builds tax entities only for accounts with applicable-on 0, starting at percentage 0 and
     * selected as the account is initially checked. Accounts with enable 1 come out disabled and
     * unselected, and the result is sorted by tax name.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> taxAccountDetailEntities){

        List<TaxEntity> taxList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0.0);
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if(taxAccountDetailEntity.getEnable() == 1){
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // Default values come from JSON text on the account; null text or an empty list
                // leaves the percentage at 0.
                ArrayList<TaxValueModel> taxValuesList = new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValuesList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());

                // A default value becomes the percentage only for initially checked taxes, and the
                // last value flagged default wins; for example values 5, 12 (default) and 18 give
                // 12.
                if (taxAccountDetailEntity.isInitiallyChecked() && taxValuesList != null && !taxValuesList.isEmpty()) {
                    for (TaxValueModel taxValueModel: taxValuesList) {
                        if (taxValueModel.isDefault()) {
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                        }
                    }
                }
                taxList.add(taxEntity);
            }
        }
        // Sorting calls compareTo on tax names, so every name must be non-null.
        Collections.sort(taxList,taxComparator);

        return taxList;
    }

    /**
     * Line-item counterpart of buildInvoiceTaxes: only accounts with applicable-on 1, the
     * percentage always left at 0 with the value list attached, and the initially checked state
     * stored in its own field as well as in the selection.
     */
    private List<TaxEntity> buildLineItemTaxes(List<TaxAccountDetailEntity> taxAccountDetailEntities){

        List<TaxEntity> taxList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setInitialChecked(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if(taxAccountDetailEntity.getEnable() == 1){
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValuesList = new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValuesList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                taxList.add(taxEntity);
            }
        }
        Collections.sort(taxList,taxComparator);
        return taxList;
    }

    /**
     * Adds the percentages of inclusive taxes only; for example two inclusive 9% taxes and one
     * exclusive 5% tax give 18.
     */
    private double sumInclusiveTaxPercent(List<TaxEntity> appliedProductTaxList){

        double sum = 0.0;
        if(appliedProductTaxList != null){
            for (TaxEntity appliedTax: appliedProductTaxList){
                if(appliedTax.getTaxInclExcl() == 1) {
                    sum = sum + appliedTax.getPercentage();
                }
            }
        }
        return  Utils.roundOffByType(sum, 11);
    }

    /**
     * Recomputes one line's total from its rate (sale rate for type 444, purchase rate otherwise),
     * qty, discount amount and applied taxes, storing each tax's amount on the way. For example
     * rate 100, qty 2 and discount 20 give 180; an exclusive 10% tax adds 18, so the total is 198.
     * The applied tax list must not be null.
     */
    private void calculateProductTotal(ProductEntity productEntity){

        double rate;
        if (orderType == 444){
            rate = Utils.roundOffByType(productEntity.getRate(), 10);
        } else {
            rate = Utils.roundOffByType(productEntity.getPurchaseRate(), 10);
        }
        double qty = Utils.roundOffByType(productEntity.getQty(), 12);
        double subtotal = rate * qty;
        subtotal = Utils.roundOffByType(subtotal, 11);
        double discount = productEntity.getDiscountAmount();
        double afterDiscount = Utils.roundOffByType(subtotal - discount, 11);
        double taxAddedTotal = 0.0;
        for(int j=0;j<productEntity.getAppliedProductTaxList().size();j++){
            if (productEntity.getAppliedProductTaxList().get(j).getTaxInclExcl() == 0){
                double taxPercent = productEntity.getAppliedProductTaxList().get(j).getPercentage();
                // Each exclusive tax is charged on the amount after discount; the amounts are
                // summed unrounded and the sum is rounded once.
                double taxAmount = taxPercent * afterDiscount / 100;
                productEntity.getAppliedProductTaxList().get(j).setCalculateTax(taxAmount);
                taxAddedTotal = taxAddedTotal + taxAmount;
            }
        }
        double total = afterDiscount + Utils.roundOffByType(taxAddedTotal, 11);
        // Inclusive amounts are worked out from the final total and do not change it.
        calculateInclusiveTax(productEntity.getAppliedProductTaxList(), total);
        total = Utils.roundOffByType(total, 11);

        productEntity.setTotal(total);
    }

    /**
     * Reports a missing client or an empty product list to the listener with a message id and
     * returns false; the listener must already be set.
     */
    private boolean validateBeforeSave() {

        if (!Utils.isObjNotNull(client)) {
            loadingDialog.onSelect(2131888210);
            return false;
        }

        List<ProductEntity> products = selectedProducts.getValue();

        if (!Utils.isObjNotNull(products) || products.isEmpty()) {
            loadingDialog.onSelect(2131888212);
            return false;
        }

        return true;
    }

    /**
     * Shows the delete message and then ends the loading state; calls the listener without a null
     * check.
     */
    private void onPurchaseOrderDeleted(){
        loadingDialog.onSelect(2131888797);
        loadingDialog.onReset();
    }

    /**
     * Deletes the stored purchase order and everything attached to it: record entry, mapping rows
     * (through both RecordDeleter and the DAO), lines, taxes, charges, discount, round-off,
     * attachments and signature. With purchaseOrderAll null nothing is deleted, yet the completion
     * callback is still posted.
     */
    private void deletePurchaseOrder(){

        if(Utils.isObjNotNull(purchaseOrderAll)){
            PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAll.getPurchaseOrderEntity();
            new RecordDeleter(application).deleterRecordEntry(purchaseOrderEntity.getUniquePurchaseOrderId(), 15);
            new RecordDeleter(application).deletePurchaseOrderMappingByOrderId(purchaseOrderEntity.getUniquePurchaseOrderId());
            EstDiscEntity estDiscEntity = purchaseOrderAll.getOrdDiscEntities();
            List<PurchaseOrderProdEntity> orderProdEntityList = purchaseOrderAll.getPurchaseOrderProdEntityList();
            List<EstOrdTaxEntity> estOrdTaxEntities = purchaseOrderAll.getOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estOtherChargeEntityList = purchaseOrderAll.getOtherChargeEntitiesList();
            EstOrdRoundOffEntity estOrdRoundOffEntity = purchaseOrderAll.getOrdRoundOffEntity();

            database.purchaseOrderDao().deletePurchaseOrderProductDiscountTax(purchaseOrderEntity, orderProdEntityList, estOrdTaxEntities);
            database.getSaleOrderDao().deleteSalesOrderOtherChargeList(estOtherChargeEntityList);
            database.purchaseOrderDao().deletePurchaseOrderMappingById(purchaseOrderEntity.getUniquePurchaseOrderId());

            if (estDiscEntity != null) {
                database.purchaseOrderDao().deleteDiscount(estDiscEntity);
            }

            if(estOrdRoundOffEntity!=null){
                // Round-off rows are removed by their parent key rather than by their own key.
                database.estimateDao().deleteEstimateRoundOff(estOrdRoundOffEntity.getUniqueKeyOtherTable());
            }

            AttachmentDbHelper helper = new AttachmentDbHelper(application);
            helper.deleteAttachment(attachments, purchaseOrderAll.getOrderAttachmentList());
            helper.deleteClientSignature(getSavedClientSignature());
        }

        handler.post(()-> {
            onPurchaseOrderDeleted();
        });
    }

    /**
     * Wraps deletePurchaseOrder in one database transaction; startDeletePurchaseOrder calls this
     * on a new thread.
     */
    private void runDeletePurchaseOrder(){

        database.runInTransaction(()-> {
            deletePurchaseOrder();
        });
    }

    /**
     * Shows the sale-order delete message and ends the loading state; calls the listener without a
     * null check.
     */
    private void onSaleOrderDeleted(){
        loadingDialog.onSelect(2131888952);
        loadingDialog.onReset();
    }

    /**
     * Sale-order counterpart of deletePurchaseOrder: removes order, lines, taxes and charges in
     * one DAO call, then round-off, discount, mapping rows, record entry, attachments and
     * signature; the completion is posted even when saleOrderAll is null.
     */
    private void deleteSaleOrder(){

        if(Utils.isObjNotNull(saleOrderAll)){
            SaleOrderEntity saleOrderEntity = saleOrderAll.getSaleOrderEntity();

            EstDiscEntity estDiscEntity = saleOrderAll.getOrdDiscEntities();
            List<SaleOrderProdEntity> saleOrderProdEntityList = saleOrderAll.getSaleOrderProdEntityList();
            List<EstOrdTaxEntity> estOrdTaxEntities = saleOrderAll.getOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estOtherChargeEntityList = saleOrderAll.getOtherChargeEntitiesList();
            EstOrdRoundOffEntity estOrdRoundOffEntity = saleOrderAll.getOrdRoundOffEntity();

            database.getSaleOrderDao().deleteSalesOrderProductDiscountTax(saleOrderEntity, saleOrderProdEntityList, estOrdTaxEntities, estOtherChargeEntityList);

            if(Utils.isObjNotNull(estOrdRoundOffEntity)){
                database.estimateDao().deleteEstimateRoundOff(estOrdRoundOffEntity.getUniqueKeyOtherTable());
            }

            if (estDiscEntity != null) {
                database.getSaleOrderDao().deleteDiscount(estDiscEntity);
            }

            new RecordDeleter(application).deleteSaleOrderMappingByOrderId(saleOrderEntity.getUniqueSaleOrderId());
            database.getSaleOrderDao().deleteSaleOrderMappingById(saleOrderEntity.getUniqueSaleOrderId());
            new RecordDeleter(application).deleterRecordEntry(saleOrderEntity.getUniqueSaleOrderId(), 14);

            AttachmentDbHelper helper = new AttachmentDbHelper(application);
            helper.deleteAttachment(attachments, saleOrderAll.getOrderAttachmentList());
            helper.deleteClientSignature(getSavedClientSignature());
        }

        handler.post(()-> {
            onSaleOrderDeleted();
        });
    }

    /**
     * Wraps deleteSaleOrder in one database transaction; startDeleteSaleOrder calls this on a new
     * thread.
     */
    private void runDeleteSaleOrder(){

        database.runInTransaction(()-> {
            deleteSaleOrder();
        });
    }

    /**
     * Worker-thread loader for the whole form. Account type 555 loads purchase data (load type 2)
     * and any other value sale data (load type 1). It posts invoice and line taxes, then loads
     * other charges, invoice custom fields, clients, both catalogs and the stored number settings,
     * and ends by posting dataLoaded true.
     */
    private void loadTaxesForType(int accountType) {

        int loadType = 1;
        if(accountType == 555){
            loadType = 2;
        }

        List<TaxAccountDetailEntity> taxAccountDetailEntities =
                database.accountsDao()
                        .getTaxTypeDetailList(organisationId, loadType);

        List<TaxAccountDetailEntity> existingTaxEntities =
                new ArrayList<>();

        // Tax group accounts for the same load type; used only to take taxes out of the line list
        // in edit mode.
        if (loadType == 1) {
            existingTaxEntities =
                    database.accountsDao()
                            .getTaxGroupAccountDetails(organisationId, 1, 1);
        } else {
            existingTaxEntities =
                    database.accountsDao()
                            .getTaxGroupAccountDetails(organisationId, 1, 2);
        }


        // Invoice taxes are built before the edit-mode removal below, so they always see the full
        // account list.
        List<TaxEntity> invoiceTaxList =
                buildInvoiceTaxes(taxAccountDetailEntities);

        // While editing, taxes already attached to the order are not offered again as line-item taxes
        if(editMode){
            for (int i = 0; i < existingTaxEntities.size(); i++) {
                for (int j = 0; j < taxAccountDetailEntities.size(); j++) {
                    if(existingTaxEntities.get(i).getUniqueKeyOfAccount().equals(taxAccountDetailEntities.get(j).getUniqueKeyOfAccount())){
                        taxAccountDetailEntities.remove(j);
                        break;
                    }
                }
            }
        }


        List<TaxEntity> lineTaxList =
                buildLineItemTaxes(taxAccountDetailEntities);


        invoiceTaxes.postValue(invoiceTaxList);
        lineTaxes.postValue(lineTaxList);
        // Both freshly built lists are added to the set, which keeps entries from earlier loads as
        // well.
        selectedTaxes.addAll(invoiceTaxList);
        selectedTaxes.addAll(lineTaxList);

        // loadOtherCharges reads orderType rather than the accountType passed in, so setOrderType
        // must already match this call.
        loadOtherCharges();

        buildInvoiceCustomFields();

        if (accountType != 555){
            clientList = database.clientsDao().getClientLiveListByType(1);
        } else {
            clientList = database.clientsDao().getClientLiveListByType(2);
        }

        productCatalog = database.productDao().getProductList(0);
        serviceCatalog = database.productDao().getProductList(1);
        // The number comes from the stored setting, which the last save has already advanced; the
        // application's copy of it follows the database a moment later.
        // Set on the main thread, so that it comes after the form's own setFormatNo (the application's copy),
        // whichever of the two ends first.
        FormatNoEntity storedFormatNo = new FormatNoStore().getFormatNoSettings();
        handler.post(() -> formatNo = storedFormatNo);

        dataLoaded.postValue(true);

    }

    /**
     * Rebuilds the stock map from the inventory DAO when inventory is enabled; if a product
     * appears twice, the later quantity wins.
     */
    private void loadRemainingStock(){

        if(Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            remainingStock.clear();
            List<RemainingStockEntity> remainingStockEntities= database.inventoryDao().getRemainingStockList(null, false, 0);
            for(RemainingStockEntity entity:remainingStockEntities){

                remainingStock.put(entity.getUniqueKeyProduct(),entity.getRemainingQuantity());
            }
        }
    }

    /**
     * Loads a stored purchase order on a worker thread and prepares the form: terms switch,
     * taxesPresent, rearranged tax lists, other charges and invoice custom fields, then posts the
     * order itself. The stored custom-field JSON, an array of single-key objects as written by
     * buildUserCustomFieldsJson, becomes one field model per key; malformed JSON is printed and
     * the fields stay as they were.
     */
    private void loadPurchaseOrderForEdit(String uniquePurchaseOrderId){

        PurchaseOrderAllData purchaseOrderAllData = database.purchaseOrderDao().getAllPurchaseOrderData(uniquePurchaseOrderId);
        // Non-null stored terms switch the terms section on; null leaves the switch as it was.
        if (Utils.isObjNotNull(purchaseOrderAllData.getPurchaseOrderEntity().getTermAndCondition())){
            termsEnabled.postValue(true);
        }
        // Collects the applied taxes of every line, duplicates included, for mergeTaxLists to move
        // into the line list.
        List<TaxEntity> taxEntityList = new ArrayList<>();
        List<EstOrdTaxEntity> taxEntityList1 = purchaseOrderAllData.getOrdTaxEntitiesList();
        for(int i = 0; i < purchaseOrderAllData.getPurchaseOrderProdEntityList().size(); i++){
            List<TaxEntity> taxEntityList2 = Utils.getLineItemTaxList(purchaseOrderAllData.getPurchaseOrderProdEntityList().get(i).getAppliedTax());
            taxEntityList.addAll(taxEntityList2);
        }
        if((purchaseOrderAllData.getOrdTaxEntitiesList() != null && purchaseOrderAllData.getOrdTaxEntitiesList().size() > 0) || taxEntityList.size() > 0){
            taxesPresent = true;
        }
        mergeTaxLists(taxEntityList1, taxEntityList);
        loadOtherCharges();
        purchaseOrderLive.postValue(purchaseOrderAllData);
        PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAllData.getPurchaseOrderEntity();
        if (purchaseOrderEntity != null && purchaseOrderEntity.getUserCustomFields() != null){
            try {
                JSONArray jsonArray = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                List<InvoiceCustomFieldModel> invoiceCustomFieldModels = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String fieldName = keys.next(); // Get the custom field name
                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                        invoiceCustomFieldModel.setFieldName(fieldName);
                        invoiceCustomFieldModel.setFieldValue(jsonObject.get(fieldName).toString());
                        invoiceCustomFieldModels.add(invoiceCustomFieldModel);
                    }
                }
                invoiceCustomFields.postValue(invoiceCustomFieldModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In edit mode the stored signature is kept as the saved one and also set as current, so a
        // later update hands both to the signature helper.
        if (isEditMode()) {
            savedClientSignature = database.attachmentDao().getSignatureByUniqueFKeyHolder(uniquePurchaseOrderId);
            setClientSignature(savedClientSignature);
        }
    }

    /**
     * Sale-order counterpart of loadPurchaseOrderForEdit; here the custom fields are posted before
     * the order itself, and the saved signature is loaded the same way in edit mode.
     */
    private void loadSaleOrderForEdit(String uniqueSaleOrderId){

        SaleOrderAllData saleOrderAllData = database.getSaleOrderDao().getAllSalesOrderData(uniqueSaleOrderId);
        // Non-null stored terms switch the terms section on.
        if (Utils.isObjNotNull(saleOrderAllData.getSaleOrderEntity().getTermAndCondition())){
            termsEnabled.postValue(true);
        }
        List<TaxEntity> taxEntityList = new ArrayList<>();
        List<EstOrdTaxEntity> taxEntityList1 = saleOrderAllData.getOrdTaxEntitiesList();
        for(int i = 0; i < saleOrderAllData.getSaleOrderProdEntityList().size(); i++){
            List<TaxEntity> taxEntityList2 = Utils.getLineItemTaxList(saleOrderAllData.getSaleOrderProdEntityList().get(i).getAppliedTax());
            taxEntityList.addAll(taxEntityList2);
        }
        // taxesPresent turns true when the order has order-level tax rows or any line carries at
        // least one tax.
        if((saleOrderAllData.getOrdTaxEntitiesList() != null && saleOrderAllData.getOrdTaxEntitiesList().size() > 0) || taxEntityList.size() > 0){
            taxesPresent = true;
        }
        mergeTaxLists(taxEntityList1, taxEntityList);
        loadOtherCharges();

        SaleOrderEntity saleOrderEntity = saleOrderAllData.getSaleOrderEntity();
        if (saleOrderEntity != null && saleOrderEntity.getUserCustomFields() != null){
            try {
                // Each object in the stored array contributes one field per key; for example
                // [{"Site":"A"}] gives one field named Site with value A.
                JSONArray jsonArray = new JSONArray(saleOrderEntity.getUserCustomFields());
                List<InvoiceCustomFieldModel> invoiceCustomFieldModels = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String fieldName = keys.next(); // Get the custom field name
                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                        invoiceCustomFieldModel.setFieldName(fieldName);
                        invoiceCustomFieldModel.setFieldValue(jsonObject.get(fieldName).toString());
                        invoiceCustomFieldModels.add(invoiceCustomFieldModel);
                    }
                }
                invoiceCustomFields.postValue(invoiceCustomFieldModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        saleOrderLive.postValue(saleOrderAllData);
        if (isEditMode()) {
            savedClientSignature = database.attachmentDao().getSignatureByUniqueFKeyHolder(uniqueSaleOrderId);
            setClientSignature(savedClientSignature);
        }
    }

    /**
     * Started from the constructor, so the stock map fills in after the view model is already in
     * use.
     */
    private void loadRemainingStockInBackground(){

        new Thread(()-> loadRemainingStock()).start();
    }

    /**
     * Compares by name with String.compareTo, which is case-sensitive; a null name throws.
     */
    private static int compareTaxByName(TaxEntity tax1, TaxEntity tax2) {
        return tax1.getTaxName().compareTo(tax2.getTaxName());
    }

    private static int compareOtherChargeByName(OtherChargeEntity charge1, OtherChargeEntity charge2) {
        return charge1.getOtherChargeName().compareTo(charge2.getOtherChargeName());
    }

    private static int compareInvoiceFieldByName(InvoiceCustomFieldModel field1, InvoiceCustomFieldModel field2) {
        return field1.getFieldName().compareTo(field2.getFieldName());
    }

    private static int compareItemFieldByName(ListItemCustomFieldModel field1, ListItemCustomFieldModel field2) {
        return field1.getFieldName().compareTo(field2.getFieldName());
    }

    /**
     * Ends the loading state after a purchase-order create; skipped when no listener has been set.
     */
    private void onPurchaseOrderCreated(){

        if(Utils.isObjNotNull(loadingDialog)){
            loadingDialog.onReset();
        }
    }

    /**
     * Purchase-order counterpart of createSaleOrder: purchase rates, account type 3 on tax and
     * charge rows, round-off order type 555, the purchase counter, and no PO number or date.
     * Order, lines and taxes go in through one DAO call; charges go through the sale-order DAO's
     * charge insert. Returns with nothing written when no client is set.
     */
    private void createPurchaseOrder(boolean getOrderNumber){

        if(!Utils.isObjNotNull(client)){
            return;
        }

        String orderUniqueKey = Utils.getUniquekeyForTableRowId(application, "PurcOrder");
        String clientId = client.getUniqueKeyClient();
        Date createDate = getOrderDate();
        long preference_org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // As in the sale create, this total stores calculated amounts on the selected invoice
        // taxes before the tax rows below copy them.
        double total = getGrandTotal();
        double discountPercent = getInvoiceDiscountPercent();
        double discountAmt = getInvoiceDiscountAmount();
        double calculatedDiscount = getCalculatedDiscount();

        List<String> termsList = getTermsList().getValue();
        String terms = "";
        if (termsList != null && !termsList.isEmpty()){
            Gson gson = new Gson();
            terms = gson.toJson(termsList);
        }

        String string_order_number;
        if (getOrderNumber){
            // Prefix plus counter, for example "PO-" and 7 give "PO-7"; otherwise the orderNumber
            // held by the form is used.
            string_order_number = getFormatNo().getPurchaseOrderFormatName() + getFormatNo().getPurchaseOrderFormatNo();
        } else {
            string_order_number = getOrderNumber();
        }
        PurchaseOrderEntity purchaseOrderEntity = new PurchaseOrderEntity();
        purchaseOrderEntity.setPurchaseOrderNumber(string_order_number);
        purchaseOrderEntity.setUniquePurchaseOrderId(orderUniqueKey);
        purchaseOrderEntity.setUniqueFKClient(clientId);
        purchaseOrderEntity.setProductAmount(getProductsTotal());
        purchaseOrderEntity.setAmount(total);
        if (fieldVisibility.getShowTermsCondition()){
            purchaseOrderEntity.setTermAndCondition(terms);
        }
        purchaseOrderEntity.setTaxOnFlag(0);
        purchaseOrderEntity.setDiscountOnFlag(getDiscountOnFlag());
        purchaseOrderEntity.setCreateDate(createDate);
        purchaseOrderEntity.setOrderStatus(1);
        purchaseOrderEntity.setEnable(0);
        purchaseOrderEntity.setOrgId(preference_org_id);
        purchaseOrderEntity.setPushFlag(1);
        purchaseOrderEntity.setDeviceCreatedDate(new Date());
        purchaseOrderEntity.setServerModifiedDate(new Date());
        purchaseOrderEntity.setHeader(getHeader());
        purchaseOrderEntity.setFooter(getFooter());
        purchaseOrderEntity.setNotes(getNotes());
        purchaseOrderEntity.setUserCustomFields(buildUserCustomFieldsJson());

        List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = new ArrayList<>();
        if(selectedProducts.getValue() != null){
            for(ProductEntity productEntity : selectedProducts.getValue()){
                PurchaseOrderProdEntity purchaseOrderProdEntity = new PurchaseOrderProdEntity();
                purchaseOrderProdEntity.setUniqueKeyPOProdEntity(Utils.getUniquekeyForTableRowId(application, "PurcProdEntity"));
                purchaseOrderProdEntity.setProductName(productEntity.getProductName());
                purchaseOrderProdEntity.setDescription(productEntity.getDescription());
                purchaseOrderProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                purchaseOrderProdEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                purchaseOrderProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                purchaseOrderProdEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                purchaseOrderProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                purchaseOrderProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                purchaseOrderProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                purchaseOrderProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 10));
                purchaseOrderProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                purchaseOrderProdEntity.setUniqueFKPurchaseOrder(orderUniqueKey);
                purchaseOrderProdEntity.setUnit(productEntity.getUnit());
                purchaseOrderProdEntity.setOrgId(preference_org_id);
                purchaseOrderProdEntity.setDeviceCreatedDate(new Date());
                purchaseOrderProdEntity.setServerModifiedDate(new Date());
                purchaseOrderProdEntity.setRateAdded(productEntity.isRateAdded());
                purchaseOrderProdEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                purchaseOrderProdEntityList.add(purchaseOrderProdEntity);
            }
        }

        List<EstOrdTaxEntity> estOrdTaxEntities = new ArrayList<>();
        if(invoiceTaxes.getValue() != null){
            for (TaxEntity taxEntity : invoiceTaxes.getValue()) {
                if (taxEntity.isTaxSelected()) {
                    EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                    estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                    estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(application, "PurcOrdTaxEntity"));
                    estOrdTaxEntity.setAccountType(3);
                    estOrdTaxEntity.setUniqueFKEstimate(orderUniqueKey);
                    estOrdTaxEntity.setOrgId(preference_org_id);
                    estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                    estOrdTaxEntity.setDeviceCreatedDate(new Date());
                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                    estOrdTaxEntities.add(estOrdTaxEntity);
                }
            }
        }

        List<EstOtherChargeEntity> estOtherChargeEntityList = new ArrayList<>();
        if(Utils.isObjNotNull(otherChargesLive.getValue())){
            for (OtherChargeEntity otherCharge : otherChargesLive.getValue()) {
                // Only charges above 0 become rows, each with a fresh key.
                if (otherCharge.getChargeAmount() > 0) {
                    EstOtherChargeEntity otherChargeEntity = new EstOtherChargeEntity();
                    otherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherCharge.getUniqueKeyOtherChargeAccountEntry());
                    otherChargeEntity.setOtherChargeName(otherCharge.getOtherChargeName());
                    otherChargeEntity.setChargeAmount(otherCharge.getChargeAmount());
                    otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "saleOrderOtherChargeEntity"));
                    otherChargeEntity.setAccountType(3);
                    otherChargeEntity.setUniqueFKEstimate(orderUniqueKey);
                    otherChargeEntity.setOrgId(preference_org_id);
                    otherChargeEntity.setDeviceCreatedDate(new Date());
                    otherChargeEntity.setServerCreatedDate(new Date());
                    estOtherChargeEntityList.add(otherChargeEntity);
                }
            }
        }

        int isDiscountAmount = 0;
        if (isDiscountAmountMode()){
            isDiscountAmount = 1;
        }
        // Built every time but inserted only when the calculated discount is above 0.
        EstDiscEntity estDiscEntity = new EstDiscEntity();
        estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "PurcOrdDisEntity"));
        estDiscEntity.setUniqueFKEstimate(orderUniqueKey);
        estDiscEntity.setDiscAmount(discountAmt);
        estDiscEntity.setCalculatedDiscount(calculatedDiscount);
        estDiscEntity.setDiscPercentage(discountPercent);
        estDiscEntity.setDiscFlag(isDiscountAmount);
        estDiscEntity.setOrgId(preference_org_id);
        estDiscEntity.setDeviceCreatedDate(new Date());
        estDiscEntity.setServerModifiedDate(new Date());

        // Filled only for a non-zero round-off; the unsigned magnitude and type are saved, and the
        // sign is only applied in getRoundOffValue.
        EstOrdRoundOffEntity roundOffEntity = new EstOrdRoundOffEntity();
        if(roundOffAmount!=0){
            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
            roundOffEntity.setUniqueKeyOtherTable(orderUniqueKey);
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setEstOrdType(555);
            roundOffEntity.setCrDrType(roundOffType);
            roundOffEntity.setDeviceCreatedDate(new Date());
            roundOffEntity.setOrgId(preference_org_id);
            roundOffEntity.setPushFlag(1);
        }

        database.purchaseOrderDao().insertPurchaseOrderProductDiscountTax(purchaseOrderEntity, purchaseOrderProdEntityList, estOrdTaxEntities);
        database.getSaleOrderDao().insertSalesOrderOtherCharge(estOtherChargeEntityList);
        if (calculatedDiscount > 0) {
            database.purchaseOrderDao().insertDiscount(estDiscEntity);
        }
        if(roundOffAmount!=0){
            database.estimateDao().insertEstimateRoundOff(roundOffEntity);
        }
        if (getOrderNumber){
            createdOrderId.postValue(orderUniqueKey);
        }

        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.insertAttachment(attachments, removedAttachments, orderUniqueKey, 10);
        helper.insertClientSignature(orderUniqueKey, getClientSignature());

        // Advances the stored purchase-order counter by one from the stored settings, for example
        // 7 to 8, unless the number is locked; the prefix is written back unchanged.
        if(!formatNoLocked) {
            FormatNoStore storeHelper = new FormatNoStore();
            FormatNoEntity formatNoEntity = storeHelper.getFormatNoSettings();
            String order_format_name = formatNoEntity.getPurchaseOrderFormatName();
            long order_format_no = formatNoEntity.getPurchaseOrderFormatNo();
            order_format_no++;
            formatNoEntity.setPurchaseOrderFormatName(order_format_name);
            formatNoEntity.setPurchaseOrderFormatNo(order_format_no);
            storeHelper.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }
        handler.post(() -> {
            onPurchaseOrderCreated();
        });
    }

    /**
     * Wraps createPurchaseOrder in one database transaction; startCreatePurchaseOrder calls this
     * on a new thread.
     */
    private void runCreatePurchaseOrder(boolean getOrderNumber){

        database.runInTransaction(()-> {
            createPurchaseOrder(getOrderNumber);
        });
    }

    /**
     * Ends the loading state after a sale-order create; skipped when no listener has been set.
     */
    private void onSaleOrderCreated(){

        if(Utils.isObjNotNull(loadingDialog)){
            loadingDialog.onReset();
        }
    }

    /**
     * Must be called before validation, submit or delete, since several of those paths call the
     * listener without a null check.
     */
    public void setLifecycleListener(LifecycleListener listener) {
        this.loadingDialog = listener;
    }

    public MutableLiveData<Boolean> getDataLoaded() {
        return dataLoaded;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public AttachmentEntity getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(AttachmentEntity clientSignature) {
        this.clientSignature = clientSignature;
    }

    public MutableLiveData<List<ListItemCustomFieldModel>> getItemCustomFields() {
        return itemCustomFieldsLive;
    }

    public List<ListItemCustomFieldModel> getItemCustomFieldModels() {
        return itemCustomFields;
    }

    public void setItemCustomFieldModels(List<ListItemCustomFieldModel> itemCustomFields) {
        this.itemCustomFields = itemCustomFields;
    }

    /**
     * Posted, so getValue returns the new list only after the main thread has applied it.
     */
    public void setTermsList(List<String> termsList) {
        this.termsList.postValue(termsList);
    }

    public LiveData<List<ClientEntity>> getClientList() {
        return clientList;
    }

    public void setClient(ClientEntity client) {
        this.client = client;
    }

    public ClientEntity getClient() {
        return client;
    }

    /**
     * Same checks as validateBeforeSave, reporting through different message ids; a client is
     * checked first, then a non-empty product list.
     */
    public boolean validateForSubmit() {

        if (!Utils.isObjNotNull(client)) {
            loadingDialog.onSelect(2131887955);
            return false;
        }

        List<ProductEntity> products =
                selectedProducts.getValue();

        if (Utils.isObjNotNull(products) && !products.isEmpty()) {
            return true;
        }

        loadingDialog.onSelect(2131887968);
        return false;
    }

    /**
     * Products total minus invoice discount, plus invoice tax, plus other charges, plus the signed
     * round-off. For example 1000 - 100 + 162 + 50 - 0.4 gives 1111.6. Calling it also refreshes
     * the calculated amounts on the selected invoice taxes.
     */
    public double getGrandTotal() {
        return Utils.roundOffByType(getProductsTotal() - getCalculatedDiscount() + getInvoiceTaxAmount() + getOtherChargesTotal() + getRoundOffValue(), 11);
    }

    public MutableLiveData<List<String>> getTermsList() {
        return termsList;
    }

    private double invoiceDiscountAmount;

    /**
     * Percent mode takes that percent of the products total, amount mode takes the typed amount,
     * and with both modes off the discount is 0; percent mode is checked first if both are set.
     * For example a products total of 1000 at 10% gives 100.
     */
    public double getCalculatedDiscount() {

        double calculatedDiscount = 0.0;
        if (isDiscountPercentMode()){
            calculatedDiscount = getProductsTotal() * getInvoiceDiscountPercent() / 100;
        } else if (isDiscountAmountMode()){
            calculatedDiscount = getInvoiceDiscountAmount();
        }
        return Utils.roundOffByType(calculatedDiscount, 11);
    }

    public String getNotes() {
        return notes;
    }

    // 0 = percent, 1 = amount
    private int lineDiscountType;

    /**
     * Ends the loading state; the listener must be set.
     */
    public void dismissLoading(){

        loadingDialog.onReset();
    }

    /**
     * Discount for the single line being edited: type 0 takes the percent of getSubtotal, type 1
     * the typed amount, any other type gives 0. For example qty 2 times rate 50 is 100, which at
     * 10% gives 10.
     */
    public double getLineDiscount() {

        double lineDiscount = 0.0;
        if (lineDiscountType == 0){ // discount type percent
            lineDiscount = getSubtotal() * getLineDiscountPercent() / 100;
            lineDiscount = Utils.roundOffByType(lineDiscount, 11);
        } else if (lineDiscountType == 1){ // discount type amount
            lineDiscount = getLineDiscountAmount();
        }
        return Utils.roundOffByType(lineDiscount, 11);
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Validates, then creates a new order or, in edit mode, updates the loaded one, according to
     * orderType; any other order type does nothing. Creates always use the typed order number,
     * since getOrderNumber is passed false.
     */
    public void submitOrder() {

        if(validateBeforeSave()){
            if(!editMode) {
                switch (orderType) {
                    case 444:
                        try{
                            // A create already started leaves the flag set, so a second submit
                            // returns here without starting another thread.
                            if(saveInProgress){
                                return;
                            }
                            startCreateSaleOrder(false);
                        } catch (Exception e){
                            saveInProgress = false;
                        }
                        break;
                    case 555:
                        try{
                            if(saveInProgress){
                                return;
                            }
                            startCreatePurchaseOrder(false);
                        } catch (Exception e){
                            saveInProgress = false;
                        }
                }
            } else{
                switch (orderType) {
                    case 444:
                        startUpdateSaleOrder();
                        break;
                    case 555:
                        startUpdatePurchaseOrder();
                }
            }
        } else{
            // Failed validation also clears the guard.
            saveInProgress = false;
        }
    }

    /**
     * Recomputes each selected exclusive line tax on subtotal minus line discount, stores the
     * amount on the tax and sums them. For example subtotal 100, discount 10 and a 5% tax give
     * 4.5; an exception is logged and the sum so far is returned.
     */
    public double getLineTaxAmount() {

        List<TaxEntity> taxEntities = lineTaxes.getValue();
        double taxAmount = 0.0;
        try{
            if(taxEntities != null){
                for(TaxEntity tax: taxEntities) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double calculatedTax = Utils.roundOffByType((getSubtotal() - getLineDiscount()) * tax.getPercentage() / 100, 11);
                        tax.setCalculateTax(calculatedTax);
                        taxAmount += calculatedTax;
                    }
                }
            }
        } catch (Exception e){
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== "+ e.getMessage());
        }

        return Utils.roundOffByType(taxAmount, 11);
    }

    private MutableLiveData<List<OtherChargeEntity>> otherChargesLive = new MutableLiveData<>();

    public MutableLiveData<List<OtherChargeEntity>> getOtherCharges() {
        return otherChargesLive;
    }

    /**
     * Keeps fields that already have a non-empty value, adds every name from the device setting's
     * list that is not there yet with no value, sorts by name and posts the result. For example
     * names PO Ref and Site with a current Site of A and an empty Old give PO Ref (empty) and Site
     * A, and Old is dropped.
     */
    public void buildInvoiceCustomFields(){

        List<InvoiceCustomFieldModel> fieldList = invoiceCustomFields.getValue();
        if (fieldList == null){
            fieldList = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> preList = new ArrayList<>();
        if (fieldList.size() > 0){
            for (InvoiceCustomFieldModel invoiceCustomFieldModel: fieldList) {
                if (invoiceCustomFieldModel.getFieldValue() != null && !invoiceCustomFieldModel.getFieldValue().isEmpty()){
                    preList.add(invoiceCustomFieldModel);
                }
            }
        }

        // deviceSetting must be set here, since it is read without a check.
        if (deviceSetting.getUserCustomFields() != null){
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFieldList = new Gson().fromJson(deviceSetting.getUserCustomFields(), type);
            for (int i = 0; i < customFieldList.size(); i++) {
                boolean isAvailable = false;
                for (InvoiceCustomFieldModel invoiceCustomFieldModel: preList) {
                    if (invoiceCustomFieldModel.getFieldName().equals(customFieldList.get(i))){
                        isAvailable = true;
                    }
                }
                if (!isAvailable){
                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                    invoiceCustomFieldModel.setFieldName(customFieldList.get(i));
                    preList.add(invoiceCustomFieldModel);
                }
            }
        }
        Collections.sort(preList,invoiceFieldComparator);
        invoiceCustomFields.postValue(preList);
    }

    /**
     * Adds only charges above 0, each rounded first; for example 25 and 0 and -5 give 25.
     */
    public double getOtherChargesTotal() {

        List<OtherChargeEntity> otherChargeEntityList = otherChargesLive.getValue();
        double total = 0.0;
        if (otherChargeEntityList != null) {
            try {
                for (OtherChargeEntity charge : otherChargeEntityList) {
                    if (charge.getChargeAmount() > 0) {
                        total += Utils.roundOffByType(charge.getChargeAmount(), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    /**
     * Line-item counterpart of buildInvoiceCustomFields, using the device setting's line-item
     * field names and posting to itemCustomFieldsLive.
     */
    public void buildItemCustomFields(){

        List<ListItemCustomFieldModel> fieldList = itemCustomFieldsLive.getValue();
        if (fieldList == null){
            fieldList = new ArrayList<>();
        }

        List<ListItemCustomFieldModel> preList = new ArrayList<>();
        if (fieldList.size() > 0){
            for (ListItemCustomFieldModel listItemCustomFieldModel: fieldList) {
                if (listItemCustomFieldModel.getFieldValue() != null && !listItemCustomFieldModel.getFieldValue().isEmpty()){
                    preList.add(listItemCustomFieldModel);
                }

            }
        }

        if (deviceSetting.getListItemCustomField() != null){
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFieldList = new Gson().fromJson(deviceSetting.getListItemCustomField(), type);
            for (int i = 0; i < customFieldList.size(); i++) {
                boolean isAvailable = false;
                for (ListItemCustomFieldModel listItemCustomFieldModel: preList) {
                    if (listItemCustomFieldModel.getFieldName().equals(customFieldList.get(i))){
                        isAvailable = true;
                    }
                }
                if (!isAvailable){
                    ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                    listItemCustomFieldModel.setFieldName(customFieldList.get(i));
                    preList.add(listItemCustomFieldModel);
                }
            }
        }

        Collections.sort(preList, itemFieldComparator);
        itemCustomFieldsLive.postValue(preList);

    }

    /**
     * Sums the stored line totals, which already include exclusive line taxes, so every total must
     * have been computed by calculateProductTotal or by the load methods.
     */
    public double getProductsTotal() {

        double subtotal = 0.0;

        if (Utils.isObjNotNull(selectedProducts.getValue())) {
            for (ProductEntity selectedProduct : selectedProducts.getValue()) {
                subtotal += selectedProduct.getTotal();
            }
        }
        return Utils.roundOffByType(subtotal, 11);
    }

    public Date getPoDate() {
        return poDate;
    }

    /**
     * Sale orders list other-charge accounts of type 6 filtered by "AC_RFA", purchase orders
     * accounts of type 22; buildOtherCharges then keeps amounts already typed for the same
     * accounts.
     */
    public void loadOtherCharges(){

        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accountsEntities = null;
        if (orderType == 444){
            accountsEntities = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId, 6, "AC_RFA");
        } else  if (orderType == 555){
            accountsEntities = database.accountsDao().getAccountsEntityByAccountType(organisationId, 22);
        }
        List<OtherChargeEntity> otherChargeEntityList = buildOtherCharges(accountsEntities);
        otherChargesLive.postValue(otherChargeEntityList);
    }

    /**
     * Gives the round-off its sign: for sale orders type 1 subtracts and type 2 adds, for purchase
     * orders type 2 subtracts and type 1 adds, and any other type or order type gives 0. For
     * example a sale order with 0.4 and type 1 gives -0.4.
     */
    public double getRoundOffValue(){

        double round_off_amount = 0.0;
        if(roundOffAmount != 0 ){

            if(orderType == 444){
                if(roundOffType == 1) {
                    round_off_amount = roundOffAmount * (-1);
                } else if(roundOffType == 2) {
                    round_off_amount = roundOffAmount;
                }
            } else if (orderType == 555){
                if(roundOffType == 2) {
                    round_off_amount = roundOffAmount * (-1);
                } else if(roundOffType == 1) {
                    round_off_amount = roundOffAmount;
                }
            }
        }

        return round_off_amount;
    }

    public String getPoNumber() {
        return poNumber;
    }

    /**
     * Charges each selected exclusive invoice tax on products total minus calculated discount,
     * stores the amount on the tax and sums them. For example 1000 - 100 at 18% gives 162;
     * inclusive and unselected taxes add nothing and keep their old amounts.
     */
    public double getInvoiceTaxAmount() {

        double taxAmount = 0.0;
        try{
            if(Utils.isObjNotNull(invoiceTaxes.getValue())) {
                List<TaxEntity> taxEntities = invoiceTaxes.getValue();
                for (TaxEntity tax : taxEntities) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double calculatedTax = Utils.roundOffByType((getProductsTotal() - getCalculatedDiscount()) * tax.getPercentage() / 100, 11);
                        tax.setCalculateTax(calculatedTax);
                        taxAmount += calculatedTax;
                    }
                }
            }
        } catch (Exception e){
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== "+ e.getMessage());
        }

        return Utils.roundOffByType(taxAmount, 11);
    }

    public LiveData<List<ProductEntity>> getProductCatalog() {
        return productCatalog;
    }

    /**
     * Runs loadPurchaseOrderForEdit on a new thread; the result arrives through
     * getPurchaseOrderLive and the other LiveData fields.
     */
    public void loadPurchaseOrder(String uniquePurchaseOrderId){

        new Thread(()-> loadPurchaseOrderForEdit(uniquePurchaseOrderId)).start();
    }

    /**
     * Invoice tax amount minus calculated discount; for example 162 - 100 gives 62.
     */
    public double getTaxAfterDiscount() {

        double invoiceTaxAmount = getInvoiceTaxAmount();
        double calculatedDiscount = getCalculatedDiscount();
        return Utils.roundOffByType(invoiceTaxAmount - calculatedDiscount, 11);
    }

    public MutableLiveData<PurchaseOrderAllData> getPurchaseOrderLive() {
        return purchaseOrderLive;
    }

    /**
     * Merges freshly read tax accounts into the current lists while keeping each existing tax's
     * selection and percentage. Accounts are split by applicable-on, entries that changed side are
     * removed, matched entries get new incl/excl, default values and disabled state, and unmatched
     * accounts are appended as new entities. Each product then keeps only its taxes that match an
     * enabled line tax, line discounts are cleared when discOnFlag differs from the current flag,
     * and every line total is recomputed.
     */
    public void refreshTaxes(List<TaxAccountDetailEntity> taxAccountDetailEntities, int discOnFlag){

        List<TaxAccountDetailEntity> invoiceTaxList = new ArrayList<>();
        List<TaxAccountDetailEntity> lineTaxList = new ArrayList<>();
        int i,j,k,l;
        for (i = 0; i < taxAccountDetailEntities.size(); i++) {
            if(taxAccountDetailEntities.get(i).getTaxApplicableOn() == 0){
                invoiceTaxList.add(taxAccountDetailEntities.get(i));
            } else{
                lineTaxList.add(taxAccountDetailEntities.get(i));
            }
        }

        List<TaxEntity> oldInvoiceTaxList = invoiceTaxes.getValue();
        List<TaxEntity> oldLineTaxList = lineTaxes.getValue();

        if(oldInvoiceTaxList == null){
            oldInvoiceTaxList = new ArrayList<>();
        }
        if(oldLineTaxList == null){
            oldLineTaxList = new ArrayList<>();
        }

        // Old invoice taxes that the refreshed accounts now place on lines are removed, by
        // comparing the tax key with the account's getUniqueKeyAccountEntity.
        for (i = 0; i < oldInvoiceTaxList.size(); i++) {
            boolean isLineTax = false;
            for (j = 0; j < lineTaxList.size(); j++) {
                if(oldInvoiceTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(lineTaxList.get(j).getUniqueKeyAccountEntity())){
                    isLineTax = true;
                }
            }
            if(isLineTax){
                oldInvoiceTaxList.remove(i);
                i--;
            }
        }

        // Matched invoice taxes are refreshed in place and the matched account is removed from the
        // incoming list, so only accounts not seen before are left for buildInvoiceTaxes below.
        for (i = 0; i < oldInvoiceTaxList.size(); i++) {
            for (j = 0; j < invoiceTaxList.size(); j++) {
                if(oldInvoiceTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyAccountEntity())){
                    oldInvoiceTaxList.get(i).setTaxInclExcl(invoiceTaxList.get(j).getTaxInclExcl());
                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = new Gson().fromJson(invoiceTaxList.get(j).getDefaultTaxes(), type);
                    oldInvoiceTaxList.get(i).setTaxValuesList(taxValuesList);
                    if(invoiceTaxList.get(j).getEnable() == 1){
                        oldInvoiceTaxList.get(i).setTaxDisable(true);
                    } else{
                        oldInvoiceTaxList.get(i).setTaxDisable(false);
                    }
                    invoiceTaxList.remove(j);
                    j--;
                }
            }
        }

        // Old line taxes that the refreshed accounts now place on the invoice are removed.
        for (i = 0; i < oldLineTaxList.size(); i++) {
            boolean isInvoiceTax = false;
            for (j = 0; j < invoiceTaxList.size(); j++) {
                if(oldLineTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyAccountEntity())){
                    isInvoiceTax = true;
                }
            }
            if(isInvoiceTax){
                oldLineTaxList.remove(i);
                i--;
            }
        }

        // Matched line taxes are refreshed in place the same way, leaving only new accounts for
        // buildLineItemTaxes.
        for (i = 0; i < oldLineTaxList.size(); i++) {
            for (j = 0; j < lineTaxList.size(); j++) {
                if(oldLineTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(lineTaxList.get(j).getUniqueKeyAccountEntity())){
                    oldLineTaxList.get(i).setTaxInclExcl(lineTaxList.get(j).getTaxInclExcl());
                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = new Gson().fromJson(lineTaxList.get(j).getDefaultTaxes(), type);
                    oldLineTaxList.get(i).setTaxValuesList(taxValuesList);
                    if(lineTaxList.get(j).getEnable() == 1){
                        oldLineTaxList.get(i).setTaxDisable(true);
                    } else{
                        oldLineTaxList.get(i).setTaxDisable(false);
                    }
                    lineTaxList.remove(j);
                    j--;
                }
            }
        }
        oldLineTaxList.addAll(buildLineItemTaxes(lineTaxList));
        oldInvoiceTaxList.addAll(buildInvoiceTaxes(invoiceTaxList));
        List<ProductEntity> productEntityList = getSelectedProducts().getValue();
        if(productEntityList != null && !productEntityList.isEmpty()){
            for (i = 0; i < productEntityList.size(); i++) {
                List<TaxEntity> selectedProductTaxList = productEntityList.get(i).getAppliedProductTaxList();
                if(selectedProductTaxList != null && !selectedProductTaxList.isEmpty()){
                    for(j = 0; j < selectedProductTaxList.size(); j++){
                        // Ends true only when the product's tax matches a line tax that is
                        // enabled; unmatched or disabled taxes are removed from the product, while
                        // matched ones take the refreshed incl/excl.
                        boolean isTaxDisable = false;
                        for(k = 0; k < oldLineTaxList.size(); k++){
                            if(selectedProductTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(oldLineTaxList.get(k).getUniqueKeyTaxAccountEntry())){
                                selectedProductTaxList.get(j).setTaxInclExcl(oldLineTaxList.get(k).getTaxInclExcl());
                                isTaxDisable = !oldLineTaxList.get(k).isTaxDisable();
                            }
                        }
                        if(!isTaxDisable){
                            selectedProductTaxList.remove(j);
                            j--;
                        }
                    }
                }
            }
            // When the discount-on flag passed in differs from the current one, every line's
            // discount amount, percent and flag go back to 0.
            if(discOnFlag != getDiscountOnFlag()) {
                for (i = 0; i < productEntityList.size(); i++) {
                    productEntityList.get(i).setDiscountAmount(0.0);
                    productEntityList.get(i).setDiscountPercent(0.0);
                    productEntityList.get(i).setDiscountFlag(0);
                }
            }
            // Totals are recomputed after the tax and discount changes, so they reflect the
            // refreshed lists.
            for (l = 0; l < productEntityList.size(); l++) {
                calculateProductTotal(productEntityList.get(l));
            }
        }

        invoiceTaxes.postValue(oldInvoiceTaxList);
        lineTaxes.postValue(oldLineTaxList);
        selectedProducts.postValue(productEntityList);
    }

    /**
     * Runs loadSaleOrderForEdit on a new thread; the result arrives through getSaleOrderLive and
     * the other LiveData fields.
     */
    public void loadSaleOrder(String uniqueSaleOrderId){
        new Thread(()-> loadSaleOrderForEdit(uniqueSaleOrderId)).start();
    }

    public void setContext(Context context){
        this.context = context;
    }

    private Context context;

    /**
     * Unselects every tax in both lists in place without posting, so observers are not told of the
     * change.
     */
    public void clearTaxSelection(){

        if (invoiceTaxes.getValue() != null){
            for (int i = 0; i < invoiceTaxes.getValue().size(); i++) {
                invoiceTaxes.getValue().get(i).setTaxSelected(false);
            }
        }

        if (lineTaxes.getValue() != null){
            for (int i = 0; i < lineTaxes.getValue().size(); i++) {
                lineTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    public MutableLiveData<SaleOrderAllData> getSaleOrderLive() {
        return saleOrderLive;
    }

    /**
     * Writes the invoice custom fields as a JSON array of single-key objects, leaving out fields
     * with no value; for example PO Ref empty and Site A give [{"Site":"A"}]. With no fields at
     * all it returns an empty string, and with only empty fields "[]".
     */
    public String buildUserCustomFieldsJson(){

        String userCustomField = "";
        List<InvoiceCustomFieldModel> invoiceCustomFieldModels = invoiceCustomFields.getValue();
        if (invoiceCustomFieldModels != null && invoiceCustomFieldModels.size() > 0){
            JSONArray jsonArray = new JSONArray();
            for (InvoiceCustomFieldModel invoiceCustomFieldModel: invoiceCustomFieldModels) {
                JSONObject userCustomFieldObj = new JSONObject();
                String fieldValue = "";
                try {
                    if (invoiceCustomFieldModel.getFieldValue() != null){
                        fieldValue = invoiceCustomFieldModel.getFieldValue();
                    } else {
                        fieldValue = "";
                    }
                    userCustomFieldObj.put(invoiceCustomFieldModel.getFieldName(), fieldValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty()){
                    jsonArray.put(userCustomFieldObj);
                }
            }
            userCustomField = jsonArray.toString();
        }
        return userCustomField;

    }

    public AttachmentEntity getSavedClientSignature() {
        return savedClientSignature;
    }

    public void setRemovedAttachments(List<AttachmentEntity> removedAttachments) {
        this.removedAttachments = removedAttachments;
    }

    public void startDeletePurchaseOrder(){

        new Thread(()-> runDeletePurchaseOrder()).start();
    }

    public void startDeleteSaleOrder(){

        new Thread(()-> runDeleteSaleOrder()).start();
    }

    /**
     * Packs the selected products, the discount, the selected invoice taxes and the charges above
     * 0 into a new TaxAndDiscountUtility for the order type.
     */
    public TaxAndDiscountUtility buildTaxAndDiscountUtility(){

        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        List<TaxEntity> taxEntities = new ArrayList<>();
        if(invoiceTaxes.getValue() != null && !invoiceTaxes.getValue().isEmpty()){
            for(int i=0;i<invoiceTaxes.getValue().size();i++){
                if (invoiceTaxes.getValue().get(i).isTaxSelected()){
                    taxEntities.add(invoiceTaxes.getValue().get(i));
                }
            }
        }
        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
        if(otherChargesLive.getValue() != null && !otherChargesLive.getValue().isEmpty()){
            for(int i=0;i<otherChargesLive.getValue().size();i++){
                if(otherChargesLive.getValue().get(i).getChargeAmount() > 0){
                    otherChargeEntities.add(otherChargesLive.getValue().get(i));
                }
            }
        }
        taxAndDiscountUtility.initializeUtils(getSelectedProducts().getValue(), getCalculatedDiscount(), getInvoiceDiscountPercent(),
                getDiscountOnFlag(), taxEntities, true, 0.0, otherChargeEntities, orderType);
        return taxAndDiscountUtility;
    }

    private AttachmentEntity clientSignature;

    private AttachmentEntity savedClientSignature;

    public void setDiscountPercentMode(boolean discountPercentMode) {
        this.discountPercentMode = discountPercentMode;
    }

    private boolean discountPercentMode = true;

    public boolean isDiscountPercentMode() {
        return discountPercentMode;
    }

    /**
     * Stored rounded with type 13, the same rounding used for every percentage saved by this
     * class.
     */
    public void setInvoiceDiscountPercent(double invoiceDiscountPercent) {
        this.invoiceDiscountPercent = Utils.roundOffByType(invoiceDiscountPercent, 13);
    }

    public double getInvoiceDiscountPercent() {
        return invoiceDiscountPercent;
    }

    private double invoiceDiscountPercent;

    private boolean discountAmountMode = false;

    public boolean isDiscountAmountMode() {
        return discountAmountMode;
    }

    public double getInvoiceDiscountAmount() {
        return invoiceDiscountAmount;
    }

    /**
     * Same sum as getGrandTotal without the round-off; the example given there yields 1112.
     */
    public double getTotalAmount() {
        return Utils.roundOffByType(getProductsTotal() - getCalculatedDiscount() + getInvoiceTaxAmount() + getOtherChargesTotal(), 11);
    }

    public void setDiscountAmountMode2(boolean discountAmountMode) {
        this.discountAmountMode = discountAmountMode;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns an empty map until loadFeatureSettings has run.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        if (featureSettings == null){
            return new HashMap<>();
        }
        return featureSettings;
    }

    public void setOrderNumber(String orderNumber) {

        this.orderNumber = orderNumber;
    }

    public String getFooter() {
        return footer;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    /**
     * The create paths read the prefix and counter from here when asked to generate the number.
     */
    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public String getHeader() {
        return header;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Parses with the device currency format; a null string gives 0, and deviceSetting must be set
     * for any other input.
     */
    public void setQuantity(String qty){

        this.quantity = 0.0;
        if (Utils.isObjNotNull(qty)) {
            this.quantity = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),qty, 12);
        }
    }

    /**
     * Reads the organisation's default terms on a new thread and posts their text; a null result
     * leaves the current list untouched.
     */
    public void loadTermsAndConditions(){

        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<TermsAndConditionEntity> termsAndConditionEntityList = database.termsAndConditionDao().getDefaultTermsAndCondition(organisationId, true);
                if (Utils.isObjNotNull(termsAndConditionEntityList)){
                    List<String> termsList = new ArrayList<>();
                    for (TermsAndConditionEntity entity: termsAndConditionEntityList) {
                        termsList.add(entity.getTermsAndCondition());
                    }
                    OrderViewModel2.this.termsList.postValue(termsList);
                }
            }
        }).start();
    }

    public double getLineDiscountPercent() {
        return lineDiscountPercent;
    }

    public void setLineDiscountPercent(double lineDiscountPercent) {
        this.lineDiscountPercent = lineDiscountPercent;
    }

    private double lineDiscountPercent;

    private double lineDiscountAmount;

    public double getLineDiscountAmount() {
        return lineDiscountAmount;
    }

    /**
     * Line subtotal plus line tax minus line discount; for example 100 + 4.5 - 10 gives 94.5.
     */
    public double getTotalWithTax(){
        double taxAmount = getLineTaxAmount();
        double subTotal = getSubtotal();
        double lineDiscount = getLineDiscount();
        double finalAmount = subTotal + taxAmount - lineDiscount;
        return Utils.roundOffByType(finalAmount, 11);
    }

    /**
     * Parses with the device currency format; a null string gives 0, and deviceSetting must be set
     * for any other input.
     */
    public void setLineDiscountAmount(String lineDiscountAmount) {

        this.lineDiscountAmount = 0;
        if (Utils.isObjNotNull(lineDiscountAmount)) {
            this.lineDiscountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),lineDiscountAmount, 11);
        }
    }

    /**
     * Parses the typed invoice discount with the device currency format; getCalculatedDiscount
     * uses it only in amount mode.
     */
    public void setInvoiceDiscountAmount(String invoiceDiscountAmount) {

        this.invoiceDiscountAmount = 0;
        if (Utils.isObjNotNull(invoiceDiscountAmount)) {
            this.invoiceDiscountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),invoiceDiscountAmount, 11);
        }
    }

    /**
     * Parses the typed rate with the device currency format; a null string gives 0.
     */
    public void setRate(String rate){

        this.rate = 0.0;
        if (Utils.isObjNotNull(rate)) {
            this.rate = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),rate, 10);
        }
    }

    public MutableLiveData<Boolean> getTermsEnabled() {
        return termsEnabled;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    private HashMap<Integer, CustomDashboardModel> featureSettings;

    public void loadFeatureSettings(DeviceSettingEntity deviceSettingEntity) {
        featureSettings = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public void setInvoiceDate(Date invoiceDate) {

        this.orderDate = invoiceDate;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public double getRate2() {
        return rate;
    }

    public LiveData<List<ProductEntity>> getServiceCatalog() {
        return serviceCatalog;
    }

    private double quantity;
    public double getQuantity() {
        return quantity;
    }

    /**
     * Live settings row for the organisation id read at construction.
     */
    public LiveData<AppSettingEntity> getAppSettings() {

        return database
                .appSettingDao()
                .getDeviceSettingEntityLiveData(organisationId);
    }

    private double rate;


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    private boolean editMode = false;

    public LiveData<Integer> getProductCount() {
        return productCount;
    }

    /**
     * Rounded quantity times rate for the single line being edited; for example 2 times 50 gives
     * 100.
     */
    public double getSubtotal(){

        return Utils.roundOffByType(getQuantity() * getRate2(), 11);
    }

    /**
     * Posted, so getValue, and with it every total, sees the new list only after the main thread
     * has applied it.
     */
    public void setSelectedProducts(List<ProductEntity> products){

        this.selectedProducts.postValue(products);
    }

    public LiveData<List<ProductEntity>> getSelectedProducts() {
        return selectedProducts;
    }

    /**
     * Runs loadTaxesForType on a new thread; dataLoaded turns true when it finishes.
     */
    public void startLoadTaxes(int accountType) {
        new Thread(() -> loadTaxesForType(accountType)).start();
    }

    public void startLoadPurchaseOrderProducts(List<PurchaseOrderProdEntity> purchaseOrderProdEntities){

        new Thread(()-> loadPurchaseOrderProducts(purchaseOrderProdEntities)).start();
    }

    public void startLoadSaleOrderProducts(List<SaleOrderProdEntity> saleOrderProdEntities){

        new Thread(()-> loadSaleOrderProducts(saleOrderProdEntities)).start();
    }

    /**
     * Shows a message and returns false when the grand total is below 0.
     */
    public boolean validateTotalNotNegative() {

        if(getGrandTotal() < 0){
            Utils.showToastMsg(application, application.getString(2131888330));
            return false;
        }

        return true;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    private String poNumber;

    /**
     * Must be set before updating or deleting a sale order, as those paths read this field and not
     * saleOrderLive.
     */
    public void setSaleOrderAll(SaleOrderAllData saleOrderAll) {
        this.saleOrderAll = saleOrderAll;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Must be set before updating or deleting a purchase order, as those paths read this field and
     * not purchaseOrderLive.
     */
    public void setPurchaseOrderAll(PurchaseOrderAllData purchaseOrderAll) {
        this.purchaseOrderAll = purchaseOrderAll;
    }

    /**
     * Returns a new empty list while no attachments are set, so callers never get null.
     */
    public List<AttachmentEntity> getAttachments() {

        if (!Utils.isObjNotNull(attachments)){
            return new ArrayList<>();
        }
        return attachments;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    private List<AttachmentEntity> removedAttachments;

    public int getLineDiscountType() {
        return lineDiscountType;
    }

    public void setLineDiscountType(int lineDiscountType) {
        this.lineDiscountType = lineDiscountType;
    }

    /**
     * refreshTaxes compares this flag with the one it receives to decide whether line discounts
     * are cleared.
     */
    public void setDiscountOnFlag(int discountOnFlag) {

        this.discountOnFlag = discountOnFlag;
    }

    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }

    public void setFieldVisibility(FieldVisibilityEntity fieldVisibility) {
        this.fieldVisibility = fieldVisibility;
    }

    private int discountOnFlag;

    private boolean initialLoadDone = false;

    public boolean isInitialLoadDone() {
        return initialLoadDone;
    }

    public void setInitialLoadDone(boolean initialLoadDone) {
        this.initialLoadDone = initialLoadDone;
    }

    public void setFormatNoLocked(boolean formatNoLocked) {
        this.formatNoLocked = formatNoLocked;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFields() {
        return invoiceCustomFields;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxes() {
        return invoiceTaxes;
    }

    public MutableLiveData<List<TaxEntity>> getLineTaxes() {
        return lineTaxes;
    }

    public HashMap<String, Double> getRemainingStock() {
        return remainingStock;
    }

    public HashSet<TaxEntity> getSelectedTaxes() {
        return selectedTaxes;
    }

    /**
     * Sorts by tax name; buildInvoiceTaxes and buildLineItemTaxes use it.
     */
    private Comparator<TaxEntity> taxComparator = (tax1, tax2) -> {
        return compareTaxByName(tax1, tax2);
    };

    private Comparator<OtherChargeEntity> otherChargeComparator = (charge1, charge2) -> {
        return compareOtherChargeByName(charge1, charge2);
    };

    /**
     * Sorts invoice custom fields by field name before they are posted.
     */
    private Comparator<InvoiceCustomFieldModel> invoiceFieldComparator = (field1, field2) -> {
        return compareInvoiceFieldByName(field1, field2);
    };

    /**
     * Sorts line-item custom fields by field name before they are posted.
     */
    private Comparator<ListItemCustomFieldModel> itemFieldComparator = (field1, field2) -> {
        return compareItemFieldByName(field1, field2);
    };
}
