package com.zalderia.social

import android.os.Bundle
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.ui.activities.OAuthActivity
import com.zalderia.social.vk.request.accountGetProfileInfoBms
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.e_2
import com.facebook.g_2
import com.facebook.h_2
import com.facebook.n

object SocialLoginHelper {

    interface SocialLoginCallback {
        fun onSuccess(network: SocialNetwork, socialInfo: SocialInfo)
        fun onError(network: SocialNetwork)
    }

    fun login(activity: OAuthActivity, callbackManager: e_2, callback: SocialLoginCallback) {
        h_2.c(n.REQUESTS)
        com.facebook.login.g_2.e()
            .r(callbackManager, FacebookLoginCallback(callback))
        com.facebook.login.g_2.e()
            .m(activity, listOf("public_profile", "email"))
    }

    fun createVkCallback(callback: SocialLoginCallback): g.l.a.a.t.b {
        return VkLoginCallback(callback)
    }

    private class VkLoginCallback(private val callback: SocialLoginCallback) : g.l.a.a.t.b {

        override fun a(status: Int) {
            callback.onError(SocialNetwork.VK)
        }

        override fun b(token: g.l.a.a.t.a) {
            val request = g.l.b.a.b.a().accountGetProfileInfoBms()
            g.l.a.a.d.b(request, object : g.l.a.a.f_2<AccountUserSettingsResponse> {
                override fun a(error: Exception) {
                    callback.onError(SocialNetwork.VK)
                }

                override fun b(result: AccountUserSettingsResponse) {
                    val socialInfo = result.toSocialInfo(token)
                    callback.onSuccess(SocialNetwork.VK, socialInfo)
                }
            })
        }
    }

    private class FacebookLoginCallback(private val callback: SocialLoginCallback) :
        g_2<com.facebook.login.h_2> {

        override fun onSuccess(loginResult: com.facebook.login.h_2) {
            val request = GraphRequest.s.x(loginResult.a()) { `object`, response ->
                val socialInfo = response?.toSocialInfo(loginResult) ?: SocialInfo()
                callback.onSuccess(SocialNetwork.FACEBOOK, socialInfo)
            }

            val parameters = Bundle()
            parameters.putString("fields", "id,first_name,last_name,email")
            request.C(parameters)
            request.k()
        }

        override fun e() {
            callback.onError(SocialNetwork.FACEBOOK)
        }

        override fun a(exception: FacebookException) {
            callback.onError(SocialNetwork.FACEBOOK)
        }
    }
}
