/*
 * Builds logging payloads with the Play Billing builders. Each factory fills a builder and returns
 * the built message. On any exception it logs under the "BillingLogger" tag and returns null, so
 * callers must handle a missing payload.
 */
package app.billing2;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.zzal;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

public final class LoggingPayloads {

    public static final int defaultCode = 0;

    static {
        // Reading the field makes sure LoggingDefaults is initialized first.
        zzal defaults = LoggingDefaults.values;
    }

    /**
     * The inner result builder takes result.b(), result.a() and detailCode. It is then attached to
     * the outer builder, which also carries eventCode. A null result lands in the catch and yields
     * null.
     */
    public static zzga createLogPayload(int detailCode, int eventCode, a_2 result) {
        try {
            zzfz builder = zzga.zzy();
            zzgg resultBuilder = zzgk.zzy();
            resultBuilder.zzn(result.b());
            resultBuilder.zzm(result.a());
            resultBuilder.zzo(detailCode);
            builder.zzl(resultBuilder);
            builder.zzn(eventCode);
            return (zzga) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * Works like createLogPayload but also records message. A null message is skipped rather than
     * set, so the payload simply has no message.
     */
    public static zzga createLogPayloadWithMessage(int detailCode, int eventCode, a_2 result, String message) {
        try {
            zzgg resultBuilder = zzgk.zzy();
            resultBuilder.zzn(result.b());
            resultBuilder.zzm(result.a());
            resultBuilder.zzo(detailCode);
            if (message != null) {
                resultBuilder.zzl(message);
            }
            zzfz builder = zzga.zzy();
            builder.zzl(resultBuilder);
            builder.zzn(eventCode);
            return (zzga) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * The payload carries only the given code.
     */
    public static zzge createResponseLogPayload(int code) {
        try {
            zzgd builder = zzge.zzy();
            builder.zzm(code);
            return (zzge) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
