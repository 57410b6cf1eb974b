/*
 * Reads the device's advertising ID by binding to the Google Play services identifier service and
 * speaking its binder protocol directly. fetchAdIdInfo binds, blocks on ServiceConnectionQueue
 * until the connection delivers a binder, makes two transactions through AdIdBinder, and unbinds
 * whether or not these succeed. prefetchAdId runs that fetch on a new thread and caches the ID in
 * default shared preferences under "avid".
 */
package org.renteto.vmpm.promo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdIdFetcher {
	public static final class AdIdInfo {

		private final String id;
		private final boolean limitAdTracking;

		AdIdInfo(String id, boolean limitAdTracking) {
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId() {
			return this.id;
		}
	}

	public static void prefetchAdId(final Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// An already cached ID skips the fetch; since a failure stores nothing, a later call tries
		// again.
		if(pref.contains("avid")) return;
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					AdIdInfo id = null;
					try {
						id = fetchAdIdInfo(context);
					} catch(Exception ex) {
					}
					// Any exception leaves id null, so nothing is written.
					if (id != null) {
						PreferenceManager.getDefaultSharedPreferences(context).edit().putString("avid", id.getId()).apply();
					}
				}
			}).start();
		} catch(Exception ex) {
		}
	}

	public static AdIdInfo fetchAdIdInfo(Context ctx) throws Exception {

		// The binder wait below blocks until onServiceConnected runs, and Android delivers that
		// callback on the main thread, so waiting there would never end.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		}

		PackageManager pm = ctx.getPackageManager();
		try {
			// Throws when the Play Store package is not installed, which ends the fetch before any
			// binding.
			pm.getPackageInfo("com.android.vending", 0);
		} catch (Exception e) {
			throw e;
		}

		ServiceConnectionQueue connection = new ServiceConnectionQueue();
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		try {
			boolean hasBound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
			if (!hasBound) {
				// A false bind result means no connection will arrive; the IOException still
				// passes through the finally block.
				throw new IOException("Google Play connection failed");
			} else  {
				// takeBinder blocks with no timeout until the service connects.
				AdIdBinder adInterface = new AdIdBinder(connection.takeBinder());
				return new AdIdInfo(adInterface.getAdvertisingId(), adInterface.isLimitAdTrackingEnabled(true));
			}
		} finally {
			ctx.unbindService(connection);
		}

	}

	private static final class ServiceConnectionQueue implements ServiceConnection {
		/**
		 * Lets each connection hand out its binder once; a second takeBinder call throws
		 * IllegalStateException.
		 */
		boolean connectionUsed = false;
		/**
		 * Capacity one: the connection's single binder waits here until takeBinder removes it.
		 */
		private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				this.binderQueue.put(service);
			} catch (InterruptedException e1) {
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		public IBinder takeBinder() throws InterruptedException {
			if (this.connectionUsed) {
				throw new IllegalStateException();
			} else {
				this.connectionUsed = true;
				return this.binderQueue.take();
			}
		}
	}

	private static final class AdIdBinder implements IInterface {
		private IBinder binder;

		public AdIdBinder(IBinder binder) {
			this.binder = binder;
		}

		@Override
		public IBinder asBinder() {
			return binder;
		}

		public String getAdvertisingId() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			String id;
			try {
				// The interface token must come before any arguments for the service to accept the
				// call; readException rethrows any exception the service reported.
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				binder.transact(0x1, data, reply, 0);
				reply.readException();
				id = reply.readString();
			} finally {
				reply.recycle();
				data.recycle();
			}
			return id;
		}

		public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean limitAdTracking;
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				// The boolean argument travels as an int, 1 for true and 0 for false; any nonzero
				// reply int reads back as true.
				data.writeInt(paramBoolean ? 1 : 0);
				binder.transact(0x2, data, reply, 0);
				reply.readException();
				limitAdTracking = 0 != reply.readInt();
			} finally {
				reply.recycle();
				data.recycle();
			}
			return limitAdTracking;
		}

	}
}
