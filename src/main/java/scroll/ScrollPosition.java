package scroll;

/**
 * Where a list was left: the adapter position of its first visible row and that row's top offset in
 * pixels, so reopening the list can scroll back to the same spot. DEFAULT is the top of the list.
 */
public final class ScrollPosition {

    public static final ScrollPosition DEFAULT = new ScrollPosition(0, 0);

    private final int position;
    private final int offset;

    public ScrollPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }
}
