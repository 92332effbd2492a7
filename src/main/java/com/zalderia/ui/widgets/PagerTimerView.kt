/*
 * Runs a 50 ms tick loop on the view's handler. Each tick adds to elapsed, moves to the next slide
 * when elapsed reaches the slide duration, and redraws the counter and progress bar. start must be
 * called to begin the loop, and it restarts from zero; detaching from the window stops it. Arrow
 * taps, writes to openSlide and the timer all change the slide through openSlide, which resets
 * elapsed only when the slide really changes.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.binding.MainPagerTimerBinding

/**
 * Counts the banner slides: each stays SLIDE_DURATION ms (the progress bar fills meanwhile), then
 * the next one is posted to currentSlideLiveData, the last wrapping to the first. A paused timer
 * keeps its progress.
 */
class PagerTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = MainPagerTimerBinding.inflate(LayoutInflater.from(context), this, true)

    private val currentSlide = MutableLiveData(0)
    val currentSlideLiveData: LiveData<Int> = currentSlide

    /**
     * Setting the count redraws the total at once.
     */
    var maxSlideCount: Int = 0
        set(value) {
            field = value
            update()
        }

    var openSlide: Int
        get() = currentSlide.value ?: 0
        set(value) {
            // Writing the slide that is already open keeps elapsed, so the bar does not restart.
            if (value != openSlide) {
                elapsed = 0
                currentSlide.value = value
            }
            update()
        }

    var timerIsPaused = false

    private var elapsed = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (!timerIsPaused) {
                elapsed += TICK
                // At 50 ms per tick the bar fills over 100 ticks before the slide advances.
                if (elapsed >= SLIDE_DURATION) {
                    elapsed = 0
                    onNext()
                }
            }
            update()
            // Reposts even while paused, so the loop keeps running and only elapsed stops growing.
            postDelayed(this, TICK)
        }
    }

    init {
        binding.arrowLeft.setOnClickListener { onPrevious() }
        binding.arrowRight.setOnClickListener { onNext() }
    }

    fun start() {
        // Removing the callback first keeps a second start from running two loops at double speed.
        removeCallbacks(tick)
        elapsed = 0
        postDelayed(tick, TICK)
    }

    fun onNext() {
        // With 3 slides, slide 2 moves to 0. With no slides nothing changes.
        if (maxSlideCount > 0) openSlide = (openSlide + 1) % maxSlideCount
    }

    fun onPrevious() {
        // Adding maxSlideCount before % keeps the result non-negative: with 3 slides, 0 moves to
        // 2.
        if (maxSlideCount > 0) openSlide = (openSlide - 1 + maxSlideCount) % maxSlideCount
    }

    private fun update() {
        // Shown 1-based, so slide 0 reads "1".
        binding.currentSlideText.text = (openSlide + 1).toString()
        binding.endText.text = maxSlideCount.toString()
        binding.progress.max = SLIDE_DURATION.toInt()
        binding.progress.progress = elapsed.toInt()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SLIDE_DURATION = 5000L
        private const val TICK = 50L
    }
}
