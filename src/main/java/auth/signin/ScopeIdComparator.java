/*
 * Orders Scope objects lexicographically by their scope URI strings, the same ordering as
 * ScopeComparator.
 */
package auth.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeIdComparator implements Comparator {
    /**
     * A shared instance; the comparator keeps no state, so one is enough.
     */
    public static final ScopeIdComparator INSTANCE = new ScopeIdComparator();

    public ScopeIdComparator() {
        super();
    }

    @Override
    public final int compare(Object first, Object second) {
        // Reading the field makes sure GoogleSignInAccount is initialized.
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return ((Scope)first).getScopeUri().compareTo(((Scope)second).getScopeUri());
    }
}
