package effect

import app.camera.effect.DalroLorRenderModel
import app.camera.effect.isVipCamera

/**
 * Whether a DSLR photo uses VIP content: a VIP camera, or a flash beyond the free settings.
 * PhotoSaveCoroutine asks this before it saves for a user without a subscription.
 */
fun isFlashRestricted(model: DalroLorRenderModel): Boolean = isVipCamera(model) || hasFlashIntensity(model)

/**
 * Whether the DSLR photo's flash is a VIP one (a VIP style, or power, colour or scattering moved
 * off the free values, as FlashModel.isEditFree reads them); a camera's free tries don't cover it.
 */
fun hasFlashIntensity(model: DalroLorRenderModel): Boolean = !model.cameraFlashModel.isEditFree()
