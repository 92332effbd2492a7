// Stand-in for TakuSemba Spotlight's Target (library not served): anchor, shape and overlay view.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;
import com.takusemba.spotlight.shape.Shape;

public class Target {
    final PointF anchor;
    final Shape shape;
    final View overlay;

    Target(PointF anchor, Shape shape, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
    }

    public static class Builder {
        private PointF anchor = new PointF();
        /**
         * The shape stays null unless set, so no hole is cut; the library defaults to a circle.
         */
        private Shape shape;
        private View overlay;

        public Builder setAnchor(float x, float y) { anchor = new PointF(x, y); return this; }
        public Builder setShape(Shape shape) { this.shape = shape; return this; }
        public Builder setOverlay(View overlay) { this.overlay = overlay; return this; }
        public Target build() { return new Target(anchor, shape, overlay); }
    }
}
