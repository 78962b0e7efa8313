/*
 * Lets the user set how a thermal-printer receipt is laid out: the document title texts, plus a
 * list of section rows with show/hide toggles. All of it is kept inside a DeviceSettingEntity as a
 * JSON string. When the view is created, that JSON is parsed into a PrinterSettingEntity, a list
 * of up to 22 display rows is built from it and given to PrinterDisplayAdapter, and the title
 * fields are filled. Edits flow back through readFieldsIntoSettings, which copies the rows and
 * fields into the PrinterSettingEntity before it is re-serialized and passed to the listener. The
 * save button also writes the setting on a worker thread, then returns to the main thread to show
 * a toast and finish the activity.
 */
package com.cydanex.bookkeeping.fragments;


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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;
import com.cydanex.bookkeeping.thermalPrinter.PrinterSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.adapters.PrinterDisplayAdapter;
import app.accounting.account.FormatNoStore;

/**
 * Acts as the adapter's PrinterDisplayListener, so toggling rows in the list reaches onDataChanged
 * here.
 */
public class PrinterDisplayItemFragment extends Fragment implements PrinterDisplayAdapter.PrinterDisplayListener {

    /**
     * Logged to Crashlytics through Utils.logInCrashlatics each time the view is created.
     */
    public static final String TAG = "PrinterDisplayItemFragment";
    /**
     * Bundle key under which the whole DeviceSettingEntity is saved as JSON, so a re-created
     * fragment can rebuild its state.
     */
    private static final String KEY_DEVICE_SETTING = "device_setting";
    /**
     * Carries the printer settings as a JSON string; each save path overwrites that string before
     * handing the entity on.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Working copy parsed from the JSON; the text watcher, readFieldsIntoSettings and the save
     * paths all change it in place.
     */
    private PrinterSettingEntity printerSettingEntity;


    @BindView(R.id.invoiceNameET)
    EditText invoiceNameET;
    @BindView(R.id.estimateFieldET)
    EditText estimateFieldET;
    @BindView(R.id.purchaseRecordFieldET)
    EditText purchaseRecordFieldET;
    @BindView(R.id.purchaseOrderFieldET)
    EditText purchaseOrderFieldET;
    @BindView(R.id.purchaseReturnFieldET)
    EditText purchaseReturnFieldET;
    @BindView(R.id.saleOrderFieldET)
    EditText saleOrderFieldET;
    @BindView(R.id.saleReturnFieldET)
    EditText saleReturnFieldET;
    @BindView(R.id.onlineStoreSaleOrderFieldET)
    EditText onlineStoreSaleOrderFieldET;
    @BindView(R.id.linLayoutSaveBtn)
    LinearLayout linLayoutSaveBtn;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerViews;

    /**
     * Row order is fixed: headers at 0, 7, 14, 15 and 18, toggles in between.
     * readFieldsIntoSettings reads rows by these exact positions, so inserting or reordering rows
     * in buildDisplayItems must be mirrored there.
     */
    ArrayList<PrinterSettingEntityToDisplay> printDisplayItems = null;
    /**
     * Set to the hosting activity in initPrinterSettings; used for resources, the layout manager
     * and the toast.
     */
    private Context context;
    /**
     * Null when the framework re-creates the fragment through the no-argument constructor; every
     * callback path checks it first.
     */
    private DeviceSettingListener listener;
    /**
     * Created in onViewCreated on the main thread, so posts made from the save worker thread run
     * back on the main thread.
     */
    private Handler handler;


    /**
     * With this constructor, listener and deviceSettingEntity stay null; a fragment the framework
     * re-creates through it takes deviceSettingEntity back from its saved state.
     */
    public PrinterDisplayItemFragment() {
    }

    /**
     * Normal way to create the fragment; the listener then gets live updates as titles and toggles
     * change.
     */
    public PrinterDisplayItemFragment(DeviceSettingListener listener, DeviceSettingEntity deviceSettingEntity) {
        this.listener = listener;
        this.deviceSettingEntity = deviceSettingEntity;
    }

    // Entry points used by the runnables in a2
    public static void runShowSavedAndFinish(PrinterDisplayItemFragment fragment) {
        // Calls through to the private method; it needs onViewCreated to have run, because context
        // is set there.
        fragment.showSavedAndFinish();
    }

    /**
     * Unlike the save button, this path does not call readFieldsIntoSettings first, so it writes
     * whatever printerSettingEntity holds already. It also needs the handler from onViewCreated.
     */
    public static void runSaveSettings(PrinterDisplayItemFragment fragment) {
        fragment.saveSettings();
    }

    /**
     * Inflates without attaching to the container; view binding and all setup happen afterwards in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_printer_display_item, container, false);
    }

    private void initPrinterSettings() {
        // Requires the two-argument constructor or the saved state, because deviceSettingEntity is
        // dereferenced here.
        context = getActivity();
        // If parsing gives null, for example when no printer JSON is stored yet, a default entity
        // is used below so later field reads have an object.
        printerSettingEntity = new Gson().fromJson(deviceSettingEntity.getPrinterSettingEntity(), PrinterSettingEntity.class);
        if (printerSettingEntity == null) {
            printerSettingEntity = new PrinterSettingEntity();
        }
    }

    /**
     * Only the invoice title gets a watcher; the other title fields reach the settings only
     * through readFieldsIntoSettings, on save or onDataChanged.
     */
    private void setupListeners(View view) {
        // Vertical and not reversed, so rows appear top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViews.setLayoutManager(layoutManager);

        invoiceNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live updates need a listener; a re-created fragment skips them and picks the
                // typed text up only on save.
                if (listener != null) {
                    if (invoiceNameET.getText() != null) {
                        printerSettingEntity.invoiceTitleName = invoiceNameET.getText().toString();
                    }
                    // The whole entity is re-serialized on every keystroke, so the listener always
                    // receives the complete current settings.
                    deviceSettingEntity.setPrinterSettingEntity(new Gson().toJson((printerSettingEntity)));
                    listener.onDeviceSettingSaved(deviceSettingEntity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * ButterKnife binds this handler when ButterKnife.bind runs in onViewCreated.
     */
    @OnClick(R.id.linLayoutSaveBtn)
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.linLayoutSaveBtn:
                // Runs on the main thread before the worker starts, because it reads the EditText
                // views and the row objects.
                readFieldsIntoSettings();
                // The save, including the database write, runs off the main thread; saveSettings
                // posts the UI follow-up back through the handler.
                Thread thread = new Thread(this::saveSettings);
                thread.start();
                break;
        }
    }

    /**
     * The steps run in a fixed order: bind the views, restore the entity, parse the settings, add
     * the watcher, then build the list and fill the fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any bound view is used; the setup calls below all touch those views.
        ButterKnife.bind(this, view);
        Utils.logInCrashlatics(TAG);
        handler = new Handler();
        // Restores from the bundle only when no entity came through the constructor, which is the
        // case after the framework re-creates the fragment.
        if (deviceSettingEntity == null && savedInstanceState != null) {
            deviceSettingEntity = new Gson().fromJson(savedInstanceState.getString(KEY_DEVICE_SETTING), DeviceSettingEntity.class);
        }
        // Must run before setupListeners and populateFields, since both use printerSettingEntity
        // and context.
        initPrinterSettings();
        setupListeners(view);
        // Runs after the watcher is attached, so setting a stored invoice title fires
        // onTextChanged and, with a listener, sends one update straight away.
        populateFields();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no entity, nothing is stored, and the restore step in onViewCreated leaves the
        // field null.
        if (deviceSettingEntity != null) {
            outState.putString(KEY_DEVICE_SETTING, new Gson().toJson(deviceSettingEntity));
        }
    }

    /**
     * Copies the UI back into printerSettingEntity: the toggle rows by fixed index, the five
     * section headers under their keys, and then all eight title texts.
     */
    private void readFieldsIntoSettings() {
        if (Utils.isObjNotNull(printDisplayItems)) {
            // Index 1 is the logo row, built second in buildDisplayItems; index 0 is the
            // organisation header, which has no checked flag to copy.
            printerSettingEntity.isShowCompanyLogo = printDisplayItems.get(1).isChecked();
            printerSettingEntity.isShowCompanyAddress = printDisplayItems.get(2).isChecked();
            printerSettingEntity.isShowCompanyPhoneNumber = printDisplayItems.get(3).isChecked();
            printerSettingEntity.isShowCompanyEmail = printDisplayItems.get(4).isChecked();
            printerSettingEntity.isShowCompanyGSTIN = printDisplayItems.get(5).isChecked();
            printerSettingEntity.isShowCompanyWebsite = printDisplayItems.get(6).isChecked();
            // Index 7 is the client-details header, so client toggles start at 8 and run to 13.
            printerSettingEntity.isShowClientOrganisationName = printDisplayItems.get(8).isChecked();
            printerSettingEntity.isShowClientName = printDisplayItems.get(9).isChecked();
            printerSettingEntity.isShowClientAddress = printDisplayItems.get(10).isChecked();
            printerSettingEntity.isShowClientPhoneNumber = printDisplayItems.get(11).isChecked();
            printerSettingEntity.isShowClientEmail = printDisplayItems.get(12).isChecked();
            printerSettingEntity.isShowClientGSTIN = printDisplayItems.get(13).isChecked();
            // Indexes 14 and 15 are the line-items and tax headers, so the tax toggles sit at 16
            // and 17.
            printerSettingEntity.isShowTaxOnItemInclusive = printDisplayItems.get(16).isChecked();
            printerSettingEntity.isShowBifurcationOfTax = printDisplayItems.get(17).isChecked();
            // Index 18 is the additional-info header; terms, banking and signature follow at 19 to
            // 21.
            printerSettingEntity.isShowTermsAndCondition = printDisplayItems.get(19).isChecked();
            printerSettingEntity.isShowBankingDetails = printDisplayItems.get(20).isChecked();
            printerSettingEntity.isShowCompanySignature = printDisplayItems.get(21).isChecked();


            // Each header is tied to the device's current thermal printer type before being
            // stored, so the section keeps the chosen font and characters-per-line for that
            // printer.
            printDisplayItems.get(0).bindToPrinterType(deviceSettingEntity.getThermalPrinterType());
            // Stored under the same key that buildDisplayItems reads back with
            // getPrintDisplayEntity when the list is built next time.
            printerSettingEntity.addPrintDisplayEntity("ORGANISATION_KEY", printDisplayItems.get(0));
            printDisplayItems.get(7).bindToPrinterType(deviceSettingEntity.getThermalPrinterType());
            printerSettingEntity.addPrintDisplayEntity("CLIENT_DETAILS_KEY", printDisplayItems.get(7));
            printDisplayItems.get(14).bindToPrinterType(deviceSettingEntity.getThermalPrinterType());
            printerSettingEntity.addPrintDisplayEntity("LINE_ITEMS_KEY", printDisplayItems.get(14));
            printDisplayItems.get(15).bindToPrinterType(deviceSettingEntity.getThermalPrinterType());
            printerSettingEntity.addPrintDisplayEntity("TAX_KEY", printDisplayItems.get(15));
            printDisplayItems.get(18).bindToPrinterType(deviceSettingEntity.getThermalPrinterType());
            printerSettingEntity.addPrintDisplayEntity("ADDITIONAL_INFO_KEY", printDisplayItems.get(18));
        }

        // Titles are copied even when printDisplayItems failed the check above; an empty field
        // stores an empty string.
        if (invoiceNameET.getText() != null) {
            printerSettingEntity.invoiceTitleName = invoiceNameET.getText().toString();
        }
        if (estimateFieldET.getText() != null) {
            printerSettingEntity.estimateTitleName = estimateFieldET.getText().toString();
        }
        if (purchaseRecordFieldET.getText() != null) {
            printerSettingEntity.purchaseRecordTitleName = purchaseRecordFieldET.getText().toString();
        }
        if (purchaseOrderFieldET.getText() != null) {
            printerSettingEntity.purchaseOrderTitleName = purchaseOrderFieldET.getText().toString();
        }
        if (purchaseReturnFieldET.getText() != null) {
            printerSettingEntity.purchaseReturnTitleName = purchaseReturnFieldET.getText().toString();
        }
        if (saleOrderFieldET.getText() != null) {
            printerSettingEntity.saleOrderTitleName = saleOrderFieldET.getText().toString();
        }
        if (saleReturnFieldET.getText() != null) {
            printerSettingEntity.saleReturnTitleName = saleReturnFieldET.getText().toString();
        }
        if (onlineStoreSaleOrderFieldET.getText() != null) {
            printerSettingEntity.onlineStoreSaleOrderTitleName = onlineStoreSaleOrderFieldET.getText().toString();
        }
    }


    /**
     * The adapter is set up before the titles, and a blank stored title leaves that field with its
     * layout default.
     */
    private void populateFields() {
        setupAdapter();

        // For example, a stored title of three spaces trims to an empty string, so the field is
        // left untouched.
        if (!printerSettingEntity.invoiceTitleName.trim().equalsIgnoreCase(""))
            invoiceNameET.setText(printerSettingEntity.invoiceTitleName);
        if (!printerSettingEntity.estimateTitleName.trim().equalsIgnoreCase(""))
            estimateFieldET.setText(printerSettingEntity.estimateTitleName);
        if (!printerSettingEntity.purchaseRecordTitleName.trim().equalsIgnoreCase(""))
            purchaseRecordFieldET.setText(printerSettingEntity.purchaseRecordTitleName);
        if (!printerSettingEntity.purchaseOrderTitleName.trim().equalsIgnoreCase(""))
            purchaseOrderFieldET.setText(printerSettingEntity.purchaseOrderTitleName);
        if (!printerSettingEntity.purchaseReturnTitleName.trim().equalsIgnoreCase(""))
            purchaseReturnFieldET.setText(printerSettingEntity.purchaseReturnTitleName);
        if (!printerSettingEntity.saleOrderTitleName.trim().equalsIgnoreCase(""))
            saleOrderFieldET.setText(printerSettingEntity.saleOrderTitleName);
        if (!printerSettingEntity.saleReturnTitleName.trim().equalsIgnoreCase(""))
            saleReturnFieldET.setText(printerSettingEntity.saleReturnTitleName);
        if (!printerSettingEntity.onlineStoreSaleOrderTitleName.trim().equalsIgnoreCase(""))
            onlineStoreSaleOrderFieldET.setText(printerSettingEntity.onlineStoreSaleOrderTitleName);

    }


    private void saveSettings() {
        // The JSON is set before the write, so the persisted entity carries the new settings. A
        // re-created fragment has no listener; the settings are then only written.
        deviceSettingEntity.setPrinterSettingEntity(new Gson().toJson(printerSettingEntity));//creating json from bean
        // Runs on the worker thread, so the listener receives the entity on that thread, not on
        // the main thread.
        if (listener != null)
            listener.onDeviceSettingSaved(deviceSettingEntity);//callback
        // The persisted entity already holds the new JSON, because it was set in the line above.
        new FormatNoStore().insertUpdateAppSetting(deviceSettingEntity);
        // Toast and finish must run on the main thread, hence the post through the handler created
        // in onViewCreated.
        handler.post(this::showSavedAndFinish);
    }

    /**
     * If building the adapter throws, the trace is printed and the list is left without an
     * adapter.
     */
    private void setupAdapter() {
        try {
            // Passing this as the PrinterDisplayListener lets the adapter call onDataChanged when
            // rows change.
            PrinterDisplayAdapter adapter = new PrinterDisplayAdapter(context, deviceSettingEntity, buildDisplayItems(), this);
            recyclerViews.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces printDisplayItems with a new list on each call. Type 0 rows are section headers and
     * type 1 rows are toggles. Every row copies the font type, printer type and
     * characters-per-line of its section's stored entity.
     */
    private ArrayList<PrinterSettingEntityToDisplay> buildDisplayItems() {
        printDisplayItems = new ArrayList<>();
        try {
            PrinterSettingEntityToDisplay printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            // Row 0, the organisation header; it takes its layout from the ORGANISATION_KEY
            // entity.
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.lbl_organization_details));
            printerSettingEntityToDisplay.setType(0);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);


            // Rows 1 to 6 are the organisation toggles, each starting from its matching isShow
            // flag.
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.lbl_logo));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyLogo);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.address));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyAddress);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.contact_no));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyPhoneNumber);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.email));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyEmail);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            // The GSTIN label is a literal, not a string resource, so it is not translated.
            printerSettingEntityToDisplay.setLabel("GSTIN");
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyGSTIN);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.website));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanyWebsite);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            // Row 7, the client-details header; rows 8 to 13 use the CLIENT_DETAILS_KEY layout.
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.customer_supplier_details));
            printerSettingEntityToDisplay.setType(0);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.enter_org_name));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientOrganisationName);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.contact_person));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientName);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.address));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientAddress);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.contact_no));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientPhoneNumber);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.email));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientEmail);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel("GSTIN");
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowClientGSTIN);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);


            // Row 14, the line-items header, which has no toggles of its own.
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.lbl_product_line_items));
            printerSettingEntityToDisplay.setType(0);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("LINE_ITEMS_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("LINE_ITEMS_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("LINE_ITEMS_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);


            // Row 15, the tax header, followed by the tax toggles at 16 and 17.
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.tax_calculation_type));
            printerSettingEntityToDisplay.setType(0);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.printer_show_inclusive_tax));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowTaxOnItemInclusive);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);

            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.printer_group_different_rate_tax));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowBifurcationOfTax);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("TAX_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);


            // Row 18, the additional-info header; the terms, banking and signature toggles follow
            // at 19 to 21.
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.lbl_additional_info));
            printerSettingEntityToDisplay.setType(0);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.terms_and_condition));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowTermsAndCondition);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();


            Utils.isObjNotNull(deviceSettingEntity.getBankingDetails());
            // Row 20 uses the object created just above it.
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.banking_details));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowBankingDetails);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);
            printerSettingEntityToDisplay = new PrinterSettingEntityToDisplay();

            // Row 21 is the last row, and the highest index readFieldsIntoSettings reads.
            printerSettingEntityToDisplay.setLabel(context.getResources().getString(R.string.signature));
            printerSettingEntityToDisplay.setType(1);
            printerSettingEntityToDisplay.setChecked(printerSettingEntity.isShowCompanySignature);
            printerSettingEntityToDisplay.setFontType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType());
            printerSettingEntityToDisplay.bindToPrinterType(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getPrinterType());
            printerSettingEntityToDisplay.setCustomCharPerLine(printerSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCustomCharPerLine());
            printDisplayItems.add(printerSettingEntityToDisplay);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The returned list is the same object as the field, so the adapter and
        // readFieldsIntoSettings share the same row objects.
        return printDisplayItems;
    }

    /**
     * Runs on the main thread through the handler after a save, and closes the hosting screen.
     */
    private void showSavedAndFinish() {
        Toast.makeText(context, getString(R.string.saved_sucessfully), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * The adapter's change callback. Without a listener it does nothing, and changes are then kept
     * only when the save button is pressed.
     */
    @Override
    public void onDataChanged() {
        if (listener != null) {
            // Re-reads every row and title, not just the changed one, so the listener always
            // receives the full settings.
            readFieldsIntoSettings();
            deviceSettingEntity.setPrinterSettingEntity(new Gson().toJson((printerSettingEntity)));
            listener.onDeviceSettingSaved(deviceSettingEntity);
        }
    }

    /**
     * Receives the DeviceSettingEntity after its printer JSON has been refreshed. It is called
     * from the text watcher, from onDataChanged and from saveSettings, the last on a worker
     * thread.
     */
    public interface DeviceSettingListener {
        void onDeviceSettingSaved(DeviceSettingEntity deviceSettingEntity);
    }
}
