/*
 * Lets any OID subtype act as its own provider, since resolve simply returns asOid.
 */
package oid;

public abstract class OidProviderBase implements OidProvider {
    @Override
    public Oid resolve() {
        return asOid();
    }

    public abstract Oid asOid();
}
