/*
 * Draws a textured patch over one iris with a GLES 2.0 program compiled on first draw, with a
 * blend snippet chosen by blendKey inserted into its fragment source. The caller sets the
 * textures, rects, iris vectors, offsets and opacity, then calls draw with the frame size. draw
 * binds these as uniforms on texture units 0 to 4 and draws a warped 3 by 3 grid over maskRect
 * whose edge midpoints move by the four offsets. The program stays until release, and the next
 * draw builds it again.
 */
package app.iris.warp;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.bezier.GeometryUtils;
import app.gl.GlUtil;
import app.math.Texture;
import gl.filter.GlProgram;
import app.shader.ResourceLoader;
import shader.BlendShaders;

public class IrisRenderer {
   /**
    * Patch texture bound as sucaiTexture on unit 1 with mipmapped filtering.
    */
   public Texture sourceTexture;
   public Texture maskTexture;
   public Texture irisMaskTexture;
   /**
    * Pixel box whose center and edge midpoints, read through GeometryUtils, anchor the drawn grid;
    * it is also sent as the u_maskRect vec4.
    */
   public float[] maskRect;
   public float[] convertRect;
   /**
    * Iris center and two axis vectors, sent as u_irisPos, u_i and u_j; IrisWarpFilter passes
    * radius-length vectors along x and y.
    */
   public float[] irisPos;
   public float[] irisI;
   public float[] irisJ;
   /**
    * Pixel shifts added to the left (A), top (B), right (C) and bottom (D) edge midpoints of
    * maskRect; each corner moves by both of its neighbouring shifts.
    */
   public PointF offsetA;
   public PointF offsetB;
   public PointF offsetC;
   public PointF offsetD;
   public float opacity = 1.0F;
   public GlProgram program;
   /**
    * When null, unit 4 is bound to texture 0 and useOverlayMask is set to 0.
    */
   public Texture overlayTexture;
   /**
    * Read only when the program is first built, so a later change has no effect until release
    * clears the program.
    */
   public String blendKey;

   // Maps a pixel position to clip space around the given half extents
   public final PointF normalize(PointF point, float halfWidth, float halfHeight) {
      // For example, width 1000 gives half width 500, so x = 250 maps to −0.5 and x = 1000 maps to
      // 1. y is not flipped, so row 0 maps to −1.
      float x = (point.x - halfWidth) / halfWidth;
      float y = (point.y - halfHeight) / halfHeight;
      return new PointF(x, y);
   }

   /**
    * target is the frame copy read as srcTexture. The caller binds the framebuffer to draw into
    * beforehand, and width and height must match that framebuffer for the clip mapping to land on
    * the right pixels.
    */
   public void draw(Texture target, int width, int height) {
      this.ensureProgram();
      this.program.use();
      this.program.setFilteredTexture("srcTexture", 0, target.getTextureId(), Texture.TextureOptions.NEAREST);
      this.program.setFilteredTexture("sucaiTexture", 1, this.sourceTexture.getTextureId(), Texture.TextureOptions.MIPMAP_LINEAR);
      this.program.setTexture("maskTexture", 2, this.maskTexture.getTextureId());
      this.program.setTexture("irisMaskTexture", 3, this.irisMaskTexture.getTextureId());
      if (this.overlayTexture == null) {
         this.program.setInt("useOverlayMask", 0);
         this.program.setTexture("overlayMaskTexture", 4, 0);
      } else {
         this.program.setInt("useOverlayMask", 1);
         this.program.setTexture("overlayMaskTexture", 4, this.overlayTexture.getTextureId());
      }

      this.program.setFloat2("u_irisPos", this.irisPos[0], this.irisPos[1]);
      this.program.setFloat2("u_i", this.irisI[0], this.irisI[1]);
      this.program.setFloat2("u_j", this.irisJ[0], this.irisJ[1]);
      this.program.setFloat2("u_Resolution", (float)width, (float)height);
      this.program.setVec4Array("u_maskRect", 1, this.maskRect, 0);
      this.program.setFloat("u_sucaiOpacity", this.opacity);
      this.program.setVec4Array("u_convertRect", 1, this.convertRect, 0);
      // Center and four edge midpoints of maskRect, taken before the offsets are applied.
      PointF center = new PointF(GeometryUtils.rectCenterX(this.maskRect), GeometryUtils.rectCenterY(this.maskRect));
      PointF top = new PointF(GeometryUtils.rectCenterX(this.maskRect), GeometryUtils.rectTop(this.maskRect));
      PointF left = new PointF(GeometryUtils.rectLeft(this.maskRect), GeometryUtils.rectCenterY(this.maskRect));
      PointF bottom = new PointF(GeometryUtils.rectCenterX(this.maskRect), GeometryUtils.rectBottom(this.maskRect));
      PointF right = new PointF(GeometryUtils.rectRight(this.maskRect), GeometryUtils.rectCenterY(this.maskRect));
      PointF shiftedTop = GeometryUtils.addPoints(top, this.offsetB);
      PointF shiftedLeft = GeometryUtils.addPoints(left, this.offsetA);
      PointF shiftedBottom = GeometryUtils.addPoints(bottom, this.offsetD);
      PointF shiftedRight = GeometryUtils.addPoints(right, this.offsetC);
      // Each corner is the sum of its two shifted midpoints minus the center. For example, center
      // (100, 100), left (80, 100) and top (100, 80) give corner (80, 80); adding offsetA (−5, 0)
      // moves that corner to (75, 80).
      PointF topLeft = GeometryUtils.subtractPoints(GeometryUtils.addPoints(shiftedLeft, shiftedTop), center);
      PointF topRight = GeometryUtils.subtractPoints(GeometryUtils.addPoints(shiftedRight, shiftedTop), center);
      PointF bottomLeft = GeometryUtils.subtractPoints(GeometryUtils.addPoints(shiftedLeft, shiftedBottom), center);
      PointF bottomRight = GeometryUtils.subtractPoints(GeometryUtils.addPoints(shiftedRight, shiftedBottom), center);
      PointF clipTopLeft = this.normalize(topLeft, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipTop = this.normalize(shiftedTop, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipTopRight = this.normalize(topRight, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipLeft = this.normalize(shiftedLeft, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipCenter = this.normalize(center, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipRight = this.normalize(shiftedRight, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipBottomLeft = this.normalize(bottomLeft, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipBottom = this.normalize(shiftedBottom, (float)width / 2.0F, (float)height / 2.0F);
      PointF clipBottomRight = this.normalize(bottomRight, (float)width / 2.0F, (float)height / 2.0F);
      // 3x3 grid around the iris, drawn as 8 triangles
      float[] vertices = new float[]{clipTopLeft.x, clipTopLeft.y, clipTop.x, clipTop.y, clipLeft.x, clipLeft.y, clipTop.x, clipTop.y, clipLeft.x, clipLeft.y, clipCenter.x, clipCenter.y, clipTop.x, clipTop.y, clipTopRight.x, clipTopRight.y, clipCenter.x, clipCenter.y, clipTopRight.x, clipTopRight.y, clipCenter.x, clipCenter.y, clipRight.x, clipRight.y, clipLeft.x, clipLeft.y, clipCenter.x, clipCenter.y, clipBottomLeft.x, clipBottomLeft.y, clipCenter.x, clipCenter.y, clipBottomLeft.x, clipBottomLeft.y, clipBottom.x, clipBottom.y, clipCenter.x, clipCenter.y, clipRight.x, clipRight.y, clipBottom.x, clipBottom.y, clipRight.x, clipRight.y, clipBottom.x, clipBottom.y, clipBottomRight.x, clipBottomRight.y};
      int positionHandle = this.program.getAttribLocation("position");
      GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, GlUtil.createFloatBuffer(vertices));
      GLES20.glEnableVertexAttribArray(positionHandle);
      int texCoordHandle = this.program.getAttribLocation("inputTextureCoordinate");
      // Texture coordinates follow the vertices in the same order and map grid points to 0, 0.5
      // and 1, so the whole grid spans the texture square with the center vertex at (0.5, 0.5).
      float[] texCoords = new float[]{0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.5F, 0.5F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F, 0.5F, 0.5F, 1.0F, 0.0F, 0.5F, 0.5F, 1.0F, 0.5F, 0.0F, 0.5F, 0.5F, 0.5F, 0.0F, 1.0F, 0.5F, 0.5F, 0.0F, 1.0F, 0.5F, 1.0F, 0.5F, 0.5F, 1.0F, 0.5F, 0.5F, 1.0F, 1.0F, 0.5F, 0.5F, 1.0F, 1.0F, 1.0F};
      GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, GlUtil.createFloatBuffer(texCoords));
      GLES20.glEnableVertexAttribArray(texCoordHandle);
      // 24 vertices make 8 triangles, two per grid cell; both attribute arrays must keep this
      // count and order.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 24);
   }

   /**
    * Replaces every #blend# placeholder in source with the snippet BlendShaders returns for
    * blendKey.
    */
   public final String applyBlend(String source) {
      return source.replace("#blend#", BlendShaders.getBlendShader(this.blendKey));
   }

   /**
    * Loads both shader sources by resource key and compiles them once; later calls reuse the same
    * program.
    */
   public final void ensureProgram() {
      if (this.program == null) {
         String vertexSource = ResourceLoader.loadString("b729496eb2061cad9375c9a258ae6f47");
         String fragmentSource = this.applyBlend(ResourceLoader.loadString("7264b978e3e40220ee3145379eb51d6e"));
         this.program = new GlProgram(vertexSource, fragmentSource);
      }
   }

   /**
    * Frees the program and clears the field, so the next draw compiles it again.
    */
   public void release() {
      if (this.program != null) {
         this.program.release();
         this.program = null;
      }
   }
}
