/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, where the selector
 * fixed at construction picks one branch of invoke. That branch casts the argument to the type it
 * expects and returns its result, so passing the wrong type throws ClassCastException. The
 * branches cover serializer lookup, JSON descriptor building, entry formatting, request-builder
 * forwarding, capitalizing a string and HttpClient setup. Branch 24 builds new instances with
 * selectors 25 and 26 as plugin configurators, and any selector above 27 reaches the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import H7.q_2

import I7.O_2

import app.descriptors.DescriptorLambda
import app.network.WeatherApi

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.*
import io.ktor.http.URLBuilder
import io.ktor.serialization.kotlinx.json.json

import java.util.Locale

import kotlin.reflect.KClass

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull

/** Single-argument function object whose behaviour is chosen by [selector]. */
class ClientConfigLambda(@JvmField val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (selector) {
        // The PolymorphicSerializer fallback applies only to interfaces, so a non-interface class
        // with no serializer yields null.
        0 -> { val t = p as KClass<*>; t.serializerOrNull() ?: if (t.isInterface()) PolymorphicSerializer(t) else null }
        // Same lookup as selector 0, but a found serializer is wrapped to also accept null, while
        // a failed lookup stays null.
        1 -> { val t = p as KClass<*>; (t.serializerOrNull() ?: if (t.isInterface()) PolymorphicSerializer(t) else null)?.nullable }
        // Adds the five elements in the order shown, which fixes their indices in the descriptor.
        2 -> { val b = p as ClassSerialDescriptorBuilder; b.element("JsonPrimitive", q_2(DescriptorLambda(1))); b.element("JsonNull", q_2(DescriptorLambda(2))); b.element("JsonLiteral", q_2(DescriptorLambda(3))); b.element("JsonObject", q_2(DescriptorLambda(4))); b.element("JsonArray", q_2(DescriptorLambda(5))) }
        // Appends the key through O_2.a, then a colon and the element's string form.
        3 -> { val (k, v) = p as Map.Entry<*, *>; buildString { O_2.a(k as String, this); append(':'); append(v as JsonElement) } }
        // Selectors 4 to 19 forward to letter-named HttpRequestBuilder members and return whatever
        // those return.
        4 -> (p as HttpRequestBuilder).n()
        5 -> (p as HttpRequestBuilder).m()
        6 -> (p as HttpRequestBuilder).d()
        7 -> (p as HttpRequestBuilder).a()
        8 -> (p as HttpRequestBuilder).p()
        9 -> (p as HttpRequestBuilder).g()
        10 -> (p as HttpRequestBuilder).i()
        11 -> (p as HttpRequestBuilder).o()
        12 -> (p as HttpRequestBuilder).l()
        13 -> (p as HttpRequestBuilder).h()
        14 -> (p as HttpRequestBuilder).f()
        15 -> (p as HttpRequestBuilder).k()
        16 -> (p as HttpRequestBuilder).c()
        17 -> (p as HttpRequestBuilder).e()
        18 -> (p as HttpRequestBuilder).j()
        19 -> (p as HttpRequestBuilder).b()
        20 -> (p as URLBuilder).b()
        21 -> (p as URLBuilder).a()
        // Uppercases only a lowercase first letter, using the default locale, so "abc" becomes
        // "Abc" and "" is returned unchanged.
        22 -> { val s = p as String; if (s.isNotEmpty()) buildString { append(s[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }); append(s.substring(1)) } else s }
        23 -> { val json = p as JsonBuilder; json.d = true; json.e = true; json.c = true }
        // A ClientConfigLambda can serve as a receiver lambda because the receiver arrives as
        // invoke's single argument.
        24 -> { val c = p as HttpClientConfig<*>; c.install(ContentNegotiation, ClientConfigLambda(25) as ContentNegotiationConfig.() -> Unit); c.install(HttpTimeout, ClientConfigLambda(26) as HttpTimeoutConfig.() -> Unit) }
        25 -> { val config = p as ContentNegotiationConfig; config.json(WeatherApi.json) }
        // Each of the three timeouts is 30 000 ms, that is 30 seconds.
        26 -> { val config = p as HttpTimeoutConfig; config.requestTimeoutMillis = 30_000; config.connectTimeoutMillis = 30_000; config.socketTimeoutMillis = 30_000 }
        // Does nothing and returns Unit.
        27 -> Unit
        else -> HttpClient.d(p as HttpClient)
    }
}
