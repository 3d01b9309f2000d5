/*
 * Helpers that round doubles and check numeric text: whether a string is a plain decimal or
 * integer, and whether a feet-and-inches entry passes a given bound.
 */
package com.elbenor.simplebmicalculator.domain

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up through BigDecimal, so 22.857 with the default one digit becomes 22.9.
 */
fun Double.toPrecisionOf(numFractionDigits: Int = 1): Double {
    return BigDecimal(this).setScale(numFractionDigits, RoundingMode.HALF_UP).toDouble()
}

fun isNotDigit(ch: Char): Boolean {
    return ch !in '0'..'9'
}

/**
 * Accepts only digits and at most one dot, so an empty string or "." also passes.
 */
fun isDecimal(input: String): Boolean {
    input.forEach { ch ->
        if (isNotDigit(ch) && ch != '.') {
            return false
        }
    }

    var dotCount = 0
    input.forEach { ch ->
        if (ch == '.') {
            dotCount++
        }
    }

    return dotCount <= 1
}

fun isInteger(input: String): Boolean {
    input.forEach { ch ->
        if (isNotDigit(ch)) {
            return false
        }
    }
    return true
}

fun checkNumberOfDigitsAfterDecimal(input: String, maxAllowed: Int = 3): Boolean {
    // return true if the number of digits after the decimal point is less than or equal to maxAllowed. -1 means there is no decimal point.
    val indexOfDecimalPoint = input.indexOf('.')
    // For "12.345" the dot is at index 2, leaving 6 - 2 - 1 = 3 digits, which meets the default
    // limit.
    return indexOfDecimalPoint == -1 || (input.length - indexOfDecimalPoint - 1) <= maxAllowed
}

fun isInchesGreaterThan(
    currentFeet: String,
    currentInches: String,
    maximumAllowedLength: Pair<Int, Double>
): Boolean {
    // Prefixing "0" lets an empty field parse as 0 and keeps ".5" valid. Feet "5" and inches "6"
    // give 66 total inches, compared with the bound's total.
    return ("0" + currentFeet).toDouble() * 12.0 + ("0" + currentInches).toDouble() >
            maximumAllowedLength.first * 12.0 + maximumAllowedLength.second
}

fun isInchesLesserThan(
    currentFeet: String,
    currentInches: String,
    minimumAllowedLength: Pair<Int, Double>
): Boolean {
    return ("0" + currentFeet).toDouble() * 12.0 + ("0" + currentInches).toDouble() <
            minimumAllowedLength.first * 12.0 + minimumAllowedLength.second
}

fun getCorrectedInchValue(
    currentFeet: String,
    currentInches: String,
    maximumAllowedLength: Pair<Int, Double>
): String {
    // When the entry is over the bound, only the bound's inch part is returned as text; otherwise
    // the inches are kept unchanged.
    return if (isInchesGreaterThan(currentFeet, currentInches, maximumAllowedLength))
        maximumAllowedLength.second.toString() else currentInches
}
