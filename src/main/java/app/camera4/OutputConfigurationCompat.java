/*
 * Presents one OutputConfiguration wrapper over several API-level backends. Its constructors and
 * wrap choose OutputConfigurationApi33Impl from API 33, OutputConfigurationApi28Impl from API 28,
 * OutputConfigurationApi26Impl from API 26 and OutputConfigurationApi21Impl below that; an API 30
 * device, for example, gets the API 28 backend. Each public method forwards to that impl, so the
 * backend decides whether a setting lands in the platform object or in wrapper state. equals and
 * hashCode also defer to the impl.
 */
package app.camera4;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OutputConfigurationCompat {
    /**
     * Contract each backend meets. The API 21 and 26 backends keep the physical camera id and
     * stream use case in their own state.
     */
    public interface OutputConfigurationImpl {
        Surface getSurface();

        void enableSurfaceSharing();

        void setPhysicalCameraId(@Nullable String physicalCameraId);

        String getPhysicalCameraId();

        void addSurface(Surface surface);

        void setStreamUseCase(long streamUseCase);

        void setMirrorMode(int mirrorMode);

        void setDynamicRangeProfile(long profile);

        /**
         * Retrieve the underlying {@link OutputConfiguration}.
         */
        Object getOutputConfiguration();
    }

    /**
     * Set once by a constructor, so the backend stays fixed for the wrapper's life.
     */
    public final OutputConfigurationImpl impl;

    public OutputConfigurationCompat(@NonNull OutputConfigurationImpl impl) {
        this.impl = impl;
    }

    /**
     * Wraps an existing platform object with the backend for the running API level.
     */
    public OutputConfigurationCompat(@NonNull OutputConfiguration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            impl = OutputConfigurationApi33Impl.wrapApi33(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            impl = OutputConfigurationApi28Impl.wrapApi28(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = OutputConfigurationApi26Impl.wrap2(configuration);
        } else {
            impl = OutputConfigurationApi21Impl.wrap(configuration);
        }
    }

    /**
     * Builds a new platform object. The API 21 and 26 backends pass id on as the surface group id.
     */
    public OutputConfigurationCompat(int id, @NonNull Surface surface) {
        OutputConfigurationImpl impl1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            impl1 = new OutputConfigurationApi33Impl(id, surface);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            impl1 = new OutputConfigurationApi28Impl(id, surface);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl1 = new OutputConfigurationApi26Impl(id, surface);
        } else {
            impl1 = new OutputConfigurationApi21Impl(id, surface);
        }
        impl = impl1;
    }

    /**
     * Wraps a {@link OutputConfiguration} and returns an {@link OutputConfigurationCompat} or
     * {@code null} if the Object passed in is {@code null}.
     */
    @Nullable
    public static OutputConfigurationCompat wrap(@Nullable Object outputConfiguration) {
        // Null gives null. Any other object must be an OutputConfiguration, or the cast throws
        // ClassCastException.
        if (outputConfiguration == null) {
            return null;
        }
        OutputConfigurationImpl impl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            impl = OutputConfigurationApi33Impl.wrapApi33((OutputConfiguration) outputConfiguration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            impl = OutputConfigurationApi28Impl.wrapApi28((OutputConfiguration) outputConfiguration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = OutputConfigurationApi26Impl.wrap2((OutputConfiguration) outputConfiguration);
        } else {
            impl = OutputConfigurationApi21Impl.wrap((OutputConfiguration) outputConfiguration);
        }
        // Guards against a null from a backend's wrap method before building the wrapper.
        if (impl == null) {
            return null;
        }
        return new OutputConfigurationCompat(impl);
    }

    /**
     * Enable multiple surfaces sharing the same {@link OutputConfiguration OutputConfiguration}.
     */
    public void enableSurfaceSharing() {
        // On the API 21 backend this only sets a flag; on the API 26 backend it changes the
        // platform object.
        impl.enableSurfaceSharing();
    }

    /**
     * Set the id of the physical camera for this OutputConfiguration.
     */
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        impl.setPhysicalCameraId(physicalCameraId);
    }

    /**
     * Get the id of the physical camera for this OutputConfiguration.
     */
    public String getPhysicalCameraId() {
        return impl.getPhysicalCameraId();
    }

    public Surface getSurface() {
        // Read from the platform object held by the backend.
        return impl.getSurface();
    }

    public void addSurface(Surface surface) {
        // On the API 26 backend the surface is added to the platform object.
        impl.addSurface(surface);
    }

    /**
     * Sets the stream use case value for the Camera2 OutputConfiguration.
     */
    public void setStreamUseCase(long streamUseCase) {
        // With the API 21 and 26 backends this value is stored only in their state, where equals
        // and hashCode compare it.
        impl.setStreamUseCase(streamUseCase);
    }

    /**
     * Set the dynamic range profile for the OutputConfiguration.
     */
    public void setDynamicRangeProfile(long profile) {
        impl.setDynamicRangeProfile(profile);
    }

    public void setMirrorMode(int mirrorMode) {
        impl.setMirrorMode(mirrorMode);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OutputConfigurationCompat)) {
            return false;
        }
        // Equality is the backends' equality. For the API 21 and 26 backends, two wrappers match
        // only when their platform objects and stored settings are equal.
        return impl.equals(((OutputConfigurationCompat) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    public Object getOutputConfiguration() {
        // Returned as Object; callers cast it to OutputConfiguration.
        return impl.getOutputConfiguration();
    }
}
