/*
 * Loads tax accounts of type 1 or 2 as LiveData and saves edited tax settings for them, alongside
 * feature settings derived from a device setting. Saving starts a new thread that opens one
 * database transaction, updates each account's tax settings, enabled flag and push flag, then
 * posts notifySaved through the handler, so setCallback must be called first.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TaxAccountViewModel extends AndroidViewModel {
    private final AccountingAppDatabase database;
    private final Application application;
    private final Handler handler;
    private long organisationId;
    private LifecycleListener callback;
    /**
     * Null until loadFeatureSettings runs.
     */
    private HashMap<Integer, CustomDashboardModel> featureSettings;

    public TaxAccountViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Bound to the constructing thread's looper, which is where notifySaved runs.
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public void loadFeatureSettings(DeviceSettingEntity settingEntity) {
        featureSettings = Utils.getFeatureSetting(settingEntity);
    }

    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        // Before loading, it returns a new empty map on each call, so callers never get null.
        return featureSettings == null ? new HashMap<>() : featureSettings;
    }

    private final Comparator<TaxAccountDetailEntity> taxComparator = (entity1, entity2) -> compareTaxAccounts(entity1, entity2);

    /**
     * Orders by tax type ascending, then by account name ignoring case. For example, (2, "VAT")
     * and (1, "gst") sort with "gst" first, since type decides before name.
     */
    private static int compareTaxAccounts(TaxAccountDetailEntity entity1, TaxAccountDetailEntity entity2) {
        int entity1Type = entity1.getTaxType();
        int entity2Type = entity2.getTaxType();
        if (entity1Type != entity2Type) {
            return Integer.compare(entity1Type, entity2Type);
        } else {
            return entity1.getNameOfAccount().toLowerCase().compareTo(entity2.getNameOfAccount().toLowerCase());
        }
    }

    public LiveData<List<TaxAccountDetailEntity>> getTaxAccountsOfType2() {
        // The organisation id is read again on each call rather than taken from the field, so a
        // changed preference applies to the next query.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId, 2);
    }

    public LiveData<List<TaxAccountDetailEntity>> getTaxAccountsOfType1() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId, 1);
    }

    private void notifySaved() {
        callback.onSelect(R.string.strTaxAccountHasBeenSaved);
        callback.onReset();
    }

    /**
     * Runs inside the transaction from persistTaxAccountsAsync. The raw list holds
     * TaxAccountDetailEntity rows. For each row it writes the TaxInclExcl and TaxApplicableOn
     * values, default tax keys and checked state, then the enabled flag, then flags the account
     * for push.
     */
    private void persistTaxAccounts(int type, List taxAccounts) {
        final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        FormatNoStore formatNoStore = new FormatNoStore();
        formatNoStore.updateDiscountType(type);
        for (int i = 0; i < taxAccounts.size(); i++) {
            String uniqueKeyAccount = ((TaxAccountDetailEntity) taxAccounts.get(i)).getUniqueKeyOfAccount();
            int taxType = ((TaxAccountDetailEntity) taxAccounts.get(i)).getTaxInclExcl();
            int taxOn = ((TaxAccountDetailEntity) taxAccounts.get(i)).getTaxApplicableOn();
            String taxKeys = ((TaxAccountDetailEntity) taxAccounts.get(i)).getDefaultTaxes();
            boolean isSelected = ((TaxAccountDetailEntity) taxAccounts.get(i)).isInitiallyChecked();
            int enableTax = ((TaxAccountDetailEntity) taxAccounts.get(i)).getEnable();
            database.taxAccountDao().updateTaxSettingDetails(taxType, taxOn, isSelected, taxKeys, uniqueKeyAccount);
            database.taxAccountDao().updateTaxEnabled(enableTax, uniqueKeyAccount);
            database.accountsDao().updatePushFlag(uniqueKeyAccount);
        }
        // Queued while the transaction is still open, after every account has been written.
        handler.post(this::notifySaved);
    }


    /**
     * Runs the transaction on the calling thread; the background thread comes from
     * saveTaxAccounts.
     */
    private void persistTaxAccountsAsync(int type, List entity) {
        database.runInTransaction(() -> persistTaxAccounts(type, entity));
    }


    public void saveTaxAccounts(int type, List<TaxAccountDetailEntity> taxAccounts) {
        new Thread(() -> persistTaxAccountsAsync(type, taxAccounts)).start();
    }

    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

}
