/*
 * Loads email templates for an organisation and hands them to the screen. getEmailTemplateList
 * runs the query by transaction type and organisation on a new thread and posts the result into
 * emailTemplateList, which observers obtain from getEmailTemplateList(). getEmailTemplateEvent
 * instead returns a LiveData query for the organisation stored in preferences.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.List;

public class EmailTemplateViewModel extends AndroidViewModel {

    private static final String TAG = EmailTemplateViewModel.class.getSimpleName();
    private Application application;
    private AccountingAppDatabase database;
    private DefaultCallbacks activityCallback;
    /**
     * Created once with the ViewModel, so observers attached before a load still receive every
     * list posted later.
     */
    private MutableLiveData<List<EmailTemplateEntity>> emailTemplateList = new MutableLiveData<>();


    public EmailTemplateViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Setting activity callback for email template
     */
    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    public MutableLiveData<List<EmailTemplateEntity>> getEmailTemplateList() {
        return emailTemplateList;
    }

    public void getTemplateList(String transactionType, Long organisationId){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                 database.emailTemplateDao().getEmailTemplate(transactionType,organisationId);
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void getEmailTemplateList(String transactionType, Long organisationId){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // postValue is needed because this runs on a worker thread; setValue may only be
                // called on the main thread.
                emailTemplateList.postValue(database.emailTemplateDao().getEmailTemplate(transactionType,organisationId));
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();

    }

    /**
     * Method to get email template from the database
     */
    public LiveData<EmailTemplateEntity> getEmailTemplateEvent() {
        // Falls back to 0L when no organisation id has been stored.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.emailTemplateDao().getEmailTemplate(orgId);

    }

}
