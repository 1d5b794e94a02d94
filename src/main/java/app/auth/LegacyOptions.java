/*
 * Immutable options for the credentials client, copied from a LegacyOptionsBuilder. toBundle
 * writes the consumer package, force-save flag and log session id under fixed keys. equals and
 * hashCode use the same three fields, so equal options hash alike. DEFAULT comes from a fresh
 * builder, giving a false flag and a null session id.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

@Deprecated
public final class LegacyOptions implements Api.ApiOptions.HasOptions {

    public static final LegacyOptions DEFAULT;

    static {
        LegacyOptionsBuilder builder = new LegacyOptionsBuilder();
        DEFAULT = new LegacyOptions(builder);
    }

    /**
     * Set to null inline and never assigned, so the bundle always holds null here and equality on
     * this field always matches.
     */
    public final String consumerPackage = null;

    public final boolean forceSaveDialog;

    public final String logSessionId;


    public LegacyOptions(LegacyOptionsBuilder builder) {
        // Unboxes the builder's Boolean; a null there would throw, but both builder constructors
        // start it at FALSE.
        this.forceSaveDialog = builder.forceSaveDialog.booleanValue();
        this.logSessionId = builder.logSessionId;
    }

    public static String getConsumerPackage(LegacyOptions options) {
        return options.consumerPackage;
    }

    public static boolean isForceSaveDialog(LegacyOptions options) {
        return options.forceSaveDialog;
    }

    public static String getLogSessionId(LegacyOptions options) {
        return options.logSessionId;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_package", this.consumerPackage);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LegacyOptions)) {
            return false;
        }
        LegacyOptions other = (LegacyOptions) o;
        return Objects.equal(this.consumerPackage, other.consumerPackage) && this.forceSaveDialog == other.forceSaveDialog && Objects.equal(this.logSessionId, other.logSessionId);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.consumerPackage, Boolean.valueOf(this.forceSaveDialog), this.logSessionId);
    }
}
