/*
 * Check box that, when its flag is set, tints its button with a color list built from the theme.
 * The constructor reads an explicit buttonTint and the flag from styled attributes.
 * onAttachedToWindow applies the theme tint only if no tint is set yet, and
 * setUseMaterialThemeColors applies or clears it directly.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.res.Attrs;
import app.res.Styleables;
import app.res.Styles;
import app.theme.ThemeResolver;

import colors.ThemeColors;

import resources.ColorResources;

import styling.StyledAttributes;

import tint.ButtonTints;

import widget.CompatCheckBox;

/**
 * A check box that can tint its button with colors taken from the theme.
 */
public class MaterialCheckBox extends CompatCheckBox {

  public static final int DEF_STYLE_RES = Styles.Widget_MaterialCheckBox;

  /**
   * Rows are matched in order, and a negated attribute means the state is absent. Each row pairs
   * with the color at the same index in getMaterialThemeColorsTintList.
   */
  public static final int[][] CHECKED_STATES = new int[][] {
      {android.R.attr.state_enabled, android.R.attr.state_checked},
      {android.R.attr.state_enabled, -(android.R.attr.state_checked)},
      {-(android.R.attr.state_enabled), android.R.attr.state_checked},
      {-(android.R.attr.state_enabled), -(android.R.attr.state_checked)}
  };

  public ColorStateList materialThemeColorsTintList;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, Attrs.checkboxStyle);
  }

  public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        ThemeResolver.wrapWithTheme(context, attrs, defStyleAttr, DEF_STYLE_RES),
        attrs,
        defStyleAttr);

    // Uses the themed wrapper context passed to super, so attributes resolve against the default
    // style.
    context = getContext();

    TypedArray attributes =
        StyledAttributes.obtain(
            context, attrs, Styleables.MaterialCheckBox, defStyleAttr, DEF_STYLE_RES);

    if (attributes.hasValue(Styleables.MaterialCheckBox_buttonTint)) {
      ButtonTints.setButtonTintList(
          this, ColorResources.getColorStateList(context, attributes, Styleables.MaterialCheckBox_buttonTint));
    }

    // Defaults to false when the attribute is absent.
    useMaterialThemeColors = attributes.getBoolean(Styleables.MaterialCheckBox_useMaterialThemeColors, false);

    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached; later theme changes do not rebuild it.
    if (materialThemeColorsTintList == null) {
      int[][] states = CHECKED_STATES;
      int colorControlActivated = ThemeColors.getColor(this, Attrs.colorControlActivated);
      int colorSurface = ThemeColors.getColor(this, Attrs.colorSurface);
      int colorOnSurface = ThemeColors.getColor(this, Attrs.colorOnSurface);

      int[] colors =
          new int[states.length];
      // Enabled and checked uses the activated color fully over the surface. Enabled and unchecked
      // uses onSurface at 0.54, and disabled uses it at 0.38 in either state.
      colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1f);
      colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialThemeColorsTintList = new ColorStateList(states, colors);
    }
    return materialThemeColorsTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint already set from the buttonTint attribute or from code takes precedence over the
    // theme colors.
    if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ButtonTints.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing false clears the tint entirely, including one set from the buttonTint attribute.
      ButtonTints.setButtonTintList(this, null);
    }
  }
}
