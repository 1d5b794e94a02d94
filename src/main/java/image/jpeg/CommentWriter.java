/*
 * Replaces a JPEG's XMP data with the given string. It parses the segments and drops every
 * existing XMP APP1 segment, then splits the string's UTF-8 bytes into APP1 segments that each
 * start with the XMP identifier. Those segments go after the last APP segment, and the result is
 * written to the stream.
 */
package image.jpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import imaging.ImageParseException;
import imaging.jpeg.JpegConstants;

import imaging.bytesource.ByteSource;

public class CommentWriter extends JpegSegments {
    public void writeComment(ByteSource byteSource, OutputStream os, String newComment)
            throws ImageParseException, IOException, ImageParseException {
        List<Segment> segments = parse(byteSource).segments;

        // Removing the old XMP first means a rewrite replaces it rather than adding a second copy.
        segments = (List<Segment>) withoutXmp(segments);

        List<AppSegment> xmpSegments = new ArrayList<AppSegment>();
        byte[] xmpXml = newComment.getBytes(StandardCharsets.UTF_8);
        int xmpXmlOffset = 0;
        // An empty string adds no segments, so the output simply has the XMP removed.
        while (xmpXmlOffset < xmpXml.length) {
            // The length field counts its own 2 bytes and caps at 65535, and buildChunk with
            // length 0 returns just the identifier, so each chunk carries at most 65535 - 2 -
            // identifier-length bytes of text; longer text spans several segments.
            int xmpXmlBytes = Math.min(xmpXml.length - xmpXmlOffset, 65535 - 2 - buildChunk(xmpXml, 0, 0).length);
            byte[] app1Data = buildChunk(xmpXml, xmpXmlOffset, xmpXmlBytes);

            // APP1
            AppSegment xmpSegment = new AppSegment(65505, app1Data);
            xmpSegments.add(xmpSegment);

            xmpXmlOffset += xmpXmlBytes;
        }

        List<Segment> updatedSegments = insertAfterLastApp(segments, xmpSegments);

        write(os, updatedSegments);
    }

    /**
     * Writes the identifier, then length bytes of xmpXml starting at offset; a length of 0 yields
     * the identifier alone.
     */
    public final byte[] buildChunk(byte[] xmpXml, int offset, int length) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        JpegConstants.XMP_IDENTIFIER.writeTo(baos);
        baos.write(xmpXml, offset, length);
        return baos.toByteArray();
    }
}
