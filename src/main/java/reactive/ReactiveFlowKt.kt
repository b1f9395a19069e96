/*
 * Two extension functions wrap a receiver together with a context, which defaults to fa.h_2.a.
 */
package reactive

import app.context.FlowContexts

fun <T> wa.b_2<out T>.toFlow(context: fa.g_2 = fa.h_2.a): x9.a_2<T> {
    return x9.a_2.a(FlowContexts.wrap(this, context))
}

fun <T> wa.b_2<out T>.toChannel(context: fa.g_2 = fa.h_2.a): x9.b_2<T> {
    return x9.b_2.a(PublisherFlowAdapter(context, this))
}
