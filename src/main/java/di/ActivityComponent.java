package di;

import dagger.Component;

/**
 * 页面级依赖注入组件（Dagger 生成 DaggerActivityComponent）。页面在 initComponent 中建好后不再持有，
 * 其 Builder 可用字段或方法传入 appComponent。
 */
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public ActivityComponent build() {
            return DaggerActivityComponent.builder().appComponent(appComponent).build();
        }
    }
}
