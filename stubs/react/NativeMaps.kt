// Stand-in (Robolectric shadows of React Native's native maps and arrays, whose data lives in C++ on a device): the data is kept in Java lists and maps here.
package stubs.react

import com.facebook.react.bridge.NativeArray
import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

// JS numbers are doubles, so every number is kept as a Double.
private fun typeOf(value: Any?): ReadableType = when (value) {
    null -> ReadableType.Null
    is Boolean -> ReadableType.Boolean
    is Double -> ReadableType.Number
    is String -> ReadableType.String
    is ReadableNativeMap -> ReadableType.Map
    else -> ReadableType.Array
}

@Implements(NativeMap::class)
open class ShadowNativeMap {
    val entries = LinkedHashMap<String, Any?>()

    @Implementation
    override fun toString() = entries.toString()
}

@Implements(ReadableNativeMap::class)
open class ShadowReadableNativeMap : ShadowNativeMap() {

    @Implementation
    protected fun importKeys(): Array<String> = entries.keys.toTypedArray()

    @Implementation
    protected fun importValues(): Array<Any?> = entries.values.toTypedArray()

    @Implementation
    protected fun importTypes(): Array<Any> = entries.values.map(::typeOf).toTypedArray()
}

@Implements(WritableNativeMap::class)
class ShadowWritableNativeMap : ShadowReadableNativeMap() {
    @Implementation
    fun putBoolean(key: String, value: Boolean) { entries[key] = value }

    @Implementation
    fun putDouble(key: String, value: Double) { entries[key] = value }

    @Implementation
    fun putInt(key: String, value: Int) { entries[key] = value.toDouble() }

    @Implementation
    fun putLong(key: String, value: Long) { entries[key] = value.toDouble() }

    @Implementation
    fun putNull(key: String) { entries[key] = null }

    @Implementation
    fun putString(key: String, value: String?) { entries[key] = value }

    @Implementation
    protected fun putNativeMap(key: String, value: ReadableNativeMap?) { entries[key] = value }

    @Implementation
    protected fun putNativeArray(key: String, value: ReadableNativeArray?) { entries[key] = value }

    @Implementation
    protected fun mergeNativeMap(source: ReadableNativeMap) { entries.putAll(Shadow.extract<ShadowNativeMap>(source).entries) }
}

@Implements(NativeArray::class)
open class ShadowNativeArray {
    val items = ArrayList<Any?>()

    @Implementation
    override fun toString() = items.toString()
}

@Implements(ReadableNativeArray::class)
open class ShadowReadableNativeArray : ShadowNativeArray() {

    @Implementation
    protected fun importArray(): Array<Any?> = items.toTypedArray()

    @Implementation
    protected fun importTypeArray(): Array<Any> = items.map(::typeOf).toTypedArray()
}

@Implements(WritableNativeArray::class)
class ShadowWritableNativeArray : ShadowReadableNativeArray() {
    @Implementation
    fun pushNull() { items.add(null) }

    @Implementation
    fun pushBoolean(value: Boolean) { items.add(value) }

    @Implementation
    fun pushDouble(value: Double) { items.add(value) }

    @Implementation
    fun pushInt(value: Int) { items.add(value.toDouble()) }

    @Implementation
    fun pushLong(value: Long) { items.add(value.toDouble()) }

    @Implementation
    fun pushString(value: String?) { items.add(value) }

    @Implementation
    protected fun pushNativeArray(value: ReadableNativeArray?) { items.add(value) }

    @Implementation
    protected fun pushNativeMap(value: ReadableNativeMap?) { items.add(value) }
}
