// Stand-in for the Banner library 1.x (com.youth.banner, not served here): a ViewPager that shows
// one page per image through the given ImageLoader, moves on every delayTime ms while auto play is
// on (wrapping from the last page to the first), reports a tap with the page position, and shows
// a row of dots for the CIRCLE_INDICATOR style.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean playing;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // Wraps by scrolling back across every page to the first, where Banner 1.x loops
                // seamlessly by padding the pages with copies of the last and first.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // Throws here; Banner 1.x only logs a transformer it cannot create and carries on
            // without one.
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Builds the pages and dots from the settings above; call it last. */
    public Banner start() {
        pager.setAdapter(new Pages());
        buildDots();
        markDot(0);
        if (autoPlay) startAutoPlay();
        return this;
    }

    /**
     * Touching the pager does not pause this timer here, while Banner 1.x stops auto play on touch
     * down and restarts it on release.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        handler.postDelayed(advance, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) startAutoPlay();
    }

    private void buildDots() {
        dots.removeAllViews();
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | indicatorGravity;
        dots.setLayoutParams(lp);
        dots.setVisibility(style == BannerConfig.CIRCLE_INDICATOR && images.size() > 1 ? VISIBLE : GONE);
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(size, size);
            dlp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, dlp);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = (GradientDrawable) dots.getChildAt(i).getBackground();
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), page);
            page.setOnClickListener(v -> {
                if (bannerListener != null) bannerListener.OnBannerClick(position);
            });
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
