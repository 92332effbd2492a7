// Stand-in for TakuSemba Spotlight (library not served): dims the activity, cuts out the target's
// shape and shows its overlay until finish().
package com.takusemba.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Spotlight {
    private final ViewGroup container;
    private final FrameLayout view;

    private Spotlight(Activity activity, Target[] targets, int color) {
        container = (ViewGroup) activity.getWindow().getDecorView();
        // Only the first target is used and there is no next(), whereas the library steps through
        // every target in turn.
        Target target = targets.length > 0 ? targets[0] : null;
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        view = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(color);
                if (target != null && target.shape != null) target.shape.draw(canvas, target.anchor, clear);
                canvas.restoreToCount(save);
                super.dispatchDraw(canvas);
            }
        };
        view.setClickable(true);
        if (target != null && target.overlay != null) view.addView(target.overlay);
    }

    public void start() {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void finish() {
        view.removeAllViews();
        container.removeView(view);
    }

    public static class Builder {
        private final Activity activity;
        private Target[] targets = new Target[0];
        private int color = 0x6F000000;

        public Builder(Activity activity) { this.activity = activity; }
        public Builder setTargets(Target... targets) { this.targets = targets; return this; }
        public Builder setBackgroundColorRes(int colorRes) { color = activity.getResources().getColor(colorRes, activity.getTheme()); return this; }
        /**
         * The duration is ignored, so nothing fades; the library animates the spotlight in and out
         * over it.
         */
        public Builder setDuration(long duration) { return this; }
        public Spotlight build() { return new Spotlight(activity, targets, color); }
    }
}
