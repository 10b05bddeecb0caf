/*
 * Base class whose registerComponents hook does nothing; subclasses override it to add registry
 * components.
 */
package glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class RegistryModule {
  public void registerComponents(
      Context context, Glide glide, Registry registry) {}
}
