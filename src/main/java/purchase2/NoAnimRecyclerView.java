/*
 * RecyclerView that turns off change animations on its item animator, so updating an item redraws
 * it in place without the change animation.
 */
package purchase2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class NoAnimRecyclerView extends RecyclerView {
    /**
     * Only the inflation constructors exist, so the view is created from layout XML.
     */
    public NoAnimRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoAnimRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        // Throws NullPointerException if no item animator is set. The cast needs a
        // SimpleItemAnimator, which RecyclerView's default animator is.
        Objects.requireNonNull(itemAnimator);
        // 关闭 item 动画
        ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
}
