package com.elbenor.simplebmicalculator.domain

import androidx.compose.ui.unit.dp

val cornerRadius = 4.dp

/**
 * Display text for each range. Undefined has no entry, so looking it up gives null.
 */
val mapOfBMIClassification = mapOf(
    BMICategory.SevereThinness to "< 16",
    BMICategory.ModerateThinness to "16 - 17",
    BMICategory.MildThinness to "17 - 18.5",
    BMICategory.Normal to "18.5 - 25",
    BMICategory.Overweight to "25 - 30",
    BMICategory.ObeseClassOne to "30 - 35",
    BMICategory.ObeseClassTwo to "35 - 40",
    BMICategory.ObeseClassThree to "> 40",
)

/**
 * Works on the one-decimal value, so starting each higher range at .1 leaves no gap: 17.05 is
 * already 17.1. A bound such as 17 or 25 falls in the lower category.
 */
fun BMI.getBMICategory(): BMICategory {
    /**
    --------------------------------
    | Classification  BMI range      |
    |                   -kg/m2       |
    | _______________________________|
    | Severe Thinness   < 16         |
    | Moderate Thinness 16 - 17      |
    | Mild Thinness     17 - 18.5    |
    | Normal            18.5 - 25    |
    | Overweight        25 - 30      |
    | Obese Class I     30 - 35      |
    | Obese Class II    35 - 40      |
    | Obese Class III   > 40         |
     */

    return if (this.value < 16) {
        BMICategory.SevereThinness  //"Severe Thinness"
    } else if (16 <= this.value && this.value <= 17) {
        BMICategory.ModerateThinness   //"Moderate Thinness"
    } else if (17.1 <= this.value && this.value <= 18.4) {
        BMICategory.MildThinness  //"Mild Thinness"
    } else if (18.5 <= this.value && this.value <= 25) {
        BMICategory.Normal     //"Normal"
    } else if (25.1 <= this.value && this.value <= 30) {
        BMICategory.Overweight     //"Overweight"
    } else if (30.1 <= this.value && this.value <= 35) {
        BMICategory.ObeseClassOne //"Obese Class I"
    } else if (35.1 <= this.value && this.value <= 40){
        BMICategory.ObeseClassTwo     // "Obese Class II"
    } else if (this.value > 40) {
        BMICategory.ObeseClassThree  //"Obese Class III"
    } else {
        // Reached only if no range above matches.
        BMICategory.Undefined
    }
}
