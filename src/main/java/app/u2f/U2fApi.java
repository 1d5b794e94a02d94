/*
 * Holds static Google Play services FIDO U2F definitions (a client key, the Api built with it, and
 * a codec instance) and creates a U2fClient for an Activity.
 */
package app.u2f;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.fido.zzaa;
import com.google.android.gms.internal.fido.zzab;
import da.U2fClient;

public class U2fApi {
  public static final Api.ClientKey clientKey = new Api.ClientKey<>();
  public static final Api API = new Api<>("Fido.U2F_ZERO_PARTY_API", new zzab(), U2fApi.clientKey);
  public static final zzaa protocolCodec = new zzaa();

  public static U2fClient createClient(Activity activity) {
    return new U2fClient(activity);
  }
}
