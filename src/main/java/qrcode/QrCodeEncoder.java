package qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the code that an encode intent asks for (action com.google.zxing.client.android.ENCODE,
 * extras ENCODE_FORMAT and ENCODE_DATA) as a square bitmap of the given size, black on white.
 */
public class QrCodeEncoder {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int dimension;
    private final boolean useVCard;
    private String contents;
    private BarcodeFormat format;

    public QrCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) throws WriterException {
        this.dimension = dimension;
        this.useVCard = useVCard;
        String formatName = intent.getStringExtra("ENCODE_FORMAT");
        format = BarcodeFormat.QR_CODE;
        if (formatName != null) {
            try {
                format = BarcodeFormat.valueOf(formatName);
            } catch (IllegalArgumentException ignored) {
                // an unknown format name falls back to a QR code
            }
        }
        contents = intent.getStringExtra("ENCODE_DATA");
        if (contents == null || contents.length() == 0) {
            throw new WriterException("No contents to encode");
        }
    }

    public Bitmap encode() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
