package com.prilaren.mnfilter.modifiableeffect.params.transform;

/**
 * Builds the UI value mapping named by a parameter's config; every name maps a value to itself.
 */
public final class UITransformFactory {

    private UITransformFactory() {
    }

    public static <T> ITransform<T> buildUITransformer(String name) {
        return new ITransform<T>() {
        };
    }
}
