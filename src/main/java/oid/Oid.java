package oid;

/**
 * This abstract Class encapsulates OID's.
 */
public abstract class Oid extends OidProviderBase {
    /**
     * An Oid is its own provider, so resolve() on an Oid returns the same instance.
     */
    @Override
    public Oid asOid() {
        return this;
    }
}
