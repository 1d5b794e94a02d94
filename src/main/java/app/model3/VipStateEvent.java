/*
 * Event object with an integer code and an optional label. The one-argument constructor leaves the
 * label null.
 */
package app.model3;

public class VipStateEvent {
    public int code;

    public String label;

    public VipStateEvent(int code) {
        this.code = code;
    }

    public VipStateEvent(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
