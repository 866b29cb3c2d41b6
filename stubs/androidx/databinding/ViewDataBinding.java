/*
 * Stand-in for androidx.databinding.ViewDataBinding: databinding-runtime is not served by the
 * registry here. The base of the app's binding classes; it holds the bound layout's root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
