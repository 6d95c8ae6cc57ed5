/*
 * Stores files for each user under the app's internal files directory, at
 * filesDir/userName/fileName. openOutput creates the user folder and then wraps a FileOutputStream
 * in a CodedOutputStream; writeBundle turns a Bundle into key-values and writes them to that
 * stream. openInput reads back through a CodedInputStream, and deleteFile removes the file. The
 * caller owns any stream it gets back and must close it.
 */
package com.ez08.farmapp.storage;

import android.content.Context;
import android.os.Bundle;

import com.ez08.support.util.CodedInputStream;
import com.ez08.support.util.CodedOutputStream;
import com.ez08.tools.IntentTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileStorage {

	public static CodedOutputStream openOutput(Context context,
			String userName, String fileName) throws FileNotFoundException {
		// For example, user "u1" and file "a" give filesDir + "/u1/a".
		String filePath = context.getFilesDir().getAbsolutePath()+"/"+userName+"/";
		// Without this step, FileOutputStream throws FileNotFoundException the first time a user's
		// folder is used.
		ensureDirectory(filePath);
		FileOutputStream fos = new FileOutputStream(filePath+fileName);
		return CodedOutputStream.newInstance(fos);
	}

	public static void writeBundle(CodedOutputStream out, Bundle data) {
		// If either argument is null, nothing is written and no error is raised.
		if (out == null || data == null)
			return;
		IntentTools.bundle2KeyValues(data).writeValueTo(out);
	}

	/**
	 * Returns whether the directory already existed. false therefore means it was just created, or
	 * that mkdirs failed; the result of mkdirs is not checked.
	 */
	public static boolean ensureDirectory(String dir) {
		File file = new File(dir);
		boolean r = file.exists();
		if (!r) {
			file.mkdirs();
		}
		return r;
	}

	public static CodedInputStream openInput(Context context,String userName,
			String fileName) {
		String filePath = context.getFilesDir().getAbsolutePath()+"/"+userName+"/";
		FileInputStream fis;
		try {
			fis = new FileInputStream(filePath + fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return CodedInputStream.newInstance(fis);
	}
	
	public static boolean deleteFile(Context context,String userName,String fileName) {
		String filePath = context.getFilesDir().getAbsolutePath()+"/"+userName+"/"+fileName;
		// File.delete returns false both when the file does not exist and when deleting it fails.
		return new File(filePath).delete();
	}
}
