/*
 * Holds an EC private key record and converts it to and from its ASN.1 sequence form. getInstance
 * parses a sequence through the private constructor, and the public constructor builds one from
 * parts and derives its version. toAsn1Primitive writes the fields back in the order the parser
 * reads them: version, optional parameters, private key octets, private key, then optional public
 * key.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.b0;
import org.bouncycastle.asn1.e;
import org.bouncycastle.asn1.m;
import org.bouncycastle.asn1.r0;
import org.bouncycastle.asn1.r1;
import org.bouncycastle.asn1.t;
import org.bouncycastle.asn1.w;
import org.bouncycastle.asn1.x;

public class EcPrivateKeyStructure
        extends AbstractAsn1Object {
    private m version;
    private ContentEntry privateKey;
    private AdSession parameters;
    private x privateKeyOctets;
    private x publicKey;

    /**
     * Fields are positional: element 0 must be an m, a b0 at position 1 is taken as parameters,
     * and the next two are the octets and then the key. For example, three elements leave index at
     * 3, so no public key is read. Five elements with parameters leave index at 4, so element 4 is
     * read.
     */
    private EcPrivateKeyStructure(w sequence) {
        this.version = (m) sequence.w(0);
        int index = 1;

        Asn1Encodable obj = sequence.w(index++);

        if (obj instanceof b0) {
            this.parameters = AdSession.getInstance((b0) obj, false);
            obj = sequence.w(index++);
        }
        this.privateKeyOctets = x.t(obj);
        this.privateKey = ContentEntry.getInstance(sequence.w(index++));

        if (sequence.size() > index) {
            this.publicKey = x.u((b0) sequence.w(index), false);
        }
    }

    public EcPrivateKeyStructure(AdSession parameters, x privateKeyOctets, ContentEntry privateKey, x publicKey) {
        this.version = new m(calculateVersion(parameters, privateKeyOctets, publicKey));
        this.parameters = parameters;
        this.privateKeyOctets = privateKeyOctets;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    /**
     * Any parameters or public key forces 2. Otherwise each entry from privateKeyOctets.w() is
     * checked, and one whose version fails x(0) gives 2. No entries, or all entries passing, give
     * 0.
     */
    public static int calculateVersion(AdSession parameters, x privateKeyOctets, x publicKey) {
        if ((parameters != null) || (publicKey != null)) {
            return 2;
        }

        Enumeration digests = privateKeyOctets.w();
        while (digests.hasMoreElements()) {
            VersionedEntry seq = VersionedEntry.getInstance(digests.nextElement());
            if (!seq.getVersion().x(0)) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Returns the same object if it is already parsed, null for null, and otherwise parses the
     * result of w.u.
     */
    public static EcPrivateKeyStructure getInstance(Object obj) {
        if ((obj instanceof EcPrivateKeyStructure)) {
            return (EcPrivateKeyStructure) obj;
        }
        if (obj != null) {
            return new EcPrivateKeyStructure(w.u(obj));
        }

        return null;
    }

    public ContentEntry getPrivateKey() {
        return this.privateKey;
    }

    public AdSession getParameters() {
        return this.parameters;
    }

    public x getPrivateKeyOctets() {
        return this.privateKeyOctets;
    }

    public x getPublicKey() {
        return this.publicKey;
    }

    @Override
    public t toAsn1Primitive() {
        e v = new e(5);

        v.a(this.version);
        if (this.parameters != null) {
            v.a(new r1(false, 0, this.parameters));
        }
        v.a(this.privateKeyOctets);
        v.a(this.privateKey);
        if (this.publicKey != null) {
            v.a(new r1(false, 1, this.publicKey));
        }

        return new r0(v);
    }
}
