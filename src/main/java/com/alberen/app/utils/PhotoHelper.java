/*
 * Picks, shoots, crops, compresses and saves images, and hands the results either to the web page
 * as Base64 JSON or to the Weex layer as a File event on the bus. The choose methods first obtain
 * storage permission, then open a single-choice album whose pick goes to Durban cropping with a
 * preset aspect ratio. The cropped result is read back from the Intent by onImageResult or
 * onAvatarResult. takePhoto takes the same paths from the camera without cropping. Every Rx chain
 * here works on an io thread, delivers on the main thread, and is tracked in one
 * CompositeDisposable that destroy releases.
 */
package com.alberen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alberen.app.R;
import com.alberen.app.bean.JsAction;
import com.alberen.app.bean.Photo;
import com.alberen.app.event.AppEvent;
import com.nanchen.compresshelper.CompressHelper;
import com.vise.utils.io.IOUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.permission.AndPermission;
import com.yc.framework.android.core.event.BusUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoHelper {

    /**
     * Prefix that turns a bare Base64 string into a PNG data URI; for example "abc" is posted as
     * data:image/png;base64,abc inside the Photo JSON.
     */
    private static final String BASE64_HEADER = "data:image/png;base64,";
    private static final String UPLOAD_FILE_FIELD = "file";
    private static final String PNG_EXTENSION = ".png";
    private static final String PNG_MIME_TYPE = "image/png";
    private static final String DATE_FORMAT = "yyyyMMddhhmmss";
    private static final String TAG = "PhotoHelper";

    /**
     * Request codes that select where a result goes: takePhoto branches on the two TAKE_PHOTO
     * codes, and onImageResult branches on WEB_IMAGE_CROP, WEEX_IMAGE_CROP and WEB_INFO_BG_CROP.
     * Any other value makes those methods do nothing.
     */
    public static final int REQUEST_CODE_WEB_IMAGE_CROP = 301;
    public static final int REQUEST_CODE_WEB_AVATAR_CROP = 302;
    public static final int REQUEST_CODE_WEEX_IMAGE_CROP = 303;
    public static final int REQUEST_CODE_WEB_TAKE_PHOTO = 304;
    public static final int REQUEST_CODE_WEEX_TAKE_PHOTO = 305;
    public static final int REQUEST_CODE_WEB_INFO_BG_CROP = 306;
    public static final int REQUEST_CODE_LIVE_TAKE_PHOTO = 307;

    private Context context;
    /**
     * Holds the subscription of every Rx chain started here, so that destroy can cancel work still
     * running when the owner goes away.
     */
    private CompositeDisposable compositeDisposable;
    private PermissionHelper permissionHelper;

    /**
     * The context is kept for the helper's lifetime and shared with PermissionHelper; the crop
     * methods further require it to be an Activity.
     */
    public PhotoHelper(Context context) {
        this.context = context;
        permissionHelper = new PermissionHelper(context);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The photo is not cropped. The web code compresses it at quality 80 and posts Base64 JSON
     * under TAKE_PHOTO. The Weex code posts the compressed File itself. An error ends either chain
     * without any message, and a type other than the two TAKE_PHOTO codes opens no camera.
     */
    public void takePhoto(int type) {
        if (type == REQUEST_CODE_WEB_TAKE_PHOTO) {
            Album.camera(context)
                    .image()
                    .onResult(path -> Observable
                            .just(path)
                            .map(p -> {
                                File file = new File(p);
                                // Compression and encoding run inside map, so through RxScheduler
                                // they happen on an io thread and not on the camera callback's
                                // thread.
                                File newFile = compressFile(context, file, false);

                                return StringUtils.fileToBase64(newFile);
                            })
                            .compose(RxScheduler.toUiThread())
                            .doOnSubscribe(d -> compositeDisposable.add(d))
                            .subscribe(
                                    data -> ViewUtil.postMessageToH5(JsAction.TAKE_PHOTO.actionName, JsonUtil.toJson(new Photo(BASE64_HEADER + data))),
                                    err -> {}
                            )
                    )
                    .onCancel(result -> Log.e(TAG, "onAction: " + result))
                    .start();
        } else if (type == REQUEST_CODE_WEEX_TAKE_PHOTO) {
            // Weex receives the compressed File at quality 70 instead of an encoded string.
            Album.camera(context)
                    .image()
                    .onResult(path -> Observable
                            .just(path)
                            .map(p -> {
                                File file = new File(p);
                                return compressFile(context, file, true);
                            })
                            .compose(RxScheduler.toUiThread())
                            .doOnSubscribe(d -> compositeDisposable.add(d))
                            .subscribe(
                                    data -> BusUtil.post(new AppEvent.WeexChooseImageEvent(data)),
                                    err -> {}
                            )
                    )
                    .onCancel(result -> Log.e(TAG, "onAction: " + result))
                    .start();
        }
    }

    /**
     * Storage read and write permission must be granted before the album opens. The single pick
     * goes to showImageCrop with requestCode, which gives a 2.5:3.5 crop.
     */
    public void openAlbum(int requestCode, boolean hasCamera) {
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Album.image(context)
                            .singleChoice()
                            .camera(hasCamera)
                            .columnCount(3)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .statusBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .navigationBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .toolBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .title("选择图片")
                                            .build()
                            )
                            .onResult(list -> {
                                showImageCrop(context, list, requestCode);
                            })
                            .onCancel(result -> LogUtils.e("用户取消了选择"))
                            .start();
                })
                .onDenied(permissions -> {
                    // The toast shows on every denial; the settings dialog is added only when a
                    // permission was permanently refused.
                    ToastUtils.showShort("请前往设置中开启存储卡权限");
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        permissionHelper.showSetting(permissions);
                    }
                })
                .start();
    }

    //选择头像图片
    public void chooseAvatarImage(int requestCode, boolean hasCamera) {
        // Same permission and album flow as openAlbum, but the pick is cropped square through
        // showAvatarImageCrop.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Album.image(context)
                            .singleChoice()
                            .camera(hasCamera)
                            .columnCount(3)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .statusBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .navigationBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .toolBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .title("选择图片")
                                            .build()
                            )
                            .onResult(list -> {
                                showAvatarImageCrop(context, list, requestCode);
                            })
                            .onCancel(result -> LogUtils.e("用户取消了选择"))
                            .start();
                })
                .onDenied(permissions -> {
                    ToastUtils.showShort("请前往设置中开启存储卡权限");
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        permissionHelper.showSetting(permissions);
                    }
                })
                .start();
    }

    //选择个人信息背景图片
    public void chooseInfoBgImage(int requestCode, boolean hasCamera) {
        // Same flow again, with the pick cropped to the 345:190 background shape through
        // showInfoBgImageCrop.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Album.image(context)
                            .singleChoice()
                            .camera(hasCamera)
                            .columnCount(3)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .statusBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .navigationBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .toolBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .title("选择图片")
                                            .build()
                            )
                            .onResult(list -> {
                                showInfoBgImageCrop(context, list, requestCode);
                            })
                            .onCancel(result -> LogUtils.e("用户取消了选择"))
                            .start();
                })
                .onDenied(permissions -> {
                    ToastUtils.showShort("请前往设置中开启存储卡权限");
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        permissionHelper.showSetting(permissions);
                    }
                })
                .start();
    }

    //聊天文字选择图片
    public void chooseChatImage(int requestCode, boolean hasCamera) {
        // Same flow, but the pick skips cropping: the path of the first chosen file is posted on
        // the bus as a ChatPictureResultEvent.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Album.image(context)
                            .singleChoice()
                            .camera(hasCamera)
                            .columnCount(3)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .statusBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .navigationBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .toolBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                                            .title("选择图片")
                                            .build()
                            )
                            .onResult(list -> {
                                BusUtil.post(new AppEvent.ChatPictureResultEvent(list.get(0).getPath()));
                            })
                            .onCancel(result -> LogUtils.e("用户取消了选择"))
                            .start();
                })
                .onDenied(permissions -> {
                    ToastUtils.showShort("请前往设置中开启存储卡权限");
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        permissionHelper.showSetting(permissions);
                    }
                })
                .start();
    }

    /**
     * Crops only the first entry of list; with singleChoice, that entry is the one picked image.
     * Durban is started from context cast to Activity, so any other Context throws
     * ClassCastException. The cropped file is written to the app's private files directory, and
     * requestCode tags the result so that the matching branch of onImageResult can handle it.
     */
    public void showImageCrop(Context context, ArrayList<AlbumFile> list, int requestCode, float aspectWidth, float aspectHeight, int maxWidth, int maxHeight) {
        Durban.with((Activity) context)
                // Title的背景色。
                .toolBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                // StatusBar的颜色。
                .statusBarColor(ContextCompat.getColor(context, R.color.gray_616A8B))
                // 底部虚拟导航按钮的颜色。
                .navigationBarColor(ActivityCompat.getColor(context, R.color.gray_616A8B))
                // 要剪切的图片文件。
                .inputImagePaths(list.get(0).getPath())
                // 输出目录。
                .outputDirectory(context.getFilesDir().getAbsolutePath())
                // 裁剪图片的比例。
                .aspectRatio(aspectWidth, aspectHeight)
                .maxWidthHeight(maxWidth, maxHeight)
                .requestCode(requestCode)
                .start();
    }

    //用户头像的裁剪
    public void showAvatarImageCrop(Context context, ArrayList<AlbumFile> list, int requestCode) {
        // Square 1:1 crop capped at 120 by 120 pixels.
        showImageCrop(context, list,requestCode, 1, 1, 120, 120);
    }

    //图片的裁剪
    public void showImageCrop(Context context, ArrayList<AlbumFile> list, int requestCode) {
        // Portrait crop, 2.5 wide to 3.5 high, limited to 500 by 500 pixels.
        showImageCrop(context, list,requestCode, 2.5f, 3.5f, 500, 500);
    }

    //个人信息个人背景图片的裁剪
    public void showInfoBgImageCrop(Context context, ArrayList<AlbumFile> list, int requestCode) {
        // Landscape 345:190 crop with a 690 by 380 cap, exactly twice the ratio numbers, so a
        // full-size result keeps the same ratio.
        showImageCrop(context, list, requestCode, 345, 190, 690, 380);
    }

    //裁剪图片的回调
    public void onImageResult(int requestCode, int resultCode, Intent data) {
        // Each branch reads the first cropped path from the Durban result Intent. The web branch
        // compresses at quality 80 and posts Base64 JSON under CHOOSE_IMAGE. The Weex branch
        // compresses at 70 and posts the File on the bus. The info-background branch works like
        // the web one but posts under CHOOSE_INFO_BG_IMAGE. resultCode plays no part in the
        // branching, and any failure shows the retry toast.
        if (requestCode == REQUEST_CODE_WEB_IMAGE_CROP) {
            Observable
                    .just(data)
                    .map(p -> {
                        File newFile = compressFile(context, new File(Durban.parseResult(p).get(0)), false);
                        return StringUtils.fileToBase64(newFile);
                    })
                    .compose(RxScheduler.toUiThread())
                    .doOnSubscribe(d -> compositeDisposable.add(d))
                    .subscribe(
                            base64String -> {
                                ViewUtil.postMessageToH5(JsAction.CHOOSE_IMAGE.actionName, JsonUtil.toJson(new Photo(BASE64_HEADER + base64String)));
                            },
                            err -> ToastUtils.showShort("图片上传失败，请重试")
                    );
        } else if (requestCode == REQUEST_CODE_WEEX_IMAGE_CROP) {
            Observable
                    .just(data)
                    .map(p -> {
                        return compressFile(context, new File(Durban.parseResult(p).get(0)), true);
                    })
                    .compose(RxScheduler.toUiThread())
                    .doOnSubscribe(d -> compositeDisposable.add(d))
                    .subscribe(
                            data2 -> BusUtil.post(new AppEvent.WeexChooseImageEvent(data2)),
                            err -> ToastUtils.showShort("图片上传失败，请重试")
                    );
        } else if (requestCode == REQUEST_CODE_WEB_INFO_BG_CROP) {
            Observable
                    .just(data)
                    .map(p -> {
                        File newFile = compressFile(context, new File(Durban.parseResult(p).get(0)), false);
                        return StringUtils.fileToBase64(newFile);
                    })
                    .compose(RxScheduler.toUiThread())
                    .doOnSubscribe(d -> compositeDisposable.add(d))
                    .subscribe(
                            base64String -> {
                                ViewUtil.postMessageToH5(JsAction.CHOOSE_INFO_BG_IMAGE.actionName, JsonUtil.toJson(new Photo(BASE64_HEADER + base64String)));
                            },
                            err -> ToastUtils.showShort("图片上传失败，请重试")
                    );
        }
    }

    /**
     * Scales the image to fit within 1080 by 1920, encodes it as PNG into the app's files
     * directory under "photo" plus a random int, and returns the new File. weex selects quality
     * 70, otherwise 80.
     */
    private File compressFile(Context context, File file, boolean weex) {
        return new CompressHelper.Builder(context)
                .setMaxWidth(1080F)
                .setMaxHeight(1920F)
                .setQuality(weex ? 70 : 80)
                .setFileName("photo" + new Random().nextInt())
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .setDestinationDirectoryPath(context.getFilesDir().getAbsolutePath())
                .build()
                .compressToFile(file);
    }

    //头像的裁剪
    public void onAvatarResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other result paths, the avatar skips compressFile: the file is encoded as
        // Durban wrote it, already limited to 120 by 120 by showAvatarImageCrop. It is then posted
        // under CHOOSE_AVATAR_IMAGE.
        Observable
                .just(data)
                .map(p -> {
                    return StringUtils.fileToBase64(new File(Durban.parseResult(data).get(0)));
                })
                .compose(RxScheduler.toUiThread())
                .doOnSubscribe(d -> compositeDisposable.add(d))
                .subscribe(
                        base64String -> {
                            ViewUtil.postMessageToH5(JsAction.CHOOSE_AVATAR_IMAGE.actionName, JsonUtil.toJson(new Photo(BASE64_HEADER + base64String)));
                        },
                        err -> ToastUtils.showShort("图片上传失败，请重试")
                );
    }

    //图片的保存
    public void downloadImg(List<String> imageUrl){
        // Each URL is turned into a Bitmap and saved on an io thread, one after another. Each
        // outcome gives its own toast, so three URLs can give three toasts. An exception thrown in
        // map ends the whole stream with a single failure toast and skips the remaining URLs.
        Observable
                .fromIterable(imageUrl)
                .map(p -> {
                    Bitmap bitmap = BitmapUtil.returnBitMap(p);
                    return saveImageToPhotos(context, bitmap);
                })
                .compose(RxScheduler.toUiThread())
                .doOnSubscribe(d -> compositeDisposable.add(d))
                .subscribe(
                        isSave -> {
                            if (isSave){
                                ToastUtils.showShort("图片保存成功,请到相册查找");
                            }else {
                                ToastUtils.showShort("图片保存失败，请重试");
                            }
                        },
                        err -> ToastUtils.showShort("图片保存失败，请重试")
                );
    }

    /**
     * 保存图片到相册
     */
    private boolean saveImageToPhotos(Context context, Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG into a cityServer folder at the external storage
        // root, registers it with MediaStore and triggers a media scan. Returns true only when all
        // of these steps finish without an exception.
        boolean isSaveSuccess = false;

        File appDir = new File(Environment.getExternalStorageDirectory(), "cityServer");

        // The result of creating the folder is not checked; if the folder is still missing,
        // opening the stream throws and the method returns false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The file is named by the current time in milliseconds with a .jpg extension, and the
        // same name is passed to MediaStore as the title.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // flush pushes the bytes to the file before MediaStore reads it by path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // 通知图库更新
            notifyGalleryUpdate(context, file);
            isSaveSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSaveSuccess = false;
        } finally {
            // Closes the stream on both the success and the exception path.
            IOUtil.closeQuietly(outputStream);
        }
        return isSaveSuccess;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri, so the media scanner indexes the
     * new image and gallery apps can list it.
     */
    private void notifyGalleryUpdate(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 销毁时资源的释放
     */
    public void destroy() {
        // After dispose, the CompositeDisposable also disposes anything added later. Chains
        // started after destroy are therefore cancelled as soon as they subscribe, so a destroyed
        // PhotoHelper cannot be reused.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

}
