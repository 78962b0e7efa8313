/*
 * Displays the backup files handed over in the launching intent and returns the chosen row's
 * position to the caller. The list arrives as a serializable ArrayList under drive_backup_list,
 * and the toolbar title under title_key. Tapping a row records its position. The select button
 * then ends the activity with RESULT_OK and that position under file_position_key.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.GoogleDriveFile;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.GoogleDriveFileAdapter;

public class DriveFileListActivity extends EdgeToEdgeActivity implements GoogleDriveFileAdapter.OnFileClickListener, View.OnClickListener {
    Toolbar toolbar;
    private static final String TAG = DriveFileListActivity.class.getSimpleName();
    RecyclerView fileRecyclerView;
    GoogleDriveFileAdapter adapter;
    ArrayList<GoogleDriveFile> backupFiles;
    /**
     * -1 means no row is chosen yet, and the select button does nothing until onFileClick stores a
     * position.
     */
    int selectedPosition = -1;
    TextView selectButton;
    String screenTitle = "";
    TextView cancelClick;

    private void generateIds() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        selectButton = findViewById(R.id.select_btn);
        fileRecyclerView = findViewById(R.id.file_list_recyclerview);
    }


    private void setClickListeners() {
        selectButton.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }


    /**
     * setUpToolbar is called from here so the title is applied after screenTitle is read. If the
     * extras are missing, the exception is caught, the toolbar stays unset and backupFiles stays
     * null.
     */
    private void readIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            backupFiles = (ArrayList<GoogleDriveFile>) bundle.getSerializable("drive_backup_list");
            screenTitle = bundle.getString("title_key");
            setUpToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fileRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GoogleDriveFileAdapter(this, this);
        fileRecyclerView.setAdapter(adapter);
    }


    private void setUpToolbar() {
        this.setSupportActionBar(this.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        Objects.requireNonNull(this.toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(
                        R.color.Black), PorterDuff.Mode.SRC_ATOP);
        this.toolbar.setTitle(screenTitle);
    }

    @Override
    public void onFileClick(GoogleDriveFile driveFile, int position) {
        selectButton.setEnabled(true);
        // After the position is stored, the whole adapter is told its data changed.
        selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                onBackPressed();
                break;
            }
            case R.id.select_btn: {
                if (selectedPosition != -1) {
                    Intent intent = new Intent();
                    // The caller gets an index into the list it passed in, not the file itself.
                    intent.putExtra("file_position_key", selectedPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_file_list_activity);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        readIntentExtras();
        setUpRecyclerView();
        // Must follow setUpRecyclerView, which creates the adapter. backupFiles is null here if
        // reading the extras failed.
        adapter.setFiles(backupFiles);
    }
}
