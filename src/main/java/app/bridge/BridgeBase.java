/*
 * Abstract base for measurement bridges; its constructor ignores the byte array.
 */
package app.bridge;

import app.measurement.MeasurementInterface;

public abstract class BridgeBase implements MeasurementInterface {
    public BridgeBase(byte[] unused) {}
}
