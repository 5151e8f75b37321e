/*
 * Checks card purchase fields by their lengths and checks the expiry date against the device
 * clock.
 */
package com.Melvilia.TreatApp.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Calendar;

@Keep
public class ValidationUtils {
    /**
     * A card stays valid through its whole expiry month: in March 2025, 3/2025 passes and 2/2025
     * fails. Months outside 1 to 12 fail before the clock is read.
     */
    @Keep
    public static boolean isDateValid(int month, int year) {
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = 1 + today.get(Calendar.MONTH); // Add 1 because January is 0

        if (year < currentYear) {
            return false;
        }

        if (year == currentYear && month < currentMonth) {
            return false;
        }

        return true;
    }

    @Keep
    public static boolean validatePurchaseData(String cardNumber, String expirationDate, String cvc, @Nullable String email) {
        if (cardNumber.length() < 13 || cardNumber.length() > 19) return false;
        if (cvc.length() < 3 || cvc.length() > 4) return false;
        if (expirationDate.length() != 5 || !expirationDate.contains("/")) return false;

        // Expects MM/YY: "08/27" gives month 8 and year 2027. Non-digit parts make parseInt throw
        // NumberFormatException.
        int month = Integer.parseInt(expirationDate.substring(0, 2));
        int year = Integer.parseInt(expirationDate.substring(3, 5));

        return isDateValid(month, 2000 + year);
    }
}
