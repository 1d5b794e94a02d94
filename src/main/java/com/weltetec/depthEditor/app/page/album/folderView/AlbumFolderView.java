/*
 * Folder picker panel for album and portfolio pages. It takes its open or closed state from the
 * page's FolderPanelController and slides its root in from above the screen, or back out, with 300
 * ms translation animations. The animating flag, shared by showFolder and hideFolder, makes any
 * call during a running slide a no-op, so a show or hide requested mid-animation is dropped rather
 * than queued. Picking a folder from the list hands it to whichever page type is bound and then
 * closes the controller.
 */
package com.weltetec.depthEditor.app.page.album.folderView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.databinding.PageAlbumTopFolderViewBinding;

import java.util.List;

import app.home.adapter.AlbumFolderAdapter;
import app.ui.adapter.GenericListAdapter;
import folderpanel.FolderPanelController;
import app.shader.DensityUtil;

public class AlbumFolderView extends RelativeLayout {

    /**
     * The runtime type of the bound page decides which controller is read and which setter
     * receives a chosen folder.
     */
    public BasePageContext<?> pageContext;

    public PageAlbumTopFolderViewBinding binding;

    /**
     * Stays unset when the bound page is neither an album page nor a portfolio page;
     * bindPageContext then stops before syncing visibility.
     */
    public FolderPanelController folderData;

    /**
     * True from the start of a slide until its end callback; showFolder and hideFolder both return
     * early while it is set.
     */
    public boolean animating = false;

    public AlbumFolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageAlbumTopFolderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindPageContext(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        if (pageContext instanceof BaseAlbumPageContext) {
            folderData = ((BaseAlbumPageContext<?>) pageContext).getPreviewController();
        } else if (pageContext instanceof PortfolioPageContext) {
            folderData = ((PortfolioPageContext) pageContext).getLoadingController();
        }
        if (folderData == null) {
            return;
        }
        // Syncs the panel to the controller's current state on bind. Each call does nothing if the
        // panel already has that visibility.
        if (folderData.isShowing()) {
            showFolder();
        } else {
            hideFolder();
        }
    }

    public final void showFolder() {
        // Visibility becomes VISIBLE as soon as the slide starts, so a repeated show is caught
        // even before the animation ends.
        if (getVisibility() == VISIBLE || animating) {
            return;
        }
        animating = true;
        setVisibility(VISIBLE);
        // Starting at minus the screen height puts the root above the visible area. On a 2000 px
        // screen it slides from -2000 to 0 over 300 ms.
        int height = DensityUtil.getScreenHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator map = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0 - height, 0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playTogether(map);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public final void hideFolder() {
        // Visibility stays VISIBLE during the slide and switches to GONE only in the end callback,
        // so the panel is seen moving out.
        if (getVisibility() == GONE || animating) {
            return;
        }
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        int height = DensityUtil.getScreenHeight();
        animatorSet.playTogether(ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0, -height));
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setAlbumDataToRecyclerView(List<LocalAlbumFolder> localAlbumFolders) {
        // A null or empty list leaves any existing adapter and layout manager in place.
        if (localAlbumFolders == null || localAlbumFolders.size() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        GenericListAdapter<LocalAlbumFolder> albumFolderAdapter = new AlbumFolderAdapter(localAlbumFolders);
        albumFolderAdapter.setItemCallback(new GenericListAdapter.ItemCallback<LocalAlbumFolder>() {
            @Override
            public void onItemBound(int position, LocalAlbumFolder item) {
                // On each callback, the item becomes the current or selected folder of the bound
                // page, and then the panel controller is closed.
                if (pageContext instanceof BaseAlbumPageContext) {
                    ((BaseAlbumPageContext) pageContext).setCurrentFolder(item);
                } else if (pageContext instanceof PortfolioPageContext) {
                    ((PortfolioPageContext) pageContext).setSelectedFolder(item);
                }
                folderData.close();
            }
        });
        binding.rvFolder.setLayoutManager(layoutManager);
        binding.rvFolder.setAdapter(albumFolderAdapter);
    }
}
