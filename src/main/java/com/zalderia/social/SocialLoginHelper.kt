/*
 * Drives Facebook and VK sign-in and reports the outcome through SocialLoginCallback as a
 * SocialInfo or an error for the network. For Facebook, login registers a callback on the caller's
 * CallbackManager and starts the login, and a Graph me request then fetches the profile fields.
 * For VK, the caller passes the VKAuthCallback from createVkCallback to the VK SDK, and a
 * successful login runs a profile request through VK.execute. Both paths map responses with the
 * SocialInfoMapper extensions, and a cancel, failure or error is reported only as onError with the
 * network.
 */
package com.zalderia.social

import android.os.Bundle
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.ui.activities.OAuthActivity
import com.zalderia.social.vk.request.accountGetProfileInfoBms
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.sdk.api.account.AccountService

object SocialLoginHelper {

    interface SocialLoginCallback {
        fun onSuccess(network: SocialNetwork, socialInfo: SocialInfo)
        fun onError(network: SocialNetwork)
    }

    /**
     * The callback is registered before logInWithReadPermissions so that the result delivered to
     * callbackManager reaches it; the activity must forward its activity results to this same
     * callbackManager.
     */
    fun login(activity: OAuthActivity, callbackManager: CallbackManager, callback: SocialLoginCallback) {
        // Turns on request logging in the Facebook SDK for the whole process.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
        LoginManager.getInstance()
            .registerCallback(callbackManager, FacebookLoginCallback(callback))
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    /**
     * Does not start a login; the returned callback takes effect only once it is handed to the VK
     * SDK's result handling.
     */
    fun createVkCallback(callback: SocialLoginCallback): VKAuthCallback {
        return VkLoginCallback(callback)
    }

    private class VkLoginCallback(private val callback: SocialLoginCallback) : VKAuthCallback {

        /**
         * The status code is dropped, so callers learn only that VK failed.
         */
        override fun onLoginFailed(status: Int) {
            callback.onError(SocialNetwork.VK)
        }

        /**
         * The login token carries no profile, so account.getProfileInfo is requested and its
         * result is combined with the token.
         */
        override fun onLogin(token: VKAccessToken) {
            val request = AccountService().accountGetProfileInfoBms()
            VK.execute(request, object : VKApiCallback<AccountUserSettingsResponse> {
                override fun fail(error: Exception) {
                    callback.onError(SocialNetwork.VK)
                }

                override fun success(result: AccountUserSettingsResponse) {
                    val socialInfo = result.toSocialInfo(token)
                    callback.onSuccess(SocialNetwork.VK, socialInfo)
                }
            })
        }
    }

    private class FacebookLoginCallback(private val callback: SocialLoginCallback) :
        FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            // The lambda's JSONObject is unused and fields are read from the response instead; a
            // null response with no error produces an empty SocialInfo and still counts as a
            // success.
            val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                if (response?.error != null) {
                    callback.onError(SocialNetwork.FACEBOOK)
                } else {
                    val socialInfo = response?.toSocialInfo(loginResult) ?: SocialInfo()
                    callback.onSuccess(SocialNetwork.FACEBOOK, socialInfo)
                }
            }

            // Without an explicit fields list, the Graph me request returns only its default
            // fields, so names and email are requested here.
            val parameters = Bundle()
            parameters.putString("fields", "id,first_name,last_name,email")
            request.parameters = parameters
            request.executeAsync()
        }

        /**
         * A cancel is reported in the same way as a failure.
         */
        override fun onCancel() {
            callback.onError(SocialNetwork.FACEBOOK)
        }

        override fun onError(exception: FacebookException) {
            callback.onError(SocialNetwork.FACEBOOK)
        }
    }
}
