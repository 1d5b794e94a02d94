/*
 * Holds one album banner as three Int resource ids: image, title and content.
 */
package app.album

data class AlbumBanner(val image: Int, val title: Int, val content: Int)
