/*
 * Mutable builder for LegacyOptions. The copy constructor starts from existing options, so a
 * caller can change only the session id before building.
 */
package app.auth;

@Deprecated
public final class LegacyOptionsBuilder {
    public Boolean forceSaveDialog;
    public String logSessionId;


    public LegacyOptionsBuilder() {
        this.forceSaveDialog = Boolean.FALSE;
    }

    public LegacyOptionsBuilder(LegacyOptions options) {
        this.forceSaveDialog = Boolean.FALSE;
        // The consumer package is read and discarded, since the builder has no field for it;
        // options rebuilt from here get null.
        LegacyOptions.getConsumerPackage(options);

        this.forceSaveDialog = LegacyOptions.isForceSaveDialog(options);
        this.logSessionId = LegacyOptions.getLogSessionId(options);
    }


    public final LegacyOptionsBuilder setLogSessionId(String str) {
        this.logSessionId = str;
        return this;
    }
}
