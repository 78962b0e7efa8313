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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseActivityViewModel extends AndroidViewModel {
    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    private LiveData<List<ClientEntity>> allClientEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private AccountsEntity contraPaymentItem;
    private DiscountEntity discountEntity;
    private int discountOnFlag;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private FormatNoEntity formatNameSettings;
    private boolean isEditMode;
    private Date mCreateDate;
    private boolean mDiscountAmountFlag;
    private boolean mDiscountPercentageFlag;
    private Date mDueDate;
    private int mDueDateFlag;
    private AccountsEntity mSelectedAccountEntity;
    private PurchaseAllData purchaseAllData;
    private PurchaseEntity purchaseEntityToEdt;
    private String purchaseFormatNo;
    private RoundOffEntity roundOffEntity;
    private AttachmentEntity signatureDetailsNew;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private boolean isWalking = true;
    private boolean isInvoiceRequired = true;
    private String productPrice = "";
    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private MutableLiveData<List<AccountsEntity>> allPurchaseAccountList = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<Boolean> initializeData = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<PurchaseEntity> editModeEvent = new MutableLiveData<>();
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private double carryForwardAmount = 0.0;
    private double advanceAmountToBeAdjusted = 0.0;
    private boolean isAdvanceManaged = false;
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private HashMap<String, Double> productInventory = new HashMap<>();
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;
    private String refNo = "";
    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private boolean isPurchaseOrder = false;
    private MutableLiveData<DiscountEntity> purchaseOrderDiscountEvent = new MutableLiveData<>();
    private int lineItemDiscountType = 0;
    public boolean hasTax = false;
    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;
    private boolean oneTimeTransactionNoChange = false;
    /**
     * Tax lists are ordered by name, and a null name makes the sort throw.
     */
    private Comparator<TaxEntity> nameComparator = (entity, entity1) -> entity.getTaxName()
            .compareTo(entity1.getTaxName());
    /**
     * Custom fields are ordered by field name, and a null name makes the sort throw.
     */
    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (model, model1) -> model.getFieldName()
            .compareTo(model1.getFieldName());
    private DbGenericEntry dbGenericEntry;
    private Gson gson;
    private Application application;
    private AccountingAppDatabase database;
    public boolean isPurchaseReturned = false;
    private double mDiscountAmount, mDiscountPercentage, lineItemQty, lineItemRate, lineItemDiscountAmount, lineItemDiscountPercentage;

    private AttachmentEntity signatureDetails;

    private List<TaxEntity> appliedTaxEntity;
    private List<OrderProdEntity> purchaseOrderProductList;
    IActivityCallbacks iSalesPurchaseCallbacks;
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * The Handler binds to the Looper of the constructing thread, so construction needs a thread
     * with a Looper. Inventory loading starts right away and finishes asynchronously.
     */
    public PurchaseActivityViewModel(Application application) {
        super(application);
        this.application = application;
        this.mHandler = new Handler();
        this.dbGenericEntry = new DbGenericEntry();
        this.gson = new Gson();
        database = AccountingAppDatabase.getAccoutingAppDatabase(application);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
        getInventoryDetails();
    }

    /**
     * Builds the taxes that apply per line item. Every entry starts at 0 percent, and the list is
     * sorted by tax name, so a null name throws.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
        List<TaxEntity> itemTaxEntity = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
            // 1 = tax applied on each line item
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // An enable value of 1 marks the tax disabled and forces it unselected, even if
                // the account says it is initially checked.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type TYPE = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // A null default-tax string leaves the values list null.
                taxEntity.setTaxValuesList(gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), TYPE));
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                itemTaxEntity.add(taxEntity);
            }
        }
        Collections.sort(itemTaxEntity, nameComparator);
        return itemTaxEntity;
    }

    /**
     * Builds the taxes that apply to the whole bill, sorted by tax name.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
        List<TaxEntity> itemTaxEntity = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
            // 0 = tax applied on the whole bill
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0);
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type TYPE = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), TYPE);
                taxEntity.setTaxValuesList(taxValueModels);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                // The starting percentage is taken from the default tax value only for initially
                // checked accounts. If several values are marked default, the last one wins.
                // Otherwise the percentage stays 0.
                if (taxAccountDetailEntity.isInitiallyChecked() && taxValueModels != null && !taxValueModels.isEmpty()) {
                    for (TaxValueModel taxValueModel : taxValueModels) {
                        if (taxValueModel.isDefault())
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                    }

                }
                itemTaxEntity.add(taxEntity);
            }
        }
        Collections.sort(itemTaxEntity, nameComparator);
        return itemTaxEntity;
    }

    /**
     * Items whose clone fails are left out, so the copy can be shorter than the input.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> clone = new ArrayList<>(list.size());
        for (PaymentLinkModel item : list)
            try {
                clone.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        return clone;
    }

    /**
     * Fills productInventory on a background thread. Right after construction the map may still be
     * empty or partly filled, and it stays empty when inventory is off or no device settings
     * exist.
     */
    private void getInventoryDetails() {
        new Thread(() -> {
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                // The map is cleared first so stock from products no longer listed does not
                // survive a reload.
                productInventory.clear();
                List<RemainingStockEntity> remainingStockEntityList = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity remainingStockEntity : remainingStockEntityList) {
                    productInventory.put(remainingStockEntity.getUniqueKeyProduct(), remainingStockEntity.getRemainingQuantity());
                }
            }
        }).start();
    }

    public void setActivityCallbacks(final IActivityCallbacks iCallbacks) {
        this.iSalesPurchaseCallbacks = iCallbacks;
    }

    public MutableLiveData<List<ProductEntity>> getMLDProductList() {
        return selectedProductEntity;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFieldModel() {
        return invoiceCustomFieldModel;
    }

    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }

    /**
     * Returns an empty string, not "[]", when there are no custom fields. Each field becomes its
     * own one-key object, and fields with an empty value are left out. For example, A="x" and B=""
     * give [{"A":"x"}], and if every value is empty the result is "[]".
     */
    public String convertCustomFieldArrayListTostring() {
        String customFieldJsonString = "";
        List<InvoiceCustomFieldModel> list = invoiceCustomFieldModel.getValue();
        if (list != null && list.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (InvoiceCustomFieldModel obj : list) {
                JSONObject jsonObject = new JSONObject();
                String fieldValue = "";
                try {
                    if (obj.getFieldValue() != null) {
                        fieldValue = obj.getFieldValue();
                    }

                    jsonObject.put(obj.getFieldName(), fieldValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty())
                    jsonArray.put(jsonObject);
            }
            customFieldJsonString = jsonArray.toString();
        }
        return customFieldJsonString;
    }

    /**
     * Rebuilds the custom field list. Filled fields are kept, even ones no longer configured. Each
     * configured name that has no filled entry gets a blank entry, and the result is sorted by
     * field name.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = invoiceCustomFieldModel.getValue();
        // Entries with an empty value are dropped here and come back blank below only if their
        // name is still configured.
        if (invoiceCustomFieldModelList == null) invoiceCustomFieldModelList = new ArrayList<>();
        List<InvoiceCustomFieldModel> invoiceCustomFieldModels = new ArrayList<>();
        if (invoiceCustomFieldModelList != null && invoiceCustomFieldModelList.size() > 0) {
            for (InvoiceCustomFieldModel customFieldModel : invoiceCustomFieldModelList) {
                if (customFieldModel.getFieldValue() != null && !customFieldModel.getFieldValue().isEmpty()) {
                    invoiceCustomFieldModels.add(customFieldModel);
                }
            }
        }
        // deviceSettingEntity must not be null here because it is read without a check.
        if (deviceSettingEntity.getUserCustomFields() != null) {
            //convert the savedArrayList in string format into original arrayList
            Type arrayListType = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFields = new Gson().fromJson(deviceSettingEntity.getUserCustomFields(), arrayListType);
            for (int i = 0; i < customFields.size(); i++) {
                boolean isFoundFlag = false;
                for (InvoiceCustomFieldModel customFieldModel : invoiceCustomFieldModels) {
                    if (customFieldModel.getFieldName().equals(customFields.get(i))) {
                        isFoundFlag = true;
                    }
                }
                if (!isFoundFlag) {
                    InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                    customFieldModel.setFieldName(customFields.get(i));
                    invoiceCustomFieldModels.add(customFieldModel);
                }

            }
        }
        Collections.sort(invoiceCustomFieldModels, nameComparatorForCustomFields);
        // postValue lets this run off the main thread. Observers get the list later, and only the
        // last value is delivered if several are posted quickly.
        this.invoiceCustomFieldModel.postValue(invoiceCustomFieldModels);
    }

    /**
     * Nothing is saved unless isValid passes. A new purchase is inserted, and an edited one is
     * updated.
     */
    public void onSaveBtnClick() {
        if (isValid()) {
            if (!isEditMode)
                savePurchaseDataIncExc();
            else
                updatePurchaseRecord();
        }
    }

    /**
     * Returns true when the update must be refused, and then shows the refusal message. Returns
     * false when no return was ever recorded against this purchase, without showing any dialog.
     */
    private boolean validatePurchaseForReturn() {
        String purchaseId = purchaseEntityToEdt.getUniqueKeyPurchase();
        List<ReturnProductEntity> returnProductEntities = database.purchaseReturnDao().getProductListUsingPurchaseId(purchaseId);
        boolean isEditAllow = false;
        if (!returnProductEntities.isEmpty()) {
            // The live value must be a non-null ArrayList or the cast fails. The clone lets the
            // loop read a stable list while the live value may be replaced.
            ArrayList<ProductEntity> arrayList = (ArrayList<ProductEntity>) selectedProductEntity.getValue();
            ArrayList<ProductEntity> productList = (ArrayList<ProductEntity>) arrayList.clone();
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < returnProductEntities.size(); j++) {
                    if (productList.get(i).getProdUniqueKeyInOtherTable().equals(returnProductEntities.get(j).getUniqueKeyReturnProduct())) {
                        // The returned quantity is the total minus what is still available. For
                        // example, total 10 and available 4 means 6 were returned, so a new
                        // quantity of 5 blocks the update.
                        double previouslyReturnedQty = returnProductEntities.get(j).getTotalQty() - returnProductEntities.get(j).getAvailableQty();
                        double saleRate = returnProductEntities.get(j).getRate();
                        double productSellingRate = productList.get(i).getPurchaseRate();
                        if (productList.get(i).getQty() < previouslyReturnedQty)
                            isEditAllow = true;
                        // Lowering the purchase rate below the rate recorded on the return also
                        // blocks the update.
                        if (productSellingRate < saleRate)
                            isEditAllow = true;
                        // A matched return entry is removed and j steps back so the next entry is
                        // not skipped. Each return entry is matched at most once, and whatever is
                        // left was never matched.
                        returnProductEntities.remove(j);
                        j--;
                    }
                }
            }
            // a returned product that is no longer in the purchase blocks the update
            if (!returnProductEntities.isEmpty())
                isEditAllow = true;
            boolean finalIsEditAllow = isEditAllow;
            // The dialog is posted through the handler so it runs on the thread that built this
            // view model, even when this check runs elsewhere.
            mHandler.post(() -> {
                if (finalIsEditAllow) {
                    String msg = application.getString(R.string.msg_unable_to_update_purchase);
                    iSalesPurchaseCallbacks.showMessageDialog(msg);
                }
            });
            return isEditAllow;
        }
        return false;
    }

    private Handler mHandler;

    private ClientEntity mClientEntity;
}
