/*
 * Wraps the Kochava tracker so callers can send named, custom, purchase, subscription and
 * registration events through one singleton object. initTracker starts the tracker with a context
 * and app GUID. The builder-based methods attach the user ID from UserRepository to each event
 * before sending it. logCustomEvent and sendEvent go straight through Events without a user ID.
 */
package app.helpers

import android.content.Context
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.kochava.tracker.events.Events
import com.kochava.tracker.log.LogLevel
import com.brataren.photodance.net.respository.UserRepository

object AnalyticsTracker {
    fun logCustomEvent(name: String, data: String) {
        Events.getInstance().sendWithString(name, data)
    }

    /**
     * Sends an event named name carrying exactly one custom string value under key.
     */
    fun logCustomEventWithParam(name: String, key: String, value: String) {
        Tracker.getInstance().deviceId
        val builder = Event.buildWithEventName(name)
        builder.setUserId(UserRepository.getUserId())
        builder.setCustomStringValue(key, value)
        builder.send()

    }

    /**
     * Every map entry becomes a custom string value on the same event. An empty map still sends
     * the event, with only its name and user ID.
     */
    fun logCustomEventWithParams(name: String, map: Map<String, String>) {
        Tracker.getInstance().deviceId
        val builder = Event.buildWithEventName(name)
        builder.setUserId(UserRepository.getUserId())

        for (entry in map.entries) {
            builder.setCustomStringValue(entry.key, entry.value)
        }
        builder.send()

    }

    fun sendEvent(name: String) {
        Events.getInstance().send(name)
    }

    /**
     * The cost and currency are passed through unchanged, with no rounding or validation.
     */
    fun logPurchase(name: String, totalCost: Double, currency: String) {
        val builder = Event.buildWithEventType(EventType.PURCHASE)
            .setUserId(UserRepository.getUserId())
            .setName(name)
            .setPrice(totalCost)
            .setCurrency(currency)
        builder.send()
    }

    /**
     * Subscription events carry the order ID rather than a name.
     */
    fun logSubscribe(orderid: String, totalCost: Double, currency: String) {
        val builder = Event.buildWithEventType(EventType.SUBSCRIBE)
            .setUserId(UserRepository.getUserId())
            .setPrice(totalCost)
            .setCurrency(currency)
            .setOrderId(orderid)
        builder.send()

    }

    /**
     * The registration event carries nothing but the user ID.
     */
    fun logRegistration() {
        val builder = Event.buildWithEventType(EventType.REGISTRATION_COMPLETE)
            .setUserId(UserRepository.getUserId())
        builder.send()
    }

    fun initTracker(context: Context, appGuid: String) {
        // The log level is set before the tracker starts with the context and app GUID.
        Tracker.getInstance().setLogLevel(LogLevel.INFO)
        Tracker.getInstance().startWithAppGuid(context, appGuid)
    }


}
