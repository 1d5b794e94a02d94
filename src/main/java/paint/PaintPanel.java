package paint;

import app.debug.EditPageModules;

/**
 * The edit page module EditPageModules.paintPanel, built with the page's module holder itself.
 * No file of this version calls a member of it beyond what is written here.
 */
public class PaintPanel {
    public final EditPageModules modules;

    public PaintPanel(EditPageModules modules) {
        this.modules = modules;
    }
}
