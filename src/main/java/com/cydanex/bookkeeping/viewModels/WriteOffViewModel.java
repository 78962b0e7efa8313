/*
 * Records a write-off of a client's outstanding balance as a double-entry ledger transaction. The
 * screen sets the client, mode, date, transaction number and format settings, then calls
 * getCurrentOutstandingData to compute the outstanding amount on a worker thread. Each entered
 * amount goes through setPaymentAmount, which publishes the balance left after the write-off.
 * savePaymentFromClientDetails checks the amount against that outstanding figure, then writes a
 * ledger header, a debit to the organisation's write-off system account, a credit to the client
 * account and a write-off row, and can advance the write-off number counter. Results reach the UI
 * through the callback on the handler's thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WriteOffViewModel extends AndroidViewModel {
    private Application application;
    private IActivityCallbacks defaultCallback;
    private AccountingAppDatabase database;
    /**
     * Created on the thread that builds the view model; worker threads post UI callbacks through
     * it.
     */
    private Handler handler;
    private ClientEntity selectedClientEntity;
    private int paymentMode;
    /**
     * Outstanding minus the entered write-off; posted after the outstanding is computed and again
     * on each amount change.
     */
    private MutableLiveData<Double> balanceAfterWriteOff = new MutableLiveData<>();
    /**
     * Set only by getCurrentOutstandingData and stays 0.00 until that finishes, so isValid rejects
     * any positive amount before then.
     */
    private double currentClientOutstanding = 0.00;
    private double totalWriteOffAmount;
    private String paymentFormatNo = "";
    private Date createdDate;
    private DeviceSettingEntity deviceSettingEntity;
    private FormatNoEntity formatNameSettings;
    /**
     * When true, saving leaves the stored write-off format counter unchanged.
     */
    private boolean oneTimeTransactionNoChange = false;

    public WriteOffViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
    }


    public void setDefaultCallback(IActivityCallbacks defaultCallback) {
        this.defaultCallback = defaultCallback;
    }

    /**
     * selectedClientEntity must be set first. Example: debit 500, credit 200, opening 100 of type
     * 2 gives payments 300 and outstanding 500 - 300 = 200. With any other opening type, invoices
     * become 600 and outstanding 600 - 200 = 400. If no account model is found, nothing is posted
     * and the outstanding keeps its previous value.
     */
    public void getCurrentOutstandingData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                double withoutPayment = 0;
                String uniqueKeyClient = selectedClientEntity.getUniqueKeyClient();
                String uniquekeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClient);
                AccountListModel mAccountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniquekeyAccount);
                if (mAccountListModel != null) {

                    double calculatedInvoiceAmount = mAccountListModel.getDebitAmount();
                    double calculatedPaymentAmount = mAccountListModel.getCreditAmount();

                    // Opening balance type 2 is added to the credit (payment) side; any other
                    // value is added to the debit (invoice) side.
                    if (mAccountListModel.getOpeningCrDrType() == 2) {
                        calculatedPaymentAmount = calculatedPaymentAmount + mAccountListModel.getOpeningBalance();
                    } else {
                        calculatedInvoiceAmount = calculatedInvoiceAmount + mAccountListModel.getOpeningBalance();
                    }
                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + calculatedInvoiceAmount);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + calculatedPaymentAmount);


                    // In view-receipt mode the current write-off amount is taken out of payments
                    // first, e.g. invoices 600, payments 300, write-off 50 gives 600 - 250 = 350.
                    if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                        withoutPayment = calculatedPaymentAmount - totalWriteOffAmount;
                    } else {
                        withoutPayment = calculatedPaymentAmount;
                    }


                    // This figure is posted as the balance before any reduction by the write-off
                    // amount.
                    currentClientOutstanding = calculatedInvoiceAmount - withoutPayment;
                    balanceAfterWriteOff.postValue(currentClientOutstanding);
                }
            }
        }).start();
    }

    public double getCurrentClientOutstanding() {
        return currentClientOutstanding;
    }

    /**
     * Only new-receipt and advance-receipt modes save; any other mode, including view-receipt,
     * does nothing here.
     */
    public void savePaymentFromClientDetails() {
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            savePaymentReceive();
        }

    }

    /**
     * Validation and its messages run on the calling thread; only the database work moves to a new
     * thread.
     */
    private void savePaymentReceive() {
        if (isValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Room's runInTransaction groups the DAO inserts below into a single database
                    // transaction.
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {

                            AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntityByClientId(selectedClientEntity.getUniqueKeyClient());
                            // The organisation id defaults to 0 when missing from preferences; it
                            // selects the write-off system account and is stamped on every row
                            // written.
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            AccountsEntity accountEntityWriteOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_WROF");
                            List<LedgerEntryEntity> alLedgerEntryEntity = new ArrayList<>();
                            List<LedgerEntity> alLedgerEntity = new ArrayList<>();

                            // Rounded once before being used for both entries and the write-off
                            // row, so debit and credit carry the same amount.
                            totalWriteOffAmount = Utils.roundOffByType(totalWriteOffAmount, 11);
                            // This key is the shared foreign key of both entries and the write-off
                            // row, tying them to one ledger header.
                            String uniquekeyFKLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                            LedgerEntity ledgerEntity = new LedgerEntity();
                            ledgerEntity.setNarration("");
                            ledgerEntity.setCreateDate(createdDate);
                            ledgerEntity.setUniqueKeyLedger(uniquekeyFKLedger);
                            ledgerEntity.setOrgId(orgId);
                            ledgerEntity.setPushFlag(1);
                            ledgerEntity.setEnable(0);
                            ledgerEntity.setDeviceCreateDate(new Date());
                            ledgerEntity.setModifiedDate(new Date());
                            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_WRITE_OFF);
                            // The transaction number given to setPaymentFormatNumber, or an empty
                            // string if it was never set.
                            ledgerEntity.setTransactionNo(getPaymentFormatNo());
                            alLedgerEntity.add(ledgerEntity);


                            // Debit (type 1) of the write-off amount against the organisation's
                            // write-off system account.
                            LedgerEntryEntity drEntry = new LedgerEntryEntity();
                            drEntry.setAmount(totalWriteOffAmount);
                            drEntry.setDrCrType(1);
                            drEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            drEntry.setUniqueKeyAccount(accountEntityWriteOff.getUniqueKeyOfAccount());
                            drEntry.setUniqueKeyFKLedger(uniquekeyFKLedger);
                            drEntry.setOrgId(orgId);
                            drEntry.setPushFlag(1);
                            drEntry.setEnable(0);
                            drEntry.setDeviceCreatedDate(new Date());
                            drEntry.setModifiedDate(new Date());
                            alLedgerEntryEntity.add(drEntry);

                            // Credit (type 2) of the same amount to the client's account, which
                            // balances the debit and lowers the client's outstanding.
                            LedgerEntryEntity creditEntry = new LedgerEntryEntity();
                            creditEntry.setAmount(totalWriteOffAmount);
                            creditEntry.setDrCrType(2);
                            creditEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            creditEntry.setUniqueKeyAccount(clientAccountEntity.getUniqueKeyOfAccount());
                            creditEntry.setUniqueKeyFKLedger(uniquekeyFKLedger);
                            creditEntry.setOrgId(orgId);
                            creditEntry.setPushFlag(1);
                            creditEntry.setEnable(0);
                            creditEntry.setDeviceCreatedDate(new Date());
                            creditEntry.setModifiedDate(new Date());
                            alLedgerEntryEntity.add(creditEntry);

                            String uniquekeyWriteOff = Utils.getUniquekeyForTableRowId(application, "WriteOffEntity");
                            // Links the amount to the ledger header and the client account; it
                            // carries no other foreign key, so that field is an empty string.
                            WriteOffEntity writeOffEntity = new WriteOffEntity();
                            writeOffEntity.setUniqueKeyWriteOff(Utils.getUniquekeyForTableRowId(application, "WriteOffEntity"));
                            writeOffEntity.setUniqueKeyFKLedger(uniquekeyFKLedger);
                            writeOffEntity.setUniqueKeyClientAccountEntity(clientAccountEntity.getUniqueKeyOfAccount());
                            writeOffEntity.setUniqueKeyOtherFK("");
                            writeOffEntity.setAmount(totalWriteOffAmount);
                            writeOffEntity.setPushFlag(1);
                            writeOffEntity.setEnable(0);
                            writeOffEntity.setOrgId(orgId);
                            writeOffEntity.setDeviceCreateDate(new Date());

                            // Unless disabled, the stored write-off counter goes up by one with
                            // the same name, e.g. 41 becomes 42; setFormatNameSettings must have
                            // been called before saving.
                            if (!oneTimeTransactionNoChange) {
                                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                                FormatNoEntity formatNoEntity = getFormatNameSettings();
                                String formatStringName = formatNoEntity.getWriteOffFormatName();
                                long formatStringNo = formatNoEntity.getWriteOffFormatNo() + 1;

                                formatNoEntity.setWriteOffFormatName(formatStringName);
                                formatNoEntity.setWriteOffFormatNo(formatStringNo);
                                DeviceSettingRepository deviceSettingRepository1 = new DeviceSettingRepository();
                                deviceSettingRepository1.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                            }
                            // Rows are inserted as the write-off, then the ledger header, then
                            // both entries.
                            database.writeOffDao().insert(writeOffEntity);
                            database.ledgerDao().insert(alLedgerEntity);
                            database.ledgerEntryDao().insertLedgerEntry(alLedgerEntryEntity);
                        }
                    });


                    // Logged after the transaction call returns.
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_receive");
                    // Posted to the handler because this runs on a worker thread; defaultCallback
                    // must be set before saving.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            defaultCallback.showMessage(R.string.msg_write_off_added_successfully);
                            defaultCallback.closeModule();
                        }
                    });

                }
            }).start();
        }
    }

    /**
     * A zero amount is rejected with a message that depends on the mode, and so is an amount above
     * the outstanding. Example: with outstanding 200, an amount of 250 is rejected and 200 is
     * accepted.
     */
    private boolean isValid() {
        double userSelectedWriteOffAmount = totalWriteOffAmount;
        if (userSelectedWriteOffAmount == 0) {
            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM ||
                    paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                defaultCallback.showMessage(R.string.msg_please_add_write_off_amount);
            } else {
                defaultCallback.showMessage(R.string.msg_please_select_invoice_for_payment_or_add_advance_payment);
            }

            return false;
        } else if (currentClientOutstanding < userSelectedWriteOffAmount) {
            defaultCallback.showMessage(R.string.please_enter_write_off_amount_lower_than_outstanding_amount);

            return false;
        }

        return true;
    }

    public ClientEntity getSelectedClientEntity() {
        return selectedClientEntity;
    }

    public void setSelectedClientEntity(ClientEntity selectedClientEntity) {
        this.selectedClientEntity = selectedClientEntity;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public MutableLiveData<Double> getOutstandingLiveData() {
        return balanceAfterWriteOff;
    }

    public double getPaymentAmount() {
        return totalWriteOffAmount;
    }

    /**
     * Publishes the remaining balance from the last computed outstanding, e.g. 200 - 50 = 150; the
     * stored amount is what validation and saving use.
     */
    public void setPaymentAmount(double totalWriteOffAmount) {
        this.totalWriteOffAmount = totalWriteOffAmount;
        balanceAfterWriteOff.postValue((currentClientOutstanding - totalWriteOffAmount));
    }

    public void setCreatedDate(Date createDate) {
        this.createdDate = createDate;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public String getPaymentFormatNo() {
        return paymentFormatNo;
    }

    /**
     * Stored as the transaction number of the ledger header written on save.
     */
    public void setPaymentFormatNumber(String paymentFormatNo) {
        this.paymentFormatNo = paymentFormatNo;
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNameSettings;
    }

    /**
     * Supplies the counter that saving reads and advances unless
     * setOneTimeTransactionNoChange(true) was called.
     */
    public void setFormatNameSettings(FormatNoEntity formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    public void setOneTimeTransactionNoChange(boolean oneTimeChange) {
        this.oneTimeTransactionNoChange = oneTimeChange;
    }
}
