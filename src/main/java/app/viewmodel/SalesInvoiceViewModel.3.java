package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import androidx.lifecycle.a_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.z_2;
import app.listeners.NavigationActions;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SalesInvoiceViewModel extends a_2 {

    private final Application application;

    private final AccountingAppDatabase database;

    private NavigationActions view;

    private boolean enabled = true;

    private final z_2<List<PaymentLinkModel>> paymentLinks = new z_2<>();

    public final DbGenericEntry dbGenericEntry;

    private final z_2<List<String>> termsLiveData = new z_2<>();
    private final z_2<String> errorMessage = new z_2<>();
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private final z_2<List<TaxEntity>> taxesLiveData = new z_2<>();
    private final z_2<List<OtherChargeEntity>> otherChargesLiveData = new z_2<>();

    /**
     * A nonzero value adds a round-off ledger entry and round-off row on save.
     */
    private double roundOffAmount = 0;
    /**
     * This is used as the debit/credit side of the round-off entry.
     */
    private int discountTypeIndex = 0;

    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;

    // LiveData for real-time updates
    private final z_2<SalesEntity> salesLiveData = new z_2<>();
    private final z_2<SalesEntity> savedSalesLiveData = new z_2<>();

    // New fields for invoice/quotation
    private boolean isInvoiceGenerated = true;
    private String invoiceRefNo = "";
    private String poNumber;
    private Date poDate;

    private Date dueDate;
    private int dueDateFlag;
    private String headerText = "";
    private String footerText = "";
    private int discountOnFlag;
    private String notes = "";

    private double additionalAmount = 0;
    private boolean isAdvanceAvailable = false;

    private double adjustmentAmount = 0;

    private boolean taxExempt = false;
    /**
     * This is overwritten with the loaded sale's key on every save.
     */
    private String salesUniqueKey = "";

    private final z_2<Boolean> isLoading = new z_2<>(Boolean.FALSE);

    private SalesAllData salesData;
    private SalesEntity sales;
    private List<AccountsEntity> accounts;
    private w_2<List<ProductEntity>> availableProductsLiveData;
    private AccountsEntity selectedAccount;
    private DeviceSettingEntity deviceSetting;

    private final Comparator<TaxEntity> taxComparator = (entity, entity1) -> compareTaxes(entity, entity1);
    private final Comparator<ListItemCustomFieldModel> customFieldComparator = (model, model1) -> compareCustomFields(model, model1);

    private final Handler handler;

    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> attachmentsCopy;

    private FormatNoEntity formatNo;
    private ClientEntity client;
    private ClientEntity billingClient;

/**
 * Rebuilds the whole ledger voucher for an existing sale, checks it, then replaces the sale's tax,
 * discount, round-off, charge and ledger rows.
 */
private void saveInvoice(){
    try {
            // When checkReturnedProducts is true nothing is saved and the view gets no callback.
            if (!checkReturnedProducts()) {
                int isTaxExempt = isTaxExempt() ? 1 : 0;
                TaxAndDiscountUtility taxAndDiscountUtility = buildTaxUtility();
                TaxDiscountCalculationModel calculationModelInvoice = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel calculationModelLine = taxAndDiscountUtility.getLineItemCalculation();
                // Without an invoice calculation the method ends silently.
                if (calculationModelInvoice != null) {
                    // This falls back to 0 when no organisation id has been stored.
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    double baseAmount = calculationModelInvoice.getBaseAmount();
                    double taxIncludedAmount = calculationModelInvoice.getTotalTaxInclusive();
                    double taxExcludedAmount = calculationModelInvoice.getTotalTaxExclusive();
                    double discountAmount = calculationModelInvoice.getDiscountAmount();
                    double lineTax = 0;
                    double lineDiscount = 0;
                    // Line-item tax and discount count only when isInvoiceGenerated is true.
                    // Otherwise lineTax stays 0 and no product tax entries are written.
                    if (calculationModelLine != null && isInvoiceGenerated) {
                        taxIncludedAmount += calculationModelLine.getTotalTaxInclusive();
                        taxExcludedAmount += calculationModelLine.getTotalTaxExclusive();
                        lineDiscount += calculationModelLine.getDiscountAmount();
                        // lineTax is used only as a greater-than-zero gate for the product tax
                        // entries.
                        lineTax = calculationModelLine.getTotalTaxInclusive() + calculationModelLine.getTotalTaxExclusive();
                    }
                    double subTotal = 0;
                    double taxableAmount = 0;
                    // Invoice discount plus line item discount
                    double totalDiscount = Utils.roundOffByType((discountAmount + lineDiscount), 11);
                    // The discount is subtracted and then added back, so the net is base minus
                    // tax-inclusive amount. For example, base 1000, discount 50 and inclusive tax
                    // 100 give 900.
                    subTotal = calculationModelInvoice.getBaseAmount() - totalDiscount - taxIncludedAmount + totalDiscount;
                    subTotal = Utils.roundOffByType(subTotal, 11);
                    double grandTotal = getGrandTotal();
                    // This is the amount debited to the client. For example, base 1000, discount
                    // 50, exclusive tax 90, signed payment 0 and other charges 20 give 1060.
                    taxableAmount = baseAmount - totalDiscount + taxExcludedAmount + getPaymentAmountSigned() + getOtherChargesTotal();
                    taxableAmount = Utils.roundOffByType(taxableAmount, 11);
                    List<LedgerEntryEntity> ledgerEntries = new ArrayList<>();
                    // Without a client nothing is saved and the view gets no callback.
                    if (Utils.isObjNotNull(client)) {
                        String strUniqueKeyClient = client.getUniqueKeyClient();
                        Date invoiceDate = getInvoiceDate();
                        AccountsEntity accountsEntityClient = database.accountsDao().getClientAccount(strUniqueKeyClient, orgId);
                        // If no client account is found, the client entry is still written with an
                        // empty account key.
                        String strUniqueKeyAccountClient = "";
                        if (Utils.isObjNotNull(accountsEntityClient)) {
                            strUniqueKeyAccountClient = accountsEntityClient.getUniqueKeyOfAccount();
                        }

                        // salesData, its ledger and sales must already be loaded. Otherwise the
                        // exception goes to the catch below and nothing is saved.
                        String strUniqueKeyLedger = salesData.getLedgerEntity().getUniqueKeyLedger();
                        salesUniqueKey = sales.getUniqueKeySales();
                        LedgerEntity ledgerEntity = salesData.getLedgerEntity();
                        ledgerEntity.setModifiedDate(new Date());
                        ledgerEntity.setCreateDate(getInvoiceDate());
                        ledgerEntity.setNarration(getFooterText());
                        ledgerEntity.setTransactionNo(getRoundOffText());
                        // The ledger and most entries use push flag 2. Product tax entries and the
                        // sales row use 1.
                        ledgerEntity.setPushFlag(2);
                        ledgerEntity.setOrgId(orgId);

                        // Add Ledger Entry for Client (DID FLAG: 1)
                        LedgerEntryEntity ledgerEntryClientEntity = new LedgerEntryEntity();
                        // The client side is the debit (type 1) for the whole taxable amount.
                        double clientTotal = taxableAmount;
                        clientTotal = Utils.roundOffByType(clientTotal, 11);
                        ledgerEntryClientEntity.setAmount(clientTotal);
                        ledgerEntryClientEntity.setDrCrType(1);
                        ledgerEntryClientEntity.setUniqueKeyAccount(strUniqueKeyAccountClient);
                        ledgerEntryClientEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryClientEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                        ledgerEntryClientEntity.setOrgId(orgId);
                        ledgerEntryClientEntity.setPushFlag(2);
                        ledgerEntryClientEntity.setEnable(0);
                        ledgerEntryClientEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryClientEntity.setModifiedDate(new Date());
                        ledgerEntries.add(ledgerEntryClientEntity);

                        String strUniqueKeyAccountDiscount = "";
                        // This key is created even when there is no discount, because it is always
                        // stored on the discount row.
                        String strUniqueKeyLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (totalDiscount != 0) {
                            // Add Ledger Entry for Discount
                            AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountByNameKey(orgId, "AC_DISC");
                            Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntityDiscount : " + accountsEntityDiscount);
                            if (Utils.isObjNotNull(accountsEntityDiscount)) {
                                strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                            }
                            Utils.printLogVerbose("SalesActivityViewModel", "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                            LedgerEntryEntity ledgerEntryDiscountEntity = new LedgerEntryEntity();
                            double discount = totalDiscount;
                            ledgerEntryDiscountEntity.setAmount(discount);
                            ledgerEntryDiscountEntity.setDrCrType(1);
                            ledgerEntryDiscountEntity.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                            ledgerEntryDiscountEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                            ledgerEntryDiscountEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryDiscountEntity.setOrgId(orgId);
                            ledgerEntryDiscountEntity.setPushFlag(2);
                            ledgerEntryDiscountEntity.setEnable(0);
                            ledgerEntryDiscountEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryDiscountEntity.setModifiedDate(new Date());
                            ledgerEntries.add(ledgerEntryDiscountEntity);
                        }

                        String strUniqueKeyAccountRoundOff = "";
                        String strUniqueKeyLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (roundOffAmount != 0) {
                            // Add Ledger Entry for Round Off
                            AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountByNameKey(orgId, "AC_RNF");
                            Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntityRoundOff : " + accountsEntityRoundOff);
                            if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                                strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                            }
                            Utils.printLogVerbose("SalesActivityViewModel", "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                            LedgerEntryEntity ledgerEntryRoundOffEntity = new LedgerEntryEntity();
                            double roundOff = roundOffAmount;
                            ledgerEntryRoundOffEntity.setAmount(roundOff);
                            // The round-off side comes from discountTypeIndex, which is also
                            // stored as the round-off row's CrDrType.
                            ledgerEntryRoundOffEntity.setDrCrType(discountTypeIndex);
                            ledgerEntryRoundOffEntity.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                            ledgerEntryRoundOffEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                            ledgerEntryRoundOffEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryRoundOffEntity.setOrgId(orgId);
                            ledgerEntryRoundOffEntity.setPushFlag(2);
                            ledgerEntryRoundOffEntity.setEnable(0);
                            ledgerEntryRoundOffEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryRoundOffEntity.setModifiedDate(new Date());
                            ledgerEntries.add(ledgerEntryRoundOffEntity);
                        }

                        // Add Ledger Entry for Sale (DID FLAG: 2)
                        LedgerEntryEntity ledgerEntryEntitySale = new LedgerEntryEntity();
                        double saleValue = subTotal;
                        saleValue = Utils.roundOffByType(saleValue, 11);
                        ledgerEntryEntitySale.setAmount(saleValue);
                        // The sale is credited (type 2) with the subtotal. Taxes and other charges
                        // are credited separately below.
                        ledgerEntryEntitySale.setDrCrType(2);
                        AccountsEntity accountsEntitySaleDefault = getDefaultAccount();
                        Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntitySaleDefualt : " + accountsEntitySaleDefault);
                        String strUniqueKeyAccountSale = "";
                        if (Utils.isObjNotNull(accountsEntitySaleDefault)) {
                            strUniqueKeyAccountSale = accountsEntitySaleDefault.getUniqueKeyOfAccount();
                        }
                        ledgerEntryEntitySale.setUniqueKeyAccount(strUniqueKeyAccountSale);
                        ledgerEntryEntitySale.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntitySale.setUniqueKeyFKLedger(strUniqueKeyLedger);
                        ledgerEntryEntitySale.setOrgId(orgId);
                        ledgerEntryEntitySale.setPushFlag(2);
                        ledgerEntryEntitySale.setEnable(0);
                        ledgerEntryEntitySale.setDeviceCreatedDate(new Date());
                        ledgerEntryEntitySale.setModifiedDate(new Date());
                        ledgerEntries.add(ledgerEntryEntitySale);

                        // 1 Add Ledger Entry for Taxes (DID FLAG: 2)
                        List<TaxEntity> taxEntities = new ArrayList<>();
                        // Only selected taxes are posted. Each one is changed in place and gets
                        // new tax and ledger-entry keys, since its old row is deleted before
                        // reinsertion.
                        if (taxesLiveData.f() != null) {
                            String strUniqueKeyLedgerEntryTax = "";
                            for (TaxEntity taxEntity : taxesLiveData.f()) {
                                if (taxEntity.isTaxSelected()) {
                                    strUniqueKeyLedgerEntryTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    taxEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                    taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    taxEntity.setTransactionType(1);
                                    taxEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                    taxEntity.setDeviceCreatedDate(new Date());
                                    double taxCalculation = taxEntity.getCalculateTax();
                                    taxCalculation = Utils.roundOffByType(taxCalculation, 11);
                                    taxEntity.setCalculateTax(taxCalculation);
                                    // Percentages use rounding type 13, while every amount in this
                                    // method uses type 11.
                                    taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    taxEntity.setOrgId(orgId);
                                    taxEntities.add(taxEntity);

                                    LedgerEntryEntity ledgerEntryEntityTax = new LedgerEntryEntity();
                                    double tax = taxEntity.getCalculateTax();
                                    ledgerEntryEntityTax.setAmount(Utils.roundOffByType(tax, 11));
                                    ledgerEntryEntityTax.setDrCrType(2);
                                    // Each selected tax posts to its own tax account key.
                                    ledgerEntryEntityTax.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                    ledgerEntryEntityTax.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryTax);
                                    ledgerEntryEntityTax.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                    ledgerEntryEntityTax.setOrgId(orgId);
                                    ledgerEntryEntityTax.setPushFlag(2);
                                    ledgerEntryEntityTax.setEnable(0);
                                    ledgerEntryEntityTax.setDeviceCreatedDate(new Date());
                                    ledgerEntryEntityTax.setModifiedDate(new Date());
                                    ledgerEntries.add(ledgerEntryEntityTax);
                                }
                            }
                        }

                        // 2 Add Ledger Entry for Product tax
                        if (lineTax > 0) {
                            List<AccountsEntity> taxAccounts = database.accountsDao().getTaxAccounts(orgId);
                            List<TaxCalculation> taxCalculations = new ArrayList<>();
                            taxCalculations.addAll(calculationModelLine.getTaxInclusive());
                            taxCalculations.addAll(calculationModelLine.getTaxExclusive());
                            if (!taxCalculations.isEmpty()) {
                                for (AccountsEntity taxAccount : taxAccounts) {
                                    String strUniqueKeyAccountTax = taxAccount.getUniqueKeyOfAccount();
                                    double taxAmount = 0;
                                    for (int index = 0; index < taxCalculations.size(); index++) {
                                        if (strUniqueKeyAccountTax.equals(taxCalculations.get(index).getUniqueKeyTaxAccount())) {
                                            taxAmount += taxCalculations.get(index).getAmount();
                                        }
                                    }

                                    if (taxAmount > 0) {
                                        String strUniqueKeyLedgerEntryTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                        LedgerEntryEntity ledgerEntryEntityTax = new LedgerEntryEntity();
                                        taxAmount = Utils.roundOffByType(taxAmount, 11);
                                        ledgerEntryEntityTax.setAmount(taxAmount);
                                        ledgerEntryEntityTax.setDrCrType(2);
                                        ledgerEntryEntityTax.setUniqueKeyAccount(strUniqueKeyAccountTax);
                                        ledgerEntryEntityTax.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryTax);
                                        ledgerEntryEntityTax.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                        ledgerEntryEntityTax.setOrgId(orgId);
                                        ledgerEntryEntityTax.setPushFlag(1);
                                        ledgerEntryEntityTax.setEnable(0);
                                        ledgerEntryEntityTax.setDeviceCreatedDate(new Date());
                                        ledgerEntryEntityTax.setModifiedDate(new Date());
                                        ledgerEntries.add(ledgerEntryEntityTax);
                                    }
                                }
                            }
                        }

                        // Add Other Charges (DID FLAG: 2)
                        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
                       for (OtherChargeEntity otherChargeEntity: otherChargesLiveData.f()) {
                            // Charges of zero or less get neither a ledger entry nor a saved row.
                            if (otherChargeEntity.getChargeAmount() > 0) {
                                String strUniqueKeyLedgerEntryOtherCharge = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                otherChargeEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                otherChargeEntity.setTransactionType(1);
                                otherChargeEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                otherChargeEntity.setDeviceCreatedDate(new Date());
                                otherChargeEntity.setServerCreatedDate(new Date());
                                double charge = otherChargeEntity.getChargeAmount();
                                charge = Utils.roundOffByType(charge, 11);
                                otherChargeEntity.setChargeAmount(charge);
                                otherChargeEntity.setOrgId(orgId);
                                otherChargeEntities.add(otherChargeEntity);

                                LedgerEntryEntity ledgerEntryEntityOtherCharge = new LedgerEntryEntity();
                                double otherCharges = otherChargeEntity.getChargeAmount();
                                ledgerEntryEntityOtherCharge.setAmount(Utils.roundOffByType(otherCharges, 11));
                                ledgerEntryEntityOtherCharge.setDrCrType(2);
                                ledgerEntryEntityOtherCharge.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());

                                ledgerEntryEntityOtherCharge.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryOtherCharge);
                                ledgerEntryEntityOtherCharge.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                ledgerEntryEntityOtherCharge.setOrgId(orgId);
                                ledgerEntryEntityOtherCharge.setPushFlag(2);
                                ledgerEntryEntityOtherCharge.setEnable(0);
                                ledgerEntryEntityOtherCharge.setDeviceCreatedDate(new Date());
                                ledgerEntryEntityOtherCharge.setModifiedDate(new Date());
                                ledgerEntries.add(ledgerEntryEntityOtherCharge);
                            }
                        }

                        // Nothing is deleted or written unless the rebuilt entries pass the
                        // voucher check. On failure only showProgressMessage is posted, and the
                        // stored sale stays as it was.
                        if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntries)) {
                            // Old ledger, tax, discount, round-off and other-charge rows for this
                            // sale are removed first, so saving again replaces them instead of
                            // adding duplicates.
                            database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
                            database.taxEntryDao().deleteByOtherTableKey(salesUniqueKey);
                            database.discountDao().deleteByOtherTableKey(salesUniqueKey);
                            database.roundOffDao().deleteByOtherTableKey(salesUniqueKey);
                            database.otherChargeDao().deleteByOtherTableKey(salesUniqueKey);
                            saveSaleProducts(orgId, salesUniqueKey, salesData.getSaleProductEntities());

                            // The balance is what getBalanceAmount exceeds getTotalAmount by. With
                            // payment tracking off, the whole grand total is left as balance.
                            double balance1 = getBalanceAmount() - getTotalAmount();
                            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {  // case : Invoice payment tracking is disabled
                                balance1 = getGrandTotal();
                            }

                            // The values are stored as read: getDiscountAmount2 goes into the
                            // discount percentage, and getAdjustmentAmount goes into the discount
                            // amount.
                            double percentage = getDiscountAmount2();
                            double discountAmount2 = getAdjustmentAmount();

                            computeDiscountAmount();


                            List<String> termsList = getTermsLiveData().f();
                            String termAndCondition = "";
                            // Terms are stored as a JSON array. A null or empty list stays as an
                            // empty string.
                            if (termsList != null && !termsList.isEmpty()) {
                                Gson gson = new Gson();
                                termAndCondition = gson.toJson(termsList);
                            }

                            // Update Sales entity
                            SalesEntity salesEntity = salesData.getSalesEntity();
                            salesEntity.setUniqueKeySales(salesUniqueKey);
                            salesEntity.setUniqueKeyFKClient(strUniqueKeyClient);
                            salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeyAccountSale);
                            salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccountClient);
                            salesEntity.setSalesFormatNumber(getRoundOffText());
                            salesEntity.setCreateDate(invoiceDate);
                            // The stored amount comes from getGrandTotal, not from the client
                            // debit computed above.
                            salesEntity.setAmount(Utils.roundOffByType(grandTotal, 11));
                            salesEntity.setBalance(Utils.roundOffByType(balance1, 11));
                            salesEntity.setProductAmount(baseAmount);
                            salesEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            salesEntity.setPushFlag(1);
                            salesEntity.setEnable(0);
                            salesEntity.setOrganizationId(orgId);
                            salesEntity.setInvoiceGenerated(isInvoiceGenerated);
                            salesEntity.setTaxOnFlag(0);
                            salesEntity.setDiscountOnFlag(discountOnFlag);
                            salesEntity.setTaxType(0);
                            salesEntity.setUserCustomFields(getCustomFieldsJson());
                            salesEntity.setNotes(notes);
                            salesEntity.setHeaderInvoice(headerText);
                            salesEntity.setFooterInvoice(footerText);
                            salesEntity.setInvoiceRefNo(invoiceRefNo);
                            salesEntity.setPoNumber(poNumber);
                            salesEntity.setPoDate(poDate);
                            salesEntity.setDueDate(dueDate);
                            salesEntity.setDueDateFlag(dueDateFlag);
                            salesEntity.setSriLankaInvoiceDetails(buildSriLankaDetailsJson());
                            // Terms are kept only while the terms field is visible. Otherwise they
                            // are cleared on save.
                            if (fieldVisibility.getShowTermsCondition()) {
                                salesEntity.setTermAndCondition(termAndCondition);
                            } else {
                                salesEntity.setTermAndCondition("");
                            }
                            salesEntity.setFromPOSMode(isNewProductAdded());
                            database.salesDao().update(salesEntity);
                            database.ledgerEntryDao().insertAll(ledgerEntries);
                            database.ledgerDao().update(ledgerEntity);

                            // Reusing the loaded discount row keeps its key across saves. Its old
                            // copy was deleted above, so this insert puts it back.
                            if (salesData.getDiscountEntity() != null) {
                                discountEntity = salesData.getDiscountEntity();
                            } else {
                                discountEntity = new DiscountEntity();
                                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                            }
                            discountEntity.setUniqueKeyOtherTable(salesUniqueKey);
                            discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                            discountEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                            discountEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                            discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount2, 11));
                            discountEntity.setCalculatedDiscount(discountAmount);
                            discountEntity.setPercentage(percentage);
                            discountEntity.setTransactionType(1);
                            discountEntity.setDiscountFlag(isTaxExempt);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setOrgId(orgId);
                            // The discount row is inserted only when the invoice-level discount is
                            // nonzero. A line discount alone still gets a ledger entry through
                            // totalDiscount but no discount row.
                            if (discountAmount != 0) {
                                long discountId = database.discountDao().insert(discountEntity);
                                Utils.printLogVerbose("SalesActivityViewModel", "discountId : " + discountId);
                            }

                            if (roundOffAmount != 0) {
                                // A loaded round-off row is reused, but its key is replaced with a
                                // fresh one on every save.
                                roundOffEntity = new RoundOffEntity();
                                if (salesData.getRoundOffEntity() != null) {
                                    roundOffEntity = salesData.getRoundOffEntity();
                                }

                                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                roundOffEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                                roundOffEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                roundOffEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                                roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                roundOffEntity.setTransactionType(1);
                                roundOffEntity.setCrDrType(discountTypeIndex);
                                roundOffEntity.setDeviceCreatedDate(new Date());
                                roundOffEntity.setOrgId(orgId);
                                long roundOffId = database.roundOffDao().insert(roundOffEntity);
                                Utils.printLogVerbose("SalesActivityViewModel", "roundOffId : " + roundOffId);
                            }

                            // Tax and other-charge rows are inserted only after the deletes above,
                            // carrying the new keys set in the loops.
                            database.taxEntryDao().insertAll(taxEntities);
                            database.salesDao().update(salesEntity);
                            database.otherChargeDao().insertAll(otherChargeEntities);
                            saveLinkedPayments(salesData.getLinkWithPaymentEntities());
                            savePaymentLedgers(orgId, strUniqueKeyAccountClient, salesData.getSalesEntity(),
                                    salesData.getLinkWithPaymentEntities(), salesData.getLinkWithSalesReturnEntities());

                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                            attachmentDbHelper.updateAttachment(attachments, attachmentsCopy,
                                    sales.getUniqueKeySales(), Constance.ATTACHMENT_TYPE_INVOICE);
                            attachmentDbHelper.updateClientSignature(sales.getUniqueKeySales(),
                                    getSecondaryAttachment(), getAttachment());
                            // The inventory recalculation state depends only on whether this sale
                            // is a generated invoice.
                            int inventoryState = salesEntity.isInvoiceGenerated() ? 222 : 333;
                            InventoryCalculationWorkManager.enqueueInventoryCalculation(application, inventoryState,
                                    Collections.singletonList(salesUniqueKey), false, false);
                            // View callbacks are posted through the handler rather than called
                            // here directly.
                            handler.post(() -> showProgress());
                        } else {
                            handler.post(() -> showProgressMessage());
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure is only recorded. The view gets no callback, and rows already deleted or
            // written stay as they are.
            Utils.recordExceptionOnFirebase(exception);
        }
    }

}
