package barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * The barcode writer QRCodeUtil calls: ZXing's MultiFormatWriter (final) under the name the code
 * uses.
 */
public class MatrixEncoder {
    private final MultiFormatWriter writer = new MultiFormatWriter();

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        return writer.encode(contents, format, width, height, hints);
    }
}
