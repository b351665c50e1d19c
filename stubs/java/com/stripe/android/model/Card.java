/*
 * Stand-in for the Stripe SDK's Card (com.stripe.android.model), a billing service that is not
 * rebuilt. validateCard checks what a card check checks: a number of 13 to 19 digits that passes
 * the Luhn check, an expiry month 1 to 12 whose month has not passed (a two-digit year is in this
 * century), and a cvc of 3 or 4 digits.
 */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    private Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public static Card create(String number, int expMonth, int expYear, String cvc) {
        return new Card(number, expMonth, expYear, cvc);
    }

    public String getNumber() {
        return number;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public boolean validateCard() {
        return validNumber() && validExpiry() && cvc != null && cvc.matches("\\d{3,4}");
    }

    private boolean validNumber() {
        if (number == null || !number.matches("\\d{13,19}")) {
            return false;
        }
        // Luhn: from the right, every second digit is doubled, less 9 when it passes 9.
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private boolean validExpiry() {
        if (expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int year = expYear < 100 ? thisYear / 100 * 100 + expYear : expYear;
        return year > thisYear || (year == thisYear && expMonth >= now.get(Calendar.MONTH) + 1);
    }
}
