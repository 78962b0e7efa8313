package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.listeners.NavigationActions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of the purchase form in LiveData for the screen to observe: products, two tax
 * lists, custom fields and linked payments.
 */
public class PurchaseViewModel extends a_2 {
    private static final String TAG;

    private final Application application;
    private final AccountingAppDatabase database;
    private final Gson gson;
    NavigationActions appSettings;

    private FormatNoEntity formatNo;
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxes = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLive = new MutableLiveData<>();
    private double totalDiscount;
    private double adjustedAmount2;
    private DiscountEntity discount;
    private double discountValue;
    private boolean isAutoCalculate = true;
    private boolean invoiceGenerated = true;
    private double adjustment;

    private String amountText = "";
    private String footerInvoice = "";
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private double totalAmount;
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> linkedPayments = new MutableLiveData<>();
    private DeviceSettingEntity deviceSetting;
    private long organisationId;
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private double adjustedAmount = 0.00;


    private List<PaymentLinkModel> paymentLinkList = new ArrayList<>();
    private int discountType = 0;
    private boolean isInventoryChanged = false;
    public boolean hasLinkedPayments = false;
    private String purchaseKey;
    private boolean isNewPurchase = false;

    public MutableLiveData<Integer> paymentStatus = new MutableLiveData<>();
    private Comparator<InvoiceCustomFieldModel> invoiceFieldComparator = (model, model1) -> compareInvoiceFieldByName(model, model1);
    private Comparator<ListItemCustomFieldModel> itemFieldComparator = (model, model1) -> compareItemFieldByName(model, model1);


    /**
     * Reconciles both tax lists with the saved tax account details, then reapplies taxes and
     * discounts to every product. Entries are matched by comparing getUniqueKeyAccountEntity with
     * each tax's getUniqueKeyTaxAccountEntry. Zero-applicable entries are checked against
     * taxesLive, and all others against appliedTaxes.
     */
    public void mergeTaxAccounts(List<TaxAccountDetailEntity> taxAccountDetailEntities, int discountPosition) {

        // Entries with taxApplicableOn == 0 belong to the first tax list, the rest to the applied taxes.
        List<TaxAccountDetailEntity> secondaryTaxAccountDetailEntities = new ArrayList<>();
        List<TaxAccountDetailEntity> primaryTaxAccountDetailEntities = new ArrayList<>();

        for (int i = 0; i < taxAccountDetailEntities.size(); i++) {
            if (taxAccountDetailEntities.get(i).getTaxApplicableOn() == 0) {
                secondaryTaxAccountDetailEntities.add(taxAccountDetailEntities.get(i));
            } else {
                primaryTaxAccountDetailEntities.add(taxAccountDetailEntities.get(i));
            }
        }

        // Refreshes each tax's selected flag from the database on a separate thread, and the code
        // below does not wait for it. A null list throws inside run and is only logged and
        // recorded to Crashlytics.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int primaryTaxListSize = taxesLive.getValue().size();

                        int secondaryTaxListSize = appliedTaxes.getValue().size();


                        for (int i = 0; i < primaryTaxListSize; i++) {
                            taxesLive.getValue().get(i).setTaxSelected(database.taxAccountDetailDao().isTaxSelected(taxesLive.getValue().get(i).getUniqueKeyTaxAccountEntry()));
                        }

                        for (int i = 0; i < secondaryTaxListSize; i++) {
                            appliedTaxes.getValue().get(i).setTaxSelected(database.taxAccountDetailDao().isTaxSelected(appliedTaxes.getValue().get(i).getUniqueKeyTaxAccountEntry()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null lists are replaced with empty lists here. These reach the LiveData only through the
        // calls at the end.
        List<TaxEntity> taxEntities = taxesLive.getValue();
        List<TaxEntity> taxEntities1 = appliedTaxes.getValue();

        if (taxEntities == null) {
            taxEntities = new ArrayList<>();
        }

        if (taxEntities1 == null) {
            taxEntities1 = new ArrayList<>();
        }

        // Taxes whose key belongs to a nonzero-applicable entry are dropped from this list,
        // because that entry is handled by the applied list instead. Decrementing i after a
        // removal keeps the next element from being skipped.
        for (int i = 0; i < taxEntities.size(); i++) {
            boolean isFound = false;

            for (int j = 0; j < primaryTaxAccountDetailEntities.size(); j++) {
                if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(primaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    isFound = true;
                }
            }
            if (isFound) {
                taxEntities.remove(i);
                i--;
            }
        }

        List<TaxEntity> finalTaxEntities = taxEntities;
        // Each remaining tax takes its include/exclude mode, default tax values and enable state
        // from the matching zero-applicable entry. The matched entry is then removed, so only
        // entries with no existing tax reach buildTotalTaxes below.
        for (int i = 0; i < finalTaxEntities.size(); i++) {
            for (int j = 0; j < secondaryTaxAccountDetailEntities.size(); j++) {
                if (finalTaxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    finalTaxEntities.get(i).setTaxInclExcl(secondaryTaxAccountDetailEntities.get(j).getTaxInclExcl());

                    // TypeToken keeps the generic element type so Gson builds TaxValueModel
                    // objects rather than generic maps.
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourClassList = gson.fromJson(secondaryTaxAccountDetailEntities.get(j).getDefaultTaxes(), listType);

                    finalTaxEntities.get(i).setTaxValuesList(yourClassList);

                    // An enable value of 1 marks the tax disabled and also clears its selection.
                    // Any other value re-enables it without touching the selection.
                    if (secondaryTaxAccountDetailEntities.get(j).getEnable() == 1) {
                        finalTaxEntities.get(i).setTaxDisable(true);
                        finalTaxEntities.get(i).setTaxSelected(false);
                    } else {
                        finalTaxEntities.get(i).setTaxDisable(false);
                    }

                    secondaryTaxAccountDetailEntities.remove(j);
                    j--;
                }
            }
        }

        // This mirrors the two passes above for appliedTaxes. It drops taxes owned by
        // zero-applicable entries, then updates from and consumes the matching nonzero entries.
        List<TaxEntity> finalTaxEntities1 = taxEntities1;
        for (int i = 0; i < finalTaxEntities1.size(); i++) {
            boolean isFound = false;

            for (int j = 0; j < secondaryTaxAccountDetailEntities.size(); j++) {
                if (finalTaxEntities1.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    isFound = true;
                }
            }
            if (isFound) {
                finalTaxEntities1.remove(i);
                i--;
            }
        }

        for (int i = 0; i < finalTaxEntities1.size(); i++) {
            for (int j = 0; j < primaryTaxAccountDetailEntities.size(); j++) {
                if (finalTaxEntities1.get(i).getUniqueKeyTaxAccountEntry().equals(primaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {

                    finalTaxEntities1.get(i).setTaxInclExcl(primaryTaxAccountDetailEntities.get(j).getTaxInclExcl());


                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourClassList = gson.fromJson(primaryTaxAccountDetailEntities.get(j).getDefaultTaxes(), listType);
                    finalTaxEntities1.get(i).setTaxValuesList(yourClassList);

                    if (primaryTaxAccountDetailEntities.get(j).getEnable() == 1) {
                        finalTaxEntities1.get(i).setTaxDisable(true);
                        finalTaxEntities1.get(i).setTaxSelected(false);
                    } else {
                        finalTaxEntities1.get(i).setTaxDisable(false);
                    }

                    primaryTaxAccountDetailEntities.remove(j);
                    j--;
                }
            }
        }

        // Only entries left unmatched by the loops above reach these builders, since every matched
        // entry was removed from its list.
        finalTaxEntities1.addAll(buildItemTaxes(primaryTaxAccountDetailEntities));
        finalTaxEntities.addAll(buildTotalTaxes(secondaryTaxAccountDetailEntities));

        List<ProductEntity> productList = getProducts2();

        if (productList != null && !productList.isEmpty()) {
            for (int j = 0; j < productList.size(); j++) {

                // A product keeps an applied tax only if appliedTaxes holds a tax with the same
                // key and that tax is not disabled. The include/exclude mode is copied over from
                // it. When several taxes share the key, the last match decides.
                List<TaxEntity> taxEntitiesList = productList.get(j).getAppliedProductTaxList();
                if (taxEntitiesList != null && !taxEntitiesList.isEmpty()) {
                    for (int i = 0; i < taxEntitiesList.size(); i++) {
                        boolean isFoundSecondaryTaxAccountDetailEntity = false;

                        for (int k = 0; k < finalTaxEntities1.size(); k++) {
                            if (taxEntitiesList.get(i).getUniqueKeyTaxAccountEntry().equals(finalTaxEntities1.get(k).getUniqueKeyTaxAccountEntry())) {
                                taxEntitiesList.get(i).setTaxInclExcl(finalTaxEntities1.get(k).getTaxInclExcl());

                                if (!finalTaxEntities1.get(k).isTaxDisable()) {
                                    isFoundSecondaryTaxAccountDetailEntity = true;
                                } else {
                                    isFoundSecondaryTaxAccountDetailEntity = false;
                                }

                            }
                        }
                        if (!isFoundSecondaryTaxAccountDetailEntity) {
                            taxEntitiesList.remove(i);
                            i--;
                        }
                    }
                }
            }


            // Product-level discounts are zeroed when discountPosition differs from
            // getSelectionIndex(), before the totals are recomputed.
            if (discountPosition != getSelectionIndex()) {
                for (int j = 0; j < productList.size(); j++) {
                    productList.get(j).setDiscountAmount(0.00);
                    productList.get(j).setDiscountPercent(0.00);
                    productList.get(j).setDiscountFlag(0);
                }
            }

            // Totals are recomputed after the tax and discount changes so each product total
            // reflects them.
            for (int j = 0; j < productList.size(); j++) {
                calculateProductTotal(productList.get(j));
            }
        }


        taxesLive.n(finalTaxEntities);
        appliedTaxes.n(finalTaxEntities1);
        products.n(productList);
        // Totals are recalculated here only when auto calculation is off, and isAutoCalculate
        // starts as true.
        if (!isAutoCalculate) {
            calculateTotals();
        }
    }

    public boolean isTaxApplicable() {
        return fromOrderList;
    }

    private boolean fromOrderList;

    /**
     * Stored in adjustedAmount2, the field that getTotalTax returns.
     */
    public void setTotalTax(double totalTax) {
        this.adjustedAmount2 = totalTax;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getTotalTax() {
        return adjustedAmount2;
    }

    /**
     * Resets to 0 first, so null input leaves the discount at 0. Parsing uses the device currency
     * format, so the device setting must be loaded before this is called.
     */
    public void setDiscountValue(String discountValue) {
        this.discountValue = 0.00;
        if (Utils.isObjNotNull(discountValue)) {
            this.discountValue = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), discountValue, 12);
        }
    }

    /**
     * Only the flags on the current items change. The LiveData values are not re-set, so observers
     * are not notified.
     */
    public void clearTaxSelections() {
        if (taxesLive.getValue() != null) {
            for (int i = 0; i < taxesLive.getValue().size(); i++) {
                taxesLive.getValue().get(i).setTaxSelected(false);
            }
        }

        if (appliedTaxes.getValue() != null) {
            for (int i = 0; i < appliedTaxes.getValue().size(); i++) {
                appliedTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    public int getDiscountType() {
        return discountType;
    }

    /**
     * Follows the same rule as setDiscountValue: null input gives 0, and the device currency
     * format must be available.
     */
    public void setAdjustmentValue(String adjustmentValue) {
        this.adjustment = 0.00;
        if (Utils.isObjNotNull(adjustmentValue)) {
            this.adjustment = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), adjustmentValue, 10);
        }
    }


    public double getDiscountValue() {
        return discountValue;
    }

    private List<ListItemCustomFieldModel> itemCustomFields;

    public void setItemCustomFields(List<ListItemCustomFieldModel> list) {
        this.itemCustomFields = list;
    }

    /**
     * Serialises custom fields as an array of one-key objects mapping name to value. Fields whose
     * value is null or empty are left out, so A="x" and B="" give [{"A":"x"}]. With no fields the
     * result is an empty string, while fields that are all empty give "[]".
     */
    public String getCustomFieldsJson() {
        List<InvoiceCustomFieldModel> fields = customFieldsLive.getValue();
        JSONArray jsonArray = null;
        String ret = "";
        if (fields != null && fields.size() > 0) {
            jsonArray = new JSONArray();

            for (InvoiceCustomFieldModel field : fields) {
                JSONObject jsonObject = new JSONObject();
                String fieldValue = "";
                try {
                    fieldValue = (field.getFieldValue() != null) ? field.getFieldValue() : "";
                    jsonObject.put(field.getFieldName(), fieldValue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!fieldValue.isEmpty()) {
                    jsonArray.put(jsonObject);
                }
            }
            ret = jsonArray.toString();
        }
        return ret;
    }

    public double getAdjustmentValue() {
        return adjustment;
    }

    public void setLinkedPayments(List<PaymentLinkModel> paymentLinkModels) {
        this.linkedPayments.n(paymentLinkModels);
    }

    public MutableLiveData<Integer> getSaveStatus() {
        return paymentStatus;
    }

    public LiveData<List<TaxEntity>> getSecondaryTaxes() {
        return appliedTaxes;
    }

    public void setSkipRecalc(boolean val) {
        isInventoryChanged = val;
    }

    /**
     * Runs deletePurchase on a new thread and returns at once.
     */
    public void recalculateAsync() {
        new Thread(this::deletePurchase).start();
    }

    /**
     * Returns the product of discount value and adjustment, rounded. A discount of 2.5 and an
     * adjustment of 4 give 10.
     */
    public double computeAdjustedTotal() {
        return Utils.roundOffByType(getDiscountValue() * getAdjustmentValue(), 11);
    }

    public void setAdvancePayments(List<PaymentLinkModel> paymentLinkModels) {
        this.paymentLinks.n(paymentLinkModels);
    }

    public void loadFeatureSettings(DeviceSettingEntity entity) {
        customDashboards = Utils.getFeatureSetting(entity);
    }

    public MutableLiveData<List<ListItemCustomFieldModel>> getItemCustomFieldsLive() {
        return listItemCustomFields;
    }

    /**
     * Runs on a new thread and needs setPurchase called first, since it reads the purchase key.
     * The two link queries and the return lookup use the organisationId field. The opening balance
     * and payment lookups instead read the organisation id from preferences, falling back to 0.
     */
    public void loadPaymentLinks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksByPurchase(purchase.getUniqueKeyPurchase(), organisationId);
                List<LinkWithPaymentEntity> returnLinkWithPaymentEntities = database.linkWithPaymentDao().getReturnLinksByPurchase(purchase.getUniqueKeyPurchase(), organisationId);
                List<PaymentLinkModel> list = new ArrayList<>();

                for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                    PaymentLinkModel paymentListModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(i);
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    // Link type 2 is settled against the client's opening balance.
                    if (linkWithPaymentEntity.getLinkType() == 2 && Utils.isObjNotNull(client)) {
                        String clientEntityKey = database.clientDao().getUniqueKeyLedger(client.getUniqueKeyClient(), orgId);
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalance(0, clientEntityKey, orgId);
                        paymentListModel.setAccountType(-1);
                        paymentListModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        paymentListModel.setBankName(application.getString(R.string.opening_balance));
                        paymentListModel.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentListModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentListModel.setNote("");
                        paymentListModel.setOrgId(orgId);
                        paymentListModel.setOtherUniqueKeyFK("");
                        paymentListModel.setPaymentNo(application.getString(R.string.opening_balance_list_text));
                        paymentListModel.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentListModel.setUniqueKeyFKAccount("");
                        paymentListModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentListModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        paymentListModel.setUniqueKeyPayment("");
                        paymentListModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentListModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentListModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        paymentListModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                        paymentListModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        paymentListModel.setLinkType(linkWithPaymentEntity.getLinkType());

                        list.add(paymentListModel);
                    }

                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccount(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), orgId);
                    // A link whose payment account is not found adds nothing from this block.
                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        double fullPaymentAmount = paymentAccountEntity.getAmount();
                        double otherPaymentAmount = database.linkWithPaymentDao().getOtherLinkedAmount(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), linkWithPaymentEntity.getUniqueKeyLink(), orgId);
                        // This is the advance left on the payment after all its links. For a
                        // payment of 1000 with 300 linked elsewhere and 200 linked here, the
                        // advance is 500.
                        double advancePaymentAmount = fullPaymentAmount - otherPaymentAmount - linkWithPaymentEntity.getAmount();

                        paymentListModel.setAccountType(paymentAccountEntity.getAccountType());
                        paymentListModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        paymentListModel.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentListModel.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentListModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentListModel.setNote(paymentAccountEntity.getNote());
                        paymentListModel.setOrgId(paymentAccountEntity.getOrgId());
                        paymentListModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentListModel.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentListModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentListModel.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentListModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentListModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentListModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentListModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentListModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentListModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentListModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentListModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentListModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                        paymentListModel.setOtherPaymentAmount(Utils.roundOffByType(otherPaymentAmount, 11));
                        paymentListModel.setAdvancePaymentAmount(Utils.roundOffByType(advancePaymentAmount, 11));
                        paymentListModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        list.add(paymentListModel);
                    }
                }

                // Only return links of type 6 with an existing return account are listed, and all
                // others are ignored.
                for (int i = 0; i < returnLinkWithPaymentEntities.size(); i++) {
                    PaymentLinkModel model = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = returnLinkWithPaymentEntities.get(i);
                    // Link type 6 points to a purchase return.
                    if (linkWithPaymentEntity.getLinkType() == 6) {
                        PurchaseReturnAccountEntity returnAccountEntity = database.purchaseReturnDao().getPurchaseReturnAccount(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), organisationId);
                        if (returnAccountEntity != null) {
                            double fullPaymentAmount = returnAccountEntity.getAmount();

                            model.setAccountType(returnAccountEntity.getAccountType());
                            model.setAmount(Utils.roundOffByType(returnAccountEntity.getAmount(), 11));
                            model.setBankName(returnAccountEntity.getNameOfAccount());
                            model.setDateOfPayment(returnAccountEntity.getCreateDate());
                            model.setNote(returnAccountEntity.getNotes());
                            model.setOrgId(returnAccountEntity.getOrgId());
                            model.setOtherUniqueKeyFK(returnAccountEntity.getUniqueKeyPurchaseReturn());
                            model.setPaymentNo(returnAccountEntity.getPurchaseReturnFormatNumber());
                            model.setUniqueKeyClient(returnAccountEntity.getUniqueKeyFKClient());
                            model.setUniqueKeyFKAccount(returnAccountEntity.getUniqueKeyFKAccount());
                            model.setUniqueKeyFKLedger(returnAccountEntity.getUniqueKeyFKLedger());
                            model.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                            model.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            model.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                            model.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                            model.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                            model.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                            model.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                            model.setLinkType(linkWithPaymentEntity.getLinkType());
                            list.add(model);
                        }
                    }
                }
                paymentLinkList = copyPaymentLinks(list);
                linkedPayments.n(list);
            }
        }).start();
    }

    public void triggerRefresh() {
        appSettings.onHome();
    }

    public List<ListItemCustomFieldModel> getItemCustomFields() {
        return itemCustomFields;
    }

    public void setNote(String note) {
        this.amountText = note;
    }

    public double getPaidAmount() {
        return adjustedAmount;
    }

    public MutableLiveData<List<AccountsEntity>> getAccountsLive() {
        return accounts;
    }

    private PurchaseEntity purchase;

    public void setPurchase(PurchaseEntity entity) {
        this.purchase = entity;
    }

    /**
     * Sums the advance still available across payments, leaving out purchase returns (link type
     * 6). With advances of 100 and 50 and a return of 30, the result is 150. A null list gives 0.
     */
    public double getTotalAdvanceAvailable() {
        double totalAdvance = 0.00;
        if(getPaymentsAvailable().getValue()!=null) {
            for (int i = 0; i < getPaymentsAvailable().getValue().size(); i++) {
                if (getPaymentsAvailable().getValue().get(i).getLinkType() != 6) {
                    totalAdvance = totalAdvance + getPaymentsAvailable().getValue().get(i).getAdvanceAvailable();
                }
            }
        }
        return Utils.roundOffByType(totalAdvance, 11);
    }

    private ClientEntity client;
    private LiveData<List<ClientEntity>> clientList;

    public LiveData<List<ClientEntity>> getClientsLive() {
        return clientList;
    }

    public void setReferenceNo(String refNo) {
        this.purchaseKey = refNo;
    }

    public void refreshDetails() {
        // The organisation id is read on the calling thread, 0 if absent, and passed to the
        // background load.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(() -> loadTermsAndConditions(orgId)).start();
    }

    private HashMap<Integer, CustomDashboardModel> customDashboards;

    public LiveData<List<PaymentLinkModel>> getLinkedPayments() {
        return linkedPayments;
    }
}
