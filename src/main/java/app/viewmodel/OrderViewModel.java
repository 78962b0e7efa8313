package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ViewModel for managing and interacting with order data.
 * It contains methods for filtering, fetching, and manipulating orders.
 */
public class OrderViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private Handler handler;
    private long organisationId;

    private Set<String> selectedIds;
    private LifecycleListener messageView;
    private String searchText;
    private Date filterDate;
    private int count;
    // Stores the selected order for the user
    private OrderClientEntity selectedOrder;
    // 444 for sale orders, 555 for purchase orders
    private int orderType = 444;
    private Boolean flagValue;
    private String referenceNumber;
    private String documentNumber;
    private MutableLiveData<SaleOrderAllData> saleOrderDetail;
    private MutableLiveData<PurchaseOrderAllData> purchaseOrderDetail;
    private MutableLiveData<DateRange> dateRange;
    private HashSet<TaxEntity> selectedTaxes = new HashSet<>();
    private MutableLiveData<Boolean> busyStatus;
    /**
     * LiveData containing data for sale orders.
     */
    private MutableLiveData<List<SaleOrderAllData>> saleOrderList;

    /**
     * LiveData containing data for purchase orders.
     */
    private MutableLiveData<List<PurchaseOrderAllData>> purchaseOrderList;
    private MutableLiveData<Integer> countLive;

    /**
     * Comparator for sorting orders.
     */
    private Comparator<OrderClientEntity> nameComparator = (o1, o2) -> compareByName(o1, o2);
    private Comparator<OrderClientEntity> dateComparator = (o1, o2) -> compareByDate(o1, o2);
    private Comparator<OrderClientEntity> amountComparator = (o1, o2) -> compareByAmount(o1, o2);
    private Comparator<SaleOrderAllData> saleDateComparator = (o1, o2) -> compareSaleByDate(o1, o2);
    private Comparator<PurchaseOrderAllData> purchaseDateComparator = (o1, o2) -> comparePurchaseByDate(o1, o2);

    public OrderViewModel(Application application) {
        super(application);
        saleOrderDetail = new MutableLiveData<>();
        purchaseOrderDetail = new MutableLiveData<>();
        dateRange = new MutableLiveData<>();
        busyStatus = new MutableLiveData<>();
        searchText = "";
        documentNumber = "";
        referenceNumber = "";
        countLive = new MutableLiveData<>();
        saleOrderList = new MutableLiveData<>();
        purchaseOrderList = new MutableLiveData<>();

        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // The no-argument Handler binds to the constructing thread's Looper. Construction must
        // happen on a thread that has one, or this throws.
        handler = new Handler();
        // The organisation id is read once here and defaults to 0 when it is missing. Every query
        // in this class uses this cached value except getTaxAccounts.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", (long) 0);
    }

    // Values passed to the order list queries for the given filter type
    private int[] taxTypesFor(int filterType) {
        // For example, taxTypesFor(1) returns {2, 1}, taxTypesFor(3) returns {3, 4}, and
        // taxTypesFor(0) or taxTypesFor(2) returns {2, 1, 3, 4, 5}.
        if (filterType == 1) {
            return new int[]{2, 1};
        }
        if (filterType == 3) {
            return new int[]{3, 4};
        }
        return new int[]{2, 1, 3, 4, 5};
    }

    private void showDeleteResult() {
        // Any order type other than 444 shows the purchase message. The query branches instead
        // treat anything other than 555 as a sale.
        int messageRes = orderType == 444 ? R.string.sale_order_deleted_successfully : R.string.purchase_order_deleted_successfully;
        messageView.onSelect(messageRes);
    }

    private void deleteSelectedOrders() {
        // The set is copied when the delete runs, so the DAO calls get a List. Changes made later
        // to the set passed to setSelectedIds do not affect this pass.
        List<String> selectedIdList = new ArrayList<>(selectedIds);
        // Only 444 and 555 delete anything. Any other order type skips both branches, but the
        // success message is still posted below.
        switch (orderType) {
            case 444:

                new RecordDeleter(application).deleteRecords(selectedIdList);
                new RecordDeleter(application).deleteLinkedRecords(selectedIdList, 14);
                database.getSaleOrderDao().deleteSaleOrders(selectedIdList);

                database.getOrderChildDao().deleteDiscounts(selectedIdList);
                database.getOrderChildDao().deleteOtherCharges(selectedIdList);
                database.getOrderChildDao().deleteTaxEntries(selectedIdList);
                database.getOrderChildDao().deleteRoundOffEntries(selectedIdList);

                database.getSaleOrderDao().deleteSaleOrderProducts(selectedIdList);
                database.getSaleOrderDao().deleteSaleOrderTaxes(selectedIdList);
                List<AttachmentEntity> saleAttachmentList = database.getAttachmentDao().getAttachmentsByOrderIds(selectedIdList, organisationId);
                // The attachment helper is created only when the selected orders actually have
                // attachments.
                if (!saleAttachmentList.isEmpty()) {
                    AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                    dbHelper.deleteAttachment(saleAttachmentList);
                }
                break;
            case 555:

                new RecordDeleter(application).deleteLinkedRecords(selectedIdList, 15);
                new RecordDeleter(application).deletePurchaseRecords(selectedIdList);
                database.getPurchaseOrderDao().deleteOrders(selectedIdList);
                database.getOrderChildDao().deleteDiscounts(selectedIdList);
                database.getOrderChildDao().deleteOtherCharges(selectedIdList);
                database.getOrderChildDao().deleteTaxEntries(selectedIdList);
                database.getOrderChildDao().deleteRoundOffEntries(selectedIdList);
                database.getPurchaseOrderDao().deleteOrderProducts(selectedIdList);
                database.getPurchaseOrderDao().deleteOrderTaxes(selectedIdList);
                List<AttachmentEntity> purchaseAttachmentList = database.getAttachmentDao().getAttachmentsByOrderIds(selectedIdList, organisationId);
                if (!purchaseAttachmentList.isEmpty()) {
                    AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                    dbHelper.deleteAttachment(purchaseAttachmentList);
                }
                break;
        }
        // This runs on the Handler's looper thread, which is the thread that built the ViewModel,
        // because messageView is UI-facing.
        handler.post(() -> showDeleteResult());
    }

    /**
     * Deletes the selected orders
     */
    public void deleteSelected() {
        if (selectedIds != null && !selectedIds.isEmpty()) {
            // The delete runs off the main thread inside one Room transaction. Room rolls back and
            // rethrows if the block throws, so either all sale or purchase rows for the selection
            // are removed or none are. A null or empty selection does nothing and shows no
            // message.
            new Thread(() -> database.runInTransaction(() -> deleteSelectedOrders())).start();
        }
    }

    /**
     * Shows the result of the delete operation for a single order
     */
    private void showDeleteResultAfterSingle() {
        int messageRes = orderType == 444 ? R.string.sale_order_deleted_successfully : R.string.purchase_order_deleted_successfully;
        messageView.onSelect(messageRes);
    }

    /**
     * Deletes a single selected order
     */
    private void deleteOrder() {
        try {
            // With no selected order nothing is deleted, but the message at the end is still
            // posted.
            if (Utils.isObjNotNull(selectedOrder)) {
                // Every order type except 555 takes the sale path, including the default 444 and
                // any unexpected value.
                if (orderType != 555) {
                    SaleOrderAllData data = database.getSaleOrderDao().getSaleOrderWithDetails(selectedOrder.getUniqueOrderId(), organisationId);
                    SaleOrderEntity saleOrderEntity = data.getSaleOrderEntity();

                    EstDiscEntity orderDiscounts = data.getOrdDiscEntities();
                    List<SaleOrderProdEntity> saleOrderProdList = data.getSaleOrderProdEntityList();
                    List<EstOrdTaxEntity> orderTaxes = data.getOrdTaxEntitiesList();
                    List<EstOtherChargeEntity> otherCharges = data.getOtherChargeEntitiesList();
                    EstOrdRoundOffEntity orderRoundOff = data.getOrdRoundOffEntity();

                    database.getSaleOrderDao().saveSaleOrderDetails(saleOrderEntity, saleOrderProdList, orderTaxes, otherCharges);
                    if (Utils.isObjNotNull(orderRoundOff)) {
                        database.getSaleOrderDao().saveRoundOff(orderRoundOff);
                    }

                    if (orderDiscounts != null) {
                        database.getSaleOrderDao().saveDiscount(orderDiscounts);
                    }
                    // The sale path passes 14 here, and the purchase path passes 15.
                    new RecordDeleter(application).deleteRecordLinksFor(saleOrderEntity.getUniqueSaleOrderId(), 14);
                    new RecordDeleter(application).deleteRecordFor(saleOrderEntity.getUniqueSaleOrderId());
                    database.getSaleOrderDao().clearSaleOrderLinks(saleOrderEntity.getUniqueSaleOrderId());

                    //Delete the attachment
                    AttachmentDbHelper attachmentDb = new AttachmentDbHelper(application);
                    List<AttachmentEntity> attachmentEntities = data.getOrderAttachmentList();
                    attachmentDb.deleteAttachment(attachmentEntities);
                } else {
                    PurchaseOrderAllData purchaseOrderEntity = database.getPurchaseOrderDao().getPurchaseOrderWithDetails(selectedOrder.getUniqueOrderId(), organisationId);

                    // When no purchase order matches the id, nothing in this branch runs.
                    if (Utils.isObjNotNull(purchaseOrderEntity)) {
                        PurchaseOrderEntity purchaseOrder = purchaseOrderEntity.getPurchaseOrderEntity();
                        new RecordDeleter(application).deleteRecordLinksFor(purchaseOrder.getUniquePurchaseOrderId(), 15);
                        new RecordDeleter(application).deletePurchaseRecordFor(purchaseOrder.getUniquePurchaseOrderId());


                        EstDiscEntity poOrderDiscount = purchaseOrderEntity.getOrdDiscEntities();
                        List<PurchaseOrderProdEntity> purchaseOrderProductEntityList = purchaseOrderEntity.getPurchaseOrderProdEntityList();
                        List<EstOrdTaxEntity> poOrderTaxEntityList = purchaseOrderEntity.getOrdTaxEntitiesList();
                        List<EstOtherChargeEntity> poOrderOtherChargesList = purchaseOrderEntity.getOtherChargeEntitiesList();
                        EstOrdRoundOffEntity poOrderRoundOff = purchaseOrderEntity.getOrdRoundOffEntity();

                        database.getPurchaseOrderDao().savePurchaseOrderDetails(purchaseOrder, purchaseOrderProductEntityList, poOrderTaxEntityList, poOrderOtherChargesList);
                        database.getPurchaseOrderDao().clearOrderLinks(purchaseOrder.getUniquePurchaseOrderId());
                        if (poOrderDiscount != null) {
                            database.getPurchaseOrderDao().saveDiscount(poOrderDiscount);
                        }
                        if (poOrderRoundOff != null) {
                            database.getPurchaseOrderDao().saveRoundOff(poOrderRoundOff);
                        }

                        //Delete the attachment
                        AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                        List<AttachmentEntity> attachmentEntityList = purchaseOrderEntity.getOrderAttachmentList();
                        dbHelper.deleteAttachment(attachmentEntityList);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is recorded and not rethrown. runInTransaction therefore sees a normal
            // return and commits whatever ran before the failure.
            Utils.recordExceptionOnFirebase(e);
        }

        // This is posted after both success and a caught failure, so the user sees the same
        // message either way.
        handler.post(() -> showDeleteResultAfterSingle());
    }

    /**
     * Starts the process for deleting an order
     *
     */
    public void deleteOrderAsync() {
        // There is no selection check here; deleteOrder skips the work when selectedOrder is null.
        new Thread(() -> database.runInTransaction(() -> deleteOrder())).start();
    }

    /**
     * Loads the details of the selected order
     */
    private void loadOrderDetail() {
        try {
            // Results are published with postValue because this runs on a worker thread. If
            // several posts happen before the main thread runs, observers get only the last one.
            if (selectedOrder != null) {
                if (orderType != 555) {
                    SaleOrderAllData data = database.getSaleOrderDao().getSaleOrderWithDetails(selectedOrder.getUniqueOrderId(), organisationId);
                    List<SaleOrderProdEntity> saleOrderProdList = data.getSaleOrderProdEntityList();
                    // Name, code and unit are refreshed from the product table. A row whose
                    // product is no longer found keeps the values it already had.
                    for (int i = 0; i < saleOrderProdList.size(); i++) {
                        ProductEntity productEntity = database.getProductDao().getProductById(saleOrderProdList.get(i).getUniqueFKProduct(), organisationId);
                        if (Utils.isObjNotNull(productEntity)) {
                            saleOrderProdList.get(i).setProductName(productEntity.getProductName());
                            saleOrderProdList.get(i).setProductCode(productEntity.getProductCode());
                            saleOrderProdList.get(i).setUnit(productEntity.getUnit());
                        }
                    }
                    data.setSignatureDetails(database.getAttachmentDao().getAttachmentByOrderId(data.getSaleOrderEntity().getUniqueSaleOrderId(), organisationId));
                    data.setSaleOrderProdEntityList(saleOrderProdList);
                    // A null or empty tax list skips the tax-name lookups.
                    if (data.getOrdTaxEntitiesList() != null && data.getOrdTaxEntitiesList().size() != 0) {
                        for (EstOrdTaxEntity taxEntity : data.getOrdTaxEntitiesList()) {
                            String taxName = database.getTaxAccountDao().getTaxAccountName(taxEntity.getUniqueFKTaxAccountEntry(), organisationId);
                            taxEntity.setTaxName(taxName);
                        }
                    }
                    saleOrderDetail.postValue(data);
                } else {
                    PurchaseOrderAllData purchaseOrderAllData = database.getPurchaseOrderDao().getPurchaseOrderWithDetails(selectedOrder.getUniqueOrderId(), organisationId);
                    List<PurchaseOrderProdEntity> purchaseOrderList = purchaseOrderAllData.getPurchaseOrderProdEntityList();
                    for (int i = 0; i < purchaseOrderList.size(); i++) {
                        ProductEntity productEntity = database.getProductDao().getProductById(purchaseOrderList.get(i).getUniqueFKProduct(), organisationId);
                        if (Utils.isObjNotNull(productEntity)) {
                            purchaseOrderList.get(i).setProductName(productEntity.getProductName());
                            purchaseOrderList.get(i).setProductCode(productEntity.getProductCode());
                            purchaseOrderList.get(i).setUnit(productEntity.getUnit());
                        }
                    }
                    purchaseOrderAllData.setSignatureDetails(database.getAttachmentDao().getAttachmentByOrderId(purchaseOrderAllData.getPurchaseOrderEntity().getUniquePurchaseOrderId(), organisationId));
                    purchaseOrderAllData.setPurchaseOrderProdEntityList(purchaseOrderList);
                    if (purchaseOrderAllData.getOrdTaxEntitiesList() != null && purchaseOrderAllData.getOrdTaxEntitiesList().size() != 0) {
                        for (EstOrdTaxEntity taxEntity : purchaseOrderAllData.getOrdTaxEntitiesList()) {
                            String taxName = database.getTaxAccountDao().getTaxAccountName(taxEntity.getUniqueFKTaxAccountEntry(), organisationId);
                            taxEntity.setTaxName(taxName);
                        }
                    }
                    purchaseOrderDetail.postValue(purchaseOrderAllData);
                }

            }
        } catch (Exception e) {
            // On failure nothing is posted, so observers keep the previous detail value.
            e.printStackTrace();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
        }
    }

    /**
     * Starts the process for fetching the detailed order
     */
    public void loadOrderDetailAsync() {
        new Thread(this::loadOrderDetail).start();
    }

    /**
     * Filters orders based on the selected type
     *
     * @param filterOrderTypeValue The type of filter to apply
     * @return LiveData containing the list of filtered orders.
     */
    public LiveData<List<OrderClientEntity>> getFilteredOrders(int filterOrderTypeValue) {
        // The query re-runs only when dateRange emits. Changing the filter type, orderType or
        // filterDate has no effect until setDateRange is called again.
        return Transformations.switchMap(dateRange, dateRange -> {
            LiveData<List<OrderClientEntity>> orderClientEntities;
            // A null range sends null start and end strings to the query.
            String startDate = dateRange == null ? null : DateUtil.convertDateToString(dateRange.getStart());
            String endDate = dateRange == null ? null : DateUtil.convertDateToString(dateRange.getEnd());
            // Filter type 1 gives {2, 1}, 3 gives {3, 4}, and any other value gives all five.
            int[] taxTypesFor = taxTypesFor(filterOrderTypeValue);

            // Here only 555 selects purchase orders; every other order type queries sale orders.
            if (orderType == 555) {
                orderClientEntities = database.getPurchaseOrderDao().getPurchaseOrderList(0, startDate, endDate,
                        taxTypesFor, filterDate, organisationId);
            } else {
                orderClientEntities = database.getSaleOrderDao().getSaleOrderList(0, startDate, endDate, taxTypesFor, filterDate, organisationId);
            }

            return orderClientEntities;
        });
    }

    /**
     * Loads details of purchase orders asynchronously based on provided IDs.
     *
     * @param orderIdList The list of order IDs for which details are to be loaded.
     */
    public void loadPurchaseOrderDetailsAsync(List<String> orderIdList) {
        new Thread(() -> loadPurchaseOrderDetails(orderIdList)).start();
    }

    /**
     * Loads details of purchase orders based on provided IDs.
     * Fetches the orders, their associated products, taxes, and then updates
     * {@link #purchaseOrderList} with the compiled data.
     *
     * @param orderIdList The list of order IDs for which details are to be loaded.
     */
    private void loadPurchaseOrderDetails(List<String> orderIdList) {
        // A null id list posts nothing. An empty list posts an empty list.
        if (Utils.isObjNotNull(orderIdList)) {
            List<PurchaseOrderAllData> purchaseOrderList = new ArrayList<>();
            for (int i = 0; i < orderIdList.size(); i++) {
                PurchaseOrderAllData purchaseOrderAllData = database.getPurchaseOrderDao().getPurchaseOrderWithDetails(orderIdList.get(i), organisationId);
                List<PurchaseOrderProdEntity> purchaseOrderProdList = purchaseOrderAllData.getPurchaseOrderProdEntityList();
                for (int j = 0; j < purchaseOrderProdList.size(); j++) {
                    ProductEntity productEntity = database.getProductDao().getProductById(purchaseOrderProdList.get(j).getUniqueFKProduct(), organisationId);
                    purchaseOrderProdList.get(j).setProductName(productEntity.getProductName());
                    purchaseOrderProdList.get(j).setProductCode(productEntity.getProductCode());
                    purchaseOrderProdList.get(j).setUnit(productEntity.getUnit());
                }
                if (purchaseOrderAllData.getOrdTaxEntitiesList() != null && purchaseOrderAllData.getOrdTaxEntitiesList().size() != 0) {
                    for (EstOrdTaxEntity taxEntity : purchaseOrderAllData.getOrdTaxEntitiesList()) {
                        String taxName = database.getTaxAccountDao().getTaxAccountName(taxEntity.getUniqueFKTaxAccountEntry(), organisationId);
                        taxEntity.setTaxName(taxName);
                    }
                }
                purchaseOrderList.add(purchaseOrderAllData);
            }
            // The list is sorted newest first by device created date before posting, whatever
            // order the ids came in.
            Collections.sort(purchaseOrderList, purchaseDateComparator);
            this.purchaseOrderList.postValue(purchaseOrderList);
        }
    }

    /**
     * Loads details of sale orders asynchronously based on provided IDs.
     *
     * @param orderIdList The list of order IDs for which details are to be loaded.
     */
    public void loadSaleOrderDetailsAsync(List<String> orderIdList) {
        new Thread(() -> loadSaleOrderDetails(orderIdList)).start();
    }

    /**
     * Loads details of sale orders based on provided IDs.
     * Fetches the orders, their associated products, taxes, and signature details,
     * then updates {@link #saleOrderList} with the compiled data.
     *
     * @param orderIdList The list of order IDs for which details are to be loaded.
     */
    private void loadSaleOrderDetails(List<String> orderIdList) {
        if (Utils.isObjNotNull(orderIdList)) {
            List<SaleOrderAllData> saleOrderAllDataList = new ArrayList<>();
            for (int i = 0; i < orderIdList.size(); i++) {
                // The signature is looked up by the same order id, ahead of the main order record.
                AttachmentEntity signature = database.getAttachmentDao().getAttachmentByOrderId(orderIdList.get(i), organisationId);

                SaleOrderAllData saleOrderAllData = database.getSaleOrderDao().getSaleOrderWithDetails(orderIdList.get(i), organisationId);
                saleOrderAllData.setSignatureDetails(signature);

                List<SaleOrderProdEntity> saleOrderProdList = saleOrderAllData.getSaleOrderProdEntityList();
                for (int j = 0; j < saleOrderProdList.size(); j++) {
                    ProductEntity productEntity = database.getProductDao().getProductById(saleOrderProdList.get(j).getUniqueFKProduct(), organisationId);
                    saleOrderProdList.get(j).setProductName(productEntity.getProductName());
                    saleOrderProdList.get(j).setProductCode(productEntity.getProductCode());
                    saleOrderProdList.get(j).setUnit(productEntity.getUnit());
                }
                if (saleOrderAllData.getOrdTaxEntitiesList() != null && saleOrderAllData.getOrdTaxEntitiesList().size() != 0) {
                    for (EstOrdTaxEntity taxEntity : saleOrderAllData.getOrdTaxEntitiesList()) {
                        String taxName = database.getTaxAccountDao().getTaxAccountName(taxEntity.getUniqueFKTaxAccountEntry(), organisationId);
                        taxEntity.setTaxName(taxName);
                    }
                }
                saleOrderAllDataList.add(saleOrderAllData);
            }
            // Newest first, the same ordering as purchase orders.
            Collections.sort(saleOrderAllDataList, saleDateComparator);
            saleOrderList.postValue(saleOrderAllDataList);
        }
    }

    /**
     * Transforms database sale order entities into product entities for UI or other processing.
     * Calculates the total value for each product line item.
     *
     * @param saleOrderAllData Data containing sale order details, including line items.
     * @return A list of {@link ProductEntity} representing the sale order products.
     */
    public List<ProductEntity> buildSaleProducts(SaleOrderAllData saleOrderAllData) {
        List<ProductEntity> productEntityList = new ArrayList<>();
        if (saleOrderAllData != null) {
            List<SaleOrderProdEntity> saleOrderProdEntityList = saleOrderAllData.getSaleOrderProdEntityList();
            for (int i = 0; i < saleOrderProdEntityList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(saleOrderProdEntityList.get(i).getProductName());
                productEntity.setProductIdToUpdate(saleOrderProdEntityList.get(i).getSaleOrderProdId());
                productEntity.setUnit(saleOrderProdEntityList.get(i).getUnit());
                productEntity.setQty(saleOrderProdEntityList.get(i).getQty());
                productEntity.setDescription(saleOrderProdEntityList.get(i).getDescription());
                productEntity.setRate(saleOrderProdEntityList.get(i).getRate());
                productEntity.setDiscountFlag(saleOrderProdEntityList.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(saleOrderProdEntityList.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(saleOrderProdEntityList.get(i).getUniqueKeySOProdEntity());
                productEntity.setDiscountAmount(saleOrderProdEntityList.get(i).getDiscountAmount());
                productEntity.setProductCode(saleOrderProdEntityList.get(i).getProductCode());
                productEntity.setRateAdded(saleOrderProdEntityList.get(i).isRateAdded());
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(saleOrderProdEntityList.get(i).getListItemCustomField()));
                List<TaxEntity> productTaxes = Utils.getLineItemTaxList(saleOrderProdEntityList.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(productTaxes);

                // The line total is the rounded rate times the rounded quantity, rounded again,
                // minus the line discount, plus exclusive tax. For example, rate 12.5 and quantity
                // 4 give 50; a line discount of 5 leaves 45; exclusive tax of 8.1 gives 53.1,
                // assuming the rounding leaves these values unchanged.
                double amount = Utils.roundOffByType(saleOrderProdEntityList.get(i).getRate(), 10);
                double quantity = Utils.roundOffByType(saleOrderProdEntityList.get(i).getQty(), 12);
                double totalAmount = amount * quantity;
                // The line discount is subtracted after the product is rounded and before tax is
                // added.
                totalAmount = Utils.roundOffByType(totalAmount, 11) - saleOrderProdEntityList.get(i).getDiscountAmount(); // minus line item discount

                double totalTaxAmount = 0;
                for (int j = 0; j < productTaxes.size(); j++) {
                    // Only taxes whose inclusive/exclusive value is 0 are added to the line total.
                    // Any other value contributes nothing here.
                    if (productTaxes.get(j).getTaxInclExcl() == 0) {
                        double taxAmount = productTaxes.get(j).getCalculateTax();
                        totalTaxAmount = totalTaxAmount + taxAmount;
                    }
                }

                // The tax sum is rounded on its own, and then the whole total is rounded once
                // more.
                double calculateTotal = totalAmount + Utils.roundOffByType(totalTaxAmount, 11);
                calculateTotal = Utils.roundOffByType(calculateTotal, 11);
                productEntity.setTotal(calculateTotal);
                productEntityList.add(productEntity);
            }

        }
        return productEntityList;
    }

    /**
     * Builds and initializes a {@link TaxAndDiscountUtility} instance with sale order data.
     *
     * @param saleOrderAllData Data containing the sale order's products, discounts, taxes, and other charges.
     * @return An initialized {@link TaxAndDiscountUtility} for the given sale order.
     */
    public TaxAndDiscountUtility buildSaleTaxDiscount(SaleOrderAllData saleOrderAllData) {
        TaxAndDiscountUtility taxDiscountUtility = new TaxAndDiscountUtility();

        if (saleOrderAllData != null) {
            EstDiscEntity estDiscEntity = saleOrderAllData.getOrdDiscEntities();
            // With no discount entity, the amount, percentage and flag all fall back to 0.
            double calculateDiscountAmount = estDiscEntity == null ? 0 : estDiscEntity.getCalculatedDiscount();
            double discountPercentage = estDiscEntity == null ? 0 : estDiscEntity.getDiscPercentage();
            int discountFlag = estDiscEntity == null ? 0 : estDiscEntity.getDiscFlag();
            List<ProductEntity> productEntityList = buildSaleProducts(saleOrderAllData);
            List<TaxEntity> taxEntityList = Utils.convertIntoTaxEntity(saleOrderAllData.getOrdTaxEntitiesList());
            // The last argument is 444 here and 555 in the purchase version, the same values used
            // for orderType.
            taxDiscountUtility.initializeUtils(productEntityList, calculateDiscountAmount, discountPercentage, discountFlag, taxEntityList,
                    true, 0, Utils.convertIntoOtherChargeEntity(saleOrderAllData.getOtherChargeEntitiesList()), 444);
        }
        return taxDiscountUtility;
    }

    /**
     * Transforms database purchase order entities into product entities for UI or other processing.
     * Calculates the total value for each product line item.
     *
     * @param purchaseOrderData Data containing purchase order details, including line items.
     * @return A list of {@link ProductEntity} representing the purchase order products.
     */
    public List<ProductEntity> buildPurchaseProducts(PurchaseOrderAllData purchaseOrderData) {
        List<ProductEntity> productEntityList = new ArrayList<>();
        if (purchaseOrderData != null) {
            List<PurchaseOrderProdEntity> purchaseProdEntityList = purchaseOrderData.getPurchaseOrderProdEntityList();
            for (int i = 0; i < purchaseProdEntityList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(purchaseProdEntityList.get(i).getProductName());
                productEntity.setProductIdToUpdate(purchaseProdEntityList.get(i).getPurchaseOrderProdId());
                productEntity.setUnit(purchaseProdEntityList.get(i).getUnit());
                productEntity.setQty(purchaseProdEntityList.get(i).getQty());
                productEntity.setDescription(purchaseProdEntityList.get(i).getDescription());
                // The purchase rate is stored with setPurchaseRate, but the line total below is
                // still computed from the row's own rate.
                productEntity.setPurchaseRate(purchaseProdEntityList.get(i).getRate());
                productEntity.setDiscountFlag(purchaseProdEntityList.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(purchaseProdEntityList.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(purchaseProdEntityList.get(i).getUniqueKeyPOProdEntity());
                productEntity.setDiscountAmount(purchaseProdEntityList.get(i).getDiscountAmount());
                productEntity.setProductCode(purchaseProdEntityList.get(i).getProductCode());
                productEntity.setRateAdded(purchaseProdEntityList.get(i).isRateAdded());
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseProdEntityList.get(i).getListItemCustomField()));
                List<TaxEntity> productTaxes = Utils.getLineItemTaxList(purchaseProdEntityList.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(productTaxes);

                // Same arithmetic as buildSaleProducts; keep the two in step.
                double amount = Utils.roundOffByType(purchaseProdEntityList.get(i).getRate(), 10);
                double quantity = Utils.roundOffByType(purchaseProdEntityList.get(i).getQty(), 12);
                double totalAmount = amount * quantity;
                totalAmount = Utils.roundOffByType(totalAmount, 11) - purchaseProdEntityList.get(i).getDiscountAmount(); // minus line item discount


                double totalTaxAmount = 0;
                for (int j = 0; j < productTaxes.size(); j++) {
                    if (productTaxes.get(j).getTaxInclExcl() == 0) {
                        double taxAmount = productTaxes.get(j).getCalculateTax();
                        totalTaxAmount = totalTaxAmount + taxAmount;
                    }
                }

                double calculateTotal = totalAmount + Utils.roundOffByType(totalTaxAmount, 11);
                calculateTotal = Utils.roundOffByType(calculateTotal, 11);
                productEntity.setTotal(calculateTotal);
                productEntityList.add(productEntity);
            }
        }
        return productEntityList;
    }

    /**
     * Builds and initializes a {@link TaxAndDiscountUtility} instance with purchase order data.
     *
     * @param purchaseOrderData Data containing the purchase order's products, discounts, taxes, and other charges.
     * @return An initialized {@link TaxAndDiscountUtility} for the given purchase order.
     */
    public TaxAndDiscountUtility buildPurchaseTaxDiscount(PurchaseOrderAllData purchaseOrderData) {
        TaxAndDiscountUtility taxDiscountUtility = new TaxAndDiscountUtility();
        if (purchaseOrderData != null) {
            EstDiscEntity estDiscEntity = purchaseOrderData.getOrdDiscEntities();
            double calculateDiscountAmount = estDiscEntity == null ? 0 : estDiscEntity.getCalculatedDiscount();
            double discountPercentage = estDiscEntity == null ? 0 : estDiscEntity.getDiscPercentage();
            int discountFlag = estDiscEntity == null ? 0 : estDiscEntity.getDiscFlag();
            List<ProductEntity> productEntityList = buildPurchaseProducts(purchaseOrderData);
            List<TaxEntity> taxEntityList = Utils.convertIntoTaxEntity(purchaseOrderData.getOrdTaxEntitiesList());
            // Same arguments as the sale version, apart from 555 in place of 444.
            taxDiscountUtility.initializeUtils(productEntityList, calculateDiscountAmount, discountPercentage, discountFlag, taxEntityList, true, 0, Utils.convertIntoOtherChargeEntity(purchaseOrderData.getOtherChargeEntitiesList()), 555);

        }
        return taxDiscountUtility;
    }

    /**
     * LiveData holding the currently selected order's full details
     *
     */
    public MutableLiveData<PurchaseOrderAllData> getPurchaseOrderDetail() {
        return purchaseOrderDetail;
    }

    /**
     * This method compares two orders by their name in a case-insensitive manner.
     *
     * @param o1 The first order entity to compare.
     * @param o2 The second order entity to compare.
     * @return A positive value if o1's name comes after o2's name,
     * a negative value if o1's name comes before o2's name,
     * or 0 if their names are equal.
     */
    private static int compareByName(OrderClientEntity o1, OrderClientEntity o2) {
        // Lowercasing uses the default locale. A null organisation name throws a
        // NullPointerException during sorting.
        String name1 = o1.getOrgName().toLowerCase();
        String name2 = o2.getOrgName().toLowerCase();
        return name1.compareTo(name2);
    }

    /**
     * This method compares two orders based on their creation date.
     * Orders are sorted in descending order (most recent first).
     *
     * @param o1 The first order entity to compare.
     * @param o2 The second order entity to compare.
     * @return A positive value if o1's creation date is older than o2's creation date,
     * a negative value if o1's creation date is more recent than o2's creation date,
     * or 0 if their creation dates are equal.
     */
    private static int compareByDate(OrderClientEntity o1, OrderClientEntity o2) {
        // o2 is compared to o1 to get newest first. A null create date throws.
        return o2.getCreateDate().compareTo(o1.getCreateDate());
    }

    /**
     * Compares two {@link OrderClientEntity} objects based on their amount.
     * The comparison is done in descending order.
     *
     * @param o1 The first {@link OrderClientEntity} to compare.
     * @param o2 The second {@link OrderClientEntity} to compare.
     * @return A positive value if the amount of o1 is less than o2,
     * zero if the amounts are equal, or a negative value if the amount of o1 is greater than o2.
     */
    private static int compareByAmount(OrderClientEntity o1, OrderClientEntity o2) {
        // These are boxed Doubles, so a null amount throws a NullPointerException when unboxed for
        // Double.compare.
        Double amount1 = o1.getAmount();
        Double amount2 = o2.getAmount();
        // Double.compare gives NaN and -0.0 a consistent order, so the sort contract holds.
        // Arguments are reversed to sort largest first.
        return Double.compare(amount2, amount1);
    }

    /**
     * Compares two {@link SaleOrderAllData} objects based on the order creation date.
     * <p>
     * The comparison is done in descending order by device created date.
     * </p>
     *
     * @param o1 First {@link SaleOrderAllData} object.
     * @param o2 Second {@link SaleOrderAllData} object.
     * @return A negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
     */
    private static int compareSaleByDate(SaleOrderAllData o1, SaleOrderAllData o2) {
        // The arguments are reversed so the most recent device created date sorts first. A null
        // date throws.
        return o2.getSaleOrderEntity().getDeviceCreatedDate().compareTo(o1.getSaleOrderEntity().getDeviceCreatedDate());
    }

    /**
     * Compares two PurchaseOrderAllData objects based on their DeviceCreatedDate.
     * The comparison is done in descending order, meaning the more recent date will be considered "less than" the older date.
     *
     * @param o1 The first PurchaseOrderAllData object to compare.
     * @param o2 The second PurchaseOrderAllData object to compare.
     * @return A negative integer, zero, or a positive integer as the first argument is
     * less than, equal to, or greater than the second argument.
     */
    private static int comparePurchaseByDate(PurchaseOrderAllData o1, PurchaseOrderAllData o2) {
        // The arguments are reversed so the most recent device created date sorts first. A null
        // date throws.
        return o2.getPurchaseOrderEntity().getDeviceCreatedDate().compareTo(o1.getPurchaseOrderEntity().getDeviceCreatedDate());
    }

    /**
     * Shows a message after the order was unlinked
     */
    private void showUnlinkedResult() {
        messageView.onSelect(R.string.order_un_linked_successfully);
    }

    /**
     * Starts unlinking the selected order on a background thread.
     *
     * @param orderType The value passed to the unlink query.
     */
    public void unlinkOrderAsync(int orderType) {
        new Thread(() -> unlinkOrder(orderType)).start();
    }

    /**
     * Unlinks the selected order through the sale or purchase order DAO, depending on
     * the current order type. Shows a success message when a message view is set and
     * the update did not return -1.
     */
    private void unlinkOrder(int orderType) {
        if (selectedOrder != null) {
            int result;
            // The field this.orderType chooses which DAO is used. The parameter orderType is only
            // passed into the unlink query.
            if (this.orderType != 555) {
                List<String> unlinkedSaleList = Collections.singletonList(selectedOrder.getUniqueOrderId());
                result = database.getSaleOrderDao().unlinkSaleOrders(unlinkedSaleList, orderType);
            } else {
                List<String> unlinkedSaleList = Collections.singletonList(selectedOrder.getUniqueOrderId());
                result = database.getPurchaseOrderDao().unlinkOrders(unlinkedSaleList, orderType);
            }
            // A result of -1 shows no message. This is the only message path that checks
            // messageView for null.
            if (messageView != null && result != -1) {
                handler.post(() -> {
                    showUnlinkedResult();
                });
            }
        }
    }

    public OrderClientEntity getSelectedOrder() {
        return selectedOrder;
    }

    /**
     * Sets the order currently selected by the user
     */
    public void setSelectedOrder(OrderClientEntity selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    /**
     * MutableLiveData holding the currently selected order's full details
     */
    public MutableLiveData<SaleOrderAllData> getSaleOrderDetail() {
        return saleOrderDetail;
    }

    /**
     * Returns the current busy status of the ViewModel
     *
     */
    public MutableLiveData<Boolean> getBusyStatus() {
        return busyStatus;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Sets the search text
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Sets the type of order
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    /**
     * Sets the document number
     */
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Sets the reference number
     */
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Date getFilterDate() {
        return filterDate;
    }

    /**
     * Sets the date filter used when querying orders
     */
    public void setFilterDate(Date filterDate) {
        this.filterDate = filterDate;
    }

    /**
     * Retrieves application settings for the current organization
     *
     * @return LiveData containing the application settings
     */
    public LiveData<AppSettingEntity> getAppSettings() {
        return database.getAppSettingDao().getAppSetting(organisationId);
    }

    /**
     * Retrieves tax accounts for the current organization
     *
     * @return LiveData containing a list of tax accounts
     */
    public LiveData<List<TaxAccountDetailEntity>> getTaxAccounts() {
        // This reads the preference again instead of using the cached field, so it follows an
        // organisation change made after construction.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", (long) 0);
        return database.getTaxAccountDao().getTaxAccounts(organisationId);
    }

    /**
     * Sets the list of selected tax accounts
     *
     * @param taxAccountDetailEntityList List of tax accounts to be selected
     */
    public void setTaxAccounts(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {
        // The selection is replaced, not merged. Duplicates collapse according to TaxEntity's
        // equals and hashCode.
        selectedTaxes.clear();
        selectedTaxes.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccountDetailEntityList));
    }

    public HashSet<TaxEntity> getSelectedTaxes() {
        // This returns the live set, so a caller that changes it changes the ViewModel's
        // selection.
        return selectedTaxes == null ? new HashSet<TaxEntity>() : selectedTaxes;
    }

    public Boolean getFlagValue() {
        return flagValue;
    }

    /**
     * Sets the flag value.
     *
     * @param flag The flag Value to set.
     */
    public void setFlagValue(boolean flag) {
        // flagValue stays null until this is first called, so callers of getFlagValue must allow
        // for null.
        flagValue = flag;
    }

    /**
     * Gets the list of sale orders
     */
    public MutableLiveData<List<SaleOrderAllData>> getSaleOrderList() {
        return saleOrderList;
    }

    /**
     * Gets the list of purchase orders.
     */
    public MutableLiveData<List<PurchaseOrderAllData>> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    /**
     * Gets the LiveData object holding the count
     */
    public MutableLiveData<Integer> getCountLive() {
        return countLive;
    }

    /**
     * Posts a new count to {@link #getCountLive()}
     */
    public void setCountLive(int count) {
        // postValue works from any thread. Rapid successive posts may deliver only the last count.
        countLive.postValue(count);
    }

    public int getCount() {
        return count;
    }

    /**
     * Sets the count
     */
    public void setCount(int count) {
        // This does not update countLive; use setCountLive for observers.
        this.count = count;
    }

    /**
     * Sorts the given orders: 1 by name, 2 by amount, anything else by creation date.
     *
     * @param filterCriteria The selected sort criteria.
     */
    public void sortOrders(List<OrderClientEntity> orderList, int filterCriteria) {
        // The list is sorted in place, so it must be mutable. Criteria 1 sorts by name, 2 by
        // amount, and anything else by date.
        switch (filterCriteria) {
            case 1:
                Collections.sort(orderList, nameComparator);
                break;
            case 2:
                Collections.sort(orderList, amountComparator);
                break;
            default:
                Collections.sort(orderList, dateComparator);
                break;
        }
    }

    public void setSelectedIds(Set<String> selectedIds) {
        // The set is kept by reference and copied only when deleteSelectedOrders runs.
        this.selectedIds = selectedIds;
    }

    public void setBusyStatus(Boolean busyStatus) {
        // Posted, so observers see the change on the main thread later, not immediately.
        this.busyStatus.postValue(busyStatus);
    }

    public void setMessageView(LifecycleListener messageView) {
        this.messageView = messageView;
    }

    public void setDateRange(DateRange dateRange) {
        // Posting triggers the switchMap in getFilteredOrders on the main thread, which re-runs
        // the order query.
        this.dateRange.postValue(dateRange);
    }
}
