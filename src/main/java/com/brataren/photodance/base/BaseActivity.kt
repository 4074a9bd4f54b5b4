/*
 * Base screen that inflates its view binding by reflection from the subclass's type argument, sets
 * it as content and runs a fixed start-up sequence: event subscription, the subclass's initView,
 * portrait lock and bottom insets. It also offers a shared loading dialog guarded by a flag. It
 * forwards every EventBus event to onEvent on the main thread until the lifecycle ends, and hides
 * the status bar again whenever the window regains focus.
 */
package com.brataren.photodance.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import bus.EventBus
import com.brataren.photodance.dialog.LoadingDialog
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.annotation.UiThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding>:AppCompatActivity() {
    val simpleName: String = this::class.java.simpleName
    val className: String get() = simpleName
    val TAG: String get() = simpleName
    val hostContext: Context by lazy {
        this
    }
    val hostActivity: AppCompatActivity by lazy {
        this
    }
    lateinit var mBinding: VB
    val binding: VB get() = mBinding
    /**
     * One dialog instance is created lazily and reused for every show, which is why loadingShown
     * guards against adding it twice.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }
    /**
     * Reads the type argument of the direct superclass: for a subclass declared as
     * BaseActivity<ActivityMainBinding> it finds ActivityMainBinding and calls its static
     * inflate(LayoutInflater). The subclass must pass a concrete binding class directly; otherwise
     * the check or the cast fails and onCreate throws.
     */
    private fun inflateBinding(): VB {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vbClass = type.actualTypeArguments[0] as Class<VB>
            return vbClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        }
        throw Exception("Error View Binding Class!!")
    }
    abstract fun initView()
    open fun setupInsets(){
        // Replaces any existing padding of the root with just the navigation bar height at the
        // bottom, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            // 获取底部的安全区域
            val paddingBottom: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(0, 0, 0, paddingBottom) // 只设置底部padding
            insets
        }
    }
    fun setStatusBarPadding(statusView:View){
        // Changes the view's existing layout params in place, so statusView must already have
        // them, as a view inflated inside a parent does.
        statusView.layoutParams.height = getStatusBarHeight(this)
    }
    /**
     * Set from showLoading until dismissLoading, also while the show transaction is still pending
     * and the dialog is not yet visible.
     */
    private var loadingShown = false
    fun showLoading(){
        // The flag stops the same dialog instance from being added twice. The
        // AllowingStateLoss variants also work after state is saved.
        if(!loadingShown){
            loadingShown = true
            loadingDialog.showAllowingStateLoss(getSupportFragmentManager(),"LoadingDialog")
        }
    }
    fun dismissLoading(){
        // A dismiss right after showLoading removes the dialog once its pending add has run.
        if(loadingShown){
            loadingShown = false
            loadingDialog.dismissAllowingStateLoss()
        }
    }
    @SuppressLint("CheckResult")
    fun subscribeEvents(){
        // Any matches every event type. observeOn moves delivery to the main thread, and
        // bindToLifecycle ends the subscription at onDestroy because it is made during onCreate.
        // Each call adds another subscription, so a second call would deliver each event twice.
        EventBus.getInstance().toObservable(Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this@BaseActivity).bindToLifecycle())
            .subscribe{
                onEvent(it)
            }

    }
    @UiThread
    open fun onEvent(any:Any){

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContentView and initView, so initView and setupInsets can use
        // binding; reading binding earlier throws because mBinding is lateinit.
        mBinding = inflateBinding()
        setContentView(mBinding.root)
        // Subscribed at once, before initView, so an event the screen's own work posts right away is not missed.
        subscribeEvents()
        initView()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Runs after initView, so an override of setupInsets sees the views that initView
        // prepared.
        setupInsets()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns after dialogs, full-screen ads or other windows close, which can bring the
        // status bar back, so it is hidden again each time.
        if (hasFocus) {
            hideSystemBars()
        }
    }
    fun hideSystemBars(){
        // From Android R the status bar is really hidden and a swipe shows it only briefly; older
        // versions only lay content out behind a transparent status bar without hiding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = window.insetsController
            // insetsController can be null before the window's decor view exists; then nothing is
            // hidden.
            if(controller == null) {
                return
            } else {
                controller.hide(WindowInsets.Type.statusBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        }
    }
    val isActive: Boolean get() = !isFinishing && !isDestroyed
    companion object{
        var barsHidden = false
    }

}
