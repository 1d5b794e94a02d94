/*
 * Subclassing TypeReference keeps the generic type HashMap<String, ArtFrameConfig> for Jackson at
 * runtime; the token also holds a loader reference.
 */
package com.weltetec.frame.res.art;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class ConfigMapTypeRef extends TypeReference<HashMap<String, ArtFrameConfig>> {

    public final ArtFrameConfigLoader loader;

    public ConfigMapTypeRef(ArtFrameConfigLoader loader) {
        this.loader = loader;
    }

}
