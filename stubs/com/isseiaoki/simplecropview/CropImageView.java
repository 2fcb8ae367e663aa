// Small working replacement of the SimpleCropView crop view: a fixed crop frame of the mode's ratio, centred
// and as large as the image allows (no dragging); getCroppedBitmap cuts it out, masked to a circle in CIRCLE mode.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * Only four modes exist here; SimpleCropView also offers others, such as FIT_IMAGE and
     * RATIO_16_9.
     */
    public enum CropMode { RATIO_3_4, SQUARE, FREE, CIRCLE }

    private Bitmap source;
    private CropMode mode = CropMode.FREE;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        invalidate();
    }

    // The largest frame of the mode's width:height ratio centred in the source bitmap, in bitmap pixels.
    private Rect cropFrame() {
        int w = source.getWidth(), h = source.getHeight();
        if (mode == CropMode.FREE) {
            return new Rect(0, 0, w, h);
        }
        int rw = mode == CropMode.RATIO_3_4 ? 3 : 1, rh = mode == CropMode.RATIO_3_4 ? 4 : 1;
        // For a 400x300 bitmap in RATIO_3_4, fw = min(400, 300*3/4) = 225, fh = min(300, 225*4/3)
        // = 300, left = 87 and top = 0; the library instead lets the user move and resize this
        // frame.
        int fw = Math.max(1, Math.min(w, h * rw / rh));
        int fh = Math.max(1, Math.min(h, fw * rh / rw));
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect f = cropFrame();
        Bitmap crop = Bitmap.createBitmap(source, f.left, f.top, f.width(), f.height());
        if (mode != CropMode.CIRCLE) {
            return crop;
        }
        Bitmap out = Bitmap.createBitmap(f.width(), f.height(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawOval(new RectF(0, 0, f.width(), f.height()), paint);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (source == null || d == null) {
            return;
        }
        // The drawable may be density-scaled from the bitmap; bring the frame into drawable units first.
        float sx = d.getIntrinsicWidth() / (float) source.getWidth();
        float sy = d.getIntrinsicHeight() / (float) source.getHeight();
        Rect f = cropFrame();
        RectF frame = new RectF(f.left * sx, f.top * sy, f.right * sx, f.bottom * sy);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (mode == CropMode.CIRCLE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }
}
