package app.page.panel;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.core2.PageNavigator;
import di.Provider;

/**
 * Active flag of a panel; every state change asks the current page to re-dispatch its events.
 */
public abstract class BasePanelState {

  public boolean active;

  public final Provider<PrjFileModel> fileModel;

  /** The same provider as fileModel, for the panels that read it as projectSupplier. */
  public final Provider<PrjFileModel> projectSupplier;

  /** The same provider as fileModel, for the panels that read it as prjFileModel. */
  public final Provider<PrjFileModel> prjFileModel;

  public BasePanelState(Provider<PrjFileModel> fileModel) {
    this.fileModel = fileModel;
    this.projectSupplier = fileModel;
    this.prjFileModel = fileModel;
  }

  public void onActivate() {
  }

  public void onDeactivate() {
  }

  /**
   * Show and hide animation length in milliseconds; subclasses may override.
   */
  public int getAnimDuration() {
    return 300;
  }

  public void activate() {
    if (active) {
      return;
    }
    // The flag is set before onActivate, so the hook already sees the state as active.
    active = true;

    onActivate();

    dispatchRefresh();
  }

  public void deactivate() {
    if (!active) {
      return;
    }

    // onDeactivate runs while the state still reads active.
    onDeactivate();

    active = false;

    dispatchRefresh();
  }

  public void onRefresh() {
    dispatchRefresh();
  }

  public void onUpdate() {
    dispatchRefresh();
  }

  /**
   * Does nothing when no page is current.
   */
  public final void dispatchRefresh() {
    BasePageContext<?> context = PageNavigator.getInstance().getCurrentPage();
    if (context != null) {
      context.dispatchEvent(Event.EventTypes.pause);
    }
  }

  public final boolean isActive() {
    return active;
  }

  /** The names the panels call after a change (as BaseMenuPresenter carries them): each asks the page to re-dispatch. */
  public void notifyStateChanged() {
    dispatchRefresh();
  }

  public void notifyDataChanged() {
    dispatchRefresh();
  }

  public void refreshView() {
    dispatchRefresh();
  }

  public void notifyUpdate() {
    dispatchRefresh();
  }

  public void refreshUi() {
    dispatchRefresh();
  }

  public void notifyChanged() {
    dispatchRefresh();
  }

  /** The same as isActive(), for the panels that ask isShowing(). */
  public boolean isShowing() {
    return active;
  }


}
