/*
 * Stores account, user and purchase strings in an MMKV instance with id "user_data", opened lazily
 * on first use and shared by every static accessor.
 */
package app.core2;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class UserDataStore {

    public static MMKV storage;

    public UserDataStore() {
        initStorage();
    }

    /**
     * Synchronized so concurrent first calls open the store once; if opening throws, the error is
     * logged and storage stays null.
     */
    public static synchronized void initStorage() {
        if (storage == null) {
            try {
                storage = MMKV.mmkvWithID("user_data");
            } catch (Exception e) {
                Log.e("UserDataStore", "Failed to open user_data storage", e);
            }

        }
    }

    public static String getAccountId() {
        if (storage == null) {
            initStorage();
        }

        return storage.getString("account_id", "");
    }

    public static void setAccountId(String accountId) {
        if (storage == null) {
            initStorage();
        }
        storage.putString("account_id", accountId);
    }

    public static String getUserId() {
        if (storage == null) {
            initStorage();
        }
        // On first call, a random UUID with dashes removed (32 hex characters) plus the current
        // milliseconds is saved; reading it back returns that timestamped string, which later
        // calls keep returning.
        String userId = storage.getString("user_id", "");

        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
            storage.putString("user_id", userId + System.currentTimeMillis());
        }

        return storage.getString("user_id", "");
    }


    public static void setPurchaseInfo(String purchaseInfo) {
        if (storage == null) {
            initStorage();
        }
        storage.putString("purchase_frontend_info", purchaseInfo);
    }

    public static String getPurchaseInfo() {
        if (storage == null) {
            initStorage();
        }
        return storage.getString("purchase_frontend_info", "");
    }
}
