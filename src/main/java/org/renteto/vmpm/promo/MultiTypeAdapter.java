package org.renteto.vmpm.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class MultiTypeAdapter extends NativeAdAdapter implements ViewFilter {

    protected List<? extends NativeAdAdapter> adapters;
    private SparseArray<Queue> queues = new SparseArray<>();
    private SparseArray<Class<? extends NativeAdViewHolder>> holderClasses = new SparseArray<>();

    public MultiTypeAdapter(RecyclerView.Adapter wrapped, Activity activity) {
        super(wrapped, activity);
    }

    private NativeAdAdapter adapterAt(int viewType){
        return adapters.get(1-viewType);
    }

    @Override
    public void onAdLoadResult(boolean noVideo, int batchSize) {
        for(NativeAdAdapter adAdapter: adapters){
            if(adAdapter != null){
                adAdapter.maybeLoadAds();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != 0 ){
            NativeAdViewHolder adViewHolder = createNativeViewHolder(parent, viewType);
            if(adViewHolder != null){
                return adViewHolder ;
            }
        }
        return wrappedAdapter.onCreateViewHolder(parent,0);
    }

    @Override
    public NativeAdViewHolder createNativeViewHolder(ViewGroup parent, int viewType) {
        NativeAdAdapter adapter = adapterAt(viewType);
        if(!adapter.hasAds()){
            adapter.onAdLoadResult(isNoVideo(),getBatchSize());
            adapter = findLoadedAdapter();
        }
        if(adapter != null && adapter.hasAds()){
            return adapter.createNativeViewHolder(parent,viewType);
        }
        return null;
    }

    @Override
    public void bindNativeAd(NativeAdViewHolder holder, Object item, int position) {
        holder.bindAd(item);
    }

    protected int getTotalCount() {
        int count = 0;
        for(int i = 0; i<queues.size();i++){
            count+=queues.get(i).size();
        }
        return count;
    }

    private NativeAdAdapter findLoadedAdapter(){
        for(NativeAdAdapter adapter : adapters){
            if(adapter != null && adapter.hasAds()){
                return adapter;
            }
        }
        return null;
    }

    @Override
    public boolean filter(NativeAdAdapter source, List data) {
        int viewType = adapters.indexOf(source);
        if(viewType != -1){
            if(data != null){
                Queue queue = queues.get(viewType);
                if(queue == null){
                    queue = new LinkedList<>();
                    queues.put(viewType,queue);
                }
                for(Object object: data){
                    queue.add(object);
                }
                addAds(data);
            }
            return false;
        }else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position) == 0 ? 0 : getAdViewType(position);
    }

    protected abstract int getAdViewType(int position);


}
