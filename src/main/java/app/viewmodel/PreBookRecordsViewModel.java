/*
 * Builds the list of opening records dated before the bookkeeping start date, grouped by
 * transaction type, for display. refresh starts a worker that reads the start date from the
 * application's device setting, queries a Cursor and converts each row into a
 * PreBookOpeningRecordModel. It places a GroupSeparator at the head of each run of consecutive
 * rows with the same type, then posts the mixed list. If no device setting is available, nothing
 * is posted.
 */
package app.viewmodel;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.GroupSeparator;
import com.cydanex.bookkeeping.models.PreBookOpeningRecordModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

public class PreBookRecordsViewModel extends AndroidViewModel {

    private final MutableLiveData<List<Object>> records = new MutableLiveData<>();

    private final long organisationId;

    private final AccountingAppDatabase database;

    public PreBookRecordsViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public MutableLiveData<List<Object>> getRecords() {
        return records;
    }

    public void refresh() {
        new Thread(this::loadRecords).start();
    }

    private void loadRecords() {
        DeviceSettingEntity settings = AccountingApplication.getInstance().getDeviceSetting();
        // Without a start date there is no query to run, so observers keep their previous value.
        if (settings == null) return;

        Cursor cursor = database.openingBalanceDao().getPreBookOpeningRecords(settings.getBookKeepingStartInDate(), organisationId);
        try {
            // getColumnIndex returns -1 when the query lacks a column, in which case the getters
            // below fail for that column.
            int idxKey   = cursor.getColumnIndex("uniqueKeyTransaction");
            int idxNo    = cursor.getColumnIndex("transactionNo");
            int idxDate  = cursor.getColumnIndex("transactionDate");
            int idxAmt   = cursor.getColumnIndex("transactionAmount");
            int idxType  = cursor.getColumnIndex("transactionType");

            // Each run of records with the same type is preceded by a GroupSeparator with its count and total
            List<Object> list = new ArrayList<>(cursor.getCount());
            // Index where the separator for the group being built will be inserted once that group
            // ends.
            int groupStartIndex = 0;
            // Placeholder only; the first row always overwrites it through the list.isEmpty
            // branch.
            String currentType = "";
            int count = 0;
            double total = 0;

            while (cursor.moveToNext()) {
                PreBookOpeningRecordModel m = new PreBookOpeningRecordModel();
                m.uniqueKeyTransaction  = cursor.getString(idxKey);
                m.transactionNo         = cursor.getString(idxNo);
                m.transactionDate       = DateConverterYMD.toDate(cursor.getString(idxDate));
                m.transactionAmount     = cursor.getDouble(idxAmt);
                int transactionType = cursor.getInt(idxType);
                // Type is compared as a string because GroupSeparator takes it in that form.
                String type=String.valueOf(transactionType);
                m.transactionType       = transactionType;

                if (list.isEmpty()) {
                    currentType = type;
                    count = 1;
                    total = m.transactionAmount;
                    list.add(m);
                }else if (currentType.equals(type)) {
                    count++;
                    total += m.transactionAmount;
                    list.add(m);
                }else {
                    // A change of type closes the previous run. For types 1, 1, 2 with amounts 10,
                    // 20, 5, this inserts Separator("1", 2, 30) at index 0, giving [S1, m1, m2].
                    list.add(groupStartIndex, new GroupSeparator(currentType, count, total));
                    // Points just past the closed group, where the new group's separator will go;
                    // in the example it is 3, and the next row m3 is appended at 3.
                    groupStartIndex = list.size();
                    currentType = type;
                    count = 1;
                    total = m.transactionAmount;
                    list.add(m);
                }



            }
            // Closes the last run; in the example Separator("2", 1, 5) lands at 3, giving [S1, m1,
            // m2, S2, m3]. A type that reappears later forms a separate group.
            if (!list.isEmpty()) {
                list.add(groupStartIndex, new GroupSeparator(currentType, count, total));
            }
            records.postValue(list);

        } finally {
            // The cursor is closed even if row conversion throws.
            cursor.close();
        }
    }
}
