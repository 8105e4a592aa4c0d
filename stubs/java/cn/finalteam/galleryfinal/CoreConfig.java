/*
 * Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): the context, image loader, theme and functions GalleryFinal.init receives.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
    }

    public Context getContext() {
        return context;
    }

    /** The functions set on the builder, or all off when none were. */
    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            if (functionConfig == null) {
                functionConfig = new FunctionConfig.Builder().build();
            }
            return new CoreConfig(this);
        }
    }
}
