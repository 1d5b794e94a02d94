/*
 * Turns a sign-in Result into its account by casting it to SignInResult; a Result of any other
 * type fails the cast.
 */
package auth.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class AccountResultConverter implements PendingResultUtil.ResultConverter {
    public AccountResultConverter() {
        super();
    }

    @Override
    public final Object convert(Result result) {
        return ((SignInResult)result).getAccount();
    }
}
