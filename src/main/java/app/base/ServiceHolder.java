/*
 * Holds an Engine, a BitmapPool and EngineOptions given at construction, plus a Handler bound to
 * the main looper. All four are final and set once.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import engine.Engine;

import engine.options.EngineOptions;

import pool.BitmapPool;

public final class ServiceHolder {
    public final BitmapPool cache;
    public final Engine engine;
    public final EngineOptions state;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceHolder(Engine engine, BitmapPool bitmapPool, EngineOptions engineOptions) {
        this.engine = engine;
        this.cache = bitmapPool;
        this.state = engineOptions;
    }
}
