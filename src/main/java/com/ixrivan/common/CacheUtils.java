/*
 * Keeps string key-value pairs in a Properties map, which init loads from cache.properties in a
 * given folder and every saveCache writes back in full. init must run before saveCache, because
 * the file is set only there.
 */
package com.ixrivan.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 键值缓存：内存一份，同时写入 init 指定目录下的 cache.properties，重启后仍可读取。
 */
public class CacheUtils {

    public enum CacheMode {
        /**
         * init accepts the mode but never reads it.
         */
        CACHE_MAX
    }

    private static CacheUtils instance;

    private final Properties cache = new Properties();
    private File cacheFile;

    private CacheUtils() {
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    public synchronized void init(CacheMode mode, String path) {
        File dir = new File(path);
        dir.mkdirs();
        cacheFile = new File(dir, "cache.properties");
        // Clearing before the load means a second init switches fully to the new folder's
        // contents.
        cache.clear();
        if (cacheFile.exists()) {
            try (FileInputStream in = new FileInputStream(cacheFile)) {
                cache.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void saveCache(String key, String value) {
        // A null value deletes the key, so a later loadCache for that key returns null.
        if (value == null) {
            cache.remove(key);
        } else {
            cache.setProperty(key, value);
        }
        // The whole map is rewritten on each save; a write error is only printed, and the
        // in-memory copy still holds the new value.
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            cache.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized Object loadCache(String key) {
        return cache.getProperty(key);
    }
}
