/*
 * Switches a device's settings into and out of a Sri Lanka tax invoice mode and supplies the
 * values that invoice needs. The country check parses the device's country JSON with Gson, and the
 * mode counts as enabled only when that country is Sri Lanka and the device flag is set.
 * applySriLankaDefaults and restoreDefaults mirror each other: the first sets the flag, a VAT tax
 * ID label, theme 9 and a month-stamped sale number prefix, and the second undoes each of these
 * only where the value still matches what enabling wrote. The other methods build invoice numbers
 * and read supply details and tax rates from an InvoiceObject for rendering.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class SriLankaTaxInvoiceUtils {

    public static final String CONFIG_TYPE_SRI_LANKA = "LK";
    /**
     * Compared ignoring case against the country name parsed from the device's country JSON.
     */
    public static final String COUNTRY_SRI_LANKA = "Sri Lanka";
    public static final String DEFAULT_SALE_FORMAT_NAME = "INV-";
    /**
     * Theme id written when the mode is enabled; restoreDefaults resets the theme to 1 only while
     * this id is still set.
     */
    public static final int TEMPLATE_NO_SRI_LANKA_TAX_INVOICE = 9;

    private static final String SALE_FORMAT_SUFFIX = "_INV_";
    /**
     * Zero-padding width for the sequence number, so 42 prints as "00042"; values with more digits
     * print in full.
     */
    private static final int INVOICE_NUMBER_DIGITS = 5;
    /**
     * Matches exactly the shape getSriLankaInvoicePrefix produces (two-digit year, English month
     * abbreviation, "_INV_"), so generated prefixes can be told apart from user-chosen ones;
     * lowercase forms match too.
     */
    private static final Pattern SRI_LANKA_PREFIX_PATTERN =
            Pattern.compile("^[0-9]{2}(?:JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)_INV_$",
                    Pattern.CASE_INSENSITIVE);

    private SriLankaTaxInvoiceUtils() {
    }

    /**
     * Any JSON parse failure, null result or missing country yields false instead of an exception.
     */
    public static boolean isSriLankaCountry(DeviceSettingEntity deviceSetting) {
        if (deviceSetting == null || TextUtils.isEmpty(deviceSetting.getCountry())) {
            return false;
        }

        try {
            Gson gson = new Gson();
            CountryCurrencySettingEntity country = gson.fromJson(deviceSetting.getCountry(), CountryCurrencySettingEntity.class);
            return country != null && COUNTRY_SRI_LANKA.equalsIgnoreCase(country.getCountryName());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSriLankaTaxInvoiceEnabled(DeviceSettingEntity deviceSetting) {
        // The null check inside isSriLankaCountry runs first, so the device flag is only read on a
        // non-null setting.
        return isSriLankaCountry(deviceSetting) && deviceSetting.isSriLankaTaxInvoiceEnabled();
    }

    public static boolean isTemplate9Eligible(DeviceSettingEntity deviceSetting) {
        return isSriLankaTaxInvoiceEnabled(deviceSetting);
    }

    /**
     * Sets values on the passed objects and returns nothing; context must be non-null whenever
     * customField is non-null.
     */
    public static void applySriLankaDefaults(Context context,
                                             DeviceSettingEntity deviceSetting,
                                             CustomFieldEntity customField,
                                             FormatNoEntity formatNoEntity) {
        if (deviceSetting == null) {
            return;
        }

        deviceSetting.setSriLankaTaxInvoiceEnabled(true);

        if (customField != null) {
            customField.setTaxId(context.getString(R.string.sri_lanka_vat_show));
        }

        try {
            InvoiceThemeSettings themeSettings;
            // A missing or JSON-null theme starts from a new object, so the template id can still
            // be written.
            if (TextUtils.isEmpty(deviceSetting.getInvoiceThemeSettings())) {
                themeSettings = new InvoiceThemeSettings();
            } else {
                themeSettings = new Gson().fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
                if (themeSettings == null) {
                    themeSettings = new InvoiceThemeSettings();
                }
            }

            themeSettings.setInvoiceThemeId(TEMPLATE_NO_SRI_LANKA_TAX_INVOICE);
            deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (formatNoEntity != null) {
            // The prefix is taken from the current month.
            ensureSriLankaInvoiceFormatIsCurrent(formatNoEntity, new Date());
        }
    }

    public static void restoreDefaults(Context context,
                                       DeviceSettingEntity deviceSetting,
                                       CustomFieldEntity customField,
                                       FormatNoEntity formatNoEntity) {
        if (deviceSetting == null) {
            return;
        }

        deviceSetting.setSriLankaTaxInvoiceEnabled(false);

        // The tax ID is cleared only if it still equals the VAT label, ignoring case, so an ID the
        // user typed is kept.
        if (customField != null && context.getString(R.string.sri_lanka_vat_show).equalsIgnoreCase(customField.getTaxId())) {
            customField.setTaxId("");
        }

        try {
            if (!TextUtils.isEmpty(deviceSetting.getInvoiceThemeSettings())) {
                InvoiceThemeSettings themeSettings = new Gson().fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
                // Falls back to theme 1 only when template 9 is still selected; any other chosen
                // theme stays.
                if (themeSettings != null && themeSettings.getInvoiceThemeId() == TEMPLATE_NO_SRI_LANKA_TAX_INVOICE) {
                    themeSettings.setInvoiceThemeId(1);
                    deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A null formatNoEntity is handled inside this call.
        restoreDefaultSaleFormat(formatNoEntity);
    }

    public static boolean isValidSriLankaPrefix(String prefix) {
        // Surrounding whitespace is ignored before matching.
        return prefix != null && SRI_LANKA_PREFIX_PATTERN.matcher(prefix.trim()).matches();
    }

    /**
     * Replaces the prefix when it is null or differs ignoring case, which moves an old month's
     * prefix to the month of referenceDate; the sequence number is not touched.
     */
    public static void ensureSriLankaInvoiceFormatIsCurrent(FormatNoEntity formatNoEntity, Date referenceDate) {
        if (formatNoEntity == null) {
            return;
        }

        try {
            String expectedPrefix = getSriLankaInvoicePrefix(referenceDate);
            String currentPrefix = formatNoEntity.getSaleFormatName();
            if (currentPrefix == null || !currentPrefix.equalsIgnoreCase(expectedPrefix)) {
                formatNoEntity.setSaleFormatName(expectedPrefix);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void restoreDefaultSaleFormat(FormatNoEntity formatNoEntity) {
        try {
            // Only prefixes of the generated shape are reset to "INV-"; custom prefixes are left
            // alone.
            if (formatNoEntity != null && !TextUtils.isEmpty(formatNoEntity.getSaleFormatName())
                    && isValidSriLankaPrefix(formatNoEntity.getSaleFormatName())) {
                formatNoEntity.setSaleFormatName(DEFAULT_SALE_FORMAT_NAME);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getSriLankaInvoicePrefix(Date referenceDate) {
        // A null date falls back to the current time.
        Date sourceDate = referenceDate != null ? referenceDate : new Date();
        String monthToken = getMonthToken(sourceDate);
        return monthToken + SALE_FORMAT_SUFFIX;
    }

    /**
     * formatNoEntity must be non-null, since it is dereferenced without a check.
     */
    public static String formatSriLankaInvoiceNumber(FormatNoEntity formatNoEntity) {
        return formatSriLankaInvoiceNumber(formatNoEntity.getSaleFormatName(), formatNoEntity.getSaleFormatNo());
    }

    /**
     * Uses a temporary entity with the current month's prefix and number 1, giving that prefix
     * followed by "00001".
     */
    public static String getSampleSriLankaInvoiceNumber() {
        FormatNoEntity formatNoEntity = new FormatNoEntity();
        ensureSriLankaInvoiceFormatIsCurrent(formatNoEntity, new Date());
        formatNoEntity.setSaleFormatNo(1L);
        return formatSriLankaInvoiceNumber(formatNoEntity);
    }

    public static String formatSriLankaInvoiceNumber(String prefix, long value) {
        return prefix + formatSriLankaInvoiceValue(value);
    }

    public static String formatSriLankaInvoiceValue(long value) {
        // A fixed English locale keeps the digits ASCII whatever the device locale is.
        Locale locale = Locale.ENGLISH;
        return String.format(locale, "%0" + INVOICE_NUMBER_DIGITS + "d", value);
    }

    private static String getMonthToken(Date referenceDate) {
        // English month names give JAN to DEC as the prefix pattern expects; upper-casing turns
        // "Jan" into "JAN". A new formatter per call avoids sharing a SimpleDateFormat across
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMM", Locale.ENGLISH);
        return dateFormat.format(referenceDate).toUpperCase(Locale.ENGLISH);
    }

    /**
     * Reads the sale's stored JSON details; nothing is set when the sale has no details or the
     * JSON parses to null.
     */
    public static void applySalesInvoiceDetails(InvoiceObject invoiceObject, SalesEntity salesEntity) {
        if (invoiceObject == null || salesEntity == null || TextUtils.isEmpty(salesEntity.getSriLankaInvoiceDetails())) {
            return;
        }

        try {
            SriLankaInvoiceDetails details = new Gson().fromJson(salesEntity.getSriLankaInvoiceDetails(), SriLankaInvoiceDetails.class);
            if (details == null) {
                return;
            }

            // Zero or negative epoch milliseconds mean no supply date, so the date text is left as
            // it was.
            if (details.getDateOfSupply() > 0) {
                invoiceObject.setDateOfSupplyText(Utils.getDateText(invoiceObject.getDeviceSetting(), new Date(details.getDateOfSupply())));
            }

            // Additional info is copied as stored, including null.
            invoiceObject.setAdditionalInfo(details.getAdditionalInfo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the single VAT rate used on the invoice, either from bill-level taxes or from
     * product-level taxes. Returns null when rates differ, when both kinds of tax are present,
     * or when no tax is applied.
     */
    public static Double getUniformVatPercentage(InvoiceObject invoiceObject) {
        if (invoiceObject == null) {
            return null;
        }

        // Bill and product tallies are kept apart so that a mix of both kinds can be detected
        // after the loops.
        Double billRate = null;
        boolean hasBillTax = false;
        Double productRate = null;
        boolean hasProductTax = false;

        try {
            if (Utils.isListNotNull(invoiceObject.getAllTaxCalculations())) {
                for (TaxCalculation calculation : invoiceObject.getAllTaxCalculations()) {
                    double currentRate = calculation.getPercentage();
                    // Any bill-level calculation marks bill tax as present, even one at 0%.
                    hasBillTax = true;
                    if (billRate == null) {
                        billRate = currentRate;
                    } else if (Math.abs(billRate - currentRate) > 0.0001) {
                        return null;
                    }
                }
            }

            if (Utils.isListNotNull(invoiceObject.getProducts())) {
                for (ProductEntity product : invoiceObject.getProducts()) {
                    // The line rate sums every selected tax, so a product with 5% and 3% selected
                    // counts as 8%.
                    double lineRate = 0;
                    boolean lineHasTax = false;
                    if (Utils.isListNotNull(product.getAppliedProductTaxList())) {
                        for (TaxEntity taxEntity : product.getAppliedProductTaxList()) {
                            if (taxEntity.isTaxSelected()) {
                                lineRate += taxEntity.getPercentage();
                                lineHasTax = true;
                            }
                        }
                    }
                    hasProductTax = hasProductTax || lineHasTax;
                    // Untaxed products still contribute a rate of 0, so one product at 8% next to
                    // an untaxed one returns null.
                    if (productRate == null) {
                        productRate = lineRate;
                    } else if (Math.abs(productRate - lineRate) > 0.0001) {
                        return null;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while reading taxes gives no uniform rate.
            return null;
        }

        // Both kinds present returns null even when their rates are equal.
        if (hasBillTax && hasProductTax) {
            return null;
        }
        if (hasBillTax) {
            return billRate;
        }
        if (hasProductTax) {
            return productRate;
        }
        return null;
    }

    /**
     * Gives an empty list only for a null invoice; otherwise returns whatever the invoice holds,
     * which may be null.
     */
    public static List<TaxCalculation> getBillLevelTaxRates(InvoiceObject invoiceObject) {
        if (invoiceObject == null) {
            return new ArrayList<>();
        }
        return invoiceObject.getAllTaxCalculations();
    }

    /**
     * Builds text such as "(+) A (8%), (+) B (2%)", with each percentage formatted through Utils
     * from the device currency format; an exception mid-loop returns whatever was built so far.
     */
    public static String formatSriLankaTaxRatesList(DeviceSettingEntity deviceSetting, List<TaxCalculation> billTaxCalculations) {
        StringBuilder builder = new StringBuilder();
        try {
            if (billTaxCalculations == null) {
                return "";
            }

            for (TaxCalculation taxCalculation : billTaxCalculations) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }

                String percentage = Utils.convertDoubleToStringNoCurrency(
                        deviceSetting.getCurrencyFormat(),
                        taxCalculation.getPercentage(),
                        13);
                builder.append("(+) ")
                        .append(taxCalculation.getTaxName())
                        .append(" (").append(percentage).append("%)");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return builder.toString();
    }
}
