package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.internal.p_2;

/**
 * Immutable credential options. consumerPackage is always null.
 */
@Deprecated
public final class LegacyOptions implements a_2.d_2 {

    public static final LegacyOptions DEFAULT;

    static {
        LegacyOptionsBuilder builder = new LegacyOptionsBuilder();
        // DEFAULT has forceSaveDialog false and a null log session id.
        DEFAULT = new LegacyOptions(builder);
    }

    public final String consumerPackage = null;

    public final boolean forceSaveDialog;

    public final String logSessionId;


    public LegacyOptions(LegacyOptionsBuilder builder) {
        // Throws NullPointerException if builder.forceSaveDialog was set to null.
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

    /**
     * Writes all three fields under fixed keys. A null consumer package or session id is stored as
     * a null string.
     */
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
        // Compares every field, including the always-null consumerPackage, so hashCode must use
        // the same three fields.
        return p_2.b(this.consumerPackage, other.consumerPackage) && this.forceSaveDialog == other.forceSaveDialog && p_2.b(this.logSessionId, other.logSessionId);
    }

    @Override
    public final int hashCode() {
        return p_2.c(this.consumerPackage, Boolean.valueOf(this.forceSaveDialog), this.logSessionId);
    }
}
