/*
 * Plain data holder for one operation option, keeping showValues display strings alongside float
 * applyValues.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView;

import java.util.List;

public class DalnoTorOperationModel {

    public String id;
    public String Title;
    public String tip;
    public String describe;
    public List<String> showValues;
    public List<Float> applyValues;

}
