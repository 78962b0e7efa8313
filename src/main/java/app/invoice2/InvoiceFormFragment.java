package app.invoice2;

import app.adapters.ClientArrayAdapter;
import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.InvoiceProductAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.scanner.BarcodeListener;
import app.scanner.BarcodeScanContract;
import app.scanner.BarcodeScanOptions;
import app.scanner.DecodedBarcode;

import app.viewmodel.SalesInvoiceViewModel;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form screen for a sales invoice. It holds the client, product, tax, charge, payment and
 * custom-field inputs plus a barcode scanner, and receives the callbacks of the dialogs it opens.
 */
public class InvoiceFormFragment extends e_2
        implements
        View.OnClickListener,
        QuantityListener,
        FormatNoDialog2.FormatNoListener,
        DialogActions,
        DeviceSelectDialog.DeviceSelectCallback,
        DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener,
        RefreshAction,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback,
        DialogInterface.OnCancelListener,
        OptionDialogFragment.OptionListener,
        BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener {

    private static final String TAG = "q8";
    /**
     * Static, so one value is shared by every instance in the process and outlives a recreated
     * fragment.
     */
    private static int savedSelection;
    // Views
    NestedScrollView scrollView;
    ConstraintLayout customFieldsPanel;
    AppCompatCheckBox checkBox;
    SwitchCompat enableInvoiceSwitch;
    RadioButton cashRadio, amountRadio;
    TextView paidView, balanceView, discountValueView, quantityText, addressArrowText, cartSummaryLabel,
            balanceDueText, nameHintView, paymentArrowText, barcodeLabel, accountLabel, attachmentCountText,
            balanceText2, contactNameText, termsText, invoiceDateView, clientListLabel, balanceText, termsText2,
            grandTotalText, adjustmentText2, addressLabel, billingAddressView, gstTypeView, emailView,
            dueLabelView, headingView, clientNameLabel, ledgerHintView, priceText, dateText, quantityView,
            dateLabelView, invoiceRefLabelView, accountNameLabel, adjustmentText, chargeView, balanceValue,
            paidNowText, advanceText, paidAmountText, amountView, dueView, invoiceRefLabel, referenceLabel,
            orderLabel, discountText;
    EditText unitInput, barcodeInput, descriptionInput, referenceInput, invoiceRefEdit, notesEdit,
            additionalInfoEdit, orderInput, remarksInput, adjustmentAmount;
    AutoCompleteTextView accountNameInput, productNameInput;
    AccountAutoCompleteView accountView, ledgerAccountView;
    DecimalEditText discountAmountInput, totalInput, quantityInput,
            discountAmountEdit, discountPercentEdit, rateInput,
            roundOffEdit, taxInput, discountPercentInput, discountInput, discountInput2;
    LinearLayout customFieldContainer, emptyCartLayout, cartContainer, barcodeContainer, barcodeLayout2,
            paymentSectionLayout, discountDetailLayout, discountRowLayout, discountLayout2, barcodeLayout,
            extraContainer, clientSection, shippingAddressLayout, barcodeInputLayout, addressLayout,
            addressLayout2, bottomBarContainer, collapsibleLayout, footerContainer, customFieldsLayout2,
            paymentsContainer, attachmentLayout, extraChargesLayout, itemsList, paymentsLayout,
            extraFieldsLayout, notesLayout, shippingAddressContainer, attachmentContainer, quantityContainer,
            clientLayout, bankLayout, amountContainer, notesContainer, stockLayout, clientContainer,
            extraFieldsContainer;
    TextInputLayout quantityLayout, rateLayout, productLayout;
    RecyclerView itemRecycler, clientRecycler, ledgerRecycler, accountRecyclerView,
            clientsRecyclerView, customFieldList, taxRecycler;
    DecoratedBarcodeView barcodeView;
    ScanningIndicator scanningIndicator, scanningIndicator2;
    RelativeLayout customFieldsLayout, ledgerLayout, invoiceLayout, paymentLayout, chargeContainer,
            dateLayout2, accountLayout, chargesLayout, personalDetailsLayout, discountLayout,
            discountContainer, barcodeLayout3, cameraLayout, paidNowLayout, balanceLayout;
    ImageView cartBagIcon, attachmentDoneIcon, expandIcon, closeIcon;
    View spacerView, dividerView, dateRow, advanceRow;
    SalesInvoiceViewModel presenter;
    SimpleStringAdapter customFieldAdapter;
    CustomFieldAdapter2 customFieldAdapter2;
    private ArrayAdapter autoCompleteAdapter;
    private boolean hasLoaded;
    private boolean hasLoaded2;
    private Collection<BarcodeFormat> barcodeFormats;
    private Gson gson;
    private List<ClientEntity> clients;
    private ClientEntity selectedClient;
    private ProductEntity selectedProduct;
    private InvoiceProductAdapter productAdapter;
    private int discountMode;
    private ProductListAdapter3 productListAdapter;
    private ProductListAdapter3 secondaryTaxAdapter;
    private InvoiceCustomFieldAdapter customFieldsAdapter;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private List<ListItemCustomFieldModel> customFields2;
    private List<TaxEntity> taxes;
    private List<TaxEntity> taxes2;
    private OtherChargeAdapter chargesAdapter;
    private List<OtherChargeEntity> otherCharges;
    private Handler handler;
    private DeviceSettingEntity deviceSettings;
    private Context appContext;
    private List<ProductEntity> products;
    private final int requestCodeScan = 223;
    /**
     * Passed as the request code to InventoryCalculationWorkManager.scheduleRecalculation in
     * saveProduct.
     */
    private final int requestCodeInventory = 333;
    private final int formRequestCode = 899;
    private final int requestCode = 444;
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> barcodeProducts = new ArrayList<>();
    /**
     * Single thread, so tasks submitted here run one at a time in submission order.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    private String searchText = "";
    List<String> scannedCodes = new ArrayList<>();
    private String decimalSeparator = ".";
    private double pendingQuantity = 0.0;
    private ArrayList<String> pendingBarcodes = null;
    private final int maxLength = 300;
    private int currentPage = 0;
    private final List<String> barcodeHistory = new ArrayList<>();
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();
    private boolean barcodeScanEnabled = true;
    private boolean isEditMode = false;
    private boolean isReadOnly = false;
    private final boolean editing = false;
    private String lastBarcode = "";
    /**
     * Only caches the list into allProducts2; a null emission keeps the previous cache.
     */
    private final Observer<List<ProductEntity>> productListObserver =
            this::cacheProducts;

    private final Observer<List<ClientEntity>> clientListObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientEntities) {
            // A null list is ignored and the previous clients stay. A non-null list is taken over
            // and changed in place: names are rewritten here and setupClientAdapter may insert an
            // entry at index 0.
            if (Utils.isObjNotNull(clientEntities)) {
                clients = clientEntities;
                for (int i = 0, length = clients.size(); i < length; i++)
                    clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
                setupClientAdapter();
            }
        }
    };
    private final Observer<List<AccountsEntity>> accountListObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            // An empty list is ignored; only the first account is applied, the rest are not used.
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                presenter.setAccount(accountsEntities.get(0));
                showAccountName(accountsEntities.get(0));
            }
        }
    };
    /**
     * Gaining focus opens the client dropdown. Losing focus calls loadClient(false), and so does
     * gaining focus while the activity is not running.
     */
    private final View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus && Utils.isActivityRunning(getActivity())) {
                    if (accountNameInput.isAttachedToWindow()) {
                        // Posted so the dropdown opens after this focus event has finished;
                        // showDropdown checks attachment again because the view can detach before
                        // the posted action runs.
                        accountNameInput.post(this::showDropdown);
                    }
                } else {
                    loadClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void showDropdown() {
            try {
                if (accountNameInput.isAttachedToWindow()) {
                    // Showing a popup for a finishing or destroyed activity can fail with a bad
                    // window token, so these checks run at the moment the posted action executes.
                    if (isAdded()
                            && !requireActivity().isFinishing()
                            && !requireActivity().isDestroyed())
                        accountNameInput.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private final Observer<List<ProductEntity>> productSearchObserver = this::setProducts;
    private final Observer<DiscountEntity> discountObserver = this::populateDiscount;
    private final Observer<SalesEntity> salesObserver = this::loadSalesDetails;
    private final Observer<SalesEntity> invoiceObserver = this::restoreSalesDetails;
    private final Observer<List<PaymentLinkModel>> linkObserver = this::updateSectionVisibility;
    private final Observer<List<TaxEntity>> taxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            // Tax names are replaced in place through getAccountName before the list reaches the
            // adapter; a null list keeps the previous taxes.
            if (Utils.isObjNotNull(taxEntities)) {
                taxes = taxEntities;
                for (int i = 0, length = taxes.size(); i < length; i++)
                    taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
                productListAdapter.setTaxes(taxes);
            }
        }
    };
    private final Observer<List<TaxEntity>> secondaryTaxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            // Same as taxObserver but for the second tax list, which feeds secondaryTaxAdapter
            // only.
            if (Utils.isObjNotNull(taxEntities)) {
                taxes2 = taxEntities;
                for (int i = 0, length = taxes2.size(); i < length; i++)
                    taxes2.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes2.get(i).getTaxName()));
                secondaryTaxAdapter.setTaxes(taxes2);
            }
        }
    };
    private final Observer<List<OtherChargeEntity>> otherChargeObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                otherCharges = otherChargeEntities;
                chargesAdapter.setCharges(otherCharges);
            }
        }
    };
    private final Observer<List<InvoiceCustomFieldModel>> customFieldObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> models) {
            if (Utils.isObjNotNull(models)) {
                invoiceCustomFields = models;
                Log.d("myLog2", new Gson().toJson(models));
                customFieldsAdapter.setFields(invoiceCustomFields);
            }
        }
    };
    private final Observer<List<ListItemCustomFieldModel>> listItemCustomFieldObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> models) {
            if (Utils.isObjNotNull(models)) {
                customFields2 = models;

                // An empty list hides the panel and shows customFieldsLayout instead; the adapter
                // still receives the empty list.
                if (customFields2.size() == 0) {
                    customFieldsPanel.setVisibility(View.GONE);
                    customFieldsLayout.setVisibility(View.VISIBLE);
                } else {
                    customFieldsPanel.setVisibility(View.VISIBLE);
                    customFieldsLayout.setVisibility(View.GONE);
                }

                customFieldAdapter2.setFieldModels(customFields2);
            }
        }
    };
    /**
     * The product adapter gets the new list before totals are recomputed, and productListAdapter
     * is refreshed after that.
     */
    private final Observer<List<ProductEntity>> productTotalsObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> products_new) {
            if (Utils.isObjNotNull(products_new)) {
                products = products_new;
                productAdapter.setProducts(products);
                productAdapter.notifyDataSetChanged();

                presenter.recalculateTotals();

                productListAdapter.notifyDataSetChanged();

                // The badge shows the number of cart entries, not summed quantity: three entries
                // of quantity 2 each show "3". It is hidden while checkBox is checked or the cart
                // is empty.
                if (!checkBox.isChecked() && products_new.size() > 0) {
                    cartSummaryLabel.setText(String.valueOf(products_new.size()));
                    cartSummaryLabel.setVisibility(View.VISIBLE);
                } else {
                    cartSummaryLabel.setVisibility(View.GONE);
                }
            }
        }
    };
    private final Observer<Integer> countObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            // A null count is ignored and discountMode keeps its previous value.
            if (count != null) {
                try {
                    discountMode = count;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private final Observer<List<String>> messageObserver = new TermsObserver(this);
    private final Observer<List<PaymentLinkModel>> paymentLinkObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            // The list itself is not stored; any non-null emission just triggers a recalculation.
            if (Utils.isObjNotNull(paymentLinkModels))
                presenter.recalculateTotals();
        }
    };
    private final Observer<? super Boolean> flagObserver = this::refreshScreen;
    private double pendingAmount = 0.0;
    private double pendingDiscount = 0.0;
    // Handles one scan at a time; scanning stays off until re-enabled.
    private final BarcodeListener barcodeCallback = new BarcodeListener() {
        @Override
        public void onResultPoints(List<ResultPoint> points) {
        }

        @Override
        public void onBarcodeDecoded(DecodedBarcode result) {
            Log.d("barcodeScanner", "BarcodeCallBack : ");
            // Null text, or any decode while barcodeScanEnabled is false, is dropped. The flag is
            // cleared before handling, so a frame decoded while this one is being processed does
            // not add a second item.
            if (result.getText() != null && barcodeScanEnabled) {
                barcodeView.f();
                barcodeScanEnabled = false;
                lastBarcode = result.getText();
                barcodeView.setStatusText(result.getText());
                // Wrapped in a one-element list so a single camera scan takes the same path as a
                // batch of codes.
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.getText());
                handleScannedBarcodes(barcodes);
            }
        }
    };
    /**
     * Launchers are registered in field initialisers because AndroidX only accepts
     * registerForActivityResult before the fragment is started.
     */
    private final ActivityResultLauncher<BarcodeScanOptions> scanLauncher =
            registerForActivityResult(new BarcodeScanContract(), this::showScanResult);
    ActivityResultLauncher<Intent> bluetoothEnableLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // The result code is not inspected: the permission request follows
                            // whether or not Bluetooth was turned on. Failures are logged and
                            // reported to Crashlytics instead of crashing the screen.
                            try {
                                requestBluetoothPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
    private final ActivityResultLauncher<String> bluetoothPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::handleBluetoothToggle);

    /**
     * The quantity is read from presenter again when this posted action runs, so it reflects the
     * value at that time rather than the one saveProduct stored.
     */
    private void refreshAfterSave() {
        selectedProduct.setQty(presenter.getQuantity());
        addProduct(selectedProduct);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientAdapter() {
        try {
            // Keep the default client entry (type 5) at the top of the list.
            if (clients.isEmpty() || clients.get(0).getClientType() != 5) {
                // Also covers an empty list, so after this step the list always holds at least the
                // default entry.
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.setClientType(5);
                clientEntity.setOrgName(getString(R.string.cash_customer));
                clients.add(0, clientEntity);
            }

            // Runs over the inserted entry too, so its name goes through getAccountName like the
            // rest.
            for (int i = 0, length = clients.size(); i < length; i++)
                clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
            ClientArrayAdapter clientArrayAdapter = new ClientArrayAdapter(appContext, clients);
            // AutoCompleteTextView raises a threshold below 1 to 1. A list with no text typed
            // comes from the explicit showDropDown on focus, not from filtering.
            accountNameInput.setThreshold(0);
            accountNameInput.setAdapter(clientArrayAdapter);
            // setDropDownHeight takes pixels, so this height does not scale with screen density.
            accountNameInput.setDropDownHeight(380);
            accountNameInput.setDropDownVerticalOffset(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited product on the calling thread and then posts refreshAfterSave through
     * handler, so the cart is updated only after updateProduct has returned. selectedProduct must
     * be set before this is called.
     */
    private void saveProduct() {
        // When no organisation id is stored, 0 is written as the product's orgId.
        long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(getActivity());

        selectedProduct.setDescription(descriptionInput.getText().toString().trim());
        selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
        selectedProduct.setOrgId(orgId);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(unitInput.getText().toString().trim());
        selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
        selectedProduct.setPushFlag(2);
        selectedProduct.setRate(presenter.getPrice());
        selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
        selectedProduct.setQty(presenter.getQuantity());
        selectedProduct.setTotal(presenter.getBalanceDue());
        selectedProduct.setDiscountAmount(presenter.getTaxAmount());
        selectedProduct.setDiscountPercent(presenter.getDiscountPercentage2());
        selectedProduct.setDiscountFlag(presenter.getDiscountType());
        // The row is written before the recalculation is queued.
        appDatabase.productDao().updateProduct(selectedProduct);

        // Only this product's key is queued for recalculation.
        InventoryCalculationWorkManager.scheduleRecalculation(getContext(), requestCodeInventory, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);

        handler.post(this::refreshAfterSave);
    }

    /**
     * Parses the device's custom-field JSON and overrides each label with the user's text, falling
     * back to the built-in string. Gson returns null for null or empty input, which leaves every
     * label unchanged; malformed JSON throws JsonSyntaxException out of this method.
     */
    private void applyCustomFieldHints(DeviceSettingEntity customFieldsModel) {
        Gson gson = new Gson();
        CustomFieldEntity entity = gson.fromJson(customFieldsModel.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(entity)) {

            // TextUtils.isEmpty treats null and "" alike; a label of only spaces counts as set and
            // is shown as is.
            if (!TextUtils.isEmpty(entity.getProductService()))
                productLayout.setHint(entity.getProductService());
            else
                productLayout.setHint(getString(R.string.product_service));

            if (!TextUtils.isEmpty(entity.getQuantity()))
                quantityLayout.setHint(entity.getQuantity());
            else
                quantityLayout.setHint(getString(R.string.quantity));

            if (!TextUtils.isEmpty(entity.getRate()))
                rateLayout.setHint(entity.getRate());
            else
                rateLayout.setHint(getString(R.string.rate));

            if (!TextUtils.isEmpty(entity.getPaid()))
                paidView.setText(entity.getPaid());
            else
                paidView.setText(getString(R.string.paid));

            if (!TextUtils.isEmpty(entity.getBalance()))
                balanceView.setText(entity.getBalance());
            else
                balanceView.setText(getString(R.string.balance));

            if (!TextUtils.isEmpty(entity.getTermsCondition()))
                addressArrowText.setText(entity.getTermsCondition());
            else
                addressArrowText.setText(getString(R.string.terms_and_condition));

            if (!TextUtils.isEmpty(entity.getDiscount()))
                discountValueView.setText(entity.getDiscount());
            else
                discountValueView.setText(getString(R.string.discount));

            if (!TextUtils.isEmpty(entity.getSignature()))
                quantityText.setText(entity.getSignature());
            else
                quantityText.setText(getString(R.string.signature));
        }
    }

    private void cacheProducts(List<ProductEntity> products) {
        // The list reference is stored as given, not copied; null keeps the previous cache.
        if (Utils.isObjNotNull(products)) allProducts2 = products;
    }

}
