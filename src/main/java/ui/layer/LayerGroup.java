/*
 * Composites a root RenderNode with a chain of plugin children. insertChild attaches a plugin,
 * places it in children and records its name's position in pageIndexes. renderTo draws the root
 * and then passes the image through each active child (not ignored and not enabled), in list
 * order. release hands the cache to the root and to every child before the base class releases.
 */
package ui.layer;

import graphics.RenderTarget;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.util.GlStateSnapshot;

import app.util.NullChecks;

import app.render4.SimpleErrors;

import render.layer.BaseLayer;
import render.layer.SizeCalculator;

import plugin.base.AbstractPlugin;
import plugin.base.Transition;

import node.RenderNode;

import app.math.TexturePool;

import util.check.Preconditions;

public class LayerGroup extends BaseLayer implements LayerContainer {
  public RenderNode root;
  public final List<AbstractPlugin> children = new LinkedList<>();
  public boolean collapsed = false;
  /**
   * Maps child names to list positions; registerChildIndex keeps it in step with children.
   */
  public final ArrayMap<String, Integer> pageIndexes = new ArrayMap<>();
  public final List<AbstractPlugin> extraChildren = new ArrayList<>();

  public LayerGroup(SizeCalculator sizeCalculator, TexturePool cache, RenderNode root) {
    super(sizeCalculator, cache);
    setRoot(root);
  }

  /**
   * Scans from the end, so the last active child wins; a collapsed layer, or one with no active
   * child, falls back to the root's blend mode.
   */
  public static int findLastVisibleEnd(LayerContainer layer) {
    if (!layer.isCollapsed()) {
      List<AbstractPlugin> children = layer.getChildren();
      for (int i = children.size() - 1; i >= 0; --i) {
        AbstractPlugin child = children.get(i);
        if (!child.isIgnored() && !child.isEnabled()) {
          return child.getMode();
        }
      }
    }
    return layer.getRoot().getBlendMode();
  }

  /**
   * Null names are not recorded, and a name already present is reported through SimpleErrors.
   * Example: with {a=0, b=1}, registering c at 1 moves b to 2 and stores c=1.
   */
  public final void registerChildIndex(AbstractPlugin child, int index) {
    String uri = child.getName();
    if (uri == null) {
      return;
    }
    if (!pageIndexes.containsKey(uri)) {
      // Shift the indexes at or after the insert position.
      for (Map.Entry<String, Integer> entry : pageIndexes.entrySet()) {
        Integer oldIndex = entry.getValue();
        if (oldIndex >= index) {
          pageIndexes.put(entry.getKey(), oldIndex + 1);
        }
      }
      pageIndexes.put(child.getName(), index);
    } else {
      SimpleErrors.throwMessage("???" + uri);
    }
  }

  public final void detachRoot() {
    if (root != null) {
      root.detach();
      root.render(cache);
      root = null;
    }
  }

  public final Boolean hasRoot() {
    return root != null;
  }

  /**
   * Any previous root is detached first, so a group holds only one root; a null root is rejected
   * with a NullPointer failure.
   */
  public void setRoot(RenderNode root) {
    if (root != null) {
      detachRoot();
      root.attach(this);
      this.root = root;
      invalidate();
    } else {
      NullChecks.throwNullPointer("require not null.");
    }
  }

  @Override
  public List<AbstractPlugin> getChildren() {
    return Collections.unmodifiableList(children);
  }

  @Override
  public boolean isCollapsed() {
    return collapsed;
  }

  @Override
  public RenderNode getRoot() {
    return root;
  }

  @Override
  public void insertChild(int index, AbstractPlugin plugin) {
    // Attaching first means a plugin already attached elsewhere fails before the list or the index
    // map changes.
    plugin.attach(this);
    children.add(index, plugin);
    registerChildIndex(plugin, index);
    invalidate();
  }

  @Override
  public int getLevel() {
    return findLastVisibleEnd(this);
  }

  @Override
  public void renderTo(TexturePool cache, RenderTarget OTarget) {
    Preconditions.requireTrue(this::hasRoot);
    // Counts the active children so the loop below knows which one is last and must write into
    // OTarget; a collapsed group counts none.
    int childCount;
    if (isCollapsed()) {
      childCount = 0;
    } else {
      childCount = 0;
      for (AbstractPlugin child : children) {
        if (!isCollapsed() && !child.isIgnored() && !child.isEnabled()) {
          childCount++;
        }
      }
    }
    // With no active child, the root draws straight into OTarget and no intermediate target is
    // acquired.
    if (childCount == 0) {
      root.draw(
        cache,
        OTarget,
        isHidden(),
        isPinned(),
        getAlpha()
      );
    } else {
      // The root is drawn into an intermediate target; each active child then
      // reads the previous target, and the last one writes into OTarget.
      int[] rootSize = this.getSizeForLevel(root.getBlendMode());
      RenderTarget ETarget = cache.acquire(
        1,
        rootSize[0], rootSize[1],
        getDebugName() + " onRender srcETarget"
      );
      root.draw(
        cache,
        ETarget,
        isHidden(),
        isPinned(),
        getAlpha()
      );
      int fromBlendMode = root.getBlendMode();
      int count = children.size();
      int c = 0;

      // GL state is captured once here and restored after each child, even when handleEvent
      // throws.
      GlStateSnapshot snapshot = GlStateSnapshot.capture(false);
      for (int i = 0; i < count; i++) {
        if (c < childCount) {
          AbstractPlugin child = children.get(i);
          if (!child.isIgnored() && !child.isEnabled()) {
            if (c == childCount - 1) {
              Transition srcTransition
                = Transition.create(child.getMode(), OTarget, null);
              Transition dstTransition
                = Transition.create(fromBlendMode, ETarget, null);
              try {
                child.handleEvent(
                  cache,
                  srcTransition,
                  dstTransition
                );
              } finally {
                snapshot.apply( );
                // The current intermediate target is returned to the pool here; nothing is
                // acquired for OTarget, which belongs to the caller.
                cache.recycle(ETarget);
              }
              srcTransition.check();
              srcTransition.getContext();
              applyParams(null);
            } else {
              int[] childSize = this.getSizeForLevel(child.getMode());
              RenderTarget oETarget = cache.acquire(
                1,
                childSize[0], childSize[1],
                getDebugName() + " onRender oeTarget"
              );
              Transition srcTransition
                = Transition.create(child.getMode(), oETarget, null);
              Transition dstTransition
                = Transition.create(fromBlendMode, ETarget, null);
              // oETarget is recycled here only if handleEvent fails; on success it becomes the
              // next input and is recycled by the following step's finally block.
              boolean handled = false;
              try {
                child.handleEvent(
                  cache,
                  srcTransition,
                  dstTransition
                );
                handled = true;
              } finally {
                snapshot.apply( );
                cache.recycle(ETarget);
                if (!handled) {
                  cache.recycle(oETarget);
                }
              }
              srcTransition.check();

              // The next child reads this output with this child's mode. Example with A then B:
              // the root draws into E0, A reads E0 into E1 and E0 is recycled, then B reads E1
              // into OTarget and E1 is recycled.
              fromBlendMode = child.getMode();
              srcTransition.getContext();
              ETarget = oETarget;
            }
            c++;
          }
        } else {
          break;
        }
      }
    }
  }

  @Override
  public void release() {
    if (root != null) {
      root.render(cache);
    }
    for (AbstractPlugin plugin : children) {
      plugin.render(cache);
    }
    super.release();
  }

}
