/*
 * Stand-in for the SpeedometerGauge view of the cardiomood android-speedometer library, which no
 * registry serves: a half-dial with coloured ranges, ticks labelled by the LabelConverter, and a
 * needle that moves to the speed given. Only the members that the app calls.
 */
package com.cardiomood.android.controls.gauge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpeedometerGauge extends View {

    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    private final List<double[]> ranges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double maxSpeed = 100;
    private double speed;
    private double majorTickStep = 20;
    private int minorTicks = 1;
    private int labelTextSize = 12;
    private LabelConverter labelConverter;
    private ValueAnimator animator;

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    public void setMinorTicks(int minorTicks) {
        this.minorTicks = minorTicks;
        invalidate();
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public void addColoredRange(double begin, double end, int color) {
        ranges.add(new double[] {begin, end, color});
        invalidate();
    }

    public double getSpeed() {
        return speed;
    }

    /** Moves the needle to the given speed over duration ms, after delay ms. */
    public void setSpeed(double target, long duration, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat((float) speed, (float) Math.min(Math.max(target, 0), maxSpeed));
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> {
            speed = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float angleOf(double value) {
        return (float) (180 + 180 * value / maxSpeed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.9f;
        float r = Math.min(cx, cy) * 0.9f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 10);
        for (double[] range : ranges) {
            paint.setColor((int) range[2]);
            canvas.drawArc(oval, angleOf(range[0]), angleOf(range[1]) - angleOf(range[0]), false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        double step = majorTickStep / (minorTicks + 1);
        for (int i = 0; i * step <= maxSpeed; i++) {
            double value = i * step;
            double a = Math.toRadians(angleOf(value));
            boolean major = i % (minorTicks + 1) == 0;
            float inner = r * (major ? 0.8f : 0.87f);
            canvas.drawLine(cx + inner * (float) Math.cos(a), cy + inner * (float) Math.sin(a),
                    cx + r * 0.95f * (float) Math.cos(a), cy + r * 0.95f * (float) Math.sin(a), paint);
            if (major && labelConverter != null) {
                float lr = r * 0.68f;
                canvas.drawText(labelConverter.getLabelFor(value, maxSpeed),
                        cx + lr * (float) Math.cos(a), cy + lr * (float) Math.sin(a), paint);
            }
        }
        double a = Math.toRadians(angleOf(speed));
        paint.setStrokeWidth(r / 30);
        canvas.drawLine(cx, cy, cx + r * 0.75f * (float) Math.cos(a), cy + r * 0.75f * (float) Math.sin(a), paint);
    }
}
