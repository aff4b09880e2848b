/*
 * A transparent overlay view turns one press, drag and release gesture into either a rubber-band
 * selection or actions on picked items of a Scene. beginPick, dragPick and endPick must arrive in
 * that order. They share the pointer coordinates, the picked item list and a PickState that
 * decides what each drag and release does. After each step the view resizes itself through
 * PercentLayout parameters, so it covers the selection rectangle expressed in percent of the board
 * width. It draws itself only while a selection rectangle is being dragged out.
 */
package com.aldalix.blackboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.board.items.ShapeItemView
import app.whiteboard.CanvasEvent
import kotlin.math.abs

class Picker: View {
    /**
     * WAITING is idle, PICKING drags a selection rectangle, PICKED moves or presses the picked
     * items, and EDITING forwards the gesture to a single item that accepted onDragged.
     */
    enum class PickState { WAITING, EDITING, PICKING, PICKED }

    private lateinit var _scene: Scene

    /**
     * Must be assigned before any pick call, because the lateinit backing field is read by every
     * gesture method and by every geo getter.
     */
    var blackboard: Scene
        get() = _scene
        set(v) {
            _scene = v
        }

    var fromX: Float = 0f
        private set
    var fromY: Float = 0f
        private set
    var toX: Float = 0f
        private set
    var toY: Float = 0f
        private set
    /**
     * Summed absolute travel per axis since beginPick; a move from x 10 to 15 and back to 12 adds
     * 5 + 3 = 8.
     */
    var accumulatedX: Float = 0f
        private set
    var accumulatedY: Float = 0f
        private set
    /**
     * Set once the pointer leaves the dead zone; from then on the picked items follow the pointer.
     */
    private var moved: Boolean = false

    private var state = PickState.WAITING

    private var outlinePaint: Paint? = Paint()
    private var dashPaint: Paint? = Paint()

    /**
     * Holds either the single pressed item or the scene's whole selection; endPick empties it.
     */
    private var pickedItems: List<ShapeItemView> = emptyList()

    constructor(context: Context) : super(context) {
        this.outlinePaint?.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2f
        }
        // The dashed black stroke is drawn over the white one, 4 on and 4 off, so the frame
        // alternates black and white.
        this.dashPaint?.apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = 2f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 1f)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.outlinePaint?.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2f
        }
        this.dashPaint?.apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = 2f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 1f)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        this.outlinePaint?.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2f
        }
        this.dashPaint?.apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = 2f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 1f)
        }
    }

    /**
     * Normalizes the corners and divides by the board width on both axes; from (300,200) to
     * (100,400) on a 1000 px board gives (10,20,30,40).
     */
    private val rect: RectF
        get() = RectF(
            fromX.coerceAtMost(toX) * 100 / blackboard.width,
            fromY.coerceAtMost(toY) * 100 / blackboard.width,
            fromX.coerceAtLeast(toX) * 100 / blackboard.width,
            fromY.coerceAtLeast(toY) * 100 / blackboard.width
        )

    /**
     * Travel converted into the same percent-of-width units used for item geometry.
     */
    val accumulatedGeoX: Float
        get() = accumulatedX * 100 / blackboard.width
    val accumulatedGeoY: Float
        get() = accumulatedY * 100 / blackboard.width

    val fromGeoX: Float
        get() = fromX * 100 / blackboard.width
    val fromGeoY: Float
        get() = fromY * 100 / blackboard.width
    val toGeoX: Float
        get() = toX * 100 / blackboard.width
    val toGeoY: Float
        get() = toY * 100 / blackboard.width

    /**
     * Resets the gesture at the press point, so rect starts as a zero-size box there and the hit
     * test below works like a point test.
     */
    fun beginPick(x: Float, y: Float): Boolean {
        this.state = PickState.PICKING
        this.accumulatedX = 0f
        this.accumulatedY = 0f
        this.fromX = x
        this.fromY = y
        this.toX = x
        this.toY = y
        this.moved = false

        // The last item in getAllItems whose geometry contains the press point wins.
        val pick = _scene.getAllItems().lastOrNull { it.geo.contains(rect) }
        when (pick) {
            null -> {
                if (this.state == PickState.PICKING) {
                    _scene.clearPicked()
                }
            }
            else -> {
                // Pressing an item that is already picked keeps the whole current selection, so
                // the items can be dragged as a group.
                if (pick.picked) {
                    this.pickedItems = _scene.getSelectedItems()
                    this.state = PickState.PICKED
                } else {
                    _scene.clearPicked()
                    this.pickedItems = listOf(pick)
                    pick.picked = true
                }
                // Only a single picked item can claim the gesture, and only when its onDragged
                // returns true; everything else becomes a move or press.
                this.state = when {
                    pickedItems.size == 1 && pickedItems[0].onDragged(x, y)
                    -> PickState.EDITING
                    else -> PickState.PICKED
                }
            }
        }
        this.visibility = View.VISIBLE
        updateLayout()
        return true
    }

    /**
     * Handles one pointer update; it must follow beginPick and come before endPick.
     */
    fun dragPick(x: Float, y: Float): Boolean {
        // Uses the previous to point before it is overwritten below.
        this.accumulatedX += abs(toX - x)
        this.accumulatedY += abs(toY - y)
        this.toX = x
        this.toY = y
        when (state) {
            PickState.EDITING -> {
                pickedItems[0].onReleased(x, y)
            }
            PickState.PICKED -> {
                // toY already equals y here, so both axes are measured from the press point; from
                // (10,10) to (12,14) starts moving because 4 > 3.
                if (!moved) {
                    // Moving starts only once the pointer leaves a small dead zone
                    this.moved = (abs(x - fromX) > 3 || abs(toY - fromY) > 3)
                    if (moved) {
                        for (item in pickedItems) {
                            item.beginDrag(x, y)
                        }
                    }
                }
                if (moved) {
                    for (item in pickedItems) {
                        item.nudgeTo(x, y)
                    }
                    // Sent on every update after the threshold; ItemMoving reports the in-progress
                    // position, while endPick sends ItemMoved.
                    blackboard.eventHappen(CanvasEvent.ItemMoving, pickedItems)
                }
            }
            PickState.PICKING -> {
                // While picking, the scene receives the current rectangle in percent units.
                _scene.setSelectionRect(rect)
            }
            else -> {
            }
        }
        updateLayout()
        return true
    }

    /**
     * Accumulates travel with the release point but leaves toX and toY at the last drag position.
     */
    fun endPick(x: Float, y: Float): Boolean {
        this.accumulatedX += abs(toX - x)
        this.accumulatedY += abs(toY - y)
        when (state) {
            PickState.EDITING -> {
                pickedItems[0].onCancelled(x, y)
            }
            PickState.PICKED -> {
                if (moved) {
                    for (item in pickedItems) {
                        item.dragTo(x, y)
                    }
                    blackboard.eventHappen(CanvasEvent.ItemMoved, pickedItems)
                } else {
                    // A release without movement on one item counts as a press on it.
                    if (pickedItems.size == 1) {
                        pickedItems[0].onPressed(x, y)
                    }
                }
            }
            else -> {}
        }
        this.pickedItems = emptyList()
        this.state = PickState.WAITING
        (this.layoutParams as PercentLayout.PercentLayoutParams).apply {
            // Collapses the view to a zero-size box at the last drag point before hiding it.
            setLeft(toGeoX)
            setTop(toGeoY)
            setRight(getLeft())
            setBottom(getTop())
            this@Picker.layoutParams = this
        }
        invalidate()
        this.visibility = View.GONE
        return true
    }

    private val bounds: Rect = Rect()

    /**
     * Requires the parent to supply PercentLayoutParams, otherwise the cast throws.
     */
    fun updateLayout() {
        (this.layoutParams as PercentLayout.PercentLayoutParams).apply {
            setRect(this@Picker.rect)
            this@Picker.layoutParams = this
        }
        invalidate()
    }

    /**
     * Only a rubber-band selection is drawn; in every other state the view stays blank.
     */
    override fun onDraw(canvas: Canvas) {
        if (state != PickState.PICKING) return
        if (outlinePaint != null || dashPaint != null) {
            outlinePaint?.apply {
                // Insets the frame by the stroke width so both strokes stay inside the view's
                // bounds.
                bounds.set(strokeWidth.toInt(), strokeWidth.toInt(),
                    (width - strokeWidth).toInt(), (height - strokeWidth).toInt())
                canvas.drawRect(bounds, this)
            }
            dashPaint?.apply {
                bounds.set(strokeWidth.toInt(), strokeWidth.toInt(),
                    (width - strokeWidth).toInt(), (height - strokeWidth).toInt())
                canvas.drawRect(bounds, this)
            }
        }
    }
}
