package com.prilaren.mnfilter.modifiableeffect.params.transform;

/**
 * Maps a parameter's stored value to the value its UI control shows (FxParamIns.paramUITransformer
 * names the mapping).
 */
public interface ITransform<T> {
}
