/*
 * Two static parsers read an optional leading sign and then base-10 digits, building the value as
 * a negative number so that the type's minimum fits without a special case, and flip the sign at
 * the end for non-negative input. The Int and Long versions follow identical steps with their own
 * bounds. The third companion member only builds and throws a NumberFormatException that quotes
 * the text.
 */
package app.numeric

import app.text.CharUtils

/**
 * Parses decimal strings into numbers, returning null instead of throwing
 * when the text is not a number or does not fit the target type.
 */
abstract class NumberParser : NumberParserBase() {
    companion object {
        @JvmStatic
        fun parseIntOrNull(str: String): Int? {
            CharUtils.checkRadix(10)
            if (str.length == 0) {
                return null
            }
            val charAt = str[0]
            val isNegative: Boolean
            var i2: Int
            // The bound for unsigned or '+' input is -Int.MAX_VALUE. A leading '-' widens it to
            // Int.MIN_VALUE, whose magnitude has no positive Int.
            var limit = -2147483647
            // A first char with code below 48 must be a sign followed by at least one more char. A
            // lone sign, or any other such char, gives null.
            if (charAt.toInt() < 48) {
                i2 = 1
                if (str.length == 1) {
                    return null
                }
                if (charAt == '-') {
                    isNegative = true
                    limit = Int.MIN_VALUE
                } else if (charAt != '+') {
                    return null
                } else {
                    isNegative = false
                }
            } else {
                isNegative = false
                i2 = 0
            }
            // The result is accumulated as a negative number. The overflow bound starts at the
            // one for radix 36 and is narrowed to limit / 10 once the result goes below it.
            var multmin = -59652323
            var result = 0
            while (i2 < str.length) {
                // Character.digit also accepts non-ASCII decimal digits. Anything else, such as a
                // space or a second sign, gives null.
                val digitValue = Character.digit(str[i2], 10)
                if (digitValue < 0) {
                    return null
                }
                // Trace for "-2147483648": after nine digits the result is -214748364, which is
                // below the initial bound, so multmin narrows to -214748364. The result is not
                // below that, and the last step gives -2147483640 - 8 = Int.MIN_VALUE.
                if (result < multmin) {
                    if (multmin != -59652323) {
                        return null
                    }
                    multmin = limit / 10
                    if (result < multmin) {
                        return null
                    }
                }
                val i8 = result * 10
                // This is checked before subtracting, so the step never wraps. For "2147483648"
                // the limit is -2147483647, and -2147483640 < -2147483647 + 8 returns null.
                if (i8 < limit + digitValue) {
                    return null
                }
                result = i8 - digitValue
                i2++
            }
            return if (isNegative) {
                result
            } else {
                -result
            }
        }

        @JvmStatic
        fun parseLongOrNull(str: String): Long? {
            CharUtils.checkRadix(10)
            if (str.length == 0) {
                return null
            }
            val charAt = str[0]
            // Same scheme with Long bounds: the limit starts at -Long.MAX_VALUE, and a '-' widens
            // it to Long.MIN_VALUE.
            var limit = -9223372036854775807L
            val isNegative: Boolean
            var i: Int
            if (charAt.toInt() < 48) {
                if (str.length == 1) {
                    return null
                }
                if (charAt != '-') {
                    if (charAt != '+') {
                        return null
                    }
                    isNegative = false
                } else {
                    isNegative = true
                    limit = Long.MIN_VALUE
                }
                i = 1
            } else {
                isNegative = false
                i = 0
            }
            // Same negative accumulation and lazily narrowed overflow bound as for Int.
            var multmin = -256204778801521550L
            var result = 0L
            while (i < str.length) {
                val digitValue = Character.digit(str[i], 10)
                if (digitValue < 0) {
                    return null
                }
                if (result < multmin) {
                    if (multmin != -256204778801521550L) {
                        return null
                    }
                    multmin = limit / 10
                    if (result < multmin) {
                        return null
                    }
                }
                val i2 = result * 10
                val digitCharValue = digitValue.toLong()
                if (i2 < limit + digitCharValue) {
                    return null
                }
                result = i2 - digitCharValue
                i++
            }
            return if (isNegative) {
                result
            } else {
                -result
            }
        }

        @JvmStatic
        fun throwInvalidNumber(str: String) {
            // Always throws, so a call here never returns normally.
            throw NumberFormatException("Invalid number format: '$str'")
        }
    }
}
