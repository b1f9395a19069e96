/*
 * Static helpers for the login forms and the device. They cover regex validators, masking of email
 * and phone, region state, device queries and reflective input-method cleanup. currentRegion is
 * shared state: setRegion changes it, and isDomesticRegion and buildRequestParams read it.
 */
package account.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import app.model.ItemCollection;
import app.account2.AccountApi;
import app.account.AccountSession;
import model.CountryList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Login工具类
 */
public class LoginUtils {
    /**
     * Public and mutable. Compared with the default "CN" and with the session region.
     */
    public static String currentRegion="CN";
    private static String defaultRegion="CN";
   
    // 验证数字
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // matches() needs the whole string to fit, so the string must be 1 to 50 ASCII digits.
        // "123" passes, while "", "12a" and a 51-digit string fail.
        Pattern pattern = Pattern.compile("[0-9]{1,50}$");
        if (pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A non-empty agent gets the SDK suffix appended. A null or empty one is replaced by a fixed
     * mobile browser string that carries the same suffix.
     */
    public static String getUserAgent(String userAgent,Context context) {
    	if(!TextUtils.isEmpty(userAgent))
    		return (userAgent + " letv.loginsdk.android");
    	else{
    		return ("Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1" +
    				"(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1" +" letv.loginsdk.android");
    	}
    }

    //验证邮箱
    public static boolean isEmail(String str) {
        if (str == null) {
            return false;
        }
        // The whole string must match, with optional surrounding whitespace. " a.b@x-y.com "
        // passes, and "a@b" fails for lack of a dot-separated suffix.
        Pattern pattern = Pattern
                .compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        if (pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Clears the named InputMethodManager fields by reflection when they hold a View whose context
     * is this one.
     */
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		// 这里通过反射拿到InputMethodManager中的指定属性
		String arr[] = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
		Field field = null;
		Object object = null;
		for (int i = 0; i < arr.length; i++) {
			String param = arr[i];
			try {
				field = imm.getClass().getDeclaredField(param);

				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				object = field.get(imm);

				// 如果拿出来的属性不为空，并且其所属的Context是当前页面的时候，就将其设置为空

				if (object != null && object instanceof View) {
					View presentView = (View) object;
					if (presentView.getContext() == context) {

						field.set(imm, null);

					} else {
						// A view that belongs to another context stops the loop, so the remaining
						// fields are left unchecked.
						break;
					}
				}
			} catch (Throwable e) {
				// 有的虚拟机没有这个属性，需要catch出来
				e.printStackTrace();
			}
		}
    }
    
    /** 获取请求客户端参数 */
    public static ItemCollection.Item buildRequestParams() {
        ItemCollection.Item client = new ItemCollection.Item();

        // When the chosen region differs from the session's region, a domain lookup for the chosen
        // region is started before the client fields are filled.
        if(!currentRegion.equals(AccountSession.getInstance().getRegion())){
        	LoginLog.logError("YDD", "Letvutils getCurrentDomainName");
        	AccountApi.getInstance().getCurrentDomainName(currentRegion);
        }
        
        client.setName(AccountSession.getInstance().getClientName());
        client.setDescription(AccountSession.getInstance().getClientDescription());
        client.setUrl(AccountSession.getInstance().getClientUrl());

        return client;
    }
    
    // 邮箱脱敏处理
    public static String maskEmail(String emailStr) {
        if (TextUtils.isEmpty(emailStr)) {
            return null;
        }
        // 邮箱后缀不处理，前缀保留首尾各2位，中间脱敏处理
        return emailStr.replaceAll("(\\w{2})(\\w+)(\\w{2})(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
    }
    
	/** 手机号中间4位敏感，中间4位脱敏处理  */
	public static String maskPhone(String phoneStr) {
		if (TextUtils.isEmpty(phoneStr)) {
			return null;
		}
		// "13812345678" becomes "138****5678". A run of fewer than 8 digits is left as is.
		return phoneStr.replaceAll("(\\d{3})(\\d+)(\\d{4})", "$1****$3");
	}
	
	// 获取本机电话号码
	public static String getNativePhoneNumber(Context context) {
	    TelephonyManager telephonyManager = (TelephonyManager) context
	            .getSystemService(Context.TELEPHONY_SERVICE);

	    String phoneNumber = telephonyManager.getLine1Number();

	    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.contains("+")) {

	        String clientName = AccountSession.getInstance().getClientName();
	        clientName.substring(clientName.lastIndexOf("0") +1);
	        // 从文件读取
	        try (InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open("nativePhoneRegion.txt") );
	             BufferedReader bufReader = new BufferedReader(inputReader)) {
	            String line="";
	            String Result="";
	            // The lines are joined with no separator, so the codes must be separated by
	            // commas, not by line breaks.
	            while((line = bufReader.readLine()) != null){
	                Result += line;
	            }
	            LoginLog.logError("YDD", "assets text:=="+Result);
	            String []strArray =Result.split(",");
	            for(int i=0;i<strArray.length;i++){
	                LoginLog.logError("YDD", "strArray[i]:=="+strArray[i]);
	                // Compares each code with the characters right after '+'. For example, if the
	                // file lists 86, then "+8613812345678" gives "86", which matches, so the
	                // result is "13812345678".
	                if(strArray[i].equals(phoneNumber.substring(1, strArray[i].length() +1)) ){
	                    phoneNumber = phoneNumber.substring(strArray[i].length()+1);
	                    break;
	                }
	            }
	        } catch (Exception e) {
	            LoginLog.logError("YDD", "exception:"+e);
	        }
	    }
	    return phoneNumber;
	}
	
    
    /** 判断是否全为数字 */
    public static boolean isAllDigits(String text) {
        // Scans from the last character backwards. An empty string returns true, and
        // Character.isDigit also accepts non-ASCII digits.
        int length = text.length();
        for (--length; length >= 0; --length)
            if (!Character.isDigit(text.charAt(length))) {
                return false;
            }
        return true;
    }
    
    
    /** 验证昵称：英文字母，数字，下划线，汉字 4-32 位 */
    public static boolean isValidNickname(String str) {
        if (str == null) {
            return false;
        }
        // The whole string must be 4 to 32 characters from underscore, ASCII letters and digits,
        // and CJK ideographs U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[_0-9a-zA-Z\u4E00-\u9fa5]{4,32}$");
        if (pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }


    /** 检测应用是否安装 */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // A linear scan of every installed application, comparing package names exactly.
        List<ApplicationInfo> packageInfos = packageManager.getInstalledApplications(0);
        if (packageInfos != null) {
            int len = packageInfos.size();
            for (int i = 0; i < len; i++) {
            	ApplicationInfo packageInfo = packageInfos.get(i);
                if (packageName.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    
	/** 6-16 位,英文，数字,符号（注意转义字符）*/
	public static boolean isValidPassword(String password) {
		if (password == null) {
			return false;
		}
		// The whole password must be 6 to 16 characters from the bracketed set.
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9!`_~!@#$%^&*()+-=|{}':;',//[//].<>/?]{6,16}$");
		if (pattern.matcher(password).matches() == false) {
			return false;
		} else {
			return true;
		}
	}


    public static final boolean matchesRegex(String regularStr, String seq) {
        // Compiles the pattern on every call and requires the whole sequence to match.
        return Pattern.matches(regularStr, seq);
    }
    

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean isDomesticRegion(){
    	// True only while currentRegion equals the default "CN".
    	return defaultRegion.equals(currentRegion);
    }
    
    /** The country a phone account belongs to unless the user picks another: China, "0086". */
    public static CountryList.Country getDefaultCountry() {
        return new CountryList.Country("0086", "中国");
    }

    /**
     * Changes the region that buildRequestParams and isDomesticRegion read afterwards.
     */
    public static void setRegion(String _Region){
    	currentRegion = _Region;
    }
}
