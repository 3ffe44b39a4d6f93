/*
 * Produces a fixed 100x100 copy of any bitmap, stretched to fill the square and clipped to a
 * rounded mask.
 */
package com.vellanex.learngujaratiwriting.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageCropHelper {

	// Scales the bitmap into a 100x100 rounded mask.
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		int width = 100;
		int height = 100;
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Radii of 150 exceed half the side, so the mask is a full circle.
		canvas.drawRoundRect(rectF, 150, 150, paint);

		// SRC_IN keeps bitmap pixels only where the mask is opaque, so the mask must be drawn
		// first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap,
				new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect,
				paint);

		return output;
	}
}
