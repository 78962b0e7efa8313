/*
 * Copies an image into a folder as a smaller file. The builder setters adjust the limits, format,
 * quality and folder before compressToFile runs. compressToFile first reads only the image size.
 * It then decodes at a power-of-two sample rate, scales the result down exactly to fit the limits,
 * and writes the copy.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image (logo, signature, product photo) to fit a maximum size, keeping its
 * proportions, and writes it in the given format and quality into a destination folder under the
 * source file's name.
 */
public class ImageCompressor {

    /**
     * The default limits are 612 by 816 pixels, JPEG at quality 80, written to the app cache's
     * "images" folder.
     */
    private int maxWidth = 612;
    private int maxHeight = 816;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    public ImageCompressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public ImageCompressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    /**
     * The compressed copy of the image, in the destination folder.
     */
    public File compressToFile(File imageFile) throws IOException {
        // With inJustDecodeBounds set, decodeFile loads no pixels and fills only outWidth and
        // outHeight. This keeps a large photo from being decoded at full size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample rate doubles only while both halved sides stay at or above the limits. For
        // example, a 3000x4000 image against 612x816 goes 2 (1500x2000), then 4 (750x1000). It
        // stops before 8 (375x500), so it never undershoots the target.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // An unreadable or non-image file decodes to null and becomes an IOException.
        if (bitmap == null) {
            throw new IOException("Not an image: " + imageFile);
        }
        // The scale is capped at 1, so a small image is never enlarged. For the 750x1000 decode
        // above, min(0.816, 0.816) gives 612x816.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File folder = new File(destinationDirectoryPath);
        // The mkdirs result is ignored. If the folder can't be made, the FileOutputStream below
        // throws instead.
        folder.mkdirs();
        // The copy keeps the source's file name, so compressing two files with the same name into
        // one folder overwrites the first.
        File result = new File(folder, imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(result)) {
            // For PNG, Android ignores the quality value.
            bitmap.compress(compressFormat, quality, out);
        }
        return result;
    }
}
