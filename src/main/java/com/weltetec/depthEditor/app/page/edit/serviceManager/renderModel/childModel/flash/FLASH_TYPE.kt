/*
 * Flash kinds that FlashModel checks when judging and resetting the edit-free state.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

enum class FLASH_TYPE {
    NONE,
    BRIGHT,
    NIGHT,
    STANDARD,
    BRIGHT_DIGITAL,
    DARK_DIGITAL
}
