/*
 * Frame layout subclass with the inflation constructor, held by the activity as its push overlay.
 */
package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SGInterjectionOverlay extends FrameLayout {

    public SGInterjectionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
