package org.renteto.vmpm.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AppAdapter extends RecyclerView.Adapter implements View.OnClickListener, AppListener {

	private Queue<App> pending = new LinkedList();
	private List<App> active = new LinkedList();

	private AppChecker loader;
	private AdListener3 readyListener;

	private ClickListener clickListener;
	private boolean limited;
	private Context context;
	private int slot;
	private int limit;
	private int pageSize;
	private int maxConcurrent;

	private int inFlight = 0;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindHolder((IconHolder) holder, position);
	}

	public AppAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onAppLoaded(App app) {
		if (app.isOnline()) {
			active.add(app);
			notifyItemChanged(active.size() - 1);
			--inFlight;
		} else if (hasPending()) {
			loadNext();
		} else {
			--inFlight;
		}
		if (inFlight == 0 && readyListener != null) {
			readyListener.onFinished();
		}
	}

	private boolean hasPending() {
		return pending.size() > 0 && active.size() < maxConcurrent;
	}

	@Override
	public void onAppRemoved(App app) {
		active.remove(app);
		--inFlight;
		notifyDataSetChanged();
	}

	private void loadNext() {
		App app = pending.poll();
		if (app != null) {
			app.setImageQuality(slot);
			if (app.isOnline() && app.isCached()) {
				onAppLoaded(app);
			} else {
				new AppIconTask(loader, this).execute(app);
			}
		}
	}

	public void start() {
		maxConcurrent = computeLimit();
		for (int n = 0; n < maxConcurrent; ++n) {
			++inFlight;
			loadNext();
		}
	}

	private int computeLimit() {
		int size = pending.size();
		if (limited) {
			size = PageMath.fitToPageSize(pending.size(), pageSize);
		}
		return limit != 0 ? PageMath.capToPages(size, pageSize, limit) : size;
	}

	class IconHolder extends RecyclerView.ViewHolder {
		private View root;
		private ImageView icon;
		private int position;

		IconHolder(View v) {
			super(v);
			root = v;
			icon = (ImageView) v.findViewById(R.id.imageButton);
			icon.setTag(this);
			setVisible(false);
		}

		public void setImage(Bitmap bitmap) {
			icon.setImageBitmap(bitmap);
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getBoundPosition() {
			return position;
		}

		public void setVisible(boolean visible) {
			root.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public IconHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.app_icon_layout, parent, false);

		view.setOnClickListener(this);
		return new IconHolder(view);
	}

	public void bindHolder(IconHolder holder, int position) {

		holder.setPosition(position);
		holder.icon.setOnClickListener(this);
		App app = active.get(position);
		if (app != null && app.isOnline() && app.getBitmap() != null) {
			holder.setImage(app.getBitmap());
			holder.setVisible(true);
		} else {
			holder.setVisible(false);
		}
	}

	@Override
	public int getItemCount() {
		return active.size();
	}

	@Override
	public void onClick(View v) {
		IconHolder holder = (IconHolder) v.getTag();
		if (holder != null && clickListener != null) {
			int position = holder.getBoundPosition();
			App app = active.get(position);
			if (app != null) {
				clickListener.onAppClick(app);
			}
		}
	}

	public void setReadyListener(AdListener3 readyListener) {
		this.readyListener = readyListener;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setLimited(boolean limited) {
		this.limited = limited;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setLoader(AppChecker appLoader) {
		this.loader = appLoader;
	}

	public void setApps(List<App> apps) {
		// Copy, since the pending queue is consumed while loading.
		pending = new LinkedList(apps);
		// At most all given apps can become active.
		active = new ArrayList(apps.size());
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
