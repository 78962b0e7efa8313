/*
 * Finds backup files ending in ".sab" on device storage and publishes them, newest first. The
 * constructor starts a scan at once, and selectUri starts another over a user-picked document
 * tree. Each scan is a StorageScanTask: onPreExecute sets the loading state to 1, doInBackground
 * points the shared storageFiles field at the task's own list and fills it through
 * scanDocumentTree, StorageUtils or scanDirectory depending on the platform version, and
 * onPostExecute sorts that list by date and publishes it with the loading state back at 0. The
 * scanning helpers all append to storageFiles, so they rely on a task having set it.
 */
package app.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class StorageFileViewModel extends AndroidViewModel {
    private final String logTag = StorageFileViewModel.class.getSimpleName();
    private final MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    /**
     * Shared by dateFormat and the sort comparator, so the date strings stored in the models can
     * be parsed back for ordering; they keep minutes but not seconds.
     */
    private final String dateFormatPattern = "dd-MMM-yyyy hh:mm:a";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.ENGLISH);
    private final MutableLiveData<List<StorageFileDetailModel>> fileDetails = new MutableLiveData<>();
    /**
     * Holds only the name of the last matching file found by scanDirectory, not every name.
     */
    private String[] lastFileNames = {};
    private long organisationId;
    private List<StorageFileDetailModel> storageFiles;
    /**
     * Once set by selectUri this stays true, so later scans from Android Q on read only the chosen
     * tree.
     */
    private boolean uriSelected = false;
    private Uri selectedUri;
    Application application;

    public StorageFileViewModel(Application application) {
        super(application);
        this.application = application;
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        startScan();
    }

    private void startScan() {
        // The list is a placeholder: doInBackground replaces storageFiles with the task's own list
        // before adding anything.
        storageFiles = new ArrayList<>();
        (new StorageScanTask()).execute();
    }

    /**
     * Derives storage volume roots from the app's external files directories by cutting each path
     * at "/Android"; for example "/storage/X/Android/data/pkg/files" gives "/storage/X". A root is
     * kept if its volume is removable or the SECONDARY_STORAGE environment value contains it. An
     * exception outside the inner try makes the method return null.
     */
    private String[] getSecondaryStorageDirs() {
        try {
            String path = System.getenv("SECONDARY_STORAGE");
            List<String> paths = new ArrayList<>();
            File[] listFile;
            listFile = application.getExternalFilesDirs(null);
            for (File file : listFile) {
                String rootPath;
                try {
                    rootPath = file.getPath().split("/Android")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    rootPath = null;
                }
                if (rootPath != null &&
                        (Environment.isExternalStorageRemovable(file) || path != null && path.contains(rootPath))) {
                    paths.add(rootPath);
                }
            }
            return paths.toArray(new String[0]);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Adds a document to storageFiles only if its name ends in ".sab". A null name throws, which
     * ends the caller's scan of that folder level. The size is bytes divided by 1024, rounded to
     * one place: 1536 bytes gives 1.5.
     */
    private void addStorageFile(DocumentFile file) {
        final int BYTES_TO_KB_SCALE = 1024;
        final double SIZE_SCALE_FACTOR = 1.0 / BYTES_TO_KB_SCALE;
        String fileName = file.getName();
        Objects.requireNonNull(fileName);
        if (fileName.endsWith(".sab")) {
            Date date = new Date(file.lastModified());
            String lastModifiedDateTime = dateFormat.format(date);
            DateFormat formatter = new SimpleDateFormat("MMM d");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            String currentYear = yearFormat.format(calendar.getTime());
            String lastModifiedYear = yearFormat.format(date);
            String lastModifiedDateString = formatter.format(date);
            if (!currentYear.equals(lastModifiedYear)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy");
                lastModifiedDateString = dateFormat.format(date);
            }
            final int DECIMAL_PLACES = 1;
            double fileSize = Utils.getRoundedDecimalValue(file.length() * SIZE_SCALE_FACTOR, DECIMAL_PLACES);
            // The stored path and location come from the File that FileUtil.from returns for the
            // document's uri, not from the document itself.
            File backupFile = FileUtil.from(application, file.getUri());
            storageFiles.add(new StorageFileDetailModel(file.getName(), backupFile.getAbsolutePath(), lastModifiedDateTime, fileSize, backupFile.getParent()));
        }
    }

    public MutableLiveData<Integer> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<List<StorageFileDetailModel>> getFileDetails() {
        return fileDetails;
    }

    /**
     * A null uri is ignored; otherwise a new scan starts over the chosen tree, and uriSelected
     * stays set for later scans.
     */
    public void selectUri(Uri uri) {
        if (uri != null) {
            selectedUri = uri;
            uriSelected = true;
            (new StorageScanTask()).execute();
        }
    }

    /**
     * Walks a directory tree recursively and adds a model for each ".sab" file to storageFiles.
     * Sizes are kilobytes rounded to two places with roundOffByType, where addStorageFile uses one
     * place. Any exception ends the walk of that directory silently, and the returned array holds
     * at most one name.
     */
    public String[] scanDirectory(File directory) {
        final int BYTES_TO_KB_SCALE = 1024;
        final double SIZE_SCALE_FACTOR = 1.0 / BYTES_TO_KB_SCALE;
        try {
            File[] files = directory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    if (files[i].isDirectory()) {
                        scanDirectory(files[i]);
                    } else if (files[i].getName().endsWith(".sab")) {
                        StorageFileDetailModel fileDetailModel = new StorageFileDetailModel();
                        Date date = new Date(files[i].lastModified());
                        String lastModifiedDateTime = dateFormat.format(date);
                        DateFormat formatter = new SimpleDateFormat("MMM d", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                        String currentYear = yearFormat.format(calendar.getTime());
                        String lastModifiedYear = yearFormat.format(date);
                        String lastModifiedDateString = formatter.format(date);
                        if (!currentYear.equals(lastModifiedYear)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy", Locale.getDefault());
                            lastModifiedDateString = dateFormat.format(date);
                        }
                        final int DECIMAL_PLACES = 2;
                        double fileSize = Utils.roundOffByType(files[i].length() * SIZE_SCALE_FACTOR, DECIMAL_PLACES);
                        fileDetailModel.setFileName(files[i].getName());
                        fileDetailModel.setFilePath(files[i].getAbsolutePath());
                        fileDetailModel.setDate(lastModifiedDateTime);
                        fileDetailModel.setSize(fileSize);
                        fileDetailModel.setLocation(files[i].getParent());
                        storageFiles.add(fileDetailModel);
                        lastFileNames = new String[]{files[i].getName()};
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return lastFileNames;
    }

    /**
     * Recurses through a document tree, sending each file to addStorageFile. An exception at one
     * level, such as a null parent in the log line or a null name, is recorded to Crashlytics and
     * stops that level's remaining siblings, while the levels above carry on.
     */
    public void scanDocumentTree(DocumentFile tree) {
        try {
            if (!tree.isFile()) {
                for (DocumentFile file : tree.listFiles()) {
                    Log.v("checkdirectory", file.getName() + "--Parent " + Objects.requireNonNull(file.getParentFile()).getName());
                    if (file.isDirectory()) {
                        scanDocumentTree(file);
                    } else {
                        addStorageFile(file);
                    }
                }
            } else {
                addStorageFile(tree);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private class StorageScanTask extends AsyncTask<String, String, String[]> {

        private final List<StorageFileDetailModel> found = new ArrayList<>();

        /**
         * Orders newest first by parsing the stored date strings back with the shared pattern;
         * files in the same minute compare equal and keep their scan order because the sort is
         * stable. An unparsable date throws IllegalArgumentException.
         */
        private void sortByDate(List<StorageFileDetailModel> input) {


            Collections.sort(input, new Comparator<StorageFileDetailModel>() {

                final SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern, Locale.ENGLISH);

                @Override
                public int compare(StorageFileDetailModel o1, StorageFileDetailModel o2) {
                    try {
                        return this.format.parse(o2.getDate()).compareTo(this.format.parse(o1.getDate()));
                    } catch (Exception x) {
                        throw new IllegalArgumentException(x);
                    }
                }
            });

        }

        @Override
        protected String[] doInBackground(String... strings) {
            // Pointing storageFiles at this task's list makes the helper methods fill it.
            storageFiles = found;
            // From Android Q on, the scan uses the chosen document tree when one has been
            // selected, else StorageUtils; on older versions it walks the file system directly.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (uriSelected) {
                    DocumentFile directory = DocumentFile.fromTreeUri(application, selectedUri);
                    if (directory != null) {
                        DocumentFile[] files = directory.listFiles();
                        for (DocumentFile singleFile : files) {
                            scanDocumentTree(singleFile);
                        }
                    }

                } else {
                    storageFiles.addAll(StorageUtils.searchAllBackupFile(application));
                }
            } else {
                File primaryStorage = Environment.getExternalStorageDirectory();
                scanDirectory(primaryStorage);
                String state = Environment.getExternalStorageState();
                // Secondary volumes are scanned only while primary external storage reports
                // mounted, and a null root list skips them.
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    String[] allSecondaryStoragePath = getSecondaryStorageDirs();
                    if (allSecondaryStoragePath != null) {
                        for (int i = 0; i < allSecondaryStoragePath.length; i++) {
                            Log.v(logTag, "Directory Path of : " + i + " " + allSecondaryStoragePath[i]);
                            File secondaryStorage = new File(allSecondaryStoragePath[i]);
                            scanDirectory(secondaryStorage);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] results) {
            super.onPostExecute(results);
            try {
                // Runs on the main thread, so setValue is allowed; if sorting throws, the file
                // list keeps its earlier value but loading still returns to 0.
                sortByDate(found);
                fileDetails.setValue(found);
                loadingState.setValue(0);
            } catch (Exception x) {
                loadingState.setValue(0);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task collects into its own list, so an earlier scan's results stay out of the
            // new one.
            loadingState.setValue(1);
            found.clear();
        }
    }
}
