/*
 * Hosts the whiteboard's shape item views, background views and a selection Picker inside a
 * PercentLayout, and measures positions in "geo" units where the view's width is always 100. Touch
 * input goes through onTouchEvent, which first reports a generic pointer event to every
 * SceneListener and then acts on the current toolType: it moves a laser cursor, drives the Picker,
 * or feeds a lazily created shape item. Selection state lives on each item's picked flag. Copy,
 * cut and paste move the selection through the system clipboard as JSON under a custom MIME type.
 * Each change is reported to listeners as a CanvasEvent.
 */
package com.aldalix.blackboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.blackboard.floating.Cursor
import drawing.ToolTypeJson.readToolType
import app.cursor.CursorBridge
import app.cursor.ToolItemFactory
import app.board.items.ShapeItemView
import app.util.JsonUtilsKt.getArrayOrNull
import app.util.JsonUtilsKt.getRectF
import app.util.JsonUtilsKt.setArrayValue
import app.util.JsonUtilsKt.setRectF
import app.whiteboard.CanvasEvent
import app.whiteboard.ToolType
import kotlin.math.max

open class Scene : PercentLayout {
    // region State
    var toolType: ToolType = ToolType.Picker
    set(value) {
        // Setting the same tool again is a no-op. Leaving the Picker unpicks every item, so a
        // drawing tool never starts with a stale selection.
        if (field == value) return
        if (field == ToolType.Picker) clearPicked()
        field = value
    }

    /**
     * A plain list, so a listener added twice through addEventListener receives each event twice.
     * addEventListenerIfAbsent prevents this.
     */
    private var eventListeners : MutableList<SceneListener> = mutableListOf()
    var picker: Picker
        private set
    // endregion

    // region Constructors
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    // endregion

    // region Fields
    var blackboard: Blackboard? = null

    /**
     * Raising the minimum also raises geoHeight to match. For example, with geoHeight 30, setting
     * minGeoHeight to 50 makes geoHeight 50.
     */
    var minGeoHeight = 0f
    set(value) {
        field = value
        geoHeight = value.coerceAtLeast(geoHeight)
    }

    /**
     * The viewport is always 100 geo units wide. Its height scales with the blackboard's pixel
     * height, or with this view's height when no blackboard is set.
     */
    val geoViewW: Float get() = 100f
    val geoViewH: Float get() = toGeoSize(blackboard?.height ?: height)

    /**
     * The lowest background edge, or 0 when there are no backgrounds. Every background view must
     * carry PercentLayoutParams, or the cast throws.
     */
    val backgroundBottom: Float get() {
        var result = 0f
        for (view in backgroundViews) {
            val lp = view.layoutParams as PercentLayout.PercentLayoutParams
            result = max(result, lp.bottom)
        }
        return result
    }

    var currentItem: ShapeItemView? = null
    /**
     * One cursor per id, created on first request by getOrCreateCursor.
     */
    private val cursorsById : MutableMap<String, Cursor> = mutableMapOf()

    /**
     * By default this returns null until a caller assigns a real handler.
     */
    var editTextRow: () -> Any? = NullAction
    var factory: CursorBridge = ToolItemFactory()

    /**
     * Kept ordered by tag through relayoutBackground, which stacks these views vertically.
     */
    private val backgroundViews: MutableList<View> = mutableListOf()

    /**
     * Clamped from below. With minGeoHeight 50, assigning 20 stores 50.
     */
    var geoHeight = 0f
        set(value) { field = minGeoHeight.coerceAtLeast(value) }

    /**
     * 最后一次触摸点在视图坐标中的X,Y
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    /**
     * The viewport origin follows the blackboard's scroll in geo units, or 0 when there is no
     * blackboard.
     */
    val geoViewPortLeft : Float get() = blackboard?.geoScrollX ?: 0f
    val geoViewPortRight get() = geoViewPortLeft + geoViewW

    val geoViewPortTop : Float get() = blackboard?.geoScrollY ?: 0f
    val geoViewPortBottom get() = geoViewPortTop + geoViewH
    // endregion


    init {
        // The view must be long-clickable for the long-click listener to fire, and Picker touches
        // call super.onTouchEvent to detect it.
        isClickable = true
        isFocusable = true
        isLongClickable = true
        setOnLongClickListener { handlePickerLongClick() }
        // The picker is created here but only added as a child in onAttachedToWindow.
        picker = Picker(context)
    }

    fun handlePickerLongClick(): Boolean {
        // A long press counts only when the picker's accumulated x and y movement sum to less than
        // 5. Otherwise it returns false so the long click is not consumed.
        val onPickerLongClick = picker.accumulatedX + picker.accumulatedY < 5
        Log.d("onPickerLongClick", onPickerLongClick.toString())
        if (onPickerLongClick) {
            // The flag is passed as defaultResult, so the listener notification also yields the
            // same boolean.
            eventHappen(CanvasEvent.PickerLongClicked, picker.toGeoX, picker.toGeoY, onPickerLongClick)
        }
        return onPickerLongClick
    }

    fun pasteFromClipboard(
        x: Float?,
        y: Float?,
    ) {
        // Existing picks are cleared first, so after pasting only the pasted items are picked.
        clearPicked()
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            val clip = clipboard.primaryClip ?: return
            // The clip is accepted only if it was written by copySelectedItemsToClipboard, which
            // uses this MIME type.
            if (!clip.description.hasMimeType("nsb/bb-items")) return
            if (clip.itemCount < 1) return
            val item = clip.getItemAt(0)
            val jobj = Gson().fromJson(item.text.toString(), JsonObject::class.java)
            // The copy side stores hashCode() as "address", so a match marks a paste into the same
            // scene.
            val sameScene = jobj.get("address").asInt == hashCode()
            val bounding = RectF(
                jobj.get("bounding_left").asFloat,
                jobj.get("bounding_top").asFloat,
                jobj.get("bounding_right").asFloat,
                jobj.get("bounding_bottom").asFloat)

            // With an explicit point, an empty viewport makes the delta centre the copied bounding
            // box on (x, y). For example, bounding left 30 and width 20 gives deltaX = (0 - 20) *
            // 0.5 - 30 + x = x - 40, which moves the box centre (40) to x.
            val viewPort = if (x != null && y != null) RectF()
                else RectF(geoViewPortLeft, geoViewPortTop, geoViewPortRight, geoViewPortBottom)
            // Without a point, the bounding box is centred in the current viewport. For example, a
            // viewport with left 10 and width 100 and a bounding box with left 30 and width 20
            // give deltaX = 10 + 40 - 30 = 20, so the box spans 50..70 around the viewport centre
            // 60.
            var deltaX = viewPort.left + (viewPort.width() - bounding.width()) * 0.5f - bounding.left
            var deltaY = viewPort.top + (viewPort.height() - bounding.height()) * 0.5f - bounding.top
            // A same-scene paste with no point is not recentred. Items then land only 2 units
            // right of and below their originals.
            var centerFill = !sameScene
            if (x != null && y != null) {
                centerFill = true
                deltaX += x
                deltaY += y
            }
            val pasted : MutableList<ShapeItemView> = mutableListOf()
            for (itemObj in jobj["items"].asJsonArray) {
                val itemObj = itemObj.asJsonObject
                val toolType = readToolType(itemObj, "tool_type")
                val box = getRectF(itemObj, "geo", RectF())
                val label = factory.getLabel(toolType)
                val z = factory.getTimestamp(toolType)
                // This 2-unit nudge is always applied, so repeated same-scene pastes stay visible
                // instead of covering the source.
                box.offset(2f, 2f)
                if (centerFill) {
                    box.offset(deltaX, deltaY)
                }
                setRectF(itemObj, "geo", box)
                // Each pasted item gets a fresh id and z from the factory, so copies never share
                // identity with their sources.
                itemObj.addProperty("id", label)
                itemObj.addProperty("z", z)
                // Items the factory cannot build are skipped silently.
                val view = factory.createViewFor(this, itemObj) ?: continue
                view.picked = true
                addView(view)
                pasted.add(view)
            }
           // The ItemPaste event is posted to run after the current message, once the new views
           // have been added.
           post {
               eventHappen(CanvasEvent.ItemPaste, pasted)
           }
        } catch (ex: Exception) {
            // A malformed clip, such as missing bounding keys or bad JSON, ends the paste here
            // without rethrowing.
            ex.printStackTrace()
        }
    }

    // region View Builder Utils
    fun toGeo(px: Float) = px * geoViewW / width
    /**
     * Converts a pixel size to geo units. For example, with a width of 1080 px, 540 px becomes 50.
     */
    fun toGeoSize(px: Int) = px * geoViewW / width
    // endregion

    // region Batch Operations
    fun removeAllItems(notify: Boolean) {
        // Only ShapeItemView children are removed, so backgrounds and the picker stay. Unlike
        // removeSelectedItems, notify fires even when the list is empty.
        val items = getAllItems()
        for (item in items) {
            removeView(item)
        }
        if (notify) eventHappen(CanvasEvent.ItemDelete, items)
    }

    fun addEventListener(eventListener: SceneListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: SceneListener) {
        eventListeners.remove(eventListener)
    }

    fun removeSelectedItems(notify: Boolean = true) {
        val items = getSelectedItems()
        for (item in items) {
            removeView(item)
        }
        if (notify && items.isNotEmpty()) {
            eventHappen(CanvasEvent.ItemDelete, items)
        }
    }
    // endregion


    fun toJsonObject() : JsonObject {
        // Serialises only the shape items, in child order. Backgrounds and the picker are
        // excluded, and items are not sorted by z here.
        val r = JsonObject()
        val itemsObj = JsonArray()
        for (chd in children) {
            if (chd !is ShapeItemView) continue
            itemsObj.add(chd.data.toJson())
        }
        setArrayValue(r, "items", itemsObj)
        return r
    }

    fun selectAll() {
        for (chd in children) {
            if (chd !is ShapeItemView) continue
            chd.picked = true
        }
    }

    /**
     * Returns picked items in child order. An empty list means nothing is selected.
     */
    fun getSelectedItems() : List<ShapeItemView> = children
        .filterIsInstance<ShapeItemView>()
        .filter { it.picked }
        .toList()

    fun copySelectedItemsToClipboard() : List<ShapeItemView> {
        val items = getSelectedItems()
        if (items.isEmpty()) return items;

        try {
            val arr = JsonArray()

            // Sentinels start inverted, so the first item's bounds replace them. The result is the
            // union of all selected bounds.
            var l = Int.MAX_VALUE.toFloat();
            var r = Int.MIN_VALUE.toFloat();
            var t = Int.MAX_VALUE.toFloat();
            var b = Int.MIN_VALUE.toFloat();
            for (x in items) {
                l = x.data.bounds.left.coerceAtMost(l)
                r = x.data.bounds.right.coerceAtLeast(r)
                t = x.data.bounds.top.coerceAtMost(t)
                b = x.data.bounds.bottom.coerceAtLeast(b)
                arr.add(x.data.toJson())
            }

            val obj = JsonObject()
            obj.addProperty("bounding_left", l)
            obj.addProperty("bounding_right", r)
            obj.addProperty("bounding_top", t)
            obj.addProperty("bounding_bottom", b)
            // The scene identity that pasteFromClipboard compares against its own hashCode.
            obj.addProperty("address", hashCode())
            obj.add("items", arr)
            val json = Gson().toJson(obj)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return items
            // This MIME type must match the checks in pasteFromClipboard and hasClipboardItems.
            val description = ClipDescription("黑板图形", arrayOf("nsb/bb-items"))
            clipboard.setPrimaryClip(ClipData(description, ClipData.Item(json)))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The selected items are returned even if writing to the clipboard failed, so callers
        // still see what was selected.
        return items;
    }

    fun setSelectionRect(rect: RectF, toggle: Boolean = false) : List<ShapeItemView> {
        val result : MutableList<ShapeItemView> = mutableListOf()
        // Toggle flips only the last intersecting item in child order and leaves the others alone.
        if (toggle) {
            var two : ShapeItemView? = null
            for (chd in children) {
                if (chd !is ShapeItemView) continue
                if (RectF.intersects(chd.data.bounds, rect)) two = chd
            }
            if (two != null) {
                val anchor = two
                anchor.picked = !anchor.picked
                result.add(anchor)
            }
        } else {
            // Without toggle, every item's picked state is overwritten by whether its bounds
            // intersect rect. Every item is returned, picked or not. Rectangles that only touch at
            // an edge do not count as intersecting.
            for (chd in children) {
                if (chd !is ShapeItemView) continue
                chd.picked = RectF.intersects(chd.data.bounds, rect)
                result.add(chd)
            }
        }
        return result
    }

    fun addBackgroundView(view: View) {
        // Index 0 and z of -1 keep backgrounds drawn beneath every shape item and the picker.
        addView(view, 0)
        view.z = -1f
        if (view.tag as? Int == null) {
            // A view without an Int tag gets its insertion index, which TagOrderComparator later
            // uses to order the stack.
            view.tag = backgroundViews.size;
        }
        backgroundViews.add(view)
    }

    fun addEventListenerIfAbsent(eventListener: SceneListener) {
        if (!eventListeners.contains(eventListener))
            eventListeners.add(eventListener)
    }

    fun addToolItem(toolType: ToolType): ShapeItemView? {
        // Adds nothing and returns null when the factory has no view for this tool.
        val item = factory.createItemView(this, toolType)
        if (item != null) addView(item)
        return item
    }

    fun hasClipboardItems(): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        val clip = clipboard.primaryClip ?: return false
        // Checks the same conditions as the early returns in pasteFromClipboard, so true means a
        // paste will at least try to read items.
        return clip.description.hasMimeType("nsb/bb-items") && clip.itemCount >= 1
    }

    fun clearBackground() {
        for (bg in backgroundViews) removeView(bg)
        backgroundViews.clear()
    }

    fun copySelection() {
        val items = copySelectedItemsToClipboard()
        if (items.isNotEmpty()) eventHappen(CanvasEvent.ItemCopy, items)
    }

    fun cutSelection() {
        val items = copySelectedItemsToClipboard()
        if (items.isNotEmpty()) {
            // Listeners get ItemCut and then ItemDelete while the items are still attached. The
            // views are removed only afterwards.
            eventHappen(CanvasEvent.ItemCut, items)
            eventHappen(CanvasEvent.ItemDelete, items)
        }
        for (item in items) removeView(item)
    }

    fun clearPicked() {
        for (chd in children) {
            if (chd !is ShapeItemView) continue
            chd.picked = false
        }
    }

    fun eventHappen(eventType: CanvasEvent, items: List<ShapeItemView>, extras: List<Any?> = emptyList()) {
        // Listeners are called in the order they were added.
        val listeners = eventListeners
        for (l in listeners) {
            l.onItemsEvent(eventType, items, extras)
        }
    }

    fun eventHappen(eventType: CanvasEvent, item: ShapeItemView, data: Any? = null) {
        val listeners = eventListeners
        for (l in listeners) {
            // The single item and its data are wrapped into one-element lists. A null data still
            // yields an extras list of size 1.
            l.onItemsEvent(eventType, listOf(item), listOf(data))
        }
    }

    // region Lifecycles
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The picker is added once even across repeated attachments. Its maximum z keeps it above
        // every item.
        picker.blackboard = this
        picker.z = Float.MAX_VALUE
        if (picker.parent == null) addView(picker)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        val geoX = toGeo(event.x)
        val geoY = toGeo(event.y)
        when (event.action) {
            MotionEvent.ACTION_HOVER_MOVE -> {}
        }

        // Generic motion events such as hover are only logged. Their handling is left to the
        // superclass.
        Log.d("blackboard", "action:${event.action}" +
                " x:${event.x}" +
                " y:${event.y}" +
                " rawX:${event.rawX}" +
                " rawY:${event.rawY}")
        return super.onGenericMotionEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_CANCEL) { // ACTION_CANCEL单独走一个逻辑
            // Only the first pointer is tracked, so multi-touch gestures follow pointer index 0.
            lastTouchX = event.getX(0)
            lastTouchY = event.getY(0)
        }

        // Geo coordinates come from the last recorded point, so a cancel reuses the position of
        // the preceding event.
        val geoX = toGeo(lastTouchX)
        val geoY = toGeo(lastTouchY)

        when (event.actionMasked) {
            // Every tool first gets a generic pointer event. The tool-specific handling below adds
            // to this and does not replace it.
            MotionEvent.ACTION_DOWN -> eventHappen(CanvasEvent.TouchDown, geoX, geoY)
            MotionEvent.ACTION_UP -> eventHappen(CanvasEvent.TouchDone, geoX, geoY)
            MotionEvent.ACTION_MOVE -> eventHappen(CanvasEvent.TouchMove, geoX, geoY)
            MotionEvent.ACTION_CANCEL -> eventHappen(CanvasEvent.TouchDone, geoX, geoY)
            else -> super.onTouchEvent(event)
        }

        return when (toolType) {
            //region 激光笔
            ToolType.Laser -> {
                // All laser strokes share the cursor with the empty-string id. Zero scale hides
                // its operator part.
                val cursor = getOrCreateCursor("")
                cursor.operator.scaleX = .0f
                cursor.operator.scaleY = .0f
                val result = when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The cursor is detached while the finger is down and released on up or
                        // cancel.
                        cursor.detach()
                        cursor.moveTo(geoX, geoY).apply()
                        // eventHappen returns its default true, so the laser consumes the whole
                        // gesture.
                        eventHappen(CanvasEvent.LaserDown, geoX, geoY)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        cursor.release()
                        cursor.moveTo(geoX, geoY).apply()
                        eventHappen(CanvasEvent.LaserDone, geoX, geoY)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        cursor.detach()
                        cursor.moveTo(geoX, geoY).apply()
                        eventHappen(CanvasEvent.LaserMove, geoX, geoY)
                    }
                    else -> super.onTouchEvent(event)
                }
                result
            }
            //endregion

            //region 选择
            ToolType.Picker -> {
                val result: Boolean
                when(event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Picker coordinates stay in view pixels, not geo units.
                        // super.onTouchEvent is still called so long-click detection keeps
                        // working.
                        picker.beginPick(lastTouchX, lastTouchY)
                        result = super.onTouchEvent(event)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        picker.endPick(lastTouchX, lastTouchY)
                        result = super.onTouchEvent(event)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        picker.dragPick(lastTouchX, lastTouchY)
                        result = super.onTouchEvent(event)
                    }
                    else -> result = super.onTouchEvent(event)
                }
                result
            }
            //endregion

            //region 工具（绘制形状）
            else -> {
                // A drawing tool creates its item lazily on the first event with no current item.
                // Later events go to that same item while currentItem stays set.
                if (currentItem == null) {
                    val item = factory.createItemView(this, toolType)
                    if (item != null) {
                        addView(item)
                        currentItem = item
                    }
                }

                // The items name their handlers by role: onPressMove opens the shape, onPressEnd
                // extends it and onPressStart closes it.
                currentItem?.let {
                    when(event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> it.onPressMove(lastTouchX, lastTouchY)
                        MotionEvent.ACTION_UP -> it.onPressStart(lastTouchX, lastTouchY)
                        MotionEvent.ACTION_MOVE -> it.onPressEnd(lastTouchX, lastTouchY)
                        MotionEvent.ACTION_CANCEL -> it.onPressCancel(lastTouchX, lastTouchY)
                        else -> super.onTouchEvent(event)
                    }
                } ?: super.onTouchEvent(event)
            }
            //endregion
        }
    }
    // endregion

    // region Public Functions
    fun eventHappen(
        eventType: CanvasEvent,
        x: Float,
        y: Float,
        defaultResult: Boolean = true
    ) :Boolean {
        for (l in eventListeners) {
            l.onPointerEvent(eventType, x, y)
        }
        // Returning the caller's default lets touch handlers use this call directly as their
        // result.
        return defaultResult
    }

    fun setBackground(view: View) {
        // Replaces every background with this single view and restacks it from the top.
        clearBackground()
        addBackgroundView(view)
        relayoutBackground()
    }

    fun findItemById(id: String) : ShapeItemView? {
        for (chd in children) {
            // Returns the first match in child order, or null when no item has that id.
            if (chd is ShapeItemView && id == chd.itemId) return chd
        }
        return null
    }

    fun getOrCreateCursor(id: String, t: ToolType? = ToolType.Laser): Cursor {
        // The tool type is used only when creating a cursor. An existing cursor for the id is
        // returned unchanged whatever t is.
        return cursorsById.getOrPut(id) {
            factory.createCursor(this, t)
        }
    }

    fun updateMinGeoHeight() {
        var bottom = minGeoHeight
        for (bg in backgroundViews) {
            val lp = bg.layoutParams as PercentLayout.PercentLayoutParams
            if (lp.bottom > bottom) {
                bottom = lp.bottom
            }
        }
        // The minimum only ever grows. Layout is requested only when a background extends below
        // the current minimum, and the setter then raises geoHeight as well.
        if (bottom > this.minGeoHeight) {
            this.minGeoHeight = bottom
            requestLayout()
        }
    }

    fun getAllItems() : List<ShapeItemView> {
        val result = mutableListOf<ShapeItemView>()
        for (chd in children) {
            if (chd !is ShapeItemView) continue
            result.add(chd)
        }
        return result
    }

    fun relayoutBackground() {
        // The sort is stable, so backgrounds with equal tags keep their insertion order.
        backgroundViews.sortWith(TagOrderComparator())

        var bottom = 0f
        // Each background keeps its height and is stacked under the previous one. For example,
        // heights 30 and 50 give spans 0..30 and 30..80.
        for (bg in backgroundViews) {
            val lp = bg.layoutParams as PercentLayout.PercentLayoutParams
            val h = lp.bottom - lp.top
            lp.top = bottom
            bottom += h
            lp.bottom = bottom
            bg.layoutParams = lp
        }
    }

    fun addItemsFromJson(jObj: JsonObject) {
        // Items are added in ascending z order, so later children, which are drawn on top, have
        // higher z. An item without z sorts as 0, and a missing "items" array adds nothing.
        val items = (getArrayOrNull(jObj, "items") ?: return).sortedWith(ZOrderComparator())
        for (e in items) {
            val oI = e.asJsonObject
            val item = factory.createViewFor(this, oI)
            if (item != null) {
                addView(item)
            }
        }
    }
    // endregion

    // region Inner Class
    interface SceneListener {
        /**
         * Receives the geo-unit position of touch, laser and picker long-click events.
         */
        fun onPointerEvent(action: CanvasEvent, px: Float, py: Float)
        fun onItemsEvent(action: CanvasEvent, items: List<ShapeItemView>, extras: List<Any?>)
    }
    // endregion
}
