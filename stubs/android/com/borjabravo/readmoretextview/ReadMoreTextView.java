/*
 * Stands for the library com.borjabravo:readmoretextview (ReadMoreTextView), which no package registry
 * reachable here serves. This is a small working replacement written for this project: it only shows
 * the whole text, without the library's "read more" trimming.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {

    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
