/*
 * Lists saved projects, newest first, and lets the user open one, open its more menu, or pick
 * several in a select mode. The adapter keeps the file list and a set of selected indexes. The
 * select-mode flag, the selection limit and all reactions to changes live in the SelectListener,
 * which the adapter calls on each change. Row updates are sent as integer payloads (1 select
 * visibility, 2 select state, 3 info text), so a row can refresh without reloading its image.
 * Inserts and removals must go through insertFile and removeFile, which keep the selected indexes
 * aligned with the list.
 */
package app.home.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.databinding.RecycleItemHomeDraftBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.project.PrjFileManager;
import app.project.PrjFilePaths;
import common.ErrorReporter;
import app.shader.IntervalGate;
import app.shader.VibratorUtils;
import app.util2.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import selection.Selectable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.DraftViewHolder> implements Selectable {

    /**
     * Callbacks and settings supplied by the host. isSelectEnabled, getMaxSelectCount and
     * shouldNotifyItems are read again on every selection change rather than cached.
     */
    public interface SelectListener {
        void onSelectionChanged();

        boolean isSelectEnabled();

        boolean shouldNotifyItems();

        int getMaxSelectCount();

        default void onSelectLimitReached() {
        }

        void onItemSelectToggled(int position);

        default void onSelectModeChanged(boolean selectEnabled) {
        }

        void onSelectAllRequested(boolean isSelectAll);

        default void onSelectAllChanged(boolean isSelectAll) {
        }

        void onItemClicked(FileLocation fileLocation);

        void onItemMoreClicked(int position, FileLocation fileLocation);
    }

    public SelectListener listener;
    public final ArrayList<FileLocation> files = new ArrayList<>();
    /**
     * Selected positions are indexes into files, so removing or inserting a file shifts the ones
     * after it.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    public DraftAdapter() {
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public final boolean isSelectEnabled() {
        return listener != null && listener.isSelectEnabled();
    }

    public final int getMaxSelectCount() {
        // With no listener set, the selection size has no practical limit.
        return listener != null ? listener.getMaxSelectCount() : Integer.MAX_VALUE;
    }

    @Override
    public Set<Integer> getSelectedSet() {
        return getSelectedPositions();
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Pairs are returned sorted by position, highest first, so a caller can remove them one by one
     * with removeFile without earlier removals shifting the positions still to come. For example,
     * {1, 4, 2} yields 4, 2, 1.
     */
    public List<Pair<Integer, FileLocation>> getSelectedPairs() {
        List<Pair<Integer, FileLocation>> result = new ArrayList<>();
        for (Integer pos : selectedPositions) {
            result.add(new Pair<>(pos, files.get(pos)));
        }

        Collections.sort(result, (o1, o2) -> o2.first - o1.first);
        return result;
    }

    public void setFiles(List<FileLocation> files) {
        this.files.clear();
        if (files != null) {
            this.files.addAll(files);
        }
        // Most recently modified project first
        Collections.sort(this.files, (f1, f2) -> {
            PrjFileManager pm = PrjFileManager.getInstance();
            File file1 = new File(PrjFilePaths.getPrjFolder(pm.resolvePath(f1)));
            File file2 = new File(PrjFilePaths.getPrjFolder(pm.resolvePath(f2)));
            // A folder that does not exist reports a lastModified of 0, so its project sorts to
            // the end. The comparison uses explicit branches rather than subtracting the long
            // millisecond values, so there is no int overflow.
            if (file2.lastModified() > file1.lastModified()) {
                return 1;
            }
            if (file2.lastModified() == file1.lastModified()) {
                return 0;
            }

            return -1;
        });
    }

    public void clearSelection() {
        // Iterates over a copy because setItemSelected removes from selectedPositions, which would
        // otherwise throw ConcurrentModificationException during the loop.
        Set<Integer> selectIds = new HashSet<>(selectedPositions);
        for (Integer pos : selectIds) {
            setItemSelected(pos, false);
        }
    }

    public void selectAll() {
        if (files.isEmpty()) {
            return;
        }
        // Each position passes the limit check on its own. With a limit of 3 and 5 files,
        // positions 0 to 2 are selected, and positions 3 and 4 each report onSelectLimitReached.
        setRangeSelected(0, getItemCount() - 1, true);
    }

    @Override
    public boolean isItemSelected(int position) {
        return selectedPositions.contains(position);
    }

    @Override
    public boolean isItemSelectable(int position) {
        return true;
    }

    @Override
    public void setItemSelected(int position, boolean selected) {
        // Positions outside the file list are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        if (selected) {
            // The limit is checked before the duplicate check, so selecting an already selected
            // position while the set is full still reports the limit.
            if (selectedPositions.size() >= getMaxSelectCount()) {
                if (listener != null) {
                    listener.onSelectLimitReached();
                }
                return;
            }
            if (selectedPositions.contains(position)) {
                return;
            }
            // The first selection reports onSelectModeChanged(false) and the removal that empties
            // the set reports true; the adapter makes no other calls to it.
            if (listener != null && selectedPositions.isEmpty()) {
                listener.onSelectModeChanged(false);
            }
            selectedPositions.add(position);
            if (selectedPositions.size() == files.size()) {
                if (listener != null) {
                    listener.onSelectAllChanged(true);
                }
            }
        } else {
            // The set is checked before the removal, so leaving a fully selected list reports
            // onSelectAllChanged(false).
            if (selectedPositions.size() == files.size()) {
                if (listener != null) {
                    listener.onSelectAllChanged(false);
                }
            }
            selectedPositions.remove(position);
            if (listener != null && selectedPositions.isEmpty()) {
                listener.onSelectModeChanged(true);
            }
        }

        if (listener != null && listener.shouldNotifyItems()) {
            // When the listener asks for it, every still-selected row gets a full rebind. The
            // toggled row is then refreshed with payload 2, which updates only its selected mark.
            for (Integer pos : selectedPositions) {
                notifyItemChanged(pos);
            }
        }
        notifyItemChanged(position, 2);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public final void setRangeSelected(int start, int end, boolean selected) {
        for (int i = start; i <= end; i++) {
            setItemSelected(i, selected);
        }
    }

    public void removeFile(int targetPosition) {
        if (targetPosition < 0 || targetPosition >= getItemCount()) {
            ErrorReporter.report("invalid idx");
            return;
        }
        files.remove(targetPosition);
        shiftSelection(targetPosition, -1);
        notifyItemRemoved(targetPosition);
    }

    public void insertFile(int insertPosition, FileLocation fileLocation) {
        // The position may equal the item count, so this can append at the end or insert into
        // an empty list.
        if (insertPosition < 0 || insertPosition > getItemCount()) {
            ErrorReporter.report("invalid idx");
            return;
        }
        files.add(insertPosition, fileLocation);
        shiftSelection(insertPosition, 1);
        notifyItemInserted(insertPosition);
    }

    /** A removed position (delta -1) leaves the selection; the ones after it move by delta. */
    private void shiftSelection(int position, int delta) {
        // Example for delta -1 at position 3: {1, 3, 5} becomes {1, 4}. For delta 1 at position 3,
        // that position moves as well: {1, 3, 5} becomes {1, 4, 6}.
        HashSet<Integer> shifted = new HashSet<>();
        for (Integer pos : selectedPositions) {
            if (pos < position) {
                shifted.add(pos);
            } else if (pos > position || delta > 0) {
                shifted.add(pos + delta);
            }
        }
        selectedPositions.clear();
        selectedPositions.addAll(shifted);
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_home_draft, parent, false);
        return new DraftViewHolder(RecycleItemHomeDraftBinding.bind(root));
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. An unknown payload value also causes a full
        // bind and ends the loop, so any payloads after it are skipped.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Every payload must be an Integer; unboxing any other object throws ClassCastException.
        for (Integer msg : (List<Integer>) (List) payloads) {
            int type = msg;
            switch (type) {
                case 1:
                    holder.updateSelectVisibility();
                    break;
                case 2:
                    holder.updateSelectState();
                    break;
                case 3:
                    holder.bindInfo(files.get(position));
                    break;
                default:
                    onBindViewHolder(holder, position);
                    return;
            }
        }
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        holder.bind(files.get(position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public final void applySelectAll(boolean select) {
        if (listener != null) {
            listener.onSelectAllRequested(select);
        }
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {
        public final RecycleItemHomeDraftBinding binding;

        public DraftViewHolder(RecycleItemHomeDraftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Short tap opens or toggles, long press enters select mode, horizontal drag toggles in select mode
            itemView.setOnTouchListener(new View.OnTouchListener() {
                float downX;
                long downTime;
                boolean pressed;
                // Movement smaller than the system touch slop counts as holding still, and 300 ms
                // separates a tap from a long press.
                private final int touchSlop = ViewConfiguration.get(App.instance).getScaledTouchSlop();
                private final int longPressTimeout = 300;

                // Milliseconds since the last ACTION_DOWN, returned as a float for the threshold
                // comparisons below.
                private float elapsedSinceDown() {
                    return System.currentTimeMillis() - downTime;
                }

                // Runs 300 ms after the down event; pressed is still true only if no move, up or
                // cancel event arrived in between.
                private void onLongPressCheck() {
                    if (pressed) {
                        onLongPress();
                    }
                }

                private void onTap() {
                    // In select mode a tap flips this row. setItemSelected ignores an out-of-range
                    // position, such as the -1 reported for a row that is being removed.
                    if (isSelectMode(DraftAdapter.this)) {
                        if (IntervalGate.isWithinInterval(0)) {
                            return;
                        }
                        DraftAdapter.this.setItemSelected(
                                getAdapterPosition(),
                                !DraftAdapter.this.isItemSelected(getAdapterPosition())
                        );
                    } else {
                        // Outside select mode, a tap reports onItemClicked with this row's file,
                        // but only when a listener is set and the interval gate does not return
                        // early.
                        if (getListener(DraftAdapter.this) != null) {
                            if (IntervalGate.isWithinInterval(500)) {
                                return;
                            }
                            getListener(DraftAdapter.this).onItemClicked(getFiles(DraftAdapter.this).get(getAdapterPosition()));
                        }
                    }
                }

                private void toggleSelectOnDrag() {
                    if (!isSelectMode(DraftAdapter.this)) {
                        return;
                    }
                    if (getListener(DraftAdapter.this) != null) {
                        getListener(DraftAdapter.this).onItemSelectToggled(getAdapterPosition());
                    }
                }

                // Entering select mode goes through setSelectMode, which makes the listener
                // receive onSelectAllRequested(true); the adapter itself holds no mode flag. The
                // pressed row is then toggled through the listener, not through setItemSelected.
                private void onLongPress() {
                    if (!isSelectMode(DraftAdapter.this)) {
                        VibratorUtils.vibrateDefault();
                        setSelectMode(DraftAdapter.this, true);
                    }
                    if (getListener(DraftAdapter.this) != null) {
                        getListener(DraftAdapter.this).onItemSelectToggled(getAdapterPosition());
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            pressed = true;
                            downX = event.getX();
                            downTime = System.currentTimeMillis();
                            // The delayed check fires the long press when the finger stays still
                            // for longer than 300 ms.
                            itemView.postDelayed(() -> onLongPressCheck(), longPressTimeout);
                            break;
                        // Every move event clears pressed, so the delayed long press is dropped
                        // after any movement.
                        case MotionEvent.ACTION_MOVE:
                            pressed = false;
                            // The horizontal distance here is signed, so leftward movement of any
                            // size passes this slop test, while the drag toggle below uses the
                            // absolute distance.
                            if (elapsedSinceDown() >= (float) longPressTimeout && event.getX() - downX < touchSlop) {
                                onLongPress();
                            } else {
                                if (Math.abs(event.getX() - downX) > touchSlop) {
                                    toggleSelectOnDrag();
                                }
                            }
                            break;

                        // The up case falls through so that both clear pressed.
                        case MotionEvent.ACTION_UP:
                            // A tap needs the up event within 300 ms and less than the slop of
                            // rightward travel.
                            if (elapsedSinceDown() < (float) longPressTimeout && event.getX() - downX < touchSlop) {
                                onTap();
                            }
                        case MotionEvent.ACTION_CANCEL:
                            pressed = false;
                            break;
                        default:

                            break;
                    }
                    // Consuming every event means the row never receives standard click or
                    // long-click handling.
                    return true;
                }
            });

            binding.ivMore.setOnClickListener(v -> {
                onMoreClicked(v);
            });

        }

        private void onMoreClicked(View view) {
            if (listener != null) {
                listener.onItemMoreClicked(getAdapterPosition(), files.get(getAdapterPosition()));
            }
        }

        /**
         * Shows the image in the project folder when that folder exists, otherwise the draft's own
         * file. Glide's memory and disk caches are skipped, so each bind reads the file currently
         * on disk rather than an earlier decode of the same path.
         */
        public void bind(FileLocation fileLocation) {
            PrjFileManager pm = PrjFileManager.getInstance();
            String path = pm.getPrjDir(pm.resolvePath(fileLocation));
            if (!new File(path).exists()) {
                path = fileLocation.getAbsPath();
            }
            // The stored preference chooses crop-to-fill or fit-inside, and defaults to crop.
            boolean centerCrop = MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
            binding.ivPic.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            com.bumptech.glide.Glide.with(binding.ivPic)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivPic);
            bindInfo(fileLocation);
            updateSelectVisibility();
            updateSelectState();
        }

        /**
         * In select mode the select mark replaces the more button, so the more button cannot be
         * tapped then.
         */
        public void updateSelectVisibility() {
            if (isSelectMode(DraftAdapter.this)) {
                binding.ivSelect.setVisibility(View.VISIBLE);
                binding.ivMore.setVisibility(View.GONE);
            } else {
                binding.ivSelect.setVisibility(View.GONE);
                binding.ivMore.setVisibility(View.VISIBLE);
            }
        }

        public void bindInfo(FileLocation fileLocation) {
            PrjFileManager pm = PrjFileManager.getInstance();
            String prjPath = pm.resolvePath(fileLocation);
            // The text is the project folder's size in MB followed by the cache path, as in
            // "<size>M | <cache path>"; when the folder is missing, only the cache path is shown.
            StringBuilder capacityInfo = new StringBuilder();
            File prjDir = new File(PrjFilePaths.getPrjFolder(prjPath));
            if (prjDir.exists()) {
                capacityInfo.append(FileUtils2.getPathSizeMb(prjDir.getAbsolutePath()));
                capacityInfo.append("M | ");
            }
            capacityInfo.append(PrjFileManager.getInstance().getCachePath(fileLocation));
            binding.tvInfo.setText(capacityInfo);
        }

        public void updateSelectState() {
            binding.ivSelect.setSelected(DraftAdapter.this.isItemSelected(getAdapterPosition()));
        }
    }

    public static ArrayList<FileLocation> getFiles(DraftAdapter adapter) {
        return adapter.files;
    }

    public static SelectListener getListener(DraftAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Select mode is whatever the listener reports; with no listener set, select mode is off.
     */
    public static boolean isSelectMode(DraftAdapter adapter) {
        return adapter.isSelectEnabled();
    }

    /**
     * Forwards to applySelectAll, so the listener receives onSelectAllRequested with this flag;
     * nothing is stored in the adapter.
     */
    public static void setSelectMode(DraftAdapter adapter, boolean selectAll) {
        adapter.applySelectAll(selectAll);
    }

}
