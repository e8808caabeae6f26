package app.model;

/** ***************************************************************
 *
 *
 * ================日志发送===================
 */
public class LogResponse extends BaseResponse2 {
}
