/*
 * Defines a fixed tree of object identifiers as interface constants. Each constant is formed by
 * appending dotted arcs to its parent's string value, so changing a parent moves every constant
 * below it. Interface fields are initialized in textual order, so a parent must stay declared
 * above its children.
 */
package app.oid;

import oid.ObjectIdentifier;

/**
 * OID常量定义
 */
public interface OidConstants {

    // Root OID
    ObjectIdentifier ROOT = new ObjectIdentifier("1.3.6.1.4.1.22554");
    
    // Sub-root OIDs
    ObjectIdentifier ROOT_CHILD = new ObjectIdentifier(ROOT.getValue() + ".1");
    
    // Primary OIDs
    ObjectIdentifier ROOT_CHILD_ONE = new ObjectIdentifier(ROOT_CHILD.getValue() + ".1");
    /**
     * The .2 branch has no constant of its own; its prefix is written into each of these four
     * suffixes.
     */
    ObjectIdentifier ROOT_CHILD_TWO_ONE = new ObjectIdentifier(ROOT_CHILD.getValue() + ".2.1");
    ObjectIdentifier ROOT_CHILD_TWO_TWO = new ObjectIdentifier(ROOT_CHILD.getValue() + ".2.2");
    ObjectIdentifier ROOT_CHILD_TWO_THREE = new ObjectIdentifier(ROOT_CHILD.getValue() + ".2.3");
    ObjectIdentifier ROOT_CHILD_TWO_FOUR = new ObjectIdentifier(ROOT_CHILD.getValue() + ".2.4");
    
    // Nested OIDs
    ObjectIdentifier ROOT_CHILD_ONE_ONE = new ObjectIdentifier(ROOT_CHILD_ONE.getValue() + ".1");
    ObjectIdentifier ROOT_CHILD_ONE_TWO = new ObjectIdentifier(ROOT_CHILD_ONE.getValue() + ".2");
    ObjectIdentifier ROOT_CHILD_TWO_ONE_ONE = new ObjectIdentifier(ROOT_CHILD_TWO_ONE.getValue() + ".1");
    ObjectIdentifier ROOT_CHILD_TWO_ONE_TWO = new ObjectIdentifier(ROOT_CHILD_TWO_ONE.getValue() + ".2");
    
    // Deep nested OIDs
    ObjectIdentifier ROOT_CHILD_ONE_TWO_DIGEST = new ObjectIdentifier(ROOT_CHILD_ONE_TWO.getValue() + ".1.2");
    ObjectIdentifier ROOT_CHILD_ONE_TWO_TWENTY_TWO = new ObjectIdentifier(ROOT_CHILD_ONE_TWO.getValue() + ".1.22");
    ObjectIdentifier ROOT_CHILD_ONE_TWO_FORTY_TWO = new ObjectIdentifier(ROOT_CHILD_ONE_TWO.getValue() + ".1.42");
    
    /**
     * Repeats the .1.2, .1.22 and .1.42 suffixes used just above, now under
     * ROOT_CHILD_TWO_ONE_TWO, so each matching pair differs only in its parent.
     */
    ObjectIdentifier ROOT_CHILD_TWO_ONE_TWO_DIGEST = new ObjectIdentifier(ROOT_CHILD_TWO_ONE_TWO.getValue() + ".1.2");
    ObjectIdentifier ROOT_CHILD_TWO_ONE_TWO_TWENTY_TWO = new ObjectIdentifier(ROOT_CHILD_TWO_ONE_TWO.getValue() + ".1.22");
    ObjectIdentifier ROOT_CHILD_TWO_ONE_TWO_FORTY_TWO = new ObjectIdentifier(ROOT_CHILD_TWO_ONE_TWO.getValue() + ".1.42");
}
