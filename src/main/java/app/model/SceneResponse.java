/*
 * Response model emitted by scene lookups; it adds nothing to BaseResponse2.
 */
package app.model;

public class SceneResponse extends BaseResponse2 {
}
