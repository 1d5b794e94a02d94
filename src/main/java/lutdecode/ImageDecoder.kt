package lutdecode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import kotlin.math.cbrt
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Reads a colour lookup table that the user imports: a .cube or .3dl text file, or an image that
 * holds the table as square tiles (e.g. 512 x 512 with 8 x 8 tiles of 64 x 64). Returns null when
 * the file can't be read as a table.
 */
object ImageDecoder {

    /** A size^3 table of RGB outputs in 0..1, red varying fastest. */
    class LutData(val size: Int, private val rgb: FloatArray) {

        private fun at(r: Int, g: Int, b: Int, c: Int): Float = rgb[((b * size + g) * size + r) * 3 + c]

        /** Trilinear lookup of one channel at input (r, g, b) in 0..1. */
        fun sample(r: Float, g: Float, b: Float, c: Int): Float {
            val max = size - 1
            val x = r * max; val y = g * max; val z = b * max
            val x0 = x.toInt().coerceIn(0, max); val y0 = y.toInt().coerceIn(0, max); val z0 = z.toInt().coerceIn(0, max)
            val x1 = (x0 + 1).coerceAtMost(max); val y1 = (y0 + 1).coerceAtMost(max); val z1 = (z0 + 1).coerceAtMost(max)
            val fx = x - x0; val fy = y - y0; val fz = z - z0
            fun lerp(a: Float, b2: Float, t: Float) = a + (b2 - a) * t
            val c00 = lerp(at(x0, y0, z0, c), at(x1, y0, z0, c), fx)
            val c10 = lerp(at(x0, y1, z0, c), at(x1, y1, z0, c), fx)
            val c01 = lerp(at(x0, y0, z1, c), at(x1, y0, z1, c), fx)
            val c11 = lerp(at(x0, y1, z1, c), at(x1, y1, z1, c), fx)
            return lerp(lerp(c00, c10, fy), lerp(c01, c11, fy), fz)
        }

        /**
         * The table resampled to outSize^3 and laid out as tiles: blue picks the tile (left to right,
         * then down), red and green the pixel inside it. 64 gives the usual 512 x 512 image.
         */
        fun toBitmap(outSize: Int): Bitmap? {
            if (outSize < 2) return null
            val tiles = ceil(sqrt(outSize.toDouble())).toInt()
            val rows = ceil(outSize / tiles.toDouble()).toInt()
            val bmp = Bitmap.createBitmap(outSize * tiles, outSize * rows, Bitmap.Config.ARGB_8888)
            val step = 1f / (outSize - 1)
            for (b in 0 until outSize) {
                val ox = (b % tiles) * outSize
                val oy = (b / tiles) * outSize
                for (g in 0 until outSize) for (r in 0 until outSize) {
                    val rr = sample(r * step, g * step, b * step, 0)
                    val gg = sample(r * step, g * step, b * step, 1)
                    val bb = sample(r * step, g * step, b * step, 2)
                    bmp.setPixel(ox + r, oy + g, Color.rgb(to8(rr), to8(gg), to8(bb)))
                }
            }
            return bmp
        }

        private fun to8(v: Float): Int = (v.coerceIn(0f, 1f) * 255f).roundToInt()
    }

    /** A .cube (LUT_3D_SIZE, values 0..1 or within DOMAIN_MIN/MAX) or .3dl (integer values after a mesh line) file. */
    fun decodeGeneric(file: File): LutData? = try {
        val lines = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        if (lines.any { it.startsWith("LUT_3D_SIZE") }) parseCube(lines) else parse3dl(lines)
    } catch (e: Exception) {
        null
    }

    /** An image holding the table as tiles of size x size pixels. */
    fun decodeImage(file: File): LutData? {
        val bmp = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        try {
            val size = cbrt((bmp.width.toDouble() * bmp.height)).roundToInt()
            if (size < 2 || bmp.width % size != 0 || bmp.height % size != 0) return null
            val tiles = bmp.width / size
            if (tiles * (bmp.height / size) < size) return null
            val rgb = FloatArray(size * size * size * 3)
            for (b in 0 until size) for (g in 0 until size) for (r in 0 until size) {
                val p = bmp.getPixel((b % tiles) * size + r, (b / tiles) * size + g)
                val i = ((b * size + g) * size + r) * 3
                rgb[i] = Color.red(p) / 255f; rgb[i + 1] = Color.green(p) / 255f; rgb[i + 2] = Color.blue(p) / 255f
            }
            return LutData(size, rgb)
        } finally {
            bmp.recycle()
        }
    }

    /** The same readers under the names the camera's LUT import calls. */
    fun decodeLutFile(file: File): LutData? = decodeGeneric(file)

    fun decodeImageLut(file: File): LutData? = decodeImage(file)

    private fun parseCube(lines: List<String>): LutData? {
        var size = 0
        var min = floatArrayOf(0f, 0f, 0f)
        var max = floatArrayOf(1f, 1f, 1f)
        val values = ArrayList<Float>()
        for (line in lines) {
            val parts = line.split(Regex("\\s+"))
            when {
                parts[0] == "LUT_3D_SIZE" -> size = parts[1].toInt()
                parts[0] == "DOMAIN_MIN" -> min = floatArrayOf(parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
                parts[0] == "DOMAIN_MAX" -> max = floatArrayOf(parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
                parts.size == 3 && parts[0].toFloatOrNull() != null -> {
                    for (c in 0 until 3) values.add((parts[c].toFloat() - min[c]) / (max[c] - min[c]))
                }
            }
        }
        if (size < 2 || values.size != size * size * size * 3) return null
        return LutData(size, values.toFloatArray())
    }

    /** 3dl: a mesh line, then size^3 integer triples with blue varying fastest. */
    private fun parse3dl(lines: List<String>): LutData? {
        val rows = lines.map { l -> l.split(Regex("\\s+")).mapNotNull { it.toIntOrNull() } }.filter { it.isNotEmpty() }
        if (rows.isEmpty()) return null
        val size = rows[0].size
        val data = rows.drop(1).filter { it.size == 3 }
        if (size < 2 || data.size != size * size * size) return null
        val maxValue = data.maxOf { it.max() }.let { if (it <= 1023) 1023f else if (it <= 4095) 4095f else 65535f }
        val rgb = FloatArray(size * size * size * 3)
        var k = 0
        for (r in 0 until size) for (g in 0 until size) for (b in 0 until size) {
            val i = ((b * size + g) * size + r) * 3
            val d = data[k++]
            rgb[i] = d[0] / maxValue; rgb[i + 1] = d[1] / maxValue; rgb[i + 2] = d[2] / maxValue
        }
        return LutData(size, rgb)
    }
}
