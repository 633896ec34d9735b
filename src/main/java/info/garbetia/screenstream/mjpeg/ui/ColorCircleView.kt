/*
 * Draws a filled circle with a border stroke, kept square by measuring the height from the width
 * spec. Setting color or border updates the matching Paint and invalidates the view.
 */
package info.garbetia.screenstream.mjpeg.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fendalio.stick.tv.remote.control.R

public class ColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val borderWidth = resources.getDimension(R.dimen.color_circle_view_border)

    public var color: Int = Color.BLACK
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }

    public var border: Int = Color.DKGRAY
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    init {
        setWillNotDraw(false)

        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        // Until a setter runs, the fill is DKGRAY and the stroke BLACK, the reverse of the
        // property defaults.
        fillPaint.color = Color.DKGRAY

        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.color = Color.BLACK
        strokePaint.strokeWidth = borderWidth
    }

    override fun onDraw(canvas: Canvas) {
        // For width 100 and borderWidth 4, the radius is 46; the stroke is centred on that path,
        // so it reaches 48.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - borderWidth, fillPaint)
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - borderWidth, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs come from the width, so a 100-wide view is 100 tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
