package com.google.android.material.internal;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that paints drawable insetForeground over the strips given by the window insets in
 * insets, one strip per edge, on top of its children.
 */
public class i extends FrameLayout {
    private Rect tempRect;
    Drawable insetForeground;
    Rect insets;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // insets stays null until the first inset callback, and insetForeground is null when the style
        // gives no foreground; either way only the children are drawn.
        if (this.insets == null || this.insetForeground == null) {
            return;
        }
        int save = canvas.save();
        // Shifting by the scroll offset keeps the strips fixed to the visible edges while the
        // content scrolls.
        canvas.translate(getScrollX(), getScrollY());
        // Top and bottom strips span the full width. The side strips cover only the height between
        // them, so the corners are painted once. With a 1080x1920 view and insets = (0, 63, 0, 126),
        // the top strip is y 0..63, the bottom is 1794..1920, and the sides span 63..1794.
        this.tempRect.set(0, 0, width, this.insets.top);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        this.tempRect.set(0, height - this.insets.bottom, width, height);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        this.tempRect.set(0, this.insets.top, this.insets.left, height - this.insets.bottom);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        this.tempRect.set(width - this.insets.right, this.insets.top, width, height - this.insets.bottom);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        canvas.restoreToCount(save);
    }

    public i(Context context) {
        this(context, null);
    }

    public i(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public i(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.tempRect = new Rect();
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, com.google.android.material.R.styleable.ScrimInsetsFrameLayout, defStyleAttr,
                com.google.android.material.R.style.Widget_Design_ScrimInsetsFrameLayout);
        this.insetForeground = array.getDrawable(com.google.android.material.R.styleable.ScrimInsetsFrameLayout_insetForeground);
        array.recycle();
        // Drawing starts disabled. The inset listener enables it only when windowInsets.hasSystemWindowInsets() holds
        // and insetForeground is set.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                if (i.this.insets == null) {
                    // insets is created once and then reused on later inset callbacks.
                    i.this.insets = new Rect();
                }
                i.this.insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                i.this.onInsetsChanged(windowInsets);
                boolean hasScrim = true;
                if (!windowInsets.hasSystemWindowInsets() || i.this.insetForeground == null) {
                    hasScrim = false;
                }
                i.this.setWillNotDraw(!hasScrim);
                ViewCompat.postInvalidateOnAnimation(i.this);
                return windowInsets.consumeSystemWindowInsets();
            }
        });
    }

    // Hook for subclasses; the base implementation is not meant to be called.
    protected void onInsetsChanged(WindowInsetsCompat windowInsets) {
        throw null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = this.insetForeground;
        if (drawable != null) {
            // While attached, the drawable's invalidations reach this view. The callback is
            // cleared on detach so the drawable stops referring to it.
            drawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = this.insetForeground;
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }
}
