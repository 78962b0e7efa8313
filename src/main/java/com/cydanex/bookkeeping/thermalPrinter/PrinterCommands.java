package com.cydanex.bookkeeping.thermalPrinter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * ESC/POS command bytes for the Bluetooth thermal printer: alignment, line feed, text in a code
 * page, and raster images.
 */
public class PrinterCommands {

    public final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};
    public final byte[] FEED_LINE = {0x0A};

    /**
     * Selects the code page (ESC t), the character size (GS !, 0 is normal for each times value)
     * and the font (ESC M), then the text encoded with encoding.
     */
    public byte[] POS_Print_Text(String text, String encoding, int codePage, int widthTimes, int heightTimes, int fontType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write(0x74);
        out.write(codePage);
        out.write(0x1D);
        out.write(0x21);
        out.write(((widthTimes & 0x07) << 4) | (heightTimes & 0x07));
        out.write(0x1B);
        out.write(0x4D);
        out.write(fontType);
        try {
            byte[] data = text.getBytes(encoding);
            out.write(data, 0, data.length);
        } catch (UnsupportedEncodingException e) {
            byte[] data = text.getBytes();
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }

    /**
     * The bitmap scaled to width dots (rounded down to whole bytes) as a GS v 0 raster image; a
     * pixel darker than mid grey prints. mode is the raster mode (0 normal, 1 double width, 2
     * double height, 3 both).
     */
    public static byte[] POS_PrintBMP(Bitmap bitmap, int width, int mode) {
        int w = width / 8 * 8;
        int h = bitmap.getHeight() * w / bitmap.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, false);
        int bytesPerRow = w / 8;
        byte[] data = new byte[8 + bytesPerRow * h];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) mode;
        data[4] = (byte) (bytesPerRow % 256);
        data[5] = (byte) (bytesPerRow / 256);
        data[6] = (byte) (h % 256);
        data[7] = (byte) (h / 256);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = scaled.getPixel(x, y);
                int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) >= 128 && grey < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
