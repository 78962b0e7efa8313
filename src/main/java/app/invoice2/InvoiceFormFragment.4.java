package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InvoiceFormFragment extends e_2 implements View.OnClickListener, QuantityListener,
        FormatNoDialog2.FormatNoListener, DialogActions, DeviceSelectListener.DeviceSelectCallback, DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener {

    TextView dateText;
    RelativeLayout dateLayout;
    AutoCompleteTextView accountNameInput;
    private ProductEntity selectedProduct;
    private List<OtherChargeEntity> otherCharges;
    private List<TaxEntity> taxes;
    private OtherChargeAdapter chargesAdapter;
    private ProductListAdapter3 productListAdapter;
    private List<TaxEntity> taxes2;
    private DeviceSettingEntity deviceSettings;
    SwitchCompat openingStockSwitch;
    private Context appContext;
    LinearLayout taxLayout;
    RelativeLayout balanceLayout;
    RelativeLayout paidNowLayout;
    RelativeLayout chargesLayout;
    TextView dueDateText;
    LinearLayout paymentLayout2;
    LinearLayout collapsibleLayout;
    TextView balanceView;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    RelativeLayout clientLayout;
    private String searchText;
    SalesInvoiceViewModel presenter;
    private ClientEntity selectedClient;
    EditText notesEdit;
    TextView dueView;
    TextView clientNameLabel;
    LinearLayout barcodeLayout;
    LinearLayout barcodeLayout2;
    DecimalEditText roundOffEdit;
    TextView invoiceDateView;
    TextView dueLabelView;
    DecimalEditText discountInput2;
    DecimalEditText discountAmountEdit;
    DecimalEditText discountPercentEdit;
    TextView accountView;
    TextView discountText;
    AppCompatCheckBox checkBox;
    LinearLayout clientSection;
    LinearLayout addressLayout;
    TextView barcodeLabel;
    TextView attachmentCountText;
    TextView accountLabel;
    TextView headingView;
    LinearLayout barcodeContainer;
    EditText referenceInput;
    RadioButton cashRadio, amountRadio;
    TextView invoiceRefLabelView;
    private boolean barcodeScanEnabled;
    private Handler handler;
    EditText invoiceRefEdit;
    private ArrayList<String> dueDateOptions;
    private int currentPage;

    e.c_2<Intent> bluetoothEnableLauncher;

    private final e.c_2<String> bluetoothPermissionLauncher;

    private final Observer<List<PaymentLinkModel>> paymentLinkObserver;

    /**
     * Shows a stored due date under the payment-term option at index page and syncs the presenter.
     * A null date returns early, leaving the view, currentPage and the presenter untouched. page
     * must be a valid index into dueDateOptions.
     */
    private void setDueDate(int page, Date date) {

        if (!Utils.isObjNotNull(date))
            return;

        if (!Utils.isObjNotNull(page))
            return;

        String strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);

        accountView.setText(strDate);
        accountView.setVisibility(View.VISIBLE);
        discountText.setText(dueDateOptions.get(page));

        currentPage = page;
        presenter.setTransactionDate(date);
        presenter.setPaymentType(page);

        // Only option 2 leaves the due-date view enabled for manual picking, the same as in
        // setDueDateOption. Every other option shows a date the code fills in, so the view is
        // disabled and uses the other colour.
        if (page != 2) {
            accountView.setEnabled(false);
            accountView.setTextColor(appContext.getResources().getColor(2131100915));
        } else {
            accountView.setEnabled(true);
            accountView.setTextColor(appContext.getResources().getColor(2131099761));
        }
    }

    /**
     * Returns false when the Bluetooth connect permission is missing. In that case
     * PermissionActivity is launched with the view id and permission name as extras, and the
     * caller must not go on.
     */
    private boolean checkBluetoothPermission(int id) {
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent intent = new Intent(getContext(), PermissionActivity.class);
            intent.putExtra("view_id", id);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            bluetoothEnableLauncher.a(intent);
            return false;
        }
        return true;
    }

    /**
     * A null setting leaves the form unchanged. The device setting reaches the presenter before
     * hints and visibility are applied, and custom fields are sorted before they are merged.
     */
    private void applyAppSettings(AppSettingEntity appSetting) {
        if (Utils.isObjNotNull(appSetting)) {
            DeviceSettingEntity device = Utils.getDeviceSetting(appSetting);

            presenter.setDeviceSetting(device);
            applyCustomFieldHints(device);
            applyFieldVisibility();
            presenter.sortCustomFields();
            presenter.mergeListItemCustomFields();

            // barcodeScanEnabled is only ever set to true here, so once turned on it stays on even
            // if a later setting disables the scanner.
            if (device.isBarcodeScannerEnable()) {
                barcodeScanEnabled = true;
                barcodeLayout2.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
            } else {
                barcodeLayout2.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colour depends only on the text. The placeholder set for option 2 gets one colour, while a
     * real date or empty text gets the other.
     */
    private void updateDueDateColor() {
        String text = accountView.getText().toString();
        if (Utils.isStringNotNull(text)) {
            if (text.equals(getString(2131889022))) {
                accountView.setTextColor(appContext.getResources().getColor(2131099761));
            } else {
                accountView.setTextColor(appContext.getResources().getColor(2131100915));
            }
        } else {
            accountView.setTextColor(appContext.getResources().getColor(2131100915));
        }
    }

    /**
     * Returns true only when a client ends up set on the form. With no cached client it looks up
     * the typed name. If nothing matches but a name was typed, it calls confirmDeleteProduct and
     * returns false. With an empty name the toast appears only when showMsg is true.
     */
    private boolean loadClient(boolean showMsg) {

        if (selectedClient == null) {
            selectedClient = findClientByName();

            if (Utils.isObjNotNull(selectedClient)) {
                setClient(selectedClient);
                return true;
            } else {
                if (!TextUtils.isEmpty(accountNameInput.getText().toString().trim())) {
                    confirmDeleteProduct();
                    return false;
                } else if (showMsg)
                    Utils.showToastMsg(getActivity(), getString(2131887955));
                return false;
            }
        } else {
            setClient(selectedClient);
            return true;
        }
    }

    /**
     * Writes the presenter's current price into the product, updates the row on the calling
     * thread, then schedules recalculation for just that product. A null product does nothing.
     */
    private void saveProductRate(ProductEntity product) {
        if (Utils.isObjNotNull(product)) {
            product.setRate(presenter.getPrice());
            AccountingAppDatabase.getInstance(getActivity()).productDao().updateProduct(product);
            InventoryCalculationWorkManager.scheduleRecalculation(getContext(), 333,
                    Collections.singletonList(product.getUniqueKeyProduct()), false, false);
        }
    }

    /**
     * Applies a payment-term choice. Position 0 clears the due date and sets the transaction date
     * to null. Position 2 enables manual entry and shows a fixed placeholder string without
     * changing the transaction date. Any other position derives the due date from the invoice
     * date.
     */
    private void setDueDateOption(int position) {
        currentPage = position;

        presenter.setPaymentType(position);

        if (position == 0) {
            accountView.setText("");
            accountView.setEnabled(false);
            presenter.setTransactionDate(null);
        } else if (position == 2) {
            accountView.setVisibility(View.VISIBLE);
            accountView.setEnabled(true);

            Date date = getSelectedDate();

            if (Utils.isObjNotNull(date)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);
                accountView.setText(getString(2131889022));
            } else {
                accountView.setText(getString(2131889022));
            }
        } else {
            accountView.setVisibility(View.VISIBLE);
            accountView.setText("");
            accountView.setEnabled(false);

            // Calculate and display the new due date based on the selected payment term
            Date date = presenter.getInvoiceDate();
            // With no invoice date the field stays empty and the presenter keeps whatever
            // transaction date it had before.
            if (date != null) {
                // The due date is the invoice date plus getCreditDays(position). If that returns
                // 15, the due date is 15 days after the invoice date. The same offset goes to the
                // presenter as a Date, so the shown text and the stored value agree.
                String newDueDate = DateUtil.addNoOfDays(date, DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), getCreditDays(position));
                accountView.setText(newDueDate);
                presenter.setTransactionDate(DateUtil.addNoOfDays(date, getCreditDays(position)));
            }
        }

        // Every position passed in must have an entry in dueDateOptions, or get() throws.
        discountText.setText(dueDateOptions.get(position));
        updateDueDateColor();
    }

    /**
     * Unlike the Bluetooth check, this uses startActivityForResult, so the outcome comes back
     * under request code 2022. A false return means the caller must stop for now.
     */
    private boolean checkCameraPermission(int view) {
        if (Utils.isCameraPermissionAllowed(appContext)) {
            return true;
        } else {
            Intent intent = new Intent(appContext, PermissionActivity.class);
            intent.putExtra("view_id", view);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
        }
        return false;
    }

    /**
     * A non-positive id counts as a failed insert: only a toast appears and nothing is added. On
     * success the presenter's quantity is copied onto the product before it is added.
     */
    private void onProductStored(long productId) {
        if (productId > 0) {
            if (selectedProduct != null) {
                selectedProduct.setQty(presenter.getQuantity());
                addProduct(selectedProduct);
            }
        } else {
            Utils.showToastMsg(getActivity(), appContext.getString(2131888752));
        }
    }

    /**
     * Restores a saved sale the same way as loadSalesDetails, but without the create date, due
     * date, client, payment links or the try block.
     */
    private void restoreSalesDetails(SalesEntity salesEntity) {
        updateListVisibility();
        setDiscountMode(salesEntity.getDiscountOnFlag());
        notesEdit.setText(salesEntity.getNotes());

        presenter.setTaxText(salesEntity.getHeaderInvoice());
        presenter.setAdjustText(salesEntity.getFooterInvoice());
        presenter.setChargeText(salesEntity.getNotes());

        if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
            invoiceRefLabelView.setVisibility(View.VISIBLE);
            invoiceRefEdit.setText(salesEntity.getInvoiceRefNo());
        }

        presenter.setSearchQuery(salesEntity.getInvoiceRefNo());
        populateForm();
        presenter.setCurrencySymbol(salesEntity.getPoNumber());
        referenceInput.setText(salesEntity.getPoNumber());

        String strDate;
        if (Utils.isObjNotNull(salesEntity.getPoDate())) {
            strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getPoDate());
        } else {
            strDate = getResources().getString(2131889039);
        }
        dueLabelView.setText(strDate);
        presenter.setFromDate(salesEntity.getPoDate());

        applySriLankaDetails(salesEntity);

        // Same discount restore as in loadSalesDetails. A non-zero discountOnFlag clears both
        // discount fields instead.
        if (salesEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discount = presenter.getDiscountEntity();
            if (Utils.isObjNotNull(discount)) {
                if (discount.getDiscountFlag() == 0) {
                    setAccountMode(0);
                    String disVal = "";
                    if (Utils.isObjNotNull(deviceSettings))
                        disVal = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getPercentage(), 13);
                    discountPercentEdit.setText(disVal);

                } else {
                    setAccountMode(1);
                    String val = "";
                    if (Utils.isObjNotNull(deviceSettings))
                        val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getDiscountAmount(), 11);

                    discountAmountEdit.setText(val);
                }
            }

        } else {
            discountPercentEdit.setText("");
            discountAmountEdit.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOff = presenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOff)) {
            String val = "";
            if (Utils.isObjNotNull(deviceSettings))
                val = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), roundOff.getAmount(),
                        false);

            roundOffEdit.setText(val);
            presenter.setCarryForwardCredit(roundOff.getAmount());

            // Same round-off type mapping as in loadSalesDetails: 2 selects amountRadio, 1 selects
            // cashRadio, anything else changes nothing.
            if (roundOff.getCrDrType() == 2) {
                cashRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setDiscountType(2);
            } else if (roundOff.getCrDrType() == 1) {
                cashRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setDiscountType(1);
            }
        }

        if (!salesEntity.isInvoiceGenerated()) {
            checkBox.setChecked(true);
            barcodeLabel.setVisibility(View.INVISIBLE);
            discountInput2.setVisibility(View.VISIBLE);

            String val = "";
            if (Utils.isObjNotNull(deviceSettings))
                val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), salesEntity.getProductAmount(), 11);

            discountInput2.setText(val);
        }

        if (presenter.hasReturns) {
            checkBox.setEnabled(false);
            checkBox.setAlpha(0.5f);
            balanceView.setVisibility(View.GONE);
        }

        List<TaxEntity> taxEntities = presenter.getTaxes();

        if (Utils.isObjNotNull(taxEntities) && Utils.isObjNotNull(taxes)) {
            new Gson().toJson(taxes);
            // Same merge of saved taxes into the current list as in loadSalesDetails.
            for (int index = 0; index < taxes.size(); index++) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    if (taxes.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(i).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity entity = taxEntities.get(i);

                        entity.setTaxDisable(false);
                        entity.setTaxName(taxes.get(index).getTaxName());
                        entity.setTaxSelected(true);
                        entity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
                        entity.setTaxValuesList(taxes.get(index).getTaxValuesList());
                        entity.setTaxIsZero(taxEntities.get(i).getPercentage() == 0);
                        taxes.set(index, entity);
                    } else {
                        presenter.isAdvanceApplied();
                    }
                }
            }
        }

        // Same enable-flag copy and drop rule as in loadSalesDetails, but gated on isSaving().
        // Both lists must be non-null here.
        if (presenter.isSaving()) {
            for (int a = 0; a < taxes.size(); a++) {

                for (int b = 0; b < taxAccountDetails.size(); b++) {
                    if (taxes.get(a).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(b).getUniqueKeyAccountEntity())) {
                        taxes.get(a).setEnable(taxAccountDetails.get(b).getEnable());
                    }
                }
                if (taxes.get(a).getEnable() == 1) {
                    if (taxes.get(a).getCalculateTax() == 0) {
                        taxes.remove(a);
                        // Step back after removal so the shifted entry is not skipped.
                        a--;
                    }
                }
            }
        }

        for (int i = 0; i < taxes.size(); i++) {
            taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
        }
        productListAdapter.w(taxes);

        List<OtherChargeEntity> charges = presenter.getOtherCharges();

        if (Utils.isObjNotNull(charges) && Utils.isObjNotNull(otherCharges)) {
            for (int index = 0; index < otherCharges.size(); index++) {
                for (int i = 0; i < charges.size(); i++) {
                    if (otherCharges.get(index).getUniqueKeyOtherChargeAccountEntry().equals(charges.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity entity = charges.get(i);

                        entity.setOtherChargeName(otherCharges.get(index).getOtherChargeName());
                        entity.setOtherChargeIsZero(charges.get(i).getChargeAmount() == 0);

                        otherCharges.set(index, entity);
                    }
                }
            }
        }

        chargesAdapter.m(otherCharges);

        presenter.sortCustomFields();
        presenter.mergeListItemCustomFields();

        if (presenter.getAttachments().size() > 0) {
            attachmentCountText.setVisibility(View.VISIBLE);
            attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
        }

        presenter.recalculateTotals();

        addressLayout.setVisibility(View.VISIBLE);
        clientSection.setVisibility(View.GONE);
        paidNowLayout.setVisibility(View.VISIBLE);
        chargesLayout.setVisibility(View.VISIBLE);
        balanceLayout.setVisibility(View.VISIBLE);
        paymentLayout2.setVisibility(View.VISIBLE);

        showAttachment(presenter.getAttachment());
    }

    private void requestBluetoothPermission() {
        bluetoothPermissionLauncher.a(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * The insert and the recalculation scheduling run on the calling thread. Only the follow-up is
     * posted to handler, so onProductStored runs on the handler's thread.
     */
    private void saveProduct2() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        long productId = database.productDao().insertProduct(selectedProduct);

        // Recalculation is scheduled only for products with invoicing enabled, and only for this
        // one product key.
        if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice())
            InventoryCalculationWorkManager.scheduleRecalculation(appContext, 111,
                    Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);

        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // With the opening-stock switch on, the opening quantity is stored in
        // presenter.getTaxRates() under the product's unique key.
        if (openingStockSwitch.isChecked()) {
            if (selectedProduct != null) {
                presenter.getTaxRates().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
            }
        }

        handler.post(() -> onProductStored(productId));
    }

    private void setSwitchedLayoutVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            collapsibleLayout.setVisibility(View.VISIBLE);
        } else {
            collapsibleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The whole restore runs inside one try block. Any exception is printed and recorded, leaving
     * the form filled only up to the failing step.
     */
    private void loadSalesDetails(final SalesEntity salesEntity) {
        try {
            updateListVisibility();
            // The observer is tied to the view lifecycle, so this must run after the view exists.
            // It is registered before loadPaymentLinks at the end so the results are seen.
            presenter.getPaymentLinkOptionsLiveData().observe(getViewLifecycleOwner(), paymentLinkObserver);
            setDiscountMode(salesEntity.getDiscountOnFlag());
            dueDateText.setText(getString(2131889431));
            dueView.setText(getString(2131887129));
            notesEdit.setText(salesEntity.getNotes());
            clientNameLabel.setText(salesEntity.getSalesFormatNumber());
            presenter.setTaxText(salesEntity.getHeaderInvoice());
            presenter.setAdjustText(salesEntity.getFooterInvoice());
            presenter.setChargeText(salesEntity.getNotes());

            if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
                invoiceRefLabelView.setVisibility(View.VISIBLE);
                invoiceRefEdit.setText(salesEntity.getInvoiceRefNo());
            }

            presenter.setSearchQuery(salesEntity.getInvoiceRefNo());
            populateForm();
            updateAttachmentState();
            String strDate = "";

            if (Utils.isObjNotNull(deviceSettings))
                strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getCreateDate());

            dateText.setText(strDate);

            presenter.setCurrencySymbol(salesEntity.getPoNumber());
            referenceInput.setText(salesEntity.getPoNumber());

            if (Utils.isObjNotNull(salesEntity.getPoDate())) {
                strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getPoDate());
            } else {
                strDate = getResources().getString(2131889039);
            }
            dueLabelView.setText(strDate);
            presenter.setFromDate(salesEntity.getPoDate());

            applySriLankaDetails(salesEntity);

            // Needs dueDateOptions and deviceSettings in place, since setDueDate indexes one and
            // formats with the other.
            setDueDate(salesEntity.getDueDateFlag(), salesEntity.getDueDate());

            // A discountOnFlag of 0 restores the invoice-level discount: flag 0 fills the percent
            // field, any other flag fills the amount field. Without deviceSettings the field is
            // set to empty text.
            if (salesEntity.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setAccountMode(0);
                        String disVal = "";
                        if (Utils.isObjNotNull(deviceSettings))
                            disVal = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getPercentage(), 13);
                        discountPercentEdit.setText(disVal);

                    } else {
                        setAccountMode(1);
                        String val = "";
                        if (Utils.isObjNotNull(deviceSettings))
                            val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getDiscountAmount(), 11);
                        discountAmountEdit.setText(val);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                discountAmountEdit.setText("");
                setDiscountType(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOffEntity();
            if (Utils.isObjNotNull(roundOff)) {
                String val = "";
                if (Utils.isObjNotNull(deviceSettings))
                    val = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), roundOff.getAmount(),
                            false);
                roundOffEdit.setText(val);
                presenter.setCarryForwardCredit(roundOff.getAmount());

                // crDrType 2 selects amountRadio and 1 selects cashRadio. Any other value leaves
                // both radios and the presenter's type as they were.
                if (roundOff.getCrDrType() == 2) {
                    cashRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountType(2);
                } else if (roundOff.getCrDrType() == 1) {
                    cashRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountType(1);
                }
            }

            if (!salesEntity.isInvoiceGenerated()) {
                checkBox.setChecked(true);
                barcodeLabel.setVisibility(View.INVISIBLE);
                discountInput2.setVisibility(View.VISIBLE);

                String val = "";
                if (Utils.isObjNotNull(deviceSettings))
                    val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), salesEntity.getProductAmount(), 11);

                discountInput2.setText(val);
            }

            // When returns exist, the checkbox is locked at half opacity and the balance view is
            // hidden, whatever state the block above gave them.
            if (presenter.hasReturns) {
                checkBox.setEnabled(false);
                checkBox.setAlpha(0.5f);
                balanceView.setVisibility(View.GONE);
            }

            List<TaxEntity> taxEntities = presenter.getTaxes();

            if (Utils.isObjNotNull(taxEntities) && Utils.isObjNotNull(taxes)) {
                new Gson().toJson(taxes);

                // For each current tax whose key matches a saved entry, the saved entity takes its
                // slot. It keeps its own incl/excl setting but takes the name and values list from
                // the current tax, and is marked selected and not disabled. If several saved
                // entries share a key, the last one wins. A saved rate of 0 sets taxIsZero to
                // true.
                for (int index = 0; index < taxes.size(); index++) {
                    for (int i = 0; i < taxEntities.size(); i++) {
                        if (taxes.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(i).getUniqueKeyTaxAccountEntry())) {
                            TaxEntity entity = taxEntities.get(i);

                            entity.setTaxDisable(false);
                            entity.setTaxName(taxes.get(index).getTaxName());
                            entity.setTaxSelected(true);
                            entity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
                            entity.setTaxValuesList(taxes.get(index).getTaxValuesList());
                            entity.setTaxIsZero(taxEntities.get(i).getPercentage() == 0);
                            taxes.set(index, entity);
                        } else {
                            presenter.isAdvanceApplied();
                        }
                    }

                }
            }

            // This path filters taxes only when isAdvanceApplied() is true, while
            // restoreSalesDetails uses isSaving(). Enable flags are copied from taxAccountDetails
            // by account key. A tax whose flag ends up 1 and whose calculateTax is 0 is dropped.
            // taxes and taxAccountDetails are read without null checks, so both must already be
            // set.
            if (presenter.isAdvanceApplied()) {

                for (int a = 0; a < taxes.size(); a++) {

                    for (int b = 0; b < taxAccountDetails.size(); b++) {
                        if (taxes.get(a).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(b).getUniqueKeyAccountEntity())) {
                            taxes.get(a).setEnable(taxAccountDetails.get(b).getEnable());
                        }
                    }
                    if (taxes.get(a).getEnable() == 1) {
                        if (taxes.get(a).getCalculateTax() == 0) {
                            // remove() shifts later entries down, so a-- makes the next pass look
                            // at the same index rather than skip the entry that moved into it.
                            taxes.remove(a);
                            a--;
                        }
                    }
                }
            }

            // Every tax, matched or not, gets its name resolved through getAccountName before the
            // list goes to the adapter.
            for (int i = 0; i < taxes.size(); i++) {
                taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
            }
            productListAdapter.w(taxes);

            List<OtherChargeEntity> charges = presenter.getOtherCharges();

            if (Utils.isObjNotNull(charges) && Utils.isObjNotNull(otherCharges)) {
                // Saved charges replace current ones with the same key but keep the current
                // display name. A charge amount of exactly 0 marks the entry as zero.
                for (int index = 0; index < otherCharges.size(); index++) {
                    for (int i = 0; i < charges.size(); i++) {
                        if (otherCharges.get(index).getUniqueKeyOtherChargeAccountEntry().equals(charges.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity entity = charges.get(i);

                            entity.setOtherChargeName(otherCharges.get(index).getOtherChargeName());
                            entity.setOtherChargeIsZero(charges.get(i).getChargeAmount() == 0);

                            otherCharges.set(index, entity);
                        }
                    }
                }
            }

            chargesAdapter.m(otherCharges);

            presenter.sortCustomFields();
            presenter.mergeListItemCustomFields();

            if (presenter.getClient() != null) {
                if (Utils.isObjNotNull(presenter.getClient().getOrgName())) {
                    accountNameInput.setText(Utils.getAccountName(getActivity(), presenter.getClient().getOrgName()));
                }
            }

            // The attachment count is only ever shown here, never hidden, so an empty list leaves
            // the badge as it was.
            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }

            // The presenter's client replaces any cached one, even when it is null, so a later
            // loadClient either reuses it or falls back to the name lookup.
            selectedClient = presenter.getClient();
            setClient(selectedClient);

            // Totals are recalculated only after taxes, charges, discount and round-off have all
            // been pushed to the presenter.
            presenter.recalculateTotals();
            presenter.loadPaymentLinks();

            addressLayout.setVisibility(View.VISIBLE);
            clientSection.setVisibility(View.GONE);
            paidNowLayout.setVisibility(View.VISIBLE);
            chargesLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            paymentLayout2.setVisibility(View.VISIBLE);
            showAttachment(presenter.getAttachment());
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }

    }
}
