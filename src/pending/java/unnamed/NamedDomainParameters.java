/*
 * Adds a name to DomainParameters; curve, g, n, h and seed pass unchanged to the superclass
 * constructor.
 */
package unnamed;

import java.math.BigInteger;

public class NamedDomainParameters extends DomainParameters {
    private String name;

    public NamedDomainParameters(String name, Curve curve, CurvePoint g, BigInteger n, BigInteger h, byte[] seed) {
        super(curve, g, n, h, seed);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
