/*
 * Sends a session event payload through a transport built from an injected factory. Each publish
 * call creates a fresh transport named FIREBASE_APPQUALITY_SESSION with json encoding and
 * schedules the event at default priority.
 */
package app.sessions

import app.settings.ui.IndexedCallback
import inject.InstanceProvider
import transport.EventPriority
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.TransportEvent
import transportimpl.DefaultTransportFactory

class SessionPublisher(val transportFactoryProvider: InstanceProvider) {
    fun publish(sessionInfo: SessionEventPayload) {
        val transportFactory = transportFactoryProvider.get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        val encoder = IndexedCallback(this, 10)
        // Both this cast and the one above throw ClassCastException if the provider returns
        // another factory type.
        val dataTransport = (transportFactory as DefaultTransportFactory)
            .createTransport("FIREBASE_APPQUALITY_SESSION", encoding, encoder)

        dataTransport.schedule(
            TransportEvent(sessionInfo, EventPriority.DEFAULT, null),
            com.google.gson.internal.c_2(16),
        )
    }
}
