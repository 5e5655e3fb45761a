// Stand-in for AnimatedStarsView (com.sofakingforever.libraries:animated-stars), which no registry
// here serves: a plain view, so that the screen layout inflates.
package com.sofakingforever.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedStarsView extends View {
    public AnimatedStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
