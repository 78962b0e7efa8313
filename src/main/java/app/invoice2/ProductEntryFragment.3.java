package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.adapters.ProductListAdapter3;
import app.viewmodel.PurchaseViewModel;
import scanner.BarcodeCallback;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

// Purchase entry form: fills in, recalculates and toggles discounts, round-off, taxes,
// attachments, due dates and the barcode and Bluetooth scanner options.
public class ProductEntryFragment extends e_2 implements RefreshAction, QuantityListener, DatePickerDialog.OnDateSetListener, FormatNoDialog2.FormatNoListener,
        DeviceSelectListener.DeviceSelectCallback, RoundOffDialog.RoundOffListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback,
        BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, DialogActions, View.OnClickListener {

    TextView refNoLabel, additionalDetailsToggle, dueDateText, addButton, dateTypeLabel, dateValueText, dateText,
            totalText, amountDueText, discountText, attachmentCountText, attachmentLabel, signatureLabel;
    EditText refNoEdit, referenceInput;
    private int discountType;
    ImageView addAccountIcon, dateIcon, addAttachmentIcon, attachIcon;
    RadioButton percentRadio, amountRadio;
    LinearLayout discountLayout, attachmentContainer, addressSection,
            bottomLayout, bluetoothLayout, barcodeButtonLayout, barcodeLayout3, discountSection;
    RelativeLayout balanceLayout, attachmentRow;
    CheckBox discountCheckBox;
    DecimalEditText adjustmentInput, quantityInput, discountPercentEdit, costInput;
    RecyclerView chargesList2;
    PurchaseViewModel presenter;
    private ProductListAdapter3 itemAdapter;
    private ClientEntity selectedClient;
    private androidx.lifecycle.A_2<List<PaymentLinkModel>> linkedPaymentsObserver;
    private List<ProductEntity> selectedProducts;
    private ArrayList<String> attachmentNames;
    private List<TaxEntity> taxEntities;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    /**
     * Holds the due-date option last passed to setDueDateOption.
     */
    private int currentIndex;
    private boolean barcodeScannerEnabled;
    private DeviceSettingEntity deviceSettings2;
    /**
     * Holds the last total from recalculateTotals, rounded to 2 decimals.
     */
    private double totalAmount;
    private BarcodeCallback barcodeCallback;
    private Context context;

    /**
     * The toggle value is ignored. Every change repopulates the form from settings.
     */
    private void onInvoiceToggled(Boolean isChecked) {
        populateFromSettings();
    }

    /**
     * Flag 0 clears the due date and flag 2 enables a custom date. Any other value adds
     * daysForOverduePeriod(flag) days to the create date. The flag also indexes attachmentNames,
     * so it must be below that list's size.
     */
    private void setDueDateOption(int dueDateFlag) {
        this.currentIndex = dueDateFlag;
        presenter.setFormStep(dueDateFlag);

        if (dueDateFlag == 0) {
            // No due date
            dateValueText.setText("");
            dateValueText.setEnabled(false);
            presenter.setCreateDate2(null);
        } else if (dueDateFlag == 2) {
            // Custom date
            dateValueText.setVisibility(View.VISIBLE);
            dateValueText.setEnabled(true);
            Date date = readDueDate();

            if (Utils.isObjNotNull(date)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);
                dateValueText.setText(getString(2131889022));
            } else {
                dateValueText.setText(getString(2131889022));
            }
        } else {
            // Predefined number of days
            dateValueText.setVisibility(View.VISIBLE);
            dateValueText.setText("");
            dateValueText.setEnabled(false);

            Date fromDate = presenter.getCreateDate();
            // Without a create date, a predefined period leaves the text empty and does not change
            // the presenter's date.
            if (fromDate != null) {
                String displayDate = DateUtil.addNoOfDays(fromDate, DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), daysForOverduePeriod(dueDateFlag));

                dateValueText.setText(displayDate);

                // The stored date is shifted by the same number of days as the displayed string,
                // so the two stay in step.
                Date newCreateDate = DateUtil.addNoOfDays(fromDate, daysForOverduePeriod(dueDateFlag));
                presenter.setCreateDate2(newCreateDate);
            }
        }

        dateTypeLabel.setText(attachmentNames.get(dueDateFlag));
        updateDateTextColor();
    }

    /**
     * Builds the total from three parts: the subtotal parsed from amountDueText, the net tax from
     * the presenter, and the signed adjustment parsed from adjustmentInput. Each part is rounded
     * to 2 decimals before summing. Any exception, such as a parse failure, is recorded and
     * swallowed, so labels written before the failure keep their new text and later ones keep the
     * old text.
     */
    private void recalculateTotals() {
        try {
            double netTax = presenter.calculateNetTax();

            // A blank adjustment field counts as 0 rather than failing the parse.
            double roundOff =
                    (Utils.isObjNotNull(adjustmentInput.getText().toString().trim()))
                            ? (Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                            adjustmentInput.getText().toString().trim(), 11))
                            : 0;

            double subTotal =
                    Utils.isStringNotNull(amountDueText.getText().toString())
                            ? Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                            amountDueText.getText().toString(), 11)
                            : 0;

            double roundedSubTotal = Utils.round(subTotal, 2);
            netTax = Utils.round(netTax, 2);
            roundOff = Utils.round(roundOff, 2);

            // roundOff applied with sign
            if (percentRadio.isChecked()) {
                roundOff = -roundOff;
                presenter.setDiscountFlag2(2);
            } else {
                presenter.setDiscountFlag2(1);
            }

            // final total
            totalAmount = roundedSubTotal + netTax + roundOff;

            // The presenter gets only the magnitude, 0.50 in either case. The sign is carried by
            // the flag set just above.
            presenter.setDiscountAmount3(Math.abs(roundOff));
            presenter.calculateTotals();

            discountText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), netTax, false));

            // amountDueText is rewritten from the value just parsed out of it, which re-applies
            // the currency format.
            amountDueText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), subTotal, false));
            // The sum is rounded again because adding doubles can leave binary residue. For
            // example, 0.1 + 0.2 gives 0.30000000000000004 before this step.
            totalAmount = Utils.round(totalAmount, 2); // Round total to 2 decimal places

            totalText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), totalAmount, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void toggleDiscountSection(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            discountSection.setVisibility(View.VISIBLE);
        } else {
            discountSection.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from a saved purchase. setupDashboard and setPaymentMode run first, then
     * saved state is bound before the discount, round-off and tax fields are restored over it.
     */
    private void populateFromPurchase(PurchaseEntity purchase) {

        setupDashboard();
        setPaymentMode(purchase.getDiscountOnFlag());
        referenceInput.setText(purchase.getNotes());
        presenter.setNotes(purchase.getHeaderInvoice());
        presenter.setPurchaseNumber(purchase.getFooterInvoice());
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoLabel.setVisibility(View.VISIBLE);
            refNoEdit.setText(purchase.getRefNo());
        }
        presenter.setNotes2(purchase.getRefNo());
        bindSavedState();
        if (Utils.isObjNotNull(presenter)) {
            // A discountOnFlag of 0 restores the saved discount. A discountFlag of 0 fills the
            // percentage field, and any other value fills the amount field. For any other
            // discountOnFlag both fields are cleared and the price mode is reset.
            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscount2();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setDiscountType(0);
                        String percentageStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getPercentage(), 13) : "";
                        discountPercentEdit.setText(percentageStr);
                    } else {
                        setDiscountType(1);
                        String discountAmountStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getDiscountAmount(), 11) : "";
                        quantityInput.setText(discountAmountStr);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                quantityInput.setText("");
                setPriceMode(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOff();
            if (Utils.isObjNotNull(roundOff)) {
                String adjustmentStr =
                        Utils.isObjNotNull(deviceSettings2)
                                ? Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), roundOff.getAmount(), false)
                                : "";
                adjustmentInput.setText(adjustmentStr);
                presenter.setDiscountAmount3(roundOff.getAmount());
                // A crDrType of 2 maps to percentRadio with flag 2, and 1 maps to amountRadio with
                // flag 1. Any other value leaves the radios and flag unchanged.
                if (roundOff.getCrDrType() == 2) {
                    percentRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountFlag2(2);
                } else if (roundOff.getCrDrType() == 1) {
                    percentRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountFlag2(1);
                }
            }
            // For a purchase without a generated invoice, the stored product amount is shown in
            // costInput. dateText is made INVISIBLE rather than GONE, so it still holds its space
            // in the layout.
            if (!purchase.isInvoiceGenerated()) {
                discountCheckBox.setChecked(true);
                dateText.setVisibility(View.INVISIBLE);
                costInput.setVisibility(View.VISIBLE);
                costInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }
            // Once payments are linked, the checkbox is locked and dimmed and the add button is
            // hidden.
            if (presenter.hasLinkedPayments) {
                discountCheckBox.setEnabled(false);
                discountCheckBox.setAlpha(0.5f);

                addButton.setVisibility(View.GONE);
            }
            List<TaxEntity> selectedTaxes = presenter.getTaxes2();


            // A saved tax from the presenter replaces the catalogue entry with the same key,
            // keeping the catalogue name and value list. If several saved taxes share one key, the
            // last one wins. Saved taxes with no catalogue match are not added.
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity tax = selectedTaxes.get(j);
                        tax.setTaxDisable(false);
                        tax.setTaxName(taxEntities.get(i).getTaxName());
                        tax.setTaxSelected(true);
                        tax.setTaxValuesList(taxEntities.get(i).getTaxValuesList());

                        // A zero percentage is flagged with setTaxIsZero so the entry can be told
                        // apart from a tax that has a rate.
                        if (selectedTaxes.get(j).getPercentage() == 0) {
                            tax.setTaxIsZero(true);
                        } else {
                            tax.setTaxIsZero(false);
                        }
                        taxEntities.set(i, tax);
                    }
                }
            }
            // Copies each tax's enable state from the matching account detail. Taxes with enable 1
            // and a calculated tax of exactly 0.0 are then dropped. The i-- revisits the index
            // that the removal shifted the next entry into.
            if (presenter.isSubmitting()) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0.0) {
                        taxEntities.remove(i);
                        i--;
                    }
                }
            }
            presenter.loadInvoiceCustomFields();
            presenter.loadListItemCustomFields();
            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }
            // Names are mapped through getAccountName only after the merge, so the replaced
            // entries get the same treatment as the rest.
            for (int i = 0; i < taxEntities.size(); i++) {
                taxEntities.get(i).setTaxName(
                        Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
            }
            itemAdapter.updateList(taxEntities);
            presenter.calculateTotals();

            attachmentContainer.setVisibility(View.VISIBLE);
            addressSection.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            attachmentRow.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            // The signature counts as present if the file exists in either the signature download
            // directory or the temp directory. Only when both are missing does the add icon come
            // back.
            if (Utils.isObjNotNull(presenter.getAttachment())) {
                String filename = presenter.getAttachment().getFileName();
                if (Utils.isStringNotNull(filename)) {
                    File clientImage = new File(StorageUtils.getClientSignatureDownloadDirectory(context), filename);
                    File clientImage2 = new File(StorageUtils.getTempDirectory(context), filename);
                    if (!clientImage.exists() && !clientImage2.exists()) {
                        addAccountIcon.setVisibility(View.GONE);
                        dateIcon.setVisibility(View.VISIBLE);
                    } else {
                        Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
                        if (tick != null) {
                            DrawableCompat.setTint(tick, getResources().getColor(2131099761));
                        }
                        dateIcon.setVisibility(View.GONE);
                        signatureLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
                        signatureLabel.setCompoundDrawablePadding(10);
                        signatureLabel.setText(2131887128);
                        addAccountIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The charges list is shown when dashboard entry 110 exists and is marked to show.
        // Otherwise it is shown only if the form can be edited.
        if (presenter.getCustomDashboards().get(110) != null && ((CustomDashboardModel) Objects.requireNonNull(presenter.getCustomDashboards().get(110))).isShow()) {
            chargesList2.setVisibility(View.VISIBLE);
        } else {
            if (!presenter.canEdit) {
                chargesList2.setVisibility(View.GONE);
            } else {
                chargesList2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the radio pair from the sign of the value and returns its magnitude. A negative value
     * checks amountRadio and a non-negative one checks percentRadio. The radios must be set before
     * recalculateTotals runs, because it reads percentRadio to choose whether the adjustment is
     * added or subtracted.
     */
    private double applyRoundOffSign(double original) {
        if (original < 0) {
            percentRadio.setChecked(false);
            amountRadio.setChecked(true);
            original *= -1;
        } else {
            percentRadio.setChecked(true);
            amountRadio.setChecked(false);
        }
        recalculateTotals();
        return original;
    }

    /**
     * A null settings entity leaves the form unchanged. The device setting is handed to the
     * presenter before labels, visibility and custom fields are applied.
     */
    private void applyDeviceSettings(AppSettingEntity appSettings) {
        if (Utils.isObjNotNull(appSettings)) {
            DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(appSettings);
            presenter.setDeviceSetting(deviceSetting);
            applyCustomFieldLabels(deviceSetting);
            applyFieldVisibility();
            presenter.loadInvoiceCustomFields();
            presenter.loadListItemCustomFields();
            // This method only ever sets barcodeScannerEnabled to true. When the scanner is
            // disabled, the layouts are hidden but the flag keeps its earlier value.
            if (deviceSetting.isBarcodeScannerEnable()) {
                barcodeScannerEnabled = true;
                barcodeLayout3.setVisibility(View.VISIBLE);
                barcodeButtonLayout.setVisibility(View.VISIBLE);
            } else {
                barcodeLayout3.setVisibility(View.GONE);
                barcodeButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as populateFromPurchase, with four differences. It also observes linked payments and
     * applies the due date. It filters taxes under isTaxApplicable instead of isSubmitting. It
     * shows the client and loads payment links.
     */
    private void populateFromPurchaseWithDueDate(PurchaseEntity purchase) {

        setupDashboard();
        setPaymentMode(purchase.getDiscountOnFlag());
        // getViewLifecycleOwner() needs the fragment's view to exist, so this method can only run
        // after the view is created.
        presenter.getLinkedPayments().j(getViewLifecycleOwner(), linkedPaymentsObserver);
        dueDateText.setText(2131889431);
        referenceInput.setText(purchase.getNotes());
        presenter.setNotes(purchase.getHeaderInvoice());
        presenter.setPurchaseNumber(purchase.getFooterInvoice());
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoLabel.setVisibility(View.VISIBLE);
            refNoEdit.setText(purchase.getRefNo());
        }
        presenter.setNotes2(purchase.getRefNo());
        bindSavedState();
        updateAttachmentState();
        setDueDate(purchase.getDueDateFlag(), purchase.getDueDate());
        if (Utils.isObjNotNull(presenter)) {
            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscount2();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setDiscountType(0);
                        String percentageStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getPercentage(), 13) : "";
                        discountPercentEdit.setText(percentageStr);
                    } else {
                        setDiscountType(1);
                        String discountAmountStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getDiscountAmount(), 11) : "";
                        quantityInput.setText(discountAmountStr);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                quantityInput.setText("");
                setPriceMode(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOff();
            if (Utils.isObjNotNull(roundOff)) {
                String adjustmentStr =
                        Utils.isObjNotNull(deviceSettings2)
                                ? Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), roundOff.getAmount(), false)
                                : "";
                adjustmentInput.setText(adjustmentStr);
                presenter.setDiscountAmount3(roundOff.getAmount());
                if (roundOff.getCrDrType() == 2) {
                    percentRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountFlag2(2);
                } else if (roundOff.getCrDrType() == 1) {
                    percentRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountFlag2(1);
                }
            }
            if (!purchase.isInvoiceGenerated()) {
                discountCheckBox.setChecked(true);
                dateText.setVisibility(View.INVISIBLE);
                costInput.setVisibility(View.VISIBLE);
                costInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }

            if (presenter.hasLinkedPayments) {
                discountCheckBox.setEnabled(false);
                discountCheckBox.setAlpha(0.5f);

                addButton.setVisibility(View.GONE);
            }
            List<TaxEntity> selectedTaxes = presenter.getTaxes2();


            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity tax = selectedTaxes.get(j);
                        tax.setTaxDisable(false);
                        tax.setTaxName(taxEntities.get(i).getTaxName());
                        tax.setTaxSelected(true);
                        tax.setTaxValuesList(taxEntities.get(i).getTaxValuesList());

                        if (selectedTaxes.get(j).getPercentage() == 0) {
                            tax.setTaxIsZero(true);
                        } else {
                            tax.setTaxIsZero(false);
                        }
                        taxEntities.set(i, tax);
                    }
                }
            }
            if (presenter.isTaxApplicable()) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0.0) {
                        taxEntities.remove(i);
                        i--;
                    }
                }
            }
            presenter.loadInvoiceCustomFields();
            presenter.loadListItemCustomFields();
            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }
            for (int i = 0; i < taxEntities.size(); i++) {
                taxEntities.get(i).setTaxName(
                        Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
            }
            itemAdapter.updateList(taxEntities);
            displayClientDetails(selectedClient = presenter.getClient());
            presenter.calculateTotals();
            // A failure to load payment links is recorded and does not stop the rest of the form
            // from filling in.
            try {
                presenter.loadPaymentLinks();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            attachmentContainer.setVisibility(View.VISIBLE);
            addressSection.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            attachmentRow.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(presenter.getAttachment())) {
                String filename = presenter.getAttachment().getFileName();
                if (Utils.isStringNotNull(filename)) {
                    File clientImage = new File(StorageUtils.getClientSignatureDownloadDirectory(context), filename);
                    File clientImage2 = new File(StorageUtils.getTempDirectory(context), filename);
                    if (!clientImage.exists() && !clientImage2.exists()) {
                        addAccountIcon.setVisibility(View.GONE);
                        dateIcon.setVisibility(View.VISIBLE);
                    } else {
                        Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
                        if (tick != null) {
                            DrawableCompat.setTint(tick, getResources().getColor(2131099761));
                        }
                        dateIcon.setVisibility(View.GONE);
                        signatureLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
                        signatureLabel.setCompoundDrawablePadding(10);
                        signatureLabel.setText(2131887128);
                        addAccountIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (presenter.getCustomDashboards().get(110) != null && ((CustomDashboardModel) Objects.requireNonNull(presenter.getCustomDashboards().get(110))).isShow()) {
            chargesList2.setVisibility(View.VISIBLE);
        } else {
            if (!presenter.canEdit) {
                chargesList2.setVisibility(View.GONE);
            } else {
                chargesList2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps only account details whose tax type is 2, removing the others from the caller's list
     * in place. The i-- revisits the shifted index.
     */
    private void applyTaxes(int flow, List<TaxAccountDetailEntity> taxAccountDetails2) {
        for (int i = 0; i < taxAccountDetails2.size(); i++) {
            if (taxAccountDetails2.get(i).getTaxType() != 2) {
                taxAccountDetails2.remove(i);
                i--;
            }
        }

        presenter.mergeTaxAccounts(taxAccountDetails2, flow);

        // Discount type, price mode and payment mode are reset only when the flow differs from the
        // presenter's current selection index. This check runs after the merge.
        if (flow != presenter.getSelectionIndex()) {
            setDiscountType(0);
            setPriceMode(0);
            setPaymentMode(flow);
        }

    }

    /**
     * Writes the presenter's adjustment value as the product's purchase rate and updates it
     * through the DAO on the calling thread. It then schedules an inventory recalculation for this
     * product only.
     */
    private void saveProductPurchaseRate(ProductEntity product) {
        if (Utils.isObjNotNull(product)) {
            product.setPurchaseRate(presenter.getAdjustmentValue());
        }
        AccountingAppDatabase.getInstance(getActivity()).productDao().update(product);
        product.isEnableInvoice();
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333, Collections.singletonList(product.getUniqueKeyProduct()), false, false);
    }

    /**
     * Either notes or a reference is enough to show the tinted tick and the filled-in label. With
     * neither, the tick drawable is cleared and the add icon returns.
     */
    private void updateAttachmentState() {
        if (Utils.isStringNotNull(presenter.getNotes()) || Utils.isStringNotNull(presenter.getReference())) {
            Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
            if (tick != null) {
                DrawableCompat.setTint(tick, getResources().getColor(2131099761));
            }
            attachIcon.setVisibility(View.VISIBLE);
            addAttachmentIcon.setVisibility(View.GONE);
            attachmentLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
            attachmentLabel.setCompoundDrawablePadding(10);
            attachmentLabel.setText(2131887128);
        } else {
            attachIcon.setVisibility(View.GONE);
            addAttachmentIcon.setVisibility(View.VISIBLE);
            attachmentLabel.setText(2131886158);
            attachmentLabel.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Does nothing unless the permission check passes. A null default adapter, which means no
     * Bluetooth hardware, or a disabled adapter leads to an enable request instead of opening a
     * scanner.
     */
    private void checkBluetoothScanner(boolean scannerAllowed) {
        if (checkBluetoothPermission(2131296774)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!Utils.isObjNotNull(adapter)
                    || (Utils.isObjNotNull(adapter) && !adapter.isEnabled())) {
                requestBluetoothEnable();
            } else {
                if (scannerAllowed) {
                    showScannerMode();
                } else {
                    toggleManualSearch(true);
                }
            }
        }
    }
}
