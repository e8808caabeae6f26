// Stand-in for youth Banner 1.4.x: the plain slide between pages (pages stay fully shown).
package com.youth.banner.transformer;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setAlpha(1f);
    }
}
