// Stand-in for SimpleRatingBar's ScaleRatingBar: the BaseRatingBar as used in the layouts (the
// real one adds a scale animation on change; this one does not animate).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
