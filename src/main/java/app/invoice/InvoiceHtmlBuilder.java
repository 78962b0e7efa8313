/*
 * Builds an invoice page as one HTML string and hands it to HtmlPdfPrinter to print as a PDF. The
 * constructor fixes the paper size from the theme settings JSON stored in the device settings.
 * generateHtml escapes all text from the invoice and formats amounts with the device's currency
 * settings. It lays out the sections in order: header, bill-to, product table, totals and footer
 * note. build chooses the output path from the invoice number and reports errors that happen
 * before printing starts.
 */
package app.invoice;

import app.listeners.TextActions;
import app.pdf.HtmlPdfPrinter;

import android.content.Context;
import android.print.PrintAttributes;
import android.text.TextUtils;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * Renders an invoice as an HTML page (generateHtml) and prints that page to a PDF in the invoice
 * folder (build). The finished file's path reaches the callback through clearText, a failure
 * through showText.
 */
public class InvoiceHtmlBuilder {

    private final Context context;
    private final DeviceSettingEntity deviceSettings;
    private final TextActions callback;
    /**
     * A4 is kept when there are no device settings or the theme JSON parses to null.
     */
    private PrintAttributes.MediaSize paperSize = PrintAttributes.MediaSize.ISO_A4;

    public InvoiceHtmlBuilder(Context context, DeviceSettingEntity deviceSettings, TextActions callback) {
        this.context = context;
        this.deviceSettings = deviceSettings;
        this.callback = callback;
        // Parsing runs once, here, so a later change to the theme settings does not affect this
        // builder.
        InvoiceThemeSettings themeSettings = deviceSettings == null ? null
                : new Gson().fromJson(deviceSettings.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (themeSettings != null)
            paperSize = HtmlPdfPrinter.getMediaSizeById(themeSettings.getPaperSizeInvoice());
    }

    /**
     * Null becomes an empty string, so missing names and labels leave blanks instead of printing
     * "null".
     */
    private static String escapeHtml(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * This reads deviceSettings without a null check, as the quantity column does. generateHtml
     * therefore needs device settings, even though the constructor accepts null.
     */
    private String money(double amount) {
        return escapeHtml(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),
                deviceSettings.getCurrencyFormat(), amount, false));
    }

    /**
     * Only the label is escaped here. Callers pass a value that is already escaped, such as
     * money's output, so escaping it again would double-encode entities.
     */
    private static String row(String label, String value) {
        return "<tr><td>" + escapeHtml(label) + "</td><td class=\"text-right\">" + value + "</td></tr>";
    }

    /**
     * Every piece of invoice text goes through escapeHtml, so markup characters in names,
     * addresses or notes appear as text rather than as HTML.
     */
    public String generateHtml(InvoiceObject invoice) {
        StringBuilder body = new StringBuilder("<div class=\"container-fluid p-0\"><div class=\"m-4\">");
        OrganizationEntity organization = invoice.getOrganization();
        body.append("<div class=\"row no-gutters headerSection\"><div class=\"col\">");
        if (organization != null) {
            body.append("<h4 class=\"orgName\">").append(escapeHtml(organization.getOrganizationName())).append("</h4>")
                    .append("<p>").append(escapeHtml(organization.getAddress())).append("</p>");
        }
        body.append("</div><div class=\"col-auto text-right\"><h3>").append(escapeHtml(invoice.getInvoiceTitle()))
                .append("</h3><p>").append(escapeHtml(invoice.getNumberLabel())).append(escapeHtml(invoice.getInvoiceNumber()))
                .append("</p><p>").append(escapeHtml(invoice.getDateLabel())).append(escapeHtml(invoice.getIssueDate()))
                .append("</p></div></div>");
        ClientEntity client = invoice.getClient();
        // Without a client the whole bill-to block is left out, label included.
        if (client != null) {
            body.append("<div class=\"billTo\"><p class=\"m-0\">").append(escapeHtml(invoice.getBillToLabel()))
                    .append("</p><h5>").append(escapeHtml(client.getOrgName())).append("</h5><p>")
                    .append(escapeHtml(client.getAddress())).append("</p></div>");
        }
        body.append("<table class=\"table\"><thead><tr><th>").append(escapeHtml(invoice.getProductServiceLabel()))
                .append("</th><th class=\"text-right\">").append(escapeHtml(invoice.getQuantityLabel()))
                .append("</th><th class=\"text-right\">").append(escapeHtml(invoice.getRateLabel()))
                .append("</th><th class=\"text-right\">").append(escapeHtml(invoice.getAmountLabel())).append("</th></tr></thead><tbody>");
        // A null product list gives a table with headers and no rows. The totals below are still
        // printed from the invoice's own fields.
        if (invoice.getProducts() != null) {
            for (ProductEntity product : invoice.getProducts()) {
                body.append("<tr><td>").append(escapeHtml(product.getProductName())).append("</td><td class=\"text-right\">")
                        .append(escapeHtml(Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), product.getQty(), 12)))
                        .append("</td><td class=\"text-right\">").append(money(product.getRate()))
                        .append("</td><td class=\"text-right\">").append(money(product.getTotal())).append("</td></tr>");
            }
        }
        body.append("</tbody></table><table class=\"table totals\">")
                .append(row(invoice.getSubtotalLabel(), money(invoice.getAmountBeforeTax())));
        // The discount row appears only for a non-zero discount. Tax rows follow, one per
        // calculation, before the grand total.
        if (invoice.getDiscountOnBill() != 0)
            body.append(row(invoice.getDiscountLabel(), money(invoice.getDiscountOnBill())));
        for (TaxCalculation tax : invoice.getAllTaxCalculations())
            body.append(row(tax.getTaxName(), money(tax.getAmount())));
        body.append(row(invoice.getGrandTotalLabel(), money(invoice.getGrandTotal())))
                .append(row(invoice.getPaidLabel(), money(invoice.getAmountPaid())))
                .append(row(invoice.getBalanceLabel(), money(invoice.getAmountDue())))
                .append("</table>");
        // The footer paragraph is added only when isStringNotNull accepts the note.
        if (Utils.isStringNotNull(invoice.getFooterNote()))
            body.append("<p class=\"footerNote\">").append(escapeHtml(invoice.getFooterNote())).append("</p>");
        body.append("</div></div>");
        // Language code 11 switches the whole page to right-to-left. Any other code, or no
        // settings, gives left-to-right.
        String dir = deviceSettings != null && deviceSettings.getSelectedLanguageCode() == 11 ? "rtl" : "ltr";
        // The stylesheets are linked by relative path, so they load only if the page is loaded
        // with a base that contains css/.
        return "<!doctype html><html dir=\"" + dir + "\"><head><meta charset=\"utf-8\"><title>Invoice</title>"
                + "<link href=\"css/bootstrap.min.css\" rel=\"stylesheet\"><link href=\"css/receipt.css\" rel=\"stylesheet\">"
                + "</head><body>" + body + "</body></html>";
    }

    /**
     * Writes the invoice PDF named after its number. The WebView behind the printer needs the main
     * thread.
     */
    public void build(InvoiceObject invoice) {
        try {
            // The folder is created if it is missing. Its mkdirs result is ignored, and a failure
            // surfaces when the PDF is written.
            File dir = new File(StorageUtils.getInvoicePdfDirectory(context, 111));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is the invoice number passed through verifyFileName, so two invoices with
            // the same number map to the same path.
            String path = new File(dir, StorageUtils.verifyFileName(invoice.getInvoiceNumber()) + ".pdf").getPath();
            // The result, meaning the path or a failure, reaches callback through the printer.
            // Only errors thrown before this call returns are caught below.
            HtmlPdfPrinter.printHtmlToPdf(context, path, paperSize, generateHtml(invoice), callback);
        } catch (Exception exception) {
            exception.printStackTrace();
            // The message can be null when the exception has none, so showText may receive null.
            if (callback != null)
                callback.showText(exception.getLocalizedMessage());
        }
    }
}
