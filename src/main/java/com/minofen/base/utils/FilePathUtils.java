/*
 * Turns a content, file or document Uri into a filesystem path string, returning null whenever no
 * path can be derived. getRealPathFromUri branches on the Uri kind. Document Uris are classified
 * by authority through the is...Document helpers, then either mapped directly to external storage
 * or turned into a downloads or MediaStore query. Plain content Uris are queried as they are, and
 * file Uris yield their path. Every query goes through getDataColumn, which reads the _data column
 * of the first matching row.
 */
package com.minofen.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FilePathUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 665,
                new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String filePath = null;
        // Document ids carry a provider-specific prefix such as "primary:Download/a.txt" or
        // "image:42", which the branches below split at the colon.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            String fullDocPath;
            if (isExternalStorageDocument(uri)) {
                // 使用':'分割
                String id = documentId.split(":")[0];
                if ("primary".equalsIgnoreCase(id)) {
                    String type = documentId.split(":")[1];
                    // "/storage/emulated/0/info.txt"
                    fullDocPath = Environment.getExternalStorageDirectory() + "/" + type;
                    return fullDocPath;
                }
            } else if (isDownloadsDocument(uri)) {
                // 得到downloads的uri后, 通过documentId来构建content uri, 如: content://downloads/public_downloads/5
                Uri contentUri = null;
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                } catch (NumberFormatException e) {
                    // id不是数字时以null uri查询, 查询失败返回null
                }
                // 直接凭借该uri查询即可
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // MediaDocument, 需要解析id
                String id = documentId.split(":")[0];
                String type = documentId.split(":")[1];
                Uri contentUri = null;
                // Example: "image:42" selects the images table and queries _id = 42. An
                // unrecognised prefix leaves contentUri null, which makes the query fail inside
                // getDataColumn and yields null.
                switch (id) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:break;
                }

                // The Images _ID constant is the shared "_id" column name, so the same selection
                // also serves the video and audio tables.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{type};

                // 查询
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // A content Uri from the photos authority returns its last path segment. Other content
            // Uris go through getDataColumn, file Uris return their path, and any other scheme
            // returns null.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 是否是Google相册图片
                if (isGooglePhotosUri(uri)) {
                    filePath = uri.getLastPathSegment();
                } else {
                    // 通过MediaStore查询
                    filePath = getDataColumn(context, uri, null, null);
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                filePath = uri.getPath();
            }
        }
        return filePath;

    }

    /**
     * 获取数据库中的_data列
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, selection, selectionArgs}, null,
                changeQuickRedirect, true, 666,
                new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String path = null;
        // Only the _data column is requested, and the path comes from the first row. A null cursor
        // or an empty result leaves the path null.
        String projection[] = {MediaStore.Images.Media.DATA};
        try {
            // try-with-resources closes the cursor on every path. Any Throwable, such as a null
            // Uri or a missing column, is caught, so the caller just sees null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * @return 是否是外部存储文件uri
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 667,
                new Class[]{Uri.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The literal comes first in the comparison, so a Uri with no authority gives false
        // instead of throwing. The three helpers below use the same test.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @return Uri是否是下载目录类型
     */
    public static boolean isDownloadsDocument(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 668,
                new Class[]{Uri.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @return Uri是否是媒体文件类型
     */
    public static boolean isMediaDocument(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 669,
                new Class[]{Uri.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return Uri是否是google相册类型
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 670,
                new Class[]{Uri.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
