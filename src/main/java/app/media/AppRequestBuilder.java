/*
 * Extends Glide's RequestBuilder so that every chainable option call keeps returning
 * AppRequestBuilder rather than the base type, letting one chain mix inherited options with the
 * added applyTransformations. Each override only delegates to the superclass method of the same
 * name and casts the result back, so all behavior lives in the base class. Instances come from
 * AppRequestManager.k, which passes its inherited Glide and Context fields into the
 * package-private constructor. The casts succeed only while the superclass methods return an
 * AppRequestBuilder instance.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so callers obtain builders through AppRequestManager.k rather than
     * constructing them directly.
     */
    AppRequestBuilder(Glide glideContext, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glideContext, requestManager, transcodeClass, context);
    }

    /**
     * Passes the whole varargs array to the superclass n0 in one call; the declared return type is
     * raw, so a chain continuing from here loses the TranscodeType argument and yields unchecked
     * generic types.
     */
    public AppRequestBuilder applyTransformations(v0.i_2... transformations) {
        return (AppRequestBuilder) super.n0(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e(Class<?> cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(x0.j_2 strategy) {
        return (AppRequestBuilder) super.h(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(e1.l_2 strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder) super.j(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o0(boolean flag) {
        return (AppRequestBuilder) super.o0(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder) super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder) super.V();
    }

    @Override
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder) super.W();
    }

    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder) super.X();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(m1.a_2<?> options) {
        return (AppRequestBuilder) super.a(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(int width, int height) {
        return (AppRequestBuilder) super.a0(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(Priority priority) {
        return (AppRequestBuilder) super.b0(priority);
    }

    /**
     * Overridden like the option methods so that a copied builder can still be configured through
     * this type without a cast at the call site.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> f0(v0.e_2<Y> option, Y value) {
        return (AppRequestBuilder) super.f0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g0(v0.c_2 key) {
        return (AppRequestBuilder) super.g0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(float multiplier) {
        return (AppRequestBuilder) super.h0(multiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(boolean flag) {
        return (AppRequestBuilder) super.i0(flag);
    }

    /**
     * Takes a single Bitmap transformation, unlike applyTransformations, which forwards several at
     * once.
     */
    @Override
    public AppRequestBuilder<TranscodeType> l0(v0.i_2<Bitmap> transformation) {
        return (AppRequestBuilder) super.l0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p0(m1.f_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.p0(listener);
    }

    /**
     * C0, D0 and E0 are overloads by model type, Integer, Object and String; each selects the
     * superclass overload with the same parameter type.
     */
    @Override
    public AppRequestBuilder<TranscodeType> C0(Integer model) {
        return (AppRequestBuilder) super.C0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> D0(Object model) {
        return (AppRequestBuilder) super.D0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> E0(String model) {
        return (AppRequestBuilder) super.E0(model);
    }
}
