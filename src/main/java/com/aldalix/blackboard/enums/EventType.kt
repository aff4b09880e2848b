/*
 * Names the events board items raise: generic move, delete and paste events, then per-tool phases
 * such as Down, Draw or Move, and Done.
 */
package com.aldalix.blackboard.enums

enum class EventType{
    ItemMoving,
    ItemMoved,
    ItemDelete,
    ItemPaste,

    PenDown,
    PenDraw,
    PenDone,

    StraightDown,
    StraightDraw,
    StraightDone,

    TextAdded,
    TextChanged,
    TextDone,

    RectangleDown,
    RectangleDraw,
    RectangleDone,

    EllipseDown,
    EllipseDraw,
    EllipseDone,

    TriangleDown,
    TriangleDraw,
    TriangleDone,

    ImageAdded,
    ImageResizing,
    ImageResized,
    ImageHasUrl,

    LaserDown,
    LaserMove,
    LaserDone,
}
