/*
 * A plain holder pairing a sign-in account with its status. Both fields are public and set
 * directly, and AccountResultConverter reads the account through getAccount.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements Result {
    public GoogleSignInAccount account;
    public Status status;

    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
