/*
 * Singleton loader for tutorial entries read from "config/tutorial_list_config.json" through
 * ConfigLoader. It also supplies a fixed set of six tutorial groups that is built on first
 * request. Each group pairs a key with a string resource label and a list of tutorial names. A
 * name can belong to several groups; "Focus", for example, is in both Basic and Aperture.
 */
package melrafen;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tutorial.Tutorial;
import tutorial.TutorialGroup;

public class TutorialListConfig extends ConfigLoader<Tutorial> {

    public final static TutorialListConfig instance = new TutorialListConfig();

    public static TutorialListConfig getInstance() {
        return instance;
    }

    public List<TutorialGroup> tutorialTags;

    public TutorialListConfig() {
        super(Tutorial.class, "config/tutorial_list_config.json", null);
    }

    /**
     * Built once and cached, so later calls return the same mutable list and any change a caller
     * makes is seen by every other caller.
     */
    public List<TutorialGroup> getTutorialTags() {
        if (tutorialTags == null) {
            tutorialTags = new ArrayList<>();
            // Unlike the other groups, "All" is given a null name list.
            tutorialTags.add(new TutorialGroup("All", R.string.json_page_tutorial_tag_all, null));
            tutorialTags.add(new TutorialGroup("Basic", R.string.json_page_tutorial_tag_basic, Arrays.asList(
                    "QuickStart", "FAQ",
                    "Focus", "Blur", "ApertureShape", "Highlight",
                    "LensEffect", "LongPressCompare",
                    "Zoom",
                    "RalriLio",
                    "CopyEdit",
                    "Bokeh")));
            tutorialTags.add(new TutorialGroup("Aperture", R.string.json_page_tutorial_tag_aperture, Arrays.asList(
                    "Focus", "Blur", "ApertureShape", "Highlight", "Bokeh")));
            tutorialTags.add(new TutorialGroup("Lens", R.string.json_page_tutorial_tag_lens, Arrays.asList(
                    "LensEffect", "CreateLens", "EditLens")));
            tutorialTags.add(new TutorialGroup("ColorLab", R.string.json_page_tutorial_tag_colorlab, Arrays.asList(
                    "HDR", "Denoise", "ColorGrading")));
            tutorialTags.add(new TutorialGroup("Depth", R.string.json_page_tutorial_tag_depth, Arrays.asList(
                    "RalriLio", "3DDepth", "ColorDepth")));
        }
        return tutorialTags;
    }


}
