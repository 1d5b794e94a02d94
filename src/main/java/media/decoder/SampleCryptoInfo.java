/*
 * Holds the encryption layout of one sample and mirrors it into a single reused
 * MediaCodec.CryptoInfo. setSampleInfo writes the fields and the CryptoInfo together, and on API
 * 24 and later also sets the block pattern through PatternApplier. addClearBytes then grows the
 * first subsample's clear-byte count in place. The arrays are stored by reference, so both views
 * share them.
 */
package media.decoder;

import android.media.MediaCodec;

import androidx.annotation.RequiresApi;

import bitstream.BinarySearch;
import bitstream.Preconditions;

public final class SampleCryptoInfo {

    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public final PatternApplier patternApplier = BinarySearch.sdkInt >= 24 ? new PatternApplier(cryptoInfo) : null;

    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] iv;
    public byte[] key;
    public int encryptBlocks;
    public int clearBlocks;
    public int mode;

    /**
     * 获取底层 MediaCodec 使用的加密信息对象
     */
    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    /**
     * 增加明文字节长度到当前 subsample 中
     */
    public void addClearBytes(int size) {
        // Zero returns early and creates no array. Otherwise, with no array yet, the first call
        // allocates a one-element array linked into cryptoInfo, and each call adds to element 0:
        // 10 then 6 leaves 16. An array from setSampleInfo is increased in place, which changes
        // the caller's array too.
        if (size == 0) {
            return;
        }
        if (numBytesOfClearData == null) {
            numBytesOfClearData = new int[1];
            cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        }
        numBytesOfClearData[0] += size;
    }

    public void setSampleInfo(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData, byte[] key, byte[] iv, int mode,
                              int encryptBlocks, int clearBlocks) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptBlocks = encryptBlocks;
        this.clearBlocks = clearBlocks;
        {
            this.cryptoInfo.numSubSamples = numSubSamples;
            this.cryptoInfo.numBytesOfClearData = numBytesOfClearData;
            this.cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
            this.cryptoInfo.key = key;
            this.cryptoInfo.iv = iv;
            this.cryptoInfo.mode = mode;
        }

        // encryptBlocks and clearBlocks reach cryptoInfo only through this pattern, so below API
        // 24 they are stored but not applied.
        if (BinarySearch.sdkInt >= 24) {
            Preconditions.requireNonNull(this.patternApplier)
                    .setPattern(encryptBlocks, clearBlocks);
        }
    }

    /**
     * 为 {@link MediaCodec.CryptoInfo} 设置模式窗口模式的辅助封装
     *
     * <p>该对象仅在 Android 7.0（API 24）及以上版本被创建与使用 </p>
     */
    @RequiresApi(24)
    public static final class PatternApplier {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        /**
         * 初始化辅助对象并创建可复用的模式实例
         */
        @RequiresApi(24)
        public PatternApplier(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0,0);
        }

        /**
         * 设置 CryptoInfo 的模式并将其应用到底层结构
         */
        @RequiresApi(24)
        public final void setPattern(int blocksToEncrypt, int blocksToSkip) {
            pattern.set(blocksToEncrypt, blocksToSkip);
            cryptoInfo.setPattern(pattern);
        }
    }
}
