/*
 * Draws a looping loader: a rounded card with a centered logo, tilted by 15 degrees, bobs upward
 * while an oval shadow under it shrinks, with two lines of text below. A single ValueAnimator
 * built in init interpolates six named values (card top/bottom, logo top/bottom, shadow
 * width/height), writes them into mutable fields and calls invalidate. onDraw then rebuilds the
 * three reused RectFs from those fields and the current view width. One shared Paint is
 * reconfigured by each draw helper before use, so each helper must set every paint property it
 * relies on.
 */
package com.zalderia.ui.widgets

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.zalderia.barslona.R
import com.zalderia.booking.util.ColorTools

import kotlin.math.min
import kotlin.math.tan

class CardLoader(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val res: Resources = getContext().resources

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Colors
     */
    private val cardBackgroundColor = res.getColor(R.color.giftCardBackground)
    private val shadowColor = ColorTools.withAlpha(Color.BLACK, 6)

    /**
     * ic_logo icon
     */
    private val cardIconBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_logo)
    /**
     * Scales the decoded logo to a logoSize square on first draw; if createBitmap returned a new
     * bitmap, the unscaled source is recycled, so cardIconBitmap must not be used after this runs.
     */
    private val cardIcon: Bitmap by lazy {
        val bitmap = cardIconBitmap

        val width = bitmap.width
        val height = bitmap.height
        val scaleWidth = logoSize / width
        val scaleHeight = logoSize / height

        val matrix = Matrix().apply {
            postScale(scaleWidth, scaleHeight)
        }

        Bitmap.createBitmap(cardIconBitmap, 0, 0, width, height, matrix, false).also {
            if (it !== cardIconBitmap) cardIconBitmap.recycle()
        }
    }

    /**
     * Size and positions
     */
    private val cornerRadius = res.getDimensionPixelSize(R.dimen.card_loader_corner_radius).toFloat()

    private val logoSize = res.getDimensionPixelSize(R.dimen.card_loader_logo_size).toFloat()
    private val cardWidth = res.getDimensionPixelSize(R.dimen.card_loader_width).toFloat()
    private val cardHeight = res.getDimensionPixelSize(R.dimen.card_loader_height).toFloat()
    private val halfCardHeight = cardHeight / 2

    /**
     * The card's top edge starts this far lower than its resting position, so the card is slightly
     * shorter at the low end of the bob; with cardHeight 150 it is 10 px.
     */
    private val depthOffset = cardHeight / 15

    private var shadowWidth = res.getDimensionPixelSize(R.dimen.card_loader_shadow_width).toFloat()
    private var shadowHeight = res.getDimensionPixelSize(R.dimen.card_loader_shadow_height).toFloat()

    private val halfShadowWidth = res.getDimensionPixelSize(R.dimen.card_loader_shadow_width) / 2f
    private val halfShadowHeight = res.getDimensionPixelSize(R.dimen.card_loader_shadow_height) / 2f

    private val fullShadowWidth = res.getDimensionPixelSize(R.dimen.card_loader_shadow_width).toFloat()
    private val fullShadowHeight = res.getDimensionPixelSize(R.dimen.card_loader_shadow_height).toFloat()

    /**
     * The shadow animates from full size down to half size while the card rises, so the oval reads
     * as the card moving away from the ground.
     */
    private val shadowHeightAnimation: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
        "SHADOW_HEIGHT",
        fullShadowHeight,
        halfShadowHeight
    )
    private val shadowWidthAnimation: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
        "SHADOW_WIDTH",
        fullShadowWidth,
        halfShadowWidth
    )

    /**
     * Text parameters
     */
    private val textTopMargin = res.getDimensionPixelSize(R.dimen.card_loader_text_top_margin).toFloat()
    private val textSize = res.getDimensionPixelSize(R.dimen.card_loader_text_size).toFloat()

    /**
     * If the string has no newline, substringBefore and substringAfter both return the whole
     * string, so the same text is drawn on both lines.
     */
    private val firstLineText = res.getString(R.string.card_loader_text).substringBefore("\n")
    private val secondLineText = res.getString(R.string.card_loader_text).substringAfter("\n")

    /**
     * Card mutable points
     */
    private var cardTop: Float = (halfCardHeight + (cardHeight / 1.3f))
    private var cardBottom: Float = (cardHeight / 1.3f + cardHeight + halfCardHeight)
    private val cardTopAnimation: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(
            "CARD_TOP_POINT",
            cardTop + depthOffset,
            cardTop - halfCardHeight
        )
    private val cardBottomAnimation: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(
            "CARD_BOTTOM_POINT",
            cardBottom,
            cardBottom - halfCardHeight
        )

    /**
     * Logo mutable points
     */
    private var logoTop: Float = (cardHeight / 2) - (logoSize / 2) + (cardHeight / 1.3f) + halfCardHeight
    private var logoBottom: Float = (cardHeight / 2) + (logoSize / 2) + (cardHeight / 1.3f) + halfCardHeight

    private val logoTopAnimation: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(
            "LOGO_TOP_POINT",
            logoTop + depthOffset,
            logoTop - halfCardHeight
        )
    private val logoBottomAnimation: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(
            "LOGO_BOTTOM_POINT",
            logoBottom,
            logoBottom - halfCardHeight
        )

    /*****
     * RectF's
     */
    private val bottomShadowRect: RectF = RectF(
        width / 2 - (shadowWidth / 2),
        halfCardHeight + cardHeight + cardHeight / 1.3f - shadowHeight / 2 - shadowHeight / 1.3f,
        width / 2 + (shadowWidth / 2),
        halfCardHeight + cardHeight + cardHeight / 1.3f + shadowHeight / 2 - shadowHeight / 1.3f
    )
    private val cardRect = RectF(
        width / 2 - cardWidth / 2 - padding,
        cardTop,
        width / 2 + cardWidth / 2 - padding,
        cardBottom
    )
    private val logoSourceRect: Rect by lazy {
        Rect(
            0, 0, logoSize.toInt(), logoSize.toInt()
        )
    }
    private val logoRect = RectF(
        width / 2 - (logoSize / 2) - padding,
        logoTop,
        width / 2 + logoSize / 2 - padding,
        logoBottom
    )

    /**
     * The oval is centered horizontally in the view and vertically on the card's resting bottom
     * edge, raised by shadowHeight / 1.3, so its size follows the animated shadow fields while its
     * center stays fixed.
     */
    private fun getBottomShadowRectF(): RectF {
        bottomShadowRect.left = width / 2 - (shadowWidth / 2)
        bottomShadowRect.top =
            halfCardHeight + cardHeight + cardHeight / 1.3f - shadowHeight / 2 - shadowHeight / 1.3f
        bottomShadowRect.right = width / 2 + (shadowWidth / 2)
        bottomShadowRect.bottom =
            halfCardHeight + cardHeight + cardHeight / 1.3f + shadowHeight / 2 - shadowHeight / 1.3f
        return bottomShadowRect
    }

    /**
     * The card is shifted left by padding because the canvas is rotated about its origin, not
     * about the card's center.
     */
    private fun getCardRectF(): RectF {
        cardRect.left = width / 2 - cardWidth / 2 - padding
        cardRect.top = cardTop
        cardRect.right = width / 2 + cardWidth / 2 - padding
        cardRect.bottom = cardBottom
        return cardRect
    }

    private fun getLogoRectF(): RectF {
        logoRect.left = width / 2 - (logoSize / 2) - padding
        logoRect.top = logoTop
        logoRect.right = width / 2 + logoSize / 2 - padding
        logoRect.bottom = logoBottom
        return logoRect
    }

    // Horizontal shift compensating the card's -15 degree rotation
    private val padding: Float
        get() = (cardHeight * tan(Math.toRadians(15.0)) * 1.5f).toFloat()

    private fun drawShadow(canvas: Canvas) {
        paint.color = shadowColor
        paint.style = Paint.Style.FILL
        val shadowRect = getBottomShadowRectF()
        canvas.drawOval(shadowRect, paint)
    }

    private fun drawText(canvas: Canvas) {
        paint.color = Color.BLACK
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        paint.isFakeBoldText = true
        paint.letterSpacing = 0.1f

        // Both baselines are measured from the card's resting bottom plus half the full shadow
        // height, so the text never moves with the animation; the second line sits two margins
        // below the first.
        canvas.drawText(
            firstLineText,
            width / 2f,
            (halfCardHeight + cardHeight + cardHeight / 1.3f + fullShadowHeight / 2 + textTopMargin),
            paint
        )

        canvas.drawText(
            secondLineText,
            width / 2f,
            (halfCardHeight + cardHeight + cardHeight / 1.3f + fullShadowHeight / 2 + (textTopMargin * 3)),
            paint
        )
    }

    private fun drawCard(canvas: Canvas) {
        paint.color = cardBackgroundColor
        paint.style = Paint.Style.FILL
        val cardRect = getCardRectF()
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * The bitmap is drawn through logoSourceRect, which covers the whole scaled logo square, into
     * the animated logo rectangle.
     */
    private fun drawLogo(canvas: Canvas) {
        cardIcon?.let {
            canvas.drawBitmap(it, logoSourceRect, getLogoRectF(), paint)
        }
    }

    /**
     * Resolves a size against the parent's spec: EXACTLY takes the spec size, AT_MOST caps the
     * measured size (a measured 500 against AT_MOST 400 gives 400), and UNSPECIFIED keeps the
     * measured size.
     */
    private fun resolveDimension(measured: Int, measureSpec: Int): Int {
        var result = measured
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = min(result, specSize)
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // The shadow is drawn before the rotation and the text after restore, so only the card
            // and logo are tilted; save and restore must stay paired so the tilt does not leak
            // into the text.
            drawShadow(canvas)
            canvas.save()
            canvas.rotate(-15f)
            drawCard(canvas)
            drawLogo(canvas)
            canvas.restore()
            drawText(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width reserves twice the full shadow width; the desired height stacks half a
        // card, the shadow, two card heights, the text margin and two text lines.
        var measuredWidth: Int = suggestedMinimumWidth + paddingLeft + paddingRight + fullShadowWidth.toInt() * 2
        var measuredHeight: Int = suggestedMinimumHeight +
                paddingTop +
                paddingBottom +
                halfCardHeight.toInt() +
                fullShadowHeight.toInt() +
                cardHeight.toInt() * 2 +
                textTopMargin.toInt() +
                textSize.toInt() * 2

        measuredWidth = resolveDimension(measuredWidth, widthMeasureSpec)
        measuredHeight = resolveDimension(measuredHeight, heightMeasureSpec)

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private lateinit var loaderAnimator: ValueAnimator

    /**
     * The animator is cancelled on detach, so this restarts it when the view is attached again;
     * the isStarted check avoids restarting it on the first attach, because init already started
     * it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!loaderAnimator.isStarted) loaderAnimator.start()
    }

    override fun onDetachedFromWindow() {
        loaderAnimator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * This block runs after every property initializer above, so all six PropertyValuesHolders
     * exist when they are handed to the animator.
     */
    init {
        val animator = ValueAnimator().apply {
            setValues(
                cardTopAnimation,
                cardBottomAnimation,
                logoTopAnimation,
                logoBottomAnimation,
                shadowHeightAnimation,
                shadowWidthAnimation
            )

            // Each 800 ms pass is reversed and repeated forever, which makes the card rise and
            // fall continuously until the view is detached.
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE

            // Each frame copies the six animated values into the mutable fields and invalidates,
            // so onDraw always reads a consistent set of positions.
            addUpdateListener { animation ->
                cardTop = animation.getAnimatedValue("CARD_TOP_POINT") as Float
                cardBottom = animation.getAnimatedValue("CARD_BOTTOM_POINT") as Float
                logoTop = animation.getAnimatedValue("LOGO_TOP_POINT") as Float
                logoBottom = animation.getAnimatedValue("LOGO_BOTTOM_POINT") as Float
                shadowWidth = animation.getAnimatedValue("SHADOW_WIDTH") as Float
                shadowHeight = animation.getAnimatedValue("SHADOW_HEIGHT") as Float

                invalidate()
            }
        }

        loaderAnimator = animator
        animator.start()
    }
}
