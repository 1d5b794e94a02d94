/*
 * Handles DataStore corruption by returning the value the supplied function builds from the
 * CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class DataProducerWrapper<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
