/*
 * Builds the words three digits at a time from the right: convert takes each group of thousands,
 * spells it with belowThousand, puts its scale word after it and prepends it to what it has built
 * so far.
 */
package com.cydanex.bookkeeping.utilities;

/**
 * Spells a whole number in English words, for example 1250 gives "one thousand two hundred fifty".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety"};
    private static final String[] SCALES = {"", " thousand", " million", " billion", " trillion", " quadrillion",
            " quintillion"};

    public static String convert(long number) {
        if (number == 0) {
            return UNITS[0];
        }
        String words = "";
        // 1250 gives group 250, "two hundred fifty", then group 1, "one thousand", which goes in
        // front. Zero groups are skipped, so 1000005 is "one million five". A negative number
        // never enters the loop and gives empty text.
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            if (group > 0) {
                words = (belowThousand(group) + SCALES[scale] + " " + words).trim();
            }
        }
        return words;
    }

    private static String belowThousand(int number) {
        String words = "";
        if (number >= 100) {
            words = UNITS[number / 100] + " hundred";
            number %= 100;
        }
        if (number >= 20) {
            words += " " + TENS[number / 10];
            number %= 10;
        }
        if (number > 0) {
            words += " " + UNITS[number];
        }
        return words.trim();
    }
}
