/*
 * Abstract base of the response models; its static validate returns false for every argument, null
 * included.
 */
package app.model;

/** ***************************************************************
 *
 *
 * ================基本返回===================
 */
public abstract class BaseResponse2 {

    /**
     * 检测参数
     */
    public static boolean validate(BaseResponse2 param) {
        return false;
    }
}
