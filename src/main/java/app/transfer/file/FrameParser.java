package app.transfer.file;

import java.util.List;

/** Signs the values of a session frame, in their order (AppUtils.sign...Params). */
public interface FrameParser {

    String sign(List<String> values);
}
