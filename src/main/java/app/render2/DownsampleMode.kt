package app.render2

/**
 * How the colour mip chain is built: Default uses glGenerateMipmap, the others run the CoC mip pass.
 */
enum class DownsampleMode {
    Default, AbsMax
}
