/*
 * Jackson type reference that types ConfigLoader's remote response as a plain String.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import com.fasterxml.jackson.core.type.TypeReference;

class StringTypeReference extends TypeReference<String> {
    private final ConfigLoader outer;

    StringTypeReference(ConfigLoader configLoader) {
        this.outer = configLoader;
    }
}
