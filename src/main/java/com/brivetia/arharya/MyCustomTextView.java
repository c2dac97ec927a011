/*
 * A text view that, in every constructor, replaces its typeface with the bundled asset font,
 * whether it is made in code or inflated from XML.
 */
package com.brivetia.arharya;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyCustomTextView extends AppCompatTextView {

    public MyCustomTextView(Context context) {
        // Passes textViewStyle as the default style, so it looks like a plain TextView before the
        // font is applied.
        super(context, null, android.R.attr.textViewStyle);
        applyFont(null);
    }

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyFont(attrs);
    }

    public MyCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    public final void applyFont(AttributeSet attrs) {
        // The font is read from assets for each new instance.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "SmartZawgyiPro.ttf");
        setTypeface(myTypeface);
    }
}
