/*
 * Combines helpers from several layers. One set checks path names and makes relative paths.
 * Another sends ad log commands as content-provider URIs, with an int type picking one of two
 * resolver/prefix pairs. A third sends an HTTP POST over HttpURLConnection. The instance side has
 * stub overrides that return empty lists or true, and dispatchEvent sends an event either
 * in-process, on an executor, or through dispatchEventLog, depending on process and thread. The
 * class declares no properties, so all instances behave the same.
 */
package kotlinx.coroutines

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import ads.api.c9_2
import okio.ByteString
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.security.InvalidParameterException

class x_2() : kotlin.coroutines.h_2, lb.a, lb.c_2,
    lb.e_2, mc.b0_2, pb.a, ob.c_2, okhttp3.b_2, okhttp3.s_2,
    okhttp3.t_2 {
    companion object {
        /**
         * Uses the part after the last separator, checking separator e_2.a_4 first and then e_2.b.
         * It returns the negation of s_2.s0 applied to that name's UTF-8 text with ".class" and
         * true.
         */
        @JvmStatic
        fun isNotClassFile(path: okio.y_2): Boolean {
            // name part after the last separator
            var slashIndex = path.c.lastIndexOf(okio.internal.e_2.a_4)
            if (slashIndex == -1) {
                slashIndex = path.c.lastIndexOf(okio.internal.e_2.b)
            }
            val nameBytes = if (slashIndex != -1) {
                path.c.substring(slashIndex + 1)
            } else if (path.h() != null && path.c.size == 2) {
                ByteString.EMPTY
            } else {
                path.c
            }
            return !kotlin.text.s_2.s0(nameBytes.utf8(), ".class", true)
        }

        /**
         * Works only on the string forms of both paths. The result of t_2.O0 goes through s_2.x0
         * with '\\' and '/' before being handed to a.c.g.
         */
        @JvmStatic
        fun relativePath(path: okio.y_2, base: okio.y_2): okio.y_2 {
            val prefix = base.toString()
            var target = path.toString()
            return okio.internal.a.c.g(kotlin.text.s_2.x0(kotlin.text.t_2.O0(target, prefix), '\\', '/'))
        }

        /**
         * These shared instances carry no state, so they differ only by identity.
         */
        @JvmField
        val INSTANCE_C = x_2()

        @JvmField
        val INSTANCE_D = x_2()

        @JvmField
        val INSTANCE_E = x_2()

        @JvmField
        val INSTANCE_F = x_2()

        /**
         * 通过 provider 发送 adLogStart
         */
        @JvmStatic
        fun logStart(type: Int) {
            // Type 0 calls getType on the kotlin.reflect.full.a resolver, with a URI prefixed by
            // n(). Type 1 calls a(uri) on the e1.a resolver, prefixed by e1.a.a(). Any other type
            // does nothing. Both branches run only when x0.i_2.b().a is non-null, and they drop
            // any Throwable.
            if (type == 0) {
                c0_2.l("start()")
                if (x0.i_2.b().a != null) {
                    try {
                        val cResolver = kotlin.reflect.full.a.a()
                        cResolver?.getType(Uri.parse(kotlin.reflect.full.a.n() + "adLogStart"))
                    } catch (ignored: Throwable) {
                    }
                }
            } else if (type == 1) {
                c0_2.l("EventProviderImpl#start")
                if (x0.i_2.b().a != null) {
                    try {
                        val context: Context? = x0.i_2.b().a
                        val cResolver = e1.a.b()
                        if (cResolver != null) {
                            val uri = Uri.parse(e1.a.a() + "adLogStart")
                            c0_2.l("EventProviderImpl#gettype")
                            cResolver.a(uri)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }

        /**
         * 通过 provider 发送 adLogStop
         */
        @JvmStatic
        fun logStop(type: Int) {
            // Mirrors logStart with the "adLogStop" command and without the log lines. A null
            // resolver is skipped through the safe calls.
            if (type == 0) {
                if (x0.i_2.b().a != null) {
                    try {
                        val cResolver = kotlin.reflect.full.a.a()
                        cResolver?.getType(Uri.parse(kotlin.reflect.full.a.n() + "adLogStop"))
                    } catch (ignored: Throwable) {
                    }
                }
            } else if (type == 1 && x0.i_2.b().a != null) {
                try {
                    val context: Context? = x0.i_2.b().a
                    val cResolver = e1.a.b()
                    cResolver?.a(Uri.parse(e1.a.a() + "adLogStop"))
                } catch (ignored: Throwable) {
                }
            }
        }

        /**
         * 通过 provider 上报 trackAdUrl，链接逐个编码后再整体编码
         */
        @JvmStatic
        fun trackAdUrls(type: Int, ad: String?, track: List<String>?, show: Boolean) {
            if (type == 0) {
                // Type 0 needs a non-empty ad as well as tracks. Type 1 only needs tracks, so a
                // null ad goes into the query as the text "null".
                if (TextUtils.isEmpty(ad) || track == null || track.isEmpty()) {
                    return
                }
                try {
                    val builder = StringBuilder()
                    // For tracks ["u1","u2"], the builder holds x(u1)+","+x(u2)+",", trailing
                    // comma included, before the whole string is encoded again.
                    for (url in track) {
                        builder.append(d2.a.x(url)).append(",")
                    }
                    // replace is written as the Boolean text, true or false.
                    val args =
                        "?did=$ad&track=${d2.a.x(builder.toString())}&replace=$show"
                    val cResolver = kotlin.reflect.full.a.a()
                    cResolver?.getType(Uri.parse(kotlin.reflect.full.a.n() + "trackAdUrl" + args))
                } catch (ignored: Throwable) {
                }
            } else if (type == 1) {
                if (track == null || track.isEmpty()) {
                    return
                }
                try {
                    val sb = StringBuilder()
                    for (url in track) {
                        sb.append(d2.a.x(url)).append(",")
                    }
                    val data =
                        "?did=$ad&track=${d2.a.x(sb.toString())}&replace=$show"
                    val context: Context? = x0.i_2.b().a
                    val cResolver = e1.a.b()
                    cResolver?.a(Uri.parse(e1.a.a() + "trackAdUrl" + data))
                } catch (ignored: Throwable) {
                }
            }
        }

        /**
         * 通过 provider 分发事件 (adLogDispatch)
         */
        @JvmStatic
        fun dispatchEventLog(event: h1.a?, type: Int) {
            // The event payload is event.h() encoded with d2.a.x. Unlike the other senders, these
            // branches log a caught Throwable through c0_2.u instead of dropping it silently.
            if (type == 0) {
                if (event != null) {
                    try {
                        val cResolver = kotlin.reflect.full.a.a()
                        cResolver?.let {
                            val encodeEvent = d2.a.x(event.h())
                            val uri = Uri.parse(kotlin.reflect.full.a.n() + "adLogDispatch?event=" + encodeEvent)
                            it.getType(uri)
                            c0_2.l("dispatch event getType end ")
                        }
                    } catch (v: Throwable) {
                        c0_2.u("dispatch event Throwable:${v.toString()}")
                    }
                }
            } else if (type == 1) {
                if (event != null) {
                    try {
                        c0_2.l("dispatch event getResolver before")
                        val context: Context? = x0.i_2.b().a
                        val cResolver = e1.a.b()
                        c0_2.l("dispatch event getResolver end")
                        cResolver?.let {
                            val encodeEvent = d2.a.x(event.h())
                            val uri = Uri.parse(e1.a.a() + "adLogDispatch?event=" + encodeEvent)
                            c0_2.l("dispatch event getType:")
                            it.a(uri)
                            c0_2.l("dispatch event getType end ")
                        }
                    } catch (v: Throwable) {
                        c0_2.u("dispatch event Throwable:${v.toString()}")
                    }
                }
            }
        }

        /**
         * 通过 provider 上报 trackAdFailed
         */
        @JvmStatic
        fun trackAdFailed(tag: String?, type: Int) {
            if (type == 0) {
                // The tag is added to the query without encoding.
                if (TextUtils.isEmpty(tag)) {
                    return
                }
                try {
                    val cResolver = kotlin.reflect.full.a.a()
                    cResolver?.getType(Uri.parse(kotlin.reflect.full.a.n() + "trackAdFailed?did=" + tag))
                } catch (ignored: Throwable) {
                }
            } else if (type == 1) {
                // Returns early when the tag is null or empty, whatever d() is.
                if (TextUtils.isEmpty(tag)) {
                    return
                }
                try {
                    val context: Context? = x0.i_2.b().a
                    val cResolver = e1.a.b()
                    cResolver?.a(Uri.parse(e1.a.a() + "trackAdFailed?did=" + tag))
                } catch (ignored: Throwable) {
                }
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // Compares the current thread with the thread of the main Looper.
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        /**
         * 是否在当前进程直接分发 event log
         */
        @JvmStatic
        fun canDispatchInMainProcess(
            context: Context?,
            config: com.bytedance.sdk.openadsdk.d.p.k_2
        ): Boolean {
            // Precedence is: a null context gives false, a config mode d() of 2 gives true, and a
            // mode of 1 gives n(). Every other mode uses r_2.c(context).
            if (context == null) {
                return false
            }

            //强制主进程返回true
            if (config.d() == 2) {
                return true
            }

            //根据配置策略进行判断
            if (config.d() == 1) {
                return config.n()
            }
            //是否主进程判断
            try {
                // If r_2.c throws, the message is logged and the method falls through to true. So
                // a mode of 0 with a failing check still dispatches in the current process.
                return com.bytedance.sdk.component.utils.r_2.c(context)
            } catch (t: Throwable) {
                c0_2.u(t.message)
            }
            return true
        }

        @JvmField
        val INSTANCE_G = x_2()

        @JvmField
        val INSTANCE_H = x_2()

        @JvmField
        val INSTANCE_I = x_2()

        @JvmField
        val INSTANCE_J = x_2()

        @JvmField
        val INSTANCE_K = x_2()

        @JvmStatic
        fun postRequest(
            postUrl: String?,
            postData: String?,
            list_headers: ArrayList<Pair<String, String>>
        ): c9_2 {
            // The headers are copied first, so the list that is later read belongs to this method.
            var headers = list_headers
            var connection: java.net.HttpURLConnection? = null
            var ins: InputStream? = null
            val result = c9_2()
            try {
                val tmph = ArrayList<Pair<String, String>>()
                tmph.addAll(headers)
                headers = tmph

                // InvalidParameterException is not an IOException, so it escapes the catch below.
                // The finally block then runs with a null connection and stream.
                if (postUrl == null || postUrl.isEmpty() || postData == null || postData.isEmpty()) {
                    throw InvalidParameterException("not valid params")
                }
                val url: java.net.URL = java.net.URL(postUrl)
                connection = url.openConnection() as java.net.HttpURLConnection
                // Both connecting and reading are limited to 15 seconds.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.requestMethod = "POST"
                connection.applyRequestHeaders(headers)
                val bodyData = postData.toByteArray(Charsets.UTF_8)
                // Content-Length counts UTF-8 bytes, not characters: a body of "é" gives 2.
                connection.setRequestProperty("Content-Length", bodyData.size.toString())

                connection.writeRequestBody(bodyData)
                // For error statuses, getInputStream throws an IOException. The catch below then
                // reads the status code.
                ins = connection.inputStream
                result.b = connection.responseCode
                ins?.let { `in` ->
                    val baos = ByteArrayOutputStream()
                    // Copies the body in chunks of up to 8192 bytes until read returns -1.
                    val bytes = ByteArray(8192)
                    var nRead: Int
                    while (`in`.read(bytes, 0, bytes.size).also { nRead = it } != -1) {
                        baos.write(bytes, 0, nRead)
                    }
                    baos.flush()
                    result.a = baos.toByteArray()
                }
            } catch (e: IOException) {
                // A null connection means the failure came before openConnection returned, for
                // example a malformed URL, so there is no status code to check.
                if (connection == null) {
                    throw e
                } else {
                    result.b = connection.responseCode
                    // A status below 400 rethrows the failure. A status of 400 or more is only
                    // logged, and the result is returned with b set and a left unset.
                    if (result.b < 400) {
                        throw e
                    } else {
                        Log.d("ISHttpService", "Failed post to $postUrl StatusCode: ${result.b}")
                    }
                }
            } finally {
                // Runs on success and on failure. The status code in the catch is read before the
                // connection is disconnected.
                ins?.close()
                connection?.disconnect()
            }
            return result
        }

        @JvmStatic
        fun HttpURLConnection.applyRequestHeaders(headers: ArrayList<Pair<String, String>>) {
            // Each pair is sent as name=first and value=second. setRequestProperty replaces an
            // earlier value, so when keys repeat, the last pair wins.
            for (qa in headers) {
                this.setRequestProperty(qa.first, qa.second)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun HttpURLConnection.writeRequestBody(body: ByteArray) {
            // doOutput must be set before outputStream is requested, or the body cannot be
            // written. The stream is closed even if the write throws.
            doOutput = true
            val outputStream = java.io.DataOutputStream(this.outputStream)
            try {
                outputStream.write(body)
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        }
    }

    /**
     * The overrides a through d return empty lists, and e accepts every member, so this
     * implementation adds and filters nothing.
     */
    override fun a(
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
    ): Collection<*> {
        return emptyList<Any>()
    }

    override fun b(
        name: kotlin.reflect.jvm.internal.impl.name.g,
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
    ): Collection<*> {
        return emptyList<Any>()
    }

    override fun c(
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
    ): Collection<*> {
        return emptyList<Any>()
    }

    override fun d(
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
    ): Collection<*> {
        return emptyList<Any>()
    }

    override fun e(
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2,
        member: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.p
    ): Boolean {
        return true
    }

    /**
     * Returns early if the dispatcher h, the context a or the dispatcher's executor a() is null.
     * When flag g is false, the event always goes to x0.i_2.a.
     */
    public fun dispatchEvent(data: i1.a) {
        var dispatcher = x0.i_2.b().h
        if (dispatcher == null || x0.i_2.b().a == null || dispatcher.a() == null) return
        if (x0.i_2.b().g) {
            var canSend: Boolean =
                canDispatchInMainProcess(x0.i_2.b().a, dispatcher)
            c0_2.l("dispatchEvent mainProcess:${canSend}")
            if (canSend) {
                x0.i_2.b().javaClass
                x0.i_2.a(data)
            } else {
                c0_2.l("sub thread dispatch:${isMainThread()}")
                // On the main thread, the work is posted to the dispatcher's executor wrapped in
                // x0.c_2. Off it, the provider call runs in place. For example, with d() of 1, n()
                // false and a background thread, dispatchEventLog gets type 1.
                if (isMainThread()) {
                    dispatcher.a().execute(
                        x0.c_2(
                            this,
                            data, dispatcher, 0
                        )
                    )
                } else {
                    dispatchEventLog(data, dispatcher.d())
                }
            }
        } else {
            x0.i_2.b().javaClass
            x0.i_2.a(data)
        }
    }

    public fun wrapJavaElement(javaElement: qb.j_2): nb.g {
        // A javaElement that is not an l_2 throws ClassCastException here.
        return nb.g(javaElement as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.l_2)
    }

    fun lookupHost(hostname: String): List<*> {
        try {
            try {
                // The address array from getAllByName is passed to p.L1.
                return kotlin.collections.p.L1(InetAddress.getAllByName(hostname))
            } catch (e: NullPointerException) {
                // A NullPointerException from the system lookup is turned into an
                // UnknownHostException, with the original kept as its cause. The outer catch
                // rethrows every Throwable unchanged.
                val unknownHostException =
                    UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                unknownHostException.initCause(e)
                throw unknownHostException
            }
        } catch (t: Throwable) {
            throw t
        }
    }

    /**
     * The arguments are neither stored nor read, so the result matches the no-argument
     * constructor.
     */
    constructor(list: ArrayList<*>?, item: j1.a?, index: Int, time: Long) : this()

    constructor(config: z2.c_2, index: Int, item: p3.a?, time: Long, ratio: Double) : this() {
        throw NullPointerException()
    }
}
