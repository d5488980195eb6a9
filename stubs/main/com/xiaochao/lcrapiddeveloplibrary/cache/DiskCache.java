// Stand-in for DiskCache (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * String cache in files under cacheDir/disk_cache, one file per key (MD5 name). Each file holds
 * the expiry time in ms (0 = never) on the first line, then the value.
 */
public class DiskCache {
    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(context);
    }

    /** Keeps value for expireMills ms (0 or less: no expiry). */
    public void put(String key, String value, long expireMills) {
        long expiry = expireMills > 0 ? System.currentTimeMillis() + expireMills : 0;
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value, or null when missing or expired. */
    public String get(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        } catch (IOException e) {
            return null;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        int nl = text.indexOf('\n');
        long expiry = Long.parseLong(text.substring(0, nl));
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            f.delete();
            return null;
        }
        return text.substring(nl + 1);
    }

    private File file(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}
