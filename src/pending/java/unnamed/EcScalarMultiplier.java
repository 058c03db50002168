/*
 * Base for elliptic-curve point multiplication that handles the scalar's sign and passes only
 * positive scalars to the subclass.
 */
package unnamed;

import java.math.BigInteger;

public abstract class EcScalarMultiplier implements PointMultiplier {
    protected EcPoint normalize(EcPoint point) {
        return PointChecks.checkResult(point);
    }

    public EcPoint multiply(EcPoint point, BigInteger k) {
        int sign = k.signum();
        // A zero k or an infinite point gives the curve's infinity; for k = -3 the result is 3P
        // negated.
        if (sign != 0 && !point.isInfinity()) {
            EcPoint result = this.multiplyPositive(point, k.abs());
            if (sign <= 0) {
                result = result.negate();
            }

            return this.normalize(result);
        } else {
            return point.getCurve().getInfinity();
        }
    }

    protected abstract EcPoint multiplyPositive(EcPoint point, BigInteger k);
}
