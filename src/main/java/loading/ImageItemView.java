package loading;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A picture thumbnail in a form row: shows the image file at a path, cropped to fill the view.
 */
public class ImageItemView extends ImageView {
    private String imgPath;

    public ImageItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImgPath(String path) {
        imgPath = path;
        Glide.with(getContext()).load(new File(path)).centerCrop().into(this);
    }

    public String getImgPath() {
        return imgPath;
    }
}
