/*
 * Keeps the organisation's terms and conditions in a LiveData, sorted with default terms first.
 * The constructor starts a background load. updateTerms re-sorts and publishes a list the caller
 * supplies, and markTermAsModified sets push flag 2 on a term and writes it on a new thread.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TermsViewModel extends AndroidViewModel {
    MutableLiveData<List<TermsAndConditionEntity>> terms = new MutableLiveData<>();
    private long organisationId;
    Application application;
    AccountingAppDatabase database;
    Handler handler;

    public TermsViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Loading starts as soon as the view model is created, so terms holds no value until the
        // thread posts.
        loadTerms();
    }

    private void loadTerms() {
        final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> list = database.termsAndConditionDao().getAllTermsAndCondition(orgId);
                // Sorts the DAO's list in place before posting.
                Collections.sort(list, termsComparator);
                terms.postValue(list);
            }
        }).start();
    }

    public MutableLiveData<List<TermsAndConditionEntity>> getTerms() {
        return terms;
    }

    // Default terms come first
    private Comparator<TermsAndConditionEntity> termsComparator = new Comparator<TermsAndConditionEntity>() {
        @Override
        public int compare(TermsAndConditionEntity termsAndConditionEntity, TermsAndConditionEntity otherEntity) {
            // The arguments are swapped, so true sorts before false. Collections.sort is stable,
            // so non-default terms keep their incoming order; for example, [A false, B true, C
            // false] becomes [B, A, C].
            return Boolean.compare(otherEntity.isDefault(), termsAndConditionEntity.isDefault());
        }
    };

    /**
     * Sorts the caller's list in place and posts that same object.
     */
    public void updateTerms(List<TermsAndConditionEntity> terms) {
        Collections.sort(terms, termsComparator);
        this.terms.postValue(terms);
    }

    public void markTermAsModified(final TermsAndConditionEntity term) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                term.setPushFlag(2);
                database.termsAndConditionDao().update(term);
            }
        }).start();
    }
}
