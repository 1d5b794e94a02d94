/*
 * Holds a lens-frame catalog entry: a list of Frame items plus a per-language name map.
 * getNameByLan picks one string from that map, and Frame's copy constructor duplicates every field
 * so that a Frame can be copied.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.branoNiaView.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import text.TextFormatter;

import java.util.List;
import java.util.Map;

public class BranoNiaModel {
    public List<Frame> lens;
    public Map<String, String> name;

    /**
     * Kept out of JSON so that only the name map is written, not its localized string.
     */
    @JsonIgnore
    public String getNameByLan() {
        return TextFormatter.localize(name);
    }

    public static class Frame {
        public String id;
        public String name;
        public String thumbnailUrl;
        public int width;
        public int height;
        public boolean showVipIcon;

        public Frame() {

        }

        /**
         * Copies all six fields one by one. Each field is a primitive or an immutable String, so
         * the copy shares no mutable state with o.
         */
        public Frame(Frame o) {
            this.id = o.id;
            this.name = o.name;
            this.thumbnailUrl = o.thumbnailUrl;
            this.width = o.width;
            this.height = o.height;
            this.showVipIcon = o.showVipIcon;
        }
    }
}
