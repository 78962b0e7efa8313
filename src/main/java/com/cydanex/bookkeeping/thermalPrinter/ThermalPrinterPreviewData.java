/*
 * Holds a thermal print preview: styled body text, styled signature text, and optional logo and
 * signature bitmaps.
 */
package com.cydanex.bookkeeping.thermalPrinter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

public class ThermalPrinterPreviewData {

    public SpannableStringBuilder previewStringSpannable = new SpannableStringBuilder();
    public SpannableStringBuilder previewSignatureStringSpannable = new SpannableStringBuilder();
    /**
     * Both bitmaps stay null until they are assigned.
     */
    public Bitmap companyLogo;
    public Bitmap signatureImage;

}
