/*
 * Builds payment-receipt HTML from ReceiptObject data, renders it in an off-screen WebView against
 * the bundled pdfTemplate assets, and prints the rendered page to a PDF file. A single receipt
 * reports straight to the caller's callback. In bulk mode the code either joins every receipt body
 * into one document or prints receipts one at a time, starting each print from the previous one's
 * success, and then zips the collected files on a background task. Every HTML helper reads the
 * shared receiptObject field, so it must be set before a body is built. A non-null iterator marks
 * a sequential batch in progress.
 */
package com.cydanex.bookkeeping.exportdata.pdf;

import android.content.Context;
import android.os.AsyncTask;
import android.print.PdfPrint;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.viewInterfaces.PdfPrintCallBack;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * This class used to generate receipt pdf
 */
public class InvoiceReceiptTemplate {
    /**
     * Non-null only while a mode 1 batch is running; the print success handler checks it to choose
     * between continuing the batch and reporting to the caller.
     */
    private Iterator<ReceiptObject> iterator;
    /**
     * The receipt that every section builder reads; it is overwritten for each receipt in turn.
     */
    private ReceiptObject receiptObject;
    private final DeviceSettingEntity appSetting;
    private final Context context;
    private final PdfPrintCallBack pdfPrintCallBack;
    /**
     * Paths of the PDFs printed in the current batch, handed to the zip task once the iterator
     * runs out.
     */
    private ArrayList<String> filePathList;
    /**
     * One WebView is reused for every print, and each conversion replaces its client, so batch
     * receipts are printed one after another rather than all at once.
     */
    private final WebView webView;
    /**
     * Parsed once from the device settings JSON; its paper size is passed to every print.
     */
    InvoiceThemeSettings invoiceThemeSettings;

    public InvoiceReceiptTemplate(Context context, DeviceSettingEntity appSetting, PdfPrintCallBack pdfPrintCallBack) {
        this.appSetting = appSetting;
        this.context = context;
        this.pdfPrintCallBack = pdfPrintCallBack;
        this.webView = new WebView(context);

        Utils.applyWebViewSetting(webView);
        invoiceThemeSettings = new Gson().fromJson(appSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
    }

    /**
     * Method used to generate single receipt pdf
     * @param receiptObject object of the ReceiptObject class
     */
    public void generateSingleReceipt(ReceiptObject receiptObject) {
        // Assigned even when null, so convertWebViewToPdf sees the latest request and skips work
        // for a null receipt.
        this.receiptObject = receiptObject;
        if (receiptObject != null) {
            // The generated path is stored on the receipt so a caller can read where its PDF was
            // written.
            String reportPath = getReceiptPath(receiptObject.getReceiptNo(), ".pdf");
            receiptObject.setReportPath(reportPath);
            convertWebViewToPdf(reportPath, getPaymentReceipt(getReceiptBody()));
        }
    }

    /**
     * Method used to generate bulk receipts pdf
     * @param invoiceList list of the ReceiptObject class
     * @param mode 1 is Individual and 2 is one pdf
     */
    public void generateMultipleInvoice(List<ReceiptObject> invoiceList, int mode) {
        if (invoiceList != null && !invoiceList.isEmpty()) {
            // Mode 2 points receiptObject at each receipt in turn and concatenates their bodies
            // into one page, giving a single PDF whose name has no receipt number. receiptObject
            // is left on the last item, which keeps the null check in convertWebViewToPdf passing.
            if (mode == 2) {
                StringBuilder htmlBuilder = new StringBuilder();
                for (ReceiptObject receiptObj : invoiceList) {
                    this.receiptObject = receiptObj;
                    htmlBuilder.append(getReceiptBody());
                }
                if (htmlBuilder.length() > 0) {
                    convertWebViewToPdf(getReceiptPath("", ".pdf"), getPaymentReceipt(htmlBuilder.toString()));
                }
            } else if (mode == 1) {
                this.iterator = invoiceList.listIterator();
                filePathList = new ArrayList<>();
                printNext();
            }
        }
    }

    /**
     * Each call prints one receipt, and the next call comes from that print's success handler.
     * With a two-item list this gives print, success, print, success, then the zip.
     */
    private void printNext() {
        if (iterator != null && iterator.hasNext()) {
            ReceiptObject receiptObject = iterator.next();
            generateSingleReceipt(receiptObject);
        } else {
            // The iterator is cleared before zipping so later single prints report directly
            // instead of adding to the finished batch.
            iterator = null;
            new ZipFilesTask().execute(filePathList);
        }
    }

    /**
     * Wraps the body in a full HTML document. The relative css links resolve against the asset
     * base URL given in loadDataWithBaseURL.
     */
    private String getPaymentReceipt(String htmlContentStr) {
        String orientation = "ltr";
        String lang = "en";
        String bootStarpCss = "bootstrap.min.css";
        // Language code 11 switches the page to right-to-left, sets lang to ar and uses the RTL
        // Bootstrap stylesheet.
        if ((appSetting != null && appSetting.getSelectedLanguageCode() == 11)) {
            orientation = "rtl";
            lang = "ar";
            bootStarpCss = "bootstrap.rtl.min.css";
        }
        return "<!doctype html><html dir=\"" + orientation + "\" lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"><meta name=\"description\" content=\"Report generated by Simple Accounting\"><meta name=\"author\" content=\"Simple Accounting\"><title>Invoice</title><link href=\"css/" + bootStarpCss + "\" rel=\"stylesheet\"><link href=\"css/receipt.css\" rel=\"stylesheet\"></head><body>" + htmlContentStr + "</body></html>";
    }

    private String getReceiptBody() {
        // Lays out a header row (logo, company details, receipt number and date) and a body row
        // (received-from text on one side, total amount and signature on the other). The amount
        // goes through String.valueOf before escaping.
        return "<div class=\"container-fluid p-0\"><div class=\"m-4\"><div class=\"row no-gutters headerSection\"><div class=\"col-auto\">" + getCompanyLogo() + "</div><div class=\"col\">" + getCompanyDetails() + "</div><div class=\"col-auto\">" + getReceiptInfo() + "</div></div><div class=\"row no-gutters bodySection\"><div class=\"col-md-6\">" + getReceiptFromAndPaymentDetails() + "</div><div class=\"col-md-6\"><p class=\"text-right totalAmount\" >" + escapeHtml(String.valueOf(receiptObject.getTotalPaidAmount())) + "</p>" + getSignatureSection() + "</div></div></div></div>";
    }

    /**
     * TextUtils.htmlEncode encodes markup characters such as angle brackets, ampersands and
     * quotes, so values can sit in element text and in attribute values. A null value is passed
     * through unchanged.
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private String getReceiptFromAndPaymentDetails() {

        ClientEntity clientEntity = receiptObject.getClientEntity();
        // Falls back to an empty name when there is no client or its organisation name is empty.
        String clientName = "";

        if (Utils.isObjNotNull(clientEntity)) {
            if (Utils.isStringNotNull(clientEntity.getOrgName())) {
                clientName = clientEntity.getOrgName();
            }
        }

        return "<p class=\"p-0 h5 m-0\">" + context.getString(R.string.pdf_lbl_received_from) + "</p><h3>" + escapeHtml(clientName) + "</h3><p class=\"description\">" + escapeHtml(receiptObject.getDescription()) + "</p>";
    }

    private String getSignatureSection() {
        String signImagePath = "";
        if (receiptObject.getOrganizationEntity() != null && Utils.isStringNotNull(receiptObject.getOrganizationEntity().getSignPath())) {
            signImagePath = receiptObject.getOrganizationEntity().getSignPath();
        }
        String signatureComment = "";
        if (Utils.isStringNotNull(receiptObject.getSignatureComment())) {
            // Escaping happens before newlines become br tags, so the inserted tags stay markup;
            // the other order would encode them as text.
            signatureComment = escapeHtml(receiptObject.getSignatureComment()).replace("\n", " <br>");
        }
        // The img tag is emitted only when a signature path exists, while the comment paragraph is
        // always present, even if empty.
        String signHtmlStr = ("<div class=\"paddingLeft paddingRight  signatureDiv \">" +
                "<div class=\"row no-gutters align-items-end\"><div class=\"col-auto text-center align-self-end signature\">" +
                (Utils.isStringNotNull(signImagePath) ? "<img src=\"" + escapeHtml(signImagePath) + "\">" : "") +
                "<p>" + signatureComment + "</p></div></div></div>");
        return signHtmlStr;
    }

    private String getReceiptInfo() {
        String receiptInfoStr = "";
        if (receiptObject != null) {
            // The title is uppercased before escaping. Number and date labels come from string
            // resources, so they follow the app language.
            receiptInfoStr = "<div class=\"invoiceNoAndDate\">" + "<p class=\"receiptTitle m-0 text-right\">" + escapeHtml(receiptObject.getReceiptTitle().toUpperCase()) + "</p>" + "<p class=\"transactionNo m-0 text-right\">" + context.getString(R.string.payment_receipt) + " : " + escapeHtml(receiptObject.getReceiptNo()) + "</p>" + "<p class=\"receiptDate m-0 text-right\">" + context.getString(R.string.date) + " : " + escapeHtml(String.valueOf(receiptObject.getReceiptDate())) + "</p>" + "</div>";
        }
        return receiptInfoStr;
    }

    /**
     * Get company a organization logo for pdf template
     *
     * @return String pdf template data string
     */
    private String getCompanyLogo() {
        // Without an organisation or image path the logo cell is left empty.
        String logoImgStr = "";
        if (receiptObject != null) {
            OrganizationEntity organizationEntity = receiptObject.getOrganizationEntity();
            if (organizationEntity != null) {
                if (Utils.isStringNotNull(organizationEntity.getImagePath())) {
                    logoImgStr = "<img src=\"" + escapeHtml(organizationEntity.getImagePath()) + "\" class=\"img-responsive logo\">";
                }
            }
        }
        return logoImgStr;
    }

    /**
     * Get company address pdf template section
     *
     * @return return pdf company address string with template
     */
    private String getCompanyDetails() {
        String companyDetailsStr = "";
        OrganizationEntity organizationEntity = receiptObject.getOrganizationEntity();
        if (organizationEntity != null) {
            if (Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
                companyDetailsStr = "<h4 class=\"orgName\">" + escapeHtml(organizationEntity.getOrganizationName()) + "</h4>";
            }
            // Address and contact number are escaped up front; the later parts are joined with br
            // so each item starts on a new line. With a contact number and an email both set,
            // contactNo becomes the number, a br, then a mailto link.
            String addressDetailStr = escapeHtml(organizationEntity.getAddress());
            String contactNo = escapeHtml(organizationEntity.getContactNo());
            if (Utils.isStringNotNull(organizationEntity.getEmail())) {
                String email = escapeHtml(organizationEntity.getEmail());
                String emailHTML = "<a href=\"mailto:" + email + "\">" + email + "</a>";
                if (Utils.isStringNotNull(contactNo)) {
                    contactNo = contactNo + "<br>" + emailHTML;
                } else {
                    contactNo = emailHTML;
                }
            }
            if (Utils.isStringNotNull(organizationEntity.getWebsiteLink())) {
                // The href gets an https prefix and a lowercased host, while the link text keeps
                // the stored case.
                String websiteHTML = "<a href=\"https://" + escapeHtml(organizationEntity.getWebsiteLink().toLowerCase()) + "\">" + escapeHtml(organizationEntity.getWebsiteLink()) + "</a>";
                if (Utils.isStringNotNull(contactNo)) {
                    contactNo = contactNo + "<br>" + websiteHTML;
                } else {
                    contactNo = websiteHTML;
                }
            }
            if (Utils.isStringNotNull(contactNo)) {
                if (Utils.isStringNotNull(addressDetailStr)) {
                    addressDetailStr = addressDetailStr + "<br>" + contactNo;
                } else {
                    addressDetailStr = contactNo;
                }
            }
            if (Utils.isStringNotNull(organizationEntity.getBusinessId())) {
                // A tax label from the custom fields JSON replaces the default lbl_tax_id label;
                // the JSON is parsed on every call.
                CustomFieldEntity customFieldEntity = new Gson().fromJson(appSetting.getCustomFields(), CustomFieldEntity.class);
                String taxId;
                if (Utils.isStringNotNull(customFieldEntity.getTaxId())) {
                    taxId = customFieldEntity.getTaxId() + " : " + organizationEntity.getBusinessId();
                } else {
                    taxId = context.getString(R.string.lbl_tax_id) + " : " + organizationEntity.getBusinessId();
                }
                // The label and business id are escaped together after being joined.
                taxId = escapeHtml(taxId);

                if (Utils.isStringNotNull(addressDetailStr)) {
                    addressDetailStr = addressDetailStr + "<br>" + taxId;
                } else {
                    addressDetailStr = taxId;
                }
            }
            if (Utils.isStringNotNull(addressDetailStr)) {
                companyDetailsStr += "<p class=\"m-0 p-0 companyDesc\">" + addressDetailStr + "</p>";
            }
        }
        return companyDetailsStr;
    }

    /**
     * Printing starts only from onPageFinished, after the HTML has loaded. Print failures and
     * main-frame load errors go to the caller's callback, and a thrown exception is reported the
     * same way. Nothing happens when receiptObject is null.
     */
    public void convertWebViewToPdf(final String filePath, String htmlContentStr) {
        try {
            if (receiptObject != null) {
                webView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    public void onPageFinished(WebView view, String url) {
                        // Prints the shared webView to filePath at the paper size from the theme
                        // settings.
                        new PdfPrint().print(webView, filePath, invoiceThemeSettings.getPaperSize(), new PdfPrintCallBack() {
                            @Override
                            public void onPrintSuccess(String printFilePath) {
                                // A live iterator means a batch: the path is recorded and the next
                                // receipt starts. Otherwise this was a single or combined print
                                // and the caller receives the file path.
                                if (iterator != null) {
                                    filePathList.add(printFilePath);
                                    printNext();
                                } else {
                                    if (pdfPrintCallBack != null) {
                                        pdfPrintCallBack.onPrintSuccess(printFilePath);
                                    }
                                }
                            }

                            @Override
                            public void onPrintFailure() {
                                // In a batch a failure stops the chain, so printNext is not called
                                // and no zip is built.
                                if (pdfPrintCallBack != null) {
                                    pdfPrintCallBack.onPrintFailure();
                                }
                            }
                        });
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // Only a main-frame error counts as a failure; a stylesheet or image that
                        // fails to load does not stop printing.
                        if (request.isForMainFrame() && pdfPrintCallBack != null) {
                            pdfPrintCallBack.onPrintFailure();
                        }
                    }
                });
                // The asset base URL lets the css links and other relative paths in the page load
                // from the pdfTemplate folder.
                webView.loadDataWithBaseURL("file:///android_asset/pdfTemplate/", htmlContentStr, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (pdfPrintCallBack != null) {
                pdfPrintCallBack.onPrintFailure();
            }
        }
    }

    /**
     * Get complete path and name for where report is generated
     *
     * @param receiptNo receipt number
     * @param extension Extension name of the file
     * @return report path
     */
    private String getReceiptPath(String receiptNo, String extension) {

        File file = new File(Constance.RECEIPT_PATH);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        // The timestamp is day, abbreviated month and year, an underscore, then hours and minutes.
        // The random suffix (two characters with a receipt number, ten without) keeps names in the
        // same minute apart.
        String currentDate = new SimpleDateFormat("ddMMMyyyy_HHmm").format(new Date().getTime());
        String fileName;
        if (Utils.isStringNotNull(receiptNo)) {
            // Anything other than letters, digits, dots and hyphens becomes an underscore, so
            // "RC/12 A" becomes "RC_12_A".
            receiptNo = receiptNo.replaceAll("[^a-zA-Z0-9.\\-]", "_");
            fileName = receiptNo + "_" + currentDate + "_" + RandomStringUtils.randomAlphanumeric(2) + extension;

        } else {
            fileName = currentDate + "_" + RandomStringUtils.randomAlphanumeric(10) + extension;

        }
        // The File converts to its directory path here, and the name gets a Receipt_ prefix.
        return file + "/Receipt_" + fileName;
    }


    private String getReceiptStyle() {
        return "<style>@page {margin: 20px 0;}@page :first {margin: 0 0 20px;}div{white-space: pre-wrap;}a {color: inherit;}a:link {text-decoration: none !important;}.container-fluid {page-break-inside: avoid;}.signature {padding: 10px;}.signature img {width: auto;height: 100px;}.signature img[src=''] {width: auto;height: 100px;display: none;}.signatureDiv {page-break-inside: avoid;}.logo {width: auto;height: 150px;padding-right: 30px;}.orgName {font-weight: bold;font-size: 30px;margin-bottom: 0;}.companyDesc {font-size: large;}.headerSection {border: #b9bbbe solid 1px;padding: 15px}.bodySection {border-bottom: #b9bbbe solid 1px;border-left: #b9bbbe solid 1px;border-right: #b9bbbe solid 1px;padding: 15px;}.description {white-space: pre-wrap;font-size: large;padding: 20px 0 0}.receiptTitle {font-size: x-large;font-weight: bold;}.transactionNo, .receiptDate {font-size: 18px;font-weight: bold;}.totalAmount {font-size: x-large;font-weight: bold;}</style>";
    }


    /**
     * Background task to perform zip of generated receipts
     */
    private class ZipFilesTask extends AsyncTask<ArrayList<String>, String, String> {
        /**
         * Zips the batch off the main thread; onPostExecute hands the result to the caller through
         * onPrintSuccess on the main thread.
         */
        @SafeVarargs
        @Override
        protected final String doInBackground(ArrayList<String>... strings) {

            // An empty receipt number gives a name made of the timestamp and ten random
            // characters.
            String zipPath = getReceiptPath("", ".zip");
            return ZipManager.zip(strings[0], zipPath);
        }

        @Override
        protected void onPostExecute(String zipPath) {
            super.onPostExecute(zipPath);
            if (pdfPrintCallBack != null) {
                pdfPrintCallBack.onPrintSuccess(zipPath);
            }
        }
    }
}
