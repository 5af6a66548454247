/*
 * Manages a CoachCrm folder on external storage and its Image, Video, DownLoad and UserImage
 * subfolders, creating each on demand and keeping media scanning out of the root with a .nomedia
 * file. Static lookups return null when external storage is not mounted, and each subfolder getter
 * builds on getRootDirectory. An instance records the root path at construction for getParentPath
 * and holds size strings, which initSpaceState must fill before getFreeSize returns a non-null
 * value. Other helpers measure and delete folder contents, Base64-encode a file and name files in
 * app or cache storage.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;

public class FileUtil {
	String rootpath, allsize, usesize, freesize;

	public String getFreeSize() {
		return freesize;
	}

	/**
	 * rootpath becomes an empty string when no storage is mounted.
	 */
	public FileUtil() {

		if (hasSDCard()) {
			File root = new File(Environment.getExternalStorageDirectory(), "CoachCrm");

			if (!root.exists()) {
				root.mkdirs();
			}
			// 创建一个.nomedia 的文件可以禁止Android客户端上默认的媒体库应用读取该目录下面的文件和子文件夹
			File nomedia = new File(root.getPath() + "/.nomedia");
			if (!nomedia.exists()) {
				try {
					nomedia.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			rootpath = root.getPath();
		} else {
			rootpath = "";
		}

	}

	public String getRootPath() {
		return rootpath;
	}

	/**
	 * Returns null without mounted storage, "0K" if the folder had to be created, and otherwise
	 * the recursive size from getDir.
	 */
	public String getSumSize() {
		String result;
		if (hasSDCard()) {
			File root = new File(Environment.getExternalStorageDirectory(), "CoachCrm");

			if (!root.exists()) {
				root.mkdirs();
				result = "0K";
			} else {
				long sz = getDir(root.getPath());
				result = sizeFormat(sz);
			}
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Returns a File without creating it, making only the parent folder; when storage is not
	 * mounted it falls back to the cache dir.
	 */
	public static File createFileInAppFolder(Context context, String fileName){
		String folderPath = "com.torroren.android";

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		File file;
		if (sdCardExist) {
			folderPath = Environment.getExternalStorageDirectory() + File.separator + folderPath + File.separator;
			File destDir = new File(folderPath);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			file = new File(folderPath, fileName);
		} else { // 如果不存在SD卡，则使用内部存储空间
			file = new File(context.getCacheDir(), fileName);
		}
		return file;
	}

	public String getParentPath(String path) {
		String parent;
		// Navigation stops at rootpath: both the root and a path with no parent give "". Example:
		// rootpath + "/Image" gives rootpath.
		if (!path.equals(rootpath)) {

			File f = new File(path);

			if (f.getParent() == null) {
				parent = "";
			} else {

				parent = f.getParentFile().getPath();
			}
		} else {
			parent = "";
		}
		return parent;
	}

	public void initSpaceState() {
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long allblock = fs.getBlockCount();
		long freeblock = fs.getFreeBlocks();
		long blocksize = fs.getBlockSize();
		// Byte totals are block counts times block size, computed as long values.
		long all = allblock * blocksize;
		long free = freeblock * blocksize;

		long use = all - free;
		allsize = sizeFormat(all);
		usesize = sizeFormat(use);
		freesize = sizeFormat(free);

	}

	/**
	 * Recursive byte total in which each file counts available() on a freshly opened stream, and
	 * files that fail to open add nothing.
	 */
	long getDir(String path) {
		File[] files = new File(path).listFiles();
		long sum = 0;
		if (files != null && files.length > 0) {
			for (File tmp : files) {
				if (tmp.isFile()) {
					try {
						FileInputStream fis = null;
						fis = new FileInputStream(tmp);
						try {
							sum += fis.available();
						} finally {
							fis.close();
						}
					} catch (Exception e) {
					}
				} else {
					sum += getDir(tmp.getPath());
				}
			}
		}

		return sum;
	}

	public static void deleteDirectory(String path) {

		File[] files = new File(path).listFiles();

		if (files != null && files.length > 0) {
			for (File tmp : files) {
				// Subfolders are emptied first because File.delete removes only empty directories;
				// the folder at path itself is kept.
				if (!tmp.isFile()) {
					deleteDirectory(tmp.getPath());
				}
				try {
					tmp.delete();
				} catch (Exception e) {
				}

			}
		}

	}

	public static void deleteLogInfoDirectory() {

		File root = FileUtil.getRootDirectory();
		if (root == null) {
			return;
		}
		String path = root.getPath();

		File[] files = new File(path).listFiles();

		if (files != null && files.length > 0) {
			for (File tmp : files) {
				// Removes only files directly in the root, not in subfolders, whose names contain
				// _info.txt.
				if (!ComCheckhelper.isNullOrEmpty(tmp.getName()) && tmp.getName().contains("_info.txt")) {
					try {
						tmp.delete();
					} catch (Exception e) {
					}

				}

			}
		}

	}

	String sizeFormat(long size) {
		String result = null;
		// Below 1 MiB the size is shown in K and otherwise in M, both with two decimals in the
		// default locale. Example: 1536 gives 1.50K and 3145728 gives 3.00M.
		if (size <= 0) {
			result = "0K";
		} else {
			if (size / (1024 * 1024) == 0) {
				double k = size % (1024 * 1024) * 1d / 1024d;
				result = String.format("%.2fK", k);
			} else {
				double k = size * 1d / (1024d * 1024d);
				result = String.format("%.2fM", k);
			}
		}
		return result;
	}

	/**
	 * 检查手机上如果存在SDcard，就做相应的处理
	 * 
	 * @return
	 */
	public static boolean hasSDCard() {
		boolean flag = false;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		} else {
			flag = false;
		}

		return flag;
	}

	public static File getRootDirectory() {
		File f = null;
		if (hasSDCard()) {
			f = new File(Environment.getExternalStorageDirectory(), "CoachCrm");

			if (!f.exists()) {
				f.mkdirs();
			}

			// 创建一个.nomedia 的文件可以禁止Android客户端上默认的媒体库应用读取该目录下面的文件和子文件夹
			File nomedia = new File(f.getPath() + "/.nomedia");
			if (!nomedia.exists()) {
				try {
					nomedia.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return f;
	}

	public static File getImageDirectory() {
		File f = getRootDirectory();
		File img = null;
		if (f == null) {
			img = null;
		} else {
			img = new File(f, "Image");

			if (!img.exists()) {
				img.mkdirs();
			}
		}

		return img;
	}

	public static File getVideoDirectory() {
		File f = getRootDirectory();
		File dir = null;
		if (f == null) {
			dir = null;
		} else {
			dir = new File(f, "Video");

			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		return dir;
	}

	public static File getDownLoadDirectory() {
		File f = getRootDirectory();
		File dir = null;
		if (f == null) {
			dir = null;
		} else {
			dir = new File(f, "DownLoad");

			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		return dir;
	}

	public static File getUserImageDirectory() {
		File f = getRootDirectory();
		File dir = null;
		if (f == null) {
			dir = null;
		} else {
			dir = new File(f, "UserImage");

			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		return dir;
	}

	public static File createFile(Context context, String fileName) {
		// Needs mounted external storage, since the folder lookup returns null without it.
		File folderPath = FileUtil.getUserImageDirectory();
		return new File(folderPath.getPath(), fileName);
	}

	/**
	 * 将文件以 Base64 编码
	 *
	 * @param fileName
	 *            文件路径
	 * @return 字符串
	 */
	public static String encodeBase64File(String fileName) throws Exception {
		File file = new File(fileName);
		FileInputStream inputFile = new FileInputStream(file);
		// The whole file is read into one buffer sized from its length, and Base64.DEFAULT output
		// contains line breaks.
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		return new String(android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT));
	}

	// 应用内部存储中的图片保存文件
	public static File getSaveFile(Context context) {
		// The name is fixed, so every call points at the same file and each new save replaces the
		// old one.
		File file = new File(context.getFilesDir(), "pic.jpg");
		return file;
	}
}
