package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.PaymentDialog;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.e_2;
import androidx.lifecycle.A_2;
import e.c_2;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the invoice entry form. It implements the callbacks of every dialog it opens, so each
 * dialog reports back here. onClick dispatches on the view id, and onActivityResult dispatches on
 * the request code.
 */
public class InvoiceFormFragment extends e_2 implements View.OnClickListener, QuantityListener, FormatNoDialog2.FormatNoListener, DialogActions, PaymentDialog.DeviceSelectCallback, DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener {

    // Which date field the currently shown date picker is for
    private static int datePickerTarget;
    AppCompatCheckBox checkBox;
    TextView dueDateText;
    SalesInvoiceViewModel presenter;
    TextView balanceView;
    TextView adjustmentText;
    EditText additionalInfoEdit;
    LinearLayout cartContainer;
    TextView attachmentCountText;
    ImageView arrowIcon;
    ImageView attachmentDoneIcon;
    TextView attachmentLabel;
    TextView paymentArrowText;
    private boolean isDataLoaded;
    TextView accountLabel;
    EditText notesEdit;
    EditText barcodeInput;
    LinearLayout barcodeLayout2;
    LinearLayout footerContainer;
    LinearLayout barcodeInputLayout;
    LinearLayout stockLayout;
    TextView discountText;
    TextView accountView;
    private ClientEntity selectedClient;
    private ProductEntity selectedProduct;
    LinearLayout paymentSectionLayout;
    LinearLayout emptyCartLayout;
    LinearLayout extraChargesLayout;
    TextView clientNameLabel;
    TextView dateText;
    LinearLayout addressLayout2;
    RelativeLayout barcodeLayout3;
    LinearLayout advanceRow;
    TextView addressArrowText;
    RelativeLayout chargesContainer2;
    AutoCompleteTextView accountNameInput;
    private List<TaxEntity> taxes;
    RelativeLayout discountContainer;
    LinearLayout cameraLayout;
    LinearLayout taxLayout;
    private List<TaxEntity> taxes2;
    TextView contactNameText;
    EditText focusEditText;
    LinearLayout bankLayout;
    LinearLayout discountDetailLayout;
    private DeviceSettingEntity deviceSettings;
    TextView dueLabelView;
    private Context appContext;
    TextView adjustmentText2;
    LinearLayout customFieldsLayout2;
    TextView addressLabel;
    RelativeLayout barcodeLayout4;
    private List<ProductEntity> products;
    List<String> scannedCodes;
    private final List<String> barcodeHistory;


    private boolean barcodeScanEnabled;


    private final View.OnFocusChangeListener clientFocusListener;
    private final A_2<List<TaxEntity>> taxObserver;
    private double pendingAmount;
    private double pendingDiscount;
    c_2<Intent> bluetoothEnableLauncher;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only results with Activity.RESULT_OK (-1) and a non-null intent are handled. Cancelled
        // or empty results leave the form unchanged.
        if (i2 == -1 && intent != null) {
            try {
                // Each case matches the request code that onClick passes to startActivityForResult
                // for the same screen: 111 for accounts, 222 for terms, 223 for the signature, 333
                // for header and footer, 444 for other charges, 899 for the tax and discount
                // settings, and 998 for attachments.
                switch (i) {
                    case 111:
                        AccountsEntity accountsEntity = (AccountsEntity) intent.getSerializableExtra("data");
                        if (Utils.isObjNotNull(accountsEntity)) {
                            presenter.setAccount(accountsEntity);
                            showAccountName(accountsEntity);
                            break;
                        }
                        break;
                    case 222:
                        try {
                            if (Utils.isObjNotNull(intent)) {
                                // The parsed list is kept in scannedCodes. onClick sends it back
                                // as "tAndCList" when TermsAndConditionActivity is opened again,
                                // so that screen starts from the current selection. A parse
                                // failure is caught here and never reaches the Crashlytics handler
                                // below.
                                scannedCodes = new Gson().fromJson(intent.getStringExtra("selectedtAndCList"), List.class);
                                presenter.setTermsAndConditions(scannedCodes);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 223:
                        AttachmentEntity attachmentEntity = (AttachmentEntity) intent.getSerializableExtra("SignatureData");
                        presenter.setAttachment(attachmentEntity);
                        
                        // Once the signature is stored, the row shows whatever
                        // getSecondaryAttachment now returns. When that is null, the row falls
                        // back to its default label, with the arrow visible and no drawables.
                        if (Utils.isObjNotNull(presenter.getSecondaryAttachment())) {
                            showAttachment(presenter.getSecondaryAttachment());
                            break;
                        } else {
                            attachmentDoneIcon.setVisibility(View.GONE);
                            arrowIcon.setVisibility(View.VISIBLE);
                            attachmentLabel.setText(2131886158);
                            attachmentLabel.setCompoundDrawables(null, null, null, null);
                            break;

                        }

                    case 333:
                        if (intent.hasExtra("headerData")) {
                            presenter.setTaxText(intent.getStringExtra("headerData"));
                        }
                        if (intent.hasExtra("footerData")) {
                            presenter.setAdjustText(intent.getStringExtra("footerData"));
                        }
                        updateAttachmentState();
                        break;
                    case 444:
                        // reloadInvoice runs on a new background thread rather than on the thread
                        // delivering this result.
                        new Thread(this::reloadInvoice).start();
                        break;
                    case 899:
                        // A missing "discount_setting" extra is read as 0.
                        setTaxList(intent.getIntExtra("discount_setting", 0), (List) intent.getSerializableExtra("tax_setting"));
                        break;
                    case 998:
                        try {
                            // The count is made visible first and hidden only when the returned
                            // list is empty. A null list skips both the count update and
                            // presenter.setAttachments.
                            attachmentCountText.setVisibility(View.VISIBLE);
                            if (Utils.isObjNotNull(intent)) {
                                ArrayList<AttachmentEntity> attachmentList = (ArrayList<AttachmentEntity>) intent.getSerializableExtra("AttachmentListAddUpdate");
                                if (Utils.isObjNotNull(attachmentList)) {
                                    if (!Utils.isListNotNull(attachmentList)) {
                                        attachmentCountText.setVisibility(View.GONE);
                                    }
                                    attachmentCountText.setText(String.valueOf(attachmentList.size()));
                                    presenter.setAttachments(attachmentList);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:

                        break;
                    case 1507:
                        ClientEntity clientEntity = (ClientEntity) intent.getSerializableExtra("client_data");
                        if (clientEntity != null) {

                            this.selectedClient = clientEntity;
                            accountNameInput.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));


                        }

                        // The focus listener is detached while setClient runs and reattached
                        // afterwards, so that setting the text and client here does not fire
                        // clientFocusListener. setClient is reached even when "client_data" is
                        // missing, in which case it gets null and selectedClient keeps its
                        // previous value.
                        accountNameInput.setOnFocusChangeListener(null);
                        setClient(clientEntity);
                        accountNameInput.setOnFocusChangeListener(clientFocusListener);

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.recordException(e);

            }
        }


    }


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Log.d("checkkk", "onCancel");
        presenter.setTransactionDate(null);
        dueLabelView.setText(getResources().getString(2131889039));
    }

    /**
     * Each branch returns or ends the chain, so one click runs exactly one action. Exceptions are
     * printed and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == 2131296774) {
                startBarcodeScanning(true);
                return;
            }

            if (id == 2131298400) {
                startBarcodeScanning(false);
                return;
            }


            if (id == 2131298931) {
                // This section toggles only while checkBox is unchecked. A checked box makes the
                // click do nothing.
                if (!checkBox.isChecked()) {

                    if (cameraLayout.getVisibility() == View.VISIBLE) {
                        cameraLayout.setVisibility(View.GONE);
                        adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        return;
                    } else {
                        // When an advance is applied, opening this section also collapses the cart
                        // back to the empty-cart layout.
                        if (presenter.isAdvanceApplied()) {
                            cartContainer.setVisibility(View.GONE);
                            emptyCartLayout.setVisibility(View.VISIBLE);

                        }
                        // Opening this section closes the discount details. The tax and discount
                        // branches below close this section in turn, so at most one of these
                        // panels is expanded after such a click.
                        cameraLayout.setVisibility(View.VISIBLE);
                        adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                        discountDetailLayout.setVisibility(View.GONE);
                        adjustmentText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                        return;
                    }


                } else return;
            }

            if (id == 2131297368) {
                Log.d("barcodeScanner", "doneButonBluettothScan : ");
                showListState();

                return;
            }
            if (id == 2131297370) {
                Log.d("barcodeScanner", "doneButonBuiltInScan : ");


                hideBarcodeScanner();
                return;
            }
            if (id == 2131297369) {

                Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");

                toggleScanner(false);
                // The scanner is switched off before the empty check. An empty input brings back
                // the input layout and hides the field itself.
                if (barcodeInput.getText().toString().equals(""))
                {
                    barcodeInputLayout.setVisibility(View.VISIBLE);
                    barcodeInput.setVisibility(View.GONE);
                }

                return;
            }

            if (id == 2131297097) {
                setExpandIcon(true ? extraChargesLayout.getVisibility() != View.VISIBLE : false);
                return;
            }

            if (id == 2131297423) {
                // With payment tracking set to 1, the payment section opens only while no payments
                // and no write-off are recorded. Otherwise a separate toast is shown for each
                // blocking amount.
                if (this.deviceSettings.getInvoicePaymentTracking() == 1) {
                    if (presenter.getPaymentsTotal() == 0 && presenter.getWriteOffAmount() == 0) {
                        discountContainer.setVisibility(View.GONE);
                        paymentSectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (presenter.getPaymentsTotal() > 0) {
                            Utils.showToastMsg(getActivity(), getString(2131888002));
                        }
                        if (presenter.getWriteOffAmount() > 0) {
                            Utils.showToastMsg(getActivity(), getString(2131888003));
                        }
                    }
                } else {
                    discountContainer.setVisibility(View.GONE);
                    paymentSectionLayout.setVisibility(View.VISIBLE);
                }

                return;
            }
            if (id == 2131296833) {
                Utils.shouldClickButton(view);
                presenter.notifyViewRefresh();
                return;
            }


            if (id == 2131296480) {
                emptyCartLayout.setVisibility(View.GONE);
                cartContainer.setVisibility(View.VISIBLE);
                // deviceSettings is null-checked here because the stock row depends on the
                // inventory setting.
                if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable()) {
                    stockLayout.setVisibility(View.VISIBLE);
                }
                selectedProduct = null;
                // With barcode scanning enabled, the barcode row is shown but left in list state
                // with the scanner hidden.
                if (barcodeScanEnabled) {
                    barcodeLayout2.setVisibility(View.VISIBLE);
                    showListState();
                    hideBarcodeScanner();
                }
                return;
            }

            if (id == 2131299189) {
                cartContainer.setVisibility(View.GONE);
                emptyCartLayout.setVisibility(View.VISIBLE);
                resetForm();
                return;
            }


            if (id == 2131297180) {
                Utils.shouldClickButton(view);
                showExitConfirmation();

                return;
            }
            if (id == 2131298408) {
                Utils.shouldClickButton(view);
                focusEditText.requestFocus();
                presenter.setNotes(notesEdit.getText().toString().trim());
                presenter.setAdditionalInfo(additionalInfoEdit.getText().toString().trim());
                // Checks run in this order: client, then date, then stock. The stock check applies
                // only in edit mode or with discount enabled, and only when inventory is on. When
                // it fails, the confirmation dialog is shown with true and the refresh is skipped.
                if (loadClient(true)) {
                    if (!isDateValid()) {
                        return;
                    }

                    if (this.presenter.isEditMode() || this.presenter.isDiscountEnabled()) {
                        if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && !this.presenter.validateProductStock(this.products)) {
                            this.presenter.showConfirmationDialog(getChildFragmentManager(), true, getActivity());
                            return;
                        }
                    }


                    presenter.refreshIfChanged();
                }
                return;
            }

            if (id == 2131296509) {
                // Confirmation is asked only when inventory and the negative-stock alert are both
                // on and pendingAmount + pendingDiscount is below zero. For example, 3 and -5 sum
                // to -2, so askConfirmation runs; 3 and -2 sum to 1, so the invoice is saved
                // directly.
                if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && this.deviceSettings.isNegativeInvStockAlert() && (this.pendingAmount + this.pendingDiscount) < 0) {
                    askConfirmation(view);
                    return;
                } else {
                    saveInvoice(view);
                    return;
                }


            }
            // Both ids share one save path, checked in this order: client, stock, a negative grand
            // total (blocked with a toast), date, and finally the write-off comparison. The stock
            // confirmation here is shown with false.
            if (id == 2131299342 || id == 2131299347) {
                Utils.shouldClickButton(view);
                if (loadClient(true)) {


                    if (this.presenter.isEditMode() || this.presenter.isDiscountEnabled()) {
                        if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && !this.presenter.validateProductStock(this.products)) {
                            this.presenter.showConfirmationDialog(getChildFragmentManager(), false, getActivity());
                            return;
                        }
                    }

                    if (this.presenter.getGrandTotal() < 0) {
                        Utils.showToastMsg(getActivity(), getString(2131888330));
                        return;
                    }

                    if (!isDateValid()) {
                        return;
                    }

                    // Recalculation goes ahead when there is no write-off or the grand total still
                    // covers it. For example, total 100 with write-off 80 proceeds, while total
                    // 100 with write-off 120 opens the option dialog. That dialog cannot be
                    // cancelled, so the user has to pick an option, which comes back through
                    // OptionListener.
                    if (this.presenter.getWriteOffAmount() <= 0.0d || this.presenter.getGrandTotal() >= this.presenter.getWriteOffAmount()) {
                        presenter.updateInventoryRecalculation();

                    } else {
                        // A write-off larger than the new total has to be confirmed first
                        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
                        optionDialogFragment.setCancelable(false);
                        optionDialogFragment.configure(this.appContext, getString(2131887724), getString(2131887046), getString(2131887043), getString(2131886812), this);
                        optionDialogFragment.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                        return;
                    }
                }
                return;
            }

            if (id == 2131299387) {
                Utils.shouldClickButton(view);
                Intent intent = new Intent(this.appContext, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 1);
                startActivityForResult(intent, 111);
                return;
            }

            if (id == 2131298332) {
                if (this.bankLayout.getVisibility() == View.VISIBLE) {
                    this.bankLayout.setVisibility(View.GONE);
                    addressLabel.setText(appContext.getString(2131887946));
                } else {
                    this.bankLayout.setVisibility(View.VISIBLE);
                    addressLabel.setText(appContext.getString(2131887795));
                }
                return;
            }
            if (id == 2131298594) {
                if (this.taxLayout.getVisibility() == View.VISIBLE) {
                    setTaxSectionExpanded(false);
                } else {
                    setTaxSectionExpanded(true);
                    cameraLayout.setVisibility(View.GONE);
                    adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                }
                return;
            }

            if (id == 2131297327) {
                if (this.discountDetailLayout.getVisibility() == View.VISIBLE) {
                    setDiscountSectionExpanded(false);
                } else {
                    setDiscountSectionExpanded(true);
                    cameraLayout.setVisibility(View.GONE);
                    adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                }
                return;
            }
            if (id == 2131297328) {
                Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                // Edit mode is set if an advance is applied, the form is in edit mode, or discount
                // is enabled. Only then are the combined taxes plus taxes2 list and the current
                // tax mode sent. The result comes back under 899 to setTaxList.
                boolean editMode = this.presenter.isAdvanceApplied() || this.presenter.isEditMode() || this.presenter.isDiscountEnabled();
                intent.putExtra("edit_mode", editMode);
                intent.putExtra("from", 111);
                intent.putExtra("hasTax", presenter.hasTax);
                if (editMode) {
                    ArrayList<TaxEntity> arrayList = new ArrayList<>(this.taxes);
                    arrayList.addAll(this.taxes2);
                    intent.putExtra("tax_entity_list", arrayList);
                    intent.putExtra("discount_on_setting", this.presenter.getTaxMode());
                }
                startActivityForResult(intent, 899);
                return;
            }
            if (id == 2131299249) {
                showRoundOffList();
            } else if (id == 2131297400) {
                showSuggestionPopup();
            } else if (id == 2131297856) {
                // Once isDataLoaded is true this date can no longer be changed, and a toast is
                // shown instead of the picker.
                if (isDataLoaded) {
                    Utils.showToastMsg(getActivity(), getString(2131888983));
                } else {
                    hideKeyboard2();
                    // datePickerTarget records which field the next date callback belongs to: 0
                    // for this date, 3 and 4 for the two cancellable pickers below, and 1 for the
                    // picker bounded by the invoice date. It is static, so all instances of this
                    // fragment share it.
                    datePickerTarget = 0;
                    DatePickerFragment2 datePickerFragment2 = new DatePickerFragment2();
                    datePickerFragment2.initialize(this.dateText.getText().toString(), this.deviceSettings, this);
                    datePickerFragment2.show(getChildFragmentManager(), "DatePickerDialog");
                }
            } else if (id == 2131298792) {
                hideKeyboard2();
                datePickerTarget = 3;
                DatePickerFragment2 datePickerFragment22 = new DatePickerFragment2();
                datePickerFragment22.initializeWithCancel(this.dueLabelView.getText().toString(), this.deviceSettings, this, this);
                datePickerFragment22.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131299610) {
                hideKeyboard2();
                datePickerTarget = 4;
                DatePickerFragment2 datePickerFragment23 = new DatePickerFragment2();
                datePickerFragment23.initializeWithCancel(this.dueDateText.getText().toString(), this.deviceSettings, this, this);
                datePickerFragment23.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131297086) {
                datePickerTarget = 1;
                DatePickerFragment2 datePickerFragment24 = new DatePickerFragment2();
                // This picker also receives the presenter's invoice date alongside the current
                // text of accountView.
                datePickerFragment24.initializeWithInvoiceDate(this.accountView.getText().toString(), this.deviceSettings, this, this.presenter.getInvoiceDate());
                datePickerFragment24.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131297866) {
                Utils.shouldClickButton(view);
                // With an advance applied, the format-number dialog is seeded with the current
                // label text. Otherwise the user first chooses a transaction setting type.
                if (presenter.isAdvanceApplied()) {
                    FormatNoDialog2 formatNoDialog2 = new FormatNoDialog2();
                    formatNoDialog2.configure(clientNameLabel.getText().toString().trim(), this);
                    formatNoDialog2.show(this.getChildFragmentManager(), "FormatNoDlg");

                } else {


                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.setListener(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
            } else if (id == 2131296463) {
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
            } else if (id == 2131298462) {
                if (this.notesEdit.getVisibility() == View.VISIBLE) {
                    this.notesEdit.setVisibility(View.GONE);
                    accountLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.notesEdit.setVisibility(View.VISIBLE);
                    accountLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131297701) {
                if (this.footerContainer.getVisibility() == View.VISIBLE) {
                    this.footerContainer.setVisibility(View.GONE);
                    paymentArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.footerContainer.setVisibility(View.VISIBLE);
                    paymentArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131299628) {
                if (this.addressLayout2.getVisibility() == View.VISIBLE) {
                    this.addressLayout2.setVisibility(View.GONE);
                    addressArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.addressLayout2.setVisibility(View.VISIBLE);
                    addressArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131296520) {
                Utils.shouldClickButton(view);
                Intent intent = new Intent(appContext, TermsAndConditionActivity.class);
                // The current scannedCodes list is sent as JSON, and case 222 reads the edited
                // list back into the same field.
                intent.putExtra("tAndCList", new Gson().toJson(scannedCodes));
                startActivityForResult(intent, 222);
            } else if (id == 2131296661) {
                Utils.shouldClickButton(view);
                Intent intent2 = new Intent(getActivity(), AttachmentActivity.class);
                intent2.putExtra("AttachmentList", (ArrayList) presenter.getAttachments());
                startActivityForResult(intent2, 998);
            } else if (id == 2131299489) {
                Utils.shouldClickButton(view);
                // A signature needs a selected client. Without one, only a toast is shown.
                if (Utils.isObjNotNull(this.presenter.getClient())) {
                    String trim = this.contactNameText.getText().toString().trim();
                    String str = "";
                    if (Utils.isObjNotNull(this.presenter.getClient())) {
                        str = this.presenter.getClient().getContactPersonName();
                    }
                    if (!Utils.isStringNotNull(trim)) {
                        if (!Utils.isStringNotNull(trim)) {
                            trim = trim + "\n" + str;
                        } else {
                            trim = str;
                        }
                    }
                    // The details passed to the signature screen always end with the date text,
                    // joined by a newline when text precedes it. For example, "A" and "D" give
                    // "A\nD", while an empty prefix gives just "D".
                    if (Utils.isStringNotNull(trim)) {
                        trim = trim + "\n" + this.dateText.getText().toString().trim();
                    } else {
                        trim = this.dateText.getText().toString().trim();
                    }
                    Intent intent3 = new Intent(getActivity(), ClientSignatureActivity.class);
                    intent3.putExtra("SignatureDetail", this.presenter.getSecondaryAttachment());
                    intent3.putExtra("InvoiceDetails", trim);
                    startActivityForResult(intent3, 223);
                    return;
                }
                Utils.showToastMsg(getActivity(), getString(2131888210));
            } else if (id == 2131297699) {
                Intent intent4 = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                intent4.putExtra("headerData", presenter.getHeaderData());
                intent4.putExtra("footerData", presenter.getFooterData());
                startActivityForResult(intent4, 333);
            } else if (id == 2131296501) {
                startActivityForResult(new Intent(getActivity(), OtherChargeActivity.class), 444);
            } else if (id == 2131296479) {
                startActivity(new Intent(getActivity(), ShowAndHideFieldActivity.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
