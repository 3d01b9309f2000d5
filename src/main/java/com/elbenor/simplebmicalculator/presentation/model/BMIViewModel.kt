/*
 * Turns text typed into weight fields (kilograms or pounds) and height fields (centimetres, total
 * inches, or feet plus inches) into a BMI value, a BMI category and an ideal weight range, and
 * publishes them as one screen state. Input enters through handleEventsFor, which sends each event
 * to a validator for that field. The validator parses the text, stores it in the shared mutable
 * weight or height, sets a validity flag, and rewrites the other unit fields from the stored
 * value. Every validator then calls updateBMI, and height validators also call
 * updateIdealWeightRange, so both read the flag and value just set. All screen output goes through
 * _internalState.update with copy, so fields not named in a copy keep their last value.
 */
package com.elbenor.simplebmicalculator.presentation.model

import androidx.lifecycle.ViewModel
import com.elbenor.simplebmicalculator.domain.BMI
import com.elbenor.simplebmicalculator.domain.BMICategory
import com.elbenor.simplebmicalculator.domain.Height
import com.elbenor.simplebmicalculator.domain.Weight
import com.elbenor.simplebmicalculator.domain.checkNumberOfDigitsAfterDecimal
import com.elbenor.simplebmicalculator.domain.getBMICategory
import com.elbenor.simplebmicalculator.domain.getCorrectedInchValue
import com.elbenor.simplebmicalculator.domain.isDecimal
import com.elbenor.simplebmicalculator.domain.isInchesGreaterThan
import com.elbenor.simplebmicalculator.domain.isInteger
import com.elbenor.simplebmicalculator.domain.toPrecisionOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.pow

/**
 * Outside the companion, the public members are bmiState for reading, handleEventsFor for input,
 * and the two range-text methods for limit hints.
 */
class BMIViewModel: ViewModel() {


    companion object{
        /**
         * The limits are Weight and Height objects so each can be read in any unit. Every check
         * rounds both sides with toPrecisionOf, so a value equal to a limit at that precision
         * counts as inside the range.
         */
        private val minAllowedHeight = Height(54.6)
        /**
         * Built from feet and inches. Its feetAndInches pair caps the feet field, and it goes to
         * isInchesGreaterThan and getCorrectedInchValue for the inch part.
         */
        private val maxAllowedHeight = Height(8 , 11.1)

        private val minAllowedWeight = Weight(5.9)
        private val maxAllowedWeight = Weight(650.00)

        /**
         * These BMI bounds turn a height into the ideal weight range. For 170 cm the upper bound
         * gives 25 × 1.7² = 72.25 kg.
         */
        val normalBMIRange: Pair<Double, Double> = Pair(18.5, 25.0)

        const val emptySpaces = " "

        /**
         * Shown as bmiInfoMessage whenever no BMI can be shown, while bmiValue then holds the
         * missing input names from getBMIFieldData.
         */
        const val askForInput = "to calculate BMI, enter valid"

        /**
         * Replaces askForInput in bmiInfoMessage only when bmiValue holds a computed BMI.
         */
        const val bmiUnit = "BMI (kg/m²)"
    }

    /**
     * Every change goes through update with copy, so each update replaces the whole state in one
     * step.
     */
    private val _internalState = MutableStateFlow(BMIScreenStates())
    /**
     * Read-only view, so the screen cannot write state directly.
     */
    val bmiState: StateFlow<BMIScreenStates> get() = _internalState.asStateFlow()

    /**
     * The handlers change weight and height in place through their unit properties and never
     * reassign them, so one object holds the value behind all fields of the same quantity.
     */
    private var weight = Weight()
    private var height = Height()
    /**
     * updateBMI passes the current weight and height to bmi before reading its value.
     */
    private var bmi = BMI(weight , height)

    /**
     * True only when the last accepted weight is at least minAllowedWeight. The upper bound is
     * checked before a value is accepted at all.
     */
    private var isWeightInputValid = false

    /**
     * Set by every height handler. The feet and inch handlers can set it true while the total
     * height is zero, and the height.inches <= 0 checks in getBMIFieldData cover that case.
     */
    private var isHeightInputValid = false


    /**
     * Both flags start false, so getBMIFieldData returns "weight and height" here.
     */
    init {
        _internalState.update {
            it.copy(
                bmiInfoMessage = askForInput,
                bmiValue = getBMIFieldData(),
            )
        }
        // Fills the ideal-range fields from the starting height. A height below minAllowedHeight
        // yields the prompt text instead of numbers.
        updateIdealWeightRange(height)
    }

    // Names the inputs that are still missing before a BMI can be shown
    private fun getBMIFieldData(): String = if (!isWeightInputValid && isHeightInputValid && (height.inches <= 0)) "weight and height" else
        if (isWeightInputValid || isHeightInputValid)
            (if (isWeightInputValid && (!isHeightInputValid || height.inches <= 0))  "height" else
                (if (!isWeightInputValid) "weight" else ""))
        else "weight and height"


    /**
     * A non-positive height or BMI returns 0.0 rather than a computed weight.
     */
    private fun getWeightFor(lengthInCentimeter: Double, bmi: Double): Double {
        if (lengthInCentimeter <= 0 || bmi <= 0) return 0.00
        // This converts centimetres to metres, multiplies the square by the BMI and rounds the
        // product. For example, 170 cm and 18.5 give 18.5 × 1.7² ≈ 53.5 kg.
        return (bmi * (lengthInCentimeter/100f).pow(2)).toPrecisionOf()
    }

    private fun getIdealWeightRangeFor(height: Height): Pair<Weight, Weight>? {
        // Only the lower limit is checked here. Upper limits are enforced when input is accepted.
        if (height < minAllowedHeight) return null

        // Both ends use the same height, and 18.5 < 25.0, so the pair is ordered low to high.
        val minWeight = getWeightFor(lengthInCentimeter = height.centimeter, normalBMIRange.first)
        val maxWeight = getWeightFor(lengthInCentimeter = height.centimeter, normalBMIRange.second)

        return Pair(Weight(minWeight), Weight(maxWeight))
    }

    /**
     * Called from init and after every height change, never after a weight change, because the
     * range depends only on height.
     */
    private fun updateIdealWeightRange(height: Height){
        val idealWeightRange = getIdealWeightRangeFor(height)

        // When the range is null, the label and kg fields form a prompt and the pound text is
        // empty.
        _internalState.update {
            it.copy(
          idealWeightRangeLabel =  if (idealWeightRange == null) "to calculate ideal weight range,"
          else "ideal weight range",

          idealWeightRangeValueInKilogram =  if (idealWeightRange == null) "a valid height is required"
          else "${idealWeightRange.first.kilogram.toPrecisionOf()} - ${idealWeightRange.second.kilogram.toPrecisionOf()} kg",

          idealWeightRangeValueInPound = if (idealWeightRange == null) ""
          else "(${idealWeightRange.first.pound.toPrecisionOf()} - ${idealWeightRange.second.pound.toPrecisionOf()} lb)"
            )
        }
    }


    private fun isItLogicalToCalculateBMICategory(): Boolean {
        // Decides whether bmiCategory gets a real category or Undefined.
        return isWeightInputValid && isHeightInputValid
    }


    /**
     * Has three outcomes. Either value zero gives the prompt. Both values within the limits give a
     * computed BMI. Anything else gives the prompt again with the missing input names.
     */
    private fun updateBMI(){

        // A cleared field leaves a zero here. Returning early keeps a BMI from being computed with
        // a zero height.
        if (weight.kilogram == 0.00  ||  height.centimeter == 0.00){
            _internalState.update {
                it.copy(
                    bmiInfoMessage = askForInput,
                    bmiValue = getBMIFieldData(),
                    bmiCategory = BMICategory.Undefined,
                )
            }
            return
        }

       // Each bound is compared after rounding both sides. So a weight entered in pounds whose
       // kilogram value rounds to the minimum still counts as in range.
       if ( minAllowedWeight.kilogram.toPrecisionOf() <= weight.kilogram.toPrecisionOf()
        && weight.kilogram.toPrecisionOf() <= maxAllowedWeight.kilogram.toPrecisionOf()
        && minAllowedHeight.centimeter.toPrecisionOf() <= height.centimeter.toPrecisionOf()
        && height.centimeter.toPrecisionOf() <= maxAllowedHeight.centimeter.toPrecisionOf()){

           // bmi must hold the current values before bmi.value is read below.
           bmi.changeWeight(weight)
           bmi.changeHeight(height)

           // bmiInfoMessage becomes the unit label and bmiValue the rounded BMI text. The category
           // stays Undefined unless both flags are set.
           _internalState.update {
               it.copy(
                   bmiInfoMessage = bmiUnit,
                   bmiValue = bmi.value.toPrecisionOf().toString(),
                   bmiCategory = if (isItLogicalToCalculateBMICategory()) bmi.getBMICategory()
                   else BMICategory.Undefined,
               )
           }


        }
        else{

            // bmi is refreshed only in the branch above. So a category computed here comes from
            // the weight and height of the last in-range call.
            _internalState.update {
                it.copy(
                    bmiInfoMessage = askForInput,
                    bmiValue = getBMIFieldData(),
                  bmiCategory = if (isItLogicalToCalculateBMICategory()) bmi.getBMICategory()
                  else BMICategory.Undefined,
                )
            }
        }


    }

    /**
     * The "0" prefix lets text that starts with a decimal point parse. For example ".5" becomes
     * "0.5", which is 0.5 kg, and "72" becomes "072", which is still 72.0.
     */
    private fun validateAndUpdateKiloField(kgField: String) {
        // Clearing the field zeroes the weight and hides errors. The pound field shows empty when
        // weight.pound reads 0.
        if (kgField.isEmpty()){
            weight.kilogram = 0.00
            isWeightInputValid = false
            _internalState.update {
                it.copy(
                    kgField = kgField,
                    poundField = if (weight.pound == 0.00) "" else weight.pound.toPrecisionOf().toString(),
                    displayWeightErrorMessages = false
                )
            }
        }
        else{
            // Text that fails any check, such as a value above maxAllowedWeight or more decimals
            // than the check allows, changes neither the weight, the flag nor the state, so
            // kgField keeps its last accepted text.
            if (isDecimal(kgField)
                && ("0" + kgField).toDouble() <= maxAllowedWeight.kilogram.toPrecisionOf()
                && checkNumberOfDigitsAfterDecimal(kgField, 1)){
                weight.kilogram = ("0"+kgField).toDouble()

                // A value below the minimum is still stored and mirrored into poundField, but it
                // raises the error. For example "3" gives 3.0 kg, under the 5.9 minimum, so error
                // messages show.
                isWeightInputValid = weight.kilogram.toPrecisionOf() >= minAllowedWeight.kilogram.toPrecisionOf()
                _internalState.update {
                    it.copy(
                        kgField = kgField,
                        poundField = if (weight.pound == 0.00) "" else weight.pound.toPrecisionOf().toString(),
                        displayWeightErrorMessages = !isWeightInputValid
                    )
                }
            }
        }

        // Runs even when the text was rejected, recomputing from unchanged values.
        updateBMI()
    }

    /**
     * Works like validateAndUpdateKiloField but in pounds. Limits are read through the pound view
     * of the same Weight bounds, and kgField is rewritten from the stored weight.
     */
    private fun validateAndUpdatePoundField(poundField: String) {
        if (poundField.isEmpty()){
            weight.pound = 0.00
            isWeightInputValid = false
            _internalState.update {
                it.copy(
                    kgField = if (weight.kilogram == 0.00) "" else weight.kilogram.toPrecisionOf().toString(),
                    poundField = poundField,
                    displayWeightErrorMessages = false
                )
            }
        }
        else{
            // The upper check uses maxAllowedWeight.pound, so both weight fields share one limit
            // in different units.
            if (isDecimal(poundField)
                && ("0" + poundField).toDouble() <= maxAllowedWeight.pound.toPrecisionOf()
                && checkNumberOfDigitsAfterDecimal(poundField, 1)){
                weight.pound = ("0"+poundField).toDouble()

                isWeightInputValid = weight.pound.toPrecisionOf() >= minAllowedWeight.pound.toPrecisionOf()
                _internalState.update {
                    it.copy(
                        kgField = if (weight.kilogram == 0.00) "" else weight.kilogram.toPrecisionOf().toString(),
                        poundField = poundField,
                        displayWeightErrorMessages = !isWeightInputValid
                    )
                }
            }
        }

        updateBMI()
    }

    /**
     * Builds the valid-weight hints, such as "valid range : <min> kg to <max> kg" and the same in
     * lb, from the same two Weight limits.
     */
    fun getWeightRangeText(): Pair<String, String>{
        val minKg = minAllowedWeight.kilogram
        val maxKg = maxAllowedWeight.kilogram

        val textInKilogram = "valid range : ${minKg.toPrecisionOf()} kg to ${maxKg.toPrecisionOf()} kg"

        val minPound = minAllowedWeight.pound
        val maxPound = maxAllowedWeight.pound

        val textInPound = "valid range : ${minPound.toPrecisionOf()} lb to ${maxPound.toPrecisionOf()} lb"

        return Pair(textInKilogram, textInPound)
    }

    /**
     * Validates the centimetre text, then rewrites the total-inch, feet and inch-part fields from
     * the same height. Zero parts become empty strings so cleared fields stay blank.
     */
    private fun validateAndUpdateCentimeterField(cmField: String) {
        if (cmField.isEmpty()){
            height.centimeter = 0.00
            isHeightInputValid = false
            _internalState.update {
                it.copy(
                    cmField = cmField,
                    pureInchField = if (height.inches.toPrecisionOf() == 0.00) "" else height.inches.toPrecisionOf().toString(),
                    ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                    inchField = if (height.feetAndInches.second.toPrecisionOf() == 0.00) "" else height.feetAndInches.second.toPrecisionOf().toString(),
                    displayHeightErrorMessages = false
                )
            }
        }
        else{
            // Accepted text must be decimal, at most the maximum in centimetres, and pass the
            // digit check with limit 1. Rejected text leaves the height and state untouched.
            if (isDecimal(cmField)
                && ("0" + cmField).toDouble() <= maxAllowedHeight.centimeter.toPrecisionOf()
                && checkNumberOfDigitsAfterDecimal(cmField, 1)){
                height.centimeter = ("0"+cmField).toDouble()
                isHeightInputValid = height.centimeter.toPrecisionOf() >= minAllowedHeight.centimeter.toPrecisionOf()
                _internalState.update {
                    it.copy(
                        cmField = cmField,
                        pureInchField = if (height.inches.toPrecisionOf() == 0.00) "" else height.inches.toPrecisionOf().toString(),
                        ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                        inchField = if (height.feetAndInches.second.toPrecisionOf() == 0.00) "" else height.feetAndInches.second.toPrecisionOf().toString(),
                        displayHeightErrorMessages = !isHeightInputValid
                    )
                }
            }
        }

        // BMI is updated before the ideal range, and both read the same height.
        updateBMI()
        updateIdealWeightRange(height)
    }

    /**
     * This event carries the inches part of the feet-and-inches pair. Its text goes to
     * inchField in state, while pureInchField holds total inches.
     */
    private fun validateAndUpdateInchField(inchField: String) {
        // Clearing the inch part keeps the feet and zeroes only the inch part of the height.
        if (inchField.isEmpty()){
            height.setFeetAndInches(height.feetAndInches.first , 0.00)
            // If the feet are also zero, the total is 0 and the flag is true. The early return in
            // updateBMI and the inch checks in getBMIFieldData keep that case from showing a BMI.
            isHeightInputValid = height.inches == 0.00 || height.inches.toPrecisionOf() >= minAllowedHeight.inches.toPrecisionOf()
            _internalState.update {
                it.copy(
                    cmField = if (height.centimeter.toPrecisionOf() == 0.00) "" else height.centimeter.toPrecisionOf().toString(),
                    pureInchField = if (height.inches.toPrecisionOf() == 0.00) "" else height.inches.toPrecisionOf().toString(),
                    ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                    inchField = inchField,
                    displayHeightErrorMessages = !isHeightInputValid
                )
            }

        }
        else{
            // The upper check pairs the feet text currently in state with the new inch text and
            // compares them with the maximum feet-and-inches pair. So the result depends on the
            // last feet text written to state.
            if (isDecimal(inchField)
                && !isInchesGreaterThan(_internalState.value.ftField , inchField , maxAllowedHeight.feetAndInches)
                && checkNumberOfDigitsAfterDecimal(inchField, 1)){
                height.setFeetAndInches(height.feetAndInches.first , ("0"+inchField).toDouble())
                // Unlike the empty branch, a zero total here marks the height invalid, as with "0"
                // inches and no feet.
                isHeightInputValid = if (height.inches == 0.00) false
                else height.inches.toPrecisionOf() >= minAllowedHeight.inches.toPrecisionOf()
                _internalState.update {
                    it.copy(
                        cmField = if (height.centimeter.toPrecisionOf() == 0.00) "" else height.centimeter.toPrecisionOf().toString(),
                        pureInchField = if (height.inches.toPrecisionOf() == 0.00) "" else height.inches.toPrecisionOf().toString(),
                        ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                        inchField = inchField,
                        displayHeightErrorMessages = !isHeightInputValid
                    )
                }
            }
        }



        updateBMI()
        updateIdealWeightRange(height)
    }

    /**
     * This event sets total inches and writes its text to pureInchField. The feet and inches-part
     * fields are derived from it.
     */
    private fun validateAndUpdatePureInchField(pureInchField: String) {
        // Clearing total inches zeroes the whole height, so the cm, feet and inch-part fields are
        // rewritten from zero and show empty.
        if (pureInchField.isEmpty()){
            height.inches = 0.00
            isHeightInputValid = false
            // displayHeightErrorMessages takes the flag that was just set false, so errors are
            // hidden.
            _internalState.update {
                it.copy(
                    cmField = if (height.centimeter.toPrecisionOf() == 0.00) "" else height.centimeter.toPrecisionOf().toString(),
                    pureInchField = pureInchField,
                    ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                    inchField = if (height.feetAndInches.second.toPrecisionOf() == 0.00) "" else height.feetAndInches.second.toPrecisionOf().toString(),
                    displayHeightErrorMessages = isHeightInputValid
                )
            }

        }
        else{
            // The upper bound is maxAllowedHeight in inches. Accepted text also rewrites the feet
            // and inch-part fields from the new total.
            if (isDecimal(pureInchField)
                && ("0" + pureInchField).toDouble() <= maxAllowedHeight.inches.toPrecisionOf()
                && checkNumberOfDigitsAfterDecimal(pureInchField, 1)){

                height.inches = ("0" + pureInchField).toDouble()

                isHeightInputValid = height.inches.toPrecisionOf() >= minAllowedHeight.inches.toPrecisionOf()

                _internalState.update {
                    it.copy(
                        cmField = if (height.centimeter.toPrecisionOf() == 0.00) "" else height.centimeter.toPrecisionOf().toString(),
                        pureInchField = pureInchField,
                        ftField = if (height.feetAndInches.first == 0) "" else height.feetAndInches.first.toString(),
                        inchField = if (height.feetAndInches.second.toPrecisionOf() == 0.00) "" else height.feetAndInches.second.toPrecisionOf().toString(),
                        displayHeightErrorMessages = !isHeightInputValid
                    )
                }
            }
        }

        updateBMI()
        updateIdealWeightRange(height)
    }

    /**
     * The feet text must be a whole number no larger than the maximum feet.
     */
    private fun validateAndUpdateFeetField(feetField: String) {
        if (feetField.isEmpty()){
            // Keeps the inch part and drops the feet to zero.
            height.setFeetAndInches(0 , height.feetAndInches.second)
            isHeightInputValid = height.inches == 0.00 || height.inches.toPrecisionOf() >= minAllowedHeight.inches.toPrecisionOf()
            _internalState.update {
                it.copy(
                    cmField =  if (height.centimeter.toPrecisionOf() == 0.00)  "" else height.centimeter.toPrecisionOf().toString(),
                    pureInchField =  if (height.inches.toPrecisionOf() == 0.00)  "" else height.inches.toPrecisionOf().toString(),
                    ftField = feetField,
                    inchField = if (height.feetAndInches.second == 0.00)  "" else height.feetAndInches.second.toPrecisionOf().toString(),
                    displayHeightErrorMessages = !isHeightInputValid
                )
            }

        }
        else{
            if (isInteger(feetField)){
                val ft = ("0"+ feetField).toInt()
                // Text that is not an integer, or feet above the maximum, leaves the height and
                // state as they were.
                if (ft <= maxAllowedHeight.feetAndInches.first){
                    // The stored inch part goes as text, with the feet and the maximum pair, to
                    // getCorrectedInchValue. Its result replaces the old inch part.
                    val inch = getCorrectedInchValue(
                        feetField,
                        height.feetAndInches.second.toString(),
                        maxAllowedHeight.feetAndInches)

                    height.setFeetAndInches(("0" + feetField).toInt() , ("0" + inch).toDouble())

                    // A zero total counts as valid here, as in the empty branch, for example "0"
                    // feet with no inches.
                    isHeightInputValid = if (height.inches == 0.00) true
                    else height.inches.toPrecisionOf() >= minAllowedHeight.inches.toPrecisionOf()

                    _internalState.update {
                        it.copy(
                            cmField =  if (height.centimeter.toPrecisionOf() == 0.00)  "" else height.centimeter.toPrecisionOf().toString(),
                            pureInchField =  if (height.inches.toPrecisionOf() == 0.00)  "" else height.inches.toPrecisionOf().toString(),
                            ftField = feetField,
                            inchField = if (height.feetAndInches.second == 0.00)  "" else height.feetAndInches.second.toPrecisionOf().toString(),
                            displayHeightErrorMessages = !isHeightInputValid
                        )
                    }

                }
            }
        }

        // As in the other height handlers, BMI is recomputed before the ideal range.
        updateBMI()
        updateIdealWeightRange(height)
    }

    /**
     * Each event carries the raw field text and goes to the handler for that field, which then
     * triggers the BMI and range updates.
     */
    fun handleEventsFor(event: BMIEvents){
        when(event){
            is BMIEvents.PureInchChange -> {

                validateAndUpdatePureInchField(event.pureInchField)
            }
            is BMIEvents.InchChange -> {

                validateAndUpdateInchField(event.inchField)
            }
            is BMIEvents.FeetChange -> {

                validateAndUpdateFeetField(event.feetField)
            }
            is BMIEvents.CentimeterChange -> {

                validateAndUpdateCentimeterField(event.cmField)
            }
            is BMIEvents.PoundChange -> {

                validateAndUpdatePoundField(event.poundField)
            }
            is BMIEvents.KiloChange -> {

                validateAndUpdateKiloField(event.kgField)
            }
        }
    }

    /**
     * Builds height hints from the same two Height limits in three forms: centimetres, total
     * inches marked with a double quote, and feet marked with ' followed by the rounded inch part.
     */
    fun getHeightRangeText(): Triple<String, String, String>{
        val minCm = minAllowedHeight.centimeter
        val maxCm = maxAllowedHeight.centimeter

        val textInCm = "valid range : ${minCm.toPrecisionOf()} cm to ${maxCm.toPrecisionOf()} cm"

        val minInch = minAllowedHeight.inches
        val maxInch = maxAllowedHeight.inches

        val textInInch = "valid range : ${minInch.toPrecisionOf()}\" to ${maxInch.toPrecisionOf()}\""

        val minHeightInFtInch = minAllowedHeight.feetAndInches
        val maxHeightInFtInch = maxAllowedHeight.feetAndInches

        val minFt = minHeightInFtInch.first
        val minInches = minHeightInFtInch.second.toPrecisionOf()
        val maxFt = maxHeightInFtInch.first
        val maxInches = maxHeightInFtInch.second.toPrecisionOf()


        // A pair of 5 and 2.0, for example, renders as 5' 2.0".
        val textInFtInch = "valid range : $minFt' ${minInches}\" to $maxFt' ${maxInches}\""

        return Triple(textInCm , textInInch , textInFtInch)

    }


}
