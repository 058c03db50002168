/*
 * Holds a pair made of an algorithm and a value. getInstance returns an existing SequencePair as
 * is, converts any other non-null object through the constructor, and returns null for null.
 * toAsn1Primitive writes the two fields in the order the constructor read them.
 */
package unnamed;

public class SequencePair extends AbstractAsn1Object
{
    private org.bouncycastle.asn1.q algorithm;
    private org.bouncycastle.asn1.x value;

    private SequencePair(org.bouncycastle.asn1.w seq)
    {
        // Exactly two elements are required; three, for example, throws "Bad sequence size: 3".
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        algorithm = org.bouncycastle.asn1.q.y(seq.w(0));
        value = org.bouncycastle.asn1.x.t(seq.w(1));
    }

    public static SequencePair getInstance(Object obj)
    {
        if (obj instanceof SequencePair)
        {
            return (SequencePair) obj;
        }
        else if (obj != null)
        {
            return new SequencePair(org.bouncycastle.asn1.w.u(obj));
        }

        return null;
    }

    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive()
    {
        org.bouncycastle.asn1.e v = new org.bouncycastle.asn1.e(2);
        v.a(algorithm);
        v.a(value);

        return new org.bouncycastle.asn1.o1(v);
    }

    // Returns a fresh copy of the stored algorithm rather than the field itself
    public org.bouncycastle.asn1.q getAlgorithm()
    {
        return new org.bouncycastle.asn1.q(algorithm.x());
    }
}
