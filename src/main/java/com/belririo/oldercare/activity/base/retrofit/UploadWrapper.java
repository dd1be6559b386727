/*
 * Builds OkHttp request bodies from a local file path for uploads: one method wraps the file as a
 * named multipart form part, the other as a bare body.
 */
package com.belririo.oldercare.activity.base.retrofit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadWrapper {
    /**
     * @param fileName 文件名对应的Key，根据后台所定义
     * @param filePath 图片路径
     * @return 返回的键值对类型为multipart/form-data含有文件的key值和文件
     */
    public static MultipartBody.Part uploadFilePart(String fileName, String filePath){
        File file = new File(filePath);
        // The content type is fixed to image/jpg whatever the file holds; the filename sent is the
        // last path segment, e.g. "/sdcard/a/b.png" gives "b.png".
        RequestBody requestBody=RequestBody.create(MediaType.parse("image/jpg"),file);
        return MultipartBody.Part.createFormData(fileName,file.getName(),requestBody);
    }
    public static RequestBody uploadFileRespBody(String filePath){
        File file = new File(filePath);
        // The whole file becomes the body under a multipart/form-data media type, with no boundary
        // or parts of its own.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

}
