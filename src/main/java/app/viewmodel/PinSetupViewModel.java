/*
 * Checks and stores a PIN and its hint, which are read from an InvoiceActions view. validatePin
 * reads the view's values on the caller's thread and reports the first problem through onSelect
 * with a string resource. savePinInBackground then writes the values to the organisation row and
 * to preferences on a new thread and calls onPreview. setView must come first, because every
 * method reads from the view.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import app.listeners.InvoiceActions;

public class PinSetupViewModel extends AndroidViewModel {
    private final static String TAG = RegistrationViewModel.class.getSimpleName();
    Handler handler;
    AccountingAppDatabase database;
    private final Application application;
    private long organisationId;
    private InvoiceActions view;

    public PinSetupViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Stores the pin and hint in the database and in the preferences, then notifies the view.
     */
    private void savePinAndHint() {
        // The view's status text is saved as the PIN and its currency value as the hint, both in
        // the organisation row and in the current_pin and current_hint preferences. The
        // organisation id is read from preferences again here.
        database.organizationDao().updateOrganizationPinDetails(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L),
                view.getStatusText(), view.getCurrency());
        PreferenceUtils.saveToPreferences(application, "current_pin", view.getStatusText());
        PreferenceUtils.saveToPreferences(application, "current_hint", view.getCurrency());
        view.onPreview();
    }

    public void savePinInBackground() {
        new Thread(this::savePinAndHint).start();
    }

    public void setView(InvoiceActions view) {
        this.view = view;
    }

    /**
     * The checks run in order: PIN present, PIN longer than one character, confirmation from
     * getInvoiceNumber present, then PIN equal to that confirmation. For example, a PIN of "7"
     * fails the length check, and "1234" against "1243" fails the match check.
     */
    public boolean validatePin() {
        if (!Utils.isStringNotNull(view.getStatusText())) {
            view.onSelect(R.string.pin_request);
            return false;
        }
        if (view.getStatusText().length() <= 1) {
            view.onSelect(R.string.pin_invalid);
            return false;
        }
        if (!Utils.isStringNotNull(view.getInvoiceNumber())) {
            view.onSelect(R.string.hint_request);
            return false;
        }
        if (!view.getStatusText().equals(view.getInvoiceNumber())) {
            view.onSelect(R.string.pin_match_invalid);
            return false;
        }
        return true;
    }
}
