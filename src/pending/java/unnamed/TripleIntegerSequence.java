/*
 * Holds a version and three big integers and turns them into one four-part structure.
 * AbstractAsn1Object uses that structure for encoding, equality and hashing.
 */
package unnamed;

import java.math.BigInteger;

public class TripleIntegerSequence extends AbstractAsn1Object
{
    org.bouncycastle.asn1.m firstValue;
    org.bouncycastle.asn1.m secondValue;
    org.bouncycastle.asn1.m thirdValue;
    /**
     * Stored as a plain int and wrapped anew each time toAsn1Primitive runs.
     */
    int version;

    public TripleIntegerSequence(int version, BigInteger firstNumber, BigInteger secondNumber, BigInteger thirdNumber)
    {
        this.version = version;
        this.firstValue = new org.bouncycastle.asn1.m(firstNumber);
        this.secondValue = new org.bouncycastle.asn1.m(secondNumber);
        this.thirdValue = new org.bouncycastle.asn1.m(thirdNumber);
    }

    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive()
    {
        // The order is version, first, second, third. Changing it changes the encoding and breaks
        // equality with previously encoded values.
        org.bouncycastle.asn1.e asn1EncodableVector = new org.bouncycastle.asn1.e(4);
        asn1EncodableVector.a(new org.bouncycastle.asn1.m(version));
        asn1EncodableVector.a(this.firstValue);
        asn1EncodableVector.a(this.secondValue);
        asn1EncodableVector.a(this.thirdValue);

        return new org.bouncycastle.asn1.o1(asn1EncodableVector);
    }

    public BigInteger getThirdValue()
    {
        // Each getter returns the BigInteger obtained through v() on the stored wrapper.
        return thirdValue.v();
    }

    public BigInteger getFirstValue()
    {
        return firstValue.v();
    }

    public BigInteger getSecondValue()
    {
        return secondValue.v();
    }
}
