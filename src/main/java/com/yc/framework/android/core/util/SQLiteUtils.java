package com.yc.framework.android.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class SQLiteUtils {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private SQLiteUtils() {
    }

    /**
     * 查询指定列，返回第一行该列的值
     *
     * @param context       {@link Context}
     * @param uri           图片对应的 Uri，或者其它格式的 Uri
     * @param columnName    需要的列 如MediaStore.Images.Media.DATA
     * @param selection
     * @param selectionArgs
     * @return {@link String}
     */
    public static String getColumnFromCursor(Context context, Uri uri, String columnName, String selection, String[] selectionArgs) {
        // Any failure is logged and turns into null, including a column missing from the result in
        // getColumnIndexOrThrow. This is the same result as a null or empty cursor.
        try {
            // try-with-resources closes the cursor on every path. Only the first row is read.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{columnName}, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                } else {
                    return null;
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
        return null;
    }


    /**
     * 查询指定列，返回第一行该列的值
     *
     * @param context    {@link Context}
     * @param uri        图片对应的 Uri，或者其它格式的 Uri
     * @param columnName 需要的列 如MediaStore.Images.Media.DATA
     * @return {@link String}
     */
    public static String getColumnFromCursor(Context context, Uri uri, String columnName) {
        return getColumnFromCursor(context, uri, columnName, null, null);
    }


    /**
     * 查询 _data 列，返回第一行该列的值
     *
     * @param context       {@link Context}
     * @param uri           图片对应的 Uri，或者其它格式的 Uri
     * @param selection
     * @param selectionArgs
     * @return {@link String}
     */
    public static String getColumnFromCursor(Context context, Uri uri, String selection, String[] selectionArgs) {
        // MediaStore.Images.Media.DATA is the "_data" column, so these overloads return a file
        // path when the provider exposes one.
        return getColumnFromCursor(context, uri, MediaStore.Images.Media.DATA, selection, selectionArgs);
    }

    /**
     * 查询 _data 列，返回第一行该列的值
     *
     * @param context {@link Context}
     * @param uri     图片对应的 Uri，或者其它格式的 Uri
     * @return {@link String}
     */
    public static String getColumnFromCursor(Context context, Uri uri) {
        return getColumnFromCursor(context, uri, MediaStore.Images.Media.DATA);
    }


}
