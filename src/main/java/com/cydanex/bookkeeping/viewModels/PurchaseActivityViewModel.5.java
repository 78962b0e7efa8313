package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the state of the purchase form and saves a purchase with its ledger, payments, advances,
 * taxes, discount, round-off, line items, attachments and signature.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {

    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    private Application application;

    private Handler mHandler;
    private AccountingAppDatabase database;
    private DbGenericEntry dbGenericEntry;

    private DeviceSettingEntity deviceSettingEntity;

    private String refNo = "";
    /**
     * When false, no product rows or purchase order mappings are saved.
     */
    private boolean isInvoiceRequired = true;

    private boolean isPurchaseOrder = false;
    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";

    /**
     * Attachments to insert for the purchase.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    /**
     * Attachments to delete when the purchase is saved.
     */
    private List<AttachmentEntity> attachmentListToDelete;

    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    private int discountOnFlag;

    private Date mDueDate;
    private int mDueDateFlag;

    /**
     * Payments entered together with the purchase. Each one becomes its own payment ledger,
     * PaymentEntity row and, when tracking is on, a link.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    /**
     * Round-off amount and its type, copied into both the round-off ledger entry and the
     * RoundOffEntity row.
     */
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;

    private RoundOffEntity roundOffEntity;

    /**
     * Signature attachment, whose file is moved from the temp folder to the attachment folder on
     * save.
     */
    private AttachmentEntity signatureDetailsNew;

    /**
     * When true, saving leaves the stored purchase number unchanged.
     */
    private boolean oneTimeTransactionNoChange = false;

    /**
     * Builds every row for a new purchase and writes them on a background thread. The outcome is
     * reported through a toast and liveDataPurchaseAdded.
     */
    private void savePurchaseDataIncExc() {
        AccountingApplication.getInstance().logAnalyticsEvent("create_purchase", "create");
        Runnable runnable = () -> {

            // Everything written below runs in one Room transaction, so the ledgers, payments,
            // links, purchase, discount, round-off, tax and line-item rows are committed together
            // or rolled back together.
            database.runInTransaction(() -> {
                // 1 when the discount is entered as an amount, otherwise 0. Stored on the
                // DiscountEntity.
                int discountFlag = isDiscountAmountFlag() ? 1 : 0;

                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel calculationModelGlobal = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel calculationModelLineItem = taxAndDiscountUtility.getLineItemCalculation();

                // Falls back to 0 when no organisation id has been saved.
                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", (long) 0);

                double totalTaxInclusive = calculationModelGlobal.getTotalTaxInclusive();
                double totalTaxExclusive = calculationModelGlobal.getTotalTaxExclusive();
                double invoiceDiscount = calculationModelGlobal.getDiscountAmount();
                double totaLineItemTax = 0;
                double totalDiscountLineItem = 0;

                // Line-item tax and discount are added on top of the invoice-level figures, so the
                // totals below cover both levels.
                if (calculationModelLineItem != null) {
                    totalTaxInclusive += calculationModelLineItem.getTotalTaxInclusive();
                    totalTaxExclusive += calculationModelLineItem.getTotalTaxExclusive();
                    totalDiscountLineItem += calculationModelLineItem.getDiscountAmount();
                    totaLineItemTax += calculationModelLineItem.getTotalTaxInclusive() + calculationModelLineItem.getTotalTaxExclusive();
                }

                // invoice and line item discount together
                double totalDiscount = Utils.roundOffByType(invoiceDiscount + totalDiscountLineItem, 11);

                // Amount on the selected account's entry. With base 1000, inclusive tax 50 and
                // discount 20, this gives 1000 - 20 - 50 + 20 = 950.
                double totalAmountInclusive = calculationModelGlobal.getBaseAmount() - totalDiscount - totalTaxInclusive + totalDiscount;
                totalAmountInclusive = Utils.roundOffByType(totalAmountInclusive, 11);


                // The total is read before any rows are written and is stored as the purchase
                // amount.
                double entryTotalBalance = calculateTotalAmount();

                // Amount on the supplier's entry. With base 1000, discount 20, exclusive tax 90
                // and a round-off of 0.4, this gives 1070.4.
                double totalAmountExclusive = (calculationModelGlobal.getBaseAmount() - totalDiscount + totalTaxExclusive +
                        calculateRoundOffAmount());
                totalAmountExclusive = Utils.roundOffByType(totalAmountExclusive, 11);

                List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();

                AccountsEntity accountsEntity = getSelectedAccountEntity();
                AccountsEntity systemAccountCustomer = database.accountsDao().
                        getAccountsEntity(getClientEntity().getUniqueKeyClient());


                // purchase ledger
                String uniqueKeyPurchase = Utils.getUniquekeyForTableRowId(application, "PurchaseEntity");
                // When either the selected account or the client's account is missing, no rows are
                // written and neither the success nor the failure result is posted, although a
                // purchase key has already been generated.
                if (Utils.isObjNotNull(accountsEntity) && Utils.isObjNotNull(systemAccountCustomer)) {
                    String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    LedgerEntity ledgerEntity = new LedgerEntity();
                    // The ledger date is the purchase date chosen on the form, while the device
                    // and modified dates are the moment of saving.
                    ledgerEntity.setCreateDate(getCreateDate());
                    ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                    ledgerEntity.setOrgId(orgId);
                    ledgerEntity.setEnable(0);
                    ledgerEntity.setPushFlag(1);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setLedgerType(2);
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
                        // Only selected invoice taxes are posted, each with its amount rounded on
                        // its tax account.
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

                    // Stays 0 when there is no line-item calculation, which keeps
                    // calculationModelLineItem from being dereferenced below.
                    if (totaLineItemTax > 0) {
                        List<AccountsEntity> accountsEntityList = database.accountsDao().getPurchaseTaxAccountList(orgId);

                        List<TaxCalculation> tempListTax = new ArrayList<>();
                        tempListTax.addAll(calculationModelLineItem.getTaxInclusive());
                        tempListTax.addAll(calculationModelLineItem.getTaxExclusive());

                        // Calculate total amount tax of tax account wise
                        if (!tempListTax.isEmpty()) {
                            // Line-item taxes are summed per purchase tax account, so one entry is
                            // posted per account. For example, lines of 45 and 18 on the same
                            // account give a single entry of 63. Tax lines whose account is not in
                            // this list are not posted.
                            for (AccountsEntity accountData : accountsEntityList) {
                                String uniqueKeyTaxAccount = accountData.getUniqueKeyOfAccount();
                                double totalAmount = 0;
                                for (int index = 0; index < tempListTax.size(); index++) {
                                    if (uniqueKeyTaxAccount.equals(tempListTax.get(index).getUniqueKeyTaxAccount())) {
                                        totalAmount += tempListTax.get(index).getAmount();
                                    }
                                }

                                // Accounts with no positive tax total get no entry.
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
                    // The supplier entry carries the amount including exclusive tax and round-off,
                    // while the selected account carries the inclusive-based amount.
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
                    // DiscountEntity and RoundOffEntity below refer to the same key.
                    String uniqueKeyLedgerEntryDisc = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    // Stays empty when no AC_DISC system account exists for the organisation.
                    String uniqueKeyAccountDiscount = "";
                    if (Utils.isObjNotNull(systemAccountDiscount)) {
                        uniqueKeyAccountDiscount = systemAccountDiscount.getUniqueKeyOfAccount();
                    }
                    // Any non-zero discount, including a negative one, is posted with type 2 on
                    // the discount account.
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

                    // Stays empty when no AC_RNF system account exists for the organisation.
                    String uniqueKeyAccountRoundOff = "";
                    if (Utils.isObjNotNull(systemAccountRoundOff)) {
                        uniqueKeyAccountRoundOff = systemAccountRoundOff.getUniqueKeyOfAccount();
                    }

                    // Posted only when a round-off was set. Its type comes from roundOffCrDrType
                    // rather than being fixed.
                    if (roundOffAmount != 0) {
                        LedgerEntryEntity ledgerEntryEntityRoundOff = new LedgerEntryEntity();
                        ledgerEntryEntityRoundOff.setAmount(roundOffAmount);
                        ledgerEntryEntityRoundOff.setDrCrType(roundOffCrDrType);
                        ledgerEntryEntityRoundOff.setUniqueKeyFKLedger(uniqueKeyLedger);
                        ledgerEntryEntityRoundOff.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntryDisc);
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


                    // Each payment entered with the purchase gets its own ledger of type 6. The
                    // two entries below carry the same rounded amount, one with type 1 on the
                    // client's account and one with type 2 on the payment account.
                    if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                        AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "create", "payment_invoice");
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
                            ledgerEntityPayment.setLedgerType(6);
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
                        List<PaymentAvailableEntity> paymentLinkModelList = getLiveDataPaymentAvailableList().getValue();
                        if (paymentLinkModelList != null && !paymentLinkModelList.isEmpty()) {
                            int index = 0;
                            double advanceAmount = getAdvanceAmountAdjusted();
                            double calculatedAmount = 0;
                            // The list was checked to be non-empty above, so the first get is in
                            // range. The loop stops when the index reaches the list size, even if
                            // some advance amount is still left.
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
                                // The link points at the existing ledger of the advance, not at a
                                // new ledger, so no new ledger entries are made for advances.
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

                    // Payment, link, purchase and all later rows are written only after the
                    // purchase ledger and the payment ledgers have been added. PaymentEntity and
                    // LinkWithPaymentEntity rows refer to the payment ledger keys created above,
                    // so this order must stay.
                    if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity,
                            ledgerEntryEntityList, ledgerEntitiesPayment, ledgerPaymentNewList)) {

                        database.paymentDao().insert(paymentEntityList);

                        if(!linkWithPaymentEntities.isEmpty()) {
                            database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                        }

                        // The balance stored on the purchase is calculateBalance less the adjusted
                        // advance. When payment tracking is off, it is the full total instead.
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
                        // The balance and the amount are stored rounded, and the product total is
                        // stored as calculateProductTotal returns it.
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

                        // Terms and conditions are stored as a JSON list of tag names, and only
                        // when that field is shown.
                        if(fieldVisibilityEntity.getShowTermsCondition()){
                            entity.setTermAndCondition(jsonTagNames);
                        }

                        database.purchaseDao().insertPurchaseDao(entity);

                        // Only the invoice-level discount gets a DiscountEntity row. Line-item
                        // discounts stay on the product rows.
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


                        if (roundOffAmount != 0) {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                            roundOffEntity.setUniqueKeyOtherTable(uniqueKeyPurchase);
                            roundOffEntity.setUniqueKeyAccountEntity(uniqueKeyAccountDiscount);
                            roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            roundOffEntity.setUniqueLedgerEntry(uniqueKeyLedgerEntryDisc);
                            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                            roundOffEntity.setTransactionType(3);
                            roundOffEntity.setCrDrType(roundOffCrDrType);
                            roundOffEntity.setDeviceCreatedDate(new Date());
                            roundOffEntity.setOrgId(orgId);
                            long insertedId = database.roundOffDao().insertRoundOff(roundOffEntity);
                            Utils.printLogVerbose(TAG, "roundOffId : " + insertedId);
                        }

                        if (Utils.isObjNotNull(getInvoiceTaxEntityList().getValue()) &&
                                getInvoiceTaxEntityList().getValue().size() != 0) {
                            // Each selected invoice tax is stored with a new key, tied to this
                            // purchase and its ledger.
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
                        // Product rows and purchase order mappings are written only when an
                        // invoice is required.
                        if (isInvoiceRequired) {
                            List<ProductEntity> productEntitiesList = getSelectedProductEntity();
                            // Each product row gets its own key, which the mapping below also uses
                            // as the purchase line item id.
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

                                // A mapping is made only for products that carry an order id, and
                                // only when this purchase is made from a purchase order.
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

                        // All mappings are inserted in one batch after the product rows.
                        if(isPurchaseOrder() && !poPurchaseMappingList.isEmpty()){
                            database.getPurchaseOrderDao().insertPurchaseOrderAndPurchaseMappingDetails(poPurchaseMappingList);
                        }

                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                        // Attachments from the form are inserted and the ones marked for removal
                        // are deleted, all under the purchase key.
                        attachmentDbHelper.insertAttachment(attachmentEntitiesList,attachmentListToDelete,uniqueKeyPurchase,Constance.ATTACHMENT_TYPE_PURCHASE);

                        try {
                            if(Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                File mFileTemp = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                // The signature row is inserted only when its file is still in the
                                // temp folder and has been moved to the attachment folder.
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

                        // The stored purchase number is advanced only when the number was not
                        // changed just for this one transaction. The prefix is kept and the number
                        // goes up by one, for example 41 becomes 42.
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
                        // The toast and the LiveData update run through the handler because this
                        // code runs on a background thread, and setValue must be called on the
                        // main thread.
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

        // Saving runs on its own thread because Room does not allow database access on the main
        // thread by default.
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
