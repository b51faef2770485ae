/*
 * Holds the shared device id and the ordered list of remote file ids that the loader, downloader,
 * uploader and updater read and change.
 */
package app.bind;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>描述</b>：存储体温数据
 */
public class ThermStore {

    public static ThermStore instance;

    //css id
    public String deviceId;

    //文件ID
    public final List<String> fileIds = new ArrayList<>();

    /**
     * Synchronized lazy creation of the single store.
     */
    public static synchronized ThermStore getInstance() {
        if (instance == null) {
            instance = new ThermStore();
        }
        return instance;
    }
}
