/*
 * Jackson TypeReference that fixes the read type to Project; loadProject uses it when reading the
 * copied external file.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.Project;

class ProjectFallbackTypeRef extends TypeReference<Project> {
    final CameraProjectManager manager;

    public ProjectFallbackTypeRef(CameraProjectManager cameraProjectManager) {
        super();
        manager = cameraProjectManager;
    }
}
