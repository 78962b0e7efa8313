/*
 * Records a manual write-off of part of a client's pending balance. The screen first supplies
 * client, payment type, date, amount, narration, format number and a NavigationActions view
 * through the setters. loadBalance computes the client's pending balance on a background thread.
 * save checks the amount against that balance, then writes a ledger, a debit entry on the
 * write-off account, a credit entry on the client's account and a write-off row inside one Room
 * transaction. Results go back to the view through a Handler. setClient must come before
 * loadBalance, and setView before save.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.listeners.NavigationActions;

public class ManualPaymentReceiveViewModel extends AndroidViewModel {

    /**
     * Receives a string resource id through onTabSelected for each message, and gets onHome after
     * a successful save.
     */
    private NavigationActions view;

    private AccountingAppDatabase database;

    private Date date;
    private long orgId;
    private FormatNoEntity formatNo;
    /**
     * Publishes the full balance after loadBalance, and the balance left after the entered amount
     * each time setAmount is called.
     */
    private MutableLiveData<Double> balanceLiveData = new MutableLiveData<>();
    /**
     * Stays 0 until loadBalance finds an account, so until then any positive amount fails
     * validation.
     */
    private double balance = 0D;
    /**
     * Written to the ledger as its transaction number, not as its narration.
     */
    private String narration = "";
    private int paymentType;
    private ClientEntity client;

    private double amount;
    /**
     * Created without a Looper argument, so it posts to the thread that built this view model.
     */
    private Handler handler;
    /**
     * When true, the save leaves the write-off format number unchanged.
     */
    private boolean skipFormatNo = false;
    private Application application;

    public ManualPaymentReceiveViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        handler = new Handler();
    }

    /**
     * Returns false and sends a message when the amount is zero or above the pending balance. With
     * a balance of 500, an amount of 600 is rejected and an amount of exactly 500 passes.
     */
    private boolean validateAmount() {
        if (amount == 0) {
            // The two view modes get a different zero-amount message from the other modes.
            if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM
                    || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                view.onTabSelected(2131888168);
            } else {
                view.onTabSelected(2131888177);
            }
            return false;
        } else if (balance < amount) {
            view.onTabSelected(R.string.value_greater_than_pending);
            return false;
        }
        return true;
    }

    /**
     * Validation runs on the caller's thread; the database work runs on a new thread. If the
     * transaction throws, its writes are rolled back and the success message below is never
     * posted.
     */
    private void saveReceipt() {
        if (validateAmount()) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {

                            // The client's account takes the credit side of the entry.
                            AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(client.getUniqueKeyClient());
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            // The debit side goes to the organization's system account with code
                            // AC_WROF.
                            AccountsEntity writeOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_WROF");

                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntityList = new ArrayList<>();

                            // Rounding happens once, before any row is built, so the ledger
                            // entries and the write-off row all carry the same value; it also
                            // overwrites the amount field.
                            amount = Utils.roundOffByType(amount, 11);

                            // This key ties both ledger entries and the write-off row to the
                            // single ledger row.
                            String uniquekeyForLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                            //ledger entity creation

                            LedgerEntity ledgerEntity = new LedgerEntity();
                            ledgerEntity.setNarration("");
                            ledgerEntity.setCreateDate(date);
                            ledgerEntity.setUniqueKeyLedger(uniquekeyForLedgerEntity);
                            ledgerEntity.setOrgId(orgId);
                            ledgerEntity.setPushFlag(1);
                            ledgerEntity.setEnable(0);

                            ledgerEntity.setDeviceCreateDate(new Date());
                            ledgerEntity.setModifiedDate(new Date());
                            ledgerEntity.setLedgerType(28);

                            // The narration typed on the screen is stored as the transaction
                            // number, while the narration column is left empty.
                            ledgerEntity.setTransactionNo(getNarration());
                            ledgerEntityList.add(ledgerEntity);

                            //dr ledger entry
                            LedgerEntryEntity ledgerEntryEntityDebit = new LedgerEntryEntity();
                            ledgerEntryEntityDebit.setAmount(amount); // set double amount
                            // Debit type, per the DR=1 CR=2 convention noted on the credit entry.
                            ledgerEntryEntityDebit.setDrCrType(1);
                            ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerEntryEntityDebit.setUniqueKeyAccount(writeOffAccountEntity.getUniqueKeyOfAccount());
                            ledgerEntryEntityDebit.setUniqueKeyFKLedger(uniquekeyForLedgerEntity);

                            ledgerEntryEntityDebit.setOrgId(orgId);
                            ledgerEntryEntityDebit.setPushFlag(1);
                            ledgerEntryEntityDebit.setEnable(0);
                            ledgerEntryEntityDebit.setDeviceCreatedDate(new Date());
                            ledgerEntryEntityDebit.setModifiedDate(new Date());

                            ledgerEntryEntityList.add(ledgerEntryEntityDebit);

                            //cr ledger entry

                            LedgerEntryEntity ledgerEntryEntityCredit = new LedgerEntryEntity();
                            ledgerEntryEntityCredit.setAmount(amount); // set double amount
                            ledgerEntryEntityCredit.setDrCrType(2);  //DR=1 CR=2
                            ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            // Crediting the client's account lowers its debit-minus-credit balance
                            // as loadBalance computes it.
                            ledgerEntryEntityCredit.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                            ledgerEntryEntityCredit.setUniqueKeyFKLedger(uniquekeyForLedgerEntity);

                            ledgerEntryEntityCredit.setOrgId(orgId);
                            ledgerEntryEntityCredit.setPushFlag(1);
                            ledgerEntryEntityCredit.setEnable(0);
                            ledgerEntryEntityCredit.setDeviceCreatedDate(new Date());
                            ledgerEntryEntityCredit.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(ledgerEntryEntityCredit);


                            //write-off entity creation

                            Utils.getUniquekeyForTableRowId(application, "WriteOffEntity");
                            WriteOffEntity writeOffEntity = new WriteOffEntity();
                            writeOffEntity.setUniqueKeyWriteOff(Utils.getUniquekeyForTableRowId(application, "WriteOffEntity"));
                            writeOffEntity.setUniqueKeyFKLedger(uniquekeyForLedgerEntity);
                            writeOffEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                            writeOffEntity.setUniqueKeyOtherFK("");
                            writeOffEntity.setAmount(amount);
                            writeOffEntity.setPushFlag(1);
                            writeOffEntity.setEnable(0);
                            writeOffEntity.setOrgId(orgId);
                            writeOffEntity.setDeviceCreateDate(new Date());

                            // Needs setFormatNo to have supplied a non-null entity. The entity is
                            // changed in place and its write-off number goes up by one, for
                            // example from 41 to 42. It is then saved as JSON inside the same
                            // transaction as the inserts.
                            if (!skipFormatNo) {
                                new FormatNoStore();
                                FormatNoEntity formatNoEntity = getFormatNo();

                                String formatNoKey = formatNoEntity.getWriteOffFormatName();
                                long formatNoValue = formatNoEntity.getWriteOffFormatNo() + 1;

                                formatNoEntity.setWriteOffFormatName(formatNoKey);
                                formatNoEntity.setWriteOffFormatNo(formatNoValue);

                                new FormatNoStore().updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                            }

                            // The write-off row, the ledger and its two entries are inserted
                            // together and roll back together.
                            database.writeOffDao().insert(writeOffEntity);

                            database.ledgerDao().insert(ledgerEntityList);
                            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                        }
                    });

                    // Logged only after runInTransaction returns without throwing.
                    AccountingApplication.getInstance().logEventWithAction("create_payment",
                            "create", "payment_receive");
                    // Runs the confirmation message and the navigation home on the handler's
                    // thread, as the view expects.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(R.string.receipt_created);
                            view.onHome();
                        }
                    });
                }
            }).start();

        }
    }


    /**
     * Only new receipts and client-view receipts are saved; in any other mode save does nothing.
     */
    public void save() {
        if (paymentType == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT
                || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            saveReceipt();
        }
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setView(NavigationActions view) {
        this.view = view;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public void setSkipFormatNo(boolean skipFormatNo) {
        this.skipFormatNo = skipFormatNo;
    }

    /**
     * The remaining value uses whatever balance holds now: with a balance of 500 and an amount of
     * 200 it posts 300, but before loadBalance finishes it posts -200.
     */
    public void setAmount(double amount) {
        this.amount = amount;
        this.balanceLiveData.postValue(balance - amount);
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setClient(ClientEntity client) {
        this.client = client;
    }

    public Date getDate() {
        return date;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Needs client set first. It looks up the client's account key, then that account's debit and
     * credit totals, and adds the opening balance to the credit side when its type is 2 or to the
     * debit side otherwise. The balance is debit minus credit. Example: debit 1000, credit 300 and
     * opening 200 on the debit side give 900.
     */
    public void loadBalance() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String clientKey = client.getUniqueKeyClient();
                String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(clientKey);
                AccountListModel accountEntity = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountKey);

                // With no account row, balance keeps its old value and nothing is posted.
                if (accountEntity != null) {
                    double debitBalance = accountEntity.getDebitAmount();
                    double creditBalance = accountEntity.getCreditAmount();

                    // opening balance on the credit side
                    if (accountEntity.getOpeningCrDrType() == 2) {
                        creditBalance += accountEntity.getOpeningBalance();
                    } else {
                        debitBalance += accountEntity.getOpeningBalance();
                    }

                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + debitBalance);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + creditBalance);

                    // In MODE_VIEW_RECEIPT_FORM the current amount is taken off the credit total,
                    // raising the balance by that amount; in the example above, an amount of 100
                    // gives 1000 instead of 900.
                    if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                        creditBalance -= amount;
                    }
                    balance = debitBalance - creditBalance;
                    balanceLiveData.postValue(balance);
                }

            }
        }).start();
    }


    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public MutableLiveData<Double> getBalanceLiveData() {
        return balanceLiveData;
    }

    public String getNarration() {
        return narration;
    }

    public ClientEntity getClient() {
        return client;
    }


}
