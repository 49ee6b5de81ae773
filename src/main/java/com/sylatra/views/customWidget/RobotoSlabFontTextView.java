package com.sylatra.views.customWidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the titles. Roboto Slab is not bundled, so the serif face stands in for it, keeping
 * the bold or italic style set in XML.
 */
public class RobotoSlabFontTextView extends AppCompatTextView {

    public RobotoSlabFontTextView(Context context) {
        this(context, null);
    }

    public RobotoSlabFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RobotoSlabFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.SERIF, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
    }
}
