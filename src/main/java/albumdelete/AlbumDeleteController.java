/*
 * Manages the visible flag of a delete confirmation for selected album media, and performs the
 * deletion for either of two page context types. show and hide change the flag only when it really
 * changes, then dispatch a pause event on the page context so the page can re-read isVisible.
 * confirmDelete takes the adapter's selection and deletes each item through the project manager.
 * It also removes each item from the page's list and, while the page is still alive, refills the
 * list view and hides. getSelectedCount reports the size of that same adapter's selection.
 */
package albumdelete;

import android.annotation.SuppressLint;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

import app.cameraalbum.AlbumAdapter;

import java.util.List;

public class AlbumDeleteController {
  public final BasePageContext<?> pageContext;
  public boolean visible;

  public AlbumDeleteController(BasePageContext<?> pageContext) {
    this.pageContext = pageContext;
  }

  /**
   * Calling show while already visible does nothing and dispatches no event; hide mirrors this for
   * the hidden state.
   */
  public void show() {
    if (visible) {
      return;
    }
    visible = true;
    notifyPageChanged();
  }

  public void hide() {
    if (!visible) {
      return;
    }
    visible = false;
    notifyPageChanged();
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * Fires the page's pause event; show and hide rely on it to tell the page that the visibility
   * changed.
   */
  public void notifyPageChanged() {
    pageContext.dispatchEvent(Event.EventTypes.pause);
  }

  public void cancel() {
    hide();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void confirmDelete() {

    // A page context of any other type falls through both branches: nothing is deleted and the
    // visible flag stays as it was.
    if (pageContext instanceof CameraAlbumPageContext) {
      AlbumAdapter albumAdapter = ((CameraAlbumPageContext) pageContext).getAdapter();

      List<CameraMediaBean> willDeleteCameraMediaBeans = albumAdapter.getSelectedMedia();
      // The selection is read before it is cleared, and the loop below works from the list read
      // here.
      albumAdapter.clearSelection();

      for (CameraMediaBean willDeleteCameraMediaBean : willDeleteCameraMediaBeans) {
        CameraProjectManager.getInstance().deleteMedia(willDeleteCameraMediaBean);
        ((CameraAlbumPageContext) pageContext).getAlbumMedias().remove(willDeleteCameraMediaBean);
      }

      // When the activity is gone, the deletions and list removals still happen, but the view is
      // not touched and hide is skipped, so visible stays true.
      if (!((CameraAlbumPageContext) pageContext).isActivityGone()) {
        if (((CameraAlbumPageContext) pageContext).getSelectBar().isEditMode()) {
          ((CameraAlbumPageContext) pageContext).getSelectBar().exitEditMode();
        }

        // If the current tab has no media left, for example because its last item was just
        // deleted, selection mode is cancelled before the empty list is shown.
        if (((CameraAlbumPageContext) pageContext).getMediaByTab(((CameraAlbumPageContext) pageContext).getCurrentTab()).size() == 0) {
          ((CameraAlbumPageContext) pageContext).getSelectBar().cancelSelect();
        }

        ((CameraAlbumPageContext) pageContext).getAdapter().setMediaList(((CameraAlbumPageContext) pageContext).getMediaByTab(((CameraAlbumPageContext) pageContext).getCurrentTab()));
        ((CameraAlbumPageContext) pageContext).getAdapter().notifyDataSetChanged();

        hide();
      }

    } else if (pageContext instanceof PortfolioPageContext) {
      //作品集
      AlbumAdapter albumAdapter = ((PortfolioPageContext) pageContext).getAlbumAdapter();

      List<CameraMediaBean> willDeleteCameraMediaBeans = albumAdapter.getSelectedMedia();
      albumAdapter.clearSelection();

      for (CameraMediaBean willDeleteCameraMediaBean : willDeleteCameraMediaBeans) {
        CameraProjectManager.getInstance().deleteMedia(willDeleteCameraMediaBean);
        ((PortfolioPageContext) pageContext).getAllMedia().remove(willDeleteCameraMediaBean);
      }

      // Follows the album branch step by step, but is guarded by isPageDestroyed and refills the
      // adapter from getShownMedia().
      if (!((PortfolioPageContext) pageContext).isPageDestroyed()) {
        if (((PortfolioPageContext) pageContext).getSelectState().isEditMode()) {
          ((PortfolioPageContext) pageContext).getSelectState().exitEditMode();
        }

        if (((PortfolioPageContext) pageContext).getShownMedia().size() == 0) {
          ((PortfolioPageContext) pageContext).getSelectState().cancelSelect();
        }

        ((PortfolioPageContext) pageContext).getAlbumAdapter().setMediaList(((PortfolioPageContext) pageContext).getShownMedia());
        ((PortfolioPageContext) pageContext).getAlbumAdapter().notifyDataSetChanged();

        hide();
      }
    }
  }

  /**
   * Returns 0 for a page context of neither type.
   */
  public int getSelectedCount() {
    int selectCount = 0;
    if (pageContext instanceof CameraAlbumPageContext) {
      selectCount = ((CameraAlbumPageContext) pageContext).getAdapter().getSelectedMedia().size();
    } else if (pageContext instanceof PortfolioPageContext) {
      selectCount = ((PortfolioPageContext) pageContext).getAlbumAdapter().getSelectedMedia().size();
    }
    return selectCount;
  }

}
