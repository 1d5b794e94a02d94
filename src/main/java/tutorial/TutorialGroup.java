package tutorial;

import java.util.List;

import app.context2.AppContextHolder;

/**
 * A tab of the tutorial list: its id, its title and the ids of the tutorials it shows; a group
 * without ids shows them all.
 */
public class TutorialGroup {
    public final String groupId;
    public final int nameRes;
    public final List<String> tutorialIds;

    public TutorialGroup(String groupId, int nameRes, List<String> tutorialIds) {
        this.groupId = groupId;
        this.nameRes = nameRes;
        this.tutorialIds = tutorialIds;
    }

    public String getName() {
        return AppContextHolder.appContext.getString(nameRes);
    }
}
