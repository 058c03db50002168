package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

/**
 * Reads FLAC frame headers, providing access to the block size, sample rate and sample/frame number of the frame.
 */
public final class FlacFrameHeaderReader {

    public static final class SampleNumberHolder {
        public long sampleNumber;
    }

    /**
     * Checks whether {@code data} holds the beginning of a valid FLAC frame header and, if so, populates
     * {@code sampleNumberHolder} with information from the header.
     *
     * @param data               The data to check for a frame header.
     * @param streamInfo         The stream-level metadata for the stream.
     * @param firstFrameSyncCode The sync code of the first FLAC frame in the stream.
     * @param sampleNumberHolder A holder for the frame/sample number.
     * @return True if the data holds the beginning of a valid frame header, false otherwise.
     */
    public static boolean checkAndReadFrameHeader(
            ParsableBuffer data, ChunkIndex2 streamInfo, int firstFrameSyncCode, SampleNumberHolder sampleNumberHolder) {
        // The start position is kept so the CRC-8 check at the end covers the header from its
        // first byte, even when the buffer does not begin at 0.
        int frameStartPosition = data.getPosition();
        // The four fixed header bytes are read at once: the top 16 bits are the sync code and the
        // low 16 bits hold the packed keys below.
        long frameHeaderBytes = data.readUnsignedInt();
        long frameSyncCode = frameHeaderBytes >>> 16;
        // Comparing against the first frame's code also requires the same blocking-strategy bit as
        // the first frame.
        if (frameSyncCode != firstFrameSyncCode) {
            return false;
        }

        // The low bit of the sync code is the blocking strategy: 1 means the coded number is a
        // sample number, 0 means it is a frame number.
        boolean isVariableBlockSize = (frameSyncCode & 1) == 1;
        // Layout of the low 16 bits: 4 bits block size, 4 bits sample rate, 4 bits channels, 3
        // bits bit depth, 1 reserved bit.
        int blockSizeKey = (int) ((frameHeaderBytes >> 12) & 0xF);
        int sampleRateKey = (int) ((frameHeaderBytes >> 8) & 0xF);
        int channelAssignmentKey = (int) ((frameHeaderBytes >> 4) & 0xF);
        int bitsPerSampleKey = (int) ((frameHeaderBytes >> 1) & 0x7);
        int reservedBits = (int) (frameHeaderBytes & 1);

        // Order matters: the remaining checks read the variable fields in header order (coded
        // number, extra block-size bytes, extra sample-rate bytes, CRC). Short-circuiting stops
        // reading at the first failure.
        return isChannelCountValid(channelAssignmentKey, streamInfo)
                && isBitDepthValid(bitsPerSampleKey, streamInfo)
                && reservedBits == 0
                && readSampleNumberField(data, streamInfo, isVariableBlockSize, sampleNumberHolder)
                && isBlockSizeValid(data, streamInfo, blockSizeKey)
                && isSampleRateValid(data, streamInfo, sampleRateKey)
                && isCrc8Valid(data, frameStartPosition);
    }

    /**
     * Peeks up to 16 bytes from {@code input}, tests whether they include a valid FLAC frame header, and
     * returns whether they do.
     *
     * @param input              The extractor input from which the header should be read.
     * @param streamInfo         The {@link ChunkIndex2} for the stream the header is being read from.
     * @param firstFrameSyncCode The sync code of the first FLAC frame in the stream.
     * @param sampleNumberHolder A holder to populate with the frame/sample number.
     * @return Whether the peeked bytes include a valid FLAC frame header.
     * @throws IOException If there is a problem peeking {@code input}.
     */
    public static boolean peekFrameHeader(
            PeekableInput input, ChunkIndex2 streamInfo, int firstFrameSyncCode,
            SampleNumberHolder sampleNumberHolder)
            throws IOException {
        long position = input.getPeekPosition();
        byte[] scratch = new byte[2];
        input.peekFully(scratch, 0, 2);
        int frameSyncCode = ((scratch[0] & 0xFF) << 8) | (scratch[1] & 0xFF);
        if (frameSyncCode != firstFrameSyncCode) {
            // Resets and re-advances so the peek position is left where it was on entry.
            input.resetPeekPosition();
            int bytesToPeek = (int) (position - input.getPosition());
            input.advancePeekPosition(bytesToPeek);
            return false;
        }

        // 16 bytes fits the longest header: 4 fixed, up to 7 coded-number, 2 block-size, 2
        // sample-rate and 1 CRC byte.
        ParsableBuffer frameStartBuffer = new ParsableBuffer(16);
        System.arraycopy(scratch, /* srcPos= */ 0, frameStartBuffer.getData(), /* destPos= */ 0, 2);
        // The limit bounds later reads to what was actually peeked, which can be less near the end
        // of input.
        frameStartBuffer.setLimit(InputReadUtils.peekToLength(input, frameStartBuffer.getData(), 2, 14));
        // Restores the entry peek position so a successful check leaves the input as it was.
        input.resetPeekPosition();
        int bytesToPeek = (int) (position - input.getPosition());
        input.advancePeekPosition(bytesToPeek);
        return checkAndReadFrameHeader(frameStartBuffer, streamInfo, firstFrameSyncCode, sampleNumberHolder);
    }

    /**
     * Reads the first sample/block number of the frame the {@link PeekableInput input} is currently pointing to.
     *
     * @throws ParserException under bad data conditions.
     * @throws IOException     if reading from the input fails.
     */
    public static long readFirstSampleNumber(PeekableInput input, ChunkIndex2 streamInfo)
            throws IOException {
        input.resetPeekPosition();
        /* Skip the first byte and read the second one to find the blocking strategy. */
        input.advancePeekPosition(1);
        byte[] scratch = new byte[1];
        input.peekFully(scratch, 0, 1);
        boolean hasVariableBlockSize = (scratch[0] & 0x01) == 0x01;
        /* Skip two more bytes, then read the next 6 or 7 bytes. */
        input.advancePeekPosition(2);
        // A coded frame number takes at most 6 bytes, and a sample number at most 7.
        int sampleNumberFieldLength = hasVariableBlockSize ? 7 : 6;
        ParsableBuffer sampleNumberData = new ParsableBuffer(sampleNumberFieldLength);
        sampleNumberData.setLimit(InputReadUtils.peekToLength(input, sampleNumberData.getData(), 0, sampleNumberFieldLength));
        // The peek position goes back to the read position, so nothing is consumed.
        input.resetPeekPosition();

        SampleNumberHolder sampleNumberHolder = new SampleNumberHolder();
        if (!readSampleNumberField(sampleNumberData, streamInfo, hasVariableBlockSize, sampleNumberHolder)) {
            throw new ParserException();
        }
        return sampleNumberHolder.sampleNumber;
    }

    /**
     * Returns the block size for {@code blockSizeKey}, reading the extra header bytes from
     * {@code frameStartBlock} where the key requires it, or -1 for an invalid key.
     *
     * @return The block size.
     */
    public static int getBlockSizeFromCode(ParsableBuffer frameStartBlock, int blockSizeKey) {
        // Examples: key 3 gives 576 << 1 = 1152 and key 10 gives 256 << 2 = 1024. Keys 6 and 7
        // read one or two more bytes, plus 1, giving 1..256 or 1..65536. Key 0 gives -1.
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (blockSizeKey - 2);
            case 6:
                return frameStartBlock.readUnsignedByte() + 1;
            case 7:
                return frameStartBlock.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

    private static boolean isBitDepthValid(int bitsPerSampleKey, ChunkIndex2 streamInfo) {
        // Key 0 means the frame defers to the stream's bit depth, so it is always accepted.
        return bitsPerSampleKey == 0 || bitsPerSampleKey == streamInfo.bitsPerSampleLookupKey;
    }

    private static boolean isBlockSizeValid(
            ParsableBuffer blockSizeAndSampleNumberData, ChunkIndex2 streamInfo, int blockSizeKey) {
        int blockSize = getBlockSizeFromCode(blockSizeAndSampleNumberData, blockSizeKey);
        return blockSize != -1 && blockSize <= streamInfo.maxBlockSize;
    }

    private static boolean isSampleRateValid(
            ParsableBuffer sampleRateData, ChunkIndex2 streamInfo, int sampleRateKey) {
        int expectedSampleRate = streamInfo.sampleRate;
        // Keys 12 to 14 consume extra header bytes, which must happen before the CRC is read.
        // Examples: key 12 with byte 44 gives 44000, and key 14 with 4410 gives 44100.
        if (sampleRateKey == 0) {
            // No sample rate in the frame header, nothing to check.
            return true;
        } else if (sampleRateKey <= 11) {
            // Sample rate codes [1,11] must match the stream's lookup key.
            return sampleRateKey == streamInfo.sampleRateLookupKey;
        } else if (sampleRateKey == 12) {
            // The sample rate is 1000 times the next byte in the frame header.
            return sampleRateData.readUnsignedByte() * 1000 == expectedSampleRate;
        } else if (sampleRateKey <= 14) {
            // The sample rate is the next two bytes in the frame header (possibly multiplied by 10).
            int sampleRate = sampleRateData.readUnsignedShort();
            if (sampleRateKey == 14) {
                sampleRate *= 10;
            }
            return sampleRate == expectedSampleRate;
        } else {
            // Key 15 is invalid.
            return false;
        }
    }

    private static boolean isChannelCountValid(int channelAssignmentKey, ChunkIndex2 streamInfo) {
        // Keys 0 to 7 mean key + 1 independent channels. Keys 8 to 10 are two-channel modes, and
        // keys 11 to 15 are rejected.
        if (channelAssignmentKey <= 7) {
            return channelAssignmentKey == streamInfo.channels - 1;
        } else {
            return channelAssignmentKey <= 10 && streamInfo.channels == 2;
        }
    }

    private static boolean isCrc8Valid(ParsableBuffer frameStartBlock, int frameStartOffset) {
        // The CRC byte comes straight after the last header field. It is checked over the bytes
        // from the frame start up to, but not including, itself.
        int crc = frameStartBlock.readUnsignedByte();
        int frameStartBlockSize = frameStartBlock.getPosition();
        return crc
                == ChecksumUtil.crc8(frameStartBlock.getData(), frameStartOffset, frameStartBlockSize - 1, /* initialValue= */ 0);
    }

    private static boolean readSampleNumberField(
            ParsableBuffer sampleNumberData, ChunkIndex2 streamInfo, boolean hasVariableBlockSize,
            SampleNumberHolder sampleNumberHolder) {
        long rawSampleOrFrameNumber;
        try {
            // A malformed coded number rejects the header instead of throwing.
            rawSampleOrFrameNumber = sampleNumberData.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }

        // With fixed blocking, the frame number is scaled by maxBlockSize. For example, frame 10
        // with blocks of 4096 starts at sample 40960.
        sampleNumberHolder.sampleNumber =
                hasVariableBlockSize ? rawSampleOrFrameNumber : rawSampleOrFrameNumber * streamInfo.maxBlockSize;
        return true;
    }
}
