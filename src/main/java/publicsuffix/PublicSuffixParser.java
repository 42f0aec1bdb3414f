/*
 * Decodes a compact encoded rule list into an immutable map from domain string to
 * PublicSuffixType. parseRules joins the input and calls parseLabels from each offset, advancing
 * by the count it returns. parseLabels reads one label up to a delimiter and pushes it reversed
 * onto a shared stack. When a rule delimiter ends the label, it records the stack joined
 * newest-first as a key, then recurses into child labels.
 */
package publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;

public abstract class PublicSuffixParser {

    public static final Joiner emptyJoiner = Joiner.on("");

    /**
     * Returns how many characters were consumed from i, including closing delimiters, so the
     * caller can advance past this whole subtree.
     */
    public static int parseLabels(ArrayDeque<StringBuilder> reversedLabelParts, String str, int i, ImmutableMap.Builder<String, PublicSuffixType> builder) {
        int length = str.length();
        int end = i;
        char code = 0;
        while (end < length) {
            code = str.charAt(end);
            if (code == '&' || code == '?' || code == '!' || code == ':' || code == ',') {
                break;
            }
            end++;
        }
        CharSequence subSequence = str.subSequence(i, end);
        reversedLabelParts.push(new StringBuilder(subSequence).reverse());
        // A label ended by '&' or by the end of the string adds no entry; an empty joined key is
        // also skipped.
        if (code == '!' || code == '?' || code == ':' || code == ',') {
            String join = emptyJoiner.join(reversedLabelParts);
            if (join.length() > 0) {
                builder.put(join, PublicSuffixType.fromCode(code));
            }
        }
        int next = end + 1;
        // '?' and ',' close a label with no children; otherwise the following labels are its
        // children, until one is followed by '?' or ','.
        if (code != '?' && code != ',') {
            while (next < length) {
                next += parseLabels(reversedLabelParts, str, next, builder);
                if (str.charAt(next) == '?' || str.charAt(next) == ',') {
                    next++;
                    break;
                }
            }
        }
        // Popping restores the stack for the next sibling label.
        reversedLabelParts.pop();
        return next - i;
    }

    public static ImmutableMap parseRules(CharSequence... charSequences) {
        String join = emptyJoiner.join(charSequences);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        int length = join.length();
        for (int i = 0; i < length; i += parseLabels(Queues.newArrayDeque(), join, i, builder)) {
        }
        // buildOrThrow fails if two rules decode to the same key.
        return builder.buildOrThrow();
    }
}
