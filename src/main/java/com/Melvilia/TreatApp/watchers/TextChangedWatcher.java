/*
 * Base TextWatcher that calls the listener on every text change, including changes made by the
 * subclasses' own setText; subclasses override afterTextChanged to reformat.
 */
package com.Melvilia.TreatApp.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.Melvilia.TreatApp.utils.OnTextChangedListener;

public class TextChangedWatcher implements TextWatcher {
    private OnTextChangedListener onTextChanged;

    public TextChangedWatcher(OnTextChangedListener onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is required: a null one throws NullPointerException on the first change.
        this.onTextChanged.OnTextChanged();
    }
}
