/*
 * Turns the latest network statistics into display text and a warning color for five readings:
 * primary percent, secondary percent, signal, latency and traffic. Set stats, then call refresh;
 * each call pushes one text cell and one color cell per reading. The UI observes those cells
 * through the getter functions. Each color comes from fraction, which maps the raw value into 0..1
 * between a floor and a ceiling. The ArgbEvaluator then blends startColor toward endColor by that
 * amount.
 */
package app.classroom3

import android.animation.ArgbEvaluator
import android.graphics.Color
import app.animation.MutableLiveValue
import app.rtc.RtcStatistics

class NetStatsPanel {

    // 要展示的统计信息
    var stats: RtcStatistics ? = null

    /**
     * Does nothing while stats is null, so the cells keep their earlier or initial values. The
     * text and color for each reading come from the same value, so they always change together.
     */
    fun refresh() {
        val stats = stats ?: return
        // The first two readings turn fully to endColor at 90 and stay at startColor up to 70.
        val lostPercentLevel = fraction(stats.percent(), 70, 90)
        val percentColor = evaluator.evaluate(lostPercentLevel, startColor, endColor) as Int
        val percentText = "${stats.percent()}%"
        percentTextCell.updateValue(percentText)
        percentColorCell.setIfChanged(percentColor)

        val rxLostPercentLevel = fraction(stats.secondaryPercent(), 70, 90)
        val rxPercentColor = evaluator.evaluate(rxLostPercentLevel, startColor, endColor) as Int
        val rxPercentText = "${stats.secondaryPercent()}%"
        secondaryPercentTextCell.updateValue(rxPercentText)
        secondaryPercentColorCell.setIfChanged(rxPercentColor)

        // Signal uses the floor 15 and ceiling 100, so a signal of 100 gives fraction 1 and
        // endColor. The text shows both signal values, but only the first one sets the color.
        val signalLevel = fraction(stats.signal(), 15, 100)
        val signalColor = evaluator.evaluate(signalLevel, startColor, endColor) as Int
        val signalText = "${stats.signal()}% ${stats.signalSecondary()}%"
        signalTextCell.updateValue(signalText)
        signalColorCell.updateValue(signalColor)

        val latencyLevel = fraction(stats.latency(), 50, 500)
        val latencyColor = evaluator.evaluate(latencyLevel, startColor, endColor) as Int
        val latencyText = "${stats.latency()}ms"
        latencyTextCell.updateValue(latencyText)
        latencyColorCell.updateValue(latencyColor)

        val trafficLevel = fraction(stats.trafficPercent(), 50, 90)
        val trafficColor = evaluator.evaluate(trafficLevel, startColor, endColor) as Int
        // Both byte counts are divided by 1024 twice to get MB for the text. The color comes from
        // trafficPercent, not from these two counts.
        val trafficText = "${stats.trafficUsed() / 1024 / 1024}/${stats.trafficTotal() / 1024 / 1024}MB"
        trafficTextCell.updateValue(trafficText)
        trafficColorCell.updateValue(trafficColor)
    }

    /**
     * Clamps to 0 below the floor and to 1 above the ceiling, and interpolates linearly between
     * them. For example, fraction(80, 70, 90) = 10 / 20 = 0.5 and fraction(95, 70, 90) = 1.
     * Callers must pass valueCeil greater than valueFloor, or the middle branch divides by zero.
     */
    fun fraction(value: Int, valueFloor: Int, valueCeil: Int): Float {
        return if (value < valueFloor) 0f else if (value > valueCeil) 1f else (value - valueFloor).toFloat() / (valueCeil - valueFloor)
    }

    /**
     * Each cell is created on first access, so the getters and refresh share one instance per
     * cell. The text cells start as empty strings and the color cells start at 0.
     */
    private val percentTextCell by lazy { MutableLiveValue("") }
    private val percentColorCell by lazy { MutableLiveValue(0) }
    private val secondaryPercentTextCell by lazy { MutableLiveValue("") }
    private val secondaryPercentColorCell by lazy { MutableLiveValue(0) }
    private val signalTextCell by lazy { MutableLiveValue("") }
    private val signalColorCell by lazy { MutableLiveValue(0) }
    private val latencyTextCell by lazy { MutableLiveValue("") }
    private val latencyColorCell by lazy { MutableLiveValue(0) }
    private val trafficTextCell by lazy { MutableLiveValue("") }
    private val trafficColorCell by lazy { MutableLiveValue(0) }

    fun percentColor() = percentColorCell.asTrackingLiveData()
    fun percentText() = percentTextCell.asTrackingLiveData()
    fun trafficColor() = trafficColorCell.asTrackingLiveData()
    fun trafficText() = trafficTextCell.asTrackingLiveData()
    fun signalColor() = signalColorCell.asTrackingLiveData()
    fun signalText() = signalTextCell.asTrackingLiveData()
    fun latencyColor() = latencyColorCell.asTrackingLiveData()
    fun latencyText() = latencyTextCell.asTrackingLiveData()
    fun secondaryPercentColor() = secondaryPercentColorCell.asTrackingLiveData()
    fun secondaryPercentText() = secondaryPercentTextCell.asTrackingLiveData()

    /**
     * The evaluator and both end colors are also built lazily and reused on every refresh.
     */
    val evaluator by lazy { ArgbEvaluator() }
    val startColor by lazy { Color.parseColor("#37CC93") }
    val endColor by lazy { Color.rgb(0xDB, 0x58, 0x60) }
}
