/*
 * Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): which gallery functions are on. The stand-in offers the camera next to the picker
 * when the camera is on; editing, rotating and previewing belong to the gallery screens it does
 * not rebuild, so those switches are only kept.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableRotate;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableRotate = builder.enableRotate;
        enablePreview = builder.enablePreview;
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableRotate;
        private boolean enablePreview;

        public Builder setEnableCamera(boolean enable) {
            this.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.enableEdit = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            this.enableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            this.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
