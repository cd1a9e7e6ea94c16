// Stand-in for the youth banner library's Banner: an auto-playing image pager with a title and dots.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images with the current image's title and one dot per image in a bar at the
 * bottom. The lists are copied when set, so the caller may reuse its own lists.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView title;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private List<Object> images;
    private List<String> titles;
    /**
     * This starts false, and delayTime starts at 0, so nothing plays until isAutoPlay(true) is
     * called, and with no delay set each page follows at once. The library defaults to auto play
     * every 2000 ms.
     */
    private boolean autoPlay;
    private int delayTime;
    private OnBannerListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        pager = new ViewPager(context);
        addView(pager);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        dots = new LinearLayout(context);
        bar.addView(title);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * The app always passes 4 (dots and title), the only style drawn here.
     */
    public void setBannerStyle(int bannerStyle) {
    }

    /**
     * These setters return void, so calls cannot be chained, unlike the library, whose setters
     * return the Banner.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = new ArrayList<Object>(images);
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = new ArrayList<String>(titles);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 6 center, 7 right: where the dots sit.
     */
    public void setIndicatorGravity(int gravity) {
        dots.setGravity(gravity == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the images set so far from the first one, then plays if asked to.
     */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            dots.addView(view, params);
        }
        select(0);
        play();
    }

    private void select(int position) {
        title.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private void play() {
        handler.removeCallbacks(next);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    /**
     * Playing stops while the banner is off the window (a scrolled-away list header or a
     * closed screen) and resumes when it is back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
