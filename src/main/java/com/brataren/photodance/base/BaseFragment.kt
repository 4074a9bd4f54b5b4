/*
 * Inflates a fragment's view binding by reflection from the subclass's first type argument, then
 * calls initView and subscribes to EventBus so bus objects reach receiveRxEvents on the main
 * thread. Unlike the dialog bases, it uses the three-argument inflate, which gives the layout the
 * container's parameters without attaching it. Each resume logs a Firebase Analytics screen view
 * named after the concrete class.
 */
package com.brataren.photodance.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.annotation.UiThread
import bus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Reassigned on every onCreateView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    /**
     * Computed once at construction, while TAG recomputes on each read; both give the concrete
     * class's simple name.
     */
    val simpleName: String? = this.javaClass.simpleName
    val TAG: String get() = javaClass.simpleName

    @SuppressLint("CheckResult")
    private fun subscribeRxEvents() {
        EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .subscribe { event ->
                receiveRxEvents(event)
            }
    }

    @UiThread
    open fun receiveRxEvents(any: Any) {

    }

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A direct cast, so a superclass without type arguments throws ClassCastException here.
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        val method =
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = method.invoke(null, layoutInflater, container, false) as VB
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Screen name and class both get the simple class name, e.g. "HomeFragment" for each.
        Bundle().also {
            it.putString(FirebaseAnalytics.Param.SCREEN_NAME, javaClass.simpleName)
            it.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, it)
        }
        Log.e("BaseFragment", "onResume:${this.simpleName} ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Subscribes after initView on every view creation.
        subscribeRxEvents()
    }
    
}
