/*
 * Hosts a screen for previewing invoice templates, picking a color and a paper size, and saving
 * the choice. A device-settings LiveData from ViewPdfViewModel drives it: each non-null value
 * reruns initialize(), which reads the theme settings JSON, builds a sample InvoiceObject, hands
 * it to the view model, and sets up seven template pages, their tabs and the paper-size spinner.
 * Swiping pages, picking a color or picking a paper size writes the choice back through the view
 * model. The paper-size and color handlers work only after the observer has stored
 * deviceSettingEntity and initialize() has parsed invoiceThemeSettings; before that their guards
 * skip the save.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.fragments.DynamicTemplateFragment;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewModels.ViewPdfViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import petrov.kristiyan.colorpicker.ColorPicker;

public class DynamicPdfActivity extends AppCompatActivity implements DefaultCallbacks {

    private static final String TAG = DynamicPdfActivity.class.getSimpleName();
    @BindView(R.id.frameViewPager)
    ViewPager viewPager;
    @BindView(R.id.bottomChooser)
    TabLayout bottomChooser;
    @BindView(R.id.cancelClick)
    Button cancelClick;
    @BindView(R.id.okClick)
    Button okClick;
    @BindView(R.id.paperSizeSp)
    AppCompatSpinner paperSizeSp;
    @BindView(R.id.paperSizeTv)
    TextView paperSizeTv;

    /**
     * Shared with the DynamicTemplateFragment pages, since ViewModelProvider is keyed on this
     * activity; it also gets this activity as its DefaultCallbacks target.
     */
    private ViewPdfViewModel activityViewModel;
    /**
     * Latest non-null value from the observer; the paper-size and color handlers edit its theme
     * JSON and send it back through updateDeviceSetting.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Parsed from deviceSettingEntity in initialize(); edits go here first and are then serialized
     * back into deviceSettingEntity as JSON.
     */
    private InvoiceThemeSettings invoiceThemeSettings;
    /**
     * Set only by a tap on paperSizeTv and cleared after each spinner selection callback, so
     * selections made by setAdapter/setSelection during setup are not saved.
     */
    private boolean isUserClicked = false;
    /**
     * The stored paper size is an index into this array, so the order matters: 0 is "A4" and 1 is
     * "LETTER".
     */
    private String[] paperSizeArray = {"A4", "LETTER"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_pdf);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        // Created on the UI thread in onCreate, so the delayed runnable below runs on the UI
        // thread and may touch the buttons.
        Handler handler = new Handler();

        // initialize view model here
        activityViewModel = new ViewModelProvider(this).get(ViewPdfViewModel.class);
        bottomChooser.setTabRippleColor(null);

        // initialize view model callback here
        activityViewModel.setActivityCallBack(this);
        // Data arrives asynchronously; everything that needs the settings waits for
        // deviceSettingEntityObserver to call initialize().
        activityViewModel.getDeviceSettingEntity().observe(this, deviceSettingEntityObserver);

        // Both buttons ignore clicks for the first 2000 ms after creation and then become
        // clickable again.
        cancelClick.setClickable(false);
        okClick.setClickable(false);
        handler.postDelayed(()->{
            okClick.setClickable(true);
            cancelClick.setClickable(true);
        }, 2000);

        // onItemSelected also fires for selections set from code, such as the initial setSelection
        // in initialize(), not only for user picks.
        paperSizeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves only when settings are loaded and the pick followed a tap on paperSizeTv.
                // Example: tap paperSizeTv, choose "LETTER", position is 1, setPaperSize(1) runs,
                // and the JSON is stored through updateDeviceSetting.
                if (deviceSettingEntity != null && invoiceThemeSettings != null && isUserClicked) {
                    invoiceThemeSettings.setPaperSize(position);
                    deviceSettingEntity.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    activityViewModel.updateDeviceSetting(deviceSettingEntity);
                }
                // Runs even when nothing is saved, so the label always matches the spinner.
                paperSizeTv.setText(paperSizeSp.getSelectedItem().toString());
                // Resets the gate so the next selection set from code is not saved.
                isUserClicked = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Null values are ignored, so the screen keeps its last state. Each non-null value replaces
     * deviceSettingEntity and fully rebuilds the preview, tabs and spinner.
     */
    Observer<DeviceSettingEntity> deviceSettingEntityObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity entity) {
            if (entity != null) {
                deviceSettingEntity = entity;
                initialize();
            }
        }
    };

    /**
     * Rebuilds all preview state from deviceSettingEntity; it must not run before the observer has
     * stored a non-null entity.
     */
    private void initialize() {
        // Gson returns null for a null or empty JSON string, which the next check handles.
        invoiceThemeSettings = new Gson().fromJson(deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        // With no stored settings, a fresh InvoiceThemeSettings is used, colored with the first
        // color from the picker palette.
        if (invoiceThemeSettings == null) {
            invoiceThemeSettings = new InvoiceThemeSettings();
            invoiceThemeSettings.setColor(Utils.getColor(this, R.color.color_chooser_1));
        }
        // Sends the stored theme id to the view model before any page is selected, so it holds a
        // theme even if the tab selection below changes nothing.
        activityViewModel.setSelectedTheme(invoiceThemeSettings.getInvoiceThemeId());

        Gson gson = new Gson();
        // Sample client from getDummyClientEntity, which never returns null.
        ClientEntity clientEntity = getDummyClientEntity();
        // Sample line items, two products, parsed from a JSON literal. Gson needs the TypeToken to
        // keep the List<ProductEntity> element type at runtime.
        List<ProductEntity> lineItemEntityList = gson.fromJson("[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"13.3-inch screen, Intel Core i5, with a processing speed of 1.7 or 1.8 GHz, 500 or 750GB of hard drive space.\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"MAC-2906\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"MIN-2903\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mac mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]", new TypeToken<List<ProductEntity>>() {
        }.getType());
        // Sample terms-and-conditions lines as a list of two strings.
        List<String> tcList = gson.fromJson("[\"1 Year On Site Warranty\",\"No Warranty  On Damaged  Product\"]", new TypeToken<List<String>>() {
        }.getType());
        // Sample tax and discount state, parsed straight into a TaxAndDiscountUtility with its own
        // selected invoice tax and line items.
        TaxAndDiscountUtility taxAndDiscountUtility = gson.fromJson("{\"discountAmount\":0.0,\"discountFlag\":1,\"discountPercentage\":0.0,\"isFrom\":111,\"isInvoiceRequired\":true,\"productPrice\":0.0,\"selectedInvoiceTaxEntity\":[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"}],\"selectedLineItem\":[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mack mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]}", TaxAndDiscountUtility.class);
        // Sample invoice-level taxes parsed into a HashSet of four JSON entries; how many remain
        // depends on TaxEntity's equality.
        HashSet<TaxEntity> invoiceTaxEntityHashSet = gson.fromJson("[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":1,\"taxInclExcl\":1,\"taxName\":\"TaxIncOnItem\",\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591256654893_5b625392-7331-448a-acdc-b87ea9f35135_37\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"SGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"CGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}]", new TypeToken<HashSet<TaxEntity>>() {
        }.getType());

        // Two sample payments that add up to 100,000, the same figure passed as a literal to the
        // InvoiceObject constructor below.
        List<PaymentDetailModel> paymentDetails = getDummyPaymentDetails();

        // The arguments are positional, so their order must match the InvoiceObject constructor
        // exactly; the theme color and paper size come in through deviceSettingEntity.
        InvoiceObject invoiceObject = new InvoiceObject(this, 999, deviceSettingEntity, clientEntity, lineItemEntityList,
                tcList, null, taxAndDiscountUtility, 1, false, 0, 0, 100_000,
                0, 0, 0, "INV-1", "04-06-2020",
                "", "RDHJ-3567", "Any Header message here", "invoice footer message here",
                null, null, new AttachmentEntity(), "", invoiceTaxEntityHashSet, paymentDetails);
        // The template pages get their preview content from the shared view model, so this runs
        // before the pages are added.
        activityViewModel.setInvoiceObject(invoiceObject);

        addTabs(viewPager);
        // A limit of 7 with seven pages keeps every template page alive, so swiping never
        // recreates one.
        viewPager.setOffscreenPageLimit(7);
        // Tabs are created from the adapter's page titles "1" to "7".
        bottomChooser.setupWithViewPager(viewPager);

        try {
            // Theme ids 1 to 7 map to tabs 0 to 6. Example: id 3 selects tab 2, then
            // onPageSelected(2) calls setSelectedTheme(3). An id of 0 gives index -1; getTabAt
            // returns null for it, so the pager stays on its first page.
            TabLayout.Tab tab = bottomChooser.getTabAt(invoiceThemeSettings.getInvoiceThemeId() - 1);
            if (tab != null)
                tab.select();
        } catch (Exception e) {
            // Any exception from tab selection is only printed; setup goes on to the spinner.
            e.printStackTrace();
        }

        // Adapter entries follow paperSizeArray, so spinner positions equal the stored paper-size
        // index.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, paperSizeArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paperSizeSp.setAdapter(adapter);
        // The stored paper size must be a valid index into paperSizeArray (0 or 1). isUserClicked
        // is false here, so the callback this causes does not save.
        paperSizeSp.setSelection(invoiceThemeSettings.getPaperSize());
        paperSizeTv.setText(paperSizeSp.getSelectedItem().toString());
    }

    /**
     * Builds two unadjusted payments of 60,000 and 40,000, each with an empty invoice number and
     * dated at call time.
     */
    private List<PaymentDetailModel> getDummyPaymentDetails() {
        List<PaymentDetailModel> paymentDetailModelList = new ArrayList<>();
        PaymentDetailModel paymentDetailModel1 = new PaymentDetailModel();
        paymentDetailModel1.setAdjusted(false);
        paymentDetailModel1.setAmount(60_000);
        paymentDetailModel1.setInvNo("");
        paymentDetailModel1.setPaymentDate(new Date());

        PaymentDetailModel paymentDetailModel2 = new PaymentDetailModel();
        paymentDetailModel2.setAdjusted(false);
        paymentDetailModel2.setAmount(40_000);
        paymentDetailModel2.setInvNo("");
        paymentDetailModel2.setPaymentDate(new Date());

        paymentDetailModelList.add(paymentDetailModel1);
        paymentDetailModelList.add(paymentDetailModel2);
        return paymentDetailModelList;
    }

    /**
     * Returns the sample client parsed from JSON. If parsing throws, it builds a client with fixed
     * setter values and current dates instead, so the caller always gets an object.
     */
    private ClientEntity getDummyClientEntity() {
        Gson gson = new Gson();
        ClientEntity clientEntity;
        try {
            // The date fields in this literal must match Gson's default date parsing, otherwise
            // fromJson throws and the catch block builds the client.
            clientEntity = gson.fromJson("{\"address\":\"12 Sample Street , Exampletown 00000\",\"businessDetail\":\"Computer Shope\",\"businessId\":\"RTMG46899\",\"clientId\":3,\"clientType\":1,\"contactPersonName\":\"Alex\",\"deviceCreatedDate\":\"Jun 4, 2020 3:40:35 PM\",\"email\":\"client@example.com\",\"enable\":0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"narration\":\"\",\"number\":\"9999999999\",\"openingBalanceAmount\":1000.0,\"openingBalanceDate\":\"Jan 1, 2020 12:00:00 AM\",\"orgId\":3,\"orgName\":\"Sample Client \",\"pushFlag\":2,\"shippingAddress\":\"34 Demo Road, Sampleville\",\"uniqueKeyClient\":\"ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37\"}", ClientEntity.class);
        } catch (Exception e) {
            // Fallback path: fields are set one by one, and both dates use the current time
            // instead of parsed values.
            clientEntity = new ClientEntity();
            clientEntity.setAddress("12 Sample Street , Exampletown 00000");
            clientEntity.setBusinessDetail("Computer Shope");
            clientEntity.setBusinessId("RTMG46899");
            clientEntity.setClientId(31);
            clientEntity.setClientType(1);
            clientEntity.setContactPersonName("Alex");
            clientEntity.setEmail("client@example.com");
            clientEntity.setDeviceCreatedDate(new Date());
            clientEntity.setEnable(0);
            clientEntity.setModifiedDate(new Date());
            clientEntity.setNarration("");
            clientEntity.setNumber("9999999999");
            clientEntity.setOpeningBalanceAmount(1_000);
            clientEntity.setOrgId(3);
            clientEntity.setOrgName("34 Demo Road, Sampleville");
            clientEntity.setUniqueKeyClient("ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37");
        }
        return clientEntity;
    }


    /**
     * This method is used to add tabs at bottom of screen
     *
     * @param viewPager : a viewpage instance for set tab's
     */
    private void addTabs(ViewPager viewPager) {
        // Pages come from the support fragment manager, and each page is the same pre-created
        // fragment instance the adapter returns from getItem.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Each fragment gets its template number, which is its page position plus one, for example
        // page 0 gets 1.
        adapter.addFragment(new DynamicTemplateFragment(1), "1");
        adapter.addFragment(new DynamicTemplateFragment(2), "2");
        adapter.addFragment(new DynamicTemplateFragment(3), "3");
        adapter.addFragment(new DynamicTemplateFragment(4), "4");
        adapter.addFragment(new DynamicTemplateFragment(5), "5");
        adapter.addFragment(new DynamicTemplateFragment(6), "6");
        adapter.addFragment(new DynamicTemplateFragment(7), "7");
        viewPager.setAdapter(adapter);
        // Keeps the view model's theme in step with swipes and tab taps: page position p selects
        // theme p + 1, matching the tab index used in initialize().
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The inverse of the themeId - 1 mapping in initialize(), so a saved id comes back
                // to the same page.
                activityViewModel.setSelectedTheme(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * ButterKnife routes clicks on all four views here; the switch picks the action by view id.
     */
    @OnClick({R.id.cancelClick, R.id.okClick, R.id.paperSizeTv, R.id.chooseColorImg})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cancelClick:
                finish();
                break;
            case R.id.chooseColorImg:
                openColorPickerChooser();
                break;
            case R.id.okClick:
                // Saving is left to the view model, which gets this activity as context.
                activityViewModel.saveThemeDetails(this);
                break;
            case R.id.paperSizeTv:
                // Must be set before opening the dropdown so the coming onItemSelected call saves
                // the user's pick.
                isUserClicked = true;
                // Opens the spinner's dropdown as if it were tapped; paperSizeTv stands in as the
                // visible control.
                paperSizeSp.performClick();
                break;
        }
    }

    /**
     * Shows a palette of 20 colors in 5 columns, that is 4 rows. With the default buttons
     * disabled, tapping a color picks it at once through the fast-choose listener.
     */
    private void openColorPickerChooser() {
        ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.setTitle(getString(R.string.pick_color));
        colorPicker.setRoundColorButton(true);
        colorPicker.disableDefaultButtons(true);
        // The preselected button is the same color used as the default when no theme settings are
        // stored.
        colorPicker.setDefaultColorButton(R.color.color_chooser_1);
        colorPicker.setColorButtonTickColor(Color.WHITE);
        colorPicker.setColumns(5);
        colorPicker.setColors(
                Utils.getColor(this, R.color.color_chooser_1),
                Utils.getColor(this, R.color.color_chooser_2),
                Utils.getColor(this, R.color.color_chooser_3),
                Utils.getColor(this, R.color.color_chooser_4),
                Utils.getColor(this, R.color.color_chooser_5),
                Utils.getColor(this, R.color.color_chooser_6),
                Utils.getColor(this, R.color.color_chooser_7),
                Utils.getColor(this, R.color.color_chooser_8),
                Utils.getColor(this, R.color.color_chooser_9),
                Utils.getColor(this, R.color.color_chooser_10),
                Utils.getColor(this, R.color.color_chooser_11),
                Utils.getColor(this, R.color.color_chooser_12),
                Utils.getColor(this, R.color.color_chooser_13),
                Utils.getColor(this, R.color.color_chooser_14),
                Utils.getColor(this, R.color.color_chooser_15),
                Utils.getColor(this, R.color.color_chooser_16),
                Utils.getColor(this, R.color.color_chooser_17),
                Utils.getColor(this, R.color.color_chooser_18),
                Utils.getColor(this, R.color.color_chooser_19),
                Utils.getColor(this, R.color.color_chooser_20));
        colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
            @Override
            public void setOnFastChooseColorListener(int position, int color) {
                // The dialog closes on every pick; the color is saved only if settings have
                // loaded.
                colorPicker.dismissDialog();
                if (deviceSettingEntity != null && invoiceThemeSettings != null) {
                    // The picked color goes into the theme settings and the entity's JSON, then to
                    // the view model, just as the paper-size handler does.
                    invoiceThemeSettings.setColor(color);
                    deviceSettingEntity.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    activityViewModel.updateDeviceSetting(deviceSettingEntity);
                }
            }

            @Override
            public void onCancel() { }
        });
        colorPicker.show();
    }

    /**
     * Part of the DefaultCallbacks contract; this screen shows no message for it.
     */
    @Override
    public void showMessage(int messageId) {
    }

    @Override
    public void closeModule() {
        finish();
    }

    /**
     * Pager adapter that keeps fragments and their titles in two parallel lists; one position
     * indexes both.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page fragments in the order they were added; the position passed to getItem indexes this
         * list.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Page titles, kept the same length as mFragmentList because addFragment always appends to
         * both.
         */
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            // Uses the single-argument FragmentPagerAdapter constructor with the given manager.
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment stored at this position; an index outside the list throws.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added, seven for this screen.
            return mFragmentList.size();
        }

        /**
         * Appends a fragment and its title together, which keeps both lists the same length.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by setupWithViewPager to label the tabs, "1" to "7" here.
            return mFragmentTitleList.get(position);
        }
    }
}
