/*
 * Event object that carries a single string value given at construction.
 */
package app.model3;

public class PackUnlockEvent {
    public String value;
    public PackUnlockEvent(String value) {
        this.value = value;
    }
}
