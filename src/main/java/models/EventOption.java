package models;

/**
 * One event of a version (group) in the debug event tracker: name is the version it belongs to,
 * content the event name. A selected option is recorded every time it is sent.
 */
public class EventOption {
    public String name;
    public String content;
    public boolean selected;

    public EventOption() {
    }

    public EventOption(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public boolean isSameAs(EventOption other) {
        return other != null && equal(name, other.name) && equal(content, other.content);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
