/*
 * Combines an upload result with the head-file check. When both succeed, it appends the new file
 * id to ThermStore.fileIds and posts the list back as the comma-separated head file. It returns
 * the upload code if either condition fails, and otherwise the code of the head-file post.
 */
package app.bind;

import app.common.HttpClient;
import app.common.PayloadUtils;
import app.common.Result;
import app.health.model.TypedHolder;

import rx.functions.Func2;

/**
 * <b>描述</b>：替换该头文件
 */
public class HeadFileUpdater implements Func2<Result<String>, Boolean, Integer> {

    public final ThermStore store;

    public final String fileName;

    public HeadFileUpdater(ThermStore store, String fileName) {
        this.store = store;
        this.fileName = fileName;
    }

    @Override
    public Integer call(Result<String> fileIdResult, Boolean headFileIsExist) {
        int code = fileIdResult.first;

        if (code == 200 && headFileIsExist) {
            //替换该头文件
            String fileId = fileIdResult.second;
            store.fileIds.add(fileId);

            int length = store.fileIds.size();
            // Keeps at most ten ids by dropping the oldest, relying on one add per call; adding an
            // eleventh id removes index 0.
            if (length > 10) {
                store.fileIds.remove(0);
            }

            StringBuilder builder = new StringBuilder();
            for (String s : store.fileIds) {
                builder.append(s);
                builder.append(",");
            }

            String newFile = builder.toString();
            // Strips the trailing comma, so ids a and b become "a,b".
            if (newFile.endsWith(",")) {
                newFile = newFile.substring(0, newFile.length() - 1);
            }

            byte[] bytes = PayloadUtils.toBytes(newFile);
            HttpClient client = HttpClient.getInstance();
            TypedHolder<Integer, byte[]> typedHolder = client.post(store.deviceId, "headfile",
                    fileName, bytes, 0);

            code = typedHolder.first;
        }

        return code;
    }
}
