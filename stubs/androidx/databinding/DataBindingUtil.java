// Small replacement of the androidx data-binding runtime's DataBindingUtil: a layout's binding is
// the class <R package>.databinding.<LayoutNameInCamelCase>BindingImpl, made by reflection.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {}

    /** No default component is ever set here. */
    public static DataBindingComponent getDefaultComponent() { return null; }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child of the content frame is bound here; the library binds the single
        // added child, or every child a merge layout added.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Null when the layout has no binding class. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        StringBuilder name = new StringBuilder(root.getResources().getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : root.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (T) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
