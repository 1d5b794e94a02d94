package app.core2;

/**
 * Base of the build's configuration holders (AppAdConfig); the settings themselves are static on
 * each subclass, so nothing is shared here yet.
 */
public abstract class BaseAppConfig {
}
