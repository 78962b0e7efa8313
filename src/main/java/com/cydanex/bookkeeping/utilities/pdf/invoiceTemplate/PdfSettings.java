/*
 * Holds every user-adjustable layout option for the invoice PDF, grouped by page section: margins,
 * header, title, bill-to, terms and summary, signature, banking details and the item table.
 * Numeric fields start at NO_VALUE and font-name fields at an empty string to mark them unset.
 * TemplateBankingDetails.getBankingDetailSettings checks for these markers and copies template
 * defaults into a second instance wherever a value is unset. PdfSettingSharePref stores and
 * restores the whole object as one JSON string.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

public class PdfSettings {

    /**
     * Marker for an unset number, assigned to both int and float fields. -11 is exactly
     * representable as a float, so the == checks against it work for both types. Because it is
     * static, Gson leaves it out of the stored JSON.
     */
    static final int NO_VALUE = -11;

    //doc margins
    public float docMarginLeft = NO_VALUE;
    public float docMarginRight = NO_VALUE;
    public float docMarginTop = NO_VALUE;
    public float docMarginBottom = NO_VALUE;
    int specTemplateNo = NO_VALUE;


    //header settings
    public boolean isShowHeader = true;        // for hiding header
    /**
     * Header, title, bill-to, terms, signature and thank-you groups follow the same pattern as the
     * banking group below: a font name, style, colour and size for each text element, plus section
     * colours and spacing, all starting unset.
     */
    float headerHeight = NO_VALUE;
    float headerLogoWidth = NO_VALUE;
    float headerLogoHeight = NO_VALUE;
    int headerLogoPosition = NO_VALUE;         //logo position
    int headerCompanyInfoTextAllignment = NO_VALUE;           //company detail text alignments
    int headerCompanyInfoPosition = NO_VALUE;  //company detail on Left, Right, Center
    int headerBgColor = NO_VALUE;
    //company name text settings
    String headerCompanyFontNam = "";
    float headerCompanyFontSize = NO_VALUE;
    int headerCompanyFontStyle = NO_VALUE;
    int headercompanyNameFontColor = NO_VALUE;
    //company info text settings
    String headerCompanyInfoFontName = "";
    float headerCompanyInfoFontSize = NO_VALUE;
    int headerCompanyInfoFontStyle = NO_VALUE;
    int headerCompanyInfoFontColor = NO_VALUE;
    //Padding and spacing settings
    float paddingBetweenLogoAndCompanyInfo = NO_VALUE;            // when logo and company info side by side(leftRight)
    float headerLeftRightPadding = NO_VALUE;
    float headerSpaceAfter = NO_VALUE;


    //Title Settings

    String titleInvoiceTitleFontName = "";
    int titleInvoiceTitleFontStyle = NO_VALUE;
    int titleInvoiceTitleFontColor = NO_VALUE;
    float titleInvoiceTitleFontSize = NO_VALUE;
    float titleFontPaddig = NO_VALUE;
    //Dividers Settings

    boolean titleIsShowTopLine = false;
    boolean titleIsShowBottomLine = false;
    int titleDividerColor = NO_VALUE;
    int titleBgColor = NO_VALUE;
    //Invoice No And Date Cell Settings
    boolean titleIsShowDateAndInvNo = false;
    public int titleDateCellBgColor = NO_VALUE;
    float titleTableLeftRightPadding = NO_VALUE;
    float titleSpaceAfter = NO_VALUE;


    //Bill To Ship To Cell

    //Top Name
    String clientNameFontName = "";
    int clientNameFontStyle = NO_VALUE;
    int clientNameFontColor = NO_VALUE;
    float clientNameFontSize = NO_VALUE;
    //Bill to Ship to
    String billtoShipToFontName = "";
    int billtoShipToFontStyle = NO_VALUE;
    int billtoShipToFontColor = NO_VALUE;
    float billtoShipToFontSize = NO_VALUE;
    //Client Address
    String clientAddresFontName = "";
    int clientAddresFontStyle = NO_VALUE;
    int clientAddresFontColor = NO_VALUE;
    float clientAddresFontSize = NO_VALUE;
    //Invoice No and Date Cell if to be visible
    boolean isShowInvoiceNoDate = false;
    String billToInvoicenoFontName = "";
    int billToInvoicenoFontColor = NO_VALUE;
    int billToInvoicenoFontStyle = NO_VALUE;
    float billToInvoicenoFontSize = NO_VALUE;
    String billToDateFontName = "";
    int billToDateFontColor = NO_VALUE;
    int billToDateFontStyle = NO_VALUE;
    float billToDateFontSize = NO_VALUE;

    //Bill To Inv No Cell
    int bilToShipToBgColor = NO_VALUE;
    int billInvNoAndDateAlignment = NO_VALUE;
    float billDetailLeftRightPadding = NO_VALUE;
    float billDetailLChildPadding = NO_VALUE;
    public float billToSpaceAfter = NO_VALUE;
    int billToShipToBorderColor = NO_VALUE;

    //Term and condition Cell
    int tAndCdividerColor = NO_VALUE;
    boolean tAndCisShowTopDivider = false;
    boolean tAndCisShowBottomDivider = false;
    boolean summeryShowTopDivider = false;
    boolean summeryShowBottomDivider = false;
    //TnC title
    String tAndCTitleFontName = "";
    int tAndCTitleFontColor = NO_VALUE;
    int tAndCTitleFontStyle = NO_VALUE;
    float tAndCTitleFontSize = NO_VALUE;
    //TnC Desc
    String tAndCFontName = "";
    int tAndCFontColor = NO_VALUE;
    int tAndCFontStyle = NO_VALUE;
    float tAndCFontSize = NO_VALUE;
    float tAndCpadding = NO_VALUE;
    //Summery
    String summeryFontName = "";
    int summeryFontStyle = NO_VALUE;
    int summeryFontColor = NO_VALUE;
    float summeryFontSize = NO_VALUE;
    //FinalAmount
    String finalAmountFontName = "";
    int finalAmountFontStyle = NO_VALUE;
    int finalAmountFontColor = NO_VALUE;
    float finalAmountFontSize = NO_VALUE;
    //background colors
    public int tAndCbgColor = NO_VALUE;
    int tAndCHeaderBgColor = NO_VALUE;
    int finalAmountBgColor = NO_VALUE;
    int inclusiveTaxBgColor = NO_VALUE;
    //Padding
    float tAndCSummeryLeftRightPadding = NO_VALUE;
    public float tAndCSummeryChildPadding = NO_VALUE;
    float tAndCPaddingBetweenSummery = NO_VALUE;
    public float tAndCSpaceAfter = NO_VALUE;


    //Signature

    boolean signatureIsShowDivider = false;
    int signatureDividerColor = NO_VALUE;
    float signatureWidth = NO_VALUE;
    float signatureHeight = NO_VALUE;
    int signAlignment = NO_VALUE;
    String signatureAuthFontName = "";
    int signatureAuthFontColor = NO_VALUE;
    int signatureAuthFontStyle = NO_VALUE;
    float signatureAuthFontSize = NO_VALUE;
    String signatureFontName = "";
    int signatureFontColor = NO_VALUE;
    int signatureFontStyle = NO_VALUE;
    float signatureFontSize = NO_VALUE;
    public float signatureLeftRightPadding = NO_VALUE;
    public float signaturespaceAfter = NO_VALUE;

    //thanks
    String thankYouFontName = "";
    int thankYouFontColor = NO_VALUE;
    int thankYouFontStyle = NO_VALUE;
    float thankYouFontSize = NO_VALUE;


    //Banckings Details

    //Title
    String bankingTitleFontName = "";
    /**
     * The banking title and description groups each feed one iText Font. The name goes through
     * FontProvider.getBaseFont, size and style go straight into the Font constructor, and colour
     * goes through ColorUtils.getAWTColour.
     */
    int bankingTitleFontStyle = NO_VALUE;
    int bankingTitleFontColor = NO_VALUE;
    float bankingTitleFontSize = NO_VALUE;
    //Desc
    String bankingDescFontName = "";
    int bankingDescFontColor = NO_VALUE;
    int bankingDescFontStyle = NO_VALUE;
    float bankingDescFontSize = NO_VALUE;
    //all field
    int bankingBgColor = NO_VALUE;
    /**
     * Background and border colours of each banking cell built by createBankingDtlCell. Both fall
     * back to the selected template's values when left at NO_VALUE.
     */
    int bankingBorderColor = NO_VALUE;
    /**
     * Used as the iText paragraph alignment for the banking title and text in the side-by-side
     * layout. The stacked layout in bankingDetailsVertical replaces it with left alignment.
     */
    int bankDetailsAlignment = NO_VALUE;
    /**
     * Left and right padding of the outer cell that wraps the whole banking table and the invoice
     * footer.
     */
    public float bankingDtlLeftRightPagging = NO_VALUE;
    /**
     * getBankingDetailSettings fills this field and bankingCellPadding from the template without
     * reading the value stored here.
     */
    public float bankingDtlSpaceAfter = NO_VALUE;
    /**
     * When greater than zero, it becomes uniform padding on every side of each banking cell.
     * Otherwise those cells get left and right padding equal to the title font size divided by
     * 2.5.
     */
    float bankingCellPadding = NO_VALUE;


    //Invoice Table

    public float invTableLeftRightPadding = NO_VALUE;
    int invTableHeaderBgColor = NO_VALUE;
    int invTableOddColBgColor = NO_VALUE;
    int invTableEvenColBgColor = NO_VALUE;
    int invTableHeaderBorderColor = NO_VALUE;
    public int invTableBorderColor = NO_VALUE;
    boolean invTableIsVertBorder = false;
    boolean invTableIsHorzBorder = false;
    int invTableAmountColColor = NO_VALUE;
    public float invTableSpaceAfter = NO_VALUE;
    public float invTableChildPadding = NO_VALUE;
    //Column Header
    String invTableHeaderFontName = "";
    int invTableHeaderFontColor = NO_VALUE;
    int invTableHeaderFontStyle = NO_VALUE;
    float invTableHeaderFontSize = NO_VALUE;
    //Product Name
    public String invTableProductNameFont = "";
    /**
     * The product-name font, size and style also style the invoice footer paragraph under the
     * banking table. That footer is always drawn in black, not in invTableProductNameColor.
     */
    public int invTableProductNameColor = NO_VALUE;
    public int invTableProductNameStyle = NO_VALUE;
    public float invTableProductNameSize = NO_VALUE;
    //Desc
    String invTableProductDescFont = "";
    int invTableProductDescColor = NO_VALUE;
    int invTableProductDescStyle = NO_VALUE;
    float invTableProductDescSize = NO_VALUE;
    //Percentage and unit
    String invTablePercentUnitFontName = "";
    int invTablePercentUnitFontStyle = NO_VALUE;
    int invTablePercentUnitFontColor = NO_VALUE;
    float invTablePercentUnitFontSize = NO_VALUE;
    //Amount
    String invTableAmountColFont = "";
    int invTableAmountColFontColor = NO_VALUE;
    int invTableAmountColFontStyle = NO_VALUE;
    float invTableAmountColFontSize = NO_VALUE;
    //True False for Options
    boolean invTableIsShowSno = true;
    boolean invTableIsShowRate = true;
    boolean invTableIsShowQuantity = true;
    boolean invTableIsShowDiscount = true;
    boolean invTableIsShowExclusiveTax = true;
    boolean invTableIsShowInclusiveTax = true;
    int invTableSNoTextAlign = NO_VALUE;
    int invTableQtyTextAlign = NO_VALUE;
    int invTableRateTextAlign = NO_VALUE;

    /**
     * Gson uses this no-argument constructor, so the field initialisers above supply the unset
     * markers for any entry missing from the stored JSON.
     */
    public PdfSettings() {

    }

}
