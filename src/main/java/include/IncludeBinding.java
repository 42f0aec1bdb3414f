package include;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included frame layout (the banner ad hosts of the EPG screen). kind names the
 * included layout; the two constructors differ only in argument order.
 */
public final class IncludeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout root;
    public final int kind;

    public IncludeBinding(FrameLayout rootView, FrameLayout root, int kind) {
        this.rootView = rootView;
        this.root = root;
        this.kind = kind;
    }

    public IncludeBinding(int kind, FrameLayout rootView, FrameLayout root) {
        this(rootView, root, kind);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
