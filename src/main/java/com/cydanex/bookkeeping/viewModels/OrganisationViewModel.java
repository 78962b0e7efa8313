/*
 * Saves the organisation profile. It inserts a new row or updates the entity loaded by
 * getOrganisationDetails, depending on the flag given to setEditable. A worker thread reads the
 * field values from the IOrganisationInfoCallback and moves any chosen logo and signature files to
 * fixed paths before storing their paths, then reports the outcome and closes the screen on the
 * handler's thread. In edit mode, getOrganisationDetails must have finished first, because the
 * update writes into the entity that call cached. A found organisation is also published through
 * organisationLiveData.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IOrganisationInfoCallback;

import java.io.File;
import java.util.Date;

public class OrganisationViewModel extends AndroidViewModel {
    private Application application;
    private static final String TAG = OrganisationViewModel.class.getSimpleName();
    private IOrganisationInfoCallback iOrganisationInfoCallback;
    private MutableLiveData<OrganizationEntity> organisationLiveData = new MutableLiveData<>();
    /**
     * Cached by getOrganisationDetails on a worker thread and reused by updateOrganisationDetails;
     * it stays null until a lookup finds a row.
     */
    private OrganizationEntity organizationEntity;
    /**
     * Defaults to false, so onOrganisationSave inserts unless setEditable(true) was called.
     */
    private boolean isEditable ;
    /**
     * An empty path means no new image was chosen, and the rename is skipped.
     */
    private String logoPath = "";
    private String signPath = "";
    private AccountingAppDatabase database;
    Handler handler;

    public OrganisationViewModel(Application application) {
        super(application);
        this.application = application;
        database =  AccountingAppDatabase.getInstance(application);
        handler = new Handler();
    }

    public void setOrganisationCallback(IOrganisationInfoCallback iOrganisationInfoCallback) {
        this.iOrganisationInfoCallback = iOrganisationInfoCallback;
    }

    public void onOrganisationSave() {

        if (isEditable){
            updateOrganisationDetails();
        }else {
            saveOrganisationDetails();
        }
    }

    private void updateOrganisationDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {


                // The callback getters are called on the worker thread, so they must not need the
                // main thread.
                organizationEntity.setOrganizationName(iOrganisationInfoCallback.getOrganizationName());
                organizationEntity.setPersonName(iOrganisationInfoCallback.getPersonName());
                organizationEntity.setContactNo(iOrganisationInfoCallback.getContactNo());
                organizationEntity.setEmail(iOrganisationInfoCallback.getEmail());
                organizationEntity.setWebsiteLink(iOrganisationInfoCallback.getWebsiteLink());
                organizationEntity.setBusinessId(iOrganisationInfoCallback.getBusinessId());
                organizationEntity.setAddress(iOrganisationInfoCallback.getAddress());
                organizationEntity.setDeviceModifiedDate(new Date());
                organizationEntity.setPushFlag(1);

                if (renameSignFileName()){
                    organizationEntity.setSignPath("file://"+ Constance.SIGN_FILE_PATH);
                }else {
                    organizationEntity.setSignPath(signPath);
                }
                if (renameCompanyFileName()) {
                    organizationEntity.setLogoPath("file://"+ Constance.LOGO_FILE_PATH);
                }else {
                    organizationEntity.setLogoPath(logoPath);
                }

                // This local variable shadows the database field and is taken from the application
                // singleton.
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
                int rowUpdates = database.organizationDao().updateOrganization(organizationEntity);

                handler.post(() -> {
                    // A count of 0 means no row matched the cached entity, and the not-saved
                    // message is shown.
                    if (rowUpdates > 0) {
                        iOrganisationInfoCallback.showMessage(R.string.msg_record_updated);
                    }else {
                        iOrganisationInfoCallback.showMessage(R.string.msg_record_not_saved);
                    }
                    iOrganisationInfoCallback.closeModule();
                });
            }
        }).start();
    }

    private void saveOrganisationDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OrganizationEntity organizationEntity = new OrganizationEntity();
                organizationEntity.setOrganizationName(iOrganisationInfoCallback.getOrganizationName());
                organizationEntity.setPersonName(iOrganisationInfoCallback.getPersonName());
                organizationEntity.setContactNo(iOrganisationInfoCallback.getContactNo());
                organizationEntity.setEmail(iOrganisationInfoCallback.getEmail());
                organizationEntity.setWebsiteLink(iOrganisationInfoCallback.getWebsiteLink());
                organizationEntity.setBusinessId(iOrganisationInfoCallback.getBusinessId());
                organizationEntity.setAddress(iOrganisationInfoCallback.getAddress());
                organizationEntity.setCreatedDate(new Date());
                // The insert takes its modified time from Utils.getSyncCurrentTime, while the
                // update uses the device clock.
                organizationEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
                organizationEntity.setPushFlag(2);

                if (renameSignFileName()){
                    organizationEntity.setSignPath("file://"+ Constance.SIGN_FILE_PATH);
                }else {
                    organizationEntity.setSignPath(signPath);
                }
                if (renameCompanyFileName()) {
                    organizationEntity.setLogoPath("file://"+ Constance.LOGO_FILE_PATH);
                }else {
                    organizationEntity.setLogoPath(logoPath);
                }

                AccountingAppDatabase database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
                // The insert result is not checked, so the saved message is shown whatever it
                // returns.
                database.organizationDao().insertOrganization(organizationEntity);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iOrganisationInfoCallback.showMessage(R.string.msg_record_saved);
                        iOrganisationInfoCallback.closeModule();

                    }
                });
            }
        }).start();
    }

    public void getOrganisationDetails(long orgId) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Assigning the field here is what gives a later update its entity to change.
                organizationEntity = AccountingAppDatabase.getInstance(application).organizationDao().getOrganizationEntityById(orgId);

                Utils.printLogVerbose(TAG, " organizationEntity : "+ organizationEntity);

                // When no row is found nothing is posted, so observers keep any earlier value.
                if(Utils.isObjNotNull(organizationEntity)){
                    organisationLiveData.postValue(organizationEntity);
                }
            }
        }).start();
    }

    public MutableLiveData<OrganizationEntity> getOrganisationLiveData() {
        return organisationLiveData;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }


    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    private boolean renameCompanyFileName()  {
        // Short-circuits when the path is rejected; otherwise File.renameTo returns false on
        // failure and the caller stores the original path.
        return Utils.isStringNotNull(logoPath) && new File(logoPath).renameTo(new File(Constance.LOGO_FILE_PATH));
    }

    private boolean renameSignFileName()  {
        // Same rule as the logo: a move is attempted only for an accepted path, and it reports
        // success as a boolean.
        return Utils.isStringNotNull(signPath) && new File(signPath).renameTo(new File(Constance.SIGN_FILE_PATH));
    }

}
