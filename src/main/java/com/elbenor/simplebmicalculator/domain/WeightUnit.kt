/*
 * Two weight units whose toString gives the symbols kg and lb.
 */
package com.elbenor.simplebmicalculator.domain

enum class WeightUnit {
    KILOGRAM,
    POUND;

    override fun toString(): String {
        return when (this) {
            KILOGRAM -> "kg"
            POUND -> "lb"
        }
    }
}
