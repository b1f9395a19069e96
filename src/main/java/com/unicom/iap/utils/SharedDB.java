/*
 * Wraps one SharedPreferences file in a process-wide singleton. Reads go straight to the
 * preferences, while writes go through one shared Editor: callers open it with OpenEditor, stage
 * values with putValue or remove, persist them with commitEditor and drop the editor with
 * closeEditor. The editor field is null until opened, so the put, remove and clear methods need
 * OpenEditor first.
 */
package com.unicom.iap.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedDB {
	
	private static int spMode = Context.MODE_PRIVATE;// SharedPreferences的读写方式，默认仅本应用可读写！
	
	/**
	 * Created on the first getInstance call with the default file name and mode.
	 */
	private static SharedDB instance = null; // save db instance
	
	SharedPreferences sp; 
	/**
	 * Shared by every write method; null until OpenEditor and again after closeEditor.
	 */
	SharedPreferences.Editor editor;
	Context context;
	private static String spName = "FreeWlan";
	
	/**
	 * Opens any file name and mode directly, without touching the singleton.
	 */
	public SharedDB(Context context,String spName,int spMode){
		this.context = context;
		sp = context.getSharedPreferences(spName, spMode);
	}
	
	/**
	 * Later calls return the existing instance unchanged, so the Context passed on the first call
	 * is the one kept.
	 */
	public static SharedDB getInstance(Context context){
		if(instance == null){
			instance = new SharedDB(context,spName,spMode);
		}
		return instance;
	}
	
	public final void OpenEditor(){
		// Reuses an open editor, so several puts can be batched into one commit.
		if(editor == null)
			editor  = sp.edit();
	}
	
	public final void commitEditor(){
		// Writes synchronously and leaves the editor open; closeEditor drops it.
		if(editor != null)
			editor.commit();
	}
	
	public final boolean contains(String s)
    {
        return sp.contains(s);
    }
	
	public final Map<String,?> getAll()
    {
        return sp.getAll();
    }
	
	public final boolean getValue(String s, boolean flag)
    {
        return sp.getBoolean(s, flag);
    }
	
	public final float getValue(String s, float flag)
    {
        return sp.getFloat(s, flag);
    }
	
	public final int getValue(String s, int i)
    {
        return sp.getInt(s, i);
    }
	
	public final long getValue(String s, long l)
    {
        return sp.getLong(s, l);
    }
	
	public final String getValue(String s, String s1)
    {
        return sp.getString(s, s1);
    }
	
	/**
	 * Stores the fully qualified class name as a string, so a class Foo in package a.b becomes
	 * "a.b.Foo". It commits but leaves the editor open.
	 */
	public final void putValue(String key,Class<?> cls){
		OpenEditor();
		putValue(key, cls.getName());
		commitEditor();
	}
	
	/**
	 * Writes the flag and the value in one commit, then clears the editor field so the next write
	 * starts with a fresh editor.
	 */
	public final void saveMob(String value){
		OpenEditor();
		putValue("isSaveMob", true);
        putValue("mob", value);
        commitEditor();
        closeEditor();
	}
	
	public final void getMob(){
		
	}
	
	public final void registerOnSharedPreferenceChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener onsharedpreferencechangelistener)
    {
        sp.registerOnSharedPreferenceChangeListener(onsharedpreferencechangelistener);
    }
	
	/**
	 * Only stages the removal; nothing changes in the stored file until commitEditor runs.
	 */
	public final void remove(String s)
    {
        editor.remove(s);
    }
	
	public final void unregisterOnSharedPreferenceChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener onsharedpreferencechangelistener)
    {
        sp.unregisterOnSharedPreferenceChangeListener(onsharedpreferencechangelistener);
    }
	
	/**
	 * Like the other put overloads, this only stages the value and throws NullPointerException if
	 * OpenEditor was not called first.
	 */
	public final void putValue(String s, String s1)
    {
        editor.putString(s, s1);
    }
	
	public final void putValue(String s, boolean flag)
    {
        editor.putBoolean(s, flag);
    }
	
	public final void putValue(String s, float f)
    {
        editor.putFloat(s, f);
    }
	
	public final void putValue(String s, int i)
    {
        editor.putInt(s, i);
    }
	
	public final void putValue(String s, long timeStamp)
    {
        editor.putLong(s, timeStamp);
    }
	
	public final void clearEditor(){
		 editor.clear();
	}
	
	public final void closeEditor(){
		editor = null;
	}
}
