/*
 * Collects unrelated top-level helpers for the media code: range and collection extensions,
 * coroutine exception routing, OkHttp response checks and copying, Kotlin type inspection, RTP
 * data specs, span handling, enum resolution and texture coordinates. getKeyBytes reads and fills
 * the keyBytes cache. hasRealBody and hasNonEmptyBody call each other to follow type parameters to
 * their upper bounds. getTextureCoords builds on the four rotation arrays and flipCoord.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import app.holder.MediaHolder
import java.io.IOException
import java.math.BigInteger
import java.util.AbstractCollection
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.KeyConstants
import okhttp3.Response
import okhttp3.internal.UnreadableResponseBody

/**
 * Returns receiver up to end, exclusive: 2 with end 5 gives 2..4. Int.MIN_VALUE is checked first
 * because end - 1 would wrap to Int.MAX_VALUE.
 */
fun Int.intRangeUntil(end: Int): IntRange {
    return if (end <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, end - 1)
}

/**
 * Lists are read by index; other iterables are walked to the end, and an empty one throws on the
 * first next() call.
 */
fun <T> Iterable<T>.lastOf(): T {
    if (this is List) {
        if (isEmpty()) {
            throw NoSuchElementException()
        }
        return this[size - 1]
    }
    val iterator = iterator()
    var last: T
    do {
        last = iterator.next()
    } while (iterator.hasNext())
    return last
}

/**
 * Returns the first element in iteration order, or default when the collection is empty.
 */
fun AbstractCollection<*>.firstOrDefault(default: String): Any? {
    val iterator = iterator()
    return if (iterator.hasNext()) iterator.next() else default
}

/**
 * A CoroutineExceptionHandler in the context takes the exception and ends processing; without one,
 * handleCoroutineExceptionImpl receives it.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // The exception handler itself failed
        handleCoroutineExceptionImpl(context, if (exception !== t) {
            // If the handler threw a different exception, the original is attached as suppressed
            // so neither is lost; if it rethrew the same object, that object passes on unchanged.
            RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                addSuppressed(exception)
            }
        } else exception)
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * Uses the given magnitude but keeps the sign of the receiver's step, so the direction is
 * unchanged.
 */
fun IntRange.stepBy(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    val actualStep = if (this.step > 0) step else -step
    return IntProgression.fromClosedRange(first, last, actualStep)
}

/**
 * Copies every field through newBuilder but swaps the body for an UnreadableResponseBody with the
 * original content type and length.
 */
fun copyResponse(response: Response): Response {
    val body = response.body
    return response.newBuilder()
        .body(UnreadableResponseBody(body.contentType(), body.contentLength()))
        .build()
}

/**
 * True for an inline class other than Result, or for a type parameter whose representative upper
 * bound passes this check.
 */
fun KotlinType.hasRealBody(): Boolean {
    val descriptor = constructor.declarationDescriptor
    return (descriptor != null && InlineClassesUtilsKt.isInlineClass(descriptor) &&
        DescriptorUtilsKt.getFqNameSafe(descriptor as ClassDescriptor) != StandardNames.RESULT_FQ_NAME) || hasNonEmptyBody()
}

fun createRtpDataSpec(port: Int): DataSpec {
    val url = Util.formatInvariant("%s:%d", "rtp://0.0.0.0", port)
    return DataSpec(Uri.parse(url), 0L, -1L)
}

/**
 * Same-class spans covering exactly start..end with exclusive flags are removed first, so repeated
 * calls leave one span.
 */
fun SpannableStringBuilder.setExclusiveSpan(what: Any, start: Int, end: Int) {
    getSpans(start, end, what.javaClass).forEach {
        if (getSpanStart(it) == start && getSpanEnd(it) == end && getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            removeSpan(it)
        }
    }
    setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Later calls return the same cached array, so writing to it changes what every caller gets.
 */
fun getKeyBytes(): ByteArray {
    val bytes = keyBytes
    if (bytes != null) {
        return bytes
    }
    // Computed once by modular exponentiation, then cached
    return BigInteger(KeyConstants.Base).modPow(
            BigInteger(KeyConstants.Exponent), BigInteger(KeyConstants.Modulus)
        ).toByteArray().also { keyBytes = it }
}

/**
 * Passing false loads the class without running static initializers; only ClassNotFoundException
 * becomes null.
 */
fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
    return try {
        Class.forName(fqName, /* initialize= */ false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}

fun KotlinType.hasNonEmptyBody(): Boolean {
    // Non-type-parameter types give false, which ends the recursion with hasRealBody.
    val descriptor = constructor.declarationDescriptor as? TypeParameterDescriptor ?: return false
    return TypeUtilsKt.getRepresentativeUpperBound(descriptor).hasRealBody()
}

/**
 * A CompletedExceptionally becomes a failure holding its cause; any other value, null included,
 * becomes a success.
 */
fun Any?.unwrapDeferred(): Result<Any?> {
    return if (this is CompletedExceptionally) Result.failure(cause) else Result.success(this)
}

/**
 * Calls are serialized; each one creates a new MediaHolder and runs MediaInit.init on it.
 */
@Synchronized
fun getInstance(context: Context): MediaHolder {
    val mediaHolder = MediaHolder()
    MediaInit.init(context, mediaHolder)
    return mediaHolder
}

/**
 * Without resolveDisappearingToCurrent, the result is the lone element of availableValues plus
 * newValue: available {A} with newValue A gives A, with B gives null.
 */
fun resolveEnumValue(
    availableValues: Set<Enum<*>>,
    currentValue: Enum<*>,
    otherValue: Enum<*>,
    newValue: Any?,
    resolveDisappearingToCurrent: Boolean
): Any? {
    // The fallback is currentValue if available, else otherValue, else null. Asking for otherValue
    // while currentValue is available yields null; otherwise a non-null newValue wins.
    return if (resolveDisappearingToCurrent) {
        val currentValueAvailable = if (availableValues.contains(currentValue)) currentValue else
            if (availableValues.contains(otherValue)) otherValue else null
        if (currentValueAvailable == currentValue && newValue == otherValue) null else newValue ?: currentValueAvailable
    } else {
        // Only a single value shared by the whole set survives
        (if (newValue != null) (availableValues + newValue).toSet() else availableValues).singleOrNull()
    }
}

@Throws(IOException::class)
fun Appendable.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A transform overrides type handling; null matches CharSequence? and goes through that
    // overload.
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

@JvmField
val textureCoordsRotate0 = floatArrayOf(
    0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f
)

@JvmField
val textureCoordsRotate90 = floatArrayOf(
    1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f
)

@JvmField
val textureCoordsRotate180 = floatArrayOf(
    1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f
)

@JvmField
val textureCoordsRotate270 = floatArrayOf(
    0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f
)

/**
 * Receiver minus one selects the array: 2 gives 90, 3 gives 180, 4 gives 270, any other non-zero
 * value gives 0.
 */
fun Int.getTextureCoords(flipX: Boolean, flipY: Boolean): FloatArray {
    // Rotation values start at 1; 0 is rejected
    if (this == 0) {
        throw NullPointerException()
    }
    var coords = when (this - 1) {
        1 -> textureCoordsRotate90
        2 -> textureCoordsRotate180
        3 -> textureCoordsRotate270
        else -> textureCoordsRotate0
    }

    // Each array holds four (x, y) pairs; flipping X rewrites the even indices into a new array.
    if (flipX) {
        coords = floatArrayOf(
            flipCoord(coords[0]), coords[1], flipCoord(coords[2]), coords[3],
            flipCoord(coords[4]), coords[5], flipCoord(coords[6]), coords[7]
        )
    }

    // Without any flip the shared constant array itself is returned, so callers must not write
    // into it.
    return if (flipY) {
        floatArrayOf(
            coords[0], flipCoord(coords[1]), coords[2], flipCoord(coords[3]),
            coords[4], flipCoord(coords[5]), coords[6], flipCoord(coords[7])
        )
    } else coords
}

/**
 * Adding 0.5 before truncating rounds: 10.3 dp at density 2.0 gives 21.1, then 21. A null context
 * yields 0.
 */
fun dpToPx(context: Context?, value: Float): Int {
    return context?.let {
        (value * it.resources.displayMetrics.density + 0.5f).toInt()
    } ?: 0
}

/**
 * Maps 0 to 1 and every other value to 0, swapping the 0 and 1 entries.
 */
fun flipCoord(coordinate: Float): Float {
    return if (coordinate == 0f) 1f else 0f
}

/**
 * A null response passes all three checks; name only labels the failure message.
 */
fun checkResponses(name: String, response: Response?) {
    require(response?.networkResponse == null) { "$name.networkResponse != null" }
    require(response?.cacheResponse == null) { "$name.cacheResponse != null" }
    require(response?.priorResponse == null) { "$name.priorResponse != null" }
}

@JvmField
var byteData: ByteArray? = null

/**
 * Filled by getKeyBytes on first use.
 */
@JvmField
var keyBytes: ByteArray? = null
