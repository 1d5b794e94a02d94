/*
 * Draws one guide page for a single burst setting chosen by model.id ("timer", "speed" or
 * "number"). The page shows a title, a tip, a grid of option buttons, a summary of the total burst
 * length, and back and next buttons. The controller sets the state, the model and the callback,
 * then calls bindModel and refreshParams. All selection logic is delegated to the shared state. A
 * button tap writes into that state. Every redraw comes from refreshParams, which the controller
 * calls for all pages.
 */
package app.camera.continuous;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.DalnoTorOperationModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureDalnoTorGuideContentViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding;

import app.context2.AppContextHolder;

import java.util.Locale;

public class DalnoTorGuideView extends RelativeLayout {

    public PageCameraOverlayFeatureDalnoTorGuideContentViewBinding binding;
    public DalnoTorOperationModel model;
    /**
     * Settings shared with the sibling pages; every read and selection goes through it.
     */
    public DalnoTorSettings state;
    public NavigationCallback callback;

    public DalnoTorGuideView(Context context) {
        this(context,null);
    }

    public DalnoTorGuideView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DalnoTorGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCameraOverlayFeatureDalnoTorGuideContentViewBinding.inflate(LayoutInflater.from(context), this, true);

    }

    public interface NavigationCallback {
        void onNext();
        void onBack();
    }

    public void setBackAndNextCallback(DalnoTorGuideView.NavigationCallback callback) {
        this.callback = callback;
    }

    public void setDalnoTorOperationModel(DalnoTorOperationModel model){
        this.model = model;
    }

    public void setState(DalnoTorSettings state){
        this.state = state;
    }

    /**
     * A null model leaves the page unbound. Otherwise model and state must both be set, since
     * updateDescription and item binding read them.
     */
    public void bindModel(){
        if (model == null){
            return;
        }

        binding.tvTitle.setText(model.Title);
        binding.tvTip.setText(model.tip);
        updateDescription();
        adapter = new ParamAdapter();
        GridLayoutManager layoutManager;
        // Number options use a four-column grid; timer and speed options use three columns.
        if (model.id.equals("number")){
            layoutManager = new GridLayoutManager(getContext(), 4);
        }else {
            layoutManager = new GridLayoutManager(getContext(), 3);
        }

        binding.rvSelfTimerParams.setAdapter(adapter);
        binding.rvSelfTimerParams.setLayoutManager(layoutManager);

        binding.tvNext.setOnClickListener(this::onNextClicked);
        binding.tvBack.setOnClickListener(this::onBackClicked);
    }

    public final void onNextClicked(View view) {
        if (callback !=null){
            callback.onNext();
        }
    }

    public final void onBackClicked(View view) {
        if (callback != null) {
            callback.onBack();
        }
    }

    public ParamAdapter adapter;

    public class ParamAdapter extends RecyclerView.Adapter<ParamAdapter.ParamViewHolder> {

        @NonNull
        @Override
        public ParamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding = RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
            return new ParamAdapter.ParamViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // showValues must have at least as many entries as applyValues, because labels are
            // read by the same position.
            return model.applyValues.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ParamViewHolder holder, int position) {
            holder.bindItem(position);
        }

        public class ParamViewHolder extends RecyclerView.ViewHolder {

            public RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding;

            public ParamViewHolder(RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bindItem(int position) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tvValue.getLayoutParams();
                // Number buttons are square. Timer and speed buttons have their width computed
                // from their height at 2:3.
                if (model.id.equals("number")) {
                    lp.dimensionRatio = "w,1:1";
                } else {
                    lp.dimensionRatio = "w,2:3";
                }
                binding.tvValue.setLayoutParams(lp);

                Float apply = model.applyValues.get(position);


                // The badge shows when the state rejects the value. Speed options are checked with
                // isSpeedAllowed and number options with isTimerAllowed; timer options always hide
                // it.
                if (TextUtils.equals(model.id, "speed")) {
                    if (!state.isSpeedAllowed(apply)) {
                        binding.ivVip.setVisibility(VISIBLE);
                    }else {
                        binding.ivVip.setVisibility(GONE);
                    }
                }else if(TextUtils.equals(model.id, "number")){
                    if (!state.isTimerAllowed(apply)){
                        binding.ivVip.setVisibility(VISIBLE);
                    }else {
                        binding.ivVip.setVisibility(GONE);
                    }
                }else {
                    binding.ivVip.setVisibility(GONE);
                }
                binding.tvValue.setText(model.showValues.get(position));
                // The highlight comes from the state for this model and position, so
                // notifyDataSetChanged alone moves it.
                binding.tvValue.setSelected(state.isSelected(model, position));

                binding.tvValue.setOnClickListener(v -> onValueClicked(position, v));
            }

            public final void onValueClicked(int position, View v) {
                // No redraw here; the highlight updates once refreshParams runs.
                state.selectOption(model, position);
            }
        }
    }

    /**
     * Rebinds all buttons and rewrites the summary. adapter stays null until bindModel has run.
     */
    public void refreshParams() {
        if (adapter !=null){
            adapter.notifyDataSetChanged();
        }
        updateDescription();
    }

    /**
     * Only the number page gets this label.
     */
    public void setNextToDone() {
        binding.tvNext.setText(R.string.camera_tutorial_button_done);
    }

    /**
     * Speed and number pages show the count times the interval as the burst length; the timer page
     * shows nothing. Example: number 30 and speed 2.5 give 75, which is 60 or more, so min is 1
     * and sec is 15.0 in the minutes string. Number 10 and speed 0.5 give 5.0 in the seconds-only
     * string.
     */
    public final void updateDescription() {
        if (!TextUtils.equals(model.id, "timer")) {
            // Truncated before multiplying, so 12.9 counts as 12.
            int number = (int) state.getNumber();
            float totalTime = number * state.getSpeed();
            boolean overMin = totalTime >= 60;
            float sec;
            int min;
            if (overMin) {
                min = (int) (totalTime / 60.0f);
                sec = totalTime - min * 60.0f;
            }else {
                sec = totalTime;
                min = 0;
            }

            String sNumber = String.valueOf(number);
            String sMin = String.valueOf(min);
            // String.valueOf on a float always carries a decimal part, such as 15.0, and that
            // exact text is what indexOf searches for below.
            String sSec = String.valueOf(sec);

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // 变色
            ForegroundColorSpan colorBurstNumber = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            // Separate span objects are needed because one span instance can mark only one range.
            ForegroundColorSpan colorBurstTime = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            ForegroundColorSpan colorBurstNext = new ForegroundColorSpan(Color.parseColor("#EEA135"));

            if (overMin) {
                String string = AppContextHolder.context.getString(R.string.camera_burst_number_n_time_min_n_sec);
                String content = String.format(Locale.US, string, sNumber, sMin, sSec);
                spannableString.append(content);

                int indexN1 = content.indexOf(sNumber);
                // The search for the minutes starts after the number, so equal texts such as
                // number 1 and min 1 colour two different places.
                int indexN2 = content.indexOf(sMin, indexN1 + sNumber.length());
                int indexN3 = content.indexOf(sSec);


                spannableString.setSpan(colorBurstNumber, indexN1, indexN1 + sNumber.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorBurstTime, indexN2, indexN2 + sMin.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorBurstNext, indexN3, indexN3 + sSec.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                String string = AppContextHolder.context.getString(R.string.camera_burst_number_n_time_sec);
                String content = String.format(Locale.US, string, sNumber, sSec);
                spannableString.append(content);

                int indexN1 = content.indexOf(sNumber);
                int indexN3 = content.indexOf(sSec);

                spannableString.setSpan(colorBurstNumber, indexN1, indexN1 + sNumber.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorBurstNext, indexN3, indexN3 + sSec.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            binding.tvDescribe.setText(spannableString);


        }else {
            // Clears any summary left from earlier binding.
            binding.tvDescribe.setText("");
        }
    }
}
