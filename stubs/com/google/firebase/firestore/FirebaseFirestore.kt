// Stand-in for Cloud Firestore (com.google.firebase.firestore: FirebaseFirestore, CollectionReference,
// DocumentReference, Query, QuerySnapshot, DocumentSnapshot): collections of documents held in the
// process, written and read through the same calls. Only the members this app calls; results come
// on the main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.TreeMap
import kotlin.random.Random

class FirebaseFirestore private constructor() {
    /** Collection name to its documents by id (ids in order), each a map of fields. */
    internal val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun <T> done(result: T?): Task<T> =
        TaskCompletionSource<T>().also { s -> Handler(Looper.getMainLooper()).post { s.setResult(result) } }.task

    companion object {
        private val instance = FirebaseFirestore()
        @JvmStatic fun getInstance() = instance
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val name: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val max: Long? = null
) {
    fun whereEqualTo(field: String, value: Any?) = Query(db, name, filters + (field to stored(value)), max)
    fun limit(limit: Long) = Query(db, name, filters, limit)

    /** Matching documents in id order, at most the limit. */
    fun get(): Task<QuerySnapshot> = synchronized(db) {
        val docs = db.collections[name].orEmpty().entries
            .filter { (_, data) -> filters.all { (f, v) -> same(field(data, f), v) } }
            .take(max?.toInt() ?: Int.MAX_VALUE)
            .map { (id, data) -> DocumentSnapshot(id, data) }
        db.done(QuerySnapshot(docs))
    }

    private fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
}

class CollectionReference internal constructor(db: FirebaseFirestore, name: String) : Query(db, name) {
    val id: String get() = name
    fun document(documentPath: String) = DocumentReference(db, name, documentPath)
    fun document() = document(List(20) { ID_CHARS[Random.nextInt(ID_CHARS.length)] }.joinToString(""))

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val doc = document()
        doc.set(data)
        return db.done(doc)
    }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val collection: String,
    val id: String
) {
    val path: String get() = "$collection/$id"

    /** Replaces the document with these fields. */
    fun set(data: Map<String, Any?>): Task<Void> {
        @Suppress("UNCHECKED_CAST")
        synchronized(db) { db.collections.getOrPut(collection) { TreeMap() }[id] = stored(data) as Map<String, Any?> }
        return db.done(null)
    }

    fun get(): Task<DocumentSnapshot> = synchronized(db) { db.done(DocumentSnapshot(id, db.collections[collection]?.get(id))) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    fun size() = documents.size
    override fun iterator() = documents.iterator()
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists() = data != null
    fun contains(field: String) = field(data, field) != null
    fun get(field: String): Any? = field(data, field)
    fun getString(field: String): String? = typed(field)
    fun getBoolean(field: String): Boolean? = typed(field)
    fun getLong(field: String): Long? = typed<Number>(field)?.toLong()
    fun getDouble(field: String): Double? = typed<Number>(field)?.toDouble()

    private inline fun <reified T> typed(field: String): T? {
        val v = get(field) ?: return null
        return v as? T ?: throw RuntimeException("Field '$field' is not a ${T::class.java.name}")
    }
}

private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/** A field, or a nested one by a dotted path ("alamat.kota"). */
private fun field(data: Map<String, Any?>?, path: String): Any? =
    path.split('.').fold(data as Any?) { n, k -> (n as? Map<*, *>)?.get(k) }

/** Values as Firestore keeps them: integers as Long, other numbers as Double. */
private fun stored(v: Any?): Any? = when (v) {
    is Double, is Float -> v.toDouble()
    is Number -> v.toLong()
    is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to stored(x) }
    is Iterable<*> -> v.map { stored(it) }
    else -> v
}
