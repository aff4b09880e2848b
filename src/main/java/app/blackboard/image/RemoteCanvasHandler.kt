/*
 * Links a local blackboard scene to the classroom connection in both directions. Local scene and
 * pointer events come in through onItemsEvent and onPointerEvent and become trail protobuf
 * messages. Most go out at once through sendMessage. Pen strokes and straight lines wait in
 * pendingMessages and a timer sends them one per tick, which lets consecutive draw points merge.
 * Remote messages come back through consume, which switches on the numeric type code and passes
 * each payload to a per-type handler that creates, updates, moves or removes items by lid and
 * ignores other canvases. attach must run first to register the listeners, and detach undoes it; a
 * canvas change clears the scene and reinitialises state through the subclass hooks.
 */
package app.blackboard.image

import android.content.Context
import android.graphics.PointF
import android.util.Log
import androidx.appcompat.widget.PopupMenu
import app.animation.CountdownTimer
import app.board.items.EllipseItem
import app.board.items.ImageItem
import app.board.items.PenItem
import app.board.items.RectangleItem
import app.board.items.ShapeItemView
import app.board.items.StraightItem
import app.board.items.TextItem
import app.classroom.monitor.CanvasConverters
import app.classroom.monitor.MessagePack
import app.classroom3.EventListener
import app.classroom3.ListenerDispatcher
import app.config.AppConfigHolder
import app.cursor.AppConfig
import app.whiteboard.CanvasEvent
import app.whiteboard.ToolType
import com.google.protobuf.GeneratedMessage
import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Scene
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.CanvasMsgAmountCopyed
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.CanvasMsgAmountDeleted
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.CanvasMsgAmountMoved
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.GeneralTrailMsg
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.common.module.trail.proto.TrailModule.CanvasEllipse
import com.aldalix.common.module.trail.proto.TrailModule.CanvasImage
import com.aldalix.common.module.trail.proto.TrailModule.CanvasLaserBegin
import com.aldalix.common.module.trail.proto.TrailModule.CanvasLaserEnd
import com.aldalix.common.module.trail.proto.TrailModule.CanvasLaserMove
import com.aldalix.common.module.trail.proto.TrailModule.CanvasMouseTrack
import com.aldalix.common.module.trail.proto.TrailModule.CanvasPenDeleted
import com.aldalix.common.module.trail.proto.TrailModule.CanvasPenDone
import com.aldalix.common.module.trail.proto.TrailModule.CanvasPenDown
import com.aldalix.common.module.trail.proto.TrailModule.CanvasPenDraw
import com.aldalix.common.module.trail.proto.TrailModule.CanvasPenMoved
import com.aldalix.common.module.trail.proto.TrailModule.CanvasRect
import com.aldalix.common.module.trail.proto.TrailModule.CanvasScroll
import com.aldalix.common.module.trail.proto.TrailModule.CanvasTextAdded
import com.aldalix.common.module.trail.proto.TrailModule.CanvasTextChanged
import com.aldalix.common.module.trail.proto.TrailModule.CanvasTextDeleted
import com.aldalix.common.module.trail.proto.TrailModule.CanvasTextDone
import com.aldalix.common.module.trail.proto.TrailModule.CanvasTextMoved
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.view.classroom.CBlackboard
import drawing.Ellipse
import drawing.ImageShape
import drawing.Pen
import drawing.Rectangle
import drawing.Straight
import drawing.TextShape
import kotlin.jvm.internal.Ref
import trail.builder.TrailBuilders

/**
 * Subclasses supply the dispatcher, the send path for messages without an explicit type, and the
 * two state hooks resetEditState and initBlackboardState. updateCanvasId, attach and detach call
 * those hooks.
 */
abstract class RemoteCanvasHandler(val blackboard: CBlackboard) : Scene.SceneListener, Blackboard.GeoScrollListener,
    EventListener {

  /**
   * attach registers on this dispatcher once for every type code that consume handles, and detach
   * hands the handler to its scheduleRemoval.
   */
  abstract val messageDispatcher : ListenerDispatcher

  override fun getPriority(): Int = EventListener.Defaults.getDefaultPriority(this)

  /**
   * Hook called before the scene is cleared in updateCanvasId, and first in detach when App is
   * ready, so subclass edit state is reset before items or listeners go away.
   */
  abstract fun resetEditState()

  /**
   * cmd is the frame's module: canvas messages go as 2 (AppConfig.modeActive), mouse tracks as 4
   * (modeDone, relayed only). The message type follows from the message's class.
   */
  abstract fun sendMessage(cmd:Short, m:GeneratedMessage)

  /**
   * Rectangles, ellipses and images share one message class across their types, so the type
   * cannot follow from the class: these go with the type given.
   */
  fun sendMessage(cmd: Short, m: GeneratedMessage, type: TrailModule.TrailProtoMsgType) {
    // The frame carries 0 as its first field, the caller's cmd, and the enum's number narrowed to
    // Short. If classroomConnection is null, the safe call skips the send and the message is
    // dropped without an error.
    App.classroomViewModel.classroomConnection?.sendMessage(MessagePack(0, cmd, type.number.toShort(), m))
  }

  /**
   * Hook run after canvasId is set in updateCanvasId, and in attach before this handler registers
   * with the dispatcher, so it sees the current id before any remote message is delivered here.
   */
  abstract fun initBlackboardState()

  val scene: Scene
    get() = blackboard.scene

  val context: Context
    get() = blackboard.context


  /**
   * Canvas id written into every outgoing message as cid; only updateCanvasId changes it. Incoming
   * messages are checked against blackboard.cid, not against this field.
   */
  var canvasId: String = ""
    private set

  fun changeCanvasId(v: String) {
    // Public entry point; subclasses reach the same switch through the protected updateCanvasId.
    updateCanvasId(v)
  }


  protected fun updateCanvasId(v: String) {
    // Order matters. Edit state is reset and all items are removed while canvasId still holds the
    // old id. The new id is then set before initBlackboardState runs, so that hook builds state
    // for the new canvas. Messages already in pendingMessages keep the old cid, because it was
    // copied into them when they were built.
    resetEditState()
    scene.removeAllItems(false)
    canvasId = v
    initBlackboardState()
  }

  //region :: CommandHandler

  fun onTouchDown(x: Float, y: Float) {
    // Each touch stage sends a mouse track at once. The action objects are passed as the configure
    // lambda of sendMouseTrack, and the move and up actions also receive this handler.
    sendMouseTrack(MouseDownTrackAction(x, y, this))

  }

  fun onTouchMove(x: Float, y: Float) {
    sendMouseTrack(MouseDragTrackAction(x, y, this))
  }

  fun onTouchDone(x: Float, y: Float) {
    sendMouseTrack(MouseUpTrackAction(x, y, this))
  }

  /**
   * Reached through the scroll listener registered in attach. The scroll message is sent at once
   * and does not go through pendingMessages, so it can reach the connection ahead of pen messages
   * queued earlier.
   */
  override fun onGeoScroll(x: Float, y: Float) {
    val cfg = AppConfigHolder.instance
    val cmd = cfg.modeActive
    val msg = TrailBuilders.canvasScrollBuilder.let { b ->
      b.cid = canvasId
      b.x = x
      b.y = y
      b.build()
    }
    sendMessage(cmd, msg)
  }


  /**
   * Down carries style as well as geometry: weight, stroke colour and brush colour.
   * applyRemoteEllipse on the receiving side sets a style field only when the message has it. The
   * later draw and done messages omit style, so they leave the remote item's width and colours as
   * set here.
   */
  fun sendEllipseDown(it: EllipseItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasEllipseBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      // Width and height come from the data bounds; the receiver rebuilds right and bottom as x +
      // w and y + h.
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.weight = it.data.strokeFraction
      b.penColor = it.data.strokeColor
      b.brushColor = it.data.brushColor
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.ELLIPSE_DOWN)
  }

  /**
   * Sent for each EllipseDraw event while the shape is dragged, and carries only id and bounds.
   * The explicit ELLIPSE_DRAW type is needed because one message class serves all three stages.
   */
  private fun sendEllipseDraw(it: EllipseItem) {
    val cmd = AppConfigHolder.instance.modeActive
    // The builder is shared through TrailBuilders, so clear() drops fields from its previous use.
    // Without it, a draw message would still carry the weight and colours set by an earlier down.
    val msg = TrailBuilders.canvasEllipseBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.ELLIPSE_DRAW)
  }

  /**
   * Final bounds of the ellipse. The receiver treats done exactly like draw and creates the item
   * if it never saw the down.
   */
  private fun sendEllipseDone(it: EllipseItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasEllipseBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.ELLIPSE_DONE)
  }

  /**
   * Same pattern as sendEllipseDown for rectangles, typed RECT_DOWN; the style fields are applied
   * remotely by applyRemoteRect.
   */
  fun sendRectDown(it: RectangleItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasRectBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.weight = it.data.strokeFraction
      b.penColor=it.data.strokeColor
      b.brushColor = it.data.brushColor
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.RECT_DOWN)
  }

  /**
   * Geometry only, so the remote rectangle keeps the style it got from the down message.
   */
  private fun sendRectDraw(it: RectangleItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasRectBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.RECT_DRAW)
  }

  /**
   * Last geometry update for the rectangle; the receiver handles it like a draw.
   */
  private fun sendRectDone(it: RectangleItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasRectBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.data.bounds.width()
      b.h = it.data.bounds.height()
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.RECT_DONE)
  }

  /**
   * Queued rather than sent, so it stays ahead of the draw and done messages for the same stroke.
   * The point is the raw PointF from the originating event. Weight and colour are read from the
   * item at stroke start only.
   */
  protected fun sendPenDown(it: PenItem, point: PointF) {
    val msg = TrailBuilders.canvasPenDownBuilder.let { b ->

      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = point.x
      b.y = point.y
      b.weight = it.data.strokeFraction
      b.color = it.data.strokeColor
      b.build()
    }
    pendingMessages += msg
    startFlushTimer()
  }

  protected fun sendPenDraw(it: PenItem, point: PointF) {

    // file stays true when a new draw message must be queued, and becomes false once the point has
    // been merged into the last queued message.
    var file = true
    if(pendingMessages.isNotEmpty()){
      // Only the tail of the queue is examined. A draw for the same canvas and stroke there has
      // not been sent yet, so extending it loses nothing. Example: queue [PenDown A, PenDraw
      // A(1,2)] plus point (3,4) on A becomes [PenDown A, PenDraw A(1,2,3,4)]. If the tail is
      // PenDone or belongs to stroke B, a fresh PenDraw is appended instead.
      val msg0 = (pendingMessages.last() as? TrailModule.CanvasPenDraw)

      if(msg0!=null && msg0.cid == canvasId && msg0.lid == it.data.id){
        // Built protobuf messages cannot be changed, so the tail is rebuilt through toBuilder and
        // written back at the last index.
        pendingMessages[pendingMessages.size-1] = msg0.toBuilder().also{
          it.addCoordinate(point.x)
          it.addCoordinate(point.y)
        }.build()
        file = false
      }
    }

    if(file){
      val msg1 = TrailBuilders.canvasPenDrawBuilder.let { b ->
        b.clear()
        b.cid = canvasId
        b.lid = it.data.id
        b.addCoordinate(point.x)
        b.addCoordinate(point.y)
        b.build()
      }
      pendingMessages += msg1
    }
    // Called on both paths, so a merged point still makes sure a timer is draining the queue.
    startFlushTimer()
  }

  /**
   * Queued behind any pending draws of the stroke, so the end point is sent after every merged
   * point.
   */
  protected fun sendPenDone(it: PenItem, point: PointF) {
    val msg = TrailBuilders.canvasPenDoneBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = point.x
      b.y = point.y
      b.build()
    }
    pendingMessages += msg
    startFlushTimer()
  }


  /**
   * Set when a drain timer is scheduled and cleared by the tick that finds the queue empty.
   * startFlushTimer checks it so that at most one timer runs.
   */
  private var flushTimer: CountdownTimer? = null

  /**
   * FIFO of built messages waiting for the flush timer: pen down, draw and done, and the three
   * straight-line messages.
   */
  private val pendingMessages = mutableListOf<GeneratedMessage>()

  // Sends one queued message per period until the queue is empty.
  private fun startFlushTimer() {

    // Re-entry guard: while a timer exists, new messages simply join the queue it is already
    // draining.
    if (flushTimer != null) {
      return
    }

    // The same period is both the first delay and the repeat interval, so nothing leaves
    // immediately. Example: with a 50 ms period, a queued down, draw and done go out at 50, 100
    // and 150 ms.
    val delay = AppConfig.flushConfig.period.toLong()
    flushTimer = CountdownTimer().apply {
      scheduleOnView(blackboard, delay, delay) {

        // A tick that finds the queue empty stops the timer and clears flushTimer, so the next
        // enqueue schedules a new one. One idle tick always passes before the timer stops.
        if (pendingMessages.isEmpty()) {
          (it as CountdownTimer).resetTimer()
          flushTimer = null
        } else {
          // removeAt(0) keeps enqueue order. The cmd is read from config when the message is sent,
          // not when it was queued.
          val m = pendingMessages.removeAt(0)
          val cfg = AppConfigHolder.instance
          val cmd = cfg.modeActive
          sendMessage(cmd, m)
        }
      }
    }
  }

  /**
   * Sent at once with position, colour and size but no content. Text arrives later through
   * sendTextChanged and sendTextDone. The receiver creates a TextItem only for an added message,
   * so this one must arrive first.
   */
  fun sendTextAdded(it: TextItem) {

    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasTextAddedBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.color = it.data.textColor
      b.weight = it.data.textSizeFraction
      b.build()
    }
    sendMessage(cmd, msg)
  }

  fun sendTextChanged(it: TextItem) {

    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasTextChangedBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      // Size is taken from the view geometry (geo), while position in the other text messages
      // comes from data.bounds.
      b.width = it.geo.width()
      b.height = it.geo.height()
      b.content = it.data.text
      b.build()
    }
    sendMessage(cmd, msg)

    // Every text change also moves this user's remote cursor, through a mouse track built from the
    // text item.
    sendMouseTrack(TextMouseTrackAction(it))
  }

  /**
   * Carries the full state, including z order and content, so a receiver that already has the item
   * can bring every field up to date. A receiver that never got the added message ignores it.
   */
  fun sendTextDone(it: TextItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasTextDoneBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.width = it.geo.width()
      b.weight = it.data.textSizeFraction
      b.z = it.data.zOrder
      b.height = it.geo.height()
      b.color = it.data.textColor
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.content = it.data.text
      b.build()
    }
    sendMessage(cmd, msg)
  }


  /**
   * Fills in canvas, user identity and a default duration of 3000, then runs configure. Because
   * configure runs last, a caller's block can override any of these fields.
   */
  fun sendMouseTrack(configure: TrailModule.CanvasMouseTrack.Builder.() -> Unit) {

    val userId = App.appInstance.uid
    val userName = App.appInstance.userName
    val msg = TrailBuilders.canvasMouseTrackBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.uid = userId
      b.userName = userName
      b.duration = 3000
      b.configure()
      b.build()
    }

    val cfg = AppConfigHolder.instance
    val cmd = cfg.modeDone
    sendMessage(cmd, msg)
  }

  fun sendImageAdded(it: ImageItem) {

    // Scale factor that caps the width at 100. k is 100 divided by the current width, and r is the
    // smaller of k and 1, so images narrower than 100 keep their size. Example: 400 by 300 gives k
    // 0.25 and a 100 by 75 image; 80 by 60 gives k 1.25, so r is 1 and nothing changes. A zero
    // width makes k infinite, which is not below 1, so r is 1.
    val k = 100f / it.geo.width()
    val r = if (k < 1f) k else 1f

    // The local item is resized before the message is built, so the w and h sent match the local
    // view. Aspect ratio is kept because both sides are multiplied by r.
    it.setGeometry(it.geo.left, it.geo.top, it.geo.width() * r, it.geo.height() * r)

    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasImageBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      // Position comes from data.bounds, while size comes from geo as read after setGeometry.
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.w = it.geo.width()
      b.h = it.geo.height()
      b.url = it.data.url
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.IMAGE_ADDED)
  }

  /**
   * Sent for both ImageResizing and ImageResized events. It has no url, so a receiver only updates
   * an image it already has.
   */
  private fun sendImageResized(it: ImageItem) {
    val cmd = AppConfigHolder.instance.modeActive
    val msg = TrailBuilders.canvasImageBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = it.data.id
      b.w = it.geo.width()
      b.h = it.geo.height()
      b.x = it.data.bounds.left
      b.y = it.data.bounds.top
      b.build()
    }
    sendMessage(cmd, msg, TrailModule.TrailProtoMsgType.IMAGE_RESIZED)
  }

  /**
   * A finished straight line is replayed as a three-message pen stroke: a down at (c0, c1) with
   * style, one draw holding both endpoints, and a done at (c2, c3). coordinates must hold at least
   * four values. All three go through the queue, so they stay in order with freehand pen messages.
   */
  private fun sendStraightLine(r: StraightItem) {

    pendingMessages += TrailBuilders.canvasPenDownSecondBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      b.lid = r.data.id
      b.x = r.data.coordinates[0]
      b.y = r.data.coordinates[1]
      b.weight = r.data.strokeFraction
      b.color = r.data.strokeColor
      b.build()
    }

    // also returns the builder, and build() after the block produces the message, the same result
    // as the let form used for the other two.
    pendingMessages += TrailBuilders.canvasPenDrawSecondBuilder.also{ b ->
      b.clear()
      b.cid = canvasId
      b.lid = r.data.id
      b.addCoordinate(r.data.coordinates[0])
      b.addCoordinate(r.data.coordinates[1])
      b.addCoordinate(r.data.coordinates[2])
      b.addCoordinate(r.data.coordinates[3])
    }.build()

    pendingMessages += TrailBuilders.canvasPenDoneSecondBuilder.let{ b->
      b.clear()
      b.cid = canvasId
      b.lid = r.data.id
      b.x = r.data.coordinates[2]
      b.y = r.data.coordinates[3]
      b.build()
    }

    startFlushTimer()
  }


  /**
   * Sends one batch message naming each removed item by lid and pen type. It then points this
   * user's cursor at the top-right corner of the items' joint bounds, if that box is visible.
   */
  private fun sendAmountDeleted(items: List<ShapeItemView>) {

    if (items.isEmpty()) {
      return
    }

    // Starts from an inverted box so that the first item sets all four edges.
    var x0 = Float.MAX_VALUE
    var y0 = Float.MAX_VALUE
    var x1 = -Float.MAX_VALUE
    var y1 = -Float.MAX_VALUE

    val cfg = AppConfigHolder.instance
    val cmd = cfg.modeActive
    val msg = TrailBuilders.canvasMsgAmountDeletedBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      for (item in items) {
        val m = TrailBuilders.generalCanvasMsgBuilder.let { b1 ->
          b1.clear()
          b1.lid = item.data.id
          b1.trailType = TrailTypeMapper.toTrailPenType(item.toolType)
          // Builds the union of the item geometries. Example: items (10,20,50,60) and
          // (30,5,80,40), as left, top, right, bottom, give x0 10, y0 5, x1 80, y1 60.
          if (x0 > item.geo.left) x0 = item.geo.left
          y0 =  if (y0 > item.geo.top) item.geo.top else y0
          x1 = if (x1 < item.geo.right) item.geo.right else x1
          y1 = if (y1 < item.geo.bottom) item.geo.bottom else y1
          b1.build()
        }
        b.addSingleMsg(m)
      }
      b.build()
    }
    sendMessage(cmd, msg)

    // A box with no area, such as one zero-width item, sends no cursor.
    if (x0 >= x1 || y0 >= y1) return
    // The box lies wholly left of or above the viewport.
    if (scene.geoViewPortLeft > x1 || scene.geoViewPortTop > y1) return
    // The box lies wholly right of or below the viewport.
    if (scene.geoViewPortRight < x0 || scene.geoViewPortBottom < y0)return

    // The cursor goes to (x1, y0), the top-right corner; for the example box that is (80, 5).
    sendMouseTrack(DeleteMouseTrackAction(
      Ref.FloatRef().apply { element = x1 },
      Ref.FloatRef().apply { element = y0 }
    ))
  }


  /**
   * Each entry carries the item's new top-left from data.bounds. The receiver passes these values
   * to moveItem without scaling.
   */
  private fun sendAmountMoved(items: List<ShapeItemView>) {

    if (items.isEmpty()) {
      return
    }

    val cfg = AppConfigHolder.instance
    val cmd = cfg.modeActive
    val msg = TrailBuilders.canvasMsgAmountMovedBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      for (it in items) {
        val m = TrailBuilders.generalCanvasMsgBuilder.let { b1 ->
          b1.clear()
          b1.lid = it.data.id
          b1.x = it.data.bounds.left
          b1.y = it.data.bounds.top
          b1.trailType = TrailTypeMapper.toTrailPenType(it.toolType)
          b1.build()
        }
        b.addSingleMsg(m)
      }
      b.build()
    }
    sendMessage(cmd, msg)
  }

  /**
   * Unlike moves and deletes, pasted items carry their full serialized content, so a receiver can
   * build them from scratch. Which oneof field is filled depends on the tool type.
   */
  private fun sendAmountCopied(items: List<ShapeItemView>) {

    if (items.isEmpty()) {
      return
    }

    val cfg = AppConfigHolder.instance
    val cmd = cfg.modeActive
    val msg = TrailBuilders.canvasMsgAmountCopyedBuilder.let { b ->
      b.clear()
      b.cid = canvasId
      for (it in items) {

        val m = TrailBuilders.generalTrailMsgBuilder.let { b ->
          b.clear()
          b.trailType = TrailTypeMapper.toTrailPenType(it.toolType)

          // Pen and Straight both fill trailMsg, so the receiver rebuilds both through
          // fromPenProto. Any other tool type sends an entry with only trailType set, and the
          // receiver skips it because no content case matches.
          when (it.toolType) {
            ToolType.Pen -> b.trailMsg = CanvasConverters.toPenProto(canvasId, it.data as? Pen)
            ToolType.Straight -> b.trailMsg = CanvasConverters.toPenProtoAlt(canvasId, it.data as? Straight)
            ToolType.Rectangle -> b.rectMsg = CanvasConverters.toRectProto(canvasId, it.data as? Rectangle)
            ToolType.Ellipse -> b.ellipseMsg = CanvasConverters.toEllipseProto(canvasId, it.data as? Ellipse)
            ToolType.Image -> b.imageMsg = CanvasConverters.toImageProto(canvasId, it.data as? ImageShape)
            ToolType.Text -> b.textMsg = CanvasConverters.toTextProto(canvasId, it.data as? TextShape)
            else -> {
            }
          }
          b.build()
        }
        b.addSingleMsg(m)
      }
      b.build()
    }
    sendMessage(cmd, msg)
  }


  /**
   * Opened on a picker long press. It returns without a menu when there are no items, no selection
   * and nothing on the clipboard. Each entry is visible only when its action applies, and paste
   * uses the long-press position (x, y).
   */
  private fun showPickerMenu(x: Float, y: Float) {
    val hasAllItems = scene.getAllItems().isNotEmpty()
    val hasSelection = scene.getSelectedItems().isNotEmpty()
    val hasClipboard = scene.hasClipboardItems()
    if (!hasAllItems && !hasSelection && !hasClipboard) return
    // Anchored to scene.picker, not to the touch point.
    val menu = PopupMenu(context, scene.picker)
    menu.menuInflater.inflate(R.menu.blackboard_picker_long_click_menu, menu.menu)
    menu.menu.findItem(R.id.item_selected_all).isVisible = hasAllItems
    menu.menu.findItem(R.id.item_cut).isVisible = hasSelection
    menu.menu.findItem(R.id.item_copy).isVisible = hasSelection
    menu.menu.findItem(R.id.item_delete).isVisible = hasSelection
    menu.menu.findItem(R.id.item_paste).isVisible = hasClipboard
    menu.setOnMenuItemClickListener { m ->
      when (m.itemId) {
        R.id.item_selected_all -> scene.selectAll()
        R.id.item_cut -> scene.cutSelection()
        R.id.item_copy -> scene.copySelection()
        R.id.item_delete -> scene.removeSelectedItems()
        R.id.item_paste -> scene.pasteFromClipboard(x, y)
      }
      true
    }
    menu.setOnDismissListener {
    }
    menu.show()
  }

  /**
   * Maps a local tool to the cursor graphic sent in mouse tracks; Straight, Image and any other
   * tool send NONE.
   */
  fun ToolType.toMouseGraphicEventType(): TrailModule.MouseGraphicEventType = when (this) {
    ToolType.Text -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_TEXT
    ToolType.Pen -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURVE
    ToolType.Rectangle -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_RECT
    ToolType.Ellipse -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_ELLIPSE
    ToolType.Laser -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR
    ToolType.Picker -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_MOVING
    else -> TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_NONE
  }

  /**
   * Inverse used by handleRemoteMouseTrack, but not a round trip. MOVING and DELETE both become
   * Picker, which maps back to MOVING, while NONE and INVALID give null.
   */
  fun TrailModule.MouseGraphicEventType.toToolType(): ToolType? = when (this) {
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR -> ToolType.Laser
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURVE -> ToolType.Pen
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_RECT -> ToolType.Rectangle
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_ELLIPSE -> ToolType.Ellipse
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_TEXT -> ToolType.Text
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_MOVING -> ToolType.Picker
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_DELETE -> ToolType.Picker
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_NONE,
    TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_INVALID -> null
  }

  //endregion

  //region :: EventListener

  override fun onItemsEvent(
    eventType: CanvasEvent,
    items: List<ShapeItemView>,
    originalEvents: List<Any?>
  ) {
    // items and originalEvents are parallel lists. For the pen events, the element at the same
    // index must be a PointF, or the cast or index lookup throws. The other events ignore
    // originalEvents.
    when (eventType) {
      CanvasEvent.PenDown -> items.withIndex().forEach {
        val penItem = it.value as PenItem
        val point = originalEvents[it.index] as PointF
        sendPenDown(penItem, point)
      }
      CanvasEvent.PenDraw -> items.withIndex().forEach {
        val penItem = it.value as PenItem
        val point = originalEvents[it.index] as PointF
        sendPenDraw(penItem, point)
      }
      CanvasEvent.PenDone -> items.withIndex().forEach {
        val penItem = it.value as PenItem
        val point = originalEvents[it.index] as PointF
        sendPenDone(penItem, point)
      }

      // Straight lines are sent only once finished, never while they are being drawn.
      CanvasEvent.StraightDone -> items.forEach { sendStraightLine(it as StraightItem) }

      CanvasEvent.TextAdded -> items.forEach { sendTextAdded(it as TextItem) }
      CanvasEvent.TextChanged -> items.forEach { sendTextChanged(it as TextItem) }
      CanvasEvent.TextDone -> items.forEach { sendTextDone(it as TextItem) }
      CanvasEvent.ImageAdded -> items.forEach { sendImageAdded(it as ImageItem) }
      // Resizing and resized both send IMAGE_RESIZED, so every intermediate size goes out
      // immediately.
      CanvasEvent.ImageResizing -> items.forEach { sendImageResized(it as ImageItem) }
      CanvasEvent.ImageResized -> items.forEach { sendImageResized(it as ImageItem) }

      // Cut and delete send the same batch-delete message, so the receiver cannot tell them apart.
      CanvasEvent.ItemCut -> sendAmountDeleted(items)
      CanvasEvent.ItemDelete -> sendAmountDeleted(items)
      CanvasEvent.ItemMoved -> sendAmountMoved(items)
      CanvasEvent.ItemPaste -> sendAmountCopied(items)

      CanvasEvent.RectangleDown ->items.forEach { sendRectDown(it as RectangleItem) }
      CanvasEvent.RectangleDraw ->items.forEach { sendRectDraw(it as RectangleItem) }
      CanvasEvent.RectangleDone ->items.forEach { sendRectDone(it as RectangleItem) }
      CanvasEvent.EllipseDown ->items.forEach { sendEllipseDown(it as EllipseItem) }
      CanvasEvent.EllipseDraw ->items.forEach { sendEllipseDraw(it as EllipseItem) }
      CanvasEvent.EllipseDone ->items.forEach { sendEllipseDone(it as EllipseItem) }
      else -> {
      }
    }
  }

  /**
   * Touch events become mouse tracks. A picker long press opens the local menu and sends nothing
   * by itself.
   */
  override fun onPointerEvent(eventType: CanvasEvent, x: Float, y: Float) {
    when (eventType) {
      CanvasEvent.TouchDown -> this.onTouchDown(x, y)
      CanvasEvent.TouchMove -> this.onTouchMove(x, y)
      CanvasEvent.TouchDone -> this.onTouchDone(x, y)
      CanvasEvent.PickerLongClicked -> showPickerMenu(x, y)
      else -> {
      }
    }
  }

  //endregion

  //region :: Message Handler

  private fun handleRemoteImageAdded(msg0: CanvasImage?): Boolean {

    // Most remote handlers follow the same contract. A null payload or a cid different from
    // blackboard.cid returns false, so the message counts as not consumed. A message for this
    // canvas returns true even when it is malformed and only logged.
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    val msg = msg0 as CanvasImage

    if (!msg.hasLid()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageAdded, abnormal situation (!msg.hasLid())")
      return true
    }

    val oldItem = scene.findItemById(msg.lid)

    // A new ImageItem is added to the scene before its id, z, geometry and url are set. Geometry
    // is applied only when x, y, w and h are all present. The values are used as received, without
    // the width/100 scaling that the pen, rectangle and ellipse handlers apply.
    if (oldItem == null) {
      val v = ImageItem(scene)
      scene.addView(v)
      v.itemId = msg.lid

      if (msg.hasZ()) v.itemZ = msg.z
      if (msg.hasX() && msg.hasY() && msg.hasW() && msg.hasH()) {
        v.setGeometry(msg.x, msg.y, msg.w, msg.h)
      }
      if (msg.hasUrl()) {
        v.setUri(msg.url)
      }
    } else if (oldItem is ImageItem) {

      // A repeated add only updates z order. An existing item of another type with the same lid is
      // left alone.
      if (msg.hasZ()) oldItem.itemZ = msg.z
    }
    return true
  }


  /**
   * Unlike the item handlers, a missing cid, uid, x or y makes this return false instead of
   * logging and consuming the message.
   */
  private fun handleRemoteMouseTrack(msg0: CanvasMouseTrack?): Boolean {

    if (msg0 == null) return false

    if (!msg0.hasCid() || !msg0.hasUid() || !msg0.hasX() || !msg0.hasY()) return false

    if (msg0.cid != blackboard.cid) return false

    // eventType is optional, and toToolType gives null for NONE and INVALID. That null is passed
    // to both getOrCreateCursor and moveCursor.
    val toolType = if (msg0.hasEventType()) msg0.eventType.toToolType() else null

    // After the block configures the cursor, the trailing apply() is the cursor's own method,
    // called once every change is set.
    scene.getOrCreateCursor(msg0.uid, toolType).apply {

      // x and y were already required above, so this check always passes here.
      if (msg0.hasX() && msg0.hasY()) moveTo(msg0.x, msg0.y)

      if (msg0.hasUserName()) operator.setText(msg0.userName)

      if (msg0.hasEventType()) blackboard.scene.factory.moveCursor(this, toolType)

      // Duration decides what happens to the cursor: no duration detaches it, zero or less hides
      // it, and a positive value goes to setZOrder. Senders using sendMouseTrack send 3000 unless
      // their configure block changes it.
      if (!msg0.hasDuration()) detach()
      else if (msg0.duration <= 0) hide()
      else setZOrder(msg0.duration)

    }.apply()

    return true
  }

  private fun handleRemoteScroll(msg0: CanvasScroll?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    // Both x and y must be present; if either is missing, the message is logged and consumed
    // without scrolling. The values go to setGeoScroll unscaled.
    if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemoteScrolled, abnormal situation (!msg.hasX())")
      return true
    }
    if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemoteScrolled, abnormal situation (!msg.hasY())")
      return true
    }
    blackboard.setGeoScroll(msg0.x, msg0.y)

    // an applied scroll is reported as not consumed
    return false
  }


  private fun handleRemotePenDown(msg0: CanvasPenDown?): Boolean {
    Log.d("handleRemotePenDown", "$msg0")
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    // The first missing field among x, y and lid is logged and nothing else happens; the message
    // is still consumed.
    if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemotePenDown, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemotePenDown, abnormal situation (!msg.hasY())")
    } else if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemotePenDown, abnormal situation (!msg.hasLid())")
    } else {
      // Both coordinates arrive as percentages of the scene width, and y is scaled by width too,
      // not height. Example: width 800 and (25, 10) start the stroke at (200, 80).
      val x = msg0.x * blackboard.scene.width / 100f
      val y = msg0.y * blackboard.scene.width / 100f
      val oldItem = blackboard.scene.findItemById(msg0.lid)
      // A new PenItem gets its id, optional z, colour and stroke width, then starts its stroke. If
      // the lid already exists as a pen or straight line, only its z changes, so a repeated down
      // does not restart the stroke.
      if (oldItem == null) {
        val v = PenItem(blackboard.scene)
        blackboard.scene.addView(v)
        v.itemId = msg0.lid
        if (msg0.hasZ()) v.itemZ = msg0.z
        if (msg0.hasColor()) v.data.strokeColor = msg0.color
        if (msg0.hasWeight()) v.data.setStrokeWidth(msg0.weight)
        v.startStroke(x, y)
      } else if (oldItem is PenItem) {
        if (msg0.hasZ()) oldItem.itemZ = msg0.z
      } else if (oldItem is StraightItem) {
        if (msg0.hasZ()) oldItem.itemZ = msg0.z
      }
    }

    return true
  }

  private fun handleRemotePenDraw(msg0: CanvasPenDraw?): Boolean {
    Log.d("handleRemotePenDraw", "$msg0")
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    // The coordinates must form a non-empty list of x, y pairs with an even length.
    if (msg0.coordinateCount < 2) {
      Log.w(
        "CBlackboard",
        "handleRemotePenDraw, abnormal situation (data.coordinateCount < 2)"
      )
    } else if (msg0.coordinateCount % 2 != 0) {
      Log.w(
        "CBlackboard",
        "handleRemotePenDraw, abnormal situation (data.coordinateCount % 2 != 0)"
      )
    } else if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemotePenDraw, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = blackboard.scene.findItemById(msg0.lid)

      // A draw for an unknown lid creates the pen item, so the stroke still appears if the down
      // was missed, but without that message's colour, width or z.
      if (oldItem == null) {
        val v = PenItem(blackboard.scene)
        blackboard.scene.addView(v)
        v.itemId = msg0.lid
        v.startStroke(
          msg0.getCoordinate(0) * blackboard.scene.width / 100f,
          msg0.getCoordinate(1) * blackboard.scene.width / 100f
        )
        // With more than one pair, the first pair starts the stroke and the rest are added from
        // index 2. With exactly one pair, start is 0, so that point both starts the stroke and is
        // added. Example: [a, b] gives startStroke(a, b) then addPoint(a, b); [a, b, c, d] gives
        // startStroke(a, b) then addPoint(c, d).
        val start = if (msg0.coordinateList.size > 2) 2 else 0
        for (i in start until msg0.coordinateList.size step 2) {
          val x = msg0.getCoordinate(i) * blackboard.scene.width / 100f
          val y = msg0.getCoordinate(i + 1) * blackboard.scene.width / 100f
          v.addPoint(x, y)
        }
      } else if (oldItem is PenItem) {
        // An existing pen gets every pair appended; an existing item of another type is left
        // unchanged.
        for (i in 0 until msg0.coordinateList.size step 2) {
          val x = msg0.getCoordinate(i) * blackboard.scene.width / 100f
          val y = msg0.getCoordinate(i + 1) * blackboard.scene.width / 100f
          oldItem.addPoint(x, y)
        }
      }
    }

    return true
  }


  private fun handleRemotePenDone(msg0: CanvasPenDone?): Boolean {
    Log.d("handleRemotePenDone", "$msg0")
    if (msg0 == null) return false
    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemotePenDone, abnormal situation (!msg.hasLid())")
      return true
    }


    // With both x and y, the scaled end point finishes the stroke; without them, the pen's current
    // item is cleared instead. Straight lines, items of other types and unknown ids are left
    // unchanged in both cases.
    if(msg0.hasX() && msg0.hasY()){
      val x = msg0.x * blackboard.scene.width / 100f
      val y = msg0.y * blackboard.scene.width / 100f
      when (val item = blackboard.scene.findItemById(msg0.lid)) {
        is PenItem -> item.finishStroke(x, y)
        is StraightItem -> {}
      }
    }else{
      when (val item = blackboard.scene.findItemById(msg0.lid)) {
        is PenItem -> item.clearCurrentItem()
        is StraightItem -> {}
      }
    }
    return true
  }


  private fun handleRemotePenDeleted(msg0: CanvasPenDeleted?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemotePenDeleted, abnormal situation (!msg.hasLid())")
    } else {
      // Removes the item with this lid whatever its type; removeItem only logs a missing item.
      removeItem(msg0.lid)
    }

    return true
  }

  private fun handleRemotePenMove(msg0: CanvasPenMoved?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemotePenMove, abnormal situation (!msg.hasLid())")
    } else if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemotePenMove, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemotePenMove, abnormal situation (!msg.hasY())")
    } else {
      // x and y go to moveItem as the target position, unscaled.
      val dx = msg0.x
      val dy = msg0.y

      moveItem(msg0.lid, dx, dy)
    }
    return true
  }


  /**
   * Begin and move do the same work. They require cid, uid, x and y (returning false otherwise),
   * then detach the user's cursor, move it and call its apply().
   */
  private fun handleRemoteLaserBegin(msg0: CanvasLaserBegin?): Boolean {
    if (msg0 == null) return false
    if (!msg0.hasCid() || !msg0.hasUid() || !msg0.hasX() || !msg0.hasY()) return false
    if (msg0.cid != blackboard.cid) return false

    scene.getOrCreateCursor(msg0.uid).apply {

      detach()

      moveTo(msg0.x, msg0.y).apply()
    }

    return true
  }


  private fun handleRemoteLaserMove(msg0: CanvasLaserMove?): Boolean {
    if (msg0 == null) return false
    if (!msg0.hasCid() || !msg0.hasUid() || !msg0.hasX() || !msg0.hasY()) return false
    if (msg0.cid != blackboard.cid) return false

    scene.getOrCreateCursor(msg0.uid).apply {

      detach()

      moveTo(msg0.x, msg0.y).apply()
    }

    return true
  }


  /**
   * End needs only cid and uid and hides that user's cursor.
   */
  private fun handleRemoteLaserEnd(msg0: CanvasLaserEnd?): Boolean {
    if (msg0 == null) return false
    if (!msg0.hasCid() || !msg0.hasUid()) return false
    if (msg0.cid != blackboard.cid) return false
    scene.getOrCreateCursor(msg0.uid).hide()
    return true
  }

  private fun handleRemoteRectDown(msg0: CanvasRect?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteRectDown, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      // A new rectangle gets its full state from applyRemoteRect. An existing one only updates its
      // z, so a repeated down never resets its bounds or style.
      if (oldItem == null) {
        val v = RectangleItem(scene)
        scene.addView(v)
        applyRemoteRect(v, msg0)
      } else if (oldItem is RectangleItem) {
        if (msg0.hasZ()) oldItem.itemZ = msg0.z
      }
    }

    return true
  }

  /**
   * Converts x, y, w and h, given as percentages of scene width, into left, top, right and bottom
   * in scene pixels, using width for both axes. Example: width 1000 with x 10, y 20, w 30, h 5
   * gives (100, 200, 400, 250). Style fields change only when present, so geometry-only draw and
   * done messages keep the item's style.
   */
  private fun applyRemoteRect(item: RectangleItem, msg: CanvasRect) {

    item.itemId = msg.lid
    if (msg.hasZ()) item.itemZ = msg.z
    if(msg.hasWeight()) item.data.setStrokeWidth(msg.weight)
    if(msg.hasPenColor()) item.data.strokeColor = msg.penColor
    if(msg.hasBrushColor()) item.data.brushColor = msg.brushColor
    item.updateRect(
      (msg.x * scene.width) / 100f,
      (msg.y * scene.width) / 100f,
      ((msg.x + msg.w) * scene.width) / 100f,
      ((msg.y + msg.h) * scene.width) / 100f
    )
  }

  private fun handleRemoteRectDraw(msg0: CanvasRect?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteRectDraw, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      // Draw creates the rectangle if it is unknown, and otherwise reapplies everything in the
      // message through applyRemoteRect.
      if (oldItem == null) {
        val v = RectangleItem(scene)
        scene.addView(v)
        applyRemoteRect(v, msg0)
      } else if (oldItem is RectangleItem) {
        applyRemoteRect(oldItem, msg0)
      }
    }

    return true
  }


  private fun handleRemoteRectDone(msg0: CanvasRect?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteRectDone, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      // Handled exactly like draw.
      if (oldItem == null) {
        val v = RectangleItem(scene)
        scene.addView(v)
        applyRemoteRect(v, msg0)
      } else if (oldItem is RectangleItem) {
        applyRemoteRect(oldItem, msg0)
      }
    }

    return true
  }


  private fun handleRemoteRectDeleted(msg0: CanvasRect?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteRectDeleted, abnormal situation (!msg.hasLid())")
    } else {
      removeItem(msg0.lid)
    }

    return true
  }

  private fun handleRemoteRectMove(msg0: CanvasRect?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteRectMove, abnormal situation (!msg.hasLid())")
    } else if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemoteRectMove, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemoteRectMove, abnormal situation (!msg.hasY())")
    } else {
      // The position is passed unscaled, unlike the percentages used by down, draw and done.
      moveItem(msg0.lid, msg0.x, msg0.y)
    }
    return true
  }

  /**
   * Follows the same rules as the rectangle handlers, using applyRemoteEllipse.
   */
  private fun handleRemoteEllipseDown(msg0: CanvasEllipse?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteEllipseDown, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      if (oldItem == null) {
        val v = EllipseItem(scene)
        scene.addView(v)
        applyRemoteEllipse(v, msg0)
      } else if (oldItem is EllipseItem) {
        if (msg0.hasZ()) oldItem.itemZ = msg0.z
      }
    }

    return true
  }

  /**
   * Same conversion as applyRemoteRect. Example: width 500 with x 20, y 40, w 10, h 10 gives (100,
   * 200, 150, 250).
   */
  private fun applyRemoteEllipse(item: EllipseItem, msg: CanvasEllipse) {

    item.itemId = msg.lid
    if (msg.hasZ()) item.itemZ = msg.z
    if (msg.hasWeight()) item.data.setStrokeWidth(msg.weight)
    if (msg.hasPenColor()) item.data.strokeColor = msg.penColor
    if (msg.hasBrushColor()) item.data.brushColor = msg.brushColor
    item.updateShape(
      (msg.x * scene.width) / 100f,
      (msg.y * scene.width) / 100f,
      ((msg.x + msg.w) * scene.width) / 100f,
      ((msg.y + msg.h) * scene.width) / 100f
    )
  }

  private fun handleRemoteEllipseDraw(msg0: CanvasEllipse?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteEllipseDraw, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      // Draw and done both create the ellipse when it is unknown and otherwise reapply the whole
      // message.
      if (oldItem == null) {
        val v = EllipseItem(scene)
        scene.addView(v)
        applyRemoteEllipse(v, msg0)
      } else if (oldItem is EllipseItem) {
        applyRemoteEllipse(oldItem, msg0)
      }
    }

    return true
  }


  private fun handleRemoteEllipseDone(msg0: CanvasEllipse?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteEllipseDone, abnormal situation (!msg.hasLid())")
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      if (oldItem == null) {
        val v = EllipseItem(scene)
        scene.addView(v)
        applyRemoteEllipse(v, msg0)
      } else if (oldItem is EllipseItem) {
        applyRemoteEllipse(oldItem, msg0)
      }
    }

    return true
  }


  private fun handleRemoteEllipseDeleted(msg0: CanvasEllipse?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteEllipseDeleted, abnormal situation (!msg.hasLid())")
    } else {
      removeItem(msg0.lid)
    }

    return true
  }

  private fun handleRemoteEllipseMove(msg0: CanvasEllipse?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteEllipseMove, abnormal situation (!msg.hasLid())")
    } else if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemoteEllipseMove, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemoteEllipseMove, abnormal situation (!msg.hasY())")
    } else {
      moveItem(msg0.lid, msg0.x, msg0.y)
    }
    return true
  }

  private fun handleRemoteImageDeleted(msg0: CanvasImage?): Boolean {
    if (msg0 == null) return false
    if (msg0.cid != blackboard.cid) return false
    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasImageDelete, abnormal situation (!msg.hasLid())"
      )
    } else {
      removeItem(msg0.lid)
    }
    return true
  }

  private fun handleRemoteImageMoved(msg0: CanvasImage?): Boolean {
    if (msg0 == null) return false
    if (msg0.cid != blackboard.cid) return false
    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageMoved, abnormal situation (!msg.hasLid())")
    } else if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageMoved, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageMoved, abnormal situation (!msg.hasY())")
    } else {
      // Moves use x and y as received, like the other move handlers.
      moveItem(msg0.lid, msg0.x, msg0.y)
    }
    return true
  }

  private fun handleRemoteImageResized(msg0: CanvasImage?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasImageResized, abnormal situation (!msg.hasLid())"
      )
    } else {
      // Unlike added, resize never creates an image: an unknown lid or a non-image item is
      // ignored. Geometry needs all four of x, y, w and h and is applied unscaled.
      val v = scene.findItemById(msg0.lid)
      if (v is ImageItem) {

        if (msg0.hasZ()) v.itemZ = msg0.z
        if (msg0.hasX() && msg0.hasY() && msg0.hasW() && msg0.hasH()) {
          v.setGeometry(msg0.x, msg0.y, msg0.w, msg0.h)
        }
      }
    }
    return true
  }

  private fun handleRemoteTextAdded(msg0: CanvasTextAdded?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasTextAdded, abnormal situation (!msg.hasLid())"
      )
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      if (oldItem == null) {
        // Only an added message creates a TextItem. It sets style and position but not content,
        // which arrives later through changed or done.
        val v = TextItem(scene)
        scene.addView(v)
        v.itemId = msg0.lid
        if (msg0.hasZ()) v.itemZ = msg0.z
        if (msg0.hasColor()) v.data.textColor = msg0.color
        if (msg0.hasWeight()) v.data.setTextSize(msg0.weight)
        // x and y are applied together through moveTo, unscaled.
        if (msg0.hasX() && msg0.hasY()) v.moveTo(msg0.x, msg0.y)
      } else if (oldItem is TextItem) {
        if (msg0.hasZ()) oldItem.itemZ = msg0.z
      }
    }

    return true
  }

  private fun handleRemoteTextChanged(msg0: CanvasTextChanged?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasTextChanged, abnormal situation (!msg.hasLid())"
      )
    } else {
      val oldItem = scene.findItemById(msg0.lid)
      // Replaces only the text; an unknown lid or a non-text item is ignored.
      if (oldItem is TextItem) {
        oldItem.setText(msg0.content)
      }
    }

    return true
  }

  private fun handleRemoteTextDone(msg0: CanvasTextDone?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w("CBlackboard", "handleRemoteCanvasTextDone, abnormal situation (!msg.hasLid())")
    } else {
      val v = scene.findItemById(msg0.lid)
      // Applies each field that is present, in turn, with content set last after colour, size and
      // position.
      if (v is TextItem) {

        if (msg0.hasZ()) v.itemZ = msg0.z
        if (msg0.hasColor()) v.data.textColor = msg0.color
        if (msg0.hasWeight()) v.data.setTextSize(msg0.weight)
        if (msg0.hasX() && msg0.hasY()) v.moveTo(msg0.x, msg0.y)
        if (msg0.hasContent()) v.setText(msg0.content)
      }
    }
    return true
  }

  private fun handleRemoteTextMoved(msg0: CanvasTextMoved?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasTextMoved, abnormal situation (!msg.hasLid())"
      )
    } else if (!msg0.hasX()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageMoved, abnormal situation (!msg.hasX())")
    } else if (!msg0.hasY()) {
      Log.w("CBlackboard", "handleRemoteCanvasImageMoved, abnormal situation (!msg.hasY())")
    } else {
      // Moves the item to the received position, unscaled.
      moveItem(msg0.lid, msg0.x, msg0.y)
    }
    return true
  }

  private fun handleRemoteTextDeleted(msg0: CanvasTextDeleted?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    if (!msg0.hasLid()) {
      Log.w(
        "CBlackboard",
        "handleRemoteCanvasTextDelete, abnormal situation (!msg.hasLid())"
      )
    } else {
      removeItem(msg0.lid)
    }
    return true
  }


  private fun handleRemoteAmountDeleted(msg0: CanvasMsgAmountDeleted?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    // Removes each listed lid in order. Unknown ids are only logged by removeItem, and the
    // remaining entries still run.
    for (it in msg0.singleMsgList) {
      removeItem(it.lid)
    }

    return true
  }

  private fun handleRemoteAmountMoved(msg0: CanvasMsgAmountMoved?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    // Each entry's x and y go to moveItem unscaled; the entry's trailType is not used.
    for (it in msg0.singleMsgList) {
      moveItem(it.lid, it.x, it.y)
    }
    return true
  }

  private fun handleRemoteAmountCopied(msg0: CanvasMsgAmountCopyed?): Boolean {
    if (msg0 == null) return false

    if (msg0.cid != blackboard.cid) return false

    for (m in msg0.singleMsgList) {
      // The oneof case picks the converter. Any entry that leaves v null, including one with no
      // content set, is skipped with continue.
      val v = when (m.contentCase) {
        GeneralTrailMsg.ContentCase.TRAILMSG -> blackboard.factory.createView(blackboard.scene, CanvasConverters.fromPenProto(m.trailMsg))
        GeneralTrailMsg.ContentCase.RECTMSG -> blackboard.factory.createView(blackboard.scene, CanvasConverters.fromRectProto(m.rectMsg))
        GeneralTrailMsg.ContentCase.ELLIPSEMSG -> blackboard.factory.createView(blackboard.scene, CanvasConverters.fromEllipseProto(m.ellipseMsg))
        GeneralTrailMsg.ContentCase.TEXTMSG -> blackboard.factory.createView(blackboard.scene, CanvasConverters.fromTextProto(m.textMsg))
        GeneralTrailMsg.ContentCase.IMAGEMSG -> blackboard.factory.createView(blackboard.scene, CanvasConverters.fromImageProto(m.imageMsg))
        else -> null
      } ?: continue
      blackboard.scene.addView(v)
    }

    return true
  }


  override fun consume(messagePack: MessagePack): Boolean {

    // type is converted through Number to Short and then to Int. Every code handled here fits in a
    // Short, the largest being 30000.
    val tag = (messagePack.type as Number).toShort()

    // Each payload is cast to the class its code implies, so a payload of another class throws
    // ClassCastException. A null payload reaches the handler, which returns false. Unlisted codes
    // return false.
    return when (tag.toInt()) {
      4006 -> handleRemoteScroll(messagePack.msg as CanvasScroll?)

      30000 -> handleRemoteMouseTrack(messagePack.msg as CanvasMouseTrack?)

      2000 -> handleRemotePenDown(messagePack.msg as CanvasPenDown?)
      2001 -> handleRemotePenDraw(messagePack.msg as CanvasPenDraw?)
      2002 -> handleRemotePenDone(messagePack.msg as CanvasPenDone?)
      2003 -> handleRemotePenDeleted(messagePack.msg as CanvasPenDeleted?)
      2004 -> handleRemotePenMove(messagePack.msg as CanvasPenMoved?)

      2010 -> handleRemoteRectDown(messagePack.msg as CanvasRect?)
      2011 -> handleRemoteRectDraw(messagePack.msg as CanvasRect?)
      2012 -> handleRemoteRectDone(messagePack.msg as CanvasRect?)
      2013 -> handleRemoteRectDeleted(messagePack.msg as CanvasRect?)
      2014 -> handleRemoteRectMove(messagePack.msg as CanvasRect?)

      2020 -> handleRemoteEllipseDown(messagePack.msg as CanvasEllipse?)
      2021 -> handleRemoteEllipseDraw(messagePack.msg as CanvasEllipse?)
      2022 -> handleRemoteEllipseDone(messagePack.msg as CanvasEllipse?)
      2023 -> handleRemoteEllipseDeleted(messagePack.msg as CanvasEllipse?)
      2024 -> handleRemoteEllipseMove(messagePack.msg as CanvasEllipse?)

      3000 -> handleRemoteTextAdded(messagePack.msg as CanvasTextAdded?)
      3001 -> handleRemoteTextChanged(messagePack.msg as CanvasTextChanged?)
      3002 -> handleRemoteTextDone(messagePack.msg as CanvasTextDone?)
      3003 -> handleRemoteTextDeleted(messagePack.msg as CanvasTextDeleted?)
      3004 -> handleRemoteTextMoved(messagePack.msg as CanvasTextMoved?)

      3500 -> handleRemoteImageAdded(messagePack.msg as CanvasImage?)
      3504 -> handleRemoteImageMoved(messagePack.msg as CanvasImage?)
      3501 -> handleRemoteImageResized(messagePack.msg as CanvasImage?)
      3503 -> handleRemoteImageDeleted(messagePack.msg as CanvasImage?)

      7000 -> handleRemoteLaserBegin(messagePack.msg as CanvasLaserBegin?)
      7001 -> handleRemoteLaserMove(messagePack.msg as CanvasLaserMove?)
      7002 -> handleRemoteLaserEnd(messagePack.msg as CanvasLaserEnd?)

      9200 -> handleRemoteAmountMoved(messagePack.msg as CanvasMsgAmountMoved?)
      9201 -> handleRemoteAmountDeleted(messagePack.msg as CanvasMsgAmountDeleted?)
      9202 -> handleRemoteAmountCopied(messagePack.msg as CanvasMsgAmountCopyed?)

      else -> false
    }
  }

  //endregion


  fun moveItem(lid: String, newX: Float, newY: Float) {

    // Looks the item up by lid and calls moveTo with the values unchanged; a missing item is only
    // logged.
    val view = scene.findItemById(lid)
    if (view == null) {
      Log.w("CBlackboard", "moveItem, item not found, id: $lid")
    } else {
      view.moveTo(newX, newY)
    }
  }

  fun removeItem(lid: String) {

    // Looks the item up by lid and removes its view; a missing item is only logged.
    val view = scene.findItemById(lid)
    if (view == null) {
      Log.w("CBlackboard", "removeItem, item not found, id: $lid")
    } else {
      scene.removeView(view)
    }
  }

  fun attach() {

    // The blackboard is registered with BlackboardManager before the readiness check, so it is
    // added even when App is not ready, but in that case nothing else is set up.
    BlackboardManager.instanceLazy.value.addBlackboard(blackboard)

    if (!App.isReady) return

    // The edit row provider is set and initBlackboardState runs before any dispatcher
    // registration, so this handler receives no remote message before its state is initialised.
    scene.editTextRow = ClassroomEditRowProvider

    initBlackboardState()

    blackboard.addScrollListener(this)

    // Registers this handler for every type code that consume switches on, 32 in all. A code added
    // to consume also needs a startListening call here.
    messageDispatcher.run {
      startListening(30000, this@RemoteCanvasHandler)
      startListening(4006, this@RemoteCanvasHandler)

      startListening(2000, this@RemoteCanvasHandler)
      startListening(2001, this@RemoteCanvasHandler)
      startListening(2002, this@RemoteCanvasHandler)
      startListening(2004, this@RemoteCanvasHandler)
      startListening(2003, this@RemoteCanvasHandler)

      startListening(2010, this@RemoteCanvasHandler)
      startListening(2011, this@RemoteCanvasHandler)
      startListening(2012, this@RemoteCanvasHandler)
      startListening(2014, this@RemoteCanvasHandler)
      startListening(2013, this@RemoteCanvasHandler)

      startListening(2020, this@RemoteCanvasHandler)
      startListening(2021, this@RemoteCanvasHandler)
      startListening(2022, this@RemoteCanvasHandler)

      startListening(2024, this@RemoteCanvasHandler)
      startListening(2023, this@RemoteCanvasHandler)

      startListening(3000, this@RemoteCanvasHandler)
      startListening(3001, this@RemoteCanvasHandler)
      startListening(3002, this@RemoteCanvasHandler)
      startListening(3004, this@RemoteCanvasHandler)
      startListening(3003, this@RemoteCanvasHandler)

      startListening(3500, this@RemoteCanvasHandler)
      startListening(3504, this@RemoteCanvasHandler)
      startListening(3501, this@RemoteCanvasHandler)
      startListening(3503, this@RemoteCanvasHandler)

      startListening(7000, this@RemoteCanvasHandler)
      startListening(7001, this@RemoteCanvasHandler)
      startListening(7002, this@RemoteCanvasHandler)

      startListening(9200, this@RemoteCanvasHandler) // :: CanvasMsgAmountMoved
      startListening(9201, this@RemoteCanvasHandler) // :: CanvasMsgAmountDeleted
      startListening(9202, this@RemoteCanvasHandler) // :: CanvasMsgAmountCopyed
    }

    // Scene registration comes last, after the scroll listener and the dispatcher codes.
    scene.addEventListenerIfAbsent(this)
  }

  fun detach() {

    // Mirrors attach: the manager removal always happens, while the rest runs only when App is
    // ready.
    BlackboardManager.instanceLazy.value.removeBlackboard(blackboard)

    if (!App.isReady) return

    // pendingMessages and flushTimer are left as they are, so a running drain timer keeps sending
    // queued messages after detach.
    resetEditState()

    blackboard.removeScrollListener(this)

    messageDispatcher.scheduleRemoval(this)

    scene.removeEventListener(this)
  }
}
