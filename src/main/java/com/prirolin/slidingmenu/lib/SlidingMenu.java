package com.prirolin.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A menu behind the content: the content view lies above the behind (menu) view, and showing the
 * menu moves the content aside so that only the behind offset of it stays in view.
 */
public class SlidingMenu extends FrameLayout {
	/** The menu lies on the left. */
	public static final int LEFT = 0;
	/** The menu opens with a drag anywhere on the content. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	/**
	 * Told each time the menu opens or closes.
	 */
	public interface ChangeLayerListener {
		public void onDo();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private ChangeLayerListener changeLayerListener;
	private Drawable shadowDrawable;
	private int mode = LEFT;
	private int touchModeAbove;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private boolean menuShowing;
	private float downX;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		behind.setVisibility(View.INVISIBLE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public FrameLayout getContentContainer() {
		return above;
	}

	public FrameLayout getMenuContainer() {
		return behind;
	}

	public void setContent(View view, LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	public void setMenu(View view, LayoutParams params) {
		behind.removeAllViews();
		behind.addView(view, params);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setChangeLayerListener(ChangeLayerListener listener) {
		changeLayerListener = listener;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		setMenuShowing(true);
	}

	/** There is one menu; the secondary one is the same. */
	public void showSecondaryMenu() {
		showMenu();
	}

	public void showContent() {
		setMenuShowing(false);
	}

	private void setMenuShowing(boolean showing) {
		if (menuShowing == showing) {
			return;
		}
		menuShowing = showing;
		behind.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
		// While the menu shows, the strip of content left in view dims by the fade degree.
		above.setAlpha(showing ? 1f - fadeDegree : 1f);
		requestLayout();
		invalidate();
		if (changeLayerListener != null) {
			changeLayerListener.onDo();
		}
	}

	private int contentLeft() {
		if (!menuShowing) {
			return 0;
		}
		int shift = Math.max(getWidth() - behindOffset, 0);
		return mode == LEFT ? shift : -shift;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		int behindWidth = Math.max(width - behindOffset, 0);
		int behindLeft = mode == LEFT ? 0 : width - behindWidth;
		behind.layout(behindLeft, 0, behindLeft + behindWidth, height);
		int x = contentLeft();
		above.layout(x, 0, x + width, height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(width - behindOffset, 0), MeasureSpec.EXACTLY), exactHeight);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadowDrawable != null) {
			int x = above.getLeft();
			shadowDrawable.setBounds(x - shadowWidth, 0, x, getHeight());
			shadowDrawable.draw(canvas);
		}
	}

	/**
	 * A tap on the content while the menu shows closes it; with TOUCHMODE_FULLSCREEN a sideways
	 * drag on the content opens or closes the menu.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean onContent = ev.getX() >= above.getLeft() && ev.getX() < above.getRight();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return menuShowing && onContent;
		case MotionEvent.ACTION_MOVE:
			return touchModeAbove == TOUCHMODE_FULLSCREEN && Math.abs(ev.getX() - downX) > touchSlop;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				setMenuShowing(mode == LEFT ? dx > 0 : dx < 0);
			} else {
				showContent();
			}
		}
		return true;
	}
}
