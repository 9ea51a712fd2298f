/*
 * Exercises the image features on Robolectric with native graphics. These are the photo grid's
 * limit and delete badge, Glide option caching by corner radius, EXIF-aware thumbnails, background
 * JPEG compression, and multi-file upload through an UploadService subclass against a
 * MockWebServer. Files are real PNG or JPEG temp files drawn in memory. Asynchronous results are
 * awaited by polling while running the main looper, because the callbacks arrive on the main
 * thread.
 */
package com.yc.framework.android.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.media.ExifInterface;

import com.yanzhenjie.album.AlbumFile;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.TestCoreApplication;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.enums.GlideType;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.image.album.ui.PhotoRecyclerView;
import com.yc.framework.android.core.image.glide.GlideManager;
import com.yc.framework.android.core.model.ResponseBean;
import com.yc.framework.android.core.service.UploadService;
import com.yc.framework.android.core.util.CompressUtils;
import com.yc.framework.android.core.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCoreApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {

    private static AlbumFile albumFile(String path) {
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        return file;
    }

    /**
     * Writes a solid blue PNG of the given size to a new temp file, so that tests get a real,
     * decodable image of known dimensions.
     */
    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls for up to ten seconds, running the main looper on each pass so that work posted to the
     * main thread can finish. It returns quietly on timeout, leaving the caller's assertions to
     * fail.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void gridTakesPickedPhotosUpToItsLimitAndRemovesOnTheBadge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoRecyclerView grid = new PhotoRecyclerView(activity);
        // The limit has to be set before data is given, because setData checks the list against
        // it.
        grid.setMaxCount(2);
        activity.setContentView(grid);
        // Three photos exceed the limit of two. The whole list is refused with a toast naming the
        // limit, and the grid stays empty rather than keeping the first two.
        grid.setData(new ArrayList<>(Arrays.asList(albumFile("/a.jpg"), albumFile("/b.jpg"), albumFile("/c.jpg"))));
        assertEquals(activity.getString(R.string.format_album_choose, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(grid.getData().isEmpty());
        grid.setData(new ArrayList<>(Arrays.asList(albumFile("/a.jpg"), albumFile("/b.jpg"))));
        // The adapter shows two items for two photos here, and still two after one is deleted
        // below. The item count therefore does not simply follow the number of photos.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid creates the child views, so the delete badge of the
        // first tile can be found.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        Thread.sleep(350);
        // Clicking the first tile's badge removes "/a.jpg" and leaves "/b.jpg" as the only photo.
        grid.getChildAt(0).findViewById(R.id.grid_recycler_delete).performClick();
        assertEquals(1, grid.getData().size());
        assertEquals("/b.jpg", grid.getData().get(0).getPath());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void roundedCornersAreCachedApartFromAPlainCropAndOtherRadii() {
        // Options built for the same radius must compare equal so that Glide can reuse cached
        // results. A plain centre crop and a different radius must not match them.
        assertEquals(GlideManager.getRequestOptionsWithRadius(0, 8), GlideManager.getRequestOptionsWithRadius(0, 8));
        assertNotEquals(GlideManager.getRequestOptionsWithType(0, GlideType.CENTER_CROP), GlideManager.getRequestOptionsWithRadius(0, 8));
        assertNotEquals(GlideManager.getRequestOptionsWithRadius(0, 12), GlideManager.getRequestOptionsWithRadius(0, 8));
    }

    @Test
    public void aThumbnailUndoesTheRotationItsPhotoRecords() throws Exception {
        // The bitmap is 80 wide and 40 high. After the EXIF tag records a 270-degree rotation, a
        // thumbnail taller than it is wide proves the rotation was applied.
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        Bitmap thumb = ImageUtils.getThumb(photo.getPath());
        assertTrue(thumb.getWidth() + "x" + thumb.getHeight(), thumb.getHeight() > thumb.getWidth());
    }

    @Test
    public void compressionWritesASmallerJpegOffTheMainThread() throws Exception {
        // A 3000 by 2000 PNG goes in. The result must be a smaller JPEG, 1280 wide, delivered
        // through the callback after the main looper has run.
        File source = picture(3000, 2000);
        List<File> result = new ArrayList<>();
        CompressUtils.compress(RuntimeEnvironment.getApplication(), source.getPath(), result::addAll);
        idleUntil(() -> !result.isEmpty());
        assertEquals(1, result.size());
        assertTrue(result.get(0).length() < source.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.get(0).getPath(), bounds);
        assertEquals(1280, bounds.outWidth);
        assertEquals("image/jpeg", bounds.outMimeType);
    }

    interface Api {
        @Multipart
        @POST("upload")
        Observable<ResponseBean<String>> upload(@Part MultipartBody.Part file);
    }

    /**
     * Binds UploadService's per-file upload to a Retrofit service created for the given base URL.
     * Each file is sent as a JPEG form part named "file".
     */
    static class Uploads extends UploadService {
        final Api api;

        Uploads(String baseUrl) {
            api = createService(Api.class, baseUrl);
        }

        @Override
        public Observable<ResponseBean<String>> uploadFile(File file) {
            return api.upload(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
    }

    @Test
    public void uploadsCollectTheIdsInOrderAndAFailureReachesTheHandler() throws Exception {
        ((TestCoreApplication) RuntimeEnvironment.getApplication()).awaitInited();
        MockWebServer server = new MockWebServer();
        // The responses are served in order: the first two calls get ids, and the third gets
        // failure code 50000 with a message.
        server.enqueue(new MockResponse().setBody("{\"rspCd\":\"00000\",\"data\":\"id-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"rspCd\":\"00000\",\"data\":\"id-2\"}"));
        server.enqueue(new MockResponse().setBody("{\"rspCd\":\"50000\",\"rspInf\":\"disk full\"}"));
        server.start();
        try {
            Uploads uploads = new Uploads(server.url("/").toString());
            List<String> failures = new ArrayList<>();
            uploads.setFailHandlerListener(new FailHandlerListener() {
                @Override
                public void onFailHandler(int tag, ErrorType errorType, String code, String message, Object extra) {
                    failures.add(tag + " " + errorType + " " + message);
                }
            });
            List<List<String>> done = new ArrayList<>();
            // Two files use the first two responses. The callback must run once, with the ids in
            // file order.
            uploads.uploadFile(Arrays.asList(picture(10, 10), picture(10, 10)), done::add);
            idleUntil(() -> !done.isEmpty());
            assertEquals(Collections.singletonList(Arrays.asList("id-1", "id-2")), done);
            // This third upload meets the failure response. The handler receives tag 1001,
            // WEB_SERVICE and the server's message, and the done callback is not called again.
            uploads.uploadFile(Collections.singletonList(picture(10, 10)), done::add);
            idleUntil(() -> !failures.isEmpty());
            assertEquals(Collections.singletonList("1001 WEB_SERVICE disk full"), failures);
            assertEquals(1, done.size());
        } finally {
            server.shutdown();
        }
    }
}
