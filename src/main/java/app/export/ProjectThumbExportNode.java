/*
 * Export node with id "PrjThumbExportNode", so run skips the EXIF export hook.
 */
package app.export;

import app.depth2.ProcessContext;

public class ProjectThumbExportNode extends ExportImageNode {

    public ProjectThumbExportNode(ProcessContext context) {
        super(context, "PrjThumbExportNode");
    }
}
