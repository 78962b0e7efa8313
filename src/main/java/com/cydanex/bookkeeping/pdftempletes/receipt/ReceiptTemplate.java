/*
 * Renders a ReceiptObj into a one-page PDF with the com.lowagie PDF library. The constructor loads
 * embedded Roboto fonts. generateReceipt builds one framed table, sizes an A4-wide page to the
 * table's height, writes the file and returns its file Uri, or null. The table is a three-column
 * grid: the logo, organization details and receipt number/date on top, then client details over
 * two columns beside the amount and signature. Every cell builder reads the receiptObj, context
 * and font fields that the constructor sets.
 */
package com.cydanex.bookkeeping.pdftempletes.receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReceiptTemplate {

    private ReceiptObj receiptObj;
    private Context context;

    private Color mAWTColorBlack = new Color(32, 32, 32);
    private Color mAWTColorGrey = new Color(109, 109, 109);
    private BaseFont baseFontNormal, baseFontBold;

    public ReceiptTemplate(ReceiptObj receiptObj, Context context) {
        this.receiptObj = receiptObj;
        // A null receiptObj returns before context and fonts are set; generateReceipt then returns
        // null through its own null check, so no builder runs on the half-built object.
        if (!Utils.isObjNotNull(receiptObj))
            return;
        this.context = context;
        try {
            // IDENTITY_H encoding with embedding writes text as Unicode glyphs and stores the font
            // in the PDF. A load failure is only printed and leaves the font null.
            baseFontNormal = BaseFont.createFont("fonts/Roboto-Regular.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            baseFontBold = BaseFont.createFont("fonts/Roboto-Bold.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Uri generateReceipt() {

        // Create a directory for all your pdf
        File mFileDirectory = new File(Constance.RECEIPT_PATH);
        // The result of mkdirs is not checked, so a directory that cannot be created surfaces
        // later as a FileNotFoundException when the output stream opens.
        if (!mFileDirectory.exists()) {
            mFileDirectory.mkdirs();
        }

        String inFileName;
        if (Utils.isObjNotNull(receiptObj)) {
            // Without an explicit path, the name comes from the cleaned receipt number: a cleaned
            // value of 1001 gives RECEIPT_PATH + "Receipt1001.pdf". Regenerating the same number
            // overwrites that file.
            if (!Utils.isStringNotNull(receiptObj.getFilePath())) {
                String irs = Utils.removeSpecialCharacter(receiptObj.getReceiptNo());
                inFileName = Constance.RECEIPT_PATH + "Receipt" + irs + ".pdf";
            } else
                inFileName = receiptObj.getFilePath();

            Uri targetPdf = null;
            try {
                // The table is built first because its height sets the page height. The page is A4
                // wide and the table height plus 40 tall, covering the 20-point top and bottom
                // margins, so the page fits the content.
                PdfPTable table = createReceiptTable();
                Rectangle layout = new Rectangle(PageSize.A4.getWidth(), table.getTotalHeight() + 40);
                Document document = new Document(layout, 20, 20, 20, 20);
                // The writer must be attached before open, and close finishes the file. The Uri is
                // set only after close, so either caught exception makes the method return null.
                PdfWriter.getInstance(document, new FileOutputStream(inFileName));
                document.open();
                document.add(table);
                document.close();
                File file = new File(inFileName);
                targetPdf = Uri.fromFile(file);

            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return targetPdf;
        }
        return null;
    }

    private PdfPTable createReceiptTable() {

        PdfPTable receiptTable = new PdfPTable(1);
        receiptTable.setWidthPercentage(100f);

        // The outer table's default cell serves as the wrapper: it gets a grey border, takes the
        // grid as content, and is added as the table's only cell, which frames the whole receipt.
        PdfPCell parentCell = receiptTable.getDefaultCell();
        parentCell.setBorderColor(mAWTColorGrey);

        // ============================
        float maxWidth = PageSize.A4.getWidth() - 40;
        // logo column width
        float imageWidth = 120;
        // A4 is 595 points wide; minus the 20-point left and right margins this gives 555. Fixing
        // the total width lets the table compute the height that generateReceipt uses for the
        // page.
        receiptTable.setTotalWidth(maxWidth);
        // The two text columns split what the 120-point logo column leaves: (555 − 120) / 2 =
        // 217.5 points each.
        float cellWidth = (maxWidth - imageWidth) / 2;
        float[] colWidth = {imageWidth, cellWidth, cellWidth};
        // Cells fill the grid left to right. Logo, organization and receipt-number cells make row
        // one; the two-column details cell and the amount cell make row two. The spans in each row
        // must total three.
        PdfPTable parentTable = new PdfPTable(colWidth);
        parentTable.setWidthPercentage(100f);

        // orgLogo

        PdfPCell logoCell = createLogo(Utils.isObjNotNull(receiptObj.getOrganizationEntity()) ? receiptObj.getOrganizationEntity().getLogoPath() : "", Element.ALIGN_LEFT, 100, 100);
        parentTable.addCell(logoCell);

        PdfPCell orgDetailCell = createorganizationEntityDetail();
        parentTable.addCell(orgDetailCell);

        PdfPCell receiptNoAndDateCell = createReceiptDateAndNo();
        parentTable.addCell(receiptNoAndDateCell);

        // ============================

        PdfPCell receiptDetailsCell = createReceiptDetails();
        receiptDetailsCell.setColspan(2);
        parentTable.addCell(receiptDetailsCell);

        PdfPCell receiptAmountCell = createReceiptAmountSignature();
        parentTable.addCell(receiptAmountCell);

        parentCell.addElement(parentTable);
        receiptTable.addCell(parentCell);
        return receiptTable;
    }

    /**
     * Returns a borderless cell with 10-point padding that holds the image at logoPath, scaled to
     * fit fixedWidth by fixedHeight; it serves for both logo and signature. With no path, the cell
     * stays empty but gets a fixed 50-point height.
     */
    private PdfPCell createLogo(String logoPath, int align, float fixedWidth, float fixedHeight) {
        PdfPCell logoCell = new PdfPCell();
        logoCell.setBorder(Rectangle.NO_BORDER);
        logoCell.setPadding(10);
        try {
            if (Utils.isStringNotNull(logoPath)) {
                Uri uri = Uri.parse(logoPath);
                String imagePath = uri.getPath();
                File imageFile = new File(imagePath);
                if (Utils.isObjNotNull(imageFile)) {
                    Image orgImage = getBitmapFromImagePath(logoPath, context);
                    // scaleToFit keeps the aspect ratio: a 400 by 200 image in a 100 by 100 box
                    // becomes 100 by 50.
                    orgImage.scaleToFit(fixedWidth, fixedHeight); // resize image if big as cell
                    orgImage.setAlignment(align);
                    logoCell.addElement(orgImage);
                } else {
                    logoCell.setFixedHeight(50);
                }
            } else {
                logoCell.setFixedHeight(50);
            }

        } catch (Exception e) {
            // When the file is absent, getBitmapFromImagePath returns null and the calls on it
            // throw. That exception, like any other here, is caught and leaves the cell without an
            // image and without the 50-point height.
            e.printStackTrace();
        }

        return logoCell;
    }

    /**
     * The name is set in bold 16 points. Address, contact number, email and website follow in
     * regular 13 points, each on its own line and each skipped when empty. With no organization,
     * the padded cell is returned empty.
     */
    private PdfPCell createorganizationEntityDetail() {
        OrganizationEntity organizationEntity = receiptObj.getOrganizationEntity();
        float fontSize = 16f;
        PdfPCell orgDetailCell = new PdfPCell();
        orgDetailCell.setBorder(Rectangle.NO_BORDER);
        orgDetailCell.setPaddingTop(10);
        orgDetailCell.setPaddingBottom(10);
        orgDetailCell.setPaddingRight(10);
        if (organizationEntity != null) {
            try {
                Font orgNameFont = new Font(baseFontBold, fontSize, Font.NORMAL, mAWTColorBlack);
                Font orgDetailsFont = new Font(baseFontNormal, fontSize - 3, Font.NORMAL, mAWTColorBlack);
                Paragraph orgNameP = new Paragraph();
                orgNameP.setLeading(0f, 1.3f);
                orgNameP.setAlignment(Element.ALIGN_LEFT);
                if (Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
                    Phrase organizationNamePhrase = new Phrase(organizationEntity.getOrganizationName(), orgNameFont);
                    orgNameP.add(organizationNamePhrase);
                }

                if (Utils.isStringNotNull(organizationEntity.getAddress())) {
                    Phrase organizationAddressPhrase = new Phrase("\n" + organizationEntity.getAddress(), orgDetailsFont);
                    orgNameP.add(organizationAddressPhrase);
                }

                if (Utils.isStringNotNull(organizationEntity.getContactNo())) {
                    Phrase contactNoPhrase = new Phrase("\n" + organizationEntity.getContactNo(), orgDetailsFont);
                    orgNameP.add(contactNoPhrase);
                }

                if (Utils.isStringNotNull(organizationEntity.getEmail())) {
                    Phrase emailPhrase = new Phrase("\n" + organizationEntity.getEmail(), orgDetailsFont);
                    orgNameP.add(emailPhrase);
                }

                if (Utils.isStringNotNull(organizationEntity.getWebsiteLink())) {
                    Phrase websiteLinkPhrase = new Phrase("\n" + organizationEntity.getWebsiteLink(), orgDetailsFont);
                    orgNameP.add(websiteLinkPhrase);
                }

                // The business id gets no leading newline, so " : " plus the id joins the last
                // line above: an id of 123 after the website line ends that line with " : 123".
                if (Utils.isStringNotNull(organizationEntity.getBusinessId())) {
                    String abnNoText = Utils.isObjNotNull(organizationEntity.getBusinessId()) ? (" : " + organizationEntity.getBusinessId()) : "";
                    Phrase abnNoPhrase = new Phrase(abnNoText, orgDetailsFont);
                    orgNameP.add(abnNoPhrase);
                }

                orgDetailCell.addElement(orgNameP);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return orgDetailCell;
    }

    /**
     * Builds the right-aligned header: the localized receipt title, upper-cased, in bold 20
     * points, then grey 16-point lines for the receipt number and the date, each added only when
     * non-empty.
     */
    private PdfPCell createReceiptDateAndNo() {
        PdfPCell benificeryDetailCell = new PdfPCell();
        // Top, bottom and right are then set to 10, so only the left side keeps this 5-point
        // padding.
        benificeryDetailCell.setPadding(5);
        benificeryDetailCell.setBorder(Rectangle.NO_BORDER);
        benificeryDetailCell.setPaddingTop(10);
        benificeryDetailCell.setPaddingBottom(10);
        benificeryDetailCell.setPaddingRight(10);
        try {

            Font header2 = new Font(baseFontBold, 20f, Font.NORMAL, mAWTColorBlack);
            Font header2Value = new Font(baseFontNormal, 16f, Font.NORMAL, mAWTColorGrey);
            Font header2Phrase = new Font(baseFontNormal, 16f, Font.NORMAL, mAWTColorGrey);


            String receiptTitle = context.getString(R.string.receipt).toUpperCase();
            Paragraph receiptTitleP = new Paragraph(receiptTitle, header2);
            receiptTitleP.setLeading(0f, 1f);
            receiptTitleP.setAlignment(Element.ALIGN_RIGHT);

            benificeryDetailCell.addElement(receiptTitleP);

            if (Utils.isStringNotNull(receiptObj.getReceiptNo())) {
                // The label comes from a string resource and the value follows ": ", so receipt
                // number 1001 prints as that label plus ": 1001".
                String receiptNo = context.getString(R.string.payment_receipt).concat(": " + receiptObj.getReceiptNo());
                Paragraph receiptNoP = new Paragraph(receiptNo, header2Value);
                receiptNoP.setLeading(0f, 1.5f);
                receiptNoP.setAlignment(Element.ALIGN_RIGHT);
                benificeryDetailCell.addElement(receiptNoP);
            }

            if (Utils.isStringNotNull(receiptObj.getDate())) {
                String Date = context.getString(R.string.date).concat(": " + receiptObj.getDate());
                Paragraph DateP = new Paragraph(Date, header2Phrase);
                DateP.setLeading(0f, 1.2f);
                DateP.setAlignment(Element.ALIGN_RIGHT);
                benificeryDetailCell.addElement(DateP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return benificeryDetailCell;
    }

    /**
     * Builds the two-column client block: the receiptFromTitle label in 11 points, the client name
     * in bold 15 points when present, an empty paragraph for spacing, then the description. The
     * grey top border separates this block from the header row.
     */
    private PdfPCell createReceiptDetails() {

        PdfPCell benificeryDetailCell = new PdfPCell();
        benificeryDetailCell.setBorder(Rectangle.TOP);
        benificeryDetailCell.setBorderColor(mAWTColorGrey);
        benificeryDetailCell.setPadding(10);
        try {

            Font header2 = new Font(baseFontBold, 15f, Font.NORMAL, mAWTColorBlack);
            Font header2Phrase = new Font(baseFontNormal, 11f, Font.NORMAL, mAWTColorBlack);

            Paragraph receiptFromHeading = new Paragraph();
            receiptFromHeading.setLeading(0f, 1.3f);
            receiptFromHeading.setAlignment(Element.ALIGN_LEFT);

            receiptFromHeading.add(new Paragraph(receiptObj.getReceiptFromTitle(), header2Phrase));
            if (Utils.isStringNotNull(receiptObj.getClientName()))
                receiptFromHeading.add(new Paragraph(receiptObj.getClientName(), header2));

            receiptFromHeading.add(new Paragraph(""));

            if (Utils.isStringNotNull(receiptObj.getDiscription())) {
                Phrase benificeryDetailP = new Phrase(receiptObj.getDiscription(), header2Phrase);
                benificeryDetailP.setLeading(1.5f);
                receiptFromHeading.add(benificeryDetailP);
            }

            benificeryDetailCell.addElement(receiptFromHeading);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return benificeryDetailCell;
    }

    /**
     * Fills the third column with a nested one-column table of three rows: the amount in bold 15
     * points, right-aligned; the signature image fitted to 80 by 80 points; and the signer's name
     * above a localized caption. With no try/catch here, an unchecked exception propagates through
     * createReceiptTable and generateReceipt.
     */
    private PdfPCell createReceiptAmountSignature() {
        PdfPCell accountDetailCell = new PdfPCell();
        accountDetailCell.setBorder(Rectangle.TOP);
        accountDetailCell.setBorderColor(mAWTColorGrey);
        accountDetailCell.setPaddingTop(10);
        accountDetailCell.setPaddingBottom(10);
        accountDetailCell.setPaddingRight(10);
        Font totalAmountFontPdfHeading = new Font(baseFontBold, 15f, Font.NORMAL, mAWTColorBlack);
        Font signatureFont = new Font(baseFontBold, 11f, Font.NORMAL, mAWTColorBlack);
        Font signatureFonts = new Font(baseFontNormal, 11f, Font.NORMAL, mAWTColorGrey);

        // Total amount and signature cell

        PdfPTable subTabble1 = new PdfPTable(1);
        subTabble1.setWidthPercentage(100f);
        PdfPCell cell1 = new PdfPCell();
        cell1.setBorder(Rectangle.NO_BORDER);
        // The amount is printed exactly as stored, so any currency or number formatting has to be
        // applied before it is set on ReceiptObj.
        Paragraph totalAmountPdfP = new Paragraph(receiptObj.getTotalAmountPaid(), totalAmountFontPdfHeading);
        totalAmountPdfP.setLeading(0f, 1.3f);
        totalAmountPdfP.setAlignment(Element.ALIGN_RIGHT);
        totalAmountPdfP.add(new Paragraph(""));
        cell1.addElement(totalAmountPdfP);
        subTabble1.addCell(cell1);

        // create sign
        PdfPCell signCell = createLogo(Utils.isObjNotNull(receiptObj.getOrganizationEntity()) ? receiptObj.getOrganizationEntity().getSignPath() : "", Element.ALIGN_RIGHT, 80, 80);
        subTabble1.addCell(signCell);

        PdfPCell cell3 = new PdfPCell();
        // The 80-point left padding narrows the text area and shifts the centered name and caption
        // toward the right, where the signature image sits.
        cell3.setPaddingLeft(80);
        cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell3.setBorder(Rectangle.NO_BORDER);
        if (Utils.isObjNotNull(receiptObj.getOrganizationEntity()) && Utils.isStringNotNull(receiptObj.getOrganizationEntity().getPersonName())) {
            Paragraph personNameP = new Paragraph(receiptObj.getOrganizationEntity().getPersonName(), signatureFont);
            personNameP.setLeading(0f, 1.3f);
            personNameP.setAlignment(Element.ALIGN_CENTER);
            cell3.addElement(personNameP);
        }
        Paragraph sign = new Paragraph(context.getString(R.string.signature), signatureFonts);
        sign.setLeading(0f, 1.3f);
        sign.setAlignment(Element.ALIGN_CENTER);
        cell3.addElement(sign);
        subTabble1.addCell(cell3);

        accountDetailCell.addElement(subTabble1);
        return accountDetailCell;
    }

    private Image getBitmapFromImagePath(String imagePath, Context context) {
        Image image = null;
        try {
            Uri uri = Uri.parse(imagePath);
            String imageFilePath = uri.getPath();
            File imageFile = new File(imageFilePath);
            if (imageFile.exists()) {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect; re-encoding gives
                // the PDF library PNG bytes whatever format the source file used.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image orgImage = Image.getInstance(stream.toByteArray());
                image = orgImage;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }

        return image;
    }
}
