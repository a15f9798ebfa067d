/*
 * Top-level functions that each do one platform call: build an object, cast a value, read a
 * property or write a field. Callers reach these Android types through one small function each.
 * They share no state and need no call order.
 */
package androidx.core.os

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.ImageDecoder
import android.os.OutcomeReceiver
import android.util.AttributeSet
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.ComponentDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

fun createJobWorkItem(intent: Intent): JobWorkItem = JobWorkItem(intent)

/**
 * Each as-function here casts to a nullable type: null comes back as null, while a non-null value
 * of another type throws ClassCastException.
 */
fun asImageDecoderOnHeaderDecodedListener(value: Any?): ImageDecoder.OnHeaderDecodedListener? =
	value as ImageDecoder.OnHeaderDecodedListener?

fun asOutcomeReceiver(value: Any?): OutcomeReceiver<*, *>? =
	value as OutcomeReceiver<*, *>?

fun createUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException =
	InspectionCompanion.UninitializedPropertyMapException()

fun asOnBackInvokedCallback(value: Any?): OnBackInvokedCallback? =
	value as OnBackInvokedCallback?

fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher =
		dialog.onBackInvokedDispatcher

/**
 * Changes the given Configuration in place and returns nothing.
 */
fun setColorMode(configuration: Configuration, colorMode: Int) {
	configuration.colorMode = colorMode
}

fun setLayoutInDisplayCutoutMode(
		params: WindowManager.LayoutParams,
		layoutInDisplayCutoutMode: Int,
) {
	params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
}

fun saveAttributeDataForStyleable(
		layout: CoordinatorLayout,
		context: Context,
		attrs: IntArray,
		from: AttributeSet?,
		to: TypedArray,
		defStyleAttr: Int,
		defStyleRes: Int,
	) {
	// Passes all six arguments unchanged to the layout's own method.
	layout.saveAttributeDataForStyleable(context, attrs, from, to, defStyleAttr, defStyleRes)
}
