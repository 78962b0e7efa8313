package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.List;

import graphics.DrawableTintHelper;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

public class SalesStepOneFragment extends Fragment implements ClientSelectionListener,
        FormatNoDialog.FormatNoListener,
        FieldChangeListener,
        AddProductDialog.OnProductAddedListener,
        DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback,
        CustomFieldActionListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener,
        DialogInterface.OnCancelListener,
        ConfirmDeleteDialog.ConfirmDialogListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener {

    @BindView(R.id.client_selector_rl)
    LinearLayout clientSelectorRl;
    @BindView(R.id.client_organisation_auto_tv)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.edit_client)
    TextView editClient;
    @BindView(R.id.invoice_date_tv)
    TextView invoiceDateTv;
    @BindView(R.id.product_not_selected_tv)
    TextView productSelectionTv;
    @BindView(R.id.invoice_balance_rl)
    RelativeLayout invoiceBalanceRl;
    @BindView(R.id.invoice_total_paid_rl)
    RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoice_total_write_off_rl)
    RelativeLayout invoiceTotalWriteOffRl;
    @BindView(R.id.save_as_credit_click)
    LinearLayout saveAsCreditClick;

    @BindView(R.id.invoicing_required_switch)
    AppCompatCheckBox invoiceRequiredSwitch;

    @BindView(R.id.add_header_fotter_sign_tv)
    TextView addHeaderFooterSignTv;

    @BindView(R.id.multiple_doc_selectedCount_Tv)
    TextView attachmentCountTv;

    private ClientEntity selectedClient;
    private DeviceSettingEntity deviceSetting;
    InvoicePresenter salesPresenter;
    @BindView(R.id.product_amount_et)
    DecimalEditText productAmountEdt;
    @BindView(R.id.product_discount_percentage_et)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.product_disount_amount_et)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.roundoff_minus_signed_rb)
    RadioButton roundOffMinusRb;
    @BindView(R.id.roundoff_plus_signed_rb)
    RadioButton roundOffPlusRb;

    @BindView(R.id.round_off_et)
    DecimalEditText roundOffAmountDet;

    @BindView(R.id.discount_percentage_amount_edt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discount_amount_edt)
    DecimalEditText discountAmountEdt;


    private SalePurchaseTaxListAdapter taxListAdapter;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private List<TaxEntity> taxEntities;
    private final int clientRequestCode;
    private List<OtherChargeEntity> otherCharges;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private String allowedChars;
    private final Observer<List<PaymentLinkModel>> paymentLinkListObserver;


    @BindView(R.id.next_click)
    TextView nextClick;
    @BindView(R.id.save_click)
    LinearLayout saveClick;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.invoice_no_tv)
    TextView invoiceNoTv;

    @BindView(R.id.notes_et)
    EditText notesEt;

    @BindView(R.id.ref_no_tv)
    TextView refNoTv;

    @BindView(R.id.ref_no_et)
    EditText refNoEt;

    @BindView(R.id.po_number_et)
    EditText poNumberET;

    @BindView(R.id.po_date_tv)
    TextView poDateTv;

    /**
     * Fills step one from an existing sale for editing. This rewrites taxEntities and otherCharges
     * in place, so those lists hold the merged selections afterwards.
     */
    private void bindSalesEntity(SalesEntity salesEntity) {


        setupTaxViewsAndNotes();


        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        // getViewLifecycleOwner() throws if the view does not exist yet, so this method must run
        // after the view is created.
        salesPresenter.getPaymentLinkLiveData().observe(getViewLifecycleOwner(), paymentLinkListObserver);
        applyDiscountOnFlag(salesEntity.getDiscountOnFlag());
        saveTv.setText(getString(R.string.update));
        nextClick.setText(getString(R.string.edit_payment_Details));
        notesEt.setText(salesEntity.getNotes());
        invoiceNoTv.setText(salesEntity.getSalesFormatNumber());
        salesPresenter.setHeaderInvoice(salesEntity.getHeaderInvoice());
        salesPresenter.setFooterInvoice(salesEntity.getFooterInvoice());
        salesPresenter.setNotes(salesEntity.getNotes());
        // The reference row is shown only for a non-empty value, but the presenter always gets the
        // value, even null.
        if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(salesEntity.getInvoiceRefNo());
        }
        salesPresenter.setInvoiceRefNo(salesEntity.getInvoiceRefNo());
        updateInvoiceDate();
        updateHeaderFooterSignView();
        // With no device settings the date is left blank rather than formatted.
        String invoiceDate = Utils.isObjNotNull(deviceSetting) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), salesEntity.getCreateDate()) : "";
        invoiceDateTv.setText(invoiceDate);
        salesPresenter.setPoNumber(salesEntity.getPoNumber());
        poNumberET.setText(salesEntity.getPoNumber());
        // With no PO date the field shows the select-date prompt instead.
        String poDate = Utils.isObjNotNull(salesEntity.getPoDate()) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), salesEntity.getPoDate()) : getResources().getString(R.string.select_po_date);
        poDateTv.setText(poDate);
        salesPresenter.setPoDate(salesEntity.getPoDate());
        updateDueDate(salesEntity.getDueDateFlag(), salesEntity.getDueDate());

        // Flag 0 restores the discount from the presenter's DiscountEntity. A discountFlag of 0
        // means percentage mode, any other value means amount mode. The 13 and 11 here must match
        // the arguments the watchers use when parsing the same fields.
        if (salesEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = salesPresenter.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    String discountAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13) : "";
                    discountPercentageEdt.setText(discountAmount);
                } else {
                    setDiscountMode(1);
                    String discountAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11) : "";
                    discountAmountEdt.setText(discountAmount);
                }
            }
        } else {
            // Any other flag clears both discount fields and resets the discount type to 0.
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOffEntity = salesPresenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundOff = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
            roundOffAmountDet.setText(roundOff);
            salesPresenter.setRoundOffAmount(roundOffEntity.getAmount());

            // Type 2 checks the plus button and type 1 the minus button. Any other value leaves
            // both buttons and the presenter's type unchanged.
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }
        // A sale without a generated invoice checks the switch and shows the manual product amount
        // field instead of the no-product message.
        if (!salesEntity.isInvoiceGenerated()) {
            invoiceRequiredSwitch.setChecked(true);
            productSelectionTv.setVisibility(View.INVISIBLE);
            productAmountEdt.setVisibility(View.VISIBLE);
            String productAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), salesEntity.getProductAmount(), 11) : "";
            productAmountEdt.setText(productAmount);

        }

        // When editing is locked, the user can change neither the invoice switch nor the client.
        if (salesPresenter.editLocked) {
            invoiceRequiredSwitch.setEnabled(false); //disable invoice generated button
            invoiceRequiredSwitch.setAlpha(0.5f);
            editClient.setVisibility(View.GONE); //hide client edit option
        }

        List<TaxEntity> selectedTaxes = salesPresenter.getSelectedTaxList();
        if (Utils.isObjNotNull(selectedTaxes) && Utils.isObjNotNull(taxEntities)) {
            new Gson().toJson(taxEntities);
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxEntity = selectedTaxes.get(j);
                        taxEntity.setTaxDisable(false); //false means enable tax
                        taxEntity.setTaxName(taxEntities.get(i).getTaxName());
                        taxEntity.setTaxSelected(true);
                        taxEntity.setTaxInclExcl(selectedTaxes.get(j).getTaxInclExcl());
                        taxEntity.setTaxValuesList(taxEntities.get(i).getTaxValuesList());
                        taxEntity.setTaxIsZero(selectedTaxes.get(j).getPercentage() == 0);
                        // The saved selection replaces the master entry, keeping its own
                        // percentage and incl/excl type. It takes the display name and value list
                        // from the master entry, and it is marked zero when its saved percentage
                        // is 0.
                        taxEntities.set(i, taxEntity);
                    } else {
                        salesPresenter.isTaxEnabled();
                    }
                }
            }
        }
        //if Tax amount is 0, check whether tax is enable/disable from tax accounts list
        boolean taxEnable = salesPresenter.isTaxEnabled();
        if (taxEnable) {
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxAccountDetails.size(); j++) {
                    // Copy the enable flag from the tax account whose unique key matches this tax
                    // entry.
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                        taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                    }
                }
                // Drop taxes whose account is enabled (1) but whose calculateTax is 0.
                // Decrementing i after the removal makes the loop check the element that moved
                // into slot i; without it that element would be skipped.
                if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0) {
                    taxEntities.remove(i);
                    --i;
                }
            }
        }
        // Names become display names only after filtering, so every entry left in the list is
        // converted exactly once before it reaches the adapter.
        for (int i = 0; i < taxEntities.size(); i++) {
            taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
        }
        taxListAdapter.setTaxList(taxEntities);
        List<OtherChargeEntity> selectedOtherCharges = salesPresenter.getSelectedOtherChargeList();
        if (Utils.isObjNotNull(selectedOtherCharges) && Utils.isObjNotNull(otherCharges)) {
            for (int i = 0; i < otherCharges.size(); i++) {
                for (int j = 0; j < selectedOtherCharges.size(); j++) {
                    // The saved charge replaces the master entry and keeps its amount. It is
                    // marked zero when that amount is 0.
                    if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(selectedOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = selectedOtherCharges.get(j);
                        otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                        otherChargeEntity.setOtherChargeIsZero(selectedOtherCharges.get(j).getChargeAmount() == 0);
                        otherCharges.set(i, otherChargeEntity);
                    }
                }
            }
        }
        otherChargesAdapter.setCharges(otherCharges);
        salesPresenter.refreshTaxes();
        salesPresenter.refreshOtherCharges();
        if (salesPresenter.getSelectedClient() != null && Utils.isObjNotNull(salesPresenter.getSelectedClient().getOrgName())) {
            clientOrgName.setText(Utils.getAccountName(getActivity(), salesPresenter.getSelectedClient().getOrgName()));
        }
        // The attachment count is shown only when there is at least one attachment. Otherwise the
        // view keeps its current visibility.
        if (salesPresenter.getAttachmentList().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(salesPresenter.getAttachmentList().size()));

        }

        selectedClient = salesPresenter.getSelectedClient();
        showClientDetails(selectedClient);

        // Runs after the tax and charge lists and the client are set, so the totals and balance
        // include them.
        salesPresenter.refreshTotals();
        salesPresenter.refreshBalance();
        // Edit mode hides save-as-credit and always shows the balance, paid and write-off rows.
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);
        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        updateSignatureView(salesPresenter.getSignatureAttachment());

    }

    /**
     * Restricts both product discount fields to the characters allowed by the device settings and
     * pushes each valid edit to the presenter.
     */
    private void setupDiscountWatchers() {
        prodDiscountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text from before the edit so the validator can compare against it or fall
            // back to it.
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String percentage = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, allowedChars, deviceSetting.getCurrencyFormat());
                // A non-null result is corrected text. setText fires this watcher again with that
                // text, and the cursor is moved to the end.
                if (percentage != null) {
                    prodDiscountPercentageEdt.setText(percentage);
                    prodDiscountPercentageEdt.setSelection(percentage.length());
                } else {
                    // An empty field, or one holding only allowedChars, counts as a zero
                    // percentage.
                    if (s.toString().equals("") || s.toString().equals(allowedChars)) {
                        salesPresenter.setProductDiscountPercentage(0);
                    } else {
                        // 13 matches the value used when this field is filled from a saved sale.
                        double doublePercentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                        salesPresenter.setProductDiscountPercentage(doublePercentage);
                    }
                    refreshDiscountTotal();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        prodDiscountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount goes to the presenter as text; only empty or allowedChars-only input
                // is replaced with "0".
                String amount = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
                if (amount != null) {
                    prodDiscountAmountEdt.setText(amount);
                    prodDiscountAmountEdt.setSelection(amount.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(allowedChars)) {
                        salesPresenter.setProductDiscountAmount("0");
                    } else {
                        // This reads the field's trimmed text rather than s, so leading or
                        // trailing spaces are never passed on.
                        String discountAmount = prodDiscountAmountEdt.getText().toString().trim();
                        salesPresenter.setProductDiscountAmount(discountAmount);
                    }
                    refreshDiscountTotal();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @BindView(R.id.manage_products_layout)
    LinearLayout manageInventoryLayout;

    /**
     * Shows the manage-products layout only while the button is checked.
     */
    private void toggleManageInventory(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            manageInventoryLayout.setVisibility(View.VISIBLE);
        } else {
            manageInventoryLayout.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.header_footer_tick)
    ImageView headerFooterTick;
    @BindView(R.id.header_footer_sign_plus_icon)
    ImageView headerFooterSignPlusIconSign;

    /**
     * Switches the header/footer control between edit and add states, depending on whether the
     * presenter holds a header or footer.
     */
    private void updateHeaderFooterSignView() {

        if (Utils.isStringNotNull(salesPresenter.getHeaderInvoice()) || Utils.isStringNotNull(salesPresenter.getFooterInvoice())) {
            Drawable editDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit_pencil);
            // getDrawable can return null. In that case the tint is skipped and no icon is shown.
            if (editDrawable != null) {
                DrawableTintHelper.setTint(editDrawable, getResources().getColor(R.color.blue_text_colour));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
            // The padding is given in pixels, not dp.
            addHeaderFooterSignTv.setCompoundDrawablePadding(10);
            addHeaderFooterSignTv.setText(R.string.edit);
        } else {
            headerFooterTick.setVisibility(View.GONE);
            headerFooterSignPlusIconSign.setVisibility(View.VISIBLE);

            addHeaderFooterSignTv.setText(R.string.add);
            // Clears any edit icon left over from the edit state.
            addHeaderFooterSignTv.setCompoundDrawables(null, null, null, null);
        }
    }


}
