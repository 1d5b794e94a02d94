/*
 * Draws one frame of a chosen effect into a target by branching on an integer effect type read
 * from a parameter object. init must run before draw: it picks or creates the TexturePool and
 * builds the two programs used by types 4 and 6. draw creates the compositor and each per-type
 * renderer the first time it is needed, then reuses it on later frames. setState copies new
 * parameters into the renderer's own object. release frees whatever was built, and frees the pool
 * only when init created it.
 */
package focus.bokeh;

import android.opengl.GLES20;
import app.effects.ToneFilter;
import app.effects.VignetteFilter;
import app.render5.AdjustFilterRenderer;
import app.render5.BasicAdjustRenderer;
import app.render5.BloomEffect;
import app.render5.CompositeEffect;
import app.render5.FlareFilter;
import app.render5.GlowEffect;
import app.render5.HighlightFilterRenderer;
import app.render5.RadialBlurFilter;
import app.render5.ShadowEffect;
import app.render5.VignetteEffect;
import app.math.TexturePool;
import gl.filter2.BaseRegionRenderer;
import graphics.BindableTarget;
import graphics.Texture2D;
import renderer.Renderer;
import app.filter.FlareFilterParams;
import app.video.DebugLog;

public class GlRenderer implements Renderer {
	/**
	 * Built inside draw rather than init, so it exists after the first frame whatever the effect
	 * type. release destroys and nulls it last.
	 */
	public BaseRegionRenderer compositor;
	public VignetteFilter orthoProgram;
	public ToneFilter textureProgram;

	public HighlightFilterRenderer blurEffect;
	public HighlightFilterRenderer secondBlurEffect;
	public AdjustFilterRenderer gradientEffect;
	public CompositeEffect compositeEffect;
	public BasicAdjustRenderer colorEffect;
	public FlareFilter overlayEffect;
	public ShadowEffect shadowEffect;
	public GlowEffect glowEffect;
	public BloomEffect bloomEffect;
	public VignetteEffect vignetteEffect;
	public RadialBlurFilter sharpenEffect;
	public TexturePool device;
	/**
	 * Set only after both programs are initialised; nothing in this class reads it.
	 */
	public boolean initialized;
	/**
	 * Controls whether release frees device. It is cleared after freeing, so a second release
	 * leaves the pool alone.
	 */
	public boolean ownsDevice;
	
	/**
	 * Final and filled in the constructor, so draw can read it before any setState call. setState
	 * changes its contents, never the reference.
	 */
	public final FlareFilterParams state;

	public GlRenderer(){
		this.state = new FlareFilterParams();
	}

	/**
	 * Sets up the renderer on the given device. When no device is passed,
	 * a default one is created and owned by this renderer, so it is
	 * released together with it.
	 * @param device TexturePool to use, or null
	 */
	@Override
	public void init(TexturePool device){
		// With no device given, a TexturePool is created and marked as owned, so release frees
		// it.
		if (device == null) {
			this.device = new TexturePool();
			this.device.init(1);
			this.ownsDevice = true;
		}else{
			this.device = device;
			this.ownsDevice = false;
		}

		this.orthoProgram = new VignetteFilter();
		this.orthoProgram.init();
		this.textureProgram = new ToneFilter();
		this.textureProgram.init();
		this.initialized = true;
	}

	/**
	 * Draws the current effect into backBuffer, using the now and old textures.
	 * @param backBuffer target to draw into
	 * @param now        current texture
	 * @param old        previous texture
	 * @param blend      blend factor passed to the effect
	 */
	@Override
	public void draw(BindableTarget backBuffer, Texture2D now, Texture2D old, float blend){
		// Read once here; the overlay branch reads it again so FlareFilter learns which of types
		// 13 to 17 was asked for.
		int effect = this.state.getEffectType();

		if (this.compositor == null) {
			this.compositor = new BaseRegionRenderer();
			this.compositor.setup();
		}

		// -1: no effect, the texture goes to the target unchanged
		if (effect == -1) {
			this.compositor.drawToTarget(backBuffer, now);
			return;
		}

		// The viewport uses the target's size, not the texture's: a 1080x1920 target gives
		// glViewport(0, 0, 1080, 1920) for any input size.
		int w = backBuffer.getWidth();
		int h = backBuffer.getHeight();
		// Unbinding sits in finally, so the target is released after the early returns for types 4
		// and 6 and after any exception.
		backBuffer.bind2();
		try {
			GLES20.glViewport(0, 0, w, h);

			if (effect == 4) {
				// Passes the target size in every size slot and zeros in the offset slots.
				this.orthoProgram.setTargetLayout(w, h, w, h, 0f, 0f, w, h, 0f);
				this.orthoProgram.setIntensity(this.state.getStrength());
				this.orthoProgram.draw(now.id(), DebugLog.vertexCoords, DebugLog.textureCoords);
				return;
			}

			if (effect == 6) {
				this.textureProgram.setAmount(this.state.getStrength());
				this.textureProgram.draw(now.id(),DebugLog.vertexCoords, DebugLog.textureCoords);
				return;
			}

			// Each renderer is created on its type's first frame and kept, so switching types
			// leaves earlier renderers allocated until release.
			if (effect == 18) {
				if (this.shadowEffect == null) this.shadowEffect = new ShadowEffect();
				this.shadowEffect.draw(w, h, now, old, this.state.getStrength(), blend);
			} else if (effect == 19) {
				if (this.glowEffect == null) this.glowEffect = new GlowEffect();
				this.glowEffect.draw(w, h, now, old, this.state.getStrength(), blend);
			} else if (effect == 20) {
				if (this.bloomEffect == null) this.bloomEffect = new BloomEffect();
				this.bloomEffect.draw(w, h, now, old, this.state.getStrength(), blend);
			} else if (effect == 21) {
				if (this.vignetteEffect == null) this.vignetteEffect = new VignetteEffect();
				this.vignetteEffect.draw(w, h, now, old, this.state.getStrength(), blend);
			} else if (effect == 8) {
				// Types 8 and 9 use separate HighlightFilterRenderer instances with the same
				// inputs, so each keeps its own internal state.
				if (this.blurEffect == null) this.blurEffect = new HighlightFilterRenderer();
				this.blurEffect.render(w, h, now, old, this.state.getTextStyle(), this.state.getAdjustParams(), blend);
			} else if (effect == 9) {
				if (this.secondBlurEffect == null) this.secondBlurEffect = new HighlightFilterRenderer();
				this.secondBlurEffect.render(w, h, now, old, this.state.getTextStyle(), this.state.getAdjustParams(), blend);
			} else if (effect == 10) {
				if (this.gradientEffect == null) this.gradientEffect = new AdjustFilterRenderer();
				this.gradientEffect.render(w, h, now, old, this.state.getMotionBlurPoint(), blend);
			} else if (effect == 11) {
				if (this.compositeEffect == null) this.compositeEffect = new CompositeEffect();
				// Only the composite effect receives the shared pool.
				this.compositeEffect.draw(this.device, w, h, now, old, this.state.getMode(), this.state.getTint(), blend);
			} else if (effect == 7) {
				if (this.colorEffect == null) this.colorEffect = new BasicAdjustRenderer();
				// Unlike the other types, the colour adjustment uses only the current texture, not
				// old or blend.
				this.colorEffect.render(w, h, now, this.state.getAdjustParams());
			} else if (effect == 22) {
				// Draws at the texture's own width and height rather than the target's.
				this.compositor.drawWithSize(now.getWidth(),now.getHeight(), now);
			} else if (effect == 13
					|| effect == 14
					|| effect == 15
					|| effect == 16
					|| effect == 17) {
				if (this.overlayEffect == null) this.overlayEffect = new FlareFilter();
				this.overlayEffect.draw(w, h, now, this.state.getEffectType(), this.state.getStrength());
			}
		}finally {
			backBuffer.unbind();
		}
	}

	@Override
	public void setState(FlareFilterParams newState){
		// Copies the values, so later changes the caller makes to newState don't reach draw.
		this.state.copyFrom(newState);
	}

	@Override
	public void release(){
		// The two programs from init are released but not nulled. Lazily built renderers are
		// nulled, so a later draw would rebuild them.
		if (this.textureProgram != null)this.textureProgram.release();
		if (this.orthoProgram  != null)this.orthoProgram.release();
		if (this.blurEffect   != null){this.blurEffect.release();this.blurEffect = null;}
		if (this.secondBlurEffect != null){this.secondBlurEffect.release();this.secondBlurEffect = null;}
		if (this.gradientEffect   != null){this.gradientEffect.release();this.gradientEffect = null;}
		if (this.compositeEffect  != null){this.compositeEffect.release();this.compositeEffect = null;}
		if (this.colorEffect      != null){this.colorEffect.release();this.colorEffect = null;}
		if (this.overlayEffect    != null){this.overlayEffect.release();this.overlayEffect = null;}
		if (this.shadowEffect   != null){ this.shadowEffect.release();this.shadowEffect=null; }
		if (this.glowEffect     != null){ this.glowEffect.release(); this.glowEffect=null; }
		if (this.bloomEffect    != null){ this.bloomEffect.release(); this.bloomEffect=null; }
		if (this.vignetteEffect != null){ this.vignetteEffect.release(); this.vignetteEffect=null; }
		if (this.sharpenEffect  != null){ this.sharpenEffect.release(); this.sharpenEffect=null; }
		// A pool passed to init is left for its caller to release; only a pool created in init is
		// freed here.
		if (this.ownsDevice){this.device.release();this.device=null;this.ownsDevice=false;}
		// Nulled so the next draw builds and sets up a new compositor.
		if (this.compositor != null){this.compositor.destroy();this.compositor = null;}
	}
}
