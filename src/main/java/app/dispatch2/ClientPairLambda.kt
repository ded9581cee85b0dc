/*
 * Bundles unrelated two-argument callbacks into a single Function2 class, with the selector fixed
 * at construction choosing the branch that casts and uses both arguments. Branches 0 and 1 look up
 * serializers for a generic class from its type arguments. Branches 2 and 3 are fold steps over
 * coroutine context elements: the first builds text and the second rebuilds a context. Later
 * branches forward both arguments to letter-named library helpers, and selectors above 17 reach
 * the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.*
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.internals.AsciiCharTree

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/** Two-argument function object whose behaviour is chosen by [selector]. */
class ClientPairLambda(@JvmField val selector: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // The !! throws if serializersForParameters returns null. The lambda reads args[0], so it
        // needs at least one type argument.
        0 -> { val t = p1 as KClass<Any>; val args = p2 as List<KType>; val serializers = EmptySerializersModule().serializersForParameters(args, true)!!; t.parametrizedSerializerOrNull(serializers) { args[0].classifier } }
        // Nullable variant of selector 0; a null lookup stays null.
        1 -> { val t = p1 as KClass<Any>; val args = p2 as List<KType>; val serializers = EmptySerializersModule().serializersForParameters(args, true)!!; t.parametrizedSerializerOrNull(serializers) { args[0].classifier }?.nullable }
        // Joins elements with ", ": folding A then B from "" gives "A", then "A, B".
        2 -> { val acc = p1 as String; val element = p2 as CoroutineContext.Element; if (acc.isEmpty()) element.toString() else "$acc, $element" }
        // Drops any element with the same key and keeps the interceptor at the end. For example,
        // with acc of Job plus a dispatcher and element Name, the result is (Job, Name) followed
        // by the dispatcher. If removing the key leaves an empty context, the element alone is
        // returned.
        3 -> { val acc = p1 as CoroutineContext; val element = p2 as CoroutineContext.Element; val removed = acc.minusKey(element.key); if (removed === EmptyCoroutineContext) element else { val interceptor = removed[ContinuationInterceptor]; if (interceptor == null) CombinedContext(removed, element) else { val held = removed.minusKey(ContinuationInterceptor); if (held === EmptyCoroutineContext) CombinedContext(element, interceptor) else CombinedContext(CombinedContext(held, element), interceptor) } } }
        4 -> HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder)
        5 -> (p1 as URLBuilder).o(p2 as URLBuilder)
        6 -> (p1 as URLBuilder).p(p2 as URLBuilder)
        7 -> ConnectionOptions.b(p1 as Pair<*, *>, p2 as Int)
        8 -> ConnectionOptions.b(p1 as Char, p2 as Int)
        9 -> ConnectionOptions.a(p1 as Char, p2 as Int)
        10 -> io.ktor.http.cio.a(p1 as Char, p2 as Int)
        11 -> io.ktor.http.cio.b(p1 as Char, p2 as Int)
        12 -> AsciiCharTree.b(p1 as CharSequence, p2 as Int)
        13 -> io.ktor.http.cio.internals.a(p1 as HttpMethod, p2 as Int)
        14 -> kotlinx.coroutines.c(p1 as Boolean, p2 as CoroutineContext.Element)
        15 -> kotlinx.coroutines.b(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        // Passes both untyped arguments straight to ConcurrentWeakMap.a.
        16 -> ConcurrentWeakMap.a(p1, p2)
        17 -> ConcurrentWeakMap.b(p1, p2)
        else -> SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
    }
}
