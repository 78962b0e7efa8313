/*
 * Supplies email templates for one organisation. getDefaultTemplate returns a DAO LiveData for the
 * organisation id currently in preferences. loadTemplates and refreshTemplates each query
 * templates by origin and organisation on a new thread and post the list to the shared templates
 * LiveData that getTemplates exposes.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class EmailTemplateViewModel2 extends AndroidViewModel {

    private final Application application;
    private final AccountingAppDatabase database;
    private long organisationId;
    private final MutableLiveData<List<EmailTemplateEntity>> templates = new MutableLiveData<>();

    public EmailTemplateViewModel2(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public void setListener(LifecycleListener listener) {

    }

    public MutableLiveData<List<EmailTemplateEntity>> getTemplates() {
        return templates;
    }

    public LiveData<EmailTemplateEntity> getDefaultTemplate() {
        // Reads the preference on every call instead of the constructor's field, so the next call
        // picks up a change of organisation.
        long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.emailTemplateDao().getEmailTemplate(organizationId);
    }

    public void loadTemplates(String origin, Long orgId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the DAO query off the main thread; if several posts arrive before the main
                // thread dispatches them, observers see only the last.
                templates.postValue(database.emailTemplateDao().getEmailTemplate(origin, orgId));
            }
        }).start();
    }

    public void refreshTemplates(String origin, Long orgId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                templates.postValue(database.emailTemplateDao().getEmailTemplate(origin, orgId));
            }
        }).start();
    }
}
