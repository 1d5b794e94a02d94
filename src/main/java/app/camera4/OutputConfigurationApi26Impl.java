/*
 * Output configuration backend that OutputConfigurationCompat chooses for API 26 and 27, built on
 * the API 21 class but with its own Api26State. At this level surface sharing and extra surfaces
 * go to the platform OutputConfiguration, so the state keeps only the stream use case and the
 * physical camera id. Each inherited accessor that casts to Api21State is overridden here.
 * getSurface reaches the platform object through the overridden getOutputConfiguration.
 */
package app.camera4;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

import androidx.core.util.Preconditions;

/**
 * OutputConfiguration 26版本实现
 */
@RequiresApi(26)
public class OutputConfigurationApi26Impl extends OutputConfigurationApi21Impl {


    /**
     * Passes the state up through the parent's Object constructor, which stores it without
     * casting.
     */
    public OutputConfigurationApi26Impl(int surfaceGroupId, @NonNull Surface surface) {
        this(new Api26State(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public OutputConfigurationApi26Impl(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    /**
     * Wraps an existing platform object with the default stream use case 1 and no physical camera
     * id.
     */
    @Nullable
    public static OutputConfigurationApi26Impl wrap2(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationApi26Impl(new Api26State(outputConfiguration));
    }

    /**
     * Adds the surface to the platform object itself.
     */
    @Override
    public void addSurface(Surface surface) {
        ((OutputConfiguration) getOutputConfiguration()).addSurface(surface);
    }

    /** {@inheritDoc} Sets the StreamUseCase state. */
    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((Api26State) state).streamUseCase = streamUseCase;
    }

    /** {@inheritDoc} Sets the physical camera ID. */
    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((Api26State) state).physicalCameraId = physicalCameraId;
    }

    /**
     * Read from the state, not from the platform object.
     */
    @Override
    public String getPhysicalCameraId() {
        return ((Api26State) state).physicalCameraId;
    }


    /**
     * Turns sharing on in the platform object; no flag is kept in the state.
     */
    @Override
    public void enableSurfaceSharing() {
        ((OutputConfiguration) getOutputConfiguration()).enableSurfaceSharing();
    }

    @Override
    public Object getOutputConfiguration() {
        Preconditions.checkArgument(state instanceof Api26State);
        return ((Api26State) state).outputConfiguration;
    }

    /**
     * Sharing is held by the platform object at this level, so there is no stored flag to return
     * and the call throws AssertionError. Being final, this cannot be overridden by subclasses.
     */
    @Override
    public final boolean isSurfaceSharingEnabled() {
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    /** The state for Api26 implementation. */
    public static final class Api26State {
        public final OutputConfiguration outputConfiguration;
        public long streamUseCase = 1L;
        public String physicalCameraId;

        public Api26State(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        /**
         * Same comparison as the API 21 state, minus the sharing flag.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Api26State)) {
                return false;
            }
            Api26State api26State = (Api26State) o;
            return Objects.equals(outputConfiguration, api26State.outputConfiguration)
                    && streamUseCase == api26State.streamUseCase
                    && Objects.equals(physicalCameraId, api26State.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // Same mixing as the API 21 state without the sharing step, matching the fields that
            // equals compares.
            int result = 31 ^ outputConfiguration.hashCode();
            result = (31 * result) ^ (physicalCameraId == null ? 0 : physicalCameraId.hashCode());
            result = (31 * result) ^ Long.hashCode(streamUseCase);
            return result;
        }
    }
}
