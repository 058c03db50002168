/*
 * Output contract with chainable writers for names, fields, raw fields and triples, each returning
 * the writer. Void calls cover boolean fields, writing to a Writer or an OutputStream, and
 * closing. Every method declares IOException, IllegalArgumentException and IllegalStateException,
 * so callers must be ready for all three.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public interface StructuredWriter {
    StructuredWriter writeTriple(String str, String str2, String str3) throws IOException, IllegalArgumentException, IllegalStateException;

    void writeTo(Writer writer) throws IOException, IllegalArgumentException, IllegalStateException;

    StructuredWriter writeField(String str, String str2) throws IOException, IllegalArgumentException, IllegalStateException;

    void close() throws IOException, IllegalArgumentException, IllegalStateException;

    StructuredWriter writeName(String str) throws IOException, IllegalArgumentException, IllegalStateException;

    StructuredWriter writeFieldRaw(String str, String str2) throws IOException, IllegalArgumentException, IllegalStateException;

    void writeStream(OutputStream outputStream, String str) throws IOException, IllegalArgumentException, IllegalStateException;

    void writeBooleanField(String str, Boolean bool) throws IOException, IllegalArgumentException, IllegalStateException;
}
