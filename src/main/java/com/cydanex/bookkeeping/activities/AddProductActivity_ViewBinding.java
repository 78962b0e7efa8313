/*
 * Binds the form views of AddProductActivity onto its fields: text inputs, DecimalEditText numeric
 * inputs, a switch, radio buttons, scanner views and image controls. Clicks on seven views are
 * routed to the activity's onClick. Each clickable view is also saved in a private field so that
 * unbind can remove its listener, and btnReset is held only there. The constructor binds in the
 * order written and stops with an exception at the first required id that is missing or of the
 * wrong class. unbind clears the fields, then the seven listeners, and throws on a second call.
 */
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

public class AddProductActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind uses its null state to reject a
     * second call.
     */
    private AddProductActivity target;

    /**
     * Each kept view pairs with one listener. viewDeleteBtn is btnDelete, viewSaveBtn is txtSave,
     * viewDoneButtonBluetoothScan is doneButtonBluetoothScan, viewDeleteImageFab is delete_btn,
     * viewAddImageFab is add_btn, viewClearBtnIv is clearCategory, and viewCancelBtn is btnReset.
     */
    private View viewDeleteBtn;
    private View viewSaveBtn;
    private View viewDoneButtonBluetoothScan;
    private View viewDeleteImageFab;
    private View viewAddImageFab;
    private View viewClearBtnIv;
    private View viewCancelBtn;

    /**
     * target is final so the seven anonymous listeners can capture it. They keep the activity
     * reachable from the views until unbind detaches them.
     */
    public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameInput = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameInput'", EditText.class);
        target.codeInput = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeInput'", EditText.class);
        target.unitInput = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unitInput'", EditText.class);
        target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionInput'", EditText.class);
        // rateInput and purchaseRateInput are DecimalEditText, a widget class of this app. The
        // layout must use that class or a subclass at these ids.
        target.rateInput = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rateInput'", DecimalEditText.class);
        target.purchaseRateInput = Utils.findRequiredViewAsType(source, R.id.purchase_rate, "field 'purchaseRateInput'", DecimalEditText.class);
        // deleteButton is a LinearLayout, not a Button. Any View can take a click listener, so the
        // whole layout receives the click.
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'deleteButton' and method 'onClick'");
        target.deleteButton = Utils.castView(view, R.id.btnDelete, "field 'deleteButton'", LinearLayout.class);
        viewDeleteBtn = view;
        // Every listener in this class calls the same onClick with the clicked view, and onClick
        // has only that view to tell the seven apart. After one click, the debouncing base class
        // ignores further clicks, on all such listeners, until the task it posts to the main
        // thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSave, "field 'saveButton' and method 'onClick'");
        target.saveButton = Utils.castView(view, R.id.txtSave, "field 'saveButton'", TextView.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // invoiceSwitch is the androidx SwitchCompat, not the platform Switch, and the layout must
        // declare that class or a subclass.
        target.invoiceSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceSwitch, "field 'invoiceSwitch'", SwitchCompat.class);
        target.openingStockLayout = Utils.findRequiredViewAsType(source, R.id.openingStockLayout, "field 'openingStockLayout'", RelativeLayout.class);
        // openingStock, openingStockRate and minStock also use DecimalEditText, like the two rate
        // inputs above.
        target.openingStockQtyInput = Utils.findRequiredViewAsType(source, R.id.openingStock, "field 'openingStockQtyInput'", DecimalEditText.class);
        target.openingStockRateInput = Utils.findRequiredViewAsType(source, R.id.openingStockRate, "field 'openingStockRateInput'", DecimalEditText.class);
        target.minStockInput = Utils.findRequiredViewAsType(source, R.id.minStock, "field 'minStockInput'", DecimalEditText.class);
        target.createdDateText = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDateText'", TextView.class);
        target.inventorySection = Utils.findRequiredViewAsType(source, R.id.inventorySection, "field 'inventorySection'", LinearLayout.class);
        target.productServiceLabel = Utils.findRequiredViewAsType(source, R.id.productServiceLable, "field 'productServiceLabel'", TextView.class);
        target.productCodeLabel = Utils.findRequiredViewAsType(source, R.id.productCodeLabel, "field 'productCodeLabel'", TextView.class);
        target.rateLabel = Utils.findRequiredViewAsType(source, R.id.rateLabel, "field 'rateLabel'", TextView.class);
        // The barcode block binds barcodeInput, its section, the scan button and the scanner
        // layout. barcodeScanButton gets no listener here, unlike doneButtonBluetoothScan below.
        target.barcodeInput = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcodeInput'", EditText.class);
        target.barcodeSection = Utils.findRequiredViewAsType(source, R.id.barcodeSection, "field 'barcodeSection'", LinearLayout.class);
        target.barcodeScanButton = Utils.findRequiredViewAsType(source, R.id.barcodeScanButton, "field 'barcodeScanButton'", LinearLayout.class);
        target.scannerLayout = Utils.findRequiredViewAsType(source, R.id.scannerLayout, "field 'scannerLayout'", RelativeLayout.class);
        target.hiddenScanInput = Utils.findRequiredViewAsType(source, R.id.hiddenScanInput, "field 'hiddenScanInput'", EditText.class);
        // The view at this id must be a ScanningIndicator or a subclass.
        target.scanningIndicator = Utils.findRequiredViewAsType(source, R.id.scanningIndicator, "field 'scanningIndicator'", ScanningIndicator.class);
        view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan, "field 'doneButtonBluetoothScan' and method 'onClick'");
        target.doneButtonBluetoothScan = Utils.castView(view, R.id.doneButtonBluetoothScan, "field 'doneButtonBluetoothScan'", LinearLayout.class);
        viewDoneButtonBluetoothScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.posLayout = Utils.findRequiredViewAsType(source, R.id.posLayout, "field 'posLayout'", LinearLayout.class);
        target.posModeLayout = Utils.findRequiredViewAsType(source, R.id.posModeLayout, "field 'posModeLayout'", RelativeLayout.class);
        target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.imagePlaceholder, "field 'imagePlaceholder'", LinearLayout.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
        // The field names differ from the ids: imageRemoveButton is delete_btn and imagePickButton
        // is add_btn. Note that delete_btn is a different id from btnDelete, which is bound above
        // to deleteButton.
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'imageRemoveButton' and method 'onClick'");
        target.imageRemoveButton = Utils.castView(view, R.id.delete_btn, "field 'imageRemoveButton'", FloatingActionButton.class);
        viewDeleteImageFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'imagePickButton' and method 'onClick'");
        target.imagePickButton = Utils.castView(view, R.id.add_btn, "field 'imagePickButton'", FloatingActionButton.class);
        viewAddImageFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.posCheckoutLayout = Utils.findRequiredViewAsType(source, R.id.posCheckoutLayout, "field 'posCheckoutLayout'", LinearLayout.class);
        // The two radio buttons are bound separately, and no RadioGroup is bound in this class.
        target.fractionEnabledRadio = Utils.findRequiredViewAsType(source, R.id.fractionEnabledRadio, "field 'fractionEnabledRadio'", RadioButton.class);
        target.noFractionValueRb = Utils.findRequiredViewAsType(source, R.id.noFractionValueRb, "field 'noFractionValueRb'", RadioButton.class);
        // categoryInput must be an AutoCompleteTextView or a subclass. clearCategory, bound next,
        // gets its own listener.
        target.categoryInput = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryInput'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.clearCategory, "field 'clearCategoryButton' and method 'onClick'");
        target.clearCategoryButton = Utils.castView(view, R.id.clearCategory, "field 'clearCategoryButton'", ImageView.class);
        viewClearBtnIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnReset is wired for clicks only. The activity holds no field for it, so viewCancelBtn
        // is its sole reference.
        view = Utils.findRequiredView(source, R.id.btnReset, "method 'onClick'");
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
        // The local copy lets the method null this.target before clearing. The guard then rejects
        // any later call, even though the rest of this call still uses the activity.
        AddProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Thirty-seven fields are cleared, one for each field assigned in the constructor. A field
        // added there needs a matching line here.
        target.toolbar = null;
        target.nameInput = null;
        target.codeInput = null;
        target.unitInput = null;
        target.descriptionInput = null;
        target.rateInput = null;
        target.purchaseRateInput = null;
        target.deleteButton = null;
        target.saveButton = null;
        target.invoiceSwitch = null;
        target.openingStockLayout = null;
        target.openingStockQtyInput = null;
        target.openingStockRateInput = null;
        target.minStockInput = null;
        target.createdDateText = null;
        target.inventorySection = null;
        target.productServiceLabel = null;
        target.productCodeLabel = null;
        target.rateLabel = null;
        target.barcodeInput = null;
        target.barcodeSection = null;
        target.barcodeScanButton = null;
        target.scannerLayout = null;
        target.hiddenScanInput = null;
        target.scanningIndicator = null;
        target.doneButtonBluetoothScan = null;
        target.posLayout = null;
        target.posModeLayout = null;
        target.imagePlaceholder = null;
        target.productImage = null;
        target.imageRemoveButton = null;
        target.imagePickButton = null;
        target.posCheckoutLayout = null;
        target.fractionEnabledRadio = null;
        target.noFractionValueRb = null;
        target.categoryInput = null;
        target.clearCategoryButton = null;

        // The listeners are detached only after the fields are nulled. Each kept view field is
        // non-null at this point, because the constructor either set all seven or threw, and in
        // that case no binding object exists.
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
        // btnReset's listener is removed last, in the same order in which the listeners were
        // attached.
        viewCancelBtn.setOnClickListener(null);
        viewCancelBtn = null;
    }
}
