package res;

import com.accordion.pro.camera.R;

/**
 * Strings of the feedback and refund screens (R.string under the names their code uses).
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int askNoReply = R.string.askNoReply;
    public static final int askYesReply = R.string.askYesReply;
    public static final int desc_empty = R.string.desc_empty;
    public static final int desc_too_short = R.string.desc_too_short;
    public static final int network_error = R.string.network_error;
    public static final int ok = R.string.ok;
    public static final int parameter_error = R.string.parameter_error;
    public static final int permission_denied = R.string.permission_denied;
    public static final int pic_count_format = R.string.pic_count_format;
    public static final int popup_cancel = R.string.popup_cancel;
    public static final int popup_confirm = R.string.popup_confirm;
    public static final int popup_title = R.string.popup_title;
    public static final int reason_count_format = R.string.reason_count_format;
    public static final int refundDone = R.string.refundDone;
    public static final int refundPending = R.string.refundPending;
    public static final int refundStatusDefault = R.string.refundStatusDefault;
    public static final int requestFailed = R.string.requestFailed;
    public static final int submit_failed = R.string.submit_failed;
    public static final int submit_success = R.string.submit_success;
    public static final int upload_failed = R.string.upload_failed;
    public static final int upload_parse_error = R.string.upload_parse_error;
}
