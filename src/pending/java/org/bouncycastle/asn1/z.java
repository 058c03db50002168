/*
 * ASN.1 string type over a raw byte array, with equality and hash taken from the bytes and the
 * string form from Strings.b. The static g0 builds instances from a k1 via s, which wraps the
 * bytes in a q1 without copying, and encoding writes the bytes under tag number 20.
 */
package org.bouncycastle.asn1;

import java.io.IOException;

import org.bouncycastle.util.Strings;

import unnamed.ArrayUtils;

public abstract class z extends t implements unnamed.DerOutputStream {
    static final g0 b = new g0(z.class, 20) {
        @Override
        t d(k1 obj) {
            return z.s(obj.v());
        }
    };
    final byte[] a;

    z(byte[] bytes, boolean copy) {
        // With copy false the caller's array is shared, so later changes to it show in this
        // object.
        this.a = copy ? ArrayUtils.clone(bytes) : bytes;
    }

    static z s(byte[] bytes) {
        return new q1(bytes, false);
    }

    @Override
    public final String e() {
        return Strings.b(this.a);
    }

    @Override
    public final int hashCode() {
        return ArrayUtils.hashCode(this.a);
    }

    @Override
    final boolean i(t other) {
        if (!(other instanceof z)) {
            return false;
        } else {
            z that = (z) other;
            return ArrayUtils.areEqual(this.a, that.a);
        }
    }

    @Override
    final void j(s out, boolean withTag) throws IOException {
        out.o(withTag, 20, this.a);
    }

    @Override
    final boolean k() {
        return false;
    }

    @Override
    final int m(boolean withTag) {
        return s.g(withTag, this.a.length);
    }

    @Override
    public String toString() {
        return this.e();
    }
}
