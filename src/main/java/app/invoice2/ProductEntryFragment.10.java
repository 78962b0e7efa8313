package app.invoice2;

import app.dialogs.DeviceSelectListener;
import app.dialogs.BarcodeScannerDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.TransactionSettingTypeDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.e_2;
import app.viewmodel.PurchaseViewModel;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ProductEntryFragment extends e_2
        implements DialogActions, QuantityListener, DatePickerDialog.OnDateSetListener, DeviceSelectListener.DeviceSelectCallback, FormatNoDialog2.FormatNoListener, RoundOffDialog.RoundOffListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction,View.OnClickListener {

    private String currencyFormat;

    /**
     * Inner class, so it keeps a reference to the fragment and can touch its views. The indicator
     * is stopped while attachmentSection2 shows for about 500 ms. Afterwards codeText and
     * dueDateLabel are cleared and scanning resumes.
     */
    @SuppressLint("StaticFieldLeak")
    public class ExternalScanDelayTask extends AsyncTask<Void, Void, Void> {
        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bluetoothScanIndicator.setVisibility(View.GONE);
            bluetoothScanIndicator.stop();
            Utils.showHideAnimate(attachmentSection2,true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // If interrupted, the delay is cut short but onPostExecute still runs.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // Runs on the UI thread after the delay, reversing onPreExecute step by step.
            Utils.showHideAnimate(attachmentSection2,false);
            codeText.setText("");
            dueDateLabel.setText("");
            bluetoothScanIndicator.setVisibility(View.VISIBLE);
            bluetoothScanIndicator.start();
        }
    }

    /**
     * Shows loadingLayout for about 500 ms, then marks the built-in scan as done.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {


        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //now show loading
            Utils.showHideAnimate(loadingLayout,true);
        }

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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            // hide loading layout
            Utils.showHideAnimate(loadingLayout,false);
            // The flag is raised before barcodeView.h() is called, once the loading overlay has
            // gone.
            builtInScanDone = true;
            barcodeView.h();

        }
    }

    /**
     * Re-evaluates whether the amount section can be used after each edit.
     */
    private class AutoCompleteWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (hasRequiredProductFields()) {
                // A half-transparent, non-clickable amountContainer marks missing required product
                // fields.
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }

            // Runs on every edit, after the amount section state is updated.
            clearSelectedProductIfNameChanged();



        }
    }

    class FormattedTextWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        FormattedTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text before the edit is kept so the validator can compare it with the new text.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-null result is a corrected replacement for an entry the currency format
            // rejects. Null means the text is acceptable, so only then is the rate passed to the
            // presenter and the balance recomputed.
            String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,currencyFormat);

            if (newText != null) {

                // If this watcher is attached to editText, setText fires it again with the
                // corrected text. The cursor is then moved to the end so typing continues after
                // the replacement.
                editText.setText(newText);

                editText.setSelection(newText.length());
            } else {

                presenter.setRate(s.toString());
                updateBalance();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
        }
    }

    /**
     * Same validate-or-replace flow as FormattedTextWatcher, but it feeds the quantity to the
     * presenter.
     */
    class QuantityTextWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        QuantityTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Quantity is checked against the same currency format as the rate.
            String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,currencyFormat);

            if (newText != null) {

                editText.setText(newText);

                editText.setSelection(newText.length());
            } else {

                presenter.setQuantity(s.toString());
                updateBalance();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
            // Refresh the stock status when the quantity of an inventory-tracked product changes
            if (Utils.isObjNotNull(editText) && editText.getId() == R.id.inQuantity_edtv && deviceSettings2 != null && deviceSettings2.isInventoryEnable() && Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                updateStockStatus(selectedProduct, presenter.getQuantity());
            }
        }
    }

    ScanningIndicator bluetoothScanIndicator;

    LinearLayout amountContainer;

    LinearLayout bluetoothLayout;

    TextView balanceLabel;

    private ProductEntity selectedProduct;

    private DeviceSettingEntity deviceSettings2;

    TextView refNoLabel;

    LinearLayout discountLayout;

    DecimalEditText quantityInput;

    PurchaseViewModel presenter;

    RelativeLayout attachmentContainer2;

    // here we need to add the customized Barcode scan view
    DecoratedBarcodeView barcodeView;

    LinearLayout loadingLayout;

    LinearLayout attachmentSection2;

    TextView codeText;

    TextView dueDateLabel;

    View dividerView;

    /**
     * Set to true only by BuiltInScanDelayTask.onPostExecute.
     */
    private boolean builtInScanDone;
}
