/*
 * Runs Google sign-in through Credential Manager and stores the resulting ID token as the account
 * id. signIn builds the clients on first use, remembers the activity and callback, shows a loading
 * dialog and asks for a Google ID credential in a main-thread coroutine. handleCredentialResponse
 * extracts the token, and onSignInResult stores it, shows a toast, calls the callback once and
 * hides the dialog. isLoggedIn and the getters read back whatever UserDataStore holds.
 */
package com.weltetec.depthEditor.app.serviceManager.billing

import app.core2.UserDataStore
import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import app.util2.ContextUtils
import androidx.credentials.exceptions.GetCredentialException
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import toast.ToastUtil
import purchase2.LoadingDialog

/**
 * These static fields hold an activity weakly and hold a dialog created from an activity, so the
 * lint warning about static context leaks is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object BillingConfig {
    /**
     * Both clients stay null until initCredentialClients builds them, and are then reused for
     * every later sign-in.
     */
    private var credentialManager: CredentialManager? = null
    private var signInClient: GetGoogleIdOption? = null
 
    /**
     * Client ID(服务器端)，用来生成当前登录用户的 Id Token
     */
    private const val serverClientId =
        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    /**
     * The activity is held weakly so the object does not keep a finished activity alive;
     * onSignInResult reads it only to dismiss the dialog.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only one pending callback is kept: a second signIn before the first result replaces it, and
     * the first caller is then never called.
     */
    private var signInCallback: com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig.SignInCallback? = null
    
    /**
     * 登录信息回调
     */
    fun interface SignInCallback {
        fun onResult(success: Boolean)
    }

    /**
     * 获取当前已登录的token
     */
    fun getStoredToken(): String {
        // Returns the account id, which onSignInResult sets to the Google ID token after a
        // successful sign-in.
        return UserDataStore.getAccountId()
    }


    /**
     * 获取当前已登录的用户 id
     */
    fun getStoredUserId(): String {
        return UserDataStore.getUserId()
    }

    /**
     * 处理登录响应
     */
    private fun handleCredentialResponse(result: GetCredentialResponse) {
        when (val credential = result.credential) {
            is CustomCredential -> {
                // Only a custom credential of the Google ID token type is parsed; if createFrom
                // throws on its data, the error is printed and the attempt is reported as a
                // failure, like any other credential type.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        val idToken = googleIdTokenCredential.idToken // 用户token
                        onSignInResult(idToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onSignInResult(null)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    onSignInResult(null)
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                onSignInResult(null)
            }
        }
    }

    fun isLoggedIn(): Boolean {
        // True only when the stored token is non-null and non-empty, because TextUtils.isEmpty
        // treats null the same as empty.
        return !TextUtils.isEmpty(getStoredToken())
    }


    /**
     * 启动登录流程。
     * [activity] 启动登录界面，为null时直接返回
     * [cb] 登录信息回调，在主线程回调
     */
    fun signIn(activity: Activity?, cb: com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig.SignInCallback?) {
        // With no activity, or if a client is missing, it returns without showing the dialog or
        // calling cb.
        if (activity == null) return
        initCredentialClients()
        if (signInClient == null || credentialManager == null) {
            return
        }
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInClient!!)
            .build()

        // The activity and callback are stored before the coroutine starts so that onSignInResult,
        // which runs later, can find both.
        activityRef = WeakReference(activity)
        //验证信息传给结果处理者
        signInCallback = cb
        //显示loading
        showLoading(true, activity)
        // MainScope runs on the main thread, so the callback and dialog work in onSignInResult run
        // there too; getCredential suspends while the system sign-in UI is open.
        MainScope().launch {
            try {
                // 尝试使用凭据管理器登录
                val result = credentialManager!!.getCredential(
                    context = activity,
                    request = request
                )

                handleCredentialResponse(result)
            } catch (e: GetCredentialException) {
                Log.e("NewGPAccountHelper", "login: $e")
                onSignInResult(null)
            }
        }
    }
 
 
    private fun onSignInResult(id: String?) {
        // The callback is cleared before it is invoked, so a repeated result cannot call it twice.
        val callback = signInCallback
        signInCallback = null
        // A null or empty token counts as failure: the cancel toast is shown, cb gets false and
        // the stored account id is left unchanged.
        if (id.isNullOrEmpty()) {
            ToastUtil.showTextRes(R.string.ultra_hd_sign_in_dialog_cancel_toast)
            callback?.onResult(false)
        } else {
            UserDataStore.setAccountId(id)
            ToastUtil.showTextRes(R.string.ultra_hd_sign_in_dialog_success_toast)
            callback?.onResult(true)
        }
        // With show set to false this only dismisses the dialog; the activity argument plays no
        // part in that.
        showLoading(false, activityRef.get())
    }

    fun initCredentialClients() {
        // Each client is built only once; the credential manager is created from the application
        // instance rather than from an activity.
        if (signInClient == null)
            signInClient = GetGoogleIdOption.Builder().setServerClientId(serverClientId).build()
        if (credentialManager == null)
            credentialManager = CredentialManager.create(App.instance)
    }

    private fun showLoading(show: Boolean, activity1: Activity?) {
        // A failed dismiss is logged, and the reference is cleared anyway.
        if (!show && loadingDialog != null) {
            try {
                loadingDialog!!.dismiss()
            } catch (e: Exception) {
                Log.e("TAG", "showLoading: ", e)
            }
            loadingDialog = null
        }
        // Example: show true with no dialog creates one for the activity and shows it, and a
        // second show true reuses that dialog; an unavailable activity skips both steps.
        if (!ContextUtils.isActivityUnavailable(activity1)) {
            if (show && loadingDialog == null) {
                loadingDialog = LoadingDialog(activity1!!)
            }
            if (show) {
                loadingDialog!!.show()
            }
        }
    }
}
