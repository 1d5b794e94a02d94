package tutorial;

/**
 * One video tutorial of the tutorial list (config/tutorial_list_config.json): its id, the texts,
 * the thumbnail and where the video is kept, in the app's files and online, and its row kind.
 */
public class Tutorial {
    public String tutorialId;
    public String tutorialTitle;
    public String tutorialDescribe;
    public String tutorialThumbUrl;
    public String localTutorialVideoUrl;
    public String onlineTutorialVideoUrl;
    /** The row kind in the tutorial list: 2 and 3 are the special rows (quick start, FAQ) that open their pages. */
    public int type;
    /** The video is kept with the app (localTutorialVideoUrl in its files) and is not downloaded. */
    public boolean isLocalResource;

    public String getTutorialId() {
        return tutorialId;
    }

    public String getTutorialTitle() {
        return tutorialTitle;
    }

    public String getTutorialDescribe() {
        return tutorialDescribe;
    }

    public String geTutorialThumbUrl() {
        return tutorialThumbUrl;
    }

    public String getLocalTutorialVideoUrl() {
        return localTutorialVideoUrl;
    }

    public String getOnlineTutorialVideoUrl() {
        return onlineTutorialVideoUrl;
    }
}
