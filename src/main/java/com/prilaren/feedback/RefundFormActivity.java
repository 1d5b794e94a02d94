/*
 * Runs a refund request form: a reason picked from a list, a detail of at least 10 characters,
 * order number, amount, WeChat id, and up to three deal and three other proof pictures. At start a
 * worker thread reads a saved draft or a refund passed in the Intent, and the main thread fills
 * the form from it. Leaving with back saves a draft unless the refund came from the Intent. Each
 * edit re-runs updateSubmitState, whose answer is kept as the submit button's selected state.
 * Submitting uploads deal pictures, then other pictures, two at a time, then posts the request,
 * whose reply RefundSubmitCallback handles.
 */
package com.prilaren.feedback;

import com.accordion.pro.camera.R;
import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import feedback.refund.FeedbackRefundClient;
import ui.page.BaseActivity;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.prilaren.feedback.http.request.UserDeviceInfoDTO;
import com.prilaren.feedback.http.request.WechatRefundApplyRequest;
import com.prilaren.feedback.http.response.UploadResponse;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;
import com.prilaren.feedback.refund.model.WechatRefund;
import androidx.core.app.ActivityCompat;
import keyboard.KeyboardWatcher;
import network.HttpError;
import app.listeners.PermissionChecker2;
import app.activitydialog.LayoutIds;
import loading.ConfirmDialog;
import loading.ConfirmPopup;
import loading.ImageItemView;
import loading.LoadingOverlay;
import loading.ReasonItemView;
import loading.TipOverlay;
import app.context2.AppContextHolder;
import app.util2.ClickThrottle;
import app.util2.DeviceInfo2;
import app.util2.FileUtils2;
import app.util.JsonUtil;
import app.util2.ScreenUtils;
import util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

/**
 * The main thread owns the views. The Intent or draft is read on workHandler, and picture copies
 * and uploads run on plain threads. Their results come back through runOnMainIfAlive or
 * runOnUiThread.
 */
public class RefundFormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Caps uploads in flight at two. Each picture takes a permit before its upload starts and its
     * callback gives it back, so with three deal pictures the third upload waits until one of the
     * first two reports back.
     */
    private final Semaphore uploadPermits = new Semaphore(2);

    // 读取图片需要的权限
    private static final String[] PERMISSIONS = buildPermissions();
    /**
     * Chooses storage permissions by API level: three media permissions from 34 on, including the
     * selected-photos one, the image and video media pair on 33, and the legacy external storage
     * pair below that. requestPicPermission asks for the whole array at once.
     */
    private static String[] buildPermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
        }
        if (Build.VERSION.SDK_INT == 33) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        }
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * Created lazily by showLoading; isLoading treats a null overlay as not loading.
     */
    private LoadingOverlay loadingOverlay;
    // 本地文件目录
    private String filesPath;
    private ImageView backButton;
    /**
     * setReason and fillForm always write both views together, but only reasonText is read back,
     * for validation, the draft and the request.
     */
    private TextView reasonText,     // 退款原因文本
            reasonTextMirror;// 退款原因文本（副本）
    private EditText orderNumInput,
            amountInput,
            wechatIdInput,
            reasonInput;
    /**
     * Error labels that updateSubmitState shows only when asked to and hides as soon as their
     * field is valid. submitButton's selected flag doubles as the cached form validity.
     */
    private TextView reasonError,
            descError,
            orderNumError,
            amountError,
            dealPicsError,
            wechatIdError,
            submitButton;
    private int fromType;            // 0：读取并保存草稿。1：退款信息由 Intent 传入
    /**
     * Keyed by the random UUID set as the picture view's tag, so the delete popup can find the
     * path from the clicked view. Insertion order keeps the draft and the uploads in the order the
     * pictures were added.
     */
    private LinkedHashMap<Object, String> otherPicPaths    // 其他凭证
            = new LinkedHashMap<>();

    /**
     * Keyed the same way as otherPicPaths. Its size feeds the counter after a removal, and at
     * least one entry is required to submit.
     */
    private LinkedHashMap<Object, String> dealPicPaths     // 成交凭证
            = new LinkedHashMap<>();
    private LinearLayout otherPicsLayout, dealPicsLayout;
    /**
     * Side length in pixels of each thumbnail and of its add button. It is computed once the rows
     * are measured and is zero until then.
     */
    private int otherPicSize, dealPicSize;
    private TextView otherCounter, dealCounter;
    ImageView otherAddButton, dealAddButton;

    private ScrollView scrollView;
    private LinearLayout reasonPickerRow;
    private LinearLayout reasonsContainer;           // 退款原因是动态添加的

    // 长度提示、重复扣费提示
    private TextView reasonCounter, duplicateHint;
    /**
     * Set to otherAddButton or dealAddButton by openImagePicker. SaveImageResultTask compares
     * against it to decide which row gets the copied image.
     */
    View pendingPicView;                     // 执行选择凭证图片流程中的view

    private RelativeLayout expandRowA, expandRowB;   // 点击展开/收起退款原因面板
    private FrameLayout panelFrame;
    /**
     * The last EditText touched, set by focusListener on touch down. Moving focus away does not
     * clear it, so the reason counter and the amount clear label follow the most recent touch.
     */
    private EditText focusedEditText;

    /**
     * Started in onCreate before initAll, since loadSavedRefund posts to workHandler, and quit in
     * onDestroy.
     */
    private HandlerThread workThread;
    private Handler workHandler;

    private TextView amountClear;
    /**
     * Opened lazily on draft load, draft save or submit success, all with the same preferences
     * file name.
     */
    SharedPreferences prefs;
    /**
     * Reset when a submit starts and set by the first failed upload. Once it is set, the upload
     * loops stop after their next permit, no later stage starts, and only one error dialog is
     * shown.
     */
    private boolean uploadCancelled;
    /**
     * Server URLs of uploaded pictures. They are cleared at the start of each upload pass, and
     * buildSubmitRequest copies them into the request.
     */
    private List<String> otherPicUrls = new ArrayList<>();
    private List<String> dealPicUrls = new ArrayList<>();


    private WechatRefund savedRefund;         // 已经保存的草稿，或者待退款的详细信息
    /**
     * Starts true and is set false in onCreate before anything is posted, so runOnMainIfAlive
     * drops work both before creation and after onDestroy.
     */
    private boolean destroyed = true;

    /**
     * Returns false so the touch still reaches the EditText and focuses it as usual.
     */
    private View.OnTouchListener focusListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN &&
                    v instanceof EditText) {
                focusedEditText = (EditText) v;
            }
            return false;
        }
    };
    /**
     * Shared by the reason, order number and WeChat id inputs. The amount input uses
     * DecimalInputWatcher instead, which also refreshes the submit state.
     */
    private TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The count follows the text only while the reason input was the last field touched,
            // and it stops updating past 100 characters.
            if (focusedEditText == reasonInput &&
                    s.length() <= 100) {
                reasonCounter.setText(getString(R.string.reason_count_format, s.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The result is stored as the button's selected state, which onSubmitClicked reads
            // instead of validating again.
            submitButton.setSelected(updateSubmitState(false));
        }


    };


    /**
     * Order matters. filesPath must be known before the reasons cache and the draft are read,
     * views must be found before listeners are bound, and the draft loads last so fillForm finds
     * every view ready.
     */
    private void initAll() {
        resolveFilesPath();
        setupViews();
        bindListeners();
        loadSavedRefund();
    }

    /**
     * Prefers the app's external files directory when storage is mounted and falls back to the
     * internal one. filesPath stays null only if both come back null, and draft saving, draft
     * loading and toLocalPicPath then skip their file work.
     */
    private void resolveFilesPath() {
        String state = Environment.getExternalStorageState();
        File file = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            file = AppContextHolder.context.getExternalFilesDir("");
        }
        // 取不到外部存储，使用内部存储
        if (file == null) {
            file = AppContextHolder.context.getFilesDir();
        }
        if (file != null) {
            filesPath = file.getAbsolutePath();
        }
    }

    private void setupViews() {
        findViews();
        loadReasons();
        resetReasonCounter();
        setupOtherPics();
        setupDealPics();
    }

    /**
     * container is set first because overlays, popups and dialogs are all added to it.
     */
    private void findViews() {
        View itemView = findViewById(R.id.root_layout);
        container = (ViewGroup) itemView;

        scrollView = findViewById(R.id.scroll_view);

        itemView = findViewById(R.id.iv_back);
        backButton = (ImageView) itemView;

        itemView = findViewById(R.id.expand_row_a);
        expandRowA = (RelativeLayout) itemView;

        itemView = findViewById(R.id.expand_row_b);
        expandRowB = (RelativeLayout) itemView;

        itemView = findViewById(R.id.et_reason_detail);
        reasonInput = (EditText) itemView;

        reasonCounter = findViewById(R.id.tv_reason_count);
        otherCounter = findViewById(R.id.tv_other_pic_count);
        dealCounter = findViewById(R.id.tv_deal_pic_count);
        duplicateHint = findViewById(R.id.tv_duplicate_hint);

        itemView = findViewById(R.id.ll_other_pics);
        otherPicsLayout = (LinearLayout) itemView;

        itemView = findViewById(R.id.ll_deal_pics);
        dealPicsLayout = (LinearLayout) itemView;

        otherAddButton = findViewById(R.id.iv_add_other_pic);
        dealAddButton = findViewById(R.id.iv_add_deal_pic);

        itemView = findViewById(R.id.fl_reason_panel);
        panelFrame = (FrameLayout) itemView;

        itemView = findViewById(R.id.ll_reason_panel);
        panel = (LinearLayout) itemView;

        itemView = findViewById(R.id.ll_reasons);
        reasonsContainer = (LinearLayout) itemView;
        reasonText = findViewById(R.id.tv_reason);
        reasonTextMirror = findViewById(R.id.tv_reason_mirror);

        itemView = findViewById(R.id.et_order_num);
        orderNumInput = (EditText) itemView;

        itemView = findViewById(R.id.et_amount);
        amountInput = (EditText) itemView;
        amountClear = (TextView) findViewById(R.id.tv_amount_clear);

        itemView = findViewById(R.id.et_wechat_id);
        wechatIdInput = (EditText) itemView;

        itemView = findViewById(R.id.reason_picker_row);
        reasonPickerRow = (LinearLayout) itemView;

        reasonError = findViewById(R.id.tv_reason_error);
        descError = findViewById(R.id.tv_desc_error);
        orderNumError = findViewById(R.id.tv_order_num_error);
        amountError = findViewById(R.id.tv_amount_error);
        dealPicsError = findViewById(R.id.tv_deal_pics_error);
        wechatIdError = findViewById(R.id.tv_wechat_id_error);

        submitButton = findViewById(R.id.tv_submit);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        expandRowA.setOnClickListener(this);
        expandRowB.setOnClickListener(this);

        panelFrame.setOnClickListener(this);
        otherAddButton.setOnClickListener(this);
        dealAddButton.setOnClickListener(this);

        // 退款原因
        reasonPickerRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 监听焦点
        reasonInput.setOnTouchListener(focusListener);
        orderNumInput.setOnTouchListener(focusListener);
        amountInput.setOnTouchListener(focusListener);
        wechatIdInput.setOnTouchListener(focusListener);
        // 状态检测
        reasonInput.addTextChangedListener(formWatcher);
        orderNumInput.addTextChangedListener(formWatcher);

        // Limits the amount to 8 characters with at most 2 decimal places.
        amountInput.addTextChangedListener(
                new DecimalInputWatcher(
                        amountInput,
                        8,
                        2));
        wechatIdInput.addTextChangedListener(formWatcher);
        // 监听键盘弹出状态
        new KeyboardWatcher(getWindow().getDecorView(),
                new KeyboardWatcher.KeyboardCallback() {
                    @Override
                    public void onKeyboardShown(int height) {
                        // The clear label appears when the keyboard opens for the amount field. It
                        // is hidden when the keyboard closes only if the amount is empty.
                        if (focusedEditText == amountInput) {
                            amountClear.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onKeyboardHidden() {
                        String text = amountInput.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            amountClear.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void setupOtherPics() {
        otherPicsLayout.post(new Runnable() {
            @Override
            public void run() {
                int width1 = otherPicsLayout.getWidth();
                int width2 = otherCounter.getWidth();
                // The side is the row width minus the counter width and 52dp of gaps, split into
                // three. For example, a 1000 px row, a 100 px counter and 52dp worth 156 px give
                // (1000 - 100 - 156) / 3 = 248 px. The work is posted so the widths are read after
                // layout.
                otherPicSize = (width1 - width2 - ScreenUtils.dpToPx(52.0F)) / 3;

                ViewGroup.LayoutParams layoutParams = otherAddButton.getLayoutParams();
                layoutParams.width = otherPicSize;
                layoutParams.height = otherPicSize;
                otherAddButton.setLayoutParams(layoutParams);
            }
        });
        String text = getString(R.string.pic_count_format, 0);
        otherCounter.setText(text);
    }

    /**
     * Sizes the deal picture row the same way setupOtherPics sizes the other-proof row.
     */
    private void setupDealPics() {
        dealPicsLayout.post(new Runnable() {
            @Override
            public void run() {
                int width1 = dealPicsLayout.getWidth();
                int width2 = dealCounter.getWidth();
                dealPicSize = (width1 - width2 - ScreenUtils.dpToPx(52.0F)) / 3;

                ViewGroup.LayoutParams layoutParams = dealAddButton.getLayoutParams();
                layoutParams.width = dealPicSize;
                layoutParams.height = dealPicSize;
                dealAddButton.setLayoutParams(layoutParams);
            }
        });
        String text = getString(R.string.pic_count_format, 0);
        dealCounter.setText(text);
    }

    /**
     * Shows the built-in reasons at once. A non-empty server list then replaces them and is cached
     * to reason.json. On an empty or missing reply, the cached file is used if it exists, parses
     * and holds reasons; otherwise the built-in list stays.
     */
    private void loadReasons() {
        // 默认显示
        showReasons(buildReasonResponse());
        // 显示网络请求到的退款原因
        FeedbackRefundClient.getInstance().fetchRefundReasons(new ResultCallback<WechatRefundReasonResponse>() {
            @Override
            public void onResult(WechatRefundReasonResponse result) {
                // 配置下发有效，使用服务器配置
                if (result != null
                        && result.reasons != null
                        && !result.reasons.isEmpty()) {
                    String text = null;
                    try {
                        text = JsonUtil.toJsonOrThrow(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (text != null) {
                        // The cache is written even when the later display is dropped because the
                        // activity is finishing or destroyed.
                        FileUtils2.writeText(text, filesPath + "/reason.json");
                    }
                    showReasons(result);
                    return;
                }
                // 不存在本地配置文件，使用默认配置
                File file = new File(filesPath + "/reason.json");
                if (!file.exists()) {
                    return;
                }
                // 读取本地配置文件
                String text = FileUtils2.readFile(file.getAbsolutePath());
                WechatRefundReasonResponse response2 = null;
                try {
                    response2 = JsonUtil.readJson(text,
                            WechatRefundReasonResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 配置文件解析失败，使用默认的配置信息
                if (response2 == null) {
                    return;
                }
                if (response2.reasons == null
                        || response2.reasons.isEmpty()) {
                    return;
                }
                // 使用有效配置
                showReasons(response2);
            }
        });
    }

    /**
     * Rebuilds the reason list on the main thread and skips entries with empty short text. isLast
     * follows the raw index, so when the final entry is skipped no shown item gets the last flag.
     * Tapping an item calls setReason.
     */
    private void showReasons(final WechatRefundReasonResponse response) {
        runOnMainIfAlive(new Runnable() {
            @Override
            public void run() {
                reasonsContainer.removeAllViews();
                for (int i = 0; i < response.reasons.size(); i++) {
                    WechatRefundReasonResponse.WechatRefundReasonConfig config = response.reasons.get(i);
                    if (TextUtils.isEmpty(config.shortText)) {
                        continue;
                    }
                    ReasonItemView reasonItem = new ReasonItemView(RefundFormActivity.this, reasonsContainer);
                    // 最后一项
                    boolean isLast = i == response.reasons.size() - 1;
                    reasonItem.bind(config.shortText, isLast, new ResultCallback<String>() {
                        @Override
                        public void onResult(String reason) {
                            setReason(reason);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the worker thread. FROM_TYPE 0, the default, reads the JSON draft only when
     * REFUND_HISTORY is true, and FROM_TYPE 1 takes the serialized refund from the Intent. Any
     * other value, or a read or parse failure, leaves savedRefund null, and fillForm then leaves
     * the form empty.
     */
    private void loadSavedRefund() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                fromType = intent.getIntExtra("FROM_TYPE",
                        0);
                if (fromType == 0) {
                    prefs = getSharedPreferences("SP_NAME", MODE_PRIVATE);
                    boolean history = prefs.getBoolean("REFUND_HISTORY",
                            false);
                    // 存在保存的退款草稿
                    if (history && !TextUtils.isEmpty(filesPath)) {
                        try {
                            String text = FileUtils2.readFile(filesPath + "/adrefund/wxrefund.json");
                            savedRefund = JsonUtil.readJson(text,
                                    WechatRefund.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (fromType == 1) {
                    savedRefund = (WechatRefund)
                            intent.getSerializableExtra("WX_REFUND");
                }
                runOnMainIfAlive(new Runnable() {
                    @Override
                    public void run() {
                        fillForm();
                    }
                });
            }
        });
    }

    /**
     * Copies savedRefund into the inputs on the main thread. Picture adds are posted to the rows
     * so they run after the sizing runnables queued earlier by setupOtherPics and setupDealPics. A
     * draft stores local paths, while an Intent refund stores server URLs, which toLocalPicPath
     * maps to the copies saved after upload.
     */
    private void fillForm() {
        // 没有退款草稿，或者退款信息
        if (savedRefund == null) {
            return;
        }
        reasonText.setText(savedRefund.refundReason);
        reasonTextMirror.setText(savedRefund.refundReason);

        reasonInput.setText(savedRefund.refundReasonDetail);
        String format = getString(R.string.reason_count_format,
                reasonInput.getText().length());
        reasonCounter.setText(format);

        otherPicsLayout.post(new Runnable() {
            @Override
            public void run() {
                for (String path : savedRefund.otherPics) {
                    if (fromType == 0) {
                        addOtherPic(path);
                    } else {
                        addOtherPic(toLocalPicPath(path));
                    }
                }
            }
        });
        dealPicsLayout.post(new Runnable() {
            @Override
            public void run() {
                for (String path : savedRefund.dealPics) {
                    if (fromType == 0) {
                        addDealPic(path);
                    } else {
                        addDealPic(toLocalPicPath(path));
                    }
                }
            }
        });
        orderNumInput.setText(savedRefund.wxorderNum);
        String amount;
        // An amount of 0, which saveDraft also writes when the amount can't be parsed, is shown as
        // an empty field with the clear label hidden.
        if (savedRefund.wxorderMoney == 0) {
            amount = "";
        } else {
            amount = String.valueOf(savedRefund.wxorderMoney);
        }
        amountInput.setText(amount);
        amountClear.setVisibility(TextUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);
        wechatIdInput.setText(savedRefund.wxid);
        submitButton.setSelected(updateSubmitState(false));
    }

    /**
     * Keeps only the part after the last slash and places it under adrefund/img in filesPath, so a
     * URL ending in /img/abc.png maps to filesPath + /adrefund/img/abc.png. A URL with no slash is
     * used whole, and one made only of slashes splits to an empty array and gives an empty string.
     */
    private String toLocalPicPath(String url) {
        if (TextUtils.isEmpty(filesPath) || url == null) {
            return "";
        }
        String[] split = url.split("/");
        if (split.length <= 0) {
            return "";
        }
        String name = null;
        name = split[split.length - 1];
        return filesPath + "/adrefund/img/" + name;
    }

    /**
     * Drafts only forms not fed by the Intent. Pictures are stored as local paths, and
     * REFUND_HISTORY is set to true afterwards so loadSavedRefund reads the file next time.
     */
    private void saveDraft() {
        if (TextUtils.isEmpty(filesPath)) {
            return;
        }
        // 退款信息由 Intent 传入时，不保存退款草稿
        if (fromType != 0) {
            return;
        }
        // 保存退款草稿
        WechatRefund refund = new WechatRefund();
        refund.refundReason = reasonText.getText().toString();
        refund.refundReasonDetail = reasonInput.getText().toString();

        for (Map.Entry<Object, String> entry : otherPicPaths.entrySet()) {
            refund.otherPics.add(entry.getValue());
        }
        refund.wxorderNum = orderNumInput.getText().toString();

        try {
            // Float.valueOf throws on an empty or malformed field, so such an amount is saved as
            // 0.
            refund.wxorderMoney = Float.valueOf(amountInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            refund.wxorderMoney = 0f;
        }
        for (Map.Entry<Object, String> entry : dealPicPaths.entrySet()) {
            refund.dealPics.add(entry.getValue());
        }
        refund.wxid = wechatIdInput.getText().toString();

        String text = null;
        String path = filesPath + "/adrefund/wxrefund.json";
        try {
            text = JsonUtil.toJsonOrThrow(refund);
            FileUtils2.writeText(text, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prefs == null) {
            prefs = getSharedPreferences("SP_NAME", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("REFUND_HISTORY", true);
        editor.apply();
    }

    /**
     * Used by the on-screen back button. The system back key goes through onBackPressed, which
     * also saves the draft.
     */
    private void exitForm() {
        saveDraft();
        finish();
    }

    /**
     * Passes the view's top-centre point through ViewUtils.calculateOffset against the scroll
     * content, then scrolls to the resulting point.
     */
    private void scrollToView(View view) {
        PointF point = new PointF(view.getWidth() / 2f, 0);
        ViewUtils.calculateOffset(point, view,
                scrollView.getChildAt(0));
        scrollView.scrollTo((int) point.x, (int) point.y);
    }


    /**
     * Views that are not EditTexts, including null when nothing has focus, never count as outside,
     * so dispatchTouchEvent clears focus only on an EditText. Bounds are exclusive, so a touch
     * exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideField(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int left = location[0],
                top = location[1],
                bottom = top + view.getHeight(),
                right = left + view.getWidth();
        boolean result = event.getX() > left
                && event.getX() < right
                && event.getY() > top
                && event.getY() < bottom;
        return !result;
    }

    /**
     * Runs the same exclusive bounds test against the reason panel.
     */
    private boolean isTouchOutsidePanel(MotionEvent event) {
        int[] location = new int[]{0, 0};
        panel.getLocationInWindow(location);
        int left = location[0],
                top = location[1],
                bottom = top + panel.getHeight(),
                right = left + panel.getWidth();
        boolean result = event.getX() > left
                && event.getX() < right
                && event.getY() > top
                && event.getY() < bottom;
        return !result;
    }

    /**
     * On each touch down, a touch outside the focused EditText hides the keyboard, clears its
     * focus and skips the panel check. Otherwise the keyboard is hidden when no EditText has
     * focus, and a touch outside the reason panel closes it. The event always goes on to the
     * default dispatch, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            // 点击输入框以外的区域，收起键盘并清除焦点
            if (isTouchOutsideField(focusView, event)) {
                hideKeyboard();
                focusView.clearFocus();
                return super.dispatchTouchEvent(event);
            }
            if (!(focusView instanceof EditText)) {
                hideKeyboard();
            }
            if (isTouchOutsidePanel(event)) {
                setPanelVisible(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * The duplicate-charge hint shows only for text equal to the first built-in reason, so a
     * server-sent reason must match it character for character.
     */
    private void setReason(String newReason) {
        reasonText.setText(newReason);
        reasonTextMirror.setText(newReason);
        duplicateHint.setVisibility("重复扣款".equals(newReason) ? View.VISIBLE : View.GONE);
        if (panel.getVisibility() == View.VISIBLE) {
            setPanelVisible(false);
        }
        submitButton.setSelected(updateSubmitState(false));
    }

    /**
     * requestCode is KEY_REQ_CODE_OTHER or KEY_REQ_CODE_SETTLE. It is passed unchanged to the
     * permission request so onRequestPermissionsResult can open the matching picker.
     */
    private void requestPicPermission(int requestCode) {
        // From API 34, partial "selected photos" access alone is enough to open the picker;
        // otherwise all permissions are requested whenever any one of them is missing.
        if (Build.VERSION.SDK_INT >= 34) {
            int result1 = PermissionChecker2.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            if (result1 == PackageManager.PERMISSION_GRANTED) {
                openPicker(requestCode);
                return;
            }
            // 检测所有权限是否都申请过
            for (String permission : PERMISSIONS) {
                if (PermissionChecker2.checkSelfPermission(
                        this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this, PERMISSIONS, requestCode);
                    return;
                }
            }
            openPicker(requestCode);
            return;
        }
        // 检测所有权限是否都申请过
        for (String permission : PERMISSIONS) {
            if (PermissionChecker2.checkSelfPermission(this,
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, PERMISSIONS, requestCode);
                return;
            }
        }
        openPicker(requestCode);
    }

    /**
     * Maps a request code to its add button; any other code does nothing.
     */
    private void openPicker(int requestCode) {
        if (requestCode == KEY_REQ_CODE_OTHER) {
            openImagePicker(otherAddButton);
        } else if (requestCode == KEY_REQ_CODE_SETTLE) {
            openImagePicker(dealAddButton);
        }
    }

    /**
     * Records which button started the pick, because the result carries KEY_REQ_CODE_PICK for both
     * rows.
     */
    private void openImagePicker(View view) {
        pendingPicView = view;
        Intent intent = new Intent();
        // 只选择图片
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, KEY_REQ_CODE_PICK);
    }

    /**
     * Continues only for an OK picker result that carries a content URI. The loading overlay stays
     * up until SaveImageResultTask hides it after the copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode != KEY_REQ_CODE_PICK) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        showLoading();
        // 在子线程中把选择的图片复制到本地目录
        new Thread(new SaveImageTask(this, data)).start();
    }

    /**
     * Calls made while the open animation runs are ignored. Closing hides the frame at once.
     * Opening sets the panel to the height of expandRowB and grows it back to its previous height
     * over 200 ms. The animator is built once, so every later opening reuses the start and end
     * heights captured the first time.
     */
    private void setPanelVisible(boolean visible) {
        if (panelAnimator != null
                && panelAnimator.isRunning()) {
            return;
        }
        if (!visible) {
            panelFrame.setVisibility(View.INVISIBLE);
            return;
        }
        final int oldHeight = panel.getHeight();
        panel.getLayoutParams().height = expandRowB.getHeight();
        panel.requestLayout();
        panelFrame.setVisibility(View.VISIBLE);

        if (panelAnimator == null) {
            panelAnimator = ValueAnimator.ofInt(panel.getLayoutParams().height,
                    oldHeight);
            panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    panel.getLayoutParams().height = (int) animation.getAnimatedValue();
                    panel.requestLayout();
                }
            });
            panelAnimator.setDuration(200);
        }
        panelAnimator.start();
    }

    /**
     * Closes the soft keyboard for this window; a missing input service is ignored.
     */
    private void hideKeyboard() {
        InputMethodManager manager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(scrollView.getWindowToken(),
                    0);
        }
    }

    /**
     * Adds a tip overlay with the refund reason drawable to container and removes its view from
     * container when it is dismissed.
     */
    private void showReasonPicker() {
        TipOverlay tipOverlay = new TipOverlay(this,
                container, R.drawable.refund_reason_tip);
        tipOverlay.setOnDismissListener(new TipOverlay.TipOverlayListener() {
            @Override
            public void onDismiss() {
                container.removeView(tipOverlay.getView());
            }
        });
    }

    /**
     * Inserts a square thumbnail of dealPicSize at the given slot with a 10dp right gap and sets
     * the counter to index + 1. The add button is hidden when slot 2, the third, is filled.
     * Clicking the thumbnail asks whether to delete it.
     */
    private View createDealPicView(String path, int index) {
        ImageItemView itemView = new ImageItemView(RefundFormActivity.this);
        // 尺寸
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(dealPicSize,
                        dealPicSize);
        layoutParams.rightMargin = ScreenUtils.dpToPx(10.0F);
        itemView.setLayoutParams(layoutParams);
        // 监听删除
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemoveDealPic(v);
            }
        });
        dealPicsLayout.addView(itemView, index);
        itemView.setImgPath(path);

        String text = getString(R.string.pic_count_format, index + 1);
        dealCounter.setText(text);
        // 数量上限
        if (index == 2) {
            dealAddButton.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Builds an other-proof thumbnail the same way createDealPicView builds a deal one.
     */
    private View createOtherPicView(String path, int index) {
        ImageItemView imageItemView = new ImageItemView(RefundFormActivity.this);
        // 尺寸
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(otherPicSize,
                        otherPicSize);
        layoutParams.rightMargin = ScreenUtils.dpToPx(10.0F);
        imageItemView.setLayoutParams(layoutParams);
        // 监听删除
        imageItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemoveOtherPic(v);
            }
        });
        otherPicsLayout.addView(imageItemView, index);
        imageItemView.setImgPath(path);

        String text = getString(R.string.pic_count_format, index + 1);
        otherCounter.setText(text);
        // 数量上限
        if (index == 2) {
            otherAddButton.setVisibility(View.GONE);
        }
        return imageItemView;
    }

    /**
     * On confirm, removes the view and its path, sets the counter to the remaining count, shows
     * the add button again and deletes the local copy on a new thread. Other pictures play no part
     * in updateSubmitState, so it is not re-run.
     */
    private void confirmRemoveOtherPic(final View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        final ConfirmPopup popup = new ConfirmPopup(
                RefundFormActivity.this, container
        );
        String confirm = getString(R.string.popup_confirm);
        String cancel = getString(R.string.popup_cancel);
        String title = getString(R.string.popup_title);
        popup.setTexts(confirm, cancel, title);
        popup.setListener(new ConfirmPopup.PopupListener() {
            @Override
            public void onConfirm() {
                otherPicsLayout.removeView(view);
                String path = otherPicPaths.remove(view.getTag());
                String text = getString(R.string.pic_count_format, otherPicPaths.size());
                otherCounter.setText(text);
                if (otherAddButton.getVisibility() != View.VISIBLE) {
                    otherAddButton.setVisibility(View.VISIBLE);
                }
                container.removeView(popup.getView());
                // 删除本地图片文件
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils2.deleteByPath(path);
                    }
                }).start();
            }

            @Override
            public void onCancel() {
                container.removeView(popup.getView());
            }
        });
    }

    /**
     * Called from upload callbacks. It clears the compressed copies, then on the main thread hides
     * loading and shows a dialog. The dialog uses the parse-error text when the server answered
     * without data and the generic upload failure text otherwise.
     */
    private void showUploadError(HttpError error) {
        FeedbackRefundClient.clearCompressDir(this);
        runOnMainIfAlive(new Runnable() {
            @Override
            public void run() {
                // 图片上传失败
                hideLoading();
                int id;
                if (error == HttpError.ResponseParseError) {
                    id = R.string.upload_parse_error;
                } else {
                    id = R.string.upload_failed;
                }
                new ConfirmDialog(RefundFormActivity.this, container).show(
                        getString(id),
                        getString(R.string.ok),
                        null);
            }
        });
    }

    /**
     * Keeps the amount a plain decimal: at most maxLength characters and at most maxDecimals
     * digits after the point. A lone point becomes 0., and a leading zero followed by anything
     * other than a point collapses to 0.
     */
    private class DecimalInputWatcher implements TextWatcher {
        private EditText input;
        private final int maxLength;
        private final int maxDecimals;

        DecimalInputWatcher(EditText inputText, int maxLength, int maxDecimals) {
            this.input = inputText;
            this.maxLength = maxLength;
            this.maxDecimals = maxDecimals;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            if (input == null) {
                return;
            }
            try {
                // 监测金额是否有效
                String result = e.toString();
                // Detached while editing so the replace calls below don't re-enter this method; it
                // is re-attached at the end.
                input.removeTextChangedListener(this);
                input.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });

                int index;
                if (result.contains(".")) {
                    index = result.indexOf(".");
                    // 小数位数超出限制，截断
                    if ((result.length() - 1) - index > maxDecimals) {
                        // With maxDecimals 2, 12.345 has the point at index 2 and 3 digits after
                        // it, so it is cut to substring(0, 5) = 12.34.
                        result = result.substring(0,
                                index + maxDecimals + 1);
                        e.replace(0, e.length(), result.trim());
                    }
                }
                // result holds the possibly truncated text here, so these checks see the value
                // just written.
                if (result.trim().equals(".")) {
                    result = "0" + result;
                    e.replace(0, e.length(), result.trim());
                }
                // For example 05 and 00 become 0, while 0.5 is kept because its second character
                // is the point.
                if (result.startsWith("0")
                        && result.trim().length() > 1) {
                    if (!result.startsWith(".",
                            1)) {
                        e.replace(0, e.length(), "0");
                    }
                }
                input.addTextChangedListener(this);
                // Re-runs validation, because this watcher stands in for formWatcher on the amount
                // field.
                submitButton.setSelected(updateSubmitState(false));
            } catch (Exception exx) {
                exx.printStackTrace();
            }

        }
    }

    private void showLoading() {
        if (loadingOverlay == null) {
            loadingOverlay = new LoadingOverlay(
                    this, container);
        }
        loadingOverlay.setVisible(true);
    }

    void hideLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisible(false);
        }
    }


    /**
     * Built-in reasons, shown before the server list arrives and kept when neither the server nor
     * the cached file gives a usable list. The first one turns on the duplicate-charge hint in
     * setReason.
     */
    private WechatRefundReasonResponse buildReasonResponse() {
        WechatRefundReasonResponse response = new WechatRefundReasonResponse();
        response.reasons = Arrays.asList(
                new WechatRefundReasonResponse.WechatRefundReasonConfig("重复扣款"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("付款后未能成功解锁VIP资源"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("对商品或服务不满意"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("存在应用BUG"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("其他原因")
        );
        return response;
    }

    /**
     * Reached only after validation passed, so the amount parses to a positive number. The picture
     * lists are the server URLs from the upload passes, not local paths.
     */
    private WechatRefundApplyRequest buildSubmitRequest() {
        WechatRefundApplyRequest request = new WechatRefundApplyRequest();
        request.refundReason = reasonText.getText().toString();
        request.refundReasonDetail = reasonInput.getText().toString();
        request.wxorderNum = orderNumInput.getText().toString();
        request.wxorderMoney =
                Float.parseFloat(amountInput.getText().toString().trim());
        request.dealPics.addAll(dealPicUrls);
        request.otherPics.addAll(otherPicUrls);
        request.wxid = wechatIdInput.getText().toString();
        request.deviceInfo = buildDeviceInfo();
        return request;
    }

    /**
     * Falls back to version 1.0 when the package can't be found. Memory is sent as the gigabyte
     * figure with a G suffix.
     */
    private UserDeviceInfoDTO buildDeviceInfo() {
        String versionName = "1.0";
        try {
            PackageManager manager = AppContextHolder.context.getPackageManager();
            versionName = manager.getPackageInfo(AppContextHolder.context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时使用默认值
        }
        UserDeviceInfoDTO deviceInfo = new UserDeviceInfoDTO();
        deviceInfo.setAppVersion(versionName);
        deviceInfo.setDeviceModel(DeviceInfo2.getDeviceModel());
        deviceInfo.setOsVersion(DeviceInfo2.getOsVersion());
        deviceInfo.setOsLan(DeviceInfo2.getLanguage2());
        deviceInfo.setCpuModel(DeviceInfo2.getCpuHardware());
        deviceInfo.setMemory(DeviceInfo2.getTotalMemoryGb(this) + "G");
        return deviceInfo;
    }


    /**
     * The button's selected flag holds the last computed validity. An invalid form, or a tap while
     * loading, re-runs validation with errors shown and scrolls to the first problem. Uploads
     * start on a new thread because uploadDealPics blocks on the semaphore.
     */
    private void onSubmitClicked() {
        // 表单无效或正在加载时，显示错误提示
        if (!submitButton.isSelected() ||
                isLoading()) {
            updateSubmitState(true);
            return;
        }
        // 启动提交线程流程
        showLoading();
        uploadCancelled = false;
        // 压缩并上传图片到服务器
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadDealPics();
            }
        }).start();
    }

    /**
     * Uploads each deal picture, compressed first when oversized, with at most two in flight.
     * Every callback counts toward successNum, whether it succeeded or failed. When a success
     * brings the count to the number of deal pictures and nothing failed, the other pictures
     * start. Each successful upload also copies its file to the local path derived from its URL,
     * where an Intent-fed form later looks for it.
     */
    private void uploadDealPics() {
        final int[] successNum = new int[]{0};
        dealPicUrls.clear();
        for (Map.Entry<Object, String> entry : dealPicPaths.entrySet()) {
            try {
                uploadPermits.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (uploadCancelled) {
                uploadPermits.release();
                // 中断退款申请
                return;
            }
            String compressPath = FeedbackRefundClient.compressIfOversized(this,
                    entry.getValue());
            File file = new File(compressPath);
            FeedbackRefundClient.getInstance().uploadFile(file, new FeedbackRefundClient.UploadCallback() {
                @Override
                public void onSuccess2(UploadResponse data) {
                    successNum[0]++;
                    // 上传成功，拷贝该文件到本地目录中
                    if (data != null) {
                        // URLs are appended as callbacks arrive, so their order can differ from
                        // the order the pictures were added.
                        dealPicUrls.add(data.imgUrl);
                        FileUtils2.copyFileByPath(compressPath, toLocalPicPath(data.imgUrl));
                    }else {
                        // 上传失败
                        if (!uploadCancelled) {
                            uploadCancelled = true;
                            showUploadError(HttpError.ResponseParseError);
                        }
                    }
                    uploadPermits.release();
                    // 全部上传完成
                    if (successNum[0] == dealPicPaths.size()) {
                        if (!uploadCancelled) {
                            // 开始上传额外的图片
                            uploadOtherPics();
                        }
                    }
                }
                @Override
                public void onFailure(HttpError error) {
                    // 标记为已完成
                    successNum[0]++;
                    // 上传失败
                    if (!uploadCancelled) {
                        uploadCancelled = true;
                        showUploadError(error);
                    }
                    uploadPermits.release();
                }
            });
        }
    }

    /**
     * Second stage, following the pattern of uploadDealPics. With no other pictures it goes
     * straight to submitRefund; otherwise submitRefund runs after the final successful callback
     * when no upload failed.
     */
    private void uploadOtherPics() {
        if (otherPicPaths.size() == 0) {
            // 无需要上传的额外图片
            submitRefund();
            return;
        }
        final int[] successNum = new int[]{0};
        otherPicUrls.clear();
        for (Map.Entry<Object, String> entry : otherPicPaths.entrySet()) {
            try {
                uploadPermits.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (uploadCancelled) {
                uploadPermits.release();
                return;
            }
            // 开始上传文件
            String compressPath = FeedbackRefundClient.compressIfOversized(this, entry.getValue());
            File file = new File(compressPath);
            FeedbackRefundClient.getInstance().uploadFile(file, new FeedbackRefundClient.UploadCallback() {
                @Override
                public void onSuccess2(UploadResponse data) {
                    successNum[0]++;
                    // 图片上传成功
                    if (data != null) {
                        otherPicUrls.add(data.imgUrl);
                        FileUtils2.copyFileByPath(compressPath, toLocalPicPath(data.imgUrl));
                    } else {
                        // 上传失败
                        if (!uploadCancelled) {
                            uploadCancelled = true;
                            showUploadError(HttpError.ResponseParseError);
                        }
                    }
                    uploadPermits.release();
                    // 全部上传完成
                    if (successNum[0] == otherPicPaths.size()) {
                        if (!uploadCancelled) {
                            // 开始服务器提交流程
                            submitRefund();
                        }
                    }
                }

                @Override
                public void onFailure(HttpError error) {
                    successNum[0]++;
                    // 上传失败
                    if (!uploadCancelled) {
                        uploadCancelled = true;
                        showUploadError(error);
                    }
                    uploadPermits.release();
                }
            });
        }
    }

    /**
     * The reply goes to RefundSubmitCallback, and the loading overlay stays up until its success
     * or error task hides it.
     */
    private void submitRefund() {
        WechatRefundApplyRequest request = buildSubmitRequest();
        FeedbackRefundClient.getInstance().submitRefundApply(request, new RefundSubmitCallback(this));
    }

    /**
     * Posts to the UI thread unless the activity is finishing or destroyed. The check happens at
     * posting time, not when the task runs.
     */
    void runOnMainIfAlive(Runnable task) {
        if (isDestroyedOrFinishing()) {
            // 避免无效的回调
            return;
        }
        runOnUiThread(task);
    }

    /**
     * The slot is the row's child count minus 3, and only slots 0 to 2 are accepted, so a fourth
     * slot is rejected. For example, a row of 4 children puts the picture at slot 1. The UUID tag
     * links the view to its path for deletion.
     */
    void addDealPic(String path) {
        int index = dealPicsLayout.getChildCount() - 3;
        // 校验索引合法性
        if (index < 0 || index > 2) {
            return;
        }
        View view = createDealPicView(path, index);
        view.setTag(UUID.randomUUID());
        dealPicPaths.put(view.getTag(), path);

        submitButton.setSelected(updateSubmitState(false));
    }

    /**
     * Applies the same slot rule as addDealPic to the other-proof row.
     */
    void addOtherPic(String path) {
        int index = otherPicsLayout.getChildCount() - 3;
        // 校验索引合法性
        if (index < 0 || index > 2) {
            return;
        }
        View view = createOtherPicView(path, index);
        view.setTag(UUID.randomUUID());
        otherPicPaths.put(view.getTag(), path);

        submitButton.setSelected(updateSubmitState(false));
    }

    public boolean isDestroyedOrFinishing() {
        return destroyed || isFinishing();
    }

    private boolean isLoading() {
        return loadingOverlay != null
                && loadingOverlay.isShowing();
    }

    private void resetReasonCounter() {
        String format = getString(R.string.reason_count_format,
                0);
        reasonCounter.setText(format);
    }


    /**
     * Returns whether all required fields pass: a reason, a trimmed detail of at least 10
     * characters, a trimmed order number, an amount that parses above zero, at least one deal
     * picture and a trimmed WeChat id. With showError false it only hides the labels of valid
     * fields. With true it also shows the failing labels and scrolls to the first one, which flag
     * tracks.
     */
    private boolean updateSubmitState(boolean showError) {
        boolean valid = true;
        boolean flag = false;
        if (TextUtils.isEmpty(reasonText.getText().toString())) {
            valid = false;
            if (showError) {
                reasonError.setVisibility(View.VISIBLE);
                scrollToView(reasonError);
                flag = true;
            }
        } else {
            reasonError.setVisibility(View.GONE);
        }
        String text = reasonInput.getText().toString();
        text = text.trim();
        // For example, a detail of "  short  " trims to 5 characters and gets the too-short text,
        // while an all-space detail gets the empty text.
        if (TextUtils.isEmpty(text) || text.length() < 10) {
            valid = false;
            if (TextUtils.isEmpty(text)) {
                if (showError) {
                    descError.setVisibility(View.VISIBLE);
                    descError.setText(getText(R.string.desc_empty));
                    // 滚动到第一个出错的控件
                    if (!flag) {
                        scrollToView(descError);
                        flag = true;
                    }
                }
            } else if (showError) {
                descError.setVisibility(View.VISIBLE);
                descError.setText(getString(R.string.desc_too_short));
                // 滚动到第一个出错的控件
                if (!flag) {
                    scrollToView(descError);
                    flag = true;
                }
            }
        } else {
            descError.setVisibility(View.GONE);
        }
        text = orderNumInput.getText().toString();
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            valid = false;
            if (showError) {
                orderNumError.setVisibility(View.VISIBLE);
                // 滚动到第一个出错的控件
                if (!flag) {
                    scrollToView(orderNumError);
                    flag = true;
                }
            }
        } else {
            orderNumError.setVisibility(View.GONE);
        }
        text = amountInput.getText().toString();
        float amount = 0;
        if (TextUtils.isEmpty(text)) {
            valid = false;
            if (showError) {
                amountError.setVisibility(View.VISIBLE);
                // 滚动到第一个出错的控件
                if (!flag) {
                    scrollToView(amountError);
                    flag = true;
                }
            }
        } else {
            // An unparsable amount leaves amount at 0 and is handled like a zero amount.
            try {
                amount = Float.parseFloat(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (amount > 0) {
                // 要保证其他的条件有效
                valid = valid && true;
            } else {
                valid = false;
            }
            if (amount > 0) {
                amountError.setVisibility(View.GONE);
            } else {
                if (showError) {
                    amountError.setVisibility(View.VISIBLE);
                    // 滚动到第一个出错的控件
                    if (!flag) {
                        scrollToView(amountError);
                        flag = true;
                    }
                }
            }
        }

        int count = dealPicPaths.size();
        if (count <= 0) {
            valid = false;
            if (showError) {
                dealPicsError.setVisibility(View.VISIBLE);
                // 滚动到提交按钮
                if (!flag) {
                    // The deal picture error scrolls to the submit button rather than to its own
                    // label.
                    scrollToView(submitButton);
                    flag = true;
                }
            }
        } else {
            dealPicsError.setVisibility(View.GONE);
        }

        text = wechatIdInput.getText().toString();
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            valid = false;
            if (showError) {
                wechatIdError.setVisibility(View.VISIBLE);
                // 滚动到第一个出错的控件
                if (!flag) {
                    scrollToView(wechatIdError);
                    flag = true;
                }
            }
        } else {
            wechatIdError.setVisibility(View.GONE);
        }

        return valid;
    }

    /**
     * Throttled like the delete popups. The expand rows toggle the panel based on the frame's
     * current visibility.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v == backButton) {
            exitForm();
        } else if (v == expandRowA || v == expandRowB) {
            setPanelVisible(panelFrame.getVisibility() != View.VISIBLE);
        } else if (v == otherAddButton) {
            requestPicPermission(KEY_REQ_CODE_OTHER);
        } else if (v == dealAddButton) {
            requestPicPermission(KEY_REQ_CODE_SETTLE);
        } else if (v == reasonPickerRow) {
            showReasonPicker();
        } else if (v == submitButton) {
            onSubmitClicked();
        }
    }

    // Takes no page events: it is opened with an Intent, not through a page context.
    @Override
    public void onReceiveEvent(com.weltetec.depthEditor.app.page.Event event) {
    }

    /**
     * destroyed is cleared and the worker thread started before initAll, because initAll posts the
     * draft load to workHandler and its results come back through runOnMainIfAlive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_refund_form);
        destroyed = false;

        workThread = new HandlerThread("RefundForm");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        initAll();
    }

    /**
     * Saves the draft before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        saveDraft();
        super.onBackPressed();
    }

    /**
     * Works like confirmRemoveOtherPic but also refreshes the submit state after the removal.
     */
    private void confirmRemoveDealPic(final View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        final ConfirmPopup popup = new ConfirmPopup(
                RefundFormActivity.this, container
        );
        String confirm = getString(R.string.popup_confirm);
        String cancel = getString(R.string.popup_cancel);
        String title = getString(R.string.popup_title);
        popup.setTexts(confirm, cancel, title);
        popup.setListener(new ConfirmPopup.PopupListener() {
            @Override
            public void onConfirm() {
                dealPicsLayout.removeView(view);
                final String path = dealPicPaths.remove(view.getTag());
                String text = getString(R.string.pic_count_format,
                        dealPicPaths.size());
                dealCounter.setText(text);

                if (dealAddButton.getVisibility() != View.VISIBLE) {
                    dealAddButton.setVisibility(View.VISIBLE);
                }
                container.removeView(popup.getView());
                // 成交凭证是必填项，删除后更新提交按钮状态
                submitButton.setSelected(updateSubmitState(false));
                // 在子线程中删除图片文件
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils2.deleteByPath(path);
                    }
                }).start();
            }

            @Override
            public void onCancel() {
                container.removeView(popup.getView());
            }
        });
    }

    /**
     * Quitting the looper drops draft-load work that has not run yet, and later results are
     * dropped by runOnMainIfAlive now that destroyed is true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        workThread.quit();
    }

    /**
     * Any denied entry shows a toast and leaves the picker closed; otherwise the request code,
     * which names the row, opens the matching picker. An empty result array leaves allow true and
     * opens the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        boolean allow = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allow = false;
                break;
            }
        }
        if (!allow) {
            Toast.makeText(this,
                    R.string.permission_denied, Toast.LENGTH_SHORT).show();
            return;
        }
        openPicker(requestCode);
    }

    /**
     * OTHER and SETTLE serve as permission request codes that name the row. PICK is the picker's
     * activity request code for both rows, with the row kept in pendingPicView.
     */
    private static final int KEY_REQ_CODE_OTHER = 0x2711;
    private static final int KEY_REQ_CODE_SETTLE = KEY_REQ_CODE_OTHER + 1;
    public static final int KEY_REQ_CODE_PICK = KEY_REQ_CODE_OTHER + 2;
    private ValueAnimator panelAnimator;        // 下拉面板的动画器
    /**
     * Root layout set in findViews. Overlays, popups and dialogs from this screen and from the
     * result tasks attach to it.
     */
    ViewGroup container;
    /**
     * Reason panel whose height setPanelVisible animates and whose bounds dispatchTouchEvent
     * tests.
     */
    private LinearLayout panel;
}
