package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;
import app.listeners.NavigationActions;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model behind the purchase form. Its loaders run on their own threads and publish through
 * postValue, so a value read right after a load may still be the old one.
 */
public class PurchaseViewModel extends a_2 {

    private boolean fromOrderList;
    NavigationActions navigationActions;
    private PurchaseEntity purchase;

    private DeviceSettingEntity deviceSetting;

    private boolean calculatingInventory;
    private boolean stateFlag;
    private boolean displayFlag;
    private RoundOffEntity roundOff;

    private long organisationId;
    private final Application application;
    private final AccountingAppDatabase database;
    private double roundOffAmount = 0;
    private int roundOffDrCrType = 0;
    private AccountsEntity account;

    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxes = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxes = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFields = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private List<AttachmentEntity> attachments;
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();

    private String refNo = "";
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discount = new MutableLiveData<>();
    private List<OrderProdEntity> orderProducts;
    public boolean canEdit = false;
    private List<TaxEntity> purchaseTaxes;

    private Comparator<InvoiceCustomFieldModel> customFieldComparator =
            (model, model1) -> compareCustomFields(model, model1);
    private Comparator<ListItemCustomFieldModel> listItemCustomFieldComparator =
            (model, model1) -> compareListItemCustomFields(model, model1);

    public void openPurchaseScreen() {
        navigationActions.onPageSelected(4);
    }

    public void setOrderProducts(List<OrderProdEntity> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public LiveData<List<PaymentLinkModel>> getPaymentLinks() {
        return paymentLinks;
    }

    public void reloadData() {
        if (validateInputs()) navigationActions.onBack();
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public List<TaxEntity> getPurchaseTaxes() {
        return this.purchaseTaxes;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getPaymentsAvailable() {
        return availablePayments;
    }

    /**
     * Does nothing but clear the running flag when validation fails. Otherwise it sets the
     * "is_recalculate_inventory_done" preference to false before the save starts.
     */
    public void recalculateInventory() {
        if (validateInputs()) {
            PreferenceUtils.saveToPreferences(this.application, "is_recalculate_inventory_done", false);
            if (!fromOrderList) {
                try {
                    // A second call while a creation is running returns at once.
                    if (calculatingInventory) return;
                    startPurchaseCreation();
                } catch (Exception e) {
                    // Resets the flag so that a failed start does not block later calls.
                    calculatingInventory = false;
                }
            } else {
                // From the order list the update path runs, and the running flag is neither
                // checked nor set here.
                recordPurchaseUpdate();
            }
        } else {
            calculatingInventory = false;
        }
    }

    public void setRoundOffAmount(double value) {
        roundOffAmount = value;
    }

    public List<AttachmentEntity> getAttachments() {
        // Never returns null. The empty list is new on each call, so adding to it stores nothing.
        if (Utils.isObjNotNull(attachments)) {
            return attachments;
        }
        return new ArrayList<>();
    }

    public MutableLiveData<List<String>> getTermsAndConditions() {
        return this.termsAndConditions;
    }

    /** Keeps filled custom fields and adds an empty entry for every field defined in the device settings. */
    public void prepareCustomFields() {
        // Fields whose value is null or empty are dropped. Each name from the device settings JSON
        // list not already present gets an empty entry. For example, current [A="x", B=""] with
        // settings ["A","B","C"] gives A="x", B, C. Filled fields absent from the settings are
        // kept.
        List<InvoiceCustomFieldModel> currentFields = customFields.getValue();
        if (currentFields == null) {
            currentFields = new ArrayList<>();
        }
        List<InvoiceCustomFieldModel> fields = new ArrayList<>();
        if (currentFields.size() > 0) {
            for (InvoiceCustomFieldModel model : currentFields) {
                if (model.getFieldValue() != null && !model.getFieldValue().isEmpty()) {
                    fields.add(model);
                }
            }
        }
        // deviceSetting must be set before the call. Names repeated in the settings are added
        // once, because the check also sees entries added in this loop.
        if (deviceSetting.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {}.getType();
            List<String> fieldNames = new Gson().fromJson(deviceSetting.getUserCustomFields(), listType);
            for (int i = 0; i < fieldNames.size(); i++) {
                boolean found = false;
                for (InvoiceCustomFieldModel model : fields) {
                    if (model.getFieldName().equals(fieldNames.get(i))) {
                        found = true;
                    }
                }
                if (!found) {
                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                    model.setFieldName(fieldNames.get(i));
                    fields.add(model);
                }
            }
        }
        Collections.sort(fields, customFieldComparator);
        // postValue lets this run on any thread. The list reaches observers later, on the main
        // thread.
        customFields.postValue(fields);
    }

    public void setRoundOffDrCrType(int type) {
        roundOffDrCrType = type;
    }

    public void loadAccounts() {
        new Thread(() -> {
            // Reads the organisation from preferences at call time, not from organisationId, and
            // falls back to 0 when it is absent.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            accounts.postValue(database.accountDao().getAccountsByTypes(orgId, 11, 7));
        }).start();
    }

    public MutableLiveData<List<ProductEntity>> getProducts() {
        return products;
    }

    /** Keeps filled list item custom fields and adds an empty entry for every field defined in the device settings. */
    public void prepareListItemCustomFields() {
        // Same rules as prepareCustomFields, applied to the list item field names from the device
        // settings.
        List<ListItemCustomFieldModel> currentFields = listItemCustomFields.getValue();
        if (currentFields == null) {
            currentFields = new ArrayList<>();
        }
        List<ListItemCustomFieldModel> fields = new ArrayList<>();
        if (currentFields.size() > 0) {
            for (ListItemCustomFieldModel model : currentFields) {
                if (model.getFieldValue() != null && !model.getFieldValue().isEmpty()) {
                    fields.add(model);
                }
            }
        }
        if (deviceSetting.getListItemCustomField() != null) {
            Type listType = new TypeToken<List<String>>() {}.getType();
            List<String> fieldNames = new Gson().fromJson(deviceSetting.getListItemCustomField(), listType);
            for (int i = 0; i < fieldNames.size(); i++) {
                boolean found = false;
                for (ListItemCustomFieldModel model : fields) {
                    if (model.getFieldName().equals(fieldNames.get(i))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                    model.setFieldName(fieldNames.get(i));
                    fields.add(model);
                }
            }
        }
        Collections.sort(fields, listItemCustomFieldComparator);
        listItemCustomFields.postValue(fields);
    }

    public void setAccount(AccountsEntity account) {
        this.account = account;
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValues() {
        return calculatedValues;
    }

    /** Builds the purchase from the selected purchase order products and merges the data of their orders. */
    public void loadOrderProducts() {
        // Needs orderProducts, organisationId and deviceSetting-independent state set before the
        // call. All database reads happen on this new thread.
        new Thread(() -> {
            HashSet<String> orderKeys = new HashSet<>();
            List<TaxEntity> productTaxes = new ArrayList<>();
            if (orderProducts != null) {
                ArrayList<ProductEntity> productList = new ArrayList<>();
                for (int i = 0; i < orderProducts.size(); i++) {
                    OrderProdEntity orderProduct = orderProducts.get(i);
                    ProductEntity entity = database.productDao()
                            .getProductByUniqueKey(orderProduct.getUniqueFKProduct(), organisationId);
                    // Products not found for this organisation are skipped, and their taxes and
                    // order keys are not collected.
                    if (entity != null) {
                        entity.setProdUniqueKeyInOtherTable(orderProduct.getUniqueKeySOProdEntity());
                        // Takes the pending quantity, not the ordered quantity, as the purchase
                        // quantity.
                        entity.setQty(orderProduct.getPendingQty());
                        entity.setDescription(orderProduct.getDescription());
                        entity.setPurchaseRate(orderProduct.getRate());
                        entity.setOrderId(orderProduct.getUniqueFKOrder());
                        entity.setDiscountPercent(orderProduct.getDiscount());
                        entity.setDiscountAmount(orderProduct.getDiscountAmount());
                        entity.setDiscountFlag(orderProduct.getDiscountFlag());
                        // Overwrites the discount amount set a few lines above; this calculated
                        // value is the one kept.
                        entity.setDiscountAmount(calculateDiscountAmount(orderProduct));
                        List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(orderProduct.getAppliedTax());
                        entity.setAppliedProductTaxList(lineItemTaxList);
                        updateProductTaxes(entity);
                        entity.setListCustomFields(Utils.getLineTemcustomFieldList(orderProduct.getListItemCustomField()));
                        productList.add(entity);
                        productTaxes.addAll(lineItemTaxList);
                        orderKeys.add(orderProduct.getUniqueFKOrder());
                        // Passes the negated pending quantity, e.g. 5 pending gives -5.
                        addAmount(orderProduct.getUniqueFKProduct(), -orderProduct.getPendingQty());
                    }
                }
                mergeProductTaxes(productList, productTaxes);
                products.postValue(productList);
            }
            // Order-level data is merged only when at least one product was found.
            if (!orderKeys.isEmpty()) {
                List<PurchaseOrderAllData> orders = database.purchaseOrderDao()
                        .getPurchaseOrderAllData(new ArrayList<>(orderKeys), organisationId);
                if (orders != null && !orders.isEmpty()) {
                    // Client and discount flag come from the first order the query returns.
                    setClient(orders.get(0).getOrdClientEntities());
                    PurchaseOrderEntity purchaseOrderEntity = orders.get(0).getPurchaseOrderEntity();
                    setDiscountOnFlag(purchaseOrderEntity.getDiscountOnFlag());
                    List<String> terms = new ArrayList<>();
                    String header;
                    String footer;
                    String notes;
                    if (Utils.isObjNotNull(purchaseOrderEntity)) {
                        header = purchaseOrderEntity.getHeader();
                        footer = purchaseOrderEntity.getFooter();
                        notes = purchaseOrderEntity.getNotes();
                        if (Utils.isStringNotNull(purchaseOrderEntity.getTermAndCondition())) {
                            // The first order's terms are parsed as a JSON list. They are the
                            // starting set that later orders can only narrow.
                            terms = new Gson().fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                        }
                    } else {
                        header = "";
                        footer = "";
                        notes = "";
                    }
                    // Stored as a JSON array of objects, and every key becomes one field, e.g.
                    // [{"A":"1","B":"2"}] gives A=1 and B=2. A parse error is printed and leaves
                    // the custom fields unchanged. An empty result is not posted.
                    if (purchaseOrderEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray array = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> orderFields = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(key);
                                    model.setFieldValue(jsonObject.get(key).toString());
                                    orderFields.add(model);
                                }
                            }
                            if (Utils.isListNotNull(orderFields)) {
                                customFields.postValue(orderFields);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // taxes holds the order-level (selected) taxes and appliedTaxes the rest. Both
                    // lists are changed in place.
                    List<TaxEntity> selectedTaxes = taxes.getValue();
                    List<TaxEntity> otherTaxes = appliedTaxes.getValue();
                    if (selectedTaxes == null) {
                        selectedTaxes = new ArrayList<>();
                    }
                    if (otherTaxes == null) {
                        otherTaxes = new ArrayList<>();
                    }
                    EstDiscEntity ordDiscEntities = orders.get(0).getOrdDiscEntities();
                    List<EstOrdTaxEntity> ordTaxEntitiesList = orders.get(0).getOrdTaxEntitiesList();
                    // Moves each tax used by the first order from the other list to the selected
                    // list. j-- after remove keeps the element that shifts into slot j from being
                    // skipped.
                    if (ordTaxEntitiesList != null) {
                        for (int i = 0; i < ordTaxEntitiesList.size(); i++) {
                            for (int j = 0; j < otherTaxes.size(); j++) {
                                otherTaxes.get(j).setTaxSelected(false);
                                if (ordTaxEntitiesList.get(i).getUniqueFKTaxAccountEntry()
                                        .equals(otherTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                    otherTaxes.get(j).setTaxDisable(false);
                                    otherTaxes.get(j).setTaxInclExcl(ordTaxEntitiesList.get(i).getTaxInclExcl());
                                    selectedTaxes.add(otherTaxes.get(j));
                                    otherTaxes.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    // Any tax used on a line item goes back from selected to other. After this
                    // loop, no selected tax shares a key with a line item tax.
                    for (int i = 0; i < productTaxes.size(); i++) {
                        for (int j = 0; j < selectedTaxes.size(); j++) {
                            selectedTaxes.get(j).setTaxSelected(false);
                            if (productTaxes.get(i).getUniqueKeyTaxAccountEntry()
                                    .equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                selectedTaxes.get(j).setTaxDisable(false);
                                selectedTaxes.get(j).setTaxInclExcl(productTaxes.get(i).getTaxInclExcl());
                                otherTaxes.add(selectedTaxes.get(j));
                                selectedTaxes.remove(j);
                                j--;
                            }
                        }
                    }
                    // Stays empty when the first order has no tax list. Otherwise it keeps every
                    // remaining selected tax, but only those in the first order's list are marked
                    // selected, with that order's percentage, inclusive/exclusive type and tax
                    // amount.
                    ArrayList<TaxEntity> orderTaxes = new ArrayList<>();
                    if (ordTaxEntitiesList != null) {
                        for (TaxEntity entity : selectedTaxes) {
                            entity.setTaxSelected(false);
                            for (EstOrdTaxEntity entity1 : ordTaxEntitiesList) {
                                if (entity.getUniqueKeyTaxAccountEntry()
                                        .equals(entity1.getUniqueFKTaxAccountEntry())) {
                                    entity.setPercentage(entity1.getPercentage());
                                    entity.setTaxInclExcl(entity1.getTaxInclExcl());
                                    entity.setTaxSelected(true);
                                    entity.setCalculateTax(entity1.getCalculatedTaxAmt());
                                    entity.setTaxDisable(false);
                                }
                            }
                            orderTaxes.add(entity);
                        }
                    }
                    boolean sameHeader;
                    boolean sameFooter;
                    boolean sameNotes;
                    if (orders.size() > 1) {
                        sameHeader = true;
                        sameFooter = true;
                        sameNotes = true;
                        // Header, footer, notes, terms, discount and taxes are kept only where all orders agree
                        for (int i = 1; i < orders.size(); i++) {
                            PurchaseOrderAllData data = orders.get(i);
                            PurchaseOrderEntity purchaseOrderEntity1 = data.getPurchaseOrderEntity();
                            if (purchaseOrderEntity1 != null) {
                                if (sameHeader) {
                                    // Compared ignoring case against the first order's value. Once
                                    // a flag turns false it stays false.
                                    sameHeader = purchaseOrderEntity1.getHeader().equalsIgnoreCase(header);
                                }
                                if (sameFooter) {
                                    sameFooter = purchaseOrderEntity1.getFooter().equalsIgnoreCase(footer);
                                }
                                if (sameNotes) {
                                    sameNotes = purchaseOrderEntity1.getNotes().equalsIgnoreCase(notes);
                                }
                            }
                            // Narrows the first order's terms to those found in every later order
                            // that has terms. Orders with no terms do not narrow them. For
                            // example, [a,b,c] and [b,c,d] give [b,c]. j-- compensates for the
                            // removal.
                            if (terms != null && data.getPurchaseOrderEntity() != null
                                    && Utils.isStringNotNull(data.getPurchaseOrderEntity().getTermAndCondition())) {
                                List otherTerms = new Gson()
                                        .fromJson(data.getPurchaseOrderEntity().getTermAndCondition(), List.class);
                                if (otherTerms != null && !otherTerms.isEmpty()) {
                                    for (int j = 0; j < terms.size(); j++) {
                                        String term = terms.get(j);
                                        if (!otherTerms.contains(term)) {
                                            terms.remove(term);
                                            j--;
                                        }
                                    }
                                }
                            }
                            EstDiscEntity ordDiscEntities1 = data.getOrdDiscEntities();
                            // The discount survives only if every order has one with exactly equal
                            // amount and percentage. A single difference drops it for good.
                            if (ordDiscEntities == null || ordDiscEntities1 == null
                                    || ordDiscEntities.getDiscAmount() != ordDiscEntities1.getDiscAmount()
                                    || ordDiscEntities.getDiscPercentage() != ordDiscEntities1.getDiscPercentage()) {
                                ordDiscEntities = null;
                            }
                            List<EstOrdTaxEntity> ordTaxEntitiesList1 = data.getOrdTaxEntitiesList();
                            // Only evaluated when more than one order is merged.
                            if (ordTaxEntitiesList1 != null && ordTaxEntitiesList1.size() > 0 || productTaxes.size() > 0) {
                                canEdit = true;
                            }
                            // A tax missing from a later order's list is unselected and its
                            // percentage set to 0.
                            for (TaxEntity entity : orderTaxes) {
                                boolean matched = false;
                                for (EstOrdTaxEntity entity1 : ordTaxEntitiesList1) {
                                    if (!entity.isTaxSelected()) {
                                        break;
                                    }
                                    if (entity.getUniqueKeyTaxAccountEntry()
                                            .equals(entity1.getUniqueFKTaxAccountEntry())) {
                                        if (entity.getPercentage() != entity1.getPercentage()
                                                && entity.getTaxInclExcl() != entity1.getTaxInclExcl()) {
                                            entity.setTaxSelected(false);
                                            entity.setPercentage(0.0);
                                            matched = true;
                                            break;
                                        }
                                        matched = true;
                                    }
                                }
                                if (!matched) {
                                    entity.setTaxSelected(false);
                                    entity.setPercentage(0.0);
                                }
                            }
                        }
                    } else {
                        sameHeader = true;
                        sameFooter = true;
                        sameNotes = true;
                    }
                    if (sameHeader) {
                        setHeader(header);
                    }
                    if (sameFooter) {
                        setFooter(footer);
                    }
                    if (sameNotes) {
                        setNotes(notes);
                    }
                    // Round-off is copied only when a single order is loaded.
                    if (orders.size() == 1) {
                        EstOrdRoundOffEntity ordRoundOffEntity = orders.get(0).getOrdRoundOffEntity();
                        if (ordRoundOffEntity != null) {
                            roundOff = new RoundOffEntity();
                            roundOff.setAmount(ordRoundOffEntity.getAmount());
                            roundOff.setCrDrType(ordRoundOffEntity.getCrDrType());
                        }
                    }
                    updateTaxVisibility(orderTaxes, productTaxes);
                    taxes.postValue(orderTaxes);
                    appliedTaxes.postValue(otherTaxes);
                    termsAndConditions.postValue(terms);
                    // Other charges are merged only for a single order. Its charge amounts
                    // overwrite those of matching charge accounts.
                    if (orders.size() == 1) {
                        List<EstOtherChargeEntity> otherChargeEntitiesList = orders.get(0)
                                .getOtherChargeEntitiesList();
                        mergeOtherCharges(Utils.convertIntoOtherChargeEntity(otherChargeEntitiesList));
                        ArrayList<OtherChargeEntity> charges = new ArrayList<>();
                        if (otherCharges.getValue() != null) {
                            for (OtherChargeEntity entity : otherCharges.getValue()) {
                                for (EstOtherChargeEntity entity1 : otherChargeEntitiesList) {
                                    if (entity.getUniqueKeyOtherChargeAccountEntry()
                                            .equals(entity1.getUniqueFKOtherChargeAccountEntry())) {
                                        entity.setChargeAmount(entity1.getChargeAmount());
                                    }
                                }
                                charges.add(entity);
                            }
                            otherCharges.postValue(charges);
                        }
                    }
                    if (ordDiscEntities != null) {
                        DiscountEntity entity = new DiscountEntity();
                        entity.setDiscountFlag(ordDiscEntities.getDiscFlag());
                        entity.setDiscountAmount(ordDiscEntities.getDiscAmount());
                        entity.setPercentage(ordDiscEntities.getDiscPercentage());
                        discount.postValue(entity);
                    } else {
                        // Posting null clears any discount left from an earlier load.
                        discount.postValue(null);
                    }
                }
            }
        }).start();
    }
}
