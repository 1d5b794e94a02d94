package uiutil

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Reads a parameter's name in a fixed locale, so that the statistics get the same text whatever
 * language the app shows.
 */
object ParamNameFormatter {

    fun format(context: Context, resId: Int, locale: Locale): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config).getString(resId)
    }
}
