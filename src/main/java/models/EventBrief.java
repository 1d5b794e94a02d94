package models;

/**
 * One recorded event in the debug event tracker: its name, its parameters and when it was sent.
 */
public class EventBrief {
    public String name;
    public String content;
    public long time;
}
