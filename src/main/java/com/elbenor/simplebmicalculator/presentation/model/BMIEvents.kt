/*
 * Defines the closed set of input events, one for each weight or height text field, and each event
 * carries that field's raw text as typed.
 */
package com.elbenor.simplebmicalculator.presentation.model

sealed interface BMIEvents {
    data class KiloChange(val kgField: String) : BMIEvents
    data class PoundChange(val poundField: String) : BMIEvents
    data class CentimeterChange(val cmField: String) : BMIEvents
    data class PureInchChange(val pureInchField: String) : BMIEvents
    data class FeetChange(val feetField: String) : BMIEvents
    data class InchChange(val inchField: String) : BMIEvents
}
