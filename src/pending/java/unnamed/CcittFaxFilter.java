/*
 * Decodes CCITT fax image streams into a packed buffer with one bit per pixel, and encodes raw
 * data back through FaxEncoderStream. decode reads the size and coding options from the decode
 * parameters, sizes the output buffer, lets FaxDecoderStream fill it, inverts the bits unless
 * BlackIs1 is set, and then writes the result.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link StreamFilter} for CCITTFax decoding and encoding.
 */
final class CcittFaxFilter extends StreamFilter {
    /**
     * Returns the result of the CCITT fax (group 3 or 4) decompression filter.
     *
     */
    @Override
    public DecodeResult decode(InputStream encoded, OutputStream decoded,
                                PdfDictionary parameters, int index) throws IOException
    {
        // get dictionary for image
        PdfDictionary dict = getDecodeParams(parameters, index);

        int cols = dict.getInt(PdfName.COLUMNS, 1728);
        int rows = dict.getInt(PdfName.ROWS, 0);
        int height = parameters.getInt(PdfName.HEIGHT, PdfName.H, 0);
        // Height wins when both it and Rows are positive; otherwise the larger of the two is used,
        // so Rows 0 with Height 100 gives 100, and Rows 50 with Height 0 gives 50.
        rows = rows <= 0 || height <= 0 ? Math.max(rows, height) : height;
        int k = dict.getInt(PdfName.K, 0);
        boolean encodedByteAlign = dict.getBoolean(PdfName.ENCODED_BYTE_ALIGN, false);
        boolean blackIsOne = dict.getBoolean(PdfName.BLACK_IS_1, false);

        if (cols < 0 || rows < 0)
        {
            throw new IOException("Invalid CCITTFax image size: " + cols + " x " + rows);
        }
        // Each row is rounded up to whole bytes, so 1728 columns give 216 bytes per row,
        // multiplied by the row count; the product is computed as a long so the size check sees it
        // before any int overflow.
        long arraySize = ((cols + 7L) / 8L) * (long) rows;
        if (arraySize > Integer.MAX_VALUE - 8)
        {
            throw new IOException("CCITTFax image too large: " + cols + " x " + rows);
        }
        byte[] result = new byte[(int) arraySize];
        long tiffOptions = 0;
        int group;
        // K of 0 selects 1D (group code 2), K above 0 mixed 1D/2D (3) and K below 0 pure 2D (4);
        // EncodedByteAlign adds option bit 8 for the first two modes and bit 4 for pure 2D.
        if (k == 0)
        {
            // 1D
            tiffOptions = encodedByteAlign ? 8 : 0;
            group = 2;
        }
        else if (k > 0)
        {
            // mixed 1D/2D
            tiffOptions = 1;
            tiffOptions |= encodedByteAlign ? 8 : 0;
            group = 3;
        }
        else
        {
            // pure 2D
            tiffOptions = encodedByteAlign ? 4 : 0;
            group = 4;
        }
        FaxDecoderStream source = new FaxDecoderStream(encoded, cols, group, 1, tiffOptions);

        readFully(source, result);

        // invert bits unless black is 1
        if (!blackIsOne)
        {
            // XOR with 0xFF flips every bit, so 0x0F becomes 0xF0.
            invertBytes(result);
        }
        decoded.write(result);

        return new DecodeResult(parameters);
    }

    /**
     * Inverts the given bytes.
     */
    private void invertBytes(byte[] bytes)
    {
        int mask = 0xFF;
        for (int i = 0, c = bytes.length; i < c; i++)
        {
            bytes[i] = (byte) (bytes[i]^mask);
        }
    }

    @Override
    protected void encode(InputStream input, OutputStream decoded, PdfDictionary parameters) throws IOException
    {
        int cols = parameters.getInt(PdfName.COLUMNS);
        int rows = parameters.getInt(PdfName.ROWS);
        StreamUtils.copy(input, new FaxEncoderStream(decoded, cols, rows, 1));
        input.close();
    }

    /**
     * Reads image.
     *
     */
    void readFully(FaxDecoderStream source, byte[] result) throws IOException
    {
        int offs = 0;
        do
        {
            // Stops at end of stream or when the buffer is full; a short stream leaves the
            // remaining bytes zero until any inversion runs.
            int i = source.read(result, offs, result.length - offs);
            if (i <= -1)
            {
                break;
            }
            offs += i;
        }
        while (offs < result.length);
        source.close();
    }
}
