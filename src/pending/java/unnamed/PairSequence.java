/*
 * ASN.1 object holding an AlgorithmIdentifier read from position 0 of a sequence and a second
 * element read from position 1.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;

public class PairSequence
    extends EncodableObject {
    private AlgorithmIdentifier algorithm;
    private org.bouncycastle.asn1.b1 bitString;

    private PairSequence(org.bouncycastle.asn1.w sequence) {
        this.algorithm = AlgorithmIdentifier.getInstance(sequence.w(0));
        this.bitString = (org.bouncycastle.asn1.b1) sequence.w(1);
    }

    /**
     * Returns the argument itself when it is already a PairSequence, null for null, and otherwise
     * builds one from w.u(value).
     */
    public static PairSequence getInstance(Object value) {
        if (value instanceof PairSequence) {
            return (PairSequence) value;
        } else if (value != null) {
            return new PairSequence(org.bouncycastle.asn1.w.u(value));
        } else {
            return null;
        }
    }

    /**
     * Unwraps the tagged object with w.v and the explicit flag, then goes through getInstance.
     */
    public static PairSequence getInstanceTagged(org.bouncycastle.asn1.b0 tagged, boolean explicit) {
        return getInstance(org.bouncycastle.asn1.w.v(tagged, explicit));
    }  // end getInstanceTagged:

    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        // Added in the same positions the constructor reads them, algorithm first and then the
        // second element.
        v.add(this.algorithm);
        v.add(this.bitString);
        return new org.bouncycastle.asn1.o1(v);
    }  // end toAsn1Primitive:

    public org.bouncycastle.asn1.b1 getBitString() {
        return this.bitString;
    }  // end getBitString:
}  // end PairSequence:
