/*
 * Segments are pulled from the parser one at a time by the private helper, and each one is opened
 * only when the stream before it reaches its end. Flag b ensures the first segment is fetched at
 * most once, so once the last segment is done the stream keeps returning -1.
 */
package org.bouncycastle.asn1;

import java.io.IOException;
import java.io.InputStream;

// Reads the contents of consecutive segments delivered by the parser as one stream.
class y0 extends InputStream {
    private InputStream c = null;
    // true until the first segment has been opened
    private boolean b = true;
    private final y a;

    y0(y parser) {
        this.a = parser;
    }

    private unnamed.InputStreamDataSource a() throws IOException {
        // Null means no more segments; any other object that is not an InputStreamDataSource ends
        // the read with an IOException.
        unnamed.Asn1Encodable obj = this.a.g();
        if (obj == null) {
            return null;
        } else if (obj instanceof unnamed.InputStreamDataSource) {
            return (unnamed.InputStreamDataSource) obj;
        } else {
            throw new IOException("unknown object encountered: " + obj.getClass());
        }
    }

    @Override
    public int read() throws IOException {
        unnamed.InputStreamDataSource segment;
        if (this.c == null) {
            if (!this.b) {
                return -1;
            }

            segment = this.a();
            if (segment == null) {
                return -1;
            }

            this.b = false;
            this.c = segment.openInputStream();
        }

        int value;
        // Empty segments are skipped, because a stream that ends at once makes the loop open the
        // next one.
        while ((value = this.c.read()) < 0) {
            segment = this.a();
            if (segment == null) {
                this.c = null;
                return -1;
            }

            this.c = segment.openInputStream();
        }

        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.c == null) {
            if (!this.b) {
                return -1;
            }

            unnamed.InputStreamDataSource first = this.a();
            if (first == null) {
                return -1;
            }

            this.b = false;
            this.c = first.openInputStream();
        }

        int total = 0;

        while (true) {
            int count;
            // Fills the buffer across segment boundaries and returns only when length bytes are
            // read or the segments run out.
            while ((count = this.c.read(buffer, offset + total, length - total)) < 0) {
                unnamed.InputStreamDataSource next = this.a();
                if (next == null) {
                    this.c = null;
                    // Bytes already copied are returned even when the last segment ends; -1 comes
                    // only when none were read.
                    return total >= 1 ? total : -1;
                }

                this.c = next.openInputStream();
            }

            total += count;
            if (total == length) {
                return total;
            }
        }
    }
}
