/*
 * Lists identifier sources, each constant implementing fetch; the only one reads the secure
 * ANDROID_ID setting through the content resolver.
 */
package com.pribetra.plugin.identifier;

import android.content.Context;
import android.provider.Settings;

import com.pribetra.plugin.exception.IdentifierUnavailableException;

enum IdentifierSource {
    ANDROID_ID {
        @Override
        String fetch(Context context) {
            // Yields null rather than throwing when the setting holds no value.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    };

    /**
     * 按尝试顺序返回所有来源
     */
    static IdentifierSource[] getSources() {
        return values();
    }

    abstract String fetch(Context context) throws IdentifierUnavailableException;
}
