package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

/**
 * One entry of the PDF template settings menu: its name, icon and kind.
 */
public class PdfSettingsMenu {
    private final String name;
    private final int icon;
    private final String type;

    public PdfSettingsMenu(String name, int icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }
}
