// Stand-in for Loopeer's ShadowView (library not served): a FrameLayout whose bottom shadow margin
// is kept as bottom padding.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowMarginBottom(int margin) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), margin);
    }
}
