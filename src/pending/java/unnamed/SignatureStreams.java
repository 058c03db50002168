/*
 * Factory returning an OutputStream that wraps the given Signature.
 */
package unnamed;

import java.io.OutputStream;
import java.security.Signature;

public class SignatureStreams {
    public static OutputStream newSignatureOutputStream(Signature signature) {
        return new SignatureOutputStream(signature);
    }
}
