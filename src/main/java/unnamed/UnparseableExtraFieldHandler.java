package unnamed;

import java.util.zip.ZipException;

/**
 * Interface that can be implemented to handle situations where the data
 * of an extra field does not follow the recommended structure.
 */
public interface UnparseableExtraFieldHandler {

    /** Handle some unparseable extra field data.
     * @param data buffer containing the extra field data.
     * @param off start of the extra field data.
     * @param len length of the extra field data.
     * @param local true if data is local file header data.
     * @param claimedLength the claimed length of the field.
     * @return the resulting extra field.
     * @throws ZipException on error
     */
    org.apache.commons.compress.archivers.zip.ZipExtraField onUnparseableExtraField(byte[] data,
                                                     int off, int len,
                                                     boolean local,
                                                     int claimedLength)
            throws ZipException;

}
