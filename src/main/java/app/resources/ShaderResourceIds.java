package app.resources;

public final class ShaderResourceIds {
    /**
     * Indexes into resourceIds.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;

    public static final int[] resourceIds = {
            2130968785,
            2130969717
    };
}
