/*
 * Picks an indicator drawer by style code: 2 gives dash, 4 gives rounded rectangle, and any other
 * code gives the default.
 */
package unnamed

internal object IndicatorFactory {
    fun create(indicatorOptions: IndicatorOptions): IndicatorDrawer = when(indicatorOptions.indicatorStyle){
        2 -> DashIndicatorDrawer(indicatorOptions)
        4 -> RoundRectIndicatorDrawer(indicatorOptions)
        else -> DefaultIndicatorDrawer(indicatorOptions)
    }
}
