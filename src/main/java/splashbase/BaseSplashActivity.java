package splashbase;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.core2.PageEventReceiver;
import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.splash.SplashPageContext;

/**
 * The launcher's activity. It creates the splash page context as the first page of the navigator;
 * the context does the startup work when created and picks the next page when the splash shows.
 */
public abstract class BaseSplashActivity extends FragmentActivity implements PageEventReceiver {

    public SplashPageContext pageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = new SplashPageContext(PageNavigator.getInstance());
        PageNavigator.getInstance().initFirstPage(pageContext);
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onSplashStarted();
    }

    /**
     * The next page is chosen on the first resume only; coming back to the splash does not route
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!pageContext.shown) {
            pageContext.shown = true;
            pageContext.onShow();
        }
    }

    public void onSplashStarted() {
    }

    @Override
    public void onReceiveEvent(Event event) {
    }

    @Override
    public Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }
}
