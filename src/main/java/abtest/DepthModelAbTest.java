package abtest;

/**
 * The depth model that made the open photo's depth map: the depth nodes record it when they load
 * or detect the map, and the edit page's save events read it (the depth-model comparison).
 * GROUP_NONE until a depth map has been made.
 */
public final class DepthModelAbTest {

    public static final int GROUP_NONE = 0;
    public static final int GROUP_LOOPSIE = 1;
    public static final int GROUP_MIDAS = 2;
    public static final int GROUP_DA448 = 3;

    private static final DepthModelAbTest INSTANCE = new DepthModelAbTest();

    // Written on the graph's process thread, read on the main thread.
    private volatile int group = GROUP_NONE;

    private DepthModelAbTest() {
    }

    public static DepthModelAbTest getInstance() {
        return INSTANCE;
    }

    public int getGroup() {
        return group;
    }

    /**
     * The depth nodes record the model under both names.
     */
    public void record(int group) {
        this.group = group;
    }

    public void setSource(int group) {
        record(group);
    }
}
