/*
 * Keeps account of cached files in one directory whose names start with cdu_, tracking their total
 * byte size, their count and a last-used time for each. The constructor starts a background scan
 * on TaskExecutor that seeds all three, so figures read before it finishes are low. add counts a
 * new file and deletes the files with the oldest timestamps until both the count and size limits
 * hold. A file only becomes a candidate for eviction once touch has recorded it in entries.
 * delete, takeFile and clear lower the counters as files leave the cache.
 */
package com.amap.api.col.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    /**
     * Maps each tracked file to its last-used time in milliseconds; iterating its views needs a
     * lock on the map itself, as done in add.
     */
    private final Map<File, Long> entries = Collections.synchronizedMap(new HashMap());
    private final File directory;
    private final long maxSize;
    private final int maxCount;
    private final AtomicLong totalSize;
    private final AtomicInteger fileCount;

    public FileCache(final File directory, long maxSize, int maxCount) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        // The scan runs asynchronously, so it may overlap with add or touch calls made right after
        // construction.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File[] files = directory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.startsWith("cdu_");
                    }
                });
                if(files != null) {
                    int value = 0;
                    int count = 0;
                    int length = files.length;

                    for(int i = 0; i < length; ++i) {
                        File file = files[i];
                        value = (int) (file.length() + value);
                        ++count;
                        FileCache.getEntries(FileCache.this).put(file, file.lastModified());
                    }

                    FileCache.getTotalSize(FileCache.this).getAndAdd(value);
                    FileCache.getFileCount(FileCache.this).getAndAdd(count);
                }

            }
        });
    }

    public static Map getEntries(FileCache instance) {
        return instance.entries;
    }

    public static AtomicLong getTotalSize(FileCache instance) {
        return instance.totalSize;
    }

    public static AtomicInteger getFileCount(FileCache instance) {
        return instance.fileCount;
    }

    public boolean delete(String key) {
        File file = new File(this.directory, this.fileName(key));
        File existing = null;
        if(file.exists()) {
            existing = file;
        }

        // A file that is already gone counts as deleted.
        if(existing == null) {
            return true;
        }
        long length = existing.length();
        // On a failed delete the counters and entries are left as they were.
        if(!existing.delete()) {
            return false;
        } else {
            this.totalSize.addAndGet(-length);
            this.fileCount.addAndGet(-1);
            this.entries.remove(existing);
            return true;
        }
    }

    private String fileName(String key) {
        // The name is cdu_ plus the first three characters of key and the hash code of the rest,
        // e.g. key abcdef gives cdu_abc99333; a key shorter than three characters makes substring
        // throw.
        return "cdu_" + key.substring(0, 3) + key.substring(3).hashCode();
    }

    /**
     * Hands the file over to the caller: the counters drop as if it were removed, but the file
     * stays on disk and in entries. A File is returned even when nothing exists at that path, and
     * then the counters are untouched.
     */
    public File takeFile(String key) {
        File file = new File(this.directory, this.fileName(key));
        if(file.exists()) {
            this.fileCount.addAndGet(-1);
            this.totalSize.addAndGet(-file.length());
        }

        return file;
    }

    public File getFile(String key) {
        File file = new File(this.directory, this.fileName(key));
        boolean exists = file.exists();
        return exists?file:null;
    }

    /**
     * Counts the file but does not put it in entries; call touch to make it eligible for eviction.
     */
    public void add(File file) {
        this.fileCount.addAndGet(1);
        this.totalSize.addAndGet(file.length());

        // evict the least recently touched files until both limits hold
        while(this.fileCount.get() > this.maxCount || this.totalSize.get() > this.maxSize) {
            // Stays 0 when nothing is deleted, and then the loop stops.
            long currentSize = 0L;
            boolean evicted = false;
            if(!this.entries.isEmpty()) {
                Long minTimeStamp = Long.valueOf(9223372036854775807L);
                Set entrySet = this.entries.entrySet();
                File leastRecent;
                // A manual lock is needed because iterating a synchronized map's entry set is not
                // guarded by the map itself.
                synchronized(this.entries) {
                    leastRecent = null;
                    Iterator iterator = entrySet.iterator();

                    while(iterator.hasNext()) {
                        Entry entry = (Entry)iterator.next();
                        Long timeStamp = (Long)entry.getValue();
                        if(timeStamp.longValue() < minTimeStamp.longValue()) {
                            leastRecent = (File)entry.getKey();
                            minTimeStamp = timeStamp;
                        }
                    }
                }

                // The file leaves entries only if the disk delete succeeds; a file that cannot be
                // deleted stays the oldest, so the loop ends with the limits still exceeded.
                if(leastRecent != null) {
                    long length = leastRecent.length();
                    if(leastRecent.delete()) {
                        this.entries.remove(leastRecent);
                        currentSize = length;
                        evicted = true;
                    }
                }
            }

            if(!evicted) {
                break;
            }

            this.totalSize.addAndGet(-currentSize);
            this.fileCount.addAndGet(-1);
        }

    }

    /**
     * Stamps the file and its entry with the same current time, making it the last candidate for
     * eviction.
     */
    public void touch(File file) {
        Long value = Long.valueOf(System.currentTimeMillis());
        file.setLastModified(value.longValue());
        this.entries.put(file, value);
    }

    public boolean clear() {
        File[] files = this.directory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("cdu_");
            }
        });
        boolean allSuccess = true;
        if(files != null && files.length > 0) {
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = files[i];
                long length = file.length();
                if(!file.delete()) {
                    allSuccess = false;
                } else {
                    this.totalSize.addAndGet(-length);
                    this.fileCount.addAndGet(-1);
                    this.entries.remove(file);
                }
            }

            // After a fully successful pass the counters are reset to zero outright; after any
            // failed delete they only reflect the files actually deleted.
            if(allSuccess) {
                this.entries.clear();
                this.totalSize.set(0L);
                this.fileCount.set(0);
            }
        }

        // True also when there was nothing to delete or the directory could not be listed.
        return allSuccess;
    }
}
