/*
 * Runs on the main thread after a picked image has been copied. It hides the loading overlay and
 * adds the copied path to the other or deal row, depending on which add button started the pick.
 */
package com.prilaren.feedback;

class SaveImageResultTask  implements Runnable {
    final SaveImageTask task;
    final String path;

    public SaveImageResultTask(SaveImageTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        task.activity.hideLoading();
        if (task.activity.pendingPicView ==
                task.activity.otherAddButton) {
            task.activity.addOtherPic(path);
        } else if (task.activity.pendingPicView ==
                task.activity.dealAddButton) {
            task.activity.addDealPic(path);
        }
    }
}
