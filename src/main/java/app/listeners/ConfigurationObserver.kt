/*
 * Contract for registering and removing consumers that receive Configuration values.
 */
package app.listeners

import android.content.res.Configuration
import app.pool2.Consumer

interface ConfigurationObserver {
    fun addConfigurationListener(listener: Consumer<Configuration>)

    fun removeConfigurationListener(listener: Consumer<Configuration>)
}
