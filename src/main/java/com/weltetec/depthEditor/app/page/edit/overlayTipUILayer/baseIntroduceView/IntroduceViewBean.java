/*
 * Read-only contract for an item shown in an introduction view: id, name, thumbnail, an indexed
 * list of pictures, a description and tips.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView;

import java.util.List;

public interface IntroduceViewBean {

    String getId();

    String getName();

    String getThumbRelPath();

    int getPicturesCount();

    List<String> getPictureRelPathList();

    /**
     * Given a position in the picture list, returns the relative path stored there.
     */
    String getPictureRelPath(int index);

    String getDescribe();

    List<String> getTips();
}
