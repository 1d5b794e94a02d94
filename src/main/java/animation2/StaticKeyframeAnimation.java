/*
 * Animation with no keyframes whose value comes wholly from its value callback. getValue passes
 * staticValue as both start and end value, and the current progress in all three progress slots.
 * setProgress only records the progress, and listeners are notified only while a callback is set.
 */
package animation2;

import androidx.annotation.Nullable;

import java.util.Collections;

import value.Keyframe;
import value.KeyframeValueHolder;
import value.ValueCallback;

// Keyframe-less animation whose value always comes from its value callback.
public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final KeyframeValueHolder<A> valueHolder;
    public final A staticValue;

    public StaticKeyframeAnimation(@Nullable ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(@Nullable ValueCallback<A> valueCallback,
                                   @Nullable A staticValue) {
        // An empty keyframe list, so only the callback and staticValue can supply a value.
        super(Collections.<Keyframe<K>>emptyList());
        this.valueHolder = new KeyframeValueHolder<>();
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    @Override
    public float getStartProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        return valueCallback.getValue(
                0f,
                0f,
                staticValue,
                staticValue,
                getProgress(),
                getProgress(),
                getProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Stores progress directly with no keyframe lookup; getValue then hands getProgress() to
        // the callback.
        this.progress = progress;
    }
}
