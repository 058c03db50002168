/*
 * Holds two byte arrays, each passed through ArrayUtils.clone when stored. toAsn1Primitive passes
 * an object built from the long 0, then one built from first, then one from second, to the a
 * method of a new e, and returns an o1 wrapping that e.
 */
package unnamed;

public class IntegerOctetPair extends AbstractAsn1Object {

    private final byte[] first;

    private final byte[] second;

    public IntegerOctetPair(byte[] first, byte[] second) {
        this.first = ArrayUtils.clone(first);
        this.second = ArrayUtils.clone(second);
    }

    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive() {
        org.bouncycastle.asn1.e asn1EncodableVector = new org.bouncycastle.asn1.e();
        asn1EncodableVector.a(new org.bouncycastle.asn1.m(((long) (0))));
        asn1EncodableVector.a(new org.bouncycastle.asn1.k1(first));
        asn1EncodableVector.a(new org.bouncycastle.asn1.k1(second));
        return new org.bouncycastle.asn1.o1(asn1EncodableVector);
    }
}
