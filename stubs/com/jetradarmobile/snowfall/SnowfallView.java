// Stand-in for SnowfallView (com.jetradarmobile:android-snowfall), which no registry here serves:
// a plain view, so that the screen layout inflates.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {
    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
