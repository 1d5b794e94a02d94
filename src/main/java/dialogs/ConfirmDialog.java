package dialogs;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * State of a confirm dialog of the edit page: its title, message and two button texts (string
 * resources) and the action of the confirming button. Setters return the dialog so a caller can
 * set it up in one chain; show asks the page to redraw with the dialog up.
 */
public class ConfirmDialog {

    public final BasePageContext<?> pageContext;
    public int titleRes;
    public int messageRes;
    public int confirmTextRes;
    public int cancelTextRes;
    public Runnable onConfirm;
    public Runnable onCancel;
    public boolean showing;

    public ConfirmDialog(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public ConfirmDialog setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ConfirmDialog setMessage(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public ConfirmDialog setTip(int messageRes) {
        return setMessage(messageRes);
    }

    public ConfirmDialog setIntro(int messageRes) {
        return setMessage(messageRes);
    }

    public ConfirmDialog setContent(int messageRes) {
        return setMessage(messageRes);
    }

    public ConfirmDialog setOkText(int textRes) {
        return setConfirmText(textRes);
    }

    public ConfirmDialog setConfirmText(int textRes) {
        this.confirmTextRes = textRes;
        return this;
    }

    public ConfirmDialog setPositiveText(int textRes) {
        return setConfirmText(textRes);
    }

    public ConfirmDialog setCancelText(int textRes) {
        this.cancelTextRes = textRes;
        return this;
    }

    public ConfirmDialog setNegativeText(int textRes) {
        return setCancelText(textRes);
    }

    public ConfirmDialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public ConfirmDialog setOnOk(Runnable onConfirm) {
        return setOnConfirm(onConfirm);
    }

    public ConfirmDialog setOnPositiveClick(Runnable onConfirm) {
        return setOnConfirm(onConfirm);
    }

    public ConfirmDialog setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
