package app.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a list of BlockDescriptor and a list of DataBlock.
 */
public class DescriptorSet {

    public final List<DataBlock> blocks;
    public final List<BlockDescriptor> descriptors;

    public DescriptorSet(
            List<BlockDescriptor> descriptors,
            List<DataBlock> blocks) {
        // Null lists become the shared empty list; other lists are wrapped read-only, so changes
        // made through the caller's original list still show.
        this.blocks = (blocks == null)
                ? Collections.EMPTY_LIST
                : Collections.unmodifiableList(blocks);
        this.descriptors = (descriptors == null)
                ? Collections.EMPTY_LIST
                : Collections.unmodifiableList(descriptors);
    }

    /**
     * @return a list of descriptors of a block
     */
    public List<BlockDescriptor> getDescriptors() {
        // Returns a mutable copy, so callers can change it without affecting this set.
        return new ArrayList<>(descriptors);
    }

}
