package org.renteto.vmpm.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of images, one item per page. Items from the position given by the count on are
 * locked: they show the lock overlay and a tap on them goes to the context's click handler.
 * A tap on an unlocked item toggles it; each item's result goes to the context's
 * {@link ItemListener}. The page shown is the selected item.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private static final int SHAKE_DURATION = 300;

    protected final Context context;
    private final ViewPager pager;
    private final List<Bitmap> bitmaps;
    private int count;
    private final SparseArray<ImageItem> items = new SparseArray<>();
    private final SparseBooleanArray toggled = new SparseBooleanArray();
    private ImageItem selected;
    private SoundPagerAdapter.DurationListener durationListener;

    public ImagePagerAdapter(Context context, ViewPager pager, int count) {
        this.context = context;
        this.pager = pager;
        this.bitmaps = null;
        this.count = count;
    }

    public ImagePagerAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.pager = null;
        this.bitmaps = bitmaps;
        this.count = bitmaps.size();
    }

    public static class ImageItem {
        private final int position;
        private final View view;
        private final ImageView image;
        private final View lock;

        ImageItem(int position, View view) {
            this.position = position;
            this.view = view;
            this.image = (ImageView) view.findViewById(AppResources.Id.imageView);
            this.lock = view.findViewById(AppResources.Id.lockedView);
        }

        public ImageView getImage() {
            return image;
        }

        public int getPosition() {
            return position;
        }
    }

    protected void onItemSelected(ImageItem item) {
    }

    protected void onItemDeselected(ImageItem item) {
    }

    protected void onReset() {
    }

    protected void onItemClicked(ImageItem item, boolean on) {
    }

    protected int getImageResource(int position, boolean active) {
        return 0;
    }

    protected void bindImage(ImageView image, int resource) {
        image.setImageResource(resource);
    }

    public void setDurationListener(SoundPagerAdapter.DurationListener durationListener) {
        this.durationListener = durationListener;
    }

    public int getCurrentPageIndex() {
        return pager.getCurrentItem();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLocked(int position) {
        return position >= count;
    }

    /** Whether the item's lock overlay is hidden, i.e. the item is shown unlocked. */
    public boolean isHidden(int position) {
        ImageItem item = items.get(position);
        return item != null && item.lock.getVisibility() != View.VISIBLE;
    }

    boolean isToggled(int position) {
        return toggled.get(position);
    }

    boolean isActive(int position) {
        return selected != null && selected.position == position;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.lockable_item_layout, container, false);
        final ImageItem item = new ImageItem(position, view);
        if (bitmaps != null) {
            item.image.setImageBitmap(bitmaps.get(position));
        } else {
            bindImage(item.image, getImageResource(position, false));
            item.lock.setVisibility(isLocked(position) ? View.VISIBLE : View.GONE);
            item.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean on = !toggled.get(item.position);
                    toggled.put(item.position, on);
                    onItemClicked(item, on);
                    ((ItemListener) context).onResult(item.position, item, false);
                }
            });
            item.lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shake(item);
                    ((View.OnClickListener) context).onClick(v);
                }
            });
        }
        items.put(position, item);
        container.addView(view);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((ImageItem) object).view);
        items.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ImageItem) object).view == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        ImageItem item = (ImageItem) object;
        if (item == selected) {
            return;
        }
        if (selected != null) {
            onItemDeselected(selected);
        }
        selected = item;
        if (!isLocked(position)) {
            onItemSelected(item);
        }
    }

    /** Resets the items' state and shakes the lock off the items unlocked since they were shown. */
    @Override
    public void notifyDataSetChanged() {
        toggled.clear();
        onReset();
        for (int i = 0; i < items.size(); i++) {
            ImageItem item = items.valueAt(i);
            if (!isLocked(item.position) && !isHidden(item.position)) {
                item.lock.setVisibility(View.GONE);
                shake(item);
                ((ItemListener) context).onResult(item.position, item, true);
            }
        }
        super.notifyDataSetChanged();
    }

    private void shake(ImageItem item) {
        Animation shake = new TranslateAnimation(0, item.view.getWidth() / 20f, 0, 0);
        shake.setDuration(SHAKE_DURATION);
        shake.setInterpolator(new CycleInterpolator(3));
        item.view.startAnimation(shake);
        durationListener.onDuration(SHAKE_DURATION);
    }
}
