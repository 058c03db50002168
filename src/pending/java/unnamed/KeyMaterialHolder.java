/*
 * Value holder for key material made of optional certificate parameters, a public value and a
 * seed. Equality and hashing cover all three fields and tolerate null params and public value.
 */
package unnamed;

import java.math.BigInteger;

class KeyMaterialHolder
    implements KeyMaterial
{
    private CertificateHolder params;
    private BigInteger publicValue;
    private byte[] seed;

    /**
     * Leaves seed null.
     */
    public KeyMaterialHolder(CertificateHolder params, BigInteger publicValue)
    {
        this.setParams(params, publicValue);
    }

    public KeyMaterialHolder(CertificateHolder params, BigInteger publicValue, byte[] seed)
    {
        this.setParams(params, publicValue);
        this.setSeed(seed);
    }

    /**
     * Leaves params and publicValue null.
     */
    public KeyMaterialHolder(byte[] seed)
    {
        this.setSeed(seed);
    }

    private boolean equalObjects(Object obj1, Object obj2)
    {
        // Two nulls are equal; a null and a non-null are not.
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    private void setParams(CertificateHolder params, BigInteger publicValue)
    {
        this.params = params;
        this.publicValue = publicValue;
    }

    private void setSeed(byte[] seed)
    {
        this.seed = seed;
    }

    public Object clone()
    {
        // The copy shares the same params, public value and seed array references rather than
        // copying them.
        return new KeyMaterialHolder(this.params, this.publicValue, this.seed);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof KeyMaterialHolder))
        {
                return false;
        }

        KeyMaterialHolder other = (KeyMaterialHolder)obj;
        return ArrayUtils.areEqual(this.seed, other.seed)
            && equalObjects(this.publicValue, other.publicValue)
            && equalObjects(this.params, other.params);
    }

    public int hashCode()
    {
        // XOR-combines the seed hash with the hashes of the non-null fields, so equal objects hash
        // alike.
        int code = ArrayUtils.hashCode(seed);

        if (publicValue != null)
        {
            code = code ^ publicValue.hashCode();
        }

        if (params != null)
        {
            code = code ^ params.hashCode();
        }

        return code;
    }
}
