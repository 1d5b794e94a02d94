/*
 * Animated panel base whose states must be ProjectFilePage subclasses.
 */
package base;

import app.page.panel.BaseAnimatedPanel;

public abstract class ProjectFilePageGroup<S extends ProjectFilePage> extends BaseAnimatedPanel<S> {
}
