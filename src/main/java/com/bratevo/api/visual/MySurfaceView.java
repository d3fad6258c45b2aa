/*
 * Draws a word cloud for the dictionary that WordCloudActivity holds in its static field. onDraw
 * fills the view with white and finds the smallest and largest count among the entries. It then
 * draws each word in black at a random position, with a text size scaled linearly between
 * MIN_TEXT_SIZE and MAX_TEXT_SIZE by its count. Because positions are random, each redraw lays the
 * words out differently.
 */
package com.bratevo.api.visual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Iterator;
import java.util.Map;

/**
 * Test Surface view
 */
class MySurfaceView extends SurfaceView {
	public static final String tag = "MySurfaceView";

	public static void main(String args[]) {
	}

	public MySurfaceView(Context context) {
		super(context);
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private static final float MIN_TEXT_SIZE = 10;
	private static final float MAX_TEXT_SIZE = 50;
	
	@Override
	protected void onDraw(Canvas canvas) {
		Log.i(tag, "pintado: canvas");
		
		// limpiar la pantalla
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPaint(paint);
		// y pasarlo a negro 
		paint.setColor(Color.BLACK);
		
		int x = this.getWidth();
		int y = this.getHeight();
		
		Map<String, Integer> elements = WordCloudActivity.dictionary.getElements();
		Iterator<Map.Entry<String, Integer>> it = elements.entrySet().iterator();

		// The first entry's count replaces both start values, so the loop ends with the real
		// minimum and maximum counts.
		float minLista = 99999;
		float maxLista = -1;
		
		// mirar el mínimo y el máximo para poder sacar bien la relación
		while (it.hasNext()) {
			
			Map.Entry<String, Integer> pairs = it.next();
			int value = pairs.getValue();
			
			if(value < minLista) {
				minLista = value;
			}
			if(value > maxLista) {
				maxLista = value;
			}
		}
		
		it = elements.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Integer> pairs = it.next();
			String key = pairs.getKey();
			// Example with min 2 and max 10: a count of 10 gives 10 + 40*8/9, about 45.6, floored
			// to 45, and a count of 2 gives 10. The added 1 keeps the divisor above zero when all
			// counts are equal, which makes every word size 10.
			float tamanioTexto = MIN_TEXT_SIZE + (MAX_TEXT_SIZE - MIN_TEXT_SIZE) * (pairs.getValue() - minLista) / (1.0f + maxLista - minLista);
			int iTamanioTexto = (int)(Math.floor(tamanioTexto));
			paint.setTextSize(iTamanioTexto);
			// x is scaled by 0.95 so that a word starts within 95% of the width; y is the text
			// baseline and can fall anywhere in the height.
			canvas.drawText(key, (int)(Math.random()*x*0.95), (int)(Math.random()*y), paint);
		}
		
	}

}
