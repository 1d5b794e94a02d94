/*
 * Adds two event-driven views to the album screen. After the base class handles an event, a depth
 * analysis view gets the media importer as its presenter, and a letter view reacts to lock
 * changes.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;

import app.depth3.DepthAnalysisView;
import ui.letter.UserLetterView;

public abstract class AlbumEventActivity extends AlbumActivity {

    public final DepthAnalysisView pageEventHandler = new DepthAnalysisView();
    public final UserLetterView userLetterHelper = new UserLetterView();

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        pageEventHandler.setPresenter(pageContext.getMediaImporter());
        pageEventHandler.onReceiveEvent(event, binding.getRoot());
        userLetterHelper.onLockChanged(event, binding.getRoot());
    }
}
