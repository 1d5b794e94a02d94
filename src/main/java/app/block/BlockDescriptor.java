package app.block;

import java.util.Comparator;

/**
 * Class containing descriptions of a block
 */
public class BlockDescriptor {

    /**
     * Orders descriptors by the numeric id of their type, ascending; a null type throws during
     * comparison.
     */
    public static final Comparator<BlockDescriptor> BY_TYPE =
            Comparator.comparingInt(e -> e.type.getType());

    public final TypedItem type;
    public final String label;

    public BlockDescriptor(TypedItem type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * @return Name of the block's type
     */
    public String getTypeName() {
        return type.getName();
    }

    /**
     * @return Label of the block
     */
    public String getLabel() {
        return label;
    }
}
