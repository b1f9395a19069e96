/*
 * Builds a wrapper by combining the context from s0_2.d() with the caller's context, then pairing
 * the result with the source.
 */
package app.context

import fa.g_2
import java.util.ServiceLoader
import ta.s0_2
import wa.b_2
import wb.a_2

/**
 * Plugin providers are loaded once, when this object is first accessed.
 */
object FlowContexts {
    // Plugins registered through ServiceLoader
    private val providers = ServiceLoader.load(ContextPlugin::class.java, ContextPlugin::class.java.classLoader).toList().toTypedArray()

    @JvmStatic
    fun <T> wrap(source: b_2<out T>, context: g_2): a_2<T> {
        val ctx = s0_2.d()
        // The base context is the receiver of plus and the caller's context is its argument.
        val wrappedContext = ctx.plus(context)
        return ContextWrapper(source, wrappedContext)
    }
}
