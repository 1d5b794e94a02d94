// Stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding), which no
// registry here serves. Only the member that the generated binding classes call is declared.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Child lookup used by the generated binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first descendant of {@code rootView} with the given id, searching each direct
     * child's subtree in order; the root itself is not matched. Returns null when none has it.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
