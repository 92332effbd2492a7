// Stand-in for TakuSemba Spotlight's RoundedRectangle (library not served).
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {
    private final float height, width, radius;

    /**
     * The duration is dropped, whereas the library animates the shape over it.
     */
    public RoundedRectangle(float height, float width, float radius, long duration) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, PointF point, Paint paint) {
        RectF r = new RectF(point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2);
        canvas.drawRoundRect(r, radius, radius, paint);
    }
}
