/*
 * Fills a tutorial row's title and answer TextViews with the string pair for a given tutorial
 * index. Both views are looked up by id inside the passed view, and each case sets the question
 * resource on the title and its matching answer resource on the answer. An index with no case,
 * such as 9, sets neither view, so the row keeps whatever text it already had.
 */
package dravonia;

import android.view.View;
import android.widget.TextView;

import com.accordion.pro.camera.R;

public class TutorialTextBinder {
    /**
     * tutorialIndex is the value TutorialAdapter stores for a position rather than the position
     * itself, so a list can show any subset of these cases in any order.
     */
    public static void bindTutorialText(int tutorialIndex, View view) {
        TextView tvTutorialTitle = view.findViewById(R.id.tv_tutorial_title);
        TextView tvTutorialAnswer = view.findViewById(R.id.tv_tutorial_answer);
        // Every case sets both views, so a row never pairs a question with another case's answer.
        switch (tutorialIndex) {
            // Cases 0 to 8 use matching q_ and a_ resource pairs.
            case 0:
                tvTutorialTitle.setText(R.string.q_iamge_disapper);
                tvTutorialAnswer.setText(R.string.a_iamge_disapper);
                break;
            case 1:
                tvTutorialTitle.setText(R.string.q_import_image);
                tvTutorialAnswer.setText(R.string.a_import_image);
                break;
            case 2:
                tvTutorialTitle.setText(R.string.q_switch_self_camera);
                tvTutorialAnswer.setText(R.string.a_switch_self_camera);
                break;
            case 3:
                tvTutorialTitle.setText(R.string.q_export_image);
                tvTutorialAnswer.setText(R.string.a_export_image);
                break;
            case 4:
                tvTutorialTitle.setText(R.string.q_automatic_save_image);
                tvTutorialAnswer.setText(R.string.a_automatic_save_image);
                break;
            case 5:
                tvTutorialTitle.setText(R.string.q_recover_del_image);
                tvTutorialAnswer.setText(R.string.a_recover_del_image);
                break;
            case 6:
                tvTutorialTitle.setText(R.string.q_cancel_effects);
                tvTutorialAnswer.setText(R.string.a_cancel_effects);
                break;
            case 7:
                tvTutorialTitle.setText(R.string.q_timestamp_off);
                tvTutorialAnswer.setText(R.string.a_timestamp_off);
                break;
            case 8:
                tvTutorialTitle.setText(R.string.q_change_device_bill);
                tvTutorialAnswer.setText(R.string.a_change_device_bill);
                break;
            // Cases 10 to 13 use recent_delete_, on_other_channel_ and wanna_suggest_ ids ending
            // in _q and _a. Case 12 pairs on_other_channel_buy_q with on_other_channel_buy_pro_a,
            // whose base names differ.
            case 10:
                tvTutorialTitle.setText(R.string.recent_delete_how_long_can_be_kept_q);
                tvTutorialAnswer.setText(R.string.recent_delete_how_long_can_be_kept_a);
                break;
            case 11:
                tvTutorialTitle.setText(R.string.recent_delete_why_can_not_find_q);
                tvTutorialAnswer.setText(R.string.recent_delete_why_can_not_find_a);
                break;
            case 12:
                tvTutorialTitle.setText(R.string.on_other_channel_buy_q);
                tvTutorialAnswer.setText(R.string.on_other_channel_buy_pro_a);
                break;
            case 13:
                tvTutorialTitle.setText(R.string.wanna_suggest_q);
                tvTutorialAnswer.setText(R.string.wanna_suggest_a);
                break;
            // Cases 14 to 18 use setting_faq_ ids ending in _title and _content.
            case 14:
                tvTutorialTitle.setText(R.string.setting_faq_how_to_understand_f_number_title);
                tvTutorialAnswer.setText(R.string.setting_faq_how_to_understand_f_number_content);
                break;
            case 15:
                tvTutorialTitle.setText(R.string.setting_faq_how_to_adjust_f_number_title);
                tvTutorialAnswer.setText(R.string.setting_faq_how_to_adjust_f_number_content);
                break;
            case 16:
                tvTutorialTitle.setText(R.string.setting_faq_why_large_aperture_effect_weird_title);
                tvTutorialAnswer.setText(R.string.setting_faq_why_large_aperture_effect_weird_content);
                break;
            case 17:
                tvTutorialTitle.setText(R.string.setting_faq_suitable_scenes_for_large_aperture_title);
                tvTutorialAnswer.setText(R.string.setting_faq_suitable_scenes_for_large_aperture_content);
                break;
            case 18:
                tvTutorialTitle.setText(R.string.setting_faq_difference_btwn_physical_optics_n_algorithms_title);
                tvTutorialAnswer.setText(R.string.setting_faq_difference_btwn_physical_optics_n_algorithms_content);
                break;
            // Case 19 uses the setting_fag_ prefix as spelled in the resources and is the highest
            // index handled.
            case 19:
                tvTutorialTitle.setText(R.string.setting_fag_import_or_export_failed_title);
                tvTutorialAnswer.setText(R.string.setting_fag_import_or_export_failed_content);
                break;
        }
    }
}
