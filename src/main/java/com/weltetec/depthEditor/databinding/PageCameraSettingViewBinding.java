/*
 * Binds the views of the page_camera_setting_view layout to typed final fields so callers can
 * reach them without repeated findViewById calls. Both inflate overloads inflate that layout and
 * pass its root to bind, and bind can also be called directly on a root that was inflated
 * elsewhere. bind looks up each child id in a fixed order and stops at the first one it cannot
 * find. It then reports that id by its resource name; if none is missing, it builds the binding
 * through the private constructor, which only stores the references. A built binding never changes
 * and belongs to the one view tree it was bound from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camerasetting.permUsageIntructionDialog.PermUsageInstructionDialogView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

/**
 * Implements ViewBinding, whose only abstract method is getRoot. Every other member is specific to
 * this layout. Because the constructor is private, instances come only from bind, called directly
 * or through either inflate overload.
 */
public final class PageCameraSettingViewBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot. bind casts the view it
   * receives to RelativeLayout, so the layout's top element has to be a RelativeLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with the imported R class, while most other ids use the fully qualified R class.
   * Changing this id means editing the matching lookup in bind against that same class.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSvipDiamond;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * The field type must match the element type in the layout. findChildViewById returns an
   * unchecked generic, so a mismatch surfaces as ClassCastException in bind, not as a missing-view
   * error.
   */
  @NonNull
  public final ShapeableImageView ivVipBannerBg;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  /**
   * A custom view class from the app's own package. Bind reaches it the same way as the platform
   * views, so renaming or moving that class also requires editing this import and field type.
   */
  @NonNull
  public final PermUsageInstructionDialogView permUsageInstructionDialogView;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlAdvancedSetting;

  @NonNull
  public final RelativeLayout rlBitrate;

  @NonNull
  public final RelativeLayout rlCameraQuickStart;

  @NonNull
  public final RelativeLayout rlContactUs;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlDslrAnimation;

  /**
   * Options from here on that have Nor and Sel variants keep both containers as separate fields
   * next to the plain option container. The binding holds every one of them, whatever the page
   * later shows or hides.
   */
  @NonNull
  public final RelativeLayout rlDslrAnimationNor;

  @NonNull
  public final RelativeLayout rlDslrAnimationSel;

  /**
   * Unlike the other Nor and Sel pairs, this one has no plain rlEffectFocus container field
   * alongside it. Code that treats every option the same way cannot assume a parent container
   * exists here.
   */
  @NonNull
  public final RelativeLayout rlEffectFocusNor;

  @NonNull
  public final RelativeLayout rlEffectFocusSel;

  @NonNull
  public final RelativeLayout rlFocusSound;

  @NonNull
  public final RelativeLayout rlFrontCameraDefaultMode;

  @NonNull
  public final RelativeLayout rlFrontCameraDefaultModeNor;

  @NonNull
  public final RelativeLayout rlFrontCameraDefaultModeSel;

  @NonNull
  public final RelativeLayout rlLiveSave;

  @NonNull
  public final RelativeLayout rlLiveSaveNor;

  @NonNull
  public final RelativeLayout rlLiveSaveSel;

  @NonNull
  public final RelativeLayout rlLiveSound;

  @NonNull
  public final RelativeLayout rlLiveSoundNor;

  @NonNull
  public final RelativeLayout rlLiveSoundSel;

  @NonNull
  public final RelativeLayout rlLocationSwitch;

  @NonNull
  public final RelativeLayout rlLocationSwitchNor;

  @NonNull
  public final RelativeLayout rlLocationSwitchSel;

  @NonNull
  public final RelativeLayout rlMirrorFront;

  @NonNull
  public final RelativeLayout rlMirrorFrontNor;

  @NonNull
  public final RelativeLayout rlMirrorFrontSel;

  @NonNull
  public final RelativeLayout rlOriPrice;

  @NonNull
  public final RelativeLayout rlPreserveSettings;

  @NonNull
  public final RelativeLayout rlRateUs;

  @NonNull
  public final RelativeLayout rlRestoreSettings;

  @NonNull
  public final RelativeLayout rlSaveSetting;

  @NonNull
  public final RelativeLayout rlSaveWithWatermark;

  @NonNull
  public final RelativeLayout rlShareUs;

  @NonNull
  public final RelativeLayout rlShutterSound;

  @NonNull
  public final RelativeLayout rlShutterStyle;

  @NonNull
  public final RelativeLayout rlStartPage;

  /**
   * Like ivBack, this id comes from the imported R class rather than the fully qualified one.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlVipBanner;

  @NonNull
  public final RelativeLayout rlZebra;

  /**
   * Text fields use two custom types, AppUILightTextView and AppUIRegularTextView. Each field's
   * type is fixed by what the layout declares for that id, so swapping the type in the layout
   * means changing the field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final AppUILightTextView tvBitrateName;

  @NonNull
  public final AppUILightTextView tvDslrAnimation;

  @NonNull
  public final AppUILightTextView tvFrontCameraDefaultMode;

  @NonNull
  public final AppUILightTextView tvGeneral;

  @NonNull
  public final AppUILightTextView tvLiveSaveTitle;

  /**
   * Unlike most text fields, this one is an AppUIRegularTextView. The same holds for tvStartPage,
   * tvUpgrade and tvVipType.
   */
  @NonNull
  public final AppUIRegularTextView tvOriPrice;

  @NonNull
  public final AppUILightTextView tvPreference;

  @NonNull
  public final AppUILightTextView tvShutterSoundName;

  @NonNull
  public final AppUILightTextView tvShutterStyle;

  @NonNull
  public final AppUIRegularTextView tvStartPage;

  @NonNull
  public final AppUILightTextView tvSupport;

  @NonNull
  public final AppUILightTextView tvSwitch;

  @NonNull
  public final AppUIRegularTextView tvUpgrade;

  @NonNull
  public final AppUIRegularTextView tvVipType;

  @NonNull
  public final AppUILightTextView tvWatermarkName;

  @NonNull
  public final AppUILightTextView tvZebraDesc;

  @NonNull
  public final AppUILightTextView tvZebraName;

  @NonNull
  public final AppUILightTextView tvZebraTitle;

  /**
   * The v prefix here still names RelativeLayout containers, unlike vLiveSaveLine and
   * vLiveSoundLine below, which are typed as plain View.
   */
  @NonNull
  public final RelativeLayout vGroupGeneral;

  @NonNull
  public final RelativeLayout vGroupPreference;

  @NonNull
  public final RelativeLayout vGroupSupport;

  @NonNull
  public final RelativeLayout vGroupSwitch;

  /**
   * Typed as plain View, so any View subclass placed under this id in the layout satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View vLiveSaveLine;

  @NonNull
  public final View vLiveSoundLine;

  /**
   * The parameter order must match the argument order in bind's constructor call. Many
   * neighbouring parameters share the type RelativeLayout or AppUILightTextView, so swapping two
   * of them still compiles but wires the fields to the wrong views.
   */
  private PageCameraSettingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSvipDiamond, @NonNull ImageView ivUserIcon,
      @NonNull ShapeableImageView ivVipBannerBg, @NonNull LinearLayout llForeverPriceLoading,
      @NonNull PermUsageInstructionDialogView permUsageInstructionDialogView,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlAdvancedSetting,
      @NonNull RelativeLayout rlBitrate, @NonNull RelativeLayout rlCameraQuickStart,
      @NonNull RelativeLayout rlContactUs, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlDslrAnimation, @NonNull RelativeLayout rlDslrAnimationNor,
      @NonNull RelativeLayout rlDslrAnimationSel, @NonNull RelativeLayout rlEffectFocusNor,
      @NonNull RelativeLayout rlEffectFocusSel, @NonNull RelativeLayout rlFocusSound,
      @NonNull RelativeLayout rlFrontCameraDefaultMode,
      @NonNull RelativeLayout rlFrontCameraDefaultModeNor,
      @NonNull RelativeLayout rlFrontCameraDefaultModeSel, @NonNull RelativeLayout rlLiveSave,
      @NonNull RelativeLayout rlLiveSaveNor, @NonNull RelativeLayout rlLiveSaveSel,
      @NonNull RelativeLayout rlLiveSound, @NonNull RelativeLayout rlLiveSoundNor,
      @NonNull RelativeLayout rlLiveSoundSel, @NonNull RelativeLayout rlLocationSwitch,
      @NonNull RelativeLayout rlLocationSwitchNor, @NonNull RelativeLayout rlLocationSwitchSel,
      @NonNull RelativeLayout rlMirrorFront, @NonNull RelativeLayout rlMirrorFrontNor,
      @NonNull RelativeLayout rlMirrorFrontSel, @NonNull RelativeLayout rlOriPrice,
      @NonNull RelativeLayout rlPreserveSettings, @NonNull RelativeLayout rlRateUs,
      @NonNull RelativeLayout rlRestoreSettings, @NonNull RelativeLayout rlSaveSetting,
      @NonNull RelativeLayout rlSaveWithWatermark, @NonNull RelativeLayout rlShareUs,
      @NonNull RelativeLayout rlShutterSound, @NonNull RelativeLayout rlShutterStyle,
      @NonNull RelativeLayout rlStartPage, @NonNull RelativeLayout rlTopBar,
      @NonNull RelativeLayout rlVipBanner, @NonNull RelativeLayout rlZebra,
      @NonNull AppUILightTextView tvBitrateName, @NonNull AppUILightTextView tvDslrAnimation,
      @NonNull AppUILightTextView tvFrontCameraDefaultMode, @NonNull AppUILightTextView tvGeneral,
      @NonNull AppUILightTextView tvLiveSaveTitle, @NonNull AppUIRegularTextView tvOriPrice,
      @NonNull AppUILightTextView tvPreference, @NonNull AppUILightTextView tvShutterSoundName,
      @NonNull AppUILightTextView tvShutterStyle, @NonNull AppUIRegularTextView tvStartPage,
      @NonNull AppUILightTextView tvSupport, @NonNull AppUILightTextView tvSwitch,
      @NonNull AppUIRegularTextView tvUpgrade, @NonNull AppUIRegularTextView tvVipType,
      @NonNull AppUILightTextView tvWatermarkName, @NonNull AppUILightTextView tvZebraDesc,
      @NonNull AppUILightTextView tvZebraName, @NonNull AppUILightTextView tvZebraTitle,
      @NonNull RelativeLayout vGroupGeneral, @NonNull RelativeLayout vGroupPreference,
      @NonNull RelativeLayout vGroupSupport, @NonNull RelativeLayout vGroupSwitch,
      @NonNull View vLiveSaveLine, @NonNull View vLiveSoundLine) {
    // Stores references only. The views stay owned by the inflated hierarchy, and the binding does
    // not outlive or detach them. The @NonNull annotations are not checked at runtime; non-null
    // fields are guaranteed only because bind aborts before calling this constructor when any
    // lookup returns null.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSvipDiamond = ivSvipDiamond;
    this.ivUserIcon = ivUserIcon;
    this.ivVipBannerBg = ivVipBannerBg;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.permUsageInstructionDialogView = permUsageInstructionDialogView;
    this.rlAdBanner = rlAdBanner;
    this.rlAdvancedSetting = rlAdvancedSetting;
    this.rlBitrate = rlBitrate;
    this.rlCameraQuickStart = rlCameraQuickStart;
    this.rlContactUs = rlContactUs;
    this.rlContainer = rlContainer;
    this.rlDslrAnimation = rlDslrAnimation;
    this.rlDslrAnimationNor = rlDslrAnimationNor;
    this.rlDslrAnimationSel = rlDslrAnimationSel;
    this.rlEffectFocusNor = rlEffectFocusNor;
    this.rlEffectFocusSel = rlEffectFocusSel;
    this.rlFocusSound = rlFocusSound;
    this.rlFrontCameraDefaultMode = rlFrontCameraDefaultMode;
    this.rlFrontCameraDefaultModeNor = rlFrontCameraDefaultModeNor;
    this.rlFrontCameraDefaultModeSel = rlFrontCameraDefaultModeSel;
    this.rlLiveSave = rlLiveSave;
    this.rlLiveSaveNor = rlLiveSaveNor;
    this.rlLiveSaveSel = rlLiveSaveSel;
    this.rlLiveSound = rlLiveSound;
    this.rlLiveSoundNor = rlLiveSoundNor;
    this.rlLiveSoundSel = rlLiveSoundSel;
    this.rlLocationSwitch = rlLocationSwitch;
    this.rlLocationSwitchNor = rlLocationSwitchNor;
    this.rlLocationSwitchSel = rlLocationSwitchSel;
    this.rlMirrorFront = rlMirrorFront;
    this.rlMirrorFrontNor = rlMirrorFrontNor;
    this.rlMirrorFrontSel = rlMirrorFrontSel;
    this.rlOriPrice = rlOriPrice;
    this.rlPreserveSettings = rlPreserveSettings;
    this.rlRateUs = rlRateUs;
    this.rlRestoreSettings = rlRestoreSettings;
    this.rlSaveSetting = rlSaveSetting;
    this.rlSaveWithWatermark = rlSaveWithWatermark;
    this.rlShareUs = rlShareUs;
    this.rlShutterSound = rlShutterSound;
    this.rlShutterStyle = rlShutterStyle;
    this.rlStartPage = rlStartPage;
    this.rlTopBar = rlTopBar;
    this.rlVipBanner = rlVipBanner;
    this.rlZebra = rlZebra;
    this.tvBitrateName = tvBitrateName;
    this.tvDslrAnimation = tvDslrAnimation;
    this.tvFrontCameraDefaultMode = tvFrontCameraDefaultMode;
    this.tvGeneral = tvGeneral;
    this.tvLiveSaveTitle = tvLiveSaveTitle;
    this.tvOriPrice = tvOriPrice;
    this.tvPreference = tvPreference;
    this.tvShutterSoundName = tvShutterSoundName;
    this.tvShutterStyle = tvShutterStyle;
    this.tvStartPage = tvStartPage;
    this.tvSupport = tvSupport;
    this.tvSwitch = tvSwitch;
    this.tvUpgrade = tvUpgrade;
    this.tvVipType = tvVipType;
    this.tvWatermarkName = tvWatermarkName;
    this.tvZebraDesc = tvZebraDesc;
    this.tvZebraName = tvZebraName;
    this.tvZebraTitle = tvZebraTitle;
    this.vGroupGeneral = vGroupGeneral;
    this.vGroupPreference = vGroupPreference;
    this.vGroupSupport = vGroupSupport;
    this.vGroupSwitch = vGroupSwitch;
    this.vLiveSaveLine = vLiveSaveLine;
    this.vLiveSoundLine = vLiveSoundLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received. Callers attach or display this view; the
    // other fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static PageCameraSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater cannot resolve the root element's layout_*
    // attributes against a parent, so those attributes are dropped. The root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false, even when the caller asked to attach. Inflating
    // this way returns the layout root itself, which bind needs. The parent is still passed so
    // LayoutInflater can build layout params for the root from it.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_setting_view, parent, false);
    // Attaching is done here instead of inside inflate, so the returned root is always the
    // layout's own root view and never the parent.
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because calling addView on a null
      // reference throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // Validation happens only in bind, so a layout missing an id fails the same way whether the
    // caller inflated through here or bound an existing view.
    return bind(root);
  }

  @NonNull
  public static PageCameraSettingViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view can be reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. The
    // success path returns from inside the block, so the code after the closing brace runs only
    // when some id was not found.
    missingId: {
      // Lookups run in the order listed, and the first null wins. For example, if rl_bitrate were
      // absent, id would hold rl_bitrate's value at the break, rl_camera_quick_start and
      // everything after it would not be looked up, and the error would name rl_bitrate.
      id = R.id.iv_back;
      // findChildViewById searches below rootView for the id. Its generic return type is cast to
      // the local's declared type at this assignment.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // From here on, ids come from the fully qualified R class, except rl_top_bar, which uses the
      // imported one again.
      id = com.accordion.pro.camera.R.id.iv_svip_diamond;
      ImageView ivSvipDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipDiamond == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_vip_banner_bg;
      ShapeableImageView ivVipBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBannerBg == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.perm_usage_instruction_dialog_view;
      // A view that exists under this id but is of another class is not reported as missing; the
      // implicit cast throws ClassCastException at this assignment instead.
      PermUsageInstructionDialogView permUsageInstructionDialogView = ViewBindings.findChildViewById(rootView, id);
      if (permUsageInstructionDialogView == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_advanced_setting;
      RelativeLayout rlAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvancedSetting == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_bitrate;
      RelativeLayout rlBitrate = ViewBindings.findChildViewById(rootView, id);
      if (rlBitrate == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_camera_quick_start;
      RelativeLayout rlCameraQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraQuickStart == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_contact_us;
      RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_dslr_animation;
      RelativeLayout rlDslrAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rlDslrAnimation == null) {
        break missingId;
      }

      // Nor and Sel variants are checked right after their option container, so a missing variant
      // stops binding just as a missing container does.
      id = com.accordion.pro.camera.R.id.rl_dslr_animation_nor;
      RelativeLayout rlDslrAnimationNor = ViewBindings.findChildViewById(rootView, id);
      if (rlDslrAnimationNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_dslr_animation_sel;
      RelativeLayout rlDslrAnimationSel = ViewBindings.findChildViewById(rootView, id);
      if (rlDslrAnimationSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_effect_focus_nor;
      RelativeLayout rlEffectFocusNor = ViewBindings.findChildViewById(rootView, id);
      if (rlEffectFocusNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_effect_focus_sel;
      RelativeLayout rlEffectFocusSel = ViewBindings.findChildViewById(rootView, id);
      if (rlEffectFocusSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_focus_sound;
      RelativeLayout rlFocusSound = ViewBindings.findChildViewById(rootView, id);
      if (rlFocusSound == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_front_camera_default_mode;
      RelativeLayout rlFrontCameraDefaultMode = ViewBindings.findChildViewById(rootView, id);
      if (rlFrontCameraDefaultMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_front_camera_default_mode_nor;
      RelativeLayout rlFrontCameraDefaultModeNor = ViewBindings.findChildViewById(rootView, id);
      if (rlFrontCameraDefaultModeNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_front_camera_default_mode_sel;
      RelativeLayout rlFrontCameraDefaultModeSel = ViewBindings.findChildViewById(rootView, id);
      if (rlFrontCameraDefaultModeSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_save;
      RelativeLayout rlLiveSave = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSave == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_save_nor;
      RelativeLayout rlLiveSaveNor = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSaveNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_save_sel;
      RelativeLayout rlLiveSaveSel = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSaveSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_sound;
      RelativeLayout rlLiveSound = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSound == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_sound_nor;
      RelativeLayout rlLiveSoundNor = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSoundNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_live_sound_sel;
      RelativeLayout rlLiveSoundSel = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveSoundSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_location_switch;
      RelativeLayout rlLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_location_switch_nor;
      RelativeLayout rlLocationSwitchNor = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationSwitchNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_location_switch_sel;
      RelativeLayout rlLocationSwitchSel = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationSwitchSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_mirror_front;
      RelativeLayout rlMirrorFront = ViewBindings.findChildViewById(rootView, id);
      if (rlMirrorFront == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_mirror_front_nor;
      RelativeLayout rlMirrorFrontNor = ViewBindings.findChildViewById(rootView, id);
      if (rlMirrorFrontNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_mirror_front_sel;
      RelativeLayout rlMirrorFrontSel = ViewBindings.findChildViewById(rootView, id);
      if (rlMirrorFrontSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_ori_price;
      RelativeLayout rlOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlOriPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_settings;
      RelativeLayout rlPreserveSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveSettings == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_rate_us;
      RelativeLayout rlRateUs = ViewBindings.findChildViewById(rootView, id);
      if (rlRateUs == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_restore_settings;
      RelativeLayout rlRestoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlRestoreSettings == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_save_setting;
      RelativeLayout rlSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveSetting == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_save_with_watermark;
      RelativeLayout rlSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveWithWatermark == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_share_us;
      RelativeLayout rlShareUs = ViewBindings.findChildViewById(rootView, id);
      if (rlShareUs == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_shutter_sound;
      RelativeLayout rlShutterSound = ViewBindings.findChildViewById(rootView, id);
      if (rlShutterSound == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_shutter_style;
      RelativeLayout rlShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlShutterStyle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_start_page;
      RelativeLayout rlStartPage = ViewBindings.findChildViewById(rootView, id);
      if (rlStartPage == null) {
        break missingId;
      }

      // This lookup switches back to the imported R class.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_vip_banner;
      RelativeLayout rlVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlVipBanner == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_zebra;
      RelativeLayout rlZebra = ViewBindings.findChildViewById(rootView, id);
      if (rlZebra == null) {
        break missingId;
      }

      // Text view lookups begin here. Their declared local types decide which custom text class
      // the layout must use for each id.
      id = com.accordion.pro.camera.R.id.tv_bitrate_name;
      AppUILightTextView tvBitrateName = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrateName == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_dslr_animation;
      AppUILightTextView tvDslrAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvDslrAnimation == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_front_camera_default_mode;
      AppUILightTextView tvFrontCameraDefaultMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCameraDefaultMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_general;
      AppUILightTextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_live_save_title;
      AppUILightTextView tvLiveSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSaveTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_ori_price;
      AppUIRegularTextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_preference;
      AppUILightTextView tvPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvPreference == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_shutter_sound_name;
      AppUILightTextView tvShutterSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSoundName == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_shutter_style;
      AppUILightTextView tvShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterStyle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_start_page;
      AppUIRegularTextView tvStartPage = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPage == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_support;
      AppUILightTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_switch;
      AppUILightTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_upgrade;
      AppUIRegularTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_vip_type;
      AppUIRegularTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_watermark_name;
      AppUILightTextView tvWatermarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkName == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_zebra_desc;
      AppUILightTextView tvZebraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZebraDesc == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_zebra_name;
      AppUILightTextView tvZebraName = ViewBindings.findChildViewById(rootView, id);
      if (tvZebraName == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_zebra_title;
      AppUILightTextView tvZebraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZebraTitle == null) {
        break missingId;
      }

      // The group containers are required like every other view, so removing a section from the
      // layout breaks bind unless the field, parameter and lookup are removed too.
      id = com.accordion.pro.camera.R.id.v_group_general;
      RelativeLayout vGroupGeneral = ViewBindings.findChildViewById(rootView, id);
      if (vGroupGeneral == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_preference;
      RelativeLayout vGroupPreference = ViewBindings.findChildViewById(rootView, id);
      if (vGroupPreference == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_support;
      RelativeLayout vGroupSupport = ViewBindings.findChildViewById(rootView, id);
      if (vGroupSupport == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_switch;
      RelativeLayout vGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vGroupSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_live_save_line;
      View vLiveSaveLine = ViewBindings.findChildViewById(rootView, id);
      if (vLiveSaveLine == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does control reach the constructor call,
      // so every argument passed below is non-null.
      id = com.accordion.pro.camera.R.id.v_live_sound_line;
      View vLiveSoundLine = ViewBindings.findChildViewById(rootView, id);
      if (vLiveSoundLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException rather than the missing-view message.
      return new PageCameraSettingViewBinding((RelativeLayout) rootView, ivBack, ivSvipDiamond,
          ivUserIcon, ivVipBannerBg, llForeverPriceLoading, permUsageInstructionDialogView,
          rlAdBanner, rlAdvancedSetting, rlBitrate, rlCameraQuickStart, rlContactUs, rlContainer,
          rlDslrAnimation, rlDslrAnimationNor, rlDslrAnimationSel, rlEffectFocusNor,
          rlEffectFocusSel, rlFocusSound, rlFrontCameraDefaultMode, rlFrontCameraDefaultModeNor,
          rlFrontCameraDefaultModeSel, rlLiveSave, rlLiveSaveNor, rlLiveSaveSel, rlLiveSound,
          rlLiveSoundNor, rlLiveSoundSel, rlLocationSwitch, rlLocationSwitchNor,
          rlLocationSwitchSel, rlMirrorFront, rlMirrorFrontNor, rlMirrorFrontSel, rlOriPrice,
          rlPreserveSettings, rlRateUs, rlRestoreSettings, rlSaveSetting, rlSaveWithWatermark,
          rlShareUs, rlShutterSound, rlShutterStyle, rlStartPage, rlTopBar, rlVipBanner, rlZebra,
          tvBitrateName, tvDslrAnimation, tvFrontCameraDefaultMode, tvGeneral, tvLiveSaveTitle,
          tvOriPrice, tvPreference, tvShutterSoundName, tvShutterStyle, tvStartPage, tvSupport,
          tvSwitch, tvUpgrade, tvVipType, tvWatermarkName, tvZebraDesc, tvZebraName, tvZebraTitle,
          vGroupGeneral, vGroupPreference, vGroupSupport, vGroupSwitch, vLiveSaveLine,
          vLiveSoundLine);
    }
    // Reached only through a break. id still holds the value of the lookup that returned null, and
    // getResourceName turns it into the package:type/entry form, so the message shows the id's
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names exactly one id, the first missing one in lookup order; other ids that may
    // also be absent are not checked or reported.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires a return statement here, because the compiler cannot see that the call above
    // ends the method. This line runs only if that call returns normally.
    return null;
  }
}
