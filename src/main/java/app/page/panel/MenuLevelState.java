package app.page.panel;

/**
 * Whether an editor menu shows and at which level, for the menus that the canvas tool buttons ask
 * after (CanvasToolBtnsController.isIdle) and that this editor has no page for (crop, text,
 * sticker, sky, background, colour splash, tilt-shift, eraser): nothing opens one, so it never
 * shows and stays at its first level.
 */
public class MenuLevelState {

  public boolean showing;
  public boolean atFirstLevel = true;
  public boolean expanded;
  public boolean hidden;

  public boolean isShowing() {
    return showing;
  }

  public boolean isAtFirstLevel() {
    return atFirstLevel;
  }

  public boolean isAtHomeState() {
    return atFirstLevel;
  }

  public boolean isFolded() {
    return atFirstLevel;
  }

  public boolean isDefaultTab() {
    return atFirstLevel;
  }

  public boolean isInBasicMode() {
    return atFirstLevel;
  }

  public boolean isResting() {
    return atFirstLevel;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public boolean isHidden() {
    return hidden;
  }
}
