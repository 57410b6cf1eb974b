package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;

public abstract class NativeAdAdapter<NativeAd> extends RecyclerView.Adapter implements ActivityListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Long> loadTimes = new SparseArray<>();
    private final TreeMap<Integer, NativeAd> adsByPosition = new TreeMap<>();
    private final Queue<NativeAd> pendingAds = new LinkedList<>();
    protected Listener adContainer;
    protected RecyclerView.Adapter wrappedAdapter;
    protected Activity activity;
    private boolean loading = false;
    private int adFrequency = 0;
    private int firstAdPosition = adFrequency;
    private int maxAds = 50;
    private int preloadThreshold = 5;
    private int maxAdLife = 10000;
    private boolean refreshEnabled = true;
    private int loadedCount = 0;
    private int shownCount = 0;
    private NativeAdListener listener;
    private AdEventListener clickListener;
    private ViewFilter filter;
    private boolean noVideo;
    private int batchSize;
    private int threshold = 0;
    private int throttledBatchSize;
    private int lastPosition = 0;
    private long lastLoadTime = 0;

    public NativeAdAdapter(RecyclerView.Adapter wrappedAdapter, Activity activity) {
        this.wrappedAdapter = wrappedAdapter;
        this.activity = activity;

        Resources res = activity.getResources();
        noVideo = res.getBoolean(ResourceIds.IdResourceIds.native_no_video);
        adFrequency = res.getInteger(ResourceIds.IntegerResourceIds.native_freq);
        maxAds = res.getInteger(ResourceIds.IntegerResourceIds.native_max_ads);
        maxAdLife = res.getInteger(ResourceIds.IntegerResourceIds.native_max_life);
        batchSize = res.getInteger(ResourceIds.IntegerResourceIds.native_batch_size);
        throttledBatchSize = res.getInteger(ResourceIds.IntegerResourceIds.native_throttled_batch_size);
        refreshEnabled = res.getBoolean(ResourceIds.IdResourceIds.native_refresh);

        firstAdPosition = adFrequency;
        threshold = computeAdCount();

        if(wrappedAdapter != null) {
            wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    NativeAdAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(adsByPosition.containsKey(position) && NativeAdViewHolder.class.isAssignableFrom(holder.getClass())) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            bindNativeAd(adHolder, adsByPosition.get(position), position);
            if(clickListener != null)
                clickListener.onEvent(adHolder, lastPosition, position);
        } else {
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
        lastPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(1 == viewType) {
            return createNativeViewHolder(parent, viewType);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    private boolean isAdPosition(int position) {
        if(adFrequency == 0 || maxAds == 0 || position == wrappedAdapter.getItemCount() + maxAds)
            return false;

        boolean isOnFreq = (position - firstAdPosition) % (adFrequency + 1) == 0;

        if(isOnFreq && (!adsByPosition.containsKey(position) || isAdExpired(position))) {
            loadAdAt(position);
        }
        return isOnFreq && adsByPosition.containsKey(position);
    }

    protected void loadAdAt(final int position) {
        if(!pendingAds.isEmpty()) {
            NativeAd pendingAd = pendingAds.poll();
            NativeAd current = adsByPosition.get(position);
            if(current == null || sameAd(current, pendingAd)) {
                if(current != null) {
                    releaseAd(current);
                }

                adsByPosition.put(position, pendingAd);
                shownCount++;
                updateBatchSize();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                        if(listener != null) {
                            listener.onPendingChanged(getPendingCount());
                            listener.onShown(shownCount);
                        }
                    }
                });
            }
            loadTimes.put(position, System.currentTimeMillis());
        }
        maybeLoadAds();
    }

    protected abstract boolean sameAd(NativeAd current, NativeAd pendingAd);

    public abstract NativeAdViewHolder createNativeViewHolder(ViewGroup parent, int viewType);
    protected abstract void releaseAd(NativeAd ad);

    private boolean isAdExpired(final int position) {
        if(maxAdLife == 0 || !refreshEnabled)
            return false;

        Long value = loadTimes.get(position);
        boolean result = value == null || value + maxAdLife <= System.currentTimeMillis();

        if(result && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onExpired(position);
                }
            });
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return adsByPosition.containsKey(position) ? -1 :
                wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ?
                1 : wrappedAdapter.getItemViewType(toWrappedPosition(position));
    }

    public abstract void bindNativeAd(NativeAdViewHolder holder, NativeAd ad, int position);

    protected void addAds(List<NativeAd> ads) {
        boolean ignored = filter != null && filter.filter(this, ads);
        loading = false;
        loadedCount += ads.size();

        if(ignored)
            return;

        this.pendingAds.addAll(ads);
        if(listener != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPendingChanged(getPendingCount());
                    listener.onLoaded(loadedCount);
                }
            });
    }

    private int toWrappedPosition(int position) {
        if(adsByPosition.size() == 0)
            return position;

        return position < firstAdPosition ? position
                : position - adsByPosition.subMap(0, position).size();
    }

    private void updateBatchSize() {
        batchSize = shownCount >= threshold ? throttledBatchSize : batchSize;
    }

    private int computeAdCount() {
        return adFrequency == 0 ? 0 : wrappedAdapter.getItemCount() / adFrequency;
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + adsByPosition.size();
    }

    protected View inflateView(final int id, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(id, parent, false);
    }

    /**
     * Check the pending ad queue and spawn a new loading process if needed
     */
    protected void maybeLoadAds() {
        if(getPendingCount() <= preloadThreshold) {
            if(!loading || (System.currentTimeMillis() - lastLoadTime) >= 10000) {
                loading = true;
                onAdLoadResult(noVideo, batchSize);
                lastLoadTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Called when a new batch of ads should be loaded
     *
     * @param noVideo Whether video ads should be skipped
     * @param batchSize The suggested batch size
     */
    public abstract void onAdLoadResult(boolean noVideo, int batchSize);

    @Override
    public void onActivityReady(Activity activity) {

    }

    /**
     * Sets the {@link PromoCallbacks} listener
     */
    public void setAdListener(PromoCallbacks listener) {
        this.adContainer = listener;
        if(listener instanceof NativeAdListener)
            this.listener = (NativeAdListener) listener;
    }

    public void setFilter(ViewFilter filter) {
        this.filter = filter;
    }

    protected int getPendingCount() {
        return pendingAds.size();
    }

    public void setMaxAdLife(int maxTime) {
        this.maxAdLife = maxTime;
    }

    public boolean isNoVideo() {
        return noVideo;
    }

    public boolean hasAds() {
        return !pendingAds.isEmpty();
    }

    public int getBatchSize() {
        return batchSize;
    }

    public abstract class NativeAdViewHolder<NativeAd> extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindAd(NativeAd ad);
    }
}
