/*
 * One tappable item in the colour-tuning parameter row, showing a parameter's icon and name and,
 * from the shared ColorTunePage, its selection, value label and progress ring. setState must come
 * before setParamsModel, which sizes and loads the icon, binds once and installs the click
 * handler. bindModel runs again on each refresh, and a tap makes the item's model the page's
 * current tab config.
 */
package app.tune.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneColor._2ndLMenuTuneColorParamsTabConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneColorParamItemBinding;

import text.TextFormatter;

import app.shader.DensityUtil;

/**
 * <pre>
 * 描述：调色面板-调节具体参数
 * </pre>
 */
public class TuneColorParamView extends RelativeLayout {

    /**
     * Inflated into this view in the constructor, so it is set for the object's lifetime.
     */
    public RecycleItemEditBottomTuneColorParamItemBinding binding;

    public ColorTunePage state;

    public TuneColorParamView(Context context) {
        this(context, null);
    }

    public TuneColorParamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuneColorParamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = RecycleItemEditBottomTuneColorParamItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void onItemClick(_2ndLMenuTuneColorParamsTabConfigModel model, View view) {
        // Unlike bindModel, this tolerates a missing state and ignores the click.
        if (state != null) {
            state.setCurrentTabConfig(model);
        }
    }

    public void bindModel(_2ndLMenuTuneColorParamsTabConfigModel model) {
        String paramKey = model.paramKey;
        // Name and background selection come from two different model checks, isCurrentParam and
        // isCurrentParamKey.
        binding.tvName.setSelected(state.isCurrentParam(paramKey));
        binding.rlParam.setSelected(state.isCurrentParamKey(paramKey));
        if (state.isCurrentParamEnabled(paramKey)) {
            binding.tvProgress.setVisibility(View.VISIBLE);
            binding.tvProgress.setText(state.getParamLabel(paramKey));
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout while it is hidden.
            binding.tvProgress.setVisibility(View.INVISIBLE);
        }

        if (state.isParamEnabled(paramKey)) {
            binding.circleProgress.setVisibility(View.VISIBLE);
            binding.circleProgress.setSweepAngelRatio(state.getParamValue(paramKey));
        } else {
            binding.circleProgress.setVisibility(View.INVISIBLE);
        }
        binding.ivParamIcon.setVisibility(state.isParamHidden(paramKey) ? VISIBLE : View.INVISIBLE);
    }

    public void setParamsModel(_2ndLMenuTuneColorParamsTabConfigModel model) {
        ViewGroup.LayoutParams layoutParams = binding.ivParamIcon.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(48.0F);
        layoutParams.width = DensityUtil.dpToPx(48.0F);
        binding.ivParamIcon.setLayoutParams(layoutParams);
        binding.tvName.setText(TextFormatter.format(model.paramName));
        // The icon path is the asset folder plus the first entry of imageAssetUrl; an empty array
        // throws ArrayIndexOutOfBoundsException.
        Glide.with(binding.ivParamIcon)
                .load("file:///android_asset/" + model.imageAssetUrl[0])
                .into(binding.ivParamIcon);
        // Immediate bind, which dereferences state, hence the required setState beforehand.
        bindModel(model);
        setOnClickListener(v -> this.onItemClick(model, v));
    }

    public void setState(ColorTunePage state) {
        this.state = state;
    }
}
