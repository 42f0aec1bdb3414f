package app.delegate

import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvavan.gguide.android.activity.ActivityCallback
import com.dalvavan.gguide.android.widget.LatteView
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import app.callback.PageCallback
import app.dialog.CacheBase
import app.dialog.DialogCallback
import app.loader.LoadCallback
import app.result.ResultCallback
import app.task.TaskCallback
import app.view.ViewCallback

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Optional
import java.util.Stack
import java.util.concurrent.TimeUnit

import jp.co.miletro.ggm.android.activity.EpgActivity
import jp.co.miletro.ggm.android.activity.EpgScreen
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity
import jp.co.miletro.ggm.android.activity.FavoriteEditScreen
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity
import jp.co.miletro.ggm.android.agent.StationDataAgent
import jp.co.miletro.ggm.android.enums.GgmError2
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.fragment.StationListFragment
import jp.co.miletro.ggm.android.model.favorite.FavoriteEvent
import jp.co.miletro.ggm.android.presenter.ReminderPresenter
import jp.co.miletro.ggm.android.presenter.TalentPresenter
import jp.co.miletro.ggm.android.widget.talent.TalentEventView

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.d_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.e_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q_2
import kotlin.reflect.jvm.internal.impl.protobuf.f0_2
import kotlin.reflect.jvm.internal.impl.types.d1_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.f1_2
import kotlin.reflect.jvm.internal.impl.types.i0_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlin.reflect.jvm.internal.impl.types.z_2

import okhttp3.internal.connection.k_2
import okhttp3.w0_2

/**
 * Each callback casts delegate to the type it expects. A delegate of any other type makes the cast
 * throw ClassCastException.
 */
class TaggedDelegate(val delegate: Any, var delegateType: Int) :
    com.vungle.ads.o_2, PageCallback, ActivityCallback, TaskCallback, DialogCallback, CacheBase,
    LoadCallback, ViewCallback, ResultCallback, org.chromium.net.c_2,
    retrofit2.Converter<Any?, Any?> {


    //vungle バナーをロードした時
    override fun onAdLoaded(baseAd: BaseAd) {
        val mVungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        mVungleInterstitialAdapter.createBanner()
    }

    //vungle バナーロードに失敗した時
    override fun onAdFailedToLoad(baseAd: BaseAd, vungleError: VungleError) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())

        val mVungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        // Without a banner listener the failure is only logged.
        if (mVungleInterstitialAdapter.mediationBannerListener != null) {
            mVungleInterstitialAdapter.mediationBannerListener!!.onAdFailedToLoad(
                mVungleInterstitialAdapter,
                adError
            )
        }
    }

    //vungle バナーを表示させようとした時にエラー
    override fun onAdFailedToPlay(baseAd: BaseAd, vungleError: VungleError) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    //vungle  バナーを押した時
    override fun onAdClicked(baseAd: BaseAd) {
        val mVungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (mVungleInterstitialAdapter.mediationBannerListener != null) {
            // The click is reported to the listener before the open.
            mVungleInterstitialAdapter.mediationBannerListener!!.onAdClicked(
                mVungleInterstitialAdapter
            )
            mVungleInterstitialAdapter.mediationBannerListener!!.onAdOpened(
                mVungleInterstitialAdapter
            )
        }
    }

    //vungle アプリを離れた時
    override fun onAdLeftApplication(baseAd: BaseAd) {
        val mVungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (mVungleInterstitialAdapter.mediationBannerListener != null) {
            mVungleInterstitialAdapter.mediationBannerListener!!.onAdLeftApplication(
                mVungleInterstitialAdapter
            )
        }
    }

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onAdImpression(baseAd: BaseAd) {}

    override fun onAdEnd(baseAd: BaseAd) {}

    override fun showWebView() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
        // Unlike onWebReady, this also hides the EPG root view.
        baseActivity.binding!!.epgRoot!!.visibility = View.GONE
    }

    override fun settingFinished() {
        val activity = delegate as FavoriteEditActivity
        val screen = activity.presenter!!.view as FavoriteEditScreen
        screen.activity!!.finish()
    }

    override fun jumpToTab() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
    }

    override fun onWebReady() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
    }

    override fun reloadScreen() {
        val activity = delegate as HoroscopeDetailActivity
        activity.recreate()
    }


    override fun onReceivedError(isLoadSuccess: Boolean) {
        val activity = (delegate as FavoriteBroadCastSettingsActivity)
        activity.topic!!.setBs(isLoadSuccess)
        activity.isLoadSuccess = true
    }

    override fun pauseAd() {
        val baseActivity = delegate as EpgActivity
        baseActivity.pendingAdReload = true
    }


    override fun onLoaded(adList: ArrayList<*>) {
        val talentEventView =
            (delegate as TalentPresenter).view!!.activity!!.binding!!.talentEventView as TalentEventView
        for (ad in adList as ArrayList<NativeAd>) {
            talentEventView.adapter!!.nativeAds!!.add(ad)
        }
        val adapter = talentEventView.adapter!!
        val items = adapter.items
        if (items != null && items.size != 0) {
            // With fewer than 5 items no ad slot is reached yet, so only the position just past
            // the last item is refreshed.
            if (items.size < 5) {
                adapter.notifyItemChanged(items.size)
            } else {
                // 広告は6件ごとの位置に差し込まれている
                var i = 0
                while (i < adapter.nativeAds!!.size) {
                    i++
                    adapter.notifyItemChanged(i * 6 - 1)
                }
            }
        }
    }

    override fun onFailed(error: GgmError2?) {
        val fragment = delegate as StationListFragment
        //キャッシュから取得を試みる
        if (StationDataAgent.getInstance().hasCachedStationData(fragment.sid)) {
            StationListFragment.loadEpg(fragment)
        }
        else {
            // error時の処理
            fragment.binding!!.stationList!!.visibility = View.GONE
            fragment.binding!!.errorText!!.visibility = View.VISIBLE
        }
    }

    /**
     * The argument is not used. This calls the Int constructor, giving an empty Stack with type
     * 15.
     */
    constructor(delegate: Any?) : this(15)

    override fun onFailed() {
      // Only type 11 reacts to a failure, by stopping the reminder polling.
      when (delegateType) {
        11 -> {
            val presenter = delegate as ReminderPresenter
            presenter.handler!!.removeCallbacks(presenter.pollingRunnable)
        }
            else -> {
            }
        }
    }

    fun reflectFollowStatus(msg: HashMap<*, *>) {
        val presenter = delegate as ReminderPresenter
        // Polling stops before the reminder state is reflected.
        presenter.handler!!.removeCallbacks(presenter.pollingRunnable)

        var reminderList: ArrayList<FavoriteEvent>? = ArrayList<FavoriteEvent>()
        // Only the last map value survives as the reminder list. An empty map keeps the empty
        // list, which leads to the null branch below.
        for ((_, value) in msg) {
            reminderList = value as ArrayList<FavoriteEvent>?
        }

        //Cookie値と番組情報リスト
        val favoriteCookieValue: String?
        val cd = presenter.cookieData
        // No cookie data gives "" and an empty or null reminder list gives null. Both skip the
        // diff below, so the stored cookie value stays unchanged.
        favoriteCookieValue = if (cd == null) {
            ""
        } else if (reminderList == null || reminderList.size == 0) {
            null
        } else {
            val ebisIds = ArrayList<String?>()
            for (group in cd.cookieContents) {
                for (meta in group) {
                    val es = meta.epgEvent
                    val isCsp = meta.isCsp
                    // Matching tries service and event id first. Otherwise a CSP event outside a
                    // CSP group matches on contentId, and any other event matches on ebisId.
                    for (event in reminderList) {
                        if (es.serviceId != null && es.serviceId == event.serviceId
                            && es.eventId != null && es.eventId == event.eventId
                        ) {
                            if (es.siType == SiType.CSP && !isCsp) {
                                ebisIds.add(es.contentId)
                            } else {
                                ebisIds.add(es.ebisId)
                            }
                            // Each meta adds at most one id, taken from the first matching
                            // reminder.
                            break
                        } else {
                            if (es.siType == SiType.CSP && !isCsp) {
                                if (event.contentId.toString() == es.contentId) {
                                    ebisIds.add(es.contentId)
                                    break
                                }
                            } else {
                                if (event.ebisId != null && event.ebisId == es.ebisId) {
                                    ebisIds.add(es.ebisId)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            if (ebisIds.size != 0) {
                val ebisBuilder = StringBuilder()
                // Ids are joined with DELIMITER and nothing trails, e.g. [a, b] becomes "a$b".
                for (i in ebisIds.indices) {
                    if (i > 0) {
                        ebisBuilder.append(DELIMITER)
                    }
                    ebisBuilder.append(ebisIds[i])
                }
                ebisBuilder.toString()
            } else {
                null
            }
        }


        var removedCookie: String?
        if ((favoriteCookieValue != "") && (favoriteCookieValue != null)) {
            val newCookie = StringBuilder()
            val newCookieList = Arrays.asList(
                *favoriteCookieValue
                    .split("\\$".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            )
            val preCookie = presenter.cookieValue
            if (preCookie != null) {
                val preCookieList = Arrays.asList(
                    *preCookie
                        .split("\\$".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                )
                // The removed cookie lists previous ids missing from the new value, e.g. previous
                // "a$b$c" and new "b" give "a$c". If none were removed it is null.
                for (str in preCookieList) {
                    if (!newCookieList.contains(str)) {
                        newCookie.append(str)
                        newCookie.append(DELIMITER)
                    }
                }
                // Every appended id is followed by DELIMITER, so a trailing one means at least one
                // id was kept; it is cut off.
                if (newCookie.toString().endsWith(DELIMITER)) {
                    removedCookie =
                        newCookie.substring(0, newCookie.length - DELIMITER.length)
                } else {
                    removedCookie = null
                }
            } else {
                removedCookie = null
            }

            // The new value is stored only after the diff against the previous value is built.
            presenter.cookieValue = favoriteCookieValue
        } else {
            // With no new value, the whole previous cookie is reported as removed.
            removedCookie = presenter.cookieValue
        }

        // リマインダー状態を LatteView の JavaScript に反映
        val activity = (presenter.view as EpgScreen).activity!!
        if ((activity.binding!!.latteView as LatteView?) != null) {
            (activity.binding!!.latteView as LatteView).loadUrl(
                "javascript:latte.reflectReminders('$favoriteCookieValue','$removedCookie');"
            )
        }
    }

    override fun onSuccess() {
        val fragment = delegate as StationListFragment
        StationListFragment.loadEpg(fragment)
    }

    companion object {
        /**
         * The $ is escaped because in a Kotlin string it starts a template.
         */
        private const val DELIMITER = "\$"
    }

    constructor() : this(retrofit2.c_2.n, 14)

    constructor(unit: TimeUnit) : this(k_2(jc.f_2.i, unit))

    constructor(pool: k_2) : this(pool, 17)

    constructor(adapter: VungleInterstitialAdapter) : this(adapter, 0)

    /**
     * Type 17 gets a k_2 built with minutes, and every other type gets an empty Stack.
     */
    constructor(delegateType: Int) : this(
        if (delegateType != 17) Stack<Any>() else k_2(jc.f_2.i, TimeUnit.MINUTES),
        delegateType
    )

    @Throws(IOException::class)
    override fun d(): FileChannel {
        val fd = delegate as ParcelFileDescriptor

        // A stat size of -1 means the descriptor is not a regular file. It is closed before
        // throwing, so it does not stay open.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $delegate")
        }
        // Closing the returned channel's stream closes the descriptor, so the caller owns it from
        // here.
        val input = ParcelFileDescriptor.AutoCloseInputStream(fd)
        return input.channel
    }

    override fun convert(value: Any?): Any? {
        val body = value as w0_2?
        return Optional.ofNullable((delegate as retrofit2.Converter<Any?, Any?>).convert(body))
    }

    fun balance(f: kotlin.reflect.jvm.internal.impl.protobuf.f_2) {
        if(f.g()){
        val minLength = f.size()

        // 長さに応じた深さを求め、スタック上の短い木と結合してバランスを保つ
        var minLengthIndex = Arrays.binarySearch(f0_2.j,minLength)
        if (minLengthIndex < 0){
            minLengthIndex = -(minLengthIndex + 1) - 1
        }

        val maxLength = f0_2.j[minLengthIndex+1]
        val stack = delegate as Stack<kotlin.reflect.jvm.internal.impl.protobuf.f_2>
        // The tree is pushed alone when the stack top is already at least the next table length.
        // This keeps sizes on the stack decreasing from bottom to top.
        if (stack.isEmpty() || stack.peek().size() >= maxLength) {
            stack.push(f)
            return
        }

        val minBalancedLength = f0_2.j[minLengthIndex]
        var newTree: kotlin.reflect.jvm.internal.impl.protobuf.f_2 = stack.pop()
        // Shorter trees on top are merged first. The older popped tree goes on the left so byte
        // order is kept.
        while (!(stack.isEmpty() || stack.peek().size()>=minBalancedLength)) {
            val left = stack.pop()
            newTree = f0_2(left, newTree)
        }

        var partialString = f0_2(newTree, f)

        // The combined tree keeps absorbing the top of the stack until the top is long enough for
        // the combined length.
        while (!stack.isEmpty()) {
            var insertAt = Arrays.binarySearch(f0_2.j, partialString.d)
            if (insertAt < 0) {
                insertAt = -(insertAt + 1) - 1
            }

            if (stack.peek().size() >= f0_2.j[insertAt + 1])
            {
                stack.push(partialString)
                return
            }

            val left = stack.pop()

            partialString = f0_2(left,partialString)
        }

        stack.push(partialString)
    }else {
        // Only f0_2 can be split, and other types throw. The left child is balanced before the
        // right so content order is kept.
        if (f !is f0_2) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ${f.javaClass}"
            )
        }
        val leftByteString = f.e
        val rightByteString = f.f
        balance(leftByteString)
        balance(rightByteString)
        }
    }

    fun enhanceSimpleType(
        type: j0_2,
        qualifiers: (Int) -> e_2,
        index: Int,
        position: TypeComponentPosition,
        wereChanged: Boolean
    ): d_2 {
        // An inflexible type without arguments uses exactly one qualifier index and is returned
        // unchanged.
        if ((position == TypeComponentPosition.INFLEXIBLE) && type.l0().isEmpty()) {
            return d_2(type, 1, false)
        }

        // Without a classifier descriptor the type is returned unchanged, consuming one index.
        val original = type.m0().d() ?: return d_2(type, 1, false)

        val effectiveQualifiers = qualifiers.invoke(index)

        // 可変／読み取り専用コレクションを修飾子に合わせて置き換える
        val mutable =
            if (position == TypeComponentPosition.INFLEXIBLE) {
                b_2(
                    original,
                    null
                )
            } else if (original !is kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
                b_2(
                    original,
                    null
                )
            } else {
                when (effectiveQualifiers.b) {
                    MutabilityQualifier.READ_ONLY -> {
                        // Mutable-to-read-only mapping happens only on the lower bound of a
                        // flexible type. A class with no read-only counterpart throws.
                        if (position == TypeComponentPosition.FLEXIBLE_LOWER && retrofit2.c_2.L(original)) {
                            val readOnlyName = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.j.get(
                                kotlin.reflect.jvm.internal.impl.resolve.e_2.g(original)
                            ) as kotlin.reflect.jvm.internal.impl.name.b_2?
                                ?: throw IllegalArgumentException("Given class $original is not a mutable collection")
                            val readOnlyCollection =
                                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.f(original)
                                    .j(readOnlyName)
                            b_2(
                                readOnlyCollection,
                                q_2.b
                            )
                        } else {
                            b_2(
                                original,
                                null
                            )
                        }
                    }
                    MutabilityQualifier.MUTABLE -> {
                        // Read-only-to-mutable mapping happens only on the upper bound of a
                        // flexible type.
                        if (position == TypeComponentPosition.FLEXIBLE_UPPER
                            && kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.k.containsKey(
                                kotlin.reflect.jvm.internal.impl.resolve.e_2.g(original)
                            )
                        ) {
                            b_2(
                                retrofit2.c_2.E(original),
                                q_2.b
                            )
                        } else {
                            b_2(
                                original,
                                null
                            )
                        }
                    }
                    else -> {
                        b_2(
                            original,
                            null
                        )
                    }
                }
            }
        val mappedClassifier = mutable.a_4 as kotlin.reflect.jvm.internal.impl.descriptors.h_2
        val mappedTypeConstructor = mappedClassifier.b()
        // The qualifier index advances past this type, then past each argument by the count that
        // argument consumed. A type with two plain arguments consumes 3.
        var localIndex = index + 1
        val mappedHKind = mutable.b
        // A mutability annotation alone means the type must be rebuilt.
        var argumentsChanged = mappedHKind != null

        val mappedArguments = type.l0().mapIndexed { argIndex, argument ->
            if (!argument.a()) {
                val typeArgument = enhanceType(argument.getType().p0(), qualifiers, localIndex)
                argumentsChanged = argumentsChanged || typeArgument.c
                localIndex += typeArgument.b
                kotlin.reflect.jvm.internal.impl.types.typeUtil.a.d(
                    typeArgument.a(),
                    argument.b(),
                    mappedTypeConstructor.getParameters()[argIndex]
                )
            }
            // スター投影は修飾子に従って作り直す
            else {
                // A star projection consumes one qualifier index. It becomes a concrete not-null
                // argument only when NOT_NULL applies and the bounds come from a non-raw type.
                val mappedTypeArgumentEnhancement = qualifiers.invoke(localIndex)
                localIndex++
                if (mappedTypeArgumentEnhancement.a == NullabilityQualifier.NOT_NULL && (!wereChanged)) {
                    val typeArgument = argument.getType().p0()
                    kotlin.reflect.jvm.internal.impl.types.typeUtil.a.d(
                        d1_2.h(typeArgument),
                        argument.b(),
                        mappedTypeConstructor.getParameters()[argIndex]
                    )
                } else {
                    d1_2.l(mappedClassifier.b().getParameters()[argIndex])
                }
            }
        }

        val nullability = if (position == TypeComponentPosition.INFLEXIBLE) {
            b_2(
                type.n0(),
                null
            )
        } else {
            when (effectiveQualifiers.a) {
                NullabilityQualifier.NULLABLE -> b_2(
                    true,
                    q_2.a_4
                )
                NullabilityQualifier.NOT_NULL -> b_2(
                    false,
                    q_2.a_4
                )
                else -> b_2(
                    type.n0(),
                    null
                )
            }
        }
        val notNullTypeParameter = nullability.a_4 as Boolean
        val nullabilityArrowColumn = nullability.b
        val globalArgsCnt = localIndex - index
        // When nothing changed the original type is returned, still reporting how many indices it
        // consumed.
        if (!argumentsChanged && (nullabilityArrowColumn == null)) {
            return d_2(
                type,
                globalArgsCnt,
                false
            )
        }

        val annotationCollection = listOfNotNull(
            type.getAnnotations(),
            mappedHKind,
            nullabilityArrowColumn
        )
        // An empty collection throws. A single entry is used directly and several are combined
        // into one.
        val resultAnnotations = when (annotationCollection.size) {
            0 -> throw IllegalStateException("At least one Annotations object expected")
            1 -> annotationCollection.single()
            else -> j_2(annotationCollection.toList())
        }

        val enhancedType = kotlin.reflect.jvm.internal.impl.types.f0_2.c(
            resultAnnotations,
            mappedTypeConstructor,
            mappedArguments,
            notNullTypeParameter,
            null
        )
        var resultType: f1_2 = enhancedType

        if (effectiveQualifiers.c) {
            (delegate as kotlin.reflect.jvm.internal.impl.load.java.lazy.b_2).javaClass
            resultType = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.f_2(enhancedType)
        }

        val flexibleType =
            if ((nullabilityArrowColumn != null) && effectiveQualifiers.d) {
                b6.a.g1(
                    type,
                    resultType
                )
            } else {
                resultType
            }

        return d_2(flexibleType as j0_2,
            globalArgsCnt,
            true)
    }

    fun enhanceType(
        type: f1_2,
        qualifiers: (Int) -> e_2,
        index: Int
    ): c_2 {
        if (z5.a.M(type)) {
            return c_2(type, 1, false)
        }

        // Both bounds of a flexible type read the same qualifier index. The lower bound's count is
        // reported as consumed.
        return if (type is z_2) {
            // Raw types pass true as wereChanged, which keeps their star projections from being
            // made not-null.
            val isRaw = type is i0_2
            val lowerResult = enhanceSimpleType(
                type.d,
                qualifiers,
                index,
                TypeComponentPosition.FLEXIBLE_LOWER,
                isRaw
            )
            val upperResult = enhanceSimpleType(
                type.e,
                qualifiers,
                index,
                TypeComponentPosition.FLEXIBLE_UPPER,
                isRaw
            )

            val wereChanged = lowerResult.c || upperResult.c
            val upperType = b6.a.t0(upperResult.d)
            val lowerType = b6.a.t0(lowerResult.d)
            // 下限・上限のエンハンスメントを合成
            var types: e0_2? = lowerType ?: upperType
            if (types != null && upperType != null) {
                types = kotlin.reflect.jvm.internal.impl.types.f0_2.a(
                    com.ironsource.environment.j_2.V0(types),
                    com.ironsource.environment.j_2.m1(upperType)
                )
            }
            // The type is rebuilt only if either bound changed. The raw-type class f_2 is kept for
            // raw inputs.
            val flexibleTypeUnsubstituted = if (wereChanged) {
                val flexibleType = if (type is kotlin.reflect.jvm.internal.impl.load.java.lazy.types.f_2) {
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.f_2(
                        lowerResult.d,
                        upperResult.d
                    )
                } else {
                    kotlin.reflect.jvm.internal.impl.types.f0_2.a(
                        lowerResult.d,
                        upperResult.d
                    )
                }

                b6.a.g1(flexibleType, types)
            } else {
                type
            }

            c_2(flexibleTypeUnsubstituted,
                lowerResult.b,
                wereChanged)
        } else if (type is j0_2) {
            enhanceSimpleType(
                type,
                qualifiers,
                index,
                TypeComponentPosition.INFLEXIBLE,
                false
            )
        } else throw NoWhenBranchMatchedException()
    }


}
