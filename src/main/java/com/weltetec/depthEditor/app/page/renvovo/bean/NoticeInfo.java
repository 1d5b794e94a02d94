package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.List;

/**
 * A notice from the enhance service (e.g. a pause of the service): whether it is on, its id and
 * the text to show.
 */
public class NoticeInfo {
    public boolean show;
    public int id;
    public String title;
    public List<String> content;
    public String btnText;
}
