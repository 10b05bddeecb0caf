/*
 * Makes Glide hand out AppRequestBuilder and AppRequestOptions instead of the base types. Builders
 * are created in k. The casts in l, m, r and s succeed only when the superclass versions build
 * through k. x converts any other options object before storing it.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> k(Class<ResourceType> cls) {
        // Inherited fields a and b fill the constructor's Glide and Context parameters.
        return new AppRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override
    public AppRequestBuilder<Bitmap> l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public AppRequestBuilder<Drawable> m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public AppRequestBuilder<Drawable> r(Integer model) {
        return (AppRequestBuilder) super.r(model);
    }

    @Override
    public AppRequestBuilder<Drawable> s(String model) {
        return (AppRequestBuilder) super.s(model);
    }

    @Override
    protected void x(m1.g_2 options) {
        if (!(options instanceof AppRequestOptions)) {
            // A fresh AppRequestOptions merged with the given options through a keeps their
            // settings while giving the stored object this subclass type.
            options = new AppRequestOptions().a(options);
        }
        super.x(options);
    }
}
