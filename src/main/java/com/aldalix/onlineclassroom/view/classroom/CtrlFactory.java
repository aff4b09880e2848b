/*
 * Builds the BlackboardController for a CBlackboard when the board's lazy controller is first
 * read, passing the board itself. Each call makes a new controller, so the Lazy keeps it to one
 * per board.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.BlackboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CtrlFactory extends Lambda implements Function0 {
    public final CBlackboard blackboard;

    @Override
    public final BlackboardController invoke() {
        return new BlackboardController(this.blackboard);
    }

    public CtrlFactory(CBlackboard blackboard) {
        super(0);
        this.blackboard = blackboard;
    }
}
