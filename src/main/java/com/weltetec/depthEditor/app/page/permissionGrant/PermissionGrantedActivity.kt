/*
 * Shows the permission screen and forwards its work to PermissionGrantedContext, the current page
 * context of that type. Event type 1 sets the content view, wires the click listeners and draws
 * the checkboxes, while type 5 only redraws them. Each clickable view goes through a companion
 * helper into initViewClickListener, which picks the context's request by view, and permission
 * results from the system pass straight to the context.
 */
package com.weltetec.depthEditor.app.page.permissionGrant

import android.os.Bundle
import android.view.View
import ui.page.BaseActivity
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityPermissionGrantedBinding

class PermissionGrantedActivity : BaseActivity() {


    /**
     * Lazy, so the layout is inflated on first use.
     */
    val binding by lazy { inflateBinding(this) }

    /**
     * Null until onCreate finds the matching page context; every later call goes through ?. so a
     * missing context is skipped.
     */
    var pageContext: PermissionGrantedContext? = null

    fun setupClickListeners() {
        binding.clCameraPermissionContainer.setOnClickListener { onCameraClicked(this, it) }
        binding.clMicrophonePermissionContainer.setOnClickListener { onMicrophoneClicked(this, it) }
        binding.clPhotoPermissionContainer.setOnClickListener { onPhotoClicked(this, it) }
        binding.clLocationPermissionContainer.setOnClickListener { onLocationClicked(this, it) }
        binding.tvContinue.setOnClickListener { onContinueClicked(this, it) }
        // States are refreshed here so that the refreshCheckBoxes call that follows in the type 1
        // branch draws current grants.
        pageContext?.refreshPermissionStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext = PageNavigator.getInstance().getCurrentPageOf(PermissionGrantedContext::class.java)
        // Without a page context the screen has nothing to drive, so it closes at once.
        if (pageContext == null) {
            finish()
            return
        }

        pageContext?.onActivityCreated(this, savedInstanceState);

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pageContext?.handlePermissionResult(requestCode, permissions, grantResults);
    }

    override fun onReceiveEvent(event: Event?) {
        when (event?.type) {
            1 -> {
                setContentView(binding.root)
                setupClickListeners()
                refreshCheckBoxes()
            }
            5 -> {
                refreshCheckBoxes()
            }
        }
    }

    fun initViewClickListener(view: View) {
        pageContext?.run {
            // Matches the clicked view against the bound views; a view that is not listed does
            // nothing.
            when (view) {
                binding.clCameraPermissionContainer -> {
                    requestCameraPermission();
                }
                binding.clPhotoPermissionContainer -> {
                    requestPhotoPermission();
                }
                binding.clMicrophonePermissionContainer -> {
                    requestMicrophonePermission();
                }
                binding.clLocationPermissionContainer -> {
                    requestLocationPermission()
                }
                binding.tvContinue -> {
                    onContinueClick()
                }
            }
        }
    }

    fun refreshCheckBoxes() {
        pageContext?.run {
            // Selected means the permission was asked for or granted (state not 0), and activated
            // means granted. Example: a denied camera (-1) is selected but not activated.
            binding.ivCameraCheckBox.isSelected = cameraState != 0
            binding.ivCameraCheckBox.isActivated = cameraState == 1
            binding.ivPhotoCheckBox.isSelected = photoState != 0
            binding.ivPhotoCheckBox.isActivated = photoState == 1
            binding.ivMicrophoneCheckBox.isSelected = microphoneState != 0
            binding.ivMicrophoneCheckBox.isActivated = microphoneState == 1
            binding.ivLocationCheckBox.isSelected = locationState != 0
            binding.ivLocationCheckBox.isActivated = locationState == 1
        }
    }

    companion object {
        /**
         * Each click helper just forwards the view to initViewClickListener.
         */
        @JvmStatic
        fun inflateBinding(activity: PermissionGrantedActivity): ActivityPermissionGrantedBinding {
            return ActivityPermissionGrantedBinding.inflate(activity.layoutInflater)
        }

        @JvmStatic
        fun onContinueClicked(activity: PermissionGrantedActivity, view: View) {
            activity.initViewClickListener(view)
        }

        @JvmStatic
        fun onCameraClicked(activity: PermissionGrantedActivity, view: View) {
            activity.initViewClickListener(view)
        }

        @JvmStatic
        fun onMicrophoneClicked(activity: PermissionGrantedActivity, view: View) {
            activity.initViewClickListener(view)
        }

        @JvmStatic
        fun onPhotoClicked(activity: PermissionGrantedActivity, view: View) {
            activity.initViewClickListener(view)
        }

        @JvmStatic
        fun onLocationClicked(activity: PermissionGrantedActivity, view: View) {
            activity.initViewClickListener(view)
        }
    }
}
