/*
 * Runs one social login per launch. onResume reads the "intentNetwork" extra, removes it so later
 * resumes do not restart login, and starts a VK or Facebook login. Results return through
 * onActivityResult to the VK SDK, with a callback built from socialCallback, or to the Facebook
 * CallbackManager. Success returns RESULT_OK with the SocialInfo under "SocialResponse"; error
 * finishes without a result.
 */
package com.zalderia.ui.activities

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.zalderia.App
import com.zalderia.menu.BaseActivity
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.social.SocialLoginHelper
import com.facebook.CallbackManager
import com.facebook.appevents.AppEventsLogger
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKScope

class OAuthActivity : BaseActivity() {

    override val toolbar: Toolbar? = null
    private var socialNetwork: SocialNetwork? = null
    private var facebookCallbackManager: CallbackManager? = null
    private var socialCallback: SocialLoginHelper.SocialLoginCallback? = null

    private fun startSocialLogin() {

        // Built before the switch so onActivityResult can use it; any other network starts nothing
        // and leaves the activity open.
        socialCallback = object : SocialLoginHelper.SocialLoginCallback {
            override fun onSuccess(network: SocialNetwork, socialInfo: SocialInfo) {
                val intent = Intent()
                intent.putExtra("SocialResponse", socialInfo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onError(network: SocialNetwork) {
                Log.d("BMS_Service", "Auth failed for $network")
                finish()
            }
        }

        when (socialNetwork) {
            SocialNetwork.VK -> VK.login(this, listOf(VKScope.WALL, VKScope.PHONE, VKScope.EMAIL))
            SocialNetwork.FACEBOOK -> {
                facebookCallbackManager = CallbackManager.Factory.create()
                SocialLoginHelper.login(this, facebookCallbackManager!!, socialCallback!!)
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (socialNetwork) {
            SocialNetwork.VK -> {
                val vkCallback = SocialLoginHelper.createVkCallback(socialCallback!!)
                // The result is consumed when the VK SDK handles it; otherwise it goes on to
                // super.
                if (data != null && VK.onActivityResult(requestCode, resultCode, data, vkCallback)) {
                    return
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
            SocialNetwork.FACEBOOK -> {
                // Set in startSocialLogin; unlike the VK branch, super is always called
                // afterwards.
                facebookCallbackManager!!.onActivityResult(requestCode, resultCode, data)
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> Unit
        }
    }

    public override fun onResume() {
        super.onResume()
        // Paired with deactivateApp in onPause.
        AppEventsLogger.activateApp(App.getInstance())
        if (intent.hasExtra("intentNetwork")) {
            socialNetwork = intent.getSerializableExtra("intentNetwork") as SocialNetwork
            intent.removeExtra("intentNetwork")
            startSocialLogin()
        }
    }

    override fun onPause() {
        AppEventsLogger.deactivateApp(this)
        super.onPause()
    }
}
