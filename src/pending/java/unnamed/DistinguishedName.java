/*
 * Wraps a certificate's subject name as a Principal whose encoded form is DER and whose name is
 * its string form.
 */
package unnamed;

import java.io.IOException;
import java.security.Principal;

/**
 * Principal whose getEncoded() returns the DER encoding of the name.
 */
public class DistinguishedName extends DerNameBase implements Principal {

    public DistinguishedName(CertificateHolder x509Certificate) {
        super((org.bouncycastle.asn1.w) x509Certificate.getSubjectName());
    }

    @Override
    public byte[] getEncoded() {
        try {
            return getEncoded("DER");
        } catch (IOException e) {
            // An encoding failure surfaces as an unchecked exception carrying only the original
            // exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public String getName() {
        return toString();
    }
}
