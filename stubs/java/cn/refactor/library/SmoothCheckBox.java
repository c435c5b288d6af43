/*
 * Stand-in for the SmoothCheckBox library, which no registry serves: a plain check box the user
 * ticks, with the isChecked() the sign-up form reads.
 */
package cn.refactor.library;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
