/*
 * Draws one pager page for one option model: a title, a description line and a grid of value
 * buttons. On the speed and number pages, the description is a summary of total burst time, taken
 * from the shared state's count times its interval, with the figures highlighted. The timer page
 * shows the model's own text instead. The nested adapter draws one button per apply value, marks
 * the selected one and shows a VIP badge on values the state reports as locked. It sends each tap
 * to the state. The model and the state must be set before refresh runs.
 */
package camera.selftimer;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.DalnoTorOperationModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationContentViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding;

import app.context2.AppContextHolder;

import java.util.Locale;

public class SelfTimerItemView extends RelativeLayout {
    public SelfTimerState state;
    public ParamAdapter adapter;
    public DalnoTorOperationModel model;
    public PageCameraOverlayFeatureSelfTimerOperationContentViewBinding binding;

    public SelfTimerItemView(Context context) {
        this(context, null);
    }

    public SelfTimerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfTimerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCameraOverlayFeatureSelfTimerOperationContentViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Needs state as well as model on the non-timer pages, because the summary reads the state's
     * count and interval.
     */
    public void refresh() {
        if (model == null) {
            return;
        }
        binding.tvTitle.setText(model.Title);
        if (!TextUtils.equals(model.id, "timer")) {
            // Total burst duration = shot count * interval, split into minutes once it reaches a minute
            int index = (int) (state.getNumberValue());
            float timer = index * state.getSpeedValue();
            // True once the total reaches 60; for example, 20 shots at 3s gives 60, which becomes
            // 1 minute and 0.0 seconds.
            boolean isSecond = timer >= 60;
            int min = 0;
            if (isSecond) {
                // For example, 50 shots at 2s gives 100, so min is 1 and timer is 40.0.
                min = (int) (timer / 60);
                timer = timer % 60;
            }
            String number = String.valueOf(index);
            String minStr = String.valueOf(min);
            String second = String.valueOf(timer);


            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Three separate span objects are needed, because calling setSpan again with the same
            // object moves it rather than adding a second one.
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            if (isSecond) {
                String pattern = AppContextHolder.context.getString(R.string.camera_burst_number_n_time_min_n_sec);
                // Locale.US keeps the decimal point as "." so the seconds text matches what
                // String.valueOf produced for the searches below.
                String string = String.format(Locale.US, pattern, number, minStr, second);
                spannable.append(string);
                // Each highlight goes on the first match of the value's text in the formatted
                // string. The minutes are searched from just after the count's position.
                int numberIndex = string.indexOf(number);
                int minIndex = string.indexOf(minStr, numberIndex + 1);
                int secondIndex = string.indexOf(second);
                // SPAN_EXCLUSIVE_INCLUSIVE only affects text inserted later, and none is, so the
                // colored range is exactly the value's characters.
                spannable.setSpan(span1, numberIndex, numberIndex + number.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(span2, minIndex, minIndex + minStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(span3, secondIndex, secondIndex + second.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                String pattern = AppContextHolder.context.getString(R.string.camera_burst_number_n_time_sec);
                String string = String.format(Locale.US, pattern, number, second);
                spannable.append(string);
                int numberIndex = string.indexOf(number);
                int secondIndex = string.indexOf(second);
                spannable.setSpan(span1, numberIndex, numberIndex + number.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(span2, secondIndex, secondIndex + second.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.tvDescribe.setText(spannable);
        } else {
            binding.tvDescribe.setText(model.describe);
        }
        // The count lists have 8 values, which fill two rows of 4. The timer and extended speed
        // lists have 6, which fill two rows of 3.
        int column = model.id.equals("number") ? 4 : 3;
        // A new adapter and layout manager are made on every refresh, replacing the ones the
        // RecyclerView held before.
        adapter = new ParamAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
        binding.rvSelfTimerParams.setAdapter(adapter);
        binding.rvSelfTimerParams.setLayoutManager(layoutManager);

    }

    /**
     * Rebinds every button, so selection marks and badges pick up changes made to the shared state
     * since the last bind.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelfTimerOperationModel(DalnoTorOperationModel model) {
        this.model = model;
    }

    public void setState(SelfTimerState state) {
        this.state = state;
    }

    /**
     * Reads the outer model and state at bind time, so after the model is swapped, a notify shows
     * the new values.
     */
    public class ParamAdapter extends RecyclerView.Adapter<ParamAdapter.ParamViewHolder> {

        @Override
        public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding = RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ParamViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ParamViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // The item count follows applyValues, so showValues must have at least as many entries
            // or bind will throw.
            return model.applyValues.size();
        }

        public class ParamViewHolder extends RecyclerView.ViewHolder {

            public RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding;

            public ParamViewHolder(RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(int position) {
                // The cast requires the value text's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvValue.getLayoutParams();
                if (model.id.equals("number")) {
                    // The "w," prefix makes the width follow the height: square buttons for
                    // counts, 2:3 buttons for the other pages.
                    layoutParams.dimensionRatio = "w,1:1";
                } else {
                    layoutParams.dimensionRatio = "w,2:3";
                }
                Float value = model.applyValues.get(position);

                // Values not available without a subscription show the VIP badge
                boolean isSpeedOperation = TextUtils.equals(model.id, "speed");
                if (isSpeedOperation) {
                    boolean enable = state.isSpeedValueEnabled(value);
                    if (!enable) {
                        binding.ivVip.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivVip.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(model.id, "number")) {
                    boolean enable = state.isNumberValueEnabled(value);
                    if (!enable) {
                        binding.ivVip.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivVip.setVisibility(View.GONE);
                    }
                } else {
                    binding.ivVip.setVisibility(View.GONE);
                }

                binding.tvValue.setText(model.showValues.get(position));
                // Selection is recomputed from the state's stored index, not kept in the holder,
                // so recycled holders stay correct.
                binding.tvValue.setSelected(state.isSelected(model, position));
                // A tap only updates the state; the buttons are redrawn when the state's listener
                // notifies the pager.
                binding.tvValue.setOnClickListener(v -> onValueClick(position, v));
            }

            private void onValueClick(int index, View v) {
                state.selectIndex(model, index);
            }
        }
    }
}
