/*
 * Lists storage files supplied by StorageFileViewModel and returns the one the user taps to the
 * caller with result code 153. onCreate builds a progress dialog, the adapter and the view model,
 * then observes the view model's loading state and file list. On Android 10 and later a button
 * opens the system folder picker, and a granted folder is passed to the view model through
 * selectUri. Tapping a file returns its path, name and location; backing out returns the same code
 * 153 with an empty path and location.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.StorageFileViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;
import java.util.Objects;

import app.adapters.StorageFileAdapter;

public class FileSearchActivity extends EdgeToEdgeActivity implements StorageFileAdapter.OnFileClickListener {

    private static final String TAG = FileSearchActivity.class.getSimpleName();
    /**
     * Ties the folder picker result in onActivityResult back to the launch in onOpenFolderClicked.
     */
    private final int folderPickerRequestCode = 1000;
    Button openFolderButton;
    LinearLayout emptyStateLayout;
    Toolbar toolbar;
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private StorageFileAdapter fileAdapter;
    private StorageFileViewModel viewModel;

    /**
     * A loading value of 1 shows the non-cancelable dialog, any other non-null value dismisses it,
     * and null is ignored.
     */
    private final Observer<Integer> loadingObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer isLoading) {
            if (isLoading != null) {
                if (isLoading == 1)
                    progressDialog.show();
                else
                    progressDialog.dismiss();
            }
        }
    };

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        openFolderButton = findViewById(R.id.didNotFindTextView);
        emptyStateLayout = findViewById(R.id.emptyStateLayout);
        recyclerView = findViewById(R.id.listView);
    }

    /**
     * Receives the raw List from the file details LiveData and hands it to the adapter as is.
     */
    private void onFilesLoaded(List files) {
        fileAdapter.setFiles(files);
        // On Android 10 and later the empty-state layout is made visible after each load, whatever
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onOpenFolderClicked(View view) {
        // Set to false before leaving for the system picker; onResume sets it back to true when
        // the screen returns.
        AccountingApplication.getInstance().setExitedNormally(false);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable grant flag lets onActivityResult call takePersistableUriPermission, so
        // read access to the chosen folder is kept beyond this session.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, "android.provider.extra.EXTERNAL_URI");
        startActivityForResult(intent, folderPickerRequestCode);
    }

    private void onToolbarBackClicked(View v) {
        onBackPressed();
    }

    private void setUpRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        fileAdapter = new StorageFileAdapter(this, this);
        recyclerView.setAdapter(fileAdapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onFileClick(StorageFileDetailModel file) {
        Intent intent = new Intent();
        intent.putExtra("file_path", file.getFilePath());
        intent.putExtra("file_name", file.getFileName());
        intent.putExtra("file_location", file.getLocation());
        // Uses the same code 153 as back, so callers can only tell a pick from a cancel by the
        // extras; back sends empty strings.
        setResult(153, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Access the selected URI
        if (requestCode == folderPickerRequestCode && resultCode == RESULT_OK) {
            if (resultIntent != null) {
                Uri selectedUri = resultIntent.getData();
                if (selectedUri != null) {
                    // Takes only read access, matching the flag requested, then hands the folder
                    // URI to the view model.
                    getContentResolver().takePersistableUriPermission(selectedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewModel.selectUri(selectedUri);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("file_path", "");
        intent.putExtra("file_location", "");
        setResult(153, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_search);
        generateIds();
        Utils.logInCrashlatics(FileSearchActivity.TAG);
        setUpToolbar();

        // Created before the observers are registered, because loadingObserver uses progressDialog
        // on its first emission.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.searching_abk_file));
        progressDialog.setCancelable(false);

        viewModel = new ViewModelProvider(this).get(StorageFileViewModel.class);

        // The adapter has to exist before the file list observer is attached, since onFilesLoaded
        // calls fileAdapter.setFiles.
        setUpRecyclerView();
        viewModel.getLoadingState().observe(this, loadingObserver);
        viewModel.getFileDetails().observe(this, this::onFilesLoaded);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openFolderButton.setOnClickListener(this::onOpenFolderClicked);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountingApplication.getInstance().setExitedNormally(true);
    }
}
