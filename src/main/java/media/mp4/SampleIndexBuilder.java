/*
 * Turns chunks of equal-size samples into a flat index of read batches. Each batch holds
 * consecutive samples of one chunk and is at most 8192 bytes, unless a single sample is larger. A
 * first pass counts batches so the arrays can be sized exactly. A second pass fills offsets,
 * sizes, start times and flags, and the result also carries the largest batch size and the total
 * duration.
 */
package media.mp4;

import bitstream.BinarySearch;

/**
 * Splits chunks of fixed-size samples into batches of at most 8192 bytes.
 */
public final class SampleIndexBuilder {

    /**
     * Builds a {@link SampleIndex} for the given sample size, chunk offsets and chunk sample counts.
     */
    public static SampleIndex buildSampleIndex(
            int bytesPerSample,
            long[] chunkOffsets,
            int[] samplesPerChunk,
            long timePerSampleUs) {
        // Zero is rejected here because it would divide by zero in the batch-size calculation.
        if (bytesPerSample <= 0) {
            throw new IllegalArgumentException("Invalid sample size: " + bytesPerSample);
        }
        // Extra offsets are ignored; fewer offsets than counts would index past the array in the
        // second pass.
        if (chunkOffsets.length < samplesPerChunk.length) {
            throw new IllegalArgumentException("Chunk offset count does not match chunk count");
        }
        // For example, 4-byte samples give 2048 per batch, 3000-byte samples give 2, and
        // 10000-byte samples give 1 because of the floor of 1.
        int maxSamplesPerBatchFullfillingCasts8000Frames = Math.max(1, 8192 / bytesPerSample);
        int maxSamplesPerBatch = maxSamplesPerBatchFullfillingCasts8000Frames;
        long batchCount = 0;
        for (int i = 0; i < samplesPerChunk.length; i++) {
            if (samplesPerChunk[i] < 0) {
                throw new IllegalArgumentException("Invalid samples per chunk: " + samplesPerChunk[i]);
            }
            batchCount += BinarySearch.ceilDivide(samplesPerChunk[i], maxSamplesPerBatch);
        }
        // Array lengths are ints, so the count must fit in one.
        if (batchCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Too many sample batches: " + batchCount);
        }
        int numBatches = (int) batchCount;
        long[] offsets = new long[numBatches];
        int[] sizes = new int[numBatches];
        long[] timesUs = new long[numBatches];
        int[] flags = new int[numBatches];
        int numSamples = 0;
        int maxSize = 0;
        int batchIndex = 0;
        // Empty input or zero-sample chunks produce no batches; an empty input yields empty
        // arrays, maxSize 0 and duration 0.
        for (int i = 0; i < samplesPerChunk.length; i++) {
            int remaining = samplesPerChunk[i];
            long offset = chunkOffsets[i];
            // For example, 5000 samples at 2048 per batch give batches of 2048, 2048 and 904
            // samples, with the offset advancing 8192 bytes between them.
            while (remaining > 0) {
                int count = Math.min(maxSamplesPerBatch, remaining);
                offsets[batchIndex] = offset;
                sizes[batchIndex] = bytesPerSample * count;
                maxSize = Math.max(maxSize, sizes[batchIndex]);
                // The start time counts all samples before this batch across all chunks, so gaps
                // between chunk offsets do not affect timing.
                timesUs[batchIndex] = numSamples * timePerSampleUs;
                // Every batch gets flag 1.
                flags[batchIndex] = 1;
                offset += sizes[batchIndex];
                numSamples += count;
                remaining -= count;
                batchIndex++;
            }
        }
        long durationUs = numSamples * timePerSampleUs;
        return new SampleIndex(offsets, sizes, maxSize, timesUs, flags, durationUs);
    }

    /**
     * A table of sample offsets, sizes, timestamps and flags.
     */
    public static final class SampleIndex {
        /**
         * Parallel arrays in which index i describes batch i, in chunk order.
         */
        public final long[] offsets;
        public final int[] sizes;
        public final int maximumSize;
        public final long[] timesUs;
        public final int[] flags;
        public final long durationUs;

        public SampleIndex(
                long[] offsets,
                int[] sizes,
                int maximumSize,
                long[] timesUs,
                int[] flags,
                long durationUs) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maximumSize = maximumSize;
            this.timesUs = timesUs;
            this.flags = flags;
            this.durationUs = durationUs;
        }
    }
}
