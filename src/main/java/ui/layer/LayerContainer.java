/*
 * Layer contract exposing a root RenderNode and ordered plugin children; addChild appends by
 * calling insertChild at the current size.
 */
package ui.layer;

import java.util.List;

import plugin.base.AbstractPlugin;

import node.RenderNode;

import render.layer.Layer;

public interface LayerContainer extends Layer {
    List<AbstractPlugin> getChildren();

    boolean isCollapsed();

    default void addChild(AbstractPlugin plugin) {
        insertChild(getChildren().size(), plugin);
    }

    RenderNode getRoot();

    void insertChild(int index, AbstractPlugin plugin);

}
