/*
 * Orders Scope objects by their scope URI strings, lexicographically; anything that is not a Scope
 * fails the cast.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public ScopeComparator() {
        super();
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Scope)first).getScopeUri().compareTo(((Scope)second).getScopeUri());
    }
}
