// Stand-in for the unrar library's com.github.awxkee.unrar.UnrarCallback: gets an entry's data, then close() when the entry (or the listing) is done.
package com.github.awxkee.unrar;

import java.nio.ByteBuffer;

public interface UnrarCallback {
    void processData(ByteBuffer buffer, int length);

    void close();
}
