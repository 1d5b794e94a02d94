package app.block;

/**
 * A type identified by a numeric id, with a readable name.
 */
public interface TypedItem {
    /**
     * @return Human-readable name of the entity that this type identifies
     */
    String getName();

    /**
     * @return Numeric id of this type
     */
    int getType();
}
