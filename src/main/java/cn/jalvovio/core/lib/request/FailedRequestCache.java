/*
 * Stores request payloads as files in a cache folder under the app's files directory, and reads,
 * lists and deletes them again. cacheRequest names a file after the current time, a counter and
 * the mode; writeFile builds the full path and creates the parent folders through createFile
 * before writing. listCachedFiles finds files ending in _POST.dat or _GET.dat, and readFile
 * returns their text. Failures are logged or swallowed and reported as empty strings, empty lists
 * or false rather than exceptions.
 */
package cn.jalvovio.core.lib.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jalvovio.core.lib.MiaoCoreApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FailedRequestCache {

    private final String tag = this.getClass().getSimpleName();

    /**
     * Static and never reset, so names stay unique across calls in one process.
     */
    private static final AtomicInteger sequence = new AtomicInteger();

    private FailedRequestCache() {

    }

    private static FailedRequestCache instance;

    public static FailedRequestCache getInstance() {
        if (instance == null) {
            instance = new FailedRequestCache();
        }
        return instance;
    }

    /**
     * Both readFile and writeFile call this even after an explicit close; closing an already
     * closed stream has no effect under the Closeable contract.
     */
    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 从特定的文件中读取字符内容
     *
     * @param filePath 保存文件的路径
     * @return 返回读取成功 返回字符内容 否则返回空字符串
     */
    public String readFile(String filePath) {
        // An empty path, a missing file and a read error all return "", so an empty file cannot be
        // told apart from a failure.
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        FileReader reader = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {

                return "";
            }
            StringBuffer sb = new StringBuffer();
            // Reads 1024 chars at a time until read returns -1, using FileReader's default
            // charset.
            char[] b = new char[1024];
            reader = new FileReader(file);
            int len;
            while ((len = reader.read(b)) != -1) {
                sb.append(b, 0, len);
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            closeQuietly(reader);
        } finally {
            closeQuietly(reader);
        }
        return "";
    }

    public void cacheRequest(String content, String mode) {

        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (mode.equals("POST")) {
            // Example: a POST at 1700000000000 ms is stored as "1700000000000_<n>_POST.dat". The
            // sequence number keeps requests of the same mode in the same millisecond from sharing
            // a name. Any other mode is used verbatim as the
            // name, and listCachedFiles will not find that file.
            mode = System.currentTimeMillis() + "_" + sequence.getAndIncrement() + "_POST.dat";
        } else if (mode.equals("GET")) {
            mode = System.currentTimeMillis() + "_" + sequence.getAndIncrement() + "_GET.dat";
        }

        writeFile(content, mode, false);
    }

    /**
     * 创建文件并写入data中的字符内容  文件路径是 getCacheDir()+name
     *
     * @param data   需要保存的字符内容
     * @param name   没有/directory/的文件名(自动创建文件名路径中的文件目录)
     * @param append 是否覆盖文件中的数据 true:追加  false：覆盖
     * @return 返回是否写入成功
     */
    public boolean writeFile(String data, String name, boolean append) {
        // getCacheDir ends with "/", so the name is appended directly, e.g.
        // ".../cache/urls/1700000000000_0_GET.dat".
        String p = getCacheDir() + name;
        Log.i(tag, "请求失败缓存url===" + p);
        if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(data)) {
            File file = null;
            FileWriter writer = null;
            try {
                file = createFile(p);
                Log.i(tag, "创建文件==file.exists()==" + p + "  " + file.exists());
                // createFile ignores the results of mkdirs and createNewFile, so existence is
                // checked here.
                if (!file.exists()) {
                    Log.i(tag, "创建文件失败");
                    return false;
                }

                // With append false the file is truncated and replaced by data.
                writer = new FileWriter(file, append);
                writer.write(data);
                writer.flush();
                writer.close();
                return true;
            } catch (Exception e) {
                closeQuietly(writer);
            } finally {
                closeQuietly(writer);
            }
        }
        return false;
    }

    /**
     * 创建文件,如果指定路径不存在自动创建
     *
     * @throws IOException 路径为空或文件创建失败时抛出
     */
    public File createFile(String fullPath) throws IOException {
        if (TextUtils.isEmpty(fullPath)) {
            throw (new IOException("文件路径为空"));
        }
        File file = new File(fullPath);
        // mkdirs creates every missing folder in the chain, e.g. both cache and urls on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }


    /**
     * 获取缓存目录路径
     *
     * @return 返回应用私有目录中指定缓存目录的绝对路径 如果不可用 返回空"";
     */

    public String getCacheDir() {
        // Delegates to getCacheRootPath; the result is "" when no context or files directory
        // exists.
        return getCacheRootPath();
    }

    /**
     * 获取缓存目录路径
     *
     * @return 返回缓存目录路径
     */

    public String getCacheRootPath() {
        Context context = MiaoCoreApplication.getContext();
        if (context == null || context.getFilesDir() == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + "/cn.jalvovio.lib/cache/urls/";
    }


    public boolean deleteDir(String dir) {
        // A trailing separator is added first. A plain file is deleted directly; a folder is
        // emptied depth-first and the walk stops at the first child that fails. The folder itself
        // is removed only when every child was deleted.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return false;
        }
        if (!dirFile.isDirectory()) {
            return dirFile.delete();
        }

        File[] files = dirFile.listFiles();
        boolean flag = true;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDir(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        return dirFile.delete();
    }

    public List<String> listCachedFiles() {
        String path = getCacheDir();
        List<String> fileNames = new ArrayList<String>();
        try {
            // When the folder does not exist, listFiles gives null; the exception is swallowed and
            // an empty list is returned.
            File[] paths = new File(path).listFiles();
            for (int i = 0; i < paths.length; i++) {
                if (paths[i].isDirectory())
                    continue;
                // getPath gives the full path, which RequestSender passes to readFile and the
                // request objects.
                String name = paths[i].getPath();
                if (name.trim().endsWith("_POST.dat") || name.trim().endsWith("_GET.dat")) {
                    fileNames.add(name);
                }
            }
        } catch (Exception e) {
        }
        return fileNames;
    }

    public boolean deleteFile(String filePathAndName) {
        File file = new File(filePathAndName);
        // Only regular files are deleted; a folder or missing path returns false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

}
