package com.galvelor.publicexpress.bean.version;

import android.graphics.drawable.Drawable;

/**
 * An app store offered for the update download. packageName is null for the
 * "download directly" entry.
 */
public class MarketItem {
    private Drawable icon;
    private String name;
    private String packageName;

    public MarketItem(Drawable icon, String name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
