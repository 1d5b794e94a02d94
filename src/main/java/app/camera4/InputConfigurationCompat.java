/*
 * Wraps a camera2 InputConfiguration, held as a plain Object, behind a small impl interface. wrap
 * picks InputConfigurationApi31Impl on Android S and later and InputConfigurationBaseImpl before
 * that; the S subclass only inherits the base behaviour. equals, hashCode and toString all pass
 * through to the impl and from there to the platform configuration.
 */
package app.camera4;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

/**
 * 输入配置兼容类
 */
public final class InputConfigurationCompat {

    public interface InputConfigurationImpl {
        Object getConfiguration();
    }

    public final InputConfigurationImpl impl;

    public InputConfigurationCompat(@NonNull InputConfigurationImpl impl) {
        this.impl = impl;
    }

    @Nullable
    public static InputConfigurationCompat wrap(@Nullable Object object) {
        // Null in gives null out rather than a wrapper around nothing.
        if (object == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new InputConfigurationCompat(new InputConfigurationApi31Impl(object));
        } else {
            return new InputConfigurationCompat(new InputConfigurationBaseImpl(object));
        }
    }

    public Object getConfiguration() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InputConfigurationCompat)) {
            return false;
        }
        // Two wrappers are equal when their impls compare equal, which for the base impl means
        // equal platform configurations.
        return impl.equals(((InputConfigurationCompat) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    public static class InputConfigurationBaseImpl implements InputConfigurationImpl {

        public final InputConfiguration configuration;

        public InputConfigurationBaseImpl(Object configuration) {
            // Throws ClassCastException if the object is not an InputConfiguration.
            this.configuration = (InputConfiguration) configuration;
        }

        @Override
        public Object getConfiguration() {
            return configuration;
        }

        @Override
        public boolean equals(Object o) {
            // Accepts any InputConfigurationImpl, so a base impl and an Api31 impl around equal
            // configurations compare equal.
            if (!(o instanceof InputConfigurationImpl)) {
                return false;
            }
            return Objects.equals(configuration, ((InputConfigurationImpl) o).getConfiguration());
        }

        @Override
        public int hashCode() {
            // wrap never passes null, which hashCode and toString rely on when they dereference
            // configuration.
            return configuration.hashCode();
        }

        @Override
        public String toString() {
            return configuration.toString();
        }
    }

    @RequiresApi(31)
    public static final class InputConfigurationApi31Impl extends InputConfigurationBaseImpl {

        public InputConfigurationApi31Impl(Object configuration) {
            super(configuration);
        }
    }
}
