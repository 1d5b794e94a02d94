/*
 * Receives the full photo list and its folder grouping when an album scan finishes.
 */
package app.media;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;

import java.util.ArrayList;

public interface AlbumLoadCallback {

    void onAlbumsLoaded(ArrayList<FileItem> allMediaList, ArrayList<LocalAlbumFolder> albumFolders);
}
