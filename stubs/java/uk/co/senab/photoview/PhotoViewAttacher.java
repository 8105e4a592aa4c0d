/*
 * Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview; the served 1.2.x has no
 * onOutsidePhotoTap, which the app overrides): zoom, pan and tap handling for an ImageView.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Fits the picture inside the view (centred), then lets the user zoom it between 1x and
 * {@value #MAX_SCALE}x by pinching, toggle 1x / {@value #DOUBLE_TAP_SCALE}x by double-tapping
 * and move a zoomed picture by dragging, never past its edges.
 * <p>
 * A single tap on the picture goes to {@link OnPhotoTapListener#onPhotoTap} with the tap's
 * position as fractions of the picture's width and height; a tap beside the picture goes to
 * {@link OnPhotoTapListener#onOutsidePhotoTap} and then to
 * {@link OnViewTapListener#onViewTap} with the position in the view.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                scaleBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /** Fits the current picture anew and drops any zoom; called when picture or size changes. */
    public void update() {
        suppMatrix.reset();
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        keepInside();
        apply();
    }

    /** The picture's rectangle in view coordinates, or null without a picture. */
    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Moves the picture so it covers the view where it is large enough, else centres it. */
    private void keepInside() {
        RectF rect = displayRect();
        if (rect == null) {
            return;
        }
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private void onTap(float x, float y) {
        RectF rect = displayRect();
        if (photoTapListener != null && rect != null) {
            if (rect.contains(x, y)) {
                photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                return;
            }
            photoTapListener.onOutsidePhotoTap();
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        if (getScale() > 1.01f && imageView.getParent() != null) {
            // A zoomed picture keeps the drag, so a surrounding pager does not flip pages.
            imageView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
