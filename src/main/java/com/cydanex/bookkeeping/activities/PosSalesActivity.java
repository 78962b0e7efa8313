/*
 * Runs a point-of-sale sale screen that moves the user through product selection, a sale summary
 * and a customer/payment form, all shown in one fragment container. Setup happens in two steps:
 * onCreate configures the view model, and initScreen runs only when the view model's loading
 * LiveData emits. initScreen then wires observers, loads the invoice number and shows the first
 * fragment. After the payment step, the view model's sale data is turned into an InvoiceObject and
 * passed to InvoiceHtmlBuilder; clearText receives a file path and routes it to PDF printing, a
 * printer-choice dialog or Bluetooth thermal printing. Barcodes from the camera launcher or a
 * Bluetooth scanner typing into barcodeInput both reach the view model through setWarningMessage,
 * and onHome ends the flow.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.PrinterSettingDialogFragment;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import app.dialogs.UnsavedChangesDialog;

import app.invoice2.ProductTabFragment;
import app.invoice2.SalesDetailsFragment;
import app.invoice2.InvoiceFormFragment2;

import app.notifications.BluetoothConnectTask;

import app.listeners.ActionType;
import app.listeners.ItemCallback;
import app.listeners.NavigationActions;
import app.listeners.PositionListener;
import app.listeners.TextActions;

import app.viewmodel.SalesInvoiceViewModel;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import androidx.activity.result.ActivityResultLauncher;

import app.accounting.account.FormatNoStore;
import app.invoice.InvoiceHtmlBuilder;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.thermalPrinter.SendDataToThermalPrint;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the callback target for its dialogs, fragments, view model and the invoice builder, so
 * several interface methods here have names unrelated to their role: clearText routes a generated
 * document, showText and onCancelRequested end the flow, and onPageSelected records a result code.
 */
public class PosSalesActivity extends EdgeToEdgeActivity implements
    NavigationActions,
    BarcodeScannerDialog.ScannerCallback,
    UnsavedChangesDialog.InvoiceTypeListener, TextActions,
    ItemCallback,
    PrinterSettingDialogFragment.PrinterSettingListener,
    PositionListener , View.OnClickListener,
    com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
    TransactionSettingTypeDialog.TransactionNoTypeClick,
    FormatNoDialog.SaveCallback {

  private TextView totalText,countText;
  private TextView actionButton;
  private ProgressDialog progressDialog;

  private DeviceSettingEntity deviceSetting;

  private SalesInvoiceViewModel salesViewModel;
  private MenuItem searchMenuItem;
  /**
   * Static, so it is shared by every instance of this activity, including the fresh one that
   * onHome may start. showInvoice sets it, and printInvoice and onPositionChanged read it for the
   * file name and thermal printing.
   */
  private static InvoiceObject currentInvoice;
  private Context context;

  /**
   * Used only by checkBluetoothPermission. In onActivityResult a grant under this code enters
   * scanning mode, whereas BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST resumes thermal printing
   * instead.
   */
  private final int bluetoothPermissionRequestCode = 1001;
  private FragmentManager fragmentManager;
  private ProductTabFragment salesTabFragment;
  private SalesDetailsFragment saleSummaryFragment;
  private InvoiceFormFragment2 customerPaymentFragment;
  private Uri pdfUri;
  private Toolbar toolbar;
  private ImageView barcodeButton, editIcon;
  private RelativeLayout scanningLayout;
  private ScanningIndicator scanningIndicator;
  private EditText barcodeInput;
  private LinearLayout formatLayout;
  private TextView formatNoText;
  /**
   * Written on the background scan thread and read in submitScan after the handoff to the main
   * looper.
   */
  private String scannedBarcode = "";
  private LinearLayout scanCloseLayout;
  /**
   * Set by onPageSelected; onHome returns it as the "buttonCode" extra with RESULT_OK and resets
   * it to 0, so 0 means there is nothing to report.
   */
  private int buttonCode = 0;
  /**
   * Becomes true once the payment form is pushed from the summary, and onBackPressed clears it.
   * onActionModeSelected passes it to updateActionButtonText so the label matches the step on
   * screen after the mode changes.
   */
  private boolean summaryShown = false;
  /**
   * Registered as a field initializer because the activity result API requires registration before
   * the activity reaches STARTED. Camera scan results arrive in onBarcodeScanned.
   */
  private final ActivityResultLauncher<ScanOptions> barcodeLauncher
      = registerForActivityResult(new ScanContract(), result -> {
    onBarcodeScanned(result);
  });

  /**
   * All five views share onClick, which switches on the view id. This runs last in initScreen,
   * after bindViews has filled the fields.
   */
  private void bindClickListeners() {
    barcodeButton.setOnClickListener(this);
    actionButton.setOnClickListener(this);
    scanCloseLayout.setOnClickListener(this);
    editIcon.setOnClickListener(this);
    formatLayout.setOnClickListener(this);
  }

  /**
   * Detects input from a Bluetooth scanner, which types a whole code as a rapid burst of
   * characters. The first change starts one background thread, which waits for a 200 ms pause and
   * then hands the full text to the main thread. This only happens when the device's scanner type
   * is BLUETOOTH_SCANNER.
   */
  private void setupBarcodeTextWatcher() {
    barcodeInput.addTextChangedListener(new TextWatcher() {
      private Thread scanThread;
      private long lastChangeTime;
      private String lastText;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s.toString();
      }

      @Override
      public void afterTextChanged(Editable editable) {
        lastChangeTime = System.currentTimeMillis();
        // The null check keeps one waiting thread per burst; later keystrokes only move
        // lastChangeTime forward, which lengthens the wait. Because lastText must be non-empty,
        // the setText("") in submitScan starts no new thread.
        if (scanThread == null && Utils.isStringNotNull(lastText) && deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
          scanThread = new Thread(scanTask);
          scanThread.start();
        }
      }

      private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
          // Example: keystrokes at 0, 30 and 60 ms keep the loop running until about 260 ms, 200
          // ms after the last change.
          while (System.currentTimeMillis() - lastChangeTime <= 200) {
            // wait until the input has paused for 200 ms
          }
          // Cleared before posting, so the next burst of keystrokes can start a fresh thread.
          scanThread = null;
          // Captures the whole input, including any line breaks the scanner sent.
          scannedBarcode = barcodeInput.getText().toString();
          new Handler(Looper.getMainLooper()).post(this::submitScan);
        }
        private void submitScan() {
          if (Utils.isStringNotNull(scannedBarcode)) {
            StringBuilder value = new StringBuilder();
            char[] letters = scannedBarcode.toCharArray();
            // keeps the text read up to the last line break
            String finalBar ="";
            // Line breaks never reset the buffer. "12\n34\n" yields "1234", "AB\nC" yields "AB",
            // and text without any '\n' leaves finalBar empty, which is still passed on below.
            for (char letter : letters) {
              if (letter == '\n') {
                finalBar = value.toString();
              } else {
                value.append(letter);
              }
            }
            // Same view-model entry point as the camera scan in onBarcodeScanned.
            salesViewModel.setWarningMessage(finalBar);
            // Empties the input for the next scan. The resulting empty change does not restart the
            // thread because lastText is then empty.
            barcodeInput.setText("");
            Utils.hideSoftKeyboard(context);
          }
        }
      };
    });
  }


  /**
   * Advance-applied sales go straight to the format number dialog. Other sales first ask the user
   * to pick a transaction number setting type.
   */
  private void showFormatOrSettingDialog() {
    if (salesViewModel.isAdvanceApplied()) {
      showFormatNoDialog();
    } else {
      showTransactionSettingDialog();
    }
  }

  /**
   * The dialog is prefilled with the number currently shown. Any exception is only printed, so the
   * screen stays as it was.
   */
  private void showFormatNoDialog() {
    try {
      com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
      formatNoDialog.initialization(
          formatNoText.getText().toString().trim(), this);
      formatNoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "FormatNoDlg");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showTransactionSettingDialog() {
    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
    transactionSettingTypeDialog.initialization(this);
    transactionSettingTypeDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "TransactionSettingTypeDialog");
  }

  /**
   * Returns true only if the permission is already held. Otherwise it launches PermissionActivity
   * and returns false, so the caller must stop; the answer returns to onActivityResult under 1001,
   * and a grant enters scanning mode.
   */
  private boolean checkBluetoothPermission() {
    if (!Utils.isBluetoothPermissionAllowed(this)) {
      Intent intent = new Intent(this, PermissionActivity.class);
      intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
      startActivityForResult(intent, bluetoothPermissionRequestCode);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Checks if the app has the Bluetooth permission and starts the PermissionActivity if not.
   *
   * @return true if permission is granted, false otherwise.
   */
  private boolean checkBluetoothConnectPermission() {
    if (!Utils.isBluetoothPermissionAllowed(this)) {
      Intent intent = new Intent(this, PermissionActivity.class);
      intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
      // Differs from checkBluetoothPermission only in this request code, which makes
      // onActivityResult rerun printThermal on a grant or go home on a denial.
      startActivityForResult(intent, Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST);
      return false;
    } else {
      return true;
    }
  }


   /**
     * Checks if the app has the Camera permission and starts the PermissionActivity if not.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(this)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("view_id", viewId);  // Use the passed view ID
            intent.putExtra("permission", Manifest.permission.CAMERA);
            // On false, onDeviceModeSelected neither saves the scanner choice nor opens the
            // scanner.
            startActivityForResult(intent, Constance.CAMERA_PERMISSION_REQUEST);
            return false;
        } else {
            return true;
        }
    }


  /**
   * Called when items change, before showing progress and on the action button, so an open product
   * search never covers the next step.
   */
  private void collapseSearchView() {
    toolbar.collapseActionView();
    Utils.hideSoftKeyboard(context);
  }

  /**
   * Not cancelable, so the user cannot dismiss it while the invoice is being prepared.
   * showProgress and hideProgress both check isShowing, so calling either one twice has no further
   * effect.
   */
  private void initProgressDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait...");
    progressDialog.setCancelable(false);
  }

  /**
   * Must run before setUpToolbar and anything else that touches these fields. The action button
   * starts disabled, and onSalesItemsChanged enables it once the item list is non-empty.
   */
  private void bindViews() {
    toolbar = findViewById(R.id.tool_bar);
    formatNoText = findViewById(R.id.txtFormatName);
    barcodeButton = findViewById(R.id.btnBarcode);
    scanningLayout = findViewById(R.id.scanningLayout);
    barcodeInput = findViewById(R.id.barcodeInput);
    scanningIndicator = findViewById(R.id.scanningIndicator);
    scanCloseLayout = findViewById(R.id.closeLayout);
    editIcon = findViewById(R.id.editIcon);
    countText = findViewById(R.id.countText);
    totalText = findViewById(R.id.totalText);
    actionButton = findViewById(R.id.actionButton);
    formatLayout = findViewById(R.id.formatLayout);
    Utils.disableEnableButton(actionButton, false);
  }

  /**
   * Runs after loadFormatNo inside initScreen, so in edit mode the stored sales format number
   * replaces the freshly loaded one on screen. Duplication marks a quick sale and preloads the
   * passed SalesEntity. Edit mode also sets the include-tax flag and hides editIcon, so the action
   * mode menu cannot be opened.
   */
  private void handleIntentExtras() {
    // ✅ Handle duplication
    if (getIntent().hasExtra("operation") && getIntent().getStringExtra("operation").equals("duplicate")) {
      salesViewModel.setQuickSale(true);
      SalesEntity sales = (SalesEntity) getIntent().getSerializableExtra("data");
      if (sales == null) {
        finish();
      }
      salesViewModel.setSales(sales);
    }

    // ✅ Handle edit mode
    if (getIntent().hasExtra("edit_mode")) {
      salesViewModel.setIncludeTaxFlag(true);
      SalesEntity sales = (SalesEntity) getIntent().getSerializableExtra("data");
      if (sales == null) {
        finish();
        return;
      }
      // A stored terms-and-condition value turns on the adjustment flag for this edit.
      if(Utils.isObjNotNull(sales.getTermAndCondition())){
        salesViewModel.setAdjustmentFlag(true);
      }
      salesViewModel.setSales(sales);
      formatNoText.setText(sales.getSalesFormatNumber());
      editIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Order matters: observers are attached first so LiveData values reach the screen, fragments are
   * created before showInitialFragment uses them, intent extras can override the loaded number,
   * and click listeners come last.
   */
  private void initScreen() {
    observeViewModel();
    loadFormatNo();
    initFragments();
    handleIntentExtras();
    showInitialFragment();
    setupBarcodeTextWatcher();
    bindClickListeners();
  }

  /**
   * Creates new fragment instances on each call; the show methods reuse these fields instead of
   * looking fragments up.
   */
  private void initFragments() {
    fragmentManager = getSupportFragmentManager();
    salesTabFragment = new ProductTabFragment();
    saleSummaryFragment = new SalesDetailsFragment();
    customerPaymentFragment = new InvoiceFormFragment2();
  }

  /**
   * false shows the "adv" label. true shows the save-invoice label for advance-applied sales,
   * otherwise the label for the stored invoice_action_mode: 1 save and print, 2 save and share, 3
   * thermal, any other value save only.
   */
  private void updateActionButtonText(boolean flag) {
    if (flag) {
      if (salesViewModel.isAdvanceApplied()) {
        if (flag) {
          actionButton.setText(R.string.action_save_invoice);
        } else {
          actionButton.setText(R.string.adv);
        }
        return;
      }

      int mode = PreferenceUtils.readFromPreferencesInt(context, "invoice_action_mode", 0);
      switch (mode) {
        case 1 -> actionButton.setText(R.string.save_print);
        case 2 -> actionButton.setText(R.string.save_share);
        case 3 ->
            actionButton.setText(R.string.print_using_thermal);
        default -> actionButton.setText(R.string.save_invoice);
      }
    } else {
      actionButton.setText(R.string.adv);
    }
  }

  /**
   * A result with null contents, as from a cancelled scan, is ignored, and so is empty text.
   */
  private void onBarcodeScanned(ScanIntentResult result) {
    if (result.getContents() != null) {
      String barcode = result.getContents();
      if (Utils.isStringNotNull(barcode)) {
        salesViewModel.setWarningMessage(barcode);
      }
    }
  }

  /**
   * Only the first account in the list is used; a null or empty list changes nothing.
   */
  private void onAccountSelected(List accounts) {
    if (Utils.isListNotNull(accounts)) {
      salesViewModel.setAccount((AccountsEntity) accounts.get(0));
    }
  }

  /**
   * The count is the number of items. A null or empty list shows 0 and disables the action button,
   * so an empty cart cannot advance to the summary.
   */
  private void onSalesItemsChanged(List salesProductEntities) {
    if (Utils.isListNotNull(salesProductEntities)) {
      countText.setText(String.valueOf(salesProductEntities.size()));
      Utils.disableEnableButton(actionButton, true);
      collapseSearchView();
    } else {
      countText.setText(String.valueOf(0));
      Utils.disableEnableButton(actionButton, false);
    }
  }

  /**
   * Formats the total with the device's currency symbol and format. A null model leaves the
   * previous total on screen.
   */
  private void updateTotalAmount(CalculatedValueModel calculatedValueModel) {
    if (Utils.isObjNotNull(calculatedValueModel)) {
      totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
    }
  }

  /**
   * Replaces the client's organisation name with Utils.getAccountName's result before building the
   * invoice. Null data means the sale could not be produced, so it shows the failure toast and
   * ends through onHome.
   */
  private void onSalesDataLoaded(SalesAllData data) {
    if (Utils.isObjNotNull(data)) {
      if (Utils.isObjNotNull(data.getClientEntity()) && Utils.isStringNotNull(data.getClientEntity().getOrgName())) {
        data.getClientEntity().setOrgName(Utils.getAccountName(this, data.getClientEntity().getOrgName()));
      }
      showInvoice(data);
    } else {
      Utils.showToastMsg(this, getString(R.string.saving_fail));
      onHome();
    }
  }

  /**
   * Each emission of the loading LiveData runs initScreen, whatever its value.
   */
  private void onSettingsLoaded(Boolean loading) {
    initScreen();
  }

  /**
   * Clears the unsaved-changes prompt flag and persists the device setting before closing.
   * onUnsavedChoice runs this on a separate thread.
   */
  private void saveAndExit() {
    deviceSetting.setShowUnsavedMessage(false);
    new FormatNoStore().insertUpdateAppSetting(deviceSetting);
    finish();
  }

  /**
   * Maps each menu item to the stored mode: save_only 0, print_now 1, share_now 2, use_thermal 3.
   * These are the same values read by updateActionButtonText, showActionMenu and onHome. Returning
   * true consumes the click.
   */
  private boolean onActionModeSelected(MenuItem saveOnly, MenuItem printNow, MenuItem shareNow, MenuItem thermal, MenuItem item) {
    switch (item.getItemId()) {
      case R.id.save_only -> {
        saveOnly.setChecked(true);
        PreferenceUtils.saveToPreferencesInt(context, "invoice_action_mode", 0);
      }
      case R.id.share_now -> {
        shareNow.setChecked(true);
        PreferenceUtils.saveToPreferencesInt(context, "invoice_action_mode", 2);
      }
      case R.id.print_now -> {
        printNow.setChecked(true);
        PreferenceUtils.saveToPreferencesInt(context, "invoice_action_mode", 1);
      }
      case R.id.use_thermal -> {
        thermal.setChecked(true);
        PreferenceUtils.saveToPreferencesInt(context, "invoice_action_mode", 3);
      }
    }
    updateActionButtonText(summaryShown);
    return true;
  }
  private void onNavigationClick(View view) {
    onBackPressed();
  }

  /**
   * The Yes button of the dialog built in onOpenUrl.
   */
  private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
    salesViewModel.updateClientInBackground();
    dialogInterface.cancel();
  }

  private static void onDialogCancelled(DialogInterface dialogInterface, int i) {
    Log.d("PosSalesActivity", "cancelPressed: ");
    dialogInterface.cancel();
  }


  /**
   * The isSaved LiveData drives whether the barcode button and search item are shown, and sales
   * data feeds invoice generation.
   */
  private void observeViewModel() {
    salesViewModel.getAccountsLiveData().observe(this, this::onAccountSelected);
    salesViewModel.getProductsLiveData().observe(this, this::onSalesItemsChanged);
    salesViewModel.getCalculatedValueLiveData().observe(this, this::updateTotalAmount);
    salesViewModel.getIsSavedLiveData().observe(this, this::updateBarcodeScannerVisibility);
    salesViewModel.getSalesDataLiveData().observe(this, this::onSalesDataLoaded);
  }

  /**
   * onHome runs first and may finish this activity and start a new one before PrintActivity opens.
   * The file name is "Sale_" plus the invoice number, so number INV-7 gives "Sale_INV-7", or just
   * "Sale" when the number is empty.
   */
  private void printInvoice(Uri savedDocument) {
    onHome();
    String fileName;
    if (Utils.isStringNotNull(currentInvoice.getInvoiceNumber())) {
      fileName = "Sale_" + currentInvoice.getInvoiceNumber();
    } else {
      fileName = "Sale";
    }
    Intent intent = new Intent(this, PrintActivity.class);
    intent.putExtra("filePath", savedDocument.getPath());
    intent.putExtra("fileName", fileName);
    startActivity(intent);
  }


  /**
   * Without the connect permission it stops here, and onActivityResult calls it again after a
   * grant. A disabled adapter opens the device list under request code 0, whose OK result calls
   * this again. An enabled adapter starts BluetoothConnectTask, and a device with no adapter shows
   * a toast and goes home. Exceptions go to Crashlytics.
   */
  private void printThermal() {
    try {
      if (checkBluetoothConnectPermission()) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Utils.isObjNotNull(bluetoothAdapter)) {
          if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(this, BluetoothDeviceListOldActivity.class);
            intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
            startActivityForResult(intent, 0);
          } else {
            new BluetoothConnectTask(this,this)
                .execute();
          }
        } else {
          Utils.showToastMsg(this, "Bluetooth is not available");
          onHome();
        }
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }


  /**
   * The local names do not match the items they hold: advancePayment is save_only, saleInvoice is
   * print_now, invoiceSettings is share_now and fontSettings is use_thermal. Advance-applied sales
   * rename the first two items, and the stored mode decides which item is checked.
   */
  private void showActionMenu(View view) {
    try {
      ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.popupMenuStyle);
      PopupMenu popup = new PopupMenu(wrapper, view);
      popup.getMenuInflater().inflate(R.menu.action_menu, popup.getMenu());
      MenuItem advancePayment = popup.getMenu().findItem(R.id.save_only);
      MenuItem saleInvoice = popup.getMenu().findItem(R.id.print_now);
      MenuItem invoiceSettings = popup.getMenu().findItem(R.id.share_now);
      MenuItem fontSettings = popup.getMenu().findItem(R.id.use_thermal);

      if (salesViewModel.isAdvanceApplied()) {
        advancePayment.setTitle(getString(R.string.advance_payment));
        saleInvoice.setTitle(getString(R.string.sale_invoice));
      }

      int mode = PreferenceUtils.readFromPreferencesInt(context, "invoice_action_mode", 0);
      if (mode == 1) {
        saleInvoice.setChecked(true);
      } else if (mode == 2) {
        invoiceSettings.setChecked(true);
      } else if (mode == 3) {
        fontSettings.setChecked(true);
      } else {
        advancePayment.setChecked(true);
      }

      popup.setOnMenuItemClickListener(menuItem -> onActionModeSelected(advancePayment, saleInvoice, invoiceSettings, fontSettings, menuItem));
      popup.show();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }


  /**
   * Added on top of the summary with back stack name "2", so back returns to the summary.
   */
  private void showCustomerPaymentFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(
        R.anim.enter_anim, R.anim.exit_anim, R.anim.pop_enter_anim, R.anim.pop_exit_anim);
    fragmentTransaction.add(
        R.id.container_view, customerPaymentFragment, "saleCustomerWithPaymentFragment").addToBackStack("2").commit();
  }

  /**
   * In the normal flow the summary replaces the product tab and is pushed as "1", so back returns
   * to products. For advance-applied or saving sales it is the first screen shown by
   * showInitialFragment, so it is added without a back stack entry and back finishes the activity.
   */
  private void showSummaryFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.enter_anim, R.anim.exit_anim, R.anim.pop_enter_anim, R.anim.pop_exit_anim);
    if (!salesViewModel.isAdvanceApplied() && !salesViewModel.isSaving()) {
      fragmentTransaction.replace(R.id.container_view, saleSummaryFragment, "saleSummaryFragment").addToBackStack("1").commit();
    } else {
      fragmentTransaction.add(
          R.id.container_view,
          saleSummaryFragment,
          "saleSummaryFragment").commit();
    }
  }

  /**
   * Shows the view model's invoice number and passes the same text to setTermsText. An exception
   * is only printed and leaves the old text in place. reloadTaxInvoice calls this again.
   */
  private void loadFormatNo() {
    try {
      String formattedFormatNo = salesViewModel.getInvoiceNumber();
      formatNoText.setText(formattedFormatNo);
      salesViewModel.setTermsText(formattedFormatNo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The root screen of the normal flow, so it is added without a back stack entry.
   */
  private void showSalesTabFragment() {
    fragmentManager.beginTransaction()
        .add(R.id.container_view, salesTabFragment, "SalesTabViewFragment")
        .commit();
  }

  private void showInitialFragment() {
    if (salesViewModel.isAdvanceApplied() || salesViewModel.isSaving()) {
      showSummaryFragment();
    } else {
      showSalesTabFragment();
    }
  }

  /**
   * Scanning mode shows the scanning overlay and focuses barcodeInput so the scanner's keystrokes
   * land there. Leaving it hides the overlay and shows the barcode button again, while keeping the
   * input focused.
   */
  private void setScanningMode(boolean enable) {
    if (enable) {
      scanningLayout.setVisibility(View.VISIBLE);
      scanningIndicator.start();
      barcodeInput.requestFocus();
      barcodeButton.setVisibility(View.GONE);
    } else {
      scanningLayout.setVisibility(View.GONE);
      barcodeInput.setVisibility(View.VISIBLE);
      barcodeInput.requestFocus();
      scanningIndicator.stop();
      barcodeButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * true shows the barcode button only if scanning is enabled in the device setting, and the
   * search item only once the options menu exists. searchMenuItem is null before
   * onCreateOptionsMenu runs.
   */
  private void updateBarcodeScannerVisibility(boolean isSaved) {
    if (isSaved) {
      if(deviceSetting.isBarcodeScannerEnable()){
        barcodeButton.setVisibility(View.VISIBLE);
      }
      if(Utils.isObjNotNull(searchMenuItem)) {
        searchMenuItem.setVisible(true);
      }
    } else {
      barcodeButton.setVisibility(View.GONE);
      if( Utils.isObjNotNull(searchMenuItem)) {
        searchMenuItem.setVisible(false);
      }
    }
  }
  /**
   * The navigation icon goes through onBackPressed, so the label reset and back stack handling
   * also apply there. requireNonNull throws if there is no action bar or icon, and onCreate's try
   * block catches it.
   */
  private void setUpToolbar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(this::onNavigationClick);
    Objects.requireNonNull(toolbar.getNavigationIcon())
        .setColorFilter(getResources().getColor(R.color.color_on_primary),
            PorterDuff.Mode.SRC_ATOP);
  }



  @Override
  public void onPrinterSettingsRequested() {
    // When this activity returns under 4003, onActivityResult reopens the printer setting dialog.
    startActivityForResult(new Intent(this, PrinterDisplayDataSettingActivity.class), 4003);
  }

  /**
   * Changes only the displayed number and terms text and marks the form changed. Unlike
   * onFormatSaved, it leaves the view model's stored format entity untouched.
   */
  @Override
  public void onOneTimeTransactionNoChange(String formatName, long formatNo) {
    try {
      salesViewModel.setFormChanged(true);
      String formattedFormatNo = salesViewModel.formatInvoiceNumber(formatName, formatNo);
      salesViewModel.setTermsText(formattedFormatNo);
      formatNoText.setText(formattedFormatNo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the name and number into the view model's FormatNoEntity and clears the changed flag,
   * then shows the newly formatted number.
   */
  @Override
  public void onFormatSaved(String formatName, long formatNo, int digits) {
    try {
      salesViewModel.getFormatNo().setSaleFormatName(formatName);
      salesViewModel.getFormatNo().setSaleFormatNo(formatNo);
      salesViewModel.setFormChanged(false);
      String formattedFormatNo = salesViewModel.formatInvoiceNumber(formatName, formatNo);
      salesViewModel.setTermsText(formattedFormatNo);
      formatNoText.setText(formattedFormatNo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the processing message through onTabSelected, which also hides the progress dialog, then
   * ends the flow.
   */
  @Override
  public void showText(String msg) {
    onTabSelected(R.string.processing);
    onHome();
  }

  /**
   * Any action other than THERMAL_PRINT prints pdfUri as a PDF; clearText sets that value.
   */
  @Override
  public void onActionSelected(ActionType actionType) {
    try{
      switch (actionType) {
        case THERMAL_PRINT -> printThermal();
        default -> printInvoice(pdfUri);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the same dialog as showFormatNoDialog.
   */
  @Override
  public void oneTimeTransaction() {
    try {
      com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
      formatNoDialog.initialization(
          formatNoText.getText().toString().trim(), this);
      formatNoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "FormatNoDlg");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The output file goes in the invoice PDF directory, with a date-based name ending in ".PDF".
   * Missing terms become an empty list, while custom fields may stay null. Paid amount is amount
   * minus balance, so 1000 with balance 250 gives 750. A null SalesEntity shows the failure toast
   * and goes home.
   */
  public void showInvoice(SalesAllData salesAllData) {
    // The same 111 is passed to InvoiceObject below.
    String filePath = StorageUtils.getInvoicePdfDirectory(this, 111) + "Invoices" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".PDF";
    // Terms are stored as JSON and parsed into an untyped List.
    List termsCondition = salesAllData.getSalesEntity() != null && salesAllData.getSalesEntity().getTermAndCondition() != null
        ? new Gson().fromJson(salesAllData.getSalesEntity().getTermAndCondition(), List.class)
        : null;

    if (!Utils.isObjNotNull(termsCondition)) {
      termsCondition = new ArrayList<>();
    }
    List fields = salesAllData.getSalesEntity() != null && salesAllData.getSalesEntity().getUserCustomFields() != null
        ? salesViewModel.parseCustomFields(salesAllData.getSalesEntity().getUserCustomFields())
        : null;

    SalesEntity salesEntity = salesAllData.getSalesEntity();
    DiscountEntity discountEntity = salesAllData.getDiscountEntity();
    RoundOffEntity roundOffEntity = salesAllData.getRoundOffEntity();
    double roundOff = roundOffEntity == null
        ? 0.0
        : roundOffEntity.getAmount();
    // A round-off with CrDrType 1 is subtracted, so an amount of 0.40 becomes -0.40.
    if (roundOffEntity != null && roundOffEntity.getCrDrType() == 1) {
      roundOff *= -1;
    }

    double discountValue = discountEntity == null
        ? 0.0
        : discountEntity.getCalculatedDiscount();
    double discountPercentage = discountEntity == null
        ? 0.0
        : discountEntity.getPercentage();
    // isPercentage is true only for discount flag 1; without a discount entity, every discount
    // value is 0.
    boolean isPercentage = discountEntity != null && discountEntity.getDiscountFlag() == 1;



    TaxAndDiscountUtility taxAndDiscountUtility = salesViewModel.buildTaxUtilityFor(salesAllData);
    // Merges both tax LiveData lists; a HashSet drops entries that are equal, and a null list is
    // skipped.
    HashSet<TaxEntity> taxAndDiscountListSet = new HashSet<>();
    if (salesViewModel.getTaxesLiveData().getValue() != null) {
      taxAndDiscountListSet.addAll((Collection) salesViewModel.getTaxesLiveData().getValue());
    }
    if (salesViewModel.getTaxDiscountLiveData().getValue() != null) {
      taxAndDiscountListSet.addAll((Collection) salesViewModel.getTaxDiscountLiveData().getValue());
    }

    if (salesEntity != null) {
      currentInvoice = new InvoiceObject(
          this,
          111, deviceSetting, salesAllData.getClientEntity(),
          salesViewModel.mapSaleProducts(salesAllData), termsCondition,
          fields, taxAndDiscountUtility,
          salesEntity.getDiscountOnFlag(), isPercentage, discountPercentage,
          discountValue, salesEntity.getAmount() - salesEntity.getBalance(),
          salesViewModel.getWriteOffAmount(), roundOff,
          0.0, salesEntity.getSalesFormatNumber(),
          Utils.getDateText(deviceSetting, salesEntity.getCreateDate()),
          Utils.getDateText(deviceSetting, salesEntity.getDueDate()),
          salesEntity.getInvoiceRefNo(), salesEntity.getHeaderInvoice(),
          salesEntity.getFooterInvoice(),
          salesEntity.getPoNumber(),
          Utils.getDateText(deviceSetting, salesEntity.getPoDate()),
          salesViewModel.getAttachment(), filePath, taxAndDiscountListSet,
          salesAllData.getPaymentCalculationDetails(),
          salesEntity.isFromPOSMode());
      // Adds the country-specific tax invoice details after construction and before the HTML is
      // built.
      SriLankaTaxInvoiceUtils.applySalesInvoiceDetails(currentInvoice, salesEntity);
      new InvoiceHtmlBuilder(this, deviceSetting, this).build(currentInvoice);
    } else {
      Utils.showToastMsg(this, getString(R.string.saving_fail));
      onHome();
    }
  }

  /**
   * A non-empty path becomes a file Uri kept in pdfUri for onActionSelected. Print setting 0 asks
   * through PrinterSettingDialogFragment, 1 prints the PDF, and 2 or 3 print by thermal printer;
   * any other value does nothing more. An empty path goes home.
   */
  @Override
  public void clearText(String url) {
    hideProgress();
    if (Utils.isStringNotNull(url)) {
      File savedDocument = new File(url);
      AccountingApplication.getInstance().setExitedNormally(false);
      pdfUri = Uri.fromFile(savedDocument);
      if (deviceSetting.getPrintSetting() == 0) {
        PrinterSettingDialogFragment dialogFragment = new PrinterSettingDialogFragment();
        dialogFragment.setListeners(this, this);
        dialogFragment.show(getSupportFragmentManager(), "PrintSettingAlwaysAskDialog");
      } else if (deviceSetting.getPrintSetting() == 1) {
        printInvoice(pdfUri);
      } else if (deviceSetting.getPrintSetting() == 2 || deviceSetting.getPrintSetting() == 3) {
        printThermal();
      }
    } else {
      onHome();
    }
  }


  /**
   * Position 0 sends the stored invoice to the thermal printer in PRINT_MODE and goes home, and
   * does nothing if there is no invoice. Any other position opens the device list under request
   * code 0, whose OK result retries printThermal.
   */
  @Override
 public void onPositionChanged(int position) {
    try{
      if (position == 0) {
        if (Utils.isObjNotNull(currentInvoice)) {
          AccountingApplication.getInstance().setResumed(false);
          new SendDataToThermalPrint(this, deviceSetting, SendDataToThermalPrint.PRINT_MODE).setData(currentInvoice);
          onHome();
        }
      } else {
        Intent intent = new Intent(this, BluetoothDeviceListOldActivity.class);
        intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
        startActivityForResult(intent, 0);
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Changes only the in-memory deviceSetting; this method does not persist it. The camera choice
   * is saved and opened only when camera permission is already held. The Bluetooth choice is saved
   * before the permission check. A disabled adapter asks the system to enable it under 8985, and
   * onActivityResult enters scanning mode unless that request is cancelled.
   */
  @Override
  public void onDeviceModeSelected(int mode, boolean isAlwaysAsk) {
    if (mode == Constance.BUILT_IN_DEVICE_SCANNER) {
      if (checkCameraPermission(R.id.barcodeScanner)) {
        deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
        deviceSetting.setBarcodeScannerAlwaysAsk(isAlwaysAsk);
        Utils.openBarcodeScanner(barcodeLauncher, context);
      }
    } else if (mode == Constance.BLUETOOTH_SCANNER) {
      deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
      deviceSetting.setBarcodeScannerAlwaysAsk(isAlwaysAsk);
      if (checkBluetoothPermission()) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Utils.isObjNotNull(bluetoothAdapter)) {
          if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 8985);
          } else {
            setScanningMode(true);
          }
        } else {
          Utils.showToastMsg(context, getString(R.string.no_bluetooth_scanner_message));
        }
      }
    }
  }

  /**
   * Collapses the search first, so the dialog does not appear over an open keyboard.
   */
  public void showProgress() {
    collapseSearchView();
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  @Override
  public void onCancelRequested() {
    onHome();
  }

  @Override
  public void onBack() {
    // No implementation needed
  }

  /**
   * The passed string is the dialog message. Yes updates the client in the background, No only
   * logs, and the dialog cannot be dismissed by tapping outside.
   */
  @Override
  public void onOpenUrl(String url) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(url)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.yes), this::onDiscardConfirmed)
        .setNegativeButton(getString(R.string.no), PosSalesActivity::onDialogCancelled);
    AlertDialog alertDialog = builder.create();
    alertDialog.setTitle("");
    alertDialog.show();
  }
  /**
   * Reloads the number only for sales that are not advance-applied, whose totals are not yet
   * calculated, and only when the Sri Lanka tax invoice option is enabled for the device.
   */
  public void reloadTaxInvoice() {
    try{
      if (!salesViewModel.isAdvanceApplied() && !salesViewModel.isTotalsCalculated() &&
          SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting)) {
        loadFormatNo();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * message is a string resource id, not text.
   */
  @Override
  public void onTabSelected(int message) {
    hideProgress();
    Utils.showToastMsg(context, getString(message));
  }

  /**
   * Returns buttonCode to the caller when one was set. When the sale is not advance-applied and
   * the mode is 0 (save only) or 2 (share), it starts a fresh copy of this screen for the next
   * sale. Modes 1 and 3, and advance-applied sales, just finish.
   */
  @Override
  public void onHome() {
    hideProgress();
    int actionMode = PreferenceUtils.readFromPreferencesInt(context, "invoice_action_mode", 0);
    if (buttonCode != 0) {
      Intent intent = new Intent();
      intent.putExtra("buttonCode", buttonCode);
      setResult(RESULT_OK, intent);
      buttonCode = 0;
    }
    if (!salesViewModel.isAdvanceApplied() && (actionMode == 0 || actionMode == 2)) {
      startActivity(new Intent(this, PosSalesActivity.class));
    }
    finish();
  }

  @Override
  public void onLogout() {
  }

  /**
   * Request codes: 1001 (scanner permission) and 8985 (Bluetooth enable) lead to scanning mode;
   * BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST and 0 (device list) lead to printThermal or home;
   * 4003 reopens the printer dialog whatever the result. For the permission codes, null data does
   * nothing.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == bluetoothPermissionRequestCode) {
      if (data != null) {
        boolean permissionGranted = data.getBooleanExtra("permission_allowed", false);
        if (permissionGranted) {
         setScanningMode(true);
        } else {
          Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }
      }
    } else if (requestCode == 8985) {
      if (resultCode == Activity.RESULT_CANCELED) {
        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
      } else {
        setScanningMode(true);
      }
    } else if (requestCode == Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST) {
      if (data != null) {
        boolean permissionGranted = data.getBooleanExtra("permission_allowed", false);
        if (permissionGranted) {
          printThermal();
        } else {
          Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
          onHome();
        }
      }
    } else if (requestCode == 0) {
      if (data != null && (resultCode == Activity.RESULT_OK)) {
        printThermal();
      } else {
        onHome();
      }
    }else if (requestCode == 4003) {
        PrinterSettingDialogFragment dialogFragment = new PrinterSettingDialogFragment();
        dialogFragment.setListeners(this, this);
        dialogFragment.show(getSupportFragmentManager(), "PrintSettingAlwaysAskDialog");
    }
  }

  /**
   * Resets summaryShown and the label before popping. Example: with summary "1" and payment "2" on
   * the stack, back shows the summary again, and with an empty stack it finishes.
   */
  @Override
  public void onBackPressed() {
    Utils.hideSoftKeyboard(context);
    summaryShown = false;
    updateActionButtonText(false);
    if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
      getSupportFragmentManager().popBackStack();
    } else {
      finish();
    }
  }



  /**
   * A stored "always ask" shows BarcodeScannerDialog, whose choice comes back through
   * onDeviceModeSelected; otherwise the stored scanner type decides, and a disabled adapter first
   * asks to enable Bluetooth.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnBarcode:
        Utils.shouldClickButton(view);
        if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
          BarcodeScannerDialog barcodeScannerDialog = new BarcodeScannerDialog();
          barcodeScannerDialog.setCallback(this);
          barcodeScannerDialog.show(getSupportFragmentManager(), "PosSalesActivity");
        } else {
          if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            Utils.openBarcodeScanner(barcodeLauncher,this);
          } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Utils.isObjNotNull(bluetoothAdapter) && bluetoothAdapter.isEnabled()) {
              setScanningMode(true);
            } else {
              Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
              try {
                startActivityForResult(enableBtIntent, 8985);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
        break;
      case R.id.actionButton:
        Utils.shouldClickButton(view);
        collapseSearchView();
        // The fragment on top of the container decides the step: products lead to the summary, and
        // the summary leads to the payment form. On the payment form, a negative grand total is
        // refused; otherwise loadInvoiceData runs, and its result reaches onSalesDataLoaded
        // through the sales data LiveData.
        Fragment fragment = fragmentManager.findFragmentById(R.id.container_view);
          if (Utils.isObjNotNull(fragment)) {
            if (fragment instanceof ProductTabFragment) {
              showSummaryFragment();
            } else if (fragment instanceof SalesDetailsFragment) {
              showCustomerPaymentFragment();
              summaryShown = true;
              updateActionButtonText(true);
            } else if (salesViewModel.getGrandTotal() < 0.0) {
              Utils.showToastMsg(PosSalesActivity.this, getString(R.string.grand_total_not_negative));
            }else {
              salesViewModel.loadInvoiceData();
            }

        }
        break;
      case R.id.closeLayout:
        Utils.shouldClickButton(view);
        setScanningMode(false);
        break;
      case R.id.editIcon:
        Utils.shouldClickButton(view);
        showActionMenu(view);
        break;
      case R.id.formatLayout:
        Utils.shouldClickButton(view);
        showFormatOrSettingDialog();
        break;
      default:
        break;

    }
  }

  /**
   * Only the view model is prepared here. initScreen waits for the loading LiveData, so observers,
   * fragments and listeners exist only after the background load. Any exception is recorded to
   * Crashlytics, and the screen is left with just its layout.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pos_sales);
    try {
      bindViews();
      setUpToolbar();
      context = this;
      salesViewModel = new ViewModelProvider(this).get(SalesInvoiceViewModel.class);
      salesViewModel.setAppContext(this);
      salesViewModel.setOnPaymentSelected(this);
      salesViewModel.setNewProductAdded(true);
      deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
      if (deviceSetting == null) {
        finish();
      }
      salesViewModel.setDeviceSetting(deviceSetting);
      salesViewModel.loadInBackground();
      salesViewModel.mergeCustomFieldsAsync();
      salesViewModel.createDefaultAccount();
      salesViewModel.setFeatureSettings(deviceSetting);
      salesViewModel.setFormatNo(AccountingApplication.getInstance().getFormatNo());
      initProgressDialog();
      salesViewModel.getIsLoadingLiveData().observe(this, this::onSettingsLoaded);

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * The search item starts hidden until the isSaved LiveData shows it. Every query change is
   * trimmed and passed to setToastMessage, and returning false leaves submit to SearchView's
   * default handling.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_menu, menu);
    searchMenuItem = menu.findItem(R.id.action_search);
    searchMenuItem.setVisible(false);
    androidx.appcompat.widget.SearchView
        searchView = (androidx.appcompat.widget.SearchView) searchMenuItem.getActionView();
    searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        salesViewModel.setToastMessage(newText.trim());
        return false;
      }
    });
    return true;
  }

  /**
   * The page number is kept as buttonCode for onHome to return. Advance-applied sales go home at
   * once. Modes 2 and 3 show progress while the client is updated asynchronously, and other modes
   * go home.
   */
  @Override
  public void onPageSelected(int page) {
    buttonCode = page;
    if (salesViewModel.isAdvanceApplied()) {
      onHome();
    } else {
      int actionMode = PreferenceUtils.readFromPreferencesInt(context, "invoice_action_mode", 0);
      if (actionMode == 2 || actionMode == 3) {
        showProgress();
        salesViewModel.updateClientAsync();
      } else {
        onHome();
      }
    }
  }

  /**
   * Opens the app.dialogs FormatNoDialog with the current sale format name and number, the fixed
   * values 1, 0 and true, and this activity as callback.
   */
  @Override
  public void resetTransactionSetting() {
    FormatNoEntity formatNo = salesViewModel.getFormatNo();
    FormatNoDialog formatNoDialog = new FormatNoDialog();
    formatNoDialog.configure(
        formatNo.getSaleFormatName(),
        formatNo.getSaleFormatNo(),
        1,
        0, true, this);
    formatNoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "TransactionNoResetDialog");
  }


  public void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }


  /**
   * Only the saveAndExit choice is handled. From a back press the setting is persisted off the
   * main thread before finishing; otherwise it finishes without saving. Any other action is
   * ignored.
   */
  @Override
  public void onUnsavedChoice(int action, boolean fromBackPressed) {
    if (action == R.id.saveAndExit) {
      if (fromBackPressed) {
        new Thread(this::saveAndExit).start();
      } else {
        finish();
      }
    }
  }
}
