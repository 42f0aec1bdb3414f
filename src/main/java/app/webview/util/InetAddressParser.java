/*
 * Parses the IPv6 text between two indexes of a string into a 16-byte InetAddress, allowing one
 * "::" compression and a dotted IPv4 tail, and returns null on malformed input. parseIpv6 writes
 * hextets into a byte array, calls parseIpv4 for the tail, then shifts the bytes after the
 * compression point to the end. The other static helpers scan for delimiter characters, check
 * array bounds and convert hex digits.
 */
package app.webview.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class InetAddressParser {

    /**
     * Returns the first index in [start, end) whose char occurs in chars, or end if none does; for
     * example indexOfAny(0, 5, "ab:cd", ":") is 2.
     */
    public static int indexOfAny(int start, int end, String str, String chars) {
        for (int i = start ; i < end ; i++) {
            if (chars.indexOf(str.charAt(i)) != -1) {
                return i;
            }
        }
        return end;
    }

    public static InetAddress parseIpv6(int pos, int limit, String localName) {
        int pieceOffset = 0;
        byte[] address = new byte[16];
        int compressAt = -1;
        int hextetCount = -1;
        while (pos < limit) {
            // Sixteen bytes already written with input left means more than eight hextets, so the
            // text is rejected.
            if (pieceOffset == 16) {
                return null;
            }
            // Expect a colon to start a new hextet.
            if (pos + 2 <= limit && localName.regionMatches(pos, "::", 0, 2)) {
                // Compression "::" delimiter, which is anywhere in the input, including its
                // front.
                if (compressAt != -1) {
                    return null;
                }
                pos += 2;
                // Advancing by two reserves one zero hextet for the compression, so before the
                // shift "1::2" fills bytes 0-1 and 4-5 and leaves 2-3 zero.
                pieceOffset += 2;
                compressAt = pieceOffset;
                if (pos == limit) {
                    break;
                }
            } else if (pieceOffset != 0) {
                // Expect a colon that separates two hextets.
                if (localName.regionMatches(pos, ":", 0, 1)) {
                    pos++;
                } else if (localName.regionMatches(pos, ".", 0, 1)) {
                    // Scan an IPv4 address.
                    if (!parseIpv4(address, pieceOffset - 2, localName, hextetCount, limit)) {
                        return null;
                    }
                    pieceOffset += 2; // We've now used two bytes.
                    break;
                } else {
                    return null; // Neither ":" nor ".", such as "]" or "%".
                }
            }
            // Parse one hextet from the string.
            int value = 0;
            hextetCount = pos;
            for (; pos < limit; pos++) {
                char c = localName.charAt(pos);
                int hexDigit = hexDigitToInt(c);
                if (hexDigit == -1) break;
                value = (value << 4) + hexDigit;
            }
            int hextetLength = pos - hextetCount;
            if (hextetLength == 0 || hextetLength > 4) {
                return null;
            }
            // Save the hextet to the address.
            address[pieceOffset++] = (byte) ((value >>> 8) & 0xff);
            address[pieceOffset++] = (byte) (value & 0xff);
        }
        if (pieceOffset != address.length) {
            if (compressAt == -1) {
                return null;
            }
            // Collapse the hextets starting at compressAt to the end of the address.
            int compressedHextets = pieceOffset - compressAt;
            System.arraycopy(address, compressAt, address, address.length - compressedHextets, compressedHextets);
            Arrays.fill(address, compressAt, compressAt + (address.length - pieceOffset), (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            // getByAddress throws UnknownHostException only for an array length other than 4 or
            // 16, which cannot happen here.
            throw new AssertionError();
        }
    }

    // Reads a dotted decimal IPv4 suffix into exactly four bytes starting at addressOffset.
    private static boolean parseIpv4(byte[] address, int addressOffset, String input, int pos, int limit) {
        int offset = addressOffset;
        while (pos < limit) {
            if (offset == address.length) {
                return false; // Too many groups.
            }
            if (offset != addressOffset) {
                if (input.charAt(pos) != '.') {
                    return false; // Wrong delimiter.
                }
                pos++;
            }
            int value = 0;
            int groupStart = pos;
            for (; pos < limit; pos++) {
                char c = input.charAt(pos);
                if (c < '0' || c > '9') break;
                // A digit after a leading 0 is rejected, so "01" fails while "0" alone passes.
                if (value == 0 && groupStart != pos) {
                    return false; // Leading zero.
                }
                value = value * 10 + c - '0';
                if (value > 255) {
                    return false; // Out of range.
                }
            }
            if (pos - groupStart == 0) {
                return false; // No digits.
            }
            address[offset++] = (byte) value;
        }
        return offset == addressOffset + 4;
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count sets the sign bit if either is negative; subtracting instead of
        // adding avoids overflow, so length 10, offset 8, count 3 throws because 2 < 3.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int hexDigitToInt(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

}
