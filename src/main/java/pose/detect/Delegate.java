/*
 * Selects the backend MoveNetDetector configures for its interpreter.
 */
package pose.detect;

public enum Delegate {
    CPU,
    NNAPI,
    GPU,
}
