/*
 * Defines a RelativeLayout row that shows one icon and one title. Every constructor chains to the
 * three-argument one, which inflates the view binding and attaches it to this view. setItemData
 * then fills the row from a string pair.
 */
package app.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.ItemPageCameraOverlayFeatureVipResourceBinding;

public class VipResourceItemView extends RelativeLayout {
    public ItemPageCameraOverlayFeatureVipResourceBinding binding;
    public VipResourceItemView(Context context) {
        this(context, null);
    }

    public VipResourceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipResourceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout directly as a child of this view.
        binding = ItemPageCameraOverlayFeatureVipResourceBinding.inflate(LayoutInflater.from(context), this, true);
    }


    /**
     * The pair's first string is the image source that Glide loads into the icon; the second
     * string becomes the title text.
     */
    public void setItemData(Pair<String, String> item) {
        Glide.with(binding.ivVipResourceIcon)
                .load(item.first)
                .into(binding.ivVipResourceIcon);
        binding.tvVipResourceTitle.setText(item.second);

    }
}
