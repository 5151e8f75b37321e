package com.Melvilia.TreatApp.watchers;

import android.text.InputFilter;
import android.text.Spanned;

public class ExpirationDateFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit, minus the slash, so the checks see
        // bare MMYY digits.
        String newText = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        newText = newText.replace("/", ""); // Удаляем слеш для проверки

        if (newText.length() >= 1) {
            char firstChar = newText.charAt(0);
            // A month must start with 0 or 1; returning "" rejects the whole edit.
            if (firstChar < '0' || firstChar > '1') {
                return ""; // Предотвращаем ввод, если первый символ не 0 или 1
            }
        }

        if (newText.length() >= 2) {
            // Rejects 00; 10, 11 and 12 are the only allowed months starting with 1.
            int month = Integer.parseInt(newText.substring(0, 2));
            if (month < 1 || month > 12) {
                return ""; // Предотвращаем ввод, если число не находится в диапазоне от 1 до 12
            }
        }

        return null; // Принимаем ввод
    }
}
