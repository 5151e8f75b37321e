/*
 * Unit checks of the rules that checkout depends on: card-data validation, the card and expiry
 * text watchers, the expiry input filter, the environment choice in CustomCheckoutOptions and the
 * Google Pay request builder. Each test builds its own objects and shares no state. Expiry cases
 * are computed from today's calendar, so the expected results do not go stale as time passes.
 */
package com.Melvilia.TreatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.widget.EditText;

import com.Melvilia.TreatApp.data.CustomCheckoutOptions;
import com.Melvilia.TreatApp.utils.GooglePaymentUtils;
import com.Melvilia.TreatApp.utils.ValidationUtils;
import com.Melvilia.TreatApp.watchers.CardNumberWatcher;
import com.Melvilia.TreatApp.watchers.ExpirationDateFilter;
import com.Melvilia.TreatApp.watchers.ExpirationDateWatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules that card payment and checkout rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void validationChecksLengthsFormatAndExpiry() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1.
        int month = now.get(Calendar.MONTH) + 1;
        String current = String.format("%02d/%02d", month, year % 100);
        // In January this wraps to December of the previous year; for example, January 2025 gives
        // "12/24".
        String lastMonth = month == 1 ? String.format("12/%02d", (year - 1) % 100) : String.format("%02d/%02d", month - 1, year % 100);

        // Thirteen digits pass while 12 and 20 fail, and a 3-digit CVV passes while 2 and 5 digits
        // fail.
        assertTrue(ValidationUtils.validatePurchaseData("4111111111111", current, "123", null));
        assertFalse(ValidationUtils.validatePurchaseData("411111111111", current, "123", null));
        assertFalse(ValidationUtils.validatePurchaseData("41111111111111111111", current, "123", null));
        assertFalse(ValidationUtils.validatePurchaseData("4111111111111", current, "12", null));
        assertFalse(ValidationUtils.validatePurchaseData("4111111111111", current, "12345", null));
        // A wrong separator, a month already past and month 13 all return false.
        assertFalse(ValidationUtils.validatePurchaseData("4111111111111", "12-30", "123", null));
        assertFalse(ValidationUtils.validatePurchaseData("4111111111111", lastMonth, "123", null));
        assertFalse(ValidationUtils.validatePurchaseData("4111111111111", "13/99", "123", null));
        // A non-numeric month throws NumberFormatException instead of returning false.
        assertThrows(NumberFormatException.class, () -> ValidationUtils.validatePurchaseData("4111111111111", "ab/30", "123", null));
    }

    @Test
    public void watchersFormatCardNumberAndExpiry() {
        AtomicInteger changes = new AtomicInteger();
        EditText card = new EditText(RuntimeEnvironment.getApplication());
        card.addTextChangedListener(new CardNumberWatcher(card, changes::incrementAndGet));
        // The space is dropped, the digits are grouped in fours, and the count is capped. The 25
        // digits typed become 19, as in "4111 1111 1111 1111 111", with the cursor left at the
        // end.
        card.setText("41111111 1111111111119999");
        assertEquals("4111 1111 1111 1111 111", card.getText().toString());
        assertEquals(card.length(), card.getSelectionEnd());
        assertTrue(changes.get() > 0);

        EditText expiry = new EditText(RuntimeEnvironment.getApplication());
        expiry.addTextChangedListener(new ExpirationDateWatcher(expiry, () -> { }));
        expiry.setText("12");
        assertEquals("12", expiry.getText().toString());
        // Six digits become MM/YY, with a slash added after the month and the extra digits cut
        // off.
        expiry.setText("123099");
        assertEquals("12/30", expiry.getText().toString());
    }

    @Test
    public void expiryFilterRejectsMonthsOutsideOneToTwelve() {
        ExpirationDateFilter filter = new ExpirationDateFilter();
        SpannableString empty = new SpannableString("");
        // A null result accepts the input and "" rejects it. A first digit must be 0 or 1, "13"
        // and "00" are refused, and once "12/" is typed the year digits pass.
        assertNull(filter.filter("1", 0, 1, empty, 0, 0));
        assertEquals("", filter.filter("2", 0, 1, empty, 0, 0));
        assertEquals("", filter.filter("3", 0, 1, new SpannableString("1"), 1, 1));
        assertEquals("", filter.filter("0", 0, 1, new SpannableString("0"), 1, 1));
        assertNull(filter.filter("3", 0, 1, new SpannableString("12/"), 3, 3));
    }

    @Test
    public void onlyProductionSelectsTheProductionMerchant() {
        // Only the exact string "Production" selects production; the comparison is case-sensitive,
        // so "production" stays in dev mode with the sandbox merchant.
        CustomCheckoutOptions production = new CustomCheckoutOptions("t", "l", 1, "USD", 0, false, false, null, "Production");
        assertFalse(production.dev);
        assertEquals("YOUR_PRODUCTION_MERCHANT_ID", production.merchantId);
        CustomCheckoutOptions lowerCase = new CustomCheckoutOptions("t", "l", 1, "USD", 0, false, false, null, "production");
        assertTrue(lowerCase.dev);
        assertEquals("YOUR_SANDBOX_MERCHANT_ID", lowerCase.merchantId);
    }

    @Test
    public void googlePayRequestCarriesPriceGatewayAndMerchantByEnvironment() throws Exception {
        JSONObject test = GooglePaymentUtils.getPaymentDataRequest(12.5, true).get();
        // Prices are written with two decimals, rounded: 12.5 gives "12.50" and 3.456 gives
        // "3.46".
        assertEquals("12.50", test.getJSONObject("transactionInfo").getString("totalPrice"));
        assertEquals("YOUR_SANDBOX_GATEWAY_MERCHANT_ID", gateway(test).getString("gatewayMerchantId"));
        assertEquals("EXAMPLE MERCHANT", test.getJSONObject("merchantInfo").getString("merchantName"));

        JSONObject production = GooglePaymentUtils.getPaymentDataRequest(3.456, false).get();
        assertEquals("3.46", production.getJSONObject("transactionInfo").getString("totalPrice"));
        assertEquals("YOUR_GATEWAY_MERCHANT_ID", gateway(production).getString("gatewayMerchantId"));
        // In production, merchantInfo holds only merchantId, while the test environment also has
        // merchantName.
        assertEquals("{\"merchantId\":\"YOUR_GOOGLE_PAY_MERCHANT_ID\"}", production.getJSONObject("merchantInfo").toString());
    }

    private static JSONObject gateway(JSONObject request) throws Exception {
        // Follows the first allowed payment method down to its tokenization parameters.
        return request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
                .getJSONObject("tokenizationSpecification").getJSONObject("parameters");
    }
}
