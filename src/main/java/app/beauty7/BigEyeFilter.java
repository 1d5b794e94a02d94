/*
 * Enlarges the eyes in a frame on the GPU and blends the result back over the input through a face
 * mask. warpEyes runs the whole chain: it copies the input into a pooled texture, runs a blur
 * stage on that copy, builds a blurred full-size companion with blurDownscale, turns landmarks
 * into pixel-space eye centres and radii with computeEyePoints, then runs the warp stage three
 * times, each pass reading the output of the one before. The eye fields are shared state:
 * computeEyePoints writes them and applyWarpParams reads them inside the warp callback, so they
 * must be set before the first warp draw. setPool must be called before warpEyes, since every
 * intermediate texture comes from the pool.
 */
package app.beauty7;

import android.graphics.PointF;

import app.loader.BitmapLoader;
import app.beauty6.FaceMaskLoader;
import bezier.Compositor;
import landmark.PointMath;
import app.math.RenderContext;
import app.math.Texture;
import gl.filter.GlProgram;
import app.render6.GlFilter2;

public class BigEyeFilter
{
    
    public final CopyFilter copyPass = new CopyFilter();
    
    /**
     * Source of every intermediate texture and framebuffer binding; it is null until setPool
     * assigns it.
     */
    public RenderContext pool;
    public final IntensityBlurFilter blurPass = new IntensityBlurFilter();
    /**
     * Each of these stages draws into whatever framebuffer the pool has attached at the moment
     * draw() is called.
     */
    public final GlFilter2 downsampleStage = new GlFilter2( BitmapLoader.loadText( "" ), BitmapLoader.loadText( "" ) );
    public final GlFilter2 blurStage = new GlFilter2( BitmapLoader.loadText( "" ), BitmapLoader.loadText( "" ) );
    public final GlFilter2 warpStage = new GlFilter2( BitmapLoader.loadText( "" ), BitmapLoader.loadText( "" ) );
    public final Compositor compositor = new Compositor();
    /**
     * Pixel-space values filled by computeEyePoints: each eye array is one x,y pair and eyeRadius
     * holds the left radius and then the right; all three stay null until landmarks are first
     * processed.
     */
    public float[ ] leftEye, rightEye, eyeRadius;
    
    public Texture warpEyes( Texture input, int width, int height, float opacity, float[ ] landmarks, float[ ] texelSize, FaceMaskLoader maskLoader )
    {
        // texture1 is the mask used by the final blend, so it stays alive until the end of the
        // method.
        Texture texture1 = maskLoader.loadMask("", width, height, 0, 1, true );
        // texture2 is bound next to the input in the copy pass that draws into tmpTex2, and it is
        // released right after because nothing later reads it.
        final Texture texture2 = maskLoader.loadMask("", width, height, 0, 1, true );
        final Texture tmpTex2 = this.pool.createTexture(width, height );
        this.pool.attachOutput( tmpTex2 );
        this.copyPass.copy( input, texture2 );
        pool.unbindFramebuffer();
        texture2.release();
        
        Texture tmpTex3 = this.pool.createTexture(width, height );
        this.pool.attachOutput( tmpTex3 );
        this.blurStage.setDrawCallback((program) ->
        {
            program.bindTextures(tmpTex2);
            // The offsets are 5% of the texel size passed in, so a texel of 1/1080 gives an offset
            // of about 0.000046.
            program.setVec2("texelSize", texelSize[0] * 0.05f, texelSize[1] * 0.05f );
        });
        this.blurStage.draw();
        pool.unbindFramebuffer();
        tmpTex2.release();
        
        // Full-size blurred companion, bound as the second input of every warp pass and released
        // after the blend.
        Texture tmpTex1 = blurDownscale( input, width, height );
        
        computeEyePoints(landmarks, width, height );
        
        // The three warp passes ping-pong: each reads tmpTex3, writes a fresh pooled texture, then
        // releases the old tmpTex3 and replaces it. After the loop tmpTex3 holds the third warp
        // result, and only one intermediate is alive at a time.
        for( int i = 0; i < 3; i++ )
        {
            Texture targetTexture = pool.createTexture(width, height );
            pool.attachOutput( targetTexture );
            // This local copy is needed because tmpTex3 is reassigned, and a Java lambda can
            // capture only effectively final variables.
            final Texture sourceTexture = tmpTex3;
            this.warpStage.setDrawCallback((program) ->
            {
                this.applyWarpParams(sourceTexture, tmpTex1, width, height, program);
            });
            this.warpStage.draw();
            pool.unbindFramebuffer();
            tmpTex3.release();
            tmpTex3 = targetTexture;
        }
        
        Texture targetTexture1 = pool.createTexture(width, height );
        pool.attachOutput( targetTexture1 );
        // Blends the untouched input with the warped image through the mask at the given opacity;
        // the caller receives this texture and must release it.
        compositor.blend( input.getTextureId(), tmpTex3.getTextureId(), texture1.getTextureId(), opacity, 1 );
        
        pool.unbindFramebuffer();
        tmpTex3.release();
        texture1.release();
        tmpTex1.release();
        return targetTexture1;
        
        
    }
    
    public final void computeEyePoints( float[ ] landmarks, int width, int height )
    {
        // With null landmarks the method returns early, and the eye fields keep whatever values
        // they held before.
        if( landmarks == null ) return;
        // Landmark indices 74 and 77 give the two eye centres; 73 and 76 are each paired with one
        // of them to measure a distance.
        final PointF leftIris77 = landmarkPoint(landmarks, 74 );
        final PointF rightIris76 = landmarkPoint(landmarks, 77 );
        
        final PointF eyeWhite74 = landmarkPoint(landmarks, 73);
        final PointF eyeWhite75 = landmarkPoint(landmarks, 76);
        
        final float leftEyeDist = PointMath.distance(leftIris77, eyeWhite74);
        final float rightEyeDist = PointMath.distance(rightIris76, eyeWhite75);
        
        // Normalized coordinates tính theo pixels.
        leftEye = new float[]
                {
                        leftIris77.x * width,
                        leftIris77.y * height
                };
        
        rightEye = new float[]
                {
                        rightIris76.x * width,
                        rightIris76.y * height
                };
        
        // Both radii are half the measured distance scaled by height, so a normalized distance of
        // 0.04 at height 1000 gives 20 pixels.
        eyeRadius = new float[]
                {
                        0.5f * leftEyeDist * height,
                        0.5f * rightEyeDist * height
                };
    }
    
    /**
     * Reads the interleaved x,y pair at 2*index and maps each coordinate from -1..1 to 0..1, so -1
     * becomes 0 and 0.4 becomes 0.7; the array must hold at least 2*index+2 values.
     */
    public PointF landmarkPoint( float[ ] landmarks, int index )
    {
        final float x = landmarks[ index * 2 ] * 0.5f + 0.5f;
        final float y = landmarks[ index * 2 + 1 ] * 0.5f + 0.5f;
        return new PointF( x, y );
    }
    
    public final Texture blurDownscale( Texture input, int width, int height )
    {
        // The blur texture has a fixed width of 640 and a height that keeps the aspect ratio,
        // rounded up: a 1080x1920 input gives 640x1138.
        int bluredWidth = 640;
        int bluredHeight = (int) Math.ceil( (float) bluredWidth / width * height );
        Texture blurTex = pool.createTexture(bluredWidth, bluredHeight );
        pool.attachOutput( blurTex );
        // The blur call draws into the small texture that was just attached.
        blurPass.applyBlur( input.getTextureId(), 0.0013888889f, 0.00078125f, 100f );
        pool.unbindFramebuffer();
        
        // The downsample stage combines the original input with the small blur and writes a
        // full-size texture, which the caller owns.
        Texture result = pool.createTexture(width, height );
        pool.attachOutput( result );
        downsampleStage.setDrawCallback((program) ->
        {
            program.bindTextures(input, blurTex);
        });
        downsampleStage.draw();
        pool.unbindFramebuffer();
        blurTex.release();
        return result;
    }
    
    /**
     * Runs inside the warp draw callback. leftEye, rightEye and eyeRadius must already be set by
     * computeEyePoints, and each is uploaded as a single vec2 read from offset 0.
     */
    public final void applyWarpParams( Texture texture, Texture texture2, int width, int height, GlProgram program )
    {
        program.bindTextures(texture, texture2);
        program.setVec2( "imageSize", width, height );
        program.setVec2v( "lefteye", 1, leftEye,0 );
        program.setVec2v( "righteye", 1, rightEye,0 );
        program.setVec2v( "eyeradius", 1, eyeRadius ,0);
    }
    
    
    /**
     * Frees the GL resources of each stage listed here; the pool itself is not released.
     */
    public void release()
    {
        copyPass.release();
        blurPass.release();
        downsampleStage.release();
        blurStage.release();
        warpStage.release();
        compositor.release();
    }
    
    public void setPool( RenderContext pool )
    {
        this.pool = pool;
    }
    
    /**
     * Sends new quad geometry to every stage except the compositor.
     */
    public void updateCoords( float[ ] vertices, float[ ] texCoords )
    {
        this.copyPass.updateCoords( vertices, texCoords );
        this.blurPass.updateCoords( vertices, texCoords );
        this.downsampleStage.setCoordinates( vertices, texCoords );
        this.blurStage.setCoordinates( vertices, texCoords );
        this.warpStage.setCoordinates( vertices, texCoords );
    }
    
}
