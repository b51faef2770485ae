package app.core;

public class ApiResult<T> extends BaseResult {

    public ApiResult(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
