/*
 * Assembles ad loaders into composites that sit behind the same ad interfaces as single loaders.
 * The builder classes fill a list through an abstract collect method, wrap each non-null entry's
 * product in a composite, and give that composite their own listener, so callers get one object
 * however many ads back it. SequentialAdHandler moves through its loaders from the failure
 * callback and shows only the one that reported loaded. NoopAdHandler, PlaceholderView and
 * FallbackFactory produce nothing and never become ready.
 */
package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AdChainBase extends ViewBase {

	/**
	 * View wrapper whose createView yields null, so it contributes no view.
	 */
	public static class PlaceholderView extends WrapperBase {

		public PlaceholderView(Context context) {
			super(context);
		}

		@Override
		public View createView() {
			return null;
		}

	}

	/**
	 * Handler that never loads or becomes ready: load and add do nothing, isReady is always false,
	 * and every callback is ignored.
	 */
	public static class NoopAdHandler extends ProviderBase implements PromoCallbacks {

		public NoopAdHandler(Context context) {
			super(context);
		}

		public void add(ProviderBase handler) {
		}

		@Override
		public void load() {
		}

		@Override
		public boolean isReady() {
			return false;
		}

		@Override
		public void onClosed(AdInstance ad) throws Exception {
		}

		@Override
		public void onFailed(AdInstance ad) throws Exception {
		}

		@Override
		public void onLeftApplication(AdInstance ad) throws Exception {
		}

		@Override
		public void onLoaded(AdInstance ad) throws Exception {
		}

		@Override
		public void onOpened(AdInstance ad) throws Exception {
		}
	}

	// Tries its loaders one after another until one of them loads.
	public static class SequentialAdHandler extends ContextBase implements PromoCallbacks {
		/**
		 * Tried in insertion order, so the order of add calls is the fallback order.
		 */
		private List<ContextBase> loaders = new ArrayList<>();
		/**
		 * Position of the loader currently being tried; only onFailed advances it.
		 */
		private int loaderIndex = 0;
		/**
		 * Set on the first onLoaded and never cleared here, so isReady stays true afterwards.
		 */
		private boolean loaded;
		/**
		 * The loader that reported onLoaded; show delegates to it, and it stays null until then.
		 */
		private ContextBase currentLoader;

		public SequentialAdHandler(Context context) {
			super(context);
		}

		@Override
		public boolean isReady() {
			return loaded;
		}

		@Override
		public void load() {
			// With no loaders nothing is loaded and no callback reaches the listener.
			if (loaders.size() > 0) {
				loadAt(0);
			}
		}

		private void loadAt(int index) {
			ContextBase loader = loaders.get(index);
			loader.setParent(this);
			loader.load();
		}

		@Override
		public void show(Activity activity) {
			// Before any loader has loaded, or when the loaded one is no longer ready, show does
			// nothing.
			if (currentLoader != null && currentLoader.isReady()) {
				currentLoader.show(activity);
			}
		}

		public void add(ContextBase loader) {
			loaders.add(loader);
		}

		@Override
		public void onClosed(AdInstance ad) throws Exception {
			// Each callback reports this handler rather than the individual loader, so the outer
			// listener sees the whole chain as one ad.
			listener.onClosed(this);
		}

		@Override
		public void onFailed(AdInstance ad) throws Exception {
			// The pre-increment moves to the next loader before the bounds check: with three
			// loaders, failures at 0 and 1 load indices 1 and 2, and a failure at 2 makes the
			// index 3, which reports the whole chain as failed.
			if ((++loaderIndex) < loaders.size()) {
				loadAt(loaderIndex);
			} else {
				listener.onFailed(this);
			}
		}

		@Override
		public void onLeftApplication(AdInstance ad) throws Exception {
			listener.onLeftApplication(this);
		}

		@Override
		public void onLoaded(AdInstance ad) throws Exception {
			// The cast requires the reporting ad to be a ContextBase, which every loader added
			// through add is.
			currentLoader = (ContextBase) ad;
			loaded = true;
			listener.onLoaded(this);
		}

		@Override
		public void onOpened(AdInstance ad) throws Exception {
			listener.onOpened(this);
		}

	}

	/**
	 * Builds a fresh NoopAdHandler composite on every createView, createAd or createHandler call,
	 * since all three go through createHandler.
	 */
	public static abstract class ChainBuilderBase extends HandlerViewBase {

		public ChainBuilderBase(Context context) {
			super(context);
		}

		@Override
		public ContextBase createView() {
			return createHandler();
		}

		@Override
		public AdInstance createAd() {
			return createHandler();
		}

		@Override
		public ProviderBase createHandler() {
			// The subclass fills the supplied empty list; a null or empty result makes
			// createHandler return null.
			List<HandlerViewBase> handlers = this.collectHandlers(new ArrayList<HandlerViewBase>());
			if (handlers == null || handlers.size() <= 0) {
				return null;
			}
			NoopAdHandler loader = new NoopAdHandler(context);
			loader.setListener(listener);
			for (int i = 0; i < handlers.size(); i++) {
				HandlerViewBase v = handlers.get(i);
				// Null entries are skipped; every other entry gets the new composite as parent and
				// index 0 before its handler is created and passed to add.
				if (v != null) {
					v.setParent(loader);
					v.setIndex(0);
					loader.add(v.createHandler());
				}
			}
			return loader;
		}

		protected abstract List<HandlerViewBase> collectHandlers(List<HandlerViewBase> handlers);
	}

	/**
	 * Builds a SequentialAdHandler from collectItems on each createView or createAd call; items
	 * are tried in list order and null items are skipped.
	 */
	public static abstract class ChainBuilderAdBase extends ItemViewBase {

		public ChainBuilderAdBase(Context context) {
			super(context);
		}

		@Override
		protected String getAdUnitId() {
			// The composite loads no ad unit of its own, so it reports none.
			return null;
		}

		@Override
		public ContextBase createView() {
			List<ItemViewBase> items = collectItems(new ArrayList<ItemViewBase>());
			if (items == null || items.size() <= 0) {
				return null;
			}
			SequentialAdHandler loader = new SequentialAdHandler(context);
			// The chain gets this builder's listener, so outer callbacks arrive from
			// SequentialAdHandler with the chain as the ad.
			loader.setListener(listener);
			for (int i = 0; i < items.size(); i++) {
				ItemViewBase v = items.get(i);
				if (v != null) {
					v.setParent(loader);
					v.setIndex(0);
					loader.add(v.createView());
				}
			}
			return loader;
		}

		@Override
		public AdInstance createAd() {
			return createView();
		}

		protected abstract List<ItemViewBase> collectItems(List<ItemViewBase> handlers);
	}

	/**
	 * Factory whose createView and createAd both return null, yielding no ad and no ad unit id.
	 */
	public static abstract class FallbackFactory extends PresenterViewBase {

		@Override
		public AdInstance createAd() {
			return createView();
		}

		protected FallbackFactory(Context context) {
			super(context);
		}

		@Override
		public WrapperBase createView() {
			return null;
		}

		@Override
		protected String getAdUnitId() {
			return null;
		}
	}

}
