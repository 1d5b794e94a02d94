// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no
// registry here serves. Only the member that the generated binding classes implement is declared.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class generated for a layout: it hands out the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
