package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of one purchase while it is viewed or edited. loadPurchase fills it on a worker
 * thread and publishes through the LiveData fields, and the compute methods derive totals from
 * whatever values those LiveData fields hold at call time.
 */
public class PurchaseViewModel extends a_2 {

    private final AccountingAppDatabase database;
    private PurchaseEntity purchase;
    private List<OrderProdEntity> orderProducts;
    private boolean isSaved;
    private DiscountEntity discount;
    private ClientEntity client;
    private AccountsEntity account;
    private boolean invoiceGenerated = true;

    private RoundOffEntity roundOff;
    private List<AttachmentEntity> attachments;

    private List<TaxEntity> taxes;
    private String amountText = "";
    private boolean isLoading;
    private boolean editable;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    private boolean isDirty = false;
    private int discountType = 0;
    public boolean canEdit = false;
    private boolean isNewPurchase = false;

    private int mode;
    private boolean percentageDiscount;
    private List<AttachmentEntity> removedAttachments;
    private FormatNoEntity formatNo;
    private Date dueDate;
    private PurchaseAllData purchaseData;
    private AttachmentEntity attachment;
    private double savedAmount;
    private HashMap<Integer, CustomDashboardModel> dashboardModels;
    private double oldAmount;
    private double newAmount;
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxes = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLive = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private String footerInvoice = "";
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private final MutableLiveData<Boolean> saveCompleted = new MutableLiveData<>();
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();
    private final MutableLiveData<PurchaseEntity> purchaseLive = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    private final HashMap<String, Double> amountMap = new HashMap<>();
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLive = new MutableLiveData<>();
    public boolean hasLinkedPayments = false;



    public void setReadOnly(boolean isReadOnly) {
        this.isNewPurchase = isReadOnly;
    }

    /**
     * Moves amountEntered out of "already paid to others" and into "advance available" for the
     * payment with the same unique key. For example, advance 100 and paid to others 300 with 50
     * entered gives 150 and 250. A negative amount reverses an earlier move.
     */
    public void applyAdvancePayment(PaymentLinkModel paymentLinkModel, double amountEntered) {

        // When nothing has been posted yet, a fresh list is used, so the first call still
        // publishes a one-entry list.
        List<PaymentAvailableEntity> tempList = getPaymentsAvailable().getValue();
        if (!Utils.isObjNotNull(tempList)) {
            tempList = new ArrayList<>();

        }


        // The loop does not stop at the first match, so every entry sharing the key gets the
        // amount. Keys are compared with equals, which throws if an entry's key is null.
        boolean isObjectFound = false;
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment())) {
                //Object found
                //Set advance amount available
                double advanceAmountAvailable = tempList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthers = tempList.get(i).getAlreadyPaidToOthers();
                tempList.get(i).setAdvanceAvailable(advanceAmountAvailable + amountEntered);

                //Reduce this amount from "paid to others"
                tempList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthers - amountEntered);
                isObjectFound = true;


            }
        }
        if (!isObjectFound) {
            //Create new payment available entity
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(amountEntered);
            // A new entry starts from the link's other-payment amount less what was entered. For
            // example, 300 with 50 entered gives 250.
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - amountEntered);
            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
            paymentAvailableEntity.setLinkType(paymentLinkModel.getLinkType());


            //Add it into the list
            tempList.add(paymentAvailableEntity);
        }


        //UPDATE THE LIVE DATA
        availablePayments.postValue(tempList);


    }

    /**
     * Net total is adjusted subtotal plus exclusive tax minus discount. For example, 1000 + 162 -
     * 100 = 1062.
     */
    public double computeNetTotal() {
        double gstAmount = computeTaxTotal();
        double subtotal = computeAdjustedTotal();
        double totalDiscountAmount = computeDiscountAmount();

        double netTotal = subtotal + gstAmount - totalDiscountAmount;

        return Utils.roundOffByType(netTotal, 11);
    }

    /**
     * Builds the calculator from the current selections. Only selected taxes and other charges
     * above zero are passed on. The flat-discount flag is passed as 1 or 0.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        boolean isDiscountFlat = isFlatDiscountApplied();
        int discountApplied = 0;
        if (isDiscountFlat) {
            discountApplied = 1;
        }
        // Parses the typed amount with the device currency format, so deviceSetting must be set
        // before this is called.
        double shippingCharge = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountText, 11);
        List<TaxEntity> filteredList = new ArrayList<>();
        if (taxesLive.getValue() != null && !taxesLive.getValue().isEmpty()) {
            for (int i = 0; i < taxesLive.getValue().size(); i++) {
                if (taxesLive.getValue().get(i).isTaxSelected())
                    filteredList.add(taxesLive.getValue().get(i));
            }
        }

        //other charge
        List<OtherChargeEntity> otherCharge = new ArrayList<>();
        if (otherCharges.getValue() != null && !otherCharges.getValue().isEmpty()) {
            for (int i = 0; i < otherCharges.getValue().size(); i++) {
                if (otherCharges.getValue().get(i).getChargeAmount() > 0) {
                    otherCharge.add(otherCharges.getValue().get(i));
                }

            }
        }


        taxAndDiscountUtility.initializeUtils(getProducts2(),
                computeDiscount(),
                getRoundedDiscountPercentage(),
                discountApplied,
                filteredList,
                invoiceGenerated,
                shippingCharge,
                otherCharge,
                222);

        return taxAndDiscountUtility;
    }

    public void setSaving(boolean save) {
        this.isSaved = save;
    }

    /**
     * Grand total is subtotal less discount, plus getDiscountAmount4, tax and other charges, less
     * linked payments. For example, 1000 - 100 + 0 + 162 + 50 - 200 = 912.
     */
    public double computeGrandTotal() {

        double subTotal = getSubtotal();
        double paidAmount = getLinkedPaymentTotal();
        double discountTotal = computeDiscount();
        double taxTotal = calculateTaxAmount();
        double haha = Utils.roundOffByType(subTotal - discountTotal + getDiscountAmount4() + taxTotal + computeOtherChargesTotal() - paidAmount, 11);

        return haha;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public void setCreateDate2(Date createDate) {
        this.dueDate = createDate;
    }

    /**
     * The percentage discount wins when both flags are set, and neither flag gives 0. For example,
     * 10% of a 500 subtotal is 50, while a flat discount takes getDiscountAmount2 unchanged.
     */
    public double computeDiscount() {

        double subTotal = getSubtotal();
        double discountPercent = getRoundedDiscountPercentage();
        boolean percentageDiscountEnabled = isPercentageDiscountEnabled();
        boolean isFlatDiscountEnabled = isFlatDiscount();

        double discountTotal = 0.0;
        if (percentageDiscountEnabled) {
            discountTotal = subTotal * discountPercent / 100;
        } else if (isFlatDiscountEnabled) {
            discountTotal = getDiscountAmount2();
        }

        return Utils.roundOffByType(discountTotal, 11);
    }

    /**
     * Adds the invoice amount of every payment link. A null or empty list gives 0.
     */
    public double sumInvoiceAmounts() {
        double total = 0.0;


        if (Utils.isObjNotNull(getPaymentLinks().getValue())) {
            for (PaymentLinkModel paymentLinkModel : getPaymentLinks().getValue()) {

                total = total + paymentLinkModel.getInvoiceAmount();
            }


        }

        return total;
    }

    public boolean getReverseCharge() {
        return editable;
    }

    /**
     * Reads the purchase on a new thread, so purchase must already be set. Plain fields such as
     * client, discount and hasLinkedPayments are assigned on that thread. purchaseLive is posted
     * last, so its observers run after those fields are set. Any exception is logged and sent to
     * Crashlytics, and purchaseLive is then never posted.
     */
    public void loadPurchase() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    purchaseData = database.purchaseDao().getPurchaseAllData(purchase.getUniqueKeyPurchase(), organisationId);
                    client = purchaseData.getClientEntity();
                    account = purchaseData.getPurchaseAccountsEntity();

                    // Tax line items of all products, collected together
                    List<TaxEntity> productLineItemTaxList = new ArrayList<>();
                    // Line items are rebuilt into products only for purchases with an invoice.
                    // Otherwise the stored product amount is shown as text and invoiceGenerated
                    // becomes false, which buildTaxUtility passes on.
                    if (purchase.isInvoiceGenerated()) {
                        List<ProductEntity> productList = new ArrayList<>();

                        List<PurchaseProductEntity> purchaseProductEntities = purchaseData.getPurchaseProductEntities();

                        for (int i = 0; i < purchaseProductEntities.size(); i++) {
                            //STEP 1: Fetch the product entity
                            ProductEntity productEntity = database.productDao().getProductByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyProduct(), organisationId);
                            // Line items whose product no longer exists are skipped, so the
                            // product list can be shorter than the line list.
                            if (productEntity != null) {
                                // The line's row id and unique key are carried on the product so
                                // each product maps back to its stored line.
                                productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseProductEntityId());
                                //STEP 2: Set the quantity
                                productEntity.setQty(purchaseProductEntities.get(i).getQty());

                                //STEP 3: Set the description
                                productEntity.setDescription(purchaseProductEntities.get(i).getDescription());

                                //STEP 4: Set the rate
                                productEntity.setRate(0);
                                productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());

                                //STEP 6: Set discount flag and percentage
                                productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                                productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());


                                //STEP 7: Set discount amount
                                productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());

                                //STEP 8: Set Custom field
                                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseProductEntities.get(i).getListItemCustomField()));

                                //STEP 9: Get tax line item list
                                List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                                //Set that tax item list to product entity
                                productEntity.setAppliedProductTaxList(lineItemTaxList);

                                //STEP 10: Set the total

                                //Sum the value of the item lists
                                double sumTaxValue = 0.0;
                                // Rate is rounded with type 10 and quantity with type 12, while
                                // amounts use type 11.
                                double roundedRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                                double roundedQuantity = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);


                                // All line taxes, inclusive ones included, are gathered for the
                                // visibility and selection updates below.
                                productLineItemTaxList.addAll(lineItemTaxList);
                                for (int j = 0; j < lineItemTaxList.size(); j++) {
                                    // Only exclusive taxes (0) are added to the line total.
                                    // Inclusive ones are left out of it.
                                    if (lineItemTaxList.get(j).getTaxInclExcl() == 0) {
                                        sumTaxValue = sumTaxValue + lineItemTaxList.get(j).getCalculateTax();
                                    }
                                }
                                // Line total is rate times quantity, minus the line discount, plus
                                // exclusive tax. For example, 12.5 × 4 = 50, then 50 - 5 + 8.1 =
                                // 53.1.
                                productEntity.setTotal(
                                        Utils.roundOffByType(
                                                Utils.roundOffByType(roundedRate * roundedQuantity, 11)
                                                        - purchaseProductEntities.get(i).getDiscountAmount()
                                                        + Utils.roundOffByType(sumTaxValue, 11),
                                                11
                                        )
                                );

                                //STEP 11: Add the product into the list
                                productList.add(productEntity);

                            }
                        }

                        products.postValue(productList);
                    } else {
                        invoiceGenerated = false;
                        setNote(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11));
                    }

                    discount = purchaseData.getDiscountEntity();
                    roundOff = purchaseData.getRoundOffEntity();
                    taxes = purchaseData.getTaxEntities();
                    otherChargeList = purchaseData.getOtherChargeEntities();

                    attachments = purchaseData.getPurchaseAttachmentList();
                    removedAttachments = purchaseData.getPurchaseAttachmentList();

                    attachment = purchaseData.getSignatureDetails();
                    setSecondAttachment(attachment);

                    setReferenceNo(purchase.getPurchaseNo());
                    setCreateDate(purchase.getCreateDate());
                    String termAndConditions = purchase.getTermAndCondition();
                    if (Utils.isStringNotNull(termAndConditions)) {
                        Gson gson = new Gson();
                        //Convert them into the original format and send to the front end
                        termsAndConditions.postValue(gson.fromJson(termAndConditions, List.class));
                    }

                    // Custom fields are stored as a JSON array of objects. Every key/value pair
                    // becomes one field, so an object with several keys yields several fields. A
                    // parse error leaves customFieldsLive unposted while the rest of the load
                    // continues.
                    if (purchase.getUserCustomFields() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(purchase.getUserCustomFields());

                            List<InvoiceCustomFieldModel> tempCustomFieldList = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                // Iterate over the keys of the JSONObject
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                    invoiceCustomFieldModel.setFieldName(key);
                                    invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                                    tempCustomFieldList.add(invoiceCustomFieldModel);
                                }
                            }

                            customFieldsLive.postValue(tempCustomFieldList);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }


                    updateTaxVisibility(taxes, productLineItemTaxList);
                    mergeOtherCharges(otherChargeList);
                    updateTaxSelection(taxes, productLineItemTaxList);
                    //Check if payment has been added or not
                    if (database.paymentDao().getPaymentsForPurchase(purchase.getUniqueKeyPurchase(), organisationId).size() > 0) {
                        hasLinkedPayments = true;
                    } else {
                        hasLinkedPayments = false;

                    }

                    purchaseLive.postValue(purchase);
                } catch (Exception exception) {

                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);

                }
            }
        }).start();


    }

    public MutableLiveData<Boolean> getSaveStatus2() {
        return saveCompleted;
    }

    public void setPercentageDiscount(boolean percentageDiscount) {

        this.percentageDiscount = percentageDiscount;
    }

    /**
     * discountType 0 takes getTotalTax as a percentage of the adjusted subtotal. For example, 200
     * at 10 gives 20. Type 1 takes getTotalDiscount as a flat amount, and any other type gives 0.
     */
    public double computeDiscountAmount() {
        double subtotal = computeAdjustedTotal();
        double totalTax = 0;
        double totalDiscount = 0;
        if (discountType == 0) {
            totalTax = getTotalTax();
            totalTax = (subtotal * totalTax) / 100;
            totalTax = Utils.roundOffByType(totalTax, 11);
        } else if (discountType == 1) {
            totalDiscount = getTotalDiscount();
        }
        double discountTotal = totalTax + totalDiscount;
        return Utils.roundOffByType(discountTotal, 11);
    }

    public HashMap<String, Double> getPaymentAmounts() {
        return amountMap;
    }

    public boolean isFlatDiscount() {
        return isLoading;
    }

    public void setFieldVisibility(FieldVisibilityEntity fieldVisibility) {
        this.fieldVisibility = fieldVisibility;
    }

    /**
     * Each selected exclusive tax is charged on the adjusted subtotal after discount. For example,
     * 18% of (1000 - 100) is 162. Inclusive taxes add nothing.
     */
    public double computeTaxTotal() {
        double totalTax = 0.0;
        try {
            List<TaxEntity> taxList = appliedTaxes.getValue();
            if (taxList != null) {
                for (int index = 0; index < taxList.size(); index++) {
                    if (taxList.get(index).isTaxSelected()) {
                        if (taxList.get(index).getTaxInclExcl() == 0) {
                            double taxVal = (taxList.get(index).getPercentage() * (computeAdjustedTotal() - computeDiscountAmount())) / 100;
                            taxVal = Utils.roundOffByType(taxVal, 11);
                            // Writes the result back into the tax entity held by appliedTaxes
                            // without posting a new value.
                            taxList.get(index).setCalculateTax(taxVal);
                            totalTax = totalTax + taxVal;
                        }

                    }
                }
            }
        } catch (Exception exception) {
            Utils.printLogVerbose("TaxListError", " Tax " + exception + " ==== " + exception.getMessage());
        }

        totalTax = Utils.roundOffByType(totalTax, 11);
        return totalTax;
    }

    public boolean isFlatDiscountApplied() {
        return isLoading;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * Only positive charges count, and each is rounded before summing. An error is logged and the
     * partial sum is returned.
     */
    public double computeOtherChargesTotal() {
        double additionalCharges = 0.0;
        List<OtherChargeEntity> otherChargeEntityList = otherCharges.getValue();
        if (otherChargeEntityList != null) {
            try {
                for (OtherChargeEntity otherCharge : otherChargeEntityList) {
                    if (otherCharge.getChargeAmount() > 0) {
                        additionalCharges = additionalCharges + Utils.roundOffByType(otherCharge.getChargeAmount(), 11);
                    }
                }
            } catch (Exception exception) {
                Utils.printLogVerbose("checkkk", " charge " + exception + " ==== " + exception.getMessage());
            }


        }


        return Utils.roundOffByType(additionalCharges, 11);
    }

    public boolean isPercentageDiscountEnabled() {
        return isSaved;
    }

    public void setPurchaseNumber(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }
}
