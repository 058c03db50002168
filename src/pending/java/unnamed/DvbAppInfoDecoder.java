/*
 * Decodes an application information table section into Metadata. decode checks the first byte for
 * the table id and then hands the buffer to parseAppInfoSection. That method walks the entries up
 * to the section end and, within each entry, walks its descriptors. From two descriptor kinds it
 * collects a url and a base url, and it emits one AppInfoTable for each entry that yields both.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Decoder for application information table (AIT) sections. */
public final class DvbAppInfoDecoder extends MetadataDecoder {

    /**
     * Returns null when no entry produced both strings.
     */
    @Nullable
    private static Metadata parseAppInfoSection(BitReader sectionData) {
        sectionData.skipBits(12);

        int sectionNumberExtension = sectionData.readBits(12);
        // The loop end is the current position plus the 12-bit length, minus 4, so the last 4
        // units of the section are never parsed as entries.
        int endOfSection =
            sectionData.getPosition() + sectionNumberExtension - 4;

        sectionData.skipBits(44);
        // Skips a variable-length block whose size comes from the 12 bits just read.
        sectionData.skipBytes(sectionData.readBits(12));
        sectionData.skipBits(16);
        List<AppInfoTable> appInfoTables = new ArrayList<>();
        while (sectionData.getPosition() < endOfSection) {
            sectionData.skipBits(48);
            int applicationType = sectionData.readBits(8);
            sectionData.skipBits(4);
            int appDescriptorLoopLength = sectionData.readBits(12);
            int descriptorsEndPosition = sectionData.getPosition() + appDescriptorLoopLength;
            // url and baseUrl are reset for each entry, so strings never carry over from one entry
            // into the next.
            String url = null;
            String baseUrl = null;
            while (sectionData.getPosition() < descriptorsEndPosition) {
                int descriptorTag = sectionData.readBits(8);
                int descriptorLength = sectionData.readBits(8);
                int nextDescriptorIndex = sectionData.getPosition() + descriptorLength;
                // Tag 0x02 carries the url only when its 16-bit profile equals 0x03; with any
                // other profile the descriptor is skipped by the reposition below.
                if (descriptorTag == 0x02) {
                    int applicationProfile = sectionData.readBits(16);
                    sectionData.skipBits(8);
                    if (applicationProfile == 0x03) {
                        while (sectionData.getPosition() < nextDescriptorIndex) {
                            int urlBaseLength = sectionData.readBits(8);
                            // If one descriptor holds several url blocks, the last one read wins.
                            url = sectionData.readString(urlBaseLength, CharsetConstants.DEFAULT_CHARSET);
                            int linkBaseUrlSize = sectionData.readBits(8);
                            // ignore url extension info
                            for (int j = 0; j < linkBaseUrlSize; j++) {
                                int size = sectionData.readBits(8);
                                sectionData.skipBytes(size);
                            }
                        }
                    }
                } else if (descriptorTag == 0x15) {
                    baseUrl = sectionData.readString(descriptorLength, CharsetConstants.DEFAULT_CHARSET);
                }

                // Moves to the next descriptor whatever was read, using the end computed from the
                // descriptor's length. Positions from getPosition are scaled by 8 before
                // setPosition.
                sectionData.setPosition(nextDescriptorIndex * 8);
            }
            sectionData.setPosition(descriptorsEndPosition * 8);
            if (url != null && baseUrl != null) {
                // The stored value joins the two strings as url followed by baseUrl.
                appInfoTables.add(new AppInfoTable(applicationType, url + baseUrl));
            }
        }
        return !appInfoTables.isEmpty() ? new Metadata(appInfoTables) : null;
    }

    @Nullable
    @Override
    protected Metadata decode(DecoderInput inputBuffer, ByteBuffer buffer) {
        // 0x74 is the AIT table id.
        if (buffer.get() != 0x74) {
            return null;
        }
        BitReader sectionData = new BitReader(buffer.array(), buffer.limit());
        return parseAppInfoSection(sectionData);
    }
}
