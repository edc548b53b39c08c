/*
 * Finds one identifier per process by asking each IdentifierSource in turn and keeping the first
 * value found in a static field, so later calls skip the lock. If no source gives a value,
 * allowRandom decides between returning an uncached random UUID and throwing.
 */
package com.pribetra.plugin.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pribetra.plugin.exception.IdentifierUnavailableException;

import java.util.UUID;

public class IdentifierCache {
    /**
     * Marked volatile so the unlocked read below sees a value fully published by the thread that
     * set it.
     */
    private static volatile String cachedIdentifier;

    /**
     * 双重检查锁定，依次尝试各来源获取标识符并缓存
     */
    public static String getIdentifier(Context context, boolean allowRandom) throws IdentifierUnavailableException {
        String id = cachedIdentifier;
        if (id == null) {
            synchronized (IdentifierCache.class) {
                // Read again under the lock because another thread may have filled the cache while
                // this one waited.
                id = cachedIdentifier;
                if (id == null) {
                    for (IdentifierSource source : IdentifierSource.getSources()) {
                        try {
                            id = source.fetch(context);
                            cachedIdentifier = id;
                        } catch (IdentifierUnavailableException e) {
                            // A failing source counts as no result, so the loop moves on to the
                            // next source.
                            id = null;
                        }
                        if (id != null) {
                            break;
                        }
                    }

                    // no source yielded an identifier
                    if (id == null) {
                        // Nothing is cached on failure, so the next call retries every source.
                        if (allowRandom) {
                            // Each such call gives a different value, since none is stored.
                            return UUID.randomUUID().toString();
                        }
                        throw new IdentifierUnavailableException();
                    }
                }
            }
        }
        return id;
    }

    @SuppressWarnings("unused")
    private static void requirePermission(Context context, @SuppressWarnings("SameParameterValue") String permission) {
        // Checks the grant for this app's own package and throws an unchecked SecurityException if
        // it is missing.
        if (context.getPackageManager().checkPermission(permission, context.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission " + permission + " is required");
        }
    }
}
