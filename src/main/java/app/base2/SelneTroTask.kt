/*
 * Is built from a page navigator and offers a release call.
 */
package app.base2

import app.core2.PageNavigator

class SelneTroTask(context: PageNavigator) {
    fun release() {

    }
}
