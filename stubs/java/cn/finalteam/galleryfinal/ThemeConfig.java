/*
 * Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): the gallery's colours and camera icon. The stand-in picks through the platform's own
 * picker and camera screens, which keep their own look, so these values are only kept.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private final int titleBarBgColor;
    private final int fabNornalColor;
    private final int fabPressedColor;
    private final int checkSelectedColor;
    private final int iconCamera;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
        checkSelectedColor = builder.checkSelectedColor;
        iconCamera = builder.iconCamera;
    }

    public static class Builder {
        private int titleBarBgColor;
        private int fabNornalColor;
        private int fabPressedColor;
        private int checkSelectedColor;
        private int iconCamera;

        public Builder setTitleBarBgColor(int color) {
            this.titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            this.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            this.fabPressedColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            this.checkSelectedColor = color;
            return this;
        }

        /** Drawable resource of the camera entry. */
        public Builder setIconCamera(int iconRes) {
            this.iconCamera = iconRes;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
