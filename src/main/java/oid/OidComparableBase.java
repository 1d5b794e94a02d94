package oid;

/**
 * Equality is final here so every subclass compares by matchesOid, accepting any OidProvider on
 * the other side.
 */
public abstract class OidComparableBase extends Oid {
    /**
     * Checks whether this OID matches the given one.
     *
     * @param oid the OID resolved from the object passed to
     *            {@link Object#equals(Object) Object.equals}.
     * @return {@code true} iff this {@code OID} is the same as the given one
     */
    public abstract boolean matchesOid(Oid oid);

    /**
     * Compares OIDs.
     *
     * @param o the other parameter of {@link Object#equals(Object)}.
     *          can be anything that can be resolved into an
     *          Oid via {@link #resolve()}
     * @return {@code true} iff this {@code Oid} is the same as the given one
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Non-providers, including null, are never equal, since instanceof is false for null.
        if (!(o instanceof OidProvider)) return false;

        // The other side is resolved first, so a wrapper equals the Oid it wraps.
        return matchesOid(((OidProvider) o).resolve());
    }
}
