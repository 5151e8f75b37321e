/*
 * Reformats a card number field as the user types, grouping up to 19 characters in blocks of four
 * and keeping the cursor at the end.
 */
package com.Melvilia.TreatApp.watchers;

import android.text.Editable;
import android.widget.EditText;

import com.Melvilia.TreatApp.utils.OnTextChangedListener;

public class CardNumberWatcher extends TextChangedWatcher {
    private final EditText input;
    private boolean isFormatting;

    public CardNumberWatcher(EditText input, OnTextChangedListener onTextChanged) {
        super(onTextChanged);
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this watcher again; the flag makes that nested call return at once
        // instead of recursing.
        if (isFormatting) return;

        isFormatting = true;

        // Удаляем все пробельные символы
        String digits = s.toString().replaceAll("\\s", "");

        // Обрезаем строку до 19 символов
        if (digits.length() > 19) {
            digits = digits.substring(0, 19);
        }

        // Добавляем пробелы через каждые четыре цифры
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            result.append(digits.charAt(i));
            // No space follows the last group: 16 digits give 4111 1111 1111 1111, and 19 digits
            // give four blocks plus a block of 3.
            if ((i + 1) % 4 == 0 && (i + 1) != digits.length()) {
                result.append(' ');
            }
        }

        input.setText(result.toString());
        input.setSelection(result.length());
        isFormatting = false;
    }
}
