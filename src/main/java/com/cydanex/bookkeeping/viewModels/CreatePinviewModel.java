/*
 * Checks and stores a PIN and hint for the current organisation, taking every input from an
 * IPinListner callback and reporting every outcome through it. setActivityCallback must be called
 * first, because validationForNewPin and savePinDetails both dereference the callback. The caller
 * runs validationForNewPin, which shows a message and returns false at the first failed check. It
 * then calls savePinDetails, which on a new thread writes the PIN and hint to the organisation row
 * and to preferences, then calls doNext.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IPinListner;

public class CreatePinviewModel extends AndroidViewModel {

    private Application application;
    private static final String TAG = SignInViewModel.class.getSimpleName();
    private OrganizationEntity organisationEntity;
    private IPinListner activityCallback;
    Handler handler;
    AccountingAppDatabase database;

    public CreatePinviewModel(final Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
    }


    /**
     * Runs on a new worker thread, so doNext is called on that thread rather than the main one.
     * The organisation id falls back to 0 when none is saved.
     */
    public void savePinDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.organizationDao().updateOrganizationPinDetails(
                        PreferenceUtils.readFromPreferences(application, "organisation_id", 0L),
                        activityCallback.getPin(), activityCallback.getHint());
                // After the database update, the PIN and hint are also kept in preferences under
                // current_pin and current_hint.
                PreferenceUtils.saveToPreferences(application, "current_pin", activityCallback.getPin());
                PreferenceUtils.saveToPreferences(application, "current_hint", activityCallback.getHint());
                activityCallback.doNext();
            }
        }).start();
    }


    /**
     * Checks run in order and stop at the first failure: a PIN is present, the PIN is longer than
     * one character, a confirmation is present, and the two match exactly. For example, a
     * one-character PIN such as "7" fails the length check before the confirmation is read.
     */
    public boolean validationForNewPin() {
        if (!Utils.isStringNotNull(activityCallback.getPin())) {
            activityCallback.showMessage(R.string.msg_enter_pin);
            return false;
        } else if (activityCallback.getPin().length() <= 1) {
            activityCallback.showMessage(R.string.msg_enter_pin_between);
            return false;
        } else if (!Utils.isStringNotNull(activityCallback.getConfirmPin())) {
            activityCallback.showMessage(R.string.msg_enter_confirm_pin);
            return false;
        } else if (!activityCallback.getPin().equals(activityCallback.getConfirmPin())) {
            activityCallback.showMessage(R.string.msg_pin_miss_match);
            return false;
        }
        return true;
    }

    public void setActivityCallback(IPinListner activityCallback) {
        this.activityCallback = activityCallback;
    }


}
