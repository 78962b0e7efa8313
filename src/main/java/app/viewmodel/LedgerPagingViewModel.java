package app.viewmodel;

import V.e_2;
import V.g_2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

public class LedgerPagingViewModel extends AndroidViewModel {

    private Application application;

    private long organisationId;

    private LiveData<g_2<LedgerEntity>> ledgerPages = new MutableLiveData<>();

    public LedgerPagingViewModel(Application application) {
        super(application);
        this.application = application;
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public LiveData<g_2<LedgerEntity>> getLedgerPages() {

        AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
        ledgerPages = new e_2<>(database.ledgerDao().getPagedLedgers(0, organisationId), 10).a();

        return ledgerPages;
    }
}
