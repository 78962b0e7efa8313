/*
 * Lets the user choose an invoice template, a color or black-and-white mode and a paper size, and
 * shows live previews of each template. Each non-null device setting from the view model's
 * LiveData runs loadSettings, which parses the stored theme JSON, builds a sample invoice from
 * embedded JSON and rebuilds the pager of preview pages. Color, mode and paper-size changes are
 * written into themeSettings, serialized back onto deviceSetting and passed to
 * updateDeviceSetting. selectedPage is the shared state that maps the pager to template ids (page
 * index plus one) and survives reloads. The next button saves through saveThemeAsync, or first
 * asks for confirmation when the Sri Lanka tax invoice is enabled and the chosen template is not
 * 9.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ConfirmDialogFragment;
import app.dialogs.PaperSizePickerDialog;

import app.invoice2.InvoicePreviewFragment;

import app.listeners.LifecycleListener;

import listdialog.ListDialog;

import app.viewmodel.InvoiceThemeViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.models.PaperSizeModel;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;


/**
 * Serves as the click listener for the four views wired in setClickListeners, receives the warning
 * dialog's answer in onResult, and finishes itself when LifecycleListener.onReset is called.
 */
public class InvoiceTemplateActivity extends EdgeToEdgeActivity implements LifecycleListener, View.OnClickListener, ConfirmDialogFragment.ConfirmListener {

    private static final String TAG = "InvoiceTemplateActivity";
    private  boolean isTemplateSet =false;
    ViewPager pager;
    TabLayout tabLayout;
    Button backButton;
    Button nextButton;
    TextView paperSizeText;
    RadioButton colorRadio;

    RadioButton blackWhiteRadio;


    LinearLayout optionsLayout;


    RelativeLayout headerLayout;

    RelativeLayout footerLayout;

    /**
     * Zero-based index of the last page selected in the pager, or -1 before onPageSelected has
     * fired; the template id is this plus one, so index 8 is template 9, and reloads prefer it
     * over the stored theme id.
     */
    private int selectedPage=-1;
    /**
     * Set only by deviceSettingObserver, so it stays null until the first non-null emission;
     * saveColor and onPaperSizeSelected check for that.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Parsed from deviceSetting's JSON in loadSettings and modified in place by every toggle and
     * picker, then serialized back as a whole.
     */
    private InvoiceThemeSettings themeSettings;
    /**
     * Unique id of the current paper size taken from themeSettings; it preselects the picker and
     * is displayed with underscores turned into spaces.
     */
    private String paperSize;
    private String paperSizes[];



    private InvoiceThemeViewModel viewModel;
    RadioGroup rbGroup;

    /**
     * Sets both the current and the default color, so that onColorToggled, which restores the
     * default, keeps this choice after a switch to black-and-white and back. It also stamps the
     * selected template id when a page has been picked, and does nothing before the first settings
     * load; the name argument is not read.
     */
    private  void saveColor(int Color,String name){

        if(deviceSetting==null || themeSettings==null){
            return;
        }

        themeSettings.setColor(Color);
        themeSettings.setDefaultColor(Color);
        if(selectedPage!=-1) {
            themeSettings.setInvoiceThemeId(selectedPage + 1);
        }
        // The whole settings object is stored as one JSON string on the device setting before the
        // device setting is passed to the view model.
        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));

        viewModel.updateDeviceSetting(deviceSetting);




    }


    /**
     * Runs on both checking and unchecking: the color flag is always set to the opposite of b, but
     * the text colors, the stored color, the save and the hidden options run only when b is true.
     */
    private void onBlackWhiteToggled(CompoundButton compoundButton, boolean b) {

        try {
            themeSettings.setInvoiceThemeColor(!b);
            if(selectedPage!=-1) {
                themeSettings.setInvoiceThemeId(selectedPage + 1);
            }
            if(b) {

                colorRadio.setTextColor(getResources().getColor(R.color.black));
                blackWhiteRadio.setTextColor(getResources().getColor(R.color.White));

                themeSettings.setColor(R.color.White);

                deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));

                viewModel.updateDeviceSetting(deviceSetting);
                // onPageSelected also keeps the options hidden while isInvoiceThemeColor is false,
                // so they stay hidden across page changes in this mode.
                optionsLayout.setVisibility(View.INVISIBLE);

            }


        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Mirror of onBlackWhiteToggled: the flag follows b on either change, and only a check
     * restores the default color saved by saveColor and persists the settings.
     */
    private void onColorToggled(CompoundButton compoundButton, boolean b) {

        try {


            themeSettings.setInvoiceThemeColor(b);
            if(selectedPage!=-1) {
                themeSettings.setInvoiceThemeId(selectedPage + 1);
            }
            if(b) {

                colorRadio.setTextColor(getResources().getColor(R.color.White));
                blackWhiteRadio.setTextColor(getResources().getColor(R.color.black));

                themeSettings.setColor(themeSettings.getDefaultColor());

                deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));

                viewModel.updateDeviceSetting(deviceSetting);

                // Same visibility rule as onPageSelected: color options show on every page except
                // index 5, which is template 6.
                if(selectedPage!=5) {
                    optionsLayout.setVisibility(View.VISIBLE);

                }else{
                    optionsLayout.setVisibility(View.INVISIBLE);
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Items come from the invoice_colors string array; the two values reported for the chosen item
     * go unchanged to saveColor, which uses the first as the color.
     */
    private void showColorDialog() {

        new ListDialog.ListDialogBuilder(this)
                .setItems(getResources().getStringArray(R.array.invoice_colors)).setOnItemSelectedListener((c, n) -> {

                    saveColor(c,n);


        }).show();

    }

    /**
     * Registered in onCreate, before any settings arrive; when loadSettings later calls setChecked
     * on a radio that was not yet checked, these listeners fire and write the settings back
     * through the view model.
     */
    private void setupToggleListeners() {

        try {


            blackWhiteRadio.setOnCheckedChangeListener((compoundButton, b) -> {
                onBlackWhiteToggled(compoundButton, b);

            });

            colorRadio.setOnCheckedChangeListener((compoundButton, b) -> {

                onColorToggled(compoundButton, b);


            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shown from onClick in place of saving. The 5056 passed to setContent is the request code
     * that onResult checks, and setCancelable(false) keeps the user from dismissing the dialog
     * without choosing.
     */
    private  void showSriLankaWarning() {

        try{
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            fragment.setTitle(getString(R.string.title_template_change_warning));
            fragment.setContent(5056,getString(R.string.content_template_change_warning),"");
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(),"SriLankaTemplateChangeWarning");

        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Binds the view fields; it must run before setClickListeners and before the first observer
     * call, since both dereference these fields.
     */
    private void generateIds() {
        pager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_layout);
        backButton = findViewById(R.id.previous_next_buttons_bottom_layout_pager);
        nextButton = findViewById(R.id.btn_next);
        paperSizeText = findViewById(R.id.paper_size_text_view_activity_invoice_template);
        colorRadio = findViewById(R.id.radio_activity_define_color);
        blackWhiteRadio = findViewById(R.id.radio_activity_define_black_white);
        optionsLayout = findViewById(R.id.layout_activity_invoice_template_options);
        headerLayout = findViewById(R.id.layout_fragment_invoice_preview_header);
        footerLayout = findViewById(R.id.relativelayout_activity_invoice_template_footer);

    }

    /**
     * All four listeners route to onClick, which dispatches on the view id.
     */
    private void setClickListeners() {

        findViewById(R.id.define_default_color_button_activity_invoice_template).setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        paperSizeText.setOnClickListener(this);
    }

    /**
     * Adds preview pages for templates 1 to 8, plus template 9 only when the device setting is
     * eligible; the titles become the tab labels through setupWithViewPager. It runs from
     * loadSettings, so each settings emission sets a new adapter.
     */
    private void setupPages(ViewPager viewPager) {
        try {
            TemplatePagerAdapter adapter = new TemplatePagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new InvoicePreviewFragment(1), "1");
            adapter.addFragment(new InvoicePreviewFragment(2), "2");
            adapter.addFragment(new InvoicePreviewFragment(3), "3");
            adapter.addFragment(new InvoicePreviewFragment(4), "4");
            adapter.addFragment(new InvoicePreviewFragment(5), "5");
            adapter.addFragment(new InvoicePreviewFragment(6), "6");
            adapter.addFragment(new InvoicePreviewFragment(7), "7");
            adapter.addFragment(new InvoicePreviewFragment(8), "8");
            if (SriLankaTaxInvoiceUtils.isTemplate9Eligible(deviceSetting)) {
                adapter.addFragment(new InvoicePreviewFragment(9), "9");
            }
            viewPager.setAdapter(adapter);

            // Keeps selectedPage, the view model's template id and the options, header and footer
            // visibility in step with the visible page.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index becomes the template id, for example page 0 is template 1,
                    // and it is stored in selectedPage, which saveColor, the toggles, onClick and
                    // later reloads read.
                    viewModel.setInvoiceThemeId(position + 1);

                    selectedPage=position;

                    // Color options show only in color mode and never on index 5 (template 6).
                    if(themeSettings.isInvoiceThemeColor()){
                        if(position!=5) {
                            optionsLayout.setVisibility(View.VISIBLE);
                        }else{
                            optionsLayout.setVisibility(View.INVISIBLE);

                        }
                    }else {
                        optionsLayout.setVisibility(View.INVISIBLE);
                    }


                    // Index 5 (template 6) hides the header layout; every other page shows it.
                    if(position==5) {
                        headerLayout.setVisibility(View.GONE);
                    }else{
                        headerLayout.setVisibility(View.VISIBLE);

                    }

                    // Index 8 exists only when template 9 was added, and it hides the footer
                    // layout.
                    if(position==8){
                        footerLayout.setVisibility(View.GONE);
                    }else {
                        footerLayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses a fixed sample client from JSON for the preview; if Gson throws, a client is built
     * field by field with setters instead, using the current time for its dates.
     */
    private ClientEntity createSampleClient(){

        String client="{\"address\":\"12 Sample Lane , Springfield 01001\",\"businessDetail\":\"Computer Shope\",\"businessId\":\"RTMG46899\",\"clientId\":3,\"clientType\":1,\"contactPersonName\":\"Alex\",\"deviceCreatedDate\":\"Jun 4, 2020 3:40:35 PM\",\"email\":\"alex@mail.example\",\"enable\":0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"narration\":\"\",\"number\":\"9999999999\",\"openingBalanceAmount\":1000.0,\"openingBalanceDate\":\"Jan 1, 2020 12:00:00 AM\",\"orgId\":3,\"orgName\":\"Jordan Smith \",\"pushFlag\":2,\"shippingAddress\":\"45 Example Avenue, Westville\",\"uniqueKeyClient\":\"ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37\"}";

        Gson gson = new Gson();

        ClientEntity clientEntity;

        try {
            clientEntity = gson.fromJson(client, ClientEntity.class);

        }catch (Exception e){

            clientEntity = new ClientEntity();
            clientEntity.setAddress("12 Sample Lane , Springfield 01001");
            clientEntity.setBusinessDetail("Computer Shope");
            clientEntity.setBusinessId("RTMG46899");
            clientEntity.setClientId(31L);
            clientEntity.setClientType(1);
            clientEntity.setContactPersonName("Alex");
            clientEntity.setEmail("alex@mail.example");
            clientEntity.setDeviceCreatedDate(new Date());
            clientEntity.setEnable(0);
            clientEntity.setModifiedDate(new Date());
            clientEntity.setNarration("");
            clientEntity.setNumber("9999999999");
            clientEntity.setOpeningBalanceAmount(1000);
            clientEntity.setOrgId(3L);
            clientEntity.setOrgName("45 Example Avenue, Westville");
            clientEntity.setUniqueKeyClient("ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37");


        }

        return clientEntity;

    }

    /**
     * Two sample payments of 60000 and 40000, dated now, giving a payment total of 100000 for the
     * preview.
     */
    private List<PaymentDetailModel> createSamplePayments(){

        List<PaymentDetailModel> list = new ArrayList<>();

        PaymentDetailModel model = new PaymentDetailModel();
        model.setAdjusted(false);
        model.setAmount(60000);
        model.setInvNo("");
        model.setPaymentDate(new Date());


        PaymentDetailModel model1 = new PaymentDetailModel();
        model1.setAdjusted(false);
        model1.setAmount(40000);
        model1.setInvNo("");
        model1.setPaymentDate(new Date());

        list.add(model);
        list.add(model1);


        return list;
    }

    // Applies the saved theme settings and builds a sample invoice for the template previews.
    private void loadSettings(){

        Gson gson = new Gson();

        // When no theme has been stored, fromJson yields null and a new settings object using the
        // app's primary color takes its place.
        themeSettings = gson.fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = new InvoiceThemeSettings();
            themeSettings.setColor(Utils.getColor(this, R.color.colorPrimary));
        }

        // Read before the radios are checked, so the paper-size text shows the stored value even
        // when a later step throws into the observer's catch.
        paperSize = themeSettings.getPaperSizeInvoice();

        paperSizeText.setText(paperSize.replace("_", " "));

        // Applies the picked page's template, or the stored template before any page is selected.
        viewModel.setInvoiceThemeId(selectedPage!=-1?selectedPage+1:themeSettings.getInvoiceThemeId());

        // Checking a radio fires its toggle listener from setupToggleListeners, which may save the
        // settings again through the view model.
        if (themeSettings.isInvoiceThemeColor()) {

            colorRadio.setChecked(true);


        } else {

            blackWhiteRadio.setChecked(true);
        }

        String products = "[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"13.3-inch screen, Intel Core i5, with a processing speed of 1.7 or 1.8 GHz, 500 or 750GB of hard drive space.\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"MAC-2906\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"MIN-2903\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mac mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]";

        // The embedded product JSON becomes the line items shown on every preview.
        List<ProductEntity> productItems = gson.fromJson(products, new TypeToken<List<ProductEntity>>() {
        }.getType());

        String terms = "[\"1 Year On Site Warranty\",\"No Warranty  On Damaged  Product\"]";

        // The warranty terms are parsed into a plain string list for the invoice's terms section.
        List<String> warrantyItems = gson.fromJson(terms, new TypeToken<List<String>>() {
        }.getType());

        String calculationText = "{\"discountAmount\":0.0,\"discountFlag\":1,\"discountPercentage\":0.0,\"isFrom\":111,\"isInvoiceRequired\":true,\"productPrice\":0.0,\"selectedInvoiceTaxEntity\":[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"}],\"selectedLineItem\":[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mack mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]}";

        // The discount and tax calculation state is restored from JSON, including the selected
        // invoice tax and the line items it was computed for.
        TaxAndDiscountUtility taxAndDiscountUtility = gson.fromJson(calculationText, TaxAndDiscountUtility.class);

        String appliedTax = "[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":1,\"taxInclExcl\":1,\"taxName\":\"TaxIncOnItem\",\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591256654893_5b625392-7331-448a-acdc-b87ea9f35135_37\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"SGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"CGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}]";

        // The applied taxes are parsed into a HashSet, so the InvoiceObject receives them as a set
        // rather than a list.
        HashSet<TaxEntity> appliedTaxList = gson.fromJson(appliedTax, new TypeToken<HashSet<TaxEntity>>() {
        }.getType());

        // Assembles the sample invoice from the parsed client, items, terms, calculation state,
        // taxes and payments; it is rebuilt on every settings emission.
        InvoiceObject invoiceObject = new InvoiceObject(this, 999, deviceSetting, createSampleClient(), productItems, warrantyItems, null, taxAndDiscountUtility, 1, false, 0, 0, 100000, 0, 0, 0, "INV-1", "04-06-2020", "", "RDHJ-3567", getString(R.string.pan_no), getString(R.string.header_bank_account), null, null, new AttachmentEntity(), "", appliedTaxList, createSamplePayments(), false);

        // Stored on the view model before setupPages creates the preview pages.
        viewModel.setInvoiceObject(invoiceObject);


        // Must follow the assignment of themeSettings, because the page listener added here reads
        // it on every page change.
        setupPages(pager);
        // The limit is the page count minus one (8 of 9 pages or 7 of 8), so every preview stays
        // loaded wherever the user is.
        pager.setOffscreenPageLimit(SriLankaTaxInvoiceUtils.isTemplate9Eligible(deviceSetting)?8:7);
        tabLayout.setupWithViewPager(pager);
        TabLayout.Tab tab;
        try{

            // Restores the user's page if one was picked, otherwise the stored template; for
            // example, stored id 3 selects tab index 2. An out-of-range index returns a null tab,
            // which is skipped.
            if(selectedPage!=-1){

                tab = tabLayout.getTabAt(selectedPage );

            }
            else {
                 tab = tabLayout.getTabAt(themeSettings.getInvoiceThemeId() - 1);

            }

            if (tab != null) {

                tab.select();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the four views registered in setClickListeners; any other id falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.btn_next: {
                // Same rule as loadSettings: the picked page's template id, or the stored one when
                // nothing was picked.
                int currentTab = selectedPage!=-1?selectedPage +1:themeSettings.getInvoiceThemeId();
                // With the Sri Lanka tax invoice enabled, any template other than 9 needs
                // confirmation first, and saving moves to onResult.
                if(SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting) && currentTab!=9) {
                    showSriLankaWarning();
                }else{
                    viewModel.saveThemeAsync();


                }

                break;
            }

            case R.id.previous_next_buttons_bottom_layout_pager: {
                // Closes the screen without calling saveThemeAsync; color and paper-size changes
                // have already been passed to updateDeviceSetting.
                finish();
                break;
            }

            case R.id.define_default_color_button_activity_invoice_template:  {

                showColorDialog();
                break;


            }

            case R.id.paper_size_text_view_activity_invoice_template: {


                // The picker opens with the current paperSize preselected, and its result goes to
                // onPaperSizeSelected.
                PaperSizePickerDialog paperSizePickerDialog = new PaperSizePickerDialog((r, p, o) ->{
                    onPaperSizeSelected(r, p, o);
                    }, paperSize, true);
                paperSizePickerDialog.show(getSupportFragmentManager(), TAG);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before generateIds, and the view fields must be
        // bound before the observer can call loadSettings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_template);

        generateIds();

        setClickListeners();

        Utils.logInCrashlatics(TAG);

        paperSizes = new String[]{"A4", getString(R.string.letter)};

        final Handler handler = new Handler();

        // Scoped to this activity, so the same view model instance is returned for the lifetime of
        // this screen.
        viewModel = new ViewModelProvider(this).get(InvoiceThemeViewModel.class);


        tabLayout.setTabRippleColor(null);

        viewModel.setExporter(this);

        // Tied to this activity's lifecycle; loadSettings runs again on every non-null emission.
        viewModel.getDeviceSettingLiveData().observe(this, deviceSettingObserver);

        // For the first 2000 ms taps on back and next are ignored, until the posted enableButtons
        // call runs on the main thread.
        backButton.setClickable(false);
        nextButton.setClickable(false);

        handler.postDelayed(() -> {

            enableButtons();

        }, 2000);

        // Registered last, after the observer, though the listeners only act once themeSettings
        // exists.
        setupToggleListeners();


    }

    /**
     * Null emissions are ignored, and exceptions from loadSettings are only printed, which leaves
     * the screen as far as setup got.
     */
    Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {

            if(deviceSettingEntity!=null){
               try{
                   InvoiceTemplateActivity.this.deviceSetting = deviceSettingEntity;

                   InvoiceTemplateActivity.this.loadSettings();
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        }
    };

    /**
     * The request code and position are not read. The picked object is cast to PaperSizeModel and
     * its unique id is saved; nothing happens when no object is returned or settings have not
     * loaded.
     */
    private void onPaperSizeSelected(int requestCode, int position, Object object) {
        if (object != null && deviceSetting != null) {
            if (themeSettings != null) {

                themeSettings.setPaperSizeInvoice(((PaperSizeModel) object).paperSizeUniqueId);

                deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));

                viewModel.updateDeviceSetting(deviceSetting);
            }
        }

    }

    /**
     * Undoes the block set in onCreate; it is called once from the delayed handler.
     */
    private void enableButtons() {
        nextButton.setClickable(true);
        backButton.setClickable(true);

    }

    /**
     * LifecycleListener callback; this screen takes no action.
     */
    @Override
    public void onRemove(int countToBeDisable) {

    }

    /**
     * LifecycleListener callback; this screen takes no action.
     */
    @Override
    public void onSelect(int actualPosition) {

    }

    @Override
    public void onReset() {

        finish();

    }


    // Result of the Sri Lanka template change warning: save on confirm, else go back to template 9.
    @Override
    public void onResult(boolean b, int i) {

        // Answers from dialogs with other request codes are ignored; only the Sri Lanka warning
        // uses 5056.
        if(i!=5056) {
            return;
        }

        try {

            if (b) {

                viewModel.saveThemeAsync();


            } else{

               // Tab index 8 is template 9; when the device is not eligible only eight tabs exist,
               // the tab is null, and nothing is selected.
               TabLayout.Tab tab = tabLayout.getTabAt(8);


                if(Utils.isObjNotNull(tab)) {

                    tab.select();
                }


            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds fragments and titles in two parallel lists, so the fragment and the title at the same
     * index describe the same page.
     */
    static class TemplatePagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        TemplatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        /**
         * Adds to both lists together to keep them aligned; all pages must be added before
         * setAdapter, because getCount is read from the fragment list.
         */
        void addFragment(Fragment fm, String title) {
            fragments.add(fm);
            titles.add(title);
        }
    }
}
