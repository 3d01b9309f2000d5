/*
 * Lists the BMI classification bands from severe thinness to obese class III, plus Undefined for a
 * value that falls in no band. toString gives each a display label and shows Undefined as an empty
 * string.
 */
package com.elbenor.simplebmicalculator.domain

enum class BMICategory {
    Undefined,
    SevereThinness,
    ModerateThinness,
    MildThinness,
    Normal,
    Overweight,
    ObeseClassOne,
    ObeseClassTwo,
    ObeseClassThree;

    override fun toString(): String {
        return when(this) {
            Undefined -> ""
            SevereThinness -> "Severe Thinness"
            ModerateThinness -> "Moderate Thinness"
            MildThinness -> "Mild Thinness"
            Normal -> "Normal"
            Overweight -> "Overweight"
            ObeseClassOne -> "Obese Class I"
            ObeseClassTwo -> "Obese Class II"
            ObeseClassThree -> "Obese Class III"
        }
    }
}
