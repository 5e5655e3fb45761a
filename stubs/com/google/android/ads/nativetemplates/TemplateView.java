// Stand-in for the native ad TemplateView (Google's native templates), which no registry here
// serves: a plain layout, so that the screen layout inflates. It shows no ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
