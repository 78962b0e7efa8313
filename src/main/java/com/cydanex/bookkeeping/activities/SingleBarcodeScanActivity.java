/*
 * Runs a single barcode scan with the journeyapps CaptureManager driving the DecoratedBarcodeView
 * in the layout. The manager is configured from the launching intent and any saved state, then
 * told to decode. Handing the scanned result back is left to it. The activity forwards its pause,
 * resume, destroy and save-state calls to the manager so the camera follows the activity
 * lifecycle. Key presses go to the barcode view first.
 */
package com.cydanex.bookkeeping.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public class SingleBarcodeScanActivity extends BaseActivity {
    public static final String TAG = SingleBarcodeScanActivity.class.getSimpleName();

    private ViewfinderView viewFinder;
    DecoratedBarcodeView barcodeView;
    TextView statusText;
    ImageView closeButton;

    private CaptureManager capture;

    private void generateIds() {
        barcodeView = findViewById(R.id.barcodeScanner);
        statusText = findViewById(R.id.tvScanText);
        closeButton = findViewById(R.id.ivCloseScan);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_barcode_scan);
        generateIds();
        Utils.logInCrashlatics(TAG);

        capture = new CaptureManager(this, barcodeView);
        // Must run before decode so that the options carried in the launching intent and any
        // restored state are in place when scanning starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        viewFinder = barcodeView.getViewFinder();


        // The status line joins the scan prompt and the name/SKU/barcode hint with a single space.
        statusText.setText(getString(R.string.pos_scan_barcode) + " " + getString(R.string.fragment_hint_text_Inventory_name_or_sku_or_barcode));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the manager release its scanning resources once the activity itself is destroyed.
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and the default activity handling runs only when
        // the view does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the manager stops the camera preview while the activity is not in the
        // foreground; onResume restarts it.
        capture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The manager writes its own state into the bundle so that initializeFromIntent can pick
        // it up when the activity is recreated.
        capture.onSaveInstanceState(outState);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
