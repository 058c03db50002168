/*
 * Holds an algorithm value and an iteration count for ASN.1 encoding. It can be built from an
 * AlgorithmParams, from a two-element sequence, or from the values directly, with a BigInteger
 * count wrapped on the way in.
 */
package unnamed;

import java.math.BigInteger;

public class ParamsSequence
        extends AbstractAsn1Object {
    private CertificateHolder algorithm;
    private org.bouncycastle.asn1.m iterationCount;

    public ParamsSequence(AlgorithmParams sequence) {
        this.algorithm = sequence.getAlgorithm();
        this.iterationCount = sequence.getIterationCount();
    }

    public ParamsSequence(org.bouncycastle.asn1.w sequence) {
        this.algorithm = CertificateHolder.getInstance(sequence.w(0));
        // Element 0 is the algorithm and element 1 is the count; toAsn1Primitive writes them in
        // the same order, so the two must stay in step.
        this.iterationCount = (org.bouncycastle.asn1.m) sequence.w(1);
    }

    public ParamsSequence(CertificateHolder algorithm, BigInteger iterationCount) {
        this.algorithm = algorithm;
        this.iterationCount = new org.bouncycastle.asn1.m(iterationCount);
    }

    /**
     * Returns an existing ParamsSequence as is, builds a new instance from any other non-null
     * object, and returns null for null.
     */
    public static ParamsSequence getInstance(Object obj) {
        if (obj instanceof ParamsSequence) {
            return (ParamsSequence) obj;
        }
        if (obj != null) {
            return new ParamsSequence(org.bouncycastle.asn1.w.u(obj));
        }
        return null;
    }

    /**
     * 编码为两个元素的序列：algorithm 和 iterationCount。
     */
    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive() {
        org.bouncycastle.asn1.e v = new org.bouncycastle.asn1.e(2);

        v.a(this.algorithm);
        v.a(this.iterationCount);

        return new org.bouncycastle.asn1.o1(v);
    }

    public CertificateHolder getAlgorithm() {
        return algorithm;
    }

    public org.bouncycastle.asn1.m getIterationCount() {
        return iterationCount;
    }
}
