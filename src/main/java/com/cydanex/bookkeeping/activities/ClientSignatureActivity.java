package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import butterknife.ButterKnife;

/**
 * The client's signature on a sale, estimate, order or return. It opens with the document details
 * ("InvoiceDetails") in the message field and the current signature ("SignatureDetail") on the pad.
 * Saving writes the drawing as a PNG to the temp folder, where AttachmentDbHelper picks it up when
 * the document is saved, and returns its attachment as "SignatureData".
 */
public class ClientSignatureActivity extends EdgeToEdgeActivity {

    SignaturePad signaturePad;
    EditText messageET;
    Toolbar toolbar;

    private AttachmentEntity signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_signature);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        messageET.setText(getIntent().getStringExtra("InvoiceDetails"));
        signature = (AttachmentEntity) getIntent().getSerializableExtra("SignatureDetail");
        if (signature != null && Utils.isStringNotNull(signature.getFileName())) {
            // A signature not yet saved with its document is still in the temp folder.
            File file = new File(StorageUtils.getTempDirectory(this), signature.getFileName());
            if (!file.exists()) {
                file = new File(StorageUtils.getClientSignatureDownloadDirectory(this), signature.getFileName());
            }
            if (file.exists()) {
                signaturePad.setSignatureBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelBtn) {
            finish();
        } else if (id == R.id.clearSignature) {
            signaturePad.clear();
        } else if (id == R.id.saveBtn) {
            if (signaturePad.isEmpty()) {
                Utils.showToastMsg(this, getString(R.string.signature_hint));
            } else {
                saveSignature();
            }
        }
    }

    private void saveSignature() {
        try {
            if (signature == null) {
                signature = new AttachmentEntity();
                signature.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(this, "AttachmentEntity"));
                signature.setDeviceCreatedDate(new Date());
            }
            // A new file name each time, so a changed signature replaces the stored one.
            String fileName = "signature_" + System.currentTimeMillis() + ".png";
            File file = new File(StorageUtils.getTempDirectory(this), fileName);
            Bitmap bitmap = signaturePad.getSignatureBitmap();
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            try (OutputStream os = new FileOutputStream(file)) {
                output.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            signature.setFileName(fileName);
            signature.setExtension(".png");
            signature.setSizeInKb(file.length() / 1024.0);
            signature.setAttachmentDesc(messageET.getText().toString().trim());
            signature.setModifiedDate(new Date());
            signature.setEnabled(true);
            Intent intent = new Intent();
            intent.putExtra("SignatureData", signature);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToastMsg(this, getString(R.string.err_save_response));
        }
    }
}
