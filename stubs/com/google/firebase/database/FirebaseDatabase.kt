// Stand-in for Firebase Realtime Database (com.google.firebase.database: FirebaseDatabase, ServerValue,
// DatabaseError, DatabaseException, ValueEventListener): one in-process tree database serves every URL.
// Only the members this app calls; results and events come on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference get() = DatabaseReference(emptyList())
    fun getReference(path: String) = DatabaseReference(Tree.split(path))

    companion object {
        private val instance = FirebaseDatabase()
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun getInstance(url: String) = instance
    }
}

object ServerValue {
    /** Replaced by the write time in milliseconds when written. */
    @JvmField val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val code: Int, val message: String, val details: String = "") {
    fun toException() = DatabaseException(message)
    override fun toString() = "DatabaseError: $message"
}

class DatabaseException(message: String) : RuntimeException(message)

/** The data: an immutable tree of maps (never empty) with String, Long, Double and Boolean leaves. */
internal object Tree {
    private var root: Any? = null
    private val regs = mutableListOf<Registration>()
    private val NOTHING = Any()

    class Registration(val query: Query, val listener: ValueEventListener) { var last: Any? = NOTHING }

    fun post(r: () -> Unit) { Handler(Looper.getMainLooper()).post(r) }

    fun <T> done(result: T?): Task<T> = TaskCompletionSource<T>().also { s -> post { s.setResult(result) } }.task

    fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }.onEach { k ->
        if (k.any { it in ".#$[]" }) throw DatabaseException("Invalid Firebase Database path: $path")
    }

    @Synchronized fun read(path: List<String>): Any? = readIn(root, path)

    fun readIn(node: Any?, path: List<String>): Any? = path.fold(node) { n, k -> (n as? Map<*, *>)?.get(k) }

    /** Sets each path to its value as one write, then tells every listener whose view changed. */
    @Synchronized fun write(values: List<Pair<List<String>, Any?>>) {
        val now = System.currentTimeMillis()
        for ((path, v) in values) root = put(root, path, normalise(v, now))
        for (r in regs) {
            val (view, order) = r.query.view()
            if (view != r.last) { r.last = view; deliver(r, view, order) }
        }
    }

    private fun put(node: Any?, path: List<String>, v: Any?): Any? {
        if (path.isEmpty()) return v
        if (v == null && node !is Map<*, *>) return node
        @Suppress("UNCHECKED_CAST")
        val m = (node as? Map<String, Any>)?.toMutableMap() ?: mutableMapOf()
        val kid = put(m[path[0]], path.drop(1), v)
        if (kid == null) m.remove(path[0]) else m[path[0]] = kid
        return m.ifEmpty { null }
    }

    /** Stored form: whole numbers as Long, other numbers Double, lists as index maps, objects by their getters. */
    fun normalise(v: Any?, now: Long = System.currentTimeMillis()): Any? = when (v) {
        null, is String, is Boolean -> v
        is Double, is Float -> v.toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 9.2e18) it.toLong() else it }
        is Number -> v.toLong()
        is Char -> v.toString()
        is Enum<*> -> v.name
        ServerValue.TIMESTAMP -> now
        is Map<*, *> -> v.entries.mapNotNull { (k, x) -> normalise(x, now)?.let { k.toString() to it } }.toMap().ifEmpty { null }
        is Iterable<*> -> normalise(v.withIndex().associate { "${it.index}" to it.value }, now)
        is Array<*> -> normalise(v.asList(), now)
        else -> normalise(Mapper.toMap(v), now)
    }

    /** A stored node as the SDK hands it out: maps with keys 0..n (mostly filled) become lists. */
    fun plain(node: Any?): Any? {
        val m = node as? Map<*, *> ?: return node
        val idx = m.keys.map { intKey(it.toString())?.takeIf { i -> i >= 0 } ?: -1 }
        if (idx.isNotEmpty() && idx.all { it >= 0 } && idx.max() < 2 * idx.size) {
            val list = ArrayList<Any?>(); repeat(idx.max() + 1) { list.add(null) }
            m.forEach { (k, x) -> list[k.toString().toInt()] = plain(x) }
            return list
        }
        return HashMap<String, Any?>().also { out -> m.forEach { (k, x) -> out[k.toString()] = plain(x) } }
    }

    private fun intKey(k: String) = k.toIntOrNull()?.takeIf { it.toString() == k }

    /** Keys in the SDK's order: integer keys by number first, then the rest as strings. */
    val keyOrder = Comparator<String> { a, b ->
        val x = intKey(a); val y = intKey(b)
        when {
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }

    /** Child values in the SDK's order: null, false, true, numbers, strings, objects. */
    fun compareValues(a: Any?, b: Any?): Int {
        fun rank(v: Any?) = when (v) { null -> 0; false -> 1; true -> 2; is Number -> 3; is String -> 4; else -> 5 }
        val c = rank(a).compareTo(rank(b))
        return when {
            c != 0 -> c
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            else -> 0
        }
    }

    @Synchronized fun listen(q: Query, l: ValueEventListener) {
        val r = Registration(q, l).also { regs += it }
        val (view, order) = q.view()
        r.last = view
        deliver(r, view, order)
    }

    @Synchronized fun unlisten(q: Query, l: ValueEventListener) {
        regs.removeAll { it.listener === l && it.query.at == q.at }
    }

    private fun deliver(r: Registration, view: Any?, order: List<String>?) {
        val snap = DataSnapshot(r.query.ref, view, order)
        post { if (synchronized(this) { r in regs }) r.listener.onDataChange(snap) }
    }
}
