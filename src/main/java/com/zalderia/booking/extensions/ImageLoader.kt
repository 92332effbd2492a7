/*
 * Turns backend image ids into full urls and loads urls into image views with Picasso.
 */
package com.zalderia.booking.extensions

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.zalderia.staff.utils.config.ServerConfig
import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Image ids from the backend are files under the server's files url.
 */
object ImageLoader : KoinComponent {

    /**
     * The files url is looked up through the PreferenceManager from Koin on every call, and the id
     * is appended with no separator added.
     */
    fun buildUrl(imageId: String): String = ServerConfig.getFilesUrl(get<PreferenceManager>()) + imageId

    fun buildImageUrl(imageId: String): String = buildUrl(imageId)

    fun load(url: String?, imageView: ImageView) {
        Picasso.with(imageView.context).load(url).into(imageView)
    }
}
