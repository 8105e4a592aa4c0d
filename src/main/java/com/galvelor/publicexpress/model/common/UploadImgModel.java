/*
 * Uploads one image file in two stages. An AsyncTask reads and base64-encodes the file off the
 * main thread, then onPostExecute builds the upload body and sends it to the upload URL. The reply
 * is parsed as UploadImgDto, and the listener receives its inner UploadImgRes.
 */
package com.galvelor.publicexpress.model.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvelor.publicexpress.bean.upload.UploadImgDto;
import com.galvelor.publicexpress.bean.upload.UploadImgRes;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.ImageUtils;

import java.util.Map;

public class UploadImgModel {

  public static void upload(final Activity activity, final String imgFilePath, final String title, final String type,
                            final BaseOnListener<UploadImgRes> baseOnListener) {
    new AsyncTask<String, Void, String>() {

      // Computed when the task object is created, on the caller's thread. "/sdcard/pics/a.jpg"
      // gives "a.jpg", and a path with no slash gives the whole path, since -1 + 1 is 0.
      String imgName = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);

      @Override
      protected String doInBackground(String... params) {
        // Ignores params and reads the captured imgFilePath instead.
        return ImageUtils.imgToBase64(activity, imgFilePath);
      }

      @Override
      protected void onPostExecute(String s) {
        // A null or empty encoding ends the flow with onError and sends no request.
        if (TextUtils.isEmpty(s)) {
          baseOnListener.onError("Sorry,there is something wrong with the image");
        } else {
          // imgName fills "imgName" and the title parameter fills "title".
          Map<String, String> requestMap = new PostParams()
              .with("imgName", imgName)
              .with("title", title)
              .with("type", type)
              .with("imgData", s);
          RequestParam requestParam = new RequestParam();
          requestParam.requestMethod = 1;
          requestParam.requestParams = requestMap;
          requestParam.requestUrl = URLConstants.getUrlUploadImg();
          // Only this request sets timeOut, to 40000; the other requests in this document leave
          // RequestParam's default.
          requestParam.timeOut = 40000;

          RequestManager.execute(activity, false, true, UploadImgDto.class, requestParam, new RequestTask<UploadImgDto>(baseOnListener) {
            @Override
            public void onSuccess(UploadImgDto response) {
              // Only a ret of 1 or 0 is forwarded. The DTO is unwrapped through getRes, so the
              // listener gets an UploadImgRes rather than the DTO itself.
              if (response.getRet() == 1 || response.getRet() == 0) {
                baseOnListener.onSuccess(response.getRes());
              }
            }
          });

        }


      }
    }.execute(imgFilePath);

  }
}
