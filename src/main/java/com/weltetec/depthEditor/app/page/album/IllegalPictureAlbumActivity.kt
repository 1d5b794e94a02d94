/*
 * An AlbumActivity subclass with no added behavior, giving this page its own activity class.
 */
package com.weltetec.depthEditor.app.page.album

import album.AlbumActivity

class IllegalPictureAlbumActivity : AlbumActivity()
