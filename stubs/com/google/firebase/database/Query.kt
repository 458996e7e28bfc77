// Stand-in for Firebase Realtime Database's Query and DatabaseReference (com.google.firebase.database):
// paths, push keys, set/update (multi-path too)/remove, get, transactions, value listeners and the
// orderByChild/equalTo/endAt/limitToLast queries, over the in-process tree of FirebaseDatabase.kt.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import kotlin.random.Random

open class Query internal constructor(
    internal val at: List<String>,
    private val orderBy: List<String>? = null,
    private val equal: Any? = NONE,
    private val last: Int? = null,
    private val end: Any? = NONE
) {
    open val ref: DatabaseReference get() = DatabaseReference(at)

    fun orderByChild(path: String) = Query(at, Tree.split(path), equal, last, end)
    fun equalTo(value: String?) = Query(at, orderBy, value, last, end)
    fun equalTo(value: Double) = Query(at, orderBy, value, last, end)
    fun equalTo(value: Boolean) = Query(at, orderBy, value, last, end)
    /** Only children whose ordered value sorts at or before value (nulls first, then booleans, numbers, strings). */
    fun endAt(value: String?) = Query(at, orderBy, equal, last, value)
    fun limitToLast(limit: Int) = Query(at, orderBy, equal, limit, end)

    /** Delivers the current value at once, then again on every change of it. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { Tree.listen(this, it) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snap = snapshot()
        Tree.post { listener.onDataChange(snap) }
    }

    fun removeEventListener(listener: ValueEventListener) = Tree.unlisten(this, listener)

    fun get(): Task<DataSnapshot> = Tree.done(snapshot())

    internal fun snapshot() = view().let { (v, order) -> DataSnapshot(ref, v, order) }

    /** The data this query sees, with its children's order when it has query parameters. */
    internal fun view(): Pair<Any?, List<String>?> {
        val node = Tree.read(at)
        if (orderBy == null && equal === NONE && last == null && end === NONE) return node to null
        @Suppress("UNCHECKED_CAST")
        val m = node as? Map<String, Any> ?: return null to emptyList()
        fun byChild(k: String) = orderBy?.let { Tree.readIn(m[k], it) }
        var keys = m.keys.sortedWith(Tree.keyOrder)
        if (orderBy != null) keys = keys.sortedWith { a, b -> Tree.compareValues(byChild(a), byChild(b)) }
        if (equal !== NONE) keys = keys.filter { Tree.compareValues(byChild(it), Tree.normalise(equal)) == 0 }
        if (end !== NONE) keys = keys.filter { Tree.compareValues(byChild(it), Tree.normalise(end)) <= 0 }
        if (last != null) keys = keys.takeLast(last)
        return keys.associateWith { m[it] }.ifEmpty { null } to keys
    }

    private companion object { val NONE = Any() }
}

class DatabaseReference internal constructor(at: List<String>) : Query(at) {
    override val ref: DatabaseReference get() = this
    val key: String? get() = at.lastOrNull()
    val parent: DatabaseReference? get() = if (at.isEmpty()) null else DatabaseReference(at.dropLast(1))

    fun child(path: String) = DatabaseReference(at + Tree.split(path))

    /** A child with a new unique key that sorts after every key pushed before it. */
    fun push() = child(PushKey.next())

    fun setValue(value: Any?): Task<Void> = write(listOf(at to value))

    /** Each key is a path under this reference ("orders/<id>/status"); all are written as one change. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> = write(update.map { (k, v) -> at + Tree.split(k) to v })

    fun removeValue(): Task<Void> = setValue(null)

    private fun write(values: List<Pair<List<String>, Any?>>): Task<Void> {
        Tree.write(values)
        return Tree.done(null)
    }

    /** Runs the handler on the main thread against the current value; a success result is written. */
    fun runTransaction(handler: Transaction.Handler) = Tree.post {
        val data = MutableData(Tree.read(at))
        val result = try {
            handler.doTransaction(data)
        } catch (e: Exception) {
            handler.onComplete(DatabaseError(-11, e.toString()), false, null)
            return@post
        }
        if (result.committed) Tree.write(listOf(at to result.data?.node))
        val snap = snapshot()
        Tree.post { handler.onComplete(null, result.committed, snap) }
    }

    override fun equals(other: Any?) = other is DatabaseReference && other.at == at
    override fun hashCode() = at.hashCode()
    override fun toString() = "db:/" + at.joinToString("/")
}

/** Push keys: 8 characters of time, then 12 random ones counted up within the same millisecond. */
private object PushKey {
    private const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private var lastTime = 0L
    private val tail = IntArray(12)

    @Synchronized fun next(): String {
        val now = maxOf(System.currentTimeMillis(), lastTime)
        if (now == lastTime) {
            var i = 11
            while (i >= 0 && tail[i] == 63) tail[i--] = 0
            if (i >= 0) tail[i]++
        } else for (i in 0 until 12) tail[i] = Random.nextInt(64)
        lastTime = now
        var t = now
        val head = CharArray(8) { ' ' }
        for (i in 7 downTo 0) { head[i] = CHARS[(t % 64).toInt()]; t /= 64 }
        return String(head) + tail.joinToString("") { CHARS[it].toString() }
    }
}
