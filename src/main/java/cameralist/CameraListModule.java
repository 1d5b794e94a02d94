package cameralist;

/**
 * The old camera's list module, which the exposure tip follows: active while its list is up;
 * nothing in this program opens it, and an inactive list is not refreshed.
 */
public class CameraListModule {

    public boolean active;
    public int refreshCount;

    public boolean isActive() {
        return active;
    }

    public void refresh() {
        refreshCount++;
    }
}
