package com.cydanex.bookkeeping.fragments;
import callbacks.AmountDiscountRunnable;
import callbacks.DiscountDropDownClickListener;
import callbacks.DiscountDropDownFocusListener;
import callbacks.DiscountTypeSelectedListener;
import callbacks.PercentageDiscountRunnable;
import callbacks.ProductSavedRunnable;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.zxing.BarcodeFormat;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import viewmodel.InvoiceItemsController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import barcode.BarcodeResult;
import dialogs.ConfirmationDialog;

public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener, FragmentCallbacks.Listener, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    private List<ProductEntity> catalogProducts;
    InvoiceItemsController presenter;
    @BindView
    DecimalEditText discountAmountEdt;
    @BindView
    DecimalEditText discountPercentageEdt;
    @BindView
    AccountAutoCompleteView discountDropDown;
    @BindView
    LinearLayout discountLL;
    @BindView
    DecimalEditText prodDiscountAmountEdt;
    @BindView
    DecimalEditText prodDiscountPercentageEdt;
    @BindView
    LinearLayout prodDiscountLL;
    @BindView
    DecimalEditText roundOffAmountDet;
    @BindView
    RadioButton roundOffMinusRb;
    @BindView
    RadioButton roundOffPlusRb;
    @BindView
    EditText notesEt;
    @BindView
    DecimalEditText productAmountEdt;
    @BindView
    EditText productUnitEdt;
    @BindView
    EditText productDescEdt;
    @BindView
    RecyclerView productTaxListRv;
    @BindView
    LinearLayout clientSelectorRl;
    @BindView
    CheckBox invoiceRequiredSwitch;
    @BindView
    RelativeLayout invoiceTotalPaidRl;
    @BindView
    RelativeLayout invoiceBalanceRl;
    @BindView
    LinearLayout saveAsCreditClick;
    @BindView
    LinearLayout saveClick;
    @BindView
    TextView mTvNewDueDate;
    @BindView
    TextView mDueDateTV;
    @BindView
    EditText refNoEt;
    @BindView
    ImageView signatureTick;
    @BindView
    ImageView plusIconSign;
    @BindView
    EditText edt_barcode;
    @BindView
    SwitchCompat inventorySwitch;
    @BindView
    DecimalEditText openingStockEdt;
    @BindView
    DecimalEditText minimumStockEdt;
    @BindView
    TextView refNoTv;
    @BindView
    TextView productSelectionTv;
    @BindView
    TextView editClient;
    @BindView
    TextView addSignatureTv;
    @BindView
    TextView attachmentCountTv;
    private List<ProductEntity> inventoryProducts;
    private Collection<BarcodeFormat> barcodeFormats;
    private ProductEntity selectedProduct;
    private List<TaxEntity> productTaxes;
    private SalePurchaseTaxListAdapter productTaxAdapter;
    private DeviceSettingEntity deviceSetting;
    private Handler handler;
    private Context context;

    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private ArrayList<String> dueDateOptions;
    private int dueDateMode;
    private List<ProductEntity> filteredProducts;
    private androidx.lifecycle.t_2<PurchaseEntity> purchaseObserver;

    /**
     * Saves the edited product, then queues the inventory recalculation for its key. The update
     * comes first so the queued work sees the new values. Completion is posted through handler.
     */
    private void saveProduct2() {
        long org_id = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
        selectedProduct.setRate(0.0);
        selectedProduct.setDescription(productDescEdt.getText().toString().trim());
        selectedProduct.setOrgId(org_id);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
        selectedProduct.setPushFlag(2);
        selectedProduct.setQty(presenter.getProductQty());
        selectedProduct.setTotal(presenter.getProductTotal());
        selectedProduct.setPurchaseRate(presenter.getPurchaseRate());
        selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
        selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
        selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());

        // Stock limits are only rewritten when inventory is on, otherwise the product keeps its
        // previous values. Empty text or a missing deviceSetting gives 0.0.
        if (inventorySwitch.isChecked()) {
            String minStock = minimumStockEdt.getText().toString().trim();
            String openingStockQty = openingStockEdt.getText().toString().trim();
            if (Utils.isStringNotNull(openingStockQty) && Utils.isObjNotNull(deviceSetting)) {
                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockQty, 12));
            } else {
                selectedProduct.setOpeningStockQty(0.0);
            }
            if (Utils.isStringNotNull(minStock) && Utils.isObjNotNull(deviceSetting)) {
                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStock, 12));
            } else {
                selectedProduct.setMinStockQty(0.0);
            }
        }
        database.productDao().update(selectedProduct);
        selectedProduct.isEnableInvoice();
        InventoryCalculationWorkManager.enqueueCalculation(context, 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        handler.post(new ProductSavedRunnable(this));
    }

    private void setupTaxList2() {
        // Both callbacks are empty, so edits in this tax list trigger no field-change handling.
        productTaxAdapter = new SalePurchaseTaxListAdapter(context, new FieldChangeListener() {
            @Override
            public void onFieldChanged(String s, int position) {
            }

            @Override
            public void onFieldsChanged() {
            }
        }, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productTaxListRv.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list scrolls with its parent instead of inside it.
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(productTaxAdapter);


    }


    /**
     * A null list is ignored and the previous catalog is kept. filteredProducts is always derived
     * from the list just stored.
     */
    private void applyProductList(List<ProductEntity> allProductList) {
        if (Utils.isObjNotNull(allProductList)) {
            catalogProducts = allProductList;
            filteredProducts = presenter.filterProducts(allProductList);
            setupProductNameAutocomplete();
        }
    }

    /**
     * Flag 1 shows the per-product discount and clears the other section's fields. Flag 0 does the
     * reverse. Any other value clears and hides both.
     */
    private void setDiscountType2(int discountType) {
        presenter.setDiscountOnFlag(discountType);
        if (discountType == 1) {
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountLL.setVisibility(View.VISIBLE);
            discountLL.setVisibility(View.GONE);
        } else if (discountType == 0) {
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.VISIBLE);
        } else {
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.GONE);
        }
    }

    private void setProductList(List<ProductEntity> productEntities) {
        if (Utils.isObjNotNull(productEntities)) {
            inventoryProducts = productEntities;
        }
    }


    /**
     * Mode 0 is percentage, and any other value is amount, which needs a non-null deviceSetting
     * for the currency symbol. Both fields are cleared on every switch, so a value typed in one
     * mode never carries into the other.
     */
    private void setDiscountMode(int mode) {

        if (mode == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            presenter.setPercentageDiscountSelected(true);
            presenter.setAmountDiscountSelected(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            String currencySymbol = deviceSetting.getCurrencySymbol();
            discountDropDown.setText(currencySymbol);
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            presenter.setPercentageDiscountSelected(false);
            presenter.setAmountDiscountSelected(true);
            discountAmountEdt.requestFocus();
        }
        // Recalculation runs only after both presenter flags are set, so the totals use the new
        // mode.
        presenter.updateCalculation();

    }

    /**
     * A null list changes nothing, not even the totals. An empty list hides the paid and balance
     * rows only outside edit mode; in edit mode they keep their current state.
     */
    private void updateInvoiceBalanceVisibility(List<?> list) {
        if (Utils.isObjNotNull(list)) {
            if (!list.isEmpty()) {
                invoiceBalanceRl.setVisibility(View.VISIBLE);
                invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            } else if (!presenter.isEditMode()) {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
            }
            presenter.updateCalculation();
        }
    }

    private void setupDiscountDropdown() {
        ArrayList<String> listData = new ArrayList<>();
        // The order matters: index 0 is the percent symbol and index 1 the currency symbol,
        // matching modes 0 and 1 of setDiscountMode.
        listData.add(getString(R.string.percent_symbol));
        String currencySymbol = deviceSetting.getCurrencySymbol();
        listData.add(currencySymbol);

        ArrayAdapter<String> decimalAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, listData);
        discountDropDown.setAdapter(decimalAdapter);
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);
        discountDropDown.setOnClickListener(new DiscountDropDownClickListener(this, listData));

        discountDropDown.setOnFocusChangeListener(new DiscountDropDownFocusListener(this, listData));

        // Both radio buttons recalculate on every check change. Setting them programmatically, as
        // the populate methods do, also recalculates.
        roundOffMinusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                recalculateTotals();
            }
        });

        roundOffPlusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                recalculateTotals();
            }
        });

        discountDropDown.setOnItemClickListener(new DiscountTypeSelectedListener(this));
        // Only a new entry defaults to percentage mode. In edit mode the mode is set later from
        // the stored discount.
        if (!presenter.isEditMode()) {
            setDiscountMode(0);
        }

    }


    /**
     * A null barcode leaves the field and focus untouched.
     */
    private void showScannedBarcode(BarcodeResult result) {
        if (result.getBarcode() != null) {
            String barcode = result.getBarcode();
            edt_barcode.setText(barcode);
            edt_barcode.requestFocus();
        }
    }


    /**
     * Shows the given due date and stores the selected due-date mode;
     * only the custom mode (2) lets the user edit the date.
     */
    private void setDueDate(int mode, Date selectedDueDate) {
        if (Utils.isObjNotNull(selectedDueDate) && Utils.isObjNotNull(mode)) {
            String showingDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), selectedDueDate);
            mTvNewDueDate.setText(showingDate);
            mTvNewDueDate.setVisibility(View.VISIBLE);
            // mode is used as an index into dueDateOptions, so it must lie within that list.
            mDueDateTV.setText(dueDateOptions.get(mode));
            dueDateMode = mode;
            presenter.setDueDate(selectedDueDate);
            presenter.setDueDateMode(mode);
            if (mode != 2) {
                mTvNewDueDate.setEnabled(false);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));

            } else {
                mTvNewDueDate.setEnabled(true);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
            }
        }
    }

    /**
     * The prompt text is shown in blue, while a real date or an empty field is grey.
     */
    private void updateDueDateColor() {
        String currentAccessDate1 = mTvNewDueDate.getText().toString();
        if (Utils.isStringNotNull(currentAccessDate1)) {
            if (currentAccessDate1.equals(getString(R.string.select_date))) {
                mTvNewDueDate.setTextColor(context.getResources().
                        getColor(R.color.blue_text_colour));
            } else {
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
            }
        } else {
            mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
        }
    }

    /**
     * Stores the mode in both the field and the presenter before the switch, so every branch sees
     * it. Mode 0 also clears the presenter's due date.
     */
    private void setDueDateType(int mode) {
        dueDateMode = mode;
        presenter.setDueDateMode(mode);

        switch (mode) {
            case 0:  //No due date
                mTvNewDueDate.setText("");
                mTvNewDueDate.setEnabled(false);
                presenter.setDueDate(null);
                break;
            case 2: //Custom due date
                mTvNewDueDate.setVisibility(View.VISIBLE);
                mTvNewDueDate.setEnabled(true);
                Date savedDueDate = getDueDate();
                if (Utils.isObjNotNull(savedDueDate)) {
                    DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", savedDueDate);
                    mTvNewDueDate.setText(getString(R.string.select_date));
                } else {
                    mTvNewDueDate.setText(getString(R.string.select_date));
                }
                break;
            // The same day count feeds both the displayed text and the stored date, so they agree.
            // With no invoice date the field stays empty and the stored due date is left
            // unchanged.
            default: // Due date counted from the invoice date
                mTvNewDueDate.setVisibility(View.VISIBLE);
                mTvNewDueDate.setText("");
                mTvNewDueDate.setEnabled(false);
                Date invoiceDate = presenter.getInvoiceDate();
                if (invoiceDate != null) {
                    mTvNewDueDate.setText(DateUtil.addNoOfDays(invoiceDate, DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), getDueDaysForTerm(mode)));
                    presenter.setDueDate(DateUtil.addNoOfDays(invoiceDate, getDueDaysForTerm(mode)));
                }
                break;
        }
        // mode indexes dueDateOptions here in every branch, including 0.
        mDueDateTV.setText(dueDateOptions.get(mode));
        updateDueDateColor();
    }

    private void populateDiscountFields(DiscountEntity discountData) {
        // The discount section is chosen first because setDiscountType2 clears the fields it
        // hides. The stored values are then written 150 ms later by the posted runnables, after
        // setDiscountMode has cleared the fields.
        setDiscountType2(presenter.getDiscountOnFlag());
        if (Utils.isObjNotNull(discountData)) {
            if (Utils.isObjNotNull(discountData)) {
                if (discountData.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    Handler h = new Handler();
                    h.postDelayed(new PercentageDiscountRunnable(this, discountData), 150);
                } else {
                    setDiscountMode(1);
                    Handler handler = new Handler();
                    handler.postDelayed(new AmountDiscountRunnable(this, discountData), 150);
                }
            }
        }
        RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
            roundOffAmountDet.setText(amount);
            presenter.setRoundOffAmount(roundOffEntity.getAmount());
            // Type 2 checks minus and type 1 checks plus. Any other type leaves both buttons and
            // the presenter's round-off type unchanged.
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                presenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                presenter.setRoundOffType(1);
            }
        }
        notesEt.setText(presenter.getNotes());

        showClientDetails(presenter.getClientEntity());
        updateHeaderFooterSign();
        updateSignatureView(presenter.getSignatureAttachment());
        updateDiscountTaxSection();
    }

    /**
     * Fills the form from a stored purchase. productTaxes, taxAccountDetails and taxListAdapter
     * must already exist, and deviceSetting is read without a null check when the invoice was not
     * generated.
     */
    private void populateFromPurchase(PurchaseEntity purchase) {
        updateDiscountTaxSection();
        // The discount section is chosen before any discount value is written, because
        // setDiscountType2 clears the fields of the sections it hides.
        setDiscountType2(purchase.getDiscountOnFlag());
        notesEt.setText(purchase.getNotes());
        presenter.setHeaderInvoice(purchase.getHeaderInvoice());
        presenter.setFooterInvoice(purchase.getFooterInvoice());
        // The reference label is shown only for a non-empty value, but the presenter receives the
        // value either way.
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(purchase.getRefNo());
        }
        presenter.setRefNo(purchase.getRefNo());
        refreshFormFromViewModel();
        if (Utils.isObjNotNull(presenter)) {

            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discountEntity = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discountEntity)) {
                    // setDiscountMode clears both discount fields, so the stored percentage or
                    // amount has to be written after the call, not before.
                    if (discountEntity.getDiscountFlag() == 0) {
                        setDiscountMode(0);
                        discountPercentageEdt.setText(Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13) : "");
                    } else {
                        setDiscountMode(1);
                        discountAmountEdt.setText(Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11) : "");
                    }
                }
            } else {
                discountPercentageEdt.setText("");
                discountAmountEdt.setText("");
                setDiscountType(0);
            }
            RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();
            if (Utils.isObjNotNull(roundOffEntity)) {
                String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
                roundOffAmountDet.setText(amount);
                presenter.setRoundOffAmount(roundOffEntity.getAmount());
                if (roundOffEntity.getCrDrType() == 2) {
                    roundOffMinusRb.setChecked(true);
                    roundOffPlusRb.setChecked(false);
                    presenter.setRoundOffType(2);
                } else if (roundOffEntity.getCrDrType() == 1) {
                    roundOffMinusRb.setChecked(false);
                    roundOffPlusRb.setChecked(true);
                    presenter.setRoundOffType(1);
                }
            }

            // With no generated invoice, the product picker becomes INVISIBLE and keeps its layout
            // space, and the plain amount field takes its place.
            if (!purchase.isInvoiceGenerated()) {
                invoiceRequiredSwitch.setChecked(true);
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                productAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }

            // An edit-restricted purchase keeps its invoice switch fixed and hides client editing.
            if (presenter.editRestricted) {
                invoiceRequiredSwitch.setEnabled(false);
                invoiceRequiredSwitch.setAlpha(0.5f);
                editClient.setVisibility(View.GONE);
            }

            List<TaxEntity> purchaseTaxesList = presenter.getPurchaseTaxList();

            // Each product tax whose key matches a purchase tax is replaced by the purchase's
            // TaxEntity. The replacement keeps the product tax's name and value list and is marked
            // enabled and selected. Unmatched product taxes stay as they were.
            for (int i = 0; i < productTaxes.size(); i++) {
                for (int j = 0; j < purchaseTaxesList.size(); j++) {
                    if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(purchaseTaxesList.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxItem = purchaseTaxesList.get(j);
                        taxItem.setTaxDisable(false);
                        taxItem.setTaxName(productTaxes.get(i).getTaxName());
                        taxItem.setTaxSelected(true);
                        taxItem.setTaxValuesList(productTaxes.get(i).getTaxValuesList());
                        // An exact percentage of 0 marks the tax as zero. Any non-zero value
                        // clears the mark, so a reused entity never keeps a stale true.
                        if (purchaseTaxesList.get(j).getPercentage() == 0) {
                            taxItem.setTaxIsZero(true);
                        } else {
                            taxItem.setTaxIsZero(false);
                        }
                        productTaxes.set(i, taxItem);
                    }
                }
            }
            if (presenter.shouldFilterDisabledTaxes()) {
                for (int i = 0; i < productTaxes.size(); i++) {
                    // The tax account's enable flag overwrites the product tax's flag when the
                    // unique keys match. The removal check below therefore uses the account's
                    // flag; unmatched taxes keep their own.
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            productTaxes.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (productTaxes.get(i).getEnable() == 1 && productTaxes.get(i).getCalculateTax() == 0) {
                        // Removing shifts the next tax into slot i, so i is stepped back to test
                        // that slot again. Without it, the tax after each removed one would be
                        // skipped.
                        productTaxes.remove(i);
                        i--;
                    }
                }
            }
            // Attachments are loaded before the count is read. The badge is only ever made visible
            // here, so a count of 0 leaves it as it was.
            presenter.loadAttachments();
            presenter.loadSignature();
            if (presenter.getAttachmentList().size() > 0) {
                attachmentCountTv.setVisibility(View.VISIBLE);
                attachmentCountTv.setText(String.valueOf(presenter.getAttachmentList().size()));
            }
            // This runs after the replacement loop, which copies raw names from productTaxes.
            // Every entry, replaced or not, then gets its display name before the adapter receives
            // the list.
            for (int j = 0; j < productTaxes.size(); j++) {
                productTaxes.get(j).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(j).getTaxName()));
            }
            taxListAdapter.setTaxList(productTaxes);
            presenter.updateCalculation();
            // An existing purchase always shows the client selector and the paid and balance rows,
            // and hides save-as-credit.
            clientSelectorRl.setVisibility(View.VISIBLE);
            saveAsCreditClick.setVisibility(View.GONE);
            invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            invoiceBalanceRl.setVisibility(View.VISIBLE);
            saveClick.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(presenter.getClientSignature())) {
                String fileName = presenter.getClientSignature().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    // The signature counts as present if the file exists in either the download or
                    // the temp directory. The plus icon returns only when both are missing.
                    File mFile = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                    File mLocalFile = new File(StorageUtils.getTempDirectory(context), fileName);
                    if (!mFile.exists() && !mLocalFile.exists()) {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                    } else {
                        Drawable edit_pencil = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                        // If the drawable cannot be resolved, it is passed on untinted as null,
                        // and the text shows with no icon.
                        if (edit_pencil != null) {
                            DrawableCompat.setTint(edit_pencil, getResources().getColor(R.color.blue_text_colour));
                        }
                        plusIconSign.setVisibility(View.GONE);
                        addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(edit_pencil, null, null, null);
                        addSignatureTv.setCompoundDrawablePadding(10);
                        addSignatureTv.setText(R.string.edit);
                        signatureTick.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        // A shown dashboard entry under key 110 forces the tax list visible whatever
        // showProductTax says. The key is checked for null first, so requireNonNull does not throw
        // here.
        if (presenter.getCustomDashboardMap().get(110) != null && ((CustomDashboardModel) Objects.requireNonNull(presenter.getCustomDashboardMap().get(110))).isShow()) {
            productTaxListRv.setVisibility(View.VISIBLE);
        } else if (!presenter.showProductTax) {
            productTaxListRv.setVisibility(View.GONE);
        } else {
            productTaxListRv.setVisibility(View.VISIBLE);
        }
    }
}
