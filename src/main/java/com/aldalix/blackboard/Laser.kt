/*
 * Contract for a laser pointer: attach to a board, toggle visibility, and position by coordinates.
 */
package com.aldalix.blackboard

interface Laser {
    fun setBlackboard(blackboard: Blackboard)
    fun show()
    fun hide()

    fun setGeo(geoX : Float, geoY : Float)
}
