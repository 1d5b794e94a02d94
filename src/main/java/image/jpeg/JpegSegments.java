/*
 * Models a JPEG as an ordered list of segments that can be read, filtered, extended and written
 * back. parse walks the file with JpegSegmentReader, turning each marker segment into an
 * AppSegment and each image-data block into a RawSegment. The filter helpers and
 * insertAfterLastApp return new lists without touching their input, and write emits SOI followed
 * by the segments in list order. Multi-byte fields use big-endian order.
 */
package image.jpeg;

import imaging.common.ByteArrays;
import imaging.common.ByteUtils;
import imaging.common.JpegWriter;
import imaging.jpeg.JpegConstants;
import imaging.jpeg.JpegSegmentReader;
import app.block.PhotoshopReader;
import imaging.ImageParseException;
import imaging.Logger2;
import imaging.bytesource.ByteSource;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class JpegSegments extends JpegWriter {
    /**
     * Passed to the JpegWriter superclass and used when AppSegment builds its marker and length
     * bytes; JPEG stores these fields big-endian.
     */
    public static final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public JpegSegments() {
        super(getByteOrder());
    }

    public static ByteOrder getByteOrder() {
        return byteOrder;
    }

    /**
     * Tests AppSegment only; filter decides separately what to do with segments of other kinds.
     */
    public interface SegmentFilter {
        boolean test(AppSegment segment);
    }

    public static final SegmentFilter exifFilter = AppSegment::isExif;

    public static final SegmentFilter xmpFilter = AppSegment::isXmp;

    public static final SegmentFilter photoshopFilter = AppSegment::isPhotoshop;

    public static abstract class Segment {
        public abstract void write(OutputStream os) throws IOException;

        @Override
        public String toString() {
            return "[" + this.getClass().getName() + "]";
        }
    }

    /**
     * Holds bytes outside the marker-length-data layout, such as image data, written back as
     * header then payload with no length field added.
     */
    public static class RawSegment extends Segment {
        public final byte[] headerBytes;
        public final byte[] payload;

        public RawSegment(byte[] headerBytes, byte[] payload) {
            this.headerBytes = headerBytes;
            this.payload = payload;
        }

        @Override
        public void write(OutputStream os) throws IOException {
            os.write(headerBytes);
            os.write(payload);
        }
    }

    /**
     * A marker segment written as 2 marker bytes, 2 length bytes, then data. parse stores every
     * segment reported through visitSegment this way, not only APP0 to APP15.
     */
    public static class AppSegment extends Segment {
        public final int marker;
        public final byte[] header;
        public final byte[] lengthBytes;
        public final byte[] data;

        /**
         * (short) 65505 has the bit pattern 0xFFE1, and the length is the data plus the 2 length
         * bytes, so 100 bytes of data give 102. Data must stay at most 65533 bytes for the length
         * to fit 16 bits.
         */
        public AppSegment(int marker, byte[] data) {
            this(marker,
                    ByteUtils.toBytes((short) marker, getByteOrder()),
                    ByteUtils.toBytes((short) (data.length + 2), getByteOrder()),
                    data);
        }

        public AppSegment(int marker, byte[] header, byte[] lengthBytes, byte[] data) {
            this.marker = marker;
            this.header = header;
            this.lengthBytes = lengthBytes;
            // data is copied, so later changes to the caller's array do not alter the segment;
            // header and lengthBytes are kept by reference.
            this.data = data.clone();
        }

        @Override
        public void write(OutputStream os) throws IOException {
            os.write(header);
            os.write(lengthBytes);
            os.write(data);
        }

        /**
         * insertAfterLastApp relies on this to decide where new APP segments go.
         */
        public boolean isAppMarker() {
            // APP0 (0xFFE0) through APP15 (0xFFEF)
            return marker >= 65504 && marker <= 65519;
        }

        /**
         * True only for APP1 segments whose data starts with the Exif identifier.
         */
        public boolean isExif() {
            // APP1
            if (marker != 65505) {
                return false;
            }

            if (!ByteArrays.startsWith(data, JpegConstants.EXIF_IDENTIFIER)) {
                return false;
            }

            return true;
        }

        /**
         * True only for APP13 segments that PhotoshopReader accepts; a new reader is made on each
         * call.
         */
        public boolean isPhotoshop() {
            // APP13
            if (marker != 65517) {
                return false;
            }

            PhotoshopReader photoshopJpegReader = new PhotoshopReader();
            if (!photoshopJpegReader.isPhotoshopSegment(data)) {
                return false;
            }
            return true;
        }

        public boolean isXmp() {
            // APP1
            if (marker != 65505) {
                return false;
            }

            if (!ByteArrays.startsWith(data, JpegConstants.XMP_IDENTIFIER)) {
                return false;
            }

            return true;
        }

        @Override
        public String toString() {
            // Prints the marker in hex, so 65505 appears as 0xffe1.
            return "[" + this.getClass().getName() + " (0x" + Integer.toHexString(marker) + ")]";
        }
    }

    /**
     * segments keeps file order including image data; appSegments holds the same AppSegment
     * objects without the image data.
     */
    public static class ParsedSegments {
        public final List<Segment> segments;
        public final List<Segment> appSegments;

        public ParsedSegments(List<Segment> segments, List<Segment> appSegments) {
            this.segments = segments;
            this.appSegments = appSegments;
        }
    }

    /**
     * Segments reported through visitSegment go into both lists, and image data goes only into
     * segments as a RawSegment, so segments keeps the order in which the reader reports them.
     */
    public ParsedSegments parse(ByteSource byteSource)
            throws ImageParseException, IOException {
        final List<Segment> segments = new ArrayList<Segment>();
        final List<Segment> appSegments = new ArrayList<Segment>();
        new JpegSegmentReader().traverse(byteSource, new JpegSegmentReader.SegmentVisitor() {
            @Override
            public boolean beginImageData() {
                return true;
            }

            @Override
            public boolean visitSegment(int marker, byte[] markerBytes, int markerLength,
                             byte[] segmentLengthBytes, byte[] segmentData) throws ImageParseException, IOException {
                AppSegment appSegment = new AppSegment(marker, markerBytes, segmentLengthBytes, segmentData);
                segments.add(appSegment);
                appSegments.add(appSegment);
                return true;
            }

            @Override
            public void visitImageData(int marker, byte[] markerBytes, byte[] segmentData) {
                segments.add(new RawSegment(markerBytes, segmentData));
            }
        });
        return new ParsedSegments(segments, appSegments);
    }

    public <T extends Segment> List<T> exclude(List<T> segments, SegmentFilter filter) {
        return filter(segments, filter, false);
    }

    /**
     * Keeps each AppSegment whose filter result equals include; other segment kinds are kept only
     * when include is false. So exclude with xmpFilter keeps image data and everything except XMP,
     * while filter with include true returns only the XMP segments.
     */
    public <T extends Segment> List<T> filter(List<T> segments, SegmentFilter filter, boolean include) {
        List<T> output = new ArrayList<T>();
        for (T segment : segments) {
            if (segment instanceof AppSegment) {
                boolean match = filter.test((AppSegment) segment);
                if (match == include) {
                    output.add(segment);
                }
            } else {
                if (!include) {
                    output.add(segment);
                }
            }
        }
        return output;
    }

    /**
     * Inserts newSegments right after the last marker in 0xFFE0 to 0xFFEF; for [APP0, DQT, APP1,
     * image data] they land at index 3. With no APP marker they go at index 1, after the first
     * segment. An empty list logs and returns null. The input list is copied and left unchanged.
     */
    public <T extends Segment, U extends Segment> List<Segment> insertAfterLastApp(
            List<T> segments, List<U> newSegments) throws ImageParseException {
        List<Segment> output;
        int lastAppMarkerIndex = -1;

        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            if (segment instanceof AppSegment) {
                AppSegment appSegment = (AppSegment) segment;
                if (appSegment.isAppMarker()) {
                    lastAppMarkerIndex = i;
                }
            }
        }

        output = new ArrayList<Segment>(segments);

        if (lastAppMarkerIndex == -1) {
            if (segments.isEmpty()) {
                Logger2.log("JPEG file has no APP segments.");
                return null;
            }

            output.addAll(1, newSegments);
        } else {
            output.addAll(lastAppMarkerIndex + 1, newSegments);
        }
        return output;
    }

    public <T extends Segment> List<T> withoutXmp(List<T> segments) {
        return exclude(segments, xmpFilter);
    }

    /**
     * Closing the DataOutputStream in try-with-resources also closes os, so the caller's stream
     * cannot be written to afterwards.
     */
    public void write(OutputStream os, List<? extends Segment> segments) throws IOException {
        try (OutputStream cos = new DataOutputStream(os)) {
            JpegConstants.SOI.writeTo(cos);

            for (Segment segment : segments) {
                segment.write(cos);
            }
        }
    }
}
