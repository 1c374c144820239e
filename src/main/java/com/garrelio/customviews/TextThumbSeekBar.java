/*
 * Draws the current progress value as centered text on the SeekBar's thumb, after the framework
 * has drawn the bar itself.
 */
package com.garrelio.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar that writes its progress as text on its thumb. */
public class TextThumbSeekBar extends SeekBar {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextThumbSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Ten scaled pixels, so the label follows the user's font-size setting.
		textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect thumb = getThumb().getBounds();
		// The thumb bounds are relative to the padded track, so the padding is added and the thumb
		// offset removed; the text baseline sits at the thumb's bottom edge.
		canvas.drawText(String.valueOf(getProgress()), getPaddingLeft() - getThumbOffset() + thumb.exactCenterX(),
				getPaddingTop() + thumb.bottom, textPaint);
	}
}
