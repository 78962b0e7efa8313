package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.SaveDialog;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.ItemActionListener;
import app.listeners.ProductItemListener;
import app.listeners.RefreshAction;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import e.c_2;

import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductTaxAdapter;
import app.viewmodel.PurchaseViewModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Fragment for building a purchase document: adding and removing products, barcode scanning,
 * attachments, signature, terms and the reference number.
 */
public class ProductEntryFragment extends e_2 implements ProductItemListener, ItemActionListener, DatePickerDialog.OnDateSetListener, DeviceSelectDialog.DeviceSelectCallback, FormatNoDialog2.FormatNoListener, RoundOffDialog.RoundOffListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, SaveDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

     private static final String LOG_TAG = ProductEntryFragment.class.getSimpleName();
     TextInputLayout rateInputLayout;
     ImageView addAccountIcon;
     EditText itemCodeInput;
     TextInputLayout quantityInputLayout;
     TextView signatureLabel;
     TextInputLayout productInputLayout;
     TextView emptyStateText;
     ScanningIndicator scanningIndicator;
     AutoCompleteTextView productNameInput;
     DecimalEditText quantityInput;
     LinearLayout addProductLayout;
     private OtherChargeAdapter productSuggestionAdapter;
     DecimalEditText rateInput;
     EditText descriptionInput;
     TextView customFieldsToggle;
     EditText noteInput;
     CustomFieldAdapter2 customFieldAdapter;
     RecyclerView chargesList;
     RecyclerView customFieldList;
     RelativeLayout barcodeLayout;
     SwitchCompat enableInvoiceSwitch;
     LinearLayout notesSection;
     TextView balanceLabel;
     View newProductDivider;
     RelativeLayout customLayout;
     LinearLayout discountLayout;
     DecimalEditText minStockInput;
     DecimalEditText openingStockInput;
     LinearLayout newProductSection;
     private Handler mainHandler;
     RelativeLayout balanceLayout;
     private Context context;
     RelativeLayout attachmentRow;
     DecimalEditText adjustmentInput;
     private ProductEntity selectedProduct;
     RadioButton amountRadio;
     private DeviceSettingEntity deviceSettings2;
     private int discountType;
     TextView formatNoLabel;
     LinearLayout inventoryLayout;
     private ProductTaxAdapter productListAdapter;
     TextView accountNameLabel;
     RecyclerView attachmentRecycler;
     PurchaseViewModel presenter;
     private ProductListAdapter3 itemAdapter;
     RelativeLayout discountValueRow;
     RelativeLayout attachmentContainer;
     private boolean isInitialized;
     AutoCompleteTextView clientInput;
     TextView paidLabel;
     LinearLayout detailsSection;
     TextView balanceHeading;
     DecoratedBarcodeView barcodeView;
     LinearLayout bluetoothLayout;
     TextView discountLabel;
     TextView attachmentCountText;
     private InvoiceCustomFieldAdapter attachmentAdapter;
     EditText barcodeInput;
     LinearLayout barcodeLayout3;
     TextView currencyText;
     TextView paidText;
     View builtInDivider;
     TextView attachmentLabel;
     LinearLayout displaySection;
     ImageView dateIcon;
     private List<ProductEntity> allProducts2;
     private List<ProductEntity> allProducts3;
     private List<ProductEntity> selectedProducts;
     List<String> selectedTermsList;
     private ArrayList<String> attachmentNames;
     private int itemPosition;
     /**
      * Set when the next onDeviceModeSelected call should only record the scanner choice.
      */
     private boolean askScannerPending;
     private String lastScannedBarcode;
     private List<ProductEntity> allProducts;
     private View.OnFocusChangeListener clientFocusListener;
     c_2<Intent> activityLauncher;


     private void applyCustomFieldLabels(DeviceSettingEntity deviceSettings) {
          // When the stored JSON yields no object, all labels keep their current text. Otherwise
          // each label uses its custom text when non-empty, else a default string resource.
          CustomFieldEntity customFieldEntity = new Gson().fromJson(deviceSettings.getCustomFields(), CustomFieldEntity.class);
          if (Utils.isObjNotNull(customFieldEntity)) {
               if (!TextUtils.isEmpty(customFieldEntity.getProductService())) {
                    productInputLayout.setHint(customFieldEntity.getProductService());
               } else {
                    productInputLayout.setHint(getString(2131888721));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getQuantity())) {
                    quantityInputLayout.setHint(customFieldEntity.getQuantity());
               } else {
                    quantityInputLayout.setHint(getString(2131888830));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getRate())) {
                    rateInputLayout.setHint(customFieldEntity.getRate());
               } else {
                    rateInputLayout.setHint(getString(2131888834));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getPaid())) {
                    paidLabel.setText(customFieldEntity.getPaid());
               } else {
                    paidLabel.setText(getString(2131888521));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                    balanceHeading.setText(customFieldEntity.getBalance());
               } else {
                    balanceHeading.setText(getString(2131886325));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                    discountLabel.setText(customFieldEntity.getDiscount());
               } else {
                    discountLabel.setText(getString(2131887084));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getTermsCondition())) {
                    // The terms text goes to emptyStateText and the signature text to
                    // balanceLabel.
                    emptyStateText.setText(customFieldEntity.getTermsCondition());
               } else {
                    emptyStateText.setText(getString(2131889311));
               }
               if (!TextUtils.isEmpty(customFieldEntity.getSignature())) {
                    balanceLabel.setText(customFieldEntity.getSignature());
               } else {
                    balanceLabel.setText(getString(2131889133));
               }
          }
     }

     /**
      * Several fields are fixed rather than read from the form: rate is always 0.0, enable is 0
      * and push flag is 2. Quantity comes from presenter.getDiscountValue(), purchase rate from
      * presenter.getAdjustmentValue() and discount percent from presenter.getTotalTax(). An
      * organisation id of 0 is stored when none was saved in preferences.
      */
     private void saveProduct3() {
          long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
          AccountingAppDatabase accountingDatabase = AccountingAppDatabase.getInstance(getActivity());
          selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
          selectedProduct.setRate(0.0);
          selectedProduct.setDescription(descriptionInput.getText().toString().trim());
          selectedProduct.setOrgId(orgId);
          selectedProduct.setEnable(0);
          selectedProduct.setUnit(noteInput.getText().toString().trim());
          selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
          selectedProduct.setPushFlag(2);
          selectedProduct.setQty(presenter.getDiscountValue());
          selectedProduct.setTotal(presenter.computeNetTotal());
          selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
          selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
          selectedProduct.setDiscountPercent(presenter.getTotalTax());
          selectedProduct.setDiscountFlag(presenter.getDiscountType());
          // Stock quantities are written only while the invoice switch is on. With it off, the
          // product keeps whatever opening and minimum stock it already had.
          if (enableInvoiceSwitch.isChecked()) {
               String minIStc = minStockInput.getText().toString().trim();
               String openingStk = openingStockInput.getText().toString().trim();
               // An empty entry, or missing device settings, stores 0.0 instead of parsing.
               // Parsing uses the device's currency format.
               if (Utils.isStringNotNull(openingStk) && Utils.isObjNotNull(deviceSettings2)) {
                    selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), openingStk, 12));
               } else {
                    selectedProduct.setOpeningStockQty(0.0);
               }
               if (Utils.isStringNotNull(minIStc) && Utils.isObjNotNull(deviceSettings2)) {
                    selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), minIStc, 12));
               } else {
                    selectedProduct.setMinStockQty(0.0);
               }
          }

          // The product is saved before the recalculation is scheduled, so the work for its unique
          // key runs against the stored row.
          accountingDatabase.productDao().save(selectedProduct);
          selectedProduct.isEnableInvoice();
          InventoryCalculationWorkManager.scheduleRecalculation(context, 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);
          // The quantity refresh is posted to mainHandler so the view update runs on that
          // handler's thread, even when this method runs on a background thread for the database
          // write.
          mainHandler.post(() -> refreshProductQuantity());

     }


     private void fillFromProduct(ProductEntity product) {
          if (Utils.isObjNotNull(product)) {
               productNameInput.setText(product.getProductName());
               quantityInput.setText("1");
               // isInitialized is true when the product has no positive purchase rate, e.g. 0.0 or
               // -5.0.
               isInitialized = product.getPurchaseRate() <= 0.0;
               // deviceSettings2 must be set here, since it is used without a check.
               rateInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), product.getPurchaseRate(), 10));
               descriptionInput.setText(product.getDescription());
               noteInput.setText(product.getUnit());
               // The unit is taken from the product and locked. Quantity defaults to 1 and takes
               // focus.
               noteInput.setEnabled(false);
               quantityInput.requestFocus();
               newProductSection.setVisibility(View.GONE);
               newProductDivider.setVisibility(View.GONE);
          }
     }

     private void setProductList(List dataList) {
          // A null list leaves the previous lists and autocomplete untouched.
          if (Utils.isObjNotNull(dataList)) {
               allProducts3 = dataList;
               // allProducts3 keeps the list as passed and allProducts holds what cloneProducts
               // returns for it. Both are set before the autocomplete is built.
               allProducts = presenter.cloneProducts(dataList);
               setupProductAutoComplete();
          }
     }


     private void setupAttachmentList() {
          attachmentAdapter = new InvoiceCustomFieldAdapter(context);
          LinearLayoutManager layoutManager = new LinearLayoutManager(context);
          layoutManager.setOrientation(RecyclerView.VERTICAL);
          attachmentRecycler.setLayoutManager(layoutManager);
          attachmentRecycler.setAdapter(attachmentAdapter);
     }

     private void setOriginalProducts(List list) {
          // A null list keeps the previous allProducts2.
          if (Utils.isObjNotNull(list)) allProducts2 = list;
     }

     private void setupCustomFieldList() {
          Type type = new TypeToken<List<String>>() {
          }.getType();
          // Gson gives a null list for a null JSON string, and the adapter is then built with null
          // items.
          List<String> items = new Gson().fromJson(deviceSettings2.getListItemCustomField(), type);
          customFieldAdapter = new CustomFieldAdapter2(context, items);
          LinearLayoutManager layoutManager = new LinearLayoutManager(context);
          layoutManager.setOrientation(RecyclerView.VERTICAL);
          customFieldList.setLayoutManager(layoutManager);
          customFieldList.setAdapter(customFieldAdapter);
     }

     private void updateTaxVisibility(List list) {
          if (Utils.isObjNotNull(list)) {
               // An empty list only hides the rows when no tax applies; otherwise they are left as they are.
               if (!list.isEmpty()) {
                    attachmentRow.setVisibility(View.VISIBLE);
                    balanceLayout.setVisibility(View.VISIBLE);
               } else if (!presenter.isTaxApplicable()) {
                    attachmentRow.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.GONE);
               }

               // Totals are recalculated for any non-null list, whether rows were shown, hidden or
               // left alone.
               presenter.calculateTotals();
          }
     }

     private void setupSuggestionList() {
          productSuggestionAdapter = new OtherChargeAdapter(context,this,deviceSettings2);
          LinearLayoutManager layoutManager = new LinearLayoutManager(context);
          layoutManager.setOrientation(RecyclerView.VERTICAL);
          chargesList.setLayoutManager(layoutManager);
          chargesList.setNestedScrollingEnabled(false);
          chargesList.setAdapter(productSuggestionAdapter);
          // The round-off section starts hidden.
          toggleRoundOffSection(false);
     }

     @Override
     public void onProductSelected(ProductEntity product) {
          if (Utils.isObjNotNull(product)) {
               if (product.isEnableInvoice()) {
                    // The stock delta added here is reversed in onItemDeleted and onIncrement,
                    // which subtract the product's own getQty() for the same unique key.
                    presenter.addAmount(product.getUniqueKeyProduct(),presenter.getDiscountValue());
               }
               Utils.printLogVerbose(LOG_TAG, "alstProduct : " + new Gson().toJson(product));
               selectedProducts.add(product);
               productListAdapter.setProducts(selectedProducts);
          }
          // These steps run even for a null product, so the form and discount are reset without
          // the list changing.
          presenter.setProducts(selectedProducts);
          resetForm();
          resetDiscount();
          detailsSection.setVisibility(View.GONE);
          displaySection.setVisibility(View.VISIBLE);
          itemAdapter.notifyDataSetChanged();
     }


     @Override
     public void onFormatNoChanged(String formatName, long formatNo) {
          presenter.setSkipRecalc(true);
          presenter.setReferenceNo(formatName.concat(String.valueOf(formatNo)));
          formatNoLabel.setText(formatName.concat(String.valueOf(formatNo)));
     }

     @Override
     public void onButtonClicked(int dialogId) {
          if (dialogId == R.id.dialogOk) {
               Log.d("barcodeScanner", "dialogOk : ");
               // The scanned value is cleared after copying, so a later OK cannot reuse it.
               barcodeInput.setText(lastScannedBarcode);
               lastScannedBarcode = "";
               barcodeLayout3.setVisibility(View.VISIBLE);
               showProgressView();
               stopBarcodeScanner();
               displaySection.setVisibility(View.VISIBLE);
               detailsSection.setVisibility(View.GONE);
          }
          // This check runs for every dialogId, not only OK.
          if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
               barcodeView.h();
          }
     }


     @Override
     public void onFormatSaved(String formatName, long formatNo, int mode) {
          presenter.getFormatNo().setPurchaseFormatName(formatName);
          presenter.getFormatNo().setPurchaseFormatNo(formatNo);
          presenter.setSkipRecalc(false);
          presenter.setReferenceNo(formatName.concat(String.valueOf(formatNo)));
          formatNoLabel.setText(formatName.concat(String.valueOf(formatNo)));
     }

     @Override
     public void showFormatNoDialog() {
          FormatNoDialog2 dialog = new FormatNoDialog2();
          dialog.setFormatNo(formatNoLabel.getText().toString().trim(), this);
          dialog.show(getChildFragmentManager(), "FormatNoDlg");
     }

     @Override
     public void onIncrement(int pos) {
          try {
               if (selectedProducts.size() > 0) {
                    ProductEntity product = selectedProducts.get(pos);
                    if (product.isEnableInvoice()) {
                         presenter.addAmount(product.getUniqueKeyProduct(), -product.getQty());
                    }
                    selectedProducts.remove(pos);
                    presenter.setProducts(selectedProducts);
                    resetDiscount();
                    updateDiscount();
                    itemAdapter.notifyDataSetChanged();
               }
          } catch (Exception ex) {
               FirebaseCrashlytics.getInstance().recordException(ex);
          }
     }

     @Override
     public void onDeviceModeSelected(int type, boolean alwaysAsk) {
          Log.d("barcodeScanner", "onChooseScanner : scanner = " + type + "always Ask = " + alwaysAsk);
          // A pending ask only records the always-ask choice and hands off to selectScannerType.
          // The flag is cleared first, so a callback raised from there takes the normal branches
          // below.
          if (askScannerPending) {
               askScannerPending = false;
               deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
               selectScannerType(type, alwaysAsk);
               return;
          }
          if (type == Constance.BUILT_IN_DEVICE_SCANNER) {
               onTaxTypeChanged(R.id.llItemInfo);
               // The scanner type is stored before the permission check, so the choice is kept
               // even when permission is refused and barcodeLayout3 is shown instead.
               deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
               deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
               builtInDivider.setVisibility(View.GONE);
               if (checkCameraPermission(R.id.itemValidityInput)) {
                    showBarcodeScanner();
               } else {
                    barcodeLayout3.setVisibility(View.VISIBLE);
               }
          } else if (type == Constance.BLUETOOTH_SCANNER) {
               deviceSettings2.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
               deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
               if (checkBluetoothPermission(R.id.itemValidityInput)) {

                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Without an enabled adapter the user is asked to turn Bluetooth on.
                    if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                         showScannerMode();
                    } else {
                         Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                         try {
                              activityLauncher.a(enableBtIntent);
                         } catch (Exception e) {
                         }
                    }
               } else {
                    barcodeLayout3.setVisibility(View.VISIBLE);
               }

          } else {
               // Any scanner type other than built-in or Bluetooth falls back to showing
               // barcodeLayout3.
               barcodeLayout3.setVisibility(View.VISIBLE);
          }
     }

     public void showCustomAlertDialog() {
          try {
               MessageDialogFragment2 fragmentAlertDialog = new MessageDialogFragment2();
               fragmentAlertDialog.setCancelable(false);
               fragmentAlertDialog.configure(context, getString(2131887724), getString(2131888347), getString(2131889516), getString(2131888369), this);
               fragmentAlertDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
          } catch (Exception e) {
               e.printStackTrace();
               FirebaseCrashlytics.getInstance().recordException(e);
          }
     }


     public void showKeyboard() {
          // Nothing happens when no view has focus. getActivity() must be non-null.
          if (getActivity().getCurrentFocus() != null) {
               InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
               mgr.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
          }
     }

     @Override
     public void onItemDeleted(int pos) {
          ProductEntity product = selectedProducts.get(pos);
          if (product.isEnableInvoice()) {
               presenter.addAmount(product.getUniqueKeyProduct(), -product.getQty());
          }
          selectedProducts.remove(pos);
          presenter.setProducts(selectedProducts);
          resetDiscount();
          updateDiscount();
          itemAdapter.notifyDataSetChanged();
     }

     @Override
     public void onRoundOffPicked(double roundOff) {
          // The field shows only the magnitude, and the sign is applied separately. For example,
          // -0.25 shows 0.25 and applyRoundOffSign records the negative.
          adjustmentInput.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), Math.abs(roundOff), false));
          applyRoundOffSign(roundOff);
     }

     public void hideKeyboard() {
          // Nothing happens when no view has focus. getActivity() must be non-null.
          if (getActivity().getCurrentFocus() != null) {
               InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
               mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
          }
     }


     void resetSignatureIfClientChanged(ClientEntity client) {

          // This only runs when there is no current client or the unique key differs, and
          // calculated values exist. The client argument is read only when the presenter already
          // has a client.
          if ((!Utils.isObjNotNull(presenter.getClient()) || !presenter.getClient().getUniqueKeyClient().equals(client.getUniqueKeyClient())) && Utils.isObjNotNull(presenter.getCalculatedValues().f())) {
               CalculatedValueModel model = (CalculatedValueModel) presenter.getCalculatedValues().f();
               Objects.requireNonNull(model);
               // The signature is cleared only when nothing is paid now. Any nonzero paid amount
               // keeps it.
               if (model.getPaidNowAmount() == 0.0) {
                    presenter.setSecondAttachment(null);
                    addAccountIcon.setVisibility(View.GONE);
                    dateIcon.setVisibility(View.VISIBLE);
                    signatureLabel.setText(2131886158);
                    signatureLabel.setCompoundDrawables(null, null, null, null);
               }
          }
     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Cancelled results and results without data are ignored for every request code.
          if (resultCode == Activity.RESULT_OK && data != null) {
               switch (requestCode) {
                    case 111:
                         AccountsEntity account = (AccountsEntity) data.getSerializableExtra("data");
                         if (Utils.isObjNotNull(account)) {
                              presenter.setAccount(account);
                              showAccountName(account);
                         }
                         break;
                    case 223:
                         AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                         // The attachment is stored even when its file is missing or unnamed. In
                         // that case the signature row keeps its current look.
                         presenter.setSecondAttachment(signature);
                         if (Utils.isObjNotNull(presenter.getSecondAttachment())) {
                              String imgPath = presenter.getSecondAttachment().getFileName();
                              if (Utils.isStringNotNull(imgPath)) {
                                   File fSignaturePath = new File(StorageUtils.getClientSignatureDownloadDirectory(context), imgPath);
                                   File tempSignPath = new File(StorageUtils.getTempDirectory(context), imgPath);
                                   // The signature indicator is shown when the file exists in
                                   // either the download or the temp directory.
                                   if ((fSignaturePath.exists() || tempSignPath.exists())) {
                                        Drawable alert = ContextCompat.getDrawable(requireActivity(), 2131231206);
                                        if (alert != null) {
                                             DrawableCompat.n(alert, getResources().getColor(2131099761));
                                        }
                                        dateIcon.setVisibility(View.GONE);
                                        signatureLabel.setCompoundDrawablesWithIntrinsicBounds(alert, null, null, null);
                                        signatureLabel.setCompoundDrawablePadding(10);
                                        signatureLabel.setText(2131887128);
                                        addAccountIcon.setVisibility(View.VISIBLE);
                                   }
                              }
                         } else {
                              addAccountIcon.setVisibility(View.GONE);
                              dateIcon.setVisibility(View.VISIBLE);
                              signatureLabel.setText(2131886158);
                              signatureLabel.setCompoundDrawables(null, null, null, null);

                         }
                         break;
                    case 222:
                         try {
                              if (Utils.isObjNotNull(data)) {
                                   // Gson parses into a raw List. If parsing throws,
                                   // selectedTermsList keeps its previous value.
                                   selectedTermsList = new Gson().fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                                   presenter.setTermsAndConditions(selectedTermsList);
                              }
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                         break;
                    case 333:
                         // Each extra is applied only when present: header text becomes notes and
                         // footer text becomes the purchase number.
                         if (data.hasExtra("headerData"))
                              presenter.setNotes(data.getStringExtra("headerData"));
                         if (data.hasExtra("footerData"))
                              presenter.setPurchaseNumber(data.getStringExtra("footerData"));
                         updateAttachmentState();
                         break;
                    case 998:
                         try {
                              attachmentCountText.setVisibility(View.VISIBLE);
                              if (Utils.isObjNotNull(data)) {
                                   ArrayList<AttachmentEntity> listList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                                   if (Utils.isObjNotNull(listList)) {
                                        // An empty list hides the count but still sets it, for
                                        // example to "0", and is passed to the presenter.
                                        if (!Utils.isListNotNull(listList)) {
                                             attachmentCountText.setVisibility(View.GONE);
                                        }
                                        attachmentCountText.setText(String.valueOf(listList.size()));
                                        presenter.setAttachments(listList);
                                   }
                              }
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                         break;
                    case 1507:
                         ClientEntity client = (ClientEntity) data.getSerializableExtra("client_data");

                         if(client!=null)clientInput.setText(Utils.getAccountName(getActivity(),client.getOrgName()));
                         // The focus listener is detached while the client is filled in, so
                         // clientFocusListener does not run for these changes.
                         // displayClientDetails is called even for a null client.
                         clientInput.setOnFocusChangeListener(null);
                         displayClientDetails(client);
                         clientInput.setOnFocusChangeListener(clientFocusListener);
                         break;
                    case 865:
                         // A missing discount setting defaults to 0.
                         applyTaxes(data.getIntExtra("discount_setting", 0), (List) data.getSerializableExtra("tax_setting"));
                         break;
                    case 444:
                         // refreshInvoiceTotals runs on a new thread, not the main thread.
                         new Thread(() -> refreshInvoiceTotals()).start();
                         break;
               }
          }
     }

}
