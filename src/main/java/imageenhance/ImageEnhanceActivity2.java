package imageenhance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.databinding.ActivityImageEnhanceBinding;

import app.core2.PageNavigator;
import app.enhance.dialog.UploadLoadingDialog;

import ui.page.BaseActivity;

/**
 * The enhance page: the canvas with the original / enhanced image and the compare line, the mode
 * menu (original, ultra HD, portrait), retry, save and the upload progress dialog. All state is
 * kept by the page context; the layout is inflated on its first create or bind event.
 */
public class ImageEnhanceActivity2 extends BaseActivity {
    public BaseImageEnhancePageContext pageContext;
    public ActivityImageEnhanceBinding binding;
    public final UploadLoadingDialog uploadDialog = new UploadLoadingDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(BaseImageEnhancePageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        pageContext.checkExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageContext != null) {
            pageContext.dismiss();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding == null) {
            if (event.type != 1 && event.type != 2) {
                return;
            }
            binding = ActivityImageEnhanceBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindClickListeners();
        }
        binding.enhanceCanvasArea.setState(pageContext.getProgressController());
        binding.enhanceCanvasArea.onReceiveEvent(event, binding.getRoot());
        uploadDialog.setPresenter(pageContext.getTaskHolder());
        uploadDialog.dispatchEvent(event, binding.getRoot());
        updateMenu();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindClickListeners() {
        binding.ivCancel.setOnClickListener(this::handleClick);
        binding.ivDone.setOnClickListener(this::handleClick);
        binding.hdResultOri.setOnClickListener(this::handleClick);
        binding.hdResultUltraHd.setOnClickListener(this::handleClick);
        binding.hdResultPortraitHd.setOnClickListener(this::handleClick);
        binding.hdResultRetry.setOnClickListener(this::handleClick);
        binding.hdResultCompare.setOnClickListener(this::handleClick);
        binding.btnReset.setOnClickListener(this::handleClick);
        binding.ivCompareSwitch.setOnClickListener(this::handleClick);
        binding.llAiGenerateTips.setOnClickListener(this::handleClick);
        // Holding the compare button shows the original until it is let go.
        binding.ivCompare.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                pageContext.startPress();
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                pageContext.endPress();
            }
            return true;
        });
    }

    public void handleClick(View view) {
        if (view == binding.ivCancel) {
            pageContext.checkExit();
        } else if (view == binding.ivDone) {
            pageContext.saveResult();
        } else if (view == binding.hdResultOri) {
            pageContext.switchToOriginal();
        } else if (view == binding.hdResultUltraHd) {
            pageContext.switchToUltraHd();
        } else if (view == binding.hdResultPortraitHd) {
            pageContext.switchToPortrait();
        } else if (view == binding.hdResultRetry || view == binding.btnReset) {
            pageContext.retryProcess();
        } else if (view == binding.hdResultCompare || view == binding.ivCompareSwitch) {
            pageContext.toggleCompare();
        } else if (view == binding.llAiGenerateTips) {
            pageContext.showTipDialog();
        }
    }

    public final void updateMenu() {
        binding.hdResultOri.setSelected(pageContext.isOriginalMode());
        binding.hdResultUltraHd.setSelected(pageContext.isUltraHdMode());
        binding.hdResultPortraitHd.setSelected(pageContext.isPortraitMode());
        binding.hdResultCompare.setSelected(pageContext.isCompareEnabled());
        binding.ivCompareSwitch.setSelected(pageContext.isCompareEnabled());
        boolean waiting = pageContext.getEnhanceTask() != null && !pageContext.getEnhanceTask().isComplete()
                && !pageContext.isOriginalMode();
        binding.rlLoading.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.llRetry.setVisibility(pageContext.getEnhanceTask() != null && pageContext.getEnhanceTask().hasErrorNotDueToNetwork()
                ? View.VISIBLE : View.GONE);
        binding.ivCompare.setVisibility(pageContext.isOriginalMode() ? View.INVISIBLE : View.VISIBLE);
        float alpha = pageContext.isPaused() ? 0.5f : 1f;
        binding.llFunctionMenu.setAlpha(alpha);
        binding.llFunctionMenu.setEnabled(!pageContext.isPaused());
    }
}
