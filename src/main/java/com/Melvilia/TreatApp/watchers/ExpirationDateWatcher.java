/*
 * Formats an expiry field as MMYY, inserts a slash after the month once a third digit is typed,
 * and caps the input at four digits.
 */
package com.Melvilia.TreatApp.watchers;

import android.text.Editable;
import android.widget.EditText;

import com.Melvilia.TreatApp.utils.OnTextChangedListener;

public class ExpirationDateWatcher extends TextChangedWatcher {
    private final EditText input;
    private boolean isFormatting;

    public ExpirationDateWatcher(EditText input, OnTextChangedListener onTextChanged) {
        super(onTextChanged);
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) return;

        isFormatting = true;

        // Удаляем слэш
        String digits = s.toString().replace("/", "");

        // Ограничиваем длину до 4 символов
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }

        // Добавляем слэш, если три или более символа
        if (digits.length() >= 3) {
            // The slash appears only at three or more digits, so 123 becomes 12/3, and deleting
            // back to 12 leaves no slash behind.
            digits = digits.substring(0, 2) + "/" + digits.substring(2);
        }

        input.setText(digits);
        input.setSelection(digits.length());
        isFormatting = false;
    }
}
