/*
 * An abstract animated panel whose state type must be a ProjectRenderNode; it adds nothing else.
 */
package app.render.base;

import app.page.panel.BaseAnimatedPanel;

public abstract class GenericProjectRenderNode<S extends ProjectRenderNode> extends BaseAnimatedPanel<S> {
}
