/*
 * Stores system values in two ways. Bundles are saved as files named "SYS_VAR_"+key in the current
 * login's user folder through FileStorage, using LoginSession.context and dirName. Strings go into
 * the private SharedPreferences file "EZ08_SYS", reached through appContext. setContext must be
 * called before getPrefs, getPref or putPref, and LoginSession must be filled in before the Bundle
 * methods are used.
 */
package com.ez08.farmapp.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ez08.support.util.CodedInputStream;
import com.ez08.support.util.CodedOutputStream;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

public class SysVarStore {
	private static Context appContext;
	
	public static Context getContext(){
		return appContext;
	}
	
	public static Bundle loadBundle(String key){
		Bundle data = null;
		// openInput returns null when no file exists for the key, and then loadBundle returns null
		// as well.
		CodedInputStream in = FileStorage.openInput(LoginSession.context,LoginSession.dirName,"SYS_VAR_"+key);
		if(in!=null){
			EzValue val = new EzValue();
			val.readValueFrom(in);
			
			if(val != null){
				data = IntentTools.keyValue2Bundle(val.getKeyValues());
			}				
		}		
		return data;
	}

	public static void setContext(Context context){
		appContext = context;
	}
	
	public static void saveBundle(String key,Bundle data){
		if(data == null) return;
		// The old file is deleted first, so if the open or the write below fails, the key has no
		// file and loadBundle returns null.
		SysVarStore.removeBundle(key);
		CodedOutputStream out = null;
		try{
			out = FileStorage.openOutput(LoginSession.context,LoginSession.dirName,"SYS_VAR_"+key);
			FileStorage.writeBundle(out, data);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				out.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public static void putPref(String key,String value){
		SharedPreferences sp = getPrefs();
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, value);
		// commit writes synchronously and returns whether it succeeded, but that result is ignored
		// here.
		ed.commit();
	}
	
	public static SharedPreferences getPrefs(){
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		return getContext().getSharedPreferences("EZ08_SYS", 0);
	}
	
	public static String getPref(String key,String def_value){
		String ret = getPrefs().getString(key, def_value);
		return ret;
	}
	
	public static void removeBundle(String key){
		FileStorage.deleteFile(LoginSession.context,LoginSession.dirName, "SYS_VAR_"+key);
	}
}
