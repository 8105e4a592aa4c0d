/*
 * Part of the GalleryFinal stand-in (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): an invisible activity that asks the platform's picker (ACTION_GET_CONTENT, or
 * ACTION_PICK) and camera (MediaStore.ACTION_IMAGE_CAPTURE) for pictures and reports them to
 * GalleryFinal's pending callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens a chooser over the picture picker, with the camera as an extra entry when the function
 * config enables it. Picked content is read through its file path when that file is readable,
 * and otherwise copied into the app's cache, so each PhotoInfo names a readable local file.
 */
public class GalleryProxyActivity extends Activity {

    static final String EXTRA_MAX_SIZE = "galleryfinal.max_size";
    private static final String STATE_CAMERA_FILE = "galleryfinal.camera_file";
    private static final int REQUEST_PICK = 1;

    private int maxSize;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SIZE, 1));
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSize > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (pick.resolveActivity(getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        Intent chooser = Intent.createChooser(pick, null);
        CoreConfig config = GalleryFinal.getCoreConfig();
        if (config != null && config.getFunctionConfig().isCamera()) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getFilesDir();
            }
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            if (capture.resolveActivity(getPackageManager()) != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliverFailure("no picture picker is available");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Backed out: nothing to report.
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
                photos.add(photoOf(cameraFile));
            }
            // The platform picker takes no count limit, so in this stub any picks past maxSize are
            // silently dropped here; GalleryFinal's own selection screen instead stops the user
            // from selecting more than the maximum.
            for (int i = 0; i < uris.size() && photos.size() < maxSize; i++) {
                photos.add(photoOf(localFile(uris.get(i), i)));
            }
        } catch (IOException e) {
            GalleryFinal.deliverFailure("cannot read the picked picture: " + e.getMessage());
            finish();
            return;
        }
        if (photos.isEmpty()) {
            GalleryFinal.deliverFailure("no picture was picked");
        } else {
            GalleryFinal.deliverSuccess(photos);
        }
        finish();
    }

    /** A readable local file holding the picture at {@code uri}. */
    private File localFile(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // A provider without a DATA column: copied below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null) {
            File file = new File(path);
            if (file.canRead()) {
                return file;
            }
        }
        File copy = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content for " + uri);
        }
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return copy;
    }

    private static PhotoInfo photoOf(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        info.setWidth(options.outWidth);
        info.setHeight(options.outHeight);
        return info;
    }
}
