package di;

import android.content.Context;

import dagger.Module;

@Module
public class ContextModule {

    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
