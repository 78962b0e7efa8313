/*
 * Builds the pieces of an invoice PDF with the com.lowagie table API: several header layouts, a
 * company-details cell, a signature row with a pay-now cell, a thank-you paragraph, a company name
 * and address paragraph, and icon rows for the contact details. getHeaderSettings and
 * getSignatureSettings first fill a PdfSettings from the chosen style's defaults in
 * pdfTemplateConfig and the caller's overrides; the create methods then read those PdfSettings
 * fields. The constructor turns the organization's stored logo and sign uris into file paths,
 * which createLogo later loads and re-encodes as PNG images. Language code 11 switches tables to
 * right-to-left runs. Most failures are printed and the partly built table or cell is still
 * returned.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.net.Uri;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

// Builds the header (company logo and details) and the signature section of the invoice PDF.
public class TemplateHeaderAndSignature {

    /**
     * Supplies the selected language code and the custom-fields JSON that holds the tax id label;
     * it is also handed to TemplateBillToShipTo and TemplateBankingDetails when those build their
     * cells.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Holds style defaults in public fields; each getHeader*Settings or getSign*Settings call
     * loads one style's values, which the settings methods read straight afterwards. It also
     * provides createEmptyCell for the signature divider.
     */
    private PdfTemplateConfig pdfTemplateConfig;
    /**
     * Passed to header styles 1, 5 and 6 and sign style 5 as part of their defaults, and used by
     * getIconCell to tint the contact icons.
     */
    private int mThemeColor;
    /**
     * ALIGN_RIGHT for language code 11 and ALIGN_LEFT otherwise; only the header style defaults
     * receive it.
     */
    private int alignment;
    /**
     * Every FontProvider.getBaseFont call in this class gets both values, so fonts follow the
     * language; langCode 11 also turns on right-to-left run direction in the tables.
     */
    private int langCode, langFlag;
    /**
     * Used to read the lbl_tax_id string and to decode the drawable icons.
     */
    private Context mContext;
    /**
     * Can be null; createHeader, createHeaderTwo, createHeaderThree and getCompanyInfoWithIcon
     * build no rows from it when it is null.
     */
    private OrganizationEntity organizationEntity;

    public TemplateHeaderAndSignature(Context mContext, int themeColor, DeviceSettingEntity deviceSettingEntity,
            PdfTemplateConfig pdfTemplateConfig, int languageFlag) {
    	
        this.mContext = mContext;
        this.deviceSettingEntity = deviceSettingEntity;
        this.mThemeColor = themeColor;
        this.langFlag = languageFlag;
        // Read once here, so the instance keeps the language that was selected when it was built.
        this.langCode = deviceSettingEntity.getSelectedLanguageCode();
        this.organizationEntity = AccountingApplication.getInstance().getOrganization();  // get it from application class
        
        // language code 11 is laid out right to left
        this.alignment = langCode == 11 ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT;
        this.pdfTemplateConfig = pdfTemplateConfig;

        // Turn the stored logo and sign uris into file paths; a missing file leaves the path empty
        if (organizationEntity != null) {
        	
            // logo image
            String logoPath = this.organizationEntity.getLogoPath() != null ? this.organizationEntity.getLogoPath() : "";
            // Uri.parse accepts both a uri with a file scheme and a plain path; getPath returns
            // the path part in either case, which is what the File below needs.
            Uri logoUri = Uri.parse(logoPath);
            if (logoUri != null && logoUri.getPath() != null) {
                File logoFile = new File(logoUri.getPath());
                // The resolved path is written back onto organizationEntity, and createHeader,
                // createHeaderTwo, createHeaderThree and createSignature pass getLogoPath or
                // getSignPath straight to createLogo, so they depend on this conversion having
                // happened in the constructor.
                this.organizationEntity.setLogoPath(logoFile.exists() ? logoFile.getPath() : "");
            }
            
            // sign image
            String signPath = this.organizationEntity.getSignPath() != null ? this.organizationEntity.getSignPath() : "";
            Uri signUri = Uri.parse(signPath);
            if (signUri != null && signUri.getPath() != null) {
                File signFile = new File(signUri.getPath());
                // Same resolution as the logo: an existing file keeps its plain path, otherwise
                // the stored sign path becomes empty.
                this.organizationEntity.setSignPath(signFile.exists() ? signFile.getPath() : "");
            }
        }
    }
    
    // Loads the defaults of the selected header style (1 to 7) into pdfTemplateConfig, then fills pdfSettings
    // with the values of builder, using the defaults where builder holds -11 or an empty font name.
    void getHeaderSettings(PdfSettings pdfSettings, PdfSettings builder, int hdrStyle) {
        // Each case loads one header style's defaults into pdfTemplateConfig. A style outside 1 to
        // 7 loads nothing, so the fallbacks below then use whatever values the config already held
        // from an earlier call.
        switch (hdrStyle) {
            case 1:
                pdfTemplateConfig.getHeaderOneSettings(mThemeColor, alignment); 
                break;
            case 2:
                pdfTemplateConfig.getHeaderTwoSettings(alignment);
                break;
            case 3:
                pdfTemplateConfig.getHeaderThreeSettings(alignment);
                break;
            case 4:
                pdfTemplateConfig.getHeaderFourSettings(alignment);
                break;
            case 5:
                pdfTemplateConfig.getHeaderFiveSettings(alignment, mThemeColor, langFlag, langCode);
                break;
            case 6:
                pdfTemplateConfig.getHeaderSixSettings(mThemeColor);
                break;
            case 7:
                pdfTemplateConfig.getHeaderSevenSettings();
                break;
        } // end switch

        // -11 marks an unset number in builder. For example, builder.headerHeight of -11 takes
        // DEF_HEADER_HIGHT from the loaded style, while a builder value of 120 is kept as 120.
        pdfSettings.headerLeftRightPadding = builder.headerLeftRightPadding == -11 ? pdfTemplateConfig.HEADER_LEFT_RIGHT_PADDING : builder.headerLeftRightPadding;
        pdfSettings.headerHeight = builder.headerHeight == -11 ? pdfTemplateConfig.DEF_HEADER_HIGHT : builder.headerHeight;
        pdfSettings.headerBgColor = builder.headerBgColor == -11 ? pdfTemplateConfig.HEADER_BG_COLOR : builder.headerBgColor;
        pdfSettings.headerLogoPosition = builder.headerLogoPosition == -11 ? pdfTemplateConfig.LOGO_POSITION : builder.headerLogoPosition;
        // Logo height and width both fall back to DEF_LOGO_SIZE, so an unset logo is fitted into a
        // square box.
        pdfSettings.headerLogoHeight = builder.headerLogoHeight == -11 ? pdfTemplateConfig.DEF_LOGO_SIZE : builder.headerLogoHeight;
        pdfSettings.headerLogoWidth = builder.headerLogoWidth == -11 ? pdfTemplateConfig.DEF_LOGO_SIZE : builder.headerLogoWidth;
        pdfSettings.headerCompanyInfoPosition = builder.headerCompanyInfoPosition == -11 ? pdfTemplateConfig.ORG_POSITION : builder.headerCompanyInfoPosition;
        // Font names have no -11 marker; a name that fails Utils.isStringNotNull takes the style's
        // font name instead.
        pdfSettings.headerCompanyFontNam = !Utils.isStringNotNull(builder.headerCompanyFontNam) ? pdfTemplateConfig.ORG_FONT_NAME : builder.headerCompanyFontNam;
        pdfSettings.headerCompanyFontSize = builder.headerCompanyFontSize == -11 ? pdfTemplateConfig.DEF_ORG_SIZE : builder.headerCompanyFontSize;
        pdfSettings.headerCompanyFontStyle = builder.headerCompanyFontStyle == -11 ? pdfTemplateConfig.ORG_FONT_STYLE : builder.headerCompanyFontStyle;
        pdfSettings.headercompanyNameFontColor = builder.headercompanyNameFontColor == -11 ? pdfTemplateConfig.ORG_FONT_COLOR : builder.headercompanyNameFontColor;

        pdfSettings.headerCompanyInfoFontName = !Utils.isStringNotNull(builder.headerCompanyInfoFontName) ? pdfTemplateConfig.ORG_DTL_FONT_NAME : builder.headerCompanyInfoFontName;
        pdfSettings.headerCompanyInfoFontSize = builder.headerCompanyInfoFontSize == -11 ? pdfTemplateConfig.DEF_ORG_DTL_SIZE : builder.headerCompanyInfoFontSize;
        pdfSettings.headerCompanyInfoFontStyle = builder.headerCompanyInfoFontStyle == -11 ? pdfTemplateConfig.ORG_DTL_FONT_STYLE : builder.headerCompanyInfoFontStyle;
        pdfSettings.headerCompanyInfoFontColor = builder.headerCompanyInfoFontColor == -11 ? pdfTemplateConfig.ORG_DTL_FONT_COLOR : builder.headerCompanyInfoFontColor;
        pdfSettings.headerCompanyInfoTextAllignment = builder.headerCompanyInfoTextAllignment == -11 ? pdfTemplateConfig.ORG_TEXT_ALIGNMENT : builder.headerCompanyInfoTextAllignment;

        pdfSettings.paddingBetweenLogoAndCompanyInfo = builder.paddingBetweenLogoAndCompanyInfo == -11 ? pdfTemplateConfig.DEF_DIST_BETWN_LOGO_INFO : builder.paddingBetweenLogoAndCompanyInfo;

        // Copied as is, with no style default.
        pdfSettings.isShowHeader = builder.isShowHeader;

        // Only the hidden case touches docMarginTop; when the header is shown, docMarginTop keeps
        // whatever value pdfSettings already held.
        if (!pdfSettings.isShowHeader) {
            pdfSettings.docMarginTop = pdfSettings.headerHeight;
        }// end if

        // Always taken from the loaded style; builder cannot override the space after the header.
        pdfSettings.headerSpaceAfter = pdfTemplateConfig.SPACE_AFTER_HEADER;

    }// end method getHeaderSettings

    
    // Loads the defaults of the selected sign style (1 to 7) into pdfTemplateConfig, then fills pdfSettings
    // with the values of builder, using the defaults where builder holds -11 or an empty font name.
    void getSignatureSettings(PdfSettings pdfSettings, PdfSettings builder, int signStyle) {
        // Loads one sign style's defaults into pdfTemplateConfig; only style 5 takes the theme
        // color and language values. A style outside 1 to 7 leaves the config's earlier values in
        // place for the fallbacks below.
        switch (signStyle) {
            case 1:
                pdfTemplateConfig.getSignOneSettings();
                break;
            case 2:
                pdfTemplateConfig.getSignTwoSettings();
                break;
            case 3:
                pdfTemplateConfig.getSignThreeSettings();
                break;
            case 4:
                pdfTemplateConfig.getSignFourSettings();
                break;
            case 5:
                pdfTemplateConfig.getSignFiveSettings(mThemeColor, langFlag, langCode);
                break;
            case 6:
                pdfTemplateConfig.getSignSixSettings();
                break;
            case 7:
                pdfTemplateConfig.getSignSevenSettings();
                break;
        }

        // Same -11 and empty-name fallback rule as the header settings, applied to the author
        // name, divider, signature label and thank-you fonts.
        pdfSettings.signatureAuthFontName = !Utils.isStringNotNull(builder.signatureAuthFontName) ? pdfTemplateConfig.SIGN_AUTH_FONT_NAME : builder.signatureAuthFontName;
        pdfSettings.signatureAuthFontSize = builder.signatureAuthFontSize == -11 ? pdfTemplateConfig.DEF_SIGN_AUTH_SIZE : builder.signatureAuthFontSize;
        pdfSettings.signatureAuthFontStyle = builder.signatureAuthFontStyle == -11 ? pdfTemplateConfig.SIGN_AUTH_FONT_STYLE : builder.signatureAuthFontStyle;
        pdfSettings.signatureAuthFontColor = builder.signatureAuthFontColor == -11 ? pdfTemplateConfig.SIGN_AUTH_FONT_COLOR : builder.signatureAuthFontColor;

        pdfSettings.signatureDividerColor = builder.signatureDividerColor == -11 ? pdfTemplateConfig.SIGN_DIVIDER_COLOR : builder.signatureDividerColor;

        pdfSettings.signatureFontName = !Utils.isStringNotNull(builder.signatureFontName) ? pdfTemplateConfig.SIGN_FONT_NAME : builder.signatureFontName;
        pdfSettings.signatureFontSize = builder.signatureFontSize == -11 ? pdfTemplateConfig.DEF_SIGN_LBL_SIZE : builder.signatureFontSize;
        pdfSettings.signatureFontStyle = builder.signatureFontStyle == -11 ? pdfTemplateConfig.SIGN_FONT_STYLE : builder.signatureFontStyle;
        pdfSettings.signatureFontColor = builder.signatureFontColor == -11 ? pdfTemplateConfig.SIGN_FONT_COLOR : builder.signatureFontColor;

        pdfSettings.thankYouFontName = !Utils.isStringNotNull(builder.thankYouFontName) ? pdfTemplateConfig.THANK_MSZ_FONT_NAME : builder.thankYouFontName;
        pdfSettings.thankYouFontSize = builder.thankYouFontSize == -11 ? pdfTemplateConfig.DEF_THANK_MSZ_FONT_SIZE : builder.thankYouFontSize;
        pdfSettings.thankYouFontStyle = builder.thankYouFontStyle == -11 ? pdfTemplateConfig.THANK_MSZ_FONT_STYLE : builder.thankYouFontStyle;
        pdfSettings.thankYouFontColor = builder.thankYouFontColor == -11 ? pdfTemplateConfig.THANK_MSZ_FONT_COLOR : builder.thankYouFontColor;

        // The signature width falls back to DEF_SIGN_WIDTH when builder holds -11.
        pdfSettings.signatureWidth = builder.signatureWidth == -11 ? pdfTemplateConfig.DEF_SIGN_WIDTH : builder.signatureWidth;
        pdfSettings.signatureHeight = builder.signatureHeight == -11 ? pdfTemplateConfig.DEF_SIGN_WIDTH : builder.signatureHeight;

        // signAlignment later sets both the signature image alignment and the alignment of the
        // name and label paragraphs in createSignatureCell.
        pdfSettings.signAlignment = builder.signAlignment == -11 ? pdfTemplateConfig.SIGN_AUTH_TEXT_ALIGNMENT : builder.signAlignment;
        pdfSettings.signatureLeftRightPadding = builder.signatureLeftRightPadding == -11 ? pdfTemplateConfig.SIGN_RIGHT_PADDING : builder.signatureLeftRightPadding;
        // Whether the divider is drawn and the space after the signature come only from the loaded
        // style.
        pdfSettings.signatureIsShowDivider = pdfTemplateConfig.SIGN_IS_SHOW_DIVIDER;
        pdfSettings.signaturespaceAfter = pdfTemplateConfig.SPACE_AFTER_SIGN;

    } // end method getSignatureSettings

    
    // Builds the header section of the PDF: the logo and the company details,
    // laid out by the logo position and the company info position.
    public PdfPTable createHeader(PdfSettings pdfSettings, Document document) {
    	
        // The outer one-column table exists so the whole header can carry one background color and
        // one set of paddings.
        PdfPTable headerTable = new PdfPTable(1);   // one column
        headerTable.setWidthPercentage(100);        // full page width

        // The table's default cell is styled here and then added back as its only cell at the end
        // of the method.
        PdfPCell headerCell = headerTable.getDefaultCell();
        
        headerCell.setBorder(Rectangle.NO_BORDER);
        
        headerCell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.headerBgColor));
        headerCell.setPaddingLeft(pdfSettings.headerLeftRightPadding);
        headerCell.setPaddingRight(pdfSettings.headerLeftRightPadding);
        // Top and bottom padding are fixed at 15 whatever the style.
        headerCell.setPaddingTop(15);
        headerCell.setPaddingBottom(15);

        try {
        	
            if (Utils.isObjNotNull(organizationEntity)) {

                String logoPath = organizationEntity.getLogoPath();
                PdfPTable table = null;

                // Two extra units over the configured logo width give the logo column a little
                // slack around the scaled image.
                float logoWidth = pdfSettings.headerLogoWidth + 2f;
                // Worked example: a page 595 wide, side padding 20 and logo width 80 give
                // logoWidth 82 and companyWidth 595 - (40 + 82) = 473.
                float companyWidth = document.getPageSize().getWidth() - ((pdfSettings.headerLeftRightPadding * 2) + logoWidth); // space left beside the logo and the paddings
          
                // Logo position 0 is left, 1 centre and 2 right; the company info position then
                // picks the column layout within each case, and only the listed pairs of values
                // build a table.
                switch (pdfSettings.headerLogoPosition) {
                    case 2: // logo on the right
                        
                        if (pdfSettings.headerCompanyInfoPosition == 1) {
                            // [empty | company info | logo]
                            table = new PdfPTable(new float[]{logoWidth, companyWidth - logoWidth, logoWidth}); 
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);
                          
                            PdfPCell defaultCellOne = new PdfPCell();
                            defaultCellOne.setBorder(Rectangle.NO_BORDER);   
                            table.addCell(defaultCellOne);
                            
                            table.addCell(createCompanyDetail(pdfSettings));
                          
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                        
                        } else if (pdfSettings.headerCompanyInfoPosition == 0) {
                            // [company info | logo]
                            table = new PdfPTable(new float[]{companyWidth, logoWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);
                            table.addCell(createCompanyDetail(pdfSettings));
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                        
                        } else if (pdfSettings.headerCompanyInfoPosition == -1) {
                            // Same two columns as position 0, but the company cell gets right
                            // padding so the gap between details and logo follows
                            // paddingBetweenLogoAndCompanyInfo.
                            table = new PdfPTable(new float[]{companyWidth, logoWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);
                            PdfPCell cell = createCompanyDetail(pdfSettings);
                            cell.setPaddingRight(pdfSettings.paddingBetweenLogoAndCompanyInfo); // gap between company info and logo
                            table.addCell(cell);
                            
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                        }
                        break;
                        
                    case 1: // logo in the centre
                        // With companyWidth 473 each side column is 236.5, so the columns are
                        // {236.5, 82, 236.5} and the logo stays in the middle.
                        float halfCompanyWidth = companyWidth / 2;
                        table = new PdfPTable(new float[]{halfCompanyWidth, logoWidth, halfCompanyWidth});
                        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                        table.setWidthPercentage(100);

                        // PdfPTable lays out only complete rows, so each branch adds a blank cell
                        // to fill the third column beside the details and the logo.
                        if (pdfSettings.headerCompanyInfoPosition == 0) {
                            table.addCell(createCompanyDetail(pdfSettings)); // left
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath)); // center
                            
                            PdfPCell defaultCell = new PdfPCell(); // extra blank cell (right)
                            defaultCell.setBorder(Rectangle.NO_BORDER);
                            table.addCell(defaultCell);
                        } else if (pdfSettings.headerCompanyInfoPosition == 2) {
                            PdfPCell defaultCell = new PdfPCell(); // extra blank cell (left)
                            defaultCell.setBorder(Rectangle.NO_BORDER);
                            table.addCell(defaultCell);
                            
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                            table.addCell(createCompanyDetail(pdfSettings));
                        }
                        break;
                    case 0: // logo on the left
                        if (pdfSettings.headerCompanyInfoPosition == 1) {
                            // Logo on the left and details in the middle column; the blank third
                            // cell completes the row.
                            table = new PdfPTable(new float[]{logoWidth, companyWidth - logoWidth, logoWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);
                            
                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                            table.addCell(createCompanyDetail(pdfSettings));

                            PdfPCell defaultCell = new PdfPCell();
                            defaultCell.setBorder(Rectangle.NO_BORDER);
                            table.addCell(defaultCell);
                        } else if (pdfSettings.headerCompanyInfoPosition == 2) {
                            // Details take all the width beside the logo with no added gap.
                            table = new PdfPTable(new float[]{logoWidth, companyWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);

                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                            table.addCell(createCompanyDetail(pdfSettings));
                        } else if (pdfSettings.headerCompanyInfoPosition == -1) {
                            // Like the branch above, plus a left padding on the details cell for
                            // the logo-to-info gap.
                            table = new PdfPTable(new float[]{logoWidth, companyWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);

                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                            PdfPCell cell = createCompanyDetail(pdfSettings);
                            cell.setPaddingLeft(pdfSettings.paddingBetweenLogoAndCompanyInfo); // gap between logo and company info
                            table.addCell(cell);
                            
                        } else if (pdfSettings.headerCompanyInfoPosition == 0) {
                            // no own layout for this combination; the company info position is moved to the right
                            pdfSettings.headerCompanyInfoPosition = 2;
                            table = new PdfPTable(new float[]{logoWidth, companyWidth});
                            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            table.setWidthPercentage(100);

                            table.addCell(createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, pdfSettings.headerLogoPosition, logoPath));
                            table.addCell(createCompanyDetail(pdfSettings));
                        }
                        break;
                } // end of switch

                // Wrapping the layout table in the styled default cell applies the background and
                // paddings around the whole header.
                headerCell.addElement(table); // put the whole table inside a single cell.
                
                headerTable.addCell(headerCell); // finally adds this single cell into the outer table.
            }
        } catch (Exception ex) {
            // On failure the outer table is still returned, holding whatever was added before the
            // exception, which may be no cell at all.
            ex.printStackTrace();
        }
        return headerTable;
    }

    // Header with the logo, the company details and either the company name and address
    // or the invoice date and number, depending on the logo position.
    public PdfPTable createHeaderTwo(PdfSettings pdfSettings, InvoiceObject invoiceObject) { 
        
        // Unlike createHeader, this variant mixes invoice data into the header, so it takes an
        // InvoiceObject.
        PdfPTable headerTable = new PdfPTable(1);  
        headerTable.setWidthPercentage(100);
        
        PdfPCell headerCell = headerTable.getDefaultCell();
        headerCell.setBorder(Rectangle.NO_BORDER);
        
        // The outer cell has no top or left padding; the side padding is applied on the inner
        // first and last cells instead.
        headerCell.setPaddingTop(0);
        headerCell.setPaddingBottom(5);
        headerCell.setPaddingLeft(0);

        try {
            // Both fonts are resolved for the current language before any cell is built, so a font
            // failure skips the whole layout.
            BaseFont headerCompanyFont = FontProvider.getBaseFont(pdfSettings.headerCompanyFontNam, langFlag, langCode); // selected Language font to header company name
            BaseFont headerCompanyInfoFont = FontProvider.getBaseFont(pdfSettings.headerCompanyInfoFontName, langFlag, langCode); // selected Language font to header company info
            Font headerCompanyFontFace = new Font(headerCompanyFont, pdfSettings.headerCompanyFontSize, pdfSettings.headerCompanyFontStyle, ColorUtils.getAWTColour(pdfSettings.headercompanyNameFontColor));
            
            Font headerCompanyInfo = new Font(headerCompanyInfoFont, pdfSettings.headerCompanyInfoFontSize, pdfSettings.headerCompanyInfoFontStyle, ColorUtils.getAWTColour(pdfSettings.headerCompanyInfoFontColor));

            if (Utils.isObjNotNull(organizationEntity)) {
                // Relative widths 30 : 34.5 : 35.5 of the full width; the middle column is always
                // left blank in both logo positions.
                PdfPTable table = new PdfPTable(new float[]{30f, 34.5f, 35.5f});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                table.setWidthPercentage(100);
                
                // Right-to-left run direction also places the first added cell on the right.
                if (langCode == 11) { // right-to-left language
                    table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                }
                
                switch (pdfSettings.headerLogoPosition) {
                    case 0:
                        PdfPCell attendColumn = null;
                        // This local alignment hides the field of the same name; it is ALIGN_RIGHT
                        // for language code 11 and ALIGN_LEFT otherwise.
                        int alignment = Element.ALIGN_LEFT;
                       
                        // logo cell with company name and address
                        if (langCode == 11) {
                            alignment = Element.ALIGN_RIGHT;
                        }
                        
                        attendColumn = createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, alignment, organizationEntity.getLogoPath());
                        
                        // The logo cell also carries the organization name and address below the
                        // image, padded from the page edge by the header side padding.
                        attendColumn.setPaddingTop(10);
                        attendColumn.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        attendColumn.setPaddingLeft(pdfSettings.headerLeftRightPadding);
                        Paragraph paragraph = new Paragraph();
                        // A leading of 0 plus 1.3 times the font size; a 10-point font gives
                        // 13-point lines.
                        paragraph.setLeading(0, 1.3f);
                        paragraph.setAlignment(Element.ALIGN_RIGHT);
                        // Name and address are added separately, and the address starts with a
                        // newline so it always begins on its own line under the name.
                        if(Utils.isStringNotNull(organizationEntity.getOrganizationName()))
                            paragraph.add(new Phrase(organizationEntity.getOrganizationName(), headerCompanyFontFace));
                        if(Utils.isStringNotNull(organizationEntity.getAddress()))
                            paragraph.add(new Phrase("\n" + organizationEntity.getAddress(), headerCompanyInfo));
                        attendColumn.addElement(paragraph);
                        table.addCell(attendColumn);
                        
                        //add empty cell
                        PdfPCell dummyCol = new PdfPCell();
                        dummyCol.setBorder(Rectangle.NO_BORDER);
                        table.addCell(dummyCol);
                        
                        // company detail cell
                        PdfPCell companyCol = createCompanyDetail(pdfSettings);
                        // Right padding mirrors the left padding of the logo cell so both edges of
                        // the header line up with the page margins.
                        companyCol.setPaddingRight(pdfSettings.headerLeftRightPadding);
                        table.addCell(companyCol);
                        
                        break;
                    
                    case 2:
                        // add invoice info cell
                        TemplateBillToShipTo templateBillShipToOne = new TemplateBillToShipTo(mThemeColor, deviceSettingEntity, pdfTemplateConfig, 1);
                        PdfPCell invoiceAddrInfo = templateBillShipToOne.createInvoiceDateAndNo(pdfSettings, invoiceObject, false);
                        invoiceAddrInfo.setPaddingLeft(pdfSettings.headerLeftRightPadding);
                        invoiceAddrInfo.setPaddingTop(10);
                        invoiceAddrInfo.setPaddingBottom(15);
                        // Only this cell gets the header background color, unlike createHeader,
                        // which colors the whole header.
                        invoiceAddrInfo.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.headerBgColor));
                        invoiceAddrInfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(invoiceAddrInfo);
                        
                        //add empty cell
                        PdfPCell dummyColumn = new PdfPCell();
                        dummyColumn.setBorder(Rectangle.NO_BORDER);
                        table.addCell(dummyColumn);
                        
                        // add logo cell
                        int algnOne = Element.ALIGN_LEFT;
                        if (langCode == 11) {
                            algnOne = Element.ALIGN_RIGHT;
                        }
                        
                        PdfPCell attendColumnOne = createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, algnOne, organizationEntity.getLogoPath());
                        attendColumnOne.setPaddingTop(10);
                        // Right padding keeps the logo inside the header side margin.
                        attendColumnOne.setPaddingRight(pdfSettings.headerLeftRightPadding);

                        table.addCell(attendColumnOne);
                        break;
                }

                // add table into header cell
                headerCell.addElement(table);
                headerTable.addCell(headerCell);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return headerTable;
    }

    /**
     * Header with the logo and company name and address in one cell and the invoice title in a
     * colored cell spanning two columns; logo position 0 puts the logo first and 2 puts the title
     * first.
     */
    public PdfPTable createHeaderThree(PdfSettings pdfSettings, InvoiceObject invoiceObject) {
        PdfPTable headerTable = new PdfPTable(1);
        headerTable.setWidthPercentage(100);
        PdfPCell headerCell = headerTable.getDefaultCell();
        headerCell.setBorder(Rectangle.NO_BORDER);
        headerCell.setPaddingTop(0);
        headerCell.setPaddingLeft(pdfSettings.headerLeftRightPadding);
        headerCell.setPaddingRight(pdfSettings.headerLeftRightPadding);

        try {
            BaseFont headerCompanyFont = FontProvider.getBaseFont(pdfSettings.headerCompanyFontNam, langFlag, langCode);
            BaseFont headerCompanyInfoFont = FontProvider.getBaseFont(pdfSettings.headerCompanyInfoFontName, langFlag, langCode);
            BaseFont invoiceTitleFont = FontProvider.getBaseFont(pdfSettings.titleInvoiceTitleFontName, langFlag, langCode);

            Font companyFont = new Font(headerCompanyFont, pdfSettings.headerCompanyFontSize, pdfSettings.headerCompanyFontStyle, ColorUtils.getAWTColour(pdfSettings.headercompanyNameFontColor));
            Font companyInfoFont = new Font(headerCompanyInfoFont, pdfSettings.headerCompanyInfoFontSize, pdfSettings.headerCompanyInfoFontStyle, ColorUtils.getAWTColour(pdfSettings.headerCompanyInfoFontColor));
            Font invoiceTitleFontFace = new Font(invoiceTitleFont, pdfSettings.titleInvoiceTitleFontSize, pdfSettings.titleInvoiceTitleFontStyle, ColorUtils.getAWTColour(pdfSettings.titleInvoiceTitleFontColor));

            if (Utils.isObjNotNull(organizationEntity)) {
                // Relative widths 30 : 35.3 : 35.7, so the two-column title cell takes about 71
                // percent of the width.
                PdfPTable table = new PdfPTable(new float[]{30f, 35.3f, 35.7f});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                table.setWidthPercentage(100);
                // Right-to-left also places the first added cell on the right.
                if (langCode == 11) {
                    table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                }
                
                switch (pdfSettings.headerLogoPosition) {
                    case 0:
                        // The image here is right aligned regardless of language; only the cell's
                        // run direction changes for code 11.
                        int alignment = Element.ALIGN_RIGHT;
                        PdfPCell attendColumn = createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, alignment, organizationEntity.getLogoPath());
                        Paragraph paragraph = new Paragraph();
                        paragraph.setLeading(0, 1.3f);
                        paragraph.setAlignment(Element.ALIGN_RIGHT);
                        if(Utils.isStringNotNull(organizationEntity.getOrganizationName()))
                            paragraph.add(new Phrase(organizationEntity.getOrganizationName(), companyFont));
                        if(Utils.isStringNotNull(organizationEntity.getAddress()))
                            paragraph.add(new Phrase("\n" + organizationEntity.getAddress(), companyInfoFont));
                        attendColumn.addElement(paragraph);
                        if (langCode == 11) {
                            attendColumn.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        }
                        table.addCell(attendColumn);

                        // The table's default cell is reused as the title cell; its colspan of 2
                        // plus the one-column logo cell completes the three-column row.
                        PdfPCell cell = table.getDefaultCell();
                        cell.setColspan(2);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        // billDetailLChildPadding and the title colors come from other parts of
                        // PdfSettings that this class does not fill.
                        cell.setPaddingLeft(pdfSettings.billDetailLChildPadding);
                        cell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

                        if (Utils.isStringNotNull(invoiceObject.getInvoiceTitle())) {
                            Paragraph invoicePara = new Paragraph(invoiceObject.getInvoiceTitle(), invoiceTitleFontFace);
                            invoicePara.setAlignment(Element.ALIGN_RIGHT);
                            // A fixed leading equal to the title size with no multiplier; the
                            // spacing after is size / 2.5, so a 20-point title gets 8 points below
                            // it.
                            invoicePara.setLeading(pdfSettings.titleInvoiceTitleFontSize, 0);
                            invoicePara.setSpacingAfter(pdfSettings.titleInvoiceTitleFontSize / 2.5f);
                            cell.addElement(invoicePara);
                        }

                        table.addCell(cell);
                        break;

                    case 2:
                        // add invoice title
                        PdfPCell cellTwo = table.getDefaultCell();
                        cellTwo.setColspan(2);
                        cellTwo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cellTwo.setPaddingLeft(pdfSettings.billDetailLChildPadding);
                        cellTwo.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

                        if (Utils.isStringNotNull(invoiceObject.getInvoiceTitle())) {
                            Paragraph invoicePara = new Paragraph(invoiceObject.getInvoiceTitle(), invoiceTitleFontFace);
                            invoicePara.setAlignment(Element.ALIGN_LEFT);
                            invoicePara.setLeading(pdfSettings.titleInvoiceTitleFontSize, 0);
                            invoicePara.setSpacingAfter(pdfSettings.titleInvoiceTitleFontSize / 2.5f);
                            cellTwo.addElement(invoicePara);
                        }

                        table.addCell(cellTwo);

                        // add logo
                        PdfPCell cellOne = createLogo(pdfSettings.headerLogoWidth, pdfSettings.headerLogoHeight, Element.ALIGN_LEFT, organizationEntity.getLogoPath());
                        cellOne.setPaddingTop(10);
                        // Bottom alignment keeps the logo and text against the lower edge of the
                        // header row.
                        cellOne.setVerticalAlignment(Element.ALIGN_BOTTOM);

                        Paragraph addParagraph = new Paragraph();
                        addParagraph.setLeading(0, 1.3f);
                        // The name and address follow the configured company info text alignment,
                        // unlike position 0, which is fixed to the right.
                        addParagraph.setAlignment(pdfSettings.headerCompanyInfoTextAllignment);
                        if(Utils.isStringNotNull(organizationEntity.getOrganizationName()))
                            addParagraph.add(new Phrase(organizationEntity.getOrganizationName(), companyFont));
                        if(Utils.isStringNotNull(organizationEntity.getAddress()))
                            addParagraph.add(new Phrase("\n" + organizationEntity.getAddress(), companyInfoFont));

                        cellOne.addElement(addParagraph);
                        table.addCell(cellOne);
                        break;
                }

                // add table into cell
                headerCell.addElement(table);

                // add header cell to table
                headerTable.addCell(headerCell);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return headerTable;
    }

    /**
     * Builds the company details cell: the name as one paragraph, then one paragraph with the
     * address, contacts and tax id. Template 7 joins the contacts into one comma-separated line;
     * other templates put each value on its own line.
     */
    private PdfPCell createCompanyDetail(PdfSettings pdfSettings) {
        PdfPCell companyDetail = new PdfPCell();
        companyDetail.setVerticalAlignment(Element.ALIGN_MIDDLE);
        companyDetail.setBorder(Rectangle.NO_BORDER);
        // Using the ascender places the first line from the font's ascender height, which keeps
        // the text tight to the top of the cell.
        companyDetail.setUseAscender(true);
        try {
            Gson gson = new Gson();
            // The custom-fields JSON may yield no entity; the tax id label then falls back to the
            // lbl_tax_id string.
            CustomFieldEntity customFieldsEntity = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
            
            BaseFont headerCompanyFont = FontProvider.getBaseFont(pdfSettings.headerCompanyFontNam, langFlag, langCode);
            BaseFont headerCompanyInfoFont = FontProvider.getBaseFont(pdfSettings.headerCompanyInfoFontName, langFlag, langCode);

            Font headerCompanyFontFace = new Font(headerCompanyFont, pdfSettings.headerCompanyFontSize, pdfSettings.headerCompanyFontStyle, ColorUtils.getAWTColour(pdfSettings.headercompanyNameFontColor));
            Font headerCompanyInfoFontFont = new Font(headerCompanyInfoFont, pdfSettings.headerCompanyInfoFontSize, pdfSettings.headerCompanyInfoFontStyle, ColorUtils.getAWTColour(pdfSettings.headerCompanyInfoFontColor));

            // company name
            if (Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
                Paragraph paragraph = new Paragraph(organizationEntity.getOrganizationName(), headerCompanyFontFace);
                // The name uses a tighter 1.1 line height than the details below it.
                paragraph.setLeading(0, 1.1f);
                paragraph.setAlignment(pdfSettings.headerCompanyInfoTextAllignment);
                companyDetail.addElement(paragraph);
            }
            
            Paragraph paragraph = new Paragraph();
            // Negative spacing before pulls the details paragraph up toward the name paragraph.
            paragraph.setSpacingBefore(-6f);
            paragraph.setLeading(0, 1.3f);
            paragraph.setAlignment(pdfSettings.headerCompanyInfoTextAllignment);
            String taxId;
            
            if (Utils.isStringNotNull(organizationEntity.getAddress())) {
                paragraph.add(new Phrase("\n" + organizationEntity.getAddress(), headerCompanyInfoFontFont)); // address
            }

            // Only specTemplateNo 7 has its own layout; every other value takes the default
            // branch.
            switch (pdfSettings.specTemplateNo) {

       			case 7:
       				// contact details joined on one line
       				String addressOne = "";
       				// Trace: contact C, email E and website W give "\nC", then "\nC, E", then
       				// "\nC, E, W"; with no contact, createAddress starts the line instead, giving
       				// "\nE, W".
       				if (Utils.isStringNotNull(organizationEntity.getContactNo())) {
       					addressOne = "\n" + organizationEntity.getContactNo();
       				}
       				addressOne = createAddress(addressOne, organizationEntity.getEmail());
       				addressOne = createAddress(addressOne, organizationEntity.getWebsiteLink());

       				if (Utils.isStringNotNull(organizationEntity.getBusinessId())) {
       					// The label is computed only when a business id exists, and then joined
       					// onto the same line as the contacts.
       					taxId =  customFieldsEntity != null && Utils.isStringNotNull(customFieldsEntity.getTaxId()) ? customFieldsEntity.getTaxId() : mContext.getString(R.string.lbl_tax_id);
       					String value = "";
       					if (Utils.isObjNotNull(organizationEntity.getBusinessId()))
       						value = " : " + organizationEntity.getBusinessId();
       					addressOne = createAddress(addressOne, (taxId + value));
       				}

       				paragraph.add(new Phrase(addressOne, headerCompanyInfoFontFont));
       				// Template 7 lowers the details leading from 1.3 to 1.2 times the font size.
       				paragraph.setLeading(0, 1.2f);
       				break;

                default:

                // Each present value starts with a newline, giving one line per contact value
                // under the address.
                if (Utils.isStringNotNull(organizationEntity.getContactNo())) {
                    paragraph.add(new Phrase("\n" + organizationEntity.getContactNo(), headerCompanyInfoFontFont));
                }

                if (Utils.isStringNotNull(organizationEntity.getEmail())) {
                    paragraph.add(new Phrase("\n" + organizationEntity.getEmail(), headerCompanyInfoFontFont));
                }

                if (Utils.isStringNotNull(organizationEntity.getWebsiteLink())) {
                    paragraph.add(new Phrase("\n" + organizationEntity.getWebsiteLink(), headerCompanyInfoFontFont));
                }

                // tax id label
                taxId =  customFieldsEntity != null && Utils.isStringNotNull(customFieldsEntity.getTaxId()) ? customFieldsEntity.getTaxId() :  mContext.getString(R.string.lbl_tax_id);

                // tax id value
                if (Utils.isStringNotNull(organizationEntity.getBusinessId())) {
                    String value = "";
                    if (Utils.isObjNotNull(organizationEntity.getBusinessId()))
                        value = " : " + organizationEntity.getBusinessId();
                    // The tax line is label then " : " then the id, so label L and id 42 give "L :
                    // 42" on its own line.
                    paragraph.add(new Phrase("\n" + taxId + value, headerCompanyInfoFontFont));
                }
            }// end switches

            // The details paragraph is added only when something was appended, so an organization
            // with only a name yields a cell holding just the name.
            if(!paragraph.isEmpty())
                companyDetail.addElement(paragraph);

        } catch (Exception ex) {
            // On an exception the cell is returned with whatever was added before it.
            ex.printStackTrace();
        }
        return companyDetail;
    }

    // Appends value after a comma, or on a new line when address is still empty
    private String createAddress(String address, String value) {
        // Trace: createAddress("", "E") gives "\nE", createAddress("\nC", "E") gives "\nC, E", and
        // a value that fails the check returns address unchanged.
        if (Utils.isStringNotNull(value)) {
            if (Utils.isStringNotNull(address)) {
                address += ", " + value;
            } else {
                address += "\n" + value;
            }
        }

        return address;
    }

    /**
     * Builds the signature block: a row with the client signature and the organization's
     * signature, then a row with an empty cell and the pay-now cell. With three columns the rows
     * are [client | blank | auth] and [empty spanning 2 | pay now]; template 7 uses two columns,
     * [client | auth] and [empty | pay now].
     */
    public PdfPTable createSignature(PdfSettings pdfSettings, InvoiceObject invoiceObject) {
        PdfPTable signTable = new PdfPTable(1);
        signTable.setWidthPercentage(100);
        PdfPCell signCell = signTable.getDefaultCell();
        signCell.setBorder(Rectangle.NO_BORDER);
        signCell.setPaddingLeft(pdfSettings.signatureLeftRightPadding);
        signCell.setPaddingRight(pdfSettings.signatureLeftRightPadding);
        signCell.setPaddingTop(5);
        signCell.setPaddingBottom(5);

        try {
            // Template 7 drops the blank middle column, so its table has two columns instead of
            // three.
            int colspan = 3;
            switch (pdfSettings.specTemplateNo) {

       			 case 7:
       				 colspan = 2;
       				 break;

                default:
                	break;
            }

            PdfPTable table = new PdfPTable(colspan);
            table.setWidthPercentage(100);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

            // Right-to-left mirrors both rows, so the client signature appears on the right.
            if (langCode == 11) {
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            }

            // add client signature cell
            PdfPCell clientSignCell = new PdfPCell();
            clientSignCell.setBorder(Rectangle.NO_BORDER);

            // client signature file, from the attachment folder or else the temp folder
            if (invoiceObject.getClientSignature() != null) {
                AttachmentEntity attachmentEntity = invoiceObject.getClientSignature();
                if (attachmentEntity != null) {
                    if (Utils.isStringNotNull(attachmentEntity.getFileName())) {
                        String signPath = "";
                        // The file is looked up in the attachment folder first and then in the
                        // temp folder; if neither holds it, signPath stays empty and the blank
                        // cell is kept.
                        File attachmentEntityFile = new File(Constance.ATTACHMENT_FOLDER_PATH, attachmentEntity.getFileName());
                        if (attachmentEntityFile.exists()) {
                            signPath = attachmentEntityFile.getPath();
                        } else {
                            File tempFileEntityFile = new File(Constance.TEMP_FOLDER_PATH, attachmentEntity.getFileName());
                            if (tempFileEntityFile.exists()) {
                                signPath = tempFileEntityFile.getPath();
                            }
                        }

                        if (!signPath.isEmpty()) {
                            // The attachment description is shown as the name under the client
                            // signature, and both signature cells share the invoice's signature
                            // label.
                            clientSignCell = createSignatureCell(pdfSettings, signPath, (attachmentEntity != null ? attachmentEntity.getAttachmentDesc() : null),
                                    invoiceObject.getLabelSignature());
                            clientSignCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            clientSignCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                        }
                    }
                }
            }
            table.addCell(clientSignCell);

            // add dummy cell
            switch (pdfSettings.specTemplateNo) {
	            case 7:
	                // do nothing
	                break;

                default:
                    PdfPCell dummySpace = new PdfPCell();
                    dummySpace.setBorder(Rectangle.NO_BORDER);
                    table.addCell(dummySpace);
            }

            // auth signature and name
            PdfPCell signatureCell = createSignatureCell(pdfSettings, organizationEntity.getSignPath(), organizationEntity.getPersonName(),
                    invoiceObject.getLabelSignature());
            // Uses the sign path resolved in the constructor and the organization's person name;
            // an empty path gives a spacer instead of an image.
            signatureCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            signatureCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            table.addCell(signatureCell);

            // add empty cell before the pay now cell
            PdfPCell emptyCell = new PdfPCell();
            // The empty cell spans two columns in the three-column layout so the pay-now cell
            // lands in the last column, under the organization's signature.
            if (pdfSettings.specTemplateNo != 7)
                emptyCell.setColspan(2);

            emptyCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(emptyCell);

            // add payNowCell
            TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(deviceSettingEntity, pdfTemplateConfig, langFlag);
            PdfPCell payNowCell = templateBankingDetails.createPayNowCell(invoiceObject, mContext);
            payNowCell.setPadding(10f);
            table.addCell(payNowCell);

            // The inner table is wrapped in the styled default cell so the signature side paddings
            // apply around both rows.
            signCell.addElement(table);

            signTable.addCell(signCell);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return signTable;
    }

    /**
     * Stacks a signature image or spacer, an optional divider, the signer's name and the signature
     * label in a nested one-column table inside the returned cell.
     */
    private PdfPCell createSignatureCell(PdfSettings pdfSettings, String signPath, String personName, String labelSignature) {
        PdfPCell signatureCell = new PdfPCell();
        signatureCell.setBorder(Rectangle.NO_BORDER);

        try {
            // Two fonts: the author font for the signer's name and the signature font for the
            // label.
            BaseFont baseFontName = FontProvider.getBaseFont(pdfSettings.signatureAuthFontName, langFlag, langCode);
            BaseFont baseFontNameOne = FontProvider.getBaseFont(pdfSettings.signatureFontName, langFlag, langCode);

            Font authFont = new Font(baseFontName, pdfSettings.signatureAuthFontSize, pdfSettings.signatureAuthFontStyle, ColorUtils.getAWTColour(pdfSettings.signatureAuthFontColor));
            Font signFont = new Font(baseFontNameOne, pdfSettings.signatureFontSize, pdfSettings.signatureFontStyle, ColorUtils.getAWTColour(pdfSettings.signatureFontColor));

            PdfPTable signTable = new PdfPTable(1);

            if (Utils.isStringNotNull(signPath)) {
                // add signature cell
                PdfPCell signCell = createLogo(pdfSettings.signatureWidth, pdfSettings.signatureHeight, pdfSettings.signAlignment, signPath);
                signCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                signCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                signTable.addCell(signCell);

            } else {
                // add dummy space cell
                PdfPCell spaceCell = new PdfPCell();
                // Without an image the spacer gives the block a minimum height of 40 in place of
                // the signature.
                spaceCell.setMinimumHeight(40);
                spaceCell.setBorder(Rectangle.NO_BORDER);
                signTable.addCell(spaceCell);
            }

            if (pdfSettings.signatureIsShowDivider) {
                // add signature divider
                signTable.addCell(pdfTemplateConfig.createEmptyCell(0.1f, pdfSettings.signatureDividerColor, 1));
            }

            PdfPCell sign = new PdfPCell();
            sign.setBorder(Rectangle.NO_BORDER);

            // add author cell
            if (Utils.isStringNotNull(personName)) {
                // The name paragraph is skipped when personName fails the check, and the label
                // then sits directly under the divider or image.
                Paragraph paragraph = new Paragraph(personName, authFont);
                paragraph.setAlignment(pdfSettings.signAlignment);
                sign.addElement(paragraph);
            }

            // add signature label
            Paragraph paragraph = new Paragraph(labelSignature, signFont);
            paragraph.setAlignment(pdfSettings.signAlignment);
            sign.addElement(paragraph);

            signTable.addCell(sign);

            signatureCell.addElement(signTable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return signatureCell;
    }

    /**
     * Returns a borderless cell holding the image scaled to fit width by height; an empty path
     * gives an empty cell, and an image that cannot be loaded gives an empty cell held at the
     * given height.
     */
    private PdfPCell createLogo(float width, float height, int alignment, String logoPath) {
        PdfPCell logoCell = new PdfPCell();
        logoCell.setBorder(Rectangle.NO_BORDER);

        if (Utils.isStringNotNull(logoPath)) {
            try {
                Image logoImage = getBitmapFromImagePath(logoPath);
                if (Utils.isObjNotNull(logoImage)) {

                    // add user defined size
                    logoImage.scaleToFit(width, height);
                    logoImage.setAlignment(alignment);

                    // add logo into cell
                    logoCell.addElement(logoImage);
                } else {
                    // A fixed height keeps the layout's vertical space when the file is missing,
                    // so the header or signature keeps its size.
                    logoCell.setFixedHeight(height);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return logoCell;
    }

    /**
     * Decodes the file into a Bitmap and re-encodes it as PNG bytes, which Image.getInstance
     * accepts whatever the source format was; a missing file returns null.
     */
    private Image getBitmapFromImagePath(String imageString) {
        Image logoImage = null;
        try {
            File file = new File(imageString);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                logoImage = Image.getInstance(stream.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }
        return logoImage;
    }

    /**
     * Builds a two-column table with one row per present contact value: a tinted icon cell and a
     * text cell. The rows are contact number, email, website and tax id, each only when the value
     * is present.
     */
    PdfPTable getCompanyInfoWithIcon(PdfSettings pdfSettings, Document pdfDocument, InvoiceObject invoiceObject) {
        // The icon column is 2.5 times the details font size; a 9-point font gives 22.5, and the
        // text column takes the rest of the page width.
        float icoWidth = pdfSettings.headerCompanyInfoFontSize * 2.5f;
        float infoWidth = pdfDocument.getPageSize().getWidth() - icoWidth;

        PdfPTable table = null;
        // For right-to-left the widths are listed in reverse and the run direction is flipped, so
        // the icon still sits beside the text with the same width.
        if (langCode == 11) {
            table = new PdfPTable(new float[]{infoWidth, icoWidth});
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        } else {
            table = new PdfPTable(new float[]{icoWidth, infoWidth});
        }
        table.setWidthPercentage(100);

        try {
            BaseFont headerCompanyInfoFont = FontProvider.getBaseFont(pdfSettings.headerCompanyInfoFontName, langFlag, langCode);
            Font headerCompanyInfoFontFont = new Font(headerCompanyInfoFont, pdfSettings.headerCompanyInfoFontSize, pdfSettings.headerCompanyInfoFontStyle, ColorUtils.getAWTColour(pdfSettings.headerCompanyInfoFontColor));
            if (Utils.isObjNotNull(organizationEntity)) {

                if (Utils.isStringNotNull(organizationEntity.getContactNo())) {
                    table.addCell(getIconCell(R.drawable.mobile_white));
                    table.addCell(getContentCell(organizationEntity.getContactNo(), headerCompanyInfoFontFont));
                }

                if (Utils.isStringNotNull(organizationEntity.getEmail())) {
                    table.addCell(getIconCell(R.drawable.email_white));
                    table.addCell(getContentCell(organizationEntity.getEmail(), headerCompanyInfoFontFont));
                }

                if (Utils.isStringNotNull(organizationEntity.getWebsiteLink())) {
                    table.addCell(getIconCell(R.drawable.website_white));
                    table.addCell(getContentCell(organizationEntity.getWebsiteLink(), headerCompanyInfoFontFont));
                }

                // tax id
                Gson gson = new Gson();
                // The tax id label follows the same fallback as createCompanyDetail: the custom
                // field's label if present, otherwise the lbl_tax_id string.
                CustomFieldEntity customFieldsEntity = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
                String taxId =  customFieldsEntity != null && Utils.isStringNotNull(customFieldsEntity.getTaxId()) ? customFieldsEntity.getTaxId() :  mContext.getString(R.string.lbl_tax_id);
                if (Utils.isStringNotNull(organizationEntity.getBusinessId())) {
                    String value = "";
                    if (Utils.isObjNotNull(organizationEntity.getBusinessId()))
                        value = " : " + organizationEntity.getBusinessId();
                    table.addCell(getIconCell(R.drawable.tax_id_white));
                    // The tax row shows label, " : " and the business id in one text cell.
                    table.addCell(getContentCell(taxId + value, headerCompanyInfoFontFont));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return table;
    }

    /**
     * Decodes the drawable, tints it with the theme color, and embeds it as PNG bytes in a
     * borderless cell; on an encoding failure the cell is returned without the image.
     */
    private PdfPCell getIconCell(int icon) {
        PdfPCell pdfPCell = new PdfPCell();
        try {
            Bitmap bitmap = changeBitmapColor(BitmapFactory.decodeResource(mContext.getResources(), icon), mThemeColor);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            // Zero padding lets the image fill the narrow icon column.
            pdfPCell.setPadding(0);
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPCell.addElement(image);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pdfPCell;
    }

    /**
     * Builds a borderless text cell with 5 units of left padding, tight ascender-based top spacing
     * and 1.2 line height, always left aligned.
     */
    private PdfPCell getContentCell(String value, Font font) {
        PdfPCell pdfPCell = new PdfPCell();
        pdfPCell.setPaddingLeft(5f);
        pdfPCell.setUseAscender(true);
        pdfPCell.setBorder(Rectangle.NO_BORDER);
        Paragraph paragraph = new Paragraph(value, font);
        paragraph.setSpacingBefore(0);
        paragraph.setLeading(0, 1.2f);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        pdfPCell.addElement(paragraph);

        return pdfPCell;
    }

    /**
     * The message text and its font both come from the caller, the font from the thank-you
     * settings that getSignatureSettings fills.
     */
    public Paragraph createThankYouMessage(PdfSettings pdfSettings, InvoiceObject invoiceObject) {
        BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.thankYouFontName, langFlag, langCode);

        Font thankYou = new Font(baseFont, pdfSettings.thankYouFontSize, pdfSettings.thankYouFontStyle, ColorUtils.getAWTColour(pdfSettings.thankYouFontColor));

        // add thank you message
        final Paragraph thank = new Paragraph(invoiceObject.getThankYouMsg(), thankYou);
        // A leading of exactly one times the font size keeps the message lines tight.
        thank.setLeading(0, 1f);

        return thank;
    }

    // Tints a copy of the bitmap (one pixel smaller in each direction) with the given color
    public Bitmap changeBitmapColor(Bitmap bitmap, int mThemeColor) {
        // The copy is one pixel smaller in each direction, so a 48 by 48 icon becomes 47 by 47,
        // with its last row and column cut off when drawn at 0, 0.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth() - 1, bitmap.getHeight() - 1, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        // LightingColorFilter multiplies each color channel by the theme color's channel and adds
        // the second value; a white icon pixel therefore becomes the theme color, and the add
        // value 1 raises only the blue channel by one step.
        p.setColorFilter(new LightingColorFilter(mThemeColor, 1));

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, p);

        return resultBitmap;
    }

    public Paragraph createCompanyAddress(PdfSettings pdfSettings) {
        BaseFont headerCompanyFont = FontProvider.getBaseFont(pdfSettings.headerCompanyFontNam, langFlag, langCode);
        BaseFont headerCompanyInfoFont = FontProvider.getBaseFont(pdfSettings.headerCompanyInfoFontName, langFlag, langCode);

        Font headerCompanyFontFace = new Font(headerCompanyFont, pdfSettings.headerCompanyFontSize, pdfSettings.headerCompanyFontStyle,
                ColorUtils.getAWTColour(pdfSettings.headercompanyNameFontColor));
        Font headerCompanyInfoFontFont = new Font(headerCompanyInfoFont, pdfSettings.headerCompanyInfoFontSize
                , pdfSettings.headerCompanyInfoFontStyle, ColorUtils.getAWTColour(pdfSettings.headerCompanyInfoFontColor));

        // Name and address in one left-aligned paragraph with 4 units of space after it and 1.3
        // line height; either part is skipped when empty.
        Paragraph paragraph = new Paragraph();
        paragraph.setLeading(0, 1.3f);
        paragraph.setSpacingAfter(4f);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        if(Utils.isStringNotNull(organizationEntity.getOrganizationName()))
            paragraph.add(new Phrase(organizationEntity.getOrganizationName(), headerCompanyFontFace));
        if(Utils.isStringNotNull(organizationEntity.getAddress()))
            paragraph.add(new Phrase("\n" + organizationEntity.getAddress(), headerCompanyInfoFontFont));

        return paragraph;
    }
}
