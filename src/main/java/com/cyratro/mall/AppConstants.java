package com.cyratro.mall;

import android.Manifest;

/**
 * App-wide constants: the API host, the debug flags, directory names and fixed URLs.
 */
public class AppConstants {

    /**
     * The one debug flag: request logging, mock locations and Sophix debug. Debug builds send no
     * push token or device report.
     */
    public static final boolean DEBUG = false;

    /**
     * Starts the leak and block monitors in AppContext.
     */
    public static final boolean ENABLE_DEBUG_TOOLS = false;

    /**
     * Base URL of every MallApi call, ending with "/". The system property "mall.api.host" (for
     * example "http://127.0.0.1:8080/") sends all calls, absolute URLs included, to another host.
     */
    public static final String BASE_URL = System.getProperty("mall.api.host", "https://api.mall.example/");

    /**
     * Asked for on the splash screen.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Form field of an uploaded file. The upload answer maps this same key to the file's URL.
     */
    public static final String FILE_PART_NAME = "file";

    /**
     * Directory names: camera temp files, the app's own files, saved images, downloads, exports.
     */
    public static final String CACHE_DIR_NAME = "cache";
    public static final String DIR_NAME = "mall";
    public static final String SAVE_DIR = "images";
    public static final String DOWNLOAD_DIRECTORY = "download";
    public static final String EXPORT_DIR = "export";

    /**
     * A shared product link is this + product id + "?type=share".
     */
    public static final String SHARE_BASE_URL = "https://api.mall.example/share/product/";

    /**
     * Carrier tracking page: this + carrier name + "&postid=" + tracking number.
     */
    public static final String LOGISTICS_QUERY_URL = BASE_URL + "logistics?type=";
}
