/*
 * Reads device and build information for the app, and produces a device identifier. macAddresss
 * returns the Wi-Fi MAC when Android supplies a usable one. Otherwise it calls macUUid, which
 * concatenates the device ID, a digit string built from Build field lengths, the Android ID and
 * the Wi-Fi and Bluetooth MACs, and hashes the result with MD5 into 32 uppercase hex characters.
 * The stored Context is used only by the instance methods that need system services. The static
 * isRoot and getCertMsg need no instance: one checks for su binaries, the other hashes the subject
 * DN of a package's signing certificate.
 */
package com.galvelor.publicexpress.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

/**
 * 获得device的硬件信息
 */
public class Device {
	private Context mContext = null;
	
	public Device(Context context) {
		mContext = context;
	}
	/** 获取设备型号
	 */
	public String getModel() {
		String model = android.os.Build.MODEL;
		return model;
	}
	
	/** 获取设备名称
	 */
	public String getProductName() {
		String productname = android.os.Build.PRODUCT;
		return productname;
	}
	
	/** 获取操作系统版本号
	 */
	public String getOSVersion() {
		String osversion = android.os.Build.VERSION.RELEASE;
		return osversion;
	}
	
	/** 获取操作系统SDK版本号
	 */
	public String getSDKVersion() {
		// Build.VERSION.SDK is the SDK level as a string, such as "23", not the release name
		// returned by getOSVersion.
		String sdkversion = android.os.Build.VERSION.SDK;
		return sdkversion;
	}
	
	/** 获取设置的时区ID
	 */
	public String getTimeZoneID() {
		TimeZone tz = TimeZone.getDefault();
		return tz.getID();
	}
	
	/** 获取mac地址，取不到时用设备信息生成
	 */
	public String macAddresss() {
		String macAddress = null;
		// Falls back to a generated ID when the Wi-Fi service or its connection info is null, or
		// the address is empty or the placeholder that Android 6 and later return.
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// Any NullPointerException from a missing service or missing connection info leaves
		// macAddress null, and the finally block then swaps in the generated ID.
		try {
			WifiInfo wifiInfo = wm.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
			if (macAddress == null || macAddress.length() == 0 || "02:00:00:00:00:00".equals(macAddress)) {
				macAddress = macUUid();
			}
		}
		
		return macAddress;
	}
	

	/**
	 * 通过设备信息的MD5生成唯一设备号
	 */
	private String macUUid() {
		String macAddress = new String();
		final TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		// A null from any of these sources is concatenated as the text "null", so the combined
		// string always has some content.
		final String m_szImei = TelephonyMgr.getDeviceId();// 获得设备ID
		
		// Each Build field contributes one digit, the last digit of its length; for example, a
		// 7-character MODEL adds "7". The result is "35" followed by 13 such digits.
		final String m_szDevIDShort = "35" +
				(Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
				(Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
				(Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
				(Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
				(Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
				(Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
				(Build.USER.length() % 10);
		
		final String m_szAndroidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);// 获得AndroidID
		
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		String m_szWLANMAC;
		try {
			m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
		} catch (NullPointerException e) {
			e.printStackTrace();
			m_szWLANMAC = "";
		}
		
		String m_szBTMAC = "";
		
		// 蓝牙可用的情况下返回MAC地址
		try {
			// Any exception here, such as no Bluetooth adapter on the device, leaves the Bluetooth
			// part as an empty string.
			m_szBTMAC = BluetoothAdapter.getDefaultAdapter().getAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String m_szLongID = m_szImei
				+ m_szDevIDShort
				+ m_szAndroidID
				+ m_szWLANMAC
				+ m_szBTMAC;
		// compute md5
		MessageDigest m;
		try {
			m = MessageDigest.getInstance("MD5");
			m.update(m_szLongID.getBytes());
			byte p_md5Data[] = m.digest();
			// 转成16进制字符串
			for (int i = 0; i < p_md5Data.length; i++) {
				// Masking with 0xFF turns a signed byte into 0..255; for example, byte -1 becomes
				// 255, which is written as "ff".
				int b = (0x000000FF & p_md5Data[i]);
				// 如果是十六进制的0f，默认的十六进制字符串是f，之前没有零，所以要在它前面加上0
				if (b <= 0xF) {
					macAddress += "0";
				}
				macAddress += Integer.toHexString(b);
			}
			macAddress = macAddress.toUpperCase();
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Without MD5, the first 32 characters of the raw concatenated string are used
			// instead.
			macAddress = m_szLongID.substring(0, 32);
		}
		
		return macAddress;
	}

	/**
	 * 获取设备是否已经root
	 */
	public static boolean isRoot() {
		// Returns true when su exists in either /system/bin or /system/xbin; if the file check
		// throws, the result stays false.
		boolean bool = false;
		try {
			if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
				bool = false;
			} else {
				bool = true;
			}
		} catch (Exception e) {

		}
		return bool;
	}
	
	/**
	 * 获取指定程序签名证书SubjectDN的MD5值
	 */
	public static String getCertMsg(Context context, String packageName) {
		String certMsg = "";
		// An empty or null package name, or any failure while reading the signature, returns the
		// empty string.
		if (!TextUtils.isEmpty(packageName)) {
			try {
				PackageInfo pis = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
				Signature[] sigs = pis.signatures;
				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				// Only the first signature of the package is used.
				X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sigs[0].toByteArray()));
				certMsg = MD5Utils.getMD5String(cert.getSubjectDN().toString());
				Log.d("getCertMsg", "SubjectDN MD5: " + certMsg);
			} catch (CertificateException e) {
				Log.e("CertificateException", e.getMessage());
			} catch (Exception e) {
				Log.e("Exception: ", e.getMessage());
			}
		}

		return certMsg;
	}

}
