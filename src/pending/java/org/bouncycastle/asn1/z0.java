/*
 * Wraps a b0 via a; q and r both return this object unchanged.
 */
package org.bouncycastle.asn1;

public class z0 extends a {
    z0(b0 source) {
        super(source);
    }

    @Override
    t q() {
        return this;
    }

    @Override
    t r() {
        return this;
    }
}
