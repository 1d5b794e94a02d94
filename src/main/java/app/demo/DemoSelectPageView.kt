/*
 * Shows and hides a demo-selection overlay driven by a DemoSelectPresenter. refresh is the entry
 * point: on an event of type 1 it asks the presenter to recompute visibility, then either detaches
 * the overlay and drops its binding when the presenter is not showing, or makes sure it is
 * inflated and calls onUpdate. onInflated loads the two preview images from assets and routes
 * clicks to handleClick, which maps each view to a presenter action. onUpdate mirrors the
 * presenter's loading state into overlayHelper.
 */
package app.demo

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import app.tune.dialog.SizedLoadingView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.weltetec.depthEditor.databinding.ActivityDemoSelectBinding
import ui.page.BaseActivity
import ui.page.PageController

class DemoSelectPageView<T : BaseActivity?> : PageController<ActivityDemoSelectBinding, DemoSelectPresenter<T>>(
    ActivityDemoSelectBinding::class.java) {

    /**
     * Loading indicator fed from the presenter's demoHelper in onUpdate.
     */
    val overlayHelper: SizedLoadingView = SizedLoadingView()

    companion object {

        // Does nothing, but registering it makes clContainer clickable, so taps on it are consumed
        // rather than reaching views beneath.
        private fun onContainerClick(view: View?) {

        }
    }

    override fun onInflated(event: Event, root: ViewGroup) {
        // Each image is decoded synchronously from assets on the calling thread before Glide
        // receives the Bitmap.
        binding?.let { binding ->
            Glide.with(binding.ivDemo1).load(
                BitmapFactory.decodeStream(
                    App.instance.assets.open(NewUserDemoManager.instance.demoImagePath))
            ).into(binding.ivDemo1)
            Glide.with(binding.ivDemo2).load(
                BitmapFactory.decodeStream(
                    App.instance.assets.open("home/demo/demo\u98ce\u666f.jpg"))
            ).into(binding.ivDemo2)
            // All four targets share handleClick, which tells them apart by view identity.
            binding.ivDemo1.setOnClickListener(::handleClick)
            binding.ivDemo2.setOnClickListener(::handleClick)
            binding.clContainer.setOnClickListener(::onContainerClick)
            binding.cvGoToAlbum.setOnClickListener(::handleClick)
            binding.ivBack.setOnClickListener(::handleClick)
        }
    }

    override fun onUpdate(event: Event, root: ViewGroup) {
        pageModel?.let { model ->
            overlayHelper.setState(model.demoHelper)
            // refresh reaches this only after ensureInflated; called with no binding, binding!!
            // throws.
            overlayHelper.onEvent(event, binding!!.root)
        }
    }

    override fun refresh(event: Event, root: ViewGroup) {
        // Nothing happens until a presenter is attached.
        if (pageModel == null) return
        // Only type-1 events recompute visibility; other events reuse the presenter's last
        // demoVisible value.
        if (event?.type == 1) {
            pageModel?.updateDemoVisibility()
        }
        pageModel!!.let { model ->
            if (!model.isShowing()) {
                // The view is removed before the binding is dropped, so a later showing refresh
                // starts with no binding.
                root?.removeView(binding?.root)
                binding = null
                return
            }

            ensureInflated(event, root)
            onUpdate(event, root)
        }
    }

    fun handleClick(view: View?) {
        binding?.let { binding ->
            pageModel?.let { model ->
                when (view) {
                    binding.ivDemo1 -> model.openDemo1()
                    binding.ivDemo2 -> model.openDemo2()
                    binding.cvGoToAlbum -> model.goToAlbum()
                    // Back dismisses the presenter's page context.
                    binding.ivBack -> model.pageContext.dismiss()
                }
            }
        }
    }
}
