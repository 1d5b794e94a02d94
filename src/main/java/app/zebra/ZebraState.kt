/*
 * Wraps the zebra settings stored in CameraPrefs, which are the correct, under and over exposure
 * levels and a zebra type, and moves the levels in steps of 5 within fixed bounds. The step, reset
 * and select methods write through CameraPrefs and then dispatch a pause event on the page
 * context. The plain setters do not notify. The active flag lives only in this object, while the
 * values persist in the preferences.
 */
package app.zebra

import analytics.PhotoTracker
import app.camera.prefs.CameraPrefs
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

class ZebraState(
    private val pageContext: BaseCameraSettingPageContext
) {
    private var active = false

    fun getCorrectValue(): Int {
        return CameraPrefs.getZebraCorrectExposure()
    }

    fun getUnderValue(): Int {
        return CameraPrefs.getZebraUnderExposure()
    }

    fun getOverValue(): Int {
        return CameraPrefs.getZebraOverExposure()
    }

    fun getZebraType(): Int {
        return CameraPrefs.getZebraType()
    }

    fun setCorrectValue(value: Int) {
        CameraPrefs.setZebraCorrectExposure(value)
    }

    fun setOverValue(value: Int) {
        CameraPrefs.setZebraOverExposure(value)
    }

    fun setUnderValue(value: Int) {
        CameraPrefs.setZebraUnderExposure(value)
    }

    fun setZebraType(value: Int) {
        CameraPrefs.setZebraType(value)
    }

    /**
     * 70, 95 and 10 are the values the matching reset methods write, so each check is true
     * whenever the stored value differs from its reset value.
     */
    fun hasCorrectChanged(): Boolean {
        return getCorrectValue() != 70
    }

    fun hasOverChanged(): Boolean {
        return getOverValue() != 95
    }

    fun hasUnderChanged(): Boolean {
        return getUnderValue() != 10
    }

    fun activate() {
        // This guard and the one in deactivate make repeated calls no-ops, so neither the event
        // nor the tracking call fires twice.
        if (active) return
        active = true
        notifyChanged()
        PhotoTracker.trackMarbleTextureEnter()
    }

    fun isActive(): Boolean {
        return active
    }

    fun deactivate() {
        if (!active) return
        active = false
        notifyChanged()

        // Tracking records the type in effect on exit; type values other than 1 and 2 record
        // nothing.
        if (getZebraType() == 1) {
            PhotoTracker.trackMarbleTextureSelect1()
        } else if (getZebraType() == 2) {
            PhotoTracker.trackMarbleTextureSelect2()
        }
    }

    /**
     * These bounds match the guards in the step methods: correct runs from 0 to 100, over from 50
     * to 100, and under from 0 to 50.
     */
    fun isCorrectNotZero(): Boolean {
        return getCorrectValue() != 0
    }

    fun isCorrectNotMax(): Boolean {
        return getCorrectValue() != 100
    }

    fun isOverNotMin(): Boolean {
        return getOverValue() != 50
    }

    fun isOverNotMax(): Boolean {
        return getOverValue() != 100
    }

    fun isUnderNotZero(): Boolean {
        return getUnderValue() != 0
    }

    fun isUnderNotMax(): Boolean {
        return getUnderValue() != 50
    }

    fun isZebra1(): Boolean {
        return getZebraType() == 1
    }

    fun isZebra2(): Boolean {
        return getZebraType() == 2
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun decreaseCorrect() {
        // From the reset value 70, steps of 5 land exactly on 0 and 100, for example 70, 75 and on
        // to 100. After that, increaseCorrect returns without a write or an event.
        if (getCorrectValue() <= 0) return
        setCorrectValue(getCorrectValue() - 5)
        notifyChanged()
    }

    fun resetCorrect() {
        // Resets always notify, even when the value already equals its default.
        setCorrectValue(70)
        notifyChanged()
    }

    fun increaseCorrect() {
        if (getCorrectValue() >= 100) return
        setCorrectValue(getCorrectValue() + 5)
        notifyChanged()
    }

    fun decreaseOver() {
        // Over stays between 50 and 100. From 95, one increase gives 100 and further increases do
        // nothing, while decreases stop at 50.
        if (getOverValue() <= 50) return
        setOverValue(getOverValue() - 5)
        notifyChanged()
    }

    fun resetOver() {
        setOverValue(95)
        notifyChanged()
    }

    fun increaseOver() {
        if (getOverValue() >= 100) return
        setOverValue(getOverValue() + 5)
        notifyChanged()
    }

    fun decreaseUnder() {
        if (getUnderValue() <= 0) return
        setUnderValue(getUnderValue() - 5)
        notifyChanged()
    }

    fun resetUnder() {
        setUnderValue(10)
        notifyChanged()
    }

    fun increaseUnder() {
        // From the reset value 10, under reaches 50 after eight increases and 0 after two
        // decreases.
        if (getUnderValue() >= 50) return
        setUnderValue(getUnderValue() + 5)
        notifyChanged()
    }

    fun selectZebra(type: Int) {
        // The type is stored unchecked; only 1 and 2 are recognised by isZebra1, isZebra2 and the
        // tracking in deactivate.
        setZebraType(type)
        notifyChanged()
    }
}
