/*
 * Callback that receives the IDs of the files after an upload succeeds.
 */
package com.yc.framework.android.core.listener;

import java.util.List;

/**
 * 文件上传成功监听器
 */
public interface OnUploadSuccessListener {

    void onUploadSuccess(List<String> fileIds);
}
