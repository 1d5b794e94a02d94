/*
 * Shows the zoom overlay inside a parent ViewGroup in response to page events that carry an
 * OVERLAY_FEATURE_EVENT extra. When the controller reports zoom inactive, the inflated view is
 * removed and the binding dropped. Otherwise the view is inflated once and the controller's mode
 * picks either the preset list or the semicircle slider. The list is then rebound, and the whole
 * view is hidden when isMirrored is true. Preset taps call selectZoomLevel, while slider drags
 * record interaction, set the intensity and schedule auto-hide. setZoomController must be called
 * first, since events are ignored without a controller.
 */
package app.zoom;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCamreaOverlayDalnoTorZoomBinding;

import java.util.Map;

import common.ErrorReporter;
import ruler.RulerListener;

public class ZoomOverlayController {

    public PageCameraOverlayFeatureContinuosShootZoomViewBinding binding;

    /**
     * Static accessor that the inner adapter and the drag listener use to reach the controller
     * field.
     */
    public static ZoomController getZoomController(ZoomOverlayController controller) {
        return controller.zoomController;
    }

    public final void inflateView(ViewGroup viewGroup) {
        // Inflates once per attachment. onEvent clears the binding on removal, so the next active
        // event inflates again and builds a new adapter.
        if (binding != null) {
            return;
        }
        // Infla el layout y obtiene las vistas
        binding = PageCameraOverlayFeatureContinuosShootZoomViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);

        // The adapter keeps the controller's own map instance, so in-place updates show up after
        // notifyDataSetChanged.
        zoomAdapter = new ZoomAdapter(zoomController.getZoomLevels());
        // Initialize RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(viewGroup.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.rvZoom.setAdapter(zoomAdapter);
        binding.rvZoom.setLayoutManager(layoutManager);

        // Drag start records the interaction time, drag end schedules the auto-hide check, and
        // each change applies the normalized value as zoom intensity.
        binding.zoomSemicircleView.setCallback(new RulerListener() {
            @Override public void onDragStart() {
                getZoomController(ZoomOverlayController.this).markInteraction();
            }

            @Override public void onDragEnd() {
                getZoomController(ZoomOverlayController.this).scheduleAutoHide();
            }

            @Override public void onDragChanged(float normalizedValue) {
                getZoomController(ZoomOverlayController.this).setZoomIntensity(normalizedValue);
            }
        });
    }

    public ZoomController zoomController;
    public ZoomAdapter zoomAdapter;


    public void onEvent(Event event, ViewGroup viewGroup) {

        if (zoomController == null) return;

        // Events without this extra leave the overlay untouched.
        Object obj = event.getExtraInfoAs(Object.class, "OVERLAY_FEATURE_EVENT");
        if (obj == null) return;
        // When zoom is inactive, the view is removed entirely rather than just hidden.
        if (!zoomController.isZoomActive()) {
            if (binding != null) {
                viewGroup.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        inflateView(viewGroup);
        updateZoomVisibility();
        // The map and the selection change in place, so every row is rebound.
        if (zoomAdapter != null) zoomAdapter.notifyDataSetChanged();
        // The view stays visible only while the controller's tool-module check returns false.
        binding.getRoot().setVisibility(zoomController.isMirrored() ? View.GONE : View.VISIBLE);
    }


    public class ZoomAdapter extends RecyclerView.Adapter<ZoomAdapter.ZoomViewHolder> {

        public class ZoomViewHolder extends RecyclerView.ViewHolder {
            public RecycleItemPageCamreaOverlayDalnoTorZoomBinding binding;

            public ZoomViewHolder(RecycleItemPageCamreaOverlayDalnoTorZoomBinding view) {
                super(view.getRoot());
                this.binding = view;
            }

            @SuppressLint("SetTextI18n")
            public void bind(final int n) {
                getZoomController(ZoomOverlayController.this).getCurrentZoom();
                // A row is highlighted when its position equals the controller's selected slot.
                boolean isSelected = getZoomController(ZoomOverlayController.this).getSelectedIndex() == n;
                // Establecer el estado seleccionado
                binding.tvZoom.setSelected(isSelected);

                // Looks the value up by position, relying on keys 0 to size-1 as getZoomLevels
                // creates them; a value of 2.0f renders as 2.0X.
                binding.tvZoom.setText(zoomLevels.get(n) + "X");

                // A fresh listener is set on each bind, so a recycled row always selects its
                // current position.
                binding.tvZoom.setOnClickListener(view -> onItemClick(n, view));
            }

            // Maneja el clic en un elemento específico
            private void onItemClick(int n, View view) {
                getZoomController(ZoomOverlayController.this).selectZoomLevel(n);
            }
        }


        public Map<Integer, Float> zoomLevels;

        public ZoomAdapter(Map<Integer, Float> zoomLevels) {
            this.zoomLevels = zoomLevels;
        }

        @Override
        public void onBindViewHolder(ZoomViewHolder zoomViewHolder, int n) {
            zoomViewHolder.bind(n);
        }

        @Override
        public ZoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
            RecycleItemPageCamreaOverlayDalnoTorZoomBinding binding = RecycleItemPageCamreaOverlayDalnoTorZoomBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ZoomViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared map, so slots added later appear after the next
            // notifyDataSetChanged.
            return zoomLevels.size();
        }

    }


    /**
     * Needs a non-null binding, so it runs only after inflateView. Auto mode shows the preset list
     * and hides the slider, and manual mode does the reverse; any other mode value is reported and
     * visibility stays as it was.
     */
    public final void updateZoomVisibility() {
        if (zoomController.isAutoZoomMode()) {
            binding.zoomSemicircleView.setVisibility(View.GONE);
            binding.clZoomItem.setVisibility(View.VISIBLE);
        } else if (zoomController.isManualZoomMode()) {
            binding.zoomSemicircleView.setVisibility(View.VISIBLE);
            binding.clZoomItem.setVisibility(View.GONE);
        } else {
            ErrorReporter.report();
        }
    }

    public void setZoomController(ZoomController zoomController) {
        this.zoomController = zoomController;
    }
}
