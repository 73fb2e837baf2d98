/*
 * Static helpers shared across the app: toasts that can be raised from any thread, a delayed
 * soft-keyboard toggle, price, count and year parsing, percent-encoding of non-ASCII URL
 * characters, and date formatting. It also covers device and package queries, plus bitmap
 * encoding, rotation and down-sampled JPEG compression into a cache folder that cleanMyImageCache
 * empties. Helpers without a Context argument use AppContext.getContext(), which must be available
 * before they run.
 */
package com.selraren.usedcar.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selraren.usedcar.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class MyUtils {

    /** 压缩图片的缓存目录名（在应用缓存目录下） */
    private static final String IMAGE_CACHE_DIR = "image_cache";
    /** 压缩图片的最大边长 */
    private static final int MAX_IMAGE_SIDE = 1280;

    //==============================================================================================
    // 提示

    /** 短时提示 */
    public static void showToast(String msg, Context context) {
        showToast(msg, Toast.LENGTH_SHORT, context);
    }

    /** 提示，字符串资源 */
    public static void showToast(int resId, Context context) {
        showToast(context.getString(resId), Toast.LENGTH_SHORT, context);
    }

    /** 提示，可在任意线程调用（网络拦截器线程也会调用） */
    public static void showToast(final String msg, final int duration, final Context context) {
        // On the main thread the toast shows at once; on any other thread it is posted to a
        // main-looper Handler, because a Toast needs a Looper on the thread that creates it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }

    /** 显示/隐藏加载进度条 */
    public static void showLoading(ProgressBar pb, boolean show) {
        pb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 延时切换软键盘（显示时再调用一次即隐藏） */
    public static void showSoftKeyboard(long delayMillis) {
        // Runs on the main thread after the delay and uses the application context, so no view or
        // activity is needed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) AppContext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hide flags 0, so the next call hides a keyboard that this one forced open.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, delayMillis);
    }

    //==============================================================================================
    // 数字、字符串

    /**
     * 价格格式化：保留两位小数，如 "15.88"、"-1.50". The result is plain digits (no grouping,
     * '.' separator) because callers parse it back; null or non-numeric input gives "".
     */
    public static String formatPriceNumber(String number) {
        // Null or blank input returns early; BigDecimal would otherwise throw.
        if (number == null || number.trim().isEmpty()) {
            return "";
        }
        try {
            // BigDecimal avoids binary float error and toPlainString avoids exponent form:
            // "15.875" gives "15.88", "1e3" gives "1000.00" and "-1.5" gives "-1.50".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            MyLog.d("format price error >>> " + number);
            return "";
        }
    }

    /** 数量格式化，千位分隔，如 "12,345" */
    public static String formatCountNumber(int count) {
        // Locale.US symbols fix the separator to ','; 12345 gives "12,345", -1234 gives "-1,234"
        // and 999 gives "999".
        return new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US)).format(count);
    }

    /** 去掉末尾的 "|" */
    public static String trimStringByCutLine(String str) {
        // Removes a single trailing '|': "a|b||" becomes "a|b|"; null and strings without one come
        // back as they are.
        if (str != null && str.endsWith("|")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /** 是否全为数字 */
    public static boolean isNumeric(String str) {
        // Requires at least one ASCII digit and nothing else: "" and "-1" give false, while "0123"
        // gives true.
        return str != null && str.matches("\\d+");
    }

    /** 从款型名取年份，如 "2015款 1.6L 手动" 得 "2015"；没有则返回 null */
    public static String getYearFromString(String str) {
        if (str == null) {
            return null;
        }
        // Takes the first run of four digits anywhere in the string, so "12345款" yields "1234".
        Matcher m = Pattern.compile("\\d{4}").matcher(str);
        return m.find() ? m.group() : null;
    }

    /** URL编码：只编码非ASCII字符（如中文），保留 :/?&= 等 */
    public static String encode(String url, String charset) throws UnsupportedEncodingException {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < url.length()) {
            // Steps by code point, so a surrogate pair such as an emoji is encoded as one unit
            // rather than as two broken halves.
            int cp = url.codePointAt(i);
            int len = Character.charCount(cp);
            // ASCII, including spaces and '%', passes through untouched; with UTF-8, "a/中" becomes
            // "a/%E4%B8%AD".
            if (cp > 0x7F) {
                sb.append(URLEncoder.encode(url.substring(i, i + len), charset));
            } else {
                sb.append((char) cp);
            }
            i += len;
        }
        return sb.toString();
    }

    /** 图片地址中的中文转成可加载的编码 */
    public static String encodeChineseInUrl(String url) {
        try {
            return encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so in practice this branch does not run; if it
            // did, the input would come back unchanged.
            return url;
        }
    }

    //==============================================================================================
    // 日期

    /** 当前年份 */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前日期，接口参数格式 yyyyMMdd */
    public static String getCurrentParamsDate() {
        // Uses the device's default time zone; Locale.CHINA only fixes how the digits are written.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** 新车报价日期 yyyyMMdd 转显示格式 yyyy/MM/dd */
    public static String getSpecDateFromNewCar(String date) {
        return toShowDate(date);
    }

    /** 经销商报价日期 yyyyMMdd 转显示格式 yyyy/MM/dd */
    public static String getSpecDateFromNewCarDetail(String date) {
        return toShowDate(date);
    }

    /** 当前日期，显示格式 yyyy/MM/dd */
    public static String getDealCurrentDate() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
    }

    private static String toShowDate(String date) {
        try {
            // SimpleDateFormat is lenient by default, so "20151301" parses as 2016/01/01 instead
            // of failing.
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            // Unparseable input is returned as it was given, and null comes back as null.
            return date;
        }
    }

    //==============================================================================================
    // 设备、应用

    /** 屏幕宽高（像素）{宽, 高} */
    public static int[] getDeviceScreenWidthAndHeight() {
        // Raw pixels of the current display metrics; width and height swap when the orientation
        // changes.
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** 应用版本名 */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 是否安装了QQ */
    public static boolean checkQQInstalled(Context context) {
        // Checks every installed package and stops at the first that matches either QQ package
        // name.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================
    // 图片

    /** Bitmap 转 PNG 字节数组（分享缩略图用） */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the byte size depends only on the
        // pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // After this, bmp must not be used by the caller.
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** 旋转图片 */
    public static Bitmap rotate(Bitmap bm, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the resampled pixels; 90 or 270 degrees swaps width and height, and
        // other angles grow to the rotated bounding box. The input bitmap is left for the caller
        // to recycle.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /** 压缩图片（最长边不超过1280）并以JPEG存入图片缓存目录，失败返回 null */
    public static File compressImageToSD(String srcPath, String fileName, int quality) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        // A non-positive size means the file could not be decoded as an image.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            MyLog.d("compress image, cannot read >>> " + srcPath);
            return null;
        }
        int sample = 1;
        // Doubles the sample until the longest side fits: for 4000x3000, 4000/2 = 2000 is still
        // too large and 4000/4 = 1000 fits, so sample is 4 and the decode is about 1000x750.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(srcPath, opts);
        if (bm == null) {
            return null;
        }
        File dir = getImageCacheDir();
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            // An existing file with the same name in the cache folder is overwritten.
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            MyLog.d("compress image error >>> " + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including success, so the bitmap is always recycled and the
            // stream closed.
            bm.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 清除图片缓存目录中的文件 */
    public static void cleanMyImageCache() {
        // listFiles returns null when the folder does not exist yet; only entries directly inside
        // are deleted, and failed deletes are ignored.
        File[] files = getImageCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File getImageCacheDir() {
        // Sits inside the app's internal cache directory, which the system may clear when storage
        // runs low.
        return new File(AppContext.getContext().getCacheDir(), IMAGE_CACHE_DIR);
    }
}
