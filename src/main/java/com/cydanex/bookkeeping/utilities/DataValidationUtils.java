/*
 * Formats three lists of unique keys into a plain-text validation report with sections for ledger
 * keys with deleted parents, duplicate invoice keys and duplicate purchase keys. Each section,
 * with its heading, appears only when its list is non-empty, listing one key per line. All three
 * lists must be non-null, since size() is called on each.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import java.util.List;

public class DataValidationUtils {
    public String getDataValidationDetails(Context context, List<String> ledgerKeys, List<String> invoiceKeys, List<String> purchaseKeys) {
        String ledgerSection = "";
        if (ledgerKeys.size() > 0) {
            ledgerSection = ledgerSection + "Ledger uniqueKey List having Deleted Parents.\n\n";
            for (int i = 0; i < ledgerKeys.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(ledgerSection);
                sb.append(ledgerKeys.get(i));
                sb.append("\n");
                ledgerSection = sb.toString();
            }
        }
        // The separator is added even when the ledger list is empty, so three empty lists give
        // "\n\n\n\n" and a report with only invoice keys starts with "\n\n".
        String invoiceSection = ledgerSection + "\n\n";
        if (invoiceKeys.size() > 0) {
            invoiceSection = invoiceSection + "Duplicate Invoice uniqueKeys\n\n";
            for (int i = 0; i < invoiceKeys.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(invoiceSection);
                sb.append(invoiceKeys.get(i));
                sb.append("\n");
                invoiceSection = sb.toString();
            }
        }
        String details = invoiceSection + "\n\n";
        if (purchaseKeys.size() > 0) {
            // The purchase section ends with its last key's newline and gets no trailing
            // separator.
            String purchaseSection = details + "Duplicate Purchase uniqueKeys\n\n";
            for (int i = 0; i < purchaseKeys.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(purchaseSection);
                sb.append(purchaseKeys.get(i));
                sb.append("\n");
                purchaseSection = sb.toString();
            }
            details = purchaseSection;
        }
        return details;
    }
}
