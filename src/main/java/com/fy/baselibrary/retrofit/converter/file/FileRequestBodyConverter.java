/*
 * Turns a list of files into multipart parts named file. Each part's body streams its file in
 * chunks of up to 8192 bytes and reports each chunk to one shared UploadOnSubscribe. Building the
 * parts adds every file's length to that tracker first, so the percent it reports covers all the
 * files together.
 */
package com.fy.baselibrary.retrofit.converter.file;

import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Files to multipart parts ("file"), each body reporting written bytes to an UploadOnSubscribe.
 */
public class FileRequestBodyConverter {

    public static List<MultipartBody.Part> filesToMultipartBodyPart(List<File> files, UploadOnSubscribe uploadOnSubscribe) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Lengths are added while the parts are built, before any body is written, so the
            // total is complete when progress starts. An empty list gives no parts and no total.
            uploadOnSubscribe.setSumLength(file.length());
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), new FileProgressBody(file, uploadOnSubscribe)));
        }
        return parts;
    }

    private static final class FileProgressBody extends RequestBody {
        private final File file;
        private final UploadOnSubscribe progress;

        FileProgressBody(File file, UploadOnSubscribe progress) {
            this.file = file;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("multipart/form-data");
        }

        @Override
        public long contentLength() {
            // Giving the file's length lets OkHttp send a known Content-Length for the part.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try (Source source = Okio.source(file)) {
                Buffer buffer = new Buffer();
                long read;
                // read returns -1 at end of file. Each chunk is written to the sink before it is
                // counted, so progress follows the bytes already handed to the sink.
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    progress.onRead(read);
                }
            }
        }
    }
}
