/*
 * Builds the second-level frame-edit menu and keeps it in step with its FrameEditPage model.
 * createView calls initViews, which inflates the layout into the parent and wires the horizontal
 * tab list and three buttons. After that, each onDataEvent pushes the model's tabs, title and
 * reset state into the views. It then gives every one of the fourteen section objects its panel
 * presenter and forwards the event along with the shared editViewParent container. onPanelRemoved
 * detaches every section and drops the binding, so the next createView inflates again. Tab and
 * button clicks go back to whatever getModel returns and are ignored while it is null.
 */
package app.pageedit.secondlevel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameParamTabBinding;

import util.ViewUtils;
import app.edit.shape.ShapeEditMenu;
import app.position.PositionEditViewController;
import app.frame.edit.FrameDeviceEditView;
import app.frame.logo.LogoMenu;
import app.edit.ruler.RulerPanel;
import app.edit.covermode.CoverEditPanel;
import app.page.datepicker.DateEditMenu;
import app.frame3.FrameShadowPanel;
import editor.frame.FrameSizeMenuView;
import gardano.GardaNoView;
import landalio.LandaLioPanel;
import photoinfo.PhotoInfoEditController;
import frame.edit.FrameEditPanel;
import app.ui.RecyclerScroller;
import common.ErrorReporter;
import projectfile.ProjectFileServiceList;

public class SecondLevelMenuPage extends ProjectFileServiceList<FrameEditPage> {
    /**
     * Null before the first createView and again after onPanelRemoved; initViews uses null to mean
     * "not inflated yet", and onDataEvent needs it set.
     */
    public PageEditSecondLevelMenuFrameBinding binding;
    public TabAdapter tabAdapter;
    /**
     * The sections are created once with the page and outlive inflate/remove cycles; each data
     * event hands them a fresh presenter. leftSection and rightSection are two separate
     * FrameEditPanel instances, fed the frame color and frame background panels respectively.
     */
    public final LandaLioPanel brightnessSection = new LandaLioPanel();
    public final CoverEditPanel contrastSection = new CoverEditPanel();
    public final DateEditMenu saturationSection = new DateEditMenu();
    public final FrameDeviceEditView hueSection = new FrameDeviceEditView();
    public final RulerPanel sharpenSection = new RulerPanel();
    public final LogoMenu blurSection = new LogoMenu();
    public final GardaNoView grainSection = new GardaNoView();
    public final FrameSizeMenuView resetSection = new FrameSizeMenuView();
    public final FrameShadowPanel fadeSection = new FrameShadowPanel();
    public final FrameEditPanel leftSection = new FrameEditPanel();
    public final FrameEditPanel rightSection = new FrameEditPanel();
    public final ShapeEditMenu toneSection = new ShapeEditMenu();
    public final PhotoInfoEditController curveSection = new PhotoInfoEditController();
    public final PositionEditViewController levelSection = new PositionEditViewController();

    @Override
    public View createView(ViewGroup parent) {
        // A second createView without an onPanelRemoved in between does not inflate again and
        // returns the same root. That root was already attached to parent by the inflate call.
        initViews(parent);
        return binding.getRoot();
    }

    @Override
    public void onDataEvent(Event event, FrameEditPage presenter) {
        // ListAdapter diffs the new list against the old one with the callback in TabAdapter, so
        // only changed tabs are rebound.
        tabAdapter.submitList(presenter.getTabs());
        binding.tvBottomTitle.setText(presenter.getFrameName());
        // The scroll is scheduled only when the model reports a change. The index is read now, and
        // the scroll runs 50 ms later on rvTab; centerTab rechecks binding because the page may be
        // removed in that gap.
        if (presenter.consumeChangedFlag()) {
            final int newIndex = presenter.getSelectedTabIndex();
            binding.rvTab.postDelayed(() -> centerTab(newIndex), 50);
        }
        // The reset button shows only while the model differs from its default; the title shows
        // only while isDefaultValue holds.
        binding.btnReset.setVisibility(presenter.isModifiedFromDefault() ? View.VISIBLE : View.GONE);
        binding.tvBottomTitle.setVisibility(presenter.isDefaultValue() ? View.VISIBLE : View.GONE);
        // Each pair of lines below first sets a section's presenter and then passes it the event
        // and the same editViewParent container, so all fourteen sections draw into one parent.
        brightnessSection.setPresenter(presenter.getWatermarkColorPanel());
        brightnessSection.show(event, binding.editViewParent);
        contrastSection.setPresenter(presenter.getCoverPanel());
        contrastSection.onEvent(event, binding.editViewParent);
        saturationSection.setState(presenter.getDatePanel());
        saturationSection.refresh(event, binding.editViewParent);
        hueSection.setPresenter(presenter.getDevicePanel());
        hueSection.refresh(event, binding.editViewParent);
        sharpenSection.setModel(presenter.getLinearPanel());
        sharpenSection.onUpdate(event, binding.editViewParent);
        blurSection.setPresenter(presenter.getLogoPanel());
        blurSection.show(event, binding.editViewParent);
        grainSection.setPresenter(presenter.getNamePanel());
        grainSection.render(event, binding.editViewParent);
        resetSection.setPresenter(presenter.getSizePanel());
        resetSection.refresh(event, binding.editViewParent);
        fadeSection.setController(presenter.getShadowPanel());
        fadeSection.update(event, binding.editViewParent);
        leftSection.setViewState(presenter.getFrameColorPanel());
        leftSection.updateView(event, binding.editViewParent);
        rightSection.setViewState(presenter.getFrameBgPanel());
        rightSection.updateView(event, binding.editViewParent);
        toneSection.setState(presenter.getShapePanel());
        toneSection.update(event, binding.editViewParent);
        curveSection.setState(presenter.getPhotoInfoPanel());
        curveSection.refresh(event, binding.editViewParent);
        levelSection.setState(presenter.getPositionPanel());
        levelSection.onEvent(event, binding.editViewParent);
        // Runs after every section has handled the event.
        applyPresenterState(presenter);
    }

    public final void applyPresenterState(FrameEditPage pageContext) {
        pageContext.getFrameColorPanel();
        pageContext.getFrameBgPanel();
        pageContext.getLogoPanel();
        // the VIP badge is always hidden here
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        // Sections are detached even when binding is already null, so a call before createView or
        // a second call still reaches them. Only the root removal is guarded.
        brightnessSection.hide(parent);
        contrastSection.removeView(parent);
        saturationSection.removeView(parent);
        hueSection.detach(parent);
        sharpenSection.removeView(parent);
        blurSection.hide(parent);
        grainSection.detachView(parent);
        resetSection.detach(parent);
        fadeSection.removeView(parent);
        leftSection.removeView(parent);
        rightSection.removeView(parent);
        toneSection.detach(parent);
        curveSection.removeView(parent);
        levelSection.unbindView(parent);
        if (binding != null) {
            parent.removeView(binding.getRoot());
            // Clearing binding lets the next initViews inflate a new layout instead of returning
            // early.
            binding = null;
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity with the bound buttons; any other view
     * does nothing.
     */
    private void onButtonClicked(View view) {
        FrameEditPage presenter = getModel();
        if (presenter == null) {
            return;
        }
        if (view == binding.ivCancel) {
            presenter.applyFrame();
        } else if (view == binding.ivDone) {
            presenter.saveFrame();
        } else if (view == binding.btnReset) {
            presenter.resetToDefault();
        }
    }
    
    public final void initViews(ViewGroup parent) {
        // Guards against inflating twice into the same parent.
        if (binding != null) {
            return;
        }
        Context context = parent.getContext();
        // Passing true attaches the inflated root to parent during inflate, so callers must not
        // add it again.
        binding = PageEditSecondLevelMenuFrameBinding.inflate(LayoutInflater.from(context), parent, true);
        tabAdapter = new TabAdapter();
        binding.rvTab.setAdapter(tabAdapter);
        binding.rvTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // All three buttons share onButtonClicked, which tells them apart by identity.
        binding.ivCancel.setOnClickListener(view -> onButtonClicked(view));
        binding.ivDone.setOnClickListener(view -> onButtonClicked(view));
        binding.btnReset.setOnClickListener(view -> onButtonClicked(view));
    }

    private void centerTab(int index) {
        // Skips a scroll posted before onPanelRemoved cleared binding, and also skips a negative
        // index such as -1.
        if (binding == null || index < 0) {
            return;
        }
        RecyclerScroller.scrollToPosition(binding.rvTab, index, true);
    }

    /**
     * An inner (non-static) class, so item clicks can reach the page's getModel.
     */
    public class TabAdapter extends ListAdapter<FrameTab, TabAdapter.TabViewHolder> {
        public TabAdapter() {
            super(new DiffUtil.ItemCallback<FrameTab>() {
                @Override
                public boolean areContentsTheSame(FrameTab oldItem, FrameTab newItem) {
                    // A tab counts as unchanged only if icon, title and selected all match. A
                    // change in selected alone therefore rebinds that item and updates its
                    // highlight.
                    if (oldItem.iconRes != newItem.iconRes) {
                        return false;
                    }
                    if (oldItem.titleRes != newItem.titleRes) {
                        return false;
                    }
                    return oldItem.selected == newItem.selected;
                }

                @Override
                public boolean areItemsTheSame(FrameTab oldItem, FrameTab newItem) {
                    // Items are matched by their id string; TextUtils.equals treats two null ids
                    // as the same item.
                    return TextUtils.equals(oldItem.id, newItem.id);
                }
            });
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RvItemPageEditSecondLevelMenuFrameParamTabBinding itemBinding = RvItemPageEditSecondLevelMenuFrameParamTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TabViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            // The item is looked up by position in the current list at bind time.
            holder.bind(position);
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuFrameParamTabBinding binding;

            public TabViewHolder(RvItemPageEditSecondLevelMenuFrameParamTabBinding bind) {
                super(bind.getRoot());
                binding = bind;
            }

            public void bind(int position) {
                final FrameTab item = getItem(position);
                // A missing item is reported and the holder is left showing whatever it last
                // displayed.
                if (item == null) {
                    ErrorReporter.report();
                    return;
                }
                binding.ivIcon.setImageResource(item.iconRes);
                binding.ivIcon.setSelected(item.selected);
                binding.tvName.setText(item.titleRes);
                binding.tvName.setSelected(item.selected);
                // The listener is rebuilt on every bind and captures the item bound at that
                // moment, so a recycled holder never selects a stale tab.
                binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
            }

            public final void onItemClicked(FrameTab item, View view) {
                FrameEditPage pageContext = SecondLevelMenuPage.this.getModel();
                if (pageContext == null) {
                    return;
                }

                // The adapter does not mark the tab itself. The highlight only moves when a list
                // with updated selected flags is submitted.
                pageContext.selectTab(item);
            }
        }
    }
}
