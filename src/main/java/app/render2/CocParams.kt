/*
 * Bundles the four values that render uploads as the params struct uniform; all are floats, so
 * each goes straight to a float uniform.
 */
package app.render2

import app.math.Vec2

data class CocParams(
    /**
     * テクスチャサイズ
     */
    val size0: Vec2,

    /**
     * CoC半径からテクセル半径に変換する定数
     */
    val cocToPixelScale: Float,

    /**
     * ピラミッドテクスチャのレベル数 - 1
     */
    val maxLod: Float,

    /**
     * ピラミッドテクスチャの基準レベル
     */
    val mipmapBase: Float,
) {
    override fun toString(): String =
        "PBBConvParams(size0=" + size0 + ", cocToPixelScale=" + cocToPixelScale + "" + maxLod + ", mipmapBase=" + mipmapBase + ")"
}
