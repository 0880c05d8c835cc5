/*
 * Downloads a file from a URL into the app's files directory while reporting progress, then
 * unpacks it. Image archives go into the saveImage.db BackGroundImageStore, keyed by file name.
 * Other archives are extracted as database files into a databases directory beside the files
 * directory. DownloadFromUrl drives the whole path and ends with the complete callback or, on any
 * exception, the failed one. Both unzip routines check each target with isInsideDirectory and copy
 * the entry bytes through unzipEntry.
 */
package com.ixlalix.jihachul.download;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.IdLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataDownLoadConnection {

    /**
     * Running byte total passed to the callback. It is only ever added to, so it keeps counting
     * across repeated downloads on the same instance.
     */
    int fullSize;
    DataDownLoadConnection.OnGetDownLoadDataCallBack myCallBack;

    interface OnGetDownLoadDataCallBack {
        void onGetDownLoadDataCallBack(int size);
        void onGetDownLoadDataCallBackFailed();
        void onGetDownLoadDataCallBackComplete(int size);
    }

    public static void unzip(final File zipfile, final File directory,
                             String fileName, final String lowerCase) throws Exception {
        try {
            IdLog.d("unzip", "unzip file "+zipfile+" has "+zipfile.exists());
            FileInputStream fileStream = new FileInputStream(zipfile);
            ZipInputStream zipStream = new ZipInputStream(fileStream);
            FileInputStream fis = new FileInputStream(zipfile);
            ZipInputStream zis = new ZipInputStream(fis);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                IdLog.d("unzip", "unziped file "+filename);
                // Names are cut at their first underscore: "seoul_g_z.db" becomes "/seoul.zdb",
                // "seoul_g.db" becomes "/seoul.db", and "new_york_g.db" becomes "/new.db". Other
                // names stay unchanged. The leading slash still resolves under directory.
                if (filename.contains("_g_z.db")){
                    filename = "/"+filename.substring(0,filename.indexOf("_"))+".zdb";
                }else if(filename.contains("_g.db")){
                    filename = "/"+filename.substring(0,filename.indexOf("_"))+".db";
                }

                File newFile = new File(directory, filename);
                IdLog.d("unzip", "target file "+newFile);
                // Entries whose resolved path would land outside the target, such as names
                // containing "../", are skipped rather than written.
                if(!isInsideDirectory(directory, newFile)) {
                    IdLog.d("unzip", "skip entry outside target "+ze.getName());
                    continue;
                }
                if(!ze.isDirectory()) {
                    unzipEntry(zis, newFile);
                }
            }
            zipStream.close();
            zis.close();
        }catch(Exception e){
            IdLog.d("error ", e.getLocalizedMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Compares canonical paths, which resolve "..", links and repeated separators. The target must
     * begin with the base plus a separator, so the directory itself returns false. A sibling such
     * as "/files2" next to "/files" also returns false.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * ZipInputStream.read returns -1 at the end of the current entry, not of the archive. The zip
     * stream is left open so the caller can move on to the next entry, and only the output stream
     * is closed here.
     */
    protected static File unzipEntry(ZipInputStream zipfile, File outputFile) throws Exception {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
            int size;
            byte[] buffer = new byte[1024];

            while ((size = zipfile.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
        } finally {
            if(output != null) {
                output.close();
            }
        }
        return outputFile;
    }

    public static void unzipMulty(final File zipfile, final File directory, boolean toLowerCase) throws Exception {
        ZipInputStream zipStream = null;
        FileInputStream fileStream = null;
        ZipEntry zipEntry = null;
        try {
            IdLog.d("unzipMulty", "unzip file "+zipfile+" has "+zipfile.exists());
            fileStream = new FileInputStream(zipfile);
            zipStream = new ZipInputStream(fileStream);
            while((zipEntry = zipStream.getNextEntry()) != null) {
                String name = zipEntry.getName();
                if(toLowerCase) {
                    name = name.toLowerCase();
                }
                File newFile = new File(directory,name);
                IdLog.d("name", name);
                // entries inside sub folders are skipped
                if(name.contains("/")){
                    IdLog.d("name", "통과");
                    continue;
                }
                if(!isInsideDirectory(directory, newFile)){
                    IdLog.d("name", "skip entry outside target");
                    continue;
                }
                unzipEntry(zipStream,newFile);

                // Each extracted image is keyed by its name before ".png", so "seoul.png" is
                // stored under "seoul". A name without ".png" makes substring throw, which ends
                // the whole extraction. The store reopens the file by name from the files
                // directory, so directory must be that directory, as DownloadFromUrl passes it.
                BackGroundImageStore store = new BackGroundImageStore(jihachul.getContext(), "saveImage.db");
                store.putDrawableForCityText(name.substring(0,name.indexOf(".png")), newFile);

                // The extracted file is removed once its bytes are in the database.
                if(newFile.delete()){
                    IdLog.d("delete", "file delete ok");
                }

            }


        } catch (Exception e){
            IdLog.e("exception unzipmulty", e.getLocalizedMessage(), e);
            throw e;
        } finally {
            if( zipStream!=null ) {
                zipStream.close();
            }
            if( fileStream!=null ) {
                fileStream.close();
            }
        }
        IdLog.d("png", "complete");


    }

    public void setOnGetDownLoadDataCallBack(DataDownLoadConnection.OnGetDownLoadDataCallBack callback) {
        myCallBack = callback;
    }

    /**
     * setOnGetDownLoadDataCallBack must be called first, since every outcome is reported through
     * myCallBack.
     */
    public void DownloadFromUrl(Context ctx, String sURL, String target, String fileType) {
        IdLog.d("file type", fileType);
        try {
            File directory = ctx.getFilesDir();
            if (!directory.exists()) {
                directory.mkdirs();
                IdLog.d("downLoadDir", "create: " + directory.getAbsolutePath());
            }
            // The name keeps its slash: a URL ending in "/pack.zip" gives "/pack.zip", which still
            // resolves inside directory. A file left from an earlier run is deleted before
            // downloading.
            String urlName = sURL.substring(sURL.lastIndexOf("/"));

            File file = new File(directory, urlName);
            if (file.exists()) {
                IdLog.d("downloadedFile", "파일 있음");
                if (file.delete()) {
                    IdLog.d("downloadedFile", "그래서 지움");
                }
            } else {
                IdLog.d("downloadedFile", "파일 없음 통과");
            }

            URL u = new URL(sURL);
            IdLog.d("downLoad URL", sURL);
            int size = 23 * 1024;

            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            InputStream is = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, size);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] dataBuffer = new byte[size];
                int dataSize = 0;
                int readCount = 0;
                // progress is reported every 10 reads
                while (dataSize != -1) {
                    if (readCount % 10 == 0) {
                        myCallBack.onGetDownLoadDataCallBack(fullSize);
                    }
                    readCount++;
                    // The first pass writes zero bytes. Each later pass writes what the previous
                    // read returned, so the -1 from the final read ends the loop before it is ever
                    // written.
                    fos.write(dataBuffer, 0, dataSize);
                    dataSize = bis.read(dataBuffer, 0, dataBuffer.length);
                    if (dataSize > 0) {
                        fullSize += dataSize;
                    }
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                bis.close();
            }

            File dbDir;
            // A fileType containing "png" marks an archive of images for the store. Anything else
            // is extracted into databases beside the files directory, with target passed on as
            // unzip's last argument.
            if(fileType.contains("png")){
                try {
                    unzipMulty(file, directory, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }else {
                try {
                    dbDir = new File(directory.getParent() + "/databases");
                    if (!dbDir.exists()) {
                        dbDir.mkdir();
                    }
                    unzip(file, dbDir, fileType, target);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }

            // The downloaded archive is deleted only after extraction succeeded. On failure the
            // exception goes to the failed callback and the file stays.
            file.delete();
            myCallBack.onGetDownLoadDataCallBackComplete(fullSize);
        } catch (Exception e) {
            IdLog.d("DownLoadManager", "Error: " + e);
            myCallBack.onGetDownLoadDataCallBackFailed();
        }
    }
}
