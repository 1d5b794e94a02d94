/*
 * Carries the project path into a single ProjectInfo output: submitPath pairs a change test with a
 * setter, and run copies the current path into that output.
 */
package app.beauty.preset;

import android.text.TextUtils;

import app.graph.Callback2;
import app.graph.TaskResult2;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.process.DefaultHolder;

public class ProjectFileInfoNode extends BaseDepthNode<ProjectFileInfoNode.ProjectInfo> {
    public final ProjectInfo info = new ProjectInfo();
    public String projectPath;

    public ProjectFileInfoNode(ProcessContext processContext) {
        super(processContext, "PrjFileInfoNode");
    }


    /**
     * Clears only the node's path; the output's own path is cleared by ProjectInfo.release.
     */
    @Override
    public void releaseResources() {
        projectPath = null;
    }

    @Override
    public ProjectInfo createOutput() {
        return info;
    }

    public void submitPath(String incoming) {
        submit("submitData",
                () -> isPathChanged(incoming),
                () -> setProjectPath(incoming));
    }

    /**
     * TextUtils.equals treats two nulls as equal, so submitting null when no path is set counts as
     * unchanged.
     */
    public final Boolean isPathChanged(String incoming) {
        return !TextUtils.equals(projectPath, incoming);
    }

    public final void setProjectPath(String path) {
        projectPath = path;
    }


    @Override
    public TaskResult2 run(Callback2 callback) {
        // Writes into the same info object that createOutput returns, so readers see the latest
        // path after each run.
        ProjectInfo.setPath(info ,projectPath);

        return TaskResult2.Results.pending();
    }

    public static class ProjectInfo extends DefaultHolder {

        public String path;

        public static void setPath(ProjectInfo info, String path) {
            info.path = path;
        }

        public String getPath() {
            return path;
        }

        @Override
        public void release() {
            path = null;
        }
    }
}
