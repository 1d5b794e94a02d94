/*
 * Guard helpers for the injection code that fail fast on null and otherwise return the reference,
 * so a call can wrap an expression inline. Builder checks throw IllegalStateException naming the
 * missing class. The others raise NullPointerException, either directly or through NullChecks with
 * a message.
 */
package di;

import app.util.NullChecks;

public final class Preconditions {
    /**
     * 实例为null时抛出IllegalStateException
     */
    public static <T> void checkBuilderRequirement(T instance, Class<T> cls) {
        if (instance == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    /** 实例为null时抛出NullPointerException, 否则返回该实例 */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** 实例为null时按给定信息报错 */
    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        if (reference == null) {
            NullChecks.throwNullPointer(errorMessage);
        }
        return reference;
    }

    /** @Provides方法返回null时报错 */
    public static <T> T checkNonNullReturn(T provides) {
        if (provides == null) {
            NullChecks.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        }
        return provides;
    }
}
