package com.weltetec.depthEditor.app.page.renvovo.bean;

import com.weltetec.depthEditor.app.network.vo.renvoVoTask.RenvoVoTaskResult;

import java.util.Map;

/**
 * Results of one poll, keyed by the server task id.
 */
public class TaskResultResponse {
    public Map<String, RenvoVoTaskResult> results;
}
