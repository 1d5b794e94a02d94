/*
 * Lets AppInstance return whatever CategoryNavState.getInstance() provides.
 */
package app.core

fun AppInstance.getAppService(): CategoryNavState {
    return CategoryNavState.getInstance()
}
