/*
 * Row view for one selling point: it inflates its own layout into itself and fills it from an
 * ObdaVexSellingPointText, coloring part of the main line and choosing text or icon for the two
 * comparison columns.
 */
package obdavex;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean.ObdaVexSellingPointText;
import com.weltetec.depthEditor.databinding.PageHomeObdaVexSellingPointsViewBinding;

public class SellingPointView extends RelativeLayout {
    public PageHomeObdaVexSellingPointsViewBinding binding;

    public SellingPointView(Context context) {
        this(context, null);
    }

    public SellingPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellingPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageHomeObdaVexSellingPointsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setSellingPointText(ObdaVexSellingPointText sellingPointText) {
        // A null argument leaves the row as inflated.
        if (sellingPointText == null) return;

        // 大文本
        String allText = sellingPointText.getAllText();
        String coloredText = sellingPointText.getColorText();

        // colorText must occur in allText, because indexOf gives -1 otherwise and setSpan rejects
        // a negative start. Only the first occurrence is colored; for allText "Unlimited exports"
        // and colorText "exports" the span covers 10 to 17.
        int coloredIndex = allText.indexOf(coloredText);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(sellingPointText.getAllText());
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EEA135")),
                coloredIndex, coloredIndex + coloredText.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvSellingPoint.setText(builder);

        // Pro版文本
        String proText = sellingPointText.getProText();

        // Null or empty text shows the icon instead; otherwise the text shows and the icon is
        // hidden. The free-version column below follows the same rule.
        if (TextUtils.isEmpty(proText)) {
            binding.tvPro.setVisibility(GONE);
            binding.ivPro.setVisibility(VISIBLE);
        } else {
            binding.tvPro.setText(proText);
            binding.tvPro.setVisibility(VISIBLE);
            binding.ivPro.setVisibility(GONE);
        }

        // 免费版文本
        String commonText = sellingPointText.getCommonText();

        if (TextUtils.isEmpty(commonText)) {
            binding.tvCommon.setVisibility(GONE);
            binding.ivCommon.setVisibility(VISIBLE);
        } else {
            binding.tvCommon.setText(commonText);
            binding.tvCommon.setVisibility(VISIBLE);
            binding.ivCommon.setVisibility(GONE);
        }
    }
}
