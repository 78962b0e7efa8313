/*
 * Renders one ReceiptObject as an HTML page and prints it to a PDF file, reporting messages and
 * the finished path through a TextActions callback. export stores the receipt in a shared field
 * and picks an output path. The build methods all read that field to assemble header, logo,
 * invoice info, total and signature fragments inside a page shell, and writePdf then hands the
 * markup to HtmlPdfPrinter. When a pending iterator is present, each finished PDF path is
 * collected and the next receipt is exported. Once the iterator runs out, the collected files are
 * zipped on a background task, and its result path goes to the callback.
 */
package app.invoice;

import app.listeners.TextActions;
import app.pdf.HtmlPdfPrinter;
import org.apache.commons.lang3.RandomStringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.print.PrintAttributes;
import android.text.TextUtils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.exportdata.pdf.ReceiptObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public class InvoicePdfGenerator {

    private final Context context;
    private final TextActions callback;
    private final DeviceSettingEntity deviceSettings;
    /**
     * Stays A4 unless the device's invoice theme JSON parses to a non-null settings object in the
     * constructor.
     */
    private PrintAttributes.MediaSize paperSize = PrintAttributes.MediaSize.ISO_A4;
    // data
    private ReceiptObject receipt;
    /**
     * When non-null, this puts writePdf's completion into batch mode. Each finished path goes to
     * pdfPaths, and exportNext pulls the following receipt instead of notifying the caller.
     */
    private Iterator<ReceiptObject> pendingReceipts;
    /**
     * Paths of PDFs finished in batch mode, handed as a single list to the zip task.
     */
    private ArrayList<String> pdfPaths;
    InvoiceThemeSettings themeSettings;

    public InvoicePdfGenerator(Context context, DeviceSettingEntity deviceSettings, TextActions callback) {
        this.deviceSettings = deviceSettings;
        this.context = context;
        this.callback = callback;
        // Gson yields null for null or empty JSON, and then the default paper size is kept.
        themeSettings = new Gson().fromJson(deviceSettings.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if(themeSettings != null)
            paperSize = HtmlPdfPrinter.getMediaSizeById(themeSettings.getPaperSizeInvoice());
    }

    /**
     * Null passes through and shows up as the text "null" once concatenated. Other text has its
     * markup characters entity-encoded, so organization and receipt text cannot break the
     * surrounding tags.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private String buildHeaderHtml() {
        StringBuilder orgDetailsHtml = new StringBuilder();
        String organizationNameHtml;
        String addressHtml;
        String contactInfo;
        String email;
        String weblink;
        String taxID;
        // Dereferences the shared receipt directly, so export must have set it to a non-null
        // object before any build method runs.
        OrganizationEntity organization = receipt.getOrganization();
        if(organization != null) {
            if(Utils.isStringNotNull(organization.getOrganizationName())) {
                organizationNameHtml = "<h4 class=\"orgName\">" + escapeHtml(organization.getOrganizationName()) + "</h4>";
                orgDetailsHtml.append(organizationNameHtml);
            }
            addressHtml = escapeHtml(organization.getAddress());
            contactInfo = escapeHtml(organization.getContactNo());

            if(Utils.isStringNotNull(organization.getEmail())) {
                email = "<a href=\"mailto:" + escapeHtml(organization.getEmail()) + "\">" + escapeHtml(organization.getEmail()) + "</a>";
                // Each contact part is joined with <br> only when something precedes it, so no
                // line starts with a stray break.
                contactInfo = Utils.isStringNotNull(contactInfo) ? (contactInfo + "<br>" + email) : email;
            }
            if(Utils.isStringNotNull(organization.getWebsiteLink())) {
                weblink = "<a href=\"https://" + escapeHtml(organization.getWebsiteLink().toLowerCase()) + "\">" + escapeHtml(organization.getWebsiteLink()) + "</a>";
                contactInfo = Utils.isStringNotNull(contactInfo) ? (contactInfo + "<br>" + weblink) : weblink;
            }
            addressHtml = Utils.isStringNotNull(contactInfo) ? ((Utils.isStringNotNull(addressHtml) ? (addressHtml + "<br>" + contactInfo) : contactInfo)) : addressHtml;

            if(Utils.isStringNotNull(organization.getBusinessId()))
            {
                // The tax label comes from the device's custom-field JSON when it defines a tax id
                // name. Otherwise the string resource label is used.
                CustomFieldEntity customFieldEntity = new Gson().fromJson(deviceSettings.getCustomFields(), CustomFieldEntity.class);
                if(customFieldEntity != null && Utils.isStringNotNull(customFieldEntity.getTaxId()))
                taxID = escapeHtml(customFieldEntity.getTaxId()) + " : " + escapeHtml(organization.getBusinessId());
                else
                taxID = context.getString(R.string.field_tax_id) + " : " + escapeHtml(organization.getBusinessId());
                addressHtml = Utils.isStringNotNull(addressHtml) ? (addressHtml + "<br>" + taxID) : taxID;
            }
            if (Utils.isStringNotNull(addressHtml)) {
                orgDetailsHtml.append("<p class=\"m-0 p-0 companyDesc\">").append(addressHtml).append("</p>");
            }
        }

        return orgDetailsHtml.toString();
    }
    private String buildLogoHtml() {
        String logo = "";
        if (receipt != null && receipt.getOrganization() != null) {
            OrganizationEntity organization = receipt.getOrganization();
            // The logo path is parsed as a URI and its path part must exist on disk. A URI with no
            // path part makes requireNonNull throw.
            if (Utils.isStringNotNull(organization.getLogoPath()) && new File(Objects.requireNonNull(Uri.parse(organization.getLogoPath()).getPath())).exists()) {
                logo = organization.getLogoPath();
            }
            else
                logo = "";
        }
        return (Utils.isStringNotNull(logo)) ? "<img src=\"" + escapeHtml(logo) + "\" class=\"img-responsive\" alt=\"\">" : "";
    }
    private String buildPageHtml(String bodyHtml) {

        String dir = "ltr";
        String lang = "en";
        String boostrapCss = "bootstrap.min.css";
        // Language code 11 switches the page to right-to-left, the "ar" lang attribute and the RTL
        // Bootstrap stylesheet.
        if (deviceSettings != null && deviceSettings.getSelectedLanguageCode() == 11) {
            dir = "rtl";
            lang = "ar";
            boostrapCss = "bootstrap.rtl.min.css";
        }
        String pageStyles = "@page {";
        // Widths are in mils (thousandths of an inch), so only paper wider than 8 inches gets
        // size:auto.
        if (paperSize.getWidthMils() > 8000)
            pageStyles += "size: auto;";
        // Later pages get 10px top and bottom margins. The first page drops its top margin and
        // keeps 10px at the bottom.
        pageStyles += " margin: 10px 0;} @page :first {margin: 0 0 10px;}";
        return "<!doctype html>" +
                "<html dir=\"" + dir + "\" lang=\"" + lang + "\">" +
                "<head><meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\">" +
                "<meta name=\"description\" content=\"Report generated by Simple Accounting\">" +
                "<meta name=\"author\" content=\"Simple Accounting\">" +
                "<title>Invoice</title>" +
                "<link href=\"css/" + boostrapCss + "\" rel=\"stylesheet\">" +
                "<link href=\"css/receipt.css\" rel=\"stylesheet\">" +
                "<style>" +
                "@font-face { font-family: 'Roboto-Regular-otf'; src: url('file:///android_asset/fonts/Roboto-Regular.otf');}" +
               "@font-face { font-family: 'NotoSansDevanagari-Regular-otf'; src: url('file:///android_asset/fonts/NotoSansDevanagari-Regular.otf');}" +
                " body { font-family: Roboto-Regular-otf, NotoSansDevanagari-Regular-otf;}" +
                pageStyles +
                "</style></head>" +
                "<body>" + bodyHtml + "</body></html>";
    }
    private String buildBodyHtml() {
        StringBuilder body = new StringBuilder();

        // logo and header
        body.append("<div class=\"container-fluid p-0\">")
                .append("<div class=\"m-4\">")
                .append("<div class=\"row no-gutters headerSection\">")
                .append(Utils.isStringNotNull(buildLogoHtml()) ? "<div class=\"col-auto logo\">" + buildLogoHtml() + "</div>" : "")
                .append("<div class=\"col\">").append(buildHeaderHtml()).append("</div>").append("&emsp;&emsp;")
                .append("<div class=\"col-auto\">").append(buildInvoiceInfoHtml()).append("</div>")
                .append("</div>");

        // total and signature
        body.append("<div class=\"row no-gutters bodySection\">")
                .append("<div class=\"col\">").append(buildTotalHtml()).append("</div>")
                .append(buildSignatureHtml())
                .append("</div>");

        //close body
        body.append("</div>");

        //close container fluid div
        body.append("</div>");

        body.append("</div>");

        return body.toString();
    }
    private String buildTotalHtml()
    {
        StringBuilder builder = new StringBuilder();
        String footerText = "";
        // The footer text is shown as a heading under the "in words" label, and stays empty when
        // the receipt has none.
        if(Utils.isObjNotNull(receipt) && Utils.isStringNotNull(receipt.getFooterText()))
            footerText = escapeHtml(receipt.getFooterText());
        return builder.append("<div>")
                .append("<div class=\"row no-gutters \">")
                .append("<div class=\"col h5 m-0\">").append(context.getString(R.string.label_inwords)).append("<br><h3>" +  footerText +"</h3></div>")
                .append("<div class=\"col-auto totalAmount\">").append(escapeHtml(receipt.getReferenceNo())).append("  ").append("</div>")
                .append("</div>")
                .toString();
    }
    private String buildInvoiceInfoHtml() {
        String invoice = "";
        if (receipt != null) {
            invoice += "<div class=\"invoiceNoAndDate\">";
            // The title is uppercased, so it must be non-null here.
            invoice += "<p class=\"receiptTitle m-0 text-right\">" + escapeHtml(receipt.getTitle().toUpperCase()) + "</p>";
            invoice += "<p class=\"transactionNo m-0 text-right\">" + context.getString(R.string.string_transaction_noa) + " : " + escapeHtml(receipt.getDocumentNumber()) + "</p>";
            // The reference-number row displays the receipt's header text.
            invoice += "<p class=\"transactionNo m-0 text-right\">" + context.getString(R.string.string_reference_number) + " : " + escapeHtml(receipt.getHeaderText()) + "</p>";
            // String.valueOf prints the date's toString form, or "null" when no date is set.
            invoice += "<p class=\"receiptDate m-0 text-right\">" + context.getString(R.string.form_string_date_input) + " : " + escapeHtml(String.valueOf(receipt.getDocumentDate())) + "</p>";
            invoice += "</div>";
        }
        return invoice;
    }
    private String createOutputPath(String proposedDocumentNo, String ext) {
        // The export directory is created on demand before a file name is chosen.
        File exportDir = new File(StorageUtils.getInvoicePdfDirectory(context, 1003));
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // The timestamp has minute precision, so a random suffix is added below to keep names
        // distinct within the same minute.
        String dateTaken = new SimpleDateFormat("ddMMMyyyy_HHmm").format(new Date().getTime());


        // Characters other than ASCII letters, digits, Devanagari, dot and hyphen become
        // underscores. For example, "INV/7" becomes "INV_7_<stamp>_<2 random chars>.pdf". A blank
        // number gives "<stamp>_<10 random chars>" instead.
        String fileName = Utils.isStringNotNull(proposedDocumentNo) ? (proposedDocumentNo.replaceAll("[^a-zA-Z0-9\\u0900-\\u097F.\\-]", "_") + "_" + dateTaken + "_" + RandomStringUtils.randomAlphanumeric(2) + ext) : (dateTaken + "_" + RandomStringUtils.randomAlphanumeric(10) + ext);

        // Every output file, PDF or zip, gets the Receipt_ prefix inside the export directory.
        return exportDir + "/Receipt_" + fileName;
    }
    private String buildSignatureHtml() {
        String sign;
        sign = "<div class=\"row no-gutters align-items-end\">";
        sign += "<div class=\"col\">";
        // The left column holds the customer name. The right column stacks the signature image,
        // the owner name and the signature label.
        sign += "<div class=\"description h6 m-0\">" + escapeHtml(receipt.getCustomerName()) + "</div>";
        sign +="</div>";
        sign += "<div class=\"col-auto text-center align-self-end signature\">";

        String signaturePhoto = "";
        // The signature image is used only when its URI path points to an existing file, as with
        // the logo.
        if(receipt.getOrganization() != null && Utils.isStringNotNull(receipt.getOrganization().getSignPath()) && new File(Objects.requireNonNull(Uri.parse(receipt.getOrganization().getSignPath()).getPath())).exists())
            signaturePhoto = receipt.getOrganization().getSignPath();
        else
            signaturePhoto = "";
        if(Utils.isStringNotNull(signaturePhoto))
            signaturePhoto = "<img src=\"" + escapeHtml(signaturePhoto) +"\" class=\"img-responsive\" alt=\"\"></img>";
        else
            signaturePhoto = signaturePhoto + "<div style=\"height:100px;\"></div>";
        sign += signaturePhoto;

        if (receipt.getOrganization() != null && Utils.isStringNotNull(receipt.getOrganization().getPersonName()))
            sign += "<h6 class=\"m-0 ownerName\">" + escapeHtml(receipt.getOrganization().getPersonName()) + "</h6>";
        // The label under the signature is the receipt's own signature text.
        sign += "<p class=\"m-0 signatureLabel\">" + escapeHtml(receipt.getSignature()) + "</p>" +
                "</div>" +
                "</div>";

        return sign;
    }
    /**
     * Drives batch export. It takes the next receipt while any remain, and once none remain it
     * zips every collected PDF path.
     */
    private void exportNext() {
        if (pendingReceipts != null && pendingReceipts.hasNext()) {
            ReceiptObject receipt = pendingReceipts.next();
            export(receipt);
        } else {
            ZipReceiptsTask task = new InvoicePdfGenerator.ZipReceiptsTask();
            task.execute(pdfPaths);
        }
    }
    /**
     * Prints only when a receipt is set. Completion arrives asynchronously through the anonymous
     * callback, not when this method returns.
     */
    public void writePdf(String path, String html)
    {
        try {
            if(receipt != null) {
                HtmlPdfPrinter.printHtmlToPdf(context, path, paperSize, html, new TextActions() {
                    @Override
                    public void showText(String txt) {
                        if(callback != null)
                            callback.showText(txt);
                    }

                    @Override
                    public void clearText(String path) {
                        // In batch mode the path is collected and the chain continues. For a
                        // single export the caller receives the PDF path directly.
                        if (pendingReceipts != null) {
                            pdfPaths.add(path);
                            exportNext();
                        } else {
                            if (callback != null) callback.clearText(path);
                        }
                    }
                });
            }
        } catch(Exception exception)
        {
            // Only exceptions thrown while starting the print land here. Their message is passed
            // to the caller's showText.
            exception.printStackTrace();
            if(callback != null)
                callback.showText(exception.getLocalizedMessage());
        }
    }
    public void export(ReceiptObject receiptObject)
    {
            this.receipt = receiptObject;
        if(receipt != null)
        {
            // The path is chosen before the HTML is built, and it is written into the receipt's
            // notes.
            String path = createOutputPath(receipt.getDocumentNumber(), ".pdf");
            receipt.setNotes(path);
            String html = buildPageHtml(buildBodyHtml());
            writePdf(path, html);
        }
    }

    /**
     * Declared as an inner class so the background work can reach createOutputPath and the
     * caller's callback.
     */
    @SuppressLint("StaticFieldLeak")
    private class ZipReceiptsTask extends AsyncTask<ArrayList<String>, String, String> {
        @SafeVarargs
        @Override
        protected final String doInBackground(ArrayList<String>... arrayLists) {
            // Passing an empty document number yields a timestamp plus ten random characters,
            // ending in .zip.
            String outputPath = createOutputPath("", ".zip");
            return ZipManager.zip(arrayLists[0], outputPath);
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // Runs on the main thread and reports the zip path through the same clearText hook
            // that single exports use.
            if (callback != null) callback.clearText(path);
        }
    }
}
