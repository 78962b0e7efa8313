/*
 * Creates, updates, loads and deletes email templates on worker threads, and reports back through
 * a DefaultCallbacks set with setActivityCallback on the handler's thread. When a save or update
 * passes the flag 1, every template for templateUsedFor is first cleared of default status, so
 * setTemplateUsedFor should be called before that. tempDefault1 is shared instance state: save and
 * update both write it as the stored default flag, and once it is true no code here sets it back
 * to false. Loaded templates are posted to singleEmailTemplate.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.Date;
import java.util.List;

public class NewTemplateViewModel extends AndroidViewModel {
    private Application mApplication;
    private AccountingAppDatabase database;
    private Handler handler;
    /**
     * Starts false and is only ever set to true, so after one default save or update, later calls
     * on this ViewModel also store true.
     */
    private Boolean tempDefault1 = false;
    private   DefaultCallbacks activityCallback;
    private MutableLiveData<List<EmailTemplateEntity>> singleEmailTemplate = new MutableLiveData<>();
    private MutableLiveData<List<EmailTemplateEntity>> updateEmailTemplateList = new MutableLiveData<>();
    String templateUsedFor;

    public NewTemplateViewModel( Application mApplication) {
        super(mApplication);
        this.mApplication = mApplication;
        // Bound to the constructing thread's Looper; callbacks posted from worker threads run
        // there.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(mApplication);
    }

    public void onSaveButtonClick(String tempSubject, String tempContent, Integer tempDefault, String selectedField, String templateName) {
        saveEmailTemplate( tempSubject, tempContent, tempDefault, selectedField, templateName);
    }


    private void saveEmailTemplate(String tempSubject, String tempContent, Integer tempDefault, String selectedField, String templateName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // tempDefault must be non-null, and only 1 marks the new template as default.
                if (tempDefault.equals(1)) {
                    //set the template to default
                    database.emailTemplateDao().updateAllDefaultFalseByUsingTemplateFrom(templateUsedFor, new Date());
                    tempDefault1 = true;
                }
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

                // A fresh unique key is generated for each inserted row.
                String uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(mApplication, "EmailTemplate");
                EmailTemplateEntity emailTemplateEntity = new EmailTemplateEntity();
                emailTemplateEntity.setCreateDate(new Date());
                // Stores tempDefault1 rather than tempDefault, so a flag of 0 after an earlier
                // default save still stores true.
                emailTemplateEntity.setDefaultTemplate(tempDefault1);
                emailTemplateEntity.setDeviceCreatedDate(new Date());
                emailTemplateEntity.setOrgId(orgId);
                emailTemplateEntity.setTemplateName(templateName);
                emailTemplateEntity.setPushFlag(1);
                emailTemplateEntity.setTemplateSubject(tempSubject);
                emailTemplateEntity.setTemplateContent(tempContent);
                emailTemplateEntity.setUniqueKeyEmailTemplate(uniquekeyForTableRowId);
                // The row's use is taken from selectedField, while clearing defaults above used
                // templateUsedFor.
                emailTemplateEntity.setTemplateUsedFor(selectedField);
                database.emailTemplateDao().insert(emailTemplateEntity);

                // activityCallback must be set; the message and close run on the handler's thread
                // after the insert.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_saved);
                        activityCallback.closeModule();
                    }
                });
            }
        }).start();

    }

    public void setActivityCallback( DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void deleteEmailTemplate(String uniqueKeyEmailTemplate) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The deletion is recorded before the row itself is removed.
                new EntityDeleteRepository(mApplication).deleterRecordEntry(uniqueKeyEmailTemplate, 22);

                database.emailTemplateDao().deleteEmailTemplate(uniqueKeyEmailTemplate);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A delete only closes the screen and shows no message.
                        activityCallback.closeModule();
                    }
                });
            }
        }).start();
    }

    public void getSingleEmailTemplate(String uniqueKeyEmailTemplate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is posted as returned, so an unknown key gives observers whatever the
                // DAO returns for no match.
                List<EmailTemplateEntity> emailTemplateEntities = database.emailTemplateDao().getSingleEmailTemplate(uniqueKeyEmailTemplate );

                singleEmailTemplate.postValue(emailTemplateEntities);
            }
        }).start();
    }
    public MutableLiveData<List<EmailTemplateEntity>> getSingleEmailTemplate() {
        return singleEmailTemplate;
    }
    public MutableLiveData<List<EmailTemplateEntity>> getUpdateEmailTemplateList() {
        return updateEmailTemplateList;
    }
    /**
     * setDefault must be non-null; only 1 clears the other defaults for templateUsedFor before
     * this row is written.
     */
    public void updateTemplate(Integer setDefault, String uniqueKeyEmailTemplate, String subject, String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (setDefault.equals(1)) {
                    //set the template to default
                    database.emailTemplateDao().updateAllDefaultFalseByUsingTemplateFrom(templateUsedFor, new Date());
                    tempDefault1 = true;
                }
                // Writes tempDefault1 as the default flag, with the same carry-over as saving.
                database.emailTemplateDao().updateEmailTemplate(subject,content,uniqueKeyEmailTemplate,new Date(),tempDefault1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_updated);
                        activityCallback.closeModule();
                    }
                });
            }
        }).start();
    }

    public String getTemplateUsedFor() {
        return templateUsedFor;
    }

    public void setTemplateUsedFor(String templateUsedFor) {
        this.templateUsedFor = templateUsedFor;
    }
}
