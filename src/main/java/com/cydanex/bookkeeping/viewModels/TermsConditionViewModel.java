/*
 * Loads the organisation's terms and conditions on a background thread when built, sorts them so
 * default entries come first, and publishes them through one MutableLiveData.
 * setTermsConditionList re-sorts and republishes a list handed in by the caller.
 * updateTermConditionDefaultStatus writes an entity back with push flag 2 but does not republish
 * the list.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TermsConditionViewModel extends AndroidViewModel {
    MutableLiveData<List<TermsAndConditionEntity>> termsConditionLiveData = new MutableLiveData<>();
    Application application;
    AccountingAppDatabase database;
    Handler handler;

    private Comparator<TermsAndConditionEntity> termsAndConditionEntityComparator = new Comparator<TermsAndConditionEntity>() {
        @Override
        public int compare(TermsAndConditionEntity termsAndConditionEntity1, TermsAndConditionEntity termsAndConditionEntity2) {
            // Arguments are swapped so true sorts before false: with entity1 default and entity2
            // not, Boolean.compare(false, true) is -1, so entity1 comes first. Collections.sort is
            // stable, so entries with equal flags keep the database order.
            return Boolean.compare(termsAndConditionEntity2.isDefault(), termsAndConditionEntity1.isDefault());
        }
    };

    public TermsConditionViewModel(@NonNull Application application) {
        super(application);

        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        getTermsConditionFromDb();
    }

    private void getTermsConditionFromDb() {

        // Read on the calling thread, defaulting to 0 when no organisation is stored, and captured
        // as final for the worker.
        final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> termsAndConditionEntityList = database.termsAndConditionDao().getAllTermsAndCondition(orgId);
                Collections.sort(termsAndConditionEntityList, termsAndConditionEntityComparator);

                // postValue is used because this runs off the main thread.
                termsConditionLiveData.postValue(termsAndConditionEntityList);
            }
        }).start();
    }

    public MutableLiveData<List<TermsAndConditionEntity>> getTermsAndCondition() {
        return termsConditionLiveData;
    }

    public void updateTermConditionDefaultStatus(TermsAndConditionEntity termsAndConditionEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the update so the stored row carries it.
                termsAndConditionEntity.setPushFlag(2);
                database.termsAndConditionDao().update(termsAndConditionEntity);

            }
        }).start();
    }

    public void setTermsConditionList(List<TermsAndConditionEntity> termsAndConditionEntityList) {
        Collections.sort(termsAndConditionEntityList, termsAndConditionEntityComparator);
        termsConditionLiveData.postValue(termsAndConditionEntityList);
    }
}
