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

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.adapters.ProductListAdapter3;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class InvoiceFormFragment extends Fragment implements View.OnClickListener, QuantityListener,
        FormatNoDialog2.FormatNoListener, DialogActions, DeviceSelectListener.DeviceSelectCallback, DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener
{
    SalesInvoiceViewModel presenter;
    private ProductListAdapter3 productListAdapter;
    // Which date field the next date picker result is written to.
    private static int datePickerTarget = 0;
    private List<ProductEntity> products;
    SimpleStringAdapter customFieldAdapter;
    private DeviceSettingEntity deviceSettings;
    private Context appContext;

    private final int formRequestCode;
    private List<TaxEntity> taxes2;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private ProductTaxAdapter productAdapter;
    private ProductEntity selectedProduct;
    TextView clientHintLabel;
    LinearLayout clientLayout2;
    TextView dateText;
    RelativeLayout accountLayout;
    TextView productNameText;
    TextView quantityText;
    TextView priceText;
    TextView balanceLabel;
    TextView balanceView;
    TextView balanceText2;
    TextView billingAddressView;
    TextView advanceText;
    TextView paidAmountText;
    TextView accountLabel;
    TextView accountView;
    TextView discountText;
    TextView adjustmentText;
    RelativeLayout paymentLayout;
    RelativeLayout discountLayout;
    LinearLayout cameraLayout;
    RelativeLayout clientLayout;
    LinearLayout discountRowLayout;
    LinearLayout discountDetailLayout;
    ImageView arrowIcon;
    TextView attachmentLabel;
    LinearLayout addClientLayout;
    LinearLayout paymentsContainer;
    DecimalEditText roundOffEdit;
    AppCompatCheckBox checkBox;
    LinearLayout paymentSectionLayout;
    LinearLayout emptyCartLayout;
    LinearLayout addressLayout;
    LinearLayout clientLayout4;
    SwitchCompat layoutSwitch;
    TextView dueDateText;
    TextView dueLabelView;
    ImageView attachmentDoneIcon;
    LinearLayout taxLayout;
    DecoratedBarcodeView barcodeView;
    LinearLayout barcodeContainer;
    LinearLayout productLoadingLayout;
    RelativeLayout barcodeLayout4;
    RelativeLayout chargesContainer2;
    RelativeLayout discountContainer;
    ScanningIndicator scanningIndicator;

    RadioButton amountRadio;
    TextView barcodeLabel;
    EditText inputEdit;

    private final Observer<List<PaymentLinkModel>> linkObserver;
    private final Observer<SalesEntity> salesObserver;
    private String decimalSeparator;
    private int discountMode;
    private int currentPage;
    private double lastPrice;
    private final ExecutorService backgroundExecutor;
    private boolean editing;
    private boolean hasLoaded;
    private boolean isDataLoaded;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.activity_invoice2, paramViewGroup, false);
        bindViews(view);
        initViews();
        setClickListeners(view);
        setCustomFieldsClickListeners();

        // Scoped to the activity, so the view model and its state outlive this fragment's view and
        // are shared with other fragments of the same activity.
        presenter = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);

        if(presenter.isAdvanceApplied()){
            discountContainer.setVisibility(View.VISIBLE);
            paymentSectionLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            addClientLayout.setVisibility(View.VISIBLE);
        }

        // Both sections start collapsed on every view creation, even when the advance branch above
        // has shown the discount container.
        setDiscountSectionExpanded(false);
        setTaxSectionExpanded(false);
        setExpandIcon(false);

        // Observers bound to the view lifecycle are removed when the view is destroyed, so a
        // recreated view registers fresh ones without duplicates.
        presenter.getSelectedPaymentsLiveData().observe(getViewLifecycleOwner(), linkObserver);

        presenter.loadTaxAccounts();
        presenter.getTaxAccountsLiveData().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> data) {
                taxAccountDetails = data;
            }
        });
        presenter.loadInBackground();
        presenter.mergeCustomFieldsAsync();

        loadSettings();

        layoutSwitch.setOnCheckedChangeListener((compoundButton, b) -> setSwitchedLayoutVisibility(compoundButton ,b));

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettings -> {
            applyAppSettings(appSettings);
        });

        presenter.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), this::updateTotals);

        if(presenter.isAdvanceApplied()){
            // Falls back to 0 when no organisation id is stored.
            long organizationId= PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.loadLinkedPayments(organizationId);

            // Registered with the activity as owner, so this observer stays active for the
            // activity's lifetime rather than this view's.
            presenter.getSelectedTabLiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer page) {
                    // Any tab other than the first locks the form, and nothing in this class sets
                    // isDataLoaded back to false; onDecrement checks it. The toast repeats on
                    // every later change to a non-zero page.
                    if(page!=0) {
                         isDataLoaded=true;
                        checkBox.setEnabled(false);
                         Utils.disable(clientLayout);
                        Utils.disable(cameraLayout);
                        Utils.disable(discountLayout);
                        Utils.disable(discountDetailLayout);
                        Utils.disable(chargesContainer2);
                        Utils.disable(taxLayout);
                        Utils.disable(paymentLayout);
                        Utils.showToastMsg(getActivity(), getString(R.string.can_not_edit_loaded_data));
                    }
                }
            });
        }

        return view;
    }


    /*******************************************************************************************************************************************

     Description: stores the picked date in the field chosen by datePickerTarget

     *******************************************************************************************************************************************/

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramYear, int paramMonth, int paramDay) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Clearing first zeroes the time fields, so the stored date has no time of day taken
            // from the current clock.
            calendar.clear();
            calendar.set(Calendar.YEAR, paramYear);
            // DatePicker months and Calendar.MONTH are both zero-based, so paramMonth passes
            // through unchanged: 0 is January.
            calendar.set(Calendar.MONTH, paramMonth);
            calendar.set(Calendar.DATE, paramDay);
            // Only targets 0, 1, 3 and 4 are handled. Any other value leaves every date unchanged.
            switch (datePickerTarget) {
                case 0: {
                    presenter.setInvoiceDate(calendar.getTime());
                    dateText.setText(formatDate(calendar.getTime()));
                    // The due date option is refreshed for the current page after every change of
                    // invoice date.
                    setDueDateOption(currentPage);
                    // The invoice number is restored only when no advance is applied, totals are
                    // not yet calculated and the Sri Lanka tax invoice setting is on.
                    if(!presenter.isAdvanceApplied() && !presenter.isTotalsCalculated()) {
                        if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
                            restoreInvoiceNumber();
                        }
                    }
                    break;
                }
                case 1: {
                    String date = dateText.getText().toString();
                    Date validatedDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);
                    // The transaction date is accepted only on or after the invoice date read back
                    // from dateText with the device date format, and the same day is allowed. With
                    // an invoice date of the 10th, picking the 9th shows the message and keeps the
                    // old transaction date.
                    if (calendar.after(DateUtil.convertDateToCalender(validatedDate)) || calendar.equals(DateUtil.convertDateToCalender(validatedDate))) {
                        presenter.setTransactionDate(calendar.getTime());
                        accountView.setText(formatDate(calendar.getTime()));
                    } else {
                        Utils.showToastMsg(appContext, getResources().getString(R.string.transaction_date_should_be_greater_than_or_equal_to_invoice_date));
                    }
                    break;
                }
                case 3: {
                  presenter.setFromDate(calendar.getTime());
                  dueLabelView.setText(formatDate(calendar.getTime()));
                    break;
                }
                case 4: {
                    presenter.setDueDate(calendar.getTime());
                  dueDateText.setText(formatDate(calendar.getTime()));
                    break;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*******************************************************************************************************************************************

     Description: stops the background executor and destroys the fragment

     *******************************************************************************************************************************************/

    @Override
    public void onDestroy() {
        // shutdown stops new tasks from being accepted. Tasks already submitted still run to
        // completion.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
      presenter.recalculateTotals();
    }

    public void hideKeyboard2() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClicked(String paramString, int paramInt) {
      presenter.recalculateTotals();
    }

    void clearClientIfChanged(ClientEntity paramClientEntity) {

        // Runs only when no client is set yet or the new client has a different unique key, so
        // choosing the same client keeps the attachment. paramClientEntity must be non-null
        // whenever a client is already set.
        if (!Utils.isObjNotNull(presenter.getClient()) || !presenter.getClient().getUniqueKeyClient().equals(paramClientEntity.getUniqueKeyClient())) {
            // Before the first calculation the live data value is null and nothing is cleared.
            // After that the attachment is dropped only when the paid-now amount is exactly 0.
            if (Utils.isObjNotNull(presenter.getCalculatedValueLiveData().getValue()) && presenter.getCalculatedValueLiveData().getValue().getPaidNowAmount() == 0) {
              presenter.setAttachment(null);
                attachmentDoneIcon.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.VISIBLE);
                attachmentLabel.setText(R.string.click_to_add_file);
                attachmentLabel.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onProductUpdated(ProductEntity product, int paramInt, double quantity) {
        try{

            if(product.isEnableInvoice()) {
                // For products with isEnableInvoice the quantity is passed negated: a quantity of
                // 3 adjusts the custom value by -3. The stock check in ProductQuantityWatcher uses
                // the same negative sign.
                double newQuantity = -quantity;
                presenter.adjustCustomValue(product.getUniqueKeyProduct(), newQuantity);
            }
            // paramInt must be a valid position in products. An out-of-range index throws, and the
            // catch below records it, so none of the refresh steps after it run.
            this.products.set(paramInt, product);
            Log.v("checking_call", "10");
            resetQuantityInput();
            presenter.recalculateTotals();
            productAdapter.setProducts(products);
            productListAdapter.notifyDataSetChanged();
        }catch (Exception exception){
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /*******************************************************************************************************************************************

     Description: This method checks that an account has been selected and that the transaction date is not
     before the invoice date. If either check fails it shows a message and returns false.

     *******************************************************************************************************************************************/

    public boolean isDateValid() {
        String acc = accountView.getText().toString();
        String date = dateText.getText().toString();
        // An empty account text skips both checks and counts as valid. The placeholder text means
        // no account has been chosen.
        if (Utils.isStringNotNull(acc)) {
            if (acc.equals(this.getString(R.string.select_account))) {
                Utils.showToastMsg(appContext, this.getString(R.string.please_select_account));
                return false;
            } else if (!acc.equals(this.getString(R.string.select_account))) {
                if (!DateUtil.isValidDate(this.deviceSettings.getDateFormat(), date, acc)) {
                    Utils.showToastMsg(appContext, this.getString(R.string.transaction_date_should_be_greater_than_or_equal_to_invoice_date));
                    return false;
                }
            }
        }
        return true;
    }

    /*******************************************************************************************************************************************

     Description: Opens the edit dialog for the product at the given position, unless loaded data is locked.

     *******************************************************************************************************************************************/

    @Override
    public void onDecrement(int index) {
        // Once loaded data is locked the edit dialog never opens. The clicked position is kept in
        // discountMode and passed to the dialog along with request code 111.
        if(!isDataLoaded) {
            discountMode = index;
            DeviceSelectListener newInstance = new DeviceSelectListener();
            newInstance.configure("edit_details", this.products.get(index), discountMode, this, deviceSettings, taxes2, presenter.getTaxMode(), presenter.getTaxRates(), 111, presenter.getDashboardModels());
            newInstance.show(this.getChildFragmentManager(), "PaymentDlg");
        }
    }

    @Override
    public void showTransactionNoDialog() {
        // Expects getFormatNo to return a format. The dialog opens with its sale name and number.
        FormatNoEntity formatNoEntity = presenter.getFormatNo();
        FormatNoDialog newInstance = new FormatNoDialog();
        newInstance.configure(formatNoEntity.getSaleFormatName(), formatNoEntity.getSaleFormatNo(), 1, 0, true, this);
        newInstance.show(this.getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onRefreshRequested() {
      presenter.recalculateTotals();
    }

    @Override
    public void onOptionSelected(int paramInt) {
        // Only the delete option resets the write-off to 0 before totals are recalculated.
        if (R.id.delete == paramInt) {
          presenter.setWriteOffAmount(0);
          presenter.recalculateTotals();
        }
    }

    public void resetQuantityInput() {
        roundOffEdit.setText("");
        presenter.setCarryForwardCredit(0);
    }


    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A fixed 500 ms pause on the background thread. If it is interrupted the pause
                // ends early, and onPostExecute still runs on the main thread.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(barcodeContainer, false);
            // hasLoaded becomes true only after that pause has finished.
            hasLoaded = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(barcodeContainer, true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ExternalScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(productLoadingLayout, false);
            productNameText.setText("");
            priceText.setText("");
            // The indicator is stopped and hidden in onPreExecute and restarted here, so it is not
            // animating during the 500 ms pause.
            scanningIndicator.setVisibility(View.VISIBLE);
            scanningIndicator.start();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scanningIndicator.setVisibility(View.GONE);
            scanningIndicator.stop();
            Utils.showHideAnimate(productLoadingLayout, true);
        }
    }

    class ProductQuantityWatcher implements TextWatcher {
        EditText targetField;
        String previousText = "";

        ProductQuantityWatcher(EditText targetField) {
            this.targetField = targetField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-null result replaces the typed text. That setText calls this watcher again, so
            // the discount value is stored only once the helper returns null for the text now in
            // the field.
            String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (validInput != null) {
                targetField.setText(validInput);
                // setText puts the cursor at the start, so it is moved to the end of the
                // replacement text.
                targetField.setSelection(validInput.length());
            } else {
               presenter.setDiscountValue(s.toString());
              refreshBalanceText();
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text before each edit is kept so the validity helper gets both the new text and
            // the text it replaced.
            this.previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // clientLayout2 is clickable only while isInputValid holds. Otherwise it is
            // unclickable and dimmed to half opacity.
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1f);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5f);
            }

            // The stock level is shown only for the product count field, with inventory enabled
            // and a selected product that has isEnableInvoice.
            if (Utils.isObjNotNull(targetField) && targetField.getId() == R.id.product_count_edit) {
                if (deviceSettings != null && deviceSettings.isInventoryEnable()) {
                    if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                        showStockLevel(selectedProduct, -presenter.getQuantity());
                    }
                }
            }
        }
    }

    private class ButtonStateWatcher implements TextWatcher {
        String previousText = "";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previousText = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1f);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5f);
            }
            // Every edit in this field also runs clearStaleProduct after the button state is
            // updated.
            clearStaleProduct();
        }
    }

    class ArgumentTextWatcher implements TextWatcher {
        String previousText = "";
        EditText targetField;

        ArgumentTextWatcher(EditText targetField) {
            this.targetField = targetField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the quantity watcher: rejected input is replaced and comes back through
            // here, and only accepted text reaches setRoundingValue.
            String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (validInput != null) {
                targetField.setText(validInput);
                targetField.setSelection(validInput.length());
            } else {
              presenter.setRoundingValue(s.toString());
              refreshBalanceText();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured before every edit for the same comparison in onTextChanged.
            this.previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1f);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5f);
            }
        }
    }
}
