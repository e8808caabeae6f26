package di;

/**
 * 应用级组件的类型；由 ModuleComponent 生成
 */
public interface AppComponent {
}
