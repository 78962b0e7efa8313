/*
 * Backs an order list screen that serves both sale orders and purchase orders, picking the sale or
 * purchase DAO from orderType on every call. The list comes from a switchMap over the date-range
 * LiveData, so it re-queries each time setUpdatedDateRange posts a range. Detail loading, status
 * changes and deletes run on new threads and report back through LiveData or through
 * DefaultCallbacks posted on the Handler. Callers must set orderType, orderClientEntity or
 * selectedOrderIds before the methods that read them. Order line rows are also turned into
 * ProductEntity objects with computed line totals, which feed TaxAndDiscountUtility.
 */
package com.cydanex.bookkeeping.viewModels;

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
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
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
import java.util.Set;

/**
 * Extends AndroidViewModel so the Application is at hand for the database singleton, preferences,
 * EntityDeleteRepository and AttachmentDbHelper.
 */
public class OrderListViewModel extends AndroidViewModel {

  private AccountingAppDatabase database;
  // 444 = sale order, 555 = purchase order
  private int orderType = 444;
  /**
   * The order row the user has picked; getOrderAllData and updateStatusOfOrder do nothing while it
   * is null, and deleteOrder only skips the delete steps.
   */
  private OrderClientEntity orderClientEntity;
  /**
   * Filled only by setTaxAccountList, which replaces its contents; being a HashSet, entries that
   * are equal as TaxEntity objects appear once.
   */
  private HashSet<TaxEntity> taxAccountsList = new HashSet<>();
  private DefaultCallbacks defaultCallbacks;
  private MutableLiveData<SaleOrderAllData> saleOrderAllDataMutableLiveData = new MutableLiveData<>();
  private MutableLiveData<PurchaseOrderAllData> purchaseOrderAllDataMutableLiveData = new MutableLiveData<>();
  /**
   * Source of the switchMap in getOrderByStatusAndDateFilter; a null range is queried with no
   * start or end date.
   */
  private MutableLiveData<DateRange> updatedDateRange = new MutableLiveData<>();
  private MutableLiveData<Boolean> isExpandView = new MutableLiveData<>();
  /**
   * Read once at construction from the "organisation_id" preference, defaulting to 0 when it is
   * absent.
   */
  private long orgId;
  private String actionType = "";
  private String filterClientName = "";
  private String filterClientId = "";
  /**
   * Ids for deleteBulkOrder, stored by reference through selectedOrderId.
   */
  private Set<String> selectedOrderIds;
  private MutableLiveData<Integer> filterByData = new MutableLiveData<>();
  /**
   * Used to move callback messages from the worker threads back to the handler's looper thread.
   */
  private Handler handler;
  private Application application;
  private int exportType;

  public OrderListViewModel(Application application) {
    super(application);
    this.application = application;
    database = AccountingAppDatabase.getInstance(application);
    // The no-argument Handler binds to the Looper of the thread that builds this view model, so
    // posted messages run on that thread.
    handler = new Handler();
    orgId = PreferenceUtils.readFromPreferences(application,
        "organisation_id", 0L);
  }

  /**
   * The returned LiveData emits nothing until updatedDateRange has a value; after that each new
   * range swaps in a fresh DAO query. orderType is read on each emission, not when this method is
   * called. The user id passed to the DAO is fixed at 0.
   */
  public LiveData<List<OrderClientEntity>> getOrderByStatusAndDateFilter(int filterStatus) {
    return Transformations.switchMap(updatedDateRange,
        dateRange -> {
          String startDate = null;
          String endDate = null;
          if (dateRange != null) {
            startDate = DateUtil.convertDateToString(dateRange.getStart());
            endDate = DateUtil.convertDateToString(dateRange.getEnd());
          }
          // For example, filterStatus 1 queries only status codes 2 and 1.
          int[] filteredStatus = getStatusType(filterStatus);
          int userId = 0;
          // Any orderType other than 555 takes the sale order path.
          if (orderType != 555) {
            return database.getSaleOrderDao()
                .getAllSaleOrderListData(userId, startDate, endDate, filteredStatus);
          } else {
            return database.purchaseOrderDao()
                .getAllPurchaseOrderListData(userId, startDate, endDate, filteredStatus);
          }
        });
  }

  // Maps the status filter to the order status codes it covers
  private int[] getStatusType(int filterStatus) {
    int[] status;
    switch (filterStatus) {
      case 1:
        status = new int[]{2, 1};
        break;
      case 3:
        status = new int[]{3, 4};
        break;
      // Covers 0, 2 and every other value, so all five status codes are included; case 3 gives {3,
      // 4}.
      default:
        status = new int[]{2, 1, 3, 4, 5};
    }
    return status;
  }


  /**
   * On a worker thread, this loads the full order for orderClientEntity, copies product name, code
   * and unit from the product table onto each line, attaches the signature attachment, and posts
   * the result. The result goes to the sale or the purchase LiveData, depending on orderType.
   */
  public void getOrderAllData() {
    new Thread(() -> {
      if (orderClientEntity != null) {
        if (orderType != 555) {
          SaleOrderAllData saleOrderAllData = database.getSaleOrderDao()
              .getAllSalesOrderData(orderClientEntity.getUniqueOrderId());
          List<SaleOrderProdEntity> saleOrderProdEntityList = saleOrderAllData
              .getSaleOrderProdEntityList();
          for (int i = 0; i < saleOrderProdEntityList.size(); i++) {
            ProductEntity productEntity = database.productDao()
                .getProductEntityByUniqueKey(saleOrderProdEntityList.get(i).getUniqueFKProduct());
            // A sale line whose product row is missing keeps whatever name, code and unit it
            // already had.
            if (productEntity == null) {
              continue;
            }
            saleOrderProdEntityList.get(i).setProductName(productEntity.getProductName());
            saleOrderProdEntityList.get(i).setProductCode(productEntity.getProductCode());
            saleOrderProdEntityList.get(i).setUnit(productEntity.getUnit());
          }
          // The signature is looked up by the order's own unique id, not by the line items.
          saleOrderAllData.setSignatureDetails(database.attachmentDao()
              .getSignatureByUniqueFKeyHolder(
                  saleOrderAllData.getSaleOrderEntity().getUniqueSaleOrderId()));
          // The loop changed the list's elements in place, so this sets the same list back.
          saleOrderAllData.setSaleOrderProdEntityList(saleOrderProdEntityList);
          saleOrderAllDataMutableLiveData.postValue(saleOrderAllData);
        } else {
          PurchaseOrderAllData purchaseOrderAllData = database.purchaseOrderDao()
              .getAllPurchaseOrderData(orderClientEntity.getUniqueOrderId());
          List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = purchaseOrderAllData
              .getPurchaseOrderProdEntityList();
          // Purchase lines are filled from the product table the same way as sale lines above.
          for (int i = 0; i < purchaseOrderProdEntityList.size(); i++) {
            ProductEntity productEntity = database.productDao()
                .getProductEntityByUniqueKey(
                    purchaseOrderProdEntityList.get(i).getUniqueFKProduct());
            purchaseOrderProdEntityList.get(i).setProductName(productEntity.getProductName());
            purchaseOrderProdEntityList.get(i).setProductCode(productEntity.getProductCode());
            purchaseOrderProdEntityList.get(i).setUnit(productEntity.getUnit());
          }
          purchaseOrderAllData.setSignatureDetails(database.attachmentDao()
              .getSignatureByUniqueFKeyHolder(
                  purchaseOrderAllData.getPurchaseOrderEntity().getUniquePurchaseOrderId()));
          purchaseOrderAllData.setPurchaseOrderProdEntityList(purchaseOrderProdEntityList);
          purchaseOrderAllDataMutableLiveData.postValue(purchaseOrderAllData);
        }
      }
    }).start();

  }

  /**
   * Reuses the DAO's multi-id update by wrapping the one selected order id in a singleton list.
   * The message is shown when callbacks are set and the DAO result is not -1, so a result of 0
   * still shows it.
   */
  public void updateStatusOfOrder(int newStatus) {
    new Thread(() -> {
      if (orderClientEntity != null) {
        int output = -1;
        if (orderType != 555) {
          output = database.getSaleOrderDao().updateOrderStatusOfSelectedIds(
              Collections.singletonList(orderClientEntity.getUniqueOrderId()), newStatus);
        } else {
          output = database.purchaseOrderDao().updateOrderStatusOfSelectedIds(
              Collections.singletonList(orderClientEntity.getUniqueOrderId()), newStatus);
        }
        if (defaultCallbacks != null && output != -1) {
          final int message = R.string.order_status_changed;
          // showMessage is posted so it runs on the handler's thread rather than on this worker
          // thread.
          handler.post(() -> {
            defaultCallbacks.showMessage(message);
          });
        }

      }
    }).start();
  }

  /**
   * Runs in one Room transaction on a worker thread. It first loads the full order so the child
   * rows (lines, order taxes, discount, attachments) are known. It then deletes them with the
   * order, removes the mapping rows, and writes a deleted-record entry (code 14 for sale, 15 for
   * purchase). The message is posted after the transaction body whether or not an order was set.
   */
  public void deleteOrder() {
    new Thread(() ->
        database.runInTransaction(() -> {
          if (Utils.isObjNotNull(orderClientEntity)) {
            if (orderType != 555) {
              SaleOrderAllData saleOrderAllData = database.getSaleOrderDao()
                  .getAllSalesOrderData(orderClientEntity.getUniqueOrderId());
              SaleOrderEntity saleOrderEntity = saleOrderAllData.getSaleOrderEntity();
              EstDiscEntity estDiscEntity = saleOrderAllData.getOrdDiscEntities();
              List<SaleOrderProdEntity> saleOrderProdEntityList = saleOrderAllData
                  .getSaleOrderProdEntityList();
              List<EstOrdTaxEntity> estOrdTaxEntityList = saleOrderAllData
                  .getOrdTaxEntitiesList();
              List<EstOtherChargeEntity> estOtherChargeEntityList = saleOrderAllData
                  .getOtherChargeEntitiesList();
              // For sale orders the other-charge rows are removed in the same DAO call as the
              // order, its lines and its taxes.
              database.getSaleOrderDao().deleteSalesOrderProductDiscountTax(saleOrderEntity,
                  saleOrderProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList);
              // The discount row is optional, so it is deleted only when the order has one.
              if (estDiscEntity != null) {
                database.getSaleOrderDao().deleteDiscount(estDiscEntity);
              }
              new EntityDeleteRepository(application)
                  .deleterRecordEntry(saleOrderEntity.getUniqueSaleOrderId(), 14);
              new EntityDeleteRepository(application)
                  .deleteSaleOrderMappingByOrderId(saleOrderEntity.getUniqueSaleOrderId());
              database.getSaleOrderDao()
                  .deleteSaleOrderMappingById(saleOrderEntity.getUniqueSaleOrderId());
              // Passes the attachment rows loaded with the order to the helper, with null as the
              // first argument.
              new AttachmentDbHelper(application)
                  .deleteAttachment(null, saleOrderAllData.getOrderAttachmentList());
            } else {
              PurchaseOrderAllData purchaseOrderAllData = database.purchaseOrderDao()
                  .getAllPurchaseOrderData(orderClientEntity.getUniqueOrderId());
              PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAllData
                  .getPurchaseOrderEntity();
              // In the purchase branch the deleted-record entry and the mapping removal run before
              // the child rows are deleted. No other-charge rows are handled here.
              new EntityDeleteRepository(application)
                  .deleterRecordEntry(purchaseOrderEntity.getUniquePurchaseOrderId(), 15);
              new EntityDeleteRepository(application)
                  .deletePurchaseOrderMappingByOrderId(purchaseOrderEntity.getUniquePurchaseOrderId());
              EstDiscEntity estDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
              List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = purchaseOrderAllData
                  .getPurchaseOrderProdEntityList();
              List<EstOrdTaxEntity> estOrdTaxEntityList = purchaseOrderAllData
                  .getOrdTaxEntitiesList();
              database.purchaseOrderDao()
                  .deletePurchaseOrderProductDiscountTax(purchaseOrderEntity,
                      purchaseOrderProdEntityList,
                      estOrdTaxEntityList);
              database.purchaseOrderDao().deletePurchaseOrderMappingById(
                  purchaseOrderEntity.getUniquePurchaseOrderId());
              if (estDiscEntity != null) {
                database.purchaseOrderDao().deleteDiscount(estDiscEntity);
              }
              new AttachmentDbHelper(application)
                  .deleteAttachment(null, purchaseOrderAllData.getOrderAttachmentList());
            }
          }
          handler.post(() -> {
            // 444 picks the sale message; any other orderType picks the purchase message.
            final int message = (orderType == 444)?R.string.sale_order_deleted:R.string.purchase_order_deleted;
            defaultCallbacks.showMessage(message);
          });
        })).start();

  }

  /**
   * Returns at once when no ids are selected; otherwise it deletes all selected orders in one
   * transaction using bulk DAO calls keyed by the id list. An orderType that is neither 444 nor
   * 555 deletes nothing but still posts the purchase message.
   */
  public void deleteBulkOrder() {
    if (selectedOrderIds != null && !selectedOrderIds.isEmpty()) {
      new Thread(() -> {
        database.runInTransaction(() -> {
          // The set is copied into a list when the transaction runs, so the ids present at that
          // moment are the ones deleted.
          ArrayList<String> selectedOrderList = new ArrayList<>(selectedOrderIds);
          if (orderType != 444) {
            if (orderType == 555) {
              new EntityDeleteRepository(application)
                  .deleterRecordEntry(selectedOrderList, 15);
              new EntityDeleteRepository(application)
                  .deletePurchaseOrderMappingByOrderId(selectedOrderList);
              database.purchaseOrderDao().deletePOProductByPurchaseOrderId(selectedOrderList);
              database.estimateDao()
                  .deleteAllEstOrdTaxByUniqueKeyBulk(selectedOrderList);
              database.estimateDao().deleteAllDiscountByUniqueKeyBulk(selectedOrderList);
              database.purchaseOrderDao().deletePurchaseOrderById(selectedOrderList);
              database.purchaseOrderDao().deletePurchaseOrderMappingById(selectedOrderList);
              // Attachments are found by the order ids as holder keys, and the helper is called
              // only when at least one exists.
              List<AttachmentEntity> attachmentEntities = database.attachmentDao()
                  .getAttachmentListByUniqueFKeyHolderBulk(selectedOrderList);
              if (!attachmentEntities.isEmpty()) {
                new AttachmentDbHelper(application)
                    .deleteAttachment(null, attachmentEntities);
              }
            }
          } else {
            new EntityDeleteRepository(application)
                .deleteSaleOrderMappingByOrderId(selectedOrderList);
            new EntityDeleteRepository(application)
                .deleterRecordEntry(selectedOrderList, 14);
            // The sale branch also clears other charges, which the purchase branch does not.
            database.getSaleOrderDao().deleteSOProductBySaleOrderId(selectedOrderList);
            database.estimateDao()
                .deleteAllEstOrdTaxByUniqueKeyBulk(selectedOrderList);
            database.estimateDao()
                .deleteAllEstOtherChargeByUniqueKeyBulk(selectedOrderList);
            database.estimateDao().deleteAllDiscountByUniqueKeyBulk(selectedOrderList);
            database.getSaleOrderDao().deleteSaleOrderById(selectedOrderList);
            database.getSaleOrderDao().deleteSaleOrderMappingById(selectedOrderList);
            List<AttachmentEntity> attachmentEntities = database.attachmentDao()
                .getAttachmentListByUniqueFKeyHolderBulk(selectedOrderList);
            if (!attachmentEntities.isEmpty()) {
              new AttachmentDbHelper(application)
                  .deleteAttachment(null, attachmentEntities);
            }
          }
          handler.post(() -> {
            final int message = (orderType == 444)?R.string.sale_order_deleted:R.string.purchase_order_deleted;
            defaultCallbacks.showMessage(message);
          });
        });
      }).start();
    }
  }

  /**
   * Keeps the caller's set itself, so changes made to it before deleteBulkOrder copies it are
   * seen.
   */
  public void selectedOrderId(Set<String> selectedIdOfOrders) {
    this.selectedOrderIds = selectedIdOfOrders;
  }

  public void setOrderClientEntity(OrderClientEntity orderClientEntity) {
    this.orderClientEntity = orderClientEntity;
  }

  public OrderClientEntity getOrderClientEntity() {
    return orderClientEntity;
  }

  /**
   * The only setter for orderType; pass 444 for sale or 555 for purchase orders.
   */
  public void setOrderTypeOld(int orderType) {
    this.orderType = orderType;
  }

  public int getOrderType() {
    return orderType;
  }

  public void setActivityCallbacks(DefaultCallbacks callbacks) {
    this.defaultCallbacks = callbacks;
  }

  public LiveData<OrganizationEntity> getOrganisationEntityLiveData() {
    return database.organizationDao().getOrganizationEntityLiveDataById(orgId);
  }

  public MutableLiveData<SaleOrderAllData> getSaleOrderAllDataMutableLiveData() {
    return saleOrderAllDataMutableLiveData;
  }

  public MutableLiveData<PurchaseOrderAllData> getPurchaseOrderAllDataMutableLiveData() {
    return purchaseOrderAllDataMutableLiveData;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public String getActionType() {
    return this.actionType;
  }

  /**
   * postValue makes this callable from any thread; the new range reaches the switchMap
   * asynchronously and triggers a new list query.
   */
  public void setUpdatedDateRange(DateRange updatedDateRange) {
    this.updatedDateRange.postValue(updatedDateRange);
  }

  public MutableLiveData<Boolean> getIsExpandView() {
    return isExpandView;
  }

  /**
   * postValue makes this callable off the main thread; observers get the value later.
   */
  public void setIsExpandView(Boolean val) {
    isExpandView.postValue(val);
  }

  public LiveData<AppSettingEntity> getDeviceSettingLiveData() {
    return database.appSettingDao()
        .getDeviceSettingEntityLiveData(orgId);
  }

  /**
   * When the order has no discount row, the discount amount, percent and flag all go in as 0. A
   * null order returns a utility on which initializeUtils was never called. The sale variant
   * passes its other charges and the type 444.
   */
  public TaxAndDiscountUtility getSaleOrderTaxDiscountUtility(SaleOrderAllData saleOrderAllData) {
    TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
    if (saleOrderAllData != null) {
      EstDiscEntity estDiscEntity = saleOrderAllData.getOrdDiscEntities();
      double totalDiscount = estDiscEntity == null ? 0 : estDiscEntity.getCalculatedDiscount();
      double discountPercent =
          (estDiscEntity != null) ? estDiscEntity.getDiscPercentage() : 0;
      int discountFlag = (estDiscEntity == null) ? 0 : estDiscEntity.getDiscFlag();

      taxAndDiscountUtility
          .initializeUtils(getSaleOrderProductList(saleOrderAllData), totalDiscount,
              discountPercent,
              discountFlag,
              Utils.convertIntoTaxEntity(saleOrderAllData.getOrdTaxEntitiesList()), true, 0,
              Utils.convertIntoOtherChargeEntity(saleOrderAllData.getOtherChargeEntitiesList()),
              444);
    }
    return taxAndDiscountUtility;
  }

  /**
   * Maps each sale order line to a ProductEntity for display and totals. The total is
   * round(round(rate) × round(qty)) − line discount + round(sum of taxes flagged 0). For example,
   * rate 100, qty 2, discount 10, a tax flagged 0 worth 18 and another tax worth 5 give 200 − 10 +
   * 18 = 208, with values that need no rounding. A null order gives an empty list.
   */
  public List<ProductEntity> getSaleOrderProductList(SaleOrderAllData saleOrderAllData) {
    List<ProductEntity> productEntityList = new ArrayList<>();
    if (saleOrderAllData != null) {
      List<SaleOrderProdEntity> productEntityLivedata = saleOrderAllData
          .getSaleOrderProdEntityList();
      for (int i = 0; i < productEntityLivedata.size(); i++) {
        ProductEntity productEntity = new ProductEntity();
        productEntity.setProductName(productEntityLivedata.get(i).getProductName());
        // The id and unique key set here are the order line's own (sale order product id and its
        // unique key), not the catalog product's.
        productEntity
            .setProductIdToUpdate(productEntityLivedata.get(i).getSaleOrderProdId());
        productEntity.setUnit(productEntityLivedata.get(i).getUnit());
        productEntity.setQty(productEntityLivedata.get(i).getQty());
        productEntity.setDescription(productEntityLivedata.get(i).getDescription());
        productEntity.setRate(productEntityLivedata.get(i).getRate());
        productEntity.setDiscountFlag(productEntityLivedata.get(i).getDiscountFlag());
        productEntity
            .setDiscountPercent(productEntityLivedata.get(i).getDiscountPercentage());
        productEntity.setProdUniqueKeyInOtherTable(
            productEntityLivedata.get(i).getUniqueKeySOProdEntity());
        productEntity.setDiscountAmount(productEntityLivedata.get(i).getDiscountAmount());
        productEntity.setProductCode(productEntityLivedata.get(i).getProductCode());
        productEntity.setRateAdded(productEntityLivedata.get(i).isRateAdded());
        // Line taxes are rebuilt from the line's stored applied-tax value.
        List<TaxEntity> listOfTax = Utils
            .getLineItemTaxList(productEntityLivedata.get(i).getAppliedTax());
        productEntity.setAppliedProductTaxList(listOfTax);

        // Rate and quantity are rounded with different modes (10 and 12) before they are
        // multiplied.
        double rate = Utils
            .roundOffByType(productEntityLivedata.get(i).getRate(), 10);
        double qty = Utils
            .roundOffByType(productEntityLivedata.get(i).getQty(), 12);

        // Only taxes flagged 0 are added on top of the line amount
        double totalTax = 0;
        for (int j = 0; j < listOfTax.size(); j++) {
          if (listOfTax.get(j).getTaxInclExcl() == 0) {
            totalTax += listOfTax.get(j).getCalculateTax();
          }
        }

        // The line's discount amount is subtracted as stored. Only the product, the tax sum and
        // the final result go through rounding mode 11.
        productEntity.setTotal(Utils.roundOffByType(Utils
                .roundOffByType((rate * qty), 11) - productEntityLivedata
                .get(i).getDiscountAmount() + Utils.roundOffByType(totalTax,
                11),
            11));
        productEntityList.add(productEntity);
      }
    }
    return productEntityList;
  }

  /**
   * Same as the sale variant, but it passes an empty other-charge list and the type 555.
   */
  public TaxAndDiscountUtility getPurchaseOrderTaxDiscountUtility(
      PurchaseOrderAllData purchaseOrderAllData) {
    TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
    if (purchaseOrderAllData != null) {
      EstDiscEntity estDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
      double totalDiscount = estDiscEntity == null ? 0 : estDiscEntity.getCalculatedDiscount();
      double discountPercent =
          (estDiscEntity != null) ? estDiscEntity.getDiscPercentage() : 0;
      int discountFlag = (estDiscEntity == null) ? 0 : estDiscEntity.getDiscFlag();

      taxAndDiscountUtility
          .initializeUtils(getPurchaseOrderProductList(purchaseOrderAllData), totalDiscount,
              discountPercent,
              discountFlag,
              Utils.convertIntoTaxEntity(purchaseOrderAllData.getOrdTaxEntitiesList()), true, 0,
              new ArrayList<>(), 555);
    }
    return taxAndDiscountUtility;
  }

  /**
   * Uses the same total formula as getSaleOrderProductList, with purchase order line ids and keys.
   */
  public List<ProductEntity> getPurchaseOrderProductList(
      PurchaseOrderAllData purchaseOrderAllData) {
    List<ProductEntity> productEntityList = new ArrayList<>();
    if (purchaseOrderAllData != null) {
      List<PurchaseOrderProdEntity> productEntityLivedata = purchaseOrderAllData
          .getPurchaseOrderProdEntityList();
      for (int i = 0; i < productEntityLivedata.size(); i++) {
        ProductEntity productEntity = new ProductEntity();
        productEntity.setProductName(productEntityLivedata.get(i).getProductName());
        productEntity
            .setProductIdToUpdate(productEntityLivedata.get(i).getPurchaseOrderProdId());
        productEntity.setUnit(productEntityLivedata.get(i).getUnit());
        productEntity.setQty(productEntityLivedata.get(i).getQty());
        productEntity.setDescription(productEntityLivedata.get(i).getDescription());
        // The purchase line's rate goes into purchaseRate, not into rate, although the total below
        // uses it.
        productEntity.setPurchaseRate(productEntityLivedata.get(i).getRate());
        productEntity.setDiscountFlag(productEntityLivedata.get(i).getDiscountFlag());
        productEntity
            .setDiscountPercent(productEntityLivedata.get(i).getDiscountPercentage());
        productEntity.setProdUniqueKeyInOtherTable(
            productEntityLivedata.get(i).getUniqueKeyPOProdEntity());
        productEntity.setDiscountAmount(productEntityLivedata.get(i).getDiscountAmount());
        productEntity.setProductCode(productEntityLivedata.get(i).getProductCode());
        productEntity.setRateAdded(productEntityLivedata.get(i).isRateAdded());
        List<TaxEntity> taxEntityList = Utils
            .getLineItemTaxList(productEntityLivedata.get(i).getAppliedTax());
        productEntity.setAppliedProductTaxList(taxEntityList);
        double rate = Utils
            .roundOffByType(productEntityLivedata.get(i).getRate(), 10);
        double qty = Utils
            .roundOffByType(productEntityLivedata.get(i).getQty(), 12);

        // Only taxes flagged 0 are added on top of the line amount
        double totalTax = 0;
        for (int j = 0; j < taxEntityList.size(); j++) {
          if (taxEntityList.get(j).getTaxInclExcl() == 0) {
            totalTax += taxEntityList.get(j).getCalculateTax();
          }
        }

        productEntity.setTotal(Utils.roundOffByType(Utils
                .roundOffByType((rate * qty), 11) - productEntityLivedata
                .get(i).getDiscountAmount() + Utils.roundOffByType(totalTax,
                11),
            11));
        productEntityList.add(productEntity);
      }
    }
    return productEntityList;
  }

  /**
   * Reads the organisation id from preferences again at call time and passes it as the user id for
   * the tax account query.
   */
  public LiveData<List<TaxAccountDetailEntity>> getAllTaxList() {
    long userId = PreferenceUtils
        .readFromPreferences(application, "organisation_id", 0L);
    return database.accountsDao().getTaxAccountDetailList(userId);
  }

  /**
   * Hands back the set itself, so later setTaxAccountList calls change what the caller holds.
   */
  public HashSet<TaxEntity> getTaxAccountList() {
    return taxAccountsList == null ? new HashSet<>() : taxAccountsList;
  }

  /**
   * Clears first, so the set holds only the accounts from the latest list.
   */
  public void setTaxAccountList(List<TaxAccountDetailEntity> accountDetailEntityList) {
    taxAccountsList.clear();
    taxAccountsList
        .addAll(TaxEntity.convertTaxAccountToTaxEntityList(accountDetailEntityList));
  }

  // 1 sorts by client name, 2 by amount, anything else by date
  public void sortListByType(List<OrderClientEntity> orderClientEntityList, int sortType) {
    // Sorts the caller's list in place.
    switch (sortType) {
      case 1:
        Collections.sort(orderClientEntityList, clientComparator);
        break;
      case 2:
        Collections.sort(orderClientEntityList, amountComparator);
        break;
      default:
        Collections.sort(orderClientEntityList, dateComparator);
    }
  }

  /**
   * Ascending by organisation name, ignoring case through toLowerCase.
   */
  private Comparator<OrderClientEntity> clientComparator = (emp1, emp2) -> emp1
      .getOrgName().toLowerCase().compareTo(emp2.getOrgName().toLowerCase());

  /**
   * Arguments are swapped, so the list is descending by createDate.
   */
  private Comparator<OrderClientEntity> dateComparator = (emp1, emp2) -> emp2.getCreateDate()
      .compareTo(emp1.getCreateDate());

  /**
   * Descending by amount; amounts 50, 200 and 120 sort to 200, 120, 50.
   */
  private Comparator<OrderClientEntity> amountComparator = (emp1, emp2) -> Double
      .compare(emp2.getAmount(), emp1.getAmount());

  /**
   * postValue, so observers of getFilterBy receive the value asynchronously.
   */
  public void setFilterBy(int filterBy) {
    filterByData.postValue(filterBy);
  }

  public MutableLiveData<Integer> getFilterBy() {
    return filterByData;
  }

  public String getFilterClientName() {
    return filterClientName;
  }

  public void setFilterClientName(String clientName) {
    this.filterClientName = clientName;
  }

  public void setFilterClientId(String clientId) {
    this.filterClientId = clientId;
  }

  public String getFilterClientId() {
    return filterClientId;
  }

  /**
   * Loads every listed purchase order on a worker thread and fills each line's name, code and unit
   * from the product table. It sorts the orders newest first by device creation date and posts the
   * whole list once. A null id list posts nothing. Unlike the sale version, no signature is
   * attached.
   */
  public void getPurchaseOrderAllDataList(List<String> purchaseOrderIds) {
    new Thread(() -> {
      if (Utils.isObjNotNull(purchaseOrderIds)) {
        List<PurchaseOrderAllData> purchaseOrderAllDataList = new ArrayList<>();
        for (int j = 0; j < purchaseOrderIds.size(); j++) {
          PurchaseOrderAllData purchaseOrderAllData = database.purchaseOrderDao()
              .getAllPurchaseOrderData(purchaseOrderIds.get(j));
          List<PurchaseOrderProdEntity> purchaseOrders = purchaseOrderAllData
              .getPurchaseOrderProdEntityList();
          for (int i = 0; i < purchaseOrders.size(); i++) {
            ProductEntity productEntity = database.productDao()
                .getProductEntityByUniqueKey(purchaseOrders.get(i).getUniqueFKProduct());
            purchaseOrders.get(i).setProductName(productEntity.getProductName());
            purchaseOrders.get(i).setProductCode(productEntity.getProductCode());
            purchaseOrders.get(i).setUnit(productEntity.getUnit());
          }
          purchaseOrderAllDataList.add(purchaseOrderAllData);
        }
        Collections.sort(purchaseOrderAllDataList, createDateComparatorForPurchaseOrder);
        purchaseOrderAllDataListLiveData.postValue(purchaseOrderAllDataList);
      }
    }).start();
  }

 /**
  * Though declared here, this field is initialized with the other field initializers before the
  * constructor body runs.
  */
 private MutableLiveData<List<PurchaseOrderAllData>> purchaseOrderAllDataListLiveData = new MutableLiveData<>();

  public MutableLiveData<List<PurchaseOrderAllData>> observePurchaseOrderAllDataList() {
    return purchaseOrderAllDataListLiveData;
  }

  /**
   * Same flow as getPurchaseOrderAllDataList, but each order also gets its signature attachment,
   * and lines whose product row is missing are left as stored.
   */
  public void getSaleOrderAllDataList(List<String> saleOrderIds) {
    new Thread(() -> {
      if (Utils.isObjNotNull(saleOrderIds)) {
        List<SaleOrderAllData> estimateList = new ArrayList<>();
        for (int j = 0; j < saleOrderIds.size(); j++) {
          AttachmentEntity attachmentEntity = database.attachmentDao()
              .getSignatureByUniqueFKeyHolder(saleOrderIds.get(j));
          SaleOrderAllData saleOrderAllData = database.getSaleOrderDao()
              .getAllSalesOrderData(saleOrderIds.get(j));
          saleOrderAllData.setSignatureDetails(attachmentEntity);
          List<SaleOrderProdEntity> salesOrders = saleOrderAllData
              .getSaleOrderProdEntityList();
          for (int i = 0; i < salesOrders.size(); i++) {
            ProductEntity productEntity = database.productDao()
                .getProductEntityByUniqueKey(salesOrders.get(i).getUniqueFKProduct());
            if (productEntity == null) {
              continue;
            }
            salesOrders.get(i).setProductName(productEntity.getProductName());
            salesOrders.get(i).setProductCode(productEntity.getProductCode());
            salesOrders.get(i).setUnit(productEntity.getUnit());
          }
          estimateList.add(saleOrderAllData);
        }
        // Sorted newest first before the single post, so observers never see a partial or unsorted
        // list.
        Collections.sort(estimateList, createDateComparatorForSaleOrder);
        saleOrderAllDataListLiveData.postValue(estimateList);
      }
    }).start();
  }

  private MutableLiveData<List<SaleOrderAllData>> saleOrderAllDataListLiveData = new MutableLiveData<>();

  public MutableLiveData<List<SaleOrderAllData>> observeSaleOrderAllDataList() {
    return saleOrderAllDataListLiveData;
  }

  /**
   * Both comparators swap their arguments, giving descending order by deviceCreatedDate.
   */
  private Comparator<SaleOrderAllData> createDateComparatorForSaleOrder = (emp1, emp2) -> emp2
      .getSaleOrderEntity().getDeviceCreatedDate()
      .compareTo(emp1.getSaleOrderEntity().getDeviceCreatedDate());

  private Comparator<PurchaseOrderAllData> createDateComparatorForPurchaseOrder = (
      emp1, emp2) -> emp2.getPurchaseOrderEntity().getDeviceCreatedDate()
      .compareTo(emp1.getPurchaseOrderEntity().getDeviceCreatedDate());

  /**
   * Only stored here for callers to read back; it defaults to 0 until set.
   */
  public void setExportType(int exportType) {
    this.exportType = exportType;
  }

  public int getExportType(){
    return exportType;
  }

  /**
   * False until setThermalPrint is called.
   */
  private boolean thermalPrint;

  /**
   * Whether the list's print action goes to the thermal printer (set by the order list before it
   * prints).
   */
  public void setThermalPrint(boolean thermalPrint) {
    this.thermalPrint = thermalPrint;
  }

  public boolean isThermalPrint() {
    return thermalPrint;
  }
}
