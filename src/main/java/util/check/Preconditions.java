/*
 * Throws a RuntimeException when a lazily evaluated condition is false; the message is built only
 * in that case, and is empty when no message provider is given.
 */
package util.check;

import di.Provider;

public class Preconditions {

    public static void requireTrue(Provider<Boolean> exp) {
        requireTrueWithMessage(null, exp);
    }

    public static void requireTrueWithMessage(Provider<String> message, Provider<Boolean> exp) {
        if (!exp.get()) {
            throw new RuntimeException(message != null ? message.get() : "");
        }
    }
}
