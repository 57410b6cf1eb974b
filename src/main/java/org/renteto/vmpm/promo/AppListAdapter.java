package org.renteto.vmpm.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

public class AppListAdapter extends NativeAdAdapter<App> {

    private PriorityQueue<App> queue;
    private int pageSize = 5;
    private boolean keepApps = true;
    private AppChecker checker;

    public AppListAdapter(RecyclerView.Adapter wrapped, Activity activity) {
        super(wrapped, activity);
        queue = new PriorityQueue<>();
        setMaxAdLife(0);
        checker = new AppChecker(activity, new Checker(new AppDatabase(activity), new AppIconCache(activity)),
                new PlayStoreAppFetcher());
        queue.addAll(AppListLoader.getApps(activity));
    }

    @Override
    protected boolean sameAd(App prev, App next) {
        try {
            return !prev.getPackageName().equals(next.getPackageName());
        } catch (Exception ignored) {
            return true;
        }
    }

    @Override
    public void onAdLoadResult(boolean noVideo, final int batchSize) {
        if(queue.size() > 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<App> apps = takeApps(batchSize);
                    List<App> validated = new LinkedList<>();
                    for(App app: apps){
                        try {
                            app = checker.filterApp(app);
                            if(app.isOnline()){
                                validated.add(app);
                            }
                        }catch (Exception ignored){

                        }
                    }
                    addAds(validated);
                }
            }).start();
        }
    }

    private List<App> takeApps(int n){
        List<App> apps = new ArrayList<>(n);
        for(int i=0;i<n;i++){
            if(i >= queue.size()){
                break;
            }
            App app = queue.poll();
            if(app == null){
                break;
            }
            apps.add(app);
        }
        if(keepApps){
            queue.addAll(apps);
        }
        return apps;
    }

    @Override
    public NativeAdViewHolder createNativeViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.app_native_layout,parent);
        return new AppViewHolder(view);
    }

    @Override
    public void bindNativeAd(NativeAdViewHolder holder, App item, int position) {
        if(holder instanceof AppViewHolder){
            ((AppViewHolder)holder).bindAd(item);
        }
    }

    private class AppViewHolder extends NativeAdAdapter<App>.NativeAdViewHolder<App> implements View.OnClickListener{
        private final TextView title;
        private final TextView description;
        private final ImageView iconView;
        private final Button actionButton;
        private final TextView ageRestrictionView;
        private final RatingBar ratingBar;
        private final ViewGroup providerView;

        AppViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
            iconView = view.findViewById(R.id.tv_icon);
            actionButton = view.findViewById(R.id.tv_action);
            ageRestrictionView = view.findViewById(R.id.tv_age_restriction);
            ratingBar = view.findViewById(R.id.tv_rating);
            providerView = view.findViewById(R.id.provider_view);
        }

        @Override
        public void bindAd(App app){
            title.setText(app.getTitle());
            iconView.setImageBitmap(app.getBitmap());
            if(app.getRating() > 3.5f){
                ratingBar.setRating(app.getRating());
                ratingBar.setVisibility(View.VISIBLE);
            }else{
                ratingBar.setVisibility(View.INVISIBLE);
            }
            description.setText(app.getShortDescription());
            ageRestrictionView.setText(String.valueOf(app.getAgeRestriction()));
            actionButton.setTag(app);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            App app = (App) v.getTag();
            if(app == null){
                return;
            }
            MarketLauncher.openUrl(v.getContext(),app.getPackageName());
        }

    }

    @Override
    protected void releaseAd(App app) {

    }
}
