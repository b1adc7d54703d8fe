/*
 * Draws one of five small icon shapes, chosen by an integer shape type, on a square view whose
 * side comes from a size given in dp. setShapeType, setColor and setSize must be called before
 * layout and drawing. onMeasure uses the stored pixel size for both dimensions, and onDraw
 * dispatches on the shape type to a drawing method that scales its figure from the view's width
 * and height. Types 1 and 2 also get a one-time 6-pixel margin on every side, which enlarges the
 * measured size. Drawing errors are reported to ErrorReporter rather than thrown.
 */
package io.draveza.service.main.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import io.draveza.service.main.capture.ErrorReporter;

public class CustomView extends View {

    /**
     * Selects the figure in onDraw: 0 is a filled star, 1 a plus on a white shadowed disc, 2 a
     * cross on a white shadowed disc, 3 a dot and bar on a coloured disc, and 4 a small plus on a
     * coloured disc. Any other value draws nothing.
     */
    private int shapeType;
    private Paint paint;

    /**
     * Side length in pixels, used for both measured dimensions; it stays zero until setSize is
     * called.
     */
    private int size;
    private DisplayMetrics displayMetrics;

    /**
     * Guards applyMargins so the margins and the size increase are applied once, even though
     * onMeasure runs many times.
     */
    private boolean sizeApplied = false;

    public CustomView(Context c) {
        super(c);
        initPaint();
    }

    private void initPaint() {
        try {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Style.STROKE);
            displayMetrics = getContext().getResources().getDisplayMetrics();
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // for shadow
        } catch (Exception e) {
            ErrorReporter.reportException("CustomView init", e);
        }
    }

    private void applyMargins() {
        try {
            if(!sizeApplied && getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                int margin = 6;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                marginLayoutParams.setMargins(margin, margin, margin, margin);
                // Grows the size by both margins, so a 30 dp icon at density 2 goes from 60 px to
                // 72 px. requestLayout then remeasures with the new size.
                size += margin * 2;
                requestLayout();
                sizeApplied = true;
            }
        } catch (Exception ignored) {}
    }

    private void setCloseView(Canvas c) {
        try {
            float mx = (float) (getWidth() / 2);
            float my = (float) (getHeight() / 2);

            paint.setStrokeWidth(18f);
            paint.setStyle(Style.STROKE);
            paint.setStyle(Style.FILL);

            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.WHITE);
            circlePaint.setStyle(Style.FILL);
            circlePaint.setStrokeWidth(2f);
            circlePaint.setShadowLayer(12, 0, 0, Color.parseColor("#88000000"));
            // The disc radius is mx - 8, which leaves an 8-pixel ring inside the view edge where
            // the 12-pixel shadow blur can draw.
            c.drawCircle(mx, my, mx - 8, circlePaint);

            // The cross spans 65% to 135% of the center on each axis. In a 72 px view with center
            // 36, the lines run from (23.4, 23.4) to (48.6, 48.6) and from (48.6, 23.4) to (23.4,
            // 48.6), using the colour from setColor at stroke width 18.
            float x1 = mx * 0.65f;
            float y1 = my * 0.65f;
            float x2 = mx * 1.35f;
            float y2 = my * 1.35f;
            c.drawLine(x1, y1, x2, y2, paint);
            c.drawLine(x2, y1, x1, y2, paint);

        } catch (Exception e) {
            ErrorReporter.reportException("setCloseView", e);
        }
    }

    private void setInfoView(Canvas c) {
        try {
            float mx = (float) (getWidth() / 2);
            float my = (float) (getHeight() / 2);

            Paint p2 = new Paint();
            p2.setStrokeWidth(12f);
            p2.setStyle(Style.STROKE);
            p2.setStyle(Style.FILL);
            p2.setColor(Color.WHITE);

            // p3 is the same object as the paint field, so the style and stroke width set here
            // persist into later draws that reuse paint.
            Paint p3 = paint;
            p3.setStyle(Style.FILL);
            p3.setStrokeWidth(2f);

            c.drawCircle(mx, my, mx, p3);

            float x3 = mx;
            // The dot sits at half the center height with a radius of a tenth of the half-width.
            // The bar runs from 0.8 to 1.625 of the center height. Both are white over the disc
            // drawn in the setColor colour.
            float y3 = my * 0.5f;
            c.drawCircle(x3, y3, mx / 10, p2);

            float x1 = mx;
            float y1 = my * 0.8f;
            float x2 = mx;
            float y2 = my * 1.625f;
            c.drawLine(x1, y1, x2, y2, p2);
        } catch (Exception e) {
            ErrorReporter.reportException("setInfoView", e);
        }
    }

    private void setPlusView(Canvas c) {
        try {
            float mx = (float) (getWidth() / 2);
            float my = (float) (getHeight() / 2);

            paint.setStrokeWidth(18f);
            paint.setStyle(Style.STROKE);
            paint.setStyle(Style.FILL);

            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.WHITE);
            circlePaint.setStyle(Style.FILL);
            circlePaint.setStrokeWidth(2f);
            circlePaint.setShadowLayer(12, 0, 0, Color.parseColor("#88000000"));
            circlePaint.setAntiAlias(true);
            c.drawCircle(mx, my, mx - 8, circlePaint);

            c.drawLine(mx, my * 0.5F, mx, my * 1.5F, paint);
            c.drawLine(my * 0.5F, mx, my * 1.5F, mx, paint);
        } catch (Exception e) {
            ErrorReporter.reportException("setPlusView", e);
        }
    }

    private void setStarView(Canvas c) {
        try {
            float mx = (float) (getWidth() / 2);
            // The star is laid out in a square whose side mi is the smaller of width and height.
            // mF shifts it horizontally so it stays centered when the view is wider than it is
            // tall.
            float mi = (float) (Math.min(getWidth(), getHeight()));
            float ma = mi / (float) (2);
            float mF = mx - ma;

            paint.setStrokeWidth(mi / 17.0F);
            paint.setStyle(Style.STROKE);

            // 별 모양 경로
            Path p = new Path();
            p.reset();
            paint.setStyle(Style.FILL);

            // Joining the five points in this order, each vertex to the one two steps away, traces
            // a filled five-pointed star. The y values use ma alone, so in a view taller than it
            // is wide the star sits in the top square.
            p.moveTo(mF + ma * 0.5F, ma * 0.84F);
            p.lineTo(mF + ma * 1.5F, ma * 0.84F);
            p.lineTo(mF + ma * 0.68F, ma * 1.45F);
            p.lineTo(mF + ma * 1.0F, ma * 0.5F);
            p.lineTo(mF + ma * 1.32f, ma * 1.45f);
            p.lineTo(mF + ma * 0.5F, ma * 0.84f);
            p.close();
            c.drawPath(p, paint);
        } catch (Exception e) {
            ErrorReporter.reportException("setStarView", e);
        }
    }

    private void setSubPlusView(Canvas c) {
        try {
            float mx = (float) (getWidth() / 2);
            float my = (float) (getHeight() / 2);

            Paint p2 = new Paint();
            p2.setStrokeWidth(10f);
            p2.setStyle(Style.STROKE);
            p2.setStyle(Style.FILL);
            p2.setColor(Color.WHITE);

            Paint p3 = paint;
            p3.setStyle(Style.FILL);
            p3.setStrokeWidth(2f);

            c.drawCircle(mx, my, mx, p3);

            float x1 = mx;
            float y1 = my * 0.7f;
            float x2 = mx;
            float y2 = my * 1.3f;
            c.drawLine(x1, y1, x2, y2, p2);

            float x3 = my * 0.7f;
            float y3 = mx;
            float x4 =  my * 1.3f;
            float y4 = mx;
            c.drawLine(x3, y3, x4, y4, p2);
        } catch (Exception e) {
            ErrorReporter.reportException("setSubPlusView", e);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        switch (shapeType) {
            case 0:
                setStarView(c);
                break;
            case 1:
                setPlusView(c);
                break;
            case 2:
                setCloseView(c);
                break;
            case 3:
                setInfoView(c);
                break;
            case 4:
                setSubPlusView(c);
                break;
        }
        super.onDraw(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but setMeasuredDimension then overrides its result, so the
        // incoming measure specs are ignored and the view always measures size by size pixels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (shapeType == 1 || shapeType == 2 ) {
            applyMargins();
        }

        setMeasuredDimension(size, size);
    }


    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setShapeType(int type) {
        this.shapeType = type;
    }

    public void setSize(float size) {
        // Converts dp to pixels with the screen density and truncates, so 30 at density 2.75 gives
        // 82.
        this.size = (int) (size * displayMetrics.density);
    }
}
