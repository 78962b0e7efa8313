package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View model holding the state of a sales return form. The save path turns that state into a
 * balanced ledger, optional payment ledgers and the return's own rows.
 */
public class SalesReturnViewModel extends AndroidViewModel {
    private RoundOffEntity roundOffEntity;
    Application application;
    AccountingAppDatabase database;
    private IActivityCallbacks iSalesReturnCallbacks;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private boolean discountAmountFlag = false;
    /**
     * Zero means no round-off ledger entry and no round-off row are written.
     */
    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;
    /**
     * When true, saving does not advance the sales return number counter.
     */
    private boolean oneTimeTransactionNoChange = false;
    /**
     * True saves per-product return lines and mappings, and false links the return to
     * saleEntityToReturn.
     */
    private boolean isInvoiceProductAvailable = true;
    private DbGenericEntry dbGenericEntry;
    /**
     * Save results are posted here from the worker thread.
     */
    private Handler mHandler;
    private DeviceSettingEntity deviceSettingEntity;
    private String invoiceNotes = "";
    private ClientEntity clientEntity;
    private double discountAmount;
    private DiscountEntity discountEntity;
    private int discountOnBillItemFlag;
    private double discountPercentage;
    private SalesEntity saleEntityToReturn;
    private AttachmentEntity signatureDetailsNew;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private String invoiceHeader = "";
    private String invoiceFooter = "";

    /**
     * Builds and stores a sales return on a background thread, because all the DAO calls are
     * blocking. Its result reaches the screen only through posts to mHandler.
     */
    private void onSaveSaleReturn() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This is 1 for an amount discount and 0 otherwise. It is stored as the discount
                // row's flag.
                int isDiscountTypeAmount = isDiscountAmountFlag() ? 1 : 0;

                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();

                /**
                 * Calculate buy price of the returned products
                 * */
                if (isInvoiceProductAvailable && liveDataProductEntity.getValue() != null)
                    getCalculatedBuyPrice(liveDataProductEntity.getValue());

                // With no invoice calculation nothing is saved, and with no client below nothing
                // is saved either. Neither case sends any callback.
                if (invoiceCalculation != null) {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    double baseRate = invoiceCalculation.getBaseAmount();
                    double totalTax = invoiceCalculation.getTotalTaxInclusive();
                    double totalTaxExclusive = invoiceCalculation.getTotalTaxExclusive();
                    double perCalculatedDiscount = invoiceCalculation.getDiscountAmount();

                    double totalDiscount = invoiceCalculation.getDiscountAmount();
                    double findTotalTax = 0.0;
                    if (Utils.isObjNotNull(lineItemCalculation)) {
                        // Only line-item taxes count here. A non-zero sum is what decides whether
                        // per-account line-item tax entries are posted below.
                        findTotalTax = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
                        totalTax = totalTax + lineItemCalculation.getTotalTaxInclusive();
                        totalTaxExclusive = totalTaxExclusive + lineItemCalculation.getTotalTaxExclusive();

                        totalDiscount = totalDiscount + lineItemCalculation.getDiscountAmount();
                    }
                    // The combined discount is rounded once here, so the client entry, the
                    // discount entry and the product amount all use the same figure.
                    totalDiscount = Utils.roundOffByType(totalDiscount, 11);
                    // The discount is subtracted and added back, so the result is baseRate minus
                    // the inclusive tax. Example: base 1180, discount 50, inclusive tax 180 gives
                    // 1180 - 50 - 180 + 50 = 1000, posted to the sales and return account.
                    double productAmount = baseRate - totalDiscount - totalTax + totalDiscount;
                    productAmount = Utils.roundOffByType(productAmount, 11);

                    double amountWithTaxWithOutDiscount = calculateTotalAmount();
                    // The client amount is the base less all discounts, plus exclusive tax,
                    // round-off and other charges. Example: base 1000, discount 50, exclusive tax
                    // 90, no round-off, charge 20 gives 1060. The client entry posts this figure,
                    // while the return row stores calculateTotalAmount().
                    double amountWithoutTaxWithOutDiscount = invoiceCalculation.getBaseAmount() - totalDiscount + totalTaxExclusive;
                    amountWithoutTaxWithOutDiscount += calculateRoundOffAmount();
                    amountWithoutTaxWithOutDiscount += calculateOtherCharge();
                    amountWithoutTaxWithOutDiscount = Utils.roundOffByType(amountWithoutTaxWithOutDiscount, 11);

                    List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList();
                    if (Utils.isObjNotNull(clientEntity)) {
                        String uniqueKeyClient = clientEntity.getUniqueKeyClient();
                        Date ledgerDate = getCreateDate();
                        AccountsEntity entityFKAccountOfClient = database.accountsDao().getAccountsEntity(uniqueKeyClient);
                        // A client without an account gives an empty account key. The entries are
                        // still built with it.
                        String uniqueKeyFKAccount = Utils.isObjNotNull(entityFKAccountOfClient) ? entityFKAccountOfClient.getUniqueKeyOfAccount() : "";

                        // Every entry of the return ledger points to this key. Payments get their
                        // own ledger keys below.
                        String uniqueKeyFKLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        // One return key is used as the return row's own key and as the foreign
                        // key on taxes, charges, payments, links, product rows, mappings,
                        // attachments, discount and round-off. Changing it in one place breaks
                        // those joins.
                        String uniqueKeyFKOther = Utils.getUniquekeyForTableRowId(application, "SalesReturnEntity");

                        /**
                         * Ledger of the sales return
                         * */
                        LedgerEntity ledgerEntity = new LedgerEntity();
                        ledgerEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                        ledgerEntity.setCreateDate(ledgerDate);
                        ledgerEntity.setOrgId(orgId);
                        ledgerEntity.setDeviceCreateDate(new Date());
                        ledgerEntity.setModifiedDate(new Date());
                        ledgerEntity.setPushFlag(1);
                        ledgerEntity.setEnable(0);
                        ledgerEntity.setLedgerType(26);
                        ledgerEntity.setNarration(getInvoiceNotes());
                        ledgerEntity.setTransactionNo(getSalesReturnTransactionNoFormat());

                        /**
                         * Client account entry
                         * */
                        LedgerEntryEntity clientAccountEntry = new LedgerEntryEntity();
                        // The client entry is type 2, the same side as the discount entry. The
                        // sales return account, tax and other charge entries are type 1. Round-off
                        // takes roundOffCrDrType, so it can go on either side.
                        clientAccountEntry.setAmount(Utils.roundOffByType(amountWithoutTaxWithOutDiscount, 11));
                        clientAccountEntry.setDrCrType(2);
                        clientAccountEntry.setUniqueKeyAccount(uniqueKeyFKAccount);
                        clientAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        clientAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                        clientAccountEntry.setOrgId(orgId);
                        clientAccountEntry.setPushFlag(1);
                        clientAccountEntry.setEnable(0);
                        clientAccountEntry.setDeviceCreatedDate(new Date());
                        clientAccountEntry.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(clientAccountEntry);

                        /**
                         * Discount account entry
                         * */
                        String uniqueKeyAccountDiscount = "";
                        // This key is generated even when no discount entry is made, because the
                        // DiscountEntity built later always carries it as its ledger entry key.
                        String uniqueKeyEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (totalDiscount != 0) {
                            AccountsEntity entityFKAccountOfDiscount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                            uniqueKeyAccountDiscount = Utils.isObjNotNull(entityFKAccountOfDiscount) ? entityFKAccountOfDiscount.getUniqueKeyOfAccount() : "";

                            LedgerEntryEntity discountAccountEntry = new LedgerEntryEntity();
                            discountAccountEntry.setAmount(totalDiscount);
                            discountAccountEntry.setDrCrType(2);
                            discountAccountEntry.setUniqueKeyAccount(uniqueKeyAccountDiscount);
                            discountAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyEntryDiscount);
                            discountAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            discountAccountEntry.setOrgId(orgId);
                            discountAccountEntry.setPushFlag(1);
                            discountAccountEntry.setEnable(0);
                            discountAccountEntry.setDeviceCreatedDate(new Date());
                            discountAccountEntry.setModifiedDate(new Date());
                            ledgerEntryEntitiesList.add(discountAccountEntry);
                        }

                        /**
                         * Round off account entry
                         * */
                        String uniqueKeyAccountRoundOff = "";
                        // This key is generated even when there is no round-off, so the round-off
                        // row and its ledger entry share one key when both exist.
                        String uniqueKeyEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (roundOffAmount != 0) {
                            AccountsEntity entityFKAccountOfRoundOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                            uniqueKeyAccountRoundOff = Utils.isObjNotNull(entityFKAccountOfRoundOff) ? entityFKAccountOfRoundOff.getUniqueKeyOfAccount() : "";
                            LedgerEntryEntity roundOffAccountEntry = new LedgerEntryEntity();
                            roundOffAccountEntry.setAmount(roundOffAmount);
                            roundOffAccountEntry.setDrCrType(roundOffCrDrType);
                            roundOffAccountEntry.setUniqueKeyAccount(uniqueKeyAccountRoundOff);
                            roundOffAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyEntryRoundOff);
                            roundOffAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            roundOffAccountEntry.setOrgId(orgId);
                            roundOffAccountEntry.setPushFlag(1);
                            roundOffAccountEntry.setEnable(0);
                            roundOffAccountEntry.setDeviceCreatedDate(new Date());
                            roundOffAccountEntry.setModifiedDate(new Date());
                            ledgerEntryEntitiesList.add(roundOffAccountEntry);
                        }

                        /**
                         * Sales and return account entry
                         * */

                        AccountsEntity accountEntityCredit = dbGenericEntry.getSalesAndReturnAccount(application);
                        // An empty key is used when no sales and return account is found. The same
                        // key is stored on the return row.
                        String uniqueKeyAccountWithoutTaxEntity = Utils.isObjNotNull(accountEntityCredit) ? accountEntityCredit.getUniqueKeyOfAccount() : "";
                        LedgerEntryEntity profitAccountEntry = new LedgerEntryEntity();
                        profitAccountEntry.setAmount(Utils.roundOffByType(productAmount, 11));
                        profitAccountEntry.setDrCrType(1);
                        profitAccountEntry.setUniqueKeyAccount(uniqueKeyAccountWithoutTaxEntity);
                        profitAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        profitAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                        profitAccountEntry.setOrgId(orgId);
                        profitAccountEntry.setPushFlag(1);
                        profitAccountEntry.setEnable(0);
                        profitAccountEntry.setDeviceCreatedDate(new Date());
                        profitAccountEntry.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(profitAccountEntry);


                        /**
                         * Entry number for tax
                         * */
                        List<TaxEntity> taxEntities = new ArrayList();
                        // Only selected taxes are posted. The TaxEntity objects held by the live
                        // data are updated in place, given new keys and then inserted, and each
                        // one gets a matching ledger entry of type 1.
                        if (invoiceTaxEntity.getValue() != null) {
                            for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                if (taxEntity.isTaxSelected()) {
                                    String uniquekeyForTaxAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    taxEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                    taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    taxEntity.setTransactionType(2);
                                    taxEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                    taxEntity.setDeviceCreatedDate(new Date());
                                    // The stored tax is rounded first, so the ledger entry amount
                                    // below is the same value as the stored tax row.
                                    taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    taxEntity.setOrgId(orgId);
                                    taxEntities.add(taxEntity);

                                    LedgerEntryEntity invoiceTaxAccountEntry = new LedgerEntryEntity();
                                    invoiceTaxAccountEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    invoiceTaxAccountEntry.setDrCrType(1);
                                    invoiceTaxAccountEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                    invoiceTaxAccountEntry.setUniqueKeyLedgerEntry(uniquekeyForTaxAccountEntity);
                                    invoiceTaxAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                    invoiceTaxAccountEntry.setOrgId(orgId);
                                    invoiceTaxAccountEntry.setPushFlag(1);
                                    invoiceTaxAccountEntry.setEnable(0);
                                    invoiceTaxAccountEntry.setDeviceCreatedDate(new Date());
                                    invoiceTaxAccountEntry.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(invoiceTaxAccountEntry);
                                }
                            }

                        }

                        // Line-item taxes are grouped per sale tax account, one entry per account.
                        // Example: lines taxed 9 and 5 on the same account give one entry of 14. A
                        // tax whose account is not in getSaleTaxAccountList is never posted, and
                        // an account whose sum is zero gets no entry.
                        if (findTotalTax > 0) {
                            /**
                             * Entry number for  line item tax
                             * */

                            List<AccountsEntity> taxAccountList = database.accountsDao().getSaleTaxAccountList(orgId);
                            List<TaxCalculation> taxCurrentList = new ArrayList<>();
                            taxCurrentList.addAll(lineItemCalculation.getTaxInclusive());
                            taxCurrentList.addAll(lineItemCalculation.getTaxExclusive());

                            if (!taxCurrentList.isEmpty()) {
                                for (AccountsEntity taxAccountEntity : taxAccountList) {
                                    String uniqueKeyAccount = taxAccountEntity.getUniqueKeyOfAccount();
                                    double taxAmount = 0.0;
                                    for (int i = 0; i < taxCurrentList.size(); i++) {
                                        if (uniqueKeyAccount.equals(taxCurrentList.get(i).getUniqueKeyTaxAccount())) {
                                            taxAmount = taxAmount + taxCurrentList.get(i).getAmount();
                                        }
                                    }
                                    if (taxAmount > 0) {
                                        String uniquekeyForTaxAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                        LedgerEntryEntity invoiceTaxAccountEntry = new LedgerEntryEntity();
                                        invoiceTaxAccountEntry.setAmount(Utils.roundOffByType(taxAmount, 11));
                                        invoiceTaxAccountEntry.setDrCrType(1);
                                        invoiceTaxAccountEntry.setUniqueKeyAccount(uniqueKeyAccount);
                                        invoiceTaxAccountEntry.setUniqueKeyLedgerEntry(uniquekeyForTaxAccountEntity);
                                        invoiceTaxAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                        invoiceTaxAccountEntry.setOrgId(orgId);
                                        invoiceTaxAccountEntry.setPushFlag(1);
                                        invoiceTaxAccountEntry.setEnable(0);
                                        invoiceTaxAccountEntry.setDeviceCreatedDate(new Date());
                                        invoiceTaxAccountEntry.setModifiedDate(new Date());
                                        ledgerEntryEntitiesList.add(invoiceTaxAccountEntry);
                                    }
                                }
                            }
                        }


                        /**
                         * Entry number for other charge
                         * */
                        List<OtherChargeEntity> otherChargeEntities = new ArrayList();
                        if (otherChargeEntity.getValue() != null) {
                            for (OtherChargeEntity chargeEntity : otherChargeEntity.getValue()) {
                                // Only charges above zero are posted. Like the taxes, the live
                                // data objects are updated in place with fresh keys and rounded
                                // before their ledger entry is built.
                                if (chargeEntity.getChargeAmount() > 0) {
                                    String keyOtherChargeEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    chargeEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                    chargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                    chargeEntity.setTransactionType(2);
                                    chargeEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                    chargeEntity.setDeviceCreatedDate(new Date());
                                    chargeEntity.setServerCreatedDate(new Date());
                                    chargeEntity.setChargeAmount(Utils.roundOffByType(chargeEntity.getChargeAmount(), 11));
                                    chargeEntity.setOrgId(orgId);
                                    otherChargeEntities.add(chargeEntity);

                                    LedgerEntryEntity invoiceOtherChargeEntry = new LedgerEntryEntity();
                                    invoiceOtherChargeEntry.setAmount(Utils.roundOffByType(chargeEntity.getChargeAmount(), 11));
                                    invoiceOtherChargeEntry.setDrCrType(1);
                                    invoiceOtherChargeEntry.setUniqueKeyAccount(chargeEntity.getUniqueKeyOtherChargeAccountEntry());
                                    invoiceOtherChargeEntry.setUniqueKeyLedgerEntry(keyOtherChargeEntry);
                                    invoiceOtherChargeEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                    invoiceOtherChargeEntry.setOrgId(orgId);
                                    invoiceOtherChargeEntry.setPushFlag(1);
                                    invoiceOtherChargeEntry.setEnable(0);
                                    invoiceOtherChargeEntry.setDeviceCreatedDate(new Date());
                                    invoiceOtherChargeEntry.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(invoiceOtherChargeEntry);
                                }
                            }

                        }


                        // These lists belong to the payment ledgers and are kept apart from the
                        // return ledger's own entries.
                        List<LedgerEntity> ledgerEntities = new ArrayList<>();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
                        List<PaymentEntity> paymentEntities = new ArrayList<>();
                        /**
                         * Entry number for payment
                         * */
                        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                            AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "create", "payment_invoice");
                            // Each payment becomes its own ledger dated at the payment date. It
                            // holds a client entry of type 1 and a payment account entry of type 2
                            // for the same amount, so each payment ledger balances on its own.
                            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                                String uniqueKeyFKLedgerForPayment = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                                /**
                                 * Ledger of the payment
                                 * */
                                LedgerEntity ledgerDataForPayment = new LedgerEntity();
                                ledgerDataForPayment.setUniqueKeyLedger(uniqueKeyFKLedgerForPayment);
                                ledgerDataForPayment.setNarration(entity.getNote());
                                ledgerDataForPayment.setCreateDate(entity.getDateOfPayment());
                                ledgerDataForPayment.setOrgId(orgId);
                                ledgerDataForPayment.setDeviceCreateDate(new Date());
                                ledgerDataForPayment.setModifiedDate(new Date());
                                ledgerDataForPayment.setPushFlag(1);
                                ledgerDataForPayment.setEnable(0);
                                ledgerDataForPayment.setLedgerType(6);
                                ledgerDataForPayment.setTransactionNo(entity.getPaymentNo());
                                ledgerEntities.add(ledgerDataForPayment);

                                /**
                                 * Client account entry of the payment
                                 * */
                                LedgerEntryEntity cashEntryForPayment = new LedgerEntryEntity();
                                // The same rounded invoice amount goes into both entries, the
                                // payment row and the link. This keeps all four in agreement.
                                cashEntryForPayment.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                cashEntryForPayment.setDrCrType(1);
                                cashEntryForPayment.setUniqueKeyAccount(uniqueKeyFKAccount);
                                cashEntryForPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                cashEntryForPayment.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                cashEntryForPayment.setOrgId(orgId);
                                cashEntryForPayment.setPushFlag(1);
                                cashEntryForPayment.setEnable(0);
                                cashEntryForPayment.setDeviceCreatedDate(new Date());
                                cashEntryForPayment.setModifiedDate(new Date());
                                ledgerEntryEntities.add(cashEntryForPayment);

                                /**
                                 *  Adding payment in payment table
                                 **/
                                PaymentEntity paymentEntity = new PaymentEntity();
                                paymentEntity.setPaymentId(entity.getPaymentId());
                                paymentEntity.setNote(entity.getNote());
                                paymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                paymentEntity.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                                paymentEntity.setDateOfPayment(entity.getDateOfPayment());
                                paymentEntity.setDeviceCreateDate(new Date());
                                paymentEntity.setAccountType(1);
                                paymentEntity.setOrgId(orgId);
                                paymentEntity.setPaymentAdjustmentFlag(1);
                                paymentEntity.setTransactionType(0);
                                paymentEntity.setCrDrType(2);
                                paymentEntity.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                paymentEntity.setOtherUniqueKeyFK(uniqueKeyFKOther);
                                paymentEntity.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                                // clientEntity is non-null here because this whole block runs only
                                // inside the client check above.
                                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentEntity.setPaymentNo(entity.getPaymentNo());
                                paymentEntities.add(paymentEntity);


                                /**
                                 * Payment account entry of the payment
                                 * */
                                LedgerEntryEntity clientDebitEntryForPayment = new LedgerEntryEntity();
                                clientDebitEntryForPayment.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                clientDebitEntryForPayment.setDrCrType(2);
                                clientDebitEntryForPayment.setUniqueKeyAccount(entity.getUniqueKeyFKAccount());
                                clientDebitEntryForPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                clientDebitEntryForPayment.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                clientDebitEntryForPayment.setOrgId(orgId);
                                clientDebitEntryForPayment.setPushFlag(1);
                                clientDebitEntryForPayment.setEnable(0);
                                clientDebitEntryForPayment.setDeviceCreatedDate(new Date());
                                clientDebitEntryForPayment.setModifiedDate(new Date());
                                ledgerEntryEntities.add(clientDebitEntryForPayment);


                                /**
                                 * Insert payment with link in link table
                                 * */
                                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && entity.getInvoiceAmount() > 0) {
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setLinkWithPaymentId(entity.getLinkWithPaymentId());
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(orgId);
                                    linkWithPaymentEntity.setTransactionLinkType(2);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                    linkWithPaymentEntity.setUniqueKeyLink(entity.getUniqueKeyLink());
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyFKOther);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                                }
                            }
                        }


                        List<String> paidInvoice = new ArrayList<>();
                        // Each unpaid invoice chosen for settlement gets a link of type 5 carrying
                        // the invoice key as its payment key. No ledger is created for it, so the
                        // ledger key is left empty.
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                            ArrayList<InvoiceLinkModel> otherLinkWithUnpaidInvoice = linkWithUnpaidInvoice.getValue();
                            if (otherLinkWithUnpaidInvoice != null) {
                                for (int u = 0; u < otherLinkWithUnpaidInvoice.size(); u++) {
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(orgId);
                                    linkWithPaymentEntity.setTransactionLinkType(2);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(otherLinkWithUnpaidInvoice.get(u).getPaidNow(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(otherLinkWithUnpaidInvoice.get(u).getUniqueKeyInvoice());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyFKOther);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                                    linkWithPaymentEntity.setLinkType(5);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger("");
                                    paidInvoice.add(otherLinkWithUnpaidInvoice.get(u).getUniqueKeyInvoice());
                                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                                }
                            }
                        }


                        /**
                         * Insertion in local database
                         * */
                        if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntitiesList, ledgerEntities, ledgerEntryEntities)) {
                            database.taxDao().insertTax(taxEntities);
                            database.paymentDao().insert(paymentEntities);
                            database.otherChargeDao().insertOtherCharge(otherChargeEntities);
                            SalesReturnEntity salesReturnEntity = new SalesReturnEntity();
                            // With payment tracking off, the balance is the full total and not the
                            // computed balance.
                            double withoutBalanceAmount = calculateBalance();
                            withoutBalanceAmount = (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) ? calculateTotalAmount() : withoutBalanceAmount;
                            // Both values are read before calculateDiscount() runs. The discount
                            // row stores what was in effect before that call, not anything it sets
                            // afterwards.
                            double modifiedDiscountPercentage = getDiscountPercentage();
                            double modifiedDiscountAmount = getDiscountAmount();
                            calculateDiscount();
                            List<String> termConditions = getLiveDataTermAndConditionEntity().getValue();
                            // Terms are stored as a JSON array, or as an empty string when there
                            // are none. They are kept only when the terms field is visible.
                            String mTermAndCondition = (termConditions == null || termConditions.isEmpty()) ? "" : new Gson().toJson(termConditions);
                            salesReturnEntity.setUniqueKeySalesReturn(uniqueKeyFKOther);
                            salesReturnEntity.setUniqueKeyFKClient(uniqueKeyClient);
                            salesReturnEntity.setSalesFormatNumber("");
                            salesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(uniqueKeyAccountWithoutTaxEntity);
                            salesReturnEntity.setUniqueKeyFKAccount(uniqueKeyFKAccount);
                            salesReturnEntity.setSalesReturnFormatNumber(getSalesReturnTransactionNoFormat());
                            salesReturnEntity.setCreateDate(ledgerDate);
                            salesReturnEntity.setAmount(Utils.roundOffByType(amountWithTaxWithOutDiscount, 11));
                            salesReturnEntity.setBalance(Utils.roundOffByType(withoutBalanceAmount, 11));
                            salesReturnEntity.setProductAmount(baseRate);
                            salesReturnEntity.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            salesReturnEntity.setPushFlag(1);
                            salesReturnEntity.setEnable(0);
                            salesReturnEntity.setOrgId(orgId);
                            salesReturnEntity.setDeviceCreatedDate(new Date());
                            salesReturnEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                            salesReturnEntity.setDiscountOnFlag(discountOnBillItemFlag);
                            salesReturnEntity.setNotes(invoiceNotes);
                            salesReturnEntity.setHeaderInvoice(invoiceHeader);
                            salesReturnEntity.setFooterInvoice(invoiceFooter);
                            salesReturnEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                            // When invoice products are not used, the return is tied to the whole
                            // sale. saleEntityToReturn must then be set, because it is
                            // dereferenced here.
                            if (!isInvoiceProductAvailable) {
                                salesReturnEntity.setUniqueFKSaleEntity(saleEntityToReturn.getUniqueKeySales());
                            }

                            if (fieldVisibilityEntity.getShowTermsCondition()) {
                                salesReturnEntity.setTermAndCondition(mTermAndCondition);
                            } else {
                                salesReturnEntity.setTermAndCondition("");
                            }

                            database.salesReturnDao().insert(salesReturnEntity);


                            /**
                             * Insert product related to this invoice
                             * */
                            List<SalesReturnMapping> salesReturnMappingList = new ArrayList<>();
                            // Product rows are inserted one at a time, while the mappings that tie
                            // each return line to its sale line and invoice are collected and
                            // inserted in one batch. The mapping keeps the unrounded quantity, and
                            // the product row keeps it rounded.
                            if (isInvoiceProductAvailable && Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                                    // The line base rate computed here is stored as the base rate.
                                    // The product's own base rate is stored as the COGS value.
                                    double productRate = calculateLineItemBaseRate(productEntity);

                                    String uniqueKeyFKSaleProduct = Utils.getUniquekeyForTableRowId(application, "SaleReturnProductEntity");
                                    SaleReturnProductEntity saleReturnProductEntity = new SaleReturnProductEntity();
                                    saleReturnProductEntity.setProductName(productEntity.getProductName());
                                    saleReturnProductEntity.setDescription(productEntity.getDescription());
                                    saleReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                    saleReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                                    saleReturnProductEntity.setProductCode(productEntity.getProductCode());
                                    saleReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                                    saleReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                                    saleReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                                    saleReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                    saleReturnProductEntity.setOrgId(orgId);
                                    saleReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                    saleReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                                    saleReturnProductEntity.setUniqueKeyFKSaleReturn(uniqueKeyFKOther);
                                    saleReturnProductEntity.setUniqueKeySaleReturnProduct(uniqueKeyFKSaleProduct);
                                    saleReturnProductEntity.setUnit(productEntity.getUnit());
                                    saleReturnProductEntity.setBaseRate(productRate);
                                    saleReturnProductEntity.setCogsValue(productEntity.getBaseRate());

                                    SalesReturnMapping salesReturnMapping = new SalesReturnMapping();
                                    salesReturnMapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                                    salesReturnMapping.setUniqueSaleReturnId(uniqueKeyFKOther);
                                    salesReturnMapping.setUniqueKeySales(productEntity.getUniqueKeyInvoice());
                                    salesReturnMapping.setUniqueSaleLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                                    salesReturnMapping.setUniqueSalesReturnLineItemId(uniqueKeyFKSaleProduct);
                                    salesReturnMapping.setReturnedQuantity(productEntity.getQty());
                                    salesReturnMapping.setOrgId(orgId);

                                    salesReturnMappingList.add(salesReturnMapping);
                                    database.salesReturnDao().insertProduct(saleReturnProductEntity);
                                }
                            }
                            if (!salesReturnMappingList.isEmpty()) {
                                database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(salesReturnMappingList);
                            }
                            // The discount row is always built but only inserted further down,
                            // when the invoice-level discount is non-zero.
                            discountEntity = new DiscountEntity();
                            discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                            discountEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                            discountEntity.setUniqueKeyAccountEntity(uniqueKeyAccountDiscount);
                            discountEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                            discountEntity.setUniqueLedgerEntry(uniqueKeyEntryDiscount);
                            discountEntity.setDiscountAmount(Utils.roundOffByType(modifiedDiscountAmount, 11));
                            discountEntity.setCalculatedDiscount(perCalculatedDiscount);
                            discountEntity.setPercentage(modifiedDiscountPercentage);
                            discountEntity.setTransactionType(2);
                            discountEntity.setDiscountFlag(isDiscountTypeAmount);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setOrgId(orgId);

                            // Links are inserted only when at least one was built.
                            if (!linkWithPaymentEntities.isEmpty()) {
                                database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                            }
                            /**
                             * Save attachment in database
                             * */
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                            attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniqueKeyFKOther, Constance.ATTACHMENT_TYPE_INVOICE);
                            // The signature is moved from the temp folder to the attachment folder
                            // only if the temp file exists. Any failure is caught and printed, so
                            // the already saved return stays in place.
                            try {
                                if (Utils.isObjNotNull(getSignatureDetailsNew())
                                        && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())
                                        && new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()).exists()) {

                                    File attachmentFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), attachmentFile);
                                    AttachmentEntity attachmentEntityNew = getSignatureDetailsNew();
                                    attachmentEntityNew.setUniqueFKeyHolder(uniqueKeyFKOther);
                                    attachmentEntityNew.setOrgId(orgId);
                                    database.attachmentDao().insert(attachmentEntityNew);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /**
                             * Insert discount entry to database
                             * */
                            if (perCalculatedDiscount != 0) {
                                database.discountDao().insertDiscount(discountEntity);
                            }


                            /**
                             * Insert roundOff entry to database
                             * */
                            if (roundOffAmount != 0) {
                                roundOffEntity = new RoundOffEntity();
                                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                roundOffEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                roundOffEntity.setUniqueKeyAccountEntity(uniqueKeyAccountRoundOff);
                                roundOffEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                roundOffEntity.setUniqueLedgerEntry(uniqueKeyEntryRoundOff);
                                roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                roundOffEntity.setTransactionType(2);
                                roundOffEntity.setCrDrType(roundOffCrDrType);
                                roundOffEntity.setDeviceCreatedDate(new Date());
                                roundOffEntity.setOrgId(orgId);
                                database.roundOffDao().insertRoundOff(roundOffEntity);
                            }


                            // The sales return counter is advanced by one after a save, unless the
                            // transaction number was set once by hand. The format name is written
                            // back unchanged.
                            if (!oneTimeTransactionNoChange) {
                                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                                String formatType = formatNoEntity.getSalesReturnFormatName();
                                long formatNumber = formatNoEntity.getSalesReturnFormatNo() + 1;
                                formatNoEntity.setSalesReturnFormatName(formatType);
                                formatNoEntity.setSalesReturnFormatNo(formatNumber);
                                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                            }
                            // Callbacks are posted through mHandler, so they run on the handler's
                            // thread and not on this worker thread.
                            mHandler.post(() -> {
                                if (Utils.isObjNotNull(iSalesReturnCallbacks))
                                    iSalesReturnCallbacks.closeModule();
                            });
                        } else {
                            // On a false result nothing past the ledger call is inserted and the
                            // counter is not advanced. The user is told the ledger does not
                            // balance.
                            mHandler.post(() -> iSalesReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                        }
                    }
                }
            }
        }).start();

    }

}
