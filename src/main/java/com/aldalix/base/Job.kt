package com.aldalix.base

/**
 * Base of the Kotlin jobs: string-keyed inputs and outputs, and listeners told once the job ends
 * with resolve, reject (a refusal with a code and a message) or fatal (an error). T is the
 * subclass, which setListener and addListener return.
 */
abstract class Job<T> {

    interface Listener {
        fun onJobResolved() {}
        fun onJobRejected(code: Int, msg: String) {}
        fun onJobFatal(code: Int, err: Exception) {}
    }

    private val _inputs: MutableMap<String, Any?> = LinkedHashMap()
    private val _outputs: MutableMap<String, Any?> = LinkedHashMap()
    private val _listeners: MutableList<Listener> = mutableListOf()

    var inputs: Map<String, Any?>
        get() = LinkedHashMap(_inputs)
        set(v) {
            _inputs.clear()
            _inputs.putAll(v)
        }

    val outputs: Map<String, Any?>
        get() = LinkedHashMap(_outputs)

    /** The first listener; setting it replaces every listener (Java calls setListener). */
    var listener: Listener?
        get() = _listeners.firstOrNull()
        @JvmSynthetic
        set(v) {
            _listeners.clear()
            if (v != null) _listeners += v
        }

    abstract fun start()

    @Suppress("UNCHECKED_CAST")
    fun setListener(l: Listener): T {
        listener = l
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun addListener(l: Listener): T {
        if (l !in _listeners) _listeners += l
        return this as T
    }

    fun removeListener(l: Listener) {
        _listeners.remove(l)
    }

    fun removeAllListener() {
        _listeners.clear()
    }

    fun getInput(key: String): Any? = _inputs[key]

    fun setInput(key: String, v: Any?) {
        _inputs[key] = v
    }

    /** The input under key, after storing default there if the key has no value. */
    @Suppress("UNCHECKED_CAST")
    fun <V> getOrSetInput(key: String, default: V): V {
        val v = _inputs[key]
        if (v != null) return v as V
        _inputs[key] = default
        return default
    }

    fun removeInput(key: String): Any? = _inputs.remove(key)

    fun addInputs(m: Map<String, Any?>) {
        _inputs.putAll(m)
    }

    fun clearInputs() {
        _inputs.clear()
    }

    fun getOutput(key: String): Any? = _outputs[key]

    fun setOutput(key: String, v: Any?) {
        _outputs[key] = v
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> getOutputOr(key: String, default: V): V = (_outputs[key] ?: default) as V

    fun addOutputs(m: Map<String, Any?>) {
        _outputs.putAll(m)
    }

    fun clearOutputs() {
        _outputs.clear()
    }

    // Listeners are called on a copy, so one may remove itself or others while being told.
    fun resolve() {
        _listeners.toList().forEach { it.onJobResolved() }
    }

    fun reject(code: Int, msg: String) {
        _listeners.toList().forEach { it.onJobRejected(code, msg) }
    }

    fun fatal(code: Int, err: Exception) {
        _listeners.toList().forEach { it.onJobFatal(code, err) }
    }
}
