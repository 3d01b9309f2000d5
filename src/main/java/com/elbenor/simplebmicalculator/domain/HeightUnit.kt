/*
 * Three height units, each shown through toString as a short label.
 */
package com.elbenor.simplebmicalculator.domain

enum class HeightUnit {
    CENTIMETER,
    INCHES,
    FOOT_INCHES;

    override fun toString(): String {
        return when(this) {
            CENTIMETER -> "cm"
            INCHES -> "in"
            FOOT_INCHES -> "ft - in"
        }
    }

}
