/*
 * No-argument callback that TextChangedWatcher fires on each text change.
 */
package com.Melvilia.TreatApp.utils;

import androidx.annotation.Keep;

@Keep
public interface OnTextChangedListener {
    void OnTextChanged();
}
