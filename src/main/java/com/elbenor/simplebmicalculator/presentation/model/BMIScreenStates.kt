/*
 * Holds the immutable state of the BMI screen: the raw text of each weight and height field, flags
 * for showing error messages, and the formatted BMI result and ideal weight range.
 */
package com.elbenor.simplebmicalculator.presentation.model

import com.elbenor.simplebmicalculator.domain.BMICategory

/**
 * The default values describe a fresh form, with no error messages shown and the category
 * Undefined.
 */
data class BMIScreenStates(
    val kgField: String = "",
    val poundField: String = "",
    val cmField: String = "",
    val pureInchField: String = "",
    val ftField: String = "",
    val inchField: String = "",
    val displayWeightErrorMessages: Boolean = false,
    val displayHeightErrorMessages: Boolean = false,
    val bmiInfoMessage: String = "to calculate BMI, enter valid",
    val bmiValue: String = " ",
    val bmiCategory: BMICategory = BMICategory.Undefined,
    val idealWeightRangeLabel: String = "",
    val idealWeightRangeValueInKilogram: String = "",
    val idealWeightRangeValueInPound: String = "",
)
