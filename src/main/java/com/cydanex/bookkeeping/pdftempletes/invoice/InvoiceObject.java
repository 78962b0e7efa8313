/*
 * Gathers everything needed to render one invoice-style document (invoice, estimate, order,
 * purchase or return) into a single serializable holder for PDF templates. The constructor copies
 * the caller's data and reads theme and custom-label JSON from the device settings with Gson. It
 * turns the bill-level and item-level results of the tax-and-discount utility into derived totals,
 * then calls setDetails to resolve each printed label from a custom override or a string resource.
 * Totals, balance and labels are computed once during construction; later setters change only the
 * field they name, and templates read the results through the getters.
 */
package com.cydanex.bookkeeping.pdftempletes.invoice;

import android.content.Context;
import android.text.TextUtils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.OtherChargeCalculation;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds raw inputs and derived values side by side. Derived fields such as grandTotalAmount,
 * balanceAmount and the labels are snapshots taken in the constructor, so changing an input
 * through a setter afterwards leaves them as they were.
 */
public class InvoiceObject implements Serializable {

    private String invoiceNo = "";
    private String invoiceDate = "";
    private String invoiceTitle = "";
    private String invoiceDueDate = "";
    private String labelReferenceNo = "";
    private String poNumber = "";
    private String poDate = "";
    private String shipToAddress = "";
    private String labelBillTo = "";
    private String labelShipTo = "";
    private String labelTaxId = "";
    private String labelSno = "";
    private String labelProductName = "";
    private String labelProductQty = "";
    private String labelProductRate = "";
    private String labelProductDiscount = "";
    private String labelProductExcTax = "";
    private String labelProductIncTax = "";
    private String labelProductAmount = "";
    private String labelBaseAmount = "";
    private String labelTermsAndCondition = "";
    private String labelDiscount = "";
    private String labelTax = "";
    private String taxAmt = "";
    private String labelShipping = "";
    private String labelAdjustment = "";
    private String labelPaid = "";
    private String labelWriteOff = "";
    private String labelBalance = "";
    private String labelPayableTo = "";
    private String labelBankingDetails = "";
    private String labelOtherDetails = "";
    private String thankYouMsg = "";
    private String invRef = "";
    private String filePath = "";

    /**
     * Its sign decides the round-off label in setDetails: above zero gets the plus prefix, zero or
     * below the minus prefix. It is also added into grandTotalAmount.
     */
    private double adjustment;
    private double shippingCharges;
    private double discount;
    private double gstAmount;
    private double tax;
    private double paidAmount;
    private double writeOffAmount;
    private double discountPercentage;
    private double taxPercentage;
    private String payPalUserAccountURL = "";

    private String labelGrandTotal = "";
    private String totalAmount = "";
    private boolean isThermalPrint;
    private Context mContext;
    private DeviceSettingEntity deviceSettingEntity;
    private List<ProductEntity> productEntityList;
    private List<String> termAndCondition;
    private List<InvoiceCustomFieldModel> userCustomFieldList;
    private TaxAndDiscountUtility taxAndDiscountUtility;
    /**
     * Stores the constructor's discountTypeId as given; nothing in this class interprets it.
     */
    private int discountFlag;
    private double discountAmount;
    private OrganizationEntity company;
    /**
     * Defaults to 1 and is replaced only when the device's theme JSON parses to a non-null object.
     */
    private int selectedThemeId = 1;
    private String labelTotal = "";
    private String labelSignature = "";
    private String productServiceCode;
    private ClientEntity clientEntity;
    /**
     * Raw code from the theme settings; getPaperSize maps 1 to Letter and every other value,
     * including this default 0, to A4.
     */
    private int paperSize = 0;
    private String tableHeader = "";
    private String invoiceFooter = "";
    private AttachmentEntity clientSignature;
    private double balanceAmount;
    private boolean isDiscountByAmount;
    /**
     * Maps a tax account's unique key to its tax name. It stays null when no tax entities are
     * passed, and the getter then hands out a fresh empty map.
     */
    private HashMap<String, String> taxNameByUniqueKeyAccount;
    /**
     * Parsed once in the constructor and null when the device settings are missing or their
     * custom-field JSON parses to null. setDetails parses its own copy instead of reading this
     * field.
     */
    private CustomFieldEntity customFieldEntity;

    /**
     * Bill-level results from the utility for discounts, taxes and other charges on the whole
     * bill; onItemCalculation holds the same kinds of totals for line items. Either may be null.
     */
    private TaxDiscountCalculationModel onBillCalculation;
    private TaxDiscountCalculationModel onItemCalculation;

    /**
     * Taken only from the bill-level calculation, so it stays 0 when that calculation is absent
     * and every derived amount then starts from zero.
     */
    private double baseProductAmount;

    //Taxes and Discounts on Bill
    private boolean hasInclusiveTaxOnBill;
    private boolean hasExclusiveTaxOnBill;
    private double inclusiveTaxOnBillAmount;
    private double taxableAmountOnBillInc;
    private double exclusiveTaxOnBill;
    private double discountAmountOnBill;
    private double amountIncTaxOnBill;
    private double incTaxAmountOnBill;
    private double grandTotalAmount;
    private List<TaxCalculation> exclusiveTaxList;
    private List<OtherChargeCalculation> otherChargeCalculationList;
    private boolean hasOtherChargeOnBill;
    private double totalOtherCharge;

    //Taxes and discounts on item
    private boolean hasInclusiveTaxOnItem;
    private boolean hasExclusiveTaxOnItem;
    private double totalDiscountOnItem;
    private double incTaxAmountOnItem;
    private double taxableAmountOnItem;

    /**
     * Compared against Constance type codes in setDetails to pick the title, counterparty,
     * reference and paid labels.
     */
    private int invoiceType;
    private List<PaymentDetailModel> paymentCalculationList;

    public List<PaymentDetailModel> getPaymentCalculationList() {
        return paymentCalculationList;
    }

    /**
     * Order matters here: fields are assigned first, then the JSON settings and tax totals are
     * derived, and setDetails runs last because its labels depend on invoiceType,
     * deviceSettingEntity, adjustment and mContext. mContext must be non-null, since setDetails
     * calls getString on it for several labels with no fallback.
     */
    public InvoiceObject(Context mContext,
                         int invoiceType,
                         DeviceSettingEntity deviceSettingEntity,
                         ClientEntity clientEntity,
                         List<ProductEntity> productEntityList,
                         List<String> termAndCondition,
                         List<InvoiceCustomFieldModel> userCustomFieldList,
                         TaxAndDiscountUtility taxAndDiscountUtility,
                         int discountTypeId, boolean isByAmount,
                         double discountPercentage, double discountAmount,
                         double paidAmount, double writeOffAmount,
                         double adjustment, double shippingCharges,
                         String referenceNo,String date, String dueDate,
                         String invReference, String salesNote, String footer,
                         String poNumber, String poDate, AttachmentEntity clientSignature,
                         String invoicePath, HashSet<TaxEntity> taxEntities,
                         List<PaymentDetailModel> paymentCalculationList) {
        this.mContext = mContext;
        this.invoiceType = invoiceType;
        this.deviceSettingEntity = deviceSettingEntity;
        this.clientEntity = clientEntity;
        this.productEntityList = productEntityList;
        this.termAndCondition = termAndCondition;
        this.userCustomFieldList = userCustomFieldList;
        this.taxAndDiscountUtility = taxAndDiscountUtility;
        this.discountFlag = discountTypeId;
        this.discountPercentage = discountPercentage;
        this.isDiscountByAmount = isByAmount;
        this.discountAmount = discountAmount;
        this.paidAmount = paidAmount;
        this.writeOffAmount = writeOffAmount;
        this.adjustment = adjustment;
        this.shippingCharges = shippingCharges;
        this.invoiceNo = referenceNo;
        this.paymentCalculationList = paymentCalculationList;
        this.invoiceDate = date;
        this.invoiceDueDate = dueDate;
        this.poNumber = poNumber;
        this.poDate = poDate;
        invRef = invReference;
        this.filePath = invoicePath;
        this.tableHeader = salesNote;
        this.invoiceFooter = footer;
        this.clientSignature = clientSignature;

        // A null or empty set leaves the map unset. A key repeated across entries keeps whichever
        // entry the HashSet visits last, and HashSet iteration order is not defined.
        if(taxEntities != null && !taxEntities.isEmpty()){
            if(taxNameByUniqueKeyAccount == null){
                taxNameByUniqueKeyAccount = new HashMap<>();
            }
            for (TaxEntity entry : taxEntities){
                taxNameByUniqueKeyAccount.put(entry.getUniqueKeyTaxAccountEntry(),entry.getTaxName());
            }
        }

        if (deviceSettingEntity != null) {
            // Gson returns null for a null JSON string, which the check below covers; theme 1 and
            // paper size 0 then stay in effect.
            InvoiceThemeSettings invoiceThemeSettings = new Gson().fromJson(deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
            if (invoiceThemeSettings != null) {
                selectedThemeId = invoiceThemeSettings.getInvoiceThemeId();
                paperSize = invoiceThemeSettings.getPaperSize();
            }
            customFieldEntity = new Gson().fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
        }


        // The address is copied once; a later setClientEntity does not refresh it, so
        // setShippingAddress has to be used for that.
        if (clientEntity != null)
            shipToAddress = clientEntity.getShippingAddress();

        //Tax and Discount Calculation
        if(taxAndDiscountUtility != null) {
            // Without a utility all totals and flags keep their default 0 or false, and
            // balanceAmount stays 0.
            onBillCalculation = taxAndDiscountUtility.getInvoiceCalculation();
            onItemCalculation = taxAndDiscountUtility.getLineItemCalculation();

            // Item-level totals replace the bill-level ones when present
            double inclusiveTaxAmount = 0;
            // With neither calculation present, both local tax totals stay 0.
            double exclusiveTaxAmount = 0;
            if (onBillCalculation != null) {
                baseProductAmount = onBillCalculation.getBaseAmount();

                inclusiveTaxOnBillAmount = onBillCalculation.getTotalTaxInclusive();
                exclusiveTaxOnBill = onBillCalculation.getTotalTaxExclusive();
                discountAmountOnBill = onBillCalculation.getDiscountAmount();

                inclusiveTaxAmount = onBillCalculation.getTotalTaxInclusive();
                exclusiveTaxAmount = onBillCalculation.getTotalTaxExclusive();

                exclusiveTaxList = onBillCalculation.getTaxExclusive();
                totalOtherCharge = onBillCalculation.getTotalOtherCharge();
                otherChargeCalculationList = onBillCalculation.getOtherChargeCalculationList();

                // The flags report whether any tax or charge rows exist, not whether their amounts
                // are non-zero.
                hasExclusiveTaxOnBill = exclusiveTaxList != null && !exclusiveTaxList.isEmpty();
                hasInclusiveTaxOnBill = (onBillCalculation.getTaxInclusive() != null && !onBillCalculation.getTaxInclusive().isEmpty());
                hasOtherChargeOnBill = otherChargeCalculationList != null && !otherChargeCalculationList.isEmpty();
            }

            if (onItemCalculation != null) {
                hasExclusiveTaxOnItem = (onItemCalculation.getTaxExclusive() != null && !onItemCalculation.getTaxExclusive().isEmpty());
                hasInclusiveTaxOnItem = (onItemCalculation.getTaxInclusive() != null && !onItemCalculation.getTaxInclusive().isEmpty());

                totalDiscountOnItem = onItemCalculation.getDiscountAmount();
                inclusiveTaxAmount = onItemCalculation.getTotalTaxInclusive();
                exclusiveTaxAmount = onItemCalculation.getTotalTaxExclusive();
            }

            // Item subtotal after item discounts, still containing inclusive tax: with base 100
            // and item discount 10 this is 90 before rounding.
            incTaxAmountOnItem = Utils.roundOffByType(
                    baseProductAmount - totalDiscountOnItem, 11);
            // Also strips inclusive tax: base 100, item discount 10 and inclusive tax 5 give 85.
            // When no item calculation exists, the inclusive tax subtracted here is the bill-level
            // one.
            taxableAmountOnItem = Utils.roundOffByType(
                    baseProductAmount - totalDiscountOnItem - inclusiveTaxAmount,11);

            //For On Bill
            incTaxAmountOnBill = Utils.roundOffByType(
                    incTaxAmountOnItem + exclusiveTaxAmount,11);
            // The bill discount comes off after exclusive tax is added: 90 plus exclusive tax 8
            // makes incTaxAmountOnBill 98, and a bill discount of 2 leaves 96.
            amountIncTaxOnBill = incTaxAmountOnBill - discountAmountOnBill;
            // Removing a bill-level inclusive tax of, say, 3 from 96 gives a taxable amount of 93.
            taxableAmountOnBillInc = amountIncTaxOnBill
                    - inclusiveTaxOnBillAmount;

            // Item exclusive tax is added only when an item calculation exists, because otherwise
            // exclusiveTaxAmount already equals exclusiveTaxOnBill and would be counted twice.
            // Worked case: base 100, bill exclusive tax 3, item exclusive tax 8, other charges 4,
            // bill discount 2, item discount 10 and adjustment 1 give 100 + 11 + 4 - 12 + 1 = 104
            // before rounding. Inclusive taxes are not added here.
            grandTotalAmount = Utils.roundOffByType(
                    baseProductAmount + (exclusiveTaxOnBill + (onItemCalculation != null ? exclusiveTaxAmount : 0)) + totalOtherCharge
                            - (discountAmountOnBill + totalDiscountOnItem)
                            + adjustment,11);
            Utils.printLogVerbose("GrandTotalValue***", "BaseProductAmount**"
                    + baseProductAmount + "**exclusiveTaxOnBill**"
                    + exclusiveTaxOnBill + "**discountAmountOnBill**"
                    + discountAmountOnBill + ",total Other charge :"
                    + totalOtherCharge);
            // Uses the paid amount given to the constructor: with the 104 above and 50 paid, the
            // balance is 54. It goes negative when more was paid than the total, and a later
            // setPaidAmount does not recompute it.
            balanceAmount = grandTotalAmount
                    - getPaidAmount();
        }

        // Runs after the amounts are set, so labelAdjustment sees the final sign of adjustment.
        setDetails();
    }

    /**
     * Fills each printed label from the matching custom field text when it is present, otherwise
     * from a string resource, with fixed prefixes or suffixes added to some. It relies on
     * invoiceType, adjustment and mContext already being set.
     */
    private void setDetails() {

        // A fresh parse, separate from the customFieldEntity field. Substituting an empty entity
        // below lets every later getter call run without null checks, so each label simply falls
        // back to its resource.
        CustomFieldEntity customFieldEntity = deviceSettingEntity != null
                ? new Gson().fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class) : null;

        if (customFieldEntity == null)
            customFieldEntity = new CustomFieldEntity();
        // Rewrites the company's business id in place, so the label becomes part of the stored
        // value: a custom label "VAT" and id "123" yield "VAT : 123". It applies only when a
        // company with a business id is already set on this object.
        if (Utils.isObjNotNull(company) && Utils.isStringNotNull(company.getBusinessId())) {
            String taxLabel = Utils.isStringNotNull(customFieldEntity.getTaxId()) ? customFieldEntity.getTaxId() : mContext.getString(R.string.lbl_tax_id);
            String businessId = taxLabel + " : " + company.getBusinessId();
            company.setBusinessId(businessId);
        }
        // Custom titles are used exactly as typed, while resource fallbacks are upper-cased.
        switch (getInvoiceType()){
            case Constance.PURCHASE:
                invoiceTitle = TextUtils.isEmpty(customFieldEntity.getPurchaseRecord())
                        ? mContext.getString(R.string.purchase_record).toUpperCase() :customFieldEntity.getPurchaseRecord();
                break;
            case Constance.PURCHASE_ORDER:
                invoiceTitle = TextUtils.isEmpty(customFieldEntity.getPurchaseOrder())
                        ?  mContext.getString(R.string.purchase_order).toUpperCase() : customFieldEntity.getPurchaseOrder();
                break;
            case Constance.PURCHASE_RETURN:
                // Return documents have no custom title field and always use the resource text.
                invoiceTitle =  mContext.getString(R.string.purchase_return).toUpperCase() ;
                break;
            case Constance.SALES_ORDER:
                invoiceTitle = TextUtils.isEmpty(customFieldEntity.getSalesOrder())
                        ?  mContext.getString(R.string.sale_order).toUpperCase() : customFieldEntity.getSalesOrder() ;
                break;
            case Constance.ESTIMATE:
                invoiceTitle = TextUtils.isEmpty(customFieldEntity.getEstimate())
                        ?  mContext.getString(R.string.estimate).toUpperCase()
                        : customFieldEntity.getEstimate();
                break;
            case Constance.SALES_RETURN:
                invoiceTitle = mContext.getString(R.string.sales_return).toUpperCase();
                break;
            // Covers plain invoices and any type code not listed above.
            default:
                invoiceTitle = TextUtils.isEmpty(customFieldEntity.getInvoice())
                        ?  mContext.getString(R.string.invoice).toUpperCase() : customFieldEntity.getInvoice();
        }

        // Purchase records and purchase orders name the counterparty with the purchase-from label;
        // every other type uses bill-to.
        labelBillTo = getInvoiceType() == Constance.PURCHASE
                || getInvoiceType() == Constance.PURCHASE_ORDER
                ? (!TextUtils.isEmpty(customFieldEntity.getPurchaseFrom())
                ? customFieldEntity.getPurchaseFrom() : mContext.getString(R.string.purchase_from))
                : (!TextUtils.isEmpty(customFieldEntity.getBillTo())
                ? customFieldEntity.getBillTo() : mContext.getString(R.string.bill_to));

        // Only PURCHASE takes the purchase reference label; purchase orders and all other types
        // use the invoice reference label.
        labelReferenceNo = getInvoiceType() == Constance.PURCHASE ?
                (!TextUtils.isEmpty(customFieldEntity.getPurchaseRefNo())
                        ? customFieldEntity.getPurchaseRefNo()
                        : mContext.getString(R.string.ref_no))
                : (!TextUtils.isEmpty(customFieldEntity.getInvoiceRefNo()) ?
                customFieldEntity.getInvoiceRefNo()
                : mContext.getString(R.string.ref_no));

        labelShipTo = TextUtils.isEmpty(customFieldEntity.getShipTo()) ? mContext.getString(R.string.ship_to) : customFieldEntity.getShipTo();

        labelProductName = TextUtils.isEmpty(customFieldEntity.getProductService()) ? mContext.getString(R.string.product) : customFieldEntity.getProductService();
        labelProductQty = TextUtils.isEmpty(customFieldEntity.getQuantity()) ? mContext.getString(R.string.qty) : customFieldEntity.getQuantity();
        labelProductRate = TextUtils.isEmpty(customFieldEntity.getRate()) ? mContext.getString(R.string.rate) : customFieldEntity.getRate();

        labelProductDiscount = TextUtils.isEmpty(customFieldEntity.getDiscount()) ? mContext.getString(R.string.discount) : customFieldEntity.getDiscount();
        // The discount total line reuses the column label with a minus marker, so a custom
        // "Rebate" becomes "(-) Rebate".
        labelDiscount = "(-) " + labelProductDiscount;

        labelProductAmount = TextUtils.isEmpty(customFieldEntity.getAmount()) ? mContext.getString(R.string.amount) : customFieldEntity.getAmount();
        labelGrandTotal = TextUtils.isEmpty(customFieldEntity.getGrandTotal()) ? mContext.getString(R.string.grand_total) : customFieldEntity.getGrandTotal();

        labelBalance = TextUtils.isEmpty(customFieldEntity.getBalance()) ? mContext.getString(R.string.balance) : customFieldEntity.getBalance();
        labelSignature = TextUtils.isEmpty(customFieldEntity.getSignature()) ? mContext.getString(R.string.signature) : customFieldEntity.getSignature();

        labelTermsAndCondition = TextUtils.isEmpty(customFieldEntity.getTermsCondition()) ? mContext.getString(R.string.terms_and_condition) : customFieldEntity.getTermsCondition();

        // The trailing ": " is part of the label, so the id value is appended right after it.
        labelTaxId = (TextUtils.isEmpty(customFieldEntity.getTaxId()) ? mContext.getString(R.string.tax_id) : customFieldEntity.getTaxId()) + ": "; //Tax ID

        productServiceCode = TextUtils.isEmpty(customFieldEntity.getProductCode()) ? mContext.getString(R.string.product_code) : customFieldEntity.getProductCode(); //Product Code

        thankYouMsg = TextUtils.isEmpty(customFieldEntity.getThankYouMessage()) ? mContext.getString(R.string.msg_thank_you_for_yor_business) : customFieldEntity.getThankYouMessage();
        // These three use Utils.isStringNotNull, not TextUtils.isEmpty, to decide whether the
        // custom text is used.
        labelPayableTo = Utils.isObjNotNull(customFieldEntity) && Utils.isStringNotNull(customFieldEntity.getPayableTo()) ? customFieldEntity.getPayableTo() : mContext.getString(R.string.payable_to);
        labelBankingDetails = Utils.isObjNotNull(customFieldEntity) && Utils.isStringNotNull(customFieldEntity.getBankingDetails()) ? customFieldEntity.getBankingDetails() : mContext.getString(R.string.banking_details);
        labelOtherDetails = Utils.isObjNotNull(customFieldEntity) && Utils.isStringNotNull(customFieldEntity.getOtherDetails()) ? customFieldEntity.getOtherDetails() : mContext.getString(R.string.other_details);
        //Tax and Discount Label
        labelBaseAmount = mContext.getString(R.string.base_amount);
        labelTotal = mContext.getString(R.string.total);
        labelProductExcTax = mContext.getString(R.string.tax);
        labelProductIncTax = mContext.getString(R.string.inclusive_tax);

        // Return documents label the paid line as a refund and ignore any custom paid text. Other
        // types use the custom text or the resource, each with the "(-) " prefix.
        labelPaid = invoiceType == Constance.SALES_RETURN || invoiceType == Constance.PURCHASE_RETURN
                ? "(-) " + mContext.getString(R.string.refund)
                : (TextUtils.isEmpty(customFieldEntity.getPaid())
                ? "(-) " + mContext.getString(R.string.paid) : ("(-) " + customFieldEntity.getPaid()));

        // Built from two resources, with no custom override.
        labelWriteOff = mContext.getString(R.string.minus) + mContext.getString(R.string.write_off);

        // An adjustment of exactly 0 takes the minus branch, so 0 and -1.5 print the same sign
        // prefix.
        if (adjustment > 0)
            labelAdjustment = mContext.getString(R.string.plus) + mContext.getString(R.string.amount_round_off);
        else
            labelAdjustment = mContext.getString(R.string.minus) + mContext.getString(R.string.amount_round_off);

    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public OrganizationEntity getCompany() {
        return company;
    }

    /**
     * Setting a company after construction does not rerun setDetails, so its business id is kept
     * as given.
     */
    public void setCompany(OrganizationEntity company) {
        this.company = company;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isThermalPrint() {
        return isThermalPrint;
    }

    public String getThankYouMsg() {
        return thankYouMsg;
    }

    public String getLabelBaseAmount() {
        return labelBaseAmount;
    }

    public String getLabelProductExcTax() {
        return labelProductExcTax;
    }

    public String getLabelProductIncTax() {
        return labelProductIncTax;
    }

    public String getLabelPayableTo() {
        return labelPayableTo;
    }

    public String getLabelBankingDetails() {
        return labelBankingDetails;
    }

    public String getLabelOtherDetails() {
        return labelOtherDetails;
    }

    public String getLabelDiscount() {
        return labelDiscount;
    }

    public String getLabelShipping() {
        return labelShipping;
    }

    public String getLabelAdjustment() {
        return labelAdjustment;
    }

    public String getLabelPaid() {
        return labelPaid;
    }

    public String getLabelWriteOff() {
        return labelWriteOff;
    }

    public String getLabelBalance() {
        return labelBalance;
    }

    public String getLabelTermsAndCondition() {
        return labelTermsAndCondition;
    }

    public String getLabelProductName() {
        return labelProductName;
    }

    public String getLabelProductQty() {
        return labelProductQty;
    }

    public String getLabelProductRate() {
        return labelProductRate;
    }

    public String getLabelProductAmount() {
        return labelProductAmount;
    }

    public String getLabelProductDiscount() {
        return labelProductDiscount;
    }

    public String getShippingAddress() {
        return shipToAddress;
    }

    public void setShippingAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public String getLabelBillTo() {
        return labelBillTo;
    }

    public String getLabelShipTo() {
        return labelShipTo;
    }

    public String getLabelTaxId() {
        return labelTaxId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getLabelSno() {
        return labelSno;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceDueDate() {
        return invoiceDueDate;
    }


    public String getLabelReferenceNo() {
        return labelReferenceNo;
    }

    public String getLabelGrandTotal() {
        return labelGrandTotal;
    }

    public double getAdjustment() {
        return adjustment;
    }

    /**
     * Changes only the stored adjustment; grandTotalAmount, balanceAmount and labelAdjustment keep
     * the values computed in the constructor.
     */
    public void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public String getInvRef() {
        return invRef;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    /**
     * Does not update balanceAmount, which was derived from the constructor's paid amount.
     */
    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * May return null; see the field.
     */
    public CustomFieldEntity getCustomFieldEntity() {
        return customFieldEntity;
    }

    public List<ProductEntity> getProductEntityList() {
        return productEntityList;
    }

    public void setProductEntityList(List<ProductEntity> productEntityList) {
        this.productEntityList = productEntityList;
    }

    public List<String> getTermAndCondition() {
        return termAndCondition;
    }

    public void setTermAndCondition(List<String> termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public List<InvoiceCustomFieldModel> getUserCustomFieldList() {
        return userCustomFieldList;
    }

    public void setUserCustomFieldList(List<InvoiceCustomFieldModel> userCustomFieldList) {
        this.userCustomFieldList = userCustomFieldList;
    }

    public TaxAndDiscountUtility getTaxAndDiscountUtility() {
        return taxAndDiscountUtility;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getSelectedThemeId() {
        return selectedThemeId;
    }

    public boolean isHasExclusiveTaxOnItem() {
        return hasExclusiveTaxOnItem;
    }

    public boolean isHasInclusiveTaxOnItem() {
        return hasInclusiveTaxOnItem;
    }

    /**
     * When no map was built, the empty map returned is new on each call and is not kept, so
     * entries put into it are lost.
     */
    public HashMap<String, String> getTaxNameByUniqueKeyAccount() {
        return taxNameByUniqueKeyAccount == null ? new HashMap<>() : taxNameByUniqueKeyAccount;
    }

    /**
     * 1 selects Letter; any other stored code, including the default 0, selects A4.
     */
    public Rectangle getPaperSize() {
        return paperSize == 1 ? PageSize.LETTER : PageSize.A4;
    }

    public String getPayPalUserAccountURL() {
        return payPalUserAccountURL;
    }

    public String getLabelTotal() {
        return labelTotal;
    }

    public String getLabelSignature() {
        return labelSignature;
    }

    public String getProductServiceCode() {
        return productServiceCode;
    }

    public String getTableHeader() {
        return tableHeader;
    }

    public String getInvoiceFooter() {
        return invoiceFooter;
    }

    public AttachmentEntity getClientSignature() {
        return clientSignature;
    }

    /**
     * Grand total minus the constructor's paid amount, or 0 when no tax-and-discount utility was
     * given.
     */
    public double getBalanceAmount() {
        return balanceAmount;
    }

    public boolean isDiscountByAmount() {
        return isDiscountByAmount;
    }

    public double getTotalDiscountOnItem() {
        return totalDiscountOnItem;
    }

    public boolean isHasInclusiveTaxOnBill() {
        return hasInclusiveTaxOnBill;
    }

    public boolean isHasExclusiveTaxOnBill() {
        return hasExclusiveTaxOnBill;
    }

    public double getInclusiveTaxOnBillAmount() {
        return inclusiveTaxOnBillAmount;
    }

    public double getBaseProductAmount() {
        return baseProductAmount;
    }

    public double getIncTaxAmountOnBill() {
        return incTaxAmountOnBill;
    }

    public double getDiscountAmountOnBill() {
        return discountAmountOnBill;
    }

    public double getAmountIncTaxOnBill() {
        return amountIncTaxOnBill;
    }

    /**
     * Taxable amount after the bill discount and bill inclusive tax; 93 in the constructor's
     * example.
     */
    public double getTaxableAmountOnBillInc() {
        return taxableAmountOnBillInc;
    }

    public double getExclusiveTaxOnBill() {
        return exclusiveTaxOnBill;
    }

    /**
     * Fixed at construction; the constructor shows how bill and item totals combine into it.
     */
    public double getGrandTotalAmount() {
        return grandTotalAmount;
    }

    /**
     * Item subtotal after item discounts, inclusive tax still included; 90 in the constructor's
     * example.
     */
    public double getIncTaxAmountOnItem() {
        return incTaxAmountOnItem;
    }

    public TaxDiscountCalculationModel getOnBillCalculation() {
        return onBillCalculation;
    }

    public TaxDiscountCalculationModel getOnItemCalculation() {
        return onItemCalculation;
    }

    /**
     * Returns a new empty list in place of null so callers can iterate without checks; additions
     * to that list are not stored.
     */
    public List<TaxCalculation> getExclusiveTaxList() {
        return exclusiveTaxList == null ? new ArrayList<>() : exclusiveTaxList;
    }

    /**
     * Same null-to-empty rule as getExclusiveTaxList.
     */
    public List<OtherChargeCalculation> getOtherChargeCalculationList() {
        return otherChargeCalculationList == null ? new ArrayList<>() : otherChargeCalculationList;
    }

    public boolean isHasOtherChargeOnBill() {
        return hasOtherChargeOnBill;
    }

    /**
     * Overrides the flag derived from the charge list without changing the list or
     * totalOtherCharge.
     */
    public void setHasOtherChargeOnBill(boolean hasOtherChargeOnBill) {
        this.hasOtherChargeOnBill = hasOtherChargeOnBill;
    }

    /**
     * Item subtotal net of item discounts and inclusive tax; 85 in the constructor's example.
     */
    public double getTaxableAmountOnItem() {
        return taxableAmountOnItem;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getPoDate() {
        return poDate;
    }

    public void setPoDate(String poDate) {
        this.poDate = poDate;
    }
}
