package com.zalderia.utils.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalderia.data.push.PushPrefs
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's push messages from FCM. While the settings' push switch is on, a message's data (id, title, text and
 * number, the menu item to open) goes on the bus for MainActivity; a new token is sent as the device's push id.
 */
class AppMessagingService : FirebaseMessagingService(), KoinComponent {

    private val pushPrefs: PushPrefs by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        if (!pushPrefs.isEnabled) return
        val data = message.data
        MainThreadSubjectHolder.getInstance()
            .post(ReservationState.SlotDetails(data["id"], data["title"], data["text"], data["number"]?.toIntOrNull()))
    }

    override fun onNewToken(token: String) {
        CoroutineScope(Dispatchers.IO).launch { pushPrefs.sendPushId(PushIdRequest(token, "android"), object : RequestErrorHandler {}) }
    }
}
