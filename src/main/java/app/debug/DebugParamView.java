/*
 * Hosts a debug panel that lets a tester change render tuning values and read back current render,
 * depth, memory and export figures. The values live on the RenderDebugManager singleton and on
 * static BlurFilter fields. The constructor inflates the layout and wires every control. Seek bars
 * turn progress divided by 100 into a value through MathUtils.lerpFloatChecked; text fields parse
 * their text after each edit; buttons flip flags or act on the main ProcessContext from
 * PageNavigator. updateFromPageContext stores the page context, then pushes the stored values back
 * into the controls and fills the info labels. Many handlers use that context, so it must run
 * before they are used.
 */
package app.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.databinding.PageEditDebugFocusParamViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import analysis.AnalysisResult;

import focus.bokeh.BlurFilter;

import app.media.MediaConfig;

import app.context2.AppContextHolder;

import app.core2.PageNavigator;

import app.depth2.OrigImageAndDepthNode;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import app.editmenu.EditTopMenu;

import exportsetting.ExportSettingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.MathUtils;

import media.MediaMetadata;

import app.project.NewPrjFileBuildNode;

import render.RenderDefaults;
import sizing.ImageSizeUtils;

import app.util.ThreadUtils;

import toast.ToastUtil;

import app.shader.DensityUtil;
import common.ErrorReporter;

/**
 * 调试参数面板：调整渲染调试参数并展示当前渲染信息
 */
public class DebugParamView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated layout holding every control; created once in the constructor and never replaced.
     */
    private final PageEditDebugFocusParamViewBinding binding;
    /**
     * Set only by updateFromPageContext and null until then. Most button handlers and the dash-gap
     * bar dereference it without a check, so the panel has to be bound before use.
     */
    private BaseEditPageContext pageContext;

    /**
     * The one- and two-argument constructors both chain to the three-argument one, passing null
     * attributes and default style 0.
     */
    public DebugParamView(Context context) {
        this(context, null);
    }

    public DebugParamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugParamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated root becomes a child of this RelativeLayout rather
        // than replacing it.
        binding = PageEditDebugFocusParamViewBinding.inflate(LayoutInflater.from(context), this, true);
        RenderDebugManager d = RenderDebugManager.getInstance();
        // The memory callback is registered only when debug mode is enabled. Otherwise the memory
        // labels change only when updateFromPageContext runs.
        if(d.enabled){
            d.setMemoryListener(this::refreshIfVisible);
        }
        // setMin exists only from API 26. On older devices the bar can reach 0, and its listener
        // clamps that to a slice count of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbBlurSlice.setMin(1);
        }
        binding.btnCn44.setOnClickListener(this::onToggleClick);
        binding.sbBlurSlice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser guard stops the setProgress calls in updateFromPageContext from
                // writing rounded values back into the manager.
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    d.sliceCount = progress1;
                    // A slice count of zero is not allowed, so progress 0 is stored and shown as
                    // 1.
                    if (d.sliceCount < 1){
                        d.sliceCount = 1;
                    }
                    binding.tvBlurSliceNumber.setText(String.valueOf(d.sliceCount));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The pause event is sent once, when the finger lifts, not on every step of the
                // drag. The null check covers a drag made before the panel is bound.
                if(pageContext != null){
                    pageContext.dispatchEvent(Event.EventTypes.pause);
                }

            }
        });


        binding.sbPerformanceResolutionSlice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    // The progress is scaled to a 0–1 ratio, and the value lies between 1 and 10.
                    // If the interpolation is linear, progress 50 gives ratio 0.5 and a value of 1
                    // + 0.5 × 9 = 5.5.
                    final float ratio = progress1 * 1f / 100;
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    d.defaultScaleA = MathUtils.lerpFloatChecked(ratio, 1, 10);
                    // This floors the result at 1 so the scale can never drop below the
                    // full-resolution factor the range starts at.
                    if (d.defaultScaleA < 1f) {
                        d.defaultScaleA = 1f;
                    }
                    // Two decimals, so 5.5 is shown as "5.50".
                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvPerformanceResolutionNumber.setText(nf.format(d.defaultScaleA));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbPerformanceRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    // Same pattern with the range 0.01 to 0.6. Progress 100 gives 0.6, and the
                    // floor keeps the step above zero.
                    d.sampleStep = MathUtils.lerpFloatChecked(ratio, 0.01f, 0.6f);
                    if (d.sampleStep < 0.01f) {
                        d.sampleStep = 0.01f;
                    }
                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvPerformanceRatioNumber.setText(nf.format(d.sampleStep));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbBlurRadiusSlice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    // The radius lies between 0 and 0.04. It is shown with four decimals because
                    // two would print most radii in this range as "0.00" or "0.01". Progress 25
                    // gives 0.01, shown as "0.0100".
                    final double radius = MathUtils.lerpFloatChecked(ratio, 0.0f, 0.04f);
                    // The value goes into a static field of BlurFilter, so it applies to every
                    // render in the process, not just this page, and it stays in place after the
                    // panel closes.
                    BlurFilter.blurRadius = (float) radius;

                    final NumberFormat nf = new DecimalFormat("0.0000");
                    binding.tvBlurRadiusNumber.setText(nf.format(radius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbBlurScaleSlice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    // The range is 0 to 1, so the progress reads directly as a percentage.
                    // Progress 40 gives a blur scale of 0.40.
                    final double radius = MathUtils.lerpFloatChecked(ratio, 0f, 1f);
                    BlurFilter.blurScale = (float) radius;

                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvBlurScaleNumber.setText(nf.format(radius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbBlurBiasSlice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    // The bias lies between 0 and 2. Progress 50 gives 1.00 and progress 100 gives
                    // 2.00.
                    final double radius = MathUtils.lerpFloatChecked(ratio, 0f, 2.0f);
                    BlurFilter.blurBias = (float) radius;

                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvBlurBiasNumber.setText(nf.format(radius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbStress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    // The stress level lies between 0 and 5, so progress 20 gives 1.00. The floor
                    // at 0 guards against a negative result.
                    d.stressLevel = MathUtils.lerpFloatChecked(ratio, 0f, 5.0f);
                    if (d.stressLevel < 0.0f) {
                        d.stressLevel = 0.0f;
                    }
                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvStressNumber.setText(nf.format(d.stressLevel));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.sbStressTransition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final int progress1 = seekBar.getProgress();
                    final float ratio = progress1 * 1f / 100;
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    // The stress transition lies between 0 and 1 and is floored at 0 like the
                    // stress level.
                    d.stressTransition = MathUtils.lerpFloatChecked(ratio, 0f, 1.0f);
                    if (d.stressTransition < 0.0f) {
                        d.stressTransition = 0.0f;
                    }
                    final NumberFormat nf = new DecimalFormat("0.00");
                    binding.tvStressTransitionNumber.setText(nf.format(d.stressTransition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.etAreaSliceCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including intermediate states. Empty text or "-" throws
                // NumberFormatException, which is logged and shown as a toast, and the previous
                // area slice count is kept.
                try {
                    RenderDebugManager.getInstance().areaSliceCount = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    Log.e("DebugParamView", "afterTextChanged: ", e);
                    ToastUtil.showShort("输入错误");
                }
            }
        });

        // A maximum of 1000 with progress / 10 gives a gap from 0.0 to 100.0 in steps of 0.1.
        // Progress 253 stores 25.3.
        binding.sb3dModelDashGapSize.setMax(1000);
        binding.sb3dModelDashGapSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    RenderDebugManager d = RenderDebugManager.getInstance();
                    d.depthPreview3DModelGap = progress / 10f;
                    // Unlike the slice bar, this sends a pause event on every user step. It relies
                    // on updateFromPageContext having already set pageContext.
                    pageContext.dispatchEvent(Event.EventTypes.pause);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The four buttons below are wired to private methods. The export-params button also
        // captures the constructor's context for the clipboard service.
        binding.tvExportParams.setOnClickListener(v -> copyParamsToClipboard(context, v));
        binding.btnRefresh.setOnClickListener(this::refreshRender);
        binding.btnClose.setOnClickListener(this::closeDebugPanel);
        binding.btnVip.setOnClickListener(this::toggleVip);
        binding.etLowLevelEdgeSmoothBlur.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The parsed float is passed through setMemoryThreshold. updateFromPageContext
                    // later refills this field from getMemoryThreshold.
                    RenderDebugManager.getInstance().setMemoryThreshold(Float.parseFloat(s.toString()));
                } catch (Exception e) {
                    Log.e("DebugParamView", "afterTextChanged: ", e);
                    ToastUtil.showShort("输入错误");
                }
            }
        });
        binding.btnCopyParams.setOnClickListener(this::toggleCopyLensParams);
        binding.btnUseNewPerformance.setOnClickListener(this::toggleNewPerformance);
        binding.etInputEditPageFocusAndLensRenderCanvasMaxEdge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    // If the input does not parse, only a toast appears and sliceHeightA keeps its
                    // previous value. The two fields that follow work the same way for
                    // sliceHeightB and sliceHeightC.
                    RenderDebugManager.getInstance().sliceHeightA = Integer.parseInt(str);
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                }
            }
        });
        binding.etInputEditPageFocusAndLensRenderClearCanvasMaxEdge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    RenderDebugManager.getInstance().sliceHeightB = Integer.parseInt(str);
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                }
            }
        });
        binding.etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    RenderDebugManager.getInstance().sliceHeightC = Integer.parseInt(str);
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                }
            }
        });
        binding.etInputEditPageExportPerformance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A number that parses sets both the value and the override flag. Any parse
                // failure, including clearing the field, drops the override, and
                // updateFromPageContext then goes back to the computed export performance.
                RenderDebugManager d = RenderDebugManager.getInstance();
                try {
                    float v = Float.parseFloat(s.toString());
                    d.exportPerformanceValue = v;
                    d.exportPerformanceOverride = true;
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                    d.exportPerformanceOverride = false;
                }
            }
        });
        binding.etInputExportResolutionValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Text that does not parse resets the resolution to
                    // MediaConfig.getExportResolution() instead of keeping the last typed value.
                    RenderDebugManager.getInstance().exportResolution = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                    RenderDebugManager.getInstance().exportResolution = MediaConfig.getExportResolution();
                }
            }
        });
        binding.etInputEditPagePerformance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final float v = Float.parseFloat(s.toString());
                    // A number below 1 is silently ignored and the old scale stays. Non-numeric
                    // text resets it to RenderDefaults.getEditPerformance().
                    if (v >= 1) {
                        RenderDebugManager.getInstance().defaultScaleA = v;
                    }
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                    RenderDebugManager.getInstance().defaultScaleA = RenderDefaults.getEditPerformance();
                }
            }
        });
        binding.etInputEditPageSliceCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final int v = Integer.parseInt(s.toString());
                    // Values below 1 are ignored. Text that does not parse restores
                    // RenderDefaults.getEditSliceCount(). The result is stored in defaultScaleB,
                    // which the edit-page slice count label shows.
                    if (v >= 1) {
                        RenderDebugManager.getInstance().defaultScaleB = v;
                    }
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                    RenderDebugManager.getInstance().defaultScaleB = RenderDefaults.getEditSliceCount();
                }
            }
        });
        binding.etInputServerDepthSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final int v = Integer.parseInt(s.toString());
                    // Values below 1 are ignored, and text that does not parse sets the preview
                    // resolution back to 500.
                    if (v >= 1) {
                        RenderDebugManager.getInstance().previewResolution = v;
                    }
                } catch (Exception e) {
                    ToastUtil.show("参数非法，请重新输入!");
                    RenderDebugManager.getInstance().previewResolution = 500;
                }
            }
        });
        // The manager instance is fetched when the button is pressed, and the toggle also relabels
        // the button.
        binding.btnExportSliceCount.setOnClickListener(v -> toggleExportSliceDebug(RenderDebugManager.getInstance(), v));
        binding.btnExportRecipe.setOnClickListener(v -> exportRecipe(context, v));
        binding.btnImportTime.setOnClickListener(v -> {
            // Shows the text collected in RenderDebugManager.DebugLog as a long toast.
            ToastUtil.showLong(RenderDebugManager.DebugLog.getMessage());
        });
        binding.btnSwitchSubRender.setOnClickListener(this::switchSubRender);
        binding.btnSwitchMainRender.setOnClickListener(this::switchMainRender);
        binding.btnAutoRenderTune.setOnClickListener(this::toggleAutoRenderTune);
    }

    // 切换到主渲染
    private void switchMainRender(View v) {
        // Without a main controller, nothing is switched and only an error report is made.
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.report();
            return;
        }
        controller.switchToMainEditNode();
        // The node is switched first, then analysis runs with the flag true. Each result goes to
        // handleAnalysisResult together with the same controller.
        controller.getNodeStateHolder().analyze(true, result -> handleAnalysisResult(controller, result));
    }

    /**
     * Handles analysis results for switchMainRender in this order: stop with a toast if the page
     * is switching, ignore unfinished results, and treat a finished result as either success or
     * failure. On success, the built project file replaces the page's project. On failure, any
     * error is logged, an error report is made and a toast appears.
     */
    private void handleAnalysisResult(ProcessContext controller, AnalysisResult result) {
        if (pageContext.isSwitching()) {
            ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
            return;
        }
        if (!result.isFinished()) {
            return;
        }
        if (result.isSuccess()) {
            NewPrjFileBuildNode.PrjFileModelHolder.PrjFileModelItem item = result.getOutput(NewPrjFileBuildNode.PrjFileModelHolder.PrjFileModelItem.class);
            PrjFileModel projectFile = item.getModel();
            if (projectFile == null) {
                ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
                return;
            }
            // The page's current render model is attached to the new project file so the
            // adjustments already made on the page carry over into the re-analysed project.
            projectFile.renderModel = pageContext.getRenderModel();
            pageContext.setProjectFile(projectFile);
            pageContext.setDirectEntry(false);
            pageContext.bindProjectTask();
            PagePreviewUpdater.loadPrjFileModel(projectFile);

            // The new project is bound and its preview loaded before the link filter source is
            // cleared, the pending sub-node queue is flushed and the render refreshed, so that
            // refresh works on the new project.
            controller.getLinkFilter().setSource(null);
            controller.getPendingSubNodeQueue().flush();
            pageContext.getEditorContext().refreshRender();
        } else {
            if (result.hasError()) {
                Log.e("DebugParamView", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", result.getError());
            }
            ErrorReporter.report();
            ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo));
        }
    }

    /**
     * Any running timer is cancelled first, so at most one TuneBlinkTask runs at a time. A
     * cancelled Timer cannot be rescheduled, so a new Timer is created each time the feature is
     * turned on. The counter starts at 0 so the first tick, at delay 0, inverts the mask, and
     * ticks then follow every 100 ms.
     */
    private void toggleAutoRenderTune(View v) {
        // 切换调节中的操作（反转调节蒙版/模糊蒙版）
        blinking = !blinking;
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
        if (blinking) {
            blinkTimer = new Timer();
            AtomicInteger toggleCount = new AtomicInteger(0);
            blinkTimer.schedule(new TuneBlinkTask(this, toggleCount), 0, 100);
        }
    }

    /**
     * Unlike switchMainRender, this switches to the sub node without re-analysing. It only flushes
     * pending sub-node work and refreshes the render.
     */
    private void switchSubRender(View v) {
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.report();
            return;
        }
        controller.switchToSubEditNode();
        controller.getPendingSubNodeQueue().flush();
        pageContext.getEditorContext().refreshRender();
    }

    /**
     * TuneBlinkTask uses these static accessors to reach the private pageContext and binding.
     */
    public static BaseEditPageContext getPageContext(DebugParamView debugParamView) {
        return debugParamView.pageContext;
    }

    public static PageEditDebugFocusParamViewBinding getBinding(DebugParamView debugParamView) {
        return debugParamView.binding;
    }

    /**
     * This is the blink state for toggleAutoRenderTune. The timer is null until the feature is
     * first enabled, and after being cancelled it stays referenced until the next toggle.
     */
    private boolean blinking;
    private Timer blinkTimer;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The class implements the listener interface, but every seek bar has its own anonymous
     * listener from the constructor, so these callbacks do nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * This stores the context even when it is null and returns early in that case. The panel is
     * shown and filled only when the menu context's guide toggle is on; otherwise it stays hidden.
     * Sliders are set by dividing each stored value by the width of its range.
     */
    public void updateFromPageContext(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        if (pageContext == null) {
            return;
        }
        RenderDebugManager d = RenderDebugManager.getInstance();
        toolState = pageContext.getMenuContext();
        // The panel is hidden first, so it becomes visible only through the guide-toggle branch
        // below.
        setVisibility(GONE);
        boolean guideTooled = toolState.isGuideToggled();
        boolean isVisible = getVisibility() == VISIBLE;
        if (guideTooled) {
            if (!isVisible) {
                setVisibility(VISIBLE);
            }
            // The margin is recalculated on every refresh so the panel stays above the bottom
            // menu's current height.
            adjustBottomMargin(pageContext);
            // These setProgress calls fire the bar listeners with fromUser false, so the manager's
            // values are not rewritten by the rounding.
            binding.sbBlurSlice.setProgress(d.sliceCount);
            binding.sbPerformanceRatio.setProgress((int) (d.sampleStep / 0.59f * 100));
            binding.sbPerformanceResolutionSlice.setProgress((int) (d.defaultScaleA / 9f * 100));
            binding.tvBlurSliceNumber.setText(String.valueOf(d.sliceCount));
            final NumberFormat nf = new DecimalFormat("0.00");
            binding.tvPerformanceResolutionNumber.setText(nf.format(d.defaultScaleA));
            binding.tvPerformanceRatioNumber.setText(nf.format(d.sampleStep));
            binding.etAreaSliceCount.setText(String.valueOf(d.areaSliceCount));
            binding.tvStressNumber.setText(nf.format(d.stressLevel));
            binding.tvStressTransitionNumber.setText(nf.format(d.stressTransition));
            final NumberFormat nf2 = new DecimalFormat("0.0000");
            // A radius of 0.01 gives (int)(0.01 / 0.04 × 100) = 25. The int cast truncates rather
            // than rounds.
            binding.sbBlurRadiusSlice.setProgress((int) (BlurFilter.blurRadius / 0.04f * 100));
            binding.tvBlurRadiusNumber.setText(nf2.format(BlurFilter.blurRadius));
            binding.sbBlurScaleSlice.setProgress((int) (BlurFilter.blurScale * 100));
            binding.tvBlurScaleNumber.setText(nf.format(BlurFilter.blurScale));
            binding.sbBlurBiasSlice.setProgress((int) (BlurFilter.blurBias / 2.0f * 100));
            binding.tvBlurBiasNumber.setText(nf.format(BlurFilter.blurBias));

            binding.sb3dModelDashGapSize.setProgress((int) (d.depthPreview3DModelGap * 10));
            // The label shows the raw progress, which is ten times the gap, so a gap of 25.3
            // appears as "253".
            binding.tvNum3dModelDashGapSize.setText("" + binding.sb3dModelDashGapSize.getProgress());

            binding.tvDepthGp10DetectorInputMaxEdgeSize.setText("gp_1.0旧模型输入最大边大小" + d.depthDetectorThreadCount);
            binding.tvDepthGp13DetectorInnerProcessEdgeSize.setText("gp_1.3新模型深度检测内部处理大小" + d.depthDetectorInnerProcessEdgeSize);
            binding.tvDepthGp13DetectorOutputDepthImageAreaSize.setText("gp_1.3新模型深度检测输出深度图大小" + d.depthOutputAreaSize);

            // The original file's metadata supplies the path and storage type for the canvas-size
            // queries and the original dimensions shown below.
            final MediaMetadata metadata = pageContext.getOrigFileMmd();

            ProcessContext controller = PageNavigator.getInstance().getMainController();
            // If there is no main controller, the method returns here and the labels below keep
            // whatever text they had before.
            if (controller == null) {
                ErrorReporter.report();
                return;
            }
            OrigImageAndDepthNode graphCanvas = controller.getGraphCanvas();
            int depthWidth = graphCanvas.getDepthWidth();
            int depthHeight = graphCanvas.getDepthHeight();
            binding.tvDepthImageSize.setText("当前生成的景深图大小：" + depthWidth + "x" + depthHeight);
            binding.tvDepthAnalysisTime.setText("景深分析耗时:" + d.getElapsedTime() + "MS");
            binding.tvExportResolution.setText("导出大小(实际不会超过原图大小)：" + d.exportResolution);
            RectF rect = pageContext.getEditorContext().computeDisplayRect(null);
            binding.tvEditPageCanvasSize.setText("编辑页画布大小：" + rect.width() + "x" + rect.height());
            // 编辑页光圈预览和渲染的尺寸
            int s[] = ImageSizeUtils.getNormalCanvasSize(new FileLocation(metadata.path, metadata.storageType), pageContext.getRenderModel().getApertureModel().getSize() < 25);
            // The boolean passed to getNormalCanvasSize is whether the aperture model's size is
            // below 25. The returned array holds the width at index 0 and the height at index 1.
            binding.tvEditPageFocusAndLensRenderCanvasMaxEdge.setText("编辑页光圈和镜头渲染模糊区域画布大小: " + s[0] + "x" + s[1]);
            // 编辑页清晰区的尺寸
            s = ImageSizeUtils.getOriginalCanvasSize(new FileLocation(metadata.path, metadata.storageType));
            binding.tvEditPageFocusAndLensRenderClearCanvasMaxEdge.setText("编辑页光圈和镜头渲染清晰区域画布大小: " + s[0] + "x" + s[1]);


            int oriWidth = metadata.width;
            int oriHeight = metadata.height;
            RenderDebugManager debugManager = RenderDebugManager.getInstance();

            MediaMetadata media = pageContext.getProjectFile().getOrigFileMmd();
            String exportName = ExportSettingManager.getInstance().getSelectedResolution();
            int[] outputSize = ImageSizeUtils.getSizeForResolution(new FileLocation(media.path, media.storageType), exportName);
            // Export performance and slice count come from the original file and the output pixel
            // count. A 4000×3000 output passes 12,000,000.
            float performance = RenderDefaults.getExportPerformance(pageContext.getOrigFileMmd(), outputSize[0] * outputSize[1]);
            int sliceCount = RenderDefaults.getExportSliceCount(pageContext.getOrigFileMmd(), outputSize[0] * outputSize[1]);
            boolean userDebug = debugManager.exportPerformanceOverride;
            // A value entered by the user wins. Otherwise the computed value is written back into
            // the manager so that later reads of exportPerformanceValue match what this label
            // shows.
            if (userDebug) {
                performance = debugManager.exportPerformanceValue;
            } else {
                debugManager.exportPerformanceValue = performance;
            }
            binding.exportSlice.setText(String.valueOf(sliceCount));
            binding.exportPerformance.setText(String.valueOf(performance));

            binding.tvOriWidthAndHeight.setText(oriWidth + "x" + oriHeight);
            binding.tvDebug.setText(RenderDebugManager.getInstance().enabled ? "是" : "否");
            // The memory labels are filled here once. After that, the memory listener keeps them
            // current while the panel is visible.
            updateMemoryInfo();
            binding.etLowLevelEdgeSmoothBlur.setText(String.valueOf(d.getMemoryThreshold()));
            binding.tvEditPagePerformance.setText("编辑页优化比例: " + debugManager.defaultScaleA);
            binding.tvEditPageSliceCount.setText("编辑页分片数量: " + debugManager.defaultScaleB);
            binding.btnExportSliceCount.setText("是否使用debug的导出分片参数-" + (debugManager.enabledFlagB ? "是" : "否"));
            binding.tvServerDepthSize.setText(String.valueOf(debugManager.previewResolution));
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * This places the panel above the bottom menu: the bottom margin is the menu's largest
     * distance from a child menu's top to the screen bottom plus 15 dp converted to pixels. It
     * does nothing if the page has no activity view.
     */
    private void adjustBottomMargin(BaseEditPageContext pageContext) {
        EditActivity view = pageContext.getView();
        if (view == null) {
            return;
        }
        BottomMenuContainer bottomMenuContainer = view.getBottomMenuContainer();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.rlDebugParam.getLayoutParams();
        lp.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + DensityUtil.dp2px(15f);
        // requestLayout is needed because editing the LayoutParams in place does not trigger a new
        // layout pass.
        binding.rlDebugParam.requestLayout();
    }

    private EditTopMenu toolState;

    /**
     * This copies the aperture model, lens model and debug manager strings, joined with no
     * separator, to the clipboard as one plain-text clip.
     */
    private void copyParamsToClipboard(Context context, View view) {
        String aperture = pageContext.getRenderModel().getApertureModel().toString();
        String lens = pageContext.getRenderModel().getLensModel().toString();
        String debug = RenderDebugManager.getInstance().toString();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", aperture + lens + debug);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show("已复制");
    }

    /**
     * Reads the current and peak memory figures in MB from the manager. This is called both from
     * updateFromPageContext and from the memory listener.
     */
    private void updateMemoryInfo() {
        RenderDebugManager d = RenderDebugManager.getInstance();
        binding.tvCurMem.setText("当前已用内存大小:" + d.curMemory + "MB");
        binding.tvMaxUsedMem.setText("当前已用内存峰值" + d.maxUsedMemory + "MB");
    }

    /**
     * This is the memory-listener callback. It updates the labels only while the view is attached
     * and shown, so a hidden or detached panel ignores memory reports.
     */
    private void refreshIfVisible() {
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            updateMemoryInfo();
        }
    }

    /**
     * 刷新渲染
     */
    private void refreshRender(View view) {
        // Pending sub-node work is flushed before the editor re-renders, so the refresh sees any
        // queued changes.
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.report();
            return;
        }
        controller.getPendingSubNodeQueue().flush();
        pageContext.getEditorContext().refreshRender();
    }

    /**
     * Only hides the panel. Nothing is released, and the next updateFromPageContext can show it
     * again.
     */
    private void closeDebugPanel(View view) {
        setVisibility(View.GONE);
    }

    /**
     * This reports billing as ready with the opposite of the current subscription state, then
     * sends a pause event so the page reacts to the changed status.
     */
    private void toggleVip(View v) {
        BillingManager.onBillingReady(!BillingManager.getInstance().isSubscribed());
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    private void onToggleClick(View v) {
        toggleOpManagerDelayed();
    }

    /**
     * The flag is static, so it is shared by every panel instance and outlives any one view. It
     * decides whether the next step is a redo or an undo.
     */
    private static boolean opApplied;

    // 每 200ms 交替执行一次操作记录的切换，并持续循环
    private void toggleOpManagerDelayed() {
        // Each run redoes when opApplied is false and undoes when it is true, flips the flag, and
        // schedules itself again 200 ms later. Pressing the button again starts another chain
        // alongside any that is running, and all chains share the static flag.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!opApplied) {
                    getPageContext(DebugParamView.this).getProjectFile().getOpManager().redo();
                } else {
                    getPageContext(DebugParamView.this).getProjectFile().getOpManager().undo();
                }
                opApplied = !opApplied;
                DebugParamView.this.toggleOpManagerDelayed();
            }
        }, 200);
    }

    private void toggleCopyLensParams(View v) {
        // The current lens values are copied into the manager's lensModel on every press, whether
        // the flag is being turned on or off.
        RenderDebugManager.getInstance().lensModel.copyValueFrom(pageContext.getRenderModel().getLensModel());
        RenderDebugManager.getInstance().copyLensParams = !RenderDebugManager.getInstance().copyLensParams;
        binding.btnCopyParams.setText("是否复制当前镜头属性到自定义面板-" + (RenderDebugManager.getInstance().copyLensParams ? "是" : "否"));
    }

    private void toggleNewPerformance(View v) {
        // Flips the manager's enabledFlagA and shows the new state on the button.
        RenderDebugManager.getInstance().enabledFlagA = !RenderDebugManager.getInstance().enabledFlagA;
        binding.btnUseNewPerformance.setText("使用优化导出方案-" + (RenderDebugManager.getInstance().enabledFlagA ? "是" : "否"));
    }

    private void toggleExportSliceDebug(RenderDebugManager debugManager, View view) {
        // This is the same flag that updateFromPageContext shows on this button's label, so both
        // places show the same state.
        debugManager.enabledFlagB = !debugManager.enabledFlagB;
        binding.btnExportSliceCount.setText("是否使用debug的导出分片参数-" + (debugManager.enabledFlagB ? "是" : "否"));
    }

    private void exportRecipe(Context context, View view) {
        // The path is resolved against context.getFilesDir() inside exportFileToDocuments, not
        // against the app assets, and the copy is saved as recipe.json.
        exportFileToDocuments(context, "config/project/recipe/recipe.json", "recipe.json");
    }

    /**
     * On Android 10 and later the file is inserted through MediaStore under the Documents relative
     * path; on older versions it is written straight into the public Documents directory. Both
     * copy with FileChannel.transferTo. Any exception is only printed, so the success toast
     * appears only when a branch finishes without throwing.
     */
    public void exportFileToDocuments(Context context, String assetsPath, String outputFileName) {
        try {
            File file = new File(context.getFilesDir(), assetsPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 通过 MediaStore 写入 Documents 目录
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, outputFileName);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/json");
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);

                // The row is inserted into the external files collection. The DISPLAY_NAME,
                // MIME_TYPE and RELATIVE_PATH columns decide where the file appears.
                Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                try (OutputStream out = context.getContentResolver().openOutputStream(uri);
                     FileInputStream in = new FileInputStream(file)) {
                    FileChannel src = in.getChannel();
                    // The cast requires the resolver's stream to be a FileOutputStream. Otherwise
                    // a ClassCastException reaches the outer catch and no toast is shown.
                    FileChannel dst = ((FileOutputStream) out).getChannel();
                    src.transferTo(0, src.size(), dst);
                }
            } else {
                // Android 版本小于 10 时直接保存到 Documents 目录
                File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                // Any existing file with the same name in Documents is overwritten by the
                // FileOutputStream.
                File destFile = new File(outputDir, outputFileName);

                try (FileInputStream fis = new FileInputStream(file);
                     FileOutputStream fos = new FileOutputStream(destFile)) {
                    FileChannel srcChannel = fis.getChannel();
                    FileChannel dstChannel = fos.getChannel();

                    srcChannel.transferTo(0, srcChannel.size(), dstChannel);
                }
            }
            // Reached only after either branch has copied without throwing.
            ToastUtil.showShort("已将配方文件导出至文件管理document目录下");
        } catch (Exception e) {
            // A failure is only printed; the user gets no toast in that case.
            e.printStackTrace();
        }
    }


}
