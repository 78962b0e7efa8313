/*
 * Backs an organization profile form: it loads an existing organization into LiveData, and on save
 * either inserts a new record or updates the loaded one with values read from the ContactProvider
 * view. Picked logo and signature files are moved from their temporary paths into internal storage
 * before the record is written, and the stored paths come from those moves. Database work runs on
 * new threads, and results reach the view through a Handler created with the view model. Callers
 * set the view and the editing flag, and load the organization when editing, before calling save.
 */
package app.viewmodel;

import app.listeners.ContactProvider;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.util.Date;

public class OrganizationViewModel extends AndroidViewModel {

    private final static String TAG = OrganizationViewModel.class.getSimpleName();
    private final Application application;
    private final MutableLiveData<OrganizationEntity> organizationLiveData = new MutableLiveData<>();
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view model;
     * save results reach the view there.
     */
    Handler handler;
    /**
     * Filled by queryOrganization and then changed in place by updateOrganization, so an update
     * needs a finished load first.
     */
    private OrganizationEntity organization;
    private boolean editing;
    private String tempLogoPath, tempSignPath;
    /**
     * Keeps any value given by the setters unless saveImage moves a new file, so an update without
     * a new image keeps the previous path.
     */
    private String logoPath = "";
    private String signPath = "";
    private ContactProvider view;
    private long organisationId;

    public OrganizationViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private void updateOrganizationAsync() {
        new Thread(this::updateOrganization).start();
    }

    private void queryOrganization(long organizationId) {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
        organization = database.organizationDao().getOrganizationEntityById(organizationId);
        Utils.printLogVerbose(TAG, " organizationEntity : " + organization);
        // A missing organization posts nothing, so observers keep their previous value.
        if (Utils.isObjNotNull(organization)) {
            organizationLiveData.postValue(organization);
        }
    }

    private void showSaveSuccess() {
        view.onSelect(2131888203);
        view.onReset();
    }

    private void insertOrganization() {
        OrganizationEntity organizationEntity = new OrganizationEntity();
        // Each organization field is read from the ContactProvider getter paired with it here.
        organizationEntity.setOrganizationName(view.getFirstName());
        organizationEntity.setPersonName(view.getNotes());
        organizationEntity.setContactNo(view.getPhoneNumber());
        organizationEntity.setEmail(view.getAddressLine());
        organizationEntity.setWebsiteLink(view.getCountryName());
        organizationEntity.setBusinessId(view.getPostalCode());
        organizationEntity.setAddress(view.getLastName());

        // A new record gets the current date as created date, a sync-time modified date and push
        // flag 1; updates use push flag 2.
        organizationEntity.setCreatedDate(new Date());
        organizationEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
        organizationEntity.setPushFlag(1);
        // Images are moved before the paths are copied into the entity, because saveImage is what
        // sets logoPath and signPath.
        if (Utils.isStringNotNull(tempLogoPath)) {
            saveImage(1);
        }
        if (Utils.isStringNotNull(tempSignPath)) {
            saveImage(2);
        }
        organizationEntity.setSignPath(signPath);
        organizationEntity.setLogoPath(logoPath);
        AccountingAppDatabase.getInstance(AccountingApplication.getInstance()).organizationDao().insertOrganization(organizationEntity);
        // The insert ran on a worker thread, so the view is told through the handler.
        handler.post(this::showSaveSuccess);
    }

    private void showUpdateResult(int updatedRow) {
        // More than zero updated rows picks the success number; zero, as when no row matches the
        // id, picks the other.
        if (updatedRow > 0) {
            view.onSelect(2131888204);
        } else {
            view.onSelect(2131888201);
        }
        view.onReset();
    }

    private void updateOrganization() {
        organization.setOrganizationName(view.getFirstName());
        organization.setPersonName(view.getNotes());
        organization.setContactNo(view.getPhoneNumber());
        organization.setEmail(view.getAddressLine());
        organization.setWebsiteLink(view.getCountryName());
        organization.setBusinessId(view.getPostalCode());
        organization.setAddress(view.getLastName());
        // Unlike insert, the modified date here is plain device time, and the created date stays
        // as loaded.
        organization.setDeviceModifiedDate(new Date());
        organization.setPushFlag(2);
        if (Utils.isStringNotNull(tempLogoPath)) {
            saveImage(1);
        }
        if (Utils.isStringNotNull(tempSignPath)) {
            saveImage(2);
        }
        organization.setSignPath(signPath);
        organization.setLogoPath(logoPath);
        int updatedRow = AccountingAppDatabase.getInstance(AccountingApplication.getInstance()).organizationDao().updateOrganization(organization);
        handler.post(() -> showUpdateResult(updatedRow));
    }

    // type 1 moves the picked logo, any other type the picked signature
    private void saveImage(int type) {
        String parentFile = type == 1 ? StorageUtils.getOrgLogoInternalDirectory(application) : StorageUtils.getOrgSignatureInternalDirectory(application);
        String tempPath = type == 1 ? tempLogoPath : tempSignPath;
        long orgId = editing ? PreferenceUtils.readFromPreferences(application, "organisation_id", 0L) : System.currentTimeMillis();

        // When editing, the target name comes from the current org id, e.g. org 42 gives
        // "logo_42.png"; a new organization gets a time-based name instead.
        String imageName = (type == 1 ? "logo_" : "signature_") + orgId + ".png";

        if (Utils.isStringNotNull(tempPath)) {
            File fromFile = new File(tempPath);
            File toFile = new File(parentFile, imageName);
            // If the move fails, the path field keeps its old value and the temporary file stays
            // where it was.
            boolean result = fromFile.renameTo(toFile);
            if (result) {
                if (type == 1) {
                    logoPath = toFile.getAbsolutePath();
                } else {
                    signPath = toFile.getAbsolutePath();
                }
            }
        }
    }

    private void insertOrganizationAsync() {
        new Thread(this::insertOrganization).start();
    }

    public void loadOrganization(long orgId) {
        new Thread(() -> queryOrganization(orgId)).start();
    }

    public MutableLiveData<OrganizationEntity> getOrganizationLiveData() {
        return organizationLiveData;
    }

    public void save() {
        // The editing flag chooses the branch and also decides in saveImage whether file names use
        // the org id or the time.
        if (editing) {
            updateOrganizationAsync();
        } else {
            insertOrganizationAsync();
        }
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setTempLogoPath(String path) {
        tempLogoPath = path;
    }

    public void setTempSignPath(String path) {
        tempSignPath = path;
    }

    public void setView(ContactProvider view) {
        this.view = view;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }
}
