/*
 * Computes a body mass index and a ponderal index from a Weight and a Height and caches both as
 * raw doubles. The constructor and both change methods store the new input and recompute the two
 * indices together, so the cached values stay in step with the current weight and height. The
 * public getters round only when read.
 */
package com.elbenor.simplebmicalculator.domain

import kotlin.math.pow

class BMI(weight: Weight, height: Height) {

    private var _bmiValue: Double
    private var _height: Height
    private var _weight: Weight
    private var _ponderalIndex: Double

    init {
        _height = height
        _weight = weight
        _bmiValue = getBMI(_weight.kilogram, _height.getMeter())
        _ponderalIndex = getPonderalIndex(_weight.kilogram, _height.getMeter())
    }

    /**
     * Rounded to one decimal on each read: 70 kg at 1.75 m gives 70 / 3.0625 = 22.857, returned as
     * 22.9.
     */
    val value: Double
        get() = _bmiValue.toPrecisionOf()


    val ponderalIndex: Double
        get() = _ponderalIndex.toPrecisionOf(2)

    /**
     * Divides weight in kg by height in metres raised to power. A zero height or weight yields 0.0
     * instead of dividing by zero.
     */
    private fun calculateIndex(
        weightInKG: Double,
        heightInMeter: Double,
        power: Int
    ): Double {
        if (heightInMeter == 0.0 || weightInKG == 0.0) {
            return 0.0
        }
        return ( weightInKG / heightInMeter.pow(power) )
    }
    private fun getBMI(
        weightInKG: Double,
        heightInMeter: Double
    ): Double {
        return calculateIndex(weightInKG, heightInMeter, 2)
    }

    private fun getPonderalIndex(
        weightInKG: Double,
        heightInMeter: Double
    ): Double {
        return calculateIndex(weightInKG, heightInMeter, 3)
    }

    fun changeWeight(weight: Weight) {
        _weight = weight
        _bmiValue = getBMI(weight.kilogram, _height.getMeter())
        _ponderalIndex = getPonderalIndex(_weight.kilogram, _height.getMeter())
    }

    fun changeHeight(height: Height) {
        _height = height
        _bmiValue = getBMI(_weight.kilogram, _height.getMeter())
        _ponderalIndex = getPonderalIndex(_weight.kilogram, _height.getMeter())
    }

    override fun toString(): String {
        return "${_bmiValue.toPrecisionOf(2)} kg/m\u00b2"
    }

    fun compareTo(bmi: BMI): Int {
        return (this.value - bmi.value).toInt()
    }

}
