/*
 * Trims characters for which compareInts against 32 is not positive from both ends of the string
 * that y0 returns.
 */
package ads.api;

import app.decode.util.AbstractDecoder;

public final class TextTrimmer {

    public static String trimWhitespace(String text) {
        String replaced = kotlin.text.s_2.y0(text, "\n", "");
        int end = replaced.length() - 1;
        int start = 0;
        boolean startFound = false;
        // start first moves forward past such characters, then end moves back. For three blank
        // characters, start reaches 3 while end is 2, so subSequence(3, 3) is empty; any empty
        // input also returns an empty string.
        do {
            if (start > end)
                break;
            boolean isWhitespace;
            if (!startFound)
                isWhitespace = AbstractDecoder.compareInts(replaced.charAt(start), 32) <= 0;
            else
                isWhitespace = AbstractDecoder.compareInts(replaced.charAt(end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace)
                    startFound = true;
                else
                    start++;
            } else {
                if (!isWhitespace)
                    break;
                end--;
            }
        } while (true);
        return replaced.subSequence(start, end + 1).toString();
    }
	
}
