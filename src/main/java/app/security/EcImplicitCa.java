/*
 * Stores elliptic-curve domain parameters either for the current thread or process-wide, chosen by
 * the property name. Each branch first asks any installed SecurityManager for its matching
 * permission. It then normalises the value: a DomainParameters or null is taken as is, and
 * anything else is cast to ECParameterSpec and converted through EcSpecUtil.convertSpec.
 * Unrecognised property names are ignored.
 */
package app.security;

import java.security.Permission;
import java.security.spec.ECParameterSpec;

import crypto.spec.DomainParameters;
import analytics2.EcSpecUtil;
import permission.ConfigurationPermission;

public class EcImplicitCa {
    public static final long maxMemory = Runtime.getRuntime().maxMemory();

    /**
     * These are the permissions checked before changing the per-thread value and the process-wide
     * value; both are scoped to SecurityProvider.PROVIDER_NAME.
     */
    public static Permission threadLocalEcPermission = new ConfigurationPermission(SecurityProvider.PROVIDER_NAME, "threadLocalEcImplicitlyCa");
    public static Permission ecPermission = new ConfigurationPermission(SecurityProvider.PROVIDER_NAME, "ecImplicitlyCa");

    /**
     * Marked volatile so a value set on one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile DomainParameters implicitCa;
    /**
     * Holds the per-thread value; each thread sees only what it set itself.
     */
    public static ThreadLocal threadLocalCa = new ThreadLocal<>();

    public static void setImplicitCaProperty(String propertyName, Object paramSpecCa) {
        SecurityManager securityManager = System.getSecurityManager();
        if (propertyName.equals("threadLocalEcImplicitlyCa")) {
            if (securityManager != null) {
                securityManager.checkPermission(threadLocalEcPermission);
            }

            DomainParameters ca = null;
            // Any non-null value that is not DomainParameters must be an ECParameterSpec; another
            // type fails with ClassCastException before anything is stored.
            if (!(paramSpecCa instanceof DomainParameters) && paramSpecCa != null) {
                ca = EcSpecUtil.convertSpec((ECParameterSpec)paramSpecCa, false);
            } else {
                ca = (DomainParameters)paramSpecCa;
            }

            // A null value removes this thread's entry instead of storing null.
            if (ca == null) {
                threadLocalCa.remove();
            } else {
                threadLocalCa.set(ca);
            }
        } else if (propertyName.equals("ecImplicitlyCa")) {
            if (securityManager != null) {
                securityManager.checkPermission(ecPermission);
            }

            // Unlike the thread-local branch, a null value is stored directly, which clears the
            // process-wide value.
            if (!(paramSpecCa instanceof DomainParameters) && paramSpecCa != null) {
                implicitCa = EcSpecUtil.convertSpec((ECParameterSpec)paramSpecCa, false);
            } else {
                implicitCa = (DomainParameters)paramSpecCa;
            }
        }
    }
}
