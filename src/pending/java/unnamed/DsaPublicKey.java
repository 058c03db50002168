/*
 * Holds the DSA public value y with its domain parameters, passing true to the superclass.
 */
package unnamed;

import java.math.BigInteger;

public class DsaPublicKey extends KeyParameters {
    private BigInteger y;

    public DsaPublicKey(BigInteger y, DomainParameters param) {
        super(true, param);
        this.y = y;
    }

    public BigInteger getY() {
        return y;
    }
}
