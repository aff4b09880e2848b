/*
 * Builds board items and their data objects, keyed by ToolType, and is open so subclasses can
 * replace any step. Saved JSON goes through createItemData, which reads the tool type, builds that
 * type's data from its template and loads the JSON into it. createItem then wraps the data in the
 * matching item class. Blank items get an id and z from the current time, and an unmatched tool
 * type yields null at every stage. createLaser builds the laser view and attaches it to the board
 * hidden.
 */
package com.aldalix.blackboard

import com.google.gson.JsonObject
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataEllipse
import com.aldalix.blackboard.data.ItemDataImage
import com.aldalix.blackboard.data.ItemDataPen
import com.aldalix.blackboard.data.ItemDataRectangle
import com.aldalix.blackboard.data.ItemDataStraight
import com.aldalix.blackboard.data.ItemDataText
import com.aldalix.blackboard.data.getToolType
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.blackboard.items.ItemBase
import com.aldalix.blackboard.items.ItemEllipse
import com.aldalix.blackboard.items.ItemImage
import com.aldalix.blackboard.items.ItemPen
import com.aldalix.blackboard.items.ItemRectangle
import com.aldalix.blackboard.items.ItemStraight
import com.aldalix.blackboard.items.ItemText

open class Factory {
    /**
     * The id is the millisecond clock as a string, and z is the same clock value as a Long, so an
     * item made later gets a higher z; the itemType argument is not used here.
     */
    open fun makeItemId(itemType: ToolType? = null) = System.currentTimeMillis().toString()
    open fun makeItemZ(itemType: ToolType? = null) = System.currentTimeMillis()

    /**
     * Returns null when no data object can be built for the JSON's tool type.
     */
    open fun createItem(backboard: Blackboard, jObj: JsonObject) : ItemBase? {
        val d = createItemData(jObj)
        return d?.let { createItem(backboard, d) }
    }
    /**
     * Each cast assumes the data's class matches its tool type; a mismatch throws
     * ClassCastException.
     */
    open fun createItem(blackboard: Blackboard, itemData: ItemData) : ItemBase? {
        val t = itemData.getToolType()
        val r: ItemBase? = when (t) {
            ToolType.Pen -> ItemPen(blackboard, itemData as ItemDataPen)
            ToolType.Straight -> ItemStraight(blackboard, itemData as ItemDataStraight)
            ToolType.Rectangle -> ItemRectangle(blackboard, itemData as ItemDataRectangle)
            ToolType.Ellipse -> ItemEllipse(blackboard, itemData as ItemDataEllipse)
            ToolType.Text -> ItemText(blackboard, itemData as ItemDataText)
            ToolType.Image -> ItemImage(blackboard, itemData as ItemDataImage)
            else -> null
        }
        return r
    }
    /**
     * Only this overload calls makeItemId and makeItemZ; the data-based overloads do not.
     */
    open fun createItem(blackboard: Blackboard, itemType: ToolType) : ItemBase? {
        val r: ItemBase? = when (itemType) {
            ToolType.Pen -> ItemPen(blackboard)
            ToolType.Straight -> ItemStraight(blackboard)
            ToolType.Rectangle -> ItemRectangle(blackboard)
            ToolType.Ellipse -> ItemEllipse(blackboard)
            ToolType.Text -> ItemText(blackboard)
            ToolType.Image -> ItemImage(blackboard)
            else -> null
        }
        r?.let {
            // These calls pass no type, so an override sees a null itemType.
            r.setItemId(makeItemId())
            r.setItemZ(makeItemZ())
        }
        return r
    }

    /**
     * load runs only when a data object was built; an unmatched type returns null before any
     * loading.
     */
    open fun createItemData(jObj: JsonObject) : ItemData? = createItemData(jObj.getToolType())?.apply { load(jObj) }
    open fun createItemData(toolType: ToolType) : ItemData? = when (toolType){
        ToolType.Pen -> ItemDataPen(ItemDataPen.template)
        ToolType.Straight -> ItemDataStraight(ItemDataStraight.template)
        ToolType.Rectangle -> ItemDataRectangle(ItemDataRectangle.template)
        ToolType.Ellipse -> ItemDataEllipse(ItemDataEllipse.template)
        ToolType.Text -> ItemDataText(ItemDataText.template)
        ToolType.Image -> ItemDataImage(ItemDataImage.template)
        else -> null
    }


    /**
     * Returns the template objects themselves, whereas createItemData builds a new object from
     * each template.
     */
    open fun defaultItemData(toolType: ToolType) : ItemData? = when(toolType){
        ToolType.Pen -> ItemDataPen.template
        ToolType.Straight -> ItemDataStraight.template
        ToolType.Rectangle -> ItemDataRectangle.template
        ToolType.Ellipse -> ItemDataEllipse.template
        ToolType.Text -> ItemDataText.template
        ToolType.Image -> ItemDataImage.template
        else -> null
    }

    open fun createLaser(blackboard: Blackboard) : Laser {
        val v = LaserView(blackboard.context)
        v.setBlackboard(blackboard)
        // setBlackboard has already added the view to the board, so hiding it here leaves the
        // laser attached but GONE until show() is called.
        v.hide()
        return v
    }
}
