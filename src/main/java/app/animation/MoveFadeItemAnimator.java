/*
 * Animates RecyclerView item changes: added views fade in while sliding from a small offset,
 * removed views fade out while sliding the other way, moved views slide from their old place, and
 * changed items cross-fade the old and new views. The animate* callbacks only set start values and
 * queue holders or records in the four pending lists. runPendingAnimations then starts removals at
 * once, starts moves and changes after the remove duration if removals exist, and starts additions
 * after removals plus the longer of move and change. Waiting batches sit in movesList, changesList
 * and additionsList, and running holders sit in the four *Animations lists. isRunning checks all
 * of these lists, and dispatchIfIdle reports the end once every one is empty.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MoveFadeItemAnimator extends SimpleItemAnimator {
   /**
    * Holders queued by animateRemove; their views are untouched until runPendingAnimations starts
    * each fade-out and clears this list.
    */
   public final ArrayList pendingRemovals = new ArrayList();
   /**
    * Holders queued by animateAdd, already at alpha 0 and shifted by the initial offsets.
    */
   public final ArrayList pendingAdditions = new ArrayList();
   /**
    * MoveInfo records from animateMove whose views are already translated back to where they
    * appear to be before the move.
    */
   public final ArrayList pendingMoves = new ArrayList();
   /**
    * ChangeInfo records from animateChange, waiting for runPendingAnimations.
    */
   public final ArrayList pendingChanges = new ArrayList();
   /**
    * Batches of additions copied out of pendingAdditions and waiting for a delayed start;
    * runPendingAdditions drops a batch once it has started, and endAnimation drops one that
    * becomes empty.
    */
   public ArrayList additionsList = new ArrayList();
   /**
    * Batches of MoveInfo copied out of pendingMoves; a batch stays here until runPendingMoves has
    * started it.
    */
   public ArrayList movesList = new ArrayList();
   /**
    * Batches of ChangeInfo copied out of pendingChanges; a batch stays here until
    * runPendingChanges has started it.
    */
   public ArrayList changesList = new ArrayList();
   /**
    * Holders whose add animation is running; the end listener removes its holder and then calls
    * dispatchIfIdle.
    */
   public ArrayList addAnimations = new ArrayList();
   /**
    * Holders with a running move animation; they are tracked the same way as additions.
    */
   public ArrayList moveAnimations = new ArrayList();
   /**
    * Holders with a running fade-out; entries are removed by the end listener in
    * startRemoveAnimation.
    */
   public ArrayList removeAnimations = new ArrayList();
   /**
    * Old and new holders of running change animations; each side removes itself when its own half
    * ends.
    */
   public ArrayList changeAnimations = new ArrayList();
   /**
    * Start offsets in pixels for views that appear; -5 on X and Y puts a new view 5 pixels left of
    * and above its place, and it then slides to 0.
    */
   public final float initialTranslationX;
   public final float initialTranslationY;
   /**
    * Z start offset; it is never assigned here, so it stays 0.
    */
   public float initialTranslationZ;
   /**
    * End offsets for views that leave; 5 on X and Y slides them 5 pixels right and down, opposite
    * to where added views start.
    */
   public final float removeTranslationX;
   public final float removeTranslationY;
   public final float removeTranslationZ;
   public static final MoveFadeItemAnimator.Companion Companion = new MoveFadeItemAnimator.Companion();
   /**
    * Shared by every instance; prepareAnimation fills it the first time it is needed with the
    * default interpolator of a new ValueAnimator.
    */
   public static TimeInterpolator sInterpolator;

   public MoveFadeItemAnimator() {
      initialTranslationX = -5.0F;
      initialTranslationY = -5.0F;
      removeTranslationX = 5.0F;
      removeTranslationY = 5.0F;
      removeTranslationZ = -0.0F;
   }

   /**
    * Must run before a caller writes start values. It sets the shared interpolator on the view's
    * property animator, then calls endAnimation, which cancels anything running or queued for this
    * holder and snaps the view to rest. Callers that need the current translation or alpha, such
    * as animateMove and animateChange, read it before this call.
    */
   public final void prepareAnimation(RecyclerView.ViewHolder holder) {
      if (sInterpolator == null) {
         sInterpolator = (new ValueAnimator()).getInterpolator();
      }

      holder.itemView.animate().setInterpolator(sInterpolator);
      endAnimation(holder);
   }

   /**
    * The list is walked by index from the end. Cancelling runs the animation's end listener, which
    * removes that holder from this same list, and walking from the end keeps the indices that are
    * still unvisited valid while the list shrinks.
    */
   public final void cancelAnimations(List holders) {
      int i = holders.size() - 1;
      if (0 <= i) {
         do {
            int j = i;
            --i;
            Object holder = holders.get(j);
            ((RecyclerView.ViewHolder) holder).itemView.animate().cancel();
         } while (0 <= i);
      }

   }

   /**
    * For each record, walked from the end, the given holder is detached if it is the old or new
    * side. That side is reset to rest and reported finished. A record leaves the list only once
    * both sides are null. Example: for a record with old A and new B, a call for A keeps the
    * record with B still set, and a later call for B removes it.
    */
   public final void removeChangeInfos(List holders, RecyclerView.ViewHolder holder) {
      int i = holders.size() - 1;
      if (0 <= i) {
         do {
            int j = i;
            --i;
            ChangeInfo info = (ChangeInfo) holders.get(j);
            if (resetChangeInfo(info, holder) && info.getOldHolder() == null && info.getNewHolder() == null) {
               holders.remove(info);
            }
         } while (0 <= i);
      }

   }

   /**
    * Ends both sides of one change record, old side first, leaving both holder fields null.
    */
   public final void endChangeInfo(ChangeInfo item) {
      RecyclerView.ViewHolder holder = item.getOldHolder();
      if (holder != null) {
         resetChangeInfo(item, holder);
      }

      holder = item.getNewHolder();
      if (holder != null) {
         resetChangeInfo(item, holder);
      }

   }

   /**
    * Returns false when item is neither side of the record. Otherwise it clears the matching
    * field, restores alpha and X/Y translation, and calls dispatchChangeFinished with true only
    * for the old side. The new side is checked first, so if one holder fills both fields, only
    * newHolder is cleared by this call.
    */
   public final boolean resetChangeInfo(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
      boolean kept = false;
      RecyclerView.ViewHolder newHolder = changeInfo.getNewHolder();
      if (newHolder == item) {
         changeInfo.setNewHolder(null);
      } else {
         if (changeInfo.getOldHolder() != item) {
            return false;
         }

         changeInfo.setOldHolder(null);
         kept = true;
      }

      // A null item can match a field that is already null; in that case the view reset is
      // skipped.
      if (item != null) {
         item.itemView.setAlpha(1.0F);
         item.itemView.setTranslationX(0.0F);
         item.itemView.setTranslationY(0.0F);
      }

      dispatchChangeFinished(item, kept);
      return true;
   }

   /**
    * Ends everything known for one holder at once. It cancels the running property animation, then
    * takes the holder out of pending moves, changes, removals and additions and out of every
    * queued batch. Each time, it snaps the view to rest and sends the matching finished callback.
    * Each list is walked backwards by index, so removing an entry never shifts the ones still to
    * be visited. Last, it drops the holder from the running sets and reports the end if nothing is
    * left.
    */
   @Override
   public void endAnimation(final RecyclerView.ViewHolder item) {
      View view = item.itemView;
      // Cancelling first lets a running animation's own listener restore the view and report it
      // before the queued entries are searched.
      view.animate().cancel();
      int i = this.pendingMoves.size() - 1;
      if (0 <= i) {
         do {
            int j = i;
            --i;
            Object move = this.pendingMoves.get(j);
            // No break here, so every pending move for this holder is ended, not just the first.
            if (((MoveInfo) move).getHolder() == item) {
               view.setTranslationY(0.0F);
               view.setTranslationX(0.0F);
               dispatchMoveFinished(item);
               this.pendingMoves.remove(j);
            }
         } while (0 <= i);
      }

      // Pending change records holding this holder get it detached; records with both sides gone
      // are dropped.
      removeChangeInfos(this.pendingChanges, item);
      // remove returns true only if the holder was queued, so the finished callback is sent only
      // for holders that were actually waiting.
      if (pendingRemovals.remove(item)) {
         view.setAlpha(1.0F);
         dispatchRemoveFinished(item);
      }

      if (pendingAdditions.remove(item)) {
         view.setAlpha(1.0F);
         view.setTranslationX(0.0F);
         view.setTranslationY(0.0F);
         view.setTranslationZ(0.0F);
         dispatchAddFinished(item);
      }

      // Each waiting change batch is cleaned the same way, and a batch left empty is dropped so
      // that isRunning stops counting it.
      i = changesList.size() - 1;
      if (0 <= i) {
         do {
            int j = i;
            --i;
            ArrayList changeInfo = (ArrayList) changesList.get(j);
            removeChangeInfos(changeInfo, item);
            if (changeInfo.isEmpty()) {
               changesList.remove(j);
            }
         } while (0 <= i);
      }

      // In each move batch only the first match from the end is handled, because the break leaves
      // the inner loop; an emptied batch is removed from movesList by its index j.
      i = movesList.size() - 1;
      int j;
      if (0 <= i) {
         do {
            j = i;
            --i;
            ArrayList moves = (ArrayList) movesList.get(j);
            int k = moves.size() - 1;
            if (0 <= k) {
               do {
                  int l = k;
                  --k;
                  Object move = moves.get(l);
                  if (((MoveInfo) move).getHolder() == item) {
                     view.setTranslationY(0.0F);
                     view.setTranslationX(0.0F);
                     dispatchMoveFinished(item);
                     moves.remove(l);
                     if (moves.isEmpty()) {
                        movesList.remove(j);
                     }
                     break;
                  }
               } while (0 <= k);
            }
         } while (0 <= i);
      }

      // An addition batch still waiting for its delayed start loses this holder; the view gets
      // full alpha and zero translation, and an emptied batch is dropped.
      i = additionsList.size() - 1;
      if (0 <= i) {
         do {
            j = i;
            --i;
            ArrayList additions = (ArrayList) additionsList.get(j);
            if (additions.remove(item)) {
               view.setAlpha(1.0F);
               view.setTranslationX(0.0F);
               view.setTranslationY(0.0F);
               view.setTranslationZ(0.0F);
               dispatchAddFinished(item);
               if (additions.isEmpty()) {
                  additionsList.remove(j);
               }
            }
         } while (0 <= i);
      }

      // These removals are no-ops for holders whose end listener has already removed them.
      removeAnimations.remove(item);
      addAnimations.remove(item);
      changeAnimations.remove(item);
      moveAnimations.remove(item);
      dispatchIfIdle();
   }

   /**
    * Runs at once or as a delayed Runnable from runPendingAnimations. It starts a move for each
    * record in the batch, then empties the batch and takes it out of movesList, so from then on
    * the holders are tracked through moveAnimations. If endAnimation has already emptied or
    * removed the batch, the loop does nothing and the remove is a no-op.
    */
   public void runPendingMoves(ArrayList moves) {
      Iterator iterator = moves.iterator();

      while (iterator.hasNext()) {
         MoveInfo info = (MoveInfo) iterator.next();
         this.startMoveAnimation(info.getHolder(), info.getFromX(), info.getFromY(), info.getToX(), info.getToY());
      }

      moves.clear();
      this.movesList.remove(moves);
   }

   /**
    * Starts the change animations of one batch, then empties it and removes it from changesList,
    * in the same way runPendingMoves does.
    */
   public void runPendingChanges(ArrayList changes) {
      Iterator iterator = changes.iterator();

      while (iterator.hasNext()) {
         ChangeInfo value = (ChangeInfo) iterator.next();
         this.startChangeAnimation(value);
      }

      changes.clear();
      this.changesList.remove(changes);
   }

   /**
    * Starts the fade-in of every holder in the batch, then empties it and removes it from
    * additionsList.
    */
   public void runPendingAdditions(ArrayList additions) {
      Iterator iterator = additions.iterator();

      while (iterator.hasNext()) {
         RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
         this.startAddAnimation(holder);
      }

      additions.clear();
      this.additionsList.remove(additions);
   }

   /**
    * Ends every animation at once. Pending moves are snapped to zero translation, pending removals
    * and additions are reported finished, and pending changes are ended on both sides, with each
    * list walked from the end. Only if isRunning is still true afterwards are the waiting batches
    * flushed and the running animations cancelled, followed by dispatchAnimationsFinished.
    */
   @Override
   public void endAnimations() {
      int index;
      for (index = this.pendingMoves.size() - 1; -1 < index; --index) {
         MoveInfo item = (MoveInfo) this.pendingMoves.get(index);
         View view = item.getHolder().itemView;
         view.setTranslationY(0.0F);
         view.setTranslationX(0.0F);
         dispatchMoveFinished(item.getHolder());
         this.pendingMoves.remove(index);
      }

      // animateRemove changes no view property, so a removal that never started only needs its
      // finished callback.
      for (index = this.pendingRemovals.size() - 1; -1 < index; --index) {
         dispatchRemoveFinished((RecyclerView.ViewHolder) this.pendingRemovals.get(index));
         this.pendingRemovals.remove(index);
      }

      // animateAdd set these views to alpha 0, so full alpha is restored before the callback.
      for (index = this.pendingAdditions.size() - 1; -1 < index; --index) {
         RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) this.pendingAdditions.get(index);
         item.itemView.setAlpha(1.0F);
         dispatchAddFinished(item);
         this.pendingAdditions.remove(index);
      }

      // endChangeInfo nulls both holder fields, and the whole list is then cleared in one step.
      for (index = this.pendingChanges.size() - 1; -1 < index; --index) {
         endChangeInfo((ChangeInfo) this.pendingChanges.get(index));
      }

      this.pendingChanges.clear();
      // The pending lists are empty at this point, so this is true only for waiting batches or
      // running animations.
      if (isRunning()) {
         // A batch emptied by the inner loop is removed by object from movesList; the outer index
         // still counts down, so earlier batches are still visited.
         for (index = this.movesList.size() - 1; -1 < index; --index) {
            ArrayList moves = (ArrayList) this.movesList.get(index);

            for (int j = moves.size() - 1; -1 < j; --j) {
               MoveInfo info = (MoveInfo) moves.get(j);
               View view = info.getHolder().itemView;
               view.setTranslationY(0.0F);
               view.setTranslationX(0.0F);
               dispatchMoveFinished(info.getHolder());
               moves.remove(j);
               if (moves.isEmpty()) {
                  this.movesList.remove(moves);
               }
            }
         }

         for (index = this.additionsList.size() - 1; -1 < index; --index) {
            ArrayList additions = (ArrayList) this.additionsList.get(index);

            for (int j = additions.size() - 1; -1 < j; --j) {
               RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) additions.get(j);
               View view = item.itemView;
               view.setAlpha(1.0F);
               dispatchAddFinished(item);
               additions.remove(j);
               if (additions.isEmpty()) {
                  this.additionsList.remove(additions);
               }
            }
         }

         // Each waiting change record is ended on both sides through endChangeInfo.
         for (index = this.changesList.size() - 1; -1 < index; --index) {
            ArrayList changes = (ArrayList) this.changesList.get(index);

            for (int j = changes.size() - 1; -1 < j; --j) {
               endChangeInfo((ChangeInfo) changes.get(j));
               if (changes.isEmpty()) {
                  this.changesList.remove(changes);
               }
            }
         }

         // Each cancel runs the end listener that removes the holder from the list being
         // cancelled.
         cancelAnimations(this.removeAnimations);
         cancelAnimations(this.moveAnimations);
         cancelAnimations(this.addAnimations);
         cancelAnimations(this.changeAnimations);
         dispatchAnimationsFinished();
      }

   }

   /**
    * True while any of the eleven lists is non-empty: the four pending lists, the four running
    * sets and the three batch lists.
    */
   @Override
   public boolean isRunning() {
      boolean idle;
      if (!pendingAdditions.isEmpty()
              || !pendingChanges.isEmpty()
              || !pendingMoves.isEmpty()
              || !pendingRemovals.isEmpty()
              || !moveAnimations.isEmpty()
              || !removeAnimations.isEmpty()
              || !addAnimations.isEmpty()
              || !changeAnimations.isEmpty()
              || !movesList.isEmpty()
              || !additionsList.isEmpty()
              || !changesList.isEmpty()) {
         idle = false;
      } else {
         idle = true;
      }

      return !idle;
   }

   /**
    * Starts all queued work in stages. Removals start at once. Moves and changes start at once, or
    * after getRemoveDuration if removals were queued. Additions start last. The four flags are
    * read before any list is cleared, because the delays below depend on them.
    */
   @Override
   public void runPendingAnimations() {
      boolean removalsPending = !pendingRemovals.isEmpty();
      boolean movesPending = !pendingMoves.isEmpty();
      boolean changesPending = !pendingChanges.isEmpty();
      boolean additionsPending = !pendingAdditions.isEmpty();
      boolean anyPending = removalsPending || movesPending || additionsPending || changesPending;
      if (anyPending) {
         if (removalsPending) {
            Iterator iterator = pendingRemovals.iterator();

            while (iterator.hasNext()) {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
               this.startRemoveAnimation(holder);
            }
         }

         // Removals are started directly, with no batch list, so the pending list can be cleared
         // as soon as all of them have started.
         this.pendingRemovals.clear();
         if (movesPending) {
            // The copy lets later animateMove calls fill pendingMoves again without joining this
            // batch; while it sits in movesList, isRunning counts it.
            ArrayList moveAnimationSet = new ArrayList();
            moveAnimationSet.addAll(this.pendingMoves);
            this.movesList.add(moveAnimationSet);
            this.pendingMoves.clear();
            Runnable mover = () -> runPendingMoves(moveAnimationSet);
            // With removals queued, the moves wait for the remove duration. The Runnable is posted
            // on the first moved view, so that view schedules it.
            if (removalsPending) {
               View view = ((MoveInfo) moveAnimationSet.get(0)).getHolder().itemView;
               ViewCompat.postOnAnimationDelayed(view, mover, this.getRemoveDuration());
            } else {
               mover.run();
            }
         }

         if (changesPending) {
            ArrayList changes = new ArrayList();
            changes.addAll(this.pendingChanges);
            this.changesList.add(changes);
            this.pendingChanges.clear();
            Runnable changer = () -> runPendingChanges(changes);
            if (removalsPending) {
               // The delay is posted on the old view of the first change record in the batch.
               RecyclerView.ViewHolder holder = ((ChangeInfo) changes.get(0)).getOldHolder();
               ViewCompat.postOnAnimationDelayed(holder.itemView, changer, this.getRemoveDuration());
            } else {
               changer.run();
            }
         }

         if (additionsPending) {
            ArrayList additions = new ArrayList();
            additions.addAll(this.pendingAdditions);
            this.additionsList.add(additions);
            this.pendingAdditions.clear();
            Runnable adder = () -> runPendingAdditions(additions);
            // Additions run at once only when nothing else was queued in this pass.
            if (!removalsPending && !movesPending && !changesPending) {
               adder.run();
            } else {
               long moveDuration;
               if (movesPending) {
                  moveDuration = this.getMoveDuration();
               } else {
                  moveDuration = 0L;
               }

               long changeDuration = 0L;
               if (changesPending) {
                  changeDuration = this.getChangeDuration();
               }

               // Example: removals 120 ms, moves 250 ms, no changes gives 120 + max(250, 0) = 370
               // ms; with no removals the delay is just the longer of move and change.
               long totalDelay = this.getRemoveDuration();
               if (!removalsPending) {
                  totalDelay = 0L;
               }

               totalDelay += Math.max(moveDuration, changeDuration);
               // Posted on the first added view of the batch.
               View view = ((RecyclerView.ViewHolder) additions.get(0)).itemView;
               ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
            }
         }
      }

   }

   /**
    * Sets the view invisible at the start offset and queues it. Returning true tells RecyclerView
    * to call runPendingAnimations.
    */
   @Override
   public boolean animateAdd(RecyclerView.ViewHolder holder) {
      this.prepareAnimation(holder);
      holder.itemView.setAlpha(0.0F);
      holder.itemView.setTranslationX(this.initialTranslationX);
      holder.itemView.setTranslationY(this.initialTranslationY);
      holder.itemView.setTranslationZ(this.initialTranslationZ);
      this.pendingAdditions.add(holder);
      return true;
   }

   /**
    * The holder joins addAnimations before the start, so isRunning stays true while it plays. The
    * view animates to alpha 1 and zero translation over getAddDuration. A cancel snaps it to rest.
    * The end listener clears itself from the view's shared animator, since animate() returns the
    * same object for that view and a stale listener would fire for later animations. It then
    * reports the add finished, removes the holder and checks for idle.
    */
   public final void startAddAnimation(final RecyclerView.ViewHolder holder) {
      this.addAnimations.add(holder);
      View view = holder.itemView;
      final ViewPropertyAnimator animation = view.animate();
      animation.alpha(1.0F).translationX(0.0F).translationY(0.0F).translationZ(0.0F).setDuration(this.getAddDuration()).setListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationCancel(Animator animator) {
            view.setAlpha(1.0F);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setTranslationZ(0.0F);
         }

         @Override
         public void onAnimationEnd(Animator animator) {
            animation.setListener(null);
            dispatchAddFinished(holder);
            MoveFadeItemAnimator.this.addAnimations.remove(holder);
            MoveFadeItemAnimator.this.dispatchIfIdle();
         }

         @Override
         public void onAnimationStart(Animator animator) {
            dispatchAddStarting(holder);
         }
      }).start();
   }

   /**
    * Only queues the holder; the view is left as prepareAnimation reset it until
    * startRemoveAnimation runs.
    */
   @Override
   public boolean animateRemove(RecyclerView.ViewHolder holder) {
      this.prepareAnimation(holder);
      this.pendingRemovals.add(holder);
      return true;
   }

   /**
    * Fades the view to alpha 0 while it slides to the remove offsets over getRemoveDuration. The
    * holder is tracked in removeAnimations from before the start until the end listener removes
    * it.
    */
   public final void startRemoveAnimation(final RecyclerView.ViewHolder holder) {
      this.removeAnimations.add(holder);
      View view = holder.itemView;
      final ViewPropertyAnimator animation = view.animate();
      animation.setDuration(this.getRemoveDuration()).alpha(0.0F).translationX(this.removeTranslationX).translationY(this.removeTranslationY).translationZ(this.removeTranslationZ).setListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animator) {
            animation.setListener(null);
            // Alpha and translation go back to rest values so the view is not left transparent or
            // shifted if it is shown again.
            view.setAlpha(1.0F);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setTranslationZ(0.0F);
            dispatchRemoveFinished(holder);
            MoveFadeItemAnimator.this.removeAnimations.remove(holder);
            MoveFadeItemAnimator.this.dispatchIfIdle();
         }

         @Override
         public void onAnimationStart(Animator animator) {
            MoveFadeItemAnimator.this.dispatchRemoveStarting(holder);
         }
      }).start();
   }

   /**
    * Any current translation is added to from first, so a view caught mid-animation starts where
    * it appears: from Y 100 with translation -40 becomes 60, and the int cast truncates. The view
    * is then shifted back by the distance. Example: from Y 100 to 300 gives delta 200 and
    * translationY -200, so the view still shows at 100 until startMoveAnimation animates it to 0.
    */
   @Override
   public boolean animateMove(RecyclerView.ViewHolder holder,
                              int fromX,
                              int fromY,
                              int toX,
                              int toY) {
      View view = holder.itemView;
      fromX += (int) holder.itemView.getTranslationX();
      fromY += (int) holder.itemView.getTranslationY();
      this.prepareAnimation(holder);
      int deltaX = toX - fromX;
      int deltaY = toY - fromY;
      boolean result;
      // Zero distance: the move is reported finished at once, and false means runPendingAnimations
      // is not needed for it.
      if (deltaX == 0 && deltaY == 0) {
         this.dispatchMoveFinished(holder);
         result = false;
      } else {
         if (deltaX != 0) {
            view.setTranslationX((float) (-deltaX));
         }

         if (deltaY != 0) {
            view.setTranslationY((float) (-deltaY));
         }

         this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
         result = true;
      }

      return result;
   }

   /**
    * When one holder is both old and new, as canReuseUpdatedViewHolder allows, the change becomes
    * a plain move. Otherwise the old view's translation and alpha are read before prepareAnimation
    * resets them and are written back afterwards, so the old view fades out from where it is now.
    */
   @Override
   public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
      if (oldHolder == newHolder) {
         return this.animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
      } else {
         float prevTranslationX = oldHolder.itemView.getTranslationX();
         float prevTranslationY = oldHolder.itemView.getTranslationY();
         float prevAlpha = oldHolder.itemView.getAlpha();
         this.prepareAnimation(oldHolder);
         // Example: fromLeft 0, toLeft 30 and old translationX 10 give deltaX 30 - 0 - 10 = 20, so
         // the new view is placed at translationX -20.
         int deltaX = (int) ((float) (toLeft - fromLeft) - prevTranslationX);
         int deltaY = (int) ((float) (toTop - fromTop) - prevTranslationY);
         oldHolder.itemView.setTranslationX(prevTranslationX);
         oldHolder.itemView.setTranslationY(prevTranslationY);
         oldHolder.itemView.setAlpha(prevAlpha);
         // newHolder can be null; then only the old side is prepared, and the record carries a
         // null new side.
         if (newHolder != null) {
            this.prepareAnimation(newHolder);
            newHolder.itemView.setTranslationX((float) (-deltaX));
            newHolder.itemView.setTranslationY((float) (-deltaY));
            newHolder.itemView.setAlpha(0.0F);
         }

         this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
         return true;
      }
   }

   /**
    * The three animate() calls return the view's one property animator, so the axis targets, the
    * duration and the listener build a single animation. Only the axes that moved are sent back to
    * 0. A cancel snaps those same axes to 0. The end listener clears itself, reports the move
    * finished, removes the holder from moveAnimations and checks for idle.
    */
   public final void startMoveAnimation(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      final View view = holder.itemView;
      final int deltaX = toX - fromX;
      final int deltaY = toY - fromY;
      if (deltaX != 0) {
         view.animate().translationX(0.0F);
      }

      if (deltaY != 0) {
         view.animate().translationY(0.0F);
      }

      final ViewPropertyAnimator animation = view.animate();
      // Registered before start so that isRunning stays true for the whole move.
      this.moveAnimations.add(holder);
      animation.setDuration(this.getMoveDuration()).setListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationCancel(Animator animator) {
            if (deltaX != 0) {
               view.setTranslationX(0.0F);
            }

            if (deltaY != 0) {
               view.setTranslationY(0.0F);
            }

         }

         @Override
         public void onAnimationEnd(Animator animator) {
            animation.setListener(null);
            MoveFadeItemAnimator.this.dispatchMoveFinished(holder);
            MoveFadeItemAnimator.this.moveAnimations.remove(holder);
            MoveFadeItemAnimator.this.dispatchIfIdle();
         }

         @Override
         public void onAnimationStart(Animator animator) {
            MoveFadeItemAnimator.this.dispatchMoveStarting(holder);
         }
      }).start();
   }

   // The old view fades out after half the change duration, the new view fades in during the first half.
   public final void startChangeAnimation(final ChangeInfo changeInfo) {
      // Both halves of a change are tracked in changeAnimations from before their start until
      // their own end listener, so isRunning stays true until both have ended.
      ViewPropertyAnimator animate;
      RecyclerView.ViewHolder oldHolder = changeInfo.getOldHolder();
      View newView = null;
      View oldView;
      if (oldHolder != null) {
         oldView = oldHolder.itemView;
      } else {
         oldView = null;
      }

      RecyclerView.ViewHolder newHolder = changeInfo.getNewHolder();
      if (newHolder != null) {
         newView = newHolder.itemView;
      }

      if (oldView != null) {
         this.changeAnimations.add(changeInfo.getOldHolder());
         final ViewPropertyAnimator oldAnimation = oldView.animate();
         final View fadingView = oldView;
         // Example: a change duration of 300 ms makes the old view wait 150 ms and then animate
         // for 150 ms.
         oldAnimation.alpha(0.0F).translationY(this.removeTranslationY).translationX(this.removeTranslationX).translationZ(this.removeTranslationZ).setStartDelay(this.getChangeDuration() / (long) 2).setDuration(this.getChangeDuration() / (long) 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
               oldAnimation.setListener(null);
               // The start delay belongs to the view's shared animator, so it is set back to 0 or
               // a later animation on this view would inherit it.
               oldAnimation.setStartDelay(0L);
               // Rest values are written directly so the old view is not left hidden or shifted
               // when it is reused, after a cancel as well.
               fadingView.setAlpha(1.0F);
               fadingView.setTranslationX(0.0F);
               fadingView.setTranslationY(0.0F);
               fadingView.setTranslationZ(0.0F);
               MoveFadeItemAnimator.this.dispatchChangeFinished(changeInfo.getOldHolder(), true);
               MoveFadeItemAnimator.this.changeAnimations.remove(changeInfo.getOldHolder());
               MoveFadeItemAnimator.this.dispatchIfIdle();
            }

            @Override
            public void onAnimationStart(Animator animator) {
               dispatchChangeStarting(changeInfo.getOldHolder(), true);
            }
         }).start();
      }

      // The new view is placed at the initial offsets with alpha 0 before its animation starts,
      // with no start delay.
      if (newView != null) {
         newView.setAlpha(0.0F);
         newView.setTranslationY(this.initialTranslationY);
         newView.setTranslationX(this.initialTranslationX);
         newView.setTranslationZ(this.initialTranslationZ);
         this.changeAnimations.add(changeInfo.getNewHolder());
         animate = newView.animate();
         final ViewPropertyAnimator newAnimation = animate;
         final View appearingView = newView;
         animate.alpha(1.0F).translationX(0.0F).translationY(0.0F).translationY(0.0F).setDuration(this.getChangeDuration() / (long) 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
               newAnimation.setListener(null);
               appearingView.setAlpha(1.0F);
               appearingView.setTranslationX(0.0F);
               appearingView.setTranslationY(0.0F);
               appearingView.setTranslationZ(0.0F);
               // The false flag marks this as the new side of the change.
               MoveFadeItemAnimator.this.dispatchChangeFinished(changeInfo.getNewHolder(), false);
               MoveFadeItemAnimator.this.changeAnimations.remove(changeInfo.getNewHolder());
               MoveFadeItemAnimator.this.dispatchIfIdle();
            }

            @Override
            public void onAnimationStart(Animator animator) {
               dispatchChangeStarting(changeInfo.getNewHolder(), false);
            }
         }).start();
      }

   }

   /**
    * Called from every end listener and from endAnimation; dispatchAnimationsFinished is sent only
    * when isRunning is false.
    */
   public final void dispatchIfIdle() {
      if (!this.isRunning()) {
         this.dispatchAnimationsFinished();
      }

   }

   /**
    * Any payload lets RecyclerView keep the same holder for a partial update, which animateChange
    * then handles as a move; with no payloads the base class decides.
    */
   @Override
   public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
      return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
   }

   /**
    * Holds the outgoing and incoming holder of one change and their layout coordinates.
    * resetChangeInfo nulls each side as it ends, and the record is done once both are null.
    */
   public static final class ChangeInfo {
      public RecyclerView.ViewHolder oldHolder;
      public RecyclerView.ViewHolder newHolder;
      public int fromX;
      public int fromY;
      public int toX;
      public int toY;

      @Override
      public String toString() {
         return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + "}";
      }

      /**
       * The coordinates stay 0 when this constructor is used alone.
       */
      public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
         this.oldHolder = oldHolder;
         this.newHolder = newHolder;
      }

      public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
         this(oldHolder, newHolder);
         this.fromX = fromX;
         this.fromY = fromY;
         this.toX = toX;
         this.toY = toY;
      }

      public final RecyclerView.ViewHolder getNewHolder() {
         return this.newHolder;
      }

      public final RecyclerView.ViewHolder getOldHolder() {
         return this.oldHolder;
      }

      public final void setNewHolder(RecyclerView.ViewHolder holder) {
         this.newHolder = holder;
      }

      public final void setOldHolder(RecyclerView.ViewHolder holder) {
         this.oldHolder = holder;
      }
   }

   /**
    * One queued move: the holder plus its layout coordinates before and after; from already
    * includes any translation the view had in animateMove.
    */
   public static final class MoveInfo {
      public RecyclerView.ViewHolder holder;
      public int fromX;
      public int fromY;
      public int toX;
      public int toY;

      public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
         this.holder = holder;
         this.fromX = fromX;
         this.fromY = fromY;
         this.toX = toX;
         this.toY = toY;
      }

      public final int getFromX() {
         return this.fromX;
      }

      public final int getFromY() {
         return this.fromY;
      }

      public final RecyclerView.ViewHolder getHolder() {
         return this.holder;
      }

      public final int getToX() {
         return this.toX;
      }

      public final int getToY() {
         return this.toY;
      }
   }

   public static final class Companion {

      public Companion() {
      }
   }
}
