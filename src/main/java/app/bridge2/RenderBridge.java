/*
 * Render stage contract taking a texture pool, a frame processor, and source plus mask textures
 * drawn into a bind target.
 */
package app.bridge2;

import graphics.BindableTarget;
import graphics.Texture2D;

import processing.FrameProcessor;

import app.math.TexturePool;

public interface RenderBridge {
    void attach(TexturePool pool);

    void bind(FrameProcessor processor);

    void process(BindableTarget bindTarget, Texture2D source, Texture2D mask);

    void release();
}
