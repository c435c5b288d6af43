/*
 * Stand-in for the ScaleRatingBar library's RotationRatingBar, which no registry serves: a plain
 * star rating the user sets, with the getRating() the rating pop-up reads (0 while no star is set).
 */
package com.willy.ratingbar;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

public class RotationRatingBar extends AppCompatRatingBar {

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
