/*
 * Tints colors by elevation, using theme values read once at construction. overlayIfSurface tints
 * only when the feature is enabled and the color, made opaque, matches the surface color.
 * blendOverlay derives an alpha from the elevation and blends the overlay color over an opaque
 * copy of the input. It then optionally adds a faint accent and restores the input's alpha.
 */
package elevation;

import attrs.ThemeAttrRefs;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import colors.ThemeIntHelper;
import themes.ThemeBoolHelper;

/** This class calculates Elevation Overlays and Surface Color Overlays. */
public class ElevationOverlayHelper {
  /**
   * Evaluates to 5, used as the alpha of the accent composited in blendOverlay.
   */
  private static final int MAX_ALPHA_INDEX = (int) Math.round(5.1000000000000005d);
  private final int accentColor;
  private final int overlayColor;
  private final float density;
  private final boolean enabled;
  private final int surfaceColor;

  public ElevationOverlayHelper(Context context) {
    this(
        ThemeBoolHelper.resolveBoolean(context, ThemeAttrRefs.overlayEnabled, false),
        ThemeIntHelper.getColor(context, ThemeAttrRefs.overlayColor, 0),
        ThemeIntHelper.getColor(context, ThemeAttrRefs.accentColor, 0),
        ThemeIntHelper.getColor(context, ThemeAttrRefs.surfaceColor, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayHelper(
      boolean enabled, int overlayColor, int accentColor, int surfaceColor, float density) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }

  private boolean isSurfaceColor(int color) {
    // Only the input's alpha is forced to 255; surfaceColor is compared as stored, so a
    // translucent surfaceColor never matches.
    return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
  }

  /**
   * Divides elevation by density before the log: for density 2 and elevation 2, ln 2 × 4.5 + 2 ≈
   * 5.12, giving 0.0512; a non-positive density or elevation yields 0.
   */
  public float calculateOverlayAlpha(float elevation) {
    float f = this.density;
    if (!(f <= 0.0f) && !(elevation <= 0.0f)) {
      return Math.min(((float) Math.log1p((double) (elevation / f)) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }
    return 0.0f;
  }

  public int blendOverlay(int color, float elevation) {
    float alpha = calculateOverlayAlpha(elevation);
    int alpha2 = Color.alpha(color);
    int f = ThemeIntHelper.blendWithAlpha(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, alpha);
    // An accent of 0, or a zero alpha from the elevation, skips the accent step.
    if (alpha > 0.0f && this.accentColor != 0) {
      f = ThemeIntHelper.composite(f, ColorUtils.setAlphaComponent(this.accentColor, MAX_ALPHA_INDEX));
    }
    return ColorUtils.setAlphaComponent(f, alpha2);
  }

  public int overlayIfSurface(int color, float elevation) {
    return (this.enabled && isSurfaceColor(color)) ? blendOverlay(color, elevation) : color;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
