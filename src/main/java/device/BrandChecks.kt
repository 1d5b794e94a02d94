/*
 * Internal top-level flags that compare the lowercased Build.MANUFACTURER with fixed maker names,
 * reading it again on each access.
 */
package device

import android.os.Build

internal val isXiaomi get() = Build.MANUFACTURER.lowercase() == "xiaomi"
internal val isHuawei get() = Build.MANUFACTURER.lowercase() == "huawei"
internal val isHonor get() = Build.MANUFACTURER.lowercase() == "honor"
internal val isOppo get() = Build.MANUFACTURER.lowercase() == "oppo"
internal val isVivo get() = Build.MANUFACTURER.lowercase() == "vivo"
internal val isOnePlus get() = Build.MANUFACTURER.lowercase() == "oneplus"
internal val isSamsung get() = Build.MANUFACTURER.lowercase() == "samsung"
internal val isTianyi get() = Build.MANUFACTURER.lowercase() == "tianyi"
