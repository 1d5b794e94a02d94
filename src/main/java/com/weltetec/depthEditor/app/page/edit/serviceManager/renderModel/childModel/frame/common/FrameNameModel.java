/*
 * Holds two author name strings for the frame, with copy and equality helpers.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;

public class FrameNameModel {

    private String authorName1;
    private String authorName2;


    /**
     * The first name defaults to the app-name string resource, so App.instance must be set before
     * a model is built. The second name defaults to empty.
     */
    public FrameNameModel() {
        authorName1 = App.instance.getString(R.string.watermark_view_app_name);
        authorName2 = "";
    }

    /**
     * Given null, this returns early without the defaults the no-argument constructor sets, so
     * both names stay null.
     */
    public FrameNameModel(FrameNameModel frameNameModel) {
        if (frameNameModel == null) {
            return;
        }
        this.authorName1 = frameNameModel.authorName1;
        this.authorName2 = frameNameModel.authorName2;
    }

    /**
     * A null source is ignored and the current names are kept.
     */
    public void copyValueFrom(FrameNameModel frameNameModel) {
        if (frameNameModel == null) {
            return;
        }
        this.authorName1 = frameNameModel.authorName1;
        this.authorName2 = frameNameModel.authorName2;
    }

    public String getAuthorName1() {
        return authorName1;
    }

    public String getAuthorName2() {
        return authorName2;
    }

    public void setAuthorName1(String authorName1) {
        this.authorName1 = authorName1;
    }

    public void setAuthorName2(String authorName2) {
        this.authorName2 = authorName2;
    }

    public boolean isTheSameAsAno(FrameNameModel other) {
        if (!TextUtils.equals(authorName1, other.authorName1)) return false;
        if (!TextUtils.equals(authorName2, other.authorName2)) return false;
        return true;
    }
}
