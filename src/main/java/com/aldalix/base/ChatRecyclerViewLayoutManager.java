package com.aldalix.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out a chat's message list: vertical and reversed, so item 0 (the newest message) sits at
 * the bottom, scrolling to position 0 shows the latest, and older history pages grow upwards.
 */
public final class ChatRecyclerViewLayoutManager extends LinearLayoutManager {

    public ChatRecyclerViewLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, true);
    }
}
