/*
 * Gives a payment receipt screen the current organisation's logo path, signature path and a
 * multi-line details block, and saves receipt notes for a payment. The organisation is taken once
 * from the application instance at construction and formatted right away. updatePaymentNotes runs
 * the update on a new thread and reports through the DefaultCallbacks set with setDefaultCallback,
 * which must be called first.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

public class PaymentReceiptViewModel extends AndroidViewModel {
    private DefaultCallbacks callbacks;
    private Application application;
    private Handler handler;
    private AccountingAppDatabase database;
    private OrganizationEntity organizationEntity;
    private String organisaationDetails = "";
    private String logoPath = "";
    private String signPath = "";

    public PaymentReceiptViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // The handler is created on the constructing thread, and result messages are posted
        // through it back to that thread's looper.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);

        organizationEntity = AccountingApplication.getInstance().getOrganization();
        setOrganisationDetails();
    }

    /**
     * Each field that is present is followed by a newline and missing fields are dropped, in the
     * order name, address, contact number, email, website; e.g. only a name and an email give
     * name, newline, email, newline. A null organisation leaves all three strings empty.
     */
    private void setOrganisationDetails() {
        if (organizationEntity != null) {

            logoPath = Utils.isStringNotNull(organizationEntity.getLogoPath()) ? organizationEntity.getLogoPath() : "";
            signPath = Utils.isStringNotNull(organizationEntity.getSignPath()) ? organizationEntity.getSignPath() : "";
            String organisationName = Utils.isStringNotNull(organizationEntity.getOrganizationName()) ? organizationEntity.getOrganizationName().concat("\n") : "";
            String address = Utils.isStringNotNull(organizationEntity.getAddress()) ? organizationEntity.getAddress().concat("\n") : "";
            String email = Utils.isStringNotNull(organizationEntity.getEmail()) ? organizationEntity.getEmail().concat("\n") : "";
            String mobileNo = Utils.isStringNotNull(organizationEntity.getContactNo()) ? organizationEntity.getContactNo().concat("\n") : "";
            String websiteLink = Utils.isStringNotNull(organizationEntity.getWebsiteLink()) ? organizationEntity.getWebsiteLink().concat("\n") : "";
            organisaationDetails = organisationName.concat(address).concat(mobileNo).concat(email).concat(websiteLink);
        }
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getSignPath() {
        return signPath;
    }

    public OrganizationEntity getOrganizationEntity() {
        return organizationEntity;
    }

    public String getOrganisaationDetails() {
        return organisaationDetails;
    }

    public void updatePaymentNotes(String notes, String paymentUniqueKey) {
        Thread thread = new Thread(() -> {
            // A DAO result of -1 is treated as failure; any other value shows the saved message.
            long insertStatus = database.paymentDao().updatePaymentReceiptDetails(notes, paymentUniqueKey);
            if (insertStatus != -1) {
                handler.post(() -> callbacks.showMessage(R.string.record_saved));
            } else {
                handler.post(() -> callbacks.showMessage(R.string.receipt_saved_error));
            }
            // Runs after either message is queued, whatever the outcome, and is called on the
            // worker thread itself.
            callbacks.closeModule();
        });
        thread.start();
    }

    public void setDefaultCallback(DefaultCallbacks defaultCallback) {
        this.callbacks = defaultCallback;
    }
}
