/*
 * Backs the purchase entry screen. It holds the chosen supplier, purchase account, products,
 * taxes, discount, round-off, payments, advances and attachments, derives totals from them, and
 * writes, rewrites or deletes a purchase with its ledger voucher in the app database. Loading
 * calls such as getPurchaseAllData, setEditDataToViews, setPaymentInEditMode and setClientEntity
 * start worker threads and post their results to LiveData that the screen observes; the screen
 * sends edits back through setters. onSaveBtnClick validates first, then savePurchaseDataIncExc
 * builds a new voucher with payments and links, or updatePurchaseRecord rewrites the loaded one.
 * Worker threads report back through the main-thread Handler, the callbacks interface or LiveData,
 * so setActivityCallbacks has to run before any path that shows a message.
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
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import java.io.File;
import android.text.TextUtils;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import android.widget.Toast;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import java.util.HashSet;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;

/**
 * Extends AndroidViewModel so the Application is at hand for string resources, preferences and
 * unique row keys. Its mutable state is read and written both from the main thread and from the
 * worker threads it starts. The save paths read LiveData with getValue, so they see the last value
 * the main thread delivered, not a value that is still waiting in a postValue.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {
    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    /**
     * Assigned by getPurchaseAllData on its worker thread and null until then, like the two
     * product fields below. The screen should fetch it through its getter only after
     * getInitialCallBack delivers true.
     */
    private LiveData<List<ClientEntity>> allClientEntity;
    /**
     * Products fetched with the argument 1 to getAllProductEntityList, while allProductsEntity
     * uses 0. Exposed through getDeletedProductEntityLiveData.
     */
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private LiveData<List<ProductEntity>> allProductsEntity;
    /**
     * Attachments to insert for the purchase.
     *
     * Passed together with attachmentListToDelete to deleteAttachment when a purchase is deleted.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    /**
     * Set by setAttachmentDeleteList. It is handed, together with attachmentEntitiesList, to the
     * attachment helper on insert, update and delete. It stays null if the screen never sets it.
     */
    private List<AttachmentEntity> attachmentListToDelete;
    /**
     * Payment account chosen on screen, kept by setSelectedPaymentAccount and returned by
     * getSelectedPaymentAccount. The save paths take each payment's account from its own
     * PaymentLinkModel, not from this field.
     */
    private AccountsEntity contraPaymentItem;
    /**
     * Invoice discount row of the purchase being edited, copied from purchaseAllData in
     * setEditDataToViews. getDiscountForEdit returns it so the screen can refill the discount
     * inputs.
     */
    private DiscountEntity discountEntity;
    /**
     * Written onto the saved purchase. When it is 0 and an invoice discount exists,
     * calculateLineItemBaseRate spreads that discount over the price before product discount.
     * changeTaxSettings compares its own argument with this value to decide whether product
     * discounts are cleared.
     */
    private int discountOnFlag;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private FormatNoEntity formatNameSettings;
    /**
     * Makes onSaveBtnClick update instead of insert. It also switches on the edit-only steps in
     * the payment recalculation and removes the edited purchase's amount from the supplier's
     * outstanding.
     */
    private boolean isEditMode;
    /**
     * Written to both the ledger row and the purchase row on save. No default is set here, so the
     * screen has to call setCreateDate before saving.
     */
    private Date mCreateDate;
    /**
     * Discount input mode flags. calculateDiscount checks the percentage flag first, so when both
     * are true the percentage wins. isDiscountAmountFlag decides the discount type given to the
     * tax utility and the flag stored on the discount row.
     */
    private boolean mDiscountAmountFlag;
    private boolean mDiscountPercentageFlag;
    /**
     * The due date and its flag are copied unchanged onto the purchase on both the create and the
     * update path.
     */
    private Date mDueDate;
    private int mDueDateFlag;
    /**
     * Account chosen for the purchase side. Its key goes on the debit item entry and on the
     * purchase's transaction account key. isValid refuses to save while it is missing.
     */
    private AccountsEntity mSelectedAccountEntity;
    /**
     * Everything loaded for the purchase under edit: ledger, products, links, discount, round-off,
     * taxes and attachments. updatePurchaseRecord reuses its ledger and rows, so
     * setEditDataToViews must have finished before an update runs.
     */
    private PurchaseAllData purchaseAllData;
    /**
     * Purchase chosen for editing, set through setPurchaseEditData. The update, delete, return
     * check and payment loading paths read its key without a null check, so it must be set before
     * them.
     */
    private PurchaseEntity purchaseEntityToEdt;
    /**
     * Transaction number. It becomes the ledger's transaction number and the purchase number on
     * both save paths.
     */
    private String purchaseFormatNo;
    /**
     * Round-off row of the edited purchase, taken from purchaseAllData. updatePurchaseRecord
     * reuses it so the row keeps its key; savePurchaseDataIncExc replaces it with a new row.
     * getRoundOffEntityForEdit returns whatever was stored last.
     */
    private RoundOffEntity roundOffEntity;
    /**
     * Signature chosen on screen. setEditDataToViews starts it as the stored signature, so an
     * update can compare the two file names to tell an unchanged, replaced or removed signature
     * apart.
     */
    private AttachmentEntity signatureDetailsNew;
    /**
     * Products on the invoice. Written with postValue, so a getValue straight after
     * setSelectedProductEntity can still return the previous list until the main thread delivers
     * the new one.
     */
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    /**
     * Invoice-level taxes, built from tax accounts whose applicable-on value is 0. Only entries
     * with isTaxSelected true are summed, sent to the tax utility and saved.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    /**
     * Line-item taxes, built from tax accounts whose applicable-on value is 1.
     * calculateLineItemTaxExclusive charges the selected exclusive ones on the line being edited.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    /**
     * Custom invoice fields as name and value pairs. refreshCustomFieldList keeps them sorted by
     * name and convertCustomFieldArrayListTostring turns them into the stored JSON string.
     */
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private boolean isWalking = true;
    /**
     * When false, updateProductEntry deletes the existing product rows and inserts none.
     *
     * Copied to the purchase's invoice-generated flag.
     *
     * When false, no product rows or purchase order mappings are saved.
     */
    private boolean isInvoiceRequired = true;
    /**
     * Amount typed when no itemised invoice is required. calculateProductTotal parses it with the
     * device currency format, and isValid refuses an empty string in that mode.
     */
    private String productPrice = "";
    /**
     * Notes go both into the ledger narration and onto the purchase; header and footer go onto the
     * purchase only.
     */
    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    /**
     * Decides whether the terms JSON is written onto the purchase. It starts as a fresh default
     * entity until the screen passes its own through setFieldVisibilityEntity.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    /**
     * Purchase accounts from dbGenericEntry.getPurchaseAccount, posted by getPurchaseAllData and
     * exposed through getPurchaseAccount.
     */
    private MutableLiveData<List<AccountsEntity>> allPurchaseAccountList = new MutableLiveData<>();
    /**
     * Bank and cash accounts loaded by getBankAndCashAccount, for choosing where a payment is paid
     * from.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    // new payments to be created with this purchase
    //
    // Payments entered together with the purchase. Each one becomes its own payment ledger,
    // PaymentEntity row and, when tracking is on, a link.
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    /**
     * Posted true at the end of getPurchaseAllData, after the tax lists are posted and the client
     * and product LiveData fields are assigned.
     */
    private MutableLiveData<Boolean> initializeData = new MutableLiveData<>();
    /**
     * Payments already linked to the purchase under edit, plus purchase return links, as built by
     * setPaymentInEditMode. Their invoice amounts count as paid in calculateTotalPaid, and the
     * recalculation methods change these models in place.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * Posted with the edited purchase once setEditDataToViews has restored everything else.
     */
    private MutableLiveData<PurchaseEntity> editModeEvent = new MutableLiveData<>();
    /**
     * Totals for display, rebuilt as a new object on each setCalculatedValuesToShow call.
     */
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Sum over new payments of full amount minus the part applied to this purchase, stored by
     * setCalculatedValuesToShow.
     */
    private double carryForwardAmount = 0.0;
    /**
     * Part of the supplier's older advances applied to this purchase. setCalculatedValuesToShow
     * sets it; both save paths subtract it from the balance and spread it over open advances as
     * links.
     */
    private double advanceAmountToBeAdjusted = 0.0;
    /**
     * When true, setCalculatedValuesToShow applies open advances up to the purchase total; when
     * false it resets the applied advance to 0.
     */
    private boolean isAdvanceManaged = false;
    /**
     * Advances still open for the supplier: one entry per payment from getClientPaymentAdvances,
     * plus one for a debit opening balance that is not fully linked. addToAdvanceAvailableList
     * gives amounts back to it.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    /**
     * Copy of the linked payments as first loaded, made with cloneList so edits to the live models
     * leave it unchanged. It is the reference for checkAlreadyPaidAmountChange and
     * updateAlreadyPaidListAmountChanges.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    /**
     * Remaining stock by product key, loaded by getInventoryDetails when inventory is enabled and
     * adjusted in memory by updateProductInventory. Nothing here writes it back to the database.
     */
    private HashMap<String, Double> productInventory = new HashMap<>();
    /**
     * Supplier-wide invoiced and paid totals, opening balance included, set by
     * getClientTotalOutstanding. Their difference is the earlier outstanding shown when invoice
     * payment tracking is off.
     */
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;
    private String refNo = "";
    /**
     * Carries invoice-required changes to observers through setInvoiceReqEvent. Posting here does
     * not change isInvoiceRequired itself.
     */
    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();
    /**
     * Terms as plain strings. The save paths turn a non-empty list into a JSON array and store it
     * only when field visibility allows terms.
     */
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    /**
     * True when the purchase is created from purchase orders; then the create path writes an
     * order-to-purchase mapping for each product line that carries an order id.
     */
    private boolean isPurchaseOrder = false;
    /**
     * Posted with the invoice discount shared by the selected orders, or with null when they do
     * not share one.
     */
    private MutableLiveData<DiscountEntity> purchaseOrderDiscountEvent = new MutableLiveData<>();
    /**
     * Line editor discount mode read by calculateLineItemDiscount: 0 takes a percentage of
     * quantity times rate, 1 takes the typed amount, other values give no discount.
     */
    private int lineItemDiscountType = 0;
    /**
     * Set true by checkTaxAvailable or by order loading when some tax is present. Nothing in this
     * class sets it back to false.
     */
    public boolean hasTax = false;
    /**
     * Round-off value and its side. calculateRoundOffAmount adds the value for side 1 and
     * subtracts it for side 2, and both save paths post a round-off entry on that same side, which
     * keeps the voucher balanced.
     */
    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;
    /**
     * When true, the purchase number counter in the format settings is left unchanged after a new
     * save; when false it is raised by one.
     */
    private boolean oneTimeTransactionNoChange = false;
    /**
     * Sorts tax lists by tax name with String.compareTo, so the order is case-sensitive and a null
     * name throws.
     */
    private Comparator<TaxEntity> nameComparator = (entity, entity1) -> entity.getTaxName()
            .compareTo(entity1.getTaxName());
    /**
     * Same ordering for custom fields, by field name.
     */
    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (model, model1) -> model.getFieldName()
            .compareTo(model1.getFieldName());
    /**
     * Helper that validates and writes ledger vouchers and loads the purchase accounts.
     */
    private DbGenericEntry dbGenericEntry;
    /**
     * Shared Gson instance for parsing default tax lists and for the deep copy in
     * getClonedProduct.
     */
    private Gson gson;
    private Application application;
    private AccountingAppDatabase database;
    /**
     * Set by setEditDataToViews to true when return product rows exist for the edited purchase.
     */
    public boolean isPurchaseReturned = false;
    /**
     * Invoice discount inputs and the line editor's quantity, rate and discount. The setters parse
     * each from text with the device currency format and reset it to 0 first.
     */
    private double mDiscountAmount, mDiscountPercentage, lineItemQty, lineItemRate, lineItemDiscountAmount, lineItemDiscountPercentage;

    /**
     * Signature as loaded for edit. It is left unchanged so an update can locate and remove the
     * old file when the signature changes.
     */
    private AttachmentEntity signatureDetails;

    /**
     * Invoice-level tax rows saved with the purchase being edited, passed to restoreTaxSetting and
     * checkTaxAvailable.
     */
    private List<TaxEntity> appliedTaxEntity;
    /**
     * Order lines picked for conversion, read by getMultiplePurchaseOrderDetails.
     */
    private List<OrderProdEntity> purchaseOrderProductList;
    /**
     * Screen callbacks for messages, dialogs, the next step and closing. They are called both
     * directly and from Handler posts, without null checks.
     */
    IActivityCallbacks iSalesPurchaseCallbacks;
    /**
     * Device settings fetched in the constructor. Invoice payment tracking (1 or 0) chooses
     * between the advance-link model and the outstanding-balance model across the class.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Fetches settings and the database at once and starts the stock load on a new thread, so the
     * stock map can still be empty when the screen first asks for quantities.
     */
    public PurchaseActivityViewModel(Application application) {
        super(application);
        this.application = application;
        // A Handler made without a looper argument binds to the looper of the constructing thread;
        // the worker threads here post UI work through it.
        this.mHandler = new Handler();
        this.dbGenericEntry = new DbGenericEntry();
        this.gson = new Gson();
        database = AccountingAppDatabase.getInstance(application);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        getInventoryDetails();
    }

    /**
     * Turns tax account settings into line-item TaxEntity objects, keeping only applicable-on 1.
     * The percentage stays 0 and the list of default values is parsed from the account's JSON. The
     * result is sorted by name.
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
                // Enable value 1 overrides the initially-checked flag set above: the tax is shown
                // disabled and unselected.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                // A TypeToken keeps the generic element type so Gson builds TaxValueModel objects
                // rather than untyped maps.
                Type TYPE = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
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
     * Builds invoice-level TaxEntity objects from accounts with applicable-on 0, like
     * getTaxOnItem. In addition, when the account is initially checked, the percentage comes from
     * the default value marked isDefault; with several such values the last one wins, with none it
     * stays 0.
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
                // This test reads the account's initially-checked flag, not the entity's, so an
                // account with enable 1 still gets its default percentage although it was set
                // unselected above.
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
     * Copies each model through clone. A model whose clone throws is logged and left out, so the
     * copy can be shorter than the source; a null list throws.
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
     * Loads remaining stock on a new thread when the device setting exists and inventory is on.
     * Otherwise the map stays empty and getQuantityByProduct returns 0.
     */
    private void getInventoryDetails() {
        new Thread(() -> {
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                // Cleared first so a reload does not keep stock for products that are missing from
                // the new result.
                productInventory.clear();
                List<RemainingStockEntity> remainingStockEntityList = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity remainingStockEntity : remainingStockEntityList) {
                    productInventory.put(remainingStockEntity.getUniqueKeyProduct(), remainingStockEntity.getRemainingQuantity());
                }
            }
        }).start();
    }

    /**
     * Needed before isValid, onNextStepClick, deletePurchase or any save, since those reach the
     * callbacks without a null check.
     */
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
     * Builds a JSON array of one-key objects, for example [{"PO":"123"}]. Fields with a null or
     * empty value are left out. A null or empty list gives an empty string, while a non-empty list
     * whose values are all empty gives "[]".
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
     * Keeps fields that already have a value and adds an empty model for each configured name not
     * yet present, then sorts and posts. With a filled PO field and configured names Vehicle and
     * PO, PO keeps its value and an empty Vehicle is added, giving PO then Vehicle. A filled field
     * stays even when its name is no longer configured.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = invoiceCustomFieldModel.getValue();
        if (invoiceCustomFieldModelList == null) invoiceCustomFieldModelList = new ArrayList<>();
        List<InvoiceCustomFieldModel> invoiceCustomFieldModels = new ArrayList<>();
        if (invoiceCustomFieldModelList != null && invoiceCustomFieldModelList.size() > 0) {
            for (InvoiceCustomFieldModel customFieldModel : invoiceCustomFieldModelList) {
                if (customFieldModel.getFieldValue() != null && !customFieldModel.getFieldValue().isEmpty()) {
                    invoiceCustomFieldModels.add(customFieldModel);
                }
            }
        }
        // The configured names live in the device setting as a JSON list of strings;
        // deviceSettingEntity must be non-null here.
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
        this.invoiceCustomFieldModel.postValue(invoiceCustomFieldModels);
    }

    /**
     * Handler of the save button. Nothing is written unless isValid passes; new and edited
     * purchases then take separate paths that each run on their own worker thread.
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
     * Returns true when the edit must be refused because of purchase returns, after posting the
     * refusal dialog. It runs on the worker thread inside the update transaction and returns false
     * when the purchase has no return product rows.
     */
    private boolean validatePurchaseForReturn() {
        String purchaseId = purchaseEntityToEdt.getUniqueKeyPurchase();
        List<ReturnProductEntity> returnProductEntities = database.purchaseReturnDao().getProductListUsingPurchaseId(purchaseId);
        boolean isEditAllow = false;
        if (!returnProductEntities.isEmpty()) {
            // The screen's list must be an ArrayList for these casts. The loop then works on a
            // shallow copy of it.
            ArrayList<ProductEntity> arrayList = (ArrayList<ProductEntity>) selectedProductEntity.getValue();
            ArrayList<ProductEntity> productList = (ArrayList<ProductEntity>) arrayList.clone();
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < returnProductEntities.size(); j++) {
                    // Screen lines are matched to return rows by the purchase-product key. Each
                    // matched return row is removed, so rows left over are returned products that
                    // are no longer on the purchase, which also refuse the edit.
                    if (productList.get(i).getProdUniqueKeyInOtherTable().equals(returnProductEntities.get(j).getUniqueKeyReturnProduct())) {
                        // Quantity already returned is total minus still returnable: total 10 with
                        // 6 available means 4 returned, so a new quantity of 3 refuses the edit. A
                        // purchase rate below the return's rate refuses it as well.
                        double previouslyReturnedQty = returnProductEntities.get(j).getTotalQty() - returnProductEntities.get(j).getAvailableQty();
                        double saleRate = returnProductEntities.get(j).getRate();
                        double productSellingRate = productList.get(i).getPurchaseRate();
                        if (productList.get(i).getQty() < previouslyReturnedQty)
                            isEditAllow = true;
                        if (productSellingRate < saleRate)
                            isEditAllow = true;
                        returnProductEntities.remove(j);
                        j--;
                    }
                }
            }
            // a returned product that is no longer in the purchase blocks the update
            if (!returnProductEntities.isEmpty())
                isEditAllow = true;
            boolean finalIsEditAllow = isEditAllow;
            // The dialog must be shown on the main thread, so it is posted through the Handler.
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


    // Rewrites the ledger, taxes, discount, round-off and attachments of the edited purchase in one transaction.
    private void updatePurchaseRecord() {
        AccountingApplication.getInstance().logEvent("create_purchase", "update");
        // The rewrite runs on a new thread inside one database transaction. The return check, the
        // missing account checks and the missing ledger check all return before any row is
        // deleted, so the stored purchase is left as it was.
        new Thread(() -> database.runInTransaction(() -> {
            if (validatePurchaseForReturn()) {
                return;
            }
            // 1 when the invoice discount was typed as an amount, else 0; stored on the discount
            // row.
            int discountFlag = isDiscountAmountFlag() ? 1 : 0;
            // The utility splits the purchase into an invoice-level and a line-item result; both
            // are read before anything is written.
            TaxAndDiscountUtility taxDiscountUtility = getTaxDiscountUtility();
            TaxDiscountCalculationModel invoice = taxDiscountUtility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = taxDiscountUtility.getLineItemCalculation();
            // Organisation id from preferences, 0 when missing; stamped on the ledger, entries,
            // purchase and child rows written here.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double invoiceBaseAmount = invoice.getBaseAmount();
            double invoiceTaxInclusiveAmount = invoice.getTotalTaxInclusive();
            double invoiceTaxExclusiveAmount = invoice.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoice.getDiscountAmount();

            double orderTaxAmount = 0.0;
            double orderDiscountAmount = 0.0;

            // Line-item tax and discount are folded in only for itemised invoices. orderTaxAmount
            // holds both inclusive and exclusive line-item tax and decides below whether
            // per-account line tax entries are made.
            if (lineItemCalculation != null && isInvoiceRequired) {
                invoiceTaxInclusiveAmount = invoiceTaxInclusiveAmount + lineItemCalculation.getTotalTaxInclusive();
                invoiceTaxExclusiveAmount = invoiceTaxExclusiveAmount + lineItemCalculation.getTotalTaxExclusive();
                orderDiscountAmount = orderDiscountAmount + lineItemCalculation.getDiscountAmount();
                orderTaxAmount = orderTaxAmount + lineItemCalculation.getTotalTaxInclusive() +
                        lineItemCalculation.getTotalTaxExclusive();
            }
            // Invoice discount plus line-item discount, rounded. It becomes the credit on the
            // discount account.
            double totalLineItemDiscount = Utils.roundOffByType(invoiceDiscountAmount + orderDiscountAmount,
                    11);
            // The discount is subtracted and added back, so the item account gets the base amount
            // less inclusive tax, and the discount is posted as its own credit. A base of 118 with
            // 18 of inclusive tax gives a debit of 100.
            double itemAccountAmount = Utils.roundOffByType((invoice.getBaseAmount() - totalLineItemDiscount) -
                    (invoiceTaxInclusiveAmount) + totalLineItemDiscount, 11);
            // calculateTotalAmount also refreshes the calculated amount on each selected exclusive
            // invoice tax, and the tax entries below read those amounts, so this call has to come
            // before them.
            double amount = calculateTotalAmount();
            // Supplier credit is base less all discount plus exclusive tax plus signed round-off.
            // With base 100, discount 10, exclusive tax 16.2 and 0.3 round-off on side 1, it is
            // 106.5; the debits 100 + 16.2 + 0.3 then equal the credits 106.5 + 10.
            double vendorAmount = Utils.roundOffByType((invoiceBaseAmount - totalLineItemDiscount) +
                    invoiceTaxExclusiveAmount + calculateRoundOffAmount(), 11);
            AccountsEntity accountEntity = getSelectedAccountEntity();
            // Supplier's ledger account, found by the chosen client's key. Without it, or without
            // a selected account, nothing is written and no result is posted.
            AccountsEntity clientEntity = database.accountsDao().getAccountsEntity(getClientEntity().getUniqueKeyClient());

            if (Utils.isObjNotNull(accountEntity) && Utils.isObjNotNull(clientEntity)) {
                // Without the loaded ledger there is nothing to rewrite, so the update ends here
                // without posting a result.
                if (purchaseAllData.getLedgerEntity() == null) {
                    return;
                }
                String ledgerKey = purchaseAllData.getLedgerEntity().getUniqueKeyLedger();
                String purchaseKey = purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase();

                // Saving ledger
                LedgerEntity ledgerEntity = purchaseAllData.getLedgerEntity();
                // The loaded ledger row keeps its key and is changed in memory. Push flag 2 is set
                // here as on the other rows this update rewrites, where the create path uses 1.
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PURCHASE);
                ledgerEntity.setNarration(invoiceNotes);
                ledgerEntity.setTransactionNo(getPurchaseFormatNo());

                String itemAccountKey = accountEntity.getUniqueKeyOfAccount();
                String clientAccountKey = clientEntity.getUniqueKeyOfAccount();

                // Every entry gets a fresh key, because the old entries of this ledger are deleted
                // before these are inserted.
                List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
                LedgerEntryEntity itemLedgerEntry = new LedgerEntryEntity();
                itemLedgerEntry.setAmount(itemAccountAmount);
                // Side 1 is debit, as the payment entries' own comments mark. The item and tax
                // accounts are debited and the supplier is credited.
                itemLedgerEntry.setDrCrType(1);
                itemLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                itemLedgerEntry.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                itemLedgerEntry.setUniqueKeyAccount(itemAccountKey);
                itemLedgerEntry.setDeviceCreatedDate(new Date());
                itemLedgerEntry.setModifiedDate(new Date());
                itemLedgerEntry.setOrgId(orgId);
                itemLedgerEntry.setEnable(0);
                itemLedgerEntry.setPushFlag(2);
                ledgerEntryList.add(itemLedgerEntry);

                // Invoice-level taxes: one debit per selected tax for its calculated amount on its
                // own tax account.
                if (getInvoiceTaxEntityList().getValue() != null) {
                    for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            LedgerEntryEntity taxEntryEntity = new LedgerEntryEntity();
                            taxEntryEntity.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntryEntity.setDrCrType(1);
                            taxEntryEntity.setUniqueKeyFKLedger(ledgerKey);
                            taxEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
                            taxEntryEntity.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntryEntity.setDeviceCreatedDate(new Date());
                            taxEntryEntity.setModifiedDate(new Date());
                            taxEntryEntity.setOrgId(orgId);
                            taxEntryEntity.setEnable(0);
                            taxEntryEntity.setPushFlag(2);
                            ledgerEntryList.add(taxEntryEntity);
                        }
                    }
                }

                // Line-item taxes are summed per purchase tax account from the utility's inclusive
                // and exclusive results; an account whose sum is not above 0 gets no entry. Two
                // lines taxed 9 each on the same account give one entry of 18.
                if (orderTaxAmount > 0) {
                    List<AccountsEntity> accountInvoiceTaxEntities = database.accountsDao().getPurchaseTaxAccountList(orgId);
                    List<TaxCalculation> taxCalculationList = new ArrayList<>();
                    taxCalculationList.addAll(lineItemCalculation.getTaxInclusive());
                    taxCalculationList.addAll(lineItemCalculation.getTaxExclusive());
                    if (!taxCalculationList.isEmpty()) {
                        for (AccountsEntity taxAccountEntity : accountInvoiceTaxEntities) {
                            String accountKey = taxAccountEntity.getUniqueKeyOfAccount();
                            double totalTaxAmount = 0;
                            for (int i = 0; i < taxCalculationList.size(); i++) {
                                if (accountKey.equals(taxCalculationList.get(i).getUniqueKeyTaxAccount())) {
                                    totalTaxAmount = totalTaxAmount + taxCalculationList.get(i).getAmount();
                                }
                            }
                            if (totalTaxAmount > 0) {
                                String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                LedgerEntryEntity taxEntryEntity = new LedgerEntryEntity();
                                taxEntryEntity.setAmount(Utils.roundOffByType(totalTaxAmount, 11));
                                taxEntryEntity.setDrCrType(1);
                                taxEntryEntity.setUniqueKeyFKLedger(ledgerKey);
                                taxEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
                                taxEntryEntity.setUniqueKeyAccount(accountKey);
                                taxEntryEntity.setDeviceCreatedDate(new Date());
                                taxEntryEntity.setModifiedDate(new Date());
                                taxEntryEntity.setOrgId(orgId);
                                taxEntryEntity.setEnable(0);
                                taxEntryEntity.setPushFlag(2);
                                ledgerEntryList.add(taxEntryEntity);
                            }
                        }
                    }
                }

                LedgerEntryEntity vendorLedgerEntry = new LedgerEntryEntity();
                vendorLedgerEntry.setAmount(vendorAmount);
                vendorLedgerEntry.setDrCrType(2);
                vendorLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                vendorLedgerEntry.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                vendorLedgerEntry.setUniqueKeyAccount(clientAccountKey);
                vendorLedgerEntry.setDeviceCreatedDate(new Date());
                vendorLedgerEntry.setModifiedDate(new Date());
                vendorLedgerEntry.setOrgId(orgId);
                vendorLedgerEntry.setEnable(0);
                vendorLedgerEntry.setPushFlag(2);
                ledgerEntryList.add(vendorLedgerEntry);

                // System discount account, found by its code. If it is missing, the entry and the
                // discount row carry an empty account key.
                AccountsEntity discountAccount = database.accountsDao().
                        getAccountEntityBySystemAccount(orgId, "AC_DISC");
                // The key is made whether or not a discount entry follows, because the discount
                // row below points at it.
                String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountKey = "";
                if (Utils.isObjNotNull(discountAccount)) {
                    discountAccountKey = discountAccount.getUniqueKeyOfAccount();
                }

                if (totalLineItemDiscount != 0) {
                    LedgerEntryEntity discountLedgerEntry = new LedgerEntryEntity();
                    discountLedgerEntry.setAmount(totalLineItemDiscount);
                    discountLedgerEntry.setDrCrType(2);
                    discountLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    discountLedgerEntry.setUniqueKeyLedgerEntry(ledgerEntryKey);
                    discountLedgerEntry.setUniqueKeyAccount(discountAccountKey);
                    discountLedgerEntry.setDeviceCreatedDate(new Date());
                    discountLedgerEntry.setModifiedDate(new Date());
                    discountLedgerEntry.setOrgId(orgId);
                    discountLedgerEntry.setEnable(0);
                    discountLedgerEntry.setPushFlag(2);
                    ledgerEntryList.add(discountLedgerEntry);
                }

                // Round-off account, found the same way. Its entry key is made up front because
                // the round-off row below refers to it.
                AccountsEntity roundOffAccount = database.accountsDao().
                        getAccountEntityBySystemAccount(orgId, "AC_RNF");
                String roundOffAccountKey = "";
                String roundOffLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                if (Utils.isObjNotNull(roundOffAccount)) {
                    roundOffAccountKey = roundOffAccount.getUniqueKeyOfAccount();
                }
                // The entry's side follows roundOffCrDrType, matching the sign
                // calculateRoundOffAmount gave the supplier credit.
                if (roundOffAmount != 0) {
                    LedgerEntryEntity roundOffLedgerEntry = new LedgerEntryEntity();
                    roundOffLedgerEntry.setAmount(roundOffAmount);
                    roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                    roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    roundOffLedgerEntry.setUniqueKeyLedgerEntry(roundOffLedgerEntryKey);
                    roundOffLedgerEntry.setUniqueKeyAccount(roundOffAccountKey);
                    roundOffLedgerEntry.setDeviceCreatedDate(new Date());
                    roundOffLedgerEntry.setModifiedDate(new Date());
                    roundOffLedgerEntry.setOrgId(orgId);
                    roundOffLedgerEntry.setEnable(0);
                    roundOffLedgerEntry.setPushFlag(2);
                    ledgerEntryList.add(roundOffLedgerEntry);
                }

                // Old entries, taxes, discount and round-off rows are deleted only after
                // validateCrDrVoucher accepts the new entries. If it refuses, false is posted and
                // nothing in the database changes.
                if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryList)) {
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                    database.taxDao().deleteAllTaxFromParent(purchaseKey);
                    database.discountDao().deleteDiscountByParentKey(purchaseKey);
                    database.roundOffDao().deleteRoundOffByParentKey(purchaseKey);
                    // Payments and links are rewritten first, then product rows are rebuilt, and
                    // only after that is the balance worked out.
                    updatePaymentEntries(orgId, clientAccountKey, purchaseAllData.getPurchaseEntity(),
                            purchaseAllData.getLinkWithPaymentEntities(), purchaseAllData.getLinkWithPurchaseReturnEntities());
                    updateProductEntry(orgId, purchaseAllData.getPurchaseProductEntities());
                    // Balance is the total less applied payments and less applied advance; with
                    // invoice payment tracking off, the full total is stored instead.
                    double balance = calculateBalance();
                    balance = balance - getAdvanceAmountAdjusted();
                    if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                        balance = calculateTotalAmount();
                    }
                    List<String> termAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                    String termAndConditionString = "";
                    if (termAndConditionList != null && !termAndConditionList.isEmpty()) {
                        Gson gson = new Gson();
                        termAndConditionString = gson.toJson(termAndConditionList);
                    }
                    // The loaded purchase row is updated in place and inserted again under its own
                    // key.
                    PurchaseEntity purchaseEntity = purchaseAllData.getPurchaseEntity();
                    purchaseEntity.setUniqueKeyFKLedger(ledgerKey);
                    purchaseEntity.setUnqiueKeyFKClient(getClientEntity().getUniqueKeyClient());
                    purchaseEntity.setUniqueKeyFKAccount(clientEntity.getUniqueKeyOfAccount());
                    purchaseEntity.setUniqueKeyPurchase(purchaseKey);
                    purchaseEntity.setUniqueKeyTransactionFKAccountKey(accountEntity.getUniqueKeyOfAccount());
                    purchaseEntity.setPurchaseNo(getPurchaseFormatNo());
                    purchaseEntity.setCreateDate(getCreateDate());
                    purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
                    purchaseEntity.setAmount(Utils.roundOffByType(amount, 11));
                    purchaseEntity.setProductAmount(calculateProductTotal());
                    purchaseEntity.setPushFlag(2);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setOrgId(orgId);
                    purchaseEntity.setInvoiceGenerated(isInvoiceRequired);
                    purchaseEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseEntity.setNotes(invoiceNotes);
                    purchaseEntity.setRefNo(refNo);
                    purchaseEntity.setHeaderInvoice(invoiceHeader);
                    purchaseEntity.setFooterInvoice(invoiceFooter);
                    purchaseEntity.setDueDate(mDueDate);
                    purchaseEntity.setDueDateFlag(mDueDateFlag);
                    // Custom fields are stored as the JSON string built by
                    // convertCustomFieldArrayListTostring.
                    purchaseEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                    // When the visibility setting hides terms, the field on the purchase is left
                    // with the value it was loaded with.
                    if (fieldVisibilityEntity.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(termAndConditionString);
                    }
                    // Write order: ledger, purchase, then entries. The discount, round-off and tax
                    // rows follow and refer to keys made above.
                    database.ledgerDao().insert(ledgerEntity);
                    database.purchaseDao().insertPurchaseDao(purchaseEntity);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);

                    // Saving Discount
                    if (invoiceDiscountAmount > 0) {
                        // Only the invoice-level discount gets a row. The old row was deleted
                        // above, so reusing it re-creates it under its old key; without one, a
                        // fresh key is made.
                        DiscountEntity discountEntity;
                        if (purchaseAllData.getDiscountEntity() != null) {
                            discountEntity = purchaseAllData.getDiscountEntity();
                        } else {
                            discountEntity = new DiscountEntity();
                            discountEntity.setUniqueKeyDiscount(Utils
                                    .getUniquekeyForTableRowId(application, "DiscountEntity"));
                        }
                        // Points at the discount entry key made above; that entry exists only when
                        // the total discount is not 0.
                        discountEntity.setUniqueLedgerEntry(ledgerEntryKey);
                        discountEntity.setUniqueKeyLedger(ledgerKey);
                        discountEntity.setUniqueKeyOtherTable(purchaseKey);
                        discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                        discountEntity.setTransactionType(3);
                        discountEntity.setPercentage(getDiscountPercentage());
                        discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(),
                                11));
                        discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                        discountEntity.setDiscountFlag(discountFlag);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setEnable(0);
                        discountEntity.setPushFlag(2);
                        discountEntity.setOrgId(orgId);
                        database.discountDao().insertDiscount(discountEntity);
                    }

                    // Saving Round-off
                    if (roundOffAmount != 0) {
                        // Same reuse rule for the round-off row. The shared roundOffEntity field
                        // is overwritten, so getRoundOffEntityForEdit returns the saved row
                        // afterwards.
                        if (purchaseAllData.getRoundOffEntity() != null) {
                            roundOffEntity = purchaseAllData.getRoundOffEntity();
                        } else {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils
                                    .getUniquekeyForTableRowId(application, "RoundOff"));
                        }
                        roundOffEntity.setUniqueKeyOtherTable(purchaseKey);
                        roundOffEntity.setUniqueKeyAccountEntity(roundOffAccountKey);
                        roundOffEntity.setUniqueKeyLedger(ledgerKey);
                        roundOffEntity.setUniqueLedgerEntry(roundOffLedgerEntryKey);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(3);
                        roundOffEntity.setCrDrType(roundOffCrDrType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(orgId);
                        long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    // Saving InvoiceTax
                    if (Utils.isObjNotNull(getInvoiceTaxEntityList().getValue()) && getInvoiceTaxEntityList().getValue().size() != 0) {
                        for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                            if (taxEntity.isTaxSelected()) {
                                taxEntity.setUniqueKeyOtherTable(purchaseKey);
                                taxEntity.setUniqueKeyLedger(ledgerKey);
                                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                taxEntity.setTransactionType(3);
                                taxEntity.setDeviceCreatedDate(new Date());
                                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                taxEntity.setOrgId(orgId);
                                long taxEntityId = database.taxDao().insertTax(taxEntity);
                                Utils.printLogVerbose(TAG, "taxEntityId : " + taxEntityId);
                            }
                        }
                    }
                    // Attachments are synced for the edited purchase's key with the insert and
                    // delete lists the screen set.
                    new AttachmentDbHelper(application).updateAttachment(attachmentEntitiesList, attachmentListToDelete,
                            purchaseEntityToEdt.getUniqueKeyPurchase(), Constance.ATTACHMENT_TYPE_PURCHASE);

                    // Signature file work runs in its own try, so a file error is logged while the
                    // database writes above stay in the transaction.
                    try {
                        // A chosen signature is inserted. When its file name differs from the old
                        // one, the old file is deleted and the new file moved from the temp
                        // folder; with no old signature the new file is just moved.
                        if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                            AttachmentEntity attachmentNew = getSignatureDetailsNew();
                            attachmentNew.setUniqueFKeyHolder(purchaseEntityToEdt.getUniqueKeyPurchase());
                            attachmentNew.setOrgId(orgId);
                            database.attachmentDao().insert(attachmentNew);

                            if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                if (Utils.isObjNotNull(getSignatureDetails())) {
                                    if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                            File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                            if (oldFile.exists()) {
                                                oldFile.delete();
                                            }

                                            File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                        }
                                    }
                                } else {
                                    File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                }
                            }
                        } else {
                            // No signature is chosen any more: the old file and its attachment row
                            // are removed.
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                    File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                    if (oldFile.exists()) {
                                        oldFile.delete();
                                    }

                                    database.attachmentDao().delete(getSignatureDetails());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The outcome reaches the screen through LiveData, posted from the main
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getIsSuccessfullyUpdatedTransaction().postValue(true);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getIsSuccessfullyUpdatedTransaction().postValue(false);
                        }
                    });
                }
            }
        })).start();
    }


    /**
     * Rewrites payments and links of the edited purchase inside the update transaction. New
     * payments become full payment vouchers. With tracking on, loaded link rows are matched to
     * keep their ids, dropped links are deleted, and advances are linked; with tracking off the
     * loaded links are deleted. The new rows are inserted in one insertAllPaymentEntry call at the
     * end.
     */
    private void updatePaymentEntries(long orgId, String clientAccountEntryKey,
                                     PurchaseEntity purchaseEntity,
                                     List<LinkWithPaymentEntity>
                                             oldInvoiceLinkWithPaymentList, List<LinkWithPaymentEntity> oldPurchaseLinkWithPaymentList) {
        List<LedgerEntity> paymentLedgerEntity = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithEntityForPayment = new ArrayList<>();
        List<LedgerEntryEntity> paymentLedgerEntryEntities = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            List<PaymentLinkModel> newPaymentLinkList = liveDataNewPaymentEntity.getValue();
            AccountingApplication.getInstance().
                    logEventWithAction("create_payment",
                            "update",
                            "payment_purchase");
            // Each new payment gets its own ledger typed as payment given, debiting the supplier
            // and crediting the payment's account for the full amount, so that voucher balances by
            // itself.
            for (PaymentLinkModel pLm : newPaymentLinkList) {
                //set ledger for payment
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
                LedgerEntity mLedgerEntity = new LedgerEntity();
                mLedgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                mLedgerEntity.setNarration(pLm.getNote());
                mLedgerEntity.setCreateDate(pLm.getDateOfPayment());
                mLedgerEntity.setOrgId(orgId);
                mLedgerEntity.setDeviceCreateDate(new Date());
                mLedgerEntity.setModifiedDate(new Date());
                mLedgerEntity.setPushFlag(1);
                mLedgerEntity.setEnable(0);
                mLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_GIVEN);
                mLedgerEntity.setTransactionNo(pLm.getPaymentNo());
                paymentLedgerEntity.add(mLedgerEntity);

                //Debit ledger entry
                LedgerEntryEntity drLedgerEntryEntity = new LedgerEntryEntity();
                drLedgerEntryEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                drLedgerEntryEntity.setDrCrType(1);
                drLedgerEntryEntity.setUniqueKeyAccount(clientAccountEntryKey);
                drLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
                drLedgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                drLedgerEntryEntity.setOrgId(orgId);
                drLedgerEntryEntity.setPushFlag(1);
                drLedgerEntryEntity.setEnable(0);
                drLedgerEntryEntity.setDeviceCreatedDate(new Date());
                drLedgerEntryEntity.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(drLedgerEntryEntity);

                //make payment of this new payment
                PaymentEntity mPaymentEntity = new PaymentEntity();
                mPaymentEntity.setPaymentId(pLm.getPaymentId());
                mPaymentEntity.setNote(pLm.getNote());
                mPaymentEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                mPaymentEntity.setUniqueKeyFKAccount(pLm.getUniqueKeyFKAccount());
                mPaymentEntity.setDateOfPayment(pLm.getDateOfPayment());
                mPaymentEntity.setDeviceCreateDate(new Date());
                mPaymentEntity.setServerModifiedDate(new Date());
                // Account type 3, transaction type 0, side 2 and adjustment flag 1 are the same
                // values the create path sets on purchase payments.
                mPaymentEntity.setAccountType(3);
                mPaymentEntity.setOrgId(orgId);
                mPaymentEntity.setPaymentAdjustmentFlag(1);
                mPaymentEntity.setTransactionType(0);
                mPaymentEntity.setCrDrType(2);
                mPaymentEntity.setPushFlag(1);
                mPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                // Ties the payment to this purchase through the purchase key.
                mPaymentEntity.setOtherUniqueKeyFK(purchaseEntity.getUniqueKeyPurchase());
                mPaymentEntity.setUniqueKeyPayment(pLm.getUniqueKeyPayment());
                mPaymentEntity.setUniqueKeyClient(mClientEntity.getUniqueKeyClient());
                mPaymentEntity.setPaymentNo(pLm.getPaymentNo());
                paymentEntities.add(mPaymentEntity);

                //credit ledger entry
                LedgerEntryEntity crLedgerEntryEntity = new LedgerEntryEntity();
                crLedgerEntryEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                crLedgerEntryEntity.setDrCrType(2);
                crLedgerEntryEntity.setUniqueKeyAccount(pLm.getUniqueKeyFKAccount());
                crLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
                crLedgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                crLedgerEntryEntity.setOrgId(orgId);
                crLedgerEntryEntity.setPushFlag(1);
                crLedgerEntryEntity.setEnable(0);
                crLedgerEntryEntity.setDeviceCreatedDate(new Date());
                crLedgerEntryEntity.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(crLedgerEntryEntity);

                //first make payment and then create link entry
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && pLm.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(pLm.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(pLm.getTransactionLinkType());
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    linkWithPaymentEntity.setUniqueKeyLink(pLm.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(pLm.getInvoiceAmount(),11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(pLm.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                }
            }
        }

        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            //meaning setting on to track payment with invoice, so update or create
            // instead of delete using AccountId
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {

                List<PaymentLinkModel> oldLinkedPayment =
                        liveDataInvoiceLinkedPaymentEntity.getValue();

                /*update link id and invoice key here in old payment*/
                for (int i=0;oldLinkedPayment!=null && i<oldLinkedPayment.size();i++){
                    // Linked models are matched to the loaded invoice links by link key. A match
                    // copies the row id and the target key and is removed from the loaded list, so
                    // the list ends up holding only links the user dropped. That list belongs to
                    // purchaseAllData and shrinks in place.
                    for (int j=0;j<oldInvoiceLinkWithPaymentList.size();j++){
                        if (oldInvoiceLinkWithPaymentList.get(j).getUniqueKeyLink().
                                equals(oldLinkedPayment.get(i).getUniqueKeyLink())){
                            oldLinkedPayment.get(i).setLinkWithPaymentId(oldInvoiceLinkWithPaymentList.get(j).getLinkWithPaymentId());
                            oldLinkedPayment.get(i).setUniqueKeyInvoice(oldInvoiceLinkWithPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                            oldInvoiceLinkWithPaymentList.remove(j);
                            j--;
                        }
                    }
                }

                // The same for purchase return links. Matched models are set to transaction type
                // 4, the type getClientPaymentAdvances leaves out of a payment's used amount and
                // getPaymentDetails marks as adjusted.
                for (int i = 0; oldLinkedPayment!=null&& i < oldLinkedPayment.size(); i++) {
                    for (int j = 0; j < oldPurchaseLinkWithPaymentList.size(); j++) {
                        if (oldPurchaseLinkWithPaymentList.get(j).getUniqueKeyLink().
                                equals(oldLinkedPayment.get(i).getUniqueKeyLink())) {
                            oldLinkedPayment.get(i).setLinkWithPaymentId(oldPurchaseLinkWithPaymentList.get(j).getLinkWithPaymentId());
                            oldLinkedPayment.get(i).setUniqueKeyInvoice(oldPurchaseLinkWithPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                            oldLinkedPayment.get(i).setTransactionType(4);
                            oldPurchaseLinkWithPaymentList.remove(j);
                            j--;
                        }
                    }
                }

                // Dropped links are deleted and their removal is also recorded through
                // EntityDeleteRepository.
                database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinkWithPaymentList);
                database.linkWithPaymentDao().deletePaymentLinks(oldPurchaseLinkWithPaymentList);

                //delete links backup
                new EntityDeleteRepository(application)
                        .deleterPaymentLinkByObject(oldInvoiceLinkWithPaymentList);
                new EntityDeleteRepository(application)
                        .deleterPaymentLinkByObject(oldPurchaseLinkWithPaymentList);

                // Each still-linked model gets a link row again with its kept id and push flag 2.
                // Its target is this purchase unless the model carried another key from its loaded
                // row.
                if(oldLinkedPayment!=null)
                for (int i = 0; i < oldLinkedPayment.size(); i++) {

                    //link with existing ledger entry
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(oldLinkedPayment.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType((oldLinkedPayment.get(i).getTransactionLinkType() != 0)
                            ? oldLinkedPayment.get(i).getTransactionLinkType() : 0);
                    linkWithPaymentEntity.setTransactionLinkType(oldLinkedPayment.get(i).getTransactionLinkType());
                    linkWithPaymentEntity.setPushFlag(2);//now linking with existing payment entry
                    linkWithPaymentEntity.setUniqueKeyFKLedger(oldLinkedPayment.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(oldLinkedPayment.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(
                            oldLinkedPayment.get(i).getInvoiceAmount(),11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                            oldLinkedPayment.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                            purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setLinkType(oldLinkedPayment.get(i).getLinkType());
                    if (oldLinkedPayment.get(i).getUniqueKeyInvoice()==null
                            || oldLinkedPayment.get(i).getUniqueKeyInvoice().isEmpty()){
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                purchaseEntityToEdt.getUniqueKeyPurchase());
                    }else {
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                oldLinkedPayment.get(i).getUniqueKeyInvoice());
                    }
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                }

            }

            //old credit balance adjustment in this invoice

            if (getAdvanceAmountAdjusted()>0){
                // Applied advance is spread over the open advances. First, where an already linked
                // payment also has advance open, its link amount is raised by what can be taken
                // from it, and a second link row is built for each linked model with type 3 and
                // push flag 1.
                List<PaymentAvailableEntity> list = getLiveDataPaymentAvailableList().getValue();
                if (list!=null && !list.isEmpty()){
                    double adjustAmount  = getAdvanceAmountAdjusted();

                    //adjust with due payment with this invoice request

                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> oldLinkedPayment = liveDataInvoiceLinkedPaymentEntity.getValue();
                        for (int i = 0; i < oldLinkedPayment.size(); i++) {
                            for (int j=0; j<list.size();j++){
                                if (oldLinkedPayment.get(i).getUniqueKeyPayment().equals(list.get(j).getUniqueKeyPayment())){
                                    double adjustedInThisLink;
                                    // The whole open advance is taken when the request is larger,
                                    // otherwise the rest of the request. A request of 300 against
                                    // a linked payment with 100 open raises that link by 100 and
                                    // leaves 200.
                                    if (adjustAmount > list.get(j).getAdvanceAvailable()){
                                        adjustedInThisLink = list.get(j).getAdvanceAvailable();
                                        adjustAmount = adjustAmount - list.get(j).getAdvanceAvailable();
                                        list.get(j).setAdvanceAvailable(0);
                                    }else {
                                        list.get(j).setAdvanceAvailable(list.get(j).getAdvanceAvailable()-0);
                                        adjustedInThisLink = adjustAmount;
                                        adjustAmount = 0;
                                    }
                                    oldLinkedPayment.get(i).setInvoiceAmount(Utils.roundOffByType(oldLinkedPayment.get(i).getInvoiceAmount()+adjustedInThisLink,11));
                                }
                            }


                        }

                        for (int i = 0; i < oldLinkedPayment.size(); i++) {
                            //link with existing ledger entry
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(oldLinkedPayment.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);//now linking with existing payment entry
                            linkWithPaymentEntity.setUniqueKeyFKLedger(oldLinkedPayment.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(oldLinkedPayment.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(
                                    oldLinkedPayment.get(i).getInvoiceAmount(),11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                                    oldLinkedPayment.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                    purchaseEntity.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(oldLinkedPayment.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                            linkWithEntityForPayment.add(linkWithPaymentEntity);
                        }

                    }

                    // What remains is linked to open advances in list order with new link keys,
                    // skipping entries with nothing open. For 200 over entries with 100 and 250
                    // open, the first gets 100 and the second 100.
                    for (int i=0;i<list.size();i++) {
                        if (adjustAmount<=0){
                            break;
                        }
                    PaymentAvailableEntity paymentAvailableEntity = list.get(i);
                    if (paymentAvailableEntity.getAdvanceAvailable()<=0)
                        continue;
                     double remainingAmount;
                     if (adjustAmount > paymentAvailableEntity.getAdvanceAvailable()){
                         remainingAmount = adjustAmount - paymentAvailableEntity.getAdvanceAvailable();
                         adjustAmount = paymentAvailableEntity.getAdvanceAvailable();
                     }else {
                         remainingAmount = 0;
                     }
                    //link with existing ledger entry
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(3);
                    linkWithPaymentEntity.setPushFlag(1);//now linking with existing payment entry
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,LinkWithPaymentEntity.class.getSimpleName()));
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustAmount,11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                    adjustAmount = remainingAmount;
                    }
                }
            }

        } else {
            // With tracking off no link rows are written here, and both loaded link lists are
            // deleted and recorded.
            database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinkWithPaymentList);
            database.linkWithPaymentDao().deletePaymentLinks(oldPurchaseLinkWithPaymentList);

            //delete links backup
            new EntityDeleteRepository(application)
                    .deleterPaymentLinkByObject(oldInvoiceLinkWithPaymentList);
            new EntityDeleteRepository(application)
                    .deleterPaymentLinkByObject(oldPurchaseLinkWithPaymentList);
        }

        // Payments, their ledgers, links and ledger entries go in with one call; with no new
        // payments and no links the lists are empty.
        database.paymentDao().insertAllPaymentEntry(paymentEntities,paymentLedgerEntity,linkWithEntityForPayment,paymentLedgerEntryEntities);


    }



    /**
     * Rebuilds the product rows of the edited purchase. Screen lines are deep-copied and split
     * into new lines, with no stored key or a key not among the loaded rows, and kept lines whose
     * key matches a loaded row. New lines get fresh keys; kept lines keep their row id and key.
     */
    private void updateProductEntry(long orgId, List<PurchaseProductEntity> oldProductList) {
        // Existing rows are removed first, so kept lines can be written again under their old id
        // and key.
        database.purchaseProductDao().deleteProduct(purchaseEntityToEdt.getUniqueKeyPurchase());

        if (isInvoiceRequired) {

            List<ProductEntity> newCloneOfProductList = new ArrayList<>();
            List<ProductEntity> cloneProdToEdt = new ArrayList<>();


            // Deep copy, so removing lines from the working list leaves the screen's list alone.
            List<ProductEntity> productEntitiesToInsert = getClonedProduct(selectedProductEntity.getValue());
            if (productEntitiesToInsert != null) {

                for (int i=0;i<productEntitiesToInsert.size();i++){
                    if(TextUtils.isEmpty(productEntitiesToInsert.get(i).getProdUniqueKeyInOtherTable())){
                        newCloneOfProductList.add(productEntitiesToInsert.get(i));
                        productEntitiesToInsert.remove(i);
                        i--;
                    }
                }

                for (int i=0;i<productEntitiesToInsert.size();i++){
                    boolean isFound = false;
                    // Matched loaded rows are removed from oldProductList, which is the list
                    // inside purchaseAllData, so it shrinks as lines are matched.
                    for (int j = 0; j < oldProductList.size(); j++) {
                        if (productEntitiesToInsert.get(i).getProdUniqueKeyInOtherTable().equals(oldProductList.get(j).getUniqueKeyPurchaseProduct())) {
                            cloneProdToEdt.add(productEntitiesToInsert.get(i));
                            oldProductList.remove(j);
                            j--;
                            isFound = true;
                        }
                    }
                    if (isFound){
                        productEntitiesToInsert.remove(i);
                        i--;
                    }
                }

                if (!productEntitiesToInsert.isEmpty()) {
                    newCloneOfProductList.addAll(productEntitiesToInsert);
                }


                for (ProductEntity productEntity : newCloneOfProductList) {
                    PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                    // Per-unit rate net of inclusive taxes and of the invoice discount share,
                    // stored with the row.
                    double baseRate = calculateLineItemBaseRate(productEntity);
                    Utils.printLogVerbose("base_rate","update_1"+baseRate);
                    purchaseProductEntity.setUniqueKeyPurchase(purchaseEntityToEdt.getUniqueKeyPurchase());
                    purchaseProductEntity.setUniqueKeyPurchaseProduct(Utils.getUniquekeyForTableRowId(application, PurchaseProductEntity.class.getSimpleName()));
                    purchaseProductEntity.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());
                    purchaseProductEntity.setProductName(productEntity.getProductName());
                    purchaseProductEntity.setProductCode(productEntity.getProductCode());
                    purchaseProductEntity.setDescription(productEntity.getDescription());
                    purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(),12));
                    purchaseProductEntity.setUnit(productEntity.getUnit());
                    purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(),10));
                    purchaseProductEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(),10));
                    purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(),11));
                    purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(),11));
                    purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(),11));
                    purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    purchaseProductEntity.setOrgId(orgId);
                    purchaseProductEntity.setBaseRate(baseRate);
                    //purchase_products per product
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(purchaseProductEntity);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }

                // Kept lines reuse productIdToUpdate as their row id and the purchase-product key
                // recorded when the purchase was loaded for edit.
                for (ProductEntity productEntity : cloneProdToEdt) {
                    PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                    double baseRate = calculateLineItemBaseRate(productEntity);
                    Utils.printLogVerbose("base_rate","update_2"+baseRate);
                    purchaseProductEntity.setPurchaseProductEntityId(productEntity.getProductIdToUpdate());
                    purchaseProductEntity.setUniqueKeyPurchase(purchaseEntityToEdt.getUniqueKeyPurchase());
                    purchaseProductEntity.setUniqueKeyPurchaseProduct(productEntity.getProdUniqueKeyInOtherTable());
                    purchaseProductEntity.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());
                    purchaseProductEntity.setProductName(productEntity.getProductName());
                    purchaseProductEntity.setProductCode(productEntity.getProductCode());
                    purchaseProductEntity.setDescription(productEntity.getDescription());
                    purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(),12));
                    purchaseProductEntity.setUnit(productEntity.getUnit());
                    purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(),10));
                    purchaseProductEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(),10));
                    purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(),11));
                    purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(),11));
                    purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(),11));
                    purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    purchaseProductEntity.setBaseRate(baseRate);
                    purchaseProductEntity.setOrgId(orgId);

                    //purchase_products per product
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(purchaseProductEntity);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }
            }

        }
    }


    /**
     * Deep copy through a Gson round trip. A null list serialises to "null" and comes back as
     * null, which the caller checks; fields Gson skips, such as transient ones, are lost in the
     * copy.
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> productEntityList) {
        String json = gson.toJson(productEntityList);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }


    /**
     * Merges the invoice taxes on screen with the stored ones and builds tax ledger entries,
     * writing into the caller's lists. Line-item tax is summed per purchase tax account. Screen
     * taxes whose account is already stored update the stored entity; new selected taxes get fresh
     * keys. Stored entries of matching accounts are updated in place, unmatched stored entries
     * come back through ledgerEntriesToSave, and accounts without an entry get new ones in
     * selectedLedgerEntries.
     */
    private List<TaxEntity> updateTaxEntity(long orgId, List<TaxEntity> newTaxEntities, LedgerEntity ledgerEntity, List<LedgerEntryEntity> invoiceLedgerEntries,
                                            List<LedgerEntryEntity> selectedLedgerEntries,
                                            List<TaxEntity> taxEntitiesToSave, List<LedgerEntryEntity> ledgerEntriesToSave, double totalTaxAmount,
                                            TaxDiscountCalculationModel taxDiscountCalculationModel) {
        // Works on a clone of the screen list, so the screen's tax objects are not changed here.
        List<TaxEntity> taxEntities = Utils.getClonedTaxList(invoiceTaxEntity.getValue());
        List<TaxEntity> taxEntityList = new ArrayList<>();
        List<LedgerEntryEntity> taxLedgerEntry = new ArrayList<>();
        String uniquekey;
        double taxAmount = 0.0;
        if (totalTaxAmount > 0 && taxDiscountCalculationModel != null) {

            List<AccountsEntity> allTaxAccount = database.accountsDao().getPurchaseTaxAccountList(orgId);
            List<TaxCalculation> allTax = new ArrayList<>();
            allTax.addAll(taxDiscountCalculationModel.getTaxInclusive());
            allTax.addAll(taxDiscountCalculationModel.getTaxExclusive());
            if (!allTax.isEmpty()) {
                for (AccountsEntity taxAcc : allTaxAccount) {
                    String taxAccountKey = taxAcc.getUniqueKeyOfAccount();
                    for (int i = 0; i < allTax.size(); i++) {
                        if (taxAccountKey.equals(allTax.get(i).getUniqueKeyTaxAccount())) {
                            taxAmount = taxAmount + allTax.get(i).getAmount();
                        }
                    }
                    if (taxAmount > 0) {
                        uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        LedgerEntryEntity entity = new LedgerEntryEntity();
                        entity.setAmount(Utils.roundOffByType(taxAmount, 11));
                        entity.setDrCrType(1);
                        entity.setUniqueKeyAccount(taxAccountKey);
                        entity.setUniqueKeyLedgerEntry(uniquekey);
                        entity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                        entity.setOrgId(orgId);
                        entity.setPushFlag(1);
                        entity.setEnable(0);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setModifiedDate(new Date());
                        taxLedgerEntry.add(entity);
                    }
                    // Reset after each account so its entry holds only its own sum.
                    taxAmount = 0;
                }
            }
        }
        // Checks Oldtax
        for (int i = 0; i < taxEntities.size(); i++) {
            if (taxEntities.get(i).isTaxSelected()) {
                boolean isSelected = false;
                for (int j = 0; j < newTaxEntities.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(newTaxEntities.get(j).getUniqueKeyTaxAccountEntry())) {
                        newTaxEntities.get(j).setPercentage(Utils.roundOffByType(taxEntities.get(i).getPercentage(), 13));
                        newTaxEntities.get(j).setCalculateTax(Utils.roundOffByType(taxEntities.get(i).getCalculateTax(), 11));
                        taxEntityList.add(newTaxEntities.get(j));
                        newTaxEntities.remove(j);
                        j--;
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    taxEntities.remove(i);
                    i--;
                }

            }
        }
        for (TaxEntity entity : taxEntities) {
            if (entity.isTaxSelected()) {
                entity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                entity.setTransactionType(3);
                entity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
                entity.setDeviceCreatedDate(new Date());
                entity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                entity.setCalculateTax(Utils.roundOffByType(entity.getCalculateTax(), 11));
                entity.setPercentage(Utils.roundOffByType(entity.getPercentage(), 13));
                entity.setOrgId(orgId);
                taxEntityList.add(entity);
            }
        }

        List<LedgerEntryEntity> oldTaxLedgerEntity = new ArrayList<>();
        // A stored entry whose account matches a tax takes the new amount and push flag 2 and is
        // taken out of invoiceLedgerEntries. A line-item match also removes the new entry, so that
        // account is not posted twice.
        if (Utils.isObjNotNull(invoiceLedgerEntries)) {
            for (int i = 0; i < invoiceLedgerEntries.size(); i++) {
                boolean isDeleted = false;
                LedgerEntryEntity invoiceLedgerEntity = invoiceLedgerEntries.get(i);
                for (int j = 0; j < taxEntityList.size(); j++) {
                    if (invoiceLedgerEntity.getUniqueKeyAccount().equals(taxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                        isDeleted = true;
                        invoiceLedgerEntity.setAmount(taxEntityList.get(j).getCalculateTax());
                        invoiceLedgerEntity.setPushFlag(2);
                        invoiceLedgerEntity.setModifiedDate(new Date());
                        oldTaxLedgerEntity.add(invoiceLedgerEntity);
                        break;
                    }
                }
                for (int k = 0; k < taxLedgerEntry.size(); k++) {
                    if (invoiceLedgerEntity.getUniqueKeyAccount().equals(taxLedgerEntry.get(k).getUniqueKeyAccount())) {
                        isDeleted = true;
                        invoiceLedgerEntity.setAmount(taxLedgerEntry.get(k).getAmount());
                        invoiceLedgerEntity.setPushFlag(2);
                        invoiceLedgerEntity.setModifiedDate(new Date());
                        oldTaxLedgerEntity.add(invoiceLedgerEntity);
                        taxLedgerEntry.remove(k);
                        k--;
                    }
                }
                if (isDeleted) {
                    invoiceLedgerEntries.remove(i);
                    i--;
                }
            }
        }
        // Stored taxes and stored entries left unmatched are handed back to the caller through
        // these output lists.
        taxEntitiesToSave.addAll(newTaxEntities);
        ledgerEntriesToSave.addAll(invoiceLedgerEntries);

        List<LedgerEntryEntity> newTaxLedgerEntity = new ArrayList<>();

        // A selected tax whose account had no stored entry gets a new debit entry with push flag
        // 1.
        for (int i = 0; i < taxEntityList.size(); i++) {
            boolean isLedgerExist = false;
            for (int j = 0; j < oldTaxLedgerEntity.size(); j++) {
                if (taxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(oldTaxLedgerEntity.get(j).getUniqueKeyAccount())) {
                    isLedgerExist = true;
                    break;
                }
            }
            if (!isLedgerExist) {
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                LedgerEntryEntity entity = new LedgerEntryEntity();
                entity.setAmount(taxEntityList.get(i).getCalculateTax());
                entity.setDrCrType(1);
                entity.setUniqueKeyAccount(taxEntityList.get(i).getUniqueKeyTaxAccountEntry());
                entity.setUniqueKeyLedgerEntry(uniquekey);
                entity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                entity.setOrgId(orgId);
                entity.setPushFlag(1);
                entity.setModifiedDate(new Date());
                entity.setEnable(0);
                entity.setDeviceCreatedDate(new Date());

                newTaxLedgerEntity.add(entity);
            }
        }
        selectedLedgerEntries.addAll(oldTaxLedgerEntity);
        selectedLedgerEntries.addAll(newTaxLedgerEntity);
        selectedLedgerEntries.addAll(taxLedgerEntry);
        return taxEntityList;
    }



    /**
     * Fills an existing purchase row and its first ledger entry for an update. The passed entry
     * becomes a debit on the selected purchase account for clientAmount and is appended to
     * ledgerEntries. The balance follows the same rule as the save paths, and the tax-on flag and
     * tax type are set to 0.
     */
    private PurchaseEntity updatePurchaseEntry(long orgId, PurchaseEntity purchaseEntity, String clientKey, LedgerEntity ledgerEntity, LedgerEntryEntity clientLedgerEntry,
                                               List<LedgerEntryEntity> ledgerEntries, double purchaseAmount, double clientAmount) {
        //Term and Condition
        List<String> termAndConditionEntityList = getLiveDataTermAndConditionEntity().getValue();
        String termAndConditionJson = "";
        if (termAndConditionEntityList != null) {
            if (!termAndConditionEntityList.isEmpty()) {
                Gson gsonSerialize = new Gson();
                termAndConditionJson = gsonSerialize.toJson(termAndConditionEntityList);
            }
        }

        clientLedgerEntry.setAmount(Utils.roundOffByType(clientAmount, 11));
        clientLedgerEntry.setDrCrType(1);
        clientLedgerEntry.setUniqueKeyAccount(getSelectedAccountEntity().getUniqueKeyOfAccount());
        clientLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        clientLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        clientLedgerEntry.setOrgId(orgId);
        clientLedgerEntry.setPushFlag(2);
        clientLedgerEntry.setEnable(0);
        clientLedgerEntry.setDeviceCreatedDate(new Date());
        clientLedgerEntry.setModifiedDate(new Date());
        ledgerEntries.add(clientLedgerEntry);
        double balance = calculateBalance() - getAdvanceAmountAdjusted();

        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            balance = calculateTotalAmount();
        }

        purchaseEntity.setUnqiueKeyFKClient(getClientEntity().getUniqueKeyClient());
        purchaseEntity.setUniqueKeyTransactionFKAccountKey(getSelectedAccountEntity().getUniqueKeyOfAccount());
        purchaseEntity.setUniqueKeyFKAccount(clientKey);
        purchaseEntity.setPurchaseNo(getPurchaseFormatNo());
        purchaseEntity.setCreateDate(getCreateDate());
        purchaseEntity.setAmount(Utils.roundOffByType(purchaseAmount, 11));
        purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
        purchaseEntity.setProductAmount(calculateProductTotal());
        purchaseEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        purchaseEntity.setPushFlag(2);
        purchaseEntity.setEnable(0);
        purchaseEntity.setOrgId(orgId);
        purchaseEntity.setServerModifiedDate(new Date());
        purchaseEntity.setInvoiceGenerated(isInvoiceRequired);
        purchaseEntity.setTaxOnFlag(0);
        purchaseEntity.setDiscountOnFlag(discountOnFlag);
        purchaseEntity.setTaxType(0);
        purchaseEntity.setNotes(invoiceNotes);
        purchaseEntity.setRefNo(refNo);
        purchaseEntity.setHeaderInvoice(invoiceHeader);
        purchaseEntity.setFooterInvoice(invoiceFooter);
        purchaseEntity.setDueDate(mDueDate);
        purchaseEntity.setDueDateFlag(mDueDateFlag);

        if (fieldVisibilityEntity.getShowTermsCondition()) {
            purchaseEntity.setTermAndCondition(termAndConditionJson);
        }
        return purchaseEntity;
    }


    /**
     * Builds or refreshes the discount credit entry and row when the ledger amount is above 0;
     * otherwise the passed row comes back untouched. A missing entry is created with push flag 1
     * and an existing one updated with flag 2. The row's flag is 1 for an amount discount and 0
     * otherwise.
     */
    private DiscountEntity updateDiscount(long orgId, DiscountEntity discountEntity, String discountLedgerKey, LedgerEntity ledgerEntity,
                                          LedgerEntryEntity discountLedgerEntry, List<LedgerEntryEntity> ledgerEntries, double discountTotal, double discountLedgerAmount) {
        if (discountLedgerAmount > 0) {
            String uniquekey;
            if (!Utils.isObjNotNull(discountLedgerEntry)) {
                discountLedgerEntry = new LedgerEntryEntity();
                discountLedgerEntry.setPushFlag(1);
                discountLedgerEntry.setAmount(Utils.roundOffByType(discountLedgerAmount, 11));
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                discountLedgerEntry.setUniqueKeyLedgerEntry(uniquekey);
                discountLedgerEntry.setDrCrType(2);
                discountLedgerEntry.setUniqueKeyAccount(discountLedgerKey);
                discountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                discountLedgerEntry.setOrgId(orgId);
                discountLedgerEntry.setEnable(0);
                discountLedgerEntry.setModifiedDate(new Date());
                discountLedgerEntry.setDeviceCreatedDate(new Date());
            } else {
                discountLedgerEntry.setAmount(Utils.roundOffByType(discountLedgerAmount, 11));
                discountLedgerEntry.setDrCrType(2);
                discountLedgerEntry.setUniqueKeyAccount(discountLedgerKey);
                discountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                discountLedgerEntry.setOrgId(orgId);
                discountLedgerEntry.setPushFlag(2);
                discountLedgerEntry.setEnable(0);
                discountLedgerEntry.setModifiedDate(new Date());
            }
            ledgerEntries.add(discountLedgerEntry);

            int isAmountDis = 0;
            if (isDiscountAmount()) {
                isAmountDis = 1;
            }
            if (!Utils.isObjNotNull(discountEntity)) {
                discountEntity = new DiscountEntity();
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
            }
            discountEntity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
            discountEntity.setUniqueKeyAccountEntity(discountLedgerKey);
            discountEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            discountEntity.setUniqueLedgerEntry(discountLedgerKey);
            discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(), 11));
            discountEntity.setCalculatedDiscount(Utils.roundOffByType(discountTotal, 11));
            discountEntity.setPercentage(getDiscountPercentage());
            discountEntity.setTransactionType(3);
            discountEntity.setDiscountFlag(isAmountDis);
            discountEntity.setOrgId(orgId);
        }
        return discountEntity;
    }


    /**
     * Same pattern for round-off when the value is not 0, with the entry placed on the
     * roundOffCrDrType side. A missing entry or row is created with fresh keys; existing ones are
     * updated with push flag 2.
     */
    private RoundOffEntity updateRoundOff(long orgId, RoundOffEntity roundOffEntity, String roundOffLedgerKey,
                                          LedgerEntity ledgerEntity, LedgerEntryEntity roundOffLedgerEntry, List<LedgerEntryEntity> ledgerEntries, double roundOffValue
    ) {
        if (roundOffValue != 0) {
            String uniquekey;
            if (!Utils.isObjNotNull(roundOffLedgerEntry)) {
                roundOffLedgerEntry = new LedgerEntryEntity();
                roundOffLedgerEntry.setPushFlag(1);
                roundOffLedgerEntry.setAmount(Utils.roundOffByType(roundOffValue, 11));
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                roundOffLedgerEntry.setUniqueKeyLedgerEntry(uniquekey);
                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                roundOffLedgerEntry.setUniqueKeyAccount(roundOffLedgerKey);
                roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                roundOffLedgerEntry.setOrgId(orgId);
                roundOffLedgerEntry.setEnable(0);
                roundOffLedgerEntry.setModifiedDate(new Date());
                roundOffLedgerEntry.setDeviceCreatedDate(new Date());
            } else {
                roundOffLedgerEntry.setAmount(Utils.roundOffByType(roundOffValue, 11));
                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                roundOffLedgerEntry.setUniqueKeyAccount(roundOffLedgerKey);
                roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                roundOffLedgerEntry.setOrgId(orgId);
                roundOffLedgerEntry.setPushFlag(2);
                roundOffLedgerEntry.setEnable(0);
                roundOffLedgerEntry.setModifiedDate(new Date());
            }
            ledgerEntries.add(roundOffLedgerEntry);

            if (!Utils.isObjNotNull(roundOffEntity)) {
                roundOffEntity = new RoundOffEntity();
                roundOffEntity.setDeviceCreatedDate(new Date());
                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOffEntity"));
            }
            roundOffEntity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
            roundOffEntity.setUniqueKeyAccountEntity(roundOffLedgerKey);
            roundOffEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            roundOffEntity.setUniqueLedgerEntry(roundOffLedgerKey);
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setCrDrType(roundOffCrDrType);
            roundOffEntity.setTransactionType(3);
            roundOffEntity.setOrgId(orgId);
        }
        return roundOffEntity;
    }


    /**
     * Turns the passed entry into a credit on the given account for the rounded balance, marks it
     * changed with push flag 2 and appends it to the list.
     */
    private void updateClientEntry(long orgId, String uniqueKeyLedger, LedgerEntity ledgerEntity, LedgerEntryEntity selectedDebitLedgerEntry, List<LedgerEntryEntity> selectedLedgerEntries, double balance) {
        selectedDebitLedgerEntry.setAmount(Utils.roundOffByType(balance, 11));
        selectedDebitLedgerEntry.setDrCrType(2);
        selectedDebitLedgerEntry.setUniqueKeyAccount(uniqueKeyLedger);
        selectedDebitLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        selectedDebitLedgerEntry.setOrgId(orgId);
        selectedDebitLedgerEntry.setPushFlag(2);
        selectedDebitLedgerEntry.setEnable(0);
        selectedDebitLedgerEntry.setModifiedDate(new Date());
        selectedLedgerEntries.add(selectedDebitLedgerEntry);
    }


    /**
     * Creates a new purchase on a worker thread inside one transaction: purchase voucher and
     * payment vouchers first, then payments and links, the purchase row, discount, round-off,
     * taxes, products, order mappings, attachments, signature and the next purchase number. The
     * result is posted to liveDataPurchaseAdded with a toast.
     */
    private void savePurchaseDataIncExc() {
        AccountingApplication.getInstance().logEvent("create_purchase", "create");
        Runnable runnable = () -> {

            database.runInTransaction(() -> {
                int discountFlag = isDiscountAmountFlag() ? 1 : 0;

                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel calculationModelGlobal = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel calculationModelLineItem = taxAndDiscountUtility.getLineItemCalculation();

                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", (long) 0);

                double totalTaxInclusive = calculationModelGlobal.getTotalTaxInclusive();
                double totalTaxExclusive = calculationModelGlobal.getTotalTaxExclusive();
                double invoiceDiscount = calculationModelGlobal.getDiscountAmount();
                double totaLineItemTax = 0;
                double totalDiscountLineItem = 0;

                // Line-item tax and discount are added whenever the utility returns a line-item
                // result.
                if (calculationModelLineItem != null) {
                    totalTaxInclusive += calculationModelLineItem.getTotalTaxInclusive();
                    totalTaxExclusive += calculationModelLineItem.getTotalTaxExclusive();
                    totalDiscountLineItem += calculationModelLineItem.getDiscountAmount();
                    totaLineItemTax += calculationModelLineItem.getTotalTaxInclusive() + calculationModelLineItem.getTotalTaxExclusive();
                }

                // invoice and line item discount together
                double totalDiscount = Utils.roundOffByType(invoiceDiscount + totalDiscountLineItem, 11);

                // The discount cancels out, so the item account gets base less inclusive tax. A
                // base of 118 with 18 inclusive gives 100.
                double totalAmountInclusive = calculationModelGlobal.getBaseAmount() - totalDiscount - totalTaxInclusive + totalDiscount;
                totalAmountInclusive = Utils.roundOffByType(totalAmountInclusive, 11);


                // Stored as the purchase amount. The call also refreshes each selected exclusive
                // invoice tax's calculated amount, which the tax entries below read.
                double entryTotalBalance = calculateTotalAmount();

                // Supplier credit: base 100, discount 10, exclusive tax 16.2 and 0.3 round-off on
                // side 1 give 106.5, and the debits 100 + 16.2 + 0.3 equal the credits 106.5 + 10.
                double totalAmountExclusive = (calculationModelGlobal.getBaseAmount() - totalDiscount + totalTaxExclusive +
                        calculateRoundOffAmount());
                totalAmountExclusive = Utils.roundOffByType(totalAmountExclusive, 11);

                List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();

                AccountsEntity accountsEntity = getSelectedAccountEntity();
                AccountsEntity systemAccountCustomer = database.accountsDao().
                        getAccountsEntity(getClientEntity().getUniqueKeyClient());


                // purchase ledger
                String uniqueKeyPurchase = Utils.getUniquekeyForTableRowId(application, "PurchaseEntity");
                // The purchase key was made before this check so payments, links, taxes and
                // products can point at it. With no selected account or no supplier ledger
                // account, nothing is written and no result is posted.
                if (Utils.isObjNotNull(accountsEntity) && Utils.isObjNotNull(systemAccountCustomer)) {
                    String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    LedgerEntity ledgerEntity = new LedgerEntity();
                    ledgerEntity.setCreateDate(getCreateDate());
                    ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                    ledgerEntity.setOrgId(orgId);
                    ledgerEntity.setEnable(0);
                    ledgerEntity.setPushFlag(1);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PURCHASE);
                    ledgerEntity.setNarration(invoiceNotes);
                    ledgerEntity.setTransactionNo(getPurchaseFormatNo());

                    // selected account entry
                    String uniqueKeyAccounts = accountsEntity.getUniqueKeyOfAccount();
                    String uniqueKeyAccountsClient = systemAccountCustomer.getUniqueKeyOfAccount();
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(totalAmountInclusive);
                    ledgerEntryEntity.setDrCrType(1);
                    ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccounts);
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntityList.add(ledgerEntryEntity);

                    // invoice tax entries

                    if (Utils.isObjNotNull(getInvoiceTaxEntityList().getValue())) {
                        for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                            if (taxEntity.isTaxSelected()) {
                                String uniqueKeyLedgerEntryIn = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity ledgerEntryEntityIn = new LedgerEntryEntity();
                                ledgerEntryEntityIn.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                ledgerEntryEntityIn.setDrCrType(1);
                                ledgerEntryEntityIn.setUniqueKeyFKLedger(uniqueKeyLedger);
                                ledgerEntryEntityIn.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntryIn);
                                ledgerEntryEntityIn.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                ledgerEntryEntityIn.setDeviceCreatedDate(new Date());
                                ledgerEntryEntityIn.setModifiedDate(new Date());
                                ledgerEntryEntityIn.setOrgId(orgId);
                                ledgerEntryEntityIn.setEnable(0);
                                ledgerEntryEntityIn.setPushFlag(1);
                                ledgerEntryEntityList.add(ledgerEntryEntityIn);
                            }
                        }
                    }

                    // Line-item tax is posted per purchase tax account, summing the inclusive and
                    // exclusive results that carry that account's key; accounts whose sum is not
                    // above 0 are skipped.
                    if (totaLineItemTax > 0) {
                        List<AccountsEntity> accountsEntityList = database.accountsDao().getPurchaseTaxAccountList(orgId);

                        List<TaxCalculation> tempListTax = new ArrayList<>();
                        tempListTax.addAll(calculationModelLineItem.getTaxInclusive());
                        tempListTax.addAll(calculationModelLineItem.getTaxExclusive());

                        // Calculate total amount tax of tax account wise
                        if (!tempListTax.isEmpty()) {
                            for (AccountsEntity accountData : accountsEntityList) {
                                String uniqueKeyTaxAccount = accountData.getUniqueKeyOfAccount();
                                double totalAmount = 0;
                                for (int index = 0; index < tempListTax.size(); index++) {
                                    if (uniqueKeyTaxAccount.equals(tempListTax.get(index).getUniqueKeyTaxAccount())) {
                                        totalAmount += tempListTax.get(index).getAmount();
                                    }
                                }

                                if (totalAmount > 0) {
                                    String uniqueKeyLedgerEntryIn = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    LedgerEntryEntity ledgerEntryEntityIn = new LedgerEntryEntity();
                                    ledgerEntryEntityIn.setAmount(Utils.roundOffByType(totalAmount, 11));
                                    ledgerEntryEntityIn.setDrCrType(1);
                                    ledgerEntryEntityIn.setUniqueKeyFKLedger(uniqueKeyLedger);
                                    ledgerEntryEntityIn.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntryIn);
                                    ledgerEntryEntityIn.setUniqueKeyAccount(uniqueKeyTaxAccount);
                                    ledgerEntryEntityIn.setDeviceCreatedDate(new Date());
                                    ledgerEntryEntityIn.setModifiedDate(new Date());
                                    ledgerEntryEntityIn.setOrgId(orgId);
                                    ledgerEntryEntityIn.setEnable(0);
                                    ledgerEntryEntityIn.setPushFlag(1);
                                    ledgerEntryEntityList.add(ledgerEntryEntityIn);
                                }
                            }
                        }
                    }

                    // supplier account entry
                    LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                    ledgerEntryEntity1.setAmount(totalAmountExclusive);
                    ledgerEntryEntity1.setDrCrType(2);
                    ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                    ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity1.setUniqueKeyAccount(uniqueKeyAccountsClient);
                    ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity1.setModifiedDate(new Date());
                    ledgerEntryEntity1.setOrgId(orgId);
                    ledgerEntryEntity1.setEnable(0);
                    ledgerEntryEntity1.setPushFlag(1);
                    ledgerEntryEntityList.add(ledgerEntryEntity1);

                    // discount entry
                    AccountsEntity systemAccountDiscount = database.accountsDao().
                            getAccountEntityBySystemAccount(orgId, "AC_DISC");
                    // This key is generated even when no discount entry is made, because the
                    // DiscountEntity below refers to the same key.
                    String uniqueKeyLedgerEntryDisc = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    String uniqueKeyAccountDiscount = "";
                    if (Utils.isObjNotNull(systemAccountDiscount)) {
                        uniqueKeyAccountDiscount = systemAccountDiscount.getUniqueKeyOfAccount();
                    }
                    // The discount credit covers invoice and line-item discount together; a total
                    // of 0 posts no entry.
                    if (totalDiscount != 0) {
                        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                        ledgerEntryEntity2.setAmount(totalDiscount);
                        ledgerEntryEntity2.setDrCrType(2);
                        ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);
                        ledgerEntryEntity2.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntryDisc);
                        ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyAccountDiscount);
                        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity2.setModifiedDate(new Date());
                        ledgerEntryEntity2.setOrgId(orgId);
                        ledgerEntryEntity2.setEnable(0);
                        ledgerEntryEntity2.setPushFlag(1);
                        ledgerEntryEntityList.add(ledgerEntryEntity2);
                    }

                    // round-off entry
                    AccountsEntity systemAccountRoundOff = database.accountsDao().
                            getAccountEntityBySystemAccount(orgId, "AC_RNF");

                    String uniqueKeyAccountRoundOff = "";
                    String uniqueKeyLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    if (Utils.isObjNotNull(systemAccountRoundOff)) {
                        uniqueKeyAccountRoundOff = systemAccountRoundOff.getUniqueKeyOfAccount();
                    }

                    if (roundOffAmount != 0) {
                        LedgerEntryEntity ledgerEntryEntityRoundOff = new LedgerEntryEntity();
                        ledgerEntryEntityRoundOff.setAmount(roundOffAmount);
                        ledgerEntryEntityRoundOff.setDrCrType(roundOffCrDrType);
                        ledgerEntryEntityRoundOff.setUniqueKeyFKLedger(uniqueKeyLedger);
                        ledgerEntryEntityRoundOff.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntryRoundOff);
                        ledgerEntryEntityRoundOff.setUniqueKeyAccount(uniqueKeyAccountRoundOff);
                        ledgerEntryEntityRoundOff.setDeviceCreatedDate(new Date());
                        ledgerEntryEntityRoundOff.setModifiedDate(new Date());
                        ledgerEntryEntityRoundOff.setOrgId(orgId);
                        ledgerEntryEntityRoundOff.setEnable(0);
                        ledgerEntryEntityRoundOff.setPushFlag(1);
                        ledgerEntryEntityList.add(ledgerEntryEntityRoundOff);
                    }

                    // payments made with the purchase
                    List<LedgerEntity> ledgerEntitiesPayment = new ArrayList<>();
                    List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                    List<LedgerEntryEntity> ledgerPaymentNewList = new ArrayList<>();
                    List<PaymentEntity> paymentEntityList = new ArrayList<>();


                    // Each new payment gets its own voucher typed as payment given: the supplier
                    // is debited and the payment's account credited for the full payment.
                    if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                        for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                            String uniqueKeyLedgerPayment = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                            LedgerEntity ledgerEntityPayment = new LedgerEntity();
                            ledgerEntityPayment.setUniqueKeyLedger(uniqueKeyLedgerPayment);
                            ledgerEntityPayment.setNarration(paymentLinkModel.getNote());
                            ledgerEntityPayment.setCreateDate(paymentLinkModel.getDateOfPayment());
                            ledgerEntityPayment.setOrgId(orgId);
                            ledgerEntityPayment.setDeviceCreateDate(new Date());
                            ledgerEntityPayment.setModifiedDate(new Date());
                            ledgerEntityPayment.setPushFlag(1);
                            ledgerEntityPayment.setEnable(0);
                            ledgerEntityPayment.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_GIVEN);
                            ledgerEntityPayment.setTransactionNo(paymentLinkModel.getPaymentNo());

                            ledgerEntitiesPayment.add(ledgerEntityPayment);

                            // supplier side of the payment
                            LedgerEntryEntity ledgerEntryEntityPaymentCR = new LedgerEntryEntity();
                            ledgerEntryEntityPaymentCR.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                            ledgerEntryEntityPaymentCR.setDrCrType(1);
                            ledgerEntryEntityPaymentCR.setUniqueKeyAccount(systemAccountCustomer.getUniqueKeyOfAccount());
                            ledgerEntryEntityPaymentCR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerEntryEntityPaymentCR.setUniqueKeyFKLedger(uniqueKeyLedgerPayment);
                            ledgerEntryEntityPaymentCR.setOrgId(orgId);
                            ledgerEntryEntityPaymentCR.setPushFlag(1);
                            ledgerEntryEntityPaymentCR.setEnable(0);
                            ledgerEntryEntityPaymentCR.setDeviceCreatedDate(new Date());
                            ledgerEntryEntityPaymentCR.setModifiedDate(new Date());
                            ledgerPaymentNewList.add(ledgerEntryEntityPaymentCR);


                            PaymentEntity entity = new PaymentEntity();
                            entity.setPaymentId(paymentLinkModel.getPaymentId());
                            entity.setNote(paymentLinkModel.getNote());
                            entity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                            entity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                            entity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                            entity.setDeviceCreateDate(new Date());
                            entity.setServerModifiedDate(new Date());
                            entity.setAccountType(3);
                            entity.setOrgId(orgId);
                            entity.setPaymentAdjustmentFlag(1);
                            entity.setTransactionType(0);
                            entity.setCrDrType(2);
                            entity.setUniqueKeyFKLedger(uniqueKeyLedgerPayment);
                            entity.setOtherUniqueKeyFK(uniqueKeyPurchase);
                            entity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                            entity.setUniqueKeyClient(getClientEntity().getUniqueKeyClient());
                            entity.setPaymentNo(paymentLinkModel.getPaymentNo());
                            paymentEntityList.add(entity);


                            // payment account side of the payment
                            LedgerEntryEntity ledgerEntryEntityPaymentDR = new LedgerEntryEntity();
                            ledgerEntryEntityPaymentDR.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                            ledgerEntryEntityPaymentDR.setDrCrType(2);
                            ledgerEntryEntityPaymentDR.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                            ledgerEntryEntityPaymentDR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerEntryEntityPaymentDR.setUniqueKeyFKLedger(uniqueKeyLedgerPayment);
                            ledgerEntryEntityPaymentDR.setOrgId(orgId);
                            ledgerEntryEntityPaymentDR.setPushFlag(1);
                            ledgerEntryEntityPaymentDR.setEnable(0);
                            ledgerEntryEntityPaymentDR.setDeviceCreatedDate(new Date());
                            ledgerEntryEntityPaymentDR.setModifiedDate(new Date());
                            ledgerPaymentNewList.add(ledgerEntryEntityPaymentDR);


                            //invoice wise amount
                            if (deviceSettingEntity.getInvoicePaymentTracking() == 1
                                    && paymentLinkModel.getInvoiceAmount() > 0) {
                                // The link carries only the part applied to this purchase, with
                                // the same transaction link type 3 the update path gives links to
                                // existing payments.
                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                                linkWithPaymentEntity.setEnable(0);
                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity.setOrgId(orgId);
                                linkWithPaymentEntity.setTransactionLinkType(3);
                                linkWithPaymentEntity.setPushFlag(1);
                                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerPayment);
                                linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                                linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchase);
                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(systemAccountCustomer.getUniqueKeyOfAccount());
                                linkWithPaymentEntities.add(linkWithPaymentEntity);
                            }
                        }

                    }


                    // link available advances to this purchase
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1
                            && getAdvanceAmountAdjusted() > 0) {
                        // Applied advance is spread over open advances in list order with new link
                        // keys. For 300 over entries with 100 and 250 open, the links get 100 and
                        // then 200. An entry with 0 open is still visited while advance remains
                        // and gets a link of 0.
                        List<PaymentAvailableEntity> paymentLinkModelList = getLiveDataPaymentAvailableList().getValue();
                        if (paymentLinkModelList != null && !paymentLinkModelList.isEmpty()) {
                            int index = 0;
                            double advanceAmount = getAdvanceAmountAdjusted();
                            double calculatedAmount = 0;
                            // The do-while runs its body before testing the size; the isEmpty
                            // check around it keeps index 0 valid.
                            do {
                                if (advanceAmount <= 0) {
                                    break;
                                }
                                PaymentAvailableEntity paymentAvailableEntity = paymentLinkModelList.get(index);

                                double getPendingPayment = paymentAvailableEntity.getAdvanceAvailable();
                                if (advanceAmount > paymentAvailableEntity.getAdvanceAvailable()) {
                                    calculatedAmount = getPendingPayment;
                                    advanceAmount -= paymentAvailableEntity.getAdvanceAvailable();
                                } else {
                                    calculatedAmount = advanceAmount;
                                    advanceAmount = 0;
                                }

                                LinkWithPaymentEntity entity = new LinkWithPaymentEntity();
                                entity.setEnable(0);
                                entity.setDeviceCreateDate(new Date());
                                entity.setOrgId(orgId);
                                entity.setTransactionLinkType(3);
                                entity.setPushFlag(1);
                                entity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                                entity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                                entity.setAmount(Utils.roundOffByType(calculatedAmount, 11));
                                entity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                                entity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchase);
                                entity.setLinkType(paymentAvailableEntity.getLinkType());
                                entity.setUniqueKeyClientAccountEntity(systemAccountCustomer.getUniqueKeyOfAccount());
                                linkWithPaymentEntities.add(entity);

                                index++;

                            }
                            while (index < paymentLinkModelList.size());
                        }
                    }

                    // The helper writes the purchase voucher and the payment vouchers. Only when
                    // it returns true are payments, links and the rest inserted; otherwise a
                    // failure toast is shown and false is posted.
                    if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity,
                            ledgerEntryEntityList, ledgerEntitiesPayment, ledgerPaymentNewList)) {

                        database.paymentDao().insert(paymentEntityList);

                        if(!linkWithPaymentEntities.isEmpty()) {
                            database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                        }

                        // Balance after applied payments and advance; with tracking off the full
                        // total is stored instead, as on the update path.
                        double enteredAmount = this.calculateBalance() - getAdvanceAmountAdjusted();

                        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                            enteredAmount = calculateTotalAmount();
                        }

                        List<String> tagNameList = getLiveDataTermAndConditionEntity().getValue();
                        String jsonTagNames = "";
                        if(tagNameList != null && !tagNameList.isEmpty()) {
                            jsonTagNames = new Gson().toJson(tagNameList);
                        }

                        PurchaseEntity entity = new PurchaseEntity();
                        entity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        entity.setUnqiueKeyFKClient(getClientEntity().getUniqueKeyClient());
                        entity.setUniqueKeyFKAccount(systemAccountCustomer.getUniqueKeyOfAccount());
                        entity.setUniqueKeyPurchase(uniqueKeyPurchase);
                        entity.setUniqueKeyTransactionFKAccountKey(accountsEntity.getUniqueKeyOfAccount());
                        entity.setPurchaseNo(getPurchaseFormatNo());
                        entity.setCreateDate(getCreateDate());
                        entity.setBalance(Utils.roundOffByType(enteredAmount, 11));
                        entity.setAmount(Utils.roundOffByType(entryTotalBalance, 11));
                        entity.setProductAmount(calculateProductTotal());
                        entity.setPushFlag(1);
                        entity.setEnable(0);
                        entity.setDeviceCreateDate(new Date());
                        entity.setOrgId(orgId);
                        entity.setInvoiceGenerated(isInvoiceRequired);
                        entity.setDiscountOnFlag(discountOnFlag);
                        entity.setNotes(invoiceNotes);
                        entity.setRefNo(refNo);
                        entity.setHeaderInvoice(invoiceHeader);
                        entity.setFooterInvoice(invoiceFooter);
                        entity.setDueDate(mDueDate);
                        entity.setDueDateFlag(mDueDateFlag);
                        entity.setUserCustomFields(convertCustomFieldArrayListTostring());

                        if(fieldVisibilityEntity.getShowTermsCondition()){
                            entity.setTermAndCondition(jsonTagNames);
                        }

                        database.purchaseDao().insertPurchaseDao(entity);

                        // Only the invoice-level discount gets a row; line discounts are kept on
                        // the product rows.
                        if (invoiceDiscount > 0) {
                            DiscountEntity discountEntity = new DiscountEntity();
                            discountEntity.setUniqueLedgerEntry(uniqueKeyLedgerEntryDisc);
                            discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            discountEntity.setUniqueKeyOtherTable(uniqueKeyPurchase);
                            discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                            discountEntity.setUniqueKeyAccountEntity(uniqueKeyAccountDiscount);
                            discountEntity.setTransactionType(3);
                            discountEntity.setPercentage(getDiscountPercentage());
                            discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(), 11));
                            discountEntity.setCalculatedDiscount(invoiceDiscount);
                            discountEntity.setDiscountFlag(discountFlag);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setEnable(0);
                            discountEntity.setPushFlag(1);
                            discountEntity.setOrgId(orgId);
                            database.discountDao().insertDiscount(discountEntity);
                        }


                        // The round-off row refers to the entry key made above and replaces the
                        // roundOffEntity field.
                        if (roundOffAmount != 0) {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                            roundOffEntity.setUniqueKeyOtherTable(uniqueKeyPurchase);
                            roundOffEntity.setUniqueKeyAccountEntity(uniqueKeyAccountRoundOff);
                            roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            roundOffEntity.setUniqueLedgerEntry(uniqueKeyLedgerEntryRoundOff);
                            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                            roundOffEntity.setTransactionType(3);
                            roundOffEntity.setCrDrType(roundOffCrDrType);
                            roundOffEntity.setDeviceCreatedDate(new Date());
                            roundOffEntity.setOrgId(orgId);
                            long insertedId = database.roundOffDao().insertRoundOff(roundOffEntity);
                            Utils.printLogVerbose(TAG, "roundOffId : " + insertedId);
                        }

                        // The selected invoice tax objects of the screen list get keys and rounded
                        // values and are inserted as tax rows of this purchase.
                        if (Utils.isObjNotNull(getInvoiceTaxEntityList().getValue()) &&
                                getInvoiceTaxEntityList().getValue().size() != 0) {
                            for (TaxEntity entity1 : getInvoiceTaxEntityList().getValue()) {
                                if (entity1.isTaxSelected()) {
                                    entity1.setUniqueKeyOtherTable(uniqueKeyPurchase);
                                    entity1.setUniqueKeyLedger(uniqueKeyLedger);
                                    entity1.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    entity1.setTransactionType(3);
                                    entity1.setDeviceCreatedDate(new Date());
                                    entity1.setCalculateTax(Utils.roundOffByType(entity1.getCalculateTax(), 11));
                                    entity1.setPercentage(Utils.roundOffByType(entity1.getPercentage(), 13));
                                    entity1.setOrgId(orgId);
                                    long insertedId = database.taxDao().insertTax(entity1);
                                    Utils.printLogVerbose(TAG, "taxEntityId : " + insertedId);
                                }
                            }
                        }


                        List<PurchaseOrderPurchaseMapping> poPurchaseMappingList = new ArrayList<>();
                        // Products are written only for itemised invoices; isValid has already
                        // made sure the list is not empty in that mode.
                        if (isInvoiceRequired) {
                            List<ProductEntity> productEntitiesList = getSelectedProductEntity();
                            for (int index = 0; index < productEntitiesList.size(); index++) {
                                ProductEntity productEntity = productEntitiesList.get(index);
                                double baserate = calculateLineItemBaseRate(productEntity);

                                Utils.printLogVerbose("base_rate", "----" + baserate);

                                String uniqueKeyPurchaseProduct = Utils.getUniquekeyForTableRowId(application, "PurchaseProductEntity");
                                PurchaseProductEntity productEntity1 = new PurchaseProductEntity();
                                productEntity1.setUniqueKeyPurchase(uniqueKeyPurchase);
                                productEntity1.setUniqueKeyPurchaseProduct(uniqueKeyPurchaseProduct);
                                productEntity1.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());
                                productEntity1.setProductName(productEntity.getProductName());
                                productEntity1.setProductCode(productEntity.getProductCode());
                                productEntity1.setDescription(productEntity.getDescription());
                                productEntity1.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                productEntity1.setUnit(productEntity.getUnit());
                                productEntity1.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                                productEntity1.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 10));
                                productEntity1.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 11));
                                productEntity1.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                productEntity1.setOrgId(orgId);
                                productEntity1.setDiscountAmount(productEntity.getDiscountAmount());
                                productEntity1.setDiscountFlag(productEntity.getDiscountFlag());
                                productEntity1.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                productEntity1.setBaseRate(baserate);

                                // A line that came from an order gets a mapping from the order
                                // line's key to the new purchase line, recording the quantity
                                // taken.
                                if(isPurchaseOrder() && Utils.isStringNotNull(productEntity.getOrderId())){
                                    PurchaseOrderPurchaseMapping poPurchaseMapping = new PurchaseOrderPurchaseMapping();
                                    poPurchaseMapping.setUniquePOMappingId(Utils.getUniquekeyForTableRowId(application, "POPMapping"));
                                    poPurchaseMapping.setUniquePurchaseOrderId(productEntity.getOrderId());
                                    poPurchaseMapping.setUniqueKeyPurchase(uniqueKeyPurchase);
                                    poPurchaseMapping.setUniqueOrderLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                                    poPurchaseMapping.setUniquePurchaseLineItemId(uniqueKeyPurchaseProduct);
                                    poPurchaseMapping.setPurchaseQuantity(productEntity.getQty());
                                    poPurchaseMapping.setOrgId(orgId);

                                    poPurchaseMappingList.add(poPurchaseMapping);
                                }
                                database.purchaseProductDao().insertPurchaseProduct(productEntity1);
                            }
                        }

                        if(isPurchaseOrder() && !poPurchaseMappingList.isEmpty()){
                            database.purchaseOrderDao().insertPurchaseOrderAndPurchaseMappingDetails(poPurchaseMappingList);
                        }

                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                        attachmentDbHelper.insertAttachment(attachmentEntitiesList,attachmentListToDelete,uniqueKeyPurchase,Constance.ATTACHMENT_TYPE_PURCHASE);

                        // The signature is moved out of the temp folder and recorded only when its
                        // temp file exists. Errors are logged and the purchase stays saved.
                        try {
                            if(Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                File mFileTemp = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                if(mFileTemp.exists()) {
                                    File mFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), mFile);

                                    AttachmentEntity entity1 = getSignatureDetailsNew();
                                    entity1.setUniqueFKeyHolder(uniqueKeyPurchase);
                                    entity1.setOrgId(orgId);

                                    database.attachmentDao().insert(entity1);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Raises the stored purchase number counter by one after a normal save,
                        // for example 41 to 42, keeping the prefix.
                        // setOneTimeTransactionNoChange(true) skips this step.
                        if (!oneTimeTransactionNoChange) {
                            DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                            FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                            String prefix = formatNoEntity.getPurchaseFormatName();
                            long nextNo = formatNoEntity.getPurchaseFormatNo();
                            nextNo = nextNo + 1;
                            formatNoEntity.setPurchaseFormatName(prefix);
                            formatNoEntity.setPurchaseFormatNo(nextNo);
                            Gson gson = new Gson();
                            deviceSettingRepository.updateTransactionNumber(gson.toJson(formatNoEntity),
                                    false);
                        }
                        // Toast and setValue must run on the main thread, hence the Handler post.
                        mHandler.post((Runnable) () -> {
                            Toast.makeText(application, Constance.PURCHASE_SAVED_SUCCESSFULLY, Toast.LENGTH_SHORT).show();
                            liveDataPurchaseAdded.setValue(true);
                        });

                    } else {
                        // Failed insert Ledger case
                        mHandler.post((Runnable) () -> {
                            Toast.makeText(application, Constance.PURCHASE_NOT_ADDED_PLEASE_TRY_AGAIN_LATER,
                                    Toast.LENGTH_SHORT).show();
                            liveDataPurchaseAdded.setValue(false);
                        });

                    }
                }
            });
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Works out the per-unit price net of tax included in the price. The product's inclusive taxes
     * come off the line, and the selected inclusive invoice taxes come off too, using the invoice
     * discount spread when the discount-on flag is 0. The remainder is divided by quantity, so a
     * quantity of 0 gives infinity or NaN, as double division does.
     */
    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        List<TaxEntity> productTaxList = productEntity.getAppliedProductTaxList();

        // Sub total is quantity * purchase rate, before discount and tax
        double subTotal = Utils.roundOffByType(productEntity.getQty() * productEntity.getPurchaseRate(), 11);
        double discountAmount = productEntity.getDiscountAmount();
        double taxAmount = Utils.exclusiveTaxCalculation(subTotal, productTaxList);

        //Product Inc tax amount calc
        List<TaxEntity> mAppliedProductTaxList = new ArrayList<>();
        List<TaxEntity> mAppliedInvoiceTaxList = new ArrayList<>();
        if (productTaxList != null && !productTaxList.isEmpty())
            for (int i = 0; i < productTaxList.size(); i++) {
                if (productTaxList.get(i).getTaxInclExcl() == 1) {
                    mAppliedProductTaxList.add(productTaxList.get(i));
                }
            }

        if (getInvoiceTaxEntityList().getValue() != null && !getInvoiceTaxEntityList().getValue().isEmpty()) {
            for (int i = 0; i < getInvoiceTaxEntityList().getValue().size(); i++) {
                if (getInvoiceTaxEntityList().getValue().get(i).isTaxSelected()) {
                    if (getInvoiceTaxEntityList().getValue().get(i).getTaxInclExcl() == 1) {
                        mAppliedInvoiceTaxList.add(getInvoiceTaxEntityList().getValue().get(i));
                    }
                }
            }
        }

        // Inclusive product tax is worked out on the discounted line amount but subtracted from
        // the undiscounted subtotal. Quantity 2 at 59 gives 118; with one inclusive tax and an
        // inclusive total of 18, 18 comes off, leaving 100, or 50 per unit when no invoice tax
        // applies.
        double productTaxAmountInc = getInclusiveBaseRate(mAppliedProductTaxList, subTotal - discountAmount);
        double baseRatePrice = subTotal - productTaxAmountInc;

        double invoiceDiscountAmount = calculateDiscount();
        double invoiceTax;

        // With discount-on flag 0 and an invoice discount, inclusive invoice tax is taken from the
        // price cut by the invoice discount percentage; otherwise from the line price after
        // product discount plus exclusive tax.
        if (discountOnFlag == 0 && invoiceDiscountAmount > 0) {
            double priceAfterTaxAndBeforeProductDiscount = Utils.roundOffByType(taxAmount + subTotal, 11);

            invoiceTax = getInclusiveBaseRateWithInvoice(mAppliedInvoiceTaxList, priceAfterTaxAndBeforeProductDiscount, invoiceDiscountAmount);
        } else {
            double priceAfterTaxAndAfterDiscount = Utils.roundOffByType(subTotal - discountAmount + taxAmount, 11);

            invoiceTax = getInclusiveBaseRate(mAppliedInvoiceTaxList, priceAfterTaxAndAfterDiscount);
        }
        baseRatePrice = Utils.roundOffByType(baseRatePrice - invoiceTax, 11);

        return (baseRatePrice) / productEntity.getQty();
    }


    /**
     * Applies the invoice discount as a percentage of the price given, then takes inclusive tax
     * from what remains. With 10 percent and a price of 110, 11 comes off and tax is taken from
     * 99.
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTaxList, double priceAfterTaxAndBeforeProductDiscount, double invoiceDiscountAmount) {
        double invoiceDiscountAmountNoTax, discountPercentage;

        // An amount discount is first turned into a percentage of the product total.
        if (isDiscountAmountFlag()) {
            discountPercentage = getDiscountPercentageByAmount(invoiceDiscountAmount);
        } else {
            discountPercentage = getDiscountPercentage();
        }

        invoiceDiscountAmountNoTax = Utils.roundOffByType(discountPercentage * priceAfterTaxAndBeforeProductDiscount / 100, 11);
        double invoiceDiscountAmountAfterTax = Utils.roundOffByType(priceAfterTaxAndBeforeProductDiscount - invoiceDiscountAmountNoTax, 11);

        //Calculate tax on discount amount
        double invoiceTaxOnDiscount = getInclusiveBaseRate(invoiceTaxList, invoiceDiscountAmountAfterTax);

        return Utils.roundOffByType(invoiceTaxOnDiscount, 11);
    }


    /**
     * @param discountAmount discountAmount
     * @return discount percentage
     */
    private double getDiscountPercentageByAmount(double discountAmount) {
        // A discount of 15 on a product total of 150 gives 10 percent; a product total of 0 gives
        // infinity or NaN.
        return Utils.roundOffByType(discountAmount * 100 / calculateProductTotal(), 13);
    }


    /**
     * Deletes the edited purchase on a worker thread unless a purchase return refers to it. Links,
     * discount, round-off, products, taxes, entries, ledger and the purchase row are removed in
     * that order and the removal is recorded with type 6. When the purchase delete did not return
     * -1, attachments are removed and the screen shows a message and closes.
     */
    public void deletePurchase() {
        new Thread(() -> {
            /*Function to know whether the Purchase selected is already linked with the Purchase return entry. Therefore,
            its not possible to delete the Purchase*/
            if (validatePurchaseReturnAvailable(purchaseEntityToEdt.getUniqueKeyPurchase())) {
                return;
            }

            String uniqueKeyPurchase = purchaseEntityToEdt.getUniqueKeyPurchase(), uniqueKeyPurchaseLedger = purchaseEntityToEdt.getUniqueKeyFKLedger();
            // Links are known only from the loaded data, so without setEditDataToViews none are
            // removed here.
            if (purchaseAllData != null) {
                database.linkWithPaymentDao().deletePaymentLinks(purchaseAllData.getLinkWithPaymentEntities());
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(purchaseAllData.getLinkWithPaymentEntities());
            }

            database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyPurchaseLedger);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyPurchaseLedger);
            database.purchaseProductDao().deleteProduct(uniqueKeyPurchase);
            database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchase);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyPurchaseLedger);
            database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyPurchaseLedger);
            int deletedPurchase = database.purchaseDao().deletePurchase(uniqueKeyPurchase);

            new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPurchase, 6);
            AccountingApplication.getInstance().logEvent("create_purchase", "delete");

            if (deletedPurchase != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                mHandler.post(() -> {
                    iSalesPurchaseCallbacks.showMessage(R.string.msg_delete_purchase);
                    iSalesPurchaseCallbacks.closeModule();
                });
            }
        }).start();
    }


    /**
     * Function to know whether the Purchase selected is already linked with the Purchase return entry. Therefore,
     * its not possible to delete the Purchase
     */
    private boolean validatePurchaseReturnAvailable(String transactionId) {
        int purchaseReturnCount = database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(transactionId).size();
        // Any mapping row blocks the delete. The dialog is posted to the main thread, and true
        // tells the caller to stop.
        if (purchaseReturnCount > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = application.getString(R.string.msg_unable_to_delete_purchase);
                    iSalesPurchaseCallbacks.showMessageDialog(msg);
                }
            });
            return true;
        }
        return false;
    }


    public void setCustomerWalking(boolean isWalking) {
        this.isWalking = isWalking;
    }


    public boolean getCustomerIsWalking() {
        return isWalking;
    }


    public void finishActivity() {
        iSalesPurchaseCallbacks.closeModule();
    }


    public Date getCreateDate() {
        return mCreateDate;
    }


    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }


    public Date getDueDate() {
        return mDueDate;
    }


    public void setDueDate(Date mDueDate) {
        this.mDueDate = mDueDate;
    }


    public int getmDueDateFlag() {
        return mDueDateFlag;
    }


    public void setmDueDateFlag(int mDueDateFlag) {
        this.mDueDateFlag = mDueDateFlag;
    }


    public ClientEntity getClientEntity() {
        return mClientEntity;
    }


    /**
     * Set selected client to this method
     *
     * @param clientEntity ClientEntity
     */
    public void setClientEntity(ClientEntity clientEntity) {

        this.mClientEntity = clientEntity;
        // A non-null supplier starts a background load: open advances when invoice payment
        // tracking is 1, otherwise the outstanding totals. deviceSettingEntity must be set for
        // this check.
        if (clientEntity != null) {

            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(clientEntity);
            } else {
                getClientTotalOutstanding(clientEntity);
            }
        }
    }


    /**
     * Reads the supplier account's credit and debit totals on a worker thread: credits count as
     * invoiced and debits as paid, with a debit opening balance counted as paid and a credit one
     * as invoiced. Credits 1000, debits 600 and a credit opening of 200 give 1200 invoiced and 600
     * paid; editing a 300 purchase of the same supplier lowers invoiced to 900. It then refreshes
     * the shown totals.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyPurchaseAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniqueKeyPurchaseAccount);
                double totalInvoiceAmount = accountListModel.getCreditAmount();
                double totalPaymentAmount = accountListModel.getDebitAmount();
                if (accountListModel.getOpeningCrDrType() == 1) {
                    //Debit Opening
                    totalPaymentAmount += accountListModel.getOpeningBalance();
                } else {
                    //Credit Opening
                    totalInvoiceAmount += accountListModel.getOpeningBalance();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + totalPaymentAmount);

                PurchaseActivityViewModel.this.totalInvoiceAmount = totalInvoiceAmount;
                PurchaseActivityViewModel.this.totalPaymentAmount = totalPaymentAmount;

                //Exclude the amount of the purchase being edited
                if (isEditMode && purchaseEntityToEdt != null && clientEntity.getUniqueKeyClient().equals(purchaseEntityToEdt.getUnqiueKeyFKClient())) {
                    PurchaseActivityViewModel.this.totalInvoiceAmount = totalInvoiceAmount - purchaseEntityToEdt.getAmount();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + PurchaseActivityViewModel.this.totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + PurchaseActivityViewModel.this.totalPaymentAmount);
                setCalculatedValuesToShow();
            }
        }).start();
    }



    /**
     * Builds the supplier's open advances on a worker thread. A debit opening balance that is not
     * fully linked becomes an entry with link type 2 and empty payment, account and ledger keys.
     * Each payment from getAvailablePaymentList gets an entry whose open amount is the payment
     * less its links, leaving out links of transaction link type 4. A payment of 500 with links of
     * 200 and 100 (type 4) leaves 300 open.
     */
    private void getClientPaymentAdvances(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> paymentList = database.paymentDao().getAvailablePaymentList(clientEntity.getUniqueKeyClient(), 2);
                List<PaymentEntity> paymentEntities = database.paymentDao().getPaymentByUniqueKeyPayments(paymentList);
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentList);
                List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

                /* Open advance available calc */

                String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);

                if (openingBalanceEntity != null) {
                    if (openingBalanceEntity.getCrDrType() == 1) {
                        double openingAmount = openingBalanceEntity.getAmount();
                        List<LinkWithPaymentEntity> listOpeningLink = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyAccount));
                        double alreadyLinkedAmount = 0;
                        for (int i = 0; i < listOpeningLink.size(); i++) {
                            alreadyLinkedAmount += listOpeningLink.get(i).getAmount();
                        }
                        // An opening of 400 with 150 already linked leaves 250, which is added; 0
                        // or less adds no entry.
                        double openAdvanceAvailList = openingAmount - alreadyLinkedAmount;
                        if (openAdvanceAvailList > 0) {
                            PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                            availableEntity.setUniqueKeyPayment("");
                            availableEntity.setAmount(openingAmount);
                            availableEntity.setAdvanceAvailable(openAdvanceAvailList);
                            availableEntity.setAlreadyPaidToOthers(alreadyLinkedAmount);
                            availableEntity.setCrDrType(2);
                            availableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            availableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            availableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                            availableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            availableEntity.setUniqueKeyFKAccount("");
                            availableEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            availableEntity.setUniqueKeyFKLedger("");
                            availableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                            availableEntity.setLinkType(2);
                            paymentAvailableEntities.add(availableEntity);
                        }
                    }
                }

                for (int index = 0; index < paymentEntities.size(); index++) {
                    PaymentEntity paymentEntity = paymentEntities.get(index);
                    double amount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> availableLinks = new ArrayList<>();
                    double alreadyLinkedAmount = 0;
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(i).getUniqueKeyFKPaymentEntity())) {
                            if (linkWithPaymentEntities.get(i).getTransactionLinkType() != 4) {
                                alreadyLinkedAmount += linkWithPaymentEntities.get(i).getAmount();
                            }
                            availableLinks.add(linkWithPaymentEntities.get(i));
                        }
                    }
                    PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                    availableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    availableEntity.setAmount(paymentEntity.getAmount());
                    availableEntity.setAdvanceAvailable(amount - alreadyLinkedAmount);
                    availableEntity.setAlreadyPaidToOthers(alreadyLinkedAmount);
                    availableEntity.setCrDrType(paymentEntity.getCrDrType());
                    availableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    availableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    availableEntity.setOrgId(paymentEntity.getOrgId());
                    availableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    availableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    availableEntity.setTransactionType(paymentEntity.getTransactionType());
                    availableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    availableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    availableEntity.setAvailablePaymentLink(availableLinks);
                    paymentAvailableEntities.add(availableEntity);
                }
                liveDataPaymentAvailableList.postValue(paymentAvailableEntities);
            }
        }).start();
    }


    public List<ProductEntity> getSelectedProductEntity() {
        return selectedProductEntity.getValue();
    }


    public void setSelectedProductEntity(List<ProductEntity> products) {
        selectedProductEntity.postValue(products);
    }


    public boolean isDiscountAmount() {
        return mDiscountAmountFlag;
    }


    public boolean isDiscountPercentage() {
        return mDiscountPercentageFlag;
    }


    public double getDiscountAmount() {
        return mDiscountAmount;
    }


    /**
     * Reset to 0 first, so null text leaves no discount; otherwise parsed with the device currency
     * format.
     */
    public void setDiscountAmount(String strDiscountAmount) {
        Utils.printLogVerbose(TAG, "strDiscountAmount : " + strDiscountAmount);
        mDiscountAmount = 0;
        if (Utils.isObjNotNull(strDiscountAmount)) {
            mDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strDiscountAmount, 11);
        }
    }


    public double getDiscountPercentage() {
        // The percentage is rounded on each read, not when it is set.
        return Utils.roundOffByType(mDiscountPercentage, 13);
    }


    public void setDiscountPercentage(String strDiscountPercentage) {
        Utils.printLogVerbose(TAG, "strDiscountPercentage : " + strDiscountPercentage);
        mDiscountPercentage = 0;
        if (Utils.isObjNotNull(strDiscountPercentage)) {
            mDiscountPercentage = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strDiscountPercentage, 13);
        }
    }


    /**
     * @return if selected records not satisfy all condition method will return false
     */
    public boolean isValid() {
        // Checks run in order and stop at the first failure with its message: account, supplier,
        // then products for itemised invoices or a typed amount otherwise.
        if (!Utils.isObjNotNull(getSelectedAccountEntity())) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_please_select_transaction_type);
            return false;
        } else if (!Utils.isObjNotNull(getClientEntity())) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        } else if (isInvoiceRequired) {
            if (!Utils.isObjNotNull(getSelectedProductEntity()) || getSelectedProductEntity().isEmpty()) {
                iSalesPurchaseCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else {
            if (productPrice.equals("")) {
                iSalesPurchaseCallbacks.showMessage(R.string.enter_purchase_amount);
                return false;
            }
        }
        return true;
    }


    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntityList() {
        return invoiceTaxEntity;
    }


    private AccountsEntity getSelectedAccountEntity() {
        return mSelectedAccountEntity;
    }


    public void setSelectedAccountEntity(AccountsEntity accountsEntity) {
        this.mSelectedAccountEntity = accountsEntity;
    }


    /**
     * @return added all calculated parameter to bill total
     */
    public double calculateTotalAmount() {
        // Total is products + exclusive invoice tax − invoice discount + signed round-off.
        // Products 100, a 10 percent discount, 18 percent exclusive tax on the remaining 90 and
        // 0.3 round-off on side 1 give 100 + 16.2 − 10 + 0.3 = 106.5. The call also refreshes each
        // selected exclusive tax's calculated amount.
        return Utils.roundOffByType(
                calculateProductTotal()
                        + calculateTaxExclusive()
                        - calculateDiscount()
                        + calculateRoundOffAmount(), 11);
    }


    public boolean isValidInvoiceAmount() {
        // A negative total, as from a discount above the product total, is refused with a toast.
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(application, application.getString(R.string.negative_balance_for_discount));
            return false;
        }
        return true;
    }


    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive() - calculateDiscount(), 11);
    }


    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType(calculateTaxExclusive() - calculateDiscount() + calculateRoundOffAmount(), 11);
    }


    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }


    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {
        return allClientEntity;
    }


    /**
     * Itemised invoices add up product totals, which already include each line's discount and
     * exclusive tax; otherwise the typed amount is parsed. A null or empty list, or empty text,
     * gives 0.
     */
    public double calculateProductTotal() {
        double totalAmount = 0;
        if (isInvoiceRequired) {
            if (Utils.isObjNotNull(getSelectedProductEntity())) {
                for (ProductEntity productEntity : getSelectedProductEntity()) {
                    totalAmount = totalAmount + productEntity.getTotal();
                }
            }
        } else {
            if (!TextUtils.isEmpty(productPrice)) {
                totalAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    /**
     * A percentage of the product total when the percentage flag is on, for example 10 percent of
     * 150 is 15; otherwise the typed amount when the amount flag is on; otherwise 0.
     */
    public double calculateDiscount() {
        double totalDiscount = 0;
        if (isDiscountPercentage()) {
            double totalPriceAfterAddingAllProductTotal = calculateProductTotal();
            totalDiscount = (totalPriceAfterAddingAllProductTotal * getDiscountPercentage()) / 100;
        } else if (isDiscountAmount()) {
            totalDiscount = getDiscountAmount();
        }
        return Utils.roundOffByType(totalDiscount, 11);
    }


    /**
     * Side 2 subtracts and side 1 adds; any other side, or an amount of 0, gives 0. For example
     * 0.3 on side 2 returns −0.3.
     */
    public double calculateRoundOffAmount() {
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 2) {
                return roundOffAmount * -1;
            } else if (roundOffCrDrType == 1) {
                return roundOffAmount;
            }
        }
        return 0;
    }


    /**
     * Each selected exclusive invoice tax is charged on products less discount, and its amount is
     * stored on the entity for the ledger entries; inclusive taxes are skipped. An exception ends
     * the loop and returns what was summed so far.
     */
    public double calculateTaxExclusive() {
        double taxExclusive = 0;
        double taxAmount = 0;
        try {
            if (getInvoiceTaxEntityList().getValue() != null) {
                for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        taxAmount = (calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100;
                        taxAmount = Utils.roundOffByType(taxAmount, 11);
                        taxEntity.setCalculateTax(taxAmount);
                        taxExclusive = taxExclusive + taxAmount;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return Utils.roundOffByType(taxExclusive, 11);
    }


    /**
     * Tax at rate taxP on the product total less invoice discount; 18 on 90 gives 16.2.
     */
    public double calculateTaxItem(double taxP, int productTotal) {
        return ((calculateProductTotal() - calculateDiscount()) * taxP) / 100;
    }


    /**
     * Total as in calculateTotalAmount less what linked and new payments apply to this purchase:
     * 106.5 with 50 applied leaves 56.5. Callers subtract the applied advance themselves.
     */
    public double calculateBalance() {
        double productTotal = calculateProductTotal();
        double totalPaid = calculateTotalPaid();
        double discount = calculateDiscount();
        double totalTaxExclusive = calculateTaxExclusive();
        return Utils.roundOffByType(productTotal - discount + calculateRoundOffAmount() + totalTaxExclusive - totalPaid, 11);
    }


    /**
     * Counts only the part of each payment applied to this purchase, from both linked and new
     * payments, not the full payment amounts.
     */
    public double calculateTotalPaid() {
        double totalPaid = 0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaid = totalPaid + paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaid = totalPaid + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }


    public void setDiscountAmountFlag(boolean mDiscountAmountFlag) {
        this.mDiscountAmountFlag = mDiscountAmountFlag;
    }


    public void setDiscountPercentageFlag(boolean mDiscountPercentageFlag) {
        this.mDiscountPercentageFlag = mDiscountPercentageFlag;
    }


    public void onNextStepClick() {
        if (isValid()) {
            iSalesPurchaseCallbacks.onNextClick();
        }
    }


    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }


    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }


    public double getAdvanceAvailable() {
        double advanceAvailable = 0;
        if (getLiveDataPaymentAvailableList().getValue() != null) {
            for (int i = 0; i < getLiveDataPaymentAvailableList().getValue().size(); i++) {
                // link type 6 is not counted as advance
                if (getLiveDataPaymentAvailableList().getValue().get(i).getLinkType() != 6) {
                    advanceAvailable = advanceAvailable + getLiveDataPaymentAvailableList().getValue().get(i).getAdvanceAvailable();
                }
            }
        }
        return Utils.roundOffByType(advanceAvailable, 11);
    }


    public LiveData<List<AccountsEntity>> getPurchaseAccount() {
        return allPurchaseAccountList;
    }


    /**
     * Loads bank and cash accounts for the organisation off the main thread and posts them to
     * getLiveDataAllAccountsEntity observers.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }


    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }


    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }


    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }


    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModelList) {
        this.liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelList);
    }


    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        this.liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }


    public AccountsEntity getSelectedPaymentAccount() {
        return contraPaymentItem;
    }


    public void setSelectedPaymentAccount(AccountsEntity selectedPaymentAccount) {
        this.contraPaymentItem = selectedPaymentAccount;
    }


    public void setInvoiceRequired(boolean invoiceRequired) {
        isInvoiceRequired = invoiceRequired;
    }


    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }


    public String getPurchaseFormatNo() {
        return purchaseFormatNo;
    }


    public void setPurchaseFormatNo(String purchaseFormatNo) {
        this.purchaseFormatNo = purchaseFormatNo;
    }


    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }


    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }


    public void onCancelClick() {
        iSalesPurchaseCallbacks.closeModule();
    }


    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }


    public void setPurchaseEditData(PurchaseEntity purchaseEntity) {
        this.purchaseEntityToEdt = purchaseEntity;
    }


    public boolean getIsEditMode() {
        return isEditMode;
    }


    /**
     * Loads the edited purchase on a worker thread and restores screen state from it: supplier,
     * account, products, discount, round-off, taxes, attachments, signature, number, date, terms
     * and custom fields. It ends by rearranging the tax lists, checking for tax, noting returns
     * and posting editModeEvent.
     */
    public void setEditDataToViews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                purchaseAllData = database.purchaseDao().getAllPurchaseData(purchaseEntityToEdt.getUniqueKeyPurchase());
                mClientEntity = purchaseAllData.getClientEntity();
                mSelectedAccountEntity = purchaseAllData.getPurchaseAccountsEntity();
                List<TaxEntity> invoiceTaxEntity = new ArrayList<>();
                if (purchaseEntityToEdt.isInvoiceGenerated()) {
                    List<ProductEntity> productEntityList = new ArrayList<>();
                    List<PurchaseProductEntity> purchaseProductEntities = purchaseAllData.getPurchaseProductEntities();
                    // Each stored line is rebuilt on the current product record; a line whose
                    // product no longer exists is dropped from the screen.
                    for (int i = 0; i < purchaseProductEntities.size(); i++) {
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyProduct());
                        if (productEntity != null) {
                            productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseProductEntityId());
                            productEntity.setQty(purchaseProductEntities.get(i).getQty());
                            productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                            // The sale rate is cleared and the stored rate goes into the purchase
                            // rate. The stored row id and key mark the line as kept for
                            // updateProductEntry.
                            productEntity.setRate(0.0);
                            productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                            productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                            productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                            productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());
                            productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                            List<TaxEntity> productAppliedTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                            productEntity.setAppliedProductTaxList(productAppliedTaxList);
                            double productRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                            double productQty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);

                            // Line taxes of all products are gathered for restoreTaxSetting and
                            // checkTaxAvailable.
                            invoiceTaxEntity.addAll(productAppliedTaxList);
                            double taxExclusive = 0;
                            for (int j = 0; j < productAppliedTaxList.size(); j++) {
                                if (productAppliedTaxList.get(j).getTaxInclExcl() == 0) {
                                    taxExclusive = taxExclusive + productAppliedTaxList.get(j).getCalculateTax();
                                }
                            }
                            // Line total = rate × quantity − discount + exclusive tax: rate 50,
                            // quantity 2, discount 10 and tax 16.2 give 106.2.
                            productEntity.setTotal(Utils.roundOffByType(Utils.roundOffByType(productRate * productQty, 11) -
                                    purchaseProductEntities.get(i).getDiscountAmount() + Utils.roundOffByType(taxExclusive, 11), 11));
                            productEntityList.add(productEntity);
                        }
                    }
                    selectedProductEntity.postValue(productEntityList);
                } else {
                    // Non-itemised purchase: the mode is switched and the stored product amount is
                    // shown as the typed amount.
                    isInvoiceRequired = false;
                    setProductPrice(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), purchaseEntityToEdt.getProductAmount(), 11));
                }
                discountEntity = purchaseAllData.getDiscountEntity();
                roundOffEntity = purchaseAllData.getRoundOffEntity();
                appliedTaxEntity = purchaseAllData.getTaxEntities();
                attachmentEntitiesList = purchaseAllData.getPurchaseAttachmentList();
                signatureDetails = purchaseAllData.getSignatureDetails();
                // The new signature starts as the stored one, so an update without a change sees
                // equal file names.
                setSignatureUpdateDetails(signatureDetails);
                setPurchaseFormatNo(purchaseEntityToEdt.getPurchaseNo());
                setCreateDate(purchaseEntityToEdt.getCreateDate());

                String termCondition = purchaseEntityToEdt.getTermAndCondition();
                if (Utils.isStringNotNull(termCondition)) {
                    // Gson with List.class gives a raw list, read as the stored JSON array of term
                    // strings.
                    liveDataTermAndConditionList.postValue(new Gson().fromJson(termCondition, List.class));
                }
                // Custom fields are read back from the array of one-key objects written by
                // convertCustomFieldArrayListTostring; a parse error is logged and the fields are
                // left as they were.
                if (purchaseEntityToEdt.getUserCustomFields() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(purchaseEntityToEdt.getUserCustomFields());
                        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String fieldName = iterator.next();
                                InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                invoiceCustomFieldModel.setFieldName(fieldName);
                                invoiceCustomFieldModel.setFieldValue(jsonObject.get(fieldName).toString());
                                invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                            }
                        }
                        invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The tax lists must already hold the configured taxes, from getPurchaseAllData,
                // for restoreTaxSetting to rearrange them.
                restoreTaxSetting(appliedTaxEntity, invoiceTaxEntity);
                checkTaxAvailable(appliedTaxEntity, invoiceTaxEntity);

                isPurchaseReturned = database.purchaseReturnDao().getProductListUsingPurchaseId(purchaseEntityToEdt.getUniqueKeyPurchase()).size() > 0;
                editModeEvent.postValue(purchaseEntityToEdt);
            }
        }).start();
    }


    /*
     * Check tax is available in setting or any tax is added into invoice.
     * */
    private void checkTaxAvailable(List<TaxEntity> settingTaxEntity, List<TaxEntity> invoiceTaxEntity) {
        // Runs only when feature key 110 is in the map and is not shown; then hasTax turns true if
        // a saved or a line tax has a percentage above 0.
        if (getEnableDisableHashMap().get(110) != null && !getEnableDisableHashMap().get(110).isShow()) {
            for (TaxEntity taxEntity : settingTaxEntity) {
                if (taxEntity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }
            for (TaxEntity taxEntity : invoiceTaxEntity) {
                if (taxEntity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }
        }
    }


    /**
     * Puts taxes back at the level they were saved at when settings moved them since. Line taxes
     * used by products but now on the invoice list move to the line list, and saved invoice taxes
     * now on the line list move to the invoice list with their saved inclusive mode. Then line
     * taxes are enabled and marked line-level, and invoice taxes enabled, unselected and marked
     * invoice-level. The lists held by the LiveData are changed in place and posted again.
     */
    private void restoreTaxSetting(List<TaxEntity> appliedTaxEntity, List<TaxEntity> appliedTaxList) {
        List<TaxEntity> tempListItem = lineItemTaxEntity.getValue();
        List<TaxEntity> tempListInvoice = invoiceTaxEntity.getValue();
        if (tempListItem != null && tempListInvoice != null) {
            List<TaxEntity> disableTaxList = new ArrayList<>();
            List<TaxEntity> tempAppliedTaxls = new ArrayList<>(); //applied tax list
            for (int i = 0; i < appliedTaxList.size(); i++) {
                for (int j = 0; j < tempListInvoice.size(); j++) {
                    if (appliedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListInvoice.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListInvoice.get(j).setTaxDisable(false);
                        disableTaxList.add(tempListInvoice.get(j));
                        tempListInvoice.remove(j);
                        j--;
                    }
                }
            }
            for (int i = 0; i < appliedTaxEntity.size(); i++) {
                for (int j = 0; j < tempListItem.size(); j++) {
                    if (appliedTaxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListItem.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListItem.get(j).setTaxDisable(false);
                        tempListItem.get(j).setTaxInclExcl(appliedTaxEntity.get(i).getTaxInclExcl());
                        tempAppliedTaxls.add(tempListItem.get(j));
                        tempListItem.remove(j);
                        j--;
                    }
                }
            }
            tempListItem.addAll(disableTaxList);
            tempListInvoice.addAll(tempAppliedTaxls);

            // Line taxes take the inclusive mode recorded on the products.
            for (int i = 0; i < appliedTaxList.size(); i++) {
                for (int j = 0; j < tempListItem.size(); j++) {
                    if (appliedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(
                            tempListItem.get(j).getUniqueKeyTaxAccountEntry())) {
                        tempListItem.get(j).setTaxInclExcl(appliedTaxList.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        if (tempListItem != null && tempListInvoice != null) {
            for (int k = 0; k < tempListItem.size(); k++) {
                tempListItem.get(k).setTaxDisable(false);
                tempListItem.get(k).setTaxApplicableOn(1);
            }
            for (int k = 0; k < tempListInvoice.size(); k++) {
                tempListInvoice.get(k).setTaxDisable(false);
                tempListInvoice.get(k).setTaxSelected(false);
                tempListInvoice.get(k).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(tempListItem);
        invoiceTaxEntity.postValue(tempListInvoice);
    }


    public MutableLiveData<PurchaseEntity> getEditModeEvent() {
        return editModeEvent;
    }


    /**
     * Loads on a worker thread the payments and purchase returns linked to the edited purchase,
     * turns each into a PaymentLinkModel, posts them and keeps a cloned copy in oldPaymentLinked.
     */
    public void setPaymentInEditMode() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                //fetch payment list added for this invoice
                List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseEntityToEdt.getUniqueKeyPurchase());

                //fetch return list linked to this invoice
                List<LinkWithPaymentEntity> linkWithReturnList = database.linkWithPaymentDao().getLinkWithReturnListByInvoiceId(purchaseEntityToEdt.getUniqueKeyPurchase());
                List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                for (int i = 0; i < linkWithPaymentList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentList.get(i);
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    // link type 2 is an opening balance link
                    if (linkWithPaymentEntity.getLinkType() == 2) {
                        //fetch client account key
                        String clientAccountKey = database.accountsDao().getAccountUniqueKeyByClientId(mClientEntity.getUniqueKeyClient());

                        //fetch opening balance data
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountKey);

                        //create payment
                        paymentLinkModel.setAccountType(-1);

                        //round off amount for display
                        paymentLinkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        //set bank name to NA
                        paymentLinkModel.setBankName(application.getString(R.string.not_available));

                        //setting credit.debit type
                        paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());

                        //setting date of payment
                        paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());

                        //set note to empty
                        paymentLinkModel.setNote("");

                        //set  organisation id
                        paymentLinkModel.setOrgId(organisationId);

                        //set other payment entity key
                        paymentLinkModel.setOtherUniqueKeyFK("");

                        //set opening balance, because it is not payment but opening balance
                        paymentLinkModel.setPaymentNo(application.getString(R.string.opening_balance));

                        //setting client
                        paymentLinkModel.setUniqueKeyClient(mClientEntity.getUniqueKeyClient());

                        //set unique key fk account is empty
                        paymentLinkModel.setUniqueKeyFKAccount("");

                        //setting fk ledger
                        paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());

                        //setting current invoice key
                        paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());

                        //setting payment key to empty left blank
                        paymentLinkModel.setUniqueKeyPayment("");


                        //setting key and related details
                        paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        // Link key, type and row id are carried so updatePaymentEntries can
                        // rewrite this link under its existing id.
                        paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        //this is fetched amount from opening balance
                        paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));

                        //set the link with payment to show the invoice amount
                        paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentLinkModel);
                    }

                    //setting account data for payment like check number, bank detail, cash etc
                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());

                    //setting the data only if payment account is present
                    if (Utils.isObjNotNull(paymentAccountEntity)) {

                        //full payment amount
                        double paymentAmount = paymentAccountEntity.getAmount();

                        //get other invoice added other then current invoice, because it wont be included
                        double otherInvoiceAmount = database.linkWithPaymentDao().getOtherInvoicesLinkedAmount(
                                linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(),
                                linkWithPaymentEntity.getUniqueKeyLink());

                        //this is the advance payment amount which is not used by any invoice
                        double advancePaymentAmount = paymentAmount - otherInvoiceAmount - linkWithPaymentEntity.getAmount();

                        //setting data to payment add to edit
                        paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());

                        //update display for same
                        paymentLinkModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        // The advance worked out above is what the payment still has open outside
                        // this purchase: a payment of 500 with 200 on other invoices and 150 here
                        // leaves 150.
                        paymentLinkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentLinkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentLinkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentLinkModel.setNote(paymentAccountEntity.getNote());
                        paymentLinkModel.setOrgId(paymentAccountEntity.getOrgId());
                        paymentLinkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentLinkModel.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentLinkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentLinkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentLinkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentLinkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentLinkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        // The invoice key comes from the payment's own reference;
                        // updatePaymentEntries uses it as the link target when it is not empty.
                        paymentLinkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentLinkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());

                        //setting key and related details
                        paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        //this is fetched amount from payment
                        paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));

                        //this is the amount of invoice which were also included in the payment, this will be deducted from full payment amount
                        paymentLinkModel.setOtherPaymentAmount(Utils.roundOffByType(otherInvoiceAmount, 11));

                        //setting advance payment amount, which is still carry forward
                        paymentLinkModel.setAdvancePaymentAmount(Utils.roundOffByType(advancePaymentAmount, 11));

                        //set the link with payment to show the invoice amount
                        paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        //add to list
                        paymentLinkModels.add(paymentLinkModel);
                    }
                }
                // Purchase return links are shown as payments too, using the return's account,
                // number and amount.
                for (int i = 0; i < linkWithReturnList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithReturnList.get(i);
                    // link type 6 is a purchase return link
                    if (linkWithPaymentEntity.getLinkType() == 6) {
                        PurchaseReturnAccountEntity purchaseReturnAccountEntity = database.purchaseReturnDao().getPurchaseReturnAccountByUniqueKey(
                                linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        if (purchaseReturnAccountEntity != null) {
                            double paymentAmount = purchaseReturnAccountEntity.getAmount();
                            paymentLinkModel.setAccountType(purchaseReturnAccountEntity.getAccountType());
                            paymentLinkModel.setAmount(Utils.roundOffByType(purchaseReturnAccountEntity.getAmount(), 11));
                            paymentLinkModel.setBankName(purchaseReturnAccountEntity.getNameOfAccount());
                            paymentLinkModel.setDateOfPayment(purchaseReturnAccountEntity.getCreateDate());
                            paymentLinkModel.setNote(purchaseReturnAccountEntity.getNotes());
                            paymentLinkModel.setOrgId(purchaseReturnAccountEntity.getOrgId());
                            paymentLinkModel.setOtherUniqueKeyFK(purchaseReturnAccountEntity.getUniqueKeyPurchaseReturn());
                            paymentLinkModel.setPaymentNo(purchaseReturnAccountEntity.getPurchaseReturnFormatNumber());
                            paymentLinkModel.setUniqueKeyClient(purchaseReturnAccountEntity.getUniqueKeyFKClient());
                            paymentLinkModel.setUniqueKeyFKAccount(purchaseReturnAccountEntity.getUniqueKeyFKAccount());
                            paymentLinkModel.setUniqueKeyFKLedger(purchaseReturnAccountEntity.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                            paymentLinkModel.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                            paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                            paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                            paymentLinkModels.add(paymentLinkModel);
                        }
                    }
                }
                // The copy is taken before posting, so later in-place changes to the posted models
                // leave it unchanged.
                oldPaymentLinked = cloneList(paymentLinkModels);
                liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
            }
        }).start();

    }


    public PurchaseEntity getEditPurchase() {
        return purchaseEntityToEdt;
    }


    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }


    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxEntity;
    }


    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }


    public FormatNoEntity getFormatNameSettings() {
        return formatNameSettings;
    }


    public void setFormatNameSettings(FormatNoEntity formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }


    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> arrayList) {
        attachmentListToDelete = arrayList;
    }


    /**
     * Returns a fresh empty list when none is set; anything added to that list is not kept.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
            return attachmentEntitiesList;
        else return new ArrayList<>();
    }


    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }


    public boolean getIsAdvanceManaged() {
        return isAdvanceManaged;
    }


    public void setIsAdvanceManaged(boolean showAdvanceManaged) {
        this.isAdvanceManaged = showAdvanceManaged;
    }


    /**
     * Tells setCalculatedValuesToShow whether new payments need re-spreading: true if new payments
     * exist and the balance after advance is negative, or if that balance is positive and the new
     * payments still have unapplied amounts.
     */
    private boolean getInvoiceAmountChange() {
        double invoiceAmount = calculateBalance() - getAdvanceAmountAdjusted();
        double fullPaymentAmount = 0;
        if (getLiveDataNewPaymentEntity().getValue() != null && getLiveDataNewPaymentEntity().getValue().size() > 0 && invoiceAmount < 0) {
            return true;
        }
        if (getLiveDataNewPaymentEntity().getValue() != null && calculateBalance() > 0) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel paymentLinkModel = getLiveDataNewPaymentEntity().getValue().get(i);
                double fullPayment = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                fullPaymentAmount += fullPayment;
            }
        }
        return fullPaymentAmount > 0 && invoiceAmount > 0;
    }


    /**
     * Sum of the applied amounts of the linked payments; in edit mode it is subtracted before
     * advance is applied.
     */
    private double getAlreadyPaidAmount() {
        double paidAmount = 0;
        List<PaymentLinkModel> paymentLinkModels = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (paymentLinkModels != null) {
            for (int pos = 0; pos < paymentLinkModels.size(); pos++) {
                paidAmount += paymentLinkModels.get(pos).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(paidAmount, 11);
    }


    /**
     * With a positive balance, unapplied parts of new payments are applied in list order until it
     * is covered: a balance of 80 over payments with 30 and 100 spare applies 30 and then 50. With
     * a negative balance, applied amounts are cut from the last payment back: −40 against 50
     * applied leaves 10, while −70 sets it to 0 and takes the remaining 20 from the one before.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double invoiceAmount = calculateBalance() - getAdvanceAmountAdjusted();
        List<PaymentLinkModel> paymentLinkModels = getLiveDataNewPaymentEntity().getValue();
        if (invoiceAmount > 0) {
            if (paymentLinkModels != null) {
                for (int pos = 0; pos < paymentLinkModels.size(); pos++) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModels.get(pos);
                    double availableBalance = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (availableBalance > 0) {
                        if (availableBalance < invoiceAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + availableBalance);
                            invoiceAmount = invoiceAmount - availableBalance;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + invoiceAmount);
                            invoiceAmount = 0;
                        }

                    }
                    if (invoiceAmount == 0) break;
                }
            }
        } else {
            if (paymentLinkModels != null) {
                for (int pos = paymentLinkModels.size() - 1; pos >= 0; pos--) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModels.get(pos);
                    invoiceAmount = paymentLinkModel.getInvoiceAmount() + invoiceAmount;
                    if (invoiceAmount < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                    } else {
                        paymentLinkModel.setInvoiceAmount(invoiceAmount);
                        invoiceAmount = 0;
                    }
                    if (invoiceAmount == 0) break;
                }
            }
        }
    }


    public void setCarryFrowardAmount(double carryFrowardAmount) {
        this.carryForwardAmount = carryFrowardAmount;
    }


    public void setAdvanceAmountToBeAdjusted(double advanceAmountToBeAdjusted) {
        this.advanceAmountToBeAdjusted = advanceAmountToBeAdjusted;
    }


    /**
     * In edit mode, true when linked payments exist and the balance is negative, or when less is
     * applied from linked payments now than at load while the balance is positive; either case
     * means the linked amounts should be re-spread.
     */
    private boolean checkAlreadyPaidAmountChange() {
        double invoiceAmount = calculateBalance();
        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0 && invoiceAmount < 0) {
                return true;
            }
            double oldAmount = 0;
            for (int i = 0; i < oldPaymentLinked.size(); i++) {
                oldAmount += oldPaymentLinked.get(i).getInvoiceAmount();
            }
            double newAmount = 0;
            for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                newAmount += getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();
            }
            if (oldAmount > newAmount && invoiceAmount > 0) {
                return true;
            }
        }
        return false;
    }


    /*
     * Holds the state of the purchase screen: the client, products, new and linked payments, advances,
     * stock and line item discount. Results reach the screen through LiveData.
     */
    // Re-spreads the invoice balance over the already linked payments: a negative balance releases
    // linked amounts from the end, a positive one restores amounts from the originally linked payments.
    private void updateAlreadyPaidListAmountChanges() {
        double balanceAmount = calculateBalance();
        List<PaymentLinkModel> alreadyPaidEntity = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            if (alreadyPaidEntity == null || balanceAmount >= 0) {
                return;
            }
            // From the last link back, each applied amount absorbs the negative balance; a link
            // brought to 0 or below is set to 0 and removed. A balance of −30 with a last link of
            // 20 removes it and leaves −10, which a previous 50 link absorbs, ending at 40.
            for (int i = alreadyPaidEntity.size() - 1; i >= 0; i--) {
                if (alreadyPaidEntity.get(i).getInvoiceAmount() != 0) {
                    balanceAmount = balanceAmount + alreadyPaidEntity.get(i).getInvoiceAmount();
                    if (balanceAmount < 0 || balanceAmount == 0) {
                        alreadyPaidEntity.get(i).setInvoiceAmount(0);
                        alreadyPaidEntity.remove(i);
                    } else {
                        alreadyPaidEntity.get(i).setInvoiceAmount(balanceAmount);
                        balanceAmount = 0;
                    }
                }
                if (balanceAmount == 0) {
                    return;
                }
            }
        } else {
            if (balanceAmount > 0) {
                if (!oldPaymentLinked.isEmpty()) {
                    // Links still present regain up to what they had at load: a link loaded at 50
                    // and now at 20 with a balance of 25 rises to 45; with a balance of 40 it
                    // rises to 50 and 10 remains.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        for (int j = 0; j < alreadyPaidEntity.size(); j++) {
                            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(alreadyPaidEntity.get(j).getUniqueKeyLink())) {
                                double oldInvAmt = oldPaymentLinked.get(i).getInvoiceAmount();
                                double invPayAmt = alreadyPaidEntity.get(j).getInvoiceAmount();
                                double invPayDiffAmt = oldInvAmt - invPayAmt;
                                if (invPayDiffAmt > 0) {
                                    if (balanceAmount > invPayDiffAmt) {
                                        double newInvAmount = invPayDiffAmt + alreadyPaidEntity.get(j).getInvoiceAmount();
                                        alreadyPaidEntity.get(j).setInvoiceAmount(newInvAmount);
                                        balanceAmount = balanceAmount - invPayDiffAmt;
                                    } else {
                                        double newInvAmount = balanceAmount + alreadyPaidEntity.get(j).getInvoiceAmount();
                                        alreadyPaidEntity.get(j).setInvoiceAmount(newInvAmount);
                                        balanceAmount = 0;
                                    }
                                }
                            }
                        }
                    }
                    // Links no longer in the list are added back as clones of the loaded copy,
                    // each taking at most its loaded amount, until the balance is used: with 10
                    // left, a dropped link of 30 comes back with 10.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        try {
                            PaymentLinkModel data = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                            if (balanceAmount <= 0)
                                return;
                            boolean found = false;
                            for (int j = 0; j < alreadyPaidEntity.size(); j++) {
                                if (data.getUniqueKeyLink().equals(alreadyPaidEntity.get(j).getUniqueKeyLink())) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                double oldInvAmt = data.getInvoiceAmount();
                                if (oldInvAmt < balanceAmount) {
                                    data.setInvoiceAmount(oldInvAmt);
                                    balanceAmount = balanceAmount - oldInvAmt;
                                } else {
                                    data.setInvoiceAmount(balanceAmount);
                                    balanceAmount = 0;
                                }
                                alreadyPaidEntity.add(data);
                            }
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the displayed totals. With tracking on it first re-spreads linked and new payments
     * where needed, sets the applied advance, and reports total, balance less advance, carry
     * forward, paid now including advance and, in edit mode, what was paid earlier. With tracking
     * off it reports total, paid now and the outstanding before and after this purchase from the
     * supplier totals.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel calculatedValuesObj = new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (checkAlreadyPaidAmountChange() && isEditMode) {
                updateAlreadyPaidListAmountChanges();
            }
            double advanceAvailable = getAdvanceAvailable();
            boolean isAdvanceManaged = getIsAdvanceManaged();
            double carryForward = 0;
            if (isAdvanceManaged) {
                double totAmt = calculateTotalAmount();
                if (isEditMode) {
                    totAmt = totAmt - getAlreadyPaidAmount();
                }
                // Applied advance is capped by what is open: a total of 106.5 with 30 already paid
                // in edit mode leaves 76.5; with 50 open, 50 is applied, with 100 open, 76.5.
                if (totAmt > advanceAvailable) {
                    setAdvanceAmountToBeAdjusted(advanceAvailable);
                } else {
                    setAdvanceAmountToBeAdjusted(totAmt);
                }
            } else {
                setAdvanceAmountToBeAdjusted(0);
            }
            if (getInvoiceAmountChange()) {
                updatePaymentListWhenInvoiceAmountChanges();
            }
            if (getLiveDataNewPaymentEntity().getValue() != null) {
                for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                    // Carry forward adds each new payment's unapplied part: 100 paid with 60
                    // applied adds 40.
                    carryForward = carryForward + getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount();
                }
            }
            setCarryFrowardAmount(carryForward);
            double adjustAgnstInvoiceAmount = calculateInvoicePayment();
            double paidAmount = calculateTotalPaid();
            double advAdjstmntAmount = getAdvanceAmountAdjusted();
            calculatedValuesObj.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValuesObj.setBalanceAmount(calculateBalance() - advAdjstmntAmount);
            calculatedValuesObj.setCarryForwardAmount(getCarryForwardAmount());
            calculatedValuesObj.setPaidNowAmount(paidAmount + advAdjstmntAmount);
            calculatedValuesObj.setAdjustAgainstInvoiceAmount(adjustAgnstInvoiceAmount);
            if (isEditMode) {
                // Paid earlier is the applied amounts of all payments less the applied amounts of
                // new payments.
                double totalPaidEarlier = paidAmount - adjustAgnstInvoiceAmount;
                calculatedValuesObj.setTotalPaidEarlier(totalPaidEarlier);
            }
        } else {
            double paidNowAmount = calculateTotalPaidNow();
            double totalInvoiceAmt = calculateTotalAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Outstanding before is invoiced minus paid; after this purchase it adds the total and
            // subtracts the full new payments: 300 + 106.5 − 100 = 306.5.
            double combinedOutstanding = (totalInvoiceAmount - totalPaymentAmount);
            calculatedValuesObj.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValuesObj.setPaidNowAmount(paidNowAmount);
            calculatedValuesObj.setPreviousInvoiceOutstanding(combinedOutstanding);
            calculatedValuesObj.setCurrentInvoiceOutstanding((totalInvoiceAmt + combinedOutstanding - paidNowAmount));
        }
        calculatedValuesLiveData.postValue(calculatedValuesObj);
    }


    /**
     * Full amounts of new payments, including parts not applied to this purchase.
     */
    public double calculateTotalPaidNow() {
        double paidNowVal = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel obj : liveDataNewPaymentEntity.getValue()) {
                paidNowVal = paidNowVal + obj.getFullPaymentAmount();
            }
        }
        return paidNowVal;
    }



    /**
     * Only the applied parts of new payments.
     */
    public double calculateInvoicePayment() {
        double totalInvoicePayment = 0.0;
        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            for (PaymentLinkModel obj : getLiveDataNewPaymentEntity().getValue()) {
                totalInvoicePayment = totalInvoicePayment + obj.getInvoiceAmount();
            }
        }
        return totalInvoicePayment;
    }


    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }


    /**
     * Gives an amount back to the open advances when it is taken off this purchase. A known
     * payment's open amount grows and its used amount shrinks: 100 open and 300 used with 50 given
     * back become 150 and 250. An unknown payment gets a new entry with the given-back amount
     * open. The list is posted, so readers see it after delivery.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkObj, double advanceAdjusted) {
        List<PaymentAvailableEntity> sourList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(sourList)) {
            sourList = new ArrayList<>();
        }
        boolean found = false;
        for (int i = 0; i < sourList.size(); i++) {
            if (sourList.get(i).getUniqueKeyPayment().equals(paymentLinkObj.getUniqueKeyPayment())) {
                double totAdvAvlb = sourList.get(i).getAdvanceAvailable();
                double totAdvAlrPd = sourList.get(i).getAlreadyPaidToOthers();
                sourList.get(i).setAdvanceAvailable(totAdvAvlb + advanceAdjusted);
                sourList.get(i).setAlreadyPaidToOthers(totAdvAlrPd - advanceAdjusted);
                found = true;
            }
        }
        if (!found) {
            PaymentAvailableEntity obj = new PaymentAvailableEntity();
            obj.setUniqueKeyPayment(paymentLinkObj.getUniqueKeyPayment());
            obj.setAmount(paymentLinkObj.getFullPaymentAmount());
            obj.setAdvanceAvailable(advanceAdjusted);
            double alreadyPaidAmount = paymentLinkObj.getOtherPaymentAmount() - advanceAdjusted;
            obj.setAlreadyPaidToOthers(alreadyPaidAmount);
            obj.setCrDrType(paymentLinkObj.getCrDrType());
            obj.setDateOfPayment(paymentLinkObj.getDateOfPayment());
            obj.setOrgId(paymentLinkObj.getOrgId());
            obj.setUniqueKeyFKAccount(paymentLinkObj.getUniqueKeyFKAccount());
            obj.setTransactionType(paymentLinkObj.getTransactionType());
            obj.setUniqueKeyClient(paymentLinkObj.getUniqueKeyClient());
            obj.setUniqueKeyFKAccount(paymentLinkObj.getUniqueKeyFKAccount());
            obj.setUniqueKeyFKLedger(paymentLinkObj.getUniqueKeyFKLedger());
            obj.setLinkType(paymentLinkObj.getLinkType());
            sourList.add(obj);
        }
        liveDataPaymentAvailableList.postValue(sourList);
    }


    /**
     * Drops a link from the loaded copy so updateAlreadyPaidListAmountChanges does not bring a
     * deleted link back.
     */
    public void removeOldPaymentLink(String uniqueKey) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKey)) {
                oldPaymentLinked.remove(i);
                i = i - 1;
            }
        }
    }


    /**
     * Unknown products, and an empty or not yet loaded map, give 0.
     */
    public double getQuantityByProduct(String productKey) {
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()) {
            Double quantity = productInventory.get(productKey);
            if (quantity != null) {
                return quantity;
            }
        }
        return 0.0;
    }


    /**
     * Only products already in the map change: stock 10 with −3 becomes 7. Unknown keys are
     * ignored, so only products the stock load found can be adjusted.
     */
    public void updateProductInventory(String productKey, double changeInQuantity) {
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()) {
            Double qty = productInventory.get(productKey);
            if (qty != null) {
                productInventory.put(productKey, qty + changeInQuantity);
            }
        }
    }


    public void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }


    public HashMap<String, Double> getInventoryCurrentStock() {
        return this.productInventory;
    }


    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }


    public String getRefNo() {
        return refNo;
    }


    public void setInvoiceReqEvent(boolean isRequired) {
        isInvoiceRequiredEvent.postValue(isRequired);
    }



    public MutableLiveData<Boolean> getInvoiceRequiredEvent() {
        return isInvoiceRequiredEvent;
    }


    /**
     * Checks for a supplier and at least one product before a document is made; unlike isValid it
     * does not look at the account or the typed amount.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(mClientEntity)) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }
        List<ProductEntity> selectedProductList = selectedProductEntity.getValue();
        if (!Utils.isObjNotNull(selectedProductList) || selectedProductList.isEmpty()) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
        return true;
    }


    public String getInvoiceHeader() {
        return invoiceHeader;
    }


    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }


    public String getInvoiceFooter() {
        return invoiceFooter;
    }


    public void setInvoiceFooter(String invoiceFooter) {
        this.invoiceFooter = invoiceFooter;
    }


    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }


    public void setSignatureUpdateDetails(AttachmentEntity attachmentEntity) {
        this.signatureDetailsNew = attachmentEntity;
    }


    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }


    public void setTermsAndConditionList(List<String> termsAndCondition) {
        liveDataTermAndConditionList.postValue(termsAndCondition);
    }


    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDataTermAndConditionList;
    }


    public void setLineItemDiscountPercentage(double discountPercentage) {
        this.lineItemDiscountPercentage = discountPercentage;
    }


    public double getLineItemQty() {
        return lineItemQty;
    }


    public double getLineItemRate() {
        return lineItemRate;
    }


    public boolean isDiscountAmountFlag() {
        return mDiscountAmountFlag;
    }


    /**
     * Quantity × rate, rounded: 2 × 59 = 118.
     */
    public double getLineItemTotalAmount() {
        return Utils.roundOffByType(getLineItemQty() * getLineItemRate(), 11);
    }


    public double getLineItemDiscountAmount() {
        return lineItemDiscountAmount;
    }


    public double getLineItemDiscountPercentage() {
        return lineItemDiscountPercentage;
    }


    /**
     * With type 0, 10 percent of a 118 line gives 11.8.
     */
    public double calculateLineItemDiscount() {
        double discountAmount = 0.0;
        if (lineItemDiscountType == 0) {
            discountAmount = Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage() / 100), 11);
        } else if (lineItemDiscountType == 1) {
            discountAmount = getLineItemDiscountAmount();
        }
        return Utils.roundOffByType(discountAmount, 11);
    }


    public int getLineItemDiscountType() {
        return lineItemDiscountType;
    }


    public void setLineItemDiscountAmount(String text) {
        this.lineItemDiscountAmount = 0;
        if (Utils.isObjNotNull(text)) {
            this.lineItemDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), text, 11);
        }
    }


    /**
     * Loads the default terms off the main thread and posts them as strings; a null result posts
     * nothing.
     */
    public void getAllDefaultTandCList() {
        long primaryClientKey = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        Thread t = new Thread(() -> {
            List<TermsAndConditionEntity> termList = database.termsAndConditionDao().getDefaultTermsAndCondition(primaryClientKey, true);
            if (Utils.isObjNotNull(termList)) {
                List<String> termsString = new ArrayList<>();
                for (TermsAndConditionEntity obj : termList) {
                    termsString.add(obj.getTermsAndCondition());
                }
                liveDataTermAndConditionList.postValue(termsString);
            }
        });
        t.start();
    }


    public void setIsPurchaseOrder(boolean isPurchaseOrder) {
        this.isPurchaseOrder = isPurchaseOrder;
    }


    public void setPurchaseOrderProductList(List<OrderProdEntity> purchaseOrderProductList) {
        this.purchaseOrderProductList = purchaseOrderProductList;
    }


    public boolean isPurchaseOrder() {
        return isPurchaseOrder;
    }


    /**
     * Drops taxes whose inclusive mode differs between orders. A product tax matching an entry of
     * the same account with another mode is removed from that product, and then all entries of
     * that account leave the collected list. If one order has tax T exclusive and another T
     * inclusive, both products lose T. The list passed in is changed and also returned.
     */
    private List<TaxEntity> updateOrderProductLevelTaxList(ArrayList<ProductEntity> orderProdList, List<TaxEntity> appliedTaxList) {
        List<TaxEntity> temp = new ArrayList<>();
        for (int i = 0; i < orderProdList.size(); i++) {
            List<TaxEntity> productTaxList = orderProdList.get(i).getAppliedProductTaxList();
            if (!productTaxList.isEmpty()) {
                for (int j = 0; j < productTaxList.size(); j++) {
                    boolean remove = false;
                    for (int k = 0; k < appliedTaxList.size(); k++) {
                        if (productTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(appliedTaxList.get(k).getUniqueKeyTaxAccountEntry())) {
                            if (productTaxList.get(j).getTaxInclExcl() != appliedTaxList.get(k).getTaxInclExcl()) {
                                remove = true;
                            }
                        }
                    }
                    if (remove) {
                        temp.add(productTaxList.get(j));
                        productTaxList.remove(j);
                        j = j - 1;
                    }
                }
            }
            orderProdList.get(i).setAppliedProductTaxList(productTaxList);
        }
        for (int j = 0; j < temp.size(); j++) {
            for (int k = 0; k < appliedTaxList.size(); k++) {
                if (temp.get(j).getUniqueKeyTaxAccountEntry().equals(appliedTaxList.get(k).getUniqueKeyTaxAccountEntry())) {
                    appliedTaxList.remove(k);
                    k = k - 1;
                }
            }
        }
        return appliedTaxList;
    }


    /**
     * Quantity 4 at 25 with a 10 percent discount gives 10.
     */
    private double getDiscountAmountCalculation(OrderProdEntity orderProdEntity) {
        double discountValue = 0;
        double lineItemValue = Utils.roundOffByType((orderProdEntity.getOrderQty() * orderProdEntity.getRate()), 11);
        if (orderProdEntity.getDiscountFlag() == 1) { // Presently 1 is for amount
            discountValue = orderProdEntity.getDiscountAmount();
        } else { // Presently 0 is for percentage
            discountValue = Utils.roundOffByType((lineItemValue * orderProdEntity.getDiscount()) / 100, 11);
        }
        return discountValue;
    }


    /**
     * Turns the chosen order lines into purchase lines on a worker thread, then copies supplier,
     * discount mode, header, footer, notes, terms, custom fields, taxes and discount from the
     * orders. Values from the first order are kept only where the other orders agree.
     */
    public void getMultiplePurchaseOrderDetails() {
        Thread updateInvoiceEntries = new Thread(new Runnable() {
            @Override
            public void run() {
                HashSet<String> orderNumberHashSet = new HashSet<>();
                List<TaxEntity> allPurchaseOrderTaxList = new ArrayList<>();
                if (purchaseOrderProductList != null) {
                    ArrayList<ProductEntity> updatedProductEntityList = new ArrayList<>();
                    for (int i = 0; i < purchaseOrderProductList.size(); i++) {
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseOrderProductList.get(i).getUniqueFKProduct());
                        if (productEntity != null) {
                            // The order line key marks the product for the order-to-purchase
                            // mapping made on save; the pending quantity becomes the purchase
                            // quantity.
                            productEntity.setProdUniqueKeyInOtherTable(purchaseOrderProductList.get(i).getUniqueKeySOProdEntity());
                            productEntity.setQty(purchaseOrderProductList.get(i).getPendingQty());
                            productEntity.setDescription(purchaseOrderProductList.get(i).getDescription());

                            productEntity.setPurchaseRate(purchaseOrderProductList.get(i).getRate());
                            productEntity.setOrderId(purchaseOrderProductList.get(i).getUniqueFKOrder());
                            productEntity.setDiscountPercent(purchaseOrderProductList.get(i).getDiscount());
                            productEntity.setDiscountAmount(purchaseOrderProductList.get(i).getDiscountAmount());
                            productEntity.setDiscountFlag(purchaseOrderProductList.get(i).getDiscountFlag());

                            // The discount is recomputed from the order line's mode, replacing the
                            // amount set just above.
                            productEntity.setDiscountAmount(getDiscountAmountCalculation(purchaseOrderProductList.get(i)));

                            List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(purchaseOrderProductList.get(i).getAppliedTax());
                            productEntity.setAppliedProductTaxList(appliedTaxList);

                            // Line total and inclusive tax amounts are recomputed from the copied
                            // rate, quantity, discount and taxes.
                            getUpdatedProductCalculation(productEntity);
                            updatedProductEntityList.add(productEntity);
                            allPurchaseOrderTaxList.addAll(appliedTaxList);
                            orderNumberHashSet.add(purchaseOrderProductList.get(i).getUniqueFKOrder());

                            // Cached stock is lowered by the pending quantity for products present
                            // in the stock map.
                            updateProductInventory(purchaseOrderProductList.get(i).getUniqueFKProduct(),
                                    -purchaseOrderProductList.get(i).getPendingQty());
                        }

                    }
                    // Changes the product tax lists and allPurchaseOrderTaxList in place; the
                    // returned list is that same list.
                    updateOrderProductLevelTaxList(updatedProductEntityList, allPurchaseOrderTaxList);
                    selectedProductEntity.postValue(updatedProductEntityList);
                }

                if (!orderNumberHashSet.isEmpty()) {
                    List<PurchaseOrderAllData> purchaseOrderList = database.purchaseOrderDao().getAllPurchaseOrderDataByIds(new ArrayList<>(orderNumberHashSet));
                    if (purchaseOrderList != null && !purchaseOrderList.isEmpty()) {
                        // The first order supplies the supplier, and setClientEntity also starts
                        // the advance or outstanding load.
                        setClientEntity(purchaseOrderList.get(0).getOrdClientEntities());
                        PurchaseOrderEntity purchaseOrderEntity = purchaseOrderList.get(0).getPurchaseOrderEntity();
                        setDiscountOnFlag(purchaseOrderEntity.getDiscountOnFlag());
                        String purchaseOrderHeader = "", purchaseOrderFooter = "", purchaseOrderNotes = "";
                        List<String> termConditionList = new ArrayList<>();
                        if (Utils.isObjNotNull(purchaseOrderEntity)) {
                            purchaseOrderHeader = purchaseOrderEntity.getHeader();
                            purchaseOrderFooter = purchaseOrderEntity.getFooter();
                            purchaseOrderNotes = purchaseOrderEntity.getNotes();
                            if (Utils.isStringNotNull(purchaseOrderEntity.getTermAndCondition()))
                                termConditionList = new Gson().fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                        }

                        if (purchaseOrderEntity.getUserCustomFields() != null) {
                            try {
                                JSONArray jsonArray = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                                List<InvoiceCustomFieldModel> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Iterator<String> keys = object.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                        invoiceCustomFieldModel.setFieldName(key);
                                        invoiceCustomFieldModel.setFieldValue(object.get(key).toString());
                                        list.add(invoiceCustomFieldModel);
                                    }
                                }
                                invoiceCustomFieldModel.postValue(list);
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                        EstDiscEntity estDiscEntity;
                        List<TaxEntity> taxEntityList = invoiceTaxEntity.getValue();
                        List<TaxEntity> lineTaxEntityList = lineItemTaxEntity.getValue();
                        if (taxEntityList == null)
                            taxEntityList = new ArrayList<>();
                        if (lineTaxEntityList == null)
                            lineTaxEntityList = new ArrayList<>();
                        estDiscEntity = purchaseOrderList.get(0).getOrdDiscEntities();
                        List<EstOrdTaxEntity> orderTaxList = purchaseOrderList.get(0).getOrdTaxEntitiesList();
                        // The first order's invoice taxes move from the line list to the invoice
                        // list with the order's inclusive mode; each line tax visited is
                        // unselected.
                        if (orderTaxList != null) {
                            for (int i = 0; i < orderTaxList.size(); i++) {
                                for (int j = 0; j < lineTaxEntityList.size(); j++) {
                                    lineTaxEntityList.get(j).setTaxSelected(false);
                                    if (orderTaxList.get(i).getUniqueFKTaxAccountEntry().equals(lineTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                                        lineTaxEntityList.get(j).setTaxDisable(false);
                                        lineTaxEntityList.get(j).setTaxInclExcl(orderTaxList.get(i).getTaxInclExcl());
                                        taxEntityList.add(lineTaxEntityList.get(j));
                                        lineTaxEntityList.remove(j);
                                        j--;
                                    }

                                }
                            }
                        }

                        // Taxes used on order lines move from the invoice list to the line list
                        // with their inclusive mode.
                        for (int i = 0; i < allPurchaseOrderTaxList.size(); i++) {
                            for (int j = 0; j < taxEntityList.size(); j++) {
                                taxEntityList.get(j).setTaxSelected(false);
                                if (allPurchaseOrderTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                                    taxEntityList.get(j).setTaxDisable(false);
                                    taxEntityList.get(j).setTaxInclExcl(allPurchaseOrderTaxList.get(i).getTaxInclExcl());
                                    lineTaxEntityList.add(taxEntityList.get(j));
                                    taxEntityList.remove(j);
                                    j--;
                                }
                            }
                        }

                        boolean taxChecked;
                        ArrayList<TaxEntity> updatedTaxEntityList = new ArrayList<>();
                        // Invoice taxes present on the first order are selected with its
                        // percentage; the rest are unselected. With no tax list on the first
                        // order, nothing is added and an empty invoice list is posted.
                        if (orderTaxList != null) {
                            for (TaxEntity taxEntity : taxEntityList) {
                                taxEntity.setTaxSelected(false);
                                for (EstOrdTaxEntity orderTax : orderTaxList) {
                                    if (taxEntity.getUniqueKeyTaxAccountEntry().equals(orderTax.getUniqueFKTaxAccountEntry())) {
                                        taxEntity.setPercentage(orderTax.getPercentage());
                                        taxEntity.setTaxInclExcl(orderTax.getTaxInclExcl());
                                        taxEntity.setTaxSelected(true);
                                        taxEntity.setTaxDisable(false);
                                    }
                                }
                                updatedTaxEntityList.add(taxEntity);
                            }
                        }


                        boolean isSameHeader = true;
                        boolean isSameFooter = true;
                        boolean isSameNotes = true;
                        // Other orders narrow the result: header, footer and notes stay only if
                        // equal ignoring case, and a term stays only if each order carries it.
                        if (purchaseOrderList.size() > 1) {
                            for (int i = 1; i < purchaseOrderList.size(); i++) {
                                PurchaseOrderAllData purchaseOrderAllData = purchaseOrderList.get(i);
                                PurchaseOrderEntity purchaseOrder = purchaseOrderAllData.getPurchaseOrderEntity();
                                if (purchaseOrder != null) {
                                    if (isSameHeader)
                                        isSameHeader = purchaseOrder.getHeader().equalsIgnoreCase(purchaseOrderHeader);
                                    if (isSameFooter)
                                        isSameFooter = purchaseOrder.getFooter().equalsIgnoreCase(purchaseOrderFooter);
                                    if (isSameNotes)
                                        isSameNotes = purchaseOrder.getNotes().equalsIgnoreCase(purchaseOrderNotes);

                                }
                                if (termConditionList != null && purchaseOrderAllData.getPurchaseOrderEntity() != null &&
                                        Utils.isStringNotNull(purchaseOrderAllData.getPurchaseOrderEntity().getTermAndCondition())) {
                                    List<String> eachPurchaseTermList = new Gson().fromJson(purchaseOrderAllData
                                            .getPurchaseOrderEntity().getTermAndCondition(), List.class);
                                    if (eachPurchaseTermList != null && !eachPurchaseTermList.isEmpty())
                                        for (int j = 0; j < termConditionList.size(); j++) {
                                            if (!eachPurchaseTermList.contains(termConditionList.get(j))) {
                                                termConditionList.remove(termConditionList.get(j));
                                                j--;
                                            }
                                        }
                                }

                                // The order-level discount is kept only when every order carries the same one
                                EstDiscEntity eachPurchaseOrderEstDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
                                if (estDiscEntity == null || eachPurchaseOrderEstDiscEntity == null ||
                                        estDiscEntity.getDiscAmount() != eachPurchaseOrderEstDiscEntity.getDiscAmount() ||
                                        estDiscEntity.getDiscPercentage() != eachPurchaseOrderEstDiscEntity.getDiscPercentage()) {
                                    estDiscEntity = null;
                                }
                                List<EstOrdTaxEntity> ordTaxEntitiesList = purchaseOrderAllData.getOrdTaxEntitiesList();
                                if ((ordTaxEntitiesList != null && ordTaxEntitiesList.size() > 0) || allPurchaseOrderTaxList.size() > 0) {
                                    hasTax = true;
                                }


                                // A selected invoice tax stays only if the order has the same
                                // account and the percentage and mode do not both differ;
                                // otherwise it is unselected with percentage 0.
                                for (TaxEntity taxEntity : updatedTaxEntityList) {
                                    taxChecked = false;
                                    for (EstOrdTaxEntity eachOrderTax : ordTaxEntitiesList) {
                                        if (!taxEntity.isTaxSelected()) {
                                            break;
                                        }
                                        if (taxEntity.getUniqueKeyTaxAccountEntry().equals(eachOrderTax.getUniqueFKTaxAccountEntry())) {
                                            if ((taxEntity.getPercentage() != eachOrderTax.getPercentage() && (taxEntity.getTaxInclExcl() != eachOrderTax.getTaxInclExcl()))) {
                                                taxEntity.setTaxSelected(false);
                                                taxEntity.setPercentage(0.0);
                                                taxChecked = true;
                                                break;
                                            }
                                            taxChecked = true;
                                        }
                                    }
                                    if (!taxChecked) {
                                        taxEntity.setTaxSelected(false);
                                        taxEntity.setPercentage(0.0);
                                    }
                                }
                            }
                        }

                        if (isSameHeader)
                            setInvoiceHeader(purchaseOrderHeader);
                        if (isSameFooter)
                            setInvoiceFooter(purchaseOrderFooter);
                        if (isSameNotes)
                            setInvoiceNotes(purchaseOrderNotes);

                        checkTaxAvailable(updatedTaxEntityList, allPurchaseOrderTaxList);
                        invoiceTaxEntity.postValue(updatedTaxEntityList);

                        lineItemTaxEntity.postValue(lineTaxEntityList);
                        liveDataTermAndConditionList.postValue(termConditionList);
                        // The shared order discount is passed on as a DiscountEntity; null means
                        // the orders share none.
                        if (estDiscEntity != null) {
                            DiscountEntity estimateDiscount = new DiscountEntity();
                            estimateDiscount.setDiscountFlag(estDiscEntity.getDiscFlag());
                            estimateDiscount.setDiscountAmount(estDiscEntity.getDiscAmount());
                            estimateDiscount.setPercentage(estDiscEntity.getDiscPercentage());
                            purchaseOrderDiscountEvent.postValue(estimateDiscount);
                        } else {
                            purchaseOrderDiscountEvent.postValue(null);
                        }
                    }
                }
            }
        });
        updateInvoiceEntries.start();
    }


    public MutableLiveData<DiscountEntity> getPurchaseOrderDiscountEvent() {
        return purchaseOrderDiscountEvent;
    }


    public String getInvoiceNotes() {
        return invoiceNotes;
    }



    public int getDiscountOnFlag() {
        return discountOnFlag;
    }



    public LiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }


    public boolean isDiscountPercentageFlag() {
        return mDiscountPercentageFlag;
    }


    /**
     * Line amount = quantity × rate + exclusive line tax − line discount. For 118 with a 10
     * percent discount and 18 percent exclusive tax: 118 + 19.116 − 11.8 = 125.316 before the
     * final rounding.
     */
    public double getFinalLineItemAmount() {
        return Utils.roundOffByType((getLineItemTotalAmount() + calculateLineItemTaxExclusive()) -
                calculateLineItemDiscount(), 11);
    }


    /**
     * Reset to 0 first, so null text clears the quantity.
     */
    public void setLineItemQty(String qty) {
        this.lineItemQty = 0.0;
        if (Utils.isObjNotNull(qty)) {
            this.lineItemQty = (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),
                    qty, 12));
        }
    }


    public void setLineItemRate(String rate) {
        this.lineItemRate = 0.0;
        if (Utils.isObjNotNull(rate)) {
            lineItemRate = (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),
                    rate, 10));
        }
    }


    /**
     * Selected exclusive line taxes are charged on the line after discount, each entity keeping
     * its own amount; an exception returns the partial sum.
     */
    public double calculateLineItemTaxExclusive() {
        List<TaxEntity> taxList;
        double taxTotal = 0.0;
        try {
            taxList = lineItemTaxEntity.getValue();
            if (taxList != null) {
                for (TaxEntity entity : taxList) {
                    // Only selected exclusive taxes add to the line amount
                    if (entity.isTaxSelected() && entity.getTaxInclExcl() == 0) {
                        double totalTax = Utils.roundOffByType(((getLineItemTotalAmount() - calculateLineItemDiscount()) * entity.getPercentage()) / 100.0, 11);
                        entity.setCalculateTax(totalTax);
                        taxTotal += totalTax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxTotal, 11);
    }


    /**
     * Re-applies changed tax settings. taxConfigItemList collects settings with applicable-on 0
     * and taxConfigBillList the others. Invoice taxes now found in taxConfigBillList are removed,
     * those still in taxConfigItemList refresh their mode, defaults and enable state, and line
     * taxes are treated the other way round. Settings left unmatched become new taxes. Products
     * then drop applied taxes that no longer match an enabled line tax, may lose their discount,
     * and are recalculated before the lists are posted.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> accountEntityList, int discountOnFlag) {
        List<TaxAccountDetailEntity> taxConfigItemList = new ArrayList<>();
        List<TaxAccountDetailEntity> taxConfigBillList = new ArrayList<>();
        for (int i = 0; i < accountEntityList.size(); i++) {
            if (accountEntityList.get(i).getTaxApplicableOn() == 0) {
                taxConfigItemList.add(accountEntityList.get(i));
            } else {
                taxConfigBillList.add(accountEntityList.get(i));
            }
        }
        List<TaxEntity> invoiceLevelTaxEntityList = invoiceTaxEntity.getValue();
        List<TaxEntity> lineItemLevelTaxEntityList = lineItemTaxEntity.getValue();
        if (invoiceLevelTaxEntityList == null) invoiceLevelTaxEntityList = new ArrayList<>();
        if (lineItemLevelTaxEntityList == null) lineItemLevelTaxEntityList = new ArrayList<>();

        /**
         * Removing Invoice level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Starts
         */
        for (int i = 0; i < invoiceLevelTaxEntityList.size(); i++) {
            boolean isRemove = false;
            for (int j = 0; j < taxConfigBillList.size(); j++) {
                if (invoiceLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigBillList.get(j).getUniqueKeyAccountEntity())) {
                    //exist
                    isRemove = true;
                }
            }
            if (isRemove) {
                invoiceLevelTaxEntityList.remove(i);
                i--;
            }

        }
        for (int i = 0; i < invoiceLevelTaxEntityList.size(); i++) {
            for (int j = 0; j < taxConfigItemList.size(); j++) {
                if (invoiceLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigItemList.get(j).getUniqueKeyAccountEntity())) {
                    //update inclEx and remove from taxconfiglist
                    invoiceLevelTaxEntityList.get(i).setTaxInclExcl(taxConfigItemList.get(j).getTaxInclExcl());
                    Type taxValueModelType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxConfigItemList.get(j).getDefaultTaxes(), taxValueModelType);
                    invoiceLevelTaxEntityList.get(i).setTaxValuesList(taxValueModelList);
                    if (taxConfigItemList.get(j).getEnable() == 1) {
                        invoiceLevelTaxEntityList.get(i).setTaxDisable(true);
                        invoiceLevelTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        invoiceLevelTaxEntityList.get(i).setTaxDisable(false);
                    }
                    // Matched settings are removed, so only accounts new to the list are left for
                    // getTaxOnBill below.
                    taxConfigItemList.remove(j);
                    j--;
                }
            }
        }

        /**
         * Removing Invoice level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Ends
         */

        /**
         * Removing Item level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Starts
         */
        for (int i = 0; i < lineItemLevelTaxEntityList.size(); i++) {
            boolean isRemove = false;
            for (int j = 0; j < taxConfigItemList.size(); j++) {
                if (lineItemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigItemList.get(j).getUniqueKeyAccountEntity())) {
                    //exist
                    isRemove = true;
                }
            }
            if (isRemove) {
                lineItemLevelTaxEntityList.remove(i);
                i--;
            }
        }
        for (int i = 0; i < lineItemLevelTaxEntityList.size(); i++) {
            for (int j = 0; j < taxConfigBillList.size(); j++) {
                if (lineItemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigBillList.get(j).getUniqueKeyAccountEntity())) {
                    //update inclEx and remove from taxconfiglist
                    lineItemLevelTaxEntityList.get(i).setTaxInclExcl(taxConfigBillList.get(j).getTaxInclExcl());
                    Type taxValueModelType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxConfigBillList.get(j).getDefaultTaxes(), taxValueModelType);
                    lineItemLevelTaxEntityList.get(i).setTaxValuesList(taxValueModelList);
                    if (taxConfigBillList.get(j).getEnable() == 1) {
                        lineItemLevelTaxEntityList.get(i).setTaxDisable(true);
                        lineItemLevelTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        lineItemLevelTaxEntityList.get(i).setTaxDisable(false);
                    }
                    taxConfigBillList.remove(j);
                    j--;
                }
            }
        }
        /**
         * Removing Item level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Ends
         */

        //now newly added taxes will be there in taxconfigBill and update line item with it
        lineItemLevelTaxEntityList.addAll(getTaxOnItem(taxConfigBillList));
        // getTaxOnItem keeps applicable-on 1 entries and getTaxOnBill applicable-on 0, matching
        // how the two settings lists were split.
        invoiceLevelTaxEntityList.addAll(getTaxOnBill(taxConfigItemList));

        List<ProductEntity> productEntityArrayList = getSelectedProductEntity();
        if (productEntityArrayList != null && !productEntityArrayList.isEmpty()) {
            //if done any change in taxes which are at line item level. Remove old Line item level taxes from products and update with new one
            for (int mj = 0; mj < productEntityArrayList.size(); mj++) {
                List<TaxEntity> productAppliedTaxes = productEntityArrayList.get(mj).getAppliedProductTaxList();
                if (productAppliedTaxes != null && !productAppliedTaxes.isEmpty()) {
                    for (int j = 0; j < productAppliedTaxes.size(); j++) {
                        boolean isKeep = false;
                        for (int jk = 0; jk < lineItemLevelTaxEntityList.size(); jk++) {
                            // When several line taxes share the key, the last match decides
                            // whether the product keeps the tax.
                            if (productAppliedTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemLevelTaxEntityList.get(jk).getUniqueKeyTaxAccountEntry())) {
                                productAppliedTaxes.get(j).setTaxInclExcl(lineItemLevelTaxEntityList.get(jk).getTaxInclExcl());
                                isKeep = !lineItemLevelTaxEntityList.get(jk).isTaxDisable();
                            }
                        }
                        if (!isKeep) {
                            productAppliedTaxes.remove(j);
                            j--;
                        }
                    }
                }
            }
            // Product discounts are cleared when the passed flag differs from the current one;
            // this method does not store the new flag.
            if (discountOnFlag != getDiscountOnFlag()) {
                //reset discount
                for (int j = 0; j < productEntityArrayList.size(); j++) {
                    productEntityArrayList.get(j).setDiscountAmount(0);
                    productEntityArrayList.get(j).setDiscountPercent(0);
                    productEntityArrayList.get(j).setDiscountFlag(0);
                }
            }

            for (int j = 0; j < productEntityArrayList.size(); j++) {
                getUpdatedProductCalculation(productEntityArrayList.get(j));
            }
        }

        invoiceTaxEntity.postValue(invoiceLevelTaxEntityList);
        lineItemTaxEntity.postValue(lineItemLevelTaxEntityList);
        selectedProductEntity.postValue(productEntityArrayList);
        // For a non-itemised purchase the totals are refreshed here.
        if (!isInvoiceRequired)
            setCalculatedValuesToShow();
    }


    /**
     * Line total = rate × quantity − discount + exclusive tax on that amount; inclusive tax
     * amounts are stored but not added. Rate 50, quantity 2, discount 10 and 18 percent exclusive
     * tax give 90, tax 16.2 and a total of 106.2. The product's applied tax list must not be null.
     */
    private void getUpdatedProductCalculation(ProductEntity productEntity) {
        double purchasePrice = Utils.roundOffByType(productEntity.getPurchaseRate(), 10);
        double purchaseQty = Utils.roundOffByType(productEntity.getQty(), 12);
        double baseRate = Utils.roundOffByType(purchasePrice * purchaseQty, 11);
        baseRate -= productEntity.getDiscountAmount();
        baseRate = Utils.roundOffByType(baseRate, 11);

        double totalTax = 0;
        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            if (productEntity.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double taxAmount = (baseRate * productEntity.getAppliedProductTaxList().get(i).getPercentage()) / 100;
                productEntity.getAppliedProductTaxList().get(i).setCalculateTax(taxAmount);
                totalTax += taxAmount;
            }
        }

        double totalAmount = Utils.roundOffByType(totalTax, 11) + baseRate;
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), baseRate);
        productEntity.setTotal(Utils.roundOffByType(totalAmount, 11));
    }


    /**
     * Stores on each inclusive tax its share of the amount: amount × percent ÷ (100 + total
     * inclusive percent). If the list's inclusive total is 18, an 18 percent tax on 118 gets 18.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxEntityList, double baseRate) {
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double currentTaxPercentage = taxEntity.getPercentage();
                        double totalInclusiveTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double totalAmount = Utils.roundOffByType(baseRate, 11);
                        double taxValue = ((Utils.roundOffByType(totalAmount * currentTaxPercentage, 11)) / (100 + totalInclusiveTaxPercentage));
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        taxEntity.setCalculateTax(taxValue);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }



    /**
     * Same formula as resetInclusiveTaxCalculation, but sums the shares instead of storing them:
     * two inclusive taxes of 9, totalling 18, on 118 give 9 + 9 = 18. A null list gives 0.
     */
    private double getInclusiveBaseRate(List<TaxEntity> taxEntityList, double baseRate) {
        double inclusiveTaxValue = 0.0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double currentTaxPercentage = taxEntity.getPercentage();
                        double totalInclusiveTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double totalAmount = Utils.roundOffByType(baseRate, 11);
                        double taxValue = ((Utils.roundOffByType(totalAmount * currentTaxPercentage, 11)) / (100 + totalInclusiveTaxPercentage));
                        inclusiveTaxValue += Utils.roundOffByType(taxValue, 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(inclusiveTaxValue, 11);
    }


    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }


    public void setLineItemDiscountType(int lineItemDiscountType) {
        this.lineItemDiscountType = lineItemDiscountType;
    }


    /**
     * Feeds the utility the products, invoice discount, discount percentage, discount type (1 for
     * amount), the selected invoice taxes only, the invoice mode and the typed amount parsed from
     * productPrice; the trailing two arguments are passed as given.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        int discountType = isDiscountAmountFlag() ? 1 : 0;
        double convertedSaleAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
        List<TaxEntity> invoiceTaxList = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty())
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    invoiceTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }

        taxAndDiscountUtility.initializeUtils(getSelectedProductEntity(), calculateDiscount(), getDiscountPercentage(), discountType, invoiceTaxList, isInvoiceRequired, convertedSaleAmount, null, 222);
        return taxAndDiscountUtility;
    }



    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }



    /**
     * Loads on a worker thread the tax settings split into invoice and line lists, the purchase
     * accounts, custom fields, and the supplier and product LiveData, then posts initializeData.
     * The LiveData fields are assigned on this thread, so the screen should fetch them only after
     * getInitialCallBack turns true.
     */
    public void getPurchaseAllData() {

        new Thread(() -> {

            long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            List<TaxAccountDetailEntity> taxAccountDetailEntityList = database.accountsDao().getTaxTypeDetailList(organizationId, 2);
            List<TaxEntity> invoiceTaxEntityList = getTaxOnBill(taxAccountDetailEntityList);
            List<TaxEntity> lineItemTaxEntityList = getTaxOnItem(taxAccountDetailEntityList);

            invoiceTaxEntity.postValue(invoiceTaxEntityList);
            lineItemTaxEntity.postValue(lineItemTaxEntityList);
            allPurchaseAccountList.postValue(dbGenericEntry.getPurchaseAccount(application));
            refreshCustomFieldList();
            allClientEntity = database.clientsDao().getClientLiveListByType(2);
            allProductsEntity = database.productDao().getAllProductEntityList(0);
            allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);

            initializeData.postValue(true);
        }).start();
    }


    public MutableLiveData<Boolean> getInitialCallBack() {
        return initializeData;
    }


    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }


    /**
     * Returns an empty map until enableDisableFeature runs, so lookups give null instead of
     * throwing.
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        if (enableDisableHashMap == null)
            return new HashMap<>();

        return enableDisableHashMap;
    }


    /**
     * Unselects the taxes of both lists in place without posting, so observers are not told.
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


    public double getRoundOffAmount() {
        return roundOffAmount;
    }


    public void setRoundOffAmount(double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }


    public int getRoundOffCrDrType() {
        return roundOffCrDrType;
    }


    public void setRoundOffCrDrType(int roundOffCrDrType) {
        this.roundOffCrDrType = roundOffCrDrType;
    }


    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }


    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }


    /**
     * Lists payments for the document: each linked payment with its applied amount, marked
     * adjusted when its transaction link type is 4, then each new payment whose applied amount is
     * above 0.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> paymentDetailModelList = new ArrayList<>();
        List<PaymentLinkModel> paymentLinkModels = liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> invoiceLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();

        if (invoiceLinkModels != null) {
            for (int p = 0; p < invoiceLinkModels.size(); p++) {
                PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(invoiceLinkModels.get(p).getDateOfPayment());
                paymentDetailModel.setInvNo(invoiceLinkModels.get(p).getPaymentNo());
                paymentDetailModel.setAmount(invoiceLinkModels.get(p).getInvoiceAmount());
                if (invoiceLinkModels.get(p).getTransactionLinkType() == 4) {
                    paymentDetailModel.setAdjusted(true);
                } else {
                    paymentDetailModel.setAdjusted(false);
                }
                paymentDetailModelList.add(paymentDetailModel);
            }
        }
        if (paymentLinkModels != null) {
            for (int p = 0; p < paymentLinkModels.size(); p++) {
                if (paymentLinkModels.get(p).getInvoiceAmount() > 0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(paymentLinkModels.get(p).getDateOfPayment());
                    paymentDetailModel.setInvNo(paymentLinkModels.get(p).getPaymentNo());
                    paymentDetailModel.setAmount(paymentLinkModels.get(p).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetailModelList.add(paymentDetailModel);
                }
            }
        }
        return paymentDetailModelList;
    }

    // Outcome of a new purchase and of an update, for the screen to observe.
    private final MutableLiveData<Boolean> liveDataPurchaseAdded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSuccessfullyUpdatedTransaction = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsSuccessfullyUpdatedTransaction() {
        return isSuccessfullyUpdatedTransaction;
    }
}
