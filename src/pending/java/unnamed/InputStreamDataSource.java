package unnamed;

import java.io.InputStream;

/**
 * An encodable object whose content can be read as a stream.
 */
public interface InputStreamDataSource extends Asn1Encodable, Representable {

    InputStream openInputStream();
}
