package com.google.android.gms.wallet.button;

/**
 * Stand-in for Google Pay's button options. The stand-in's button shows the same word whatever
 * they are, so the builder keeps none of them.
 */
public class ButtonOptions {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setButtonTheme(int buttonTheme) {
            return this;
        }

        public Builder setButtonType(int buttonType) {
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            return this;
        }

        public ButtonOptions build() {
            return new ButtonOptions();
        }
    }
}
