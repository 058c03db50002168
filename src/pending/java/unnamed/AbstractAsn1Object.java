package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * equals, hashCode and all encodings derive from toAsn1Primitive, so subclasses only describe
 * their primitive form.
 */
public abstract class AbstractAsn1Object implements Asn1Encodable, ByteEncodable {

    @Override
    public abstract org.bouncycastle.asn1.t toAsn1Primitive();

    /**
     * Compares the primitive forms of both objects.
     *
     * @return boolean true if the instances are equal, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Any Asn1Encodable can compare equal, not only subclasses of this class, as long as the
        // primitives match.
        if (!(o instanceof Asn1Encodable)) {
            return false;
        }

        Asn1Encodable other = (Asn1Encodable) o;
        return this.toAsn1Primitive().o(other.toAsn1Primitive());
    }


    /**
     * Writes the ASN.1 object to the stream using the given encoding.
     *
     * @param encoding name of the encoding
     */
    public void encodeTo(OutputStream out, String encoding) throws IOException {
        this.toAsn1Primitive().g(out, encoding);
    }

    /**
     * Returns the encoded bytes of this object.
     */
    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        // Unlike getEncodedAs, no encoding name is passed here.
        this.toAsn1Primitive().l(bOut);
        return bOut.toByteArray();
    }

    /**
     * Return the ASN.1 encoded bytes of this object using the specified encoding.
     *
     * @param encoding encoding
     * @return the encoded bytes.
     */
    public byte[] getEncodedAs(String encoding) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        this.toAsn1Primitive().g(bOut, encoding);
        return bOut.toByteArray();
    }

    /**
     * return a hash code for this object.
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Hashes the primitive so the hash stays consistent with equals, which also compares
        // primitives.
        return this.toAsn1Primitive().hashCode();
    }
}
