/*
 * A base factory whose methods are all open so a subclass can replace them. Each as* method
 * returns its reference argument unchanged, typed as the matching interface.
 * getOrCreateKotlinClass and getOrCreateKotlinPackage build a new JavaClassInfo or JavaPackageInfo
 * on each call, with no cache. renderLambdaToString hands off to getFunctionClassName, so a lambda
 * prints as its function interface.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

open class ReflectionFactory {
    /**
     * Returns the first generic interface of the given function's class as text,
     * without the "kotlin.jvm.functions." prefix.
     */
    @SinceKotlin("1.3")
    open fun getFunctionClassName(fn: ArityFunction<*>): String {
        // Reads the first generic interface of the runtime class; a class with no interfaces makes
        // this index throw.
        var name = fn::class.java.genericInterfaces[0].toString()
        // Strip the "kotlin.jvm.functions." package prefix
        if (name.startsWith("kotlin.jvm.functions.")) name = name.substring(21)
        // 21 is the length of "kotlin.jvm.functions.", so
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>".
        return name
    }

    open fun asFunctionReference(f: FunctionReference): ReflectFunction<*> {
        return f
    }

    open fun getOrCreateKotlinClass(javaClass: Class<*>): KotlinClassInfo {
        // A new wrapper on each call, so two calls for the same class give different objects.
        return JavaClassInfo(javaClass)
    }

    open fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KotlinPackageInfo {
        return JavaPackageInfo(javaClass, moduleName)
    }

    open fun asMutablePropertyReference0(f: MutablePropertyReference0): MutablePropertyRef0 {
        return f
    }

    open fun asMutablePropertyReference1(f: MutablePropertyReference1): MutablePropertyRef1 {
        return f
    }

    open fun asMutablePropertyReference2(f: MutablePropertyReference2): MutablePropertyRef2 {
        return f
    }

    open fun asPropertyReference0(f: PropertyReference0): PropertyRef0 {
        return f
    }

    open fun asPropertyReference1(f: PropertyReference1): PropertyRef1 {
        return f
    }

    open fun asPropertyReference2(f: PropertyReference2): PropertyRef2 {
        return f
    }

    @SinceKotlin("1.1")
    open fun renderLambdaToString(lambda: Lambda): String {
        return getFunctionClassName(lambda)
    }
}
