package app.renvovo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo;

import java.util.function.Consumer;

import enhance.AnimationEvent;

/**
 * Notices of the enhance service (e.g. that it is paused). The notice of the ultra HD service and
 * the one of the quick-enhance service are fetched at most once a minute each and kept; a page
 * whose task was refused shows the one it has.
 */
public class EnhanceNoticeManager {
    private static final long FETCH_INTERVAL_MS = 60 * 1000L;
    private static final EnhanceNoticeManager instance = new EnhanceNoticeManager();

    public NoticeInfo notice;
    public NoticeInfo vipNotice;
    public long lastFetchTime;
    public long lastVipFetchTime;

    public static EnhanceNoticeManager getInstance() {
        return instance;
    }

    public void fetchNoticesThrottled(Consumer<NoticeInfo> consumer) {
        long now = System.currentTimeMillis();
        if (now - lastFetchTime < FETCH_INTERVAL_MS) {
            if (consumer != null) {
                consumer.accept(notice);
            }
            return;
        }
        lastFetchTime = now;
        AnimationEvent.fetchNoticeBoardDefault(info -> {
            notice = info;
            if (consumer != null) {
                consumer.accept(info);
            }
        });
    }

    public void fetchVipNoticesThrottled(Consumer<NoticeInfo> consumer) {
        long now = System.currentTimeMillis();
        if (now - lastVipFetchTime < FETCH_INTERVAL_MS) {
            if (consumer != null) {
                consumer.accept(vipNotice);
            }
            return;
        }
        lastVipFetchTime = now;
        AnimationEvent.fetchNoticeBoard(info -> {
            vipNotice = info;
            if (consumer != null) {
                consumer.accept(info);
            }
        });
    }

    public NoticeInfo getShowableNotice() {
        if (notice != null && notice.show) {
            return notice;
        }
        if (vipNotice != null && vipNotice.show) {
            return vipNotice;
        }
        return null;
    }

    /**
     * Shows the kept notice; when none is kept yet it is fetched first.
     */
    public void showNotice(Activity activity) {
        NoticeInfo info = getShowableNotice();
        if (info != null) {
            showDialog(activity, info);
            return;
        }
        lastFetchTime = 0;
        fetchNoticesThrottled(fetched -> {
            if (fetched != null && fetched.show) {
                new Handler(Looper.getMainLooper()).post(() -> showDialog(activity, fetched));
            }
        });
    }

    /**
     * Shows the notice once: a notice already shown is not shown again.
     */
    public void showNoticeAndMark(Activity activity) {
        NoticeInfo info = getShowableNotice();
        if (info == null) {
            lastFetchTime = 0;
            fetchNoticesThrottled(fetched -> {
                if (fetched != null && fetched.show && fetched.id != RenvoVoPrefs.getShownNoticeId()) {
                    RenvoVoPrefs.setShownNoticeId(fetched.id);
                    new Handler(Looper.getMainLooper()).post(() -> showDialog(activity, fetched));
                }
            });
            return;
        }
        if (info.id == RenvoVoPrefs.getShownNoticeId()) {
            return;
        }
        RenvoVoPrefs.setShownNoticeId(info.id);
        showDialog(activity, info);
    }

    public final void showDialog(Activity activity, NoticeInfo info) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String message = info.content == null ? "" : TextUtils.join("\n", info.content);
        new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(info.btnText) ? activity.getString(android.R.string.ok) : info.btnText, null)
                .show();
    }
}
