/*
 * Subtype of g whose s rebuilds its parts into a c2 sequence.
 */
package org.bouncycastle.asn1;

public class z1 extends g {
    public z1(c2 sequence) {
        super(sequence);
    }

    public z1(e vector) {
        this(a2.a(vector));
    }

    public z1(q first, m second, t third, int tagNo, t external) {
        super(first, second, third, tagNo, external);
    }

    @Override
    t r() {
        return this;
    }

    @Override
    w s() {
        // Adds each non-null field in the order a, b, c_3, then always appends a g2 built from d
        // and e, whose first argument is true only when d is 0.
        e vector = new e(4);
        q first = this.a;
        if (null != first) {
            vector.a(first);
        }

        m second = this.b;
        if (null != second) {
            vector.a(second);
        }

        t third = this.c_3;
        if (null != third) {
            vector.a(third.r());
        }

        vector.a(new g2(0 == this.d, this.d, this.e));
        return new c2(vector);
    }
}
