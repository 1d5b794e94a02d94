/*
 * Mutable settings holder with defaults: timer 3, speed 1.0, number 10.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.model;

public class ContinuousOperationModel {
    public float timer = 3f;
    public float speed = 1.0f;
    public float number = 10f;

}
