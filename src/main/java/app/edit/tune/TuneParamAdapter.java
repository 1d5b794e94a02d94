/*
 * Binds the tune parameter tabs of a menu service into a horizontal RecyclerView. Every row reads
 * its data from the presenter, which must be set before the list asks for its item count. A full
 * bind sets name, icon, dimming, size and selection, while a bind carrying PAYLOAD_PROGRESS
 * refreshes only the selection and value views. Row clicks go to the ParamClickListener with that
 * row's tab model.
 */
package app.edit.tune;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding;

import java.util.List;

import app.tune.grain.TuneGrainPage;
import app.tune.grain.TuneGrainValues;

import app.tune5.TuneLightPage;
import app.tune5.TuneLightParams;

import app.motion.tune.MotionParamStore;
import app.motion.tune.TuneMotionBlurPage;

import app.dispersion.DispersionParams;
import app.dispersion.DispersionTunePage;

import text.TextFormatter;

import app.shader.DensityUtil;

public class TuneParamAdapter extends RecyclerView.Adapter<TuneParamAdapter.ParamViewHolder> {
    /**
     * A marker payload; plain Object.equals is reference equality, so only this exact instance
     * matches, and it lets value changes repaint rows without reloading icons.
     */
    public static final Object PAYLOAD_PROGRESS = new Object();

    public TuneParamAdapter.ParamClickListener listener;
    public int itemMargin;
    public Base2ndLTuneMenuService presenter;

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position, List<Object> payloads) {
        // With no payload a full bind runs; only the first payload is checked, and any other first
        // payload leaves the row unchanged.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            Object obj = payloads.get(0);
            if (obj.equals(PAYLOAD_PROGRESS)) {
                // Partial refresh: text, icon and layout are left as they are.
                holder.updateSelection(presenter.getTabConfigs().get(position));
            }
        }
    }

    @Override
    public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomTuneLightParamItemBinding binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ParamViewHolder(binding);
    }

    public void setListener(TuneParamAdapter.ParamClickListener listener) {
        this.listener = listener;
    }

    public void setItemMargin(int margin) {
        this.itemMargin = margin;
    }

    public void setPresenter(Base2ndLTuneMenuService presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // presenter is dereferenced directly, so it must be set before the list counts its items.
        return presenter.getTabCount();
    }

    public interface ParamClickListener {
        void onParamClick(_2ndLMenuTuneBaseParamsTabConfigModel tabConfigModel);
    }

    public class ParamViewHolder extends RecyclerView.ViewHolder {

        public RecycleItemEditBottomTuneLightParamItemBinding binding;

        public ParamViewHolder(RecycleItemEditBottomTuneLightParamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void bindPosition(int position) {
            _2ndLMenuTuneBaseParamsTabConfigModel model = presenter.getTabConfigs().get(position);
            // For these three page types, when the page's gating value is at its default, every
            // row except the gating parameter's own row is drawn at half opacity. Example: on the
            // grain page with the amount at default, the amount row stays at 1.0 and all others
            // drop to 0.5.
            if (presenter instanceof TuneGrainPage) {
                final boolean isCurrentParamMasked = ((TuneGrainPage) presenter).isAmountAtDefault();
                if (isCurrentParamMasked && !TextUtils.equals(model.paramKey, TuneGrainValues.amountKey)) {
                    //锁定状态
                    binding.tvName.setAlpha(0.5f);
                    binding.ivParamIcon.setAlpha(0.5f);
                } else {
                    binding.tvName.setAlpha(1.0f);
                    binding.ivParamIcon.setAlpha(1.0f);
                }
            } else if (presenter instanceof TuneMotionBlurPage) {
                final boolean isCurrentParamMasked = ((TuneMotionBlurPage) presenter).isDefaultMotion();
                if (isCurrentParamMasked && !TextUtils.equals(model.paramKey, MotionParamStore.distanceKey)) {
                    //锁定状态
                    binding.tvName.setAlpha(0.5f);
                    binding.ivParamIcon.setAlpha(0.5f);
                } else {
                    binding.tvName.setAlpha(1.0f);
                    binding.ivParamIcon.setAlpha(1.0f);
                }
            } else if (presenter instanceof DispersionTunePage) {
                final boolean isCurrentParamMasked = ((DispersionTunePage) presenter).isStrengthDefault();
                if (isCurrentParamMasked && !TextUtils.equals(model.paramKey, DispersionParams.strengthKey)) {
                    //锁定状态
                    binding.tvName.setAlpha(0.5f);
                    binding.ivParamIcon.setAlpha(0.5f);
                } else {
                    binding.tvName.setAlpha(1.0f);
                    binding.ivParamIcon.setAlpha(1.0f);
                }
            }
            binding.tvName.setText(TextFormatter.format(model.paramName));
            // The cast runs only for the AI retouch row because && stops at the key check; index 1
            // of imageAssetUrl is used while retouch is enabled, index 0 otherwise.
            if (TuneLightParams.aiRetouchKey.equals(model.paramKey) && ((TuneLightPage) presenter).isAiRetouchEnabled2()) {
                Glide.with(binding.ivParamIcon).load("file:///android_asset/" + model.imageAssetUrl[1]).into(binding.ivParamIcon);
            } else {
                Glide.with(binding.ivParamIcon).load("file:///android_asset/" + model.imageAssetUrl[0]).into(binding.ivParamIcon);
            }

            updateLayout(model);
            updateSelection(model);

            // Set again on every bind so a recycled view reports the model of its current
            // position.
            itemView.setOnClickListener(v -> onItemClicked(model, v));
        }

        public final void onItemClicked(_2ndLMenuTuneBaseParamsTabConfigModel model, View v) {
            if (listener != null) {
                listener.onParamClick(model);
            }
        }

        public void updateSelection(_2ndLMenuTuneBaseParamsTabConfigModel model) {
            // Two selection states: the label follows isCurrentParam, the container follows
            // isCurrentParamKey.
            String paramKey = model.paramKey;
            binding.tvName.setSelected(presenter.isCurrentParam(paramKey));
            binding.rlParam.setSelected(presenter.isCurrentParamKey(paramKey));

            if (presenter.isCurrentParamEnabled(paramKey)) {
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvProgress.setText(presenter.getParamLabel(paramKey));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so row widths do not shift
                // as values appear.
                binding.tvProgress.setVisibility(View.INVISIBLE);
            }
            if (presenter.isParamEnabled(paramKey)) {
                binding.circleProgress.setVisibility(View.VISIBLE);
                // The ring's sweep is the ratio returned by getParamValue.
                binding.circleProgress.setSweepAngelRatio(presenter.getParamValue(paramKey));
            } else {
                binding.circleProgress.setVisibility(View.INVISIBLE);
            }

            final int vis = presenter.isParamHidden(paramKey) ? View.VISIBLE : View.INVISIBLE;
            binding.ivParamIcon.setVisibility(vis);
        }

        /**
         * Fixes the icon at 48dp square and sizes the whole row, collapsing the AI retouch row
         * when the region is not the whole image.
         */
        public void updateLayout(_2ndLMenuTuneBaseParamsTabConfigModel model) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.ivParamIcon.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(48.0F);
            layoutParams.width = DensityUtil.dpToPx(48.0F);
            binding.ivParamIcon.setLayoutParams(layoutParams);

            // The AI retouch item is only shown when the whole image is the region
            int visible = View.VISIBLE;
            if (!presenter.isAllRegion() &&
                    TextUtils.equals(model.paramKey, TuneLightParams.aiRetouchKey)) {
                // Besides GONE, the width, height and margins are zeroed below so the row takes no
                // space in the list.
                visible = View.GONE;
            }
            itemView.setVisibility(visible);

            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (itemParams == null) {
                // A row that has not been attached yet may have no params, so defaults are made
                // here.
                itemParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            if (visible == View.VISIBLE) {
                itemParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                // The margin is split across both sides, so neighbouring rows end up itemMargin
                // apart; itemMargin 20 gives 10 per side, and 21 also gives 10 per side because of
                // integer division.
                itemParams.setMarginStart(itemMargin / 2);
                itemParams.setMarginEnd(itemMargin / 2);
            } else {
                itemParams.width = 0;
                itemParams.height = 0;
                itemParams.setMarginStart(0);
                itemParams.setMarginEnd(0);
            }
            itemView.setLayoutParams(itemParams);
        }
    }
}
