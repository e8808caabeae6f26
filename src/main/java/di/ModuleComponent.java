package di;

import dagger.Component;

/**
 * 应用级依赖注入组件（Dagger 生成 DaggerModuleComponent）
 */
@Component(modules = ContextModule.class)
public interface ModuleComponent extends AppComponent {

    static Builder builder() {
        return DaggerModuleComponent.builder();
    }

    @Component.Builder
    interface Builder {
        Builder contextModule(ContextModule module);

        ModuleComponent build();
    }
}
