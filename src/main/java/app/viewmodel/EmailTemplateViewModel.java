/*
 * Stores, loads and deletes email templates, doing each database step on a new background thread
 * and reporting back through a LifecycleListener on the thread that built the view model. Call
 * setView and setTemplateKey before add, update or delete runs. The background work reads
 * templateKey, and the posted callbacks call onSelect and onReset on that listener. Loaded
 * templates reach the screen only through the templateList LiveData, which fetchTemplates fills
 * with postValue.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Date;
import java.util.List;

public class EmailTemplateViewModel extends AndroidViewModel {
    /**
     * Made with no arguments in the constructor, so it binds to the constructing thread's Looper.
     * Callbacks posted to it run there, not on the worker threads.
     */
    private final Handler handler;
    private final AccountingAppDatabase database;
    private LifecycleListener view;
    String templateKey;
    /**
     * Written by the worker threads of createTemplate and updateTemplate. Each run resets it to
     * false and sets it true only when the caller asked for a default.
     */
    private Boolean defaultTemplate = false;
    private MutableLiveData<List<EmailTemplateEntity>> templateList = new MutableLiveData<>();
    private MutableLiveData<List<EmailTemplateEntity>> defaultTemplateList = new MutableLiveData<>();
    private Application application;
    private long organisationId;


    public EmailTemplateViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        this.database = AccountingAppDatabase.getInstance(application);
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public void deleteTemplate(String uniqueKeyEmailTemplate) {
        Runnable deleteTemplateRunnable = new Runnable() {
            @Override
            public void run() {
                RecordDeleter recordDeleter = new RecordDeleter(application);
                // The deletion is recorded through RecordDeleter under type 22 before the template
                // row is removed. onReset is posted only after both steps finish.
                recordDeleter.deleterRecordEntry(uniqueKeyEmailTemplate, 22);
                database.emailTemplateDao().deleteEmailTemplate(uniqueKeyEmailTemplate);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onReset();
                    }
                });
            }
        };
        Thread t = new Thread(deleteTemplateRunnable);
        t.start();
    }

    public MutableLiveData<List<EmailTemplateEntity>> getTemplateList() {
        return templateList;
    }

    public void fetchTemplates(String key) {
        Runnable getTemplateRunnable = new Runnable() {
            @Override
            public void run() {
                // Uses postValue rather than setValue because this runs off the main thread.
                // Observers get whatever getSingleEmailTemplate returns for the key, which may be
                // an empty list.
                templateList.postValue(database.emailTemplateDao().getSingleEmailTemplate(key));
            }
        };
        Thread t = new Thread(getTemplateRunnable);
        t.start();
    }

    public void addTemplate(String templateSubject, String templateContent, Integer makeDefaultEnable, String templateUsedFor, String templateName) {
        createTemplate(templateSubject, templateContent, makeDefaultEnable, templateUsedFor, templateName);
    }

    private void createTemplate(String templateSubject, String templateContent, Integer makeDefaultEnable, String templateUsedFor, String templateName) {
        Runnable addTemplateRunnable = new Runnable() {
            @Override
            public void run() {
                defaultTemplate = false;
                // Integer.equals(1) compares by value after boxing 1, and a null makeDefaultEnable
                // throws here on the worker thread. With 1,
                // updateAllDefaultFalseByUsingTemplateFrom runs with the current templateKey
                // before the insert, and the new row is saved with defaultTemplate true. Any other
                // value saves it as false.
                if (makeDefaultEnable.equals(1)) {
                    database.emailTemplateDao().updateAllDefaultFalseByUsingTemplateFrom(templateKey, new Date());
                    defaultTemplate = true;
                }
                // The organisation id is read again from preferences at insert time, not taken
                // from the field set in the constructor. A change made since construction is
                // therefore picked up.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // Each new row gets a fresh unique key from Utils for the EmailTemplate table, and
                // pushFlag 1 is set on the entity.
                String uniqueKeyEmailTemplate = Utils.getUniquekeyForTableRowId(application, "EmailTemplate");
                EmailTemplateEntity emailTemplateEntity = new EmailTemplateEntity();
                emailTemplateEntity.setCreateDate(new Date());
                emailTemplateEntity.setDefaultTemplate(defaultTemplate);
                emailTemplateEntity.setDeviceCreatedDate(new Date());
                emailTemplateEntity.setOrgId(orgId);
                emailTemplateEntity.setTemplateName(templateName);
                emailTemplateEntity.setPushFlag(1);
                emailTemplateEntity.setTemplateSubject(templateSubject);
                emailTemplateEntity.setTemplateContent(templateContent);
                emailTemplateEntity.setUniqueKeyEmailTemplate(uniqueKeyEmailTemplate);
                emailTemplateEntity.setTemplateUsedFor(templateUsedFor);
                database.emailTemplateDao().insert(emailTemplateEntity);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler's thread after the insert: a fixed resource id goes
                        // to onSelect, then onReset is called.
                        view.onSelect(2131888203);
                        view.onReset();
                    }
                });
            }
        };
        Thread t = new Thread(addTemplateRunnable);
        t.start();
    }

    public void setView(LifecycleListener lifecycleListener) {
        this.view = lifecycleListener;
    }

    public void setTemplateKey(String uniqueKey) {
        this.templateKey = uniqueKey;
    }


    public void updateTemplate(Integer status, String templateContent, String templateName, String templateSubject) {
        Runnable updateTemplateDefaultRunnable = new Runnable() {
            @Override
            public void run() {
                defaultTemplate = false;
                // Same default handling as createTemplate. Status 1 clears defaults through
                // templateKey first and saves this template with defaultTemplate true.
                if (status.equals(1)) {
                    database.emailTemplateDao().updateAllDefaultFalseByUsingTemplateFrom(templateKey, new Date());
                    defaultTemplate = true;
                }
                database.emailTemplateDao().updateEmailTemplate(templateName, templateSubject, templateContent, new Date(), defaultTemplate);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onSelect(2131888204);
                        view.onReset();
                    }
                });
            }
        };
        Thread t = new Thread(updateTemplateDefaultRunnable);
        t.start();

    }


}
