/*
 * Wraps a BigInteger and reports code 1 for it; equality and hash code both come from the wrapped
 * value, so two instances holding equal numbers compare equal and hash alike.
 */
package unnamed;

import java.math.BigInteger;

/**
 * {@link CodedValue} holding a BigInteger.
 */
class BigIntegerValue implements CodedValue
{
    protected final BigInteger value;

    BigIntegerValue(BigInteger value)
    {
        this.value = value;
    }

    @Override
    public int getCode()
    {
        return 1;
    }

    @Override
    public BigInteger getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BigIntegerValue)) {
            return false;
        }
        BigIntegerValue that = (BigIntegerValue) o;
        return this.value.equals(that.value);
    }

    @Override
    public int hashCode()
    {
        return value.hashCode();
    }
}
