// Stand-in for the Facebook SDK's LoginButton (Facebook sign-in cannot be had here): a plain button
// view, inflated from the profile layout.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
