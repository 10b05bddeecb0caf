/*
 * Declares two hooks: one adjusts a GlideBuilder's options, the other registers components into
 * Glide's Registry.
 */
package glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideConfigModule {
  void applyOptions(Context context, GlideBuilder builder);

  void registerComponents(
      Context context, Glide glide, Registry registry);
}
