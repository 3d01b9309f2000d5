/*
 * Models a non-negative height, keeping centimetres, decimal feet, total inches and a
 * whole-feet-plus-leftover-inches pair side by side. Each constructor and setter takes a value in
 * one unit and rejects negatives with IllegalArgumentException. It then recomputes all four fields
 * at once, so reads never convert. The operators build new Height instances from centimetres, and
 * toString renders either metric or feet-and-inches text.
 */
package com.elbenor.simplebmicalculator.domain

import kotlin.math.max

class Height(cm: Double = 0.0) {
    private var _centimeter: Double
    private var _feet: Double
    private var _inches: Double
    /**
     * Whole feet plus the leftover inches below 12; every setter keeps it in step with _inches.
     */
    private var _feetAndInches: Pair<Int, Double> = Pair(0, 0.0)

    private val FEET_TO_CM: Double = 30.48
    private val INCH_TO_CM: Double = 2.54
    private val CM_TO_INCH: Double = 0.393701
    private val CM_TO_FEET: Double = 0.032808

    /**
     * For 180 cm: 180 * 0.393701 = 70.87 inches, which splits into 5 ft and 10.87 in.
     */
    init {
        if (cm < 0) {
            throw IllegalArgumentException("height cannot be negative")
        }

        _centimeter = cm
        _feet = CM_TO_FEET * cm
        _inches = CM_TO_INCH * cm
        _feetAndInches = inchesToFeetInches(_inches)
    }

    /**
     * Delegates to the zero-centimetre primary constructor, then overwrites every field. Inches of
     * 12 or more carry into feet: 5 ft 14.5 in becomes Pair(6, 2.5), with 74.5 total inches and
     * 189.23 cm.
     */
    constructor(ft: Int, inch: Double): this(){
        if (ft < 0 || inch < 0.0){
            throw IllegalArgumentException("height cannot be negative")
        }

        _feetAndInches = if (inch >= 12.0) {
            Pair((ft + inch.toInt() / 12), (inch % 12.0))
        } else {
            Pair(ft, inch)
        }

        _feet = ft + inch / 12.0
        _inches = ft * 12 + inch
        _centimeter = _inches * INCH_TO_CM
    }

    val feetAndInches: Pair<Int, Double>
        get() = _feetAndInches

    fun getMeter(): Double {
        return _centimeter / 100
    }

    var centimeter: Double
        get() = _centimeter
        set(cm) {
            if (cm < 0) {
                throw IllegalArgumentException("value cannot be negative")
            }

            _centimeter = cm
            _feet = CM_TO_FEET * cm
            _inches = CM_TO_INCH * cm
            _feetAndInches = inchesToFeetInches(_inches)
        }

    fun getFeet(): Double{
        return _feet
    }

    fun setFeet(ft: Double) {
        if (ft < 0.0) {
            throw IllegalArgumentException("height cannot be negative")
        }

        _centimeter = FEET_TO_CM * ft
        _feet = ft
        _inches = ft * 12.0
        _feetAndInches = inchesToFeetInches(_inches)
    }

    var inches: Double
        get() = _inches
        set(inch) {
            if (inch < 0.0) {
                throw IllegalArgumentException("height cannot be negative")
            }

            _inches = inch
            _centimeter = INCH_TO_CM * inch
            _feet = inch / 12.0
            _feetAndInches = inchesToFeetInches(inch)
        }

    private fun feetInchesToCentimeter(feet: Int, inch: Double): Double {
        return (feet * FEET_TO_CM) + (inch * INCH_TO_CM)
    }

    /**
     * Feet come from the integer part of the inches divided by 12, and the remainder keeps the
     * fraction: 70.87 in gives 5 and 10.87.
     */
    private fun lengthToFeetInches(length: Double, isCentimeter: Boolean): Pair<Int, Double> {
        val inches = if (isCentimeter) length * CM_TO_INCH else length
        val feet = inches.toInt() / 12
        val remainingInches = inches % 12.0
        return Pair(feet, remainingInches)
    }

    private fun centimeterToFeetInches(centimeter: Double): Pair<Int, Double> {
        return lengthToFeetInches(centimeter, true)
    }

    private fun inchesToFeetInches(inches: Double): Pair<Int, Double> {
        return lengthToFeetInches(inches, false)
    }

    private fun feetToString(): String {
        return if (this.getFeet() == 0.0) "" else this.getFeet().toString()+"FT"
    }

    private fun inchToString(): String {
        return if (this.inches == 0.0) "" else this.inches.toString()+"IN"
    }

    /**
     * Applies the same carry of 12 or more inches as the two-argument constructor, but to an
     * existing height in place.
     */
    fun setFeetAndInches(ft: Int, inch: Double) {
        if (ft < 0 || inch < 0.0) {
            throw IllegalArgumentException("value cannot be negative")
        }

        if (inch >= 12.0) {
            _feetAndInches = Pair((ft + inch.toInt() / 12), (inch % 12.0))
        } else {
            _feetAndInches =  Pair(ft, inch)
        }

        _feet = ft + inch / 12.0
        _inches = ft * 12 + inch
        _centimeter = _inches * INCH_TO_CM
    }

    /**
     * The FPS form joins decimal feet, total inches and the split pair, so 5 ft 6 in gives
     * "5.5FT(66.0IN)(5FT6.0IN)". Zero feet or inches drop their text, and any other unit string
     * throws.
     */
    fun toString(unit: String = MEASURE_SI): String {
        return when(unit) {
            MEASURE_SI -> this._centimeter.toString() + " cm"
            MEASURE_FPS -> this.feetToString() +
                            "(" + this.inchToString() + ")" +   // total inches
                            "(${this._feetAndInches.first}FT${this._feetAndInches.second}IN)"
            else -> throw IllegalArgumentException("Unsupported measure unit: $unit")
        }
    }

    override fun toString(): String {
        return this.toString(MEASURE_SI)
    }

    operator fun compareTo(other: Height): Int {
        return (this._centimeter - other._centimeter).toInt()
    }

    // Binary operators
    operator fun plus(other: Height): Height {
        return Height(cm = this._centimeter + other._centimeter)
    }

    /**
     * Clamped at 0.0 because the constructor rejects negative centimetres, so subtracting a taller
     * height gives a zero height.
     */
    operator fun minus(other: Height): Height {
        return Height( max((this._centimeter - other._centimeter), 0.0))
    }

    /**
     * Rejects zero or negative factors before scaling the centimetres.
     */
    operator fun times(factor: Double): Height {
        if (factor <= 0.0) {
            throw IllegalArgumentException("value cannot be negative or zero")
        }
        return Height( this._centimeter * factor)
    }

    /**
     * Returns the plain centimetre ratio, or 0.0 when either side is zero, which avoids dividing
     * by zero.
     */
    operator fun div(height: Height): Double {
        if (this._centimeter == 0.0 || height._centimeter == 0.0 ) {
            return 0.0
        }
        return (this._centimeter / height._centimeter)
    }

    companion object {
        const val MEASURE_SI = "SI"
        const val MEASURE_FPS = "FPS"
    }
}
