package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class PromoAdapter extends ViewBase.InterestsViewBase {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter<PromoViewHolder> adapter = new RecyclerView.Adapter<PromoViewHolder>() {

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromoViewHolder(null);
        }

        @Override
        public void onBindViewHolder(PromoViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };


    @Override
    public void onActivityReady(Activity activity) {

    }

    public PromoAdapter(Context context) {
        super(context);
    }

    @Override
    public void load() {

    }

    private class PromoViewHolder extends RecyclerView.ViewHolder{
        public PromoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
