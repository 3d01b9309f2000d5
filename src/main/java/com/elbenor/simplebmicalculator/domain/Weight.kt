/*
 * Holds one weight in both kilograms and pounds, keeping the two in step so either can be read or
 * set. The constructor and the setters take a value in one unit and derive the other from the
 * fixed factors. Arithmetic and comparison work on kilograms and return new SI-based instances.
 */
package com.elbenor.simplebmicalculator.domain

/**
 * A unit other than MEASURE_SI or MEASURE_FPS matches neither init branch, so both fields stay
 * 0.0.
 */
class Weight(
    value: Double = 0.0,
    unit: String = MEASURE_SI
) {
    companion object {
        const val MEASURE_SI: String = "SI"
        const val MEASURE_FPS: String = "FPS"

        private const val POUND_TO_KG = 0.453592 // Pound to Kg
        private const val KG_TO_POUND = 2.20462

    }

    /**
     * Both backing fields are written together everywhere, so the two getters describe the same
     * weight.
     */
    private var _kilogram: Double = 0.0
    private var _pound: Double = 0.0

    init {
        if (unit == MEASURE_SI) {
            _kilogram = value
            _pound = kilogramToPound(value)
        } else if (unit == MEASURE_FPS) {
            _pound = value
            _kilogram = poundToKilogram(value)
        }
    }

    var kilogram: Double
        get() = _kilogram
        set(kilogram) {
            // A negative value makes require throw IllegalArgumentException before either field
            // changes.
            require(kilogram >= 0.0) { "Value cannot be negative" }
            _kilogram = kilogram
            _pound = kilogramToPound(kilogram)
        }

    var pound: Double
        get() = _pound
        set(pound) {
            require(pound >= 0.0) { "Value cannot be negative" }
            _pound = pound
            _kilogram = poundToKilogram(pound)
        }

    /**
     * Example: 10 lb gives 4.53592 kg.
     */
    private fun poundToKilogram(pound: Double): Double = pound * POUND_TO_KG
    /**
     * Example: 2 kg gives 4.40924 lb.
     */
    private fun kilogramToPound(kilogram: Double): Double = kilogram * KG_TO_POUND

    override fun toString(): String = toString(MEASURE_SI)
    /**
     * Any unit string other than the two constants throws IllegalArgumentException.
     */
    fun toString(unit: String = MEASURE_SI): String {
        return when (unit) {
            MEASURE_SI -> "$_kilogram kg"
            MEASURE_FPS -> "$_pound lb"
            else -> {
                throw IllegalArgumentException("Unsupported measure unit: $unit")
            }
        }
    }

    /**
     * Compares by kilograms only, so equal masses given in different units compare as 0.
     */
    operator fun compareTo(weight: Weight): Int = _kilogram.compareTo(weight._kilogram)

    /**
     * Example: 3 kg times 2 gives 6 kg, with pounds recomputed from that.
     */
    operator fun times(factor: Double): Weight {
        require(factor > 0) { "Value cannot be negative or zero" }
        return Weight(
            kilogram * factor // value _kilogram is passed to contructor so its measure unit is lost
        )
    }

    /**
     * Returns a unitless ratio of kilograms, e.g. 6 kg divided by 3 kg gives 2.0.
     */
    operator fun div(other: Weight): Double {
        require(other._kilogram != 0.0) { "Cannot divide by zero weight" }
        return kilogram / other._kilogram
    }

    operator fun plus(weight: Weight): Weight {
        return Weight(
            kilogram + weight._kilogram // value _kilogram is passed to contructor so its measure unit is lost
        )
    }

    /**
     * Clamps at zero, so 5 kg minus 8 kg gives 0.0 kg rather than a negative weight.
     */
    operator fun minus(weight: Weight): Weight {
        val other = if (kilogram - weight._kilogram < 0.0) 0.0 else kilogram - weight._kilogram
        return Weight(
            other // value _kilogram is passed to contructor so its measure unit is lost
        )
    }
}
