/*
 * Jackson TypeReference that fixes the read type to Project; loadProject uses it when reading the
 * internal project.json.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.Project;

class ProjectLoadTypeRef extends TypeReference<Project> {
    final CameraProjectManager manager;

    public ProjectLoadTypeRef(CameraProjectManager cameraProjectManager) {
        super();
        manager = cameraProjectManager;
    }
}
