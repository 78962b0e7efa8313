/*
 * Captures a hand-drawn signature from a SignaturePad and saves it as a PNG in the organization
 * signature directory from StorageUtils. It then hands the file's absolute path back to the caller
 * in the "sign_path" extra. The back, clear and save buttons all go through onClick. Save refuses
 * an empty pad, then saveSignature calls saveSignatureToDirectory, which sets the signatureFile
 * field that saveSignature reads afterwards. The screen is held in sensor landscape on create and
 * resume, and on API 27 and above it is switched to sensor portrait while paused.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SignatureActivity.class.getSimpleName();
    SignaturePad signaturePad;
    Toolbar toolbar;
    /**
     * Passed to setResult as the result code in place of RESULT_OK, so a caller must check for 111
     * to accept the returned path.
     */
    public int resultCode = 111;

    /**
     * Assigned by saveSignatureToDirectory before the write starts. saveSignature only reads it
     * after a true return, so a path is returned only when the write completed.
     */
    private File signatureFile;

    private void generateIds() {
        toolbar = findViewById(R.id.tb_title);
        signaturePad = findViewById(R.id.signaturePad);
    }

    private void bindClickListeners() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    private void saveSignature() {
        try {
            // The pad's bitmap and the organization signature directory go in together. The toast,
            // result and finish happen only on a true return, and a false return leaves the screen
            // open for another try.
            boolean isSaved = saveSignatureToDirectory(signaturePad.getSignatureBitmap(), StorageUtils.getOrgSignatureInternalDirectory(this));
            if (isSaved) {
                Toast.makeText(this, getResources().getString(R.string.signature_saved_message), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                if (signatureFile != null) {
                    intent.putExtra("sign_path", signatureFile.getAbsolutePath());
                }
                // The result must be set before finish so that it reaches the calling activity.
                setResult(resultCode, intent);
                finish();
            } else
                Toast.makeText(this, getResources().getString(R.string.err_save_response), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //update the tint color
        Objects.requireNonNull(toolbar
                .getNavigationIcon()).setColorFilter(getResources().getColor(R.color.clr_white),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Save the file into the specified directory
     *
     * @param bitmap:       holds the file to store
     * @param internalPath: the user organization signature path
     * @return true if saved successfully
     */
    public boolean saveSignatureToDirectory(Bitmap bitmap, String internalPath) {
        boolean res = false;

        try {
            // The fixed name means every save replaces the previous temp_signature.png in the same
            // directory instead of adding a new file.
            String filename = "temp_signature";
            String extension = ".png";

            // If writeBitmapToFile throws, the IOException is caught below and res stays false, so
            // the caller shows the error toast instead of returning a path.
            signatureFile = new File(internalPath, filename + extension);

            writeBitmapToFile(bitmap, signatureFile);

            res = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    public void writeBitmapToFile(Bitmap bitmap, File file) throws IOException {

        // A fresh ARGB_8888 bitmap of the same size is filled with white, and the signature is
        // drawn over it. Transparent pixels around the strokes therefore come out white in the PNG
        // instead of see-through.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        OutputStream os;
        os = new FileOutputStream(file);
        // PNG is lossless, so Bitmap.compress ignores the quality value of 70 for this format.
        outputBitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
        os.close();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnClear) {
            // Clear only touches the pad when the view lookup succeeded.
            if (Utils.isObjNotNull(signaturePad))
                signaturePad.clear();
        } else if (id == R.id.btnSave) {
            // An empty pad shows the signature hint instead of writing a blank image.
            if (signaturePad.isEmpty())
                Utils.showToastMsg(this, getString(R.string.signature_hint));
            else {
                saveSignature();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested before the layout is inflated, giving the pad the wider drawing
        // area.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_signature);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The orientation switch applies only on API 27 (O_MR1) and above. onResume puts landscape
        // back under the same check, so pause and resume always switch as a pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
