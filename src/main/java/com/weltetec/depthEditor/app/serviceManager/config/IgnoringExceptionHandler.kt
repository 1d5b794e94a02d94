package com.weltetec.depthEditor.app.serviceManager.config

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * SupervisorJob plus this handler keep one failed load from cancelling the loader's scope, so
 * later loads still run.
 */
class IgnoringExceptionHandler(
        private val loader: AssetConfigLoader<*>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Exceptions from the load coroutine are swallowed; a read or parse failure is caught by the
     * load itself, which answers the callback with null and keeps dataList's previous value.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
