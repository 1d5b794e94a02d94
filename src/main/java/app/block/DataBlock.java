/*
 * Holds a block's numeric type, its name bytes and its data bytes. The constructor rejects null
 * arrays with a NullPointerException naming the argument, and getData hands out a copy.
 */
package app.block;

import java.util.Objects;

/**
 * Stores the actual bytes of a block
 */
public class DataBlock {

    public final byte[] data;
    public final int type;

    public final byte[] nameBytes;


    public DataBlock(int type, byte[] nameBytes, byte[] blockData) {
        this.data = Objects.requireNonNull(blockData, "blockData");
        this.nameBytes = Objects.requireNonNull(nameBytes, "blockNameBytes");
        this.type = type;
    }


    public byte[] getData() {
        return data.clone();
    }


    public boolean isSpecialBlock() {
        // Only type 1028 counts as special.
        return type == 1028;
    }
}
