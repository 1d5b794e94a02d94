package blurengine;

/** Makes the blur engine that LowLevelBlurNode runs. */
public class BlurEngineFactory {

    public static BlurEngine create() {
        return new BlurEngine();
    }
}
