/*
 * Maps numeric ids to BlockType constants, filled once when the class loads; ids with no constant
 * get an entry from BlockType.getUnknown.
 */
package app.block;

import java.util.HashMap;
import java.util.Map;

public final class TypeRegistry {

    public static final Map<Integer, TypedItem> TYPES_BY_ID = new HashMap<>();

    static {
        for (BlockType type : BlockType.values()) {
            // If two constants share an id, HashMap.put keeps the one that comes later.
            TYPES_BY_ID.put(type.getType(), type);
        }
    }

    public static TypedItem fromType(int type) {
        TypedItem ret = TYPES_BY_ID.get(type);
        if (ret != null) {
            return ret;
        }
        return BlockType.getUnknown(type);
    }

}
