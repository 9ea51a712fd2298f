package com.lany.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the lany SPHelper library (not served by any registry): the members the project
 * calls, storing strings in the SharedPreferences file named by the space name. With encryption
 * on, each value is stored XOR-ed with the password and Base64-encoded.
 */
public class SPHelper {

    private static final SPHelper INSTANCE = new SPHelper();

    private SharedPreferences preferences;
    private boolean encrypt;
    private byte[] password = new byte[0];

    public static SPHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String spaceName, boolean debug) {
        preferences = context.getApplicationContext().getSharedPreferences(spaceName, Context.MODE_PRIVATE);
    }

    public void setEncrypt(boolean encrypt, String password) {
        this.encrypt = encrypt && password != null && !password.isEmpty();
        this.password = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
    }

    public void putString(String key, String value) {
        String stored = value;
        if (encrypt && value != null) {
            stored = Base64.encodeToString(xor(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        preferences.edit().putString(key, stored).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String getString(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return "";
        }
        if (!encrypt) {
            return stored;
        }
        try {
            return new String(xor(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ password[i % password.length]);
        }
        return out;
    }
}
