package app.core;

/**
 * A vendor cloud reply: the HTTP code and the data read from its body.
 */
public class BaseResult {

    public int code;

    public Object data;
}
