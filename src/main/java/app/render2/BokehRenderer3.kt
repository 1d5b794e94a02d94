/*
 * Renders a bokeh pass with one shader program that samples a color mip texture, a CoC texture, a
 * tile info texture, a diaphragm texture and, when dust is on, a dust texture. Callers first
 * assign the four lateinit textures and the tuning fields, then call render with the output size;
 * the fields keep their values between calls. render packs the fields into CocParams and
 * PBBLensParams and uploads them as struct uniforms. It then draws the output as a grid of tiles
 * of at most tileSize pixels.
 */
package app.render2

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_LINEAR_MIPMAP_NEAREST
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glClearColor
import android.opengl.GLES20.glDrawArrays
import android.opengl.GLES20.glFinish
import android.opengl.GLES20.glViewport
import app.math.ShaderProgram
import app.math.Texture
import app.math.Texture.TextureOptions
import app.math.Vec2
import app.loader.BitmapLoader
import kotlin.math.max
import kotlin.math.min
import app.video.DebugLog

class BokehRenderer3(
) {
    /**
     * Bound to unit 1. It is sampled through textureOptions when maxLod is above 0, otherwise with
     * plain linear filtering.
     */
    lateinit var cocTexture: Texture

    lateinit var tileInfoTexture: Texture

    /**
     * Bound to unit 0. Its size becomes params.size0 and sets cocToPixelScale.
     */
    lateinit var colorMipTexture: Texture

    lateinit var diaphragmTexture: Texture

    // =====================[ CoC ブラー ]=====================

    /**
     * 輝度調整
     */
    var lumAdjust = 0f

    /**
     * 放射の度合い
     */
    var offRadiate = 0f

    /**
     * 使用 mipmap 段数
     */
    var maxLod = 0

    /**
     * mipmap 補正
     */
    var mipmapBase = 0

    // =====================[ ボケシンボル ]=====================

    /**
     * 回転の度合い
     */
    var offRotate = 0f

    /**
     * 歪み
     */
    var squeeze = 0f

    /**
     * フチの膨らみ、折り返し
     */
    var foldback = 0f

    /**
     * 欠け、ひび割れ
     */
    var erosion = 0f

    /**
     * 滲み(bilinear)
     */
    var bilinear = 0f

    /**
     * ボケ内部スムージング
     */
    var sdSmoothing = 0f

    /**
     * エッジ強調
     */
    var sharpStress = 0f

    /**
     * エッジ強調 (CoC ピクセル)
     */
    var sharpStressCocPixel = 0f

    // =====================[ レンズホコリ ]=====================

    /**
     * テクスチャ解像度幅
     */
    var dustWidth = 0f

    /**
     * テクスチャ解像度高さ
     */
    var dustHeight = 0f

    /**
     * レンズホコリ度
     */
    var dustAmount = 0f

    /**
     * レンズホコリ テクスチャ
     */
    var dustTexture: Texture? = null

    // =====================[ レンズシフト ]=====================

    /**
     * 回転角
     */
    var rotate = 0f

    /**
     * カメラ中心からの距離 [x,y]
     */
    var lensOffsetX = 0f

    /**
     * Uploaded as lensParams.sdK1, while lensOffsetX goes to lensParams.sdA.
     */
    var lensOffsetY = 0f

    // =====================[ 補助 ]=====================

    /**
     * 絞りボケモード
     */
    var diaphragmMode: DiaphragmMode = DiaphragmMode.None

    /**
     * タイルサイズ
     */
    var tileSize = 1024

    /**
     * width and height are the output size in pixels. Texture coordinates are tile edges divided
     * by them, so the whole output spans 0..1 of every bound texture. cocToPixelScale is the
     * larger color texture side over 100, so 1920 by 1080 gives 19.2.
     */
    fun render(width: Int, height: Int) {
        // コンスタントバッファ作成
        val convParams = CocParams(
            size0 = Vec2(colorMipTexture.width.toFloat(), colorMipTexture.height.toFloat()),
            cocToPixelScale = max(colorMipTexture.width, colorMipTexture.height) / 50f / 2f,
            maxLod = maxLod.toFloat(),
            mipmapBase = mipmapBase.toFloat(),
        )
        // Stays 0 by 0 unless dust is enabled and a dust texture exists.
        val dustTextureSize = Vec2(0f)
        if (dustAmount > 0 && dustTexture != null) {
            dustTextureSize.x = dustTexture!!.width.toFloat()
            dustTextureSize.y = dustTexture!!.height.toFloat()
        }
        val lensParams = PBBLensParams(
            offRotate = offRotate,
            offRadiate = offRadiate,
            rotate = rotate,
            squeeze = squeeze,
            foldback = foldback,
            erosion = erosion,
            bilinear = bilinear,
            sdSmoothing = sdSmoothing,
            sharpStress = sharpStress,
            sharpStressCocPixel = sharpStressCocPixel,
            dust = dustAmount,
            dustWidth = dustTextureSize.x,
            dustHeight = dustTextureSize.y,
            sdA = lensOffsetX,
            sdK1 = lensOffsetY,
        )

        glClearColor(0f, 0f, 0f, 0f)
        glClear(GL_COLOR_BUFFER_BIT)

        shader.use()
        // Uses mipmap interpolation when maxLod is above 0; with maxLod 0 it falls back to plain
        // linear.
        shader.bindTextureObject(
            "colorTexture",
            0,
            colorMipTexture,
            if (maxLod > 0) TextureOptions.MIPMAP_LINEAR else TextureOptions.LINEAR,
        )
        // CoC picks the nearest mip level with linear texels, unlike the color texture's
        // interpolated mips.
        shader.bindTextureObject(
            "cocTexture",
            1,
            cocTexture,
            if (maxLod > 0) textureOptions else TextureOptions.LINEAR,
        )
        shader.bindTextureObject("tileInfoTexture", 2, tileInfoTexture, TextureOptions.LINEAR)
        shader.bindTextureObject("diaphragmTexture", 3, diaphragmTexture, TextureOptions.LINEAR)
        // Binds dust only when dustAmount is positive. A null dustTexture binds texture name 0
        // and, through the block above, zero dust size.
        if (dustAmount > 0f) {
            shader.bindTexture("dustTexture", 4, dustTexture?.textureId ?: 0, TextureOptions.LINEAR)
        }
        uploadConvParams(shader, "params", convParams)
        uploadLensParams(shader, "lensParams", lensParams)
        shader.setUniform1f("lumAdjust", lumAdjust)
        // Passes the enum ordinal, so reordering DiaphragmMode entries changes the value the
        // shader receives.
        shader.setUniform1i("PBB_DiaphragmMode", diaphragmMode.ordinal)
        shader.setUniform1i("", 0)
        // Set once and shared by every tile; only the texture coordinates change inside the loop.
        shader.setVertexAttrib("position", 2, GL_FLOAT, DebugLog.positionBuffer)

        // タイルごとにビューポートとテクスチャ座標を切り替えて描画する
        run {
            val tileSize = tileSize
            var tiY = 0
            // Rows advance by tileSize until a row's bottom edge reaches height, and the last row
            // is clipped to what remains.
            while (true) {
                val gnY0 = tiY
                val gnY1 = min(gnY0 + tileSize, height)

                var tiX = 0
                // Example: width 2500 with tileSize 1024 draws columns 0..1024, 1024..2048 and
                // 2048..2500. The loop then stops because 2500 reaches width.
                while (true) {
                    val gnX0 = tiX
                    val gnX1 = min(gnX0 + tileSize, width)

                    val left = gnX0.toFloat()
                    val top = gnY0.toFloat()
                    val right = gnX1.toFloat()
                    val bottom = gnY1.toFloat()

                    // The viewport size is the clipped tile extent, not tileSize.
                    glViewport(left.toInt(), top.toInt(), (right - left).toInt(), (bottom - top).toInt())

                    // For the column 1024..2048 of width 2500, u runs from 0.4096 to 0.8192.
                    shader.setVertexAttrib(
                        "inputTextureCoordinate",
                        2,
                        GL_FLOAT,
                        DebugLog.toVertexBuffer(
                            floatArrayOf(
                                left / width, top / height,
                                right / width, top / height,
                                left / width, bottom / height,
                                right / width, bottom / height,
                            ),
                        ),
                    )
                    glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    // Blocks until this tile's draw completes, before the next tile is set up.
                    glFinish()

                    val gnX = gnX1
                    if (gnX >= width) break
                    tiX = gnX
                }

                val gnY = gnY1
                if (gnY >= height) break
                tiY = gnY
            }
        }
    }

    /**
     * Deletes only the program; the textures are left to whoever owns them.
     */
    fun release() {
        shader.deleteProgram()
    }

    private val shader = ShaderProgram(
        BitmapLoader.loadText(""),
        BitmapLoader.loadText(""),
    )

    /**
     * Linear-mipmap-nearest minification, linear magnification and edge clamping on both axes.
     * Used only for cocTexture when maxLod is above 0.
     */
    private val textureOptions = TextureOptions.create(
        GL_LINEAR_MIPMAP_NEAREST,
        GL_LINEAR,
        GL_CLAMP_TO_EDGE,
        GL_CLAMP_TO_EDGE,
    )

    /**
     * Each field goes to the uniform named uniformName plus a dot and the field name, so these
     * strings must match the shader's struct members.
     */
    private fun uploadConvParams(shader: ShaderProgram, uniformName: String, params: CocParams) {
        shader.setVector2("${uniformName}.size0", params.size0)
        shader.setUniform1f("${uniformName}.cocToPixelScale", params.cocToPixelScale)
        shader.setUniform1f("${uniformName}.maxLod", params.maxLod)
        shader.setUniform1f("${uniformName}.mipmapBase", params.mipmapBase)
    }

    /**
     * Same naming scheme as uploadConvParams.
     */
    private fun uploadLensParams(shader: ShaderProgram, uniformName: String, params: PBBLensParams) {
        shader.setUniform1f("${uniformName}.offRotate", params.offRotate)
        shader.setUniform1f("${uniformName}.offRadiate", params.offRadiate)
        shader.setUniform1f("${uniformName}.rotate", params.rotate)
        shader.setUniform1f("${uniformName}.squeeze", params.squeeze)
        shader.setUniform1f("${uniformName}.foldback", params.foldback)
        shader.setUniform1f("${uniformName}.erosion", params.erosion)
        shader.setUniform1f("${uniformName}.bilinear", params.bilinear)
        shader.setUniform1f("${uniformName}.sdSmoothing", params.sdSmoothing)
        shader.setUniform1f("${uniformName}.sharpStress", params.sharpStress)
        shader.setUniform1f("${uniformName}.sharpStressCocPixel", params.sharpStressCocPixel)
        shader.setUniform1f("${uniformName}.dust", params.dust)
        shader.setUniform1f("${uniformName}.dustWidth", params.dustWidth)
        shader.setUniform1f("${uniformName}.dustHeight", params.dustHeight)
        shader.setUniform1f("${uniformName}.sdA", params.sdA)
        shader.setUniform1f("${uniformName}.sdK1", params.sdK1)
    }
}
