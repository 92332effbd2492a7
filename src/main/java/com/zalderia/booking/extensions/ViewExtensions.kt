/*
 * Gathers small helpers for views, contexts and text: visibility switches, dp-to-pixel conversion,
 * margins, images, toasts, resource and string lookups, plurals and clickable spans. Many
 * functions are second names that only forward to one implementation, such as gone to hide or
 * setupClickableLinks to setClickablePart, so a change to the target reaches every alias. Nothing
 * is stored here; each call acts on what it is passed.
 */
package com.zalderia.booking.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zalderia.booking.BitmapUtils
import com.zalderia.booking.format.AmountFormatter2
import com.zalderia.booking.text.PluralsFormatter
import kotlin.math.roundToInt

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE takes the view out of layout, unlike makeInvisible's INVISIBLE, which keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.beGone() = hide()

fun View.gone() = hide()

fun View.visible() = show()

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Null views are skipped, so optional bindings can be passed as they are.
 */
fun show(view: View?, vararg views: View?) {
    view?.show()
    views.forEach { it?.show() }
}

fun hide(view: View?, vararg views: View?) {
    view?.hide()
    views.forEach { it?.hide() }
}

fun visible(view: View?, vararg views: View?) = show(view, *views)

fun gone(view: View?, vararg views: View?) = hide(view, *views)

/**
 * force shows the view and false hides it; with animate the given animation plays first.
 * Nothing happens when the view is already in that state.
 */
fun View.animateVisibility(animation: Animation, force: Boolean, animate: Boolean) {
    val target = if (force) View.VISIBLE else View.GONE
    // Only VISIBLE and GONE are targets, so an INVISIBLE view always counts as changed and is
    // updated.
    if (visibility == target) return
    if (animate) startAnimation(animation)
    visibility = target
}

/**
 * Uses the system density, not a context's, and keeps the fraction: 3.dp at density 2.75 is 8.25.
 */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, giving 8.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun dpToPx(dp: Int): Float = dp.dp

/**
 * Needs margin layout params, as updateLayoutParams casts the view's params to them; setTopOffset
 * below is the same call.
 */
fun View.setTopInset(inset: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = inset }

fun View.setTopOffset(offset: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = offset }

/**
 * A null side keeps its current margin; pass 0 to clear one.
 */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }

/**
 * The Int overload takes a drawable resource id; the String one loads a url through Picasso.
 */
fun loadImage(imageId: Int, imageView: ImageView) = imageView.setImageResource(imageId)

fun loadImage(url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)

fun String.toImageUrl(): String = ImageLoader.buildUrl(this)

fun Bitmap.saveToUri() = BitmapUtils.saveBitmapToUri(this)

fun inject(fragment: Fragment) = FragmentInjector.inject(fragment)

/**
 * This extension and inject(Fragment) above would have the same JVM signature, so this one gets
 * another JVM name; showToastIn below exists for the same reason.
 */
@JvmName("injectThis")
fun Fragment.inject() = FragmentInjector.inject(this)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)

/**
 * Looks a resource up by name; null or 0 when there is none.
 */
fun getResourceId(context: Context, name: String, type: String): Int? = context.getResourceId(name, type)

/**
 * getIdentifier returns 0 when nothing matches, and it looks only in this app's package.
 */
fun Context.getResourceId(name: String, type: String): Int = resources.getIdentifier(name, type, packageName)

/**
 * The pixel size of a dimension given in dp.
 */
fun Context.getDimensionPixelSize(dp: Int): Int = dpToPx(dp)

/**
 * Null when no text resource is given; args fill the string's placeholders.
 */
fun Context.resolveText(@StringRes textRes: Int?, args: Array<Any>?): String? = when {
    textRes == null -> null
    // Without args the string is returned as is, so its placeholders are left unformatted.
    args == null -> getString(textRes)
    else -> getString(textRes, *args)
}

fun formatAmount(value: Double): String = AmountFormatter.format(value)

fun formatPlurals(context: Context, @PluralsRes pluralsRes: Int, count: Int): String =
    PluralsFormatter.format(context, pluralsRes, count)

fun formatPlurals(fragment: Fragment, @PluralsRes pluralsRes: Int, count: Int): String =
    formatPlurals(fragment.requireContext(), pluralsRes, count)

fun getPluralWithEmphasis(context: Context, @PluralsRes pluralsRes: Int, @StringRes defaultRes: Int, value: Double): String =
    PluralsFormatter.format(context, pluralsRes, defaultRes, value)

/**
 * Turns a when statement into an expression, so every branch must be handled.
 */
val <T> T.exhaustive: T
    get() = this

fun Context.styleTabLayout(tabLayout: TabLayout, scrollable: Boolean) {
    // Scrollable tabs keep their own width and scroll sideways; fixed tabs share the layout's
    // width.
    tabLayout.tabMode = if (scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
}

/**
 * Makes the part of the text that equals link (or the whole text) clickable.
 */
internal fun TextView.setClickablePart(link: String?, color: Int, underline: Boolean, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    val start = if (link == null) 0 else text.indexOf(link)
    // A link missing from the text leaves the view untouched.
    if (start < 0) return
    val end = if (link == null) text.length else start + link.length
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        // Color and underline here replace the default link look for this span only.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    // Without LinkMovementMethod the TextView would not pass taps on to the span.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setupClickableLinks(link: String, color: Int, underline: Boolean, onClick: () -> Unit) =
    setClickablePart(link, color, underline, onClick)
