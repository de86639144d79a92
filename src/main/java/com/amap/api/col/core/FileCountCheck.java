/*
 * Reports whether a directory holds 30 or more entries: check() lists the path given to the
 * constructor and returns true only then. A missing path gives false, and any thrown error is
 * reported and also gives false.
 */
package com.amap.api.col.core;

import java.io.File;

public class FileCountCheck extends BaseNetException {

    private String path;

    public FileCountCheck(int i, String path, BaseNetException baseNetException) {
        super(baseNetException);
        this.path = path;
    }

    @Override
    public boolean check() {
        String path = this.path;
        boolean full = false;
        try {
            File file = new File(path);
            if (file.exists()){
                int fileNum = file.list().length;
                if(fileNum>=30){
                    full = true;
                }
            }
            return  full;
        } catch (Throwable th) {
            ErrorReporter2.report(th, "fus", "gfn");
        }
        return false;
    }
}
