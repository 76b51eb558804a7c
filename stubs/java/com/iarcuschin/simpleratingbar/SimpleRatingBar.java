// Stand-in for the SimpleRatingBar library's view: five stars filled up to the rating.
package com.iarcuschin.simpleratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class SimpleRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The library also lets a touch set the rating unless the bar is an indicator; this stub has
     * no touch handling.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    /**
     * The library's setRating is public and can be called directly; here only the animation sets
     * the rating.
     */
    private void setRating(float value) {
        rating = value;
        invalidate();
    }

    /** Animation builder for this bar. */
    public AnimationBuilder getAnimationBuilder() {
        return new AnimationBuilder(this);
    }

    /** Animates the rating from 0 to the builder's target. */
    public void animateRating(AnimationBuilder builder) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, builder.ratingTarget);
        animator.setDuration(builder.duration);
        animator.setInterpolator(builder.interpolator);
        animator.setRepeatCount(builder.repeatCount);
        animator.setRepeatMode(builder.repeatMode);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRating((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Five stars of 32 dp are fixed here; the library reads star count and size from view
        // attributes.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / 5f, getHeight());
        float r = size / 2;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + len * (float) Math.cos(angle);
            float y = r + len * (float) Math.sin(angle);
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFC107);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    /** Animation builder: its bar, duration in ms, interpolator, target rating, repeat count and mode. */
    public static class AnimationBuilder {
        public SimpleRatingBar ratingBar;
        public long duration;
        public Interpolator interpolator;
        public float ratingTarget;
        public int repeatCount;
        public int repeatMode;

        AnimationBuilder(SimpleRatingBar bar) {
            ratingBar = bar;
        }
    }
}
