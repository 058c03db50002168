package com.github.awxkee.unrar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class RarFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsAndExtractsAStoredRar() throws Exception {
        File rar = tmp.newFile("two.rar");
        Files.write(rar.toPath(), storedRar("a.txt", "hello", "docs\\b.txt", "second file"));
        int[] closes = new int[1];
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        UnrarCallback callback = new UnrarCallback() {
            @Override
            public void processData(ByteBuffer buffer, int length) {
                byte[] b = new byte[length];
                buffer.get(b);
                seen.write(b, 0, length);
            }

            @Override
            public void close() {
                closes[0]++;
            }
        };

        List<String> names = new ArrayList<>();
        for (RarEntry e : new RarFile(rar.getPath()).getEntries(callback)) {
            names.add(e.getName());
        }
        assertEquals(List.of("a.txt", "docs\\b.txt"), names);
        assertEquals(1, closes[0]);

        File out = tmp.newFolder("out");
        new RarFile(rar.getPath()).extract(out.getPath(), callback);
        assertEquals(3, closes[0]);
        assertEquals("hello", new String(Files.readAllBytes(new File(out, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("second file", new String(Files.readAllBytes(new File(out, "docs/b.txt").toPath()), StandardCharsets.UTF_8));
        assertArrayEquals("hellosecond file".getBytes(StandardCharsets.UTF_8), seen.toByteArray());
    }

    /** A RAR 4 archive whose files are stored (method 0x30), written block by block. */
    private static byte[] storedRar(String... nameAndText) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        block(out, ByteBuffer.allocate(11).put((byte) 0x73).putShort(le(0)).putShort(le(13)).putShort(le(0)).putInt(0).array());
        for (int i = 0; i < nameAndText.length; i += 2) {
            byte[] name = nameAndText[i].getBytes(StandardCharsets.US_ASCII);
            byte[] data = nameAndText[i + 1].getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteBuffer h = ByteBuffer.allocate(30 + name.length)
                    .put((byte) 0x74).putShort(le(0x8000)).putShort(le(32 + name.length))
                    .putInt(Integer.reverseBytes(data.length)).putInt(Integer.reverseBytes(data.length))
                    .put((byte) 2).putInt(Integer.reverseBytes((int) crc.getValue()))
                    .putInt(Integer.reverseBytes(0x5a210000)).put((byte) 20).put((byte) 0x30)
                    .putShort(le(name.length)).putInt(Integer.reverseBytes(0x20)).put(name);
            block(out, h.array());
            out.writeBytes(data);
        }
        block(out, new byte[]{0x7b, 0x00, 0x40, 0x07, 0x00});
        return out.toByteArray();
    }

    /** Writes a header: the low 16 bits of its CRC32, then the header itself. */
    private static void block(ByteArrayOutputStream out, byte[] header) {
        CRC32 crc = new CRC32();
        crc.update(header);
        int c = (int) crc.getValue();
        out.write(c & 0xff);
        out.write((c >> 8) & 0xff);
        out.writeBytes(header);
    }

    private static short le(int v) {
        return Short.reverseBytes((short) v);
    }
}
