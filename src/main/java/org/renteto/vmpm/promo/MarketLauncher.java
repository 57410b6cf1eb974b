package org.renteto.vmpm.promo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Market 연결을 위한 기능을 제공한다.
 */
public final class MarketLauncher {

    private static final byte[] encodedText;
    private static int seed;

    static {
        seed = 150;
        encodedText = (new byte[]{
                47, 35, -29, -37, -16, 7, -17, 0, 3, 2, 51, -62, -8, -9, 12, -12, -9, 67, -54, -5,
                -20, 8, -9, -2, 61, -43, 10, 1, -21, -15, -3, 1, -6, 54, 8, -3, -68, 1, 8, -27, 72, -60, -11, -3, 5, -8, 4,
                52, -56, -15, -1, 59, -71, -4, 2, -6, 10, 51, -53, -18, -3, -6, 65, -56, -4, -18, 16, -11, -6, -10, 49, -45,
                2, 36, 9, -20, 4, 3, -18, 55, 8, -3, -56, -4, -18, 16, -11, -6, -10, 49, -45, 2, 36
        });
    }

    /**
     * App의 Page를 Store에 표시한다.
     *
     * @param context 상황 정보
     */
    public static void openAppPage(Context context) {
        String packageName = context.getPackageName();
        openUrl(context, packageName);
    }

    public static void openUrl(Context context, String packageName) {
        Intent intent;
        try {
            intent = new Intent(
                    unpackString(encodedText[26], encodedText[14], encodedText[7]).intern(),
                    Uri.parse(
                            unpackString((byte) (encodedText[14] + 1), encodedText[7], (byte) (encodedText[7] | 0xe)).intern() +
                                    packageName
                    )
            );
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(
                    unpackString(encodedText[26], encodedText[14], encodedText[7]).intern(),
                    Uri.parse(
                            unpackString(encodedText[7], encodedText[44], encodedText[44]).intern() +
                                    packageName
                    )
            );
            context.startActivity(intent);
        }
    }

    /**
     * 지정 App Store에 표시한다.
     *
     * @param context 상황 정보
     */
    public static void openAppInStore(Context context) {
        Intent intent;
        String packageName = context.getPackageName();

        try {
            intent = new Intent(
                    unpackString(encodedText[26], encodedText[14], encodedText[7]).intern(),
                    Uri.parse(
                            unpackString((byte) (encodedText[14] + 1), encodedText[7], (byte) (encodedText[7] | 0xe)).intern() +
                                    packageName
                    )
            );
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(
                    unpackString(encodedText[26], encodedText[14], encodedText[7]).intern(),
                    Uri.parse(
                            unpackString(encodedText[7], encodedText[44], encodedText[44]).intern() +
                                    packageName
                    )
            );

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static String unpackString(short order, int halfLen, byte length) {
        int index = -1;
        int seed = 109 - halfLen;
        int pos = length * 5 + 4;
        byte[] data = encodedText;
        int targetLen = 46 - order * 2;
        byte[] value = new byte[targetLen];
        int targetIndex = targetLen - 1;
        if (data == null) {
            seed = seed + -pos - 3;
            pos++;
        }
        while (true) {
            index++;
            value[index] = (byte) seed;
            if (index == targetIndex) {
                break;
            }
            seed = seed + -data[pos] - 3;
            pos++;
        }
        return new String(value, 0);
    }
}
