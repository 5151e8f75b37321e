package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Pay's Pay button: a dark button that shows a word.
 */
public class PayButton extends TextView {
    public PayButton(Context context) {
        super(context);
    }

    public void initialize(ButtonOptions options) {
        setText("Google Pay");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        setPadding(24, 24, 24, 24);
    }
}
