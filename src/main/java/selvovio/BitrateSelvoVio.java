package selvovio;

import bitstream.BinarySearch;

import extractor.CategoryListState;
import extractor.LightItem;

/**
 * A {@link LightItem} that maps times to positions in fixed-size blocks following a start position.
 */
public final class BitrateSelvoVio implements LightItem {

  public final CameraEvent format;
  public final int bytesPerSecond;
  public final long dataStart;
  public final long blockCount;
  public final long durationUs;

  public BitrateSelvoVio(CameraEvent format, int bytesPerSecond, long dataStart, long dataEnd) {
    this.format = format;
    this.bytesPerSecond = bytesPerSecond;
    this.dataStart = dataStart;
    // Integer division drops any trailing partial block, so 1000 bytes with a block size of 16
    // gives 62 blocks.
    blockCount = (dataEnd - dataStart) / format.blockSize;
    durationUs = blockToTimeUs(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  /**
   * Time is block * bytesPerSecond * 1000000 / frameRateHz; block 10, 4 and 8000 give 5000 us.
   */
  public final long blockToTimeUs(long block) {
    return BinarySearch.scaleLargeValue(
        block * bytesPerSecond, 1000000L, format.frameRateHz);
  }

  @Override
  public LightItem.PageTitle getSeekPoints(long timeUs) {
    // Calculate the containing block. We look for the highest block with a timestamp still
    // satisfying timeUs, by rounding down.
    long block = (timeUs * format.frameRateHz / (bytesPerSecond * 1000000L));
    // Clamping keeps negative or past-the-end times on a block inside the data.
    block = BinarySearch.constrainValue(block, 0L, blockCount - 1);
    long position = dataStart + block * format.blockSize;
    long timeUs1 = blockToTimeUs(block);
    CategoryListState firstSeekPoint = new CategoryListState(timeUs1, position);
    // One point suffices when the block starts at or after timeUs, or no later block exists.
    if (timeUs1 >= timeUs || block == (blockCount - 1)) {
      return new LightItem.PageTitle(firstSeekPoint);
    } else {
      // Use the next block as a second seek point.
      block++;
      // The second point is the following block, so the two bracket timeUs.
      long secondSeekPosition = dataStart + block * format.blockSize;
      long secondSeekTimeUs = blockToTimeUs(block);
      CategoryListState secondSeekPoint = new CategoryListState(secondSeekTimeUs, secondSeekPosition);
      return new LightItem.PageTitle(firstSeekPoint, secondSeekPoint);
    }
  }

}
