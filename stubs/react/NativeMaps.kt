// Stand-in (Robolectric shadows of React Native's native maps, whose data lives in C++ on a device): the data is kept in Java maps here.
package stubs.react

import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

// JS numbers are doubles, so every number is kept as a Double.
private fun typeOf(value: Any?): ReadableType = when (value) {
    // Any value that is not null, a Double or a String is typed as Map here, Booleans and arrays
    // included. React Native's maps also have Boolean and Array types.
    null -> ReadableType.Null
    is Double -> ReadableType.Number
    is String -> ReadableType.String
    else -> ReadableType.Map
}

@Implements(ReadableNativeMap::class)
open class ShadowReadableNativeMap {
    val entries = LinkedHashMap<String, Any?>()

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
    fun putDouble(key: String, value: Double) { entries[key] = value }

    @Implementation
    fun putInt(key: String, value: Int) { entries[key] = value.toDouble() }

    @Implementation
    fun putString(key: String, value: String?) { entries[key] = value }

    @Implementation
    protected fun putNativeMap(key: String, value: ReadableNativeMap?) { entries[key] = value }

    @Implementation
    protected fun mergeNativeMap(source: ReadableNativeMap) { entries.putAll(Shadow.extract<ShadowReadableNativeMap>(source).entries) }
}
