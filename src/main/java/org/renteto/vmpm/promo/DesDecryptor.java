package org.renteto.vmpm.promo;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesDecryptor {

    private static final byte[] encodedKey;
    private static int seed;

    static {
        seed = 211;
        encodedKey = (new byte[]{
                125, -36, 86, -5, 1, 14, -1, -14, -14
        });
    }

    public static String decrypt(String encrypted, String key) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(unpackString(encodedKey[4], (byte) (encodedKey[4] - 1), encodedKey[4]).intern()));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(unpackString((byte) (encodedKey[4] - 1), encodedKey[4], (byte) (encodedKey[4] - 1)).intern());
        SecretKey desKey = keyFactory.generateSecret(keySpec);
        byte[] encryptedData = Base64.decode(encrypted, Base64.NO_PADDING | Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(unpackString((byte) (encodedKey[4] - 1), encodedKey[4], (byte) (encodedKey[4] - 1)).intern());
        cipher.init(Cipher.DECRYPT_MODE, desKey);
        byte[] valueDecoded = cipher.doFinal(encryptedData);
        return new String(valueDecoded);
    }

    private static String unpackString(byte order, int halfLen, int length) {
        int index = 0;
        int seed = order * 17 + 68;
        int pos = 5 - halfLen * 2;
        byte[] data = encodedKey;
        int targetLen = length + 3;
        byte[] value = new byte[targetLen];
        if (data == null) {
            seed += targetLen;
        }
        while (true) {
            pos++;
            value[index] = (byte) seed;
            if (++index == targetLen) {
                break;
            }
            seed += data[pos];
        }
        return new String(value, 0);
    }
}
