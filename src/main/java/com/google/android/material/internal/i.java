package com.google.android.material.internal;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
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
 * FrameLayout that paints drawable b_4 over the strips given by the window insets in c, one strip
 * per edge, on top of its children.
 */
public class i extends FrameLayout {
    private Rect d;
    Drawable b_4;
    Rect c;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // c stays null until the first inset callback, and b_4 is null when the style gives no
        // foreground; either way only the children are drawn.
        if (this.c == null || this.b_4 == null) {
            return;
        }
        int save = canvas.save();
        // Shifting by the scroll offset keeps the strips fixed to the visible edges while the
        // content scrolls.
        canvas.translate((float) getScrollX(), (float) getScrollY());
        // Top and bottom strips span the full width. The side strips cover only the height between
        // them, so the corners are painted once. With a 1080x1920 view and c = (0, 63, 0, 126),
        // the top strip is y 0..63, the bottom is 1794..1920, and the sides span 63..1794.
        this.d.set(0, 0, width, this.c.top);
        this.b_4.setBounds(this.d);
        this.b_4.draw(canvas);
        this.d.set(0, height - this.c.bottom, width, height);
        this.b_4.setBounds(this.d);
        this.b_4.draw(canvas);
        this.d.set(0, this.c.top, this.c.left, height - this.c.bottom);
        this.b_4.setBounds(this.d);
        this.b_4.draw(canvas);
        this.d.set(width - this.c.right, this.c.top, width, height - this.c.bottom);
        this.b_4.setBounds(this.d);
        this.b_4.draw(canvas);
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
        this.d = new Rect();
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, com.google.android.material.R.styleable.ScrimInsetsFrameLayout, defStyleAttr,
                com.google.android.material.R.style.Widget_Design_ScrimInsetsFrameLayout);
        this.b_4 = array.getDrawable(com.google.android.material.R.styleable.ScrimInsetsFrameLayout_insetForeground);
        array.recycle();
        // Drawing starts disabled. The inset listener enables it only when windowInsets.hasSystemWindowInsets() holds
        // and b_4 is set.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                if (i.this.c == null) {
                    // c is created once and then reused on later inset callbacks.
                    i.this.c = new Rect();
                }
                i.this.c.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                i.this.a(windowInsets);
                boolean hasScrim = true;
                if (!windowInsets.hasSystemWindowInsets() || i.this.b_4 == null) {
                    hasScrim = false;
                }
                i.this.setWillNotDraw(!hasScrim);
                ViewCompat.postInvalidateOnAnimation(i.this);
                return windowInsets.consumeSystemWindowInsets();
            }
        });
    }

    // Hook for subclasses; the base implementation is not meant to be called.
    protected void a(WindowInsetsCompat windowInsets) {
        throw null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = this.b_4;
        if (drawable != null) {
            // While attached, the drawable's invalidations reach this view. The callback is
            // cleared on detach so the drawable stops referring to it.
            drawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = this.b_4;
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }
}
