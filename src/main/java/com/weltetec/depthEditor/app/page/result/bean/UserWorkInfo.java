/*
 * Holds one user work record: an id, a user name and three URL strings.
 */
package com.weltetec.depthEditor.app.page.result.bean;

public class UserWorkInfo {

    public int workId;

    public String userName;

    public String userPortraitUrl;

    public String userBeforeWorkPictureUrl;

    public String userAfterWorkPictureUrl;
}
