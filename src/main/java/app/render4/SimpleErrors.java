package app.render4;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public final class SimpleErrors {

    /**
     * Always throws a RuntimeException.
     */
    public static void throwMessage(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Always throws a RuntimeException; for a state that should not be reached.
     */
    public static void throwMe() {
        throw new RuntimeException();
    }

    /**
     * Throws a RuntimeException when the condition does not hold.
     */
    public static void assume(BooleanSupplier condition) {
        if (!condition.getAsBoolean()) {
            throw new RuntimeException();
        }
    }

    /**
     * Throws a RuntimeException with the message when the condition does not hold.
     */
    public static void assume(Supplier<String> message, BooleanSupplier condition) {
        if (!condition.getAsBoolean()) {
            throw new RuntimeException(message.get());
        }
    }

}
