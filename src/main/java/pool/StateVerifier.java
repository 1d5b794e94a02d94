/*
 * Records whether a pooled object has been returned, so checkReleased can report "Already
 * released" through ErrorReporter. The private constructor leaves nested classes as the only
 * subclasses, and create returns DefaultStateVerifier.
 */
package pool;

import common.ErrorReporter;

/**
 * 状态校验器，用于检测对象释放后是否仍被使用。
 */
public abstract class StateVerifier {
    /** 创建带检测能力的默认实现。 */
    public static StateVerifier create() {
        return new DefaultStateVerifier();
    }

    /**
     * 记录释放状态，供 checkReleased 使用。
     */
    public abstract void setReleased(boolean isReleased);

    /**
     * 对象已释放时报告错误。
     */
    public abstract void checkReleased();


    private StateVerifier() {
    }

    public static class DefaultStateVerifier extends StateVerifier {

        /**
         * volatile makes a flag set by a release on one thread visible to checks on another.
         */
        public volatile boolean isReleased;

        public DefaultStateVerifier() {
            super();
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void checkReleased() {
            if (isReleased) {
                ErrorReporter.reportError("Already released");
            }
        }
    }
}
