package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Generic abstract class; a subclass `object : TypeHolder<List<Foo>>() {}` carries its type
 * argument for Gson.
 */
abstract class TypeHolder<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
