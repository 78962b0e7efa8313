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
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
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

public class PurchaseReturnViewModel extends AndroidViewModel {


    private IActivityCallbacks iPurchaseReturnCallbacks;
    Application application;
    AccountingAppDatabase database;
    private Handler mHandler;
    private DbGenericEntry dbGenericEntry;
    /**
     * When true, the return lists its own products. When false, it refers to
     * purchaseEntityToReturn instead.
     */
    private boolean isInvoiceProductAvailable = true;
    /**
     * Terms and conditions are saved only when this reports them as shown.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private DeviceSettingEntity deviceSettingEntity;

    private ClientEntity clientEntity;


    /**
     * Saves the purchase return on a background thread: builds its ledger, tax, payment,
     * discount, round-off and product records and writes them to the database.
     */
    private void onSavePurchaseReturn() {
        // All database work runs on a new thread, so nothing here may touch views directly.
        new Thread(() -> {

            // The discount flag is read once at the start and stored on the discount row.
            int discountFlag = isDiscountAmountFlag() ? 1 : 0;
            TaxAndDiscountUtility taxAndDiscountCalculation = getTaxDiscountUtility();
            TaxDiscountCalculationModel calculationInvoice = taxAndDiscountCalculation.getInvoiceCalculation();
            TaxDiscountCalculationModel calculationProduct = taxAndDiscountCalculation.getLineItemCalculation();

            // With no invoice calculation, nothing is saved and no callback fires, so the screen
            // stays open.
            if (calculationInvoice == null) return;

            // If no organisation was saved in preferences, 0 is used for every row.
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            double productBaseAmount = calculationInvoice.getBaseAmount();
            double totalTaxInclusive = calculationInvoice.getTotalTaxInclusive();
            double totalTaxExclusive = calculationInvoice.getTotalTaxExclusive();
            double invoiceDiscountAmount = calculationInvoice.getDiscountAmount();
            double productDiscountTotal = 0.0;
            double lineItemTotalTax = 0.0;
            if (calculationProduct != null) {
                totalTaxInclusive += calculationProduct.getTotalTaxInclusive();
                totalTaxExclusive += calculationProduct.getTotalTaxExclusive();
                productDiscountTotal += calculationProduct.getDiscountAmount();
                lineItemTotalTax += calculationProduct.getTotalTaxInclusive() + calculationProduct.getTotalTaxExclusive();
            }

            // The overall discount is the invoice discount plus line-item discounts, for example
            // 30 + 20 = 50, and feeds both the discount entry and the client amount.
            double overAllDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount+productDiscountTotal,11);
            // The discount is subtracted and then added back, so this equals base minus inclusive
            // tax. For example, base 1000, discount 50 and inclusive tax 100 give (1000 − 50) −
            // 100 + 50 = 900, which is posted as the return-account credit.
            double invoiceBaseAmountAfterTaxDiscount = Utils.roundOffByType((calculationInvoice.getBaseAmount() - overAllDiscountAmount) - totalTaxInclusive + overAllDiscountAmount,11);
            // This total is stored as the return's amount. It is computed separately from the
            // ledger figures above.
            double totalBalance = calculateTotalAmount();
            // This is the client's amount: base minus overall discount plus exclusive tax plus
            // round-off. For example, 1000 − 50 + 90 + 0.4 = 1040.4.
            double paidTotalAmount =Utils.roundOffByType( productBaseAmount-overAllDiscountAmount+totalTaxExclusive+ calculateRoundOffAmount(),11);
            List<LedgerEntryEntity> entries = new ArrayList<>();

            // With no client, nothing is written and neither callback runs.
            if (Utils.isObjNotNull(clientEntity)) {
                String clientLedgerAccountKey = clientEntity.getUniqueKeyClient();
                Date invoiceDate = getCreateDate();
                 /* get the Client Account key */
                AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntity(clientLedgerAccountKey);
                // A client with no account row gives an empty key, and the client ledger, payment
                // and link rows are still written with it.
                String clientAccountKey = Utils.isObjNotNull(clientAccountEntity) ? clientAccountEntity.getUniqueKeyOfAccount() : "";

                String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // The return key is made up front because tax rows, payments, links, mappings,
                // attachments and the discount and round-off rows all reference it. The return row
                // itself is only inserted after the ledger write succeeds.
                String uniquePurchaseId = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnEntity");
                 /* Ledger Entity Entries */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                ledgerEntity.setCreateDate(invoiceDate);
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(27);
                ledgerEntity.setNarration(getInvoiceNotes());
                // The same formatted number is stored on the return row as its format number.
                ledgerEntity.setTransactionNo(getPurchaseReturnTransactionNoFormat());

                // Type 1 entries here are the client amount and the discount, which sum to base +
                // exclusive tax + round-off. Type 2 entries are base − inclusive tax plus the tax
                // entries. The two sides meet only when the tax entries total inclusive plus
                // exclusive tax and the round-off entry carries the round-off on its own side.
                LedgerEntryEntity clientLedgerEntry = new LedgerEntryEntity();
                clientLedgerEntry.setAmount(Utils.roundOffByType(paidTotalAmount, 11));
                clientLedgerEntry.setDrCrType(1);
                clientLedgerEntry.setUniqueKeyAccount(clientAccountKey);
                clientLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                clientLedgerEntry.setOrgId(organisationId);
                clientLedgerEntry.setPushFlag(1);
                clientLedgerEntry.setEnable(0);
                clientLedgerEntry.setDeviceCreatedDate(new Date());
                clientLedgerEntry.setModifiedDate(new Date());
                entries.add(clientLedgerEntry);

                /***************************** Discount Ledger Entry Code *************************************/

                String uniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountKey = "";
                if (overAllDiscountAmount != 0) {
                    AccountsEntity discountAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                    discountAccountKey = Utils.isObjNotNull(discountAccountEntity) ? discountAccountEntity.getUniqueKeyOfAccount() : "";

                    LedgerEntryEntity discountEntry = new LedgerEntryEntity();
                    discountEntry.setAmount(overAllDiscountAmount);
                    discountEntry.setDrCrType(1);
                    discountEntry.setUniqueKeyAccount(discountAccountKey);
                    discountEntry.setUniqueKeyLedgerEntry(uniqueLedgerEntryDiscount);
                    discountEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    discountEntry.setOrgId(organisationId);
                    discountEntry.setPushFlag(1);
                    discountEntry.setEnable(0);
                    discountEntry.setDeviceCreatedDate(new Date());
                    discountEntry.setModifiedDate(new Date());
                    entries.add(discountEntry);
                }

            /***************************** Round Off Ledger Entry Code *************************************/

                String uniqueLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String roundOffAccountKey = "";
                // A round-off of exactly 0 skips both this entry and the RoundOffEntity row below.
                if (roundOffAmount != 0) {
                    AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                    roundOffAccountKey = Utils.isObjNotNull(roundOffAccountEntity) ? roundOffAccountEntity.getUniqueKeyOfAccount() : "";

                    LedgerEntryEntity entryRoundOff = new LedgerEntryEntity();
                    entryRoundOff.setAmount(roundOffAmount);
                    // Unlike the fixed sides of the other entries, this side comes from
                    // roundOffCrDrType, and the RoundOffEntity stores the same value.
                    entryRoundOff.setDrCrType(roundOffCrDrType);
                    entryRoundOff.setUniqueKeyAccount(roundOffAccountKey);
                    entryRoundOff.setUniqueKeyLedgerEntry(uniqueLedgerEntryRoundOff);
                    entryRoundOff.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    entryRoundOff.setOrgId(organisationId);
                    entryRoundOff.setPushFlag(1);
                    entryRoundOff.setEnable(0);
                    entryRoundOff.setDeviceCreatedDate(new Date());
                    entryRoundOff.setModifiedDate(new Date());
                    entries.add(entryRoundOff);

                }
                AccountsEntity purchaseReturnAccount = dbGenericEntry.getPurchaseReturnAccount(application);
                String incomeAccountKey = Utils.isObjNotNull(purchaseReturnAccount) ? purchaseReturnAccount.getUniqueKeyOfAccount() : "";
                LedgerEntryEntity invoiceEntry = new LedgerEntryEntity();
                invoiceEntry.setAmount(Utils.roundOffByType(invoiceBaseAmountAfterTaxDiscount, 11));
                invoiceEntry.setDrCrType(2);
                invoiceEntry.setUniqueKeyAccount(incomeAccountKey);
                invoiceEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                invoiceEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                invoiceEntry.setOrgId(organisationId);
                invoiceEntry.setPushFlag(1);
                invoiceEntry.setEnable(0);
                invoiceEntry.setDeviceCreatedDate(new Date());
                invoiceEntry.setModifiedDate(new Date());
                entries.add(invoiceEntry);

                   /**************************Tax Entries****************************************/
                List<TaxEntity> invoiceTaxEntities = new ArrayList<>();
                if (invoiceTaxEntity.getValue() != null) {
                    // The selected tax objects are the LiveData's own list elements and are
                    // changed in place here, so they carry the new keys afterwards. Unselected
                    // taxes are neither stored nor posted.
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            taxEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                            // Each selected tax row is tied to both the return ledger and the
                            // return through uniquePurchaseId.
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(4);
                            taxEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                            taxEntity.setDeviceCreatedDate(new Date());
                            // The tax amount is rounded once here, so the stored tax row and its
                            // ledger entry show the same figure.
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(organisationId);
                            invoiceTaxEntities.add(taxEntity);

                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntry.setDrCrType(2);
                            taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                            taxEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                            taxEntry.setOrgId(organisationId);
                            taxEntry.setPushFlag(1);
                            taxEntry.setEnable(0);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            entries.add(taxEntry);
                        }
                    }
                }

                // This is positive only when calculationProduct was non-null above, so the
                // dereferences below cannot meet a null product calculation.
                if (lineItemTotalTax > 0) {
                    List<AccountsEntity> purchaseTaxes = database.accountsDao().getPurchaseTaxAccountList(organisationId);
                    List<TaxCalculation> lineItemTax = new ArrayList<>();
                    double taxAmount;
                    lineItemTax.addAll(calculationProduct.getTaxInclusive());
                    lineItemTax.addAll(calculationProduct.getTaxExclusive());

                    if (lineItemTax.size() != 0) {
                        // Line-item taxes are grouped per purchase tax account. Two lines on
                        // account A with 5 and 7 give one entry of 12. A tax whose account is not
                        // in this list, or whose sum is not positive, gets no entry.
                        for (AccountsEntity taxAccountEntity : purchaseTaxes) {
                            String taxAccountKey = taxAccountEntity.getUniqueKeyOfAccount();
                            taxAmount = 0d;
                            for (int j = 0; j < lineItemTax.size(); j++) {
                                if (taxAccountKey.equals(lineItemTax.get(j).getUniqueKeyTaxAccount())) {
                                    taxAmount += lineItemTax.get(j).getAmount();
                                }
                            }

                            if (taxAmount > 0) {
                                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                                taxEntry.setAmount(Utils.roundOffByType(taxAmount, 11));
                                taxEntry.setDrCrType(2);
                                taxEntry.setUniqueKeyAccount(taxAccountKey);
                                taxEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                                taxEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                                taxEntry.setOrgId(organisationId);
                                taxEntry.setPushFlag(1);
                                taxEntry.setEnable(0);
                                taxEntry.setDeviceCreatedDate(new Date());
                                taxEntry.setModifiedDate(new Date());
                                entries.add(taxEntry);
                            }
                        }
                    }
                }

                List<LedgerEntity> newPaymentLedgerEntries = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentList = new ArrayList<>();
                List<LedgerEntryEntity> newPaymentLedgerEntryEntity = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logAnalyticsEvent
                            ("create_payment", "create", "payment_invoice");
                    // Each payment gets its own ledger with two entries of equal amount, one of
                    // type 2 on the client account and one of type 1 on the payment's account, so
                    // each payment ledger sums evenly by itself.
                    for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                        String ledgerEntityKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        LedgerEntity paymentEntity = new LedgerEntity();
                        paymentEntity.setUniqueKeyLedger(ledgerEntityKey);
                        paymentEntity.setNarration(paymentLinkModel.getNote());
                        paymentEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                        paymentEntity.setOrgId(organisationId);
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setModifiedDate(new Date());
                        paymentEntity.setPushFlag(1);
                        paymentEntity.setEnable(0);
                        paymentEntity.setLedgerType(5);
                        paymentEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                        newPaymentLedgerEntries.add(paymentEntity);

                        LedgerEntryEntity clientPaymentEntryEntity = new LedgerEntryEntity();
                        clientPaymentEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        clientPaymentEntryEntity.setDrCrType(2);
                        clientPaymentEntryEntity.setUniqueKeyAccount(clientAccountKey);
                        clientPaymentEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        clientPaymentEntryEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        clientPaymentEntryEntity.setOrgId(organisationId);
                        clientPaymentEntryEntity.setPushFlag(1);
                        clientPaymentEntryEntity.setEnable(0);
                        clientPaymentEntryEntity.setDeviceCreatedDate(new Date());
                        clientPaymentEntryEntity.setModifiedDate(new Date());
                        newPaymentLedgerEntryEntity.add(clientPaymentEntryEntity);

                        PaymentEntity paymentOutEntity = new PaymentEntity();
                        // Payment id and payment key come from the link model. Only the ledger key
                        // is newly generated per payment.
                        paymentOutEntity.setPaymentId(paymentLinkModel.getPaymentId());
                        paymentOutEntity.setNote(paymentLinkModel.getNote());
                        paymentOutEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        paymentOutEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        paymentOutEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                        paymentOutEntity.setDeviceCreateDate(new Date());
                        paymentOutEntity.setAccountType(3);
                        paymentOutEntity.setOrgId(organisationId);
                        paymentOutEntity.setPaymentAdjustmentFlag(1);
                        paymentOutEntity.setTransactionType(0);
                        paymentOutEntity.setCrDrType(1);
                        paymentOutEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        // This links the payment back to the return being saved.
                        paymentOutEntity.setOtherUniqueKeyFK(uniquePurchaseId);
                        paymentOutEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                        // clientEntity is non-null here because of the outer check.
                        paymentOutEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                        paymentOutEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                        paymentEntityList.add(paymentOutEntity);


                        LedgerEntryEntity bankPaymentOutEntryEntity = new LedgerEntryEntity();
                        bankPaymentOutEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        bankPaymentOutEntryEntity.setDrCrType(1);
                        bankPaymentOutEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        bankPaymentOutEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        bankPaymentOutEntryEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        bankPaymentOutEntryEntity.setOrgId(organisationId);
                        bankPaymentOutEntryEntity.setPushFlag(1);
                        bankPaymentOutEntryEntity.setEnable(0);
                        bankPaymentOutEntryEntity.setDeviceCreatedDate(new Date());
                        bankPaymentOutEntryEntity.setModifiedDate(new Date());
                        newPaymentLedgerEntryEntity.add(bankPaymentOutEntryEntity);

                        // A payment link row is added only when payment tracking is on and the
                        // amount is positive. Zero or negative amounts still produce the payment
                        // and its ledger.
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquePurchaseId);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentList.add(linkWithPaymentEntity);
                        }
                    }
                }

                /**************************Invoice Unpaid Process****************************************/
                List<String> unpaidInvoiceKeys = new ArrayList<>();
                // Each unpaid invoice link gets a fresh key, link type 6 and an empty ledger key,
                // since it has no ledger of its own. Its amount is the "paid now" value of that
                // invoice.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    List<InvoiceLinkModel> creditInvoiceList = linkWithUnpaidInvoice.getValue();
                    if (creditInvoiceList != null) {
                        for (int i = 0; i < creditInvoiceList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(creditInvoiceList.get(i).getPaidNow(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(creditInvoiceList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquePurchaseId);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            unpaidInvoiceKeys.add(creditInvoiceList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentList.add(linkWithPaymentEntity);
                        }
                    }
                }

                /**************************Invoice Unpaid Process Completed****************************************/


                if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, entries, newPaymentLedgerEntries, newPaymentLedgerEntryEntity)) {
                    // This runs only after the return ledger and every payment ledger were
                    // accepted. A false result is shown as an unbalanced-ledger message and no
                    // return row is written.
                    database.taxDao().insertTax(invoiceTaxEntities);
                    database.paymentDao().insert(paymentEntityList);

                    PurchaseReturnEntity purchaseEntity = new PurchaseReturnEntity();

                    double invoiceBalance = calculateBalance();

                    // With payment tracking off, the whole total is stored as the balance. With no
                    // device settings, the computed balance is kept.
                    if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                        invoiceBalance = calculateTotalAmount();
                    }

                    // Both values are read before calculateDiscount() runs. If that call changes
                    // them, the discount row keeps the earlier values.
                    double invoiceTotalDiscountPercentage = getDiscountPercentage();
                    double invoiceTotalDiscountAmount = getDiscountAmount();
                    calculateDiscount();
                    List<String> invoiceTermConditions = getLiveDataTermAndConditionEntity().getValue();
                    String invoiceTermAndConditionList = "";
                    // Terms are stored as a JSON array only when there are any and the terms field
                    // is shown. Otherwise an empty string is stored.
                    if (invoiceTermConditions != null && !invoiceTermConditions.isEmpty()) {
                        Gson gson = new Gson();
                        invoiceTermAndConditionList = gson.toJson(invoiceTermConditions);
                    }

                    purchaseEntity.setUniqueKeyPurchaseReturn(uniquePurchaseId);
                    purchaseEntity.setUniqueKeyFKClient(clientLedgerAccountKey);
                    purchaseEntity.setPurchaseFormatNumber("");
                    purchaseEntity.setUniqueKeyFKPurchaseReturnAccountKey(incomeAccountKey);
                    purchaseEntity.setUniqueKeyFKAccount(clientAccountKey);
                    purchaseEntity.setPurchaseReturnFormatNumber(getPurchaseReturnTransactionNoFormat());
                    purchaseEntity.setCreateDate(invoiceDate);
                    purchaseEntity.setAmount(Utils.roundOffByType(totalBalance, 11));
                    purchaseEntity.setBalance(Utils.roundOffByType(invoiceBalance, 11));
                    purchaseEntity.setProductAmount(productBaseAmount);
                    purchaseEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    purchaseEntity.setPushFlag(1);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setOrgId(organisationId);
                    purchaseEntity.setDeviceCreatedDate(new Date());
                    purchaseEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                    purchaseEntity.setDiscountOnFlag(discountOnBillItemFlag);
                    purchaseEntity.setNotes(invoiceNotes);
                    purchaseEntity.setHeaderInvoice(invoiceHeader);
                    purchaseEntity.setFooterInvoice(invoiceFooter);

                    // A return without its own product lines points at purchaseEntityToReturn,
                    // which must be set in that mode.
                    if (!isInvoiceProductAvailable) {
                        purchaseEntity.setUniqueFKPurchaseEntity(purchaseEntityToReturn.getUniqueKeyPurchase());
                    } else {
                        purchaseEntity.setUniqueFKPurchaseEntity("");
                    }
                    if (fieldVisibilityEntity.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(invoiceTermAndConditionList);
                    } else {
                        purchaseEntity.setTermAndCondition("");
                    }

                    database.purchaseReturnDao().insert(purchaseEntity);
                    List<PurchaseReturnMapping> purchaseReturnMappingList = new ArrayList<>();
                    // Product rows and mapping rows exist only when the return carries its own
                    // product list.
                    if (isInvoiceProductAvailable && Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                        for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                            double baseRate = calculateLineItemBaseRate(productEntity);
                            String uniqueKeyProduct = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnProductEntity");
                            PurchaseReturnProductEntity purchaseProductEntity = new PurchaseReturnProductEntity();
                            purchaseProductEntity.setProductName(productEntity.getProductName());
                            purchaseProductEntity.setDescription(productEntity.getDescription());
                            // Quantity is stored rounded here, while the mapping below keeps the
                            // unrounded returned quantity.
                            purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                            purchaseProductEntity.setProductCode(productEntity.getProductCode());
                            purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            purchaseProductEntity.setOrgId(organisationId);
                            purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            purchaseProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                            purchaseProductEntity.setUniqueKeyFKPurchaseReturn(uniquePurchaseId);
                            purchaseProductEntity.setUniqueKeyPurchaseReturnProduct(uniqueKeyProduct);
                            purchaseProductEntity.setUnit(productEntity.getUnit());
                            purchaseProductEntity.setBaseRate(baseRate);

                            PurchaseReturnMapping purchaseReturnMapping = new PurchaseReturnMapping();
                            // Each mapping ties the original purchase line to the new return line
                            // through uniqueKeyProduct, so both must come from the same loop pass.
                            purchaseReturnMapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                            purchaseReturnMapping.setUniquePurchaseReturnId(uniquePurchaseId);
                            purchaseReturnMapping.setUniqueKeyPurchase(productEntity.getUniqueKeyInvoice());
                            purchaseReturnMapping.setUniquePurchaseLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                            purchaseReturnMapping.setUniquePurchaseReturnLineItemId(uniqueKeyProduct);
                            purchaseReturnMapping.setReturnedQuantity(productEntity.getQty());
                            purchaseReturnMapping.setOrgId(organisationId);
                            purchaseReturnMappingList.add(purchaseReturnMapping);
                            // Product rows are inserted one at a time, while mappings are batched
                            // after the loop and skipped when empty.
                            database.purchaseReturnDao().insertProduct(purchaseProductEntity);
                        }
                    }

                    if (!purchaseReturnMappingList.isEmpty()){
                        database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(purchaseReturnMappingList);
                    }

                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                    discountEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                    discountEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                    discountEntity.setUniqueLedgerEntry(uniqueLedgerEntryDiscount);
                    discountEntity.setDiscountAmount(Utils.roundOffByType(invoiceTotalDiscountAmount, 11));
                    // calculatedDiscount keeps the unrounded invoice-level figure from the
                    // calculation, while discountAmount stores the rounded getDiscountAmount()
                    // value.
                    discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                    discountEntity.setPercentage(invoiceTotalDiscountPercentage);
                    discountEntity.setTransactionType(4);
                    discountEntity.setDiscountFlag(discountFlag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setOrgId(organisationId);
                    // This holds both payment links and unpaid-invoice links, inserted in one
                    // batch.
                    if (!linkWithPaymentList.isEmpty()) {
                        database.linkWithPaymentDao().insert(linkWithPaymentList);
                    }

                    /***************************** Attachment Add ********************************/

                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniquePurchaseId, Constance.ATTACHMENT_TYPE_INVOICE);
                    /***************************Signature Add******************************************/
                    try {
                        if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            File fileTemporaryLocation = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                            if (fileTemporaryLocation.exists()) {
                                File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                                attachmentEntity.setUniqueFKeyHolder(uniquePurchaseId);
                                attachmentEntity.setOrgId(organisationId);
                                database.attachmentDao().insert(attachmentEntity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the invoice-level discount decides this insert, while the ledger
                    // discount entry uses the overall amount. A discount that comes only from line
                    // items gets a ledger entry but no DiscountEntity row.
                    if (invoiceDiscountAmount != 0) {
                        database.discountDao().insertDiscount(discountEntity);
                    }
                    if (roundOffAmount != 0) {
                        roundOffEntity = new RoundOffEntity();
                        roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOffEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                        roundOffEntity.setUniqueKeyAccountEntity(roundOffAccountKey);
                        roundOffEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                        roundOffEntity.setUniqueLedgerEntry(uniqueLedgerEntryRoundOff);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(4);
                        roundOffEntity.setCrDrType(roundOffCrDrType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(organisationId);
                        database.roundOffDao().insertRoundOff(roundOffEntity);
                    }

                    // The stored return number is advanced only when it was not changed by hand
                    // for this transaction. For example, format number 7 becomes 8 and the prefix
                    // is written back unchanged.
                    if (!oneTimeTransactionNoChange) {
                        DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                        FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                        String tempPurchasePrefix = formatNoEntity.getPurchaseReturnFormatName();
                        long tempPurchaseNoNumber = formatNoEntity.getPurchaseReturnFormatNo();
                        tempPurchaseNoNumber++;
                        formatNoEntity.setPurchaseReturnFormatName(tempPurchasePrefix);
                        formatNoEntity.setPurchaseReturnFormatNo(tempPurchaseNoNumber);
                        deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }

                    // Callbacks go through mHandler because this code runs on a worker thread.
                    mHandler.post(() -> {
                        if (Utils.isObjNotNull(iPurchaseReturnCallbacks)) {
                            iPurchaseReturnCallbacks.closeModule();
                        }
                    });

                } else {
                    mHandler.post(() -> iPurchaseReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                }
            }
        }).start();

    }


    private AttachmentEntity signatureDetailsNew;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();

    private double discountPercentage;
    private double discountAmount;
    private boolean discountAmountFlag = false;
    /**
     * Read from the save thread. Zero means no round-off entry and no round-off row.
     */
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private PurchaseEntity purchaseEntityToReturn;
    private int discountOnBillItemFlag;
    /**
     * When true, the saved return number counter is left as is.
     */
    private boolean oneTimeTransactionNoChange = false;
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes = "";
}
