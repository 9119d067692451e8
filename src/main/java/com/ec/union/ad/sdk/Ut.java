/*
 * Gathers the SDK's helpers behind one static facade: resource id lookup by name, key-value
 * parameter storage, database entry access, JSON mapping, device and app information, reflection,
 * logging, hashing, RC4 text conversion, HTTP requests and visual tracking. Nearly every method
 * forwards its arguments unchanged to a helper class, adding only null or emptiness guards and
 * small value conversions. The only mutable shared state is the context stored by setContext.
 * getContext and the context-free getResourceId read it, so setContext has to be called first for
 * them to return anything but null or -1.
 */
package com.ec.union.ad.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ec.ke.shen.SqliteOpenHandler;
import com.ec.ke.shen.NetworkUtil;
import com.ec.ke.shen.DeviceInfo;
import com.ec.ke.shen.Rc4Util;
import com.ec.ke.shen.ShaUtil;
import com.ec.ke.shen.AppInfo;
import com.ec.ke.shen.StringDecoder;
import com.ec.ke.shen.ParamReader;
import com.ec.ke.shen.ParamWriter;
import com.ec.ke.shen.ParamRemover;
import com.ec.ke.shen.VisualTracker;
import com.ec.ke.shen.JsonUtil;
import com.ec.ke.shen.DebugLog;
import com.ec.ke.shen.Md5Util;
import com.ec.ke.shen.ReflectUtil;
import com.ec.ke.shen.StringUtil;
import com.ec.ke.shen.TimeUtil;
import com.ec.ke.shen.HttpResponse;
import com.ec.ke.shen.CursorMapper;
import com.ec.ke.shen.BaseEntry;
import com.ec.ke.shen.EntryDao;
import com.ec.ke.shen.QueryParams;
import com.ec.ke.shen.AssetUtil;
import com.ec.ke.shen.HttpClient;
import com.ec.ke.shen.HttpsClient;
import com.ec.union.ad.sdk.platform.IECVisualListener;

import java.io.File;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class Ut {
	/**
	 * Marker for an unknown value; isValidate treats it, case-insensitively and after trimming, as
	 * no value at all.
	 */
	public static final String UNKNOWN = "uk";
	private static String STR_TRUE = "true";
	private static String STR_FALSE = "false";
	/**
	 * Process-wide context written only by setContext; it stays null until then.
	 */
	private static Context mApplication;
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * All the typed id getters pass a resource type name ("id", "anim", "layout" and so on) to
	 * getResourceId, which resolves it against the context's own package name.
	 */
	public static int getId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static void cpAsst(Context context, String asstFileName, String destFilePath) {
		AssetUtil.copyAsset(context, asstFileName, new File(destFilePath));
	}

	public static String getStringFromAssets(Context context, String asstFileName) {
		return AssetUtil.readString(context, asstFileName);
	}

	public static int getIntParam(Context context, String paramName, String key, int defValue, int scope) {
		return ParamReader.getInt(context, paramName, key, defValue, scope);
	}

    public static <T extends BaseEntry>SparseArray<T> getEntries(Context context, String paramName, String[] columns, String selection, String[] selectionArgs,
                                                   QueryParams queryParams, CursorMapper<T> mapper) {
        return EntryDao.getEntries(context, paramName, columns, selection, selectionArgs, queryParams, mapper);
    }

    public static <T extends BaseEntry> T getEntry(Context context, String paramName, String selection, String[] selectionArgs
                                   , CursorMapper<T> mapper) {
        return EntryDao.getEntry(context, paramName, selection, selectionArgs, mapper);
    }

	public static <T extends BaseEntry> long addEntry(Context context, String paramName, String selection, String[] selectionArgs, QueryParams queryParams, ContentValues contentValues, CursorMapper<T> mapper) {
		return EntryDao.addEntry(context, paramName, selection, selectionArgs, queryParams, contentValues, mapper);
	}

	public static int updateEntry(Context context, String paramName, String selection, String[] selectionArgs, ContentValues contentValues) {
		return EntryDao.updateEntry(context, paramName, selection, selectionArgs, contentValues);
	}

    public static boolean deleteEntries(Context context, String paramName) {
        return EntryDao.deleteEntries(context, paramName);
    }

    public static boolean deleteEntry(Context context, String paramName, String selection, String[] selectionArgs) {
        return EntryDao.deleteEntry(context, paramName, selection, selectionArgs);
    }

	public static <T>T toBean(String json, Class<T> clz){
    	return JsonUtil.toBean(json, clz);
    }
    
    public static String toJson(Object obj){
    	return JsonUtil.toJson(obj);
    }

	public static int getAnimId(Context context, String name) {
		return getResourceId(context, name, "anim");
	}

	public static int getAttrId(Context context, String name) {
		return getResourceId(context, name, "attr");
	}

	public static int getColorId(Context context, String name) {
		return getResourceId(context, name, "color");
	}

	/**
	 * Returns null until setContext has been called.
	 */
	public static Context getContext() {
		return mApplication;
	}

	public static int getDimenId(Context context, String name) {
		return getResourceId(context, name, "dimen");
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getMenuId(Context context, String name) {
		return getResourceId(context, name, "menu");
	}

	public static int getMipmapId(Context context, String name) {
		return getResourceId(context, name, "mipmap");
	}

	public static int getPluralsId(Context context, String name) {
		return getResourceId(context, name, "plurals");
	}

	/**
	 * A null context yields -1 instead of reaching the lookup; otherwise the context's package
	 * name becomes the prefix argument.
	 */
	public static int getResourceId(Context context, String name, String type) {
		if (context == null) {
			return -1;
		}
		return getResourceId(context, name, type, context.getPackageName());
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return getResourceId(context, name, "style");
	}
	public static int getIntegerId(Context context, String name) {
		return getResourceId(context, name, "integer");
	}
	
	public static int getXmlId(Context context, String name) {
		return getResourceId(context, name, "xml");
	}
	
	public static int getBoolId(Context context, String name) {
		return getResourceId(context, name, "bool");
	}
	
	public static int getRawId(Context context, String name) {
		return getResourceId(context, name, "raw");
	}
	
	public static String getAppMd5(Context context) {
		return AppInfo.getAppMd5(context);
	}

	public static String getAppName(Context context) {
		return AppInfo.getAppName(context);
	}

	public static String getAppVersionCode(Context context) {
		return AppInfo.getVersionCode(context);
	}

	public static String getAppVersionName(Context context) {
		return AppInfo.getVersionName(context);
	}

	public static String getAppInstallDir(Context context) {
		return AppInfo.getInstallDir(context);
	}

	/**
	 * The device and app info getters return strings straight from DeviceInfo and AppInfo;
	 * isValidate can screen such strings for emptiness or the UNKNOWN marker.
	 */
	public static String getWifiName(Context context) {
		return DeviceInfo.getWifiName(context);
	}

	public static String getImei(Context context) {
		return DeviceInfo.getImei(context);
	}


	public static String getScreenSize(Context context) {
		return DeviceInfo.getScreenSize(context);
	}

	public static String getLatitude(Context context) {
		return DeviceInfo.getLatitude(context);
	}

	public static String getLongitude(Context context) {
		return DeviceInfo.getLongitude(context);
	}

	public static String getCpuAbi() {
		return DeviceInfo.getCpuAbi();
	}

	public static String getRomIdName() {
		return DeviceInfo.getRomIdName();
	}

	public static String getTimeZone() {
		return DeviceInfo.getTimeZone();
	}

	public static String getBrand() {
		return DeviceInfo.getBrand();
	}

	public static String getManufacturer() {
		return DeviceInfo.getManufacturer();
	}

	public static String getModel() {
		return DeviceInfo.getModel();
	}

	public static String getProduct() {
		return DeviceInfo.getProduct();
	}

	public static String getHardware() {
		return DeviceInfo.getHardware();
	}

	public static String getTotalMemory(Context context) {
		return DeviceInfo.getTotalMemory(context);
	}

	public static String getAvailMemory(Context context) {
		return DeviceInfo.getAvailMemory(context);
	}

	public static String getAndroidID(Context context) { return DeviceInfo.getAndroidId(context); }
	
	public static String getWifiMac(Context context) {
		return DeviceInfo.getWifiMac(context);
	}
	
	public static String getAndroidVersion() {
		return DeviceInfo.getAndroidVersion();
	}
	
	public static String getAndroidLevel() {
		return DeviceInfo.getAndroidLevel();
	}

	public static String getOrientation(Context context) {
		return DeviceInfo.getOrientation(context);
	}

	public static long getLongParam(Context context, String paramName, String key, long defValue, int scope) {
		return ParamReader.getLong(context, paramName, key, defValue, scope);
	}
	
	public static String getStringParam(Context context, String paramName, String key, String defValue, int scope) {
		return ParamReader.getString(context, paramName, key, defValue, scope);
	}
	
	public static void setIntParam(Context context, String paramName, String key, int value, int scope) {
		ParamWriter.setInt(context, paramName, key, value, scope);
	}
	
	public static void setLongParam(Context context, String paramName, String key, long value, int scope) {
		ParamWriter.setLong(context, paramName, key, value, scope);
	}
	
	public static void setStringParam(Context context, String paramName, String key, String value, int scope) {
		ParamWriter.setString(context, paramName, key, value, scope);
	}
	
	/**
	 * Removal runs only with a non-null context and non-empty paramName and key, and otherwise
	 * silently does nothing; any exception from ParamRemover is printed rather than thrown.
	 */
	public static void remove(Context context, String paramName, String key) {
		if (context != null && !StringUtil.isEmpty(paramName) 
				&& !StringUtil.isEmpty(key)) {
			try {
				ParamRemover.remove(context, paramName, key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes the database name, version and open handler to EntryDao, the same class the entry
	 * methods above forward to.
	 */
	public static void setSqliteOpenHandle(Context context, String dbName, int dbVer, SqliteOpenHandler sqliteOpenHandler){
		EntryDao.setOpenHandler(context, dbName, dbVer, sqliteOpenHandler);
	}
	
	/**
	 * A random UUID's 36-character text minus its four hyphens leaves 32 hex characters.
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static Class<?> getCls(ClassLoader classloader, String className) {
		return ReflectUtil.loadClass(classloader, className);
	}

	public static Object getFieldValue(ClassLoader classloader, Object obj, String className, String fieldName) {
		return ReflectUtil.getFieldValue(classloader, obj, className, fieldName);
	}
	
	public static Object invokeMethod(ClassLoader classloader, Object obj, String className, String methodName, Class<?>[] interfaces, Object... objects) {
		return ReflectUtil.invokeMethod(classloader, obj, className, methodName, interfaces, objects);
	}
	
	public static Object invokeStaticMethod(Class<?> objClass, String methodName, Class<?>[] interfaces, Object... objects) {
		return ReflectUtil.invokeStaticMethod(objClass, methodName, interfaces, objects);
	}
	
	/**
	 * Resolves the class by name with the given loader, then reuses the Class-based overload, so
	 * both paths share one invocation routine.
	 */
	public static Object invokeStaticMethod(ClassLoader classloader, String objClassName, String methodName, Class<?>[] interfaces, Object... objects) {
		Class<?> cls = getCls(classloader, objClassName);
		return invokeStaticMethod(cls, methodName, interfaces, objects);
	}
	
	/**
	 * Info and error messages appear when either the marker file exists or debug mode is on.
	 */
	public static void logI(String msg) {
		DebugLog.logInfo(msg);
	}
	
	public static void logE(String msg) {
		DebugLog.logError(msg);
	}
	
	/**
	 * Debug output appears only when DebugLog's marker file exists; setDebugMode does not enable
	 * it.
	 */
	public static void logD(String msg) {
		DebugLog.logDebug(msg);
	}

	/**
	 * Turns on info, warn, error and verbose output in DebugLog without the marker file.
	 */
	public static void setDebugMode(boolean debug) {
		DebugLog.setDebugEnabled(debug);
	}
	
	public static Object newInstance(ClassLoader classLoader, String className, Class<?>[] classes, Object[] objects) {
		return ReflectUtil.newInstance(classLoader, className, classes, objects);
	}
	
	/**
	 * Returns the text "true" or "false" rather than a boolean.
	 */
	public static String isSystemApp(Context context) {
		return AppInfo.isSystemApp(context) ? STR_TRUE : STR_FALSE;
	}

	public static int px2dip(Context context, int pxValue) {
		return DeviceInfo.px2dip(context, pxValue);
	}

	public static int dip2px(Context context, int dipValue) {
		return DeviceInfo.dip2px(context, dipValue);
	}


	public static String getDeviceDesity(Context context) { return DeviceInfo.getDensity(context); }

	public static String getCountry() { return DeviceInfo.getCountry(); }

	public static String getLanguage() {
		return DeviceInfo.getLanguage();
	}

	/**
	 * Returns des whenever the value cannot be read: null context, empty key, key absent, or any
	 * exception, such as an unknown package or an application with no meta-data bundle, which is
	 * caught and logged before falling through to des. Non-string values are turned to text by
	 * concatenation, so an Integer 5 yields "5" and a Boolean true yields "true".
	 */
	public static String getMetaDataFromApplication(Context ctx, String key, String des) {
		try {
			if (ctx != null && !TextUtils.isEmpty(key)) {
				String value;
				ApplicationInfo appInfo = ctx.getPackageManager()
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (null != appInfo) {
					Object obj = appInfo.metaData.get(key);
					if (null != obj) {
						if (obj instanceof String) {
							value = (String) appInfo.metaData.get(key);
						} else {
							value = obj + "";
						}

						return value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The logged value is the fallback des, not anything read from the manifest.
			DebugLog.logInfo("ut get metadata fail. key=" + key + ", value=" + des);
		}
		return des;
	}

	/**
	 * Hashes the text's default-charset bytes through the shared synchronized digest and returns
	 * 32 lowercase hex characters; a null info throws NullPointerException.
	 */
	public static String getMD5String(String info) {
		return Md5Util.md5String(info);
	}

	public static String getSHA(String info) {
		return ShaUtil.sha(info);
	}

	public static boolean isScreenOriatationLandscape(Context context){
        // Reads the current configuration on each call, so the result follows rotation; portrait
        // and undefined orientations both give false, and a null context throws.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            return true;
        }
        return false;
	}

	public static boolean inSameDay(long time1, long time2) { return TimeUtil.isSameDay(time1, time2); }

	public static String getPlatform() { return DeviceInfo.getPlatform(); }

    /**
     * The stored context is kept for the life of the process; getContext and getResourceId(name,
     * type) read it.
     */
    public static void setContext(Context context) { Ut.mApplication = context; }

	/**
	 * Example: null, "" and " UK " are all invalid, while "ukx" is valid.
	 */
	public static boolean isValidate(String val) {
		return !StringUtil.isEmpty(val) && !UNKNOWN.equalsIgnoreCase(val.trim());
	}

	/**
	 * Unlike isValidate, the text "uk" counts as non-empty here.
	 */
	public static boolean isStringEmpty(String val) {
		return StringUtil.isEmpty(val);
	}

	public static String getSystemVersionId() {
		return DeviceInfo.getSystemVersionId();
	}

	public static String getCurrentUtcTime() { return TimeUtil.getCurrentUtcTime(); }

	public static String encry_RC4_string(String strSrcText) {
		return Rc4Util.encrypt(strSrcText);
	}

	public static String decry_RC4_string(String encryText) {
		return Rc4Util.decrypt(encryText);
	}

	public static boolean isNetConnect(Context context) {
		return NetworkUtil.isConnected(context);
	}

	public static String deCode(String input) {
		return StringDecoder.decode(input);
	}

	public static String getWifiPhIp(Context context) { return DeviceInfo.getWifiIp(context); }

	/**
	 * Calls the same DeviceInfo.getWifiMac as getWifiMac, so both return the same value.
	 */
	public static String getWifiPhMac(Context context) { return DeviceInfo.getWifiMac(context); }

	/**
	 * The useHttps flag alone picks the client, here and in httpGet; the url's scheme is not
	 * inspected.
	 */
	public static HttpResponse httpPost(Context context, String url, String data, boolean useHttps){
		if(useHttps){
			return HttpsClient.post(context, url, data);
		}
		return HttpClient.post(context, url, data);
	}

	public static HttpResponse httpGet(Context context, String url, boolean useHttps){
		if(useHttps){
			return HttpsClient.get(context, url);
		}
		return HttpClient.get(context, url);
	}

	public static void startVisual(String mediaId) {
		VisualTracker.start(mediaId);
	}

	public static void stopVisual(String mediaId) {
		VisualTracker.stop(mediaId);
	}

	public static void initVisual(Context context, String mediaId, JSONObject visualElJson, String visualElVer, IECVisualListener visualListener){
		VisualTracker.init(context, mediaId, visualElJson, visualElVer, visualListener);
	}

	public static String getCurProcessName(Context context) { return AppInfo.getCurProcessName(context);}

	public static String getPhRunTime() { return TimeUtil.getRunTime(); }

	public static String getSignatureMd5(Context context) { return AppInfo.getSignatureMd5(context); }

	/**
	 * Returns a value in the inclusive range between the two bounds given in either order, since
	 * both branches compute the same thing: the smaller bound plus nextInt(span + 1). Example:
	 * floor 3 and ceil 7 give 3 plus nextInt(5), so 3 to 7; floor 7 and ceil 3 give the same
	 * range. Equal bounds give nextInt(1), which is 0, so the bound itself. A span too wide for
	 * int, such as floor Integer.MIN_VALUE and ceil 0, overflows abs so the bound is not positive
	 * and nextInt throws IllegalArgumentException.
	 */
	public static int getRandomInt(int floor, int ceil) {
		int result;
		Random random = new Random();
		result = min(floor, ceil);
		if (floor <= ceil)
		{
			result += random.nextInt(abs(floor - ceil) + 1);
		}
		else
		{
			result += random.nextInt(abs(floor - ceil) + 1);
		}
		return result;
	}

	private static int min(int floor, int ceil) {
		return (floor <= ceil)? floor:ceil;
	}

	private static int abs(int x) {
		return (x >= 0)?x:0-x;
	}

    /**
     * Uses the context stored by setContext and returns -1 until it has been set.
     */
    public static int getResourceId(String name, String type) {
        if (getContext() == null) {
            return -1;
        }
        return getResourceId(getContext(), name, type, getContext().getPackageName());
    }

    /**
     * The prefix is passed through unchanged to AppInfo.getResourceId; the context overloads fill
     * it with the package name.
     */
    public static int getResourceId(Context context, String str, String type, String prefix) {
        return res(context, str, type, prefix);
    }

	private static int res(Context context, String str, String type, String prefix) {
        return AppInfo.getResourceId(context, str, type, prefix);
	}
}
