/*
 * Keeps the user's favourite reports and the catalogue of reports they can choose from. Favourites
 * are stored as ReportFavEntity rows, each with a sequence number. The constructor starts a
 * one-off background load into favouriteReports, and getReportFavSource exposes the DAO's live
 * list. Adding, removing and reordering each run on a new thread and write straight to the DAO.
 * markFavourites and filterDefaultReports both rebuild the catalogue with buildDefaultReports,
 * which needs setReportNames first and uses device settings read once at construction.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class FavouriteReportViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSetting;
    private long organisationId;


    private  LiveData<List<ReportFavEntity>> reportFavSource;
    /**
     * Only setSaveStatus writes this value, so the screen decides when a save result is posted.
     */
    public MutableLiveData<Boolean> getSaveStatus() {
        return saveStatus;
    }

    private MutableLiveData<Boolean> saveStatus = new MutableLiveData<>();
    /**
     * Filled once, from a background thread, by the load started in the constructor. Later adds or
     * removes do not refresh it, whereas getReportFavSource follows the table.
     */
    public MutableLiveData<List<ReportFavEntity>> getFavouriteReports() {
        return favouriteReports;
    }
    /**
     * Must hold at least 31 names before markFavourites or filterDefaultReports runs.
     * buildDefaultReports reads indexes 0 to 30, and List.get throws IndexOutOfBoundsException
     * past the end.
     */
    public void setReportNames(List<String> reportNames) {
        this.reportNames = reportNames;
    }


    private List<String> reportNames = new ArrayList<>();
    private List<ReportFavEntity> pendingReports;



    /**
     * The list is kept by reference, so saveSequenceInBackground renumbers the caller's own
     * entities in place.
     */
    public void setPendingReports(List<ReportFavEntity> reports) {
        this.pendingReports = reports;
    }

    public LiveData<List<ReportFavEntity>> getReportFavSource() {
        return reportFavSource;
    }

    /**
     * A null pending list is ignored. Otherwise the renumbering and update run off the calling
     * thread, and no status is posted when they finish.
     */
    public void saveSequenceInBackground() {
        if (Utils.isObjNotNull(pendingReports)) {
            new Thread(this::applySequenceNumbers).start();
        }
    }

    /**
     * Sequence numbers follow list position from 1, so a list of three reports gets 1, 2 and 3.
     * The whole list is then written with a single DAO update.
     */
    private void applySequenceNumbers() {
        for (int i = 0; i < pendingReports.size(); i++) {
            pendingReports.get(i).setSequenceNo(i + 1);
        }
        database.reportFavDao().update(pendingReports);
    }



    /**
     * postValue lets worker threads call this; observers receive the value on the main thread.
     */
    public void setSaveStatus(boolean saveStatus){
        this.saveStatus.postValue(saveStatus);
    }

    private MutableLiveData<List<ReportFavEntity>> favouriteReports = new MutableLiveData<>();
    /**
     * database must be set before reportFavSource and loadReports use it. Device settings are read
     * only here, so later changes to them do not alter the catalogue.
     */
    public FavouriteReportViewModel(@NonNull Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);

        reportFavSource= database.reportFavDao().getFavouriteReportListLive();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        loadReports();
    }

    private void loadReports() {
        new Thread(this::fetchFavouriteReports).start();
    }


    private void fetchFavouriteReports(){
        List<ReportFavEntity> reportFavEntityList = database.reportFavDao().getFavouriteReportList();
        favouriteReports.postValue(reportFavEntityList);

    }
    /**
     * A null item is ignored. Deleting does not renumber the remaining favourites, so their
     * sequence numbers can have a gap.
     */
    public void removeFavourite(ReportFavEntity item) {
        if (Utils.isObjNotNull(item))
            new Thread(() -> deleteFavourite(item)).start();
    }

    private void deleteFavourite(ReportFavEntity item){
        database.reportFavDao().delete(item);

    }

    public void addFavourite(ReportFavEntity favouriteEntity){
        if(Utils.isObjNotNull(favouriteEntity))
            new Thread(() -> saveFavourite(favouriteEntity)).start();
    }

    /**
     * Reads the stored favourites, appends the new one and renumbers the whole list from 1 before
     * inserting it all. With two stored favourites, the new one becomes third and gets sequence 3.
     * If the DAO returns null, only the new entity is inserted, with sequence 1.
     */
    private void saveFavourite(ReportFavEntity favouriteEntity) {
        List<ReportFavEntity> list;
        List<ReportFavEntity>list1 =database.reportFavDao().getFavouriteReportList();

        if (Utils.isObjNotNull(list1)) {
            list1.add(favouriteEntity);

            for(int i = 0; i < list1.size(); i++){

               list1.get(i).setSequenceNo(i+1);
            }
            list=list1;
        }else {
            list = new ArrayList<>();
            favouriteEntity.setSequenceNo(1);

            list.add(favouriteEntity);

        }
        database.reportFavDao().insert(list);
    }

    /**
     * Returns a fresh catalogue in its own order. Each entry whose unique id matches a favourite
     * is flagged and given that favourite's custom name. Favourites without a matching entry are
     * ignored, and null input returns the catalogue unmarked.
     */
    public List<ReportFavEntity> markFavourites(
            List<ReportFavEntity> favList) {

        List<ReportFavEntity> allReports = buildDefaultReports();

        if (favList != null) {
            for (ReportFavEntity fav : favList) {
                for (ReportFavEntity r : allReports) {
                    if (fav.getReportUniqueId() == r.getReportUniqueId()) {
                        r.setFavourite(true);
                        r.setCustomReportName(fav.getCustomReportName());

                        break;
                    }
                }
            }
        }
        return allReports;
    }

    /**
     * Keeps the favourites' order, not the catalogue's. Each favourite with a matching id adds
     * that catalogue entry, so a repeated id adds it twice, and unmatched favourites are dropped.
     * Null input gives an empty list.
     */
    public ArrayList<ReportFavEntity> filterDefaultReports(@Nullable List<ReportFavEntity> favourites) {

        ArrayList<ReportFavEntity> allReports = buildDefaultReports();
        ArrayList<ReportFavEntity> result = new ArrayList<>();

        if (favourites != null) {
            for (ReportFavEntity fav : favourites) {
                for (ReportFavEntity report : allReports) {
                    if (fav.getReportUniqueId() == report.getReportUniqueId()) {
                        result.add(report);
                        break;
                    }

                }
            }
        }
        return result;
    }

    // Reports that can be marked as favourite; several depend on the device settings
    private ArrayList<ReportFavEntity> buildDefaultReports() {
        // Built anew on each call, so flags and names that markFavourites sets on one result never
        // carry into the next.
        ArrayList<ReportFavEntity> reportModelList = new ArrayList<>();



        reportModelList.add(new ReportFavEntity(5001,5000,false,false,1,0,reportNames.get(0)));
        reportModelList.add(new ReportFavEntity(5002,5000,false,false,2,0,reportNames.get(1)));
        reportModelList.add(new ReportFavEntity(5003,5000,false,false,3,0,reportNames.get(2)));
        reportModelList.add(new ReportFavEntity(5004,5000,false,false,4,0,reportNames.get(3)));
        // Without device settings, only the entries added with no condition remain.
        if(deviceSetting!=null)
        reportModelList.add(new ReportFavEntity(5019,5000,false,false,6,0,reportNames.get(4)));

        // Also needs invoice payment tracking to equal 1.
        if(deviceSetting!=null && deviceSetting.getInvoicePaymentTracking() == 1) {
            reportModelList.add(new ReportFavEntity(5005, 5000, false, false, 5, 0, reportNames.get(5)));
        }
        reportModelList.add(new ReportFavEntity(5026,5000,false,false,7,0,reportNames.get(6)));
        reportModelList.add(new ReportFavEntity(5029 ,5000,false,false,8,0,reportNames.get(28)));

        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5006,5100,false,false,1,0,reportNames.get(7)));

        if(deviceSetting!=null)
        reportModelList.add(new ReportFavEntity(5007,5100,false,false,2,0,reportNames.get(8)));

        if(deviceSetting!=null && deviceSetting.getInvoicePaymentTracking() == 1)
            reportModelList.add(new ReportFavEntity(5008,5100,false,false,3,0,reportNames.get(9)));
        if(deviceSetting!=null) {

            reportModelList.add(new ReportFavEntity(5020, 5100, false, false, 4, 0, reportNames.get(10)));
        }

        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5027,5100,false,false,5,0,reportNames.get(11)));

        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5030,5100,false,false,6,0,reportNames.get(29)));

        reportModelList.add(new ReportFavEntity(5011,5300,false,false,1,0,reportNames.get(12)));
        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5012,5300,false,false,2,0,reportNames.get(13)));
        reportModelList.add(new ReportFavEntity(5013,5300,false,false,3,0,reportNames.get(14)));
        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5014,5300,false,false,4,0, reportNames.get(15)));
        reportModelList.add(new ReportFavEntity(5021,5300,false,false,5,0,reportNames.get(16)));
        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5024,5300,false,false,6,0,reportNames.get(17)));
        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5025,5300,false,  false,7,0,reportNames.get(18)));
        reportModelList.add(new ReportFavEntity(5016,5400,false,  false,3,0,reportNames.get(19)));
        reportModelList.add(new ReportFavEntity(5017,5400,false,  false,4,0,reportNames.get(20)));

        reportModelList.add(new ReportFavEntity(5009,5200,false,false,1,0,reportNames.get(21)));

        reportModelList.add(new ReportFavEntity(5031,5200,false,false,7,0, reportNames.get(30)));


        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5010,5200,false,false,2,0,reportNames.get(22)));
        // The entries from indexes 23 and 24 are alternatives chosen by inventory valuation
        // method: 0 adds the first, 1 the second, and any other value neither.
        if(deviceSetting!=null && deviceSetting != null && deviceSetting.getInventoryValuationMethod() == 0)
            reportModelList.add(new ReportFavEntity(5022,5200,false,false,3,0,reportNames.get(23)));
        if(deviceSetting!=null && deviceSetting != null && deviceSetting.getInventoryValuationMethod() == 1)
            reportModelList.add(new ReportFavEntity(5023,5200,false,false,3,0,reportNames.get(24)));
        reportModelList.add(new ReportFavEntity(5015,5200,false,false,4,0,reportNames.get(25)));
        reportModelList.add(new ReportFavEntity(5018,5200,false,  false,5,0,reportNames.get(26)));
        if(deviceSetting!=null)
            reportModelList.add(new ReportFavEntity(5028,5200,false,  false,6,0,reportNames.get(27)));

        return reportModelList;
    }
}
