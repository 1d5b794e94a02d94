/*
 * Splits the horizontal spacing between the columns of a grid so every column loses the same
 * width. It adds verticalSpacing above each row except the first.
 */
package purchase2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final String tag = "GridSpaceItemDecoration";
    public int spanCount;
    public int verticalSpacing;
    public int spacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // 获取当前项的位置
        // The column comes from the adapter position, so the layout must fill rows in order,
        // spanCount items per row.
        int column = position % spanCount; // 目前列的位置

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10
        // and 20/0. Each column loses 20 in total.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // 当这个视图不在第一行时设置上方间距为 verticalSpacing
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
