/*
 * Holds the state of one receipt screen and writes receipts. The caller supplies the payment
 * client, date, number, description provider and a LifecycleListener through setters.
 * checkAndSaveReceipt then checks for an existing receipt number, inserts or updates the receipt
 * for that payment, and reports back through the listener. The class also records cancelled
 * receipts, deletes receipts by key, and loads a payment and a receipt number into LiveData. The
 * organisation text used for printing is assembled once in the constructor from the organisation
 * held by the application object. The fields that saveReceipt and cancelReceipt read must be set
 * before those methods run.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.accounting.account.FormatNoStore;
import app.listeners.LifecycleListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Date;

public class ReceiptViewModel2 extends AndroidViewModel {
    private Date receiptDate;
    /**
     * Bound to the constructing thread's looper; message callbacks started on worker threads are
     * posted through it.
     */
    private Handler handler;
    private String receiptNo = "";
    private DescriptionProvider descriptionProvider;
    private PaymentClientEntity paymentClient;
    /**
     * Receives message resource ids through onSelect and completion codes through onRemove.
     */
    private LifecycleListener formatter;
    private Application application;
    private boolean printPending;
    private AccountingAppDatabase database;
    private FormatNoEntity formatNo;

    private long organisationId;
    private OrganizationEntity organisation;
    private String organisationDetails = "";
    private String logoPath = "";
    private String signPath = "";
    private String personName = "";
    private ReceiptEntity receipt = new ReceiptEntity();
    /**
     * While false, saveReceipt advances the stored receipt format counter by one before it writes
     * the receipt.
     */
    private boolean formatNoUsed = false;
    public MutableLiveData<PaymentEntity> paymentLiveData = new MutableLiveData<>();
    public MutableLiveData<String> receiptNoLiveData = new MutableLiveData<>();

    public ReceiptViewModel2(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organisation = AccountingApplication.getInstance().getOrganization();
        // Runs only once here, so later changes to the organisation do not update the cached
        // strings.
        loadOrganisationDetails();
    }

    private void showDuplicateMessage() {
        formatter.onSelect(R.string.receipt_exist_msg);
    }

    private void showNewReceiptMessage() {
        formatter.onSelect(R.string.receipt_created);
    }

    /**
     * Runs on a worker thread. A count above zero shows the duplicate message, and zero shows the
     * created message. Both messages go through the handler.
     */
    private void checkReceiptExists(String transactionKey, String ReceiptNo) {
        int count = database.lookupDao().countByReceiptNo(transactionKey, ReceiptNo);
        if (count > 0) {
            handler.post(this::showDuplicateMessage);
        } else {
            handler.post(this::showNewReceiptMessage);
        }
    }

    private void showSavedMessage() {
        formatter.onSelect(R.string.receipt_cancelled);
    }

    private void saveReceipt() {
        // The organisation id from preferences serves as the receipt's org id and as the key for
        // finding an existing receipt.
        long clientId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // A new unique key is generated on every call, but only the insert branch uses it; an
        // update keeps the stored receipt's own key.
        String uniqueStringForTable = Utils.getUniquekeyForTableRowId(application, "ReceiptEntity");
        ReceiptEntity receiptEntity = new ReceiptEntity();
        receiptEntity.setReceiptNo(getReceiptNo());
        receiptEntity.setClientName(paymentClient.getOrgName());
        receiptEntity.setDeviceCreatedDate(new Date());
        receiptEntity.setCreateDate(receiptDate);
        // The insert path stores push flag 1, while the update path below stores 2.
        receiptEntity.setPushFlag(1);
        receiptEntity.setEnabled(0);
        receiptEntity.setOrgId(clientId);
        receiptEntity.setTotal(paymentClient.getAmount());
        receiptEntity.setDescription(descriptionProvider.getDescription());
        receiptEntity.setUniqueKeyReceipt(uniqueStringForTable);
        receiptEntity.setUniqueKeyFKClient(paymentClient.getUniqueKeyClient());
        receiptEntity.setUniqueKeyFKPayment(paymentClient.getUniqueKeyPayment());
        receiptEntity.setUniqueKeyFKAccount(paymentClient.getUniqueKeyFKAccount());
        // Advances the stored counter and keeps the same name. For example, a stored number 41 is
        // saved back as 42.
        if (!formatNoUsed) {
            FormatNoStore formatNoStore = new FormatNoStore();
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoEntity();
            String formatName = formatNoEntity.getReceiptFormatName();
            long formatNo = formatNoEntity.getReceiptFormatNo() + 1L;
            formatNoEntity.setReceiptFormatName(formatName);
            formatNoEntity.setReceiptFormatNo(formatNo);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }
        // An existing receipt for this payment key and organisation is updated in place; otherwise
        // the new entity is inserted.
        ReceiptEntity receipt = database.receiptDao().findReceiptByPayment(paymentClient.getUniqueKeyPayment(), clientId);
        if (receipt == null) {
            database.receiptDao().insertReceipt(receiptEntity);
        } else {
            receipt.setReceiptNo(getReceiptNo());
            receipt.setClientName(paymentClient.getOrgName());
            receipt.setDeviceCreatedDate(new Date());
            receipt.setCreateDate(receiptDate);
            receipt.setPushFlag(2);
            receipt.setEnabled(0);
            receipt.setOrgId(clientId);
            receipt.setTotal(paymentClient.getAmount());
            receipt.setDescription(descriptionProvider.getDescription());
            receipt.setUniqueKeyReceipt(receipt.getUniqueKeyReceipt());
            receipt.setUniqueKeyFKClient(paymentClient.getUniqueKeyClient());
            receipt.setUniqueKeyFKPayment(paymentClient.getUniqueKeyPayment());
            receipt.setUniqueKeyFKAccount(paymentClient.getUniqueKeyFKAccount());
            database.receiptDao().updateReceipt(receipt);
        }
    }

    /**
     * Each value that fails Utils.isStringNotNull becomes empty. The text lines get a trailing
     * newline and are joined in the order name, address, contact, email, website, business id; for
     * example, only a name and an email give "Name\nEmail\n".
     */
    private void loadOrganisationDetails() {
        // With no organisation, every string keeps its empty default.
        if (organisation != null) {
            logoPath = Utils.isStringNotNull(organisation.getLogoPath()) ? organisation.getLogoPath() : "";
            signPath = Utils.isStringNotNull(organisation.getSignPath()) ? organisation.getSignPath() : "";
            personName = Utils.isStringNotNull(organisation.getPersonName()) ? organisation.getPersonName() : "";
            String orgName = Utils.isStringNotNull(organisation.getOrganizationName()) ? organisation.getOrganizationName() + "\n" : "";
            String orgAddress = Utils.isStringNotNull(organisation.getAddress()) ? organisation.getAddress() + "\n" : "";
            String orgEmail = Utils.isStringNotNull(organisation.getEmail()) ? organisation.getEmail() + "\n" : "";
            String orgContact = Utils.isStringNotNull(organisation.getContactNo()) ? organisation.getContactNo() + "\n" : "";
            String orgWebsite = Utils.isStringNotNull(organisation.getWebsiteLink()) ? organisation.getWebsiteLink() + "\n" : "";
            String ntn = Utils.isStringNotNull(organisation.getBusinessId()) ? organisation.getBusinessId() + "\n" : "";
            organisationDetails = orgName.concat(orgAddress).concat(orgContact).concat(orgEmail).concat(orgWebsite).concat(ntn);
        }
    }

    public MutableLiveData<PaymentEntity> getPaymentLiveData() {
        return paymentLiveData;
    }

    public void setPaymentClient(PaymentClientEntity paymentClient) {
        this.paymentClient = paymentClient;
    }

    public void setDescriptionProvider(DescriptionProvider descriptionProvider) {
        this.descriptionProvider = descriptionProvider;
    }

    public void setReceiptDate(Date receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setFormatter(LifecycleListener formatter) {
        this.formatter = formatter;
    }

    public void setPrintPending(boolean printPending) {
        this.printPending = printPending;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public void setFormatNoUsed(boolean formatNoUsed) {
        this.formatNoUsed = formatNoUsed;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    /**
     * The existence check and the save run in order on one worker thread, so the check reads
     * the table before saveReceipt writes it.
     */
    public void checkAndSaveReceipt(String transKey, String ReceiptNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkReceiptExists(transKey, ReceiptNo);
                saveReceipt();
                // Called on the worker thread after the save returns, not through the handler.
                formatter.onRemove(1);
            }
        }).start();
    }

    /**
     * Does its insert on the calling thread, unlike the other writes here. It passes the
     * provider's text as the unique string, the argument as the description and 2 as a fixed
     * value, then posts the cancelled message and calls onRemove(2) directly.
     */
    public void cancelReceipt(String description) {
        String uniqueString = descriptionProvider.getDescription();
        Date createdDate = new Date();
        database.receiptDao().insertCancelledReceipt(uniqueString, receiptDate, createdDate, 2, getReceiptNo(), paymentClient.getAmount(), description);
        handler.post(this::showSavedMessage);
        formatter.onRemove(2);
    }

    /**
     * Nothing reports back after the deletion: no LiveData value and no listener call.
     */
    public void deleteReceipt(String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.receiptDao().deleteByKey(key);
            }
        }).start();
    }

    public void loadReceiptNumber(String uiqueTransactionKey, long clientId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Whatever the lookup returns is posted as it is, null included.
                String receiptNo = database.lookupDao().findReceiptNumber(uiqueTransactionKey, clientId);
                receiptNoLiveData.postValue(receiptNo);
            }
        }).start();
    }

    public Date getReceiptDate() {
        return receiptDate;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public boolean isPrintPending() {
        return printPending;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getOrganisationDetails() {
        return organisationDetails;
    }

    public OrganizationEntity getOrganisation() {
        return organisation;
    }

    public void loadPayment(String paymentKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the organisation id captured at construction rather than reading the
                // preference again.
                PaymentEntity payment = database.lookupDao().findPayment(paymentKey, organisationId);
                paymentLiveData.postValue(payment);
            }
        }).start();
    }

    public String getPersonName() {
        return personName;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getSignPath() {
        return signPath;
    }

    public MutableLiveData<String> getReceiptNoLiveData() {
        return receiptNoLiveData;
    }

    /**
     * Queried when saving or cancelling, so the description reflects the provider's value at that
     * moment.
     */
    public interface DescriptionProvider {
        String getDescription();
    }
}
