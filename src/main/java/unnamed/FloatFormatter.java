/*
 * Formats a float as ASCII decimal text with up to five fraction digits into a caller-supplied
 * byte array, adding no terminator. The static power-of-ten tables drive both rounding and digit
 * extraction: formatFloat splits the value into an integer part and a rounded fraction, digitCount
 * finds the leading power for the integer part, and writeDigits emits digits from that power
 * downward.
 */
package unnamed;

// Writes a float as ASCII decimal text into a byte buffer.
public class FloatFormatter {
    private static final long[] longPowersOf10;
    private static final int[] intPowersOf10;

    static {
        // 19 entries cover 10^0 to 10^18, the largest power of ten a long can hold.
        longPowersOf10 = new long[19];
        longPowersOf10[0] = 1L;

        int i;
        for(i = 1; i < longPowersOf10.length; ++i) {
            longPowersOf10[i] = longPowersOf10[i - 1] * 10L;
        }

        // 10^0 to 10^9, all within int range.
        intPowersOf10 = new int[10];
        intPowersOf10[0] = 1;

        for(i = 1; i < intPowersOf10.length; ++i) {
            intPowersOf10[i] = intPowersOf10[i - 1] * 10;
        }

    }

    // Returns the end position in the buffer, or -1 if the value cannot be formatted.
    public static int formatFloat(float value, int decimals, byte[] buffer) {
        if (Float.isNaN(value)) {
            return -1;
        } else if (Float.isInfinite(value)) {
            return -1;
        } else if (value > 9.223372E18F) {
            return -1;
        } else if (value <= -9.223372E18F) {
            return -1;
        } else if (decimals > 5) {
            return -1;
        } else {
            int pos = 0;
            // The cast truncates toward zero, so -2.7 gives -2, which the sign branch turns into
            // 2.
            long intPart = (long)value;
            if (value < 0.0F) {
                buffer[pos++] = 45;
                intPart = -intPart;
            }

            // With decimals 2 and value 3.996, fraction is about 0.996 and scaled about 100.1, so
            // fractionDigits 100 reaches 10^2; intPart becomes 4, fractionDigits 0, and only "4"
            // is written.
            double fraction = (double)Math.abs(value) - (double)intPart;
            double scaled = fraction * (double)longPowersOf10[decimals] + 0.5D;
            long fractionDigits = (long)scaled;
            if (fractionDigits >= longPowersOf10[decimals]) {
                ++intPart;
                fractionDigits -= longPowersOf10[decimals];
            }

            int digitIndex = digitCount(intPart);
            pos = writeDigits(intPart, digitIndex, false, buffer, pos);
            // A zero fraction or zero decimals omits the decimal point entirely.
            if (fractionDigits > 0L && decimals > 0) {
                buffer[pos++] = 46;
                // Starting at index decimals-1 keeps leading zeros: with decimals 3 and
                // fractionDigits 50 it writes 0 and 5, then stops before the trailing 0, giving
                // ".05".
                pos = writeDigits(fractionDigits, decimals - 1, true, buffer, pos);
            }

            return pos;
        }
    }

    // Writes digits from the given power of ten down; with trimTrailingZeros it stops once the rest is zero.
    private static int writeDigits(long value, int digitIndex, boolean trimTrailingZeros, byte[] buffer, int pos) {
        long remaining;
        // The long loop runs while the remainder exceeds int range or the index is past the int
        // table; the int loop then writes the remaining digits.
        for(remaining = value; (remaining > 2147483647L || digitIndex >= intPowersOf10.length) && (!trimTrailingZeros || remaining > 0L); --digitIndex) {
            long digit = remaining / longPowersOf10[digitIndex];
            remaining -= digit * longPowersOf10[digitIndex];
            buffer[pos++] = (byte)((int)(48L + digit));
        }

        int remainingInt = (int)remaining;

        for(; digitIndex >= 0 && (!trimTrailingZeros || remainingInt > 0); --digitIndex) {
            int digit = remainingInt / intPowersOf10[digitIndex];
            remainingInt -= digit * intPowersOf10[digitIndex];
            buffer[pos++] = (byte)(48 + digit);
        }

        return pos;
    }

    // Returns the index of the highest power of ten that is not greater than the value.
    private static int digitCount(long value) {
        // Values 0 through 9 give 0 and 250 gives 2; values of 10^18 or more give 18.
        for(int i = 0; i < longPowersOf10.length - 1; ++i) {
            if (value < longPowersOf10[i + 1]) {
                return i;
            }
        }

        return longPowersOf10.length - 1;
    }
}
