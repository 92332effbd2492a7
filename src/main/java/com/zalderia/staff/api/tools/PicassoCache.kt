package com.zalderia.staff.api.tools

import android.content.Context
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/** The one Picasso of the app and the rounding of gift card pictures. */
object PicassoCache {

    fun getPicassoInstance(context: Context): Picasso = PicassoTrustAll.getInstance(context)

    fun getRoundTransformation(): Transformation =
        RoundedTransformationBuilder().cornerRadiusDp(8f).oval(false).build()
}
