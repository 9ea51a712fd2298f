/*
 * Checks language handling and the page bridge of VideoPlayActivity under a zh system locale.
 * Tests build the screen from a JSON extra with no token and read the quality label to see which
 * language's resources were loaded. Other tests walk a view tree after changing
 * MyApplication.language, or push a cropped PNG through PhotoHelper into the comments WebView as a
 * javascript: call.
 */
package com.alberen.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.activity.VideoPlayActivity;
import com.alberen.app.view.AppTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageAndH5Test {

    private static ActivityController<VideoPlayActivity> videoScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("json", "{\"FDUrl\":\"http://127.0.0.1/fd.mp4\",\"title\":\"T\",\"commentUrl\":\"about:blank\"}");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    private static String qualityLabel(VideoPlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_clear)).getText().toString();
    }

    @Test
    public void withNothingStoredTheScreenSpeaksTheSystemLanguage() {
        assertEquals("zh", MyApplication.language);
        // With no stored choice the language follows the zh qualifier, so the label comes from the
        // Chinese resources.
        assertEquals("清晰度", qualityLabel(videoScreen().get()));
    }

    @Test
    public void aStoredLanguageWinsOverTheSystemOne() {
        // The application's onCreate is run again so it reads the language stored here, and the
        // next screen shows English.
        CacheUtil.updateLanguage("en");
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("Quality", qualityLabel(videoScreen().get()));
    }

    @Test
    public void aTextViewReloadsItsResourceTextOnALanguageWalk() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "@string/quality").build();
        // The view is built from attributes, so its text comes from @string/quality, the resource
        // a later walk reloads.
        AppTextView text = new AppTextView(RuntimeEnvironment.getApplication(), attrs);
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        root.addView(text);
        assertEquals("清晰度", text.getText().toString());
        // The static language field is set directly, and locale resources are refreshed before the
        // view walk, in that order.
        MyApplication.language = "en";
        I18nHelper.updateLocaleResources(RuntimeEnvironment.getApplication());
        I18nHelper.updateViewLanguage(root);
        assertEquals("Quality", text.getText().toString());
        // Set later from an array, the view reloads the array entry, not its first text.
        text.setTextByArrayAndIndex(android.R.array.emailAddressTypes, 1);
        I18nHelper.updateViewLanguage(root);
        // The expected entry is read from the resources as they stand after the switch to English.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(android.R.array.emailAddressTypes)[1],
                text.getText().toString());
    }

    @Test
    public void aPickedImageReachesTheOpenCommentsPageAndNothingGoesWithNoPage() throws Exception {
        ActivityController<VideoPlayActivity> screen = videoScreen();
        WebView page = screen.get().findViewById(R.id.webview);
        // A 40x30 bitmap is written as PNG to a temp file, which stands as the crop output path.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File cropped = File.createTempFile("crop", ".png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST",
                new ArrayList<>(Collections.singletonList(cropped.getPath())));
        // -1 is Activity.RESULT_OK; the page receives the image later, so the loop polls for up to
        // 10 s for the first javascript: load.
        new PhotoHelper(screen.get()).onImageResult(PhotoHelper.REQUEST_CODE_WEB_IMAGE_CROP, -1, result);
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(page).getLastLoadedUrl().startsWith("javascript:") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String call = shadowOf(page).getLastLoadedUrl();
        // The call wraps a JSON string with isTakePhoto false and the image as a PNG data URL,
        // closed by the quote and parenthesis checked next.
        assertTrue(call, call.startsWith("javascript:chooseImage('{\"isTakePhoto\":false,\"base64\":\"data:image/png;base64,iVBOR"));
        assertTrue(call, call.endsWith("\"}')"));

        // Once the screen is destroyed, a message to the page must load nothing, so the last
        // loaded URL stays the earlier call.
        screen.pause().stop().destroy();
        ViewUtil.postMessageToH5("chooseImage", "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(call, shadowOf(page).getLastLoadedUrl());
    }
}
