/*
 * Draws one edge of a Material shape as a straight line with a circular notch cut around a
 * floating button, for use as an EdgeTreatment. The init block converts the four dp sizes to
 * pixels once, and getEdgePath reads those pixel fields each time the shape is drawn. The notch is
 * built from three arcs: a small rounded corner on each side, joined by an arc of the cradle
 * circle. The interpolation value scales the corner radius and the notch depth, so the cutout can
 * grow or fade out.
 */
package com.app.simple.utils

import android.content.res.Resources
import android.util.TypedValue
import androidx.appcompat.graphics.drawable.ListPrefsOutline
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.EdgeTreatment
import java.nio.charset.Charset
import kotlin.math.atan
import kotlin.math.sqrt

class CutoutCircleEdgeTreatment(
    resources: Resources, fabDiameter: Float, fabMargin: Float, roundedCornerRadius: Float,
    cradleVerticalOffset: Float
) : EdgeTreatment() {
    private val fabDiameter: Float
    private val fabMargin: Float
    private val roundedCornerRadius: Float
    private val cradleVerticalOffset: Float
    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {

        // If the FAB diameter is 0 then draw edge without cutout.
        if (fabDiameter == 0.0f) {
            shapePath.lineTo(length, 0f)
            return
        }
        // The cradle circle is the button plus its margin on every side: a diameter of 56 and a
        // margin of 5 give a radius of (10 + 56) / 2 = 33.
        val fabCradleRadius = (fabMargin * 2f + fabDiameter) / 2f
        val cornerRadius = interpolation * roundedCornerRadius
        val middle = center + 0.0f
        val verticalOffset: Float = ListPrefsOutline.subtractMultiplyAdd(
            1.0f,
            interpolation,
            fabCradleRadius,
            cradleVerticalOffset * interpolation
        )
        val cradlePercentage = verticalOffset / fabCradleRadius
        // Once the vertical offset reaches the cradle radius, the circle no longer dips below the
        // edge, so no cutout is drawn. Below that point, offset + cornerRadius stays smaller than
        // radius + cornerRadius, which keeps the square root below from going negative.
        if (1.0f <= cradlePercentage) { // Draw straight line.
            shapePath.lineTo(length, 0f)
            return
        }
        val outerDistance = fabCradleRadius + cornerRadius
        val innerDistance = verticalOffset + cornerRadius
        // This is the horizontal distance from the middle to each corner arc's centre. With radius
        // 33, corner radius 4 and offset 0, it is sqrt(37² − 4²) ≈ 36.78.
        val cornerOffsetX = sqrt(outerDistance * outerDistance - innerDistance * innerDistance)
        val leftRCorner = middle - cornerOffsetX
        val rightRCorner = middle + cornerOffsetX
        val angleMiddle = Math.toDegrees(atan((cornerOffsetX / innerDistance).toDouble())).toFloat()
        // With the numbers above, angleMiddle ≈ atan(36.78 / 4) ≈ 83.8°, so angleShift ≈ 6.2°. The
        // cradle arc then starts at 180 + 6.2 = 186.2° and sweeps 180 − 12.4 = 167.6°, and each
        // corner arc sweeps −83.8°.
        val angleShift = 90.0f - angleMiddle + 0.0f
        shapePath.lineTo(leftRCorner, 0f)
        val cornerTop = -cornerRadius * 2.0f
        val cornerSweep = -angleMiddle
        // Draw the leftRCorner.
        shapePath.addArc(
            leftRCorner - cornerRadius,
            cornerTop,
            leftRCorner + cornerRadius,
            0f,
            -ANGLE_UP.toFloat(),
            cornerSweep
        )
        // Draw inner circle.
        shapePath.addArc(
            middle - fabCradleRadius,
            -fabCradleRadius + verticalOffset,
            middle + fabCradleRadius,
            fabCradleRadius + verticalOffset,
            ANGLE_LEFT + angleShift,
            ARC_HALF - 2 * angleShift
        )
        // Draw the rightRCorner.
        shapePath.addArc(
            rightRCorner - cornerRadius,
            cornerTop,
            rightRCorner + cornerRadius,
            0f,
            angleMiddle - ANGLE_UP,
            cornerSweep
        )
        shapePath.lineTo(length, 0f)
    }

    companion object {
        private const val ARC_HALF = 180
        private const val ARC_QUARTER = 90
        private const val ANGLE_LEFT = ARC_HALF
        private const val ANGLE_UP = ARC_HALF + ARC_QUARTER

        @JvmStatic
        fun stringDecrypt(encryptedString: String, method: Int): String {
            var decrypted = ""
            try {
                val bytes = ByteArray(encryptedString.length / 2)
                val chars = encryptedString.toCharArray()
                for (i in bytes.indices) {
                    bytes[i] = (
                            "".indexOf(chars[i * 2]) shl 4 or
                                    "".indexOf(chars[i * 2 + 1])
                            ).toByte()
                }
                val c = (method xor 0x27).toByte()
                bytes[0] = (bytes[0].toInt() xor 0x66).toByte()
                // Each byte is chained with the previously decoded one.
                for (i in 1 until bytes.size) {
                    bytes[i] = (bytes[i - 1].toInt() xor bytes[i].toInt() xor c.toInt()).toByte()
                }
                decrypted = String(bytes, Charset.forName(""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return decrypted
        }
    }

    /**
     * Each dp argument is converted to pixels with the current display density, so all the drawing
     * math above works in pixels; these fields are assigned only here.
     */
    init {
        this.fabDiameter = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            fabDiameter,
            resources.displayMetrics
        )
        this.fabMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            fabMargin,
            resources.displayMetrics
        )
        this.roundedCornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            roundedCornerRadius,
            resources.displayMetrics
        )
        this.cradleVerticalOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cradleVerticalOffset,
            resources.displayMetrics
        )
    }
}
