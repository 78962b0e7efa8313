/*
 * Lets the user browse a Dropbox account folder by folder, pick one backup file, download it into
 * the app's internal backup directory and return it to the caller. Folder listings and downloads
 * run as AsyncTasks that show the shared blocking progress dialog first and dismiss it only if the
 * activity is still running. currentPath names the folder being listed, and pathStack holds the
 * folders visited so far: folder clicks push onto it and back presses pop from it. A downloaded
 * file whose text after its first dot is exactly sab is returned as the filePath extra with
 * RESULT_OK; any other file raises a toast.
 */
package com.cydanex.bookkeeping.activities;

import app.notifications.DropboxHelper;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Objects;

import app.adapters.SelectableItemAdapter;

public class DropboxFileChooserActivity extends BaseActivity {

    /**
     * The empty string is the root path passed to listFolder; folder clicks replace it with the
     * folder's lowercase path.
     */
    private String currentPath = "";
    /**
     * Stack of listed folder paths whose last element is the folder on screen; it starts with the
     * root entry added in onCreate.
     */
    private final ArrayDeque<String> pathStack = new ArrayDeque<>();
    private DropboxFileChooserActivity activity;

    private SelectableItemAdapter folderAdapter;
    private com.dropbox.core.v2.DbxClientV2 dropboxClient;
    private FileMetadata selectedEntry;

    private Context baseContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropbox_chooser);

        // createObj must run first: setupRecyclerView hands the activity field to the adapter, and
        // loadFolder needs the client and progress dialog built there.
        createObj();
        setupRecyclerView();
        setupToolbar();

        // Seeds the stack with the root so back presses from inside folders can return to it.
        pathStack.add(currentPath);
        loadFolder();

    }

    private void createObj() {
        activity = DropboxFileChooserActivity.this;
        baseContext = getBaseContext();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Both tasks use the client that getClient returns after restoreClient.
        DropboxHelper helper = new DropboxHelper(baseContext);
        helper.restoreClient();
        dropboxClient = helper.getClient();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        folderAdapter = new SelectableItemAdapter(new SelectableItemAdapter.OnItemSelectedListener() {

            @Override
            public void onFolderClicked(FolderMetadata folder) {
                // Pushing before loading keeps the stack top equal to currentPath, which the back
                // handler relies on.
                currentPath = folder.getPathLower();
                pathStack.addLast(currentPath); // navigate deeper
                loadFolder();
            }

            @Override
            public void onActionClicked(FileMetadata entry) {
                selectedEntry = entry;
                // Each click starts a new download task with the clicked entry as its only
                // parameter.
                new DownloadFileTask().execute(entry);
            }
        }, activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(folderAdapter);
    }

    private void loadFolder() {
        new FolderListTask().execute();
    }

    class FolderListTask extends AsyncTask<Void, Void, ListFolderResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected ListFolderResult doInBackground(Void... params) {
            try {
                // Reads currentPath when the task runs, so it lists whichever folder was set
                // before loadFolder was called.
                return dropboxClient.files().listFolder(currentPath);

            } catch (com.dropbox.core.DbxException e) {
                e.printStackTrace();
            }
            // A failed listing yields null, and onPostExecute then leaves the adapter's current
            // items in place.
            return null;
        }

        @Override
        protected void onPostExecute(ListFolderResult fileItems) {
            super.onPostExecute(fileItems);

            try {
                // Skips all UI work if the activity is no longer running, so the dialog is not
                // dismissed on a dead window.
                if(Utils.isActivityRunning(activity)){

                    progressDialog.dismiss();
                    if (fileItems != null) folderAdapter.setItems(fileItems.getEntries());

                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    class DownloadFileTask extends AsyncTask<FileMetadata, Void, File> {

        /**
         * Carries a failure from doInBackground to onPostExecute; onPreExecute resets it for each
         * run.
         */
        Exception error = null;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            error = null;
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(FileMetadata... params) {
            FileMetadata entry = params[0];
            File file = null;
            try {
                // The download goes to a temporary file in the backup directory, which replaces
                // a file of the entry's name only once the download is complete.
                File backupDir = new File(StorageUtils.getBackupInternalDirectory(DropboxFileChooserActivity.this));
                // file is assigned before any I/O, so a non-null File comes back even on failure;
                // onPostExecute therefore checks error before result.
                file = new File(backupDir, entry.getName());
                File tempFile = File.createTempFile("download", null, backupDir);
                // try-with-resources closes the stream before the rename below, and on failure the
                // catch deletes the partial temp file and rethrows to the outer handler.
                try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                    dropboxClient.files().download(entry
                            .getPathLower(), entry.getRev()).download(outputStream);
                } catch (com.dropbox.core.DbxException | IOException e) {
                    tempFile.delete();
                    throw e;
                }
                // renameTo reports failure by returning false rather than throwing, so it is
                // turned into an IOException that ends up in error.
                if (!tempFile.renameTo(file)) {
                    tempFile.delete();
                    throw new IOException("Could not save " + file.getName());
                }
            } catch (com.dropbox.core.DbxException | IOException e) {
                error = e;
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);

            if(Utils.isActivityRunning(activity)){

                progressDialog.dismiss();
                // Errors are only logged and reported to Crashlytics; the user sees no message and
                // stays in the chooser.
                if (Utils.isObjNotNull(error)) {
                    error.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(error);
                } else if (Utils.isObjNotNull(result)) {

                    // Takes everything after the first dot: backup.sab gives sab, and a name with
                    // no dot gives the whole name, because indexOf returns -1 and adding 1 makes
                    // 0.
                    String extension = result.getName().substring(result.getName().indexOf(".") + 1);

                    if (extension.equals("sab")) {
                        Intent intent = new Intent();
                        intent.putExtra("filePath", result.getPath());
                        // The caller reads the local path of the downloaded copy from the filePath
                        // extra.
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        Utils.showToastMsg(baseContext, getString(R.string.invalid_file_msg));

                    }
                }

            }

        }
    }

    private void setupToolbar() {
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            // requireNonNull throws if no action bar was installed; the catch below logs and
            // reports that instead of crashing.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.select) + " " + getString(R.string.backup));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The up arrow finishes without setting a result, which the caller receives as
        // RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Trace: with only the root on the stack, the first back press pops it, the stack empties,
        // currentPath becomes empty and the root reloads; the next back press finds the stack
        // empty and exits with RESULT_CANCELED.
        if (pathStack.isEmpty()) {

            Intent intent = new Intent();

            setResult(RESULT_CANCELED, intent);
            super.onBackPressed();
        } else {
            // Remove current folder from stack
            pathStack.pollLast();
            // the parent folder stays on the stack so that further back steps reach it
            currentPath = pathStack.isEmpty() ? "" : pathStack.peekLast();
            loadFolder();
        }
    }
}
