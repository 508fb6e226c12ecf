/*
 * Turns a string into a Bitmap through ZXing: generate picks the content, encodes it into a
 * BitMatrix in the named barcode format and copies each module into an ARGB pixel. All inputs are
 * fixed in the constructor, so one instance always yields the same image.
 */
package com.elnorix.dara.weather;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Encodes data as a barcode bitmap, black on white. For the GEO type the content is
 * "geo:LAT,LONG" from the bundle; otherwise it is data itself.
 */
class QrCodeGenerator {
    private final String data;
    private final Bundle bundle;
    private final String datatype;
    private final String format;
    private final int size;

    QrCodeGenerator(String data, Bundle bundle, String datatype, String format, int size) {
        this.data = data;
        this.bundle = bundle;
        this.datatype = datatype;
        this.format = format;
        this.size = size;
    }

    /**
     * Encodes in the BarcodeFormat that format names, at size x size pixels. Returns null when
     * there is nothing to encode.
     */
    Bitmap generate() throws WriterException {
        String content = data;
        // The geo form is used only when a bundle is given; Bundle.getFloat returns 0 for a
        // missing key, so an absent LAT or LONG becomes 0.0 in the text.
        if (ContactKeys.BarcodeTypeNames.geoType.equals(datatype) && bundle != null) {
            content = "geo:" + bundle.getFloat("LAT") + "," + bundle.getFloat("LONG");
        }
        if (content == null || content.isEmpty()) {
            return null;
        }
        // BarcodeFormat.valueOf throws IllegalArgumentException for a name that is not one of its
        // constants; the matrix may differ from size x size, so its own width and height are used
        // below.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.valueOf(format), size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: with width 200, the module at x 3, y 1 lands at index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
