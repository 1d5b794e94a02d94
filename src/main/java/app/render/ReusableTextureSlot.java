/*
 * Holds at most one pooled render target and reuses it while the requested size stays the same.
 * obtainTexture acquires a target from the provided pool on first use and returns the same target
 * while width and height match. When the size changes it releases the target and acquires a new
 * one. release hands the target back to the pool.
 */
package app.render;

import graphics.RenderTarget;
import graphics.Texture2D;

import app.process.DefaultHolder;

import di.Provider;

import app.math.TexturePool;

public abstract class ReusableTextureSlot extends DefaultHolder{
    public final Provider<TexturePool> textureManager;
    public RenderTarget texture;

    public ReusableTextureSlot(Provider<TexturePool> textureProvider){
        this.textureManager = textureProvider;
    }

    private void recycleTexture(){
        if(this.texture != null){
            this.textureManager.get().release(texture);
            this.texture = null;
        }
    }

    public RenderTarget obtainTexture(String tag,int width,int height){
        TexturePool texturePool = this.textureManager.get();
        if(this.texture == null){
            this.texture = texturePool.acquire(1,width,height,tag);
        }else{
            // For example, asking for 1080x720 twice returns the same target, and a later 720x1080
            // request swaps it. The tag is used only when acquiring.
            if(this.texture.getWidth() != width || this.texture.getHeight() != height){
                this.recycleTexture();
                this.texture = texturePool.acquire(1,width,height,tag);
            }
        }
        return texture;
    }

    public Texture2D getDescriptor(){
        // Null until obtainTexture has been called, and again after release.
        if(texture == null) return null;
        return this.texture.getColorAttachment();
    }

    @Override
    public final void release(){
        this.recycleTexture();
    }
}
