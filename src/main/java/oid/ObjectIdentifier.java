package oid;

/**
 * Equality and hash both depend only on the dotted text, so "1.2" equals any ObjectIdentifier with
 * the same string.
 */
public class ObjectIdentifier extends OidComparableBase {

    // Slot for the OID's text
    public String value;

    /**
     * Create an OID from the string described.
     * @param text The Dot-Notation representing this Instance
     * @throws IllegalArgumentException if the string does not describe an oid
     */
    public ObjectIdentifier(String text) {
        // A null text throws NullPointerException from isValidOid, not IllegalArgumentException.
        if (!isValidOid(text)) throw new IllegalArgumentException("string " + text + " not an OID");
        value = text;
    }

    // Dot notation: first arc 0-2, then groups of digits separated by single dots, no trailing dot
    public static boolean isValidOid(String text) {
        // The shortest valid form is one arc, a dot and one digit, e.g. "1.2".
        if (text.length() < 3) {
            return false;
        }

        if (text.charAt(1) != '.') {
            return false;
        }

        char first = text.charAt(0);
        if (!('0' <= first && first <= '2')) {
            return false;
        }

        boolean inDigit = false;
        // Scans right to left from the end down to index 2; inDigit means at least one digit has
        // been seen since the last dot, so "1..2" and "1.2." are rejected.
        for (int i = text.length() - 1; i >= 2; i--) {
            char c = text.charAt(i);
            if ('0' <= c && c <= '9') {
                inDigit = true;
            } else if (c == '.') {
                if (!inDigit) {
                    return false;
                }
                inDigit = false;
            } else {
                return false;
            }
        }

        // False when a dot sits at index 2, as in "1..", because no digit follows it.
        return inDigit;
    }

    @Override
    public boolean matchesOid(Oid oid) {
        if (!(oid instanceof ObjectIdentifier)) {
            return false;
        }
        // Only ObjectIdentifier instances can match; other Oid subclasses with the same text
        // compare unequal.
        return this.value.equals(((ObjectIdentifier) oid).value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }
}
