package app.model;

/** ***************************************************************
 *
 *
 * ================配置===================
 */
public class ConfigResponse extends BaseResponse2 {
}
