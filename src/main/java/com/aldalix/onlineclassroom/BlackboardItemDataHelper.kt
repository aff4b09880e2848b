/*
 * Turns protobuf canvas and history messages (image, text, pen trail, rectangle, ellipse) into
 * blackboard item data objects. Each extension starts from its type's template, asserts the fields
 * it expects, then copies only the fields that are present, so any absent field keeps the
 * template's value. Width and height become right and bottom edges by adding them to the left and
 * top already set. Because `proto` defaults to `this`, each function can be called on a message or
 * be passed a different one.
 */
package com.aldalix.onlineclassroom

import com.aldalix.blackboard.data.ItemDataEllipse
import com.aldalix.blackboard.data.ItemDataImage
import com.aldalix.blackboard.data.ItemDataPen
import com.aldalix.blackboard.data.ItemDataRectangle
import com.aldalix.blackboard.data.ItemDataText
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule

/**
 * Order matters: x and y must be copied before w and h, because right and bottom are computed from
 * geo.left and geo.top. For example, x=10, w=30 gives left 10 and right 40; without x, right would
 * be the template's left plus 30.
 */
fun TrailModule.CanvasImage.createItemDataImage(proto: TrailModule.CanvasImage = this): ItemDataImage {
    val data = ItemDataImage(ItemDataImage.template)

    // Kotlin `assert` throws AssertionError only when JVM assertions are enabled; otherwise a
    // missing field falls through to the `has` checks below and leaves the template value.
    assert(proto.hasCid())
    assert(proto.hasLid())
    assert(proto.hasX())
    assert(proto.hasY())
    assert(proto.hasW())
    assert(proto.hasH())
    assert(proto.hasUrl())
    assert(proto.hasZ())

    if(proto.hasZ()) {
        data.z = proto.z
    }
    if(proto.hasLid()) {
        data.id = proto.lid
    }
    if(proto.hasX()) {
        data.geo.left = proto.x
    }
    if(proto.hasY()) {
        data.geo.top = proto.y
    }
    if(proto.hasW()) {
        data.geo.right = data.geo.left + proto.w
    }
    if(proto.hasH()) {
        data.geo.bottom = data.geo.top + proto.h
    }
    if(proto.hasUrl()) {
        data.url = proto.url
    }

    return data
}

/**
 * Only the top-left corner is set; color maps to textColor, weight to textSizeFactor, and content
 * to text.
 */
fun TrailRedisModule.TextHistory.createItemDataText(proto: TrailRedisModule.TextHistory = this): ItemDataText {
    val data = ItemDataText(ItemDataText.template)

    assert(proto.hasCid())
    assert(proto.hasLid())
    assert(proto.hasX())
    assert(proto.hasY())
    assert(proto.hasColor())
    assert(proto.hasWeight())
    assert(proto.hasContent())

    if(proto.hasLid()) {
        data.id = proto.lid
    }
    if(proto.hasX()) {
        data.geo.left = proto.x
    }
    if(proto.hasY()) {
        data.geo.top = proto.y
    }
    if(proto.hasColor()) {
        data.textColor = proto.color
    }
    if(proto.hasWeight()) {
        data.textSizeFactor = proto.weight
    }
    if(proto.hasContent()) {
        data.text = proto.content
    }
    assert(proto.hasZ())
    if(proto.hasZ()) {
        data.z = proto.z
    }

    return data
}

/**
 * Builds a stroke whose point list comes from the message's coordinates, which must hold at least
 * two entries.
 */
fun TrailRedisModule.TrailHistory.createItemDataPen(proto: TrailRedisModule.TrailHistory = this): ItemDataPen {
    val data = ItemDataPen(ItemDataPen.template)

    assert(proto.hasCid())
    assert(proto.hasLid())
    assert(proto.hasX())
    assert(proto.hasY())
    assert(proto.hasColor())
    assert(proto.hasWeight())

    assert(proto.coordinatesCount >= 2)

    if(proto.hasLid()) {
        data.id = proto.lid
    }
    if(proto.hasX()) {
        data.geo.left = proto.x
    }
    if(proto.hasY()) {
        data.geo.top = proto.y
    }
    assert(proto.hasZ())
    if(proto.hasZ()) {
        data.z = proto.z
    }

    // moved is true only when both x and y are present; if either is missing, it is false.
    data.moved = proto.hasX() && proto.hasY()

    if(proto.hasColor()) {
        data.strokeColor = proto.color
    }
    if(proto.hasWeight()) {
        data.strokeWidthFactor = proto.weight
    }

    // Coordinates are appended in message order.
    for(i in 0 until proto.coordinatesCount) {
        data.coordinates.add(proto.getCoordinates(i))
    }

    return data
}

/**
 * Width, height and brushColor are not asserted, so without them the template's right, bottom and
 * brushColor stay. penColor maps to strokeColor and weight to strokeWidthFactor.
 */
fun TrailModule.CanvasRect.createItemDataRectangle(proto: TrailModule.CanvasRect = this): ItemDataRectangle {
    val data = ItemDataRectangle(ItemDataRectangle.template)

    assert(proto.hasCid())
    assert(proto.hasLid())
    assert(proto.hasX())
    assert(proto.hasY())
    assert(proto.hasPenColor())
    assert(proto.hasWeight())

    if(proto.hasLid()) {
        data.id = proto.lid
    }

    assert(proto.hasZ())
    if(proto.hasZ()) {
        data.z = proto.z
    }
    if(proto.hasX()) {
        data.geo.left = proto.x
    }
    if(proto.hasY()) {
        data.geo.top = proto.y
    }
    if(proto.hasW()) {
        data.geo.right = data.geo.left + proto.w
    }
    if(proto.hasH()) {
        data.geo.bottom = data.geo.top + proto.h
    }
    if(proto.hasPenColor()) {
        data.strokeColor = proto.penColor
    }
    if(proto.hasWeight()) {
        data.strokeWidthFactor = proto.weight
    }
    if(proto.hasBrushColor()) {
        data.brushColor = proto.brushColor
    }

    return data
}

/**
 * Uses the same field mapping as the rectangle conversion, including the optional brushColor.
 */
fun TrailModule.CanvasEllipse.createItemDataEllipse(proto: TrailModule.CanvasEllipse = this): ItemDataEllipse {
    val data = ItemDataEllipse(ItemDataEllipse.template)

    assert(proto.hasCid())
    assert(proto.hasLid())
    assert(proto.hasX())
    assert(proto.hasY())
    assert(proto.hasPenColor())
    assert(proto.hasWeight())

    assert(proto.hasZ())
    if(proto.hasZ()) {
        data.z = proto.z
    }
    if(proto.hasLid()) {
        data.id = proto.lid
    }
    if(proto.hasX()) {
        data.geo.left = proto.x
    }
    if(proto.hasY()) {
        data.geo.top = proto.y
    }
    if(proto.hasW()) {
        data.geo.right = data.geo.left + proto.w
    }
    if(proto.hasH()) {
        data.geo.bottom = data.geo.top + proto.h
    }
    if(proto.hasPenColor()) {
        data.strokeColor = proto.penColor
    }
    if(proto.hasWeight()) {
        data.strokeWidthFactor = proto.weight
    }
    if(proto.hasBrushColor()) {
        data.brushColor = proto.brushColor
    }

    return data
}
