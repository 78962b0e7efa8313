package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Capital Account payment screen view model class
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private DeviceSettingRepository deviceSettingRepository;
    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    /**
     * Defaults to the time the view model was created. It is used as the date of both the capital
     * transaction and the sale ledger.
     */
    private Date createdDate = new Date();
    private Handler handler;
    private Application application;
    private int transactionType;
    private String userComment = "";
    private DeviceSettingEntity deviceSettingEntity;
    private boolean oneTimeTransactionNoChange;
    /**
     * Payments entered on the screen that are recorded together with the sale. Null or an empty
     * list means none are recorded.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    /**
     * Saves a sale of an asset on a background thread inside a single database transaction. The
     * sale writes one capital transaction, one ledger with its entries, and any payments and
     * payment links. The completion is then posted back through the handler.
     */
    private void saveSaleOfFixedAsset() {
        new Thread(() -> {
            database.runInTransaction(() -> {

                String clientKey = selectedAccountTwoEntity.getUniqueKeyClient();
                AccountsEntity accountEntityTwo = database.accountsDao().getAccuntByClientUniqueKey(clientKey);
                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountTwo = accountEntityTwo.getUniqueKeyOfAccount();
                // Falls back to 0 when no organisation id has been stored, and every row below is
                // tagged with it.
                final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity revenueFromSaleOfAssets = database.accountsDao().getRevenueAccountType(organisationId);
                // Without a revenue account the method returns before any insert, so nothing is
                // saved and the completion callback is never posted.
                if (revenueFromSaleOfAssets == null) {
                    return;
                }
                // Both keys are created before any insert because the capital transaction stores
                // the ledger key, and the ledger and its entries are written under that same key.
                String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                // The asset value is stored alongside the sale amount, so the profit or loss entry
                // can be derived from the saved row.
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                // The record date is the user's chosen createdDate, while this field records when
                // the device wrote the row.
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(revenueFromSaleOfAssets.getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                database.capitalTransactionDao().insert(capitalTransactionEntity);

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());

                database.ledgerDao().insert(ledgerEntity);

                // All entries of the sale share the ledger key, which ties them to the ledger
                // inserted just above.
                LedgerEntryEntity ledgerEntryDrUpdate = new LedgerEntryEntity();
                ledgerEntryDrUpdate.setAmount(getTransactionAmount());
                ledgerEntryDrUpdate.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryDrUpdate.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryDrUpdate.setDrCrType(1);
                ledgerEntryDrUpdate.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryDrUpdate.setPushFlag(1);
                ledgerEntryDrUpdate.setEnable(0);
                ledgerEntryDrUpdate.setOrgId(organisationId);
                ledgerEntryDrUpdate.setModifiedDate(new Date());
                ledgerEntryDrUpdate.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDrUpdate);

                LedgerEntryEntity ledgerEntryCrSaleOfAssets = new LedgerEntryEntity();
                ledgerEntryCrSaleOfAssets.setAmount(getAssetValueToSell());
                ledgerEntryCrSaleOfAssets.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryCrSaleOfAssets.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryCrSaleOfAssets.setDrCrType(2);
                ledgerEntryCrSaleOfAssets.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryCrSaleOfAssets.setPushFlag(1);
                ledgerEntryCrSaleOfAssets.setEnable(0);
                ledgerEntryCrSaleOfAssets.setOrgId(organisationId);
                ledgerEntryCrSaleOfAssets.setModifiedDate(new Date());
                ledgerEntryCrSaleOfAssets.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCrSaleOfAssets);

                // The gap between the sale price and the asset value becomes one balancing entry
                // on the revenue account, so the ledger sums to zero. For example, selling for
                // 1200 an asset valued at 1000 gives type 1 on accountTwo for 1200, type 2 on
                // accountOne for 1000, and type 2 on revenue for 200. Selling it for 800 gives
                // type 1 on revenue for 200 instead, so 800 + 200 balances 1000. When the
                // difference is exactly zero, no third entry is written.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    LedgerEntryEntity ledgerEntryRevenueProfit = new LedgerEntryEntity();
                    ledgerEntryRevenueProfit.setUniqueKeyAccount(revenueFromSaleOfAssets.getUniqueKeyOfAccount());
                    ledgerEntryRevenueProfit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryRevenueProfit.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                    ledgerEntryRevenueProfit.setPushFlag(1);
                    ledgerEntryRevenueProfit.setEnable(0);
                    ledgerEntryRevenueProfit.setOrgId(organisationId);
                    ledgerEntryRevenueProfit.setModifiedDate(new Date());
                    ledgerEntryRevenueProfit.setDeviceCreatedDate(new Date());
                    if ((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryRevenueProfit.setDrCrType(2);
                        ledgerEntryRevenueProfit.setAmount(Utils.roundOffByType(( getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryRevenueProfit.setDrCrType(1);
                        ledgerEntryRevenueProfit.setAmount(Utils.roundOffByType(( getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryRevenueProfit);
                }

                List<LedgerEntity> paymentLedgerEntityList = new ArrayList<>();
                List<LinkWithPaymentEntity> paymentLinkEntities = new ArrayList<>();
                List<LedgerEntryEntity> paymentLedgerEntryEntityList = new ArrayList<>();
                List<PaymentEntity> paymentEntities = new ArrayList<>();

                // With no pending payments, the lists below stay empty and the batch inserts still
                // run on them.
                if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                    // Logged once per save, not once per payment.
                    AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "create", "payment_invoice");

                    for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                        // Each payment gets its own ledger of type 5 with two entries for the same
                        // rounded amount. Type 2 goes on accountTwo and type 1 on the payment's
                        // account, so every payment ledger balances on its own.
                        double paymentAmount = Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11);

                        String uniqueKeyPaymentLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                        LedgerEntity ledgerEntityPaymentEntity = new LedgerEntity();
                        ledgerEntityPaymentEntity.setUniqueKeyLedger(uniqueKeyPaymentLedger);
                        ledgerEntityPaymentEntity.setNarration(paymentLinkModel.getNote());
                        ledgerEntityPaymentEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                        ledgerEntityPaymentEntity.setOrgId(organisationId);
                        ledgerEntityPaymentEntity.setDeviceCreateDate(new Date());
                        ledgerEntityPaymentEntity.setModifiedDate(new Date());
                        ledgerEntityPaymentEntity.setPushFlag(1);
                        ledgerEntityPaymentEntity.setEnable(0);
                        ledgerEntityPaymentEntity.setLedgerType(5);
                        ledgerEntityPaymentEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                        paymentLedgerEntityList.add(ledgerEntityPaymentEntity);

                        LedgerEntryEntity ledgerEntryEntityPaymentCR = new LedgerEntryEntity();
                        ledgerEntryEntityPaymentCR.setAmount(paymentAmount);
                        ledgerEntryEntityPaymentCR.setDrCrType(2);
                        ledgerEntryEntityPaymentCR.setUniqueKeyAccount(uniqueKeyAccountTwo);
                        ledgerEntryEntityPaymentCR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntityPaymentCR.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        ledgerEntryEntityPaymentCR.setOrgId(organisationId);
                        ledgerEntryEntityPaymentCR.setPushFlag(1);
                        ledgerEntryEntityPaymentCR.setEnable(0);
                        ledgerEntryEntityPaymentCR.setDeviceCreatedDate(new Date());
                        ledgerEntryEntityPaymentCR.setModifiedDate(new Date());
                        paymentLedgerEntryEntityList.add(ledgerEntryEntityPaymentCR);

                        PaymentEntity paymentEntity = new PaymentEntity();
                        paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                        paymentEntity.setNote(paymentLinkModel.getNote());
                        paymentEntity.setAmount(paymentAmount);
                        paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setAccountType(getAccountType(transactionType));
                        paymentEntity.setOrgId(organisationId);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setCrDrType(1);
                        paymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        // Ties the payment back to the capital transaction created above.
                        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                        // The payment key comes from the model rather than being generated here,
                        // so the link built below, which reuses getUniqueKeyPayment, points at
                        // this payment row.
                        paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyClient(clientKey);
                        paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                        paymentEntity.setPushFlag(1);
                        paymentEntities.add(paymentEntity);

                        LedgerEntryEntity ledgerEntryEntityPaymentDR = new LedgerEntryEntity();
                        ledgerEntryEntityPaymentDR.setAmount(paymentAmount);
                        ledgerEntryEntityPaymentDR.setDrCrType(1);
                        ledgerEntryEntityPaymentDR.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        ledgerEntryEntityPaymentDR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntityPaymentDR.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        ledgerEntryEntityPaymentDR.setOrgId(organisationId);
                        ledgerEntryEntityPaymentDR.setPushFlag(1);
                        ledgerEntryEntityPaymentDR.setEnable(0);
                        ledgerEntryEntityPaymentDR.setDeviceCreatedDate(new Date());
                        ledgerEntryEntityPaymentDR.setModifiedDate(new Date());
                        paymentLedgerEntryEntityList.add(ledgerEntryEntityPaymentDR);

                        // Link the payment to the invoice only when invoice payment tracking is on
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                            paymentLinkEntities.add(linkWithPaymentEntity);
                        }
                    }
                }

                // With invoice payment tracking on, spread the adjusted advance over the available advance payments
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && getAdvanceAmountAdjusted() > 0) {
                    List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
                    if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                        double adjustAdvanceAmount = getAdvanceAmountAdjusted();
                        // Spend the adjusted advance greedily over the available payments in list
                        // order. For example, adjusting 500 against 300 and 400 available links
                        // 300 to the first and 200 to the second, then stops. If the list holds
                        // less than the adjusted amount, the remainder is not linked anywhere.
                        for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                            if (adjustAdvanceAmount <= 0) break;
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                            double advanceToAssign;
                            // Only a strictly larger remainder takes the whole available amount.
                            // An equal remainder goes to the else branch, which assigns it all and
                            // ends the loop on the next pass.
                            if (adjustAdvanceAmount > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceToAssign = paymentAvailableEntity.getAdvanceAvailable();
                                adjustAdvanceAmount -= paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceToAssign = adjustAdvanceAmount;
                                adjustAdvanceAmount = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            // The link points at the ledger of the earlier payment that holds the
                            // advance, not at the new sale ledger.
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            // Unlike invoice links, whose key comes from the model, advance links
                            // get a fresh key for each row.
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceToAssign, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                            paymentLinkEntities.add(linkWithPaymentEntity);
                        }
                    }
                }

                // Everything collected in the loops is written only here, after both loops finish.
                // It stays inside the same transaction as the capital transaction and ledger.
                database.ledgerDao().insert(paymentLedgerEntityList);
                database.ledgerEntryDao().insertLedgerEntry(paymentLedgerEntryEntityList);
                database.paymentDao().insert(paymentEntities);
                database.linkWithPaymentDao().insert(paymentLinkEntities);

                // The format counter moves only when the number was not fixed for this one
                // transaction. Only types 28 and 15 advance a counter. Any other type writes the
                // settings back unchanged.
                if (!oneTimeTransactionNoChange) {
                    //Update Settings Format No.
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    if (transactionType == 28) {
                        String formatName = formatNoEntity.getSaleCurrentAssetFormatName();
                        // Each save advances the counter by one. The name is written back as read.
                        long formatNo = formatNoEntity.getSaleCurrentAssetFormatNo() + 1;
                        formatNoEntity.setSaleCurrentAssetFormatName(formatName);
                        formatNoEntity.setSaleCurrentAssetFormatNo(formatNo);
                    } else if (transactionType == 15) {
                        String formatName = formatNoEntity.getSaleFixedAssetFormatName();
                        long formatNo = formatNoEntity.getSaleFixedAssetFormatNo() + 1;
                        formatNoEntity.setSaleFixedAssetFormatName(formatName);
                        formatNoEntity.setSaleFixedAssetFormatNo(formatNo);
                    }

                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                // Runs on the handler's thread, not on this worker thread.
                handler.post(() -> paymentAdjustmentCompleted());

            });
        }).start();
    }

    /**
     * Narration the user entered for these entries
     */
    public String getNarration() {
        return userComment;
    }

    /**
     * The same text becomes the narration of both the capital transaction and the sale ledger.
     */
    public void setNarration(String narration) {
        this.userComment = narration;
    }

    /**
     * Returns the same date that is stored on the capital transaction, so the ledger and the
     * transaction always carry the same date.
     */
    public Date getCreateDate() {
        return createdDate;
    }


}
