package org.renteto.vmpm.promo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Service which answers state requests by broadcasting the current state
 * locally.
 */
public final class CrossPromoteService extends IntentService implements
		BooleanListener {
	
	private static final byte[] keyBytes = new byte[] { 0x60, 0x69, 0x2e, 0xffffffb5, 0x26, 0xffffffed, 0x3, 0xfffffffc, 0x2b, 0xffffffd6, 0x1b, 0x5, 0xfffffffb, 0xa, 0xffffffee, 0xffffffff, 0xfffffff8, 0x5, 0x1a, 0x3, };
	private static int magic = 204;

	
	private String action;

	public CrossPromoteService() {
		super(decodeString(CrossPromoteService.keyBytes[6],
				CrossPromoteService.keyBytes[6], (byte) -(CrossPromoteService.keyBytes[7])));
	}

	/**
	 * Broadcasts the given state together with the action that was handled.
	 * 
	 * @param state
	 *            The new state.
	 */
	@Override
	public void onStateChanged(boolean state) {
		try {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(getApplicationContext());
			String stateAction;
			if (state) {
				stateAction = decodeString(
						(byte) (CrossPromoteService.keyBytes[15] + 1),
						(byte) ((byte) (CrossPromoteService.keyBytes[15] + 1) | 0xe),
						CrossPromoteService.keyBytes[6]);
			} else {
				stateAction = decodeString((byte) (CrossPromoteService.keyBytes[15] + 1),
						(byte) (CrossPromoteService.keyBytes[15] + 1),
						(byte) (CrossPromoteService.keyBytes[15] + 1 + 2));
			}
			localBroadcastManager.sendBroadcast(
					new Intent(stateAction).putExtra(
							decodeString((byte) (CrossPromoteService.keyBytes[15] + 1),
									(byte) -((CrossPromoteService.keyBytes[16])),
									(byte) (CrossPromoteService.keyBytes[15] + 1)),
							action));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Handles an incoming request. Depending on the action, the state is
	 * looked up either for this context or for a value taken from the extras.
	 * Failures are ignored.
	 * 
	 * @param intent
	 *            The Intent to deal with.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			dispatch(intent);
		} catch (Exception ignored) {
		}
	}

	private void dispatch(Intent intent) throws Exception {
		this.action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (this.action.equals(decodeString(
				(byte) ((CrossPromoteService.keyBytes[15]) + 1),
				(byte) ((CrossPromoteService.keyBytes[15]) + 1 | 0x6),
				CrossPromoteService.keyBytes[6]))) {
			sendStatus(getApplicationContext(), this);
		} else if ((this.action.equals(decodeString(
				(byte) ((CrossPromoteService.keyBytes[15]) + 1),
				(byte) -((CrossPromoteService.keyBytes[7])),
				CrossPromoteService.keyBytes[6])))
				&& (extras.containsKey(decodeString((byte) 7, (byte) 13,
						(byte) -(CrossPromoteService.keyBytes[7]))))) {
			sendStatusFor(this, extras.getString(decodeString((byte) 7,
					(byte) 13, (byte) -(CrossPromoteService.keyBytes[7]))));
		}
	}

	private void sendStatus(Context context, BooleanListener listener)
			throws Exception {
		listener.onStateChanged(StateChecker.check(context));
	}

	private void sendStatusFor(BooleanListener listener, String fileName)
			throws Exception {
		listener.onStateChanged(StateChecker.checkFor(fileName));
	}

	private static String decodeString(int key, byte delta, int size) {
		byte[] result = new byte[6 - size];
		byte[] mask = CrossPromoteService.keyBytes;
		int adder = 65 + 5 * key;
		int keyIdx = 4 + delta;
		int i = 0;
		if (mask == null) {
			adder = adder + keyIdx++ + 7;
		}
		while (true) {
			result[i] = (byte) adder;
			i++;
			if (i == result.length) {
				return new String(result, 0).intern();
			}

			adder += mask[keyIdx];
			keyIdx++;
			adder += 7;
		}
	}
}
