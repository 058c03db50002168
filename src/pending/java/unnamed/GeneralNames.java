/*
 * Holds an ordered array of BouncyCastle GeneralName values that are parsed from, or encoded back
 * to, an ASN.1 SEQUENCE. getInstance returns an existing GeneralNames unchanged, parses any other
 * non-null object as a sequence, and returns null for null. getTagged reads the sequence from a
 * tagged object, either explicitly or implicitly tagged.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.util.Strings;

public class GeneralNames
        extends AbstractAsn1Object {
    private final GeneralName[] names;

    public static GeneralNames getInstance(Object obj) {
        if (obj instanceof GeneralNames) {
            return (GeneralNames) obj;
        }
        if (obj != null) {
            return new GeneralNames(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public static GeneralNames getTagged(ASN1TaggedObject taggedObject, boolean isExplicit) {
        return new GeneralNames(ASN1Sequence.getInstance(taggedObject, isExplicit));
    }

    private GeneralNames(ASN1Sequence seq) {
        // Each element is converted in order; an empty sequence gives an empty array.
        names = new GeneralName[seq.size()];

        for (int i = 0; i != seq.size(); i++) {
            names[i] = GeneralName.getInstance(seq.getObjectAt(i));
        }
    }

    public GeneralNames(GeneralName name) {
        names = new GeneralName[]{name};
    }

    @Override
    public ASN1Primitive toAsn1Primitive() {
        return new org.bouncycastle.asn1.o1(names);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String sep = Strings.lineSeparator();

        buf.append("GeneralNames:");
        buf.append(sep);

        // Two names print as a header line followed by two lines, each indented four spaces.
        for (int i = 0; i != names.length; i++) {
            buf.append("    ");
            buf.append(names[i]);
            buf.append(sep);
        }
        return buf.toString();
    }
}
