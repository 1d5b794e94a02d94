package app.render2

/**
 * How the CoC image is compressed before blurring.
 */
enum class CompressMode {
    MPSLanczos
}
