/*
 * Subclass of the request options type whose overrides narrow each chainable method's return type
 * to AppRequestOptions, so settings can be chained without casts. Each override calls the
 * superclass method and casts the result, adding no behavior of its own. AppRequestManager.x turns
 * foreign options into this type through new AppRequestOptions().a(options). The casts succeed
 * only while the superclass methods return an instance of this class.
 */
package app.media;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import e1.l_2;

public final class AppRequestOptions extends m1.g_2 {
    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }

    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    /**
     * Merges another options object into this one; this is the call AppRequestManager.x makes on a
     * fresh instance to convert plain options.
     */
    @Override
    public AppRequestOptions a(m1.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public AppRequestOptions a0(int width, int height) {
        return (AppRequestOptions) super.a0(width, height);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions b0(Priority priority) {
        return (AppRequestOptions) super.b0(priority);
    }

    /**
     * Returning this type from clone lets a copied options object keep chaining with the narrowed
     * methods.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions e(Class<?> cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    public <Y> AppRequestOptions f0(v0.e_2<Y> option, Y value) {
        return (AppRequestOptions) super.f0(option, value);
    }

    @Override
    public AppRequestOptions g0(v0.c_2 key) {
        return (AppRequestOptions) super.g0(key);
    }

    @Override
    public AppRequestOptions h(x0.j_2 strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    public AppRequestOptions h0(float multiplier) {
        return (AppRequestOptions) super.h0(multiplier);
    }

    /**
     * Takes e1.l_2 through the import; it is the same type that AppRequestBuilder.i names in full.
     */
    @Override
    public AppRequestOptions i(l_2 strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public AppRequestOptions i0(boolean flag) {
        return (AppRequestOptions) super.i0(flag);
    }

    @Override
    public AppRequestOptions j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @Override
    public AppRequestOptions k(DecodeFormat format) {
        return (AppRequestOptions) super.k(format);
    }

    @Override
    public AppRequestOptions l0(v0.i_2<Bitmap> transformation) {
        return (AppRequestOptions) super.l0(transformation);
    }

    @Override
    public AppRequestOptions o0(boolean flag) {
        return (AppRequestOptions) super.o0(flag);
    }
}
