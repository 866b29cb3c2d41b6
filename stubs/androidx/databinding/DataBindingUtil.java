/*
 * Stand-in for androidx.databinding.DataBindingUtil: databinding-runtime is not served by the
 * registry here, and no binding compiler runs. Bindings are the app's own classes, named after
 * their layouts (activity_wallpaper: ActivityWallpaperBinding) and made from the layout's root.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /** Where the app keeps its binding classes. */
    private static final String BINDING_PACKAGE = "com.android.launcher3.databinding.";

    /** Sets the layout as the activity's content and returns its binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder name = new StringBuilder(BINDING_PACKAGE);
        for (String word : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            return (T) Class.forName(name.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding class " + name, e);
        }
    }
}
