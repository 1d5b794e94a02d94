package com.prilaren.kolorofilter.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A composite filter entry of the filter map: a filter whose look is a list of adjust filters,
 * each created by name with its values, and overlay images blended over them
 * (app.adjust.CompositeFilter builds and draws it).
 */
public class CompositeFilterConfig extends Filter {

    @JsonProperty("compositeId")
    private String compositeId;

    @JsonProperty("adjusts")
    private List<Adjust> adjusts;

    @JsonProperty("overlays")
    private List<Overlay> overlays;

    public String getCompositeId() {
        return compositeId;
    }

    public List<Adjust> getAdjusts() {
        return adjusts;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * One adjust filter: the name FilterFactory creates it by and its parameter values.
     */
    public static class Adjust {
        @JsonProperty("adjustName")
        public String adjustName;

        @JsonProperty("values")
        public float[] values;
    }

    /**
     * One overlay image in the composite's folder, blended by mode name at an opacity; a
     * sequence overlay plays numbered frames from the folder's seq/ directory.
     */
    public static class Overlay {
        @JsonProperty("filename")
        public String filename;

        @JsonProperty("blendMode")
        public String blendMode;

        @JsonProperty("opacity")
        public float opacity;

        @JsonProperty("scaleType")
        public String scaleType;

        @JsonProperty("withGhost")
        public boolean withGhost;

        @JsonProperty("sequenceInfo")
        public SequenceInfo sequenceInfo;
    }

    public static class SequenceInfo {
        @JsonProperty("seqCount")
        public int seqCount;

        @JsonProperty("filenamePrefix")
        public String filenamePrefix;
    }
}
