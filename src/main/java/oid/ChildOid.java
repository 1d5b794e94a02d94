/*
 * Derives child OIDs by appending a dotted suffix, which the base constructor validates again.
 */
package oid;

public class ChildOid extends ObjectIdentifier {
    public ChildOid(String oid) {
        super(oid);
    }

    public ChildOid child(String suffix) {
        return new ChildOid(getValue() + "." + suffix);
    }
}
