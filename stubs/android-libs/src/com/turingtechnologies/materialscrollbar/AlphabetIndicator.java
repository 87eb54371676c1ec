// Stand-in for MaterialScrollBar (com.turingtechnologies.materialscrollbar), which no registry serves: the indicator
// for letters.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;

public class AlphabetIndicator extends Indicator {
    public AlphabetIndicator(Context context) {
        super(context);
    }
}
