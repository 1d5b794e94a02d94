/*
 * Purchase success dialog. onCreate inflates the layout and calls bindContent. bindContent picks a
 * plan label in the order forever, yearly, monthly, then unknown, and colours the forever text. It
 * wires the OK button and plays a zoom-in, followed by an endless rotation of the halo. showOnce
 * and dismiss share the static sShowing flag, so a second showOnce call does nothing until the
 * shown dialog is dismissed.
 */
package purchase2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.DialogPurchaseSuccessBinding;

/**
 * 支付成功弹框
 */
public class PurchaseSuccessDialog extends Dialog {
    /**
     * Guards the check-and-set of sShowing in showOnce.
     */
    public static final Object LOCK = new Object();
    public static boolean sShowing = false;
    public final Context context;
    public DialogPurchaseSuccessBinding binding;
    public int selectedIndex = -1;

    public PurchaseSuccessDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
    }

    /**
     * Runs after the dialog is dismissed by the OK button.
     */
    public Runnable okListener;

    public void logEvent(String s) {

    }

    public final void bindContent() {
        // The root stays hidden until the zoom starts, so the content does not appear at full size
        // first.
        binding.getRoot().setVisibility(View.INVISIBLE);
        if (BillingManager.hasForeverAccess()) {
            binding.tvPurchaseType.setText(getContext().getString(R.string.page_purchase_vip_popup_tag_forever));
            String string = getContext().getString(
                    R.string.page_purchase_vip_popup_content_forever);
            String specialString = getContext().getString(
                    R.string.page_purchase_vip_popup_content_forever_highlight);
            // If the highlight is not found, the text is shown without colours. For "Enjoy all
            // features forever" with the highlight "forever", 0 to 19 is grey and 19 to 26 is
            // orange.
            int specialStart = string.indexOf(specialString);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
            if (specialStart != -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b8b8b8")), 0,
                        specialStart, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                Color.parseColor("#EEA135")), specialStart,
                        specialStart + specialString.length(),
                        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Only the forever branch sets tvContent. The other branches keep the layout's text.
            binding.tvContent.setText(spannableString);
        } else if (BillingManager.hasYearlyAccess()) {
            binding.tvPurchaseType.setText(getContext().getString(R.string.page_purchase_vip_popup_tag_yearly));
        } else if (BillingManager.hasMonthlyAccess()) {
            binding.tvPurchaseType.setText(getContext().getString(R.string.page_purchase_vip_popup_tag_monthly));
        } else {
            binding.tvPurchaseType.setText(getContext().getString(R.string.page_purchase_vip_popup_tag_unknow));
        }

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first clears sShowing before the listener runs, so the listener can
                // call showOnce again.
                dismiss();
                if (okListener != null) {
                    okListener.run();
                }
            }
        });

        // Scales from 0 to 1 around the view's centre over 300 ms.
        ScaleAnimation zoomIn = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(300);
        zoomIn.setInterpolator(new OvershootInterpolator()); // 带有一点反弹效果的插值器
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the root visible as the zoom begins.
                binding.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 创建一个旋转动画
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // The halo rotation starts only after the zoom ends. It turns once every 4 seconds
                // and repeats until the view is gone.
                rotate.setDuration(4000); // 设置动画时长为4秒
                rotate.setRepeatCount(Animation.INFINITE); // 设置动画重复执行次数
                rotate.setInterpolator(new LinearInterpolator());

                // 开始动画
                binding.ivVipHalo.startAnimation(rotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.getRoot().startAnimation(zoomIn);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the flag so a later showOnce can show a dialog again.
        sShowing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPurchaseSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindContent();
    }

    public PurchaseSuccessDialog setOkListener(Runnable okListener) {
        this.okListener = okListener;
        return this;
    }

    /**
     * Returns without showing while an earlier showOnce dialog is still up. Calling show()
     * directly skips this flag.
     */
    public void showOnce() {
        synchronized (LOCK) {
            if (sShowing) return;
            {
                sShowing = true;
                show();
            }
        }
    }
}
