package app.render4;

public final class SimpleErrors {

    /**
     * Always throws a RuntimeException.
     */
    public static void throwMessage(String message) {
        throw new RuntimeException(message);
    }

}
