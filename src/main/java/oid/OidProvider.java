package oid;

/**
 * This object wraps an OID instance.
 */
public interface OidProvider {
    /**
     * Returns the Oid this object stands for; OidComparableBase.equals relies on it.
     */
    Oid resolve();
}
