// Stand-in for youth Banner 1.4.x: names of the page animations for Banner.setBannerAnimation.
package com.youth.banner;

import com.youth.banner.transformer.ABaseTransformer;
import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static final Class<? extends ABaseTransformer> Default = DefaultTransformer.class;
}
