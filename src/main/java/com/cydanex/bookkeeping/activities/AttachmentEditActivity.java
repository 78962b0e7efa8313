/*
 * Shows one attachment's image and an editable description, then returns the entity with the
 * trimmed description. The entity and an optional position come in as intent extras. Save sends
 * both back as RESULT_OK, while back or the toolbar arrow closes with no result set, which
 * AttachmentActivity treats as a cancel.
 */
package com.cydanex.bookkeeping.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.util.Objects;

public class AttachmentEditActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    ImageView attachmentImage;
    TextView descriptionText;
    Button saveButton;
    private AttachmentEntity attachment;
    /**
     * Stays -1 when the caller passes no "position" extra, and is returned unchanged.
     */
    private int position = -1;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        attachmentImage = findViewById(R.id.attachment_image);
        descriptionText = findViewById(R.id.edit_description_text);
        saveButton = findViewById(R.id.save_button);
    }

    /**
     * The image is looked up by the entity's file name in the attachment download directory;
     * nothing is shown when the extra is missing or null.
     */
    private void loadAttachment() {

        Intent intent = getIntent();
        if (Utils.isObjNotNull(intent)) {
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", -1);
            }
            if (intent.hasExtra("AttachmentEntity")) {
                attachment = (AttachmentEntity) intent.getSerializableExtra("AttachmentEntity");
                if (attachment != null) {
                    String description = attachment.getAttachmentDesc();
                    descriptionText.setText(description);

                    FileUtil.setFileToImageView(this, attachmentImage, StorageUtils.getAttachmentImageDownloadDirectory(this),
                            attachment.getFileName(), null, true);

                }
            }
        }
    }

    /**
     * Does nothing when no attachment was loaded, so Save then leaves the screen open. The view
     * argument is unused.
     */
    private void saveAttachment(View view) {
        if (Utils.isObjNotNull(attachment)) {
            Intent previousIntent = new Intent();
            String desc = descriptionText.getText().toString().trim();
            attachment.setAttachmentDesc(desc);
            previousIntent.putExtra("AttachmentEntity", attachment);
            previousIntent.putExtra("position", position);
            setResult(Activity.RESULT_OK, previousIntent);
            finish();
        }
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> navigateBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_edit);
        generateIds();
        setUpToolbar();
        loadAttachment();

        saveButton.setOnClickListener(
                view -> saveAttachment(view)
        );
    }
}
