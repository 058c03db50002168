/*
 * Wraps one of two ASN.1 choice alternatives and stores its encoding when constructed. A
 * NameSequence contributes its own primitive. An AlternativeForm is wrapped in another ASN.1
 * object built from it, and that object is returned as the primitive. The original alternative
 * stays available through getTarget.
 */
package unnamed;

public class AsnHolder
        extends AbstractAsn1Object
        implements ChoiceMarker
{
    Asn1Encodable target;
    org.bouncycastle.asn1.t encodable;

    public AsnHolder(NameSequence target)
    {
        this.target = target;
        this.encodable = target.toAsn1Primitive();
    }

    public AsnHolder(AlternativeForm target)
    {
        this.target = target;
        this.encodable =
                new org.bouncycastle.asn1.r1(false, 0, target);
    }

    /**
     * Null and existing holders are returned unchanged. Other inputs are converted by the first
     * type check that matches, and any other type throws IllegalArgumentException naming its
     * class. Tagged inputs become AlternativeForm holders; the last ASN.1 type becomes a
     * NameSequence holder.
     */
    public static AsnHolder getInstance(Object obj)
    {
        if (obj == null || obj instanceof AsnHolder)
        {
            return (AsnHolder)obj;
        }
        else if (obj instanceof AlternativeForm)
        {
            return new AsnHolder(AlternativeForm.getInstance(obj));
        }
        else if (obj instanceof NameSequence)
        {
            return new AsnHolder((NameSequence)obj);
        }
        else if (obj instanceof org.bouncycastle.asn1.b0)
        {
            return new AsnHolder(AlternativeForm.fromTagged((org.bouncycastle.asn1.b0)obj, false));
        }
        else if (obj instanceof org.bouncycastle.asn1.w)
        {
            return new AsnHolder(NameSequence.getInstance(obj));
        }

        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }

    @Override
    public org.bouncycastle.asn1.t toAsn1Primitive()
    {
        return encodable;
    }

    public Asn1Encodable getTarget()
    {
        return target;
    }
}
