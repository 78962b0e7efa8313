package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the AddProductActivity form and wires seven click sources to its single onClick handler.
 * The fields assigned here must not be private.
 */
public class AddProductActivity_ViewBinding implements Unbinder {
    private AddProductActivity target;

    /**
     * One reference is kept per clicked view, separate from the activity's fields, so listeners
     * can still be removed after those fields are nulled.
     */
    private View viewDeleteBtn;
    private View viewSaveBtn;
    private View viewDoneButtonBluetoothScan;
    private View viewDeleteImageFab;
    private View viewAddImageFab;
    private View viewClearBtnIv;
    private View viewCancelBtn;

    /**
     * Lookups run in order, and a missing id or wrong type throws on the spot. Fields already
     * assigned to the activity stay set, and there is no binding object to clear them.
     */
    public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.productNameEdt = Utils.findRequiredViewAsType(source, R.id.productNameEdt, "field 'productNameEdt'", EditText.class);
        target.productCodeEdt = Utils.findRequiredViewAsType(source, R.id.productCodeEdt, "field 'productCodeEdt'", EditText.class);
        target.productUnitEdt = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
        target.productDescriptionEdt = Utils.findRequiredViewAsType(source, R.id.productDescriptionEdt, "field 'productDescriptionEdt'", EditText.class);
        // The rate, purchase rate, opening stock and minimum stock inputs are DecimalEditText. A
        // plain EditText at these ids fails the type check.
        target.productRateEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
        target.productPurchaseRateEdt = Utils.findRequiredViewAsType(source, R.id.productPurchaseRateEdt, "field 'productPurchaseRateEdt'", DecimalEditText.class);
        // deleteBtn is a LinearLayout. Any view type can take the listener; only the field's
        // declared type is checked.
        view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onClick'");
        target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", LinearLayout.class);
        viewDeleteBtn = view;
        // Every listener forwards the clicked view to the same onClick, so the handler must branch
        // on it. The debouncing listener collapses a rapid double tap on save or delete into one
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
        target.manageInventoryLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", RelativeLayout.class);
        target.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
        target.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
        target.minimumStockEdt = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
        target.inventoryOpeningDate = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
        target.inventoryViewLayout = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
        target.productNameTitle = Utils.findRequiredViewAsType(source, R.id.productNameTitle, "field 'productNameTitle'", TextView.class);
        target.productCodeTitle = Utils.findRequiredViewAsType(source, R.id.productCodeTitle, "field 'productCodeTitle'", TextView.class);
        target.productRateTitle = Utils.findRequiredViewAsType(source, R.id.productRateTitle, "field 'productRateTitle'", TextView.class);
        target.edt_barcode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'edt_barcode'", EditText.class);
        target.linLaybarcode_main = Utils.findRequiredViewAsType(source, R.id.linLaybarcode_main, "field 'linLaybarcode_main'", LinearLayout.class);
        target.barcode_scan_lin_lay = Utils.findRequiredViewAsType(source, R.id.barcode_scan_lin_lay, "field 'barcode_scan_lin_lay'", LinearLayout.class);
        target.bluetoothScannerRelLay = Utils.findRequiredViewAsType(source, R.id.bluetoothScannerRelLay, "field 'bluetoothScannerRelLay'", RelativeLayout.class);
        target.edt_bluetooth_barcode = Utils.findRequiredViewAsType(source, R.id.edt_bluetooth_barcode, "field 'edt_bluetooth_barcode'", EditText.class);
        // The id is bluetoothScanningView but the field is bluetoothScanningIndicator. The view at
        // this id must be a ScanningIndicator or a subclass.
        target.bluetoothScanningIndicator = Utils.findRequiredViewAsType(source, R.id.bluetoothScanningView, "field 'bluetoothScanningIndicator'", ScanningIndicator.class);
        view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan, "field 'doneButtonBluetoothScan' and method 'onClick'");
        target.doneButtonBluetoothScan = Utils.castView(view, R.id.doneButtonBluetoothScan, "field 'doneButtonBluetoothScan'", LinearLayout.class);
        viewDoneButtonBluetoothScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.productCategoryLL = Utils.findRequiredViewAsType(source, R.id.productCategoryLL, "field 'productCategoryLL'", LinearLayout.class);
        target.relLayoutProductImage = Utils.findRequiredViewAsType(source, R.id.relLayoutProductImage, "field 'relLayoutProductImage'", RelativeLayout.class);
        target.emptyProductLl = Utils.findRequiredViewAsType(source, R.id.emptyProductLl, "field 'emptyProductLl'", LinearLayout.class);
        target.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.deleteImageFab, "field 'deleteImageFab' and method 'onClick'");
        target.deleteImageFab = Utils.castView(view, R.id.deleteImageFab, "field 'deleteImageFab'", FloatingActionButton.class);
        viewDeleteImageFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addImageFab, "field 'addImageFab' and method 'onClick'");
        target.addImageFab = Utils.castView(view, R.id.addImageFab, "field 'addImageFab'", FloatingActionButton.class);
        viewAddImageFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.productFractionLl = Utils.findRequiredViewAsType(source, R.id.productFractionLl, "field 'productFractionLl'", LinearLayout.class);
        target.yesFractionValueRb = Utils.findRequiredViewAsType(source, R.id.yesFractionValueRb, "field 'yesFractionValueRb'", RadioButton.class);
        target.noFractionValueRb = Utils.findRequiredViewAsType(source, R.id.noFractionValueRb, "field 'noFractionValueRb'", RadioButton.class);
        target.productCategoryActV = Utils.findRequiredViewAsType(source, R.id.productCategoryActV, "field 'productCategoryActV'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.clearBtnIv, "field 'clearBtnIv' and method 'onClick'");
        target.clearBtnIv = Utils.castView(view, R.id.clearBtnIv, "field 'clearBtnIv'", ImageView.class);
        viewClearBtnIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cancelBtn is wired for clicks only. The activity holds no field for it, so viewCancelBtn
        // is its sole reference.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
        viewCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddProductActivity target = this.target;
        // Dropping target first makes a repeated unbind throw here instead of failing on the
        // already-nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.productNameEdt = null;
        target.productCodeEdt = null;
        target.productUnitEdt = null;
        target.productDescriptionEdt = null;
        target.productRateEdt = null;
        target.productPurchaseRateEdt = null;
        target.deleteBtn = null;
        target.saveBtn = null;
        target.inventorySwitch = null;
        target.manageInventoryLayout = null;
        target.openingStockEdt = null;
        target.openingStockRateEdt = null;
        target.minimumStockEdt = null;
        target.inventoryOpeningDate = null;
        target.inventoryViewLayout = null;
        target.productNameTitle = null;
        target.productCodeTitle = null;
        target.productRateTitle = null;
        target.edt_barcode = null;
        target.linLaybarcode_main = null;
        target.barcode_scan_lin_lay = null;
        target.bluetoothScannerRelLay = null;
        target.edt_bluetooth_barcode = null;
        target.bluetoothScanningIndicator = null;
        target.doneButtonBluetoothScan = null;
        target.productCategoryLL = null;
        target.relLayoutProductImage = null;
        target.emptyProductLl = null;
        target.productImg = null;
        target.deleteImageFab = null;
        target.addImageFab = null;
        target.productFractionLl = null;
        target.yesFractionValueRb = null;
        target.noFractionValueRb = null;
        target.productCategoryActV = null;
        target.clearBtnIv = null;

        // Every listener captures the activity, and removing them stops the views from keeping it
        // reachable. viewCancelBtn must be included even though the activity has no field for that
        // view.
        viewDeleteBtn.setOnClickListener(null);
        viewDeleteBtn = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
        viewDoneButtonBluetoothScan.setOnClickListener(null);
        viewDoneButtonBluetoothScan = null;
        viewDeleteImageFab.setOnClickListener(null);
        viewDeleteImageFab = null;
        viewAddImageFab.setOnClickListener(null);
        viewAddImageFab = null;
        viewClearBtnIv.setOnClickListener(null);
        viewClearBtnIv = null;
        viewCancelBtn.setOnClickListener(null);
        viewCancelBtn = null;
    }
}
