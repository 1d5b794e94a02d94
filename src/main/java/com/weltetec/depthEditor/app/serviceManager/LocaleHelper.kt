/*
 * Decides whether the device belongs to one of four fixed country groups: Africa, Asia, South
 * Asia, and Southeast Asia plus China. Every check uses the same two steps. It first reads the SIM
 * country ISO code from TelephonyManager, lowercases it with Locale.ROOT and looks it up in the
 * group's list. If the code is null, not listed, or any exception is thrown on the way, it checks
 * the default Locale's country the same way. A match on either source returns true. The checks
 * only read state and write nothing.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.weltetec.depthEditor.app.App
import java.util.Arrays
import java.util.Locale

object LocaleHelper {
    /**
     * Entries are two-letter ISO codes in lowercase, because every lookup lowercases its input
     * first; an uppercase entry would never match.
     */
    private var africaCountries = mutableListOf(
        "dz", "ao", "bj", "bw", "bi", "bf", "cm",
        "cv", "cf", "td", "km", "cg", "cd", "ci", "dj", "eg", "gq", "er",
        "sz", "et", "ga", "gm", "gh", "gn", "gw",
        "ke", "ls", "lr", "ly", "mg", "mw", "ml",
        "mr", "mu", "ma", "mz", "na", "ne", "ng",
        "rw", "st", "sn", "sc", "sl", "so", "za",
        "ss", "sd", "tz", "tg", "tn", "ug", "zm", "zw"
    )

    private var asianCountries: List<String> = Arrays.asList(
        "af", "am", "az", "bh", "bd", "bt", "bn", "mm",
        "kh", "cn", "ge", "in", "id", "ir", "iq",
        "il", "jp", "jo", "kz", "kr", "kw", "kg", "la", "lb", "my",
        "mv", "mn", "np", "om", "pk", "ph", "qa", "sa", "sg", "lk",
        "sy", "tj", "th", "tr", "tm", "ae", "uz", "vn", "ye"
    )

    val isAfricaRegion: Boolean
        get() {
            try {
                val tm = App.instance
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCode = tm.simCountryIso
                if (countryCode != null) {
                    val lowerCaseCountryCode = countryCode.lowercase(Locale.ROOT)
                    if (africaCountries.contains(lowerCaseCountryCode)) {
                        return true
                    }
                }
            } catch (ignore: Exception) {
            }
            val country = Locale.getDefault().country
            val lowerCaseCountryCode = country.lowercase(Locale.ROOT)
            if (africaCountries.contains(lowerCaseCountryCode)) {
                return true
            }
            return false
        }

    fun isAsiaRegion(): Boolean {
        try {
            val tm = App.instance
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = tm.simCountryIso
            if (countryCode != null) {
                val lowerCaseCountryCode = countryCode.lowercase(Locale.ROOT)
                if (asianCountries.contains(lowerCaseCountryCode)) {
                    return true
                }
            }
        } catch (ignore: Exception) {
        }
        val country = Locale.getDefault().country
        val lowerCaseCountryCode = country.lowercase(Locale.ROOT)
        if (asianCountries.contains(lowerCaseCountryCode)) {
            return true
        }
        return false
    }

    fun isSouthAsiaRegion(): Boolean {
        // The list is rebuilt on every call. All four codes also appear in asianCountries, so
        // whenever this returns true, isAsiaRegion returns true too.
        val southAsianCountries = ArrayList<String>()
        southAsianCountries.add("in")
        southAsianCountries.add("pk")
        southAsianCountries.add("bd")
        southAsianCountries.add("np")
        try {
            val tm = App.instance
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = tm.simCountryIso
            if (countryCode != null) {
                val lowerCaseCountryCode = countryCode.lowercase(Locale.ROOT)
                if (southAsianCountries.contains(lowerCaseCountryCode)) {
                    return true
                }
            }
        } catch (ignore: Exception) {
        }
        val country = Locale.getDefault().country
        val lowerCaseCountryCode = country.lowercase(Locale.ROOT)
        if (southAsianCountries.contains(lowerCaseCountryCode)) {
            return true
        }
        return false
    }

    /**
     * Unlike the other groups this one includes "cn", and it is an array, so contains here is the
     * array extension rather than a list method.
     */
    private val seaChinaCountries = arrayOf(
        "bn",  //文莱
        "kh",  //柬埔寨
        "id",  //印尼
        "la",  //老挝
        "my",  //马来西亚
        "mm",  //缅甸
        "ph",  //菲律宾
        "sg",  //新加坡
        "th",  //泰国
        "vn",  //越南
        "cn" //中国
    )

    val isSoutheastAsiaAndChinaRegion: Boolean
        get() {
            try {
                val tm = App.instance
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCode = tm.simCountryIso
                // Logs the raw SIM value before the null check and before lowercasing, so the log
                // can show null or uppercase codes.
                Log.d("LocaleHelper", "isSoutheastAsiaAndChinaRegion: $countryCode")
                if (countryCode != null) {
                    val lowerCaseCountryCode = countryCode.lowercase(Locale.ROOT)
                    if (seaChinaCountries.contains(lowerCaseCountryCode)) {
                        return true
                    }
                }
            } catch (ignore: Exception) {
            }
            val country = Locale.getDefault().country
            Log.d("LocaleHelper", "isSoutheastAsiaAndChinaRegion: $country")
            val lowerCaseCountryCode = country.lowercase(Locale.ROOT)
            if (seaChinaCountries.contains(lowerCaseCountryCode)) {
                return true
            }
            return false
        }
}
