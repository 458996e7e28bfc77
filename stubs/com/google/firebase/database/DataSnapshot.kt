// Stand-in for Firebase Realtime Database's DataSnapshot, MutableData and Transaction
// (com.google.firebase.database), with the value-to-class mapping of getValue(Class).
package com.google.firebase.database

import java.lang.reflect.Modifier

class DataSnapshot internal constructor(
    val ref: DatabaseReference,
    private val node: Any?,
    private val order: List<String>? = null
) {
    val key: String? get() = ref.key
    val value: Any? get() = Tree.plain(node)
    fun exists() = node != null

    fun child(path: String) = DataSnapshot(ref.child(path), Tree.readIn(node, Tree.split(path)))
    fun hasChild(path: String) = child(path).exists()
    fun hasChildren() = node is Map<*, *>

    /** In key order, or in the query's order for a query's snapshot. */
    val children: Iterable<DataSnapshot>
        get() {
            val m = node as? Map<*, *> ?: return emptyList()
            return (order ?: m.keys.map { it.toString() }.sortedWith(Tree.keyOrder)).map { child(it) }
        }
    val childrenCount: Long get() = (node as? Map<*, *>)?.size?.toLong() ?: 0L

    fun <T> getValue(valueType: Class<T>): T? = Mapper.convert(value, valueType)

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}

class MutableData internal constructor(internal var node: Any?) {
    var value: Any?
        get() = Tree.plain(node)
        set(v) { node = Tree.normalise(v) }

    fun <T> getValue(valueType: Class<T>): T? = Mapper.convert(value, valueType)
}

class Transaction private constructor() {
    class Result internal constructor(internal val committed: Boolean, internal val data: MutableData?) {
        val isSuccess: Boolean get() = committed
    }

    interface Handler {
        fun doTransaction(currentData: MutableData): Result
        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    companion object {
        @JvmStatic fun success(resultData: MutableData) = Result(true, resultData)
        @JvmStatic fun abort() = Result(false, null)
    }
}

/** Plain values to classes as the SDK maps them, and objects to maps by their getters for writes. */
internal object Mapper {
    @Suppress("UNCHECKED_CAST")
    fun <T> convert(v: Any?, type: Class<T>): T? = if (v == null) null else to(v, type) as T

    private fun to(v: Any, c: Class<*>): Any {
        fun fail(): Nothing = throw DatabaseException("Failed to convert value of type ${v.javaClass.name} to ${c.name}")
        fun num(lo: Double, hi: Double): Number {
            val n = v as? Number ?: fail()
            if (n.toDouble() < lo || n.toDouble() > hi) throw DatabaseException("Numeric value out of range for ${c.name}: $n")
            return n
        }
        return when (c) {
            String::class.java -> v as? String ?: fail()
            java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> v as? Boolean ?: fail()
            java.lang.Long::class.java, java.lang.Long.TYPE -> num(-9.3e18, 9.3e18).toLong()
            java.lang.Integer::class.java, java.lang.Integer.TYPE -> num(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt()
            java.lang.Double::class.java, java.lang.Double.TYPE -> num(-Double.MAX_VALUE, Double.MAX_VALUE).toDouble()
            java.lang.Float::class.java, java.lang.Float.TYPE -> num(-Double.MAX_VALUE, Double.MAX_VALUE).toFloat()
            else -> when {
                c.isInstance(v) -> v
                c.isEnum -> c.enumConstants.firstOrNull { (it as Enum<*>).name == v } ?: fail()
                v is Map<*, *> && !c.isInterface && !c.isPrimitive -> bean(v, c)
                else -> fail()
            }
        }
    }

    /** A class made by its no-argument constructor (a Kotlin class with defaults everywhere has
     *  one), then each stored key set by its setter or field of that name; others are skipped. */
    private fun bean(m: Map<*, *>, c: Class<*>): Any {
        val make = try { c.getDeclaredConstructor() } catch (e: NoSuchMethodException) {
            throw DatabaseException("Class ${c.name} does not define a no-argument constructor.")
        }
        val obj = make.apply { isAccessible = true }.newInstance()
        for ((k, x) in m) {
            val name = k.toString()
            if (x == null) continue
            val setter = c.methods.firstOrNull {
                it.parameterCount == 1 && it.name == "set" + name.replaceFirstChar(Char::uppercaseChar)
            }
            if (setter != null) { setter.invoke(obj, to(x, setter.parameterTypes[0])); continue }
            // Fields of any visibility are set here, including private ones and those declared in
            // superclasses, while the SDK's mapper only fills public fields.
            val field = generateSequence<Class<*>>(c) { it.superclass }
                .mapNotNull { cl -> cl.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) } }
                .firstOrNull() ?: continue
            field.isAccessible = true
            field.set(obj, to(x, field.type))
        }
        return obj
    }

    fun toMap(o: Any): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        for (f in o.javaClass.fields) if (!Modifier.isStatic(f.modifiers)) out[f.name] = f.get(o)
        for (g in o.javaClass.methods) {
            if (g.parameterCount != 0 || Modifier.isStatic(g.modifiers) || g.declaringClass == Any::class.java) continue
            val name = when {
                g.name.startsWith("get") && g.name.length > 3 -> g.name.substring(3)
                g.name.startsWith("is") && g.name.length > 2 && g.returnType == java.lang.Boolean.TYPE -> g.name.substring(2)
                else -> continue
            }
            out[name.replaceFirstChar(Char::lowercaseChar)] = g.invoke(o)
        }
        return out
    }
}
