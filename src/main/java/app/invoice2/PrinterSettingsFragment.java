/*
 * Lets the user edit how printed documents look: one title per document type, plus a list of
 * print-field toggles grouped under headers that carry font, printer-type and characters-per-line
 * settings. It decodes the printer settings from the JSON held in a DeviceSettingEntity, shows
 * them through PrinterDisplayAdapter and the title inputs, and writes edits back by re-encoding
 * that JSON into the same entity. Toggle changes (onDataChanged) and the invoice-title input pass
 * edits to the SettingsCallback as they happen. This fragment itself persists only when the save
 * button runs FormatNoStore.insertUpdateAppSetting on a worker thread, which then posts a toast
 * and finishes the activity. The rows built by buildDisplayItems and the indexes read by
 * collectSettingsFromUi share one fixed order of 22 rows, so the two must change together.
 */
package app.invoice2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;
import com.cydanex.bookkeeping.thermalPrinter.PrinterSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.accounting.account.FormatNoStore;
import app.adapters.PrinterDisplayAdapter;

/**
 * Fragment for printer display options.
 * Manages the document title names and the list of printable fields with toggle switches.
 */
public class PrinterSettingsFragment extends Fragment implements PrinterDisplayAdapter.PrinterDisplayListener, View.OnClickListener {

    /**
     * Passed to Utils.logInCrashlatics each time the view is created.
     */
    public static final String TAG = "x4";
    /**
     * Bundle key under which onSaveInstanceState stores deviceSetting as Gson JSON and
     * onViewCreated reads it back.
     */
    private static final String KEY_DEVICE_SETTING = "device_setting";
    /**
     * Shows the rows from buildDisplayItems through PrinterDisplayAdapter; its layout manager is
     * set in setupRecyclerAndWatcher and its adapter in setupAdapter.
     */
    RecyclerView displayRecycler;
    /**
     * Of the eight title inputs only this one has a TextWatcher; the others reach printerSettings
     * only through collectSettingsFromUi, on save or on a toggle change.
     */
    EditText invoiceTitleInput;
    EditText estimateTitleInput;
    EditText purchaseRecordTitleInput;
    EditText purchaseOrderTitleInput;
    EditText purchaseReturnTitleInput;
    EditText saleOrderTitleInput;
    EditText saleReturnTitleInput;
    /**
     * Save control; onClick recognises it by its view id.
     */
    LinearLayout saveButton;
    EditText onlineStoreSaleOrderTitleInput;

    /**
     * Host activity, captured in loadPrinterSettings; used for the layout manager, the string
     * resources in buildDisplayItems and the save toast.
     */
    private Context context;
    /**
     * Rows in a fixed order that collectSettingsFromUi reads by index. Null until the first build;
     * while null, collectSettingsFromUi reads only the titles.
     */
    ArrayList<PrinterSettingEntityToDisplay> displayItems;
    /**
     * Held by reference, so the fragment rewrites the caller's own entity: its printer-setting
     * JSON is replaced before each callback or save, and its thermal printer type is read when
     * group settings are stored.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Working copy decoded from deviceSetting's JSON; every edit is made here first and then
     * re-encoded into deviceSetting.
     */
    private PrinterSettingEntity printerSettings;
    /**
     * Receives deviceSetting after each change; when null, the watcher and onDataChanged do
     * nothing and only the save path writes the settings back.
     */
    private SettingsCallback callback;
    /**
     * Created in onViewCreated on the UI thread, so the save thread can post UI work through it.
     */
    private Handler uiHandler;

    /**
     * The implementer gets the same DeviceSettingEntity instance each time, already carrying the
     * freshly re-encoded printer JSON.
     */
    public interface SettingsCallback {
        /**
         * Called on the UI thread from the watcher and onDataChanged, but on the worker thread
         * from saveSettingsInBackground.
         */
        void onSettingsChanged(DeviceSettingEntity settings);
    }

    /**
     * Leaves callback and deviceSetting null. The callback is then the host activity where it is
     * one (onAttach); without a callback live notifications are skipped, and without a setting
     * loadPrinterSettings assigns no printerSettings.
     */
    public PrinterSettingsFragment() {
        this.displayItems = null;
    }

    /**
     * Both references are kept as given. Setting deviceSetting here also stops onViewCreated from
     * replacing it with a copy from the saved state.
     */
    public PrinterSettingsFragment(SettingsCallback callback, DeviceSettingEntity deviceSettingEntity) {
        this.displayItems = null;
        this.callback = callback;
        this.deviceSetting = deviceSettingEntity;
    }

    /**
     * onAttach runs before onViewCreated, so a callback taken from the host activity is in place
     * before the watcher or the adapter can fire.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment restored after recreation was made with the no-argument constructor.
        if (callback == null && context instanceof SettingsCallback) {
            callback = (SettingsCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.printer_settings_fragment, container, false);
    }

    /**
     * Order matters: printerSettings and context must exist before anything is filled, views must
     * be bound before listeners are attached, and populateUi comes last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.logInCrashlatics(TAG);
        // Handler() binds to the calling thread's looper, and onViewCreated runs on the main
        // thread, so posts from saveSettingsInBackground run there.
        uiHandler = new Handler();
        // Restores only when no entity was passed in, that is after recreation through the
        // no-argument constructor; an entity given to the constructor takes precedence over the
        // saved JSON.
        if (deviceSetting == null && savedInstanceState != null) {
            // getString returns null when nothing was saved, and Gson returns null for null input,
            // so deviceSetting then stays null.
            deviceSetting = new Gson().fromJson(savedInstanceState.getString(KEY_DEVICE_SETTING), DeviceSettingEntity.class);
        }
        // Also sets context, which setupRecyclerAndWatcher and buildDisplayItems rely on.
        loadPrinterSettings();
        bindViews(view);
        setupRecyclerAndWatcher(view);
        setSaveClickListener(view);
        // Runs after the watcher is attached, so setting a non-blank stored invoice title fires
        // onTextChanged and, with a callback present, notifies it once straight away.
        populateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle holds deviceSetting's JSON, which contains printer edits only after the
        // watcher, onDataChanged or the save path has re-encoded them into it.
        if (deviceSetting != null) {
            outState.putString(KEY_DEVICE_SETTING, new Gson().toJson(deviceSetting));
        }
    }

    private void setSaveClickListener(View view) {
        // The fragment itself handles the click; onClick dispatches on the view id.
        saveButton.setOnClickListener(this);

    }

    /**
     * Decodes deviceSetting's printer JSON into printerSettings, and leaves printerSettings
     * unchanged when there is no deviceSetting. Malformed JSON throws; the exception is recorded,
     * and printerSettings keeps its previous value.
     */
    private void loadPrinterSettings() {
        try {
            // Assigned before the null check, so context is set even without a device setting.
            context = getActivity();
            if(Utils.isObjNotNull(deviceSetting)) {
                printerSettings = new Gson().fromJson(deviceSetting.getPrinterSettingEntity(), PrinterSettingEntity.class);
                // Gson returns null for null or empty input, so a setting with no stored printer
                // JSON starts from a default entity.
                if(printerSettings == null) {
                    printerSettings = new PrinterSettingEntity();
                }
            }

        }
        catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void setupRecyclerAndWatcher(View view) {
        // Only a vertical layout manager is set here; the adapter is attached later, when
        // populateUi calls setupAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        displayRecycler.setLayoutManager(layoutManager);

        // Only the invoice title is watched, so typing in any other title input notifies no one
        // until a toggle changes or save runs.
        invoiceTitleInput.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a callback typing changes nothing until the save path runs. The
                // callback is notified but nothing is persisted here.
                if (callback != null) {
                    if(invoiceTitleInput.getText() != null)
                        printerSettings.invoiceTitleName = invoiceTitleInput.getText().toString();

                    // Each keystroke re-encodes the whole printerSettings, so the callback always
                    // receives the complete current JSON, not just the title.
                    deviceSetting.setPrinterSettingEntity(new Gson().toJson(printerSettings));
                    callback.onSettingsChanged(deviceSetting);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
     }

    private void bindViews(View view) {
        // Must run before setupRecyclerAndWatcher and setSaveClickListener, which use these
        // fields.
        displayRecycler = view.findViewById(R.id.display_recycler);
        invoiceTitleInput = view.findViewById(R.id.invoice_title_name);
        estimateTitleInput = view.findViewById(R.id.estimate_title_name);
        purchaseRecordTitleInput = view.findViewById(R.id.purchase_record_title_name);
        purchaseOrderTitleInput = view.findViewById(R.id.purchase_order_title_name);
        purchaseReturnTitleInput = view.findViewById(R.id.purchase_return_title_name);
        saleOrderTitleInput = view.findViewById(R.id.sale_order_title_name);
        saleReturnTitleInput = view.findViewById(R.id.sale_return_title_name);
        saveButton = view.findViewById(R.id.printer_settings_save_button);
        onlineStoreSaleOrderTitleInput = view.findViewById(R.id.online_store_sale_order_title_name);
    }


    /** Posted to the UI thread after the settings have been saved. */
    private void showSavedMessageAndExit() {
        // Relies on the fragment still being attached when the post runs, since getActivity()
        // supplies the activity to finish.
        Toast.makeText(context, getString(R.string.success_save_msg), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Runs on a background thread: notifies the SettingsCallback, persists the
     * device settings, then posts a success message and closes the activity.
     */
    private void saveSettingsInBackground() {
        // printerSettings was filled by collectSettingsFromUi on the UI thread before this thread
        // started, so this thread only encodes it.
        deviceSetting.setPrinterSettingEntity(new Gson().toJson(printerSettings));
        // The callback runs on this worker thread, not the UI thread.
        if (callback != null)
            callback.onSettingsChanged(deviceSetting);
        // Persists the same entity the callback has just received.
        new FormatNoStore().insertUpdateAppSetting(deviceSetting);
        // The toast and finish() need the UI thread, so they are posted only after
        // insertUpdateAppSetting has returned.
        uiHandler.post(this::showSavedMessageAndExit);
    }

    private void setupAdapter() {
        try {
            // The adapter gets the rows, the device setting and this fragment as listener, so row
            // changes come back through onDataChanged. Any failure is only printed, which leaves
            // the list without an adapter.
            PrinterDisplayAdapter adapter = new PrinterDisplayAdapter(context, deviceSetting, buildDisplayItems(), this);
            displayRecycler.setAdapter(adapter);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<PrinterSettingEntityToDisplay> buildDisplayItems() {
        // Replaced before the try block, so if a step throws, the rows added so far are still
        // returned.
        displayItems = new ArrayList<>();
        try {
            // Organisation Details
            PrinterSettingEntityToDisplay parentItem = new PrinterSettingEntityToDisplay();
            // Index 0 heads the organisation group. Each row copies font type, printer type and
            // characters per line from its group's print display entity, keyed here by
            // ORGANISATION_KEY.
            parentItem.setLabel(context.getResources().getString(R.string.organisation_details));
            // Type 0 marks a group header, which gets no checked state, only the group's print
            // layout.
            parentItem.setType(0);
            parentItem.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            parentItem.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            parentItem.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(parentItem);

            // Company Logo
            PrinterSettingEntityToDisplay printLogo = new PrinterSettingEntityToDisplay();
            printLogo.setLabel(context.getResources().getString(R.string.print_logo));
            // Type 1 rows carry a checked flag from the matching printerSettings field;
            // collectSettingsFromUi writes index 1 back to isShowCompanyLogo.
            printLogo.setType(1);
            printLogo.setChecked (printerSettings.isShowCompanyLogo);
            printLogo.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printLogo.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printLogo.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printLogo);

            // Company Address
            PrinterSettingEntityToDisplay printAddress = new PrinterSettingEntityToDisplay();
            printAddress.setLabel(context.getResources().getString(R.string.address));
            printAddress.setType(1);
            printAddress.setChecked(printerSettings.isShowCompanyAddress);
            printAddress.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printAddress.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printAddress.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printAddress);

            // Company Phone Number
            PrinterSettingEntityToDisplay printPhone = new PrinterSettingEntityToDisplay();
            printPhone.setLabel(context.getResources().getString(R.string.phone_number));
            printPhone.setType(1);
            printPhone.setChecked(printerSettings.isShowCompanyPhoneNumber);
            printPhone.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printPhone.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printPhone.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printPhone);

            // Company Email
            PrinterSettingEntityToDisplay printEmail = new PrinterSettingEntityToDisplay();
            printEmail.setLabel(context.getResources().getString(R.string.email_id));
            printEmail.setType(1);
            printEmail.setChecked(printerSettings.isShowCompanyEmail);
            printEmail.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printEmail.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printEmail.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printEmail);

            // Company GSTIN
            PrinterSettingEntityToDisplay printGSTIN = new PrinterSettingEntityToDisplay();
            // The GSTIN label is a literal rather than a string resource, so it reads the same in
            // every locale.
            printGSTIN.setLabel("GSTIN");
            printGSTIN.setType(1);
            printGSTIN.setChecked(printerSettings.isShowCompanyGSTIN);
            printGSTIN.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printGSTIN.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printGSTIN.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printGSTIN);

            // Company Website
            PrinterSettingEntityToDisplay printWebsite = new PrinterSettingEntityToDisplay();
            printWebsite.setLabel(context.getResources().getString(R.string.website_name));
            printWebsite.setType(1);
            printWebsite.setChecked(printerSettings.isShowCompanyWebsite);
            printWebsite.setFontType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printWebsite.bindToPrinterType(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printWebsite.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            displayItems.add(printWebsite);

            // Client Details
            PrinterSettingEntityToDisplay clientParentItem = new PrinterSettingEntityToDisplay();
            // Index 7 heads the client group, with toggles at 8 to 13, all drawing their layout
            // from CLIENT_DETAILS_KEY.
            clientParentItem.setLabel(context.getResources().getString(R.string.client_details));
            clientParentItem.setType(0);
            clientParentItem.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientParentItem.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientParentItem.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientParentItem);

            // Client Organisation Name
            PrinterSettingEntityToDisplay clientOrgName = new PrinterSettingEntityToDisplay();
            clientOrgName.setLabel(context.getResources().getString(R.string.organisation_name));
            clientOrgName.setType(1);
            clientOrgName.setChecked(printerSettings.isShowClientOrganisationName);
            clientOrgName.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientOrgName.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientOrgName.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientOrgName);

            // Client Name
            PrinterSettingEntityToDisplay clientName = new PrinterSettingEntityToDisplay();
            clientName.setLabel(context.getResources().getString(R.string.xero_name));
            clientName.setType(1);
            clientName.setChecked(printerSettings.isShowClientName);
            clientName.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientName.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientName.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientName);

            // Client Address
            PrinterSettingEntityToDisplay clientAddress = new PrinterSettingEntityToDisplay();
            clientAddress.setLabel(context.getResources().getString(R.string.address));
            clientAddress.setType(1);
            clientAddress.setChecked(printerSettings.isShowClientAddress);
            clientAddress.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientAddress.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientAddress.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientAddress);

            // Client Phone
            PrinterSettingEntityToDisplay clientPhone = new PrinterSettingEntityToDisplay();
            clientPhone.setLabel(context.getResources().getString(R.string.phone_number));
            clientPhone.setType(1);
            clientPhone.setChecked(printerSettings.isShowClientPhoneNumber);
            clientPhone.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientPhone.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientPhone.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientPhone);

            // Client Email
            PrinterSettingEntityToDisplay clientEmail = new PrinterSettingEntityToDisplay();
            clientEmail.setLabel(context.getResources().getString(R.string.email_id));
            clientEmail.setType(1);
            clientEmail.setChecked(printerSettings.isShowClientEmail);
            clientEmail.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientEmail.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientEmail.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientEmail);

            // Client GSTIN
            PrinterSettingEntityToDisplay clientGSTIN = new PrinterSettingEntityToDisplay();
            clientGSTIN.setLabel("GSTIN");
            clientGSTIN.setType(1);
            clientGSTIN.setChecked(printerSettings.isShowClientGSTIN);
            clientGSTIN.setFontType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            clientGSTIN.bindToPrinterType(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            clientGSTIN.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            displayItems.add(clientGSTIN);

            // Line Item
            PrinterSettingEntityToDisplay lineParentItem = new PrinterSettingEntityToDisplay();
            // Index 14: the line-item group has a header and no toggles, so the tax header follows
            // directly at 15.
            lineParentItem.setLabel(context.getResources().getString(R.string.line_item));
            lineParentItem.setType(0);
            lineParentItem.setFontType(printerSettings.getPrintDisplayEntity("LINE_ITEMS_KEY").getFontType());
            lineParentItem.bindToPrinterType(printerSettings.getPrintDisplayEntity("LINE_ITEMS_KEY").getPrinterType());
            lineParentItem.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("LINE_ITEMS_KEY").getCustomCharPerLine());
            displayItems.add(lineParentItem);

            // Tax
            PrinterSettingEntityToDisplay taxParentItem = new PrinterSettingEntityToDisplay();
            taxParentItem.setLabel(context.getResources().getString(R.string.taxs));
            taxParentItem.setType(0);
            taxParentItem.setFontType(printerSettings.getPrintDisplayEntity("TAX_KEY").getFontType());
            taxParentItem.bindToPrinterType(printerSettings.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            taxParentItem.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            displayItems.add(taxParentItem);

            // Set Tax Inclusive
            PrinterSettingEntityToDisplay printTaxOnItems = new PrinterSettingEntityToDisplay();
            // Index 16, written back to isShowTaxOnItemInclusive; the bifurcation toggle below is
            // index 17.
            printTaxOnItems.setLabel(context.getResources().getString(R.string.print_taxes_on_items));
            printTaxOnItems.setType(1);
            printTaxOnItems.setChecked(printerSettings.isShowTaxOnItemInclusive);
            printTaxOnItems.setFontType(printerSettings.getPrintDisplayEntity("TAX_KEY").getFontType());
            printTaxOnItems.bindToPrinterType(printerSettings.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            printTaxOnItems.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            displayItems.add(printTaxOnItems);

            // Set Tax Components
            PrinterSettingEntityToDisplay printTaxComponent = new PrinterSettingEntityToDisplay();
            printTaxComponent.setLabel(context.getResources().getString(R.string.print_bifurcation_of_tax));
            printTaxComponent.setType(1);
            printTaxComponent.setChecked(printerSettings.isShowBifurcationOfTax);
            printTaxComponent.setFontType(printerSettings.getPrintDisplayEntity("TAX_KEY").getFontType());
            printTaxComponent.bindToPrinterType(printerSettings.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            printTaxComponent.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            displayItems.add(printTaxComponent);

            // Additional Info
            PrinterSettingEntityToDisplay additionalInfoParentItem = new PrinterSettingEntityToDisplay();
            // Index 18 heads the last group; terms, banking details and signature follow at 19, 20
            // and 21.
            additionalInfoParentItem.setLabel(context.getResources().getString(R.string.additional_info));
            additionalInfoParentItem.setType(0);
            additionalInfoParentItem.setFontType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            additionalInfoParentItem.bindToPrinterType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            additionalInfoParentItem.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            displayItems.add(additionalInfoParentItem);

            // Terms & Condition
            PrinterSettingEntityToDisplay printTerms = new PrinterSettingEntityToDisplay();
            printTerms.setLabel(context.getResources().getString(R.string.edit_terms_condition));
            printTerms.setType(1);
            printTerms.setChecked(printerSettings.isShowTermsAndCondition);
            printTerms.setFontType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printTerms.bindToPrinterType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printTerms.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            displayItems.add(printTerms);

            // Banking Details
            PrinterSettingEntityToDisplay printBankingDetails = new PrinterSettingEntityToDisplay();
            Utils.isObjNotNull(deviceSetting.getBankingDetails());
            printBankingDetails.setLabel(context.getResources().getString(R.string.enter_banking_details));
            printBankingDetails.setType(1);
            printBankingDetails.setChecked(printerSettings.isShowBankingDetails);
            printBankingDetails.setFontType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printBankingDetails.bindToPrinterType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printBankingDetails.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            displayItems.add(printBankingDetails);

            // Authorised Signature
            PrinterSettingEntityToDisplay printAuthorisedSignature = new PrinterSettingEntityToDisplay();
            printAuthorisedSignature.setLabel(context.getResources().getString(R.string.print_authorised_signature));
            printAuthorisedSignature.setType(1);
            printAuthorisedSignature.setChecked(printerSettings.isShowCompanySignature);
            printAuthorisedSignature.setFontType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printAuthorisedSignature.bindToPrinterType(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printAuthorisedSignature.setCustomCharPerLine(printerSettings.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            displayItems.add(printAuthorisedSignature);
        }
        catch (Exception e) {
            // Failures are printed and also recorded to Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return displayItems;
    }

    /**
     * Copies the UI state into printerSettings. The indexes must match buildDisplayItems: index 9,
     * for example, is the Client Name row, so its checked flag becomes isShowClientName.
     */
    private void collectSettingsFromUi() {
        // With no rows built yet, toggles and group settings keep their decoded values.
        if (Utils.isObjNotNull(displayItems)) {
            printerSettings.isShowCompanyLogo = displayItems.get(1).isChecked();
            printerSettings.isShowCompanyAddress = displayItems.get(2).isChecked();
            printerSettings.isShowCompanyPhoneNumber = displayItems.get(3).isChecked();
            printerSettings.isShowCompanyEmail = displayItems.get(4).isChecked();
            printerSettings.isShowCompanyGSTIN = displayItems.get(5).isChecked();
            printerSettings.isShowCompanyWebsite = displayItems.get(6).isChecked();
            printerSettings.isShowClientOrganisationName = displayItems.get(8).isChecked();
            printerSettings.isShowClientName = displayItems.get(9).isChecked();
            printerSettings.isShowClientAddress = displayItems.get(10).isChecked();
            printerSettings.isShowClientPhoneNumber = displayItems.get(11).isChecked();
            printerSettings.isShowClientEmail = displayItems.get(12).isChecked();
            printerSettings.isShowClientGSTIN = displayItems.get(13).isChecked();
            printerSettings.isShowTaxOnItemInclusive = displayItems.get(16).isChecked();
            printerSettings.isShowBifurcationOfTax = displayItems.get(17).isChecked();
            printerSettings.isShowTermsAndCondition = displayItems.get(19).isChecked();
            printerSettings.isShowBankingDetails = displayItems.get(20).isChecked();
            printerSettings.isShowCompanySignature = displayItems.get(21).isChecked();

            // Headers at 0, 7, 14, 15 and 18 are bound to the device's current thermal printer
            // type and then stored as their group's print display entity. Font and character
            // settings made on a header are therefore kept, while those on toggle rows are not
            // stored.
            displayItems.get(0).bindToPrinterType(deviceSetting.getThermalPrinterType());
            printerSettings.addPrintDisplayEntity("ORGANISATION_KEY", displayItems.get(0));
            displayItems.get(7).bindToPrinterType(deviceSetting.getThermalPrinterType());
            printerSettings.addPrintDisplayEntity("CLIENT_DETAILS_KEY", displayItems.get(7));
            displayItems.get(14).bindToPrinterType(deviceSetting.getThermalPrinterType());
            printerSettings.addPrintDisplayEntity("LINE_ITEMS_KEY", displayItems.get(14));
            displayItems.get(15).bindToPrinterType(deviceSetting.getThermalPrinterType());
            printerSettings.addPrintDisplayEntity("TAX_KEY", displayItems.get(15));
            displayItems.get(18).bindToPrinterType(deviceSetting.getThermalPrinterType());
            printerSettings.addPrintDisplayEntity("ADDITIONAL_INFO_KEY", displayItems.get(18));
        }

        // All eight titles are copied as typed, blank ones included; populateUi skips blank titles
        // when filling the inputs.
        if(invoiceTitleInput.getText() != null)
            printerSettings.invoiceTitleName = invoiceTitleInput.getText().toString();
        if(estimateTitleInput.getText() != null)
            printerSettings.estimateTitleName = estimateTitleInput.getText().toString();
        if(purchaseRecordTitleInput.getText() != null)
            printerSettings.purchaseRecordTitleName = purchaseRecordTitleInput.getText().toString();
        if(purchaseOrderTitleInput.getText() != null)
            printerSettings.purchaseOrderTitleName = purchaseOrderTitleInput.getText().toString();
        if(purchaseReturnTitleInput.getText() != null)
            printerSettings.purchaseReturnTitleName = purchaseReturnTitleInput.getText().toString();
        if(saleOrderTitleInput.getText() != null)
            printerSettings.saleOrderTitleName = saleOrderTitleInput.getText().toString();
        if(saleReturnTitleInput.getText() != null)
            printerSettings.saleReturnTitleName = saleReturnTitleInput.getText().toString();
        if(onlineStoreSaleOrderTitleInput.getText() != null)
            printerSettings.onlineStoreSaleOrderTitleName = onlineStoreSaleOrderTitleInput.getText().toString();
    }

    private void populateUi() {
        // Attaches the adapter first, then fills each title input only when its stored title is
        // not blank after trimming. A stored title of "  ", for example, leaves the input showing
        // its layout's default. Each title field must be non-null, since trim() is called on it.
        setupAdapter();

        if(!printerSettings.invoiceTitleName.trim().equalsIgnoreCase( "")) {
            invoiceTitleInput.setText(printerSettings.invoiceTitleName);
        }
        if(!printerSettings.estimateTitleName.trim().equalsIgnoreCase( "")) {
            estimateTitleInput.setText(printerSettings.estimateTitleName);
        }
        if(!printerSettings.purchaseRecordTitleName.trim().equalsIgnoreCase( "")) {
            purchaseRecordTitleInput.setText(printerSettings.purchaseRecordTitleName);
        }
        if(!printerSettings.purchaseOrderTitleName.trim().equalsIgnoreCase( "")) {
            purchaseOrderTitleInput.setText(printerSettings.purchaseOrderTitleName);
        }
        if(!printerSettings.purchaseReturnTitleName.trim().equalsIgnoreCase( "")) {
            purchaseReturnTitleInput.setText(printerSettings.purchaseReturnTitleName);
        }
        if(!printerSettings.saleOrderTitleName.trim().equalsIgnoreCase( "")) {
            saleOrderTitleInput.setText(printerSettings.saleOrderTitleName);
        }
        if(!printerSettings.saleReturnTitleName.trim().equalsIgnoreCase( "")) {
            saleReturnTitleInput.setText(printerSettings.saleReturnTitleName);
        }
        if(!printerSettings.onlineStoreSaleOrderTitleName.trim().equalsIgnoreCase( "")) {
            onlineStoreSaleOrderTitleInput.setText(printerSettings.onlineStoreSaleOrderTitleName);
        }
    }

    @Override
    public void onDataChanged() {
        // Listener method handed to the adapter in setupAdapter. With a callback it collects the
        // whole UI state, re-encodes it into deviceSetting and notifies; without one, the change
        // stays in the rows until save.
        if (callback != null) {
            collectSettingsFromUi();
            deviceSetting.setPrinterSettingEntity(new Gson().toJson(printerSettings));
            callback.onSettingsChanged(deviceSetting);
        }
    }

    @Override
    public void onClick(View v) {
        // Collection runs here on the UI thread because it reads views; encoding, the callback and
        // persistence then run on a new thread, and the activity finishes once that thread posts
        // back.
        if (v.getId() == R.id.printer_settings_save_button) {
            collectSettingsFromUi();
            new Thread(this::saveSettingsInBackground).start();
        }
    }
}
