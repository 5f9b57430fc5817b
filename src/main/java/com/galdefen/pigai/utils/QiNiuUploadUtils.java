/*
 * Uploads images or a PDF to Qiniu storage. Each call first asks the app server for an upload
 * token with a POST that includes the user id, then passes the files to a shared UploadManager
 * built on first use. For images, successes are counted in singleton fields and the listener is
 * called once every image has succeeded; a failed image is uploaded again, and all files share one
 * retry counter. Because this state lives on the singleton, a new call resets the counters of any
 * upload still in flight.
 */
package com.galdefen.pigai.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.widget.LoadingProgress;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 多张图片上传七牛
 */
public enum QiNiuUploadUtils {

    INSTANCE;

    private UploadManager uploadManager;
    /**
     * Number of images uploaded successfully in the current batch.
     */
    private int uploadCount = 0;
    /**
     * Failed attempts counted across the whole batch, not per file.
     */
    private int maxTime = 0;
    /**
     * Results are added in completion order, not list order; resource_order records each image's
     * position.
     */
    private List<UploadPicModel> resultList;

    // 上传地址：系统属性 pigai.qiniu.up，未设置时用 Zone.zone1
    private static Zone upZone() {
        String up = System.getProperty("pigai.qiniu.up");
        // The configured address is passed as both service addresses of the fixed zone.
        return up == null ? Zone.zone1 : new FixedZone(new ServiceAddress(up), new ServiceAddress(up));
    }

    public void uploadPic(final Context context, final List<String> picList, final OnUploadListener uploadListener) {
        uploadCount = 0;
        maxTime = 0;
        resultList = new ArrayList<>();
        if (uploadManager == null) {
            // Files up to 1 MB are sent in one request and larger ones in 512 KB chunks. Timeouts
            // are 10 s to connect and 60 s for a response. The second recorder call overrides the
            // first.
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(null)
                    .recorder(null, null)
                    .zone(upZone())
                    .build();
            uploadManager = new UploadManager(config);
        }
        OkHttpUtils.post()
                .url(ServerUrl.QINIU_TOKEN)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a token failure only a toast is shown; the listener is never called.
                        Log.e("QINIU_TOKEN", e.toString());
                        ToastUtil.showShort(context, "网络异常");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        // 响应中含上传token，不记录完整内容
                        Log.e("response", "flag=" + response.getFlag());
                        if (response.getFlag().equals("1")) {
                            // Removes every "" and null entry from the caller's list in place.
                            // This must happen before the loop, because completion compares
                            // uploadCount against picList.size().
                            picList.removeAll(Arrays.asList("", null));
                            for (int i = 0; i < picList.size(); i++) {
                                // All uploads start at once with the same token; their completions
                                // arrive asynchronously.
                                uploading(context, response.getData(), picList.get(i), picList, uploadListener);
                            }
                        } else {
                            ToastUtil.showShort(context, response.getMsg());
                        }
                    }
                });
    }

    private void uploading(final Context context, final String token, final String picPath, final List<String> picList, final OnUploadListener uploadListener) {
        // The 1-based position of the first equal path, so duplicate paths share an order.
        // Example: ["a", "b", "a"] gives orders 1, 2, 1.
        final int order = picList.indexOf(picPath) + 1;
        // Example key: "img_" + user id 42 + current millis + "_2.png". The "img_" prefix is what
        // makes AppVariables.getImgUrl apply the new picture prefix.
        final String key = "img_" + AppVariables.INSTANCE.getUserInfo().getUser_id() + System.currentTimeMillis() + "_" + order + ".png";
        uploadManager.put(picPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息
                if (info.isOK()) {
                    uploadCount++;
                    UploadPicModel uploadPicModel = new UploadPicModel();
                    uploadPicModel.setResource_order(String.valueOf(order));
                    uploadPicModel.setResource_adress(key);
                    resultList.add(uploadPicModel);
                    // The listener fires only when every file has succeeded, once per batch.
                    if (uploadCount == picList.size()) {
                        uploadListener.uploadDone(resultList);
                    }
                } else {
                    Log.e("uploadManager", info.error);
                    // Trace: maxTime is 0 on the first failure, and each retry increments it; a
                    // failure seen when maxTime is 11 stops the batch. That allows 11 retries in
                    // total, shared by all files.
                    if (maxTime > 10) {
                        //重试次数用完：关闭加载并提示，不再回调
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(context, "图片上传失败，请重试");
                        return;
                    } else {
                        uploading(context, token, picPath, picList, uploadListener);
                        maxTime++;
                    }
                }
            }
        }, new UploadOptions(null, "test-type", true, null, null));
    }

    /**
     * Receives the list of results only after every image in the batch has succeeded.
     */
    public interface OnUploadListener {
        void uploadDone(List<UploadPicModel> uploadPicModelList);
    }

    /**
     * Uploads a single file with no retry. The listener gets the raw ResponseInfo for both success
     * and failure, so the caller checks info.isOK() itself.
     */
    public void uploadPdf(final Context context, final String path, final OnUploadPdfListener uploadListener) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShort(context, "文件路径异常");
            return;
        }
        maxTime = 0;
        resultList = new ArrayList<>();
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(null)
                    .recorder(null, null)
                    .zone(upZone())
                    .build();
            uploadManager = new UploadManager(config);
        }
        OkHttpUtils.post()
                .url(ServerUrl.QINIU_TOKEN)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("QINIU_TOKEN", e.toString());
                        ToastUtil.showShort(context, "网络异常");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        // 响应中含上传token，不记录完整内容
                        Log.e("response", "flag=" + response.getFlag());
                        if (response.getFlag().equals("1")) {
                            // Unlike image keys, the PDF key has no order suffix.
                            String key = "pdf_" + AppVariables.INSTANCE.getUserInfo().getUser_id() + System.currentTimeMillis() + ".pdf";
                            uploadManager.put(path, key, response.getData(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // Called on every completion, whether it succeeded or failed.
                                    uploadListener.uploadPdfListener(key, info);
                                }
                            }, new UploadOptions(null, "test-type", true, null, null));
                        } else {
                            ToastUtil.showShort(context, response.getMsg());
                        }
                    }
                });
    }

    public interface OnUploadPdfListener {
        void uploadPdfListener(String key, ResponseInfo info);
    }
}
