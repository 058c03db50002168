/*
 * Holds one of three alternatives and encodes as whichever object it stores: a ParamsSequence kept
 * as is, or an IssuerIdentifier or PairSequence wrapped in r1 with the numbers 0 and 1. fromObject
 * picks the alternative from the argument's runtime type and, for b0, from F(). The getters
 * reverse this, returning the matching alternative or null.
 */
package unnamed;

import org.bouncycastle.asn1.b0;
import org.bouncycastle.asn1.r1;
import org.bouncycastle.asn1.t;
import org.bouncycastle.asn1.w;

public class OriginatorChoice
    extends AbstractAsn1Object
    implements Asn1Choice
{
    /**
     * Set only by the constructors and never reassigned; toAsn1Primitive and all three getters
     * read it.
     */
    private Asn1Encodable choice;

    public OriginatorChoice(
        ParamsSequence id)
    {
        this.choice = id;
    }

    public OriginatorChoice(
        IssuerIdentifier     name)
    {
        this.choice = new r1(false, 0, name);
    }

    public OriginatorChoice(
        PairSequence  key)
    {
        this.choice = new r1(false, 1, key);
    }

    public static OriginatorChoice fromObject(
        Object  o)
    {
        // Null and existing instances pass straight through, so fromObject(null) returns null
        // instead of throwing.
        if (o == null || o instanceof OriginatorChoice)
        {
            return (OriginatorChoice)o;
        }

        if (o instanceof ParamsSequence || o instanceof w)
        {
            return new OriginatorChoice(ParamsSequence.getInstance(o));
        }

        if (o instanceof b0)
        {
            b0 tagObj = (b0)o;

            // An F() value of 0 selects the IssuerIdentifier alternative and 1 selects
            // PairSequence; any other value falls through to the exception.
            if (tagObj.F() == 0)
            {
                return new OriginatorChoice(IssuerIdentifier.getInstanceTagged(tagObj, false));
            }

            if (tagObj.F() == 1)
            {
                return new OriginatorChoice(PairSequence.getInstanceTagged(tagObj, false));
            }
        }

        // Reached for unrecognised types and for b0 values whose F() is neither 0 nor 1.
        throw new IllegalArgumentException("Invalid OriginatorIdentifierOrKey: " + o.getClass().getName());
    }

    public static OriginatorChoice fromTagged(
        b0          o,
        boolean         isExplicit)
    {
        if (!isExplicit)
        {
            throw new IllegalArgumentException("Can't implicitly tag OriginatorIdentifierOrKey");
        }

        return OriginatorChoice.fromObject(o.D());
    }

    @Override
    public t toAsn1Primitive()
    {
        return choice.toAsn1Primitive();
    }

    public ParamsSequence getSubjectKeyIdentifier()
    {
        if (choice instanceof ParamsSequence)
        {
            return (ParamsSequence)choice;
        }

        return null;
    }

    public PairSequence getOriginatorKey()
    {
        if (choice instanceof b0 && ((b0)choice).F() == 1)
        {
            return PairSequence.getInstanceTagged((b0)choice, false);
        }

        return null;
    }

    public IssuerIdentifier   getIssuerIdentifier()
    {
        if (choice instanceof b0 && ((b0)choice).F() == 0)
        {
            return IssuerIdentifier.getInstanceTagged((b0)choice, false);
        }

        return null;
    }
}
