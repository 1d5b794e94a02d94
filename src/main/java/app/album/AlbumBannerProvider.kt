/*
 * Supplies the fixed album banner list. It is filled once, when the object is first used, with
 * five entries that share one title and differ in background image and content text.
 */
package app.album

import com.accordion.pro.camera.R

object AlbumBannerProvider {
    /**
     * The list is mutable and public, so any caller's change is seen by every later reader.
     */
    val banners: MutableList<AlbumBanner> = ArrayList()

    init {
        banners.add(AlbumBanner(R.drawable.album_bom_banner_dslr_bg, R.string.album_banner_title, R.string.album_purchase_banner1))
        banners.add(AlbumBanner(R.drawable.album_bom_banner_4k_bg, R.string.album_banner_title, R.string.album_purchase_banner2))
        banners.add(AlbumBanner(R.drawable.album_bom_banner_portrait_bg, R.string.album_banner_title, R.string.album_purchase_banner3))
        banners.add(AlbumBanner(R.drawable.album_bom_banner_advanced_bg, R.string.album_banner_title, R.string.album_purchase_banner4))
        banners.add(AlbumBanner(R.drawable.album_bom_banner_enjoyall_bg, R.string.album_banner_title, R.string.album_purchase_banner5))
    }
}
