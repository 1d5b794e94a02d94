/*
 * Groups makeup effect items into a regular list and a color-changing list.
 */
package com.prilaren.beautycam.entity.cosmetic;

import java.util.List;

public class MakeupEffectGroup {
    public List<MakeupEffectItem> effects;
    public List<MakeupEffectItem> colorChangingEffects;
}
