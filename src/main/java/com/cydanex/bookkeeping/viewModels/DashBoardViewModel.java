/*
 * Backs the dashboard screen. On construction it seeds the missing system accounts on a background
 * thread. After that, updateCalculation starts one AsyncTask per visible widget; each task reads
 * totals through the Room DAOs and posts a Bundle or list to its own MutableLiveData, which the
 * screen observes through the getters. The tasks share deviceSettingEntity and orgId, so
 * setDeviceSettings must run before updateCalculation, or no task starts. The class also builds
 * the navigation menus from the feature settings, stores in-app purchase records, and sends the
 * password-reset and skip-registration calls through Retrofit.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.network.ApiClient;
import com.cydanex.bookkeeping.network.responseModel.SignInResponseModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.ProductAverageUtils;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.ProfitLossFifoUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.DefaultDialogCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AndroidViewModel is used so the Application context is available for string resources,
 * preferences and the database singleton without holding an Activity.
 */
public class DashBoardViewModel extends AndroidViewModel {
    public static final String TAG = DashBoardViewModel.class.getSimpleName();
    /**
     * Public and written with postValue in updateDateRange. fetchUpdateSaleOrderData and
     * fetchUpdateEstimateData read its current value, so those two do nothing until a range has
     * been posted and delivered.
     */
    public MutableLiveData<DateRange> dateRangeMutableLiveData = new MutableLiveData<>();
    /**
     * Each of these task fields keeps the last instance started for one widget. updateCalculation
     * and onCleared check it for RUNNING and cancel it before a new run replaces it.
     */
    private CalculationSalePurchase calculationSalePurchase;
    private CalculationTax calculationTax;
    private CalculationPaymentReceivable calculationPaymentReceivable;
    private CalculationExpense calculationExpense;
    private CalculationFundTransfer calculationFundTransfer;
    private CalculationBalanceSheet calculationBalanceSheet;
    private CalculationProfitLoss calculationProfitLoss;
    private AccountingAppDatabase database;
    /**
     * Every Mutable field below receives exactly the object built by its task's background step.
     * The task posts it from onPostExecute, and the screen reads it through the matching public
     * getter.
     */
    private MutableLiveData<Bundle> saleBundleMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> purchaseBundleMutable = new MutableLiveData<>();
    MutableLiveData<Bundle> paymentsBundleMutable = new MutableLiveData<>();
    MutableLiveData<Bundle> receivableBundleMutable = new MutableLiveData<>();
    MutableLiveData<Bundle> expenseBundleMutable = new MutableLiveData<>();
    private MutableLiveData<List<NameAmountModel>> fundTransferMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> profitLossCalculationMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> taxCalculationMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> balanceSheetCalculationMutable = new MutableLiveData<>();
    /**
     * Shared by all tasks. CalculationProfitLoss and getPurchaseCogsTotalAmount dereference it
     * without a null check. CalculationBalanceSheet may replace it from the database on a worker
     * thread when it is null or has no book-keeping start date.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private Application application;
    /**
     * Orders date ranges by ascending start time. Returning -1, 0 or 1 from explicit comparisons,
     * instead of the difference of two longs, keeps the result within int range.
     */
    private Comparator<? super DateRange> sortByYear = (object1, object2) -> {
        long t1 = object1.getStart().getTime();
        long t2 = object2
                .getStart().getTime();
        if (t1 < t2) return -1;
        if (t1 == t2) return 0;
        else return 1;
    };
    /**
     * Only showForgotPasswordMessage uses this, so setActivityCallBack must run before a
     * resetPassword response arrives.
     */
    private DefaultCallbacks activityCallBack;
    /**
     * Read once in the constructor, with 0 when the preference is absent. Several methods read the
     * preference again into a local of the same name instead of using this field.
     */
    private long orgId;

    /**
     * Sorts descending by amount because the arguments are swapped. For amounts 20 and 50,
     * compare(50, 20) calls Double.compare(20, 50), which is negative, so 50 sorts first.
     */
    private static Comparator<NameAmountModel> getLargerAmount = new Comparator<NameAmountModel>() {
        @Override
        public int compare(NameAmountModel object1, NameAmountModel object2) {
            return Double.compare(object2.getAmount(), object1.getAmount());
        }
    };
    /**
     * These two task fields follow the same cancel-and-replace rule as the ones above. The
     * sale-order and estimate tasks started by fetchUpdate* are not stored here.
     */
    private CalculationEstimate calculationEstimate;
    private CalculationSalePurchaseOrder calculationSalePurchaseOrder;
    private MutableLiveData<Bundle> estimateCalculationMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> saleOrderCalculationMutable = new MutableLiveData<>();
    private MutableLiveData<Bundle> purchaseOrderCalculationMutable = new MutableLiveData<>();

    /**
     * The constructor returns before the default accounts exist, because
     * saveAccountDefaultAccountEntry only starts a thread. Code that runs right after construction
     * cannot assume those rows are present.
     */
    public DashBoardViewModel(Application application) {
        super(application);
        this.application = application;
        // orgId is taken from the "organisation_id" preference and stamped on every account and
        // client seeded below.
        orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        database = AccountingAppDatabase.getInstance(application);
        saveAccountDefaultAccountEntry();
    }

    /**
     * Inserts a walk-in client row on the calling thread and returns it, so the caller can link an
     * account to it through the generated unique key. It is only called from the seeding thread,
     * which keeps the insert off the main thread. All text fields except the two names are set to
     * empty strings.
     */
    private ClientEntity saveWalkingClientEntity(long orgId, String s, int clientTypeWalk) {
        ClientEntity clientEntityWalkingCustomer = new ClientEntity();
        clientEntityWalkingCustomer.setOrgName(s);
        clientEntityWalkingCustomer.setContactPersonName(s);
        clientEntityWalkingCustomer.setAddress("");
        clientEntityWalkingCustomer.setBusinessDetail("");
        clientEntityWalkingCustomer.setEmail("");
        clientEntityWalkingCustomer.setBusinessId("");
        clientEntityWalkingCustomer.setShippingAddress("");
        clientEntityWalkingCustomer.setNumber("");
        // Client type 11 gets the "WLK_IN_CUST" system key; every other type, including the 12
        // passed for the supplier, gets "WLK_IN_SUPL".
        if (clientTypeWalk == 11) {
            clientEntityWalkingCustomer.setUniqueKeyClient(Utils.getSystemAccountKeys("WLK_IN_CUST"));
        } else {
            clientEntityWalkingCustomer.setUniqueKeyClient(Utils.getSystemAccountKeys("WLK_IN_SUPL"));
        }
        clientEntityWalkingCustomer.setClientType(clientTypeWalk);
        clientEntityWalkingCustomer.setOpeningBalanceAmount(0.0);
        clientEntityWalkingCustomer.setNarration("");
        // The opening balance is zero, and the opening-balance, modified and device-created dates
        // are all the moment of creation.
        clientEntityWalkingCustomer.setOpeningBalanceDate(new Date());
        clientEntityWalkingCustomer.setOrgId(orgId);
        clientEntityWalkingCustomer.setEnable(0);
        clientEntityWalkingCustomer.setPushFlag(2);
        clientEntityWalkingCustomer.setModifiedDate(new Date());
        clientEntityWalkingCustomer.setDeviceCreatedDate(new Date());
        database.clientsDao().insert(clientEntityWalkingCustomer);
        return clientEntityWalkingCustomer;
    }


    /**
     * Makes sure each of the eleven system accounts exists, keyed by its system account key, so
     * repeat runs do not duplicate rows. Each account is inserted only when the count for its key
     * is 0. The work runs on a plain Thread, and inserts are not wrapped in a transaction.
     */
    private void saveAccountDefaultAccountEntry() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //======CHECK_ALL_DEFAULT_ACCOUNT_EXIST=ALREADY======
                int discountCount = database.accountsDao().getSystemAccountRecordCount("AC_DISC");
                int walkingCustomerCount = database.accountsDao().getSystemAccountRecordCount("AC_WLK_CST");
                int walkingSupplierCount = database.accountsDao().getSystemAccountRecordCount("AC_WLK_SPL");
                int depreciationCount = database.accountsDao().getSystemAccountRecordCount("AC_DEP");
                int interestCount = database.accountsDao().getSystemAccountRecordCount("AC_INT_P");
                int ownerContributionCount = database.accountsDao().getSystemAccountRecordCount("AC_ONR_CBT");
                int revenueFromAssetCount = database.accountsDao().getSystemAccountRecordCount("AC_RFA");
                int roundOffRecordCount = database.accountsDao().getSystemAccountRecordCount("AC_RNF");
                int writeOffRecordCount = database.accountsDao().getSystemAccountRecordCount("AC_WROF");
                int salesReturnCount = database.accountsDao().getSystemAccountRecordCount("AC_SALE_RET");
                int purchaseReturnCount = database.accountsDao().getSystemAccountRecordCount("AC_PURCHASE_RET");
                // For the walk-in customer, the client row is written first. The account's
                // setUniqueKeyFKOtherTable needs that client's unique key.
                if (walkingCustomerCount == 0) {
                    ClientEntity clientEntityWalkingCustomer = saveWalkingClientEntity(orgId, application.getString(R.string.walk_in_customer), 11);
                    AccountsEntity accountsEntityWalkingCustomer = new AccountsEntity();
                    accountsEntityWalkingCustomer.setNameOfAccount(application.getString(R.string.walk_in_customer));
                    // Account type 12 and default account 12 put this account in the 12/13 branch
                    // of the balance sheet. That branch splits its balance into receivable or
                    // payable.
                    accountsEntityWalkingCustomer.setAccountType(12);
                    accountsEntityWalkingCustomer.setOrgId(orgId);
                    accountsEntityWalkingCustomer.setUniqueKeyFKOtherTable(clientEntityWalkingCustomer.getUniqueKeyClient());
                    accountsEntityWalkingCustomer.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_WLK_CST"));
                    accountsEntityWalkingCustomer.setDefaultAccount(12);
                    accountsEntityWalkingCustomer.setEnable(0);
                    accountsEntityWalkingCustomer.setPushFlag(1);
                    accountsEntityWalkingCustomer.setDeviceCreateDate(new Date());
                    accountsEntityWalkingCustomer.setSystemAccountKey("AC_WLK_CST");
                    accountsEntityWalkingCustomer.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityWalkingCustomer);
                }
                // Mirrors the customer block with client type 12 and account type 13, linking the
                // supplier account to the supplier client's key.
                if (walkingSupplierCount == 0) {
                    ClientEntity clientEntityWalkingSupplier = saveWalkingClientEntity(orgId, application.getString(R.string.walk_in_supplier), 12);
                    AccountsEntity accountsEntityWalkingSupplier = new AccountsEntity();
                    accountsEntityWalkingSupplier.setNameOfAccount(application.getString(R.string.walk_in_supplier));
                    accountsEntityWalkingSupplier.setAccountType(13);
                    accountsEntityWalkingSupplier.setOrgId(orgId);
                    accountsEntityWalkingSupplier.setUniqueKeyFKOtherTable(clientEntityWalkingSupplier.getUniqueKeyClient());
                    accountsEntityWalkingSupplier.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_WLK_SPL"));
                    accountsEntityWalkingSupplier.setDefaultAccount(13);
                    accountsEntityWalkingSupplier.setEnable(0);
                    accountsEntityWalkingSupplier.setPushFlag(1);
                    accountsEntityWalkingSupplier.setDeviceCreateDate(new Date());
                    accountsEntityWalkingSupplier.setSystemAccountKey("AC_WLK_SPL");
                    accountsEntityWalkingSupplier.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityWalkingSupplier);
                }
                // The discount account links to no other table, so its foreign key is an empty
                // string. Account type 9 puts it in the expense group (types 5 and 9) of the
                // balance sheet.
                if (discountCount == 0) {
                    AccountsEntity accountsEntityDiscount = new AccountsEntity();
                    accountsEntityDiscount.setNameOfAccount("Discount Account");
                    accountsEntityDiscount.setAccountType(9);
                    accountsEntityDiscount.setOrgId(orgId);
                    accountsEntityDiscount.setUniqueKeyFKOtherTable("");
                    accountsEntityDiscount.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_DISC"));
                    accountsEntityDiscount.setDefaultAccount(9);
                    accountsEntityDiscount.setEnable(0);
                    accountsEntityDiscount.setPushFlag(1);
                    accountsEntityDiscount.setDeviceCreateDate(new Date());
                    accountsEntityDiscount.setSystemAccountKey("AC_DISC");
                    accountsEntityDiscount.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityDiscount);
                }

                // Round-off uses the same type 9 as discount, so both land in the same expense
                // group and in the type 9 discount sum of the balance sheet.
                if (roundOffRecordCount == 0) {
                    AccountsEntity accountsEntityCardFeesRoundOff = new AccountsEntity();
                    accountsEntityCardFeesRoundOff.setNameOfAccount("Round Off Account");
                    accountsEntityCardFeesRoundOff.setAccountType(9);
                    accountsEntityCardFeesRoundOff.setOrgId(orgId);
                    accountsEntityCardFeesRoundOff.setUniqueKeyFKOtherTable("");
                    accountsEntityCardFeesRoundOff.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_RNF"));
                    accountsEntityCardFeesRoundOff.setDefaultAccount(9);
                    accountsEntityCardFeesRoundOff.setEnable(0);
                    accountsEntityCardFeesRoundOff.setPushFlag(1);
                    accountsEntityCardFeesRoundOff.setDeviceCreateDate(new Date());
                    accountsEntityCardFeesRoundOff.setSystemAccountKey("AC_RNF");
                    accountsEntityCardFeesRoundOff.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityCardFeesRoundOff);
                }

                // Type 15 is the one the balance sheet reads as capital, from the
                // credit-minus-debit balance.
                if (ownerContributionCount == 0) {
                    AccountsEntity accountsEntityOwnerContribution = new AccountsEntity();
                    accountsEntityOwnerContribution.setNameOfAccount(application.getString(R.string.owner_contribution));
                    accountsEntityOwnerContribution.setAccountType(15);
                    accountsEntityOwnerContribution.setOrgId(orgId);
                    accountsEntityOwnerContribution.setUniqueKeyFKOtherTable("");
                    accountsEntityOwnerContribution.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_ONR_CBT"));
                    accountsEntityOwnerContribution.setDefaultAccount(15);
                    accountsEntityOwnerContribution.setEnable(0);
                    accountsEntityOwnerContribution.setPushFlag(1);
                    accountsEntityOwnerContribution.setDeviceCreateDate(new Date());
                    accountsEntityOwnerContribution.setSystemAccountKey("AC_ONR_CBT");
                    accountsEntityOwnerContribution.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityOwnerContribution);
                }
                // Depreciation is seeded as type 9 like discount and round-off.
                if (depreciationCount == 0) {
                    AccountsEntity accountsEntityDep = new AccountsEntity();
                    accountsEntityDep.setNameOfAccount(application.getString(R.string.depreciation));
                    accountsEntityDep.setAccountType(9);
                    accountsEntityDep.setOrgId(orgId);
                    accountsEntityDep.setUniqueKeyFKOtherTable("");
                    accountsEntityDep.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_DEP"));
                    accountsEntityDep.setDefaultAccount(9);
                    accountsEntityDep.setEnable(0);
                    accountsEntityDep.setPushFlag(1);
                    accountsEntityDep.setDeviceCreateDate(new Date());
                    accountsEntityDep.setSystemAccountKey("AC_DEP");
                    accountsEntityDep.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityDep);
                }
                // Interest is seeded as type 9 as well.
                if (interestCount == 0) {
                    AccountsEntity accountsEntityInt = new AccountsEntity();
                    accountsEntityInt.setNameOfAccount(application.getString(R.string.interest));
                    accountsEntityInt.setAccountType(9);
                    accountsEntityInt.setOrgId(orgId);
                    accountsEntityInt.setUniqueKeyFKOtherTable("");
                    accountsEntityInt.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_INT_P"));
                    accountsEntityInt.setDefaultAccount(9);
                    accountsEntityInt.setEnable(0);
                    accountsEntityInt.setPushFlag(1);
                    accountsEntityInt.setDeviceCreateDate(new Date());
                    accountsEntityInt.setSystemAccountKey("AC_INT_P");
                    accountsEntityInt.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityInt);
                }
                // Type 6 falls in the income group with type 1 in the balance sheet, and in the
                // "otherIncome" sum of CalculationProfitLoss.
                if (revenueFromAssetCount == 0) {
                    AccountsEntity accountsEntityRFA = new AccountsEntity();
                    accountsEntityRFA.setNameOfAccount(application.getString(R.string.revenue_from_asset));
                    accountsEntityRFA.setAccountType(6);
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    accountsEntityRFA.setOrgId(orgId);
                    accountsEntityRFA.setUniqueKeyFKOtherTable("");
                    accountsEntityRFA.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_RFA"));
                    accountsEntityRFA.setDefaultAccount(6);
                    accountsEntityRFA.setEnable(0);
                    accountsEntityRFA.setPushFlag(1);
                    accountsEntityRFA.setDeviceCreateDate(new Date());
                    accountsEntityRFA.setSystemAccountKey("AC_RFA");
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityRFA);
                }

                // Write-off is type 5, which CalculationExpense lists as its own account in the
                // top-expense breakdown.
                if (writeOffRecordCount == 0) {
                    AccountsEntity accountsEntityRFA = new AccountsEntity();
                    accountsEntityRFA.setNameOfAccount(application.getString(R.string.write_off));
                    accountsEntityRFA.setAccountType(5);
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    accountsEntityRFA.setOrgId(orgId);
                    accountsEntityRFA.setUniqueKeyFKOtherTable("");
                    accountsEntityRFA.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_WROF"));
                    accountsEntityRFA.setDefaultAccount(5);
                    accountsEntityRFA.setEnable(0);
                    accountsEntityRFA.setPushFlag(1);
                    accountsEntityRFA.setDeviceCreateDate(new Date());
                    accountsEntityRFA.setSystemAccountKey("AC_WROF");
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityRFA);
                }

                // Sales return is type 1, the same type CalculationSalePurchase and
                // CalculationProfitLoss total as sales. Its debits therefore reduce those totals.
                if (salesReturnCount == 0) {
                    AccountsEntity accountsEntityRFA = new AccountsEntity();
                    accountsEntityRFA.setNameOfAccount(application.getString(R.string.sales_return));
                    accountsEntityRFA.setAccountType(1);
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    accountsEntityRFA.setOrgId(orgId);
                    accountsEntityRFA.setUniqueKeyFKOtherTable("");
                    accountsEntityRFA.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_SALE_RET"));
                    accountsEntityRFA.setDefaultAccount(1);
                    accountsEntityRFA.setEnable(0);
                    accountsEntityRFA.setPushFlag(1);
                    accountsEntityRFA.setDeviceCreateDate(new Date());
                    accountsEntityRFA.setSystemAccountKey("AC_SALE_RET");
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityRFA);
                }

                // Purchase return is type 3, the purchase group of the balance sheet. There its
                // credits reduce the purchase movement.
                if (purchaseReturnCount == 0) {
                    AccountsEntity accountsEntityRFA = new AccountsEntity();
                    accountsEntityRFA.setNameOfAccount(application.getString(R.string.purchase_return));
                    accountsEntityRFA.setAccountType(3);
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    accountsEntityRFA.setOrgId(orgId);
                    accountsEntityRFA.setUniqueKeyFKOtherTable("");
                    accountsEntityRFA.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_PURCHASE_RET"));
                    accountsEntityRFA.setDefaultAccount(3);
                    accountsEntityRFA.setEnable(0);
                    accountsEntityRFA.setPushFlag(1);
                    accountsEntityRFA.setDeviceCreateDate(new Date());
                    accountsEntityRFA.setSystemAccountKey("AC_PURCHASE_RET");
                    accountsEntityRFA.setDefaultAccountFlag(true);
                    database.accountsDao().insert(accountsEntityRFA);
                }
            }
        }).start();
    }

    /**
     * Returns total debit minus total credit of all opening balances. When inventory is enabled,
     * the debit side also includes the opening stock value of products created on or before
     * endDate. Example: credits 500 and debits 300 give diff 200 and a result of -200; credits 300
     * and debits 500 give 200. The balance sheet books a positive result as a liability and a
     * negative one as an asset.
     */
    private double getDifferenceInOpeningBalance(List<AccountListModel> accountListModels, DeviceSettingEntity deviceSettingEntity, String endDate) {
        double totalCredit = 0, totalDebit = 0;
        for (int i = 0; i < accountListModels.size(); i++) {
            // Opening type 2 counts as credit; any other value counts as debit.
            if (accountListModels.get(i).getOpeningCrDrType() == 2) {
                totalCredit = totalCredit + accountListModels.get(i).getOpeningBalance();
            } else {
                totalDebit = totalDebit + accountListModels.get(i).getOpeningBalance();
            }
        }
        if (deviceSettingEntity.isInventoryEnable()) {
            List<ProductEntity> productEntities = database.productDao().getInventoryProductList();
            double totalInventory = 0;
            for (int j = 0; j < productEntities.size(); j++) {
                // The inclusive date test needs both before() and equals(). A product created
                // exactly on endDate would fail before() alone.
                if (productEntities.get(j).getCreatedDate().before(DateUtil.getDateString(endDate)) || productEntities.get(j).getCreatedDate().
                        equals(DateUtil.getDateString(endDate))) {
                    // Qty times rate is rounded with type 11 per product before summing. Across
                    // this class, type 11 is applied to money values and type 12 to quantities.
                    totalInventory = totalInventory + Utils.roundOffByType(productEntities.get(j).getOpeningStockQty()
                            * productEntities.get(j).getOpeningStockRate(), 11);
                }
            }
            totalDebit = totalDebit + totalInventory;
        }
        double diff = totalCredit - totalDebit;
        if (diff > 0) {
            return Math.abs(diff) * -1;
        } else {
            return Math.abs(diff);
        }

    }

    /**
     * Returns the account's full balance: the opening amount on its own side plus the period
     * credit and debit amounts. Type 2 reads the balance as credit minus debit; any other type as
     * debit minus credit. Example: opening debit 100, debits 40 and credits 10 give 130 for type 1
     * and -130 for type 2.
     */
    private double getAssetCalculationValue(AccountListModel accountListModel, int type) {
        double totalDebit = 0, totalCredit = 0;
        if (accountListModel.getOpeningCrDrType() == 2) {
            totalCredit = totalCredit + accountListModel.getOpeningBalance();
        } else {
            totalDebit = totalDebit + accountListModel.getOpeningBalance();
        }
        totalCredit = totalCredit + accountListModel.getCreditAmount();
        totalDebit = totalDebit + accountListModel.getDebitAmount();
        if (type == 2) {
            double diff = (totalCredit - totalDebit);
            return diff;
        } else {
            double diff = totalDebit - totalCredit;
            return diff;
        }
    }

    /**
     * Computes the same totals as getAssetCalculationValue, then returns the negation of the
     * selected difference. Both branches of the final if return -diff. Type 2 therefore yields
     * debit minus credit, and type 1 credit minus debit. Example: opening debit 100 with credits
     * 30 gives diff -70 for type 2 and a result of 70.
     */
    private double getCreditDebitDiffTotalClient(AccountListModel accountListModel, int type) {
        double totalCredit = 0, totalDebit = 0;
        if (accountListModel.getOpeningCrDrType() == 2) {
            totalCredit = totalCredit + accountListModel.getOpeningBalance();
        } else {
            totalDebit = totalDebit + accountListModel.getOpeningBalance();
        }
        totalCredit = totalCredit + accountListModel.getCreditAmount();
        totalDebit = totalDebit + accountListModel.getDebitAmount();
        double diff;
        if (type == 2) {
            diff = totalCredit - totalDebit;
        } else {
            diff = totalDebit - totalCredit;
        }
        if (diff > 0) {
            return Math.abs(diff) * -1;
        } else {
            return Math.abs(diff);
        }
    }

    /**
     * Uses only the opening amount and ignores period movement, which the balance sheet queries
     * separately by date. Type 2 returns credit minus debit. Example: an opening credit of 80
     * returns 80 for type 2 and -80 otherwise.
     */
    private double getProfitLossOpeningCalculation(AccountListModel accountListModel, int type) {
        double totalDebit = 0;
        double totalCredit = 0;
        if (accountListModel.getOpeningCrDrType() == 2) {
            totalCredit = totalCredit + accountListModel.getOpeningBalance();
        } else {
            totalDebit = totalDebit + accountListModel.getOpeningBalance();
        }
        if (type == 2) {
            double diff = (totalCredit - totalDebit);
            return diff;
        } else {
            double diff = totalDebit - totalCredit;
            return diff;
        }
    }

    /**
     * Cost of purchases plus FIFO cost of goods sold up to a cut-off. It takes the purchase ledger
     * total before endDate, then adds FIFO COGS up to the day before endDate. The balance sheet
     * passes the period start here, so the result is the cost side of profit before the period.
     */
    private double getPurchaseCogsTotalAmountFIFO(long orgId, String endDate) {
        double totalAmount;
        List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTaxBefore(orgId, endDate, true);
        totalAmount = calculateTotalNew(ledgerPurchase);
        String endDateDayBefore = DateUtil.getDateDayBefore(endDate);
        totalAmount = totalAmount + addCOGSFifoBeforeNew(endDateDayBefore);
        return totalAmount;
    }

    /**
     * The average-cost version of the cut-off cost. The COGS part arrives precomputed as
     * avgAmount, so this only adds it to the purchase ledger total before endDate.
     */
    private double getPurchaseCogsTotalAmountAverage(long orgId, String endDate, double avgAmount) {
        double totalAmount;
        List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTaxBefore(orgId, endDate, true);
        totalAmount = calculateTotalNew(ledgerPurchase);
        totalAmount = totalAmount + avgAmount;
        return totalAmount;
    }

    /**
     * Cost for the period. It takes the period's purchase ledger total and adds the COGS that
     * falls in the period. Method 0 uses FIFO for the range; any other value uses the average
     * path, adding avgClosingAmount minus avgAmount. Both branches of that inner if apply the same
     * difference: 900 against 600 adds 300, and 500 against 600 subtracts 100.
     */
    private double getPurchaseCogsTotalAmountForBalanceSheet(String startDate, String endDate, int inventoryValuationMethod, double avgAmount) {
        double totalAmount;
        List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, startDate, endDate, true);
        totalAmount = calculateTotalNew(ledgerPurchase);
        if (inventoryValuationMethod == 0) {
            totalAmount = totalAmount + addCOGSFifoNew(startDate, endDate);
        } else {
            double avgClosingAmount = addCOGSAverage(endDate, false);
            if (avgClosingAmount > avgAmount) {
                totalAmount = totalAmount + (avgClosingAmount - avgAmount);
            } else {
                totalAmount = totalAmount - (avgAmount - avgClosingAmount);
            }
        }
        return totalAmount;
    }

    /**
     * Sums the transaction amounts of the FIFO COGS entries that ProfitLossFifoUtils returns for
     * the range, rounding the total once with type 11. An empty list gives 0.
     */
    private double addCOGSFifoNew(String startDate, String endDate) {
        List<LedgerDetailsModel> cogsAmount = new ProfitLossFifoUtils(application).getCogsCalculation(startDate, endDate);
        double finalAmount = 0;
        for (int i = 0; i < cogsAmount.size(); i++) {
            finalAmount = finalAmount + cogsAmount.get(i).getTransactionAmount();
        }
        return Utils.roundOffByType(finalAmount, 11);
    }

    /**
     * Same summation as addCOGSFifoNew, but over all COGS entries up to and including endDate.
     */
    private double addCOGSFifoBeforeNew(String endDate) {
        List<LedgerDetailsModel> cogsAmount = new ProfitLossFifoUtils(application).getCogsCalculationTillDate(endDate);
        double finalAmount = 0;
        for (int i = 0; i < cogsAmount.size(); i++) {
            finalAmount = finalAmount + cogsAmount.get(i).getTransactionAmount();
        }
        return Utils.roundOffByType(finalAmount, 11);
    }

    /**
     * Cumulative average-cost COGS up to endDate, summed over every inventory product. Only the
     * first element, the amount, of each product's result is used. inPeriod only changes which
     * inventory/reconcile rows are fetched, and the running sum is rounded after each product.
     */
    private double addCOGSAverage(String endDate, boolean inPeriod) {
        double finalAmount = 0;
        List<ProductEntity> inventoryProductList = database.productDao().getInventoryProductList();
        List<InventoryAndReconcileEntity> reconcile = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, endDate, inPeriod);
        for (int i = 0; i < inventoryProductList.size(); i++) {
            double[] saleQtyAndPAverage = getCOGSAverageCalculationOfProduct(reconcile, inventoryProductList.get(i).getUniqueKeyProduct(), endDate, false);
            finalAmount = Utils.roundOffByType(finalAmount + saleQtyAndPAverage[0], 11);
        }
        return Utils.roundOffByType(finalAmount, 11);
    }

    /**
     * Returns {quantity, amount} of purchases of one product made inside [startDate, endDate]
     * inclusive. Only type 1 rows count, excluding opening stock and returned rows. Example: rows
     * 5 at 10 and 3 at 20 give {8, 110}.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> inventoryEntityList, String uniqueKeyProduct, Date startDate, Date endDate) {
        double totalAmount = 0;
        double totalQty = 0;
        for (int i = 0; i < inventoryEntityList.size(); i++) {
            if (inventoryEntityList.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                if ((inventoryEntityList.get(i).getCreatedDate().getTime() >= startDate.getTime()
                        && inventoryEntityList.get(i).getCreatedDate().getTime() <= endDate.getTime()) &&
                        inventoryEntityList.get(i).getType() == 1
                        && !inventoryEntityList.get(i).isOpeningStock() &&
                        !inventoryEntityList.get(i).isProductReturned()) {
                    totalAmount = totalAmount + Utils.roundOffByType(inventoryEntityList.get(i).getQuantity()
                            * inventoryEntityList.get(i).getRate(), 11);
                    totalQty = totalQty + inventoryEntityList.get(i).getQuantity();
                }
            }
        }
        double[] array = new double[2];
        array[0] = Utils.roundOffByType(totalQty, 12);
        array[1] = Utils.roundOffByType(totalAmount, 11);
        return array;
    }

    /**
     * Balance of one account up to endDate: ledger plus opening debits, minus ledger plus opening
     * credits. Example: opening debit 200, ledger debit 50, ledger credit 30 gives 220. The
     * account name is copied so the list can be shown without another lookup.
     */
    private NameAmountModel getAllAmount(AccountsEntity accountsEntity, String endDate) {
        double creditOpeningAmount = 0, debitOpeningAmount = 0, ledgerDebitAmount = 0, ledgerCreditAmount = 0;
        creditOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountIdByDate(accountsEntity.getUniqueKeyOfAccount(), 2, endDate);
        debitOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountIdByDate(accountsEntity.getUniqueKeyOfAccount(), 1, endDate);
        ledgerCreditAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(accountsEntity.getUniqueKeyOfAccount(), endDate, 2);
        ledgerDebitAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(accountsEntity.getUniqueKeyOfAccount(), endDate, 1);
        ledgerDebitAmount = ledgerDebitAmount + debitOpeningAmount;
        ledgerCreditAmount = ledgerCreditAmount + creditOpeningAmount;
        double balanceStatus = ledgerDebitAmount - ledgerCreditAmount;
        NameAmountModel nameAmountModel = new NameAmountModel();
        nameAmountModel.setName(accountsEntity.getNameOfAccount());
        nameAmountModel.setAmount(balanceStatus);
        return nameAmountModel;
    }

    /**
     * Closing stock value under FIFO: the sum of the amounts of the lots that ProfitLossFifoUtils
     * reports as still on hand at endDate.
     */
    private double getClosingStockAmountValueFIFONew(String endDate) {
        List<RemainingStockEntity> remainingStockEntityList = new ProfitLossFifoUtils(application).getOpeningClosingStockNEW(endDate, false);
        double totalAmount = 0;
        for (int j = 0; j < remainingStockEntityList.size(); j++) {
            totalAmount = totalAmount + remainingStockEntityList.get(j).getAmount();
        }
        return totalAmount;
    }

    /**
     * Period purchase total plus period COGS by valuation method. Method 0 adds FIFO and 1 adds
     * average; any other value adds 0. It reads deviceSettingEntity directly, so that field must
     * be non-null.
     */
    private double getPurchaseCogsTotalAmount(String startDate, String endDate) {
        double totalAmount;
        List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, startDate, endDate, true);
        totalAmount = calculateTotalNew(ledgerPurchase);
        double cogs = 0;
        if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
            cogs = addCOGSFifoNew(startDate, endDate);
        } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
            cogs = addCOGSAvg(startDate, endDate);
        }
        totalAmount = totalAmount + cogs;
        return totalAmount;
    }

    /**
     * Plain sum of the amounts; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> ledgers) {
        double totalAmount = 0;
        for (ProfitAndLossEntityNew ledger : ledgers) {
            totalAmount = totalAmount + ledger.getAmount();
        }
        return totalAmount;
    }

    /**
     * Average-cost COGS inside a period. If both dates are empty, each product's full-history COGS
     * is summed. Otherwise each product contributes its cumulative COGS at endDate minus its
     * cumulative COGS at the day before startDate. Example: 1200 by the end and 800 before the
     * start add 400.
     */
    private double addCOGSAvg(String startDate, String endDate) {
        double finalAmount = 0;
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        boolean isAllTransaction = (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate));
        List<ProductEntity> inventoryProductList = database.productDao().getInventoryProductList();
        List<InventoryAndReconcileEntity> reconcile = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, endDate, false);
        if (isAllTransaction) {
            for (int i = 0; i < inventoryProductList.size(); i++) {
                double[] saleQtyAndPAverage = getCOGSAverageCalculationOfProduct(reconcile, inventoryProductList.get(i).getUniqueKeyProduct(), endDate, true);
                finalAmount = finalAmount + saleQtyAndPAverage[0];
            }
        } else {
            for (int i = 0; i < inventoryProductList.size(); i++) {
                // The cut-off is the day before startDate, so sales made on the start date fall
                // into the period, not into the earlier total.
                String endDateByAddingOneDay = DateUtil.getDateDayBefore(startDate);
                double[] saleQtyAndPAverage = getCOGSAverageCalculationOfProduct(reconcile, inventoryProductList.get(i).getUniqueKeyProduct(), endDateByAddingOneDay, false);
                double[] saleQtyAndPAverageLast = getCOGSAverageCalculationOfProduct(reconcile, inventoryProductList.get(i).getUniqueKeyProduct(), endDate, false);
                double reconciled = Utils.roundOffByType(saleQtyAndPAverageLast[0] - saleQtyAndPAverage[0], 11);
                finalAmount = finalAmount + reconciled;
            }
        }
        return Utils.roundOffByType(finalAmount, 11);
    }

    /**
     * Net purchase value of one product. Type 1 rows that are not returned add qty times rate;
     * rows of any other type that are marked returned subtract it. Example: a purchase of 10 at 5
     * and a returned row of 2 at 5 give 40.
     */
    private double getAllPurchaseCalculationByProduct(List<InventoryEntity> inventoryEntityList, String uniqueKeyProduct) {
        double totalAmount = 0;
        for (int i = 0; i < inventoryEntityList.size(); i++) {
            if (inventoryEntityList.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                if (inventoryEntityList.get(i).getType() == 1) {
                    if (!inventoryEntityList.get(i).isProductReturned()) {
                        totalAmount = totalAmount + Utils.roundOffByType(inventoryEntityList.get(i).getQuantity()
                                * inventoryEntityList.get(i).getRate(), 11);
                    }
                } else {
                    if (inventoryEntityList.get(i).isProductReturned()) {
                        totalAmount = totalAmount - Utils.roundOffByType(inventoryEntityList.get(i).getQuantity()
                                * inventoryEntityList.get(i).getRate(), 11);
                    }
                }
            }
        }
        return totalAmount;
    }

    /**
     * Same rule as the InventoryEntity overload, over inventory/reconcile rows. Rows with a null
     * product key are skipped before equals() is called.
     */
    private double getAllPurchaseCalculationByProductKey(List<InventoryAndReconcileEntity> inventoryEntityList, String uniqueKeyProduct) {
        double totalAmount = 0;
        for (int i = 0; i < inventoryEntityList.size(); i++) {
            if (inventoryEntityList.get(i).getUniqueKeyProduct() != null && inventoryEntityList.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                if (inventoryEntityList.get(i).getType() == 1) {
                    if (!inventoryEntityList.get(i).isProductReturned()) {
                        totalAmount = totalAmount + Utils.roundOffByType(inventoryEntityList.get(i).getQuantity()
                                * inventoryEntityList.get(i).getRate(), 11);
                    }
                } else {
                    if (inventoryEntityList.get(i).isProductReturned()) {
                        totalAmount = totalAmount - Utils.roundOffByType(inventoryEntityList.get(i).getQuantity()
                                * inventoryEntityList.get(i).getRate(), 11);
                    }
                }
            }
        }
        return totalAmount;
    }

    /**
     * Values a product's remaining stock from its latest purchases. It filters inventory and
     * reconciliation rows to the product and gets the stock quantity from getCalculatedStock. It
     * then walks type 1 rows from last to first, taking whole rows while stock covers them and the
     * remainder at the next row's rate. Example: stock 12 with purchases 10 at 5 then 5 at 6 gives
     * 30 plus 7 at 5, which is 65.
     */
    private double getAllClosingStockAmount(ProductEntity productEntity, List<InventoryEntity> inventoryEntityList,
                                            List<ReconciliationEntity> reconciliationEntityList) {
        List<InventoryEntity> finalList = new ArrayList<>();
        List<ReconciliationEntity> finalListRecon = new ArrayList<>();
        for (int i = 0; i < inventoryEntityList.size(); i++) {
            if (inventoryEntityList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                finalList.add(inventoryEntityList.get(i));
            }
        }
        for (int i = 0; i < reconciliationEntityList.size(); i++) {
            if (reconciliationEntityList.get(i).getUniqueKeyProductEntity().equals(productEntity.getUniqueKeyProduct())) {
                finalListRecon.add(reconciliationEntityList.get(i));
            }
        }
        double calculatedStock = getCalculatedStock(finalListRecon, finalList);
        double closingAmount = 0;
        for (int j = finalList.size() - 1; j >= 0; j--) {
            if (finalList.get(j).getType() == 1) {
                if (calculatedStock >= finalList.get(j).getQuantity()) {
                    calculatedStock = calculatedStock - finalList.get(j).getQuantity();
                    closingAmount = closingAmount + Utils.roundOffByType(finalList.get(j).getQuantity()
                            * finalList.get(j).getRate(), 11);
                } else {
                    closingAmount = closingAmount + Utils.roundOffByType(calculatedStock * finalList.get(j).getRate(), 11);
                    calculatedStock = 0;
                }

                // Stops once the stock is consumed, so older purchases never add value.
                if (calculatedStock == 0) {
                    break;
                }

            }


        }
        return Utils.roundOffByType(closingAmount, 11);
    }

    /**
     * Stock quantity for one product. With reconciliations, it starts from the physical stock of
     * the last one in the list and applies only rows created strictly after it. Without any, it
     * nets all rows. Type 1 adds and every other type subtracts. Example: physical 20, then
     * purchase 5 and sale 8, gives 17.
     */
    private double getCalculatedStock(List<ReconciliationEntity> finalListRecon, List<InventoryEntity> inventoryEntityList) {
        double openingStock = 0;
        if (!finalListRecon.isEmpty()) {
            ReconciliationEntity reconciliationEntity = finalListRecon.get(finalListRecon.size() - 1);
            openingStock = openingStock + reconciliationEntity.getPhysicalStock();
            for (int i = 0; i < inventoryEntityList.size(); i++) {
                if (reconciliationEntity.getCreatedDate().before(inventoryEntityList.get(i).getCreatedDate())) {
                    if (inventoryEntityList.get(i).getType() == 1) {
                        openingStock = openingStock + inventoryEntityList.get(i).getQuantity();
                    } else {
                        openingStock = openingStock - inventoryEntityList.get(i).getQuantity();
                    }
                }
            }
        } else {
            for (int i = 0; i < inventoryEntityList.size(); i++) {
                if (inventoryEntityList.get(i).getType() == 1) {
                    openingStock = openingStock + inventoryEntityList.get(i).getQuantity();
                } else {
                    openingStock = openingStock - inventoryEntityList.get(i).getQuantity();
                }
            }
        }
        return openingStock;
    }

    /**
     * Copies the ranges through a Gson round trip, so sorting and removal in
     * getCOGSAverageCalculationOfProduct leave the map's keys untouched. Looking up the map with
     * these copies depends on DateRange's equals and hashCode matching by value.
     */
    private List<DateRange> getClonedList(List<DateRange> list) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list),
                new TypeToken<ArrayList<DateRange>>() {
                }.getType());
    }

    /**
     * Adds or replaces the record under its product id, so a repeat purchase of the same id
     * overwrites the earlier record. The map is read through the given context but written through
     * the Application.
     */
    public void updateInAppDetails(InAppPurchaseModel inAppPurchaseModel, Context context) {
        HashMap<String, InAppPurchaseModel> hashMap = InAppSettingSharePref.getHashMapInappPurchase(context);
        // A missing stored map starts as a new empty one, so the first purchase can still be
        // saved.
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        hashMap.put(inAppPurchaseModel.getProductId(), inAppPurchaseModel);
        InAppSettingSharePref.setHashMapInAppPurchase(application, hashMap);
    }

    /**
     * Parameters are start date then end date. The pending and completed counts are not
     * date-filtered; only the two amounts use the range. Both Bundles are filled off the main
     * thread and posted together after the task completes.
     */
    private class CalculationSalePurchaseOrder extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();
        Bundle bundlePurchaseOrder = new Bundle();

        @Override
        protected String doInBackground(String... strings) {
            long soPending = database.getSaleOrderDao().getPendingSaleOrderCount();
            long soComplete = database.getSaleOrderDao().getCompletedSaleOrderCount();
            double soAmount = database.getSaleOrderDao().getTotalSaleOrderAmount(strings[0], strings[1]);
            bundle.putLong("pendingCount", soPending);
            bundle.putLong("completedCount", soComplete);
            bundle.putDouble("saleOrderAmount", soAmount);

            long poPending = database.purchaseOrderDao().getPendingPurchaseOrderCount();
            long poComplete = database.purchaseOrderDao().getCompletedPurchaseOrderCount();
            double poAmount = database.purchaseOrderDao().getTotalPurchaseOrderAmount(strings[0], strings[1]);

            bundlePurchaseOrder.putLong("pendingPurchaseCount", poPending);
            bundlePurchaseOrder.putLong("completedPurchaseCount", poComplete);
            bundlePurchaseOrder.putDouble("purchaseOrderAmount", poAmount);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            saleOrderCalculationMutable.postValue(bundle);
            purchaseOrderCalculationMutable.postValue(bundlePurchaseOrder);
        }
    }

    /**
     * Ignores the date arguments: all four estimate counts and amounts come from whole-table DAO
     * queries.
     */
    private class CalculationEstimate extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();

        @Override
        protected String doInBackground(String... strings) {
            long estimatePending = database.estimateDao().getPendingEstimateCount();
            long estimateApproved = database.estimateDao().getApprovedEstimateCount();
            double estimateAmount = database.estimateDao().getApprovedEstimateAmount();
            double estimatePendingAmount = database.estimateDao().getPendingEstimateAmount();
            bundle.putLong("pendingEstimateCount", estimatePending);
            bundle.putLong("approvedEstimateCount", estimateApproved);
            bundle.putDouble("pendingEstimateAmount", estimatePendingAmount);
            bundle.putDouble("approvedEstimateAmount", estimateAmount);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            estimateCalculationMutable.postValue(bundle);
        }
    }

    /**
     * Builds the four balance-sheet figures, where asset equals liability plus capital plus
     * profit/loss. It classifies every account by type into asset, liability, capital and
     * profit-and-loss groups. Profit is split into the part before the start date and the part
     * inside the range. Inventory enabled switches from ledger movements to COGS-based cost.
     */
    private class CalculationBalanceSheet extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();

        @Override
        protected String doInBackground(String... strings) {

            // Reads the organisation id from preferences again instead of using the field.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id",
                    0L);
            // Loads the setting from the app-setting table when none was set or it has no
            // book-keeping start date. The shared field is written from this worker thread.
            if (deviceSettingEntity == null || deviceSettingEntity.getBookKeepingStartInDate() == null) {
                AppSettingEntity settingEntity = database.appSettingDao().getDeviceSettingEntity(orgId);
                deviceSettingEntity = Utils.getDeviceSetting(settingEntity);
            }
            String startDate = strings[0];
            // An empty start date becomes the date of the earliest transaction, or today when
            // there are no transactions.
            if (TextUtils.isEmpty(strings[0])) {
                Date date = database.ledgerDao().getMinDateOfTransaction();
                if (date == null) {
                    date = DateUtil.getCurrentDate();
                }
                startDate = DateUtil.getDateString(date);
            }
            String endDate = strings[1];
            // An empty end date becomes today, so the sheet covers everything up to now.
            if (TextUtils.isEmpty(strings[1])) {
                endDate = DateUtil.getDateString(DateUtil.getCurrentDate());
            }
            // One row per account, carrying opening, debit and credit amounts up to endDate. Every
            // bucket below is filled from this list.
            List<AccountListModel> list = database.accountsDao().getAllAccountListWithClosingAndAmountBalance(orgId, endDate);

            //here we fetch the purchase tax accounts, selected and not selected for tax
            List<AccountsEntity> accountPurchaseList = database.accountsDao().getTaxPurchaseTrueFalseList(orgId, 2, true);
            // Purchase tax accounts without the tax flag are later treated as purchase cost, not
            // as receivable tax.
            List<AccountsEntity> oppositeAccountPurchaseList = database.accountsDao().getTaxPurchaseTrueFalseList(orgId, 2, false);
            //here we get the list of sale tax accounts
            List<AccountsEntity> accountEntityList = database.accountsDao().getSaleTaxAccountList(orgId);


            //================BALANCE=SHEET=CALCULATION
            List<String> purchaseAccountKeys = new ArrayList<>();
            // These key lists gather account keys by group while the list is classified. Once the
            // loop ends they feed the summed ledger queries.
            List<String> otherExpenseAccountKeys = new ArrayList<>();
            List<String> incomeAccountKeys = new ArrayList<>();

            // All buckets stay 0 when deviceSettingEntity is still null, and the task then posts a
            // Bundle of zeros.
            double capital = 0;
            double assetTypeSeven = 0;
            double assetTypeEleven = 0;
            double assetTypeSixteen = 0;
            double assetTypeNineteen = 0;
            double assetTypeEighteen = 0;
            double assetTypeSeventeen = 0;
            double inventoryAmount = 0;
            double receivableAmount = 0;
            double saleTaxPayable = 0;
            double purchaseTaxReceivable = 0;
            double payableAmount = 0;

            //opening balances of the profit and loss accounts
            double expenseOpening = 0, incomeOpening = 0, taxPayableOpening = 0, purchaseOpening = 0;
            double openingBalanceDifference = 0;
            double openingBalanceDifferenceAsset = 0;
            double previousProfitLoss = 0;
            double currentProfitLoss = 0;
            // Everything that needs the setting sits inside this block, including the opening
            // difference, the classification and both profit parts.
            if (deviceSettingEntity != null) {
                //===================OPENING=BALANCE=DIFFERENCE
                openingBalanceDifference = getDifferenceInOpeningBalance(list, deviceSettingEntity, endDate);
                for (int i = 0; i < list.size(); i++) {
                    AccountListModel listModel = list.get(i);
                    // Income and cost types (1, 6, 3, 5, 9) add only their opening balances here;
                    // their period movement is queried afterwards by key. Balance types add their
                    // full balance at once.
                    switch (listModel.getAccountType()) {
                        case 1:
                        case 6:
                            incomeAccountKeys.add(listModel.getUniqueKeyOfAccount());
                            incomeOpening = Utils.roundOffByType(incomeOpening + getProfitLossOpeningCalculation(listModel, 2), 11);
                            break;
                        case 3:
                            purchaseAccountKeys.add(listModel.getUniqueKeyOfAccount());
                            purchaseOpening = Utils.roundOffByType(purchaseOpening + getProfitLossOpeningCalculation(listModel, 1), 11);
                            break;
                        case 5:
                        case 9:
                            otherExpenseAccountKeys.add(listModel.getUniqueKeyOfAccount());
                            expenseOpening = Utils.roundOffByType(expenseOpening + getProfitLossOpeningCalculation(listModel, 1), 11);
                            break;
                        case 7:
                            assetTypeSeven = Utils.roundOffByType(assetTypeSeven + getAssetCalculationValue(listModel, 1), 11);
                            break;
                        case 8:
                            // A type 8 account is checked against all three tax lists and can add
                            // to each list it matches. Sale tax adds credit minus debit as a
                            // liability; flagged purchase tax adds debit minus credit as an asset.
                            // The unflagged purchase tax adds only its opening balance to
                            // taxPayableOpening and joins the purchase keys.
                            for (int j = 0; j < accountEntityList.size(); j++) {
                                if (listModel.getUniqueKeyOfAccount().equals(accountEntityList.get(j).getUniqueKeyOfAccount())) {
                                    saleTaxPayable = Utils.roundOffByType(saleTaxPayable + getCreditDebitDiffTotalClient(listModel, 1), 11);
                                }
                            }
                            for (int j = 0; j < accountPurchaseList.size(); j++) {
                                if (listModel.getUniqueKeyOfAccount().equals(accountPurchaseList.get(j).getUniqueKeyOfAccount())) {
                                    purchaseTaxReceivable = Utils.roundOffByType(purchaseTaxReceivable + getAssetCalculationValue(listModel, 1), 11);
                                }
                            }
                            for (int j = 0; j < oppositeAccountPurchaseList.size(); j++) {
                                if (listModel.getUniqueKeyOfAccount().equals(oppositeAccountPurchaseList.get(j).getUniqueKeyOfAccount())) {
                                    taxPayableOpening = Utils.roundOffByType(taxPayableOpening + getProfitLossOpeningCalculation(listModel, 1), 11);
                                    purchaseAccountKeys.add(listModel.getUniqueKeyOfAccount());
                                }
                            }
                            break;
                        case 11:
                            assetTypeEleven = Utils.roundOffByType(assetTypeEleven + getAssetCalculationValue(listModel, 1), 11);
                            break;
                        case 12:
                        case 13:
                            // Only the positive side counts. Debit 300 with credit 100 adds 200 to
                            // receivables, while the payable reading of -200 is dropped. A client
                            // at zero adds to neither.
                            double creditDebitTotal = getCreditDebitDiffTotalClient(listModel, 2);
                            if (creditDebitTotal > 0) {
                                receivableAmount = Utils.roundOffByType(receivableAmount + creditDebitTotal, 11);
                            }
                            double payableTotal = getCreditDebitDiffTotalClient(listModel, 1);
                            if (payableTotal > 0) {
                                payableAmount = Utils.roundOffByType(payableAmount + payableTotal, 11);
                            }
                            break;
                        case 15:
                            // Capital and type 17 are read credit side first; types 7, 11, 16, 18
                            // and 19 debit side first.
                            capital = Utils.roundOffByType(capital + getAssetCalculationValue(listModel, 2), 11);
                            break;
                        case 16:
                            assetTypeSixteen = Utils.roundOffByType(assetTypeSixteen + getAssetCalculationValue(listModel, 1), 11);
                            break;
                        case 17:
                            assetTypeSeventeen = Utils.roundOffByType(assetTypeSeventeen + getAssetCalculationValue(listModel, 2), 11);
                            break;
                        case 18:
                            assetTypeEighteen = Utils.roundOffByType(assetTypeEighteen + getAssetCalculationValue(listModel, 1), 11);
                            break;
                        case 19:
                            assetTypeNineteen = Utils.roundOffByType(assetTypeNineteen + getAssetCalculationValue(listModel, 1), 11);
                            break;
                        default:
                            break;
                    }
                }
                // Purchase movement is debit minus credit for the purchase keys, both within the
                // range and before the start. Only the non-inventory branch uses it.
                double purchaseMovementFinal = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, purchaseAccountKeys, startDate, endDate, 1)
                        - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, purchaseAccountKeys, startDate, endDate, 2);
                double purchaseMovementBefore = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, purchaseAccountKeys, startDate, 1)
                        - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, purchaseAccountKeys, startDate, 2);

                //here fetch income account current movement (sale + rfa)
                double incomeMovementFinal = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, incomeAccountKeys, startDate, endDate, 2)
                        - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, incomeAccountKeys, startDate, endDate, 1);
                double incomeMovementBefore = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, incomeAccountKeys, startDate, 2)
                        - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, incomeAccountKeys, startDate, 1);
                // With inventory, profit uses purchases plus COGS instead of raw purchase
                // movement. Closing stock is then valued as an asset.
                if (deviceSettingEntity.isInventoryEnable()) {
                    //valuation method 1 means average, otherwise fifo
                    if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                        inventoryAmount = getClosingStockAmountValueAverage(orgId, endDate);
                    } else {
                        inventoryAmount = getClosingStockAmountValueFIFONew(endDate);
                    }
                    // The same getExpenseDiscLedgerList query with 4 that CalculationExpense and
                    // CalculationProfitLoss use for expenses, taken once for the range and once
                    // for before the start.
                    List<ProfitAndLossEntityNew> purchaseAllAdjustment = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, startDate, endDate);
                    double expenseAdjustmentAmount = calculateTotalNew(purchaseAllAdjustment);
                    purchaseAllAdjustment = database.ledgerEntryDao().getExpenseDiscLedgerListBefore(orgId, 4, startDate);
                    double expenseAdjustmentAmountBefore = calculateTotalNew(purchaseAllAdjustment);
                    // Debit minus credit of the type 9 sum, the same call CalculationProfitLoss
                    // reports as "otherExpenses", for the range and before the start.
                    double discountAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9,
                            startDate, endDate, 1)
                            - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9,
                            startDate, endDate, 2);
                    double discountAmountBefore = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9,
                            startDate, 1)
                            - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9,
                            startDate, 2);
                    double cogsAmount;
                    String endDateString;
                    // The start date splits previous from current profit. The financial-year start
                    // is the fallback when it is empty.
                    if (startDate.isEmpty()) {
                        endDateString = DateUtil.getDateString(deviceSettingEntity.getFyYearStartInDate());
                    } else {
                        endDateString = startDate;
                    }
                    double avgClosingAmount;

                    // Average valuation computes cumulative COGS at the split first. That value
                    // seeds the before-period cost and is then subtracted inside the in-period
                    // cost. FIFO needs no shared figure and passes 0.
                    if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                        avgClosingAmount = addCOGSAverage(endDateString, true);
                        cogsAmount = getPurchaseCogsTotalAmountAverage(orgId, endDateString, avgClosingAmount);
                    } else {
                        cogsAmount = getPurchaseCogsTotalAmountFIFO(orgId, endDateString);
                        avgClosingAmount = 0;
                    }
                    // Current profit equals range income minus in-period cost, expense adjustments
                    // and type 9 debits. Example: income 5000 against cost 3000, expenses 400 and
                    // type 9 100 gives 1500.
                    currentProfitLoss = Utils.roundOffByType(incomeMovementFinal - (getPurchaseCogsTotalAmountForBalanceSheet(endDateString, endDate,
                            deviceSettingEntity.getInventoryValuationMethod(), avgClosingAmount) + expenseAdjustmentAmount + discountAmount), 11);
                    // Previous profit equals opening plus earlier income, minus opening tax,
                    // purchases, expenses and earlier adjustments, minus the cost up to the split.
                    previousProfitLoss = Utils.roundOffByType(Utils.roundOffByType(incomeOpening + incomeMovementBefore, 11)
                            - Utils.roundOffByType(taxPayableOpening + purchaseOpening + cogsAmount + expenseOpening
                            + expenseAdjustmentAmountBefore + discountAmountBefore, 11), 11);

                } else {
                    // Without inventory, the expense keys' ledger movement stands in for the
                    // adjustment and discount queries, and purchases are taken as raw ledger
                    // movement.
                    double expenseMovementFinal = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, otherExpenseAccountKeys, startDate, endDate, 1)
                            - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, otherExpenseAccountKeys, startDate, endDate, 2);
                    double expenseMovementBefore = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, otherExpenseAccountKeys, startDate, 1)
                            - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, otherExpenseAccountKeys, startDate, 2);
                    currentProfitLoss = Utils.roundOffByType(incomeMovementFinal - (purchaseMovementFinal + expenseMovementFinal), 11);
                    previousProfitLoss = Utils.roundOffByType(incomeOpening + incomeMovementBefore
                            - (purchaseOpening + purchaseMovementBefore + expenseOpening + expenseMovementBefore), 11);
                    // Stock is not carried as an asset when inventory is off.
                    inventoryAmount = 0;
                }

                // a positive opening difference goes to liabilities, a negative one to assets
                if (!(openingBalanceDifference > 0)) {
                    if (openingBalanceDifference < 0) {
                        openingBalanceDifferenceAsset = Math.abs(openingBalanceDifference);
                    }
                    openingBalanceDifference = 0;
                }
            }

            // Total assets: balances of the debit-side types, positive client receivables, flagged
            // purchase tax, closing stock and a negative opening difference.
            double asset = assetTypeSixteen + assetTypeNineteen + receivableAmount + assetTypeSeven + assetTypeEleven
                    + purchaseTaxReceivable + openingBalanceDifferenceAsset + inventoryAmount + assetTypeEighteen;
            // Total liabilities: sale tax, positive client payables, type 17 balances and a
            // positive opening difference.
            double liability = saleTaxPayable + payableAmount + assetTypeSeventeen + openingBalanceDifference;
            // The profit reported is the before-period part plus the in-period part, so it is
            // cumulative up to the end date.
            double finalProfitValue = previousProfitLoss + currentProfitLoss;
            //asset = liability + capital + profit/loss
            bundle.putDouble("asset", Utils.roundOffByType(asset, 11));
            bundle.putDouble("liability", Utils.roundOffByType(liability, 11));
            bundle.putDouble("capital", Utils.roundOffByType(capital, 11));
            bundle.putDouble("profitLoss", Utils.roundOffByType(finalProfitValue, 11));
            // Stores the end-date argument as passed, which can differ from the today fallback
            // used above.
            bundle.putString("balanceSheetDate", strings[1]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Posted only from onPostExecute, which AsyncTask skips for a cancelled task, so a
            // replaced run does not overwrite newer figures.
            balanceSheetCalculationMutable.postValue(bundle);
        }
    }

    /**
     * Period profit-and-loss parts: net sales, purchase cost, expenses, other income and type 9
     * debits. Each comes from DAO sums over the range given as start then end. It needs
     * deviceSettingEntity to be non-null.
     */
    private class CalculationProfitLoss extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();

        @Override
        protected String doInBackground(String... strings) {

            // Net sales are type 1 credits minus type 1 debits in the range.
            double totalSaleAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 1, strings[0],
                    strings[1], 2);
            totalSaleAmount = totalSaleAmount - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 1, strings[0],
                    strings[1], 1);

            double cogsAmount = 0;
            // With inventory, the cost includes COGS by valuation method. Without it, only the
            // purchase ledger total is used, queried with the last flag false.
            if (deviceSettingEntity.isInventoryEnable()) {
                cogsAmount = getPurchaseCogsTotalAmount(strings[0], strings[1]);
                bundle.putDouble("purchaseAndCogs", cogsAmount);
            } else {
                List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId,
                        strings[0], strings[1], false);
                cogsAmount = calculateTotalNew(ledgerPurchase);
                bundle.putDouble("purchaseAndCogs", cogsAmount);
            }
            List<ProfitAndLossEntityNew> ledgerExpense = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId,
                    4,
                    strings[0], strings[1]);
            double expenseAmount = calculateTotalNew(ledgerExpense);
            // Other income is type 6 credits minus debits; the type 9 figure below is debits minus
            // credits.
            double otherIncomeAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 6,
                    strings[0], strings[1], 2);
            otherIncomeAmount = otherIncomeAmount - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 6,
                    strings[0], strings[1], 1);
            double otherExpensesAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9,
                    strings[0], strings[1], 1);
            otherExpensesAmount = otherExpensesAmount - database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9,
                    strings[0], strings[1], 2);
            bundle.putDouble("saleAmount", totalSaleAmount);
            bundle.putDouble("expense", expenseAmount);
            bundle.putDouble("otherIncome", otherIncomeAmount);
            bundle.putDouble("otherExpenses", otherExpensesAmount);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            profitLossCalculationMutable.postValue(bundle);
        }
    }

    /**
     * Output tax is type 8 ledger credits plus tax-type 1 opening credits, minus the matching
     * debits. Input tax is debits minus credits with tax-type 2 openings. The larger side sets the
     * title. Example: output 500 and input 300 give payable 200; output 300 and input 500 give
     * receivable 200; equal sides give payable 0.
     */
    private class CalculationTax extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();

        @Override
        protected String doInBackground(String... strings) {
            double totalSaleTax = database.ledgerEntryDao().getSumOfLedgerEntryEntityTaxOutputByDate(0, 8, strings[0],
                    strings[1], 2);
            double totalSaleTaxDebit = database.ledgerEntryDao().getSumOfLedgerEntryEntityTaxOutputByDate(0, 8, strings[0],
                    strings[1], 1);
            totalSaleTax = totalSaleTax + database.openingBalanceDao().getOpeningBalanceByAccountAndTaxType(8, 1,
                    2, strings[0], strings[1])
                    - (totalSaleTaxDebit + database.openingBalanceDao().getOpeningBalanceByAccountAndTaxType(8, 1,
                    1, strings[0], strings[1]));

            //here we tax input calculation
            double totalTaxInput = database.ledgerEntryDao().getSumOfLedgerEntryEntityTaxInputCreditByDate(0, 8, strings[0]
                    , strings[1], 1);
            double totalInputTaxCredit = database.ledgerEntryDao().getSumOfLedgerEntryEntityTaxInputCreditByDate(0, 8, strings[0]
                    , strings[1], 2);

            totalInputTaxCredit = totalInputTaxCredit + database.openingBalanceDao().getOpeningBalanceByAccountAndTaxType(8,
                    2, 2, strings[0], strings[1]);
            totalTaxInput = totalTaxInput + database.openingBalanceDao().getOpeningBalanceByAccountAndTaxType(8,
                    2, 1, strings[0], strings[1]);

            totalTaxInput = totalTaxInput - totalInputTaxCredit;
            bundle.putDouble("totalSaleTax", totalSaleTax);
            bundle.putDouble("totalPurchaseInputTax", totalTaxInput);
            if (totalSaleTax >= totalTaxInput) {
                bundle.putDouble("totalTax", (totalSaleTax - totalTaxInput));
                bundle.putString("taxTitle", application.getString(R.string.net_tax_payable));
            } else {
                bundle.putDouble("totalTax", (totalTaxInput - totalSaleTax));
                bundle.putString("taxTitle", application.getString(R.string.net_tax_receivable));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            taxCalculationMutable.postValue(bundle);
        }
    }

    /**
     * Lists the balance of every account of type 7 or 11 up to the end date, one entry per
     * account. The start-date argument is not used.
     */
    private class CalculationFundTransfer extends AsyncTask<String, String, String> {
        List<NameAmountModel> nameAmountModelList = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            List<Integer> accountType = new ArrayList<>();
            accountType.add(7);
            accountType.add(11);

            List<AccountsEntity> accountsEntityList = database.accountsDao().getAccountEntityByAccountType(orgId, accountType);
            for (int i = 0; i < accountsEntityList.size(); i++) {
                // getAllAmount adds opening and ledger entries up to strings[1], so each amount is
                // a running balance, not a period movement.
                NameAmountModel nameAmountModel = getAllAmount(accountsEntityList.get(i), strings[1]);
                nameAmountModelList.add(nameAmountModel);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            fundTransferMutable.postValue(nameAmountModelList);
        }
    }

    /**
     * The total is the period expense ledger sum plus type 5 opening debits minus credits in the
     * range. For the breakdown, each type 5 account gets its debit-minus-credit balance, including
     * openings. Each type 8 account gets its net tax-type 3 amount, and only when that is
     * non-zero.
     */
    private class CalculationExpense extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();

        @Override
        protected String doInBackground(String... strings) {
            List<ProfitAndLossEntityNew> ledgerExpense = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, strings[0],
                    strings[1]);
            double totalAmount = calculateTotalNew(ledgerExpense);

            //opening balance calculation
            double openingBalance;
            openingBalance = database.openingBalanceDao().getOpeningBalanceByAccountType(5,
                    1, strings[0], strings[1]);
            openingBalance = openingBalance - database.openingBalanceDao().getOpeningBalanceByAccountType(5,
                    2, strings[0], strings[1]);
            totalAmount = totalAmount + openingBalance;
            bundle.putDouble("totalExpense", totalAmount);

            List<Integer> accountType = new ArrayList<>();
            accountType.add(5);
            accountType.add(8);
            List<AccountsEntity> accountsEntityList = database.accountsDao().getAccountEntityByAccountType(orgId, accountType);
            List<NameAmountModel> modelList = new ArrayList<>();
            for (int i = 0; i < accountsEntityList.size(); i++) {
                switch (accountsEntityList.get(i).getAccountType()) {
                    case 5:
                        List<String> accountKeys = new ArrayList<>();
                        accountKeys.add(accountsEntityList.get(i).getUniqueKeyOfAccount());
                        double amountDebit = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, accountKeys, strings[0],
                                strings[1], 1);
                        double amountCredit = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, accountKeys, strings[0],
                                strings[1], 2);
                        double openingBalDebit = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeys, 1,
                                strings[0], strings[1]);
                        double openingBalCredit = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeys, 2,
                                strings[0], strings[1]);
                        amountDebit = amountDebit + openingBalDebit;
                        amountCredit = amountCredit + openingBalCredit;
                        double finalAmount = amountDebit - amountCredit;

                        NameAmountModel nameAmountModel = new NameAmountModel();
                        nameAmountModel.setName(accountsEntityList.get(i).getNameOfAccount());
                        nameAmountModel.setAmount(finalAmount);
                        modelList.add(nameAmountModel);
                        break;
                    case 8:
                        double amountTax = database.ledgerEntryDao().getSumOfTaxTypeLedgerEntryEntityByDate(0,
                                accountsEntityList.get(i).getUniqueKeyOfAccount(), strings[0],
                                strings[1], 1, 3);
                        amountTax = amountTax - database.ledgerEntryDao().getSumOfTaxTypeLedgerEntryEntityByDate(0,
                                accountsEntityList.get(i).getUniqueKeyOfAccount(), strings[0],
                                strings[1], 2, 3);
                        if (amountTax != 0) {
                            NameAmountModel nameAmountModelTax = new NameAmountModel();
                            nameAmountModelTax.setName(accountsEntityList.get(i).getNameOfAccount());
                            nameAmountModelTax.setAmount(amountTax);
                            modelList.add(nameAmountModelTax);
                        }
                        break;
                }

            }
            // Example: amounts 500, 300, 200, 50 and 20 give 500, 300 and 200 plus "other" at 70.
            // With three or fewer entries, the sorted list is stored unchanged.
            Collections.sort(modelList, getLargerAmount);
            List<NameAmountModel> nameAmountModelList = new ArrayList<>();
            double otherAmount = 0;
            // keep the three largest expenses and sum the rest into "other"
            if (modelList.size() > 3) {
                for (int i = 3; i < modelList.size(); i++) {
                    otherAmount = otherAmount + modelList.get(i).getAmount();
                }
                NameAmountModel nameAmountModel = new NameAmountModel();
                nameAmountModel.setName(application.getString(R.string.other));
                nameAmountModel.setAmount(otherAmount);
                nameAmountModelList.add(modelList.get(0));
                nameAmountModelList.add(modelList.get(1));
                nameAmountModelList.add(modelList.get(2));
                nameAmountModelList.add(nameAmountModel);
                // The cast to Serializable holds because both lists are ArrayList instances
                // created in this method.
                bundle.putSerializable("topExpense", (Serializable) nameAmountModelList);
            } else {
                bundle.putSerializable("topExpense", (Serializable) modelList);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            expenseBundleMutable.postValue(bundle);

        }
    }

    /**
     * Payments paid (crDr 2) and received (crDr 1) come from the date range. Payable and
     * receivable balances sum the final closing amounts that the client lists report up to the end
     * date only.
     */
    private class CalculationPaymentReceivable extends AsyncTask<String, String, String> {
        Bundle bundlePayment = new Bundle();
        Bundle bundleReceivable = new Bundle();

        @Override
        protected String doInBackground(String... strings) {


            double paymentPaid = database.paymentDao().getSumOfPaymentCrDrEntity(strings[0], strings[1],
                    2);
            double paymentReceive = database.paymentDao().getSumOfPaymentCrDrEntity(strings[0], strings[1],
                    1);
            bundlePayment.putDouble("paymentPaid", paymentPaid);
            bundlePayment.putDouble("paymentReceive", paymentReceive);

            double totalCredit = 0, totalDebit = 0;
            List<ClientAmountEntity> listReceivable = database.clientsDao().getClientReceivableList(strings[1]);
            List<ClientAmountEntity> listPayable = database.clientsDao().getClientPayableList(strings[1]);
            for (int i = 0; i < listPayable.size(); i++) {
                totalCredit = totalCredit + listPayable.get(i).getFinalClosingAmount();
            }

            for (int j = 0; j < listReceivable.size(); j++) {
                totalDebit = totalDebit + listReceivable.get(j).getFinalClosingAmount();
            }

            bundleReceivable.putDouble("balancePayable", totalCredit);
            bundleReceivable.putDouble("balanceReceivable", totalDebit);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            paymentsBundleMutable.postValue(bundlePayment);
            receivableBundleMutable.postValue(bundleReceivable);
        }
    }

    /**
     * Sales total is type 1 credits plus opening credits in the range, minus debits plus opening
     * debits. Purchase total is the purchase ledger sum plus type 3 opening debits minus opening
     * credits. The paid and unpaid counts are not date-filtered.
     */
    public class CalculationSalePurchase extends AsyncTask<String, String, String> {
        Bundle bundle = new Bundle();
        Bundle bundlePurchase = new Bundle();

        @Override
        protected String doInBackground(String... days) {
            double totalSaleAmount = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 1,
                    days[0], days[1], 2);
            double totalSaleDebit = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0,
                    1, days[0], days[1], 1);
            double openingBalanceDebit = database.openingBalanceDao().getOpeningBalanceByAccountType(1,
                    1, days[0], days[1]);
            totalSaleAmount = totalSaleAmount + database.openingBalanceDao().getOpeningBalanceByAccountType(1,
                    2, days[0], days[1])
                    - (totalSaleDebit + openingBalanceDebit);
            int describe = database.salesDao().getPaidInvoiceCount();
            int unpaidInvoice = database.salesDao().getUnpaidInvoiceCount();
            bundle.putDouble("totalSale", totalSaleAmount);
            bundle.putInt("paidInvoice", describe);
            bundle.putInt("unpaidInvoice", unpaidInvoice);

            double totalPurchaseAmount;
            List<ProfitAndLossEntityNew> ledgerPurchase = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, days[0], days[1], false);
            totalPurchaseAmount = calculateTotalNew(ledgerPurchase);
            totalPurchaseAmount = totalPurchaseAmount + (database.openingBalanceDao().getOpeningBalanceByAccountType(3,
                    1, days[0], days[1])
                    - database.openingBalanceDao().getOpeningBalanceByAccountType(3,
                    2, days[0], days[1]));
            int describePurchase = database.purchaseDao().getPaidPurchaseCount();
            int unpaidPurchase = database.purchaseDao().getUnpaidPurchaseCount();

            bundlePurchase.putDouble("totalPurchase", totalPurchaseAmount);
            bundlePurchase.putInt("paidPurchase", describePurchase);
            bundlePurchase.putInt("unpaidPurchase", unpaidPurchase);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            saleBundleMutable.postValue(bundle);
            purchaseBundleMutable.postValue(bundlePurchase);
        }
    }

    /**
     * postValue can be called from any thread; observers receive the value on the main thread
     * later, not during this call.
     */
    public void updateDateRange(DateRange dateRange) {
        dateRangeMutableLiveData.postValue(dateRange);
    }

    public MutableLiveData<DateRange> getDateRange() {
        return dateRangeMutableLiveData;
    }

    /**
     * Must be called before updateCalculation, which does nothing while this is null.
     */
    public void setDeviceSettings(DeviceSettingEntity deviceSettingDao) {
        this.deviceSettingEntity = deviceSettingDao;
    }

    /**
     * Both dates are formatted from the range. For each widget marked shown, a RUNNING task of the
     * same kind is cancelled and a new one started on THREAD_POOL_EXECUTOR, so widgets compute in
     * parallel. Widget keys outside 1 to 9 start nothing. A cancelled task never reaches
     * onPostExecute, so only the newest run posts.
     */
    public void updateCalculation(DateRange dateRange) {
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());
        if (deviceSettingEntity != null) {

            // Widgets come from the values of a HashMap, so launch order is not fixed. This does
            // not matter because each task posts to its own LiveData.
            List<CustomDashboardModel> list = new ArrayList<>(Utils.getWidgetSetting(deviceSettingEntity).values());
            for (CustomDashboardModel model : list) {
                if (model.isShow()) {
                    switch (model.getWidgetUniqueKey()) {
                        case 1:
                            if (calculationSalePurchase != null) {
                                if (calculationSalePurchase.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationSalePurchase.cancel(true);
                                }
                            }
                            calculationSalePurchase = new CalculationSalePurchase();
                            calculationSalePurchase.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 2:
                            if (calculationPaymentReceivable != null) {
                                if (calculationPaymentReceivable.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationPaymentReceivable.cancel(true);
                                }
                            }
                            calculationPaymentReceivable = new CalculationPaymentReceivable();
                            calculationPaymentReceivable.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 3:
                            if (calculationExpense != null) {
                                if (calculationExpense.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationExpense.cancel(true);
                                }
                            }
                            calculationExpense = new CalculationExpense();
                            calculationExpense.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 4:
                            if (calculationFundTransfer != null) {
                                if (calculationFundTransfer.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationFundTransfer.cancel(true);
                                }
                            }
                            calculationFundTransfer = new CalculationFundTransfer();
                            calculationFundTransfer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 5:
                            if (calculationProfitLoss != null) {
                                if (calculationProfitLoss.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationProfitLoss.cancel(true);
                                    Log.v("logTimeFOR_REPORT", "cancel P&L calculation before start ");
                                }
                            }
                            calculationProfitLoss = new CalculationProfitLoss();
                            calculationProfitLoss.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 6:
                            if (calculationTax != null) {
                                if (calculationTax.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationTax.cancel(true);
                                }
                            }
                            calculationTax = new CalculationTax();
                            calculationTax.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 7:
                            if (calculationBalanceSheet != null) {
                                if (calculationBalanceSheet.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationBalanceSheet.cancel(true);
                                }
                            }
                            calculationBalanceSheet = new CalculationBalanceSheet();
                            calculationBalanceSheet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 8:
                            if (calculationSalePurchaseOrder != null) {
                                if (calculationSalePurchaseOrder.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationSalePurchaseOrder.cancel(true);
                                }
                            }
                            calculationSalePurchaseOrder = new CalculationSalePurchaseOrder();
                            calculationSalePurchaseOrder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                        case 9:
                            if (calculationEstimate != null) {
                                if (calculationEstimate.getStatus() == AsyncTask.Status.RUNNING) {
                                    calculationEstimate.cancel(true);
                                }
                            }
                            calculationEstimate = new CalculationEstimate();
                            calculationEstimate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
                            break;
                    }


                }
            }
        }
    }

    public MutableLiveData<Bundle> getSalCalculation() {
        return saleBundleMutable;
    }

    public MutableLiveData<Bundle> getPurchaseCalculation() {
        return purchaseBundleMutable;
    }

    /**
     * May return the setting that CalculationBalanceSheet loaded from the database, not the one
     * passed to setDeviceSettings.
     */
    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Runs on its own thread and recreates the stored device setting when it is missing. A new row
     * is written when no app-setting row is found, or when its JSON parses to null (Gson returns
     * null for a null string). The new row comes from DeviceSettingPreference, or the default
     * setting when that is null, and "isDeviceSettingNull" is then set to false.
     */
    public void checkDeviceSettingDeleted() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", 0L);
                boolean isApply;
                AppSettingEntity appSettingDao = database.appSettingDao().getDeviceSettingEntity(orgId);
                if (appSettingDao != null) {
                    String jsonSetting = appSettingDao.getDeviceSettings();
                    DeviceSettingEntity deviceParsed = new Gson().fromJson(jsonSetting, DeviceSettingEntity.class);
                    if (deviceParsed != null) {
                        isApply = false;
                    } else {
                        isApply = true;
                    }
                } else {
                    AppSettingEntity setting = database.appSettingDao().getDeviceSettingEntity(orgId);
                    if (setting != null) {
                        String jsonSetting = setting.getDeviceSettings();
                        DeviceSettingEntity deviceParsed = new Gson().fromJson(jsonSetting, DeviceSettingEntity.class);
                        if (deviceParsed != null) {
                            isApply = false;
                        } else {
                            isApply = true;
                        }
                    } else {
                        isApply = true;
                    }
                }
                if (isApply) {
                    FirebaseCrashlytics.getInstance().log("NewDeviceSettingCreated");
                    //recreate the app setting from the stored device setting or the default one
                    DeviceSettingEntity deviceSettingEntity = DeviceSettingPreference.getCurrentDeviceSetting(application);
                    DeviceSettingEntity entity;
                    if (deviceSettingEntity == null) {
                        entity = Utils.getDefaultDeviceSetting(application);
                    } else {
                        entity = deviceSettingEntity;
                    }
                    AppSettingEntity appSettingEntity = new AppSettingEntity();
                    String deviceSettingJson = new Gson().toJson(entity);
                    appSettingEntity.setDeviceSettings(deviceSettingJson);
                    appSettingEntity.setPushFlag(1);
                    appSettingEntity.setOrgId(orgId);
                    appSettingEntity.setServerModifiedDate(new Date());
                    appSettingEntity.setDeviceModifiedDate(new Date());
                    // The old setting is deleted before the new JSON is inserted with push flag 1
                    // and both modified dates set to now.
                    database.appSettingDao().delete();
                    database.appSettingDao().insertSetting(appSettingEntity);
                    PreferenceUtils.saveToPreferences(application, "isDeviceSettingNull", false);
                    Utils.printLogVerbose("Called_null_setting", "true");
                }

            }
        }).start();
    }

    /**
     * Shows the wait dialog, then enqueues the reset call; Retrofit delivers the callbacks on the
     * main thread on Android. A response without a body is reported as status 413. A network
     * failure only hides the dialog and shows no message.
     */
    public void resetPassword(String email, DefaultDialogCallback defaultDialogCallback) {
        defaultDialogCallback.showDialog(application.getString(R.string.please_wait));
        ApiClient.getService().resetPassword(email).enqueue(new Callback<SignInResponseModel>() {
            @Override
            public void onResponse(Call<SignInResponseModel> call, Response<SignInResponseModel> response) {
                SignInResponseModel signInResponseModel = response.body();
                defaultDialogCallback.hideDialog();
                showForgotPasswordMessage((signInResponseModel != null) ? signInResponseModel.getStatus() : 413);
            }

            @Override
            public void onFailure(Call<SignInResponseModel> call, Throwable t) {
                defaultDialogCallback.hideDialog();
            }
        });
    }

    /**
     * Maps the server status to a message: 200 sent, 409 invalid email, 408 verify email, 413
     * request failed, and any other value the login-failed text.
     */
    private void showForgotPasswordMessage(int responseCode) {
        switch (responseCode) {
            case 200:
                activityCallBack.showMessage(R.string.server_msg_pwd_send_by_email);
                break;
            case 409:
                activityCallBack.showMessage(R.string.server_msg_invalid_email);
                break;
            case 408:
                activityCallBack.showMessage(R.string.server_msg_verify_email);
                break;
            case 413:
                activityCallBack.showMessage(R.string.server_msg_request_failed);
                break;
            default:
                activityCallBack.showMessage(R.string.msg_login_failed);

        }
    }

    public void setActivityCallBack(DefaultCallbacks dashboardActivity) {
        this.activityCallBack = dashboardActivity;
    }

    public MutableLiveData<Bundle> getPaymentsCalculation() {
        return paymentsBundleMutable;
    }

    public MutableLiveData<Bundle> getReceivableCalculation() {
        return receivableBundleMutable;
    }

    public MutableLiveData<Bundle> getExpenseCalculation() {
        return expenseBundleMutable;
    }

    public MutableLiveData<List<NameAmountModel>> getFundTransferList() {
        return fundTransferMutable;
    }

    public MutableLiveData<Bundle> getProfitLossCalculation() {
        return profitLossCalculationMutable;
    }

    public MutableLiveData<Bundle> getTaxCalculation() {
        return taxCalculationMutable;
    }

    public MutableLiveData<Bundle> getBalanceSheetCalculation() {
        return balanceSheetCalculationMutable;
    }

    /**
     * Average-cost closing stock. For each product with remaining stock, it takes the net purchase
     * value and subtracts the cumulative COGS at endDate. The local named totalPurchaseQty holds
     * that value, not a quantity. Example: net purchases 1000 and COGS 700 leave 300.
     */
    private double getClosingStockAmountValueAverage(long orgId, String endDate) {
        List<InventoryAndReconcileEntity> reconcileEntityList = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, endDate, false);
        List<RemainingStockEntity> remainingStockEntities = database.inventoryDao().getRemainingStockList(endDate, true, 3);
        boolean isAllTransaction = TextUtils.isEmpty(endDate);
        double closingAmount = 0;
        for (int i = 0; i < remainingStockEntities.size(); i++) {
            double totalPurchaseQty = Utils.roundOffByType(getAllPurchaseCalculationByProductKey(reconcileEntityList, remainingStockEntities.get(i).getUniqueKeyProduct()) -
                    getCOGSAverageCalculationOfProduct(reconcileEntityList, remainingStockEntities.get(i).getUniqueKeyProduct(), endDate, isAllTransaction)[0], 11);
            closingAmount = Utils.roundOffByType(closingAmount + totalPurchaseQty, 11);
        }
        return Utils.roundOffByType(closingAmount, 11);
    }

    /**
     * Returns {cogs amount, sale quantity} for one product from its per-range average rates. If
     * the product has no entry in the average map, it returns {0, 0}. For all transactions, each
     * range adds sale qty times its average rate. Otherwise, closed ranges before endDate add the
     * same product, and the range containing endDate is recomputed up to endDate.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryAndReconcileEntity> reconcile,
                                                        String uniqueKeyProduct, String endDate, boolean isAllTransaction) {
        double saleQty = 0;
        HashMap<DateRange, ProductAverageModel> hashMap = ProductAverageUtils.getProductAverageCostByFy(AccountingApplication.getInstance()).get(uniqueKeyProduct);

        double closingAmount = 0;
        if (hashMap != null) {
            //copy of the product's average-rate date ranges, sorted by start date
            List<DateRange> startList = new ArrayList<>(hashMap.keySet());
            List<DateRange> keys = getClonedList(startList);
            Collections.sort(keys, sortByYear);
            if (isAllTransaction) {
                for (DateRange keyData : keys) {
                    ProductAverageModel productAverageModel = hashMap.get(keyData);
                    if (productAverageModel != null) {
                        double productAvg = productAverageModel.getProductAverageRate();
                        double saleQtyLocal = productAverageModel.getTotalSaleQty();
                        saleQty = saleQty + productAverageModel.getTotalSaleQty();
                        closingAmount = closingAmount + Utils.roundOffByType(saleQtyLocal * productAvg, 11);
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + closingAmount + "==saleQty==" + saleQtyLocal + "==productAvg==" + productAvg);
                    }
                }
            } else {
                Date endDateString = DateUtil.getDateString(endDate);
                DateRange dateRangeRemove = null;
                // Removes every range containing endDate, inclusive of both ends, and keeps the
                // last one removed. i-- is needed so the element shifted into slot i is not
                // skipped.
                for (int i = 0; i < keys.size(); i++) {
                    if (endDateString.getTime() >= keys.get(i).getStart().getTime() &&
                            endDateString.getTime() <= keys.get(i).getEnd().getTime()) {
                        dateRangeRemove = keys.get(i);
                        keys.remove(i);
                        i--;
                    }
                }
                saleQty = 0;
                closingAmount = 0;
                for (DateRange key : keys) {
                    // Only ranges that start before endDate count, so ranges lying wholly after
                    // the cut-off add nothing.
                    if (endDateString.getTime() > key.getStart().getTime()) {

                        ProductAverageModel productAverageModel = hashMap.get(key);
                        if (productAverageModel != null) {
                            double productAvg = productAverageModel.getProductAverageRate();
                            double saleQtyLocal = productAverageModel.getTotalSaleQty();
                            saleQty = saleQty + saleQtyLocal;
                            saleQtyLocal = Utils.roundOffByType(saleQtyLocal * productAvg, 11);
                            closingAmount = closingAmount + saleQtyLocal;
                        }
                    }
                }

                // For the range containing endDate, sale quantity is rebuilt from that range's
                // start to endDate, starting from its opening quantity. Example: an earlier range
                // selling 10 at 5 plus this part selling 4 at 6 returns {74, 14}.
                if (dateRangeRemove != null) {
                    double pAvgLocal;
                    ProductAverageModel productAverageModel = hashMap.get(dateRangeRemove);
                    if (productAverageModel != null) {
                        pAvgLocal = productAverageModel.getProductAverageRate();
                        double saleQtyR = getTotalSaleQtyAndReconcile(reconcile, productAverageModel.getOpeningStockQty(), uniqueKeyProduct, dateRangeRemove.getStart(), endDateString);
                        double cogsRemainingPart = Utils.roundOffByType(saleQtyR * pAvgLocal, 11);
                        closingAmount = closingAmount + cogsRemainingPart;
                        saleQty = saleQty + saleQtyR;
                    }
                }
            }
        }
        return new double[]{Utils.roundOffByType(closingAmount, 11), Utils.roundOffByType(saleQty, 12)};

    }

    /**
     * Walks the rows in list order, so the result depends on the rows being chronological.
     * Opening-stock rows and other products are skipped. A returned purchase-type row lowers the
     * sale quantity, and every purchase-type row raises stock. A sale that is not returned lowers
     * stock and adds to sales. Any other type is a physical count: a shortfall below the running
     * stock adds to adjustments, and stock is then set to the count.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryAndReconcileEntity> reconcile, double openingQty, String uniqueKeyProduct,
                                               Date startDate, Date endDate) {
        //here we calculate cumulative sale qty for a particular product
        double totalSaleQty = 0;
        double totalAdjustment = 0;
        InventoryAndReconcileEntity tempEntity = new InventoryAndReconcileEntity();
        try {
            for (int i = 0; i < reconcile.size(); i++) {
                Log.v("printingIssue", i + "");
                tempEntity = reconcile.get(i);
                if (reconcile.get(i).getIsOpeningStock() != 1) {
                    if (reconcile.get(i).getUniqueKeyProduct() != null && reconcile.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                        if (reconcile.get(i).getCreatedDate().getTime() >= startDate.getTime() &&
                                reconcile.get(i).getCreatedDate().getTime() <= endDate.getTime()) {
                            if (reconcile.get(i).getType() == 1) {
                                if (reconcile.get(i).isProductReturned()) {
                                    totalSaleQty = totalSaleQty - reconcile.get(i).getQuantity();
                                }
                                openingQty = openingQty + reconcile.get(i).getQuantity();
                            } else if (reconcile.get(i).getType() == 2) {
                                if (!reconcile.get(i).isProductReturned()) {
                                    openingQty = openingQty - reconcile.get(i).getQuantity();
                                    totalSaleQty = totalSaleQty + reconcile.get(i).getQuantity();
                                }
                            } else {
                                double physicalQty = reconcile.get(i).getQuantity();
                                // Only losses count. A count above the running stock adds nothing
                                // but still resets the stock. Example: opening 10 and a sale of 3
                                // leave 7; a count of 5 adds 2, so the result is 5.
                                if (openingQty >= physicalQty) {
                                    double lossQty = openingQty - physicalQty;
                                    totalAdjustment = totalAdjustment + lossQty;
                                }
                                openingQty = physicalQty;
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("printingIssue", "crash " + tempEntity);
        }
        return Utils.roundOffByType(totalSaleQty + totalAdjustment, 12);
    }

    public MutableLiveData<Bundle> getEstimateCalculation() {
        return estimateCalculationMutable;
    }

    public MutableLiveData<Bundle> getSaleOrderCalculation() {
        return saleOrderCalculationMutable;
    }

    public MutableLiveData<Bundle> getPurchaseOrderCalculation() {
        return purchaseOrderCalculationMutable;
    }

    /**
     * Starts an untracked sale/purchase-order task for the current range, so updateCalculation and
     * onCleared cannot cancel it. If no range has been delivered yet it does nothing, and any
     * exception is swallowed.
     */
    public void fetchUpdateSaleOrderData() {
        try {
            if (dateRangeMutableLiveData.getValue() != null) {
                DateRange dateRange = dateRangeMutableLiveData.getValue();
                String startDate = DateUtil.getDateString(dateRange.getStart());
                String endDate = DateUtil.getDateString(dateRange.getEnd());
                new CalculationSalePurchaseOrder().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Same as fetchUpdateSaleOrderData for estimates, without the try block; the estimate task
     * ignores the dates anyway.
     */
    public void fetchUpdateEstimateData() {
        if (dateRangeMutableLiveData.getValue() != null) {
            DateRange dateRange = dateRangeMutableLiveData.getValue();
            String startDate = DateUtil.getDateString(dateRange.getStart());
            String endDate = DateUtil.getDateString(dateRange.getEnd());
            new CalculationEstimate().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startDate, endDate);
        }
    }

    /**
     * These LiveData come straight from the DAOs, so observers are notified when the underlying
     * counts change and can then call the fetchUpdate methods.
     */
    public LiveData<Long> getObserveDataChangeInSaleOrder() {
        return database.getSaleOrderDao().getCompletedSaleOrderCountLive();
    }

    public LiveData<Long> getObserveDataChangeInPurchaseOrder() {
        return database.purchaseOrderDao().getCompletedPurchaseOrderCountLive();
    }

    public LiveData<Long> getApprovedEstimateCountLive() {
        return database.estimateDao().getApprovedEstimateCountLive();
    }

    /**
     * The grid always holds sale, expense, associate, products, transfer and payment. Purchase
     * (102), journal (105), sale order (106), purchase order (107) and estimate (108) are added
     * only when the feature map has that key with isShow true. A null setting returns an empty
     * list.
     */
    public List<MenuModel> getNavigationGridMenu(DeviceSettingEntity deviceSettingDao) {
        List<MenuModel> menuModelList = new ArrayList<>();
        if (deviceSettingDao != null) {
            HashMap<Integer, CustomDashboardModel> map = Utils.getFeatureSetting(deviceSettingDao);
            menuModelList.add(new MenuModel(101, R.string.sale, R.drawable.ic_menu_invoice,
                    R.color.colorAccent));
            menuModelList.add(new MenuModel(103, R.string.expense, R.drawable.ic_menu_expense,
                    R.color.menu_expense_color));
            menuModelList.add(new MenuModel(111, R.string.associate, R.drawable.ic_customer,
                    R.color.menu_associate_color));
            menuModelList.add(new MenuModel(112, R.string.products, R.drawable.ic_menu_product,
                    R.color.menu_product_color));
            if (map.get(102) != null) {
                if (map.get(102).isShow()) {
                    menuModelList.add(new MenuModel(102, R.string.purchase, R.drawable.ic_menu_purchase
                            , R.color.menu_purchase_color));
                }
            }
            menuModelList.add(new MenuModel(104, R.string.transfer, R.drawable.ic_menu_transfer,
                    R.color.menu_transfer_color));
            menuModelList.add(new MenuModel(113, R.string.payment,
                    R.drawable.ic_menu_payment, R.color.material_green_500));
            if (map.get(105) != null) {
                if (map.get(105).isShow()) {
                    menuModelList.add(new MenuModel(105, R.string.journal,
                            R.drawable.ic_menu_journal, R.color.menu_journal_color));
                }
            }
            if (map.get(106) != null) {
                if (map.get(106).isShow()) {
                    menuModelList.add(new MenuModel(106, R.string.sale_order,
                            R.drawable.ic_sale_order, R.color.material_green));
                }
            }
            if (map.get(107) != null) {
                if (map.get(107).isShow()) {
                    menuModelList.add(new MenuModel(107, R.string.purchase_order,
                            R.drawable.ic_purchase_order, R.color.menu_purchase_order_color));
                }
            }
            if (map.get(108) != null) {
                if (map.get(108).isShow()) {
                    menuModelList.add(new MenuModel(108, R.string.estimate, R.drawable.ic_estimate,
                            R.color.menu_estimate_color));
                }
            }
        }
        return menuModelList;
    }


    /**
     * Parent menu order is fixed. Capital (109) and journal (105) are gated like the grid, and
     * inventory (115) needs both inventory enabled and purchase (102) shown. A null setting gives
     * an empty list.
     */
    public List<MenuModel> getNavigationMenuParentList(DeviceSettingEntity deviceSettingDao) {
        List<MenuModel> menuModelList = new ArrayList<>();
        if (deviceSettingDao != null) {
            HashMap<Integer, CustomDashboardModel> map = Utils.getFeatureSetting(deviceSettingDao);
            menuModelList.add(new MenuModel(100, R.string.cloud_account,
                    R.drawable.ic_menu_cloud
                    , R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(101, R.string.sale,
                    R.drawable.ic_menu_invoice
                    , R.color.icon_secondary_color));
            if (map.get(102) != null) {
                if (map.get(102).isShow()) {
                    menuModelList.add(new MenuModel(102, R.string.purchase,
                            R.drawable.ic_menu_purchase, R.color.icon_secondary_color));
                }
            }
            menuModelList.add(new MenuModel(103, R.string.expense, R.drawable.ic_menu_expense,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(113, R.string.payment_and_cash_bank_transfer,
                    R.drawable.ic_menu_payment, R.color.icon_secondary_color));
            if (map.get(109) != null) {
                if (map.get(109).isShow()) {
                    menuModelList.add(new MenuModel(109,
                            R.string.capital_transaction, R.drawable.ic_capital_account
                            , R.color.icon_secondary_color));
                }
            }
            menuModelList.add(new MenuModel(114, R.string.accounts,
                    R.drawable.ic_menu_account, R.color.icon_secondary_color));
            if (map.get(105) != null) {
                if (map.get(105).isShow()) {
                    menuModelList.add(new MenuModel(105, R.string.journal,
                            R.drawable.ic_menu_journal, R.color.icon_secondary_color));
                }
            }
            if (deviceSettingDao.isInventoryEnable()) {
                if (map.get(102) != null) {
                    if (map.get(102).isShow()) {
                        menuModelList.add(new MenuModel(115, R.string.inventory, R.drawable.ic_menu_inventory
                                , R.color.icon_secondary_color));
                    }
                }
            }
            menuModelList.add(new MenuModel(111, R.string.associate, R.drawable.ic_customer,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(112, R.string.products, R.drawable.ic_menu_product,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(116, R.string.reports, R.drawable.ic_report_icon,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(117, R.string.settings, R.drawable.ic_setting,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(118, R.string.feedback, R.drawable.ic_feedback,
                    R.color.icon_secondary_color));
            menuModelList.add(new MenuModel(119, R.string.subscription,
                    R.drawable.ic_subscription, R.color.icon_secondary_color));
        }
        return menuModelList;
    }

    /**
     * Child lists are keyed by parent id. Entries for 109, 105 and 115 are added under the same
     * conditions as their parents in getNavigationMenuParentList, so a child list exists whenever
     * its parent does. Key 102 is always present and may be empty. Child entries carry 0 for icon
     * and color.
     */
    public HashMap<Integer, List<MenuModel>> getNavigationMenuChildList(DeviceSettingEntity deviceSettingEntity) {
        HashMap<Integer, List<MenuModel>> hashMap = new HashMap<>();
        if (deviceSettingEntity != null) {
            HashMap<Integer, CustomDashboardModel> map = Utils.getFeatureSetting(deviceSettingEntity);
            //child for cloud account
            List<MenuModel> menuModelList = new ArrayList<>();
            menuModelList.add(new MenuModel(1001, R.string.sync_data, 0, 0));
            menuModelList.add(new MenuModel(1002, R.string.detailed_sync_view, 0, 0));
            menuModelList.add(new MenuModel(1003, R.string.forgot_password, 0, 0));
            hashMap.put(100, menuModelList);

            // SALE
            List<MenuModel> menuSale = new ArrayList<>();
            menuSale.add(new MenuModel(1011, R.string.new_sale, 0, 0));
            menuSale.add(new MenuModel(1012, R.string.show_previous_sale, 0, 0));
            if (map.get(108) != null) {
                if (map.get(108).isShow()) {
                    menuSale.add(new MenuModel(1013, R.string.new_estimate, 0, 0));
                    menuSale.add(new MenuModel(1014, R.string.show_previous_estimate, 0, 0));
                }
            }
            if (map.get(106) != null) {
                if (map.get(106).isShow()) {
                    menuSale.add(new MenuModel(1015, R.string.new_sale_oder, 0, 0));
                    menuSale.add(new MenuModel(1016, R.string.show_previous_sale_order, 0, 0));
                }
            }
            menuSale.add(new MenuModel(1017, R.string.sales_return, 0, 0));
            hashMap.put(101, menuSale);
            //PURCHASE
            List<MenuModel> menuPurchase = new ArrayList<>();
            if (map.get(102) != null) {
                if (map.get(102).isShow()) {
                    menuPurchase.add(new MenuModel(1021, R.string.purchase_new, 0, 0));
                    menuPurchase.add(new MenuModel(1022, R.string.show_previous_purchase, 0, 0));
                }
            }
            if (map.get(107) != null) {
                if (map.get(107).isShow()) {
                    menuPurchase.add(new MenuModel(1023, R.string.new_purchase_oder, 0, 0));
                    menuPurchase.add(new MenuModel(1024, R.string.show_previous_purchase_order, 0, 0));
                }
            }
            if (map.get(102) != null) {
                if (map.get(102).isShow()) {
                    menuPurchase.add(new MenuModel(1025, R.string.purchase_return, 0, 0));
                }
            }
            hashMap.put(102, menuPurchase);

            //EXPENSE
            List<MenuModel> menuExpense = new ArrayList<>(2);
            menuExpense.add(new MenuModel(1031, R.string.expense_new, 0, 0));
            menuExpense.add(new MenuModel(1032, R.string.show_previous_expense, 0, 0));
            hashMap.put(103, menuExpense);
            List<MenuModel> menuPayment = new ArrayList<>();
            menuPayment.add(new MenuModel(1131, R.string.payment_new, 0, 0));
            menuPayment.add(new MenuModel(1132, R.string.show_previous_payments, 0, 0));
            menuPayment.add(new MenuModel(1133, R.string.transfer_new, 0, 0));
            menuPayment.add(new MenuModel(1134, R.string.show_previous_fund_transfer, 0, 0));
            menuPayment.add(new MenuModel(1135, R.string.show_cash_bank_balance, 0, 0));
            // Entry 1136 is added only when invoice payment tracking equals 1.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                menuPayment.add(new MenuModel(1136, R.string.fix_payment_mapping, 0, 0));
            }
            hashMap.put(113, menuPayment);
            //CAPITAL TRANSACTION
            if (map.get(109) != null) {
                if (map.get(109).isShow()) {
                    List<MenuModel> menuCapital = new ArrayList<>(2);
                    menuCapital.add(new MenuModel(1091, R.string.add_a_capital_transaction,
                            0, 0));
                    menuCapital.add(new MenuModel(1092, R.string.show_previous_capital_transactions,
                            0, 0));
                    hashMap.put(109, menuCapital);
                }
            }
            //ACCOUNT
            List<MenuModel> menuAccount = new ArrayList<>(3);
            menuAccount.add(new MenuModel(1141, R.string.create_account, 0, 0));
            menuAccount.add(new MenuModel(1142, R.string.show_list_of_account, 0, 0));
            menuAccount.add(new MenuModel(1143, R.string.manage_opening_balance, 0, 0));
            hashMap.put(114, menuAccount);
            //journal
            if (map.get(105) != null) {
                if (map.get(105).isShow()) {
                    List<MenuModel> menuJournal = new ArrayList<>(2);
                    menuJournal.add(new MenuModel(1051, R.string.journal_new, 0, 0));
                    menuJournal.add(new MenuModel(1052, R.string.show_journal_list, 0, 0));
                    hashMap.put(105, menuJournal);
                }
            }
            //INVENTORY
            if (deviceSettingEntity.isInventoryEnable()) {
                if (map.get(102) != null) {
                    if (map.get(102).isShow()) {
                        List<MenuModel> menuInventory = new ArrayList<>(4);
                        menuInventory.add(new MenuModel(1151, R.string.inventory_status, 0, 0));
                        menuInventory.add(new MenuModel(1152, R.string.match_against_physical, 0, 0));
                        menuInventory.add(new MenuModel(1153, R.string.manage_inventory, 0, 0));
                        menuInventory.add(new MenuModel(1154, R.string.stock_alerts, 0, 0));
                        hashMap.put(115, menuInventory);
                    }
                }
            }
            //ASSOCIATE
            List<MenuModel> menuAssociate = new ArrayList<>(3);
            menuAssociate.add(new MenuModel(1111, R.string.associate_new, 0, 0));
            menuAssociate.add(new MenuModel(1112, R.string.show_associate_list, 0, 0));
            menuAssociate.add(new MenuModel(1113, R.string.show_receivable_payable, 0, 0));
            hashMap.put(111, menuAssociate);
            //PRODUCT
            List<MenuModel> menuProduct = new ArrayList<>(2);
            menuProduct.add(new MenuModel(1121, R.string.product_new, 0, 0));
            menuProduct.add(new MenuModel(1122, R.string.show_product_list, 0, 0));
            hashMap.put(112, menuProduct);
            //REPORTS, SETTINGS, FEEDBACK, SUBSCRIPTION have no children
            hashMap.put(116, new ArrayList<>(0));
            hashMap.put(117, new ArrayList<>(0));
            hashMap.put(118, new ArrayList<>(0));
            hashMap.put(119, new ArrayList<>(0));
        }
        return hashMap;
    }

    /**
     * Cancels every tracked task that is still RUNNING, so none posts to LiveData after the
     * ViewModel is cleared. Tasks started by the fetchUpdate methods are not stored in fields and
     * are not cancelled here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (calculationSalePurchase != null) {
            if (calculationSalePurchase.getStatus() == AsyncTask.Status.RUNNING) {
                calculationSalePurchase.cancel(true);
            }
        }
        if (calculationPaymentReceivable != null) {
            if (calculationPaymentReceivable.getStatus() == AsyncTask.Status.RUNNING) {
                calculationPaymentReceivable.cancel(true);
            }
        }
        if (calculationExpense != null) {
            if (calculationExpense.getStatus() == AsyncTask.Status.RUNNING) {
                calculationExpense.cancel(true);
            }
        }
        if (calculationFundTransfer != null) {
            if (calculationFundTransfer.getStatus() == AsyncTask.Status.RUNNING) {
                calculationFundTransfer.cancel(true);
            }
        }
        Log.v("logTimeFOR_REPORT", "onCleared called");
        if (calculationProfitLoss != null) {
            if (calculationProfitLoss.getStatus() == AsyncTask.Status.RUNNING) {
                calculationProfitLoss.cancel(true);
                Log.v("logTimeFOR_REPORT", "canceling AsyncTask ");
            }
        }
        if (calculationTax != null) {
            if (calculationTax.getStatus() == AsyncTask.Status.RUNNING) {
                calculationTax.cancel(true);
            }
        }
        if (calculationBalanceSheet != null) {
            if (calculationBalanceSheet.getStatus() == AsyncTask.Status.RUNNING) {
                calculationBalanceSheet.cancel(true);
            }
        }
        if (calculationEstimate != null) {
            if (calculationEstimate.getStatus() == AsyncTask.Status.RUNNING) {
                calculationEstimate.cancel(true);
            }
        }
        if (calculationSalePurchaseOrder != null) {
            if (calculationSalePurchaseOrder.getStatus() == AsyncTask.Status.RUNNING) {
                calculationSalePurchaseOrder.cancel(true);
            }
        }
    }

    /**
     * Sends the Android id to the skip-registration endpoint. The registration flag, unique id and
     * token expiry date are saved to preferences only after a successful HTTP response with status
     * 200 and a non-null result. A failure is only printed.
     */
    public void onSkipRegistration() {
        String deviceId = Utils.getAndroidId(application);
        ApiClient.getService().onSkipRegistration(deviceId).enqueue(new Callback<SkipRegistartionResponse>() {
            @Override
            public void onResponse(Call<SkipRegistartionResponse> call, Response<SkipRegistartionResponse> response) {
                SkipRegistartionResponse res = response.body();
                if (response.isSuccessful()) {
                    if (res.getStatus() == 200) {
                        if (Utils.isObjNotNull(res.getRes())) {
                            PreferenceUtils.saveToPreferences(application, "skip_registration_api", true);
                            PreferenceUtils.saveToPreferences(application, "unique_id", res.getRes().getUniqueId());
                            PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", res.getRes().getOrgExpiryDate().longValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SkipRegistartionResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
