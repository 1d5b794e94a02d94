/*
 * Shows camera media as a RecyclerView grid of thumbnails with tap, long-press and drag-driven
 * multi-selection. Binding reads mediaList by position, loads thumbnails with Glide, and draws
 * duration, live-photo and selection marks. It also draws a ten-minute countdown pie for items
 * that use VIP resources while the user is not subscribed. Selection is a set of adapter positions
 * changed only through selectRange, which reports limit, empty, full and per-call events to the
 * Listener and asks for item redraws. The Listener owns the select-mode flag and the limit, so
 * without one, touches never select and taps do nothing.
 */
package app.cameraalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pool2.Consumer;
import app.shader.IntervalGate;
import app.shader.VibratorUtils;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import util.check.CollectionUtils;
import selection.Selectable;

/**
 * Every Selectable write (setSelected) goes through selectPosition and selectRange, so the limit
 * checks and listener events always apply.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> implements Selectable {
    public Consumer<Integer> clickCallback;
    public Listener listener;

    /**
     * Holds indices into mediaList, not media objects. getSelectedSet returns this same set, so
     * edits made through it skip every listener event.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();
    public List<CameraMediaBean> mediaList;
    public Context context;


    /**
     * While true, any selectRange call that covers at least one position returns before changing
     * anything and without onRangeSelected; no code here sets it back.
     */
    public boolean selectionCancelled = false;

    /**
     * With no listener, Integer.MAX_VALUE means the limit check in selectRange never trips.
     */
    private int getSelectLimit() {
        return listener != null ? listener.getSelectLimit() : Integer.MAX_VALUE;
    }
    /**
     * Reads as off when no listener is set, and setSelectionEnabled then does nothing, so long
     * press cannot turn select mode on.
     */
    private boolean isSelectionEnabled() {
        return listener != null && listener.isSelectModeActive();
    }

    private void setSelectionEnabled(boolean on) {
        if (listener != null)
            listener.setSelectModeActive(on);
    }

    /**
     * A null context counts as dead; any context that is not an Activity counts as alive.
     */
    public final boolean isContextDead(Context c) {
        if (c == null) return true;
        if (c instanceof Activity) {
            Activity a = (Activity) c;
            return a.isFinishing() || a.isDestroyed();
        }
        return false;
    }

    /**
     * The placeholder's ViewHolder fields all stay null. bindData and bindVipCountdown check
     * thumbView and vipCountdown first, so such rows stay blank instead of crashing.
     */
    public final ViewHolder createEmptyHolder(ViewGroup parent) {
        Context c = (parent.getContext() != null) ? parent.getContext() : App.instance;
        View empty = new View(c);
        empty.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(empty);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context wins; the constructor's context is only the fallback when the
        // parent has none.
        Context ctx = parent.getContext() != null ? parent.getContext() : context;

        // 1) parent 和 fallback 全都死了，直接空壳
        if (isContextDead(ctx) && isContextDead(context)) {
            return createEmptyHolder(parent);
        }

        // Any Throwable from inflation, errors included, gives a placeholder row instead of a
        // crash.
        try {
            // 2) 尝试拿 LayoutInflater
            LayoutInflater inflater = LayoutInflater.from(ctx);
            return new ViewHolder(inflater, parent);
        } catch (Throwable t) {
            // 布局加载失败时返回空壳
            return createEmptyHolder(parent);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            // 无 payload，走整 View 绑定
            onBindViewHolder(holder, position);
            return;
        }

        // 处理多种 payload
        for (Object o : payloads) {
            // Each payload is unboxed as an int, so a payload that is not an Integer throws
            // ClassCastException.
            int type = (int) o;
            switch (type) {
                case 0:
                    // Type 0 updates only the countdown pie and leaves the thumbnail, badges and
                    // touch handling as last bound.
                    holder.bindVipCountdown(position);
                    break;
                // Runs once per unknown payload, so two unknown payloads in one batch rebind the
                // row twice.
                default:
                    // 兜底回退到整 View 绑定
                    onBindViewHolder(holder, position);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    @Override
    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    @Override
    public boolean isSelectable(int position) {
        // Every position may be selected; the count limit is enforced in selectRange instead.
        return true;
    }

    @Override
    public void setSelected(int pos, boolean select) {
        selectPosition(select, pos);
    }

    /**
     * The argument order (select, pos) is the reverse of setSelected.
     */
    public final void selectPosition(boolean select, int pos) {
        selectRange(pos, pos, select);
    }

    /**
     * Walks start..end inclusive and skips positions at or past the item count. Example: limit 3,
     * selected {0,1}, selectRange(2,5,true): 2 is added, then at 3 the size is 3, so
     * onSelectLimitReached fires and the loop breaks, leaving 4 and 5 untouched.
     */
    public final void selectRange(int start, int end, boolean select) {
        for (int pos = start; pos <= end; pos++) {
            if (selectionCancelled)
                return;
            if (pos >= getItemCount())
                continue;
            if (select) {
                // At the limit the loop ends, so onSelectLimitReached fires once for the range.
                if (selectedPositions.size() >= getSelectLimit()) {
                    if (listener != null)
                        listener.onSelectLimitReached();
                    break;
                }
                // An already-selected position is skipped before any event or redraw.
                if (selectedPositions.contains(pos))
                    continue;
                // The non-empty event is sent before the add, only when the set goes from empty to
                // holding one position.
                if (listener != null && selectedPositions.isEmpty())
                    listener.onSelectionEmptyChanged(false);
                selectedPositions.add(pos);
                // Positions are unique and below the item count, so a size equal to the list size
                // means every item is selected.
                if (selectedPositions.size() == mediaList.size())
                    if (listener != null)
                        listener.onFullSelectionChanged(true);
            } else {
                // Checked before removal, so "no longer full" is sent as the set leaves the full
                // state.
                if (selectedPositions.size() == mediaList.size())
                    if (listener != null)
                        listener.onFullSelectionChanged(false);
                selectedPositions.remove(pos);
                if (listener != null && selectedPositions.isEmpty())
                    listener.onSelectionEmptyChanged(true);
            }
            // In this mode every selected row is redrawn at each step of the loop, not once per
            // call; bindData then hides their check marks.
            if (listener != null && listener.needsRefreshAll()) {
                for (Integer pos2 : selectedPositions)
                    notifyItemChanged(pos2);
            }
            notifyItemChanged(pos);
        }
        // Sent once per call, also after a limit break, but not after a cancelled return.
        if (listener != null)
            listener.onRangeSelected();
    }

    @Override
    public Set<Integer> getSelectedSet() {
        return selectedPositions;
    }

    public void selectAll() {
        if (mediaList == null)
            return;
        // Goes through selectRange, so the limit and events apply. An empty list gives
        // selectRange(0,-1), which only sends onRangeSelected.
        selectRange(0, mediaList.size() - 1, true);
    }

    public void clearSelection() {
        // Iterates a copy because each selectPosition removes from selectedPositions; iterating
        // the live set would throw ConcurrentModificationException.
        Set<Integer> set = new HashSet<>(selectedPositions);
        // Each removal is a separate selectRange call, so onRangeSelected fires once per item that
        // was selected.
        for (Integer integer : set)
            selectPosition(false, integer);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMediaList(List<CameraMediaBean> mediaList) {
        // Keeps the caller's list reference as is; it neither clears selectedPositions nor
        // notifies the RecyclerView.
        this.mediaList = mediaList;
    }

    public void setClickCallback(Consumer<Integer> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public List<CameraMediaBean> getSelectedMedia() {
        // Results follow HashSet order, not position order. Positions that fail
        // CollectionUtils.isValidIndex are dropped.
        final Set<Integer> selectedSet = getSelectedSet();
        final List<CameraMediaBean> result = new LinkedList<>();
        for (int pos : selectedSet) {
            if (CollectionUtils.isValidIndex(mediaList, pos)) {
                result.add(mediaList.get(pos));
            }
        }
        return result;
    }

    /**
     * Non-static, so it reads the adapter's mediaList, context, listener and selection directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView durationView;
        public ImageView videoIconView;
        public ImageView livePhotoIcon;
        public RelativeLayout selectLayout;
        public ImageView selectView;
        public CountdownPieView vipCountdown;
        public TextView debugView;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without attaching; RecyclerView attaches the view itself.
            super(inflater.inflate(R.layout.item_ccd_project_album, parent, false));
            thumbView = itemView.findViewById(R.id.iv);
            durationView = itemView.findViewById(R.id.tv_video_duration);
            videoIconView = itemView.findViewById(R.id.iv_video_icon);
            selectLayout = itemView.findViewById(R.id.rl_select);
            selectView = itemView.findViewById(R.id.iv_select);
            debugView = itemView.findViewById(R.id.tv_album_debug);
            livePhotoIcon = itemView.findViewById(R.id.iv_live_icon);
            vipCountdown = itemView.findViewById(R.id.vCp);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindData(int bindPos) {
            if (thumbView == null) return;
            CameraMediaBean mediaBean = mediaList.get(bindPos);

            // The adapter context is cast to Activity, so the constructor is expected to get an
            // Activity. Once that Activity is finishing, binds stop and rows keep their earlier
            // content.
            if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                return;
            // Center-crop is the default when the preference is unset. The preference is read on
            // every bind, so a change shows as rows rebind.
            boolean isCenterCrop = MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
            thumbView.setScaleType(isCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            // Images load from their path; live photos and videos load from the video thumbnail
            // path. Only plain videos show the duration and video icon.
            if (mediaBean.isImage()) {
                durationView.setVisibility(View.INVISIBLE);
                videoIconView.setVisibility(View.INVISIBLE);
                livePhotoIcon.setVisibility(View.INVISIBLE);
                Glide.with(context).load(mediaBean.getPath()).into(thumbView);
                debugView.setVisibility(View.INVISIBLE);
            } else {
                if (mediaBean.isLivePhoto()) {
                    livePhotoIcon.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.INVISIBLE);
                    videoIconView.setVisibility(View.INVISIBLE);
                } else {
                    livePhotoIcon.setVisibility(View.INVISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    videoIconView.setVisibility(View.VISIBLE);
                    durationView.setText(formatDuration(mediaBean.getVideoDuration()));
                }
                Glide.with(context).load(mediaBean.getVideoThumbPath()).into(thumbView);
                debugView.setVisibility(View.INVISIBLE);
            }


            //用来判断是否显示计时红点
            if (mediaBean.isUseVipResource() && !BillingManager.getInstance().isSubscribed()) {
                vipCountdown.setVisibility(View.VISIBLE);
                long cu = System.currentTimeMillis();
                long time_10m = 10 * 60 * 1000; // 10m
                long time_pass = cu - mediaBean.getTime();
                long time_less = Math.max(time_10m - time_pass, 0);
                // Fraction of the ten minutes left. Example: saved 4 minutes ago, time_pass =
                // 240000, time_less = 360000, progress 0.6; after ten minutes it clamps to 0.
                vipCountdown.setProgress((time_less * 1.0f) / time_10m);
            } else {
                vipCountdown.setVisibility(View.GONE);
            }

            // When needsRefreshAll is on, a selected row hides its check mark instead of showing
            // the selected state.
            if (listener != null && listener.isSelectModeActive()) {
                selectView.setVisibility(View.VISIBLE);
                if (selectedPositions.contains(bindPos)) {
                    if (listener != null && listener.needsRefreshAll()) {
                        selectView.setVisibility(View.GONE);
                    } else {
                        selectView.setSelected(true);
                    }
                } else {
                    selectView.setSelected(false);
                }
            } else {
                selectView.setVisibility(View.GONE);
            }

            selectLayout.setVisibility(View.GONE);
            // 判斷是否是VIP element
            if (mediaBean.isUseVipResource() && !BillingManager.getInstance().isSubscribed()) {
                // A locked VIP item swallows every touch, so it cannot be tapped, long-pressed or
                // selected by touch.
                itemView.setOnTouchListener((v, event) -> {
                    event.getActionMasked();
                    return true;
                });
            } else {
                // A new listener is set on every bind and captures this bind's bindPos and
                // mediaBean.
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    private final int longPressDelay = 300;
                    // Slop in pixels, taken from the application context.
                    private final int touchSlop = ViewConfiguration.get(App.instance).getScaledTouchSlop();
                    private long downTime;
                    private float downX;
                    private boolean pressed;

                    private float elapsedTime() {
                        return System.currentTimeMillis() - downTime;
                    }

                    // Runs from the postDelayed task. Any move, up or cancel clears pressed, so
                    // the long press fires only if none of these came within 300 ms.
                    private void onLongPressTimeout() {
                        if (pressed)
                            onLongPress();
                    }

                    // The first long press turns select mode on and vibrates; later ones only
                    // report onItemUpdated. Neither selects the item here.
                    private void onLongPress() {
                        if (!isSelectionEnabled()) {
                            VibratorUtils.vibrateDefault();
                            setSelectionEnabled(true);
                        }
                        if (listener != null)
                            listener.onItemUpdated(bindPos);
                    }

                    // In select mode a tap toggles this position through selectPosition. Outside
                    // it, both the click callback and onItemClick need a listener and
                    // IntervalGate.isWithinInterval(500L) to be false.
                    private void onTap() {
                        if (isSelectionEnabled()) {
                            if (!IntervalGate.isWithinInterval(0L)) {
                                selectPosition(!selectedPositions.contains(bindPos), bindPos);
                            }
                        } else {
                            if (listener != null) {
                                if (!IntervalGate.isWithinInterval(500L)) {
                                    if (clickCallback != null)
                                        clickCallback.accept(bindPos);
                                    listener.onItemClick(bindPos, mediaBean);
                                }
                            }
                        }
                    }

                    // Reports this row as updated only while select mode is on.
                    private void onSelectionDrag() {
                        if (isSelectionEnabled()) {
                            if (listener != null)
                                listener.onItemUpdated(bindPos);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every event, so no click or long-click listener
                        // on itemView is reached.
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN: {
                                pressed = true;
                                downX = event.getX();
                                downTime = System.currentTimeMillis();
                                // The posted task is never removed; it relies on pressed having
                                // been cleared by then.
                                itemView.postDelayed(() -> onLongPressTimeout(), longPressDelay);
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                // 还未超时， 取消长按
                                pressed = false;
                                // A move after the 300 ms delay with little travel
                                // counts as a long press; pressed was cleared just above, so the
                                // posted timeout will not fire it a second time.
                                if (elapsedTime() >= longPressDelay && Math.abs(event.getX() - downX) < touchSlop) {
                                    onLongPress();
                                } else {
                                    // Only horizontal travel is measured; vertical movement never
                                    // counts as drag or leaves tap range.
                                    if (Math.abs(event.getX() - downX) > touchSlop)
                                        onSelectionDrag();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                                // A tap means release within 300 ms and within the slop. Example:
                                // down at x=100, up at x=104 after 120 ms with a slop of 16 gives
                                // a tap.
                                if (elapsedTime() < longPressDelay && Math.abs(event.getX() - downX) < touchSlop) {
                                    onTap();
                                }
                                // 继续执行 ACTION_CANCEL，重置按下状态
                            case MotionEvent.ACTION_CANCEL:
                                // Cleared on both up and cancel, so a pending long-press task does
                                // nothing.
                                pressed = false;
                                break;
                        }
                        return true;
                    }
                });
            }

        }

        // 红点 bind
        public void bindVipCountdown(int bindPos) {
            // Payload path with the same placeholder and context guards as bindData; only the pie
            // is recomputed.
            if (vipCountdown == null) return;
            CameraMediaBean mediaBean = mediaList.get(bindPos);

            if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                return;

            //用来判断是否显示计时红点
            if (mediaBean.isUseVipResource() && !BillingManager.getInstance().isSubscribed()) {
                vipCountdown.setVisibility(View.VISIBLE);
                long cu = System.currentTimeMillis();
                long time_10m = 10 * 60 * 1000; // 10m
                long time_pass = cu - mediaBean.getTime();
                long time_less = Math.max(time_10m - time_pass, 0);
                vipCountdown.setProgress((time_less * 1.0f) / time_10m);
            } else {
                vipCountdown.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Treats duration as milliseconds since the epoch in GMT. 95000 gives "01:35"; minutes wrap at
     * an hour, so 3725000 gives "02:05". A new formatter is built on every call.
     */
    public final String formatDuration(long duration) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return format.format(new Date(duration));
    }

    /**
     * selectRange, bindData and the touch handling read the limit and select-mode flag from here
     * and send their events here.
     */
    public interface Listener {
        int getSelectLimit();
        boolean isSelectModeActive();
        void setSelectModeActive(boolean value);
        void onFullSelectionChanged(boolean full);

        void onItemClick(int pos, CameraMediaBean mediaBean);

        void onItemUpdated(int pos);

        /**
         * When true, selectRange redraws every selected row at each step, and bindData hides the
         * check marks of selected rows.
         */
        boolean needsRefreshAll();

        void onSelectionEmptyChanged(boolean empty);

        void onSelectLimitReached();

        void onRangeSelected();
    }
}
