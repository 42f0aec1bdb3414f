/*
 * Attribute ids for the layout's styleable, starting with the platform orientation attribute.
 */
package ui.expand;

public abstract class ExpandableLayoutStyleable {
    public static final int[] attrs = new int[]{android.R.attr.orientation, 2130969028, 2130969029, 2130969030};
}
