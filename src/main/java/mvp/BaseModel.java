package mvp;

/**
 * 所有数据层接口的标记接口
 */
public interface BaseModel {
}
