/*
 * Finds backup files ending in ".sab" on device storage and exposes them to the UI through
 * LiveData. The constructor starts a SearchFiles task at once. Its background step walks the
 * primary external storage tree and then each root returned by getExternalStorageDirectories, and
 * searchFile appends one StorageFileDetailModel per match to allSearchedList. The main-thread step
 * then sorts that list and posts it, while progressStatus carries SHOW before the walk and HIDE
 * after it.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FileSearchViewModel extends AndroidViewModel {
    private String TAG = FileSearchViewModel.class.getSimpleName();
    private int SHOW = 1;
    private int HIDE = 0;
    /**
     * Carries SHOW (1) or HIDE (0) for the progress indicator; values are posted, so observers
     * receive them on the main thread.
     */
    private MutableLiveData<Integer> progressStatus = new MutableLiveData<>();
    private String outputPattern = "dd-MMM-yyyy hh:mm:a";
    /**
     * Formats each file's modification time into the model's date string; the comparator parses
     * strings in this same pattern, so the two must stay in step.
     */
    private SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
    /**
     * Shared between searchFile, which appends on the background thread, and onPostExecute, which
     * sorts and publishes it; it is recreated only in getBackupFileFromStorage.
     */
    private List<StorageFileDetailModel> allSearchedList;
    private MutableLiveData<List<StorageFileDetailModel>> liveDataSearchedList = new MutableLiveData<>();
    Application application;
    /**
     * Holds just the name of the last matched file, not every match; starts as an empty array.
     */
    private String allFileList[] = new String[]{};

    public FileSearchViewModel(Application application) {
        super(application);
        this.application = application;
        getBackupFileFromStorage();
    }

    private void getBackupFileFromStorage() {
        allSearchedList = new ArrayList<>();
        new SearchFiles().execute();
    }

    private class SearchFiles extends AsyncTask<String, String, String[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressStatus.postValue(SHOW);
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] allFile = null;
            // The primary storage root is searched first and its return value is discarded, but
            // its matches still reach allSearchedList.
            File rootDir = Environment.getExternalStorageDirectory();
            searchFile(rootDir);
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                String[] dirs = getExternalStorageDirectories();
                if (dirs != null) {
                    for (int i = 0; i < dirs.length; i++) {
                        Log.v(TAG, "Directory Path of : " + i + " " + dirs[i]);
                        // Each call overwrites allFile, so the task's result is the array from the
                        // last directory searched; onPostExecute does not read it.
                        allFile = searchFile(new File(dirs[i]));
                    }
                }
            }
            return allFile;
        }


        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
            // If sorting throws, the list is not posted but the progress indicator is still
            // hidden.
            try {
                setListOrderByName(allSearchedList);
                liveDataSearchedList.postValue(allSearchedList);
                progressStatus.postValue(HIDE);
            } catch (Exception e){
                progressStatus.postValue(HIDE);
            }
        }

        // Sorts by modification date, newest first
        private void setListOrderByName(List<StorageFileDetailModel> buildList) {
            Collections.sort(buildList, new Comparator<StorageFileDetailModel>() {
                DateFormat f = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
                @Override
                public int compare(StorageFileDetailModel o1, StorageFileDetailModel o2) {
                    try {
                        // Arguments are swapped (o2 before o1) to get descending order. Dates
                        // carry minute precision, so files modified in the same minute compare as
                        // equal, and a string that fails to parse aborts the whole sort through
                        // the rethrown exception.
                        return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }


    }

    /**
     * Recurses depth first. listFiles returns null for an unreadable path or a non-directory, and
     * then the current allFileList is returned unchanged. Any exception is swallowed, keeping
     * whatever was already appended.
     */
    public String[] searchFile(File rootDir) {
        StorageFileDetailModel detailModel;
        try {
            File[] files = rootDir.listFiles();
            if (files == null) {
                return allFileList;
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        searchFile(files[i]);
                    } else if (files[i].getName().endsWith(".sab")) {
                        detailModel = new StorageFileDetailModel();
                        Date dates = new Date(files[i].lastModified());
                        String tadayDate = outputFormat.format(dates);
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
                        Calendar todateCalendar = Calendar.getInstance();
                        SimpleDateFormat ydf = new SimpleDateFormat("yyyy");
                        String todateyear = ydf.format(todateCalendar.getTime());
                        String year = ydf.format(dates);
                        String date = sdf.format(dates);
                        if (!todateyear.equals(year)) {
                            SimpleDateFormat sdfMothDay = new SimpleDateFormat("MMM d yyyy");
                            String lastDate = sdfMothDay.format(dates);
                        }
                        Long fSize = files[i].length();
                        double bytes2 = fSize;
                        // Size in kilobytes before rounding: a 1536-byte file gives 1.5.
                        bytes2 = bytes2 / 1024;
                        bytes2 = Utils.roundOffByType(bytes2, 2);
                        detailModel.setFileName(files[i].getName());
                        detailModel.setFilePath(files[i].getAbsolutePath());
                        detailModel.setDate(tadayDate);
                        detailModel.setSize(bytes2);
                        detailModel.setLocation(files[i].getParent());
                        allSearchedList.add(detailModel);
                        allFileList = new String[]{files[i].getName()};
                    }
                }
            }
        } catch (Exception e) {

        }
        return allFileList;
    }

    /**
     * Returns roots of storage volumes, or null if anything throws; on KitKat and later the array
     * can be empty when no volume qualifies.
     */
    private String[] getExternalStorageDirectories() {

        String[] result = null;
        try {
            String strSDCardPath = System.getenv("SECONDARY_STORAGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                List<String> results = new ArrayList<String>();
                for (File file : application.getExternalFilesDirs(null)) {
                    String applicationPath = null;
                    try {
                        // Cuts the app-specific path back to its volume root, so
                        // "/storage/sdcard1/Android/data/pkg/files" becomes "/storage/sdcard1".
                        applicationPath = file.getPath().split("/Android")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (applicationPath != null) {
                        // A volume is kept when the platform reports it removable (Lollipop and
                        // later) or when SECONDARY_STORAGE contains its root.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file))
                                || (strSDCardPath != null && strSDCardPath.contains(applicationPath))) {
                            results.add(applicationPath);
                        }
                    }
                }
                result = results.toArray(new String[0]);
            } else {
                Set<String> storagePaths = new HashSet<String>();
                if (!TextUtils.isEmpty(strSDCardPath)) {
                    // Before KitKat the variable may list several roots joined by the path
                    // separator; the HashSet drops duplicates.
                    Collections.addAll(storagePaths, strSDCardPath.split(File.pathSeparator));
                }
                result = storagePaths.toArray(new String[storagePaths.size()]);
            }

        } catch (Exception e) {

        }
        return result;

    }

    /**
     * Emits the sorted list once per search, and the search runs only from the constructor.
     */
    public MutableLiveData<List<StorageFileDetailModel>> getStorageBackupList() {
        return liveDataSearchedList;
    }

    public MutableLiveData<Integer> getProgressStatus() {
        return progressStatus;
    }

}
