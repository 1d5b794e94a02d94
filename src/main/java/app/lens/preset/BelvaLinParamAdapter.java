/*
 * Binds lens parameter tabs into RecyclerView rows. Each row shows a name, a VIP badge and one of
 * three faces: the plain icon, a progress ring with a number, or a red, green or blue channel
 * label. A LensParamHost supplies everything a row needs, including the selected parameter,
 * editing and adjusting flags, ranges, ratios and a per-key state map, and it receives the row
 * taps. Which face a row gets depends on whether it is selected, whether the host is editing or
 * adjusting, the key's state value, and a few special keys. findParamPosition lets a panel scroll
 * to a key by searching the host's own list.
 */
package app.lens.preset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomParamItemBinding;

import app.page.tune.TapGestureListener;
import app.ui.adapter.GenericListAdapter;
import text.TextFormatter;
import app.shader.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BelvaLinParamAdapter extends GenericListAdapter<_2ndLMenuBelvaLinParamTabConfigModel> {
    /**
     * Set by the owning panel through setHost. Every bind and tap reads it, and bind does nothing
     * while it is null.
     */
    public LensParamHost host;

    public BelvaLinParamAdapter() {
        super(new ArrayList<>());
    }

    public void setHost(LensParamHost host) {
        this.host = host;
    }

    /**
     * Both a null host and a missing key return 0, so callers cannot tell "not found" from the
     * first row. For example, with keys [A, B, C], looking up B gives 1 and looking up Z gives 0.
     */
    public int findParamPosition(String paramKey) {
        if (host == null) return 0;
        // Searches the host's list rather than the adapter's items, so the index matches a row
        // only while both hold the same list, as LensChannelBlurPanel.refreshParams arranges.
        List<_2ndLMenuBelvaLinParamTabConfigModel> params = host.getParamList();
        int size = params.size();
        for (int i = 0; i < size; i++) {
            // TextUtils.equals is null-safe, so a null paramKey matches a null search key.
            if (TextUtils.equals(params.get(i).paramKey, paramKey)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GenericViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecycleItemEditBottomLensCustomParamItemBinding binding = RecycleItemEditBottomLensCustomParamItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ParamViewHolder(binding);
    }

    public class ParamViewHolder extends GenericViewHolder {
        public RecycleItemEditBottomLensCustomParamItemBinding binding;

        public ParamViewHolder(RecycleItemEditBottomLensCustomParamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _2ndLMenuBelvaLinParamTabConfigModel data) {
            // An early return leaves a recycled row showing another item's views and listener
            // until the host is set and the row is rebound.
            if (host == null) return;

            // The badge is removed when the user is subscribed or the item is not pro. GONE also
            // frees the badge's layout space.
            boolean hasPermission = BillingManager.getInstance().isSubscribed() || !data.isPro;
            if (hasPermission) {
                binding.ivVip.setVisibility(View.GONE);
            } else {
                binding.ivVip.setVisibility(View.VISIBLE);
            }

            // Relies on the model's equals. A null selection matches no row, so every row takes
            // the unselected branch.
            final boolean isSelect = Objects.equals(host.getSelectedParam(), data);

            // 重置icon大小
            ViewGroup.LayoutParams layoutParams = binding.ivParamIcon.getLayoutParams();
            layoutParams.height = DensityUtil.dp(48.0F);
            layoutParams.width = DensityUtil.dp(48.0F);
            binding.ivParamIcon.setLayoutParams(layoutParams);

            // 设置名称
            binding.tvName.setText(TextFormatter.format(data.paramName));
            // Icons come from a fixed assets subfolder, joined with the item's relative path, and
            // have no size override.
            Glide.with(binding.ivParamIcon)
                    .load("file:///android_asset/lens/secondLevelMenuTabIcon/" + data.imageAssetUrl)
                    .into(binding.ivParamIcon);


            // 是否是编辑状态
            final boolean isEditing = host.isEditingParam();

            // 是否选中
            binding.tvName.setSelected(isSelect);

            // 处理选中状态
            if (isSelect) {
                binding.rlParam.setSelected(true);
                // The inner label is hidden for every selected row. Only the channel-key branches
                // below show it again with their own text.
                binding.tvInnerName.setVisibility(View.INVISIBLE);
                // 处理radial blur特殊逻辑
                if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION") ||
                        TextUtils.equals(data.paramKey, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_CENTER())) {
                    // The direction and radial-blur-center keys have no numeric value to show, so
                    // a selected row keeps its icon and draws a full ring with a ratio of 1 and no
                    // number.
                    binding.ivParamIcon.setVisibility(View.VISIBLE);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.circleProgress.setSweepAngelRatio(1.0F);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                } else {
                    // 获取参数范围和值
                    float min = host.getParamMin(data.paramKey);
                    float max = host.getParamMax(data.paramKey);
                    // 是否编辑狀態 或 正在移动滑杆
                    if (isEditing || host.isAdjusting()) {
                        binding.ivParamIcon.setVisibility(View.INVISIBLE);
                        binding.circleProgress.setVisibility(View.VISIBLE);
                        // While editing or dragging, the ring always shows, whatever the key's
                        // state. The number is the ratio of the span, truncated: with min 0, max
                        // 100 and ratio 0.456 it shows 45. min is not added back.
                        float ratio = host.getParamRatio(data.paramKey);
                        binding.circleProgress.setSweepAngelRatio(ratio);
                        binding.tvProgress.setVisibility(View.VISIBLE);
                        binding.tvProgress.setText(String.valueOf((int) (ratio * (max - min))));
                        // Runs on every bind of the selected row in this mode, so each rebind,
                        // such as a notifyDataSetChanged, calls applyParam again.
                        host.applyParam(data.paramKey);
                    } else {
                        // The null check comes first because comparing the Integer to 1 unboxes
                        // it, and a missing key would otherwise throw. A state of 1 gives the ring
                        // and the number without editing.
                        if (host.getParamStates().get(data.paramKey) != null && host.getParamStates().get(data.paramKey) == 1) {
                            // 获取比例用于显示环形进度
                            float ratio = host.getParamRatio(data.paramKey);
                            binding.circleProgress.setVisibility(View.VISIBLE);
                            binding.circleProgress.setSweepAngelRatio(ratio);
                            binding.tvProgress.setVisibility(View.VISIBLE);
                            binding.tvProgress.setText(String.valueOf((int) (ratio * (max - min))));
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_red));
                        } else if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_green));
                        } else if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_blue));
                        } else {
                            // Any other selected key with no state of 1 shows only its icon.
                            // rlParam stays selected from above.
                            binding.ivParamIcon.setVisibility(View.VISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // Unselected R, G and B rows always get rlParam selected, a visible ring and their
                // channel label, whatever their state. The ring's sweep is not set in this branch.
                if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_red));
                } else if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_green));
                } else if (TextUtils.equals(data.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(R.string.page_edit_lens_channel_blur_blue));
                } else {
                    // 未选中
                    binding.tvInnerName.setVisibility(View.INVISIBLE);
                    binding.ivParamIcon.setVisibility(View.VISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    // For other unselected keys, a state of 1 shows the ring at the current ratio
                    // and marks the row, but with no number. Otherwise both are cleared so a
                    // recycled row loses them.
                    if (host.getParamStates().get(data.paramKey) != null && host.getParamStates().get(data.paramKey) == 1) {
                        // 获取比例用于显示环形进度
                        float ratio = host.getParamRatio(data.paramKey);
                        binding.circleProgress.setVisibility(View.VISIBLE);
                        binding.circleProgress.setSweepAngelRatio(ratio);
                        binding.rlParam.setSelected(true);
                    } else {
                        binding.rlParam.setSelected(false);
                        binding.circleProgress.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // 点击事件
            itemView.setOnClickListener(new TapGestureListener(new TapGestureListener.Callback() {
                // A single tap goes to onParamLongClick and a double tap to onParamClick. Which
                // gesture fired is decided by TapGestureListener.
                @Override
                public void onSingleTap(View view) {
                    // The host is checked again at tap time because it can change or be cleared
                    // after the row was bound.
                    if (host != null) {
                        host.onParamLongClick(data);
                    }
                }

                @Override
                public void onDoubleTap(View view) {
                    if (host != null) {
                        host.onParamClick(data);
                    }
                }
            }));
        }
    }
}
