/*
 * Adapts a DVB subtitle parser to SubtitleDecoder, sizing the parser from initialization data and
 * turning each buffer into a DvbSubtitle.
 */
package app.dvb;

import bitstream.ByteSource;

import java.util.List;

import app.subtitle.Subtitle;
import app.subtitle.SubtitleDecoder;

public final class DvbDecoder extends SubtitleDecoder {

    public final DvbSubtitleParser decoder;
    /**
     * Constructs a DvbDecoder.
     */
    public DvbDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // The first initialization buffer must hold at least two ints, height first, then width.
        ByteSource byteSource = new ByteSource(initializationData.get(0));
        int videoHeight = byteSource.readInt();
        int videoWidth = byteSource.readInt();
        decoder = new DvbSubtitleParser(videoHeight,videoWidth);
    }

    @Override
    public Subtitle decode(byte[] bytes, int length, boolean reset) {
        if(reset){
            decoder.reset();
        }

        SubtitleInfo subtitle = decoder.parse(bytes, length);
        return new DvbSubtitle(subtitle);
    }

}
