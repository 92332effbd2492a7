/*
 * Shows one drawable in a pager page, sized either from its own dimensions or scaled to a given
 * width, and forwards touches and clicks on it to callbacks set by the owner. The callbacks are
 * read only in onViewCreated, so setOnTouchCallback and setOnClickCallback must be called before
 * the view is created to take effect.
 */
package com.zalderia.ui.mainscreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.PagerItemBinding as MainPagerItemBinding
import kotlin.math.abs
import kotlin.math.roundToInt

class MainPagerItemFragment : Fragment(R.layout.main_pager_item) {

	companion object {

		fun newInstance(@DrawableRes image: Int, actualWidth: Int): MainPagerItemFragment =
			MainPagerItemFragment().apply {
				arguments = Bundle().apply {
					putInt("arg_tag", image)
					putInt("arg_actual_width", actualWidth)
				}
			}
	}

	//--------------------------------------------------------------------------------------------------
	// Binding
	//--------------------------------------------------------------------------------------------------
	private val binding: MainPagerItemBinding by viewBinding(MainPagerItemBinding::bind)

	private var onTouchCallback: ((Boolean) -> Unit)? = null

	private var onClickCallback: (() -> Unit)? = null

	fun setOnClickCallback(callback: () -> Unit) {
		this.onClickCallback = callback
	}

	fun setOnTouchCallback(callback: (Boolean) -> Unit) {
		this.onTouchCallback = callback
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding.pagerImage) {
			// A missing argument gives 0, which keeps the drawable's own width and height.
			val actualWidth = arguments?.getInt("arg_actual_width") ?: 0
			arguments?.run {
				val image = getInt("arg_tag")
				setImageResource(image)
				val drawable = ResourcesCompat.getDrawable(requireContext().resources, image, null)
				drawable?.let { d ->
					val width = d.minimumWidth
					val height = d.minimumHeight
					if (actualWidth > 0) {
						// Height keeps the drawable's aspect ratio at the target width and is
						// raised to at least card_widget_height; for a 400 by 200 drawable and
						// width 1000 the height is 500, and with a minimum of 600 it becomes 600.
						val newHeight = (actualWidth.toFloat() / width * height).roundToInt()
						val minCardHeight = this@MainPagerItemFragment.resources.getDimensionPixelOffset(R.dimen.card_widget_height)
						val targetHeight = if (newHeight < minCardHeight) minCardHeight else newHeight
						setRatio(actualWidth, targetHeight)
					} else {
						setRatio(width, height)
					}
				}
			}
			onTouchCallback?.let { onTouchCallback ->
				setOnTouchListener(
					object : View.OnTouchListener {
						// A tap is a down followed by an up with no move beyond the system touch
						// slop on either axis; with a slop of 8 pixels, a 10 pixel sideways move
						// cancels the tap until the next down.
						private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
						private var downX = 0f
						private var downY = 0f
						private var isTap = false

						override fun onTouch(view: View?, event: MotionEvent?): Boolean {
							val e = event ?: return false
							return when (e.action) {
								// The listener consumes every down, move, up and cancel event. For
								// that reason, an up that ends a tap calls performClick itself so
								// the click callback still runs.
								MotionEvent.ACTION_DOWN -> {
									downX = e.x
									downY = e.y
									isTap = true
									// The callback gets true while a finger is down or moving and
									// false on up or cancel, so the owner can tell when the page
									// is being touched.
									onTouchCallback(true)
									true
								}
								MotionEvent.ACTION_MOVE -> {
									if (abs(e.x - downX) > touchSlop || abs(e.y - downY) > touchSlop) {
										isTap = false
									}
									onTouchCallback(true)
									true
								}
								MotionEvent.ACTION_UP -> {
									onTouchCallback(false)
									if (isTap) {
										performClick()
									}
									isTap = false
									true
								}
								MotionEvent.ACTION_CANCEL -> {
									// A cancel ends the gesture without a click.
									onTouchCallback(false)
									isTap = false
									true
								}
								else -> {
									false
								}
							}
						}
					}
				)
			} ?: run {
				// Clears any touch listener left from an earlier setup when no callback is set.
				setOnTouchListener(null)
			}
			onClickCallback?.let { callback ->
				setOnClickListener { callback() }
			} ?: run {
				setOnClickListener(null)
			}
		}
	}
}
