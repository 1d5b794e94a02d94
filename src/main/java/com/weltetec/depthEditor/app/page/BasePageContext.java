/*
 * Holds one page's state on the navigator stack and forwards page events to the screen that
 * currently shows it. onActivityCreated attaches the activity through a weak reference and sends
 * create on a fresh start; onShow sends bind on every show after the first. Each event goes
 * through dispatchEvent, which drops it while the page is locked, after the receiver is collected,
 * or while an activity is finishing. Closing goes through dismissDelayed. The switching flag stops
 * a second close request.
 */
package com.weltetec.depthEditor.app.page;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import analytics.DevDebugLog;
import com.weltetec.depthEditor.app.page.Event.EventTypes;
import app.render4.SimpleErrors;
import common.ErrorReporter;
import app.core2.PageEventReceiver;
import app.core2.PageNavigator;
import app.util.ThreadUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePageContext<T extends PageEventReceiver> implements LifecycleObserver 
{

  /**
   * paused is set by lock and cleared by unlock, and gates every dispatchEvent; shown is cleared
   * by onCreated and set by onShow.
   */
  public boolean paused,shown;

  /**
   * Weak, so a context still kept by the navigator does not keep a finished activity in memory.
   */
  public WeakReference<T> pageRef;
  public final PageNavigator pageManager;

  /**
   * Becomes true once this page has asked the navigator to close it, and it is never reset here.
   */
  public boolean switching;

  public BasePageContext(PageNavigator pageManager) {
    this.pageManager = pageManager;
  }

  public void unlock() 
  {
    // Both lock and unlock require the main thread, the same thread dispatchEvent checks, so
    // paused needs no synchronization.
    ThreadUtils.assertMainThread();
    this.paused = false;
  }

  public final void attach(PageEventReceiver receiver) 
  {
    // A later attach replaces the earlier receiver, so only the newest screen gets events.
    this.pageRef = new WeakReference(receiver);
    
    ErrorReporter.runSafely(this::dispatchShow);
  }

  public void lock() 
  {
    ThreadUtils.assertMainThread();
    this.paused = true;
  }

  public void dismiss() {
    // A zero delay asks the navigator to close the page at once.
    this.dismissDelayed(0L);
  }

  /** The name some pages close themselves under (ElvoLia, logo album): the same as dismiss(). */
  public void finishPage() {
    dismiss();
  }

  public final void dismissDelayed(long delay) 
  {
    // only the current page may close itself, and only once
    if (!this.isSwitching() && this.pageManager.getCurrentPage() == this) 
    {
      // The closePage call does not name this page; the getCurrentPage check above is what makes
      // sure the page being closed is this one.
      this.pageManager.closePage(delay);
      this.switching = true;
    }

  }

  public PageNavigator getManager() {
    return this.pageManager;
  }

  public T getView() {
    // Null before attach and after the receiver has been garbage-collected; callers must handle
    // both.
    Reference ref = this.pageRef;
    return ref == null ? null : (T)ref.get();
  }

  public Class<? extends Activity> getActivityClass() {
    // Pages that report no activity get null. The base version raises an error for pages that do
    // need one, so those must override this method.
    if (!this.requiresActivity()) {
      return null;
    } else {
      SimpleErrors.throwMessage("override this method");
      return null;
    }
  }

  public boolean isCurrent() {
    return this == this.pageManager.getCurrentPage();
  }

  public boolean isTranslucent() {
    return false;
  }

  public boolean requiresActivity() {
    return true;
  }

  public boolean isSwitching() {
    return this.switching;
  }

  public final Boolean dispatchShow() 
  {
    // True only while the navigator still holds this page.
    return this.pageManager.containsPage(this);
  }

  public void dispatchEvent(Event event) 
  {
    ThreadUtils.assertMainThread();
    if (this.paused)return;
    T receiver = this.getView();
    if (receiver == null) return;
    
    // skip activities that are already going away
    if ((receiver instanceof Activity)) 
    {
      Activity activity = (Activity)receiver;
      // Events that reach a destroyed or finishing activity are dropped rather than delivered to a
      // view that is being torn down.
      if (activity.isDestroyed() || activity.isFinishing()) return;
    }

    receiver.onReceiveEvent(event);
    
  }

  public void onActivityCreated(Activity activity, Bundle savedState) 
  {
    this.attach((PageEventReceiver)activity);
    // When the activity is restored from saved state, create is not sent again.
    if (savedState == null) this.onCreated();
    
  }

  public void onShow() 
  {
    // every show after the first one means returning from another page
    if (this.shown)bindTo(this.getManager().takePendingPage());
    
    this.shown = true;
  }

  public void stop() 
  {
    this.unregister();
  }

  public void onEnter() {
    this.dispatchEvent(EventTypes.enter);
  }

  public void onCreated() 
  {
    // Clearing shown here means the onShow that directly follows a create sends no bind.
    this.shown = false;
    this.dispatchEvent(EventTypes.create);
  }

  public void unregister() 
  {
    DevDebugLog.PageLifecycleLog.logPageHidden(this);
    this.dispatchEvent(EventTypes.unbind);
  }

  public void bindTo(BasePageContext<?> previousPage) 
  {
    DevDebugLog.PageLifecycleLog.logPageReturned(this, previousPage);
    this.dispatchEvent(EventTypes.bind);
  }

  public final void push() {
    // push goes through openPage, while pushImmediately calls openPageAnimated with true.
    this.pageManager.openPage(this);
  }

  public final void pushImmediately() {
    this.pageManager.openPageAnimated(this, true);
  }


}
