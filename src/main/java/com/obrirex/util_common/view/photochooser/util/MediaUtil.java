/*
 * Static helpers over the MediaStore images table on external storage. One copies the display's
 * pixel width and height from the context's DisplayMetrics, one resolves an image row id to its
 * file path, and one deletes that row by id.
 */
package com.obrirex.util_common.view.photochooser.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

/**
 * 媒体相关
 */
public class MediaUtil {

	/**
	 * 屏幕长宽
	 * @param ctx
	 * @param screenSize [0]:屏幕宽度<br/> [1]:屏幕高度
	 */
	public static void fillScreenSize(Context ctx, int[] screenSize) {
		if (null == screenSize || screenSize.length < 2)
			screenSize = new int[2];
		final Resources resource = ctx.getResources();
		final DisplayMetrics dm = resource.getDisplayMetrics();
		screenSize[0] = dm.widthPixels;
		screenSize[1] = dm.heightPixels;
	}

    public static String getImagePath(Context context, int imageId) {
        String path = "";
        // Appending the id addresses a single row, and only the DATA column, the file path, is
        // requested.
        Uri imageUri = Uri.parse("content://media/external/images/media/" + imageId);
        Cursor cursor = MediaStore.Images.Media.query(
                context.getContentResolver(), imageUri,
                new String[] { MediaStore.Images.Media.DATA }
                );

        // The path stays empty when the cursor is null or has no row, and a non-null cursor is
        // closed either way.
        if (cursor != null && cursor.moveToFirst()) {
            int i = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            path = cursor.getString(i);
        }
        if (cursor != null)
            cursor.close();

        return path;
    }

    public static int deleteImage(Context context, int imageId) {
        ContentResolver cr = context.getContentResolver();
        // Returns the number of rows deleted, which is 0 when no image has that id.
        return cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
                new String[] { imageId + "" });
    }
}
