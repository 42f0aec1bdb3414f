/*
 * Serves several unrelated roles selected by an int type, reusing first, second and index for
 * each. Type 12 keeps parallel object and int slot arrays that grow by doubling. Type 3 holds a
 * list and a path string, and two WeakReferences in first and second back isAlive. Type 2 formats
 * a time range. As a jsoup NodeVisitor the holder renders an HTML tree as plain text wrapped near
 * 80 columns into the StringBuilder in first, with head and tail feeding appendText; toString
 * returns that text for type 13.
 */
package app.http;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

// Multi-purpose holder; the meaning of the fields depends on the type.
public final class TypedHolder implements NodeVisitor {
    public Object first;
    public Object second;
    /**
     * Its role depends on the type: a line-length counter for text, a size for slots, a range kind
     * for type 2.
     */
    public int index;
    /**
     * Only 12 changes what the one-argument constructor builds, and only 2 and 13 change toString.
     */
    public int type;

    public TypedHolder(int type) {
        this.type = type;
        if (type != 12) {
            return;
        }
        // Type 12 starts with 8 slots, each slot index set to -1 for none. An index of -1 means no
        // slot is in use.
        this.first = new Object[8];
        int[] indices = new int[8];
        for (int i = 0; i < 8; i++) {
            indices[i] = -1;
        }
        this.second = indices;
        this.index = -1;
    }

    public TypedHolder(int size, ArrayList data, String adPath) {
        type = 3;
        index = size;
        // A null list is replaced by an empty one, so first is never null in this role.
        this.first = data != null ? data : new ArrayList<Object>();
        this.second = adPath;
    }

    public final boolean isAlive() {
        boolean alive;
        // Alive while either weak referent has not been cleared; both fields must hold
        // WeakReferences or the casts fail.
        if (((WeakReference) first).get() == null && ((WeakReference) second).get() == null) {
            alive = false;
        } else {
            alive = true;
        }
        return alive;
    }

    public TypedHolder(int length, String value) {
        // Type 11 keeps the length in index and the string in second, with first null.
        this(length, null, value, 11);
    }

    public TypedHolder(int index, Object first, Object second, int type) {
        this.type = type;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * index counts the characters on the current line, and first must be a StringBuilder. Text
     * that would push the line past 80 is laid out word by word. Example: index 75 and "hello
     * world" give 86, so the text is split, and a word that would end past column 80 starts a new
     * line and resets index to its own length.
     */
    public final void appendText(String text) {
        if (text.startsWith("\n")) {
            this.index = 0; // reset counter if starts with a newline
        }
        if (text.equals(" ")) {
            if (((StringBuilder) this.first).length() == 0) {
                return; // don't accumulate long chains of spaces
            } else if (StringUtil.in(((StringBuilder) this.first).substring(((StringBuilder) this.first).length() - 1), " ", "\n")) {
                return; // don't accumulate long chains of spaces
            }
        }

        if (text.length() + this.index > 80) {
            // Splitting on whitespace drops any newlines inside the text, so only the 80-column
            // rule breaks lines here.
            String[] words = text.split("\\s+");

            int i = 0;
            while(true) {
                String value;
                if (i >= words.length) {
                    return;
                }
                // append the last word in line without space at the end
                value = words[i];
                boolean lastWord = i == words.length - 1;
                if (!lastWord) {
                    value = android.support.v4.media.a.A(value, " ");
                }

                // flush line/word when exceeds max line length
                if (value.length() + this.index > 80) {
                    ((StringBuilder) this.first).append("\n").append(value);
                    this.index = value.length();
                } else {
                    ((StringBuilder) this.first).append(value);
                    this.index += value.length();
                }
                ++i;
            }
        } else {
            ((StringBuilder) this.first).append(text);
            this.index += text.length();
        }
    }

    public final void grow() {
        // The new size is twice index, not the current array length: index 8 gives 16 slots, where
        // new object slots are null and new int slots are 0 rather than -1.
        int newSize = this.index;
        Object[] elements = (Object[]) this.first;
        newSize *= 2;
        Object[] grownElements = Arrays.copyOf(elements, newSize);
        this.first = grownElements;
        int[] grownIndices = Arrays.copyOf((int[]) this.second, newSize);
        this.second = grownIndices;
    }

    @Override
    public final String toString() {
        String rangeType;
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder("TimeRange{timeRangeType=");
                // index picks the range kind; 1 to 5 have names, and any other value prints null.
                switch (index) {
                    case 1:
                        rangeType = "ALL_TIME";
                        break;
                    case 2:
                        rangeType = "AFTER_VIEW_THROUGH";
                        break;
                    case 3:
                        rangeType = "BEFORE_VIEW_THROUGH";
                        break;
                    case 4:
                        rangeType = "START_END";
                        break;
                    case 5:
                        rangeType = "START_MS_TO_BEFORE_VIEW_THROUGH";
                        break;
                    default:
                        rangeType = "null";
                }

                sb.append(rangeType);
                sb.append(", startPlayTimeMs=");
                // first and second must be Integers here; null values print as null.
                sb.append((Integer) this.first);
                sb.append(", endPlayTimeMs=");
                sb.append((Integer) this.second);
                sb.append('}');
                return sb.toString();
            case 13:
                return ((StringBuilder) this.first).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void head(Node node, int depth) {
        // Called by jsoup on entering a node: text is appended, list items start a bullet line,
        // definition terms are indented and block tags start a new line.
        String name = node.nodeName();
        if (node instanceof TextNode) {
            this.appendText(((TextNode) node).text());
        } else if (name.equals("li")) {
            this.appendText("\n * ");
        } else if (name.equals("dt")) {
            this.appendText("  ");
        } else if (StringUtil.in(name, "p", "h1", "h2", "h3", "h4", "h5", "tr")) {
            this.appendText("\n");
        }

    }

    @Override
    public final void tail(Node node, int depth) {
        // Called on leaving a node: the listed block tags end with a newline, and a link is
        // followed by its href in angle brackets, resolved to an absolute URL and empty when it
        // cannot be resolved.
        String name = node.nodeName();
        if (StringUtil.in(name, "br", "dd", "dt", "p", "h1", "h2", "h3", "h4", "h5")) {
            this.appendText("\n");
        } else if (name.equals("a")) {
            this.appendText(String.format(" <%s>", node.absUrl("href")));
        }

    }
}
