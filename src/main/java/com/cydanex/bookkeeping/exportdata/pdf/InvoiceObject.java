/*
 * Builds one export snapshot of a sales or purchase document for PDF rendering. The constructor
 * copies the caller's values and reads theme, custom-label, currency and banking JSON from the
 * device setting. It then derives the totals from the bill-level and line-item calculations of the
 * TaxAndDiscountUtility. Last, loadLabels fills the display strings from resources and
 * custom-field overrides, and the Sri Lanka overrides are applied after it. Getters expose the
 * results, setThemeId reloads the labels when the theme changes, and toTemplateObject rebuilds the
 * pdftempletes object from the same constructor arguments.
 */
package com.cydanex.bookkeeping.exportdata.pdf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.OtherChargeCalculation;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class InvoiceObject implements Serializable {

    private final boolean taxEnabled;
    private final AttachmentEntity attachment;
    private final List<PaymentDetailModel> paymentDetails;
    private List<ProductEntity> products;
    private List<String> productNames;
    private final TaxAndDiscountUtility taxAndDiscountUtility;
    /**
     * The derived totals here, such as netAmount, grandTotal and amountDue, are set only in the
     * constructor. They stay 0 when taxAndDiscountUtility is null, and none of the setters
     * recompute them.
     */
    private double grossAmount, extraAmount, advanceAmount, netAmount, deposit, grandTotal, amountDue, amountBeforeTax,
            taxInclusiveTotal, taxExclusiveTotal, discountOnBill, adjustment, totalTaxInclusive;
    private final int invoiceType;
    /**
     * themeId starts at 1. It changes only when the device's theme JSON parses to a non-null
     * object or when setThemeId is called.
     */
    private int itemCount, themeId = 1;
    private String invoiceNumber, issueDate, dueDate, footerNote, deliveryNote, reference, subject, companyName,
            purchaseOrderNo;
    /**
     * These start as empty strings. shippingAddress takes the client's value when a client is
     * given, and paypalLink is set only when banking details were parsed.
     */
    private String termsCondition = "", shippingAddress = "", paypalLink = "";
    private double shippingCharge, taxAdjustedTotal;
    private final double amountPaid;
    private double exclusiveTaxOnBill;
    private double totalAfterTax, totalAfterDiscount;
    private List<TaxCalculation> taxExclusiveList;
    private double lineDiscount;
    /**
     * Maps each tax's account entry key to its display name. It stays null unless the constructor
     * gets a non-empty tax set, and getTaxNames hides that null from callers.
     */
    private HashMap<String, String> taxNames;
    private OrganizationEntity organization;
    private boolean showDetails;
    private boolean showAmountInWord;
    private int amountWordFormat;
    private String currencyLargeUnit;
    private String currencySmallerUnit;
    private boolean invoiceThemeColor;
    private int color;
    private CustomFieldEntity customFields;
    private CountryCurrencySettingEntity currencySetting;
    private String invoiceTitle = "", referenceNo = "";
    private boolean taxExclusivePresent;
    private boolean taxInclusivePresent;
    private boolean lineTaxExclusivePresent;
    private boolean lineTaxInclusivePresent;
    private List<OtherChargeCalculation> otherChargeList;
    private boolean hasOtherCharges;
    private double totalOtherCharge;
    private BankingDetailsEntity bankingDetailsEntity;
    /**
     * Kept from the utility so that getCombinedTaxTotal and getAllTaxCalculations can read them
     * after construction; either may be null.
     */
    private TaxDiscountCalculationModel lineItemCalculation, invoiceCalculation;
    private Context context;
    private DeviceSettingEntity deviceSetting;
    private ClientEntity client;
    private double baseAmount;
    public boolean extraFlag;
    /**
     * loadLabels fills all of these. productCodeLabel and colonLabel have no initial value, so
     * they stay null if loadLabels fails before reaching them.
     */
    private String titleSuffix = "",
            extraText = "",
            billToLabel = "",
            shipToLabel = "",
            taxIdLabel = "",
            productServiceLabel = "",
            quantityLabel = "",
            rateLabel = "",
            discountLabel = "",
            totalLabel = "",
            subtotalLabel = "",
            amountLabel = "",
            notesLabel = "",
            negativeDiscountLabel = "",
            dueLabel = "", paidLabel = "", dateHeading = "",
            balanceLabel = "",
            payableTo = "",
            bankingDetails = "",
            otherDetails = "",
            productCodeLabel,
            thankYouMessage = "",
            grandTotalLabel = "",
            colonLabel;
    private String numberLabel = "";
    private String dateLabel = "";
    private String descriptionLabel = "";
    private String priceLabel = "";
    private String signature = "";
    private String customFieldText = "";
    private String dateOfSupplyText = "", additionalInfo = "";

    public InvoiceObject(
            Context context,
                         int invoiceType,
                         DeviceSettingEntity deviceSetting,
                         ClientEntity client,
                         List<ProductEntity> products,
                         List<String> productNames,
                         List<InvoiceCustomFieldModel> customFieldModels,
                         TaxAndDiscountUtility taxAndDiscountUtility,
                         int itemCount,
                         boolean taxEnabled,
                         double grossAmount,
                         double extraAmount,
                         double advanceAmount,
                         double shippingCharge,
                         double deposit,
                         double amountPaid,
                         String invoiceNumber,
                         String reference,
                         String subject,
                         String issueDate,
                         String deliveryNote,
                         String purchaseOrderNo,
                         String footerNote,
                         String companyName,
                         AttachmentEntity attachment,
                         String dueDate,
                         HashSet<TaxEntity> taxes,
                         List<PaymentDetailModel> paymentDetails,
                         boolean showDetails) {

        // Plain copies come first. The derived fields below read deviceSetting, client and
        // taxAndDiscountUtility, and loadLabels must run last because the payment link it builds
        // uses amountDue, bankingDetailsEntity and currencySetting.
        this.context = context;

        this.invoiceType = invoiceType;
        this.deviceSetting = deviceSetting;
        this.client = client;
        this.products = products;
        this.productNames = productNames;
        this.taxAndDiscountUtility = taxAndDiscountUtility;
        this.itemCount = itemCount;
        this.grossAmount = grossAmount;
        this.taxEnabled = taxEnabled;
        this.extraAmount = extraAmount;
        this.advanceAmount = advanceAmount;
        this.shippingCharge = shippingCharge;
        this.deposit = deposit;
        this.amountPaid = amountPaid;
        this.invoiceNumber = invoiceNumber;
        this.paymentDetails = paymentDetails;
        this.reference = reference;
        this.subject = subject;
        this.footerNote = footerNote;
        this.companyName = companyName;
        this.issueDate = issueDate;
        this.dueDate = dueDate;
        this.deliveryNote = deliveryNote;
        this.purchaseOrderNo = purchaseOrderNo;
        this.attachment = attachment;
        this.customFieldModels = customFieldModels;
        this.taxes = taxes;
        // The organization comes from the application singleton, not from a parameter, so it
        // reflects whatever is current when the object is built.
        organization = AccountingApplication.getInstance().getOrganization();
        this.showDetails = showDetails;
        // When two taxes share the same account entry key, the later one overwrites the earlier.
        // HashSet iteration order is unspecified, so which name survives is not fixed.
        if (taxes != null && !taxes.isEmpty()) {
            if (taxNames == null) {
                taxNames = new HashMap<>();
            }
            for (TaxEntity entity : taxes) {
                taxNames.put(entity.getUniqueKeyTaxAccountEntry(), entity.getTaxName());
            }
        }

        if (deviceSetting != null) {
            Gson gson = new Gson();
            // Gson returns null for null JSON, so a missing theme keeps the defaults: themeId 1,
            // showAmountInWord false, color 0.
            InvoiceThemeSettings invoiceThemeSettings = gson.fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
            if (invoiceThemeSettings != null) {
                themeId = invoiceThemeSettings.getInvoiceThemeId();
                showAmountInWord = invoiceThemeSettings.isShowAmountInWord();
                amountWordFormat = invoiceThemeSettings.getAmountWordFormat();
                currencyLargeUnit = invoiceThemeSettings.getCurrencyLargeUnit();
                currencySmallerUnit = invoiceThemeSettings.getCurrencySmallerUnit();
                invoiceThemeColor = invoiceThemeSettings.isInvoiceThemeColor();
                color = invoiceThemeSettings.getColor();
            }

            Gson cFGson = new Gson();
            // Parsed here only for getCustomFields. loadLabels parses the same JSON again on its
            // own.
            this.customFields = cFGson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        }
        if (client != null) {
            shippingAddress = client.getShippingAddress();
        }
        if (taxAndDiscountUtility != null) {
            invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
            lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();
            // Serialises the bill-level calculation only for a debug log; it has no effect on any
            // value.
            String body = new Gson().toJson(invoiceCalculation);
            Log.d("myLogC", body);
            // These stay 0 when both calculations are null, which makes every total below fall
            // back to baseAmount and deposit arithmetic on zeros.
            double inclusiveTax = 0.0, exclusiveTax = 0.0;
            if (invoiceCalculation != null) {
                // When invoiceCalculation is null, baseAmount, the bill discount, the bill taxes
                // and the other charges all remain 0, even if a line-item calculation exists.
                baseAmount = invoiceCalculation.getBaseAmount();
                totalTaxInclusive = invoiceCalculation.getTotalTaxInclusive();
                exclusiveTaxOnBill = invoiceCalculation.getTotalTaxExclusive();
                discountOnBill = invoiceCalculation.getDiscountAmount();
                inclusiveTax = invoiceCalculation.getTotalTaxInclusive();
                exclusiveTax = invoiceCalculation.getTotalTaxExclusive();
                taxExclusiveList = invoiceCalculation.getTaxExclusive();
                totalOtherCharge = invoiceCalculation.getTotalOtherCharge();
                otherChargeList = invoiceCalculation.getOtherChargeCalculationList();
                // Each flag is true only for a non-null, non-empty list, so a getter can report
                // presence without null checks.
                taxExclusivePresent = taxExclusiveList != null && !taxExclusiveList.isEmpty();
                taxInclusivePresent = invoiceCalculation.getTaxInclusive() != null && !invoiceCalculation.getTaxInclusive().isEmpty();
                hasOtherCharges = otherChargeList != null && !otherChargeList.isEmpty();
            }
            // Line item values take precedence over the bill level values when present.
            if (lineItemCalculation != null) {
                // The line-item presence flags are checked separately from the bill-level ones, so
                // a document can report line taxes, bill taxes, both or neither.
                lineTaxExclusivePresent = lineItemCalculation.getTaxExclusive() != null && !lineItemCalculation.getTaxExclusive().isEmpty();
                lineTaxInclusivePresent = lineItemCalculation.getTaxInclusive() != null && !lineItemCalculation.getTaxInclusive().isEmpty();
                lineDiscount = lineItemCalculation.getDiscountAmount();
                inclusiveTax = lineItemCalculation.getTotalTaxInclusive();
                exclusiveTax = lineItemCalculation.getTotalTaxExclusive();
            }
            // These end up holding the line-item totals when a line calculation exists and the
            // bill-level totals otherwise. That is why grandTotal and getCombinedTaxTotal add them
            // only when lineItemCalculation is non-null.
            taxInclusiveTotal = inclusiveTax;
            taxExclusiveTotal = exclusiveTax;

            // Example: base 100, line discount 10 and inclusive tax 5 give net 90 and
            // amountBeforeTax 85. An exclusive tax of 8 then gives totalAfterTax 98.
            netAmount = Utils.roundOffByType(baseAmount - lineDiscount, 11);
            amountBeforeTax = Utils.roundOffByType(baseAmount - lineDiscount - inclusiveTax, 11);
            totalAfterTax = Utils.roundOffByType(netAmount + exclusiveTax, 11);
            // These two are not rounded. Continuing the example, a bill discount of 3 gives 95,
            // and subtracting the bill inclusive tax of 5 gives taxAdjustedTotal 90.
            totalAfterDiscount = totalAfterTax - discountOnBill;
            taxAdjustedTotal = totalAfterDiscount - totalTaxInclusive;
            // For online store sale orders the grand total is only the sum of the product totals,
            // ignoring the computed taxes, charges, discounts and deposit. products must be
            // non-null for this type.
            if (invoiceType == Constance.ONLINE_STORE_SALE_ORDER) {
                grandTotal = 0;
                for (ProductEntity entity : products) {
                    grandTotal += entity.getTotal();
                }
            } else {
                // Example: base 100 + bill exclusive tax 4 + line exclusive tax 8 + other charges
                // 2 − (bill discount 3 + line discount 10) + deposit 0 = 101. Without a line
                // calculation, exclusiveTax already equals exclusiveTaxOnBill, so adding it again
                // would count that tax twice. shippingCharge is not part of this sum.
                grandTotal = Utils.roundOffByType(baseAmount + (exclusiveTaxOnBill + (lineItemCalculation != null ? exclusiveTax : 0)) + totalOtherCharge - (discountOnBill + lineDiscount) + deposit, 11);
            }
                Utils.printLogVerbose("GrandTotalValue***","BaseProductAmount**"+baseAmount+
                    "**exclusiveTaxOnBill**"+exclusiveTaxOnBill+
                    "**discountAmountOnBill**"+discountOnBill+
                    ",total Other charge :" + totalOtherCharge );

            // Only advanceAmount is subtracted; amountPaid is stored but not used here. For
            // example, 101 − 20 gives 81, and the result goes negative when the advance exceeds
            // the total.
            amountDue = grandTotal - getAdvanceAmount();

            // Joins each filled custom field as "name : value" with "<br>" between entries. For
            // example, A=1, B empty and C=3 give "A : 1<br>C : 3". A field with a null or empty
            // value is skipped, name and all.
            StringBuilder stringBuilder = new StringBuilder();
            if (customFieldModels != null && !customFieldModels.isEmpty()) {
                for (InvoiceCustomFieldModel customFieldModel : customFieldModels) {
                     if(customFieldModel.getFieldValue() !=null && !customFieldModel.getFieldValue().isEmpty() &&
                        customFieldModel.getFieldValue().length() > 0) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("<br>");
                            stringBuilder.append(customFieldModel.getFieldName());
                            stringBuilder.append(" : ");
                            stringBuilder.append(customFieldModel.getFieldValue());
                        } else {
                            stringBuilder.append(customFieldModel.getFieldName());
                            stringBuilder.append(" : ");
                            stringBuilder.append(customFieldModel.getFieldValue());
                        }
                    }
                }
            }
            customFieldText = stringBuilder.toString();
             // A parse failure is recorded to Crashlytics and leaves bankingDetailsEntity null, so
             // loadLabels then builds no payment link. This parsing, like the custom field text,
             // runs only when a TaxAndDiscountUtility was given.
             if (deviceSetting != null && deviceSetting.getBankingDetails() != null) {
                    try {
                      bankingDetailsEntity = new Gson().fromJson(deviceSetting.getBankingDetails(), BankingDetailsEntity.class);
                   } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                 }
            }
        }
        if (this.deviceSetting != null && this.deviceSetting.getCountry() != null) {
            // The parsed country setting is used only for the currency code in the payment link.
            currencySetting = new Gson().fromJson(deviceSetting.getCountry(), CountryCurrencySettingEntity.class);
        }
        // This must follow every total and parse above, because loadLabels reads amountDue,
        // deposit, bankingDetailsEntity and currencySetting.
        loadLabels();

    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public String getCustomFieldText() {
        return customFieldText;
    }

    public CustomFieldEntity getCustomFields() {
        return customFields;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * The Sri Lanka tax invoice's date of supply and additional information, as the sale screen
     * gives them.
     */
    public void setDateOfSupplyText(String dateOfSupplyText) {
        this.dateOfSupplyText = dateOfSupplyText;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return extraText;
    }

    public TaxDiscountCalculationModel getInvoiceCalculation() {
        return invoiceCalculation;
    }

    public TaxDiscountCalculationModel getLineItemCalculation() {
        return lineItemCalculation;
    }

    public double getTotalAfterTax() {
        return totalAfterTax;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public double getTotalTaxInclusive() {
        return totalTaxInclusive;
    }

    /**
     * Adds the two bill level tax fields to the two line item totals chosen in the constructor,
     * when a line item calculation exists.
     */
    public double getCombinedTaxTotal() {
        // Example with a line calculation: bill exclusive 4 + bill inclusive 5 + line exclusive 8
        // + line inclusive 3 = 20. Without one, the two line terms would just repeat the bill
        // values, so only 4 + 5 = 9 is returned.
        return exclusiveTaxOnBill + totalTaxInclusive + (lineItemCalculation != null ? taxExclusiveTotal + taxInclusiveTotal : 0);
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public String getReference() {
        return reference;
    }

    public HashMap<String, String> getTaxNames() {
        // When no taxes were given, a new empty map is returned on each call, so anything a caller
        // puts into it is lost.
        return taxNames == null ? new HashMap<>() : taxNames;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isTaxEnabled() {
        return taxEnabled;
    }

    public double getDiscountOnBill() {
        return discountOnBill;
    }

    public List<TaxCalculation> getAllTaxCalculations() {
        // A fresh list holding the bill-level exclusive taxes followed by the bill-level inclusive
        // ones. Line-item tax lists are not included, and changing this list does not change the
        // calculation's own lists.
        List<TaxCalculation> taxList = new ArrayList<>(getTaxExclusiveList());
        if (invoiceCalculation != null && invoiceCalculation.getTaxInclusive() != null) {
            taxList.addAll(invoiceCalculation.getTaxInclusive());
        }
        return taxList;
    }

    public double getGrandTotal() {
        return grandTotal;
    }


    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public double getTaxAdjustedTotal() {
        return taxAdjustedTotal;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getDateHeading() {
        return dateHeading;
    }

    public AttachmentEntity getAttachment() {
        return attachment;
    }

    public List<PaymentDetailModel> getPaymentDetails() {
        return paymentDetails;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFooterNote() {
        return footerNote;
    }

    public double getExclusiveTaxOnBill() {
        return exclusiveTaxOnBill;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }

    public int getItemCount() {
        return itemCount;
    }

    public double getLineDiscount() {
        return lineDiscount;
    }

    public int getColor() {
        return color;
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public double getAmountBeforeTax() {
        return amountBeforeTax;
    }

    public String getIssueDateText() {
        return getIssueDate();
    }

    public String getDateHeadingForExport() {

        return getDateHeading();
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public List<String> getProductNames() {
        return productNames;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getThankYouMessage() {
        return thankYouMessage;
    }

    public double getBalanceAfterTax() {
        // Subtracts the bill-level inclusive tax from amountBeforeTax, which may already have had
        // it removed when there is no line calculation. For example, 85 − 5 gives 80.
        return amountBeforeTax - totalTaxInclusive;
    }

    public String getDueLabel() {
        return dueLabel;
    }

    public String getColonLabel() {
        return colonLabel;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public String getInvoiceNumberValue() {
        return getInvoiceNumber();
    }

    public String getBankingDetails() {
        return bankingDetails;
    }

    public double getShippingCharge() {
        return shippingCharge;
    }

    public String getNotesLabel() {
        return notesLabel;
    }

    public boolean isInvoiceThemeColor() {
        return invoiceThemeColor;
    }

    public String getBillToLabel() {
        return billToLabel;
    }

    public String getNegativeDiscountLabel() {
        return negativeDiscountLabel;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public String getGrandTotalLabel() {
        return grandTotalLabel;
    }

    public boolean hasLineTaxExclusive() {
        return lineTaxExclusivePresent;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public boolean hasTaxInclusive() {
        return taxInclusivePresent;
    }

    public String getNumberLabel() {
        return numberLabel;
    }

    public boolean hasLineTaxInclusive() {
        return lineTaxInclusivePresent;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public boolean isPurchase() {
        // True only for purchases, purchase returns and purchase orders; every other type,
        // including sales returns, counts as a sale.
        return invoiceType == Constance.PURCHASE || invoiceType == Constance.PURCHASE_RETURN || invoiceType == Constance.PURCHASE_ORDER;
    }

    public String getPaidLabel() {
        return paidLabel;
    }

    public String getCurrencyLargeUnit() {
        return currencyLargeUnit;
    }
    public String getPayableTo() {
        return payableTo;
    }

    public boolean isShowAmountInWord() {
        return showAmountInWord;
    }

    //Added code for sri lanka changes.
    public boolean isSriLankaTaxInvoice(){
        // Both the theme id and the device-setting check must hold. Since loadSriLankaLabels calls
        // this, changing the theme through setThemeId can turn the Sri Lanka label overrides on or
        // off.
        return themeId == 9 && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting);
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public String getTotalLabel() {
        return totalLabel;
    }

    public String getTitleSuffix() {
        return titleSuffix;
    }

    public String getPaypalLink() {
        return paypalLink;
    }

    public String getSubtotalLabel() {
        return subtotalLabel;
    }

    public void setDueDate(String dueDate){
        this.dueDate = dueDate;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getAdjustment() {
        return adjustment;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public String getProductServiceLabel() {
        return productServiceLabel;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId){
        // Labels are rebuilt only when the id actually changes. loadLabels first rewrites every
        // label from resources and custom fields, so switching away from the Sri Lanka theme
        // restores the custom labels before loadSriLankaLabels returns early.
        boolean changeLabel = this.themeId != themeId;
        this.themeId = themeId;
        if(changeLabel){
            loadLabels();
        }
    }

    public double getProductNetAmount(ProductEntity productEntity) {
        // Removes the product's own inclusive tax and its share of the bill level inclusive tax.
        List<TaxEntity> appliedTaxList = productEntity.getAppliedProductTaxList();
        // Sums the tax amount of each applied product tax. A product with no applied tax list
        // keeps its full total.
        double lineTaxInclusiveAmount = 0.00;
        if (appliedTaxList != null) {
            for (TaxEntity taxEntity : appliedTaxList) {
                lineTaxInclusiveAmount += taxEntity.getCalculateTax();
            }
        }
        double productNetAmount = productEntity.getTotal() - lineTaxInclusiveAmount;
        // Skipped when there is no bill-level inclusive tax, and also when amountBeforeTax is 0,
        // which would make the share a division by zero. Example: total 110 minus line tax 10
        // gives 100, then 100 − 5/85 × 100 ≈ 94.12 before rounding.
        if (totalTaxInclusive != 0.00 && amountBeforeTax != 0.00) {
            productNetAmount -= totalTaxInclusive / amountBeforeTax * productNetAmount;
        }
        return Utils.roundOffByType(productNetAmount, 11);
    }

    public String getQuantityLabel() {
        return quantityLabel;
    }

    public double getTotalAfterDiscount() {
        return totalAfterDiscount;
    }

    public String getRateLabel() {
        return rateLabel;
    }

    public int getAmountWordFormat() {
        return amountWordFormat;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public String getEmptyText() {
        return "";
    }

    public BankingDetailsEntity getBankingDetailsEntity() {
        return bankingDetailsEntity;
    }

    public String getShipToLabel() {
        return shipToLabel;
    }

    public ClientEntity getClient() {
        return client;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    public String getSignature() {
        return signature;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public String getTaxIdLabel() {
        return taxIdLabel;
    }

    public String getProductCodeLabel() {
        return productCodeLabel;
    }

    public String getCurrencySmallerUnit() {
        return currencySmallerUnit;
    }

    public List<TaxCalculation> getTaxExclusiveList() {
        return taxExclusiveList == null ? new ArrayList<>() : taxExclusiveList;
    }

    public List<OtherChargeCalculation> getOtherChargeList() {
        return otherChargeList==null?new ArrayList<>():otherChargeList;
    }

    public double getExtraCharge() {
        return totalOtherCharge;
    }

    /**
     * The line items that carry a discount.
     */
    public List<ProductEntity> getDiscountList() {
        List<ProductEntity> discounted = new ArrayList<>();
        if (products != null) {
            for (ProductEntity product : products) {
                // Only strictly positive discounts count. Zero or negative amounts are left out,
                // and a null product list gives an empty list.
                if (product.getDiscountAmount() > 0) {
                    discounted.add(product);
                }
            }
        }
        return discounted;
    }

    /**
     * The quantities of all line items added up, written as the line quantities are.
     */
    public String getTotalQuantity() {
        double quantity = 0;
        if (products != null) {
            for (ProductEntity product : products) {
                quantity += product.getQty();
            }
        }
        // Formats with the device's currency format, so deviceSetting must be non-null here. With
        // no products the total is 0, which is then formatted.
        return Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), quantity, 12);
    }

    public String getTaxInclusiveLabel() {
        // These labels are read from resources through the context on every call and are not
        // cached or overridden by custom fields.
        return context.getString(R.string.inclusive_tax);
    }

    public String getTaxExclusiveLabel() {
        return context.getString(R.string.tax);
    }

    public String getRoundOffLabel() {
        return context.getString(R.string.amount_round_off);
    }

    public String getAdjustmentLabel() {
        return context.getString(R.string.label_adjustment);
    }

    private void loadSriLankaLabels() {
        try {
            // Non-Sri-Lanka documents return here and keep loadLabels's values. Otherwise the
            // labels below replace any custom-field labels with resource strings, and the title
            // changes only for SALE.
            if (!isSriLankaTaxInvoice()) return;
            if (getInvoiceType() == Constance.SALE) {
                invoiceTitle = context.getString(2131887771);
            }

            billToLabel = getInvoiceType() == Constance.PURCHASE || getInvoiceType() == Constance.PURCHASE_ORDER ? context.getString(2131888787) : context.getString(2131886379);
            shipToLabel = context.getString(2131889082);
            productServiceLabel = context.getString(2131888721);
            quantityLabel = context.getString(2131888830);
            rateLabel = context.getString(2131888834);
            discountLabel = context.getString(2131887084);
            negativeDiscountLabel = "(-) " + discountLabel;
            amountLabel = context.getString(2131886269);
            productCodeLabel = context.getString(2131888731);
            grandTotalLabel = context.getString(2131887354);
            balanceLabel = context.getString(2131886325);
            signature = context.getString(2131889133);
            // Return types keep the paid label that loadLabels set for them.
            if (invoiceType != Constance.SALES_RETURN && invoiceType != Constance.PURCHASE_RETURN) {
                paidLabel = "(-) " + context.getString(2131888521);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    private void loadLabels(){
        try {
            // Parses the custom labels again and falls back to an empty entity, so the cf lookups
            // below run on an object instead of null. If deviceSetting is null this line throws,
            // the catch records it, and the labels keep their earlier values.
            CustomFieldEntity cf = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (cf == null) {
                cf = new CustomFieldEntity();
            }
            // For types with a custom-title field, a non-empty custom title is used exactly as
            // typed, while the resource fallback is upper-cased. Sales returns, purchase returns
            // and online store orders have no custom title. Number and date labels join two
            // resource strings with one space.
            switch (getInvoiceType()) {
                case Constance.SALES_RETURN:
                    invoiceTitle = context.getString(2131888979).toUpperCase();

                    numberLabel = "" + TextUtils.concat(context.getString(2131888964), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131888964), " ", context.getString(2131887004)).toString();
                    break;
                case Constance.PURCHASE_RETURN:
                    invoiceTitle = context.getString(2131888808).toUpperCase();
                    numberLabel =  TextUtils.concat(context.getString(2131888808), " ", context.getString(2131888425)).toString();
                        dateLabel = "" + TextUtils.concat(context.getString(2131888808), " ", context.getString(2131887004)).toString();

                    break;
                case Constance.ONLINE_STORE_SALE_ORDER:
                    invoiceTitle = context.getString(2131888446).toUpperCase();
                    numberLabel = "" + TextUtils.concat(context.getString(2131888951), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131888951), " ", context.getString(2131887004)).toString();
                    break;
                case Constance.ESTIMATE:
                    invoiceTitle = TextUtils.isEmpty(cf.getEstimate()) ? context.getString(2131887226).toUpperCase() : cf.getEstimate();
                    numberLabel = "" + TextUtils.concat(context.getString(2131887226), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131887226), " ", context.getString(2131887004)).toString();
                    break;
                case Constance.PURCHASE_ORDER:
                    invoiceTitle = TextUtils.isEmpty(cf.getPurchaseOrder()) ? context.getString(2131888796).toUpperCase() : cf.getPurchaseOrder();
                    numberLabel = "" + TextUtils.concat(context.getString(2131888796), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131888796), " ", context.getString(2131887004)).toString();

                    break;
                case Constance.SALES_ORDER:
                    invoiceTitle = TextUtils.isEmpty(cf.getSalesOrder()) ? context.getString(2131888951).toUpperCase() : cf.getSalesOrder();

                    numberLabel = "" + TextUtils.concat(context.getString(2131888951), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131888951), " ", context.getString(2131887004)).toString();
                    break;
                case Constance.PURCHASE:
                    invoiceTitle = TextUtils.isEmpty(cf.getPurchaseRecord()) ? context.getString(2131888804).toUpperCase() : cf.getPurchaseRecord();

                    numberLabel = "" + TextUtils.concat(context.getString(2131888804), " ", context.getString(2131888425)).toString();
                    dateLabel = "" + TextUtils.concat(context.getString(2131888804), " ", context.getString(2131887004)).toString();
                    break;
                // SALE and any type not listed above land here; unlike the cases above, the number
                // label is a single resource string.
                default:
                    invoiceTitle = TextUtils.isEmpty(cf.getInvoice()) ? context.getString(2131887459).toUpperCase() : cf.getInvoice();
                    numberLabel = "" + context.getString(2131887468);
                    dateLabel = context.getString(2131887459)+ " " + context.getString(2131887004);
                    break;
            }

            // Purchases and purchase orders use the purchase-from override. Every other type uses
            // the bill-to override, and each falls back to a resource string when empty.
            billToLabel = getInvoiceType() == Constance.PURCHASE || getInvoiceType() == Constance.PURCHASE_ORDER ? TextUtils.isEmpty(cf.getPurchaseFrom()) ? context.getString(2131888787) : cf.getPurchaseFrom() : TextUtils.isEmpty(cf.getBillTo()) ? context.getString(2131886379) : cf.getBillTo();
            // Only PURCHASE reads the purchase reference override. Purchase orders and all other
            // types read the invoice reference override, and both fall back to the same resource
            // string.
            referenceNo = getInvoiceType() == Constance.PURCHASE ? !TextUtils.isEmpty(cf.getPurchaseRefNo()) ? cf.getPurchaseRefNo() : context.getString(2131888871) : !TextUtils.isEmpty(cf.getInvoiceRefNo()) ? cf.getInvoiceRefNo() : context.getString(2131888871);
            shipToLabel = TextUtils.isEmpty(cf.getShipTo()) ? context.getString(2131889082) : cf.getShipTo();
            productServiceLabel = TextUtils.isEmpty(cf.getProductService()) ? context.getString(2131888721) : cf.getProductService();
            quantityLabel = TextUtils.isEmpty(cf.getQuantity()) ? context.getString(2131888830) : cf.getQuantity();
            rateLabel = TextUtils.isEmpty(cf.getRate()) ? context.getString(2131888834) : cf.getRate();
            discountLabel = TextUtils.isEmpty(cf.getDiscount()) ? context.getString(2131887084) : cf.getDiscount();
            negativeDiscountLabel = "(-) " + discountLabel;
            amountLabel = TextUtils.isEmpty(cf.getAmount()) ? context.getString(2131886269) : cf.getAmount();

            grandTotalLabel = TextUtils.isEmpty(cf.getGrandTotal()) ? context.getString(2131887354) : cf.getGrandTotal();
            balanceLabel = TextUtils.isEmpty(cf.getBalance()) ? context.getString(2131886325) : cf.getBalance();
            signature = TextUtils.isEmpty(cf.getSignature()) ? context.getString(2131889133) : cf.getSignature();
            termsCondition = TextUtils.isEmpty(cf.getTermsCondition()) ? context.getString(2131889311) : cf.getTermsCondition();
            // The suffix " : " is added after either the custom or the resource text, so callers
            // print the value straight after it.
            taxIdLabel = (TextUtils.isEmpty(cf.getTaxId()) ? context.getString(2131889240) : cf.getTaxId()) + " : ";
            productCodeLabel = TextUtils.isEmpty(cf.getProductCode()) ? context.getString(2131888731) : cf.getProductCode();
            thankYouMessage = TextUtils.isEmpty(cf.getThankYouMessage()) ? context.getString(2131888227) : cf.getThankYouMessage();
            // These three fall back to resource strings whenever the Utils check rejects the
            // custom value, not only when it is empty.
            payableTo = Utils.isObjNotNull(cf) && Utils.isStringNotNull(cf.getPayableTo()) ? cf.getPayableTo() : context.getString(2131888554);
            bankingDetails = Utils.isObjNotNull(cf) && Utils.isStringNotNull(cf.getBankingDetails()) ? cf.getBankingDetails() : context.getString(2131886367);
            otherDetails = Utils.isObjNotNull(cf) && Utils.isStringNotNull(cf.getOtherDetails()) ? cf.getOtherDetails() : context.getString(2131888494);
            notesLabel = context.getString(2131886373);
            descriptionLabel = context.getString(2131889365);
            priceLabel = context.getString(2131889200);
            totalLabel = context.getString(2131889233);
            subtotalLabel = context.getString(2131887398);
            // The PayPal.me link is built only when banking details parsed. The currency code, or
            // USD when no code is set, is joined directly to amountDue in Java's default double
            // text, so the link ends with something like EUR81.0.
            if (bankingDetailsEntity != null) {
                if (Utils.isObjNotNull(currencySetting) && Utils.isStringNotNull(currencySetting.getCurrencyCode())) {
                    paypalLink = "https://www.paypal.me/" + bankingDetailsEntity.getMyPayPalMeName() + "/" + currencySetting.getCurrencyCode() + amountDue;
                } else {

                    paypalLink = "https://www.paypal.me/" + bankingDetailsEntity.getMyPayPalMeName() + "/" + "USD" + amountDue;
                }
            }
            // Return types use a different resource string and ignore the custom paid label. All
            // paid labels carry the "(-) " prefix.
            if (invoiceType != Constance.SALES_RETURN && invoiceType != Constance.PURCHASE_RETURN) {
                paidLabel = TextUtils.isEmpty(cf.getPaid()) ? "(-) " + context.getString(2131888521) : "(-) " + cf.getPaid();
            } else {
                paidLabel = "(-) " + context.getString(2131888875);
            }
            dateHeading = context.getString(2131887935) + " " + context.getString(2131889509);
            // The first word of the due label depends on whether a positive deposit was given.
            if (deposit > 0) {
                dueLabel = context.getString(2131888679) + " " + context.getString(2131886278);
            } else {
                dueLabel = context.getString(2131887935) + " "+ context.getString(2131886278);
            }
            colonLabel = context.getString(2131886275) + " : ";

        } catch (Exception e) {
            // A failure stops the remaining assignments in this block, but loadSriLankaLabels
            // below still runs.
            Utils.recordExceptionOnFirebase(e);
        }
        loadSriLankaLabels();
    }

    /**
     * Both are kept only so that toTemplateObject can pass them on; the constructor reads taxes
     * once to build taxNames.
     */
    private List<InvoiceCustomFieldModel> customFieldModels;
    private HashSet<TaxEntity> taxes;

    /**
     * The same invoice as the pdftempletes InvoiceObject that AllInvoiceTemplate draws: the
     * constructor's arguments go back in the order they came, which is that class's order.
     */
    public com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject toTemplateObject() {
        // showDetails, the labels and values set through setters, such as titleSuffix, extraText
        // and a changed themeId, are not among these arguments, so this call does not carry them
        // over.
        return new com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject(context, invoiceType, deviceSetting, client,
                products, productNames, customFieldModels, taxAndDiscountUtility, itemCount, taxEnabled, grossAmount,
                extraAmount, advanceAmount, shippingCharge, deposit, amountPaid, invoiceNumber, reference, subject,
                issueDate, deliveryNote, purchaseOrderNo, footerNote, companyName, attachment, dueDate, taxes,
                paymentDetails);
    }

}
