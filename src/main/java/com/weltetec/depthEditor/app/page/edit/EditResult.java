package com.weltetec.depthEditor.app.page.edit;

/**
 * What the edit page hands back to the page that opened it when it closes: the project it edited,
 * whether the project was changed, and the exported file, if the page exported one.
 */
public class EditResult {

    private final String projectId;
    private final boolean changed;
    private final String output;

    public EditResult(String projectId, boolean changed, String output) {
        this.projectId = projectId;
        this.changed = changed;
        this.output = output;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isChanged() {
        return changed;
    }

    public String getOutput() {
        return output;
    }

    /** True when the page exported the photo. */
    public boolean isSuccess() {
        return output != null;
    }
}
