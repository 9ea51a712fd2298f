package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for CompressHelper (not served by any registry): scales an image to fit within the
 * maximum width and height and writes it in the given format and quality, as fileName in the
 * destination folder. A file that cannot be read or written gives null.
 */
public class CompressHelper {

    private final Builder settings;

    private CompressHelper(Builder settings) {
        this.settings = settings;
    }

    public File compressToFile(File file) {
        // This stub decodes the image at full size and ignores its EXIF orientation.
        // CompressHelper subsamples while decoding and rotates the image to its EXIF orientation.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(settings.maxWidth / bitmap.getWidth(), settings.maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        String extension = settings.format == Bitmap.CompressFormat.PNG ? ".png"
                : settings.format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File dir = new File(settings.destinationDirectoryPath != null
                ? settings.destinationDirectoryPath : settings.context.getCacheDir().getPath());
        File out = new File(dir, (settings.fileName != null ? settings.fileName : String.valueOf(System.nanoTime())) + extension);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(settings.format, settings.quality, stream) ? out : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 720f;
        private float maxHeight = 960f;
        private int quality = 80;
        private String fileName;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
