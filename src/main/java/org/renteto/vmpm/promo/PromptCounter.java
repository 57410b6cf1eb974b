package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Steps through a list of items, keeping its counters in shared preferences,
 * optionally under a key suffix.
 */
public class PromptCounter<T> extends PrefsCounter {

	private String keySuffix = null;
	private List<T> items;
	private int percent;
	private Context context;

	private static final byte[] keyBytes = new byte[] { 0x43, 0x22, 0x44, 0x5e, 0xfffffffb, 0x5, 0xffffffed, 0xb, 0xfffffff9, 0xfffffffe, 0x3, 0xfffffff4, 0x8, 0xfffffffa, 0xffffffff, 0xfffffff7, 0x12, 0x5, 0xfffffffb, 0xb, 0xfffffff5, 0xfffffff8, 0xb, };
	private static int salt = 133;

	public PromptCounter(Context context) {
		this.context = context;
	}

	public PromptCounter<T> setItems(List<T> items) {
		this.items = items;
		return this;
	}

	public PromptCounter setPercent(int percentOfPrompts) {
		this.percent = percentOfPrompts;
		return this;
	}

	public static void increment(Context context) {
		incrementFor(context, null);
	}

	public static void incrementFor(Context context, String keySuffix) {
		addCountFor(context, 1, keySuffix);
	}

	public static void addCount(Context context, int count) {
		addCountFor(context, count, null);
	}

	public static void addCountFor(Context context, int count, String keySuffix) {
		int countFor = getCountFor(context, keySuffix);
		SharedPreferences preferences = getPreferences(context);
		String key = buildKey(keySuffix, decodeString(
				(byte) (PromptCounter.keyBytes[14] + 1),
				(byte) ((PromptCounter.keyBytes[14] + 1 | 0xf)),
				(byte) (PromptCounter.keyBytes[14] + 1)));
		count += preferences.getInt(key, countFor);
		if (count > countFor) {
			count = countFor;
		}
		PromptCounter.setInt(
				context,
				buildKey(keySuffix,
						decodeString(
								(byte) (PromptCounter.keyBytes[14] + 1),
								(byte) ((PromptCounter.keyBytes[14] + 1 | 0xf)),
								(byte) (PromptCounter.keyBytes[14] + 1))), count);
		PromptCounter.setBoolean(context, decodeString(
				PromptCounter.keyBytes[5],
				PromptCounter.keyBytes[12],
				(byte) -(PromptCounter.keyBytes[8])), true);
	}

	public static boolean consumeFlag(Context context) {
		SharedPreferences preferences = getPreferences(context);
		boolean result = preferences.getBoolean(decodeString(
				keyBytes[5], keyBytes[12],
				(byte) -(keyBytes[8])), false);
		PromptCounter.setBoolean(context, decodeString(keyBytes[5],
				keyBytes[12], (byte) -(keyBytes[8])), false);
		return result;
	}

	public PromptCounter update() {
		return update(true);
	}

	public PromptCounter update(boolean isNew) {
		if (items == null) {
			return this;
		}
		int size = items.size();
		int count = size - size * percent / 100;
		setInt(context, buildKey(keySuffix, decodeString((byte) -this.keyBytes[14], (byte) -this.keyBytes[13],
				(byte) -this.keyBytes[11])),
				count);
		if ((size != getCountFor(this.context, keySuffix))
				|| (isMissing(this.context))) {
			setInt(this.context,
					buildKey(keySuffix,
							decodeString(
									this.keyBytes[10],
									(byte) -(this.keyBytes[6]),
									(byte) -(this.keyBytes[14]))),
					size);
			if (!(hasKey(this.context, keySuffix))) {
				setInt(this.context,
						buildKey(keySuffix,
								decodeString(
										(byte) (this.keyBytes[14] + 1),
										(byte) (this.keyBytes[14] + 1 | 0xf),
										this.keyBytes[14]
												+ 1)),
						count);
			}
		}

		if (isNew) {
			AlarmScheduler.cancel2(this.context);
			if (hasChangedFor(this.context, keySuffix)) {
				AlarmScheduler.schedule(context);
			}
		}
		return this;
	}

	public static int getRemaining(Context context) {
		return getCount(context) - getUnsaved(context);
	}

	public static int getRemainingFor(Context context, String keySuffix) {
		return getCountFor(context, keySuffix) - getUnsavedFor(context, keySuffix);
	}

	public static int getCount(Context context) {
		return getCountFor(context, null);
	}

	public static int getCountFor(Context context, String keySuffix) {
		return getPreferences(context).getInt(
				buildKey(keySuffix, decodeString(
						PromptCounter.keyBytes[10], (byte) -(PromptCounter.keyBytes[6]),
						(byte) -(PromptCounter.keyBytes[14]))), 0);
	}

	public static int getUnsaved(Context context) {
		return getCount(context) - getStored(context);
	}

	public static int getUnsavedFor(Context context, String keySuffix) {
		return getCountFor(context, keySuffix) - getStoredFor(context, keySuffix);
	}

	public static int getStored(Context context) {
		return getStoredFor(context, null);
	}

	public static int getStoredFor(Context context, String keySuffix) {
		String key = buildKey(keySuffix,
				decodeString((byte) (PromptCounter.keyBytes[14] + 1),
						(byte) ((PromptCounter.keyBytes[14] + 1 | 0xf)),
						(byte) (PromptCounter.keyBytes[14] + 1)));
		int count = getCountFor(context, keySuffix);
		return getPreferences(context).getInt(key, count);
	}

	public T getCurrent() {
		return getItem(null);
	}

	public T getItem(String keySuffix) {
		int remaining = getRemainingFor(context, keySuffix);
		if (isValidIndex(remaining)) {
			return items.get(remaining - 1);
		}
		return null;
	}

	public static boolean hasChangedFor(Context context, String keySuffix) {
		return getCountFor(context, keySuffix) != getStoredFor(context, keySuffix);
	}

	public static boolean hasChanged(Context context) {
		return hasChangedFor(context, null);
	}

	private static boolean isMissing(Context context) {
		return isMissingFor(context, null);
	}

	private static boolean isMissingFor(Context context, String keySuffix) {
		SharedPreferences preferences = getPreferences(context);
		String key = buildKey(keySuffix,
				decodeString((byte) (keyBytes[14] + 1),
						(byte) ((keyBytes[14] + 1 | 0xf)), keyBytes[14] + 1));
		return !(preferences.contains(key));
	}

	public static boolean hasKey(Context context, String keySuffix) {
		SharedPreferences preferences = getPreferences(context);
		String key = buildKey(keySuffix,
				decodeString((byte) (keyBytes[14] + 1),
						(byte) ((keyBytes[14] + 1 | 0xf)), keyBytes[14] + 1));
		return preferences.contains(key);
	}

	private boolean isValidIndex(int index) {
		return index > 0 && index <= items.size();
	}

	private static String buildKey(String keySuffix, String baseKey) {
		if (keySuffix == null) {
			return baseKey;
		}
		return baseKey + decodeString(
				(byte) -(keyBytes[8]), (byte) (PromptCounter.keyBytes[14] + 1),
				(byte) ((PromptCounter.keyBytes[14] + 1 | 0x16)))
				+ keySuffix;
	}

	private static String decodeString(short size, byte delta, int i) {
		int byteSize = 8 - size;
		byte[] result = new byte[byteSize];
		byte[] keys = PromptCounter.keyBytes;
		int adder = 117 - i;
		int keyIdx = 22 - delta;
		int slotIdx = 0;
		int lastIdx = byteSize - 1;
		if (keys == null) {
			adder = lastIdx + keyIdx;
		}
		while (true) {
			keyIdx++;
			result[slotIdx] = (byte) adder;
			if (slotIdx == lastIdx) {
				return new String(result, 0).intern();
			}

			byte next = keys[keyIdx];
			slotIdx++;
			adder += next;
		}
	}
}
