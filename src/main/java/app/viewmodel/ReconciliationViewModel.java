/*
 * Builds the stock reconciliation list for a chosen date and publishes it through LiveData.
 * loadReconciliations copies the date, records the copy as the latest request under the object
 * lock, and queries on a new thread. fetchReconciliations turns each cursor row into a
 * ReconciliationEntity and posts the list only if its date is still the latest request. The
 * constructor loads today's list, and setDate stores a date and reloads.
 */
package app.viewmodel;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReconciliationViewModel extends AndroidViewModel {

    private final MutableLiveData<List<ReconciliationEntity>> reconciliations = new MutableLiveData<>();

    private final AccountingAppDatabase database;
    private Date date;
    private long organisationId;
    /**
     * The copy made by the most recent loadReconciliations call. It is read and written only
     * inside synchronized (this), because fetch threads compare against it.
     */
    private Date latestFetchDate;

    public ReconciliationViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        loadReconciliations(new Date());
    }

    /**
     * Column indexes are looked up by name once, before the loop. A null cursor posts nothing.
     * Each entity gets the requested date as its created date, the row's reconcileQty as its
     * physical stock, and alreadyReconciled set true only when that column is 1.
     */
    private void fetchReconciliations(Date date) {
        Cursor cursor = database.reconciliationDao().getReconciliationCursor(
                DateUtil.convertDateToString(date), organisationId);
        if (cursor != null) {
            final int NAME_INDEX_CURSOR = cursor.getColumnIndex("productName");
            final int KEY_INDEX_CURSOR = cursor.getColumnIndex("uniqueKeyProduct");
            final int UNIT_INDEX_CURSOR = cursor.getColumnIndex("unit");
            final int RECONCILE_QTY_INDEX_CURSOR = cursor.getColumnIndex("reconcileQty");
            final int CREATED_DATE_INDEX_CURSOR = cursor.getColumnIndex("createdDate");
            final int CALCULATED_STOCK_INDEX_CURSOR = cursor.getColumnIndex("calculatedStock");
            final int CHECKED_INDEX_CURSOR = cursor.getColumnIndex("alreadyReconciled");
            List<ReconciliationEntity> reconciliations = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String productName = cursor.getString(NAME_INDEX_CURSOR);
                String productKey = cursor.getString(KEY_INDEX_CURSOR);
                String unit = cursor.getString(UNIT_INDEX_CURSOR);
                String productCreatedDate = cursor.getString(CREATED_DATE_INDEX_CURSOR);
                double reconciledQty = cursor.getDouble(RECONCILE_QTY_INDEX_CURSOR);
                double calculateStock = cursor.getDouble(CALCULATED_STOCK_INDEX_CURSOR);
                int checked = cursor.getInt(CHECKED_INDEX_CURSOR);
                boolean reconciled = checked == 1;
                ReconciliationEntity entity = new ReconciliationEntity();
                entity.setProductName(productName);
                entity.setUniqueKeyProductEntity(productKey);
                entity.setStockUnit(unit);
                entity.setCreatedDate(date);
                entity.setPhysicalStock(reconciledQty);
                entity.setAlreadyReconciled(reconciled);
                entity.setCalculatedStock(calculateStock);
                entity.setProductCreatedDate(productCreatedDate);
                reconciliations.add(entity);
            }
            cursor.close();
            synchronized (this) {
                // This is a reference comparison against the copy made in loadReconciliations.
                // Suppose load is called for date A and then for date B, and A's query finishes
                // last: A's copy is no longer the latest object, so its list is dropped and B's
                // list stands. Two loads for the same instant still differ, because each call
                // makes its own copy.
                if (date == latestFetchDate) {
                    this.reconciliations.postValue(reconciliations);
                }
            }
        }
    }

    public void loadReconciliations(Date date) {
        // A null date means the current moment.
        if (date == null) {
            date = new Date();
        }
        final Date fetchDate = new Date(date.getTime());
        synchronized (this) {
            latestFetchDate = fetchDate;
        }
        new Thread(() -> fetchReconciliations(fetchDate)).start();
    }


    public Date getDate() {
        return date;
    }

    public MutableLiveData<List<ReconciliationEntity>> getReconciliations() {
        return reconciliations;
    }

    /**
     * getDate returns only what was set here; the constructor's load for today leaves the date
     * field null.
     */
    public void setDate(Date date) {
        this.date = date;
        loadReconciliations(date);
    }
}
