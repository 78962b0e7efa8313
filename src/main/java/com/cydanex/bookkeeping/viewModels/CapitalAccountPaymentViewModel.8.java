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
 * Saves a capital transaction (an asset purchase) with its ledger, its balanced ledger entries,
 * its payments and, when payment tracking is on, the links from payments to the transaction. Each
 * save runs on its own thread inside one database transaction.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {
    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    private Date createdDate = new Date();
    /**
     * Success is reported through this handler because LiveData.setValue may only be called on the
     * main thread, so it must be bound to the main looper.
     */
    private Handler handler;
    private int transactionType;
    /**
     * Payments entered with the purchase. Each one is saved with its own ledger, two ledger
     * entries and a payment row by savePurchaseOfFixedAsset.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private double transactionAmount;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Must be set before savePurchaseAssetInCash runs. Its account key is dereferenced without a
     * null check.
     */
    private AccountsEntity selectedAccountCashBank;
    private DeviceSettingRepository deviceSettingRepository;
    /**
     * When true, saving leaves the stored format counters untouched. When false, each save
     * advances the counter that matches the transaction type.
     */
    private boolean oneTimeTransactionNoChange;
    private Application application;
    private AccountingAppDatabase database;

    /**
     * Saves a purchase paid straight from the selected cash or bank account. A single payment row
     * is written, and a link is added only when invoice payment tracking is on. If any insert
     * throws, runInTransaction rolls every row back, and the success state is never posted.
     */
    private void savePurchaseAssetInCash() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            // selected cash / bank account
            AccountsEntity accountOfClient = getSelectedCashBankAccountTwoEntity();
            String uniqueKeyOfSelectedClientAccount = accountOfClient.getUniqueKeyOfAccount();
            database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfSelectedClientAccount);

            String uniqueKeyAccountOfSelectedAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            // Account two is the cash or bank account itself, with no client lookup, unlike
            // savePurchaseOfFixedAsset.
            String uniqueKeyAccountOfSelectedAccountTwo = uniqueKeyOfSelectedClientAccount;

            // Falls back to 0 when no organisation id is stored, and every row below is tagged
            // with that value.
            long orgId = PreferenceUtils.
                    readFromPreferences(application, "organisation_id", 0L);

            // Both keys are generated before any insert because the capital transaction, the
            // ledger, the entries, the payment and the link all refer to them.
            String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

            // add CapitalTransactionEntity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            // This key must equal the one given to the LedgerEntity below. That shared key is what
            // ties the transaction to its ledger.
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOfSelectedAccountOne);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountOfSelectedAccountTwo);
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            // add LedgerEntity
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);

            // add two ledger entries in database for purchase of assets
            // ledger entry one
            LedgerEntryEntity ledger_entry_sell_from_stock = new LedgerEntryEntity();
            // The two entries carry the same amount, one with type 1 on account one and one with
            // type 2 on account two, so the ledger balances. For example, 500 gives 500 on the
            // asset account and 500 on the cash account.
            ledger_entry_sell_from_stock.setAmount(getTransactionAmount());
            ledger_entry_sell_from_stock.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledger_entry_sell_from_stock.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountOne);
            ledger_entry_sell_from_stock.setDrCrType(1);
            ledger_entry_sell_from_stock.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_from_stock.setPushFlag(1);
            ledger_entry_sell_from_stock.setEnable(0);
            ledger_entry_sell_from_stock.setOrgId(orgId);
            ledger_entry_sell_from_stock.setModifiedDate(new Date());
            ledger_entry_sell_from_stock.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_from_stock);

            // ledger entry two
            LedgerEntryEntity ledger_entry_sell_to_client = new LedgerEntryEntity();
            ledger_entry_sell_to_client.setAmount(getTransactionAmount());
            ledger_entry_sell_to_client.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountTwo);
            ledger_entry_sell_to_client.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledger_entry_sell_to_client.setDrCrType(2);
            ledger_entry_sell_to_client.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_to_client.setPushFlag(1);
            ledger_entry_sell_to_client.setEnable(0);
            ledger_entry_sell_to_client.setOrgId(orgId);
            ledger_entry_sell_to_client.setModifiedDate(new Date());
            ledger_entry_sell_to_client.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_to_client);

            List<LinkWithPaymentEntity> listLinkWithPaymentEntity = new ArrayList<>();
            List<PaymentEntity> listPaymentEntity = new ArrayList<>();

            PaymentEntity paymentEntity = new PaymentEntity();
            String uniquePaymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountOfSelectedAccountTwo);
            paymentEntity.setDateOfPayment(createdDate);
            paymentEntity.setDeviceCreateDate(new Date());
            paymentEntity.setAccountType(getAccountType(transactionType));
            paymentEntity.setOrgId(orgId);
            // The payment uses CrDrType 2, the same value as the second ledger entry on the same
            // account two.
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setTransactionType(transactionType);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            // unique key of capital transaction
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyPayment(uniquePaymentKey);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(1);
            paymentEntity.setPaymentNo(getFormatNo());

            listPaymentEntity.add(paymentEntity);

            // link the payment with the capital transaction
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                LinkWithPaymentEntity linkWithPaymentEntityCapitalTransaction = new LinkWithPaymentEntity();
                linkWithPaymentEntityCapitalTransaction.setEnable(0);
                linkWithPaymentEntityCapitalTransaction.setDeviceCreateDate(new Date());
                linkWithPaymentEntityCapitalTransaction.setOrgId(orgId);
                linkWithPaymentEntityCapitalTransaction.setTransactionLinkType(transactionType);
                linkWithPaymentEntityCapitalTransaction.setPushFlag(1);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                linkWithPaymentEntityCapitalTransaction.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyFKPaymentEntity(uniquePaymentKey);
                // The payment is linked to the capital transaction key, not to the ledger key.
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyClientAccountEntity("");
                listLinkWithPaymentEntity.add(linkWithPaymentEntityCapitalTransaction);
            }

            // data insertion in tables
            database.paymentDao().insert(listPaymentEntity);
            database.linkWithPaymentDao().insert(listLinkWithPaymentEntity);


            // Only the counters for types 27 and 14 change. Any other type writes the settings
            // back unchanged. For example, a fixed-asset counter of 41 is stored as 42, and the
            // format name is written back as it was.
            if (!oneTimeTransactionNoChange) {
                FormatNoEntity formatNoEntity = deviceSettingRepository.
                        getFormatNoSettings();

                if (transactionType == 27) {
                    String formatName = formatNoEntity.getPurchaseCurrentAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseCurrentAssetFormatName(formatName);
                    formatNoEntity.setPurchaseCurrentAssetFormatNo(newFormatNo);

                } else if (transactionType == 14) {
                    String formatName = formatNoEntity.getPurchaseFixedAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseFixedAssetFormatName(formatName);
                    formatNoEntity.setPurchaseFixedAssetFormatNo(newFormatNo);
                }

                // The counters are saved as JSON of the whole FormatNoEntity, so every other field
                // in it is rewritten with the values just read.
                String s = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber
                        (s, false);
            }


            // report the result on the main thread
            handler.post(() -> capitalAccountPaymentLiveData.setValue(
                    ButtonStatesForResources.SAVE_DATA_SUCCESS_STATE));
        }));
        thread.start();
    }

    public AccountsEntity getSelectedCashBankAccountTwoEntity() {
        return selectedAccountCashBank;
    }

    private void savePurchaseOfFixedAsset() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            // get account of client
            String uniqueKeyOfSelectedClient = selectedAccountTwoEntity.getUniqueKeyClient();
            // Account two here is the client's account, found through the client's unique key.
            AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfSelectedClient);

            String uniqueKeyAccountOfSelectedAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountOfSelectedAccountTwo = accountsEntity.getUniqueKeyOfAccount();

            long orgId = PreferenceUtils.
                    readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

            // add CapitalTransactionEntity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOfSelectedAccountOne);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountOfSelectedAccountTwo);
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            // add LedgerEntity
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            // add two ledger entries in database for purchase of assets
            // ledger entry one
            double amount = getTransactionAmount();
            LedgerEntryEntity ledger_entry_sell_from_stock = new LedgerEntryEntity();
            ledger_entry_sell_from_stock.setAmount(amount);
            ledger_entry_sell_from_stock.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                    (application, "LedgerEntryEntity"));
            ledger_entry_sell_from_stock.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountOne);
            ledger_entry_sell_from_stock.setDrCrType(1);
            ledger_entry_sell_from_stock.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_from_stock.setPushFlag(1);
            ledger_entry_sell_from_stock.setEnable(0);
            ledger_entry_sell_from_stock.setOrgId(orgId);
            ledger_entry_sell_from_stock.setModifiedDate(new Date());
            ledger_entry_sell_from_stock.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_from_stock);

            // ledger entry two
            LedgerEntryEntity ledger_entry_sell_to_client = new LedgerEntryEntity();
            ledger_entry_sell_to_client.setAmount(amount);
            ledger_entry_sell_to_client.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountTwo);
            ledger_entry_sell_to_client.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledger_entry_sell_to_client.setDrCrType(2);
            ledger_entry_sell_to_client.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_to_client.setPushFlag(1);
            ledger_entry_sell_to_client.setEnable(0);
            ledger_entry_sell_to_client.setOrgId(orgId);
            ledger_entry_sell_to_client.setModifiedDate(new Date());
            ledger_entry_sell_to_client.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_to_client);

            List<LinkWithPaymentEntity> listLinkWithPaymentEntity = new ArrayList<>();
            List<LedgerEntryEntity> listLedgerEntryEntity = new ArrayList<>();
            List<PaymentEntity> listPaymentEntity = new ArrayList<>();
            List<LedgerEntity> listLedgerEntity = new ArrayList<>();

            // No payment rows are built when the list is null or empty. The batch inserts further
            // down then receive empty lists.
            if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) &&
                    !liveDataNewPaymentEntity.getValue().isEmpty()) {

                AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "create", "payment_invoice");
                for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                    String uniqueKeyLedgerEntityNew = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                    // add LedgerEntity
                    LedgerEntity ledgerEntityPayment = new LedgerEntity();
                    ledgerEntityPayment.setUniqueKeyLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntityPayment.setNarration(paymentLinkModel.getNote());

                    ledgerEntityPayment.setCreateDate(paymentLinkModel.getDateOfPayment());
                    ledgerEntityPayment.setOrgId(orgId);
                    ledgerEntityPayment.setDeviceCreateDate(new Date());
                    ledgerEntityPayment.setModifiedDate(new Date());
                    ledgerEntityPayment.setPushFlag(1);
                    ledgerEntityPayment.setEnable(0);
                    // Each new payment gets its own ledger, separate from the purchase ledger,
                    // with its own key and the payment's own date, note and number.
                    ledgerEntityPayment.setLedgerType(6);
                    ledgerEntityPayment.setTransactionNo(paymentLinkModel.getPaymentNo());

                    listLedgerEntity.add(ledgerEntityPayment);

                    // Insert In Ledger Entry For Accounting
                    LedgerEntryEntity ledgerEntryEntityPayment = new LedgerEntryEntity();
                    // The payment debits the client account (type 1) and credits the payment's own
                    // account (type 2) with the full rounded amount. For example, a 300 payment
                    // gives 300 on each side.
                    ledgerEntryEntityPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(),
                            11));
                    ledgerEntryEntityPayment.setDrCrType(1);
                    ledgerEntryEntityPayment.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                    ledgerEntryEntityPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                            (application, "LedgerEntryEntity"));
                    ledgerEntryEntityPayment.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntryEntityPayment.setOrgId(orgId);
                    ledgerEntryEntityPayment.setPushFlag(1);
                    ledgerEntryEntityPayment.setEnable(0);
                    ledgerEntryEntityPayment.setDeviceCreatedDate(new Date());
                    ledgerEntryEntityPayment.setModifiedDate(new Date());

                    listLedgerEntryEntity.add(ledgerEntryEntityPayment);

                    PaymentEntity paymentEntity = new PaymentEntity();
                    paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                    paymentEntity.setNote(paymentLinkModel.getNote());
                    paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                    paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setAccountType(getAccountType(transactionType));
                    paymentEntity.setOrgId(orgId);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    // Unlike the single payment in savePurchaseAssetInCash, these rows carry
                    // transaction type 0.
                    paymentEntity.setTransactionType(0);
                    paymentEntity.setCrDrType(2);
                    paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    // unique key of capital transaction
                    paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                    paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                    paymentEntity.setUniqueKeyClient(uniqueKeyOfSelectedClient);
                    paymentEntity.setPushFlag(1);
                    paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                    listPaymentEntity.add(paymentEntity);

                    // Insert In Ledger Entry For Accounting
                    LedgerEntryEntity ledgerEntryEntityPayment1 = new LedgerEntryEntity();
                    ledgerEntryEntityPayment1.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                    ledgerEntryEntityPayment1.setDrCrType(2);
                    ledgerEntryEntityPayment1.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    ledgerEntryEntityPayment1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                            (application, "LedgerEntryEntity"));
                    ledgerEntryEntityPayment1.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntryEntityPayment1.setOrgId(orgId);
                    ledgerEntryEntityPayment1.setPushFlag(1);
                    ledgerEntryEntityPayment1.setEnable(0);
                    ledgerEntryEntityPayment1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntityPayment1.setModifiedDate(new Date());

                    listLedgerEntryEntity.add(ledgerEntryEntityPayment1);

                    // Invoice type payment
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1
                            && paymentLinkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                        // Here the client account key is stored on the link. The cash purchase
                        // path stores an empty string instead.
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountOfSelectedAccountTwo);
                        listLinkWithPaymentEntity.add(linkWithPaymentEntity);
                    }
                }
            }

            // Advance Payment
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                // The adjusted advance is spread across the available advance payments in list
                // order, and each one is drained before moving to the next. For example, 700
                // against 500 and 400 links 500 and then 200, then stops. If the available total
                // is below the adjusted amount, the rest is left unlinked.
                if (getAdvanceAmountAdjusted() > 0) {
                    List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
                    if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {

                        double advanceAvailableAmount;
                        double sum = getAdvanceAmountAdjusted();
                        for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                            if (sum <= 0) {
                                break;
                            }
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                            if (sum > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAvailableAmount = paymentAvailableEntity.getAdvanceAvailable();
                                sum = sum - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                // if sum is less than advance available then we set amount of sum
                                advanceAvailableAmount = sum;
                                sum = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            // Each advance link keeps the ledger and payment keys of the existing
                            // advance payment. Only the transaction key ties it to this purchase.
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAvailableAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountOfSelectedAccountTwo);
                            listLinkWithPaymentEntity.add(linkWithPaymentEntity);
                        }
                    }
                }
            }

            // data insertion in tables
            database.ledgerDao().insert(listLedgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(listLedgerEntryEntity);
            database.paymentDao().insert(listPaymentEntity);
            database.linkWithPaymentDao().insert(listLinkWithPaymentEntity);

            if (!oneTimeTransactionNoChange) {
                FormatNoEntity formatNoEntity = deviceSettingRepository.
                        getFormatNoSettings();

                if (transactionType == 27) {
                    String formatName = formatNoEntity.getPurchaseCurrentAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseCurrentAssetFormatName(formatName);
                    formatNoEntity.setPurchaseCurrentAssetFormatNo(newFormatNo);

                } else if (transactionType == 14) {
                    String formatName = formatNoEntity.getPurchaseFixedAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseFixedAssetFormatName(formatName);
                    formatNoEntity.setPurchaseFixedAssetFormatNo(newFormatNo);
                }

                String s = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber
                        (s, false);
            }


            // report the result on the main thread
            handler.post(() -> capitalAccountPaymentLiveData.setValue(
                    ButtonStatesForResources.SAVE_DATA_SUCCESS_STATE));
        }));
        thread.start();
    }

    /**
     * The stored amount stays unrounded. Every reader goes through this getter, so the capital
     * transaction, entries and payments all use the same rounded value.
     */
    public double getTransactionAmount() {
        return Utils.roundOffByType(transactionAmount, 11);
    }

}
