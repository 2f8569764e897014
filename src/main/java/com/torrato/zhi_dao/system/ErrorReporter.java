/*
 * Process-wide handler for uncaught exceptions, used through one lazily created instance. init
 * records the previous default handler and installs this one, and disable puts the recorded
 * handler back. When a thread dies, the application's onCrashed runs first. Package and Build
 * details plus the "key = value" lines added through addCustomData are then collected into
 * mCrashProperties, and the stack text of the exception and each of its causes is built and
 * logged. The process is killed in every case. saveCrashReportFile writes those properties and the
 * stack text to the application's crash file, and saveLogToFile dumps logcat to a given path.
 */
package com.torrato.zhi_dao.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class ErrorReporter implements Thread.UncaughtExceptionHandler{

    private static final String LOG_TAG = ErrorReporter.class.getSimpleName();


    public static final String EXTRA_REPORT_CAUSE_STRING = "REPORT_CAUSE";
    public static final String EXTRA_REPORT_URL = "REPORT_EMAIL";


    /** 设备Android版本 , ex : 1.5, 2.2 */
    private static final String ANDROID_VERSION_KEY = "AndroidVersion";
    /** 设备可用内存 */
    private static final String AVAILABLE_MEM_SIZE_KEY = "AvailableMem";
    /** 设备 Android Build->BOARD */
    private static final String BOARD_KEY = "Board";
    /** 设备 Android Build->BRAND */
    private static final String BRAND_KEY = "Brand";
    /** 设备 Android Build->DEVICE */
    private static final String DEVICE_KEY = "Device";
    /** 设备 Android Build->DISPLAY */
    private static final String DISPLAY_KEY = "Display";
    /** 设备 Android Build->FINGERPRINT */
    private static final String FINGERPRINT_KEY = "FingerPrint";
    /** 设备 Android Build->HOST */
    private static final String HOST_KEY = "Host";
    /** 设备 Android Build->ID */
    private static final String ID_KEY = "Id";
    /** 设备 Android Build->MODEL */
    private static final String MODEL_KEY = "Model";
    /** 设备 Android Build->PRODUCT */
    private static final String PRODUCT_KEY = "Product";
    /** 设备标记. ex: test-keys */
    private static final String TAGS_KEY = "Tags";
    /** 设备 Android Build->TIME */
    private static final String TIME_KEY = "Time";
    /** 设备 Android Build->TYPE */
    private static final String TYPE_KEY = "Type";
    /** 设备 Android Build->USER */
    private static final String USER_KEY = "User";
    /** 设备设定的语言 */
    private static final String LOCAL_KEY = "Local";


    /** 设备总内存 */
    private static final String TOTAL_MEM_SIZE_KEY = "TotalMem";


    /** 应用程序包名 */
    private static final String PACKAGE_NAME_KEY = "PackageName";


    /** 应用程序版本名 */
    private static final String VERSION_NAME_KEY = "VersionName";
    /** 应用程序版本号 */
    private static final String VERSION_CODE_KEY = "VersionCode";

    /** 设备信息 */
    private static final String PHONE_MODEL_KEY = "PhoneModel";


    /** 自定义信息字符串 */
    private static final String CUSTOM_DATA_KEY = "CustomData";
    /** 堆栈信息 */
    private static final String STACK_TRACE_KEY = "StackTrace";


    private static final String SDK_VERSION_KEY = "SDKVersion";

    /**
     * Format template for saveLogToFile: %s becomes the output path, so logcat dumps the current
     * log with timestamps into that file and exits.
     */
    private static final String LOG_COMMAND_TEMP = "logcat -d -v time -f %s\n";

    /**
     * Filled by retrieveCrashData and handleException; entries stay in this single instance, and a
     * later put with the same key replaces the earlier value.
     */
    private final Properties mCrashProperties=new Properties();				//创建新的空的属性列表。
    private CrashReportingApplication mApplication;						//当前应用程序

    /**
     * The default handler that was in place before init, kept so that disable can restore it.
     */
    private Thread.UncaughtExceptionHandler mDfltExceptionHandler;				//默认的自定义异常处理



    /** 此Map报告自定义字符串的格式为 : key=value. */
    Map<String, String> mCustomParameters = new HashMap<String, String>();

    /**
     * HashMap put, so a repeated key replaces its earlier value.
     */
    public void addCustomData(String key , String value){
        mCustomParameters.put(key, value);
    }

    /**
     * Produces one "key = value" line per entry in HashMap iteration order, e.g. {user=42} gives
     * "user = 42\n"; an empty map gives "".
     */
    private String createCustomInfoString() {
        String CustomInfo = "";
        Iterator<String> iterator = mCustomParameters.keySet().iterator();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();
            String currentVal = mCustomParameters.get(currentKey);
            CustomInfo += currentKey + " = " + currentVal + "\n";
        }
        return CustomInfo;
    }

    private static  ErrorReporter mInstanceSingleton;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so the report
     * URL and custom data set on it are shared by all callers.
     */
    public static ErrorReporter getInstance()
    {
        if(mInstanceSingleton==null)
        {
            mInstanceSingleton=new ErrorReporter();
        }
        return mInstanceSingleton;
    }




    /**
     * 初始化异常处理.
     * 将被{@link CrashReportingApplication}的initAcra()调用
     * @param context the {@link CrashReportingApplication}
     */
    public void init(CrashReportingApplication context)
    {
        // The previous handler is captured before this one replaces it; mApplication is set
        // afterwards, and uncaughtException needs it to be non-null.
        mDfltExceptionHandler=Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mApplication=context;
    }

    //获取内部存储可用空间
    public static long getAvailableInternalMemorySize()
    {
        File path=Environment.getDataDirectory();
        StatFs stat=new StatFs(path.getPath());
        // Block size and count are held in longs before multiplying, so 2,000,000 blocks of 4096
        // bytes give 8,192,000,000 bytes without overflowing int range.
        long blockSize=stat.getBlockSize();
        long availableBlocks=stat.getAvailableBlocks();
        return availableBlocks*blockSize;
    }

    //获取内部存储总空间
    public static long getTotalInternalMemorySize()
    {
        File path=Environment.getDataDirectory();
        StatFs stat=new StatFs(path.getPath());
        long blockSize=stat.getBlockSize();
        // Same calculation as above, but over all blocks instead of only the available ones.
        long totalBlocks=stat.getBlockCount();
        return totalBlocks*blockSize;
    }


    /**
     * 保存相关crash数据到{@link #mCrashProperties}
     * @param context The {@link Context} of the application which crash.
     */
    private void retrieveCrashData(Context context)
    {
        try
        {
            //app的基本信息
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            if(pi!=null)
            {
                // A missing versionName is recorded as "not set".
                mCrashProperties.put(VERSION_NAME_KEY, pi.versionName!=null?pi.versionName:"not set");
                mCrashProperties.put(VERSION_CODE_KEY, Integer.toString(pi.versionCode));
            }
            else
            {
                mCrashProperties.put(PACKAGE_NAME_KEY, "Package info unavailable");
            }


            // Runs after the if/else, so the package name stored here replaces whatever that
            // branch put under this key.
            mCrashProperties.put(PACKAGE_NAME_KEY,context.getPackageName());			//包名


            //系统的基本信息
            mCrashProperties.put(PHONE_MODEL_KEY,Build.MODEL);
            mCrashProperties.put(ANDROID_VERSION_KEY,Build.VERSION.RELEASE);
            mCrashProperties.put(SDK_VERSION_KEY,Build.VERSION.SDK);


            mCrashProperties.put( BOARD_KEY , Build.BOARD);
            mCrashProperties.put( BRAND_KEY,   Build.BRAND);
            mCrashProperties.put( DEVICE_KEY,  Build.DEVICE);
            mCrashProperties.put( DISPLAY_KEY, Build.DISPLAY);
            mCrashProperties.put( FINGERPRINT_KEY ,Build.FINGERPRINT);
            mCrashProperties.put( HOST_KEY,    Build.HOST);
            mCrashProperties.put( ID_KEY,      Build.ID);
            mCrashProperties.put( MODEL_KEY,   Build.MODEL);
            mCrashProperties.put( PRODUCT_KEY, Build.PRODUCT);
            mCrashProperties.put( TAGS_KEY,    Build.TAGS);
            // Build.TIME is milliseconds since the epoch and is converted to a GMT date string.
            mCrashProperties.put( TIME_KEY,    new Date(Build.TIME).toGMTString());
            mCrashProperties.put( TYPE_KEY,    Build.TYPE);
            mCrashProperties.put( USER_KEY ,   Build.USER);
            mCrashProperties.put( LOCAL_KEY ,   Locale.getDefault().toString());
        }
        catch(Exception e)
        {
            // Any failure stops collection at that point; properties already put remain, and crash
            // handling continues.
            Log.e(LOG_TAG, "Error while retrieving crash data", e);
        }
    }


    /**
     * 任何编码中没有捕获到的异常，都会走这里
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        try
        {
            // The application callback runs before the report is built; if init was never called,
            // mApplication is null and the resulting exception is caught and printed like any
            // other.
            mApplication.onCrashed(thread,exception);


            handleException(exception);
        }
        catch(Throwable t)
        {
            //处理过程中的异常只打印，防止自身无限递归
            t.printStackTrace();
        }
        finally
        {
            //结束整个应用程序
            android.os.Process.killProcess(android.os.Process.myPid());
            // Whatever happened above, the process is killed and the VM exits with status 10, so
            // the handler saved in mDfltExceptionHandler is not called from here.
            System.exit(10);
        }
    }

  /*
    处理异常.
  */
    void handleException(Throwable exception) {
        if (exception == null) {
            // A null exception is replaced with a synthetic one so that a stack trace can still be
            // produced.
            exception = new Exception("Report requested by developer");
        }
        retrieveCrashData(mApplication);
        mCrashProperties.put(CUSTOM_DATA_KEY, createCustomInfoString());
        StringWriter result = new StringWriter();			//它可以将堆栈追踪字符串构造为缓冲区
        PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = exception;
        // Prints the top exception, and the loop then prints each cause into the same buffer until
        // getCause returns null.
        cause.printStackTrace(printWriter);

        while (cause.getCause() != null) {
            cause = cause.getCause();			//获取导致该异常的Throwable
            cause.printStackTrace(printWriter);
        }

        // Kept in a field so that showCrashDialog and saveCrashReportFile can read it.
        mStackString = result.toString();				//堆栈信息字符串
        mCrashProperties.put(STACK_TRACE_KEY, "");

        //关闭流
        printWriter.close();
        Log.e("AndroidRuntime", mStackString);			//输出错误信息

       showCrashDialog();
    }


    private void showCrashDialog(){
        StringBuilder reportContent = new StringBuilder();
        // Appends each property value, without its key, followed by a blank line, and then the
        // stack text.
        for (Object key : mCrashProperties.keySet()) {
            reportContent.append(mCrashProperties.get(key) + "\n\n");
        }

        reportContent.append(mStackString).toString();
    }

    /**
     * Saves the crash report to a file.		//文件名称为"crash.txt"
     */
    private String saveCrashReportFile()
    {
        try
        {
            Log.d(LOG_TAG, "Writing crash report file.");
            // The path comes from the application's getCrashReportFile, and missing parent
            // directories are created before writing.
            File crashFile=mApplication.getCrashReportFile();

            //当文件不存在时创建目录
            File dstDir=crashFile.getParentFile();
            if(!dstDir.exists())
            {
                dstDir.mkdirs();
            }
            FileOutputStream fos=new FileOutputStream(crashFile);
            // Writes the properties in Properties.store format, then the raw stack text and two
            // newlines; returns the file path, or null after logging if any step fails.
            mCrashProperties.store(fos, "");					//写入mCrashProperties
            fos.write(mStackString.getBytes());					//写入mStackString
            fos.write("\n\n".getBytes());
            fos.flush();
            fos.close();
            return crashFile.getPath();
        }
        catch(Exception e)
        {
            Log.e(LOG_TAG, "An error occured while writing the report file...", e);
            return null;
        }
    }



    //恢复默认的异常处理
    public void disable()
    {
        //只有初始化的异常处理程序,已设置为不为空值
        if(mDfltExceptionHandler!=null)
        {
            // Restores only when init has stored a non-null previous handler; otherwise the
            // current default handler is left as it is.
            Thread.setDefaultUncaughtExceptionHandler(mDfltExceptionHandler);
        }
    }



    private String mReportUrl;
    private String mStackString;

    //设置上报地址.
    public void setReportUrl(String url){
        // CrashReportingApplication calls this before init.
        this.mReportUrl = url;
    }

    //把logcat日志保存到文件
    private static void saveLogToFile(String pathFile) {
        try {
            Process process = Runtime.getRuntime().exec(
                    String.format(LOG_COMMAND_TEMP, pathFile));
            // Blocks until logcat finishes, then logs its exit code; any failure is logged and not
            // rethrown.
            process.waitFor();
            int exitCode = process.exitValue();
            Log.i(LOG_TAG, "saveLogToFile finished.exitCode = " + exitCode);
        } catch (Exception e) {
            Log.e(LOG_TAG, "saveLogToFile failed", e);
        }
    }


}
