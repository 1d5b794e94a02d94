/*
 * Overlay for QuickStartBtnTutorial. Each page event inflates the dialog into the container while
 * the controller is showing, or removes it otherwise. The message gets an emoji image in place of
 * its "[emoji]" placeholder. The OK and quick-start buttons go through one click handler to the
 * controller.
 */
package quickstart.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditQuickStartBtnTutorialViewBinding;

import util.EmojiTextUtil;

public class QuickStartBtnTutorialView {

    public ActivityEditQuickStartBtnTutorialViewBinding binding;
    public QuickStartBtnTutorial controller;

    public final void inflateView(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = ActivityEditQuickStartBtnTutorialViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        // The placeholder token and the asset path are passed to EmojiTextUtil, which returns the
        // styled message.
        CharSequence msg = EmojiTextUtil.buildEmojiText(container.getContext(), R.string.page_edit_quick_start_btn_tutorial_dialog_text, "[emoji]", "emoji/edit_icon_emoji.png");
        binding.tvTip.setText(msg);
        binding.btnOk.setOnClickListener(this::onClick);
        binding.btnQuickStart.setOnClickListener(this::onClick);
    }

    public void onEvent(Event e, ViewGroup c) {
        if (controller == null) {
            return;
        }
        if (controller.isShowing()) {
            inflateView(c);
        } else {
            if (binding != null) {
                c.removeView(binding.getRoot());
                // Clearing binding after removing the root allows a fresh inflation the next time
                // the dialog shows.
                binding = null;
            }
        }
    }

    public final void onClick(View v) {
        // Comparing the clicked view with the binding's buttons lets one listener serve both.
        if (v == binding.btnOk) {
            controller.onOkClick();
        } else if (v == binding.btnQuickStart) {
            controller.onQuickStartClick();
        }
    }

    public void setController(QuickStartBtnTutorial controller) {
        this.controller = controller;
    }

}
