/*
 * Output configuration backend that OutputConfigurationCompat chooses below API 26. An Api21State
 * pairs the platform OutputConfiguration with a stream use case, a physical camera id and a
 * surface-sharing flag. That state is handed to OutputConfigurationBase, and every accessor here
 * casts it back to Api21State. Only getSurface and getOutputConfiguration reach the platform
 * object; the three settings live only in the state.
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
 * OutputConfiguration 21版本实现
 */
@RequiresApi(21)
public class OutputConfigurationApi21Impl extends OutputConfigurationBase {


    /**
     * surfaceGroupId and surface go straight to the platform constructor. The state starts with
     * stream use case 1, no physical camera id and sharing off.
     */
    public OutputConfigurationApi21Impl(int surfaceGroupId, @NonNull Surface surface) {
        this(new Api21State(new OutputConfiguration(surfaceGroupId, surface)));
    }

    /**
     * Hands the object to the base as state unchanged. The accessors here need an Api21State,
     * which the other constructor and wrap supply. OutputConfigurationApi26Impl passes its own
     * state through this constructor and overrides each accessor that casts.
     */
    public OutputConfigurationApi21Impl(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Nullable
    public static OutputConfigurationApi21Impl wrap(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationApi21Impl(new Api21State(outputConfiguration));
    }

    /** {@inheritDoc} Sets the StreamUseCase state. */
    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((Api21State) state).streamUseCase = streamUseCase;
    }

    /** {@inheritDoc} Sets the physical camera ID. */
    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((Api21State) state).physicalCameraId = physicalCameraId;
    }


    /**
     * Read from the state, not from the platform object.
     */
    @Override
    public String getPhysicalCameraId() {
        return ((Api21State) state).physicalCameraId;
    }


    /**
     * Only records the flag in the state; the platform object is left as it is.
     */
    @Override
    public void enableSurfaceSharing() {
        ((Api21State) state).surfaceSharingEnabled = true;
    }

    @Override
    public Surface getSurface() {
        return ((OutputConfiguration) getOutputConfiguration()).getSurface();
    }

    @Override
    public Object getOutputConfiguration() {
        // Throws IllegalArgumentException when the state is of any other type.
        Preconditions.checkArgument(state instanceof Api21State);
        return ((Api21State) state).outputConfiguration;
    }


    @Override
    public boolean isSurfaceSharingEnabled() {
        return ((Api21State) state).surfaceSharingEnabled;
    }


    /** The state for Api21 implementation. */
    public static final class Api21State {
        public final OutputConfiguration outputConfiguration;
        public long streamUseCase = 1L;
        public String physicalCameraId;
        public boolean surfaceSharingEnabled;

        public Api21State(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        /**
         * All four fields take part, so two states around the same platform object differ if any
         * stored setting differs.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Api21State)) {
                return false;
            }
            Api21State other = (Api21State) o;
            return Objects.equals(outputConfiguration, other.outputConfiguration)
                    && surfaceSharingEnabled == other.surfaceSharingEnabled
                    && streamUseCase == other.streamUseCase
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // Mixes the fields with multiply-by-31 and XOR over the same fields equals compares,
            // so equal states hash alike. A stream use case of 1 adds Long.hashCode(1L) = 1 in the
            // last step.
            int result = 31 ^ outputConfiguration.hashCode();
            result = (31 * result) ^ (surfaceSharingEnabled ? 1 : 0);
            result = (31 * result) ^ (physicalCameraId == null ? 0 : physicalCameraId.hashCode());
            result = (31 * result) ^ Long.hashCode(streamUseCase);
            return result;
        }
    }
}
