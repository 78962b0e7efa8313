package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;
import viewmodel.InvoicePresenter;

public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener,
        FormatNoDialog.FormatNoListener,
        FieldChangeListener,
        AddProductDialog.OnProductAddedListener,
        DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback,
        ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener,
        DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener {

    private Context context;


    private final Observer<List<PaymentLinkModel>> paymentLinksObserver;
    private final Observer<List<PaymentLinkModel>> paymentLinkListObserver;
    InvoicePresenter salesPresenter;
    private DeviceSettingEntity deviceSetting;
    private final Observer<List<OtherChargeEntity>> otherChargesObserver;
    private CustomFieldShowAdapter customFieldAdapter;
    private ProductListRecyclerAdapter productListAdapter;
    private SalePurchaseTaxListAdapter taxListAdapter;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargesRl)
    RelativeLayout otherChargesRl;
    @BindView(R.id.organisationLayout)
    LinearLayout organisationLayout;
    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.poDateTv)
    TextView poDateTv;
    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;

    @BindView(R.id.productRl)
    RelativeLayout productRl;

    @BindView(R.id.discountTaxRl)
    RelativeLayout discountTaxRl;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.builtInBrScanner_lin_lay)
    LinearLayout builtInBrScanner_lin_lay;
    @BindView(R.id.bluetoothScanSplash_lin_lay)
    LinearLayout bluetoothScanSplash_lin_lay;
    @BindView(R.id.bluetoothScanningIndicator)
    ScanningIndicator bluetoothScanningIndicator;
    @BindView(R.id.bluetoothScanProductName)
    TextView bluetoothScanProductName;
    @BindView(R.id.bluetoothScanProdNameDesc)
    TextView bluetoothScanProdNameDesc;
    @BindView(R.id.barcodeView)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.RoundOffRl)
    RelativeLayout RoundOffRl;
    @BindView(R.id.mTvNewDueDate)
    TextView mTvNewDueDate;

    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;

    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;

    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;

    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.invoiceRequiredSwitch)
    AppCompatCheckBox invoiceRequiredSwitch;

    private ProductEntity selectedProduct;
    private int editingPosition;
    private int dateFieldType;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private List<TaxEntity> otherTaxEntities;
    private List<ProductEntity> productList;
    private List<ProductEntity> allProducts;
    private boolean isSalesReturn;
    private boolean builtInScanReady;
    private final int firstRequestCode;
    private final int secondRequestCode;
    private static int datePickerTarget;


    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Log.d("checkkk", "onCancel");
        // Cancelling the picker clears the PO date rather than keeping the previous one.
        salesPresenter.setPoDate(null);
        poDateTv.setText(getResources().getString(R.string.select_po_date));

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sale_step_one, container, false);
        ButterKnife.bind(this, view);
        initializeFragment();
        bindCustomFieldViews(view);
        setCustomFieldClickListeners();
        // Scoping to the activity shares one presenter instance with other fragments of the same
        // activity.
        salesPresenter = new ViewModelProvider(requireActivity()).get(InvoicePresenter.class);
        if (salesPresenter.isEditMode()) {
            clientSelectedLayout.setVisibility(View.VISIBLE);
            organisationLayout.setVisibility(View.GONE);
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);
        }
        setDiscountExpanded(false);
        setOtherChargesExpanded(false);
        toggleCustomFields(false);
        salesPresenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        salesPresenter.loadPaymentLinks();
        salesPresenter.getTaxAccountDetails().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
                // Keeps the latest list; it stays null until the first emission arrives.
                taxAccountDetails = taxAccountDetailEntities;
            }
        });
        salesPresenter.loadTaxes();
        salesPresenter.loadOtherCharges();

        loadDeviceSettings();
        inventorySwitch.setOnCheckedChangeListener(this::toggleInventoryMode);

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), setting -> {
            applyAppSettings(setting);
        });



        salesPresenter.getClientList().observe(getViewLifecycleOwner(), this::setClientList);

        if (salesPresenter.isEditMode()) {
            // Falls back to 0 when no organisation id is stored.
            long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            salesPresenter.setOrganisationId(orgId);

            // A non-zero count means a sales return already exists, so the sale is locked
            salesPresenter.getSalesReturnCount().observe(getActivity(), countrySale -> {
                // Any non-zero count locks the form. Nothing here sets the flag back to false, so
                // it stays set for the fragment's lifetime.
                if (countrySale != 0) {
                    isSalesReturn = true;
                    invoiceRequiredSwitch.setEnabled(false);
                    Utils.disable(productRl);
                    Utils.disable(addProductRL);
                    Utils.disable(discountTaxRl);
                    Utils.disable(discountTaxBodyLL);
                    Utils.disable(otherChargesRl);
                    Utils.disable(otherChargesBodyLL);
                    Utils.disable(RoundOffRl);
                    Utils.showToastMsg(getActivity(), getString(R.string.sales_return_already_present));
                }
            });
        }

        return view;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves the hour, minute, second and millisecond at zero, so the picked
        // date carries no time of day. Without it, the current clock time would be kept and a
        // same-day due date would not compare equal to the invoice date.
        calendar.clear();
        int shiftedValue = 7 << 1;
        calendar.set(Calendar.YEAR, year);
        // DatePicker reports the month zero-based, which matches Calendar.MONTH, so no adjustment
        // is needed.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The target is static, so it is shared by every instance of this fragment. 0 sets the
        // invoice date, 1 the due date and 3 the PO date; any other value ignores the pick.
        switch (datePickerTarget) {
            case 0:

                salesPresenter.setInvoiceDate(calendar.getTime());
                invoiceDateTv.setText(formatDisplayDate(calendar.getTime()));
                // A new invoice date recomputes the due date from the option held in
                // dateFieldType.
                applyDueDateOption(dateFieldType);
                break;


            case 1:
                String strDate = invoiceDateTv.getText().toString();
                Date date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), strDate);
                // The due date is kept only when it falls on or after the invoice date, which is
                // parsed back from the displayed text using the device date format. An earlier
                // pick leaves the stored due date unchanged and only shows a toast.
                if (calendar.after(DateUtil.convertDateToCalender(date)) || calendar.equals(DateUtil.convertDateToCalender(date))) {
                    salesPresenter.setDueDate(calendar.getTime());
                    mTvNewDueDate.setText(formatDisplayDate(calendar.getTime()));
                } else {
                    Utils.showToastMsg(context, getResources().getString(R.string.dont_set_duedate_before));
                }
                break;
            case 3:
                salesPresenter.setPoDate(calendar.getTime());
                poDateTv.setText(formatDisplayDate(calendar.getTime()));
                break;
        }
    }


    @Override
    public void onProductUpdated(ProductEntity product, int position, double previousQuantity) {
        try {
            if (product.isEnableInvoice()) {
                // The old quantity is passed negated, so the previous line's stock change is
                // reversed before the row is replaced. This happens only for invoice-enabled
                // products.
                salesPresenter.updateStockQuantity(product.getUniqueKeyProduct(), -previousQuantity);
            }
            // Position must be a valid index. If it is not, the exception is caught below after
            // stock has already been adjusted.
            productList.set(position, product);

            Log.v("checking_call", "10");
            // The round-off is cleared before totals are recomputed, so an adjustment made for the
            // old total is not carried onto the new one.
            resetRoundOff();
            salesPresenter.recalculateTotals();
            productListAdapter.setProducts(productList);
            taxListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Failures are logged and reported to Crashlytics instead of crashing, which can leave
            // the list and totals partly updated.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onTransactionNoResetClick() {
        FormatNoEntity formatNoEntity = salesPresenter.getFormatNoEntity();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();

        transactionNoResetDialog.setData(formatNoEntity.getSaleFormatName(),
                formatNoEntity.getSaleFormatNo(), 1, 0, true, this);
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onProductItemClick(int position) {
        // After a sales return is found, product rows can no longer be opened for editing.
        if (!isSalesReturn) {
            this.editingPosition = position;
            AddProductDialog addProductDialog = new AddProductDialog();
            addProductDialog.initDialog("edit_details", productList.get(position),
                    editingPosition, this, deviceSetting,
                    otherTaxEntities,
                    salesPresenter.getInvoiceTaxType(),
                    salesPresenter.getInvoiceDiscountType(),
                    111, salesPresenter.getInvoiceCurrency());
            addProductDialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }

    @Override
    public void onDialogButtonClick(int actionCode) {
        // Only the OK button zeroes the round-off and recomputes; any other button leaves it as it
        // is.
        if (R.id.dialogOk == actionCode) {
            salesPresenter.setRoundOffAmount(0.0);
            salesPresenter.recalculateTotals();
        }

    }


    @Override
    public void onFormatNoSelected(String transactionType, long transactionId) {

        salesPresenter.setFormatNoEdited(true);
        // The invoice number is the prefix followed by the id, for example "INV" and 42 give
        // "INV42". It is also marked as edited.
        salesPresenter.setInvoiceNo(transactionType.concat(String.valueOf(transactionId)));
        invoiceNoTv.setText(transactionType.concat(String.valueOf(transactionId)));
    }

    private void onProductsChanged(Boolean changed) {
        refreshProductViews();
    }

    private void requestReload() {
        salesPresenter.reloadData();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onListItemClick(AdapterView parent, View itemView, int position, long id) {
        selectListItem(position);
    }

    private void addSelectedProduct() {
        addProduct(selectedProduct);
    }

    private void onOptionItemClick(AdapterView parent, View itemView, int position, long id) {
        selectOption(position);
    }

    // Rounds the value to the nearest multiple of step
    private double roundToNearest(double value, double step) {
        // For 12.3 with a step of 0.5, 24.6 rounds to 25, which gives 12.5. Ties go toward
        // positive infinity, so -12.25 becomes -12.0. A step of zero yields zero.
        double rounded = Math.round(value / step);
        return rounded * step;
    }

    private void onConfirmDialogResult(View view, int buttonId, int which, Object data) {
        if (buttonId == R.id.dialogOk) {
            performConfirmedAction(view);
        }
    }

    // Rounds the value up to the next multiple of step
    private double roundUp(double value, double step) {
        // For 12.1 with a step of 0.5, 24.2 rises to 25, which gives 12.5. A step of zero yields
        // NaN.
        return Math.ceil(value / step) * step;
    }

    // Rounds the value down to the previous multiple of step
    private double roundDown(double value, double step) {
        // For 12.9 with a step of 0.5, 25.8 falls to 25, which gives 12.5. Results are doubles and
        // can carry binary error, for example with steps of 0.1.
        return Math.floor(value / step) * step;
    }

    private String formatDisplayDate(Date date) {
        // Returns an empty string until device settings are loaded.
        return Utils.isObjNotNull(deviceSetting)
                ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date) : "";
    }

    // Maps a due-date option to its number of days
    private int getDueDays(int option) {
        // Options 3 to 9 map to fixed day counts; every other option, including 0 to 2, gives 0
        // days.
        switch (option) {
            case 3:
                return 7;
            case 4:
                return 10;
            case 5:
                return 15;
            case 6:
                return 30;
            case 7:
                return 45;
            case 8:
                return 60;
            case 9:
                return 90;
            default:
                return 0;
        }
    }

    private void onItemPositionChanged(int position) {}

    private void showDiscountAmount(DiscountEntity entity) {
        discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), entity.getDiscountAmount(), 11));
    }

    @Override
    public void onSettingsChanged() {
        salesPresenter.recalculateTotals();
    }

    @Override
    public void onFormatChanged(String formatName, int formatNo) {
        salesPresenter.recalculateTotals();
    }

    @Override
    public void onSettingSaved() {
        salesPresenter.recalculateTotals();
    }

    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interruption is only logged; onPostExecute still runs, so the overlay is
                // always hidden.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(builtInBrScanner_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(builtInBrScanner_lin_lay, false);
            // The ready flag is set only after the overlay has been hidden.
            builtInScanReady = true;
            barcodeView.h();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BluetoothScanSplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indicator is hidden and stopped while the splash is visible, so the two never
            // show together.
            bluetoothScanningIndicator.setVisibility(View.GONE);
            bluetoothScanningIndicator.stopAnimation();
            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, false);
            // Clears the previous scan's text so it does not remain under the restarted indicator.
            bluetoothScanProductName.setText("");
            bluetoothScanProdNameDesc.setText("");
            bluetoothScanningIndicator.setVisibility(View.VISIBLE);
            bluetoothScanningIndicator.startAnimation();
        }
    }

}
