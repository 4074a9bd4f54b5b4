package bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * App-wide event bus: post any object, observe the events of one type.
 */
object EventBus {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun getInstance(): EventBus = this

    fun post(event: Any) = bus.onNext(event)

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)
}
